/*
 * Reads an element's SonderfertigkeitBoni child into a list of special-ability bonuses in document
 * order. Each child is handled by erzeugeBonus. A Werte tag becomes a standard bonus built from
 * its value children: their special abilities come from the inherited ermitteleSonderfertigkeit,
 * and their variants are resolved by ermitteleVariante. A Gelaendekunde tag maps to a shared
 * constant. Any other tag raises an exception that aborts the whole list.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonusStandard;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitWertBonus;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactorySonderfertigkeitBoniIn extends FactorySonderfertigkeitIn
{
    /**
     * Resolves the Variante attribute. A Kulturkunde. prefix looks up a Kulturkunde and a
     * Repraesentation. prefix looks up a Repraesentation, both using the full string. Any other
     * value stays a plain String, and a missing attribute gives null.
     */
    private Object ermitteleVariante(IXMLElement pWert)
    {
        final String varianteName;
        final Object variante;
        
        varianteName = pWert.getAttribute("Variante");
        
        if(null == varianteName)
        {
            return null;
        }
        
        if(varianteName.startsWith("Kulturkunde."))
        {
            variante = Kulturkunde.getKulturkunde(varianteName);
        }
        else
        {
            if(varianteName.startsWith("Repraesentation."))
            {
                variante = Repraesentation.getRepraesentation(varianteName);
            }
            else
            {
                variante = varianteName;
            }
        }
        
        return variante;
    }
    
    /**
     * Only Werte and Gelaendekunde are known tags; for every other tag name, the nested else falls
     * through to the throw.
     */
    private SonderfertigkeitBonus erzeugeBonus(IXMLElement pBonus)
    {
        final String name = pBonus.getName();
        
        if(name.equals("Werte"))
        {
            final Vector<IXMLElement> xmlWerte = pBonus.getChildren();
            final List<SonderfertigkeitWertBonus> werte = new ArrayList<SonderfertigkeitWertBonus>(xmlWerte.size());
            
            final String varianteAenderbarName = pBonus.getAttribute("VarianteAenderbar");
            final boolean varianteAenderbar;
            
            if(null == varianteAenderbarName)
            {
                varianteAenderbar = false;
            }
            else
            {
                // Boolean.valueOf gives true only for "true", ignoring case, so any other text
                // such as "yes" means false.
                varianteAenderbar = Boolean.valueOf(varianteAenderbarName);
            }
            
            final String beschreibung = pBonus.getAttribute("Beschreibung");
            
            for(IXMLElement element : xmlWerte)
            {
                final Sonderfertigkeit sf = ermitteleSonderfertigkeit(element);
                final Object variante = ermitteleVariante(element);
                final SonderfertigkeitWert sfWert;
                
                // Without a variant, the single-argument constructor is used and the
                // VarianteAenderbar flag is not passed for this value.
                if(null != variante)
                {
                    sfWert = new SonderfertigkeitWert(sf, variante, varianteAenderbar);
                }
                else
                {
                    sfWert = new SonderfertigkeitWert(sf);
                }
                
                // The bonus gets the raw attribute string, not the resolved object, and gets null
                // when the attribute is absent.
                werte.add(new SonderfertigkeitWertBonus(sfWert, element.getAttribute("Variante")));
            }
            
            return new SonderfertigkeitBonusStandard(beschreibung, varianteAenderbar, werte);
        }
        else
        {
            if(name.equals("Gelaendekunde"))
            {
                return SonderfertigkeitBonus.GELAENDEKUNDE;
            }
        }
        
        throw new IllegalArgumentException(String.format("Der Sonderfertigkeit-Bonus Typ %1$s ist unbekannt.", name));
    }
    
    public final List<SonderfertigkeitBonus> erzeugen(IXMLElement pElement)
    {
        final List<SonderfertigkeitBonus> boni;
        
        boni = new ArrayList<SonderfertigkeitBonus>();
        
        final IXMLElement sfBoni = pElement.getFirstChildNamed("SonderfertigkeitBoni");
        
        if(null != sfBoni)
        {
            for(IXMLElement element : (Vector<IXMLElement>)sfBoni.getChildren())
            {
                boni.add(erzeugeBonus(element));
            }
        }
        
        return boni;
    }
}
