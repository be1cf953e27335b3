/*
 * Recomputes the hero's weight from the race's weight rule whenever the trait is inserted or
 * removed. Level and variant changes leave the weight as it is.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserFettleibig implements Anpasser {
    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        // The weight rule receives the hero, so the same call serves both insertion and removal,
        // and the result depends on the hero's state when it is called.
        held.setGewicht(held.getRasse().getGewicht().berechnen(held));
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {
        held.setGewicht(held.getRasse().getGewicht().berechnen(held));
    }

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
