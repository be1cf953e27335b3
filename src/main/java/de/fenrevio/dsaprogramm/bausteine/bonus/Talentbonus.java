package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import net.n3.nanoxml.IXMLElement;

/**
 * Ueber einen Talentbonus erhaelt der Held auf eines oder mehrere Talente
 * Boni
 * 
 */
public interface Talentbonus extends Comparable<Talentbonus>
{

    double getGpKosten();

    /**
     * The shown implementations return their first talent, and compareTo orders bonuses by this
     * talent's name.
     */
    Talent getTalent();

    /**
     * @return the talentgruppe
     */
    Talentgruppe getTalentgruppe();

    /** @return the typ */
    TalentbonusTyp getTyp();

    IXMLElement toXml();

}
