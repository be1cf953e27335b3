/*
 * Requires the hero to own the talent stored as the element of the checked value's variant. The
 * talent is only known from the value, so every talent is reported as a dependency.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Voraussetzung in Form des Besitzes eines gegebenen Talents.
 *
 * Diese Voraussetzung wird unabhängig von einer stattfindenen Vorgabe geprüft.
 */
class VoraussetzungTalent extends Voraussetzung {

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      // Returns a new list holding all talents, because any talent can be the variant's element.
      return new ArrayList<>(Talent.getTalente());
   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      // The value must have a variant whose element is a Talent. Any other element fails the cast
      // with a ClassCastException.
      Talent talent = (Talent) wert.getVariante().getElement();
      if (!held.hat(talent)) {
         beschreibung.einfuegen(I18n.i18n("VoraussetzungBegabungTalent"));
      }
      return beschreibung;
   }
}
