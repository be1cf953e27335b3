/*
 * Requires a given Vor/Nachteil to actually be held by the hero, unless it has been abgebaut. If
 * the Vor/Nachteil has stronger forms, holding any form further up that chain also satisfies the
 * rule. Missing forms produce one of two message keys, depending on whether stronger forms exist.
 * The check reports no dependencies.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class VoraussetzungStandard extends Voraussetzung {

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      return Collections.emptyList();
   }

   /**
    * @return wahr, wenn der gegebene Held keine stärkere Version besitzt.
    */
   private boolean besitztKeineStaerkereAuspraegung(Held held, VorNachteilWert wert) {
      VorNachteil nachteil = wert.getVorNachteil();
      // Walks the chain of stronger forms one step per pass and returns false at the first form
      // the hero holds. It returns true only after reaching a form with no stronger one, so the
      // chain must end for the loop to stop.
      while (nachteil.hatStaerkereAuspraegung()) {
         nachteil = nachteil.getStaerkereAuspraegung();
         final VorNachteilWert staerkereAuspraegung;
         // A stronger form that has variants is built with the variant of the checked value, so a
         // variant-bound Vor/Nachteil is only matched in that same variant.
         if (nachteil.hatVarianten()) {
            Variante variante = wert.getVariante();
            staerkereAuspraegung = new VorNachteilWert(nachteil, variante);
         } else {
            staerkereAuspraegung = new VorNachteilWert(nachteil);
         }

         if (held.hat(staerkereAuspraegung)) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      // Vorgegebene Vor/Nachteile müssen besessen werden, sofern sie nicht abgebaut sind
      if (held.hatVorgegeben(wert) && !held.hat(wert) && !held.istAbgebaut(wert)) {
         // When stronger forms exist, the conflict is added only if none of them is held, and the
         // message names the stronger-form case. Without stronger forms, the absence alone is a
         // conflict.
         if (wert.getVorNachteil().hatStaerkereAuspraegung()) {
            if (besitztKeineStaerkereAuspraegung(held, wert)) {
               beschreibung.einfuegen(I18n.i18n("VoraussetzungStandard.VorNachteil.VorgegebenStaerkereAuspraegung"));
            }
         } else {
            beschreibung.einfuegen(I18n.i18n("VoraussetzungStandard.VorNachteil.Vorgegeben"));
         }
      }
      return beschreibung;
   }
}
