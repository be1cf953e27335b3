/*
 * Gives bonuses on both old languages, Bosparano and Ur-Tulamidya, splitting the two values by the
 * hero's mother tongue. The parent keeps both talents and the sorted bonus list, which getGpKosten
 * and getBoni use. getTalentboni and istDirektAnwendbar are overridden to apply both bonuses at
 * once. Callers should check istDirektAnwendbar before calling getTalentboni, because
 * getTalentboni throws exactly when that check is false.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListeFest;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Alte Sprache Bosparano / Ur-Tulamidya: der hoehere Bonus gilt fuer die zur
 * Muttersprache (Garethi bzw. Tulamidya) passende alte Sprache, der niedrigere
 * fuer die andere
 * 
 */
public class TalentbonusFestAlteSprache extends TalentbonusFest
{
    /** der hoehere der beiden Boni */
    private final int hoehererBonus;

    /** der niedrigere der beiden Boni */
    private final int niedrigererBonus;

    /**
     * The list needs at least two values, or get(1) throws. Only the first two are used for the
     * split. For example, [1, 3] gives hoehererBonus 3 and niedrigererBonus 1, and equal values
     * set both fields to the same number.
     */
    public TalentbonusFestAlteSprache(final List<Integer> boni)
    {
        super(new TalentListeFest(Arrays.asList(Talent.BOSPARANO, Talent.UR_TULAMIDYA)), boni);

        final int boni0 = boni.get(0);
        final int boni1 = boni.get(1);
        if (boni0 < boni1) {
            this.hoehererBonus = boni1;
            this.niedrigererBonus = boni0;
        } else {
            this.hoehererBonus = boni0;
            this.niedrigererBonus = boni1;
        }
    }

    @Override
    public List<TalentWert> getTalentboni(final Held held)
    {
        final List<TalentWert> talentboni = new ArrayList<TalentWert>(2);

        // Garethi is checked first, so a hero with both mother tongues gets the higher bonus on
        // Bosparano.
        if (held.hatMuttersprache(Talent.GARETHI)) {

            final TalentWert bosparano = new TalentWert(Talent.BOSPARANO, this.hoehererBonus);
            final TalentWert urTulamidya = new TalentWert(Talent.UR_TULAMIDYA,
                    this.niedrigererBonus);

            talentboni.add(bosparano);
            talentboni.add(urTulamidya);

        } else if (held.hatMuttersprache(Talent.TULAMIDYA)) {
            final TalentWert bosparano = new TalentWert(Talent.BOSPARANO, this.niedrigererBonus);
            final TalentWert urTulamidya = new TalentWert(Talent.UR_TULAMIDYA, this.hoehererBonus);

            talentboni.add(bosparano);
            talentboni.add(urTulamidya);
        }

        else {
            // Reached exactly when istDirektAnwendbar returns false.
            throw new IllegalArgumentException(
                    "Der Held hat weder Garethi noch Tulamidya als Muttersprache.");
        }

        return talentboni;
    }

    /** @return <code>true</code>, falls der Held Garethi oder Tulamidya als Muttersprache hat */
    @Override
    public boolean istDirektAnwendbar(final Held held)
    {
        return held.hatMuttersprache(Talent.GARETHI) || held.hatMuttersprache(Talent.TULAMIDYA);
    }

    @Override
    public String toString()
    {
        // The localized pattern receives the higher bonus first, then the lower one.
        return String.format(I18n.i18n("TalentBonusFestAlteSprache"), this.hoehererBonus,
                this.niedrigererBonus);
    }

    @Override
    public IXMLElement toXml()
    {
        // The talent list is not written, because this element name already fixes both talents.
        // The bonuses come from getBoni in descending order.
        final IXMLElement xml = new XMLElement("AlteSpracheBosparanoUrTulamidya");

        for (final int stufenBonus : getBoni()) {
            final IXMLElement xmlBonus = new XMLElement("Bonus");
            xmlBonus.setContent(String.valueOf(stufenBonus));
            xml.addChild(xmlBonus);
        }

        return xml;
    }
}
