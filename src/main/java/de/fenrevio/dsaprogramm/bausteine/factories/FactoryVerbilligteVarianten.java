package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Erzeugt Liste von verbilligten Varianten.
 */
public class FactoryVerbilligteVarianten {
    /** Name des XML-Tags, das verbilligte Varianten enthaelt. */
    private static final String TAG_VERBILLIGTE_VARIANTEN = "VerbilligteVarianten";
    /**
     * Name des Attributs, welches die (Stamm-)Sonderfertigkeit angibt.
     */
    private static final String ATTR_SONDERFERTIGKEIT = "Sonderfertigkeit";
    /** Name des Attributs, welches die Variante angibt. */
    private static final String ATTR_VARIANTE = "Variante";
    /** Name des Attributs, welches die Beschreibung der Variante angibt. */
    private static final String ATTR_BESCHREIBUNG = "Beschreibung";

    /**
     * Erzeugt die Liste von verbilligten Varianten.
     *
     * @param wurzelElement
     *            Das Wurzelelement, aus dem die Varianten erzeugt werden sollen.
     * @return Die passende Liste von verbilligten Varianten. Sie ist nie <code>null</code>.
     */
    public final List<VerbilligteVariante>
            erzeugen(final Element wurzelElement) {
        final List<VerbilligteVariante> liste = new ArrayList<>();
        final Element verbilligteElement =
                wurzelElement.getFirstChildElement(TAG_VERBILLIGTE_VARIANTEN);
        if (verbilligteElement != null) {
            for (final Element variante : verbilligteElement.getChildElements()) {
                // Each child gives one variant, whatever its tag. The base Sonderfertigkeit comes
                // from the attribute, not from the element text.
                final String id = variante.getAttributeValue(ATTR_SONDERFERTIGKEIT);
                final Sonderfertigkeit sonderfertigkeit =
                        Sonderfertigkeit.getSonderfertigkeit(id);
                // Variante and Beschreibung are optional and stay null when absent, so the variant
                // is built with null. The null check keeps the I18n lookup from ever receiving
                // null. Present values are translated only when a localisation key exists.
                String varianteString = variante.getAttributeValue(ATTR_VARIANTE);
                if (varianteString != null && I18n.hatLokalisierungstext(varianteString)) {
                    varianteString = I18n.i18n(varianteString);
                }
                String beschreibung = variante.getAttributeValue(ATTR_BESCHREIBUNG);
                if (beschreibung != null && I18n.hatLokalisierungstext(beschreibung)) {
                    beschreibung = I18n.i18n(beschreibung);
                }
                liste.add(new VerbilligteVariante(sonderfertigkeit, varianteString,
                        beschreibung));
            }
            return liste;
        } else {
            return liste;
        }
    }
}
