package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * die {@link Varianten} fuer die SF Meisterhandwerk: Mechanik, Pflanzenkunde, Sagen&Legenden; dazu alle
 * Koerpertalente, Naturtalente, Handwerkstalente und Gesellschaftstalente
 *
 */
class VariantenMeisterhandwerk implements Varianten {

  private final List<Variante> varianten = new ArrayList<Variante>();

  VariantenMeisterhandwerk() {
    // These three talents are added individually, in addition to the four groups below.
    varianten.add(new Variante(Talent.MECHANIK));
    varianten.add(new Variante(Talent.PFLANZENKUNDE));
    varianten.add(new Variante(Talent.SAGEN_LEGENDEN));

    varianten.addAll(VariantenUtil.konvertieren(Talentgruppe.KOERPER));
    varianten.addAll(VariantenUtil.konvertieren(Talentgruppe.NATUR));
    varianten.addAll(VariantenUtil.konvertieren(Talentgruppe.GESELLSCHAFT));
    varianten.addAll(VariantenUtil.konvertieren(Talentgruppe.HANDWERK));
  }

  @Override
  public void einfuegen(final Variante variante) {
    throw new UnsupportedOperationException();
  }

  /*
   * liefert fuer ein Element mit Namen eine neue Variante, sonst das uebergebene Objekt als Variante
   */
  @Override
  public Variante getVariante(final Object objekt) {
    if (objekt instanceof ElementMitName) {
      return new Variante((ElementMitName) objekt);
    }
    // A String is looked up among the talents by name; anything else that is not an
    // ElementMitName must already be a Variante.
    if (objekt instanceof String) {
      for (final Variante variante : varianten) {
        if (objekt.equals(variante.toString())) {
          return variante;
        }
      }
    }
    return (Variante) objekt;
  }

  @Override
  public List<Variante> getVarianten(final Held held) {
    // Sorts the shared list in place and then returns a copy, so callers never see this list
    // itself.
    Collections.sort(varianten, Variante.NAME_COMPARATOR);
    return new ArrayList<Variante>(varianten);
  }

  @Override
  public boolean hatVarianten() {
    return true;
  }

  @Override
  public boolean istFreieVariante() {
    return false;
  }

  @Override
  public final String toString() {
    return "Meisterhandwerk: " + getVarianten(null).toString();
  }

}
