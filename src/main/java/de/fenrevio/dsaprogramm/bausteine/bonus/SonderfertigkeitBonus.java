package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.List;

import net.n3.nanoxml.IXMLElement;

/**
 * Bonus auf Sonderfertigkeiten, aus denen der Benutzer auswaehlen kann.
 * {@link #getWerte(Held)} liefert daher ein berechnetes Ergebnis.
 */
public interface SonderfertigkeitBonus
{
    /**
     * Bonus auf eine der Gelaendekunden.
     */
    SonderfertigkeitBonus GELAENDEKUNDE = new SonderfertigkeitBonusGelaendekunde();

    /**
     * Prueft, ob die uebergebene Sonderfertigkeit von diesem Bonus beruehrt
     * wird.
     * 
     * @param sonderfertigkeit
     *            die zu pruefende Sonderfertigkeit
     * 
     * @return true, falls die Sonderfertigkeit in diesem Bonus enthalten ist
     */
    boolean enthaelt(Sonderfertigkeit sonderfertigkeit);

    /** @return the GpKosten */
    double getGpKosten();

    /**
     * @param held
     *            der aktuelle Held
     * 
     * @return die Liste der auswaehlbaren Sonderfertigkeiten zu diesem Bonus
     */
    List<SonderfertigkeitWert> getWerte(Held held);

    /**
     * The element name tells the kinds apart: Gelaendekunde for the choice among terrain skills,
     * Werte for a fixed list with optional Beschreibung and VarianteAenderbar attributes.
     */
    IXMLElement toXml();
}
