/*
 * Checks a combat technique the hero has: the attack value must not exceed the technique's level,
 * and attack and parry may differ by at most MAX_DIFFERENZ. Only the first failing rule is
 * reported.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Prüft beim Ändern der Kampftechnik die Voraussetzungen.
 *
 */
class VoraussetzungKampftechnik extends Voraussetzung {
    private static final int MAX_DIFFERENZ = 5;

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent kampftechnik) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // A technique the hero lacks yields an empty description.
        if (held.hat(kampftechnik)) {
            int stufe = held.getStufe(kampftechnik);

            TalentWert wert = held.getWert(kampftechnik);
            int attacke = wert.getAttacke();
            // Example: attack 8 and parry 2 give a difference of 6, above 5, so a conflict; attack
            // 7 and parry 2 give 5, which is allowed.
            int differenz = Math.abs(attacke - wert.getParade(held));

            // The difference rule is checked only when attack stays within the level.
            if (attacke > stufe)
                beschreibung.einfuegen(I18n
                        .i18n("VoraussetzungKampftechnik.ueberStufe"));

            else if (MAX_DIFFERENZ < differenz)
                beschreibung.einfuegen(I18n
                        .i18n("VoraussetzungKampftechnik.Differenz"));

        }

        return beschreibung;
    }
}
