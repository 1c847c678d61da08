package es.sydazo;

/**
 * One value of a taxonomic level (filo, clase, orden, familia, genero or especie), as collected by
 * Utils.getAtributosUnicos.
 */
public class AtributoTaxonomico {
    /**
     * nombreAtributo is the level's name and valorAtributo its value; only the value has a getter.
     */
    private String nombreAtributo;
    private String valorAtributo;

    public AtributoTaxonomico(String nombreAtributo, String valorAtributo) {
        this.nombreAtributo = nombreAtributo;
        this.valorAtributo = valorAtributo;
    }

    public String getValorAtributo() {
        return valorAtributo;
    }
}
