/*
 * Keeps the normal start-range rules and lowers the modification for one-legged or lame Held
 * instances, on top of whatever the parent computes.
 */
package de.fenrevio.dsaprogramm.eigenschaften;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

public class Gewandtheit extends EigenschaftNormal {

    public Gewandtheit(final String dieId, final int derIndex,
            final int dieMinStartstufe, final int dieMaxStartstufe,
            final VorNachteil dieHerausragendeEigenschaft,
            final VorNachteil dieMiserableEigenschaft) {
        super(dieId, derIndex, dieMinStartstufe, dieMaxStartstufe,
                dieHerausragendeEigenschaft, dieMiserableEigenschaft);
    }

    /**
     * decreases by 5 for 1-legged and by 2 for lame {@code Held}s
     * 
     * @param held
     * @return modification
     */
    @Override
    public int getModifikation(final Held held) {
        int modifikation = super.getModifikation(held);
        if (held.hat(VorNachteil.EINBEINIG)) {
            modifikation -= 5;
        }
        // This check is separate rather than else-if, so both penalties stack; for example, a base
        // of 0 becomes -7 for a Held with both.
        if (held.hat(VorNachteil.LAHM)) {
            modifikation -= 2;
        }
        return modifikation;
    }

}
