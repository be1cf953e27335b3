/*
 * Ties one attribute's base level to the trait's level. Insertion and level changes set the base
 * to 14 plus the level, and removal sets it to exactly 14. Variant changes are ignored.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserHerausragendeEigenschaft implements Anpasser {
    private final Eigenschaft eigenschaft;

    AnpasserHerausragendeEigenschaft(Eigenschaft eigenschaft) {
        this.eigenschaft = eigenschaft;
    }

    @Override
    public final void eingefuegt(Held held, VorNachteilWert wert) {
        // For example, a trait level of 2 gives a base level of 16.
        setEigenschaft(held, wert.getStufe());
    }

    @Override
    public final void entfernt(Held held, VorNachteilWert wert) {
        // Level 0 yields a base of 14; whatever base the attribute had before the trait is not
        // restored.
        setEigenschaft(held, 0);
    }

    // Basisstufe 14 plus die Stufe des Vorteils
    private void setEigenschaft(Held held, int stufe) {
        held.getWert(eigenschaft).setBasisstufe(14 + stufe);
    }

    @Override
    public final void stufeGeaendert(Held held, VorNachteilWert wert) {
        setEigenschaft(held, wert.getStufe());
    }

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
