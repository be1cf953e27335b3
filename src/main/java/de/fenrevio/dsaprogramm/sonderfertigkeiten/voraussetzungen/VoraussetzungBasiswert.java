/*
 * Checks that the hero's level in one base value reaches a fixed minimum, adding a conflict entry
 * with the value's short name and that minimum when it falls short. Its dependency list holds the
 * base value followed by every attribute its formula draws on.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungBasiswert implements Voraussetzung {

    private final Basiswert basiswert;
    private final int mindeststufe;

    VoraussetzungBasiswert(Basiswert basiswert, int mindeststufe) {
        this.basiswert = basiswert;
        this.mindeststufe = mindeststufe;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        List<Object> result = new ArrayList<>();
        result.add(basiswert);
        // The attributes from the base value's formula are listed alongside it because the base
        // value's level is computed from them.
        result.addAll(basiswert.getFormelEigenschaften());
        return result;
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // The check fails only when the level is strictly lower, so a minimum of 10 passes with a
        // level of exactly 10.
        if (held.getStufe(basiswert) < mindeststufe) {
            result.einfuegen(String.format(i18n("VoraussetzungBasiswert"), basiswert.getKuerzel(), mindeststufe));
        }
        return result;
    }

}
