/*
 * Offers a cost reduction on one terrain skill that the user picks. hatAuswahl returns true, which
 * tells callers to use getSonderfertigkeiten, because getSonderfertigkeit always throws. The
 * choices exclude terrain skills the hero already has or already has reduced.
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

public class VerbilligteSonderfertigkeitGelaendekunde implements VerbilligteSonderfertigkeit {
  public final static String BESCHREIBUNG = "VerbilligteSonderfertigkeitGelaendekunde";

  @Override
  public double getGpKosten() {
    // Every terrain skill is priced at the AP cost of DSCHUNGELKUNDIG divided by 250. For example,
    // 250 AP would give 1.0 GP.
    return Sonderfertigkeit.DSCHUNGELKUNDIG.getApKosten() / 250d;
  }

  /**
   * @throws UnsupportedOperationException immer, da mehrere Gelaendekunden
   * zur Auswahl stehen
   */
  @Override
  public final Sonderfertigkeit getSonderfertigkeit() {
    // Callers must check hatAuswahl first and, since it is true, use getSonderfertigkeiten.
    throw new UnsupportedOperationException(
            "Es stehen mehrere Gelaendekunden zur Auswahl");
  }

  @Override
  public final List<Sonderfertigkeit> getSonderfertigkeiten(
          final Held held) {
    final List<Sonderfertigkeit> sonderfertigkeiten = new ArrayList<>();

    for (final Sonderfertigkeit sonderfertigkeit :
            Sonderfertigkeit.getGelaendekunden()) {
      // A skill is offered only if it is neither reduced already nor owned, so the same terrain
      // skill cannot be reduced twice or bought after it is held.
      if (!held.hatVerbilligt(new SonderfertigkeitWert(sonderfertigkeit))) {
        if (!held.hat(sonderfertigkeit)) {
          sonderfertigkeiten.add(sonderfertigkeit);
        }
      }
    }

    return sonderfertigkeiten;}

  /** @return <code>true</code> */
  @Override
  public final boolean hatAuswahl() {
    return true;
  }

  @Override
  public final String toString() {
    return I18n.i18n(BESCHREIBUNG);}

  @Override
  public final IXMLElement toXml() {
    // A bare element is enough to write this reduction, since it has no configurable state.
    return new XMLElement("Gelaendekunde");
  }
}
