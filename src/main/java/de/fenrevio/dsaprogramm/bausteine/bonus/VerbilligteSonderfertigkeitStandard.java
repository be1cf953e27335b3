package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Reduces the cost of one fixed special skill, set in the constructor. hatAuswahl returns false,
 * so callers read the skill through getSonderfertigkeit, and getSonderfertigkeiten always throws.
 */
public class VerbilligteSonderfertigkeitStandard implements VerbilligteSonderfertigkeit {
  private final Sonderfertigkeit sonderfertigkeit;

  public VerbilligteSonderfertigkeitStandard(
          final Sonderfertigkeit sonderfertigkeit) {
    this.sonderfertigkeit = sonderfertigkeit;
  }

  @Override
  public double getGpKosten() {
    // Uses the same rate of AP cost divided by 250 as the terrain-skill variant. For example, 500
    // AP gives 2.0 GP.
    return this.sonderfertigkeit.getApKosten() / 250.0;
  }

  @Override
  public final Sonderfertigkeit getSonderfertigkeit() {
    return sonderfertigkeit;
  }

  /**
   * @throws UnsupportedOperationException immer, da nur eine Sonderfertigkeit
   * verbilligt wird
   */
  @Override
  public final List<Sonderfertigkeit> getSonderfertigkeiten(
          final Held held) {
    // The message names the fixed skill, so the misuse can be traced to this reduction.
    throw new UnsupportedOperationException(String.format(
                    "Es stehen nicht mehrere Sonderfertigkeiten zur Auswahl. "
                    + "Es wird nur die Sonderfertigkeit %1$s verbilligt",
                    this.sonderfertigkeit.getName()));}

  /** @return <code>false</code> */
  @Override
  public final boolean hatAuswahl() {
    return false;
  }

  @Override
  public final String toString() {
    return this.sonderfertigkeit.getName();
  }

  @Override
  public final IXMLElement toXml() {
    final IXMLElement xml = new XMLElement("Sonderfertigkeit");
    xml.setAttribute("Sonderfertigkeit", this.sonderfertigkeit.getId());

    // A Talent attribute is added only for skills tied to a talent. The Sonderfertigkeit id alone
    // identifies every other skill.
    if (sonderfertigkeit.hatTalent()) {
      final Talent talent = sonderfertigkeit.getTalent();
      xml.setAttribute("Talent", talent.getId());
    }

    return xml;
  }
}
