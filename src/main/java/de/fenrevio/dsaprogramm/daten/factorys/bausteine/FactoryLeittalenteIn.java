/*
 * Collects the talents listed under an element's Leittalente child into a new list in document
 * order; without that child the list is empty.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryLeittalenteIn
{
    public final List<Talent> erzeugen(IXMLElement pElement)
    {
        final List<Talent> talente;
        
        talente = new ArrayList<Talent>();
        
        final IXMLElement leitTalente = pElement.getFirstChildNamed("Leittalente");
        
        if(null != leitTalente)
        {
            for(IXMLElement child : (Vector<IXMLElement>)leitTalente.getChildren())
            {
                // The text of each child is the talent id; tag names are not checked.
                talente.add(Talent.getTalent(child.getContent()));
            }
        }
        
        return talente;
    }
}
