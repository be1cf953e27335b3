/*
 * Builds SonderfertigkeitWert entries from the children of the root's Leitsonderfertigkeiten
 * element, in document order. Each child names a special ability in its Sonderfertigkeit
 * attribute, resolved through Sonderfertigkeit.getSonderfertigkeit, and may carry a Variante
 * attribute that becomes the entry's variant. Without the element an empty list is returned.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Factory für das Erzeugen von {@link SonderfertigkeitWert} aus den
 * Leitsonderfertigkeiten eines Bausteins.
 */
public class FactorySonderfertigkeitWert {
    
    /**
     * Package-private, so other classes in the factories package can use these names too.
     */
    static final String TAG_LEITSF = "Leitsonderfertigkeiten";
    static final String ATTR_SF = "Sonderfertigkeit";
    static final String ATTR_VARIANTE = "Variante";
    
    /**
     * Erzeugt eine Liste von SonderfertigkeitWerten aus dem XML-Element
     * {@value #TAG_LEITSF}.
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @return Die Liste der Leitsonderfertigkeiten mit Varianten
     *         basierend auf den XML-Daten.
     */
    public final List<SonderfertigkeitWert> erzeugen(Element wurzelElement) {
        List<SonderfertigkeitWert> werte = new ArrayList<>();
        
        Element leitsfElement = wurzelElement
                .getFirstChildElement(
                FactorySonderfertigkeitWert.TAG_LEITSF);
        if (leitsfElement != null) {
            // Every child element is taken whatever its tag name; only its attributes are read.
            for (Element wertElement : leitsfElement.getChildElements()) {
                String id = wertElement.getAttributeValue(
                        FactorySonderfertigkeitWert.ATTR_SF);
                Sonderfertigkeit sonderfertigkeit = Sonderfertigkeit
                        .getSonderfertigkeit(id);
                
                String variante = wertElement.getAttributeValue(
                        FactorySonderfertigkeitWert.ATTR_VARIANTE);
                
                if (variante != null) {
                    // The variant text is used as a localisation key when one exists, replacing it
                    // with the localised text; otherwise the attribute text is kept unchanged.
                    if (I18n.hatLokalisierungstext(variante)) {
                        variante = I18n.i18n(variante);
                    }
                    werte.add(new SonderfertigkeitWert(sonderfertigkeit,
                            variante));
                } else {
                    // Without a Variante attribute, XOM returns null and the one-argument
                    // constructor is used instead.
                    werte.add(new SonderfertigkeitWert(
                            sonderfertigkeit));
                }
            }
            return werte;
        } else {
            return werte;
        }
    }
    
}
