/*
 * Holds one species' taxonomy (phylum down to species) together with one observation of it:
 * region, image URL, coordinates, depth and observing user. The fragment passes it through a
 * Bundle argument and an Intent extra, so it implements Parcelable. writeToParcel and the Parcel
 * constructor must move the fields in the same order.
 */
package es.sydazo;

import android.os.Parcel;
import android.os.Parcelable;

public class EspecieObservacion implements Parcelable {
    private String idEspecie;
    private String filo;
    private String clase;
    private String orden;
    private String familia;
    private String genero;
    private String especie;
    private String idObservacion;
    private String region;
    private String imagenURL;
    private double latitud;
    private double longitud;
    private double profundidad;
    private String usuario;

    private String idUsuario;

    /**
     * Leaves every String field null and every double at 0.0 until the setters fill them in.
     */
    public EspecieObservacion(){

    }

    public EspecieObservacion(String idEspecie, String filo, String clase, String orden, String familia, String genero,
                              String especie, String idObservacion, String region, String imagenURL,
                              double latitud, double longitud, double profundidad, String usuario,
                              String idUsuario) {
        this.idEspecie = idEspecie;
        this.filo = filo;
        this.clase = clase;
        this.orden = orden;
        this.familia = familia;
        this.genero = genero;
        this.especie = especie;
        this.idObservacion = idObservacion;
        this.region = region;
        this.imagenURL = imagenURL;
        this.latitud = latitud;
        this.longitud = longitud;
        this.profundidad = profundidad;
        this.usuario = usuario;
        this.idUsuario = idUsuario;
    }

    /**
     * Merges the two sources: the six taxonomy fields and idEspecie come from especie, and the
     * other eight fields come from observacion. A null for either argument throws
     * NullPointerException.
     */
    public EspecieObservacion(Especie especie, Observacion observacion) {
        this.idEspecie = especie.getId();
        this.filo = especie.getFilo();
        this.clase = especie.getClase();
        this.orden = especie.getOrden();
        this.familia = especie.getFamilia();
        this.genero = especie.getGenero();
        this.especie = especie.getEspecie();
        this.idObservacion = observacion.getId();
        this.region = observacion.getRegion();
        this.imagenURL = observacion.getImagenURL();
        this.latitud = observacion.getLatitud();
        this.longitud = observacion.getLongitud();
        this.profundidad = observacion.getProfundidad();
        this.usuario = observacion.getUsuario();
        this.idUsuario = observacion.getIdUsuario();
    }

    public String getIdEspecie() {
        return idEspecie;
    }

    public void setIdEspecie(String idEspecie) {
        this.idEspecie = idEspecie;
    }

    public String getFilo() {
        return filo;
    }

    public void setFilo(String filo) {
        this.filo = filo;
    }

    public String getClase() {
        return clase;
    }

    public void setClase(String clase) {
        this.clase = clase;
    }

    public String getOrden() {
        return orden;
    }

    public void setOrden(String orden) {
        this.orden = orden;
    }

    public String getFamilia() {
        return familia;
    }

    public void setFamilia(String familia) {
        this.familia = familia;
    }

    public String getGenero() {
        return genero;
    }

    public void setGenero(String genero) {
        this.genero = genero;
    }

    /**
     * The fragment uses this value three times: as the title, as the species field, and as the
     * first part of the PDF file name "especie_idObservacion_fechaHora.pdf".
     */
    public String getEspecie() {
        return especie;
    }

    public void setEspecie(String especie) {
        this.especie = especie;
    }

    /**
     * Sits between the species name and the timestamp in the generated PDF file name.
     */
    public String getIdObservacion() {
        return idObservacion;
    }

    public void setIdObservacion(String idObservacion) {
        this.idObservacion = idObservacion;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getImagenURL() {
        return imagenURL;
    }

    public void setImagenURL(String imagenURL) {
        this.imagenURL = imagenURL;
    }

    public double getLatitud() {
        return latitud;
    }

    public void setLatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public void setLongitud(double longitud) {
        this.longitud = longitud;
    }

    /**
     * The fragment shows this with String.valueOf plus " m", so a depth of 12 is displayed as
     * "12.0 m".
     */
    public double getProfundidad() {
        return profundidad;
    }

    public void setProfundidad(double profundidad) {
        this.profundidad = profundidad;
    }

    public String getUsuario() {
        return usuario;
    }

    public void setUsuario(String usuario) {
        this.usuario = usuario;
    }

    public String getIdUsuario() {
        return idUsuario;
    }

    public void setIdUsuario(String idUsuario) {
        this.idUsuario = idUsuario;
    }

    @Override
    public int describeContents() {
        // Returns 0 because the fields are only Strings and doubles, with no file descriptors to
        // flag.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is ten Strings, then three doubles, then two Strings. Parcel reads are
        // positional, so any change here needs the same change in the Parcel constructor, or
        // values land in the wrong fields or reads get out of step. writeString accepts null, and
        // readString returns it as null, so unset fields survive the trip.
        dest.writeString(this.idEspecie);
        dest.writeString(this.filo);
        dest.writeString(this.clase);
        dest.writeString(this.orden);
        dest.writeString(this.familia);
        dest.writeString(this.genero);
        dest.writeString(this.especie);
        dest.writeString(this.idObservacion);
        dest.writeString(this.region);
        dest.writeString(this.imagenURL);
        dest.writeDouble(this.latitud);
        dest.writeDouble(this.longitud);
        dest.writeDouble(this.profundidad);
        dest.writeString(this.usuario);
        dest.writeString(this.idUsuario);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them. It is protected because
     * outside callers rebuild instances through CREATOR.
     */
    protected EspecieObservacion(Parcel in) {
        this.idEspecie = in.readString();
        this.filo = in.readString();
        this.clase = in.readString();
        this.orden = in.readString();
        this.familia = in.readString();
        this.genero = in.readString();
        this.especie = in.readString();
        this.idObservacion = in.readString();
        this.region = in.readString();
        this.imagenURL = in.readString();
        // The three doubles sit in positions eleven to thirteen, after imagenURL and before
        // usuario, matching the write side.
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
        this.profundidad = in.readDouble();
        this.usuario = in.readString();
        this.idUsuario = in.readString();
    }

    /**
     * Android finds this factory through the public static field named CREATOR, for example when
     * the fragment calls getParcelable or when the map screen reads the list extra. Renaming it
     * breaks unparcelling.
     */
    public static final Parcelable.Creator<EspecieObservacion> CREATOR = new Parcelable.Creator<EspecieObservacion>() {
        @Override
        public EspecieObservacion createFromParcel(Parcel source) {
            return new EspecieObservacion(source);
        }

        @Override
        public EspecieObservacion[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null, for the Parcel code
            // to fill.
            return new EspecieObservacion[size];
        }
    };
}
