package es.sydazo;

import java.io.Serializable;

/**
 * A user's profile from the "users" collection. The fields are filled through the setters (by
 * Firestore's toObject or by hand); id is the document id, that is, the user's uid. Serializable,
 * so it can travel as the "userData" extra to AdminUserActivity.
 */
public class UserData implements Serializable {
    private String id;
    private String nombre;
    private String apellido;
    private String email;
    private String rol;
    /**
     * The address Picasso loads in UserAdapter. If the load fails, the launcher icon is shown.
     */
    private String imgPerfil;

    // Firestore's toObject needs a public constructor without arguments.
    public UserData() {

    }

    /**
     * The uid that the admin tests use to find a user's row in the list.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public String getApellido() {
        return apellido;
    }

    public void setApellido(String apellido) {
        this.apellido = apellido;
    }

    /**
     * email has a setter but no getter, so this class stores it and never gives it back.
     */
    public void setEmail(String email) {
        this.email = email;
    }

    public String getRol() {
        return rol;
    }

    public void setRol(String rol) {
        this.rol = rol;
    }

    public String getImgPerfil() {
        return imgPerfil;
    }

    public void setImgPerfil(String imgPerfil) {
        this.imgPerfil = imgPerfil;
    }
}
