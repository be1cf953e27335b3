package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.util.Util;

import java.util.Comparator;

/**
 * Das Interface für alle Elemente, die einen Namen besitzen und sich mit einem
 * Schlüssel eindeutig identifizieren lassen.
 */
public interface ElementMitName {
  /**
   * Appended to an element id to form its localisation keys.
   */
  public static final String KUERZEL = ".Kuerzel";
  public static final String NAME = ".Name";

  /**
   * Comparator zum Vergleichen der Elemente über den Namen.
   * 
   * Bei gleichen Namen wird auf die IDs zurückgegriffen.
   */
  public static final Comparator<ElementMitName> NAME_COMPARATOR = new Comparator<ElementMitName>() {
    // Falls back to the id when names match, so different elements with the same name never
    // compare as 0.
    @Override
    public int compare(final ElementMitName e1, final ElementMitName e2) {
      final int order = Util.compare(e1.getName(), e2.getName());
      if (0 != order) {
        return order;
      } else {
        return e1.getId().compareTo(e2.getId());
      }
    }
  };

  /**
   * Liefert den eindeutigen Schlüssel des Elements.
   * 
   * @return den eindeutigen Schlüssel des Elements.
   */
  public abstract String getId();

  /**
   * Liefert das Kürzel des Elements.
   * 
   * Etwa ST bei Eigenschaft Stärke
   * 
   * @return das Kürzel des Elements.
   */
  public abstract String getKuerzel();

  /**
   * Liefert den Lokalisierungstexteintrag für das Kürzel.
   * 
   * @return den Lokalisierungstexteintrag für das Kürzel.
   */
  public abstract String getLokalisierungsschluesselKuerzel();

  /**
   * Liefert den Lokalisierungstexteintrag für den Namen.
   * 
   * @return den Lokalisierungstexteintrag für den Namen.
   */
  public abstract String getLokalisierungsschluesselName();

  /**
   * Liefert den lokalisierten Namen des Element.
   * 
   * Etwa Stärke für Eigenschaft
   * 
   * @return den lokalisierten Namen des Element.
   */
  public abstract String getName();

  /**
   * Setzt den Namen des Elements.
   * 
   * Ist der Name leer wird die Lokalisierung verwendet.
   * 
   * @param name
   *          der Name des Elements.
   */
  public abstract void setName(final String name);

}
