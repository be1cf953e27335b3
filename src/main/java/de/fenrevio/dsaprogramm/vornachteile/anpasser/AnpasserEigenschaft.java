/*
 * Raises one attribute to a fixed minimum when the trait is inserted. Removal, level changes and
 * variant changes leave the attribute alone, so the raised value stays after the trait is removed.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserEigenschaft implements Anpasser {
    /**
     * The attribute to raise and the minimum level it must reach.
     */
    private final Eigenschaft eigenschaft;
    private final int         stufe;

    AnpasserEigenschaft(Eigenschaft eigenschaft, int stufe) {
        this.eigenschaft = eigenschaft;
        this.stufe = stufe;
    }

    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        EigenschaftWert eigenschaftWert = held.getWert(eigenschaft);
        int modifikation = eigenschaftWert.getModifikation();
        // Only a hero below the minimum is changed. The base level becomes the minimum minus the
        // current modification; for example, a minimum of 12 with a modification of 1 gives a base
        // of 11.
        if (eigenschaftWert.getStufe() < stufe) {
            eigenschaftWert.setBasisstufe(stufe - modifikation);
        }
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {}

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
