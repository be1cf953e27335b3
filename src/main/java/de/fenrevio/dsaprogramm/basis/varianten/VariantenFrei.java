/*
 * An open, name-sorted list of variants built from strings. getVariante returns the stored variant
 * with the same name, or inserts the new one, so every unknown name requested becomes part of the
 * list.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Varianten aus einer freien Liste von Varianten, zB Giftarten
 *
 */
public class VariantenFrei implements Varianten {

  public final List<Variante> varianten;

  public VariantenFrei(final String... strings) {
    varianten = new ArrayList<Variante>(strings.length);
    for (String string : strings) {
      varianten.add(new Variante(string));
    }
    // The list must stay sorted by NAME_COMPARATOR, because einfuegen finds the insertion point
    // with a binary search.
    Collections.sort(varianten, Variante.NAME_COMPARATOR);
  }

  public VariantenFrei(final Collection<String> strings) {
    varianten = new ArrayList<Variante>();
    for (String string : strings) {
      varianten.add(new Variante(string));
    }
    Collections.sort(varianten, Variante.NAME_COMPARATOR);
  }

  @Override
  public void einfuegen(final Variante variante) {
    if (variante.isNull()) {
      return;
    }

    // die Liste bleibt nach Namen sortiert
    int index = Collections.binarySearch(varianten, variante, Variante.NAME_COMPARATOR);
    // A negative result encodes -(insertion point) - 1, so -3 inserts at index 2. A name already
    // present gives index >= 0 and is not added again.
    if (index < 0) {
      varianten.add(-(index + 1), variante);
    }
  }

  @Override
  public Variante getVariante(final Object objekt) {
    if (objekt instanceof ElementMitName) {
      return new Variante((ElementMitName) objekt);
    }
    // Anything other than an element, a Variante or a String fails at this cast.
    Variante variante = (objekt instanceof Variante) ? (Variante) objekt : new Variante((String) objekt);
    if (VariantenUtil.enthaeltVarianteMitNamen(varianten, variante)) {
      return VariantenUtil.getVarianteMitNamen(varianten, variante);
    }

    einfuegen(variante);
    return variante;
  }

  @Override
  public List<Variante> getVarianten(final Held held) {
    return new ArrayList<Variante>(varianten);
  }

  @Override
  public boolean hatVarianten() {
    return true;
  }

  @Override
  public boolean istFreieVariante() {
    return true;
  }

  @Override
  public final String toString() {
    return "freie Varianten: " + getVarianten(null).toString();
  }

}
