package es.sydazo;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;
import com.itextpdf.text.BadElementException;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.pdf.AcroFields;
import com.itextpdf.text.pdf.PdfFormField;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfStamper;
import com.itextpdf.text.pdf.PushbuttonField;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * A simple {@link Fragment} subclass that shows the details of an {@link EspecieObservacion}
 * Use the {@link DetalleObservacionFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class DetalleObservacionFragment extends Fragment {

    /**
     * This key is used both to write the observation in newInstance and to read it back in
     * onCreate, so both uses must stay the same.
     */
    private static final String ARG_OBSERVACION = "observacion";

    private EspecieObservacion especieObservacion;

    private Button btnVerMapa;

    private Button btnGeneraPDF;

    // Código que identifica la solicitud de permiso para escribir en el almacenamiento externo
    private static final int SOLICITUD_WRITE_EXTERNAL_STORAGE = 1;

    // Usa registerForActivityResult para solicitar un permiso usando la API moderna en vez del callback onRequestPermissionsResult()
    private ActivityResultLauncher<String> solicitudPermisoLauncher;

    // Picasso only keeps a weak reference to a Target, so the one of the PDF being generated is
    // kept here until its image arrives.
    private Target targetPDF;

    /**
     * Android recreates fragments through this no-argument constructor, so the observation must
     * come from the arguments Bundle and not from a constructor parameter.
     */
    public DetalleObservacionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param especieObservacion EspecieObservacion to show details of.
     * @return A new instance of fragment DetalleObservacionFragment.
     */
    public static DetalleObservacionFragment newInstance(EspecieObservacion especieObservacion) {
        // Putting the observation in the arguments Bundle means it is restored automatically when
        // the fragment is recreated, for example after rotation.
        DetalleObservacionFragment fragment = new DetalleObservacionFragment();
        Bundle args = new Bundle();
        args.putParcelable(ARG_OBSERVACION, especieObservacion);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If there are no arguments, especieObservacion stays null and onCreateView fails on its
        // first getter call, so this fragment must always be built through newInstance.
        if (getArguments() != null) {
            especieObservacion = getArguments().getParcelable(ARG_OBSERVACION);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View vista = inflater.inflate(R.layout.fragment_detalle_observacion, container, false);

        TextView tvTituloEspecie = vista.findViewById(R.id.tvDetalleObservacion_TituloEspecie);
        ImageView ivImagen = vista.findViewById(R.id.ivDetalleObservacion_Imagen);
        TextView tvFilo = vista.findViewById(R.id.tvDetalleObservacion_MuestraFilo);
        TextView tvClase = vista.findViewById(R.id.tvDetalleObservacion_MuestraClase);
        TextView tvOrden = vista.findViewById(R.id.tvDetalleObservacion_MuestraOrden);
        TextView tvFamilia = vista.findViewById(R.id.tvDetalleObservacion_MuestraFamilia);
        TextView tvGenero = vista.findViewById(R.id.tvDetalleObservacion_MuestraGenero);
        TextView tvEspecie = vista.findViewById(R.id.tvDetalleObservacion_MuestraEspecie);
        TextView tvRegion = vista.findViewById(R.id.tvDetalleObservacion_MuestraRegion);
        TextView tvProfundidad = vista.findViewById(R.id.tvDetalleObservacion_MuestraProfundidad);
        TextView tvLatitud = vista.findViewById(R.id.tvDetalleObservacion_MuestraLatitud);
        TextView tvLongitud = vista.findViewById(R.id.tvDetalleObservacion_MuestraLongitud);
        ProgressBar progressBar = vista.findViewById(R.id.pbDetalleObservacion_ImagenProgressBar);
        btnVerMapa = vista.findViewById(R.id.btnVerMapa);
        btnGeneraPDF = vista.findViewById(R.id.btnDetalleObservacion_GeneraPDF);

        // Registra el launcher para solicitar permisos
        solicitudPermisoLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isAceptado -> {
                    // This callback runs only after the user answers the system permission dialog,
                    // and a grant goes straight to saving without a second permission check.
                    if(isAceptado) {
                        // El permiso ha sido aceptado, guarda el PDF
                        guardaPDF();
                    } else {
                        // El permiso ha sido denegado, muestra un mensaje de error
                        Toast.makeText(getActivity(), "No se han concedido los permisos para generar el PDF", Toast.LENGTH_SHORT).show();
                    }
                }
        );

        // Configura la vista con los datos de la especie y la observación
        tvTituloEspecie.setText(especieObservacion.getEspecie());
        Picasso.get().load(especieObservacion.getImagenURL()).error(R.mipmap.ic_launcher).into(ivImagen, new Callback() {
            @Override
            public void onSuccess() {
                // Oculta el ProgressBar cuando la imagen se ha cargado correctamente
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onError(Exception e) {
                // Muestra un mensaje de error si no se puede cargar la imagen
                progressBar.setVisibility(View.GONE);
                Toast.makeText(getActivity(), "Error al cargar la imagen", Toast.LENGTH_SHORT).show();
            }
        });
        tvFilo.setText(especieObservacion.getFilo());
        tvClase.setText(especieObservacion.getClase());
        tvOrden.setText(especieObservacion.getOrden());
        tvFamilia.setText(especieObservacion.getFamilia());
        tvGenero.setText(especieObservacion.getGenero());
        tvEspecie.setText(especieObservacion.getEspecie());
        tvRegion.setText(especieObservacion.getRegion());
        // Depth is shown as the double followed by " m", so 12.5 becomes "12.5 m". The PDF field
        // "profundidad" uses the same format.
        tvProfundidad.setText(String.valueOf(especieObservacion.getProfundidad()) + " m");
        tvLatitud.setText(String.valueOf(especieObservacion.getLatitud()));
        tvLongitud.setText(String.valueOf(especieObservacion.getLongitud()));

        /*
         * Si el usuario pulsa sobre la imagen, se abre el Activity {@link ImagenZoom_Activity}
         */
        ivImagen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Muestra la imagen en un Activity a pantalla completa
                Intent intent = new Intent(getActivity(), ImagenZoom_Activity.class);
                // The extra key "imagenURL" must match the key ImagenZoom_Activity reads.
                intent.putExtra("imagenURL", especieObservacion.getImagenURL());
                startActivity(intent);
            }
        });

        /*
         * Si el usuario pulsa sobre el botón {@link btnVerMapa}, se abre el Activity
         * {@link MapsActivity} con la observación seleccionada
         */
        btnVerMapa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(requireContext(), MapsActivity.class);
                // MapsActivity expects a list under "filtro_especie", so a single observation is
                // wrapped in a one-element list.
                ArrayList<EspecieObservacion> especieSeleccionada = new ArrayList<>();
                especieSeleccionada.add(especieObservacion);
                intent.putParcelableArrayListExtra("filtro_especie", especieSeleccionada);
                startActivity(intent);
            }
        });



        /*
         * Si el usuario pulsa sobre el botón {@link btnGeneraPDF}, se genera un PDF con los datos
         * de la especie y la imagen de la especie y se guarda en la carpeta de descargas
         */
        btnGeneraPDF.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // On API 33 and above the PDF is saved without requesting WRITE_EXTERNAL_STORAGE,
                // because that permission can no longer be granted there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                    // Si la versión del sistema es 13 o superior, el permiso de escritura no es necesario (ni posible)
                    guardaPDF();
                } else if ((ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED)){
                    // El permiso ha sido aceptado, guarda el PDF
                    guardaPDF();
                } else {
                    // Comprueba si ya se ha negado el permiso para mostrar un mensaje de explicación
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        // The rationale is shown only after the user has already denied the
                        // permission. The "Ajustes" action lets them grant it from the system
                        // settings, because the dialog is not requested again on this path.
                        Snackbar.make(vista, "Se necesitan permisos para generar el PDF", Snackbar.LENGTH_LONG)
                                .setAction("Ajustes", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Lanzar un intent si se pulsa en la acción "Ajustes", para que el usuario acceda a los ajustes y active el permiso manualmente
                                        Intent intent = new Intent();
                                        intent.setAction(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        // The "package" scheme with this app's package name opens
                                        // this app's own details page in the system settings.
                                        Uri uri = Uri.fromParts("package",
                                                getActivity().getPackageName(
                                                ), null);
                                        intent.setData(uri);
                                        startActivity(intent);
                                    }
                                })
                                .show();
                    } else {
                        // No se ha negado el permiso, se puede solicitar de nuevo. Se usa el launcher para solicitar el permiso usando la API moderna en vez del callback onRequestPermissionsResult()
                        solicitudPermisoLauncher.launch(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    }
                }
            }
        });

        return vista;
    }

    /*
     * Método que genera un nombre para el archivo PDF con formato
     * Especie_IdObservacion_yyyyMMdd_HHmmss.pdf
     * y lo envía al método generaPDF(File archivo) para su creación
     */
    private void guardaPDF() {
        // Obtiene la carpeta de descargas y la fecha y hora actual para usarla en el nombre del archivo
        File rutaDirectorio = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        // The timestamp has one-second resolution and follows the pattern yyyyMMdd_HHmmss. Two
        // saves of the same observation within the same second therefore produce the same file
        // name.
        String fechaHora = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // Crea el archivo con el nombre especieObservacion.getEspecie()_especieObservacion.getIdObservacion()_fechaHora
        File archivoPDF = new File(rutaDirectorio, especieObservacion.getEspecie() +
                "_" + especieObservacion.getIdObservacion() + "_" + fechaHora + ".pdf");
        // Llama al método que genera el PDF
        generaPDF(archivoPDF);
    }

    /*
     * Método que genera el PDF con los datos de la especie y la imagen de la especie
     * Utiliza la plantilla plantillaFicha.pdf que se encuentra en la carpeta assets
     * y rellena los campos del formulario con los datos de la especie
     */
    private void generaPDF(File archivoPDF) {

        // Only the template reading and text-field filling happen synchronously inside this try.
        // The image insertion and the file write happen later, in the Picasso Target callback, and
        // handle their own exceptions.
        try {
            // Lee el pdf de la plantilla desde la carpeta assets como un InputStream para
            // exportarlo a un archivo PDF con los datos de la especie

            InputStream inputStream = requireActivity().getAssets().open("plantillaFicha.pdf");

            PdfReader pdfReader = new PdfReader(inputStream);

            // The stamped PDF stays in memory until the stamper is closed. Only then is it copied
            // to the file on disk.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

            // Prepara el objeto PdfStamper que se utiliza para rellenar el formulario
            PdfStamper pdfStamper = new PdfStamper(pdfReader, outputStream);

            // Prepara el objeto AcroFields que se utiliza para acceder a los campos del formulario y que permite imprimir información en el PDF
            AcroFields acroFields = pdfStamper.getAcroFields();

            // Escribe los campos del formulario con los datos de la especie y la observación
            acroFields.setField("tituloEspecie", especieObservacion.getEspecie());
            // Each field name must exist in plantillaFicha.pdf. A name that does not match leaves
            // that field empty in the output.
            acroFields.setField("filo", especieObservacion.getFilo());
            acroFields.setField("clase", especieObservacion.getClase());
            acroFields.setField("orden", especieObservacion.getOrden());
            acroFields.setField("familia", especieObservacion.getFamilia());
            acroFields.setField("genero", especieObservacion.getGenero());
            acroFields.setField("especie", especieObservacion.getEspecie());
            acroFields.setField("region", especieObservacion.getRegion());
            acroFields.setField("profundidad", String.valueOf(especieObservacion.getProfundidad()) + " m");
            acroFields.setField("latitud", String.valueOf(especieObservacion.getLatitud()));
            acroFields.setField("longitud", String.valueOf(especieObservacion.getLongitud()));

            // Descarga la imagen de la especie y la inserta en el campo imagen del formulario
            targetPDF = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {

                    // Comprime la imagen en formato PNG con calidad 100
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // PNG is lossless, so Android ignores the quality value of 100 for this
                    // format.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageInByte = baos.toByteArray();

                    try {
                        // Carga la imagen en un objeto Image de iText
                        Image image = Image.getInstance(imageInByte);

                        // Asigna la imagen al campo imagen del formulario
                        PushbuttonField pushbuttonField = acroFields.getNewPushbuttonFromField("imagen");
                        // The "imagen" pushbutton is rebuilt as an icon-only button with a
                        // proportionally scaled image, so the photo fits the button area without
                        // distortion. It then replaces the original field by name.
                        pushbuttonField.setLayout(PushbuttonField.LAYOUT_ICON_ONLY);
                        pushbuttonField.setProportionalIcon(true);
                        pushbuttonField.setImage(image);
                        PdfFormField newButton = pushbuttonField.getField();
                        acroFields.replacePushbuttonField("imagen", newButton);

                        // Cierra el PdfStamper para que se guarde el archivo
                        pdfStamper.close();

                        // Con el PdfStamper cerrado, se puede acceder al ByteArrayOutputStream y se convierte en un array de bytes
                        byte[] pdfBytes = outputStream.toByteArray();

                        // Crea un OutputStream que se guarda en el archivo PDF, y que se cierra también si la escritura falla
                        try (FileOutputStream fileOutputStream = new FileOutputStream(archivoPDF)) {
                            // Escribe los bytes en el archivo
                            fileOutputStream.write(pdfBytes);
                        }

                        // Cierra los streams
                        outputStream.close();
                        pdfReader.close();
                        inputStream.close();

                        // If the user has left the screen meanwhile, the PDF is saved but nothing is
                        // shown or opened.
                        if (!isAdded()) {
                            return;
                        }

                        // The success message appears only after the stamper is closed and the
                        // bytes are written to disk.
                        Toast.makeText(getActivity(), "PDF " + archivoPDF.getName() + " generado correctamente", Toast.LENGTH_SHORT).show();

                        // Abre el archivo PDF con una app externa
                        Uri pdfUri = FileProvider.getUriForFile(requireActivity(), "es.sydazo.fileprovider", archivoPDF);
                        // FLAG_GRANT_READ_URI_PERMISSION lets the external viewer read the content
                        // URI. The authority passed to getUriForFile must match the FileProvider
                        // declared in the manifest.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setDataAndType(pdfUri, "application/pdf");
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        startActivity(intent);


                    }catch (ActivityNotFoundException e){
                        Toast.makeText(getActivity(), "No se encontró una aplicación para abrir PDF", Toast.LENGTH_SHORT).show();

                    }catch (BadElementException e){
                        Toast.makeText(getActivity(), "Error al cargar la imagen", Toast.LENGTH_SHORT).show();
                        Log.e("PDF", "Error al cargar la imagen", e);
                        Log.e("PDF", e.getMessage(), e);

                    } catch (DocumentException e){
                        Toast.makeText(getActivity(), "Error al cargar la imagen", Toast.LENGTH_SHORT).show();
                        Log.e("PDF", "Error al cargar la imagen DocumentException", e);
                        Log.e("PDF", e.getMessage(), e);

                    } catch (FileNotFoundException e) {
                        Toast.makeText(getActivity(), "Error al acceder al archivo", Toast.LENGTH_SHORT).show();
                        Log.e("PDF", "Error al acceder al archivo FileNotFoundException", e);
                        Log.e("PDF", e.getMessage(), e);

                    } catch (SecurityException securityException){
                        Toast.makeText(getActivity(), "Error al escribir en el archivo", Toast.LENGTH_SHORT).show();
                        Log.e("PDF", "Error al escribir en el archivo SecurityException", securityException);
                        Log.e("PDF", securityException.getMessage(), securityException);

                    } catch (IOException e) {
                        Toast.makeText(getActivity(), "Error al cargar la imagen", Toast.LENGTH_SHORT).show();
                        Log.e("PDF", "Error al cargar la imagen IOException", e);
                        Log.e("PDF", e.getMessage(), e);

                    } finally {
                        // Cierra los streams
                        try {
                            // The finally block closes the streams again even when they were
                            // already closed in the try block. Closing a ByteArrayOutputStream has
                            // no effect, so the repeated close does no harm.
                            outputStream.close();
                        } catch (IOException e) {
                            Log.e("PDF", "Error al cerrar el outputStream", e);
                        }
                        pdfReader.close();
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                            Log.e("PDF", "Error al cerrar el inputStream", e);
                        }
                    }
                }

                @Override
                public void onBitmapFailed(Exception e, Drawable errorDrawable) {
                    // Sin imagen no se genera el PDF: se cierran la plantilla y su lector
                    pdfReader.close();
                    try {
                        inputStream.close();
                    } catch (IOException ex) {
                        Log.e("PDF", "Error al cerrar el inputStream", ex);
                    }
                    // Muestra un mensaje de error si no se puede cargar la imagen, si el usuario sigue en la pantalla
                    if (isAdded()) {
                        Toast.makeText(getActivity(), "Error al cargar la imagen", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                    // Si se necesita, se puede mostrar un placeholder mientras se carga la imagen
                }
            };

            // Loading is asynchronous, so generaPDF returns before the PDF exists. If the image
            // fails to load, no file is written, because onBitmapFailed only closes the template and
            // shows a message.
            Picasso.get().load(especieObservacion.getImagenURL()).into(targetPDF);

        }catch (DocumentException e){
            Toast.makeText(getActivity(), "Error al generar el PDF", Toast.LENGTH_SHORT).show();
            Log.e("PDF", "Error al generar el PDF", e);
            Log.e("PDF", e.getMessage(), e);

        }catch (FileNotFoundException e){
            Toast.makeText(getActivity(), "Error al encontrar el archivo", Toast.LENGTH_SHORT).show();
            Log.e("PDF", "Error al encontrar el archivo", e);
            Log.e("PDF", e.getMessage(), e);

        }catch (IOException e){
            Toast.makeText(getActivity(), "Error al escribir en el archivo", Toast.LENGTH_SHORT).show();
            Log.e("PDF", "Error al escribir en el archivo", e);
            Log.e("PDF", e.getMessage(), e);
        }
    }
}
