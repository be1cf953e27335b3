/*
 * Cost rule with a fixed base of -7 GP, which becomes less negative on a hero whose SO is above 7.
 * It cannot be lowered, and lowering costs nothing. Removal costs 700 unless the learning method
 * is FREI.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class KostenAlbino implements Kosten {
    static final int BASISKOSTEN = -7;

    static final int SO_GRENZE = 7;

    @Override
    public int getAbbaukosten(Held held, VorNachteilWert wert, Lernmethode lernmethode) {
        if (lernmethode == Lernmethode.FREI) {
            return 0;
        } else {
            // -100 * -7 gives 700.
            return -100 * BASISKOSTEN;
        }
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // SO is listed because the hero-dependent cost below reads it.
        return Arrays.asList(new Object[] { Eigenschaft.SO });
    }

    @Override
    public int getGpKosten() {
        return BASISKOSTEN;
    }

    @Override
    public int getGpKosten(VorNachteilWert wert) {
        return BASISKOSTEN;
    }

    @Override
    public int getGpKosten(Held held, VorNachteilWert wert) {
        // For example, SO 9 gives -7 + max(0, 2) = -5, while SO 7 or lower stays at -7.
        return BASISKOSTEN + Math.max(0, held.getStufe(Eigenschaft.SO) - SO_GRENZE);
    }

    @Override
    public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert wert) {
        return 0;
    }

    @Override
    public final boolean istSenkbar(VorNachteilWert wert) {
        return false;
    }
}
