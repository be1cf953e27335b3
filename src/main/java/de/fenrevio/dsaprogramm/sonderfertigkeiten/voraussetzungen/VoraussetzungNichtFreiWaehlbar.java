/*
 * Permits the special ability only when it was given to the hero in advance, at any stage, so it
 * cannot be chosen freely. It has no dependencies.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Collection;
import java.util.Collections;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungNichtFreiWaehlbar implements Voraussetzung {

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // The check does not depend on whether the hero is still being created, unlike the
        // not-at-start requirement.
        if (!held.hatVorgegeben(wert)) {
            result.einfuegen(i18n("VoraussetzungNichtFreiWaehlbar"));
        }
        return result;
    }

}
