/*
 * Reports a conflict when a talent needs another talent at level 4 or more before it can be
 * activated. An empty KonfliktBeschreibung means the rule holds.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Arrays;
import java.util.Collection;

/**
 * Prüft beim Aktivieren fehlende Voraussetzungen.
 *
 */
class VoraussetzungAktivierung extends Voraussetzung {
    private final Talent vorausgesetztesTalent;

    VoraussetzungAktivierung(Talent vorausgesetztesTalent) {
        this.vorausgesetztesTalent = vorausgesetztesTalent;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Arrays.asList(vorausgesetztesTalent);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // The check applies when the hero lacks the talent or has it activated; it then fails if
        // the required talent is missing or below 4, for example at level 3.
        if ((!held.hat(talent) || held.getWert(talent).istAktiviert())
                && (!held.hat(vorausgesetztesTalent) || held
                .getStufe(vorausgesetztesTalent) < 4))
            beschreibung.einfuegen(String.format(
                    I18n.i18n("VoraussetzungAktivierung"),
                    vorausgesetztesTalent));

        return beschreibung;
    }
}
