/*
 * Holds one species' id and its six taxonomy strings, all fixed by the constructor, plus an
 * observation list attached later through the setter. setListaObservaciones stores the list it
 * receives by reference, so later changes to that list show through getListaObservaciones.
 */
package es.sydazo;

import java.util.ArrayList;

/**
 * A species of the "especies" collection: its id, its taxonomy and the observations read from its
 * "observaciones" subcollection.
 */
public class Especie {
    private String id;
    private String filo;
    private String clase;
    private String orden;
    private String familia;
    private String genero;
    private String especie;
    // Stays null until DAO_Especies sets the observations.
    private ArrayList<Observacion> listaObservaciones;

    /**
     * All seven arguments are Strings and are matched by position, so callers must keep this
     * order: id, then filo down to especie.
     */
    public Especie(String id, String filo, String clase, String orden, String familia, String genero, String especie) {
        this.id = id;
        this.filo = filo;
        this.clase = clase;
        this.orden = orden;
        this.familia = familia;
        this.genero = genero;
        this.especie = especie;
    }

    public String getId() {
        return id;
    }

    public String getFilo() {
        return filo;
    }

    public String getClase() {
        return clase;
    }

    public String getOrden() {
        return orden;
    }

    public String getFamilia() {
        return familia;
    }

    public String getGenero() {
        return genero;
    }

    public String getEspecie() {
        return especie;
    }

    public ArrayList<Observacion> getListaObservaciones() {
        return listaObservaciones;
    }

    public void setListaObservaciones(ArrayList<Observacion> listaObservaciones) {
        this.listaObservaciones = listaObservaciones;
    }
}
