package de.fenrevio.dsaprogramm.basis.kosten;

import de.fenrevio.dsaprogramm.basis.Held;

/**
 * Die Kosten in GP sind nicht vom Helden abhaengig.
 */
public class KostenFest implements Kosten {
    /**
     * The held argument is never read: every hero pays this same cost, and a null hero is accepted
     * too.
     */
    private final int gpKosten;
    
    /**
     * @param dieKosten GP-Kosten verharren auf diesem Wert
     */
    public KostenFest(final int dieKosten) {
        super();
        gpKosten = dieKosten;
    }
    
    @Override
    public final int getGpKosten(final Held held) {
        return gpKosten;
    }
}
