/*
 * Value object for one observation. The constructor sets every field once, and the fields are only
 * read back through getters, with no setters and no checks on the values.
 */
package es.sydazo;

/**
 * One observation of a species: a document of especies/{id}/observaciones. usuario is the
 * observer's full name and idUsuario the uid stored in the "usuarioID" field.
 */
public class Observacion {
    private String id;
    private String region;
    private String imagenURL;
    /**
     * Coordinates are plain doubles, such as 37.63 and -0.69 in the tests. The PDF test expects a
     * profundidad of 12.5 to appear as "12.5 m".
     */
    private double latitud;
    private double longitud;
    private double profundidad;
    private String usuario;
    private String idUsuario;

    /**
     * Arguments are matched by position: the three doubles come as latitud, longitud, profundidad,
     * then the observer's name before the uid.
     */
    public Observacion(String id, String region, String imagenURL, double latitud, double longitud,
                       double profundidad, String usuario, String idUsuario) {
        this.id = id;
        this.region = region;
        this.imagenURL = imagenURL;
        this.latitud = latitud;
        this.longitud = longitud;
        this.profundidad = profundidad;
        this.usuario = usuario;
        this.idUsuario = idUsuario;
    }

    public String getId() {
        return id;
    }

    public String getRegion() {
        return region;
    }

    public String getImagenURL() {
        return imagenURL;
    }

    public double getLatitud() {
        return latitud;
    }

    public double getLongitud() {
        return longitud;
    }

    public double getProfundidad() {
        return profundidad;
    }

    public String getUsuario() {
        return usuario;
    }

    public String getIdUsuario() {
        return idUsuario;
    }
}
