/*
 * Describes a special ability without variants: the list is empty, hatVarianten is false and
 * einfuegen throws.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.Held;

import java.util.Collections;
import java.util.List;

/**
 * die {@link Varianten} fuer Sonderfertigkeiten, die keine Varianten haben
 *
 */
class VariantenKeine implements Varianten {

  @Override
  public void einfuegen(final Variante variante) {
    throw new UnsupportedOperationException("Die Sonderfertigkeit unterstuetzt keine Varianten");
  }

  @Override
  public Variante getVariante(final Object objekt) {
    // The argument is ignored. A new placeholder built from this fixed string is returned each
    // time, and its name is localized if "Keine Variante.Name" has a text.
    return new Variante("Keine Variante");
  }

  @Override
  public List<Variante> getVarianten(final Held held) {
    return Collections.<Variante>emptyList();
  }

  @Override
  public boolean hatVarianten() {
    return false;
  }

  @Override
  public boolean istFreieVariante() {
    return false;
  }

  @Override
  public final String toString() {
    return "keine Varianten";
  }

}
