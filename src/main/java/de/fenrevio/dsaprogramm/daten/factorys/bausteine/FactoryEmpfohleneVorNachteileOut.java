/*
 * Writes a Heldenbaustein's recommended disadvantages and advantages into an
 * EmpfohleneVorNachteile element with one VorNachteil child per entry, whose text is the entry's
 * id; FactoryEmpfohleneVorNachteileIn reads this tag back.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class FactoryEmpfohleneVorNachteileOut
{
    public static IXMLElement erzeugen(Heldenbaustein pElement)
    {
        final IXMLElement xmlEmpfohleneVorNachteile;
        
        final List<VorNachteil> nachteile;
        
        {
            final List<VorNachteil> nachteileNachteile;
            
            nachteileNachteile = pElement.getEmpfohleneNachteile();
            // The advantages are appended to the list object returned for the disadvantages, so
            // the output has the disadvantages first, then the advantages.
            nachteileNachteile.addAll(pElement.getEmpfohleneVorteile());
            
            nachteile = nachteileNachteile;
        }

        // With no entries the method returns null instead of an empty element, so callers must
        // check for null before adding the result.
        if(0 == nachteile.size())
        {
            return null;
        }
        
        xmlEmpfohleneVorNachteile = new XMLElement("EmpfohleneVorNachteile");
        
        for(final VorNachteil nachteil : nachteile)
        {
            final XMLElement eintrag;
            
            eintrag = new XMLElement("VorNachteil");
            eintrag.setContent(nachteil.getId());
            
            xmlEmpfohleneVorNachteile.addChild(eintrag);
        }
        
        return xmlEmpfohleneVorNachteile;
    }
}
