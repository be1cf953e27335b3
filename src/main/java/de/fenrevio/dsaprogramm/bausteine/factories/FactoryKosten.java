/*
 * Turns the cost entry under the root's Kosten child into one of two Kosten kinds. Only the first
 * child of that entry is examined: a KostenRasse child yields a KostenRasse holding a normal cost
 * plus a separate cost for one race, and any other child is read as a plain number and yields a
 * KostenFest.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.kosten.Kosten;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenFest;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenRasse;

import nu.xom.Element;

/**
 * Factory zum Erzeugen von Kosten.
 */
public class FactoryKosten {
    private static final String TAG_KOSTEN = "Kosten";
    private static final String TAG_KOSTEN_RASSE = "KostenRasse";
    private static final String TAG_NORMAL = "Normal";
    private static final String TAG_RASSE = "Rasse";
    private static final String ATTR_KOSTEN = "Kosten";
    private static final String ATTR_RASSE = "Rasse";
    
    /**
     * Erzeugt eine neue Kosten aus dem XML-Element {@value #TAG_KOSTEN}.
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @return Die Kosten basierend auf den XML-Daten.
     */
    public final Kosten erzeugen(Element wurzelElement) {
        Element kostenElement = wurzelElement
                .getFirstChildElement(FactoryKosten.TAG_KOSTEN);
        // Only the first child element decides the kind and later children are ignored, so the
        // Kosten element must have at least one child.
        Element firstChild = kostenElement.getChildElements().get(0);
        if (firstChild.getLocalName().equals(FactoryKosten.TAG_KOSTEN_RASSE)) {
            Element rasseElement = firstChild
                    .getFirstChildElement(FactoryKosten.TAG_RASSE);
            // The race id and that race's cost are both attributes of the same Rasse element, e.g.
            // Kosten="5" there gives kostenRasse 5.
            String rasseId = rasseElement
                    .getAttributeValue(FactoryKosten.ATTR_RASSE);
            Rasse rasse = Rasse.getRasse(rasseId);
            String kostenRasseString = rasseElement
                    .getAttributeValue(FactoryKosten.ATTR_KOSTEN);
            int kostenRasse = Integer.valueOf(kostenRasseString);
            
            String kostenNormalString = firstChild
                    .getFirstChildElement(FactoryKosten.TAG_NORMAL).getValue();
            int kostenNormal = Integer.valueOf(kostenNormalString);
            return new KostenRasse(kostenNormal,
                    rasse, kostenRasse);
        } else {
            // Any other first child counts as a fixed cost, and its whole text must be a bare
            // integer, e.g. 12 gives KostenFest(12); surrounding whitespace or non-digits make
            // parsing throw NumberFormatException.
            String kostenString = firstChild.getValue();
            int kosten = Integer.valueOf(kostenString);
            return new KostenFest(kosten);
        }
    }
}
