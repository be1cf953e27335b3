package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * die {@link Varianten} fuer die SF Begabung fuer Talent X: lauter {@link Talent}e
 *
 */
class VariantenBegabungTalent implements Varianten {

  private final List<Variante> talente;

  /**
   * Every call to getVarianten sorts this list in place before returning a copy.
   */
  VariantenBegabungTalent() {
    Talent.ABRICHTEN.getName(); // zum Forcieren der Initialisierung der Talente

    talente = new ArrayList<Variante>();

    talente.addAll(VariantenUtil.konvertieren(Talentgruppe.GESELLSCHAFT));
    talente.addAll(VariantenUtil.konvertieren(Talentgruppe.HANDWERK));
    talente.addAll(VariantenUtil.konvertieren(Talentgruppe.KAMPF));
    talente.addAll(VariantenUtil.konvertieren(Talentgruppe.KOERPER));
    talente.addAll(VariantenUtil.konvertieren(Talentgruppe.NATUR));
    talente.addAll(VariantenUtil.konvertieren(Talentgruppe.WISSEN));
  }

  @Override
  public void einfuegen(final Variante variante) {
    throw new UnsupportedOperationException("Bei der VarianteBegabungTalent kann keine neue Variante eingefuegt werden.");
  }

  /*
   * liefert fuer ein Element mit Namen eine neue Variante, sonst das uebergebene Objekt als Variante
   */
  @Override
  public Variante getVariante(final Object objekt) {
    // A String is looked up among the talents by name; anything else that is not an
    // ElementMitName must already be a Variante.
    if (objekt instanceof ElementMitName) {
      return new Variante((ElementMitName) objekt);
    }
    if (objekt instanceof String) {
      for (final Variante variante : talente) {
        if (objekt.equals(variante.toString())) {
          return variante;
        }
      }
    }
    return (Variante) objekt;
  }

  @Override
  public List<Variante> getVarianten(Held held) {
    // The held is ignored; every caller gets the same talents.
    Collections.sort(talente, Variante.NAME_COMPARATOR);
    return new ArrayList<Variante>(talente);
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
    return getVarianten(null).toString();
  }

}
