package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Factory zum Erzeugen einer Liste von Talenten für die Leittalente des
 * Helden.
 */
public class FactoryLeittalente {
    
    private static final String TAG_LEITTALENTE = "Leittalente";
    
    /**
     * Erzeugt eine Liste von Talenten für Leittalente aus dem XML-Element
     * {@value #TAG_LEITTALENTE}.
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @return Die Liste von Leittalenten basierend auf den XML-Daten.
     */
    public final List<Talent> erzeugen(Element wurzelElement) {
        // If the element is missing, the result is an empty, modifiable list, never null.
        List<Talent> leittalente = new ArrayList<>();
        
        Element leittalenteElement = wurzelElement
                .getFirstChildElement(FactoryLeittalente.TAG_LEITTALENTE);
        if (leittalenteElement != null) {
            // Any child element counts, whatever its name. Its text content is taken as the talent
            // ID, and the document order is kept.
            for (Element leittalentElement : leittalenteElement
                    .getChildElements()) {
                String id = leittalentElement.getValue();
                leittalente.add(Talent.getTalent(id));
            }
            return leittalente;
        } else {
            return leittalente;
        }
    }
}
