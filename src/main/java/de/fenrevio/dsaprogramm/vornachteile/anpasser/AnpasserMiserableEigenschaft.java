/*
 * On insertion, sets one attribute's base level to 8 whatever it was before. Removal, level
 * changes and variant changes do nothing, so the attribute stays at 8 after the trait is gone.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserMiserableEigenschaft implements Anpasser {
    private final Eigenschaft eigenschaft;

    AnpasserMiserableEigenschaft(Eigenschaft eigenschaft) {
        this.eigenschaft = eigenschaft;
    }

    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        // The fixed 8 ignores both the trait's level and the attribute's current value.
        held.getWert(eigenschaft).setBasisstufe(8);
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {}

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
