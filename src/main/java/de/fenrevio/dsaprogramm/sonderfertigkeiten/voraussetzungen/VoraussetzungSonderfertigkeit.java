/*
 * Requires the hero to already have one other special ability and names that ability when it is
 * missing. The required ability is the only dependency, so the check depends on it.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Arrays;
import java.util.Collection;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungSonderfertigkeit implements Voraussetzung {

    private final Sonderfertigkeit sonderfertigkeit;

    VoraussetzungSonderfertigkeit(Sonderfertigkeit sonderfertigkeit) {
        this.sonderfertigkeit = sonderfertigkeit;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Arrays.<Object>asList(sonderfertigkeit);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // Only whether the hero has the ability counts; no level or variant of it is compared.
        if (!held.hat(sonderfertigkeit)) {
            result.einfuegen(String.format(i18n("VoraussetzungSonderfertigkeit"), sonderfertigkeit.getName()));
        }
        return result;
    }

}
