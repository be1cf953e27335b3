/*
 * Reads an element's VerbilligteSonderfertigkeiten child into a list of cheaper special abilities
 * in document order, handing each child to erzeugeVerbilligte. A missing child gives an empty
 * list, and an unknown tag aborts the whole read.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeitStandard;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryVerbilligteSonderfertigkeitenIn extends FactorySonderfertigkeitIn
{
    public final List<VerbilligteSonderfertigkeit> erzeugen(IXMLElement pElement)
    {
        final List<VerbilligteSonderfertigkeit> boni;
        
        boni = new ArrayList<VerbilligteSonderfertigkeit>();
        
        final IXMLElement xmlBoni = pElement.getFirstChildNamed("VerbilligteSonderfertigkeiten");
        
        if(null != xmlBoni)
        {
            for(IXMLElement xmlBonus : (Vector<IXMLElement>)xmlBoni.getChildren())
            {
                boni.add(erzeugeVerbilligte(xmlBonus));
            }
        }
        
        return boni;
    }
    
    /**
     * A Sonderfertigkeit tag is resolved from its own attributes by the inherited
     * ermitteleSonderfertigkeit, so parametrised abilities also need a Talent attribute here. A
     * Gelaendekunde tag returns the shared constant. Any other tag name falls through the nested
     * else to the IllegalArgumentException.
     */
    private VerbilligteSonderfertigkeit erzeugeVerbilligte(IXMLElement pElement)
    {
        final String name = pElement.getName();
        
        if(name.equals("Sonderfertigkeit"))
        {
            final Sonderfertigkeit sf = ermitteleSonderfertigkeit(pElement);
            
            return new VerbilligteSonderfertigkeitStandard(sf);
        }
        else
        {
            if(name.equals("Gelaendekunde"))
            {
                return VerbilligteSonderfertigkeit.GELAENDEKUNDE;
            }
        }
        
        throw new IllegalArgumentException(String.format("Das Tag %1$s fuer eine verbilligte Sonderfertigkeit ist unbekannt.", name));
    }
}
