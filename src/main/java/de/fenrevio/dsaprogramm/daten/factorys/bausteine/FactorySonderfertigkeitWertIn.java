/*
 * Reads the lead special abilities listed under an element's Leitsonderfertigkeiten child into
 * SonderfertigkeitWertBonus entries in document order. Each child goes through the inherited
 * ermitteleSonderfertigkeit. A missing child gives an empty list.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitWertBonus;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactorySonderfertigkeitWertIn extends FactorySonderfertigkeitIn
{
    public final List<SonderfertigkeitWertBonus> erzeugen(IXMLElement pElement)
    {
        final List<SonderfertigkeitWertBonus> werte;
        
        werte = new ArrayList<SonderfertigkeitWertBonus>();
        
        final IXMLElement leitsf = pElement.getFirstChildNamed("Leitsonderfertigkeiten");
        
        if(null != leitsf)
        {
            for(IXMLElement child : (Vector<IXMLElement>)leitsf.getChildren())
            {
                final Sonderfertigkeit sonderfertigkeit = ermitteleSonderfertigkeit(child);         
                // Unlike FactorySonderfertigkeitBoniIn, this keeps the variant as the raw string,
                // with no Kulturkunde or Repraesentation lookup.
                final String name = child.getAttribute("Variante");
                final SonderfertigkeitWert sfWert;
                
                if(null != name)
                {
                    sfWert = new SonderfertigkeitWert(sonderfertigkeit, name);
                }
                else
                {
                    sfWert = new SonderfertigkeitWert(sonderfertigkeit);
                }
                
                // The bonus receives the same string, which is null when the child has no Variante
                // attribute.
                werte.add(new SonderfertigkeitWertBonus(sfWert, name));
            }
        }
        
        return werte;
    }
}
