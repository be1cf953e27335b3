/*
 * Reads an element's UngeeigneteVorNachteile child into a list of unsuitable advantages or
 * disadvantages in document order. The text of each child is the VorNachteil id, and a missing
 * child gives an empty list.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteilAusser;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteilStandard;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryUngeeigneteVorNachteileIn
{
    public final List<UngeeigneterVorNachteil> erzeugen(IXMLElement pElement)
    {
        final List<UngeeigneterVorNachteil> ungeeignete;
        
        ungeeignete = new ArrayList<UngeeigneterVorNachteil>();
        
        final IXMLElement xmlUngeeignete = pElement.getFirstChildNamed("UngeeigneteVorNachteile");
        
        if(null != xmlUngeeignete)
        {
            for(IXMLElement child : (Vector<IXMLElement>)xmlUngeeignete.getChildren())
            {
                final String vornachteil = child.getContent();
                final String ausser = child.getAttribute("Ausser");
                
                final UngeeigneterVorNachteil eintrag;
                
                // An Ausser attribute names a second VorNachteil id and yields the Ausser variant
                // holding both lookups; for example, content A with Ausser="B" gives
                // UngeeigneterVorNachteilAusser(A, B). Without the attribute, the standard variant
                // holds only the lookup of the content.
                if(null != ausser)
                {
                    eintrag = new UngeeigneterVorNachteilAusser(
                            VorNachteil.getVorNachteil(vornachteil), VorNachteil.getVorNachteil(ausser));
                }
                else
                {
                    eintrag = new UngeeigneterVorNachteilStandard(VorNachteil.getVorNachteil(vornachteil));
                }
                
                ungeeignete.add(eintrag);
            }
        }
        
        return ungeeignete;
    }
}
