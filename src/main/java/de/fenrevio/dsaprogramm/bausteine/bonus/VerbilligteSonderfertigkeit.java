package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;

import java.util.List;

import net.n3.nanoxml.IXMLElement;

/**
 * Eine verbilligte Sonderfertigkeit, entweder fest vorgegeben
 * ({@link #getSonderfertigkeit()}) oder aus einer Auswahl
 * ({@link #getSonderfertigkeiten(Held)}).
 */
public interface VerbilligteSonderfertigkeit {
  /**
   * Verbilligung einer der Gelaendekunden
   */
  VerbilligteSonderfertigkeit GELAENDEKUNDE =
          new VerbilligteSonderfertigkeitGelaendekunde();
  /**
   * Both implementations divide the AP cost by 250, so 500 AP give 2 GP.
   */
  double getGpKosten();

  /**
   * @return the sonderfertigkeit, falls keine Auswahl besteht
   */
  Sonderfertigkeit getSonderfertigkeit();

  /**
   * @param held der aktuelle Held
   * @return Liste der selektierbaren Sonderfertigkeiten beim Bonus
   */
  List<Sonderfertigkeit> getSonderfertigkeiten(Held held);

  /**
   * @return true, falls der Benutzer eine Sonderfertigkeit auswählen muss
   */
  boolean hatAuswahl();

  /**
   * The element name, Gelaendekunde or Sonderfertigkeit, marks which implementation was saved.
   */
  IXMLElement toXml();
}
