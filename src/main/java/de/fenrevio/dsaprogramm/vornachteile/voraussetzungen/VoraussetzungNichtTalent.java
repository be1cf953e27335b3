/*
 * Blocks a Vor/Nachteil for a hero who already has one fixed talent. The structure mirrors the
 * special-ability lock: one conflict text when the talent is present, otherwise an empty
 * description, and the talent is the only reported dependency.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Voraussetzung in Form einer Kombinations-Sperre gegen ein gegebenes Talent.
 */
class VoraussetzungNichtTalent extends Voraussetzung {

   private final Talent talent;

   VoraussetzungNichtTalent(Talent talent) {
      this.talent = talent;
   }

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      // Arrays.asList returns a fixed-size single-element list, so callers cannot add to it.
      return Arrays.<Object>asList(talent);
   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      if (held.hat(talent)) {
         // Fills the same shared "not combinable" template, here with the talent's name.
         beschreibung.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), talent.getName()));
      }
      return beschreibung;
   }
}
