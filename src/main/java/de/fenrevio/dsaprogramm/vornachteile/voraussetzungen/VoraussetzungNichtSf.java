/*
 * Blocks a Vor/Nachteil for a hero who already has one fixed special ability. pruefen adds one
 * conflict text naming that ability when the hero has it, and otherwise returns an empty
 * description. getAbhaengigkeiten reports that ability as the only object the check depends on.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Voraussetzung in Form einer Kombinations-Sperre gegen eine gegebene Sonderfertigkeit.
 */
class VoraussetzungNichtSf extends Voraussetzung {

   /**
    * Set once in the constructor; it is used both as the dependency and as the name in the
    * message.
    */
   private final Sonderfertigkeit sonderfertigkeit;

   VoraussetzungNichtSf(Sonderfertigkeit sf) {
      sonderfertigkeit = sf;
   }

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      return Arrays.<Object>asList(sonderfertigkeit);
   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      if (held.hat(sonderfertigkeit)) {
         // Uses the shared "not combinable" template from VoraussetzungNichtKombinierbar with the
         // ability's name as its one argument, so the wording matches the other combination locks.
         beschreibung.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), sonderfertigkeit.getName()));
      }
      return beschreibung;
   }
}
