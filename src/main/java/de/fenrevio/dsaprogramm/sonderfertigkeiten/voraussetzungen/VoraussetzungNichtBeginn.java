/*
 * Rejects the special ability while the hero is being created unless it was given to the hero in
 * advance. Outside creation it never reports anything, and it declares no dependencies.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Collection;
import java.util.Collections;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungNichtBeginn implements Voraussetzung {

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // Both conditions must hold, so a value given in advance passes during creation and every
        // value passes after creation.
        if (held.wirdErschaffen() && !held.hatVorgegeben(wert)) {
            result.einfuegen(i18n("VoraussetzungNichtBeginn"));
        }
        return result;
    }

}
