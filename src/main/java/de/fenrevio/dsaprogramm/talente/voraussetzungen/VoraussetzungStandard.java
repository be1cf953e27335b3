/*
 * Checks that an owned talent's level lies between its minimum and maximum, and that a
 * predetermined talent is present at all.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Collection;
import java.util.Collections;

/**
 * Prüft die Grenzen der Talentstufe und ob ein vorgegebenes Talent vorhanden
 * ist.
 */
class VoraussetzungStandard extends Voraussetzung {
    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // If the hero lacks the talent, there is a conflict only when the talent is predetermined.
        if (held.hat(talent)) {
            // Only predetermined talents have a minimum; all others use 0.
            int mindeststufe =
                    (held.hatVorgegeben(talent)) ? held.getMindeststufe(talent)
                            : 0;
            int hoechststufe = talent.getHoechststufe(held);
            int stufe = held.getStufe(talent);

            // Example: minimum 2 and maximum 10; level 11 or level 1 fails, and the message names
            // 2 and 10.
            if (stufe < mindeststufe || hoechststufe < stufe)
                beschreibung
                        .einfuegen(String.format(
                                I18n.i18n("VoraussetzungStandard.Talent.Grenzen"),
                                mindeststufe, hoechststufe));
        } else if (held.hatVorgegeben(talent))
            beschreibung
                    .einfuegen(I18n
                            .i18n("VoraussetzungStandard.Talent.Vorgegeben"));

        return beschreibung;
    }
}
