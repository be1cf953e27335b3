/*
 * Keeps a hero's age in step with this trait. Inserting it, removing it or changing its level each
 * rerolls the age from the race's age rule; variant changes do nothing.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserAlter implements Anpasser {
    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        aktualisiereAlter(held);
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {
        aktualisiereAlter(held);
    }

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {
        aktualisiereAlter(held);
    }

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}

    private void aktualisiereAlter(Held held) {
        // The old age is discarded, not adjusted. The race's age rule receives the whole hero, so
        // the result can depend on the hero's state at the moment of the call.
        held.setAlter(held.getRasse().getAlter().auswuerfeln(held));
    }
}
