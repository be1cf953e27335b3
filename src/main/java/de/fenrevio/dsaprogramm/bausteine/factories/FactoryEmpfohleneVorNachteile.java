package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Factory zum Erzeugen einer Liste von {@link VorNachteil} für empfohlene
 * Vor- und Nachteile.
 */
public class FactoryEmpfohleneVorNachteile {
    
    private static final String XML_ELEMENT = "EmpfohleneVorNachteile";
    
    /**
     * Erzeugt eine Liste von {@link VorNachteil} für empfohlene Vor- und
     * Nachteile aus dem XML-Element {@value #XML_ELEMENT}.
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @return Die Liste von Vor-/Nachteilen basierend auf den XML-Daten.
     */
    public final List<VorNachteil> erzeugen(Element wurzelElement) {
        // If the element is missing, the result is an empty, modifiable list, never null.
        List<VorNachteil> vorNachteileListe = new ArrayList<>();
        
        Element vorNachteile = wurzelElement
                .getFirstChildElement(FactoryEmpfohleneVorNachteile.XML_ELEMENT);
        if (vorNachteile != null) {
            // Any child element counts, whatever its name. Its text content is taken as the ID,
            // and the list keeps the document order.
            for (Element vorNachteil : vorNachteile.getChildElements()) {
                String id = vorNachteil.getValue();
                
                vorNachteileListe.add(VorNachteil.getVorNachteil(id));
            }
            
            return vorNachteileListe;
        } else {
            return vorNachteileListe;
        }
    }
}
