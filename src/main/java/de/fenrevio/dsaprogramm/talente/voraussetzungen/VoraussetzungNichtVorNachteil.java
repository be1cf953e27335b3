/*
 * Reports a conflict whenever the hero has the given advantage or disadvantage, reusing the
 * not-combinable message from the advantage rules.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.voraussetzungen.VoraussetzungNichtKombinierbar;

import java.util.Arrays;
import java.util.Collection;

/**
 * Das Talent ist nicht mit dem angegebenen Vor- oder Nachteil kombinierbar.
 */
class VoraussetzungNichtVorNachteil extends Voraussetzung {
    private final VorNachteil vorNachteil;

    VoraussetzungNichtVorNachteil(VorNachteil vorNachteil) {
        this.vorNachteil = vorNachteil;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // Only the given VorNachteil is listed; the talent itself is not a dependency.
        return Arrays.asList(vorNachteil);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // The talent argument is not consulted; only the hero's VorNachteil counts, and its string
        // form fills the message placeholder.
        if (held.hat(vorNachteil))
            beschreibung.einfuegen(String.format(
                    VoraussetzungNichtKombinierbar.getNichtKombinierbar(),
                    vorNachteil));

        return beschreibung;
    }
}
