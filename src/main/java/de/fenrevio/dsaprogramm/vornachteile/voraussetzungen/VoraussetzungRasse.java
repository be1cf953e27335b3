/*
 * Requires the hero's race to match one race that is resolved by name at construction. The check
 * is skipped for a given Vor/Nachteil. No dependencies are reported, so the check has no declared
 * objects to trigger it.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Voraussetzung in Form der Rasse eines Helden.
 *
 * Diese Voraussetzung wird nicht geprüft, wenn der Vor/Nachteil vorgegeben ist.
 */
class VoraussetzungRasse extends Voraussetzung {

   private final Rasse rasse;

   VoraussetzungRasse(String name) {
      // The lookup runs once, when the object is created. The Datenspeicher singleton must already
      // know a race with this name at that point, because the result is used later for equals and
      // getName.
      rasse = Datenspeicher.getInstanz().getRasse(name);
   }

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      return Collections.emptyList();
   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      // Because of short-circuit evaluation, the race comparison never runs for a given value. The
      // hero's race is the receiver of equals and is compared against the stored race.
      if (!held.hatVorgegeben(wert) && !held.getRasse().equals(rasse)) {
         beschreibung.einfuegen(String.format(I18n.i18n("VoraussetzungRasse"), rasse.getName()));
      }
      return beschreibung;
   }
}
