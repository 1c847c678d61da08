/*
 * Single-method callback that hands a list of species to its caller.
 */
package es.sydazo;

import java.util.ArrayList;

public interface OnEspeciesObtenidasListener {
    /**
     * As the only abstract method, it can be implemented by a lambda.
     */
    void onEspeciesObtenidas(ArrayList<Especie> listaEspecies);
}
