/*
 * Requires some script at level 6 or more once the talent is above level 10, with every script
 * listed as a dependency.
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
 * Prüft beim Steigern fehlende Voraussetzungen.
 */
class VoraussetzungSteigernSchrift extends Voraussetzung {
    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // Copies the group into a new list on each call.
        return new ArrayList<Object>(Talentgruppe.SCHRIFTEN);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // Example: level 11 with a best script at 5 gives a conflict; level 10 never does.
        if (held.hat(talent) && 10 < held.getStufe(talent)) {
            boolean erfuellt = false;
            // The loop stops at the first script reaching 6; an empty group means a conflict.
            for (Talent schrift : Talentgruppe.SCHRIFTEN)
                if (held.hat(schrift) && 6 <= held.getStufe(schrift)) {
                    erfuellt = true;
                    break;
                }
            if (!erfuellt)
                beschreibung
                        .einfuegen(I18n.i18n("VoraussetzungSteigernSchrift"));
        }

        return beschreibung;
    }
}
