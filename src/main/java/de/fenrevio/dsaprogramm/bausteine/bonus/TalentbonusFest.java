package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListe;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Fixed level bonuses on talents from a TalentListe. At least one bonus is expected, because the
 * description and getTalentboni read the first entry.
 */
public class TalentbonusFest implements Talentbonus
{
    /** gibt an, ob der Bonus ein Leittalent betrifft */
    private boolean leittalent;
    private final TalentListe talente;

    /** absteigend sortiert */
    private final List<Integer> stufenBoni;

    private TalentbonusTyp typ;

    public TalentbonusFest(final TalentListe talente, final List<Integer> stufenBoni)
    {
        this.talente = talente;
        this.stufenBoni = new ArrayList<Integer>(stufenBoni);
        // Sorting and then reversing gives descending order, e.g. [1, 3, 2] becomes [3, 2, 1].
        // get(0) is therefore always the highest bonus.
        Collections.sort(this.stufenBoni);
        Collections.reverse(this.stufenBoni);
        this.leittalent = false; // nur ueber Setter setzbar
        this.typ = TalentbonusTyp.FEST;
    }

    /**
     * Vergleicht diesen Talentbonus mit einem anderen nach dem Namen des
     * Talents
     */
    @Override
    public int compareTo(final Talentbonus so)
    {
        return Talent.NAME_COMPARATOR.compare(getTalent(), so.getTalent());
    }

    /**
     * Erzeugt eine Beschreibung dieses Talentbonus.
     * 
     * @return die Beschreibung des Talentbonus
     */
    private String getBeschreibung()
    {
        final StringBuilder beschreibung = new StringBuilder();

        beschreibung.append(this.talente.getBeschreibung());

        // The sign is always printed, e.g. 3 gives " +3" and -1 gives " -1".
        beschreibung.append(String.format(" %1$+d", this.stufenBoni.get(0)));

        final String einWeitere;
        final Talentgruppe talentgruppe = this.talente.getTalentgruppe();
        if (talentgruppe.equals(Talentgruppe.SPRACHEN)
                || talentgruppe.equals(Talentgruppe.SCHRIFTEN)) {
            einWeitere = I18n.i18n("TalentBonusFest.eineWeitere");
        } else {
            einWeitere = I18n.i18n("TalentBonusFest.einWeiteres");
        }

        final int anzahlBoni = this.stufenBoni.size();
        // Starts at 1 because the highest bonus was already appended. Every further bonus is
        // preceded by the "one more" text.
        for (int i = 1; i < anzahlBoni; ++i) {
            beschreibung.append(einWeitere);
            beschreibung.append(String.format(" %1$+d", this.stufenBoni.get(i)));
        }

        if (this.leittalent)
        {
            beschreibung.append(" ");
            beschreibung.append(I18n.i18n("TalentBonusFest.Leittalent"));
        }

        return beschreibung.toString();
    }

    /** @return alle Boni (absteigend sortiert) */
    public final List<Integer> getBoni()
    {
        return new ArrayList<Integer>(this.stufenBoni);
    }

    @Override
    public double getGpKosten()
    {
        double apKosten = 0;

        for (final int stufenBonus : this.stufenBoni) {

            for (final Talent talent : this.talente.getTalente()) {

                double apKostenFuerTalent = 0;

                // nicht-Basis-Talente kosten einmalig den Steigerungsfaktor extra
                if (0 < stufenBonus) {
                    if (!talent.istBasisTalent()) {
                        apKostenFuerTalent += talent.getSteigerungsfaktor();
                    }

                    // A positive bonus costs bonus × Steigerungsfaktor, plus one Steigerungsfaktor
                    // for non-basis talents, divided by 10 for GP. E.g. factor 2, bonus 3,
                    // non-basis gives (2 + 6) / 10 = 0.8 GP.
                    apKostenFuerTalent += (stufenBonus * talent.getSteigerungsfaktor());

                    // in GP umrechnen
                    apKostenFuerTalent /= 10d;
                } else// stufenBonus <= 0
                {
                    // A zero or negative bonus counts 0.5 GP per level whatever the talent, e.g.
                    // -2 gives -1 GP, and is not divided by 10.
                    apKostenFuerTalent += stufenBonus * 0.5d;
                }

                apKosten += apKostenFuerTalent;
            }
        }

        // The sum over all bonuses and all talents is averaged over the number of talents in the
        // list.
        return apKosten / this.talente.getTalente().size();
    }

    @Override
    public final Talent getTalent()
    {
        return this.talente.getTalente().get(0);
    }

    /**
     * Gibt die Talentboni dieses Bonus zurueck. Verwendet wird das erste der
     * per {@link #getTalente(Held)} ermittelten Talente mit dem hoechsten
     * Bonus.
     * 
     * @param held
     *            der betroffene Held
     * 
     * @return die generierten Talentboni
     */
    public List<TalentWert> getTalentboni(final Held held)
    {
        // Throws if no talent is left for the hero. Only the highest bonus is applied here, and
        // the other entries are not used.
        final Talent talent = getTalente(held).get(0);

        final int stufenBonus = this.stufenBoni.get(0);

        final TalentWert talentbonus = new TalentWert(talent, stufenBonus);
        final List<TalentWert> talentboni = new ArrayList<TalentWert>(1);
        talentboni.add(talentbonus);
        return talentboni;
    }

    /**
     * @param held
     *            der betroffene Held
     * 
     * @return die zu steigernden Talente
     */
    public final List<Talent> getTalente(final Held held)
    {
        // A new list is returned, so callers may modify it.
        return new ArrayList<Talent>(this.talente.getTalente(held));
    }

    /** @return the talentgruppe */
    @Override
    public final Talentgruppe getTalentgruppe()
    {
        return this.talente.getTalentgruppe();
    }

    public final TalentListe getTalentListe()
    {
        return this.talente;
    }

    @Override
    public final TalentbonusTyp getTyp()
    {
        return this.typ;
    }

    /**
     * @param held
     *            der betroffene Held
     * 
     * @return wahr, wenn der Talentbonus direkt anwendbar ist (also genau ein
     *         Talent betrifft).
     */
    public boolean istDirektAnwendbar(final Held held)
    {
        // Zero or several candidate talents both count as not directly applicable.
        return 1 == getTalente(held).size();
    }

    /** @return the leittalent */
    public final boolean istLeittalent()
    {
        return this.leittalent;
    }

    /**
     * @param leittalent
     *            the leittalent to set
     */
    public final void setLeittalent(final boolean leittalent)
    {
        this.leittalent = leittalent;
    }

    /** @param typ */
    public final void setTyp(final TalentbonusTyp typ)
    {
        this.typ = typ;
    }

    @Override
    public String toString()
    {
        return getBeschreibung();
    }

    @Override
    public IXMLElement toXml()
    {
        final IXMLElement xml = new XMLElement("Fest");
        xml.addChild(this.talente.toXml());

        for (final int stufenBonus : this.stufenBoni) {
            final IXMLElement xmlBonus = new XMLElement("Bonus");
            xmlBonus.setContent(String.valueOf(stufenBonus));
            xml.addChild(xmlBonus);
        }

        if (this.leittalent) {
            xml.setAttribute("Leittalent", "true");
        }

        // Only ENTDECKER writes a Typ attribute, and any other type is saved without one.
        if (this.typ.equals(TalentbonusTyp.ENTDECKER)) {
            xml.setAttribute("Typ", "Entdecker");
        }

        return xml;
    }
}
