/*
 * Keeps the registry of races: getRasse returns one instance per id, created and cached on first
 * request. laden inserts every race read from the jar by RassenLader into a list kept sorted by
 * name. Each race carries its age rule, eye and hair colour tables, height and weight formulas,
 * and the cultures open to it. These are filled through setters that RassenLader calls, and they
 * stay null until set.
 */
package de.fenrevio.dsaprogramm.rassen;

import de.fenrevio.dsaprogramm.basis.Alter;
import de.fenrevio.dsaprogramm.basis.GewichtFormel;
import de.fenrevio.dsaprogramm.basis.GroesseFormel;
import de.fenrevio.dsaprogramm.basis.Heldenbaustein;
import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.basis.Wuerfeltabelle;
import de.fenrevio.dsaprogramm.kulturen.Kultur;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

public class Rasse extends Heldenbaustein
{
  /**
   * The initial capacity of 6 matches the six files RassenLader lists.
   */
  private static final List<Rasse> RASSEN = new ArrayList<Rasse>(6);

  private static final Map<String, Rasse> RASSEN_MAP = new HashMap<String, Rasse>();

  /**
   * Built directly, so it is not in the map or the sorted list, and only its age is set.
   */
  public static final Rasse LEERE_RASSE = new Rasse("Keine Rasse");

  static
  {
    LEERE_RASSE.setAlter(new Alter(15, Wuerfel.W3));
  }

  private static final void einfuegen(Rasse rasse)
  {
    int index = Collections.binarySearch(RASSEN, rasse, Heldenbaustein.NAME_COMPARATOR);
    // Nicht gefunden: Einfuegeposition aus dem negativen Suchergebnis bestimmen
    if (index < 0)
    {
      // Same insertion-point arithmetic as in Profession: -(index + 1) turns the negative search
      // result into the position that keeps the list sorted by name.
      index = -(index + 1);
    }
    RASSEN.add(index, rasse);
  }

  public static final Rasse getRasse(String id)
  {
    if (!RASSEN_MAP.containsKey(id))
    {
      RASSEN_MAP.put(id, new Rasse(id));
    }
    return RASSEN_MAP.get(id);
  }

  public static final List<Rasse> getRassen()
  {
    return new ArrayList<Rasse>(RASSEN);
  }

  public static final void laden()
  {
    RassenLader lader = new RassenLader();
    for (Rasse rasse : lader.ladeAusJar())
    {
      einfuegen(rasse);
    }
  }

  private Alter alter;

  private Wuerfeltabelle augenfarben;

  private GewichtFormel gewichtFormel;

  private GroesseFormel groesseFormel;

  private Wuerfeltabelle haarfarben;

  private final Collection<Kultur> kulturen;

  private Rasse(String id)
  {
    super(id);
    this.kulturen = new ArrayList<Kultur>();
  }

  public final Alter getAlter()
  {
    return alter;
  }

  public final Wuerfeltabelle getAugenfarben()
  {
    return augenfarben;
  }

  public final GewichtFormel getGewicht()
  {
    return gewichtFormel;
  }

  public final GroesseFormel getGroesse()
  {
    return groesseFormel;
  }

  public final Wuerfeltabelle getHaarfarben()
  {
    return haarfarben;
  }

  public final Collection<Kultur> getKulturen()
  {
    // Returns a set copy, so duplicate cultures collapse and order is lost; changes to the copy do
    // not reach the race.
    return new HashSet<Kultur>(kulturen);
  }

  void setAlter(Alter dasAlter)
  {
    this.alter = dasAlter;
  }

  void setAugenfarben(Wuerfeltabelle wuerfeltabelle)
  {
    this.augenfarben = wuerfeltabelle;
  }

  void setGewicht(GewichtFormel formel)
  {
    this.gewichtFormel = formel;
  }

  void setGroesse(GroesseFormel formel)
  {
    this.groesseFormel = formel;
  }

  void setHaarfarben(Wuerfeltabelle wuerfeltabelle)
  {
    this.haarfarben = wuerfeltabelle;
  }

  public void setKulturen(Collection<Kultur> dieKulturen)
  {
    // Clearing first makes this a replacement, not an addition.
    this.kulturen.clear();
    this.kulturen.addAll(dieKulturen);
  }
}
