/*
 * Limits the level of a Vor/Nachteil during hero creation and ignores levels otherwise. The
 * minimum comes from the Vor/Nachteil and is raised to the level of a given value. The maximum is
 * never allowed below that minimum. A level outside the range adds one message that states both
 * bounds.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Bedingung zum mindestens erreichbaren / höchsmöglichen Stufengrad eines Vor/Nachteils.
 */
class VoraussetzungStufen extends Voraussetzung {

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      return Collections.emptyList();
   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      // Stufenunterschiede spielen nur im Charaktergenerierungsmodus eine Rolle
      if (held.wirdErschaffen()) {
         // Stufe muss im erlaubten Rahmen liegen
         VorNachteil nachteil = wert.getVorNachteil();
         int mindeststufe = nachteil.getMindeststufe(wert);

         if (held.hatVorgegeben(wert)) {
            // Example: with a Mindeststufe of 1 and a given level of 3, the minimum becomes 3.
            mindeststufe = Math.max(
                  mindeststufe, held.getVorgegeben(wert).getStufe());
         }
         // Example: if getHoechststufe returns 2 while the minimum is 3, the maximum becomes 3, so
         // only level 3 is accepted.
         final int hoechststufe = Math.max(
               mindeststufe, nachteil.getHoechststufe(held, wert));

         final int stufe = wert.getStufe();

         // Both bounds are inclusive, so a level equal to the minimum or the maximum passes.
         if (stufe < mindeststufe || hoechststufe < stufe) {
            beschreibung.einfuegen(
                  String.format(I18n.i18n("VoraussetzungStufen"),
                  mindeststufe, hoechststufe));
         }
      }
      return beschreibung;
   }
}
