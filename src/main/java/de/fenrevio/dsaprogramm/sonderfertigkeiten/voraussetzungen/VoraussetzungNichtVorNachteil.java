/*
 * Excludes one advantage or disadvantage: when the hero has it, a conflict entry is added. That
 * advantage or disadvantage is the sole dependency, and the message reuses the not-combinable
 * template from the advantage rules.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.voraussetzungen.VoraussetzungNichtKombinierbar;

import java.util.Arrays;
import java.util.Collection;

class VoraussetzungNichtVorNachteil implements Voraussetzung {

    private final VorNachteil vorNachteil;

    VoraussetzungNichtVorNachteil(VorNachteil vorNachteil) {
        this.vorNachteil = vorNachteil;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Arrays.<Object>asList(vorNachteil);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        if (held.hat(vorNachteil)) {
            // The template is filled with the advantage or disadvantage object itself, so its
            // string form is what appears in the text.
            result.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), vorNachteil));
        }
        return result;
    }

}
