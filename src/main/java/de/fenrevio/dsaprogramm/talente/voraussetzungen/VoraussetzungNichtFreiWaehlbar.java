/*
 * Reports a conflict whenever the talent is not predetermined for the hero, whether or not the
 * hero has it.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Collection;
import java.util.Collections;

/**
 * Ein nicht frei wählbares Talent ist nur erlaubt, wenn es dem Helden
 * vorgegeben ist.
 *
 */
class VoraussetzungNichtFreiWaehlbar extends Voraussetzung {
    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // No other talent or trait influences this rule.
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // This message key takes no format arguments.
        if (!held.hatVorgegeben(talent))
            beschreibung.einfuegen(I18n.i18n("VoraussetzungNichtFreiWaehlbar"));

        return beschreibung;
    }
}
