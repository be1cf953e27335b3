package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.bonus.TalentBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentBonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentBonusFestAlteSprache;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentBonusFrei;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentBonusTyp;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListe;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListeFest;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

/**
 * Erzeugt Boni auf Talente.
 */
public class FactoryTalentBoni {
    /** Name des Tags, welches Talent-Boni enthaelt. */
    private static final String TAG_TALENT_BONI = "TalentBoni";

    /** Name des Tags, welches feste Talent-Boni enthaelt. */
    private static final String TAG_FEST = "Fest";
    /** Name des Tags, welches einen freien Talent-Bonus enthaelt. */
    private static final String TAG_FREI = "Frei";
    /**
     * Name des Tags, welches einen Talent-Bonus, der nur fuer bestimmte alte Sprachen gilt,
     * enthaelt.
     */
    private static final String TAG_ALTE_SPRACHE = "AlteSpracheBosparanoUrTulamidya";

    /** Name des Tags, welches Talentlisten fuer feste Talent-Boni enthaelt. */
    private static final String TAG_TALENTLISTE = "TalentListe";

    /** Name des Tags, welches zu einer Talentliste gehoert. */
    private static final String TAG_FREMDSPRACHEN = "Fremdsprachen";
    /** Name des Tags, welches zu einer Talentliste gehoert. */
    private static final String TAG_MUTTERSPRACHE = "Muttersprache";
    /** Name des Tags, welches zu einer Talentliste gehoert. */
    private static final String TAG_NICHT_MUTTERSPRACHE = "NichtMuttersprache";
    /** Name des Tags, welches zu einer Talentliste gehoert. */
    private static final String TAG_SCHRIFTEN_MUTTERSPRACHE = "SchriftenMuttersprache";


    /**
     * XML-Items, die zum Beschreiben eines Talent-Bonus allgemein benutzt werden.
     */

    /** Name des Tags, welches eigentlich zu einem Talent gehoert. */
    private static final String TAG_TALENT = "Talent";

    /**
     * Name eines Attributs, das den Talent-Bonus angibt und in mehreren verschiedenen
     * XML-Elementen vorkommt.
     */
    private static final String TAG_BONUS = "Bonus";
    /**
     * Name eines Attributs, welches bei bestimmten festen Talent-Boni den Typ angibt.
     */
    private static final String ATTR_TYP = "Typ";
    /**
     * Name eines Attributs, welches bei festen Talent-Boni angibt, ob die Boni Leittalente sind.
     */
    private static final String ATTR_LEITTALENT = "Leittalent";

    /**
     * Erzeugt die Talent-Boni aus dem passenden XML-Element.
     *
     * @param wurzelElement
     *            Das Wurzelelement, aus dem das XML-Element herausgesucht werden sollte.
     * @return Die passenden Talent-Boni. Sie sind nie <code>null</code>.
     */
    public final List<TalentBonus> erzeugen(final Element wurzelElement) {
        final List<TalentBonus> boni = new ArrayList<>();
        final Element talenteElement = wurzelElement.getFirstChildElement(TAG_TALENT_BONI);
        if (talenteElement != null) {

            // The result is grouped by kind, not kept in document order: first all Fest children,
            // then all Frei, then all AlteSpracheBosparanoUrTulamidya. Children with any other tag
            // name are silently ignored.
            final Elements festeTalentBoni = talenteElement.getChildElements(TAG_FEST);
            for (final Element bonus : festeTalentBoni) {
                final TalentBonusFest boniFest = this.erzeugeBonusFest(bonus);
                boni.add(boniFest);
            }
            final Elements freieTalentBoni = talenteElement.getChildElements(TAG_FREI);
            for (final Element bonus : freieTalentBoni) {
                final TalentBonusFrei boniFrei = this.erzeugeBonusFrei(bonus);
                boni.add(boniFrei);
            }
            final Elements alteSprache = talenteElement.getChildElements(TAG_ALTE_SPRACHE);
            for (final Element bonus : alteSprache) {
                final TalentBonusFestAlteSprache boniAlteSprache = this
                        .erzeugeBonusAlteSprache(bonus);
                boni.add(boniAlteSprache);
            }
            return boni;
        } else {
            return boni;
        }
    }

    /**
     * Erzeugt einen Talent-Bonus, der fuer bestimme alte Sprachen gelten kann.
     *
     * @param bonusElement
     *            Das XML-Element, aus dem der Bonus entnommen werden soll.
     * @return Der passende Bonus. Er ist nie <code>null</code>.
     */
    private TalentBonusFestAlteSprache
            erzeugeBonusAlteSprache(final Element bonusElement) {
        // Each child contributes one integer, whatever its name. The capacity of 2 is only a
        // sizing hint, so more children are accepted. An empty or non-numeric value throws
        // NumberFormatException.
        final List<Integer> boni = new ArrayList<>(2);
        for (final Element element : bonusElement.getChildElements()) {
            boni.add(Integer.valueOf(element.getValue()));
        }
        return new TalentBonusFestAlteSprache(boni);
    }

    /**
     * Erzeugt einen festen Talent-Bonus.
     *
     * @param bonusElement
     *            Das XML-Element, welches den Bonus beserhreibt.
     * @return Der passende Bonus. Er ist nie <code>null</code>.
     */
    private TalentBonusFest erzeugeBonusFest(final Element bonusElement) {
        // Talentliste
        final Element talentListeElt = bonusElement.getFirstChildElement(TAG_TALENTLISTE);
        // A TalentListe child is required here. Without it the lookup yields null and building the
        // list fails.
        final TalentListe talentListe = this.erzeugeTalentListe(talentListeElt);

        // Boni
        final List<Integer> boni = new ArrayList<>();
        // Only children named Bonus are read, in document order. With none, the bonus gets an
        // empty list.
        for (final Element bonus : bonusElement.getChildElements(TAG_BONUS)) {
            boni.add(Integer.valueOf(bonus.getValue()));
        }

        final TalentBonusFest bonus = new TalentBonusFest(talentListe, boni);

        // andere Attribute
        if (bonusElement.getAttribute(ATTR_TYP) != null) {
            bonus.setTyp(TalentBonusTyp.ENTDECKER);
        }
        if (bonusElement.getAttribute(ATTR_LEITTALENT) != null) {
            bonus.setLeittalent(true);
        }

        return bonus;
    }

    /**
     * Erzeugt einen freien Talent-Bonus.
     *
     * @param bonusElement
     *            Das XML-Element, welches den Bonus beserhreibt.
     * @return Der passende Bonus. Er ist nie <code>null</code>.
     *
     */
    private TalentBonusFrei erzeugeBonusFrei(final Element bonusElement) {
        // Every child element is taken as a talent id, whatever its tag. getChildCount also counts
        // text nodes, so the capacity is only a hint.
        final List<Talent> talente = new ArrayList<>(bonusElement.getChildCount());
        for (final Element talent : bonusElement.getChildElements()) {
            talente.add(Talent.getTalent(talent.getValue()));
        }
        // Bonus is an attribute here, while in erzeugeBonusFest the same name is a child element.
        // It is mandatory: if it is missing, Integer.valueOf(null) throws NumberFormatException.
        final String bonusString = bonusElement.getAttributeValue(TAG_BONUS);
        final int bonus = Integer.valueOf(bonusString);

        return new TalentBonusFrei(bonus, talente);
    }

    /**
     * Erzeugt die Talent-Liste.
     *
     * @param talentListeElement
     *            Das XML-Element, welches die Talentliste beschreibt.
     * @return Die passende Talentliste. Sie ist nie <code>null</code>.
     */
    private TalentListe erzeugeTalentListe(
            final Element talentListeElement) {
        final Elements liste = talentListeElement.getChildElements();

        final TalentListe talentListe;

        // Only the first child's tag decides the kind of list, and an empty TalentListe fails at
        // get(0). For Talent, all children are read as talent ids even if their tags differ. For
        // the predefined lists, any further children are ignored.
        final String kindName = liste.get(0).getLocalName();
        if (kindName.equals(TAG_TALENT)) {
            final List<Talent> talente = new ArrayList<>(liste.size());
            for (final Element talentElement : liste) {
                String id = talentElement.getValue();
                Talent talent = Talent.getTalent(id);
                talente.add(talent);
            }
            talentListe = new TalentListeFest(talente);
        } else if (kindName.equals(TAG_FREMDSPRACHEN)) {
            talentListe = TalentListe.FREMDSPRACHEN;
        } else if (kindName.equals(TAG_MUTTERSPRACHE)) {
            talentListe = TalentListe.MUTTERSPRACHE;
        } else if (kindName.equals(TAG_NICHT_MUTTERSPRACHE)) {
            talentListe = TalentListe.NICHT_MUTTERSPRACHE;
        } else if (kindName.equals(TAG_SCHRIFTEN_MUTTERSPRACHE)) {
            talentListe = TalentListe.SCHRIFTEN_MUTTERSPRACHE;
        } else {
            // An unknown first tag aborts the whole root element rather than skipping this bonus.
            throw new IllegalArgumentException(
                    "Es existiert keine Talent-Liste vom Typ " + kindName);
        }

        return talentListe;
    }

}
