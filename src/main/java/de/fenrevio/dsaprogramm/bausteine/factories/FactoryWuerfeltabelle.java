/*
 * Builds a Wuerfeltabelle from a table element whose child entries each give a von-bis range and a
 * result text, registering them in document order.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.util.Wuerfeltabelle;
import de.fenrevio.dsaprogramm.i18n.I18n;

import nu.xom.Element;

/**
 * Erzeugt Wuerfeltabellen.
 * 
 */
public class FactoryWuerfeltabelle {
    private static final String ATTR_VON = "von";
    private static final String ATTR_BIS = "bis";
    private static final String ATTR_ERGEBNIS = "Ergebnis";
    
    public final Wuerfeltabelle erzeugen(final Element tabellenElement) {
        final Wuerfeltabelle tabelle = new Wuerfeltabelle();
        
        // The argument is the table element itself, not a root to search, so every child is read
        // as an entry.
        for (final Element eintrag : tabellenElement.getChildElements()) {
            final String vonString = eintrag.getAttributeValue(ATTR_VON);
            // A missing or non-numeric von or bis attribute throws NumberFormatException.
            final int von = Integer.valueOf(vonString);
            final String bisString = eintrag.getAttributeValue(ATTR_BIS);
            final int bis = Integer.valueOf(bisString);
            String ergebnis = eintrag.getAttributeValue(ATTR_ERGEBNIS);
            // The attribute is kept unchanged when I18n has no text for it.
            if (I18n.hatLokalisierungstext(ergebnis)) {
                ergebnis = I18n.i18n(ergebnis);
            }
            
            tabelle.eintragen(von, bis, ergebnis);
        }
        
        return tabelle;
    }
}
