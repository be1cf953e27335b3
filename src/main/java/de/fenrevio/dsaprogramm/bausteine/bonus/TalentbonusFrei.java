/*
 * A single bonus value that applies to one talent picked from a list. The list is kept in
 * constructor order for getTalent, getTalentgruppe and toXml, while toString shows it sorted by
 * name.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class TalentbonusFrei implements Talentbonus
{
    private final int stufenBonus;
    private final List<Talent> talente;

    public TalentbonusFrei(final int stufenBonus, final List<Talent> talente)
    {
        this.stufenBonus = stufenBonus;
        this.talente = new ArrayList<Talent>(talente);
    }

    /**
     * Only the first talent of each bonus is compared.
     */
    @Override
    public int compareTo(final Talentbonus so)
    {
        // Vergleich nach dem Namen des Talents
        return Talent.NAME_COMPARATOR.compare(getTalent(), so.getTalent());
    }

    /**
     * For each talent, the cost is stufenBonus times the raise factor, plus the factor once more
     * for non-basis talents. The total is divided by 10 and averaged over the list. For example,
     * bonus 2 on a basis talent with factor 2 (4) and a non-basis talent with factor 3 (3 + 6 = 9)
     * gives 13 / 10 / 2 = 0.65. A negative bonus is multiplied in the same way.
     */
    @Override
    public double getGpKosten()
    {
        double apKosten = 0;

        for (final Talent talent : this.talente) {
            // nicht-Basis-Talente kosten einmalig den Steigerungsfaktor extra
            if (!talent.istBasisTalent())
            {
                apKosten += talent.getSteigerungsfaktor();
            }

            apKosten += (this.stufenBonus * talent.getSteigerungsfaktor());
        }

        // in GP umrechnen
        apKosten /= 10d;

        // An empty list gives 0.0 / 0, which is NaN.
        return apKosten / this.talente.size();
    }

    /** @return the stufenBonus */
    public final int getStufenBonus()
    {
        return this.stufenBonus;
    }

    @Override
    public final Talent getTalent()
    {
        // Throws on an empty list. The first talent stays the one first given to the constructor.
        return this.talente.get(0);
    }

    /** @return the talente */
    public final List<Talent> getTalente()
    {
        // Returns a copy, so callers cannot change the stored talents.
        return new ArrayList<Talent>(this.talente);
    }

    /**
     * Talentgruppe des ersten Talents
     */
    @Override
    public final Talentgruppe getTalentgruppe()
    {
        // Only the first talent decides the group, even if the list mixes groups, and this throws
        // on an empty list.
        return this.talente.get(0).getTalentgruppe();
    }

    @Override
    public final TalentbonusTyp getTyp()
    {
        return TalentbonusTyp.FREI;
    }

    @Override
    public final String toString()
    {
        // Sorts a copy by name for display; the stored list keeps its order.
        final List<Talent> sortiert = new ArrayList<Talent>(this.talente);
        Collections.sort(sortiert, Talent.NAME_COMPARATOR);

        // The bonus value goes into the first slot of the localized pattern and the sorted talent
        // enumeration into the second.
        return String.format(I18n.i18n("TalentBonusFrei"), this.stufenBonus,
                Strings.erzeugeAufzaehlungMitUndOder(sortiert));
    }

    @Override
    public final IXMLElement toXml()
    {
        final IXMLElement xml = new XMLElement("Frei");
        // The bonus is written as an attribute, and each talent id as a child element in the
        // stored order.
        xml.setAttribute("Bonus", String.valueOf(this.stufenBonus));

        for (final Talent talent : this.talente) {
            final IXMLElement xmlTalent = new XMLElement("Talent");
            xmlTalent.setContent(talent.getId());
            xml.addChild(xmlTalent);
        }

        return xml;
    }
}
