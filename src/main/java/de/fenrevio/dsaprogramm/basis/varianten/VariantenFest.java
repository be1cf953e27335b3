/*
 * A fixed list of variants that is copied at construction and copied again on each getVarianten
 * call, so callers cannot change it. einfuegen always throws. getVariante builds a new Variante
 * from an element or string without checking it against the list.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;

import java.util.ArrayList;
import java.util.List;

/**
 * Varianten aus einer festen, vorgegebenen Liste, in die keine neuen Varianten eingefuegt werden koennen
 *
 */
class VariantenFest implements Varianten {

  private final List<Variante> varianten;

  /**
   * @see Varianten
   */
  VariantenFest(final List<Variante> varianten) {
    this.varianten = new ArrayList<Variante>(varianten);
  }

  @Override
  public final void einfuegen(final Variante variante) {
    throw new UnsupportedOperationException();
  }

  @Override
  public final Variante getVariante(final Object objekt) {
    if (objekt instanceof ElementMitName) {
      return new Variante((ElementMitName) objekt);
    }
    // The string constructor applies here, so a string that is an element id yields an
    // element-backed variant.
    if (objekt instanceof String) {
      return new Variante((String) objekt);
    }
    return (Variante) objekt;
  }

  @Override
  public final List<Variante> getVarianten(final Held held) {
    return new ArrayList<Variante>(varianten);
  }

  @Override
  public final boolean hatVarianten() {
    return true;
  }

  @Override
  public final boolean istFreieVariante() {
    return false;
  }

  @Override
  public final String toString() {
    return getVarianten(null).toString();
  }

}
