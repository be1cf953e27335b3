package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Voraussetzung, die nicht erfüllt ist, wenn die Magieresistenz des Helden
 * negativ ist bzw. durch den zu prüfenden Vor/Nachteil negativ würde.
 */
class VoraussetzungNiedrigeMagieresistenz extends Voraussetzung {

   @Override
   public Collection<Object> getAbhaengigkeiten() {
      List<Object> abhaengigkeiten = new ArrayList<>();
      // MR and the attributes in its formula are both dependencies, since a change to either can
      // change MR.
      abhaengigkeiten.add(Basiswert.MR);
      abhaengigkeiten.addAll(Basiswert.MR.getFormelEigenschaften());
      return abhaengigkeiten;

   }

   @Override
   public KonfliktBeschreibung pruefen(Held held, VorNachteilWert wert) {
      KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
      final int mr = held.getStufe(Basiswert.MR);
      final int wert_stufe = wert.getStufe();
      // Vorteil darf nicht gewählt werden, wenn der Held eine negative MR besitzt
      if (held.hat(wert) && mr < 0 || !held.hat(wert) && (mr - wert_stufe < 0)) {
         beschreibung.einfuegen(I18n.i18n("VoraussetzungNiedrigeMagieresistenz"));
      }
      return beschreibung;
   }
}
