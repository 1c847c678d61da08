package es.sydazo;

import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for building the values of the taxonomic dropdowns from a list of Especie objects, and for
 * checking the number fields of the registration forms.
 */
public class Utils
{
    /**
     * Comprueba si un campo no contiene un número (por ejemplo, solo "-" o "."). En ese caso se muestra un
     * mensaje de error en su TextInputLayout y el foco pasa al campo.
     * @return true si el campo no contiene un número.
     */
    public static boolean esUnNumeroNoValido(EditText editText, TextInputLayout textInputLayout)
    {
        try {
            Double.parseDouble(editText.getText().toString());
            return false;
        } catch (NumberFormatException e) {
            textInputLayout.setError(textInputLayout.getContext().getString(R.string.errorInvalidNumber));
            editText.requestFocus();
            return true;
        }
    }

    /**
     * Utilizada para extraer una lista con todos los valores diferentes de un atributo taxonómico de una lista con objetos Especie.
     * @param listaEspecies Lista en la que se buscarán todos los valores diferentes.
     * @param nombreAtributo Nombre del atributo taxonómico que se quiere extraer.
     * @return Lista con todos los atributos diferentes encontrados en la lista de especies.
     */
    public static List<AtributoTaxonomico> getAtributosUnicos(List<Especie> listaEspecies, String nombreAtributo)
    {
        // Keeps first-seen order; sorting is left to getValoresAtributosTaxonomicosUnicos.
        List<AtributoTaxonomico> listaAtributosUnicos = new ArrayList<>(); // Lista de atributos únicos.
        List<String> listaValoresAtributos = new ArrayList<>();                     // Lista de valores de atributos para verificar los valores repetidos.

        // Se recorre la lista para saber si están repetidos los valores y añadirlos a la lista.
        for (Especie especie : listaEspecies)
        {
            // An unknown attribute name matches no case and leaves this empty string, so the
            // result holds a single entry with an empty value.
            String valorAtributo = "";  // Almacena el valor del atributo para el tipo de la lista.

            // Se elige que atributo se va a extraer de la lista.
            switch (nombreAtributo)
            {
                case "filo":
                    valorAtributo = especie.getFilo();
                    break;
                case "clase":
                    valorAtributo = especie.getClase();
                    break;
                case "orden":
                    valorAtributo = especie.getOrden();
                    break;
                case "familia":
                    valorAtributo = especie.getFamilia();
                    break;
                case "genero":
                    valorAtributo = especie.getGenero();
                    break;
                case "especie":
                    valorAtributo = especie.getEspecie();
                    break;
            }

            // Si el atributo no se encuentra en la lista, se añade. Si se encuentra es que ya está cogido y no se añade.
            if (!listaValoresAtributos.contains(valorAtributo))
            {
                listaValoresAtributos.add(valorAtributo);

                listaAtributosUnicos.add(new AtributoTaxonomico(nombreAtributo, valorAtributo));
            }
        }

        return listaAtributosUnicos;
    }

    /**
     * Returns the distinct values of one attribute, sorted alphabetically without regard to case,
     * ready to fill a dropdown.
     */
    public static List<String> getValoresAtributosTaxonomicosUnicos(List<Especie> listaEspecies, String nombreAtributo)
    {
        List<AtributoTaxonomico> listaAtributosUnicos = getAtributosUnicos(listaEspecies, nombreAtributo);

        // Se ordenan los atributos en orden alfabético.
        listaAtributosUnicos.sort((o1, o2) ->
                o1.getValorAtributo().toLowerCase().compareTo(o2.getValorAtributo().toLowerCase()));

        List<String> listaValoresAtributosUnicos = new ArrayList<>();

        // Se crea una nueva lista con los valores de los atributos para colocarlos en los desplegables.
        for (AtributoTaxonomico atributo : listaAtributosUnicos)
        {
            listaValoresAtributosUnicos.add(atributo.getValorAtributo());
        }

        return listaValoresAtributosUnicos;
    }
}
