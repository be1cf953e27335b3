/*
 * Turns the EmpfohleneVorNachteile child of an element into a list of VorNachteil objects in
 * document order; without that child the list is empty.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryEmpfohleneVorNachteileIn
{
    public final List<VorNachteil> erzeugen(IXMLElement pElement)
    {
        final List<VorNachteil> nachteile;
        
        nachteile = new ArrayList<VorNachteil>();
        
        final IXMLElement vornachteile = pElement.getFirstChildNamed("EmpfohleneVorNachteile");
        
        if(null != vornachteile)
        {
            // Child tag names are not checked; the text of each child is the id that gets looked
            // up.
            for(IXMLElement child : (Vector<IXMLElement>)vornachteile.getChildren())
            {
                nachteile.add(VorNachteil.getVorNachteil(child.getContent()));
            }
        }
        
        return nachteile;
    }
}
