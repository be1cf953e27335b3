/*
 * Requires the hero to have at least one advantage from a list given at construction. The list is
 * also returned as the dependencies, in a new list each time. When none is held, one entry names
 * all of them joined with "or".
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungVorteil implements Voraussetzung {

    private final List<VorNachteil> vorteile;

    VoraussetzungVorteil(VorNachteil... vorteile) {
        // The varargs array is copied into the field's own list, so later changes to the caller's
        // array do not reach it.
        this.vorteile = new ArrayList<>(vorteile.length);
        for (VorNachteil vorteil : vorteile) {
            this.vorteile.add(vorteil);
        }
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return new ArrayList<Object>(vorteile);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();

        boolean ok = false;
        // Any single match is enough, so the loop stops at the first advantage the hero has.
        for (VorNachteil vorteil : vorteile) {
            if (held.hat(vorteil)) {
                ok = true;
                break;
            }
        }

        // With no advantages passed to the constructor, ok stays false and the check always fails.
        if (!ok) {
            result.einfuegen(String.format(i18n("VoraussetzungVorteil"), Strings.erzeugeAufzaehlungMitOder(vorteile)));
        }
        return result;
    }

}
