/*
 * Reports a conflict when a special ability was given to the hero in advance but the hero no
 * longer has it. It has no dependencies and never blocks abilities that were not given in advance.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Collection;
import java.util.Collections;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungStandard implements Voraussetzung {

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // Both conditions must be true: values not given in advance, or given and still held,
        // yield an empty result.
        if (held.hatVorgegeben(wert) && !held.hat(wert)) {
            result.einfuegen(i18n("VoraussetzungStandard.Sf.Vorgegeben"));
        }
        return result;
    }

}
