/*
 * Requires the talent of the special ability to reach a level that grows with how many
 * specialisations the hero already has for the value. The required level is seven times the hero's
 * index for this value. It declares no dependencies.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Collection;
import java.util.Collections;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungSpezialisierung implements Voraussetzung {

    private static final int STUFE = 7;

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        Talent talent = wert.getSonderfertigkeit().getTalent();
        // The index scales the threshold, so index 1 requires level 7 and index 2 requires level
        // 14.
        int mindestStufe = STUFE * held.getIndex(wert);
        // A missing talent fails even before its level is read, and the message reports the
        // computed level rather than the base of 7.
        if (!held.hat(talent) || held.getStufe(talent) < mindestStufe) {
            result.einfuegen(String.format(i18n("VoraussetzungSpezialisierung"),
                    talent.getName(), mindestStufe));
        }
        return result;
    }

}
