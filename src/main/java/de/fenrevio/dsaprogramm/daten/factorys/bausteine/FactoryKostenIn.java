/*
 * Builds the cost of a building block from the first child of its Kosten element. A KostenRasse
 * tag gives a race-dependent cost, and any other tag is read as a fixed integer. The Kosten child
 * must exist and have at least one child, otherwise the lookup throws.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.kosten.Kosten;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenFest;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenRasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import net.n3.nanoxml.IXMLElement;

public class FactoryKostenIn
{
    public final Kosten erzeugen(IXMLElement element)
    {
        final IXMLElement baustein;
        final Kosten kosten;

        baustein = (IXMLElement)element.getFirstChildNamed("Kosten").getChildren().get(0);

        // Example: a KostenRasse whose Rasse child names a race with Kosten="5", plus a Normal
        // child with text 10, yields KostenRasse(10, that race, 5).
        if(true == baustein.getName().equals("KostenRasse"))
        {
            final IXMLElement xmlRasse;
            final Rasse rasse;
            final int kostenRasse;
            final int kostenNormal;

            xmlRasse = baustein.getFirstChildNamed("Rasse");

            rasse = Datenspeicher.getInstanz().getRasse(xmlRasse.getAttribute("Rasse"));
            kostenRasse = Integer.valueOf(xmlRasse.getAttribute("Kosten"));

            kostenNormal = Integer.valueOf(baustein.getFirstChildNamed("Normal").getContent());

            kosten = new KostenRasse(kostenNormal, rasse, kostenRasse);
            
            return kosten;
        }

        final int kostenWert;
        
        // Text that is not a number makes Integer.valueOf throw NumberFormatException.
        kostenWert = Integer.valueOf(baustein.getContent());
        
        kosten = new KostenFest(kostenWert);

        return kosten;
    }
}
