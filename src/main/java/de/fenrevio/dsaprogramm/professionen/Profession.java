/*
 * Keeps the registry of professions: getProfession hands out one instance per id, creating it on
 * first request and caching it in a map. laden reads the professions bundled in the jar through
 * ProfessionenLader and inserts each one into a list kept sorted by name. getProfessionen returns
 * a copy of that list, so callers cannot reorder or change it. A profession has a male name from
 * the base class and a female name that starts out equal to the id.
 */
package de.fenrevio.dsaprogramm.professionen;

import de.fenrevio.dsaprogramm.basis.Geschlecht;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Heldenbaustein;
import de.fenrevio.dsaprogramm.basis.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.basis.voraussetzungen.VoraussetzungSo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Profession extends Heldenbaustein
{
  private static final List<Profession> PROFESSIONEN = new ArrayList<Profession>();
  private static final Map<String, Profession> PROFESSIONEN_MAP = new HashMap<String, Profession>();

  /**
   * Created directly rather than through getProfession, so it is in neither the map nor the sorted
   * list.
   */
  public static final Profession LEERE_PROFESSION = new Profession("Keine Profession");

  static
  {
    LEERE_PROFESSION.setVoraussetzungen(Arrays.<Voraussetzung> asList(new VoraussetzungSo(0, 13)));
  }

  private static final void einfuegen(Profession profession)
  {
    int index = Collections.binarySearch(PROFESSIONEN, profession, Heldenbaustein.NAME_COMPARATOR);
    // Nicht gefunden: Einfuegeposition aus dem negativen Suchergebnis bestimmen
    if (index < 0)
    {
      // Example: inserting name B into [A, C] gives -2 from the search, and -(-2 + 1) = 1 puts it
      // between A and C.
      index = -(index + 1);
    }
    PROFESSIONEN.add(index, profession);
  }

  public static final Profession getProfession(String id)
  {
    if (!PROFESSIONEN_MAP.containsKey(id))
    {
      PROFESSIONEN_MAP.put(id, new Profession(id));
    }
    return PROFESSIONEN_MAP.get(id);
  }

  public static final List<Profession> getProfessionen()
  {
    return new ArrayList<Profession>(PROFESSIONEN);
  }

  public static final void laden()
  {
    ProfessionenLader lader = new ProfessionenLader();
    for (Profession profession : lader.ladeAusJar())
    {
      einfuegen(profession);
    }
  }

  private String nameWeiblich;

  private boolean zeitaufwaendig;

  Profession(String id)
  {
    super(id);
    this.nameWeiblich = id;
    this.zeitaufwaendig = false;
  }

  /**
   * Any gender other than MAENNLICH, including null, yields the female name.
   */
  public final String getName(Held held)
  {
    if (Geschlecht.MAENNLICH == held.getGeschlecht())
    {
      return getName();
    }
    return nameWeiblich;
  }

  public final String getNameWeiblich()
  {
    return nameWeiblich;
  }

  public final boolean isZeitaufwaendig()
  {
    return zeitaufwaendig;
  }

  final void setNameWeiblich(String neuerName)
  {
    this.nameWeiblich = neuerName;
  }

  final void setZeitaufwaendig(boolean isZeitaufwaendig)
  {
    this.zeitaufwaendig = isZeitaufwaendig;
  }

}
