/*
 * Offers a bonus on one of the terrain skills (Gelaendekunden) that the user picks. getWerte
 * builds the choices from the hero's current state, and getGpKosten prices the choice at a fixed
 * rate whichever terrain skill is taken. A single shared instance is the GELAENDEKUNDE constant of
 * SonderfertigkeitBonus.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class SonderfertigkeitBonusGelaendekunde implements SonderfertigkeitBonus
{
    public final static String BESCHREIBUNG = "SonderfertigkeitBonusGelaendekunde";

    @Override
    public final boolean enthaelt(final Sonderfertigkeit sonderfertigkeit)
    {
        return sonderfertigkeit.istGelaendekunde();
    }

    @Override
    public final double getGpKosten()
    {
        // Uses the AP cost of DSCHUNGELKUNDIG divided by 100 as the price for every terrain skill,
        // because the choice is not yet known when the cost is asked for.
        return Sonderfertigkeit.DSCHUNGELKUNDIG.getApKosten() / 100;
    }

    @Override
    public final List<SonderfertigkeitWert> getWerte(final Held held)
    {
        final List<SonderfertigkeitWert> werte = new ArrayList<SonderfertigkeitWert>();

        // Skills the hero already has are skipped, so the list is empty once the hero owns every
        // terrain skill.
        for (final Sonderfertigkeit sonderfertigkeit : Sonderfertigkeit.getGelaendekunden()) {
            if (!held.hat(sonderfertigkeit)) {
                werte.add(new SonderfertigkeitWert(sonderfertigkeit));
            }
        }

        return werte;
    }

    @Override
    public final String toString()
    {
        return I18n.i18n(BESCHREIBUNG);
    }

    @Override
    public final IXMLElement toXml()
    {
        // A bare element is enough to write this bonus, since it has no configurable state.
        return new XMLElement("Gelaendekunde");
    }
}
