/*
 * Requires the hero to hold at least one of the listed Vor/Nachteile. The check stops at the first
 * one found. If none is held, one message lists all of them joined with "und".
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Voraussetzung in Form des Besitzes mindestens eines der gegebenen Vor/Nachteile.
 */
class VoraussetzungZV extends Voraussetzung {

   private final List<VorNachteil> vorteile;

   /**
    * The varargs array is copied into a list. With no arguments the list is empty, nothing can
    * match, and pruefen always reports the conflict.
    */
   VoraussetzungZV(VorNachteil... vorteile) {
      this.vorteile = new ArrayList<>(vorteile.length);
      for (VorNachteil vorteil : vorteile) {
         this.vorteile.add(vorteil);
      }
   }

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      // Returns a new list, so changes by the caller do not reach the stored list.
      return new ArrayList<>(vorteile);
   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      boolean besitzt = false;
      // The order of the list does not change the result; the break only skips the remaining
      // checks after a match.
      for (VorNachteil vorteil : vorteile) {
         if (held.hat(vorteil)) {
            besitzt = true;
            break;
         }
      }

      if (!besitzt) {
         // This branch runs only when none of the listed Vor/Nachteile is held, so naming all of
         // them names exactly the missing ones.
         beschreibung.einfuegen(
               String.format(
                     I18n.i18n("VoraussetzungZV"),
                     Strings.erzeugeAufzaehlungMitUnd(vorteile)));
      }
      return beschreibung;
   }
}
