/*
 * Requires at least one script from Talentgruppe.SCHRIFTEN at level 4 or higher, and reports every
 * script as a dependency.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Prüft beim Aktivieren fehlende Voraussetzungen.
 *
 */
class VoraussetzungAktivierungSchrift extends Voraussetzung {
    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // A new list is built on each call, so callers may change it without touching the group.
        return new ArrayList<Object>(Talentgruppe.SCHRIFTEN);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        boolean erfuellt = false;
        // The loop stops at the first qualifying script; an empty group always yields the
        // conflict.
        for (Talent schrift : Talentgruppe.SCHRIFTEN)
            if (held.hat(schrift) && held.getStufe(schrift) >= 4) {
                erfuellt = true;
                break;
            }
        // This message takes no format arguments.
        if (!erfuellt)
            beschreibung
                    .einfuegen(I18n.i18n("VoraussetzungAktivierungSchrift"));

        return beschreibung;
    }
}
