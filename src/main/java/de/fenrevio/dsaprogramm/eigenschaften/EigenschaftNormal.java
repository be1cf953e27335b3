/*
 * Narrows an attribute's start range for a Held using the two VorNachteil passed to the
 * constructor. With the first one, both bounds are fixed to the base maximum plus its level. With
 * the second, both become 7. The first is tested first, so it wins if a Held has both.
 */
package de.fenrevio.dsaprogramm.eigenschaften;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

class EigenschaftNormal extends Eigenschaft {

    private final VorNachteil herausragendeEigenschaft;

    private final VorNachteil miserableEigenschaft;

    EigenschaftNormal(final String dieId, final int derIndex,
            final int dieMinStartstufe, final int dieMaxStartstufe,
            final VorNachteil dieHerausragendeEigenschaft,
            final VorNachteil dieMiserableEigenschaft) {
        super(dieId, derIndex, dieMinStartstufe, dieMaxStartstufe);
        herausragendeEigenschaft = dieHerausragendeEigenschaft;
        miserableEigenschaft = dieMiserableEigenschaft;
    }

    @Override
    public int getMaxStartstufe(final Held held) {
        int max = super.getMaxStartstufe(held);
        if (held.hat(herausragendeEigenschaft)) {
            // The level raises the ceiling; for example, a base maximum of 14 with level 2 gives
            // 16.
            max += held.getWert(herausragendeEigenschaft).getStufe();
        } else if (held.hat(miserableEigenschaft)) {
            max = 7;
        }
        return max;
    }

    @Override
    public int getMinStartstufe(final Held held) {
        int min = super.getMinStartstufe(held);
        if (held.hat(herausragendeEigenschaft)) {
            // This starts from the base maximum, not the base minimum, so min equals max and the
            // value is pinned; for example, 14 plus level 2 gives 16 for both bounds.
            min = super.getMaxStartstufe(held);
            min += held.getWert(herausragendeEigenschaft).getStufe();
        } else if (held.hat(miserableEigenschaft)) {
            min = 7;
        }
        return min;
    }

}
