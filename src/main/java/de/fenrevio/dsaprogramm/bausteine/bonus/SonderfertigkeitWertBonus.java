package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Pairs a special-skill value with an optional variant id, where null means no variant.
 */
public class SonderfertigkeitWertBonus
{
    private final String variantenId;
    private final SonderfertigkeitWert wert;

    public SonderfertigkeitWertBonus(final SonderfertigkeitWert wert, final String varianteId)
    {
        this.wert = wert;
        this.variantenId = varianteId;
    }

    public final boolean enthaelt(final Sonderfertigkeit sonderfertigkeit)
    {
        // Only the special skill is compared, so the value and the variant id play no part in the
        // match.
        return this.wert.getSonderfertigkeit().equals(sonderfertigkeit);
    }

    public final boolean hatVariantenId()
    {
        return null != this.variantenId;
    }

    public final String getVariantenId()
    {
        return this.variantenId;
    }

    public final SonderfertigkeitWert getWert()
    {
        // Returns a clone rather than the stored instance, so each caller gets its own object.
        return this.wert.clone();
    }

    @Override
    public final String toString()
    {
        return this.wert.toString();
    }

    public final IXMLElement toXml()
    {
        final IXMLElement xml = new XMLElement("Wert");
        final Sonderfertigkeit sonderfertigkeit = this.wert.getSonderfertigkeit();

        // The special skill is always written. Talent and Variante are added only when the skill
        // has a talent or a variant id is set.
        xml.setAttribute("Sonderfertigkeit", sonderfertigkeit.getId());

        final Talent talent = sonderfertigkeit.getTalent();
        if (null != talent) {
            xml.setAttribute("Talent", talent.getId());
        }
        if (null != this.variantenId) {
            xml.setAttribute("Variante", this.variantenId);
        }

        return xml;
    }
}
