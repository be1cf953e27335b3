/*
 * Uses the base start range without the special-attribute bounds, and adds 1 to the modification
 * for AKADEMISCHE_AUSBILDUNG_KRIEGER.
 */
package de.fenrevio.dsaprogramm.eigenschaften;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

class Sozialstatus extends Eigenschaft {

    Sozialstatus(final String dieId, final int derIndex, final int dieMinStartstufe,
            final int dieMaxStartstufe) {
        super(dieId, derIndex, dieMinStartstufe, dieMaxStartstufe);
    }

    @Override
    public int getModifikation(Held held) {
        int modifikation = super.getModifikation(held);
        // The bonus is added to the parent's result rather than replacing it.
        if (held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER)) {
            modifikation += 1;
        }
        return modifikation;
    }

}
