/*
 * Wraps the view tree of the activity_registrar_especie_observacion layout in one object whose
 * final fields hold each of its views by type, so a caller reaches any input, button or label
 * without repeated lookups. Callers get an instance from inflate, which inflates the layout,
 * optionally attaches it to a parent and passes the root on to bind, or from bind directly when
 * the view tree already exists. bind looks up every required child by resource ID in a fixed
 * order, stops at the first one that is absent, and turns that ID into its resource name for a
 * NullPointerException message. Once built, an instance only holds view references and keeps no
 * other state.
 */
package es.sydazo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;

import es.sydazo.R;

/**
 * Implements ViewBinding so generic code can ask for the root view through getRoot; every field is
 * final and assigned once, in the private constructor, so an instance never changes which views it
 * points to.
 */
public final class ActivityRegistrarEspecieObservacionBinding implements ViewBinding {
    /**
     * The inflated root; bind stores this same object as main as well, so rootView and main are
     * one view under two names.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The field keeps the capitalised name as it stands; it is bound from the ID
     * ScrollView_RegistrarEspecieObservacion, and the underscore in each ID is dropped when the
     * field name is formed, as with every other field here.
     */
    @NonNull
    public final ScrollView ScrollViewRegistrarEspecieObservacion;

    /**
     * Each AutoCompleteTextView field has a TextInputLayout field with the same suffix further
     * down; bind finds the two through separate IDs and does not itself check or record how they
     * relate in the layout.
     */
    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionClase;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionEspecie;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionFamilia;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionFilo;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionGenero;

    /**
     * The Latitud, Longitud and Profundidad entries are AutoCompleteTextView fields like the rest,
     * so whatever their text holds, nothing in this class parses it or limits its range.
     */
    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionLatitud;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionLongitud;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionOrden;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionProfundidad;

    @NonNull
    public final AutoCompleteTextView actvRegistrarEspecieObservacionRegion;

    /**
     * Only references to the three buttons are stored here; no click listeners are set anywhere in
     * this class.
     */
    @NonNull
    public final Button btnRegistrarEspecieObservacionCancelar;

    @NonNull
    public final Button btnRegistrarEspecieObservacionRegistrar;

    @NonNull
    public final Button btnRegistrarEspecieObservacionSeleccionarImagen;

    /**
     * Unlike every other field, main is not looked up by ID: bind casts the root itself to
     * ConstraintLayout, so it can never be missing, only of the wrong type.
     */
    @NonNull
    public final ConstraintLayout main;

    /**
     * The progress bar is bound like any other child; this class never shows it, hides it or sets
     * its progress.
     */
    @NonNull
    public final ProgressBar pbRegistrarEspecieObservacionProgressBar;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionClase;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionEspecie;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionFamilia;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionFilo;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionGenero;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionLatitud;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionLongitud;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionOrden;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionProfundidad;

    @NonNull
    public final TextInputLayout tilRegistrarEspecieObservacionRegion;

    /**
     * The two TextView fields close the lookup order in bind; if either is missing, every view
     * before it has already been found and the failure still names just this one ID.
     */
    @NonNull
    public final TextView tvRegistrarEspecieObservacionEstadoSeleccionImagen;

    @NonNull
    public final TextView tvRegistrarEspecieObservacionTituloSeleccionImagen;

    /**
     * Private, so the static bind method is the only way to build an instance; the constructor
     * stores what it is given without checks and relies on bind having rejected nulls beforehand,
     * which is what makes the NonNull annotations hold.
     */
    private ActivityRegistrarEspecieObservacionBinding(@NonNull ConstraintLayout rootView,
            @NonNull ScrollView ScrollViewRegistrarEspecieObservacion,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionClase,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionEspecie,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionFamilia,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionFilo,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionGenero,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionLatitud,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionLongitud,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionOrden,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionProfundidad,
            @NonNull AutoCompleteTextView actvRegistrarEspecieObservacionRegion,
            @NonNull Button btnRegistrarEspecieObservacionCancelar,
            @NonNull Button btnRegistrarEspecieObservacionRegistrar,
            @NonNull Button btnRegistrarEspecieObservacionSeleccionarImagen,
            @NonNull ConstraintLayout main,
            @NonNull ProgressBar pbRegistrarEspecieObservacionProgressBar,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionClase,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionEspecie,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionFamilia,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionFilo,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionGenero,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionLatitud,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionLongitud,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionOrden,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionProfundidad,
            @NonNull TextInputLayout tilRegistrarEspecieObservacionRegion,
            @NonNull TextView tvRegistrarEspecieObservacionEstadoSeleccionImagen,
            @NonNull TextView tvRegistrarEspecieObservacionTituloSeleccionImagen) {
        this.rootView = rootView;
        this.ScrollViewRegistrarEspecieObservacion = ScrollViewRegistrarEspecieObservacion;
        this.actvRegistrarEspecieObservacionClase = actvRegistrarEspecieObservacionClase;
        this.actvRegistrarEspecieObservacionEspecie = actvRegistrarEspecieObservacionEspecie;
        this.actvRegistrarEspecieObservacionFamilia = actvRegistrarEspecieObservacionFamilia;
        this.actvRegistrarEspecieObservacionFilo = actvRegistrarEspecieObservacionFilo;
        this.actvRegistrarEspecieObservacionGenero = actvRegistrarEspecieObservacionGenero;
        this.actvRegistrarEspecieObservacionLatitud = actvRegistrarEspecieObservacionLatitud;
        this.actvRegistrarEspecieObservacionLongitud = actvRegistrarEspecieObservacionLongitud;
        this.actvRegistrarEspecieObservacionOrden = actvRegistrarEspecieObservacionOrden;
        this.actvRegistrarEspecieObservacionProfundidad = actvRegistrarEspecieObservacionProfundidad;
        this.actvRegistrarEspecieObservacionRegion = actvRegistrarEspecieObservacionRegion;
        this.btnRegistrarEspecieObservacionCancelar = btnRegistrarEspecieObservacionCancelar;
        this.btnRegistrarEspecieObservacionRegistrar = btnRegistrarEspecieObservacionRegistrar;
        this.btnRegistrarEspecieObservacionSeleccionarImagen = btnRegistrarEspecieObservacionSeleccionarImagen;
        this.main = main;
        this.pbRegistrarEspecieObservacionProgressBar = pbRegistrarEspecieObservacionProgressBar;
        this.tilRegistrarEspecieObservacionClase = tilRegistrarEspecieObservacionClase;
        this.tilRegistrarEspecieObservacionEspecie = tilRegistrarEspecieObservacionEspecie;
        this.tilRegistrarEspecieObservacionFamilia = tilRegistrarEspecieObservacionFamilia;
        this.tilRegistrarEspecieObservacionFilo = tilRegistrarEspecieObservacionFilo;
        this.tilRegistrarEspecieObservacionGenero = tilRegistrarEspecieObservacionGenero;
        this.tilRegistrarEspecieObservacionLatitud = tilRegistrarEspecieObservacionLatitud;
        this.tilRegistrarEspecieObservacionLongitud = tilRegistrarEspecieObservacionLongitud;
        this.tilRegistrarEspecieObservacionOrden = tilRegistrarEspecieObservacionOrden;
        this.tilRegistrarEspecieObservacionProfundidad = tilRegistrarEspecieObservacionProfundidad;
        this.tilRegistrarEspecieObservacionRegion = tilRegistrarEspecieObservacionRegion;
        this.tvRegistrarEspecieObservacionEstadoSeleccionImagen = tvRegistrarEspecieObservacionEstadoSeleccionImagen;
        this.tvRegistrarEspecieObservacionTituloSeleccionImagen = tvRegistrarEspecieObservacionTituloSeleccionImagen;
    }

    /**
     * Narrows the ViewBinding return type from View to ConstraintLayout, so a caller gets the
     * layout type without a cast; the value is fixed when the binding is built.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Delegates with a null parent and attachToParent false, so the root is inflated detached and
     * without layout parameters taken from any parent container.
     */
    @NonNull
    public static ActivityRegistrarEspecieObservacionBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A non-null parent is still useful even when attachToParent is false, because LayoutInflater
     * uses it to build the root's layout parameters.
     */
    @NonNull
    public static ActivityRegistrarEspecieObservacionBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // LayoutInflater is always called with attachToParent false: had it attached the view
        // itself, it would return the parent rather than the layout root, and bind needs the root.
        View root = inflater.inflate(R.layout.activity_registrar_especie_observacion, parent, false);
        // With attachToParent true the caller must supply a non-null parent, since addView is then
        // called on it directly and a null parent throws NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attaching, so if a required child is missing the exception is thrown
        // while the root is already a child of parent.
        return bind(root);
    }

    /**
     * Takes an already inflated root, finds each required child in a fixed order, and either
     * returns a complete binding or throws; it never returns null or a partly filled binding.
     */
    @NonNull
    public static ActivityRegistrarEspecieObservacionBinding bind(@NonNull View rootView) {
        // id is reassigned just before each lookup, so after any break it still holds the ID of
        // the lookup that failed, which the code after the block needs for the message.
        int id;
        // A labelled block serves as a single exit for every failure: each break missingId jumps
        // past the block to the error code, and the only normal way out of the block is the return
        // at its end.
        missingId: {
            id = R.id.ScrollView_RegistrarEspecieObservacion;
            // ViewBindings.findChildViewById yields the view with this ID beneath rootView or
            // null; its generic result is cast to the declared type on assignment, so a view of
            // another class carrying this ID throws ClassCastException rather than being treated
            // as missing.
            ScrollView ScrollViewRegistrarEspecieObservacion = ViewBindings.findChildViewById(rootView, id);
            if (ScrollViewRegistrarEspecieObservacion == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Clase;
            AutoCompleteTextView actvRegistrarEspecieObservacionClase = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionClase == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Especie;
            AutoCompleteTextView actvRegistrarEspecieObservacionEspecie = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionEspecie == null) {
                break missingId;
            }

            // Example trace: if the layout lacked actvRegistrarEspecieObservacion_Familia, the
            // ScrollView, Clase and Especie lookups would succeed, id would then be set to the
            // Familia ID, the lookup would return null and the break would leave the block with
            // that ID still in id.
            id = R.id.actvRegistrarEspecieObservacion_Familia;
            AutoCompleteTextView actvRegistrarEspecieObservacionFamilia = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionFamilia == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Filo;
            AutoCompleteTextView actvRegistrarEspecieObservacionFilo = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionFilo == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Genero;
            AutoCompleteTextView actvRegistrarEspecieObservacionGenero = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionGenero == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Latitud;
            AutoCompleteTextView actvRegistrarEspecieObservacionLatitud = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionLatitud == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Longitud;
            AutoCompleteTextView actvRegistrarEspecieObservacionLongitud = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionLongitud == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Orden;
            AutoCompleteTextView actvRegistrarEspecieObservacionOrden = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionOrden == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Profundidad;
            AutoCompleteTextView actvRegistrarEspecieObservacionProfundidad = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionProfundidad == null) {
                break missingId;
            }

            id = R.id.actvRegistrarEspecieObservacion_Region;
            AutoCompleteTextView actvRegistrarEspecieObservacionRegion = ViewBindings.findChildViewById(rootView, id);
            if (actvRegistrarEspecieObservacionRegion == null) {
                break missingId;
            }

            id = R.id.btnRegistrarEspecieObservacion_Cancelar;
            Button btnRegistrarEspecieObservacionCancelar = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistrarEspecieObservacionCancelar == null) {
                break missingId;
            }

            id = R.id.btnRegistrarEspecieObservacion_Registrar;
            Button btnRegistrarEspecieObservacionRegistrar = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistrarEspecieObservacionRegistrar == null) {
                break missingId;
            }

            id = R.id.btnRegistrarEspecieObservacion_SeleccionarImagen;
            Button btnRegistrarEspecieObservacionSeleccionarImagen = ViewBindings.findChildViewById(rootView, id);
            if (btnRegistrarEspecieObservacionSeleccionarImagen == null) {
                break missingId;
            }

            // The root is cast rather than found, at this point between the button and progress
            // bar lookups; if rootView is not a ConstraintLayout, ClassCastException is thrown
            // here, after the earlier IDs were checked and before the later ones are.
            ConstraintLayout main = (ConstraintLayout) rootView;

            id = R.id.pbRegistrarEspecieObservacion_ProgressBar;
            ProgressBar pbRegistrarEspecieObservacionProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (pbRegistrarEspecieObservacionProgressBar == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Clase;
            TextInputLayout tilRegistrarEspecieObservacionClase = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionClase == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Especie;
            TextInputLayout tilRegistrarEspecieObservacionEspecie = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionEspecie == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Familia;
            TextInputLayout tilRegistrarEspecieObservacionFamilia = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionFamilia == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Filo;
            TextInputLayout tilRegistrarEspecieObservacionFilo = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionFilo == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Genero;
            TextInputLayout tilRegistrarEspecieObservacionGenero = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionGenero == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Latitud;
            TextInputLayout tilRegistrarEspecieObservacionLatitud = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionLatitud == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Longitud;
            TextInputLayout tilRegistrarEspecieObservacionLongitud = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionLongitud == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Orden;
            TextInputLayout tilRegistrarEspecieObservacionOrden = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionOrden == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Profundidad;
            TextInputLayout tilRegistrarEspecieObservacionProfundidad = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionProfundidad == null) {
                break missingId;
            }

            id = R.id.tilRegistrarEspecieObservacion_Region;
            TextInputLayout tilRegistrarEspecieObservacionRegion = ViewBindings.findChildViewById(rootView, id);
            if (tilRegistrarEspecieObservacionRegion == null) {
                break missingId;
            }

            id = R.id.tvRegistrarEspecieObservacion_EstadoSeleccionImagen;
            TextView tvRegistrarEspecieObservacionEstadoSeleccionImagen = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistrarEspecieObservacionEstadoSeleccionImagen == null) {
                break missingId;
            }

            id = R.id.tvRegistrarEspecieObservacion_TituloSeleccionImagen;
            TextView tvRegistrarEspecieObservacionTituloSeleccionImagen = ViewBindings.findChildViewById(rootView, id);
            if (tvRegistrarEspecieObservacionTituloSeleccionImagen == null) {
                break missingId;
            }

            // rootView is cast a second time for the constructor's first argument; it is the same
            // object as main, so getRoot and main always refer to one view.
            return new ActivityRegistrarEspecieObservacionBinding((ConstraintLayout) rootView,
                    ScrollViewRegistrarEspecieObservacion, actvRegistrarEspecieObservacionClase,
                    actvRegistrarEspecieObservacionEspecie, actvRegistrarEspecieObservacionFamilia,
                    actvRegistrarEspecieObservacionFilo, actvRegistrarEspecieObservacionGenero,
                    actvRegistrarEspecieObservacionLatitud, actvRegistrarEspecieObservacionLongitud,
                    actvRegistrarEspecieObservacionOrden, actvRegistrarEspecieObservacionProfundidad,
                    actvRegistrarEspecieObservacionRegion, btnRegistrarEspecieObservacionCancelar,
                    btnRegistrarEspecieObservacionRegistrar, btnRegistrarEspecieObservacionSeleccionarImagen,
                    main,
                    pbRegistrarEspecieObservacionProgressBar, tilRegistrarEspecieObservacionClase,
                    tilRegistrarEspecieObservacionEspecie, tilRegistrarEspecieObservacionFamilia,
                    tilRegistrarEspecieObservacionFilo, tilRegistrarEspecieObservacionGenero,
                    tilRegistrarEspecieObservacionLatitud, tilRegistrarEspecieObservacionLongitud,
                    tilRegistrarEspecieObservacionOrden, tilRegistrarEspecieObservacionProfundidad,
                    tilRegistrarEspecieObservacionRegion, tvRegistrarEspecieObservacionEstadoSeleccionImagen,
                    tvRegistrarEspecieObservacionTituloSeleccionImagen);
        }
        // Reached only through a break; getResourceName gives a name of the form package:id/entry,
        // so the Familia example above ends in a message naming the
        // actvRegistrarEspecieObservacion_Familia entry, and an ID unknown to these resources
        // throws Resources.NotFoundException here instead.
        String missingId = rootView.getResources().getResourceName(id);
        // The caller sees a NullPointerException naming the first missing view only; views later
        // in the order are not checked once one is missing, so a layout lacking several IDs
        // reports them one run at a time.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
