/*
 * Offers the armours currently held by Datenspeicher, without Zusatzruestungen, together with
 * variants inserted at runtime. getVarianten rebuilds and sorts this combined list on every call,
 * so changes to the stored armours show up at once. einfuegen and getVariante both work against
 * that combined list.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * diese Klasse dient dazu, dass man aus den gespeicherten Ruestungen (ohne Zusatzruestungen) und eingefuegten
 * Varianten waehlen kann
 *
 */
public class VariantenRuestungen implements Varianten {

  private final List<Variante> eingefuegte = new ArrayList<Variante>();

  VariantenRuestungen() {

  }

  @Override
  public void einfuegen(final Variante variante) {
    if (variante.isNull()) {
      return;
    }
    // The check covers stored armours as well, so a name that matches an armour is not added to
    // eingefuegte.
    if (!VariantenUtil.enthaeltVarianteMitNamen(getVarianten(null), variante)) {
      eingefuegte.add(variante);
    }
  }

  @Override
  public Variante getVariante(Object object) {
    Variante variante;

    if (object instanceof ElementMitName) {
      return new Variante((ElementMitName) object);
    }
    else if (object instanceof String) {
      variante = new Variante((String) object);
    }
    else {
      variante = (Variante) object;
    }

    // Unlike VariantenFrei, an unknown name is not inserted here.
    return VariantenUtil.getVarianteMitNamen(getVarianten(null), variante);
  }

  @Override
  public List<Variante> getVarianten(Held held) {
    List<Variante> varianten = new ArrayList<Variante>();

    // The held argument is ignored; all heroes get the same list.
    for (Ruestung ruestung : Datenspeicher.getInstanz().getRuestungen()) {
      if (!ruestung.istZusatzruestung()) {
        varianten.add(new Variante(ruestung));
      }
    }
    varianten.addAll(eingefuegte);
    Collections.sort(varianten, Variante.NAME_COMPARATOR);
    return varianten;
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
