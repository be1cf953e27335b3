package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.Collections;
import java.util.List;

/**
 * diese Klasse dient dazu, dass man aus den bei der {@link Profession} angebbaren besonderen
 * Besitzgegenstaenden waehlen kann
 *
 */
public class VariantenBesondererBesitz implements Varianten {

  @Override
  public void einfuegen(final Variante variante) {
    // Inserting is silently ignored, unlike in VariantenFest and VariantenKeine.
    return;
  }

  @Override
  public Variante getVariante(Object objekt) {
    // falls der uebergebene Parameter eine Variante ist, darf sie auch unveraendert so zurueckgeliefert werden
    if (objekt instanceof Variante) {
      return (Variante) objekt;
    }
    // Searches the besonderer Besitz of all professions by name. If nothing matches, the object
    // must be a String.
    for (Profession profession : Datenspeicher.getInstanz().getProfessionen()) {
      for (Variante variante : profession.getBesondererBesitz()) {
        if (variante.getName().equals(objekt)) {
          return variante;
        }
      }
    }
    return new Variante((String) objekt);
  }

  @Override
  public List<Variante> getVarianten(Held held) {
    // Without a held the list is empty.
    if (null != held) {
      return held.getProfession().getBesondererBesitz();
    }
    return Collections.<Variante>emptyList();
  }

  @Override
  public boolean hatVarianten() {
    return true;
  }

  @Override
  public boolean istFreieVariante() {
    return true;
  }

}
