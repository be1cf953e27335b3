/*
 * Turns an element's Sonderfertigkeit attribute into a Sonderfertigkeit.
 * FactorySonderfertigkeitBoniIn, FactorySonderfertigkeitWertIn and
 * FactoryVerbilligteSonderfertigkeitenIn extend this class to share the protected final
 * ermitteleSonderfertigkeit.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;

import net.n3.nanoxml.IXMLElement;

public class FactorySonderfertigkeitIn
{
    /**
     * Three parametrised ids also read a Talent attribute, and any other id goes to the plain
     * lookup. Scharfschuetze and Waffenspezialisierung cast that talent to Kampftechnik, which
     * throws ClassCastException for any other kind of talent. A missing Sonderfertigkeit attribute
     * makes sfName null, and the first equals then throws NullPointerException.
     */
    protected final Sonderfertigkeit ermitteleSonderfertigkeit(IXMLElement pSF)
    {
        final Sonderfertigkeit sf;
        final String sfName = pSF.getAttribute("Sonderfertigkeit");
        
        // Probe ob es sich um eine parametrisierte SF handelt.
        if(sfName.equals("Sonderfertigkeit.Scharfschuetze"))
        {
            final Kampftechnik kt = (Kampftechnik)Talent.getTalent(pSF.getAttribute("Talent"));
            
            sf = Sonderfertigkeit.getScharfschuetze(kt);
        }
        else
        {
            if(sfName.equals("Sonderfertigkeit.Talentspezialisierung"))
            {
                final Talent talent = Talent.getTalent(pSF.getAttribute("Talent"));
                
                sf = Sonderfertigkeit.getTalentspezialisierung(talent);
            }
            else
            {
                if(sfName.equals("Sonderfertigkeit.Waffenspezialisierung"))
                {
                    final Kampftechnik kt = (Kampftechnik)Talent.getTalent(pSF.getAttribute("Talent"));
                    
                    sf = Sonderfertigkeit.getWaffenspezialisierung(kt);
                }
                else
                {
                    sf = Sonderfertigkeit.getSonderfertigkeit(sfName);
                }
            }
        }
        
        return sf;
    }
}
