/*
 * Reports a conflict when the hero lacks the required advantage, whichever talent is checked.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Arrays;
import java.util.Collection;

/**
 * Prüft, ob der Held den vorausgesetzten Vorteil hat.
 *
 */
class VoraussetzungVorteil extends Voraussetzung {
    private final VorNachteil vorteil;

    VoraussetzungVorteil(VorNachteil vorteil) {
        this.vorteil = vorteil;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // The advantage is the only dependency.
        return Arrays.asList(vorteil);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // The talent argument plays no role; the advantage's string form fills the message
        // placeholder, and an empty description means the rule holds.
        if (!held.hat(vorteil))
            beschreibung.einfuegen(String.format(I18n.i18n("VoraussetzungVorteil"),
                    vorteil));

        return beschreibung;
    }
}
