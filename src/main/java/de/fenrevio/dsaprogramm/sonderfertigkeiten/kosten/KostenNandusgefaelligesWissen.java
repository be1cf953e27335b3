/*
 * Charges a fixed 200 AP for this special ability, but nothing when the hero has
 * VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Kosten für Nandusgefälliges Wissen: 200 AP, kostenlos bei Akademischer Ausbildung (Gelehrter).
 *
 *
 */
class KostenNandusgefaelligesWissen extends KostenFest {

    private static final int AP_KOSTEN = 200;

    KostenNandusgefaelligesWissen() {
        super(AP_KOSTEN);
    }

    @Override
    public int getApKosten(final Held held, final SonderfertigkeitWert sonderfertigkeitWert) {
        // held is dereferenced directly, so it must not be null here.
        if (held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER)) {
            return 0;
        }
        // Otherwise defers to KostenFest, constructed with AP_KOSTEN.
        return super.getApKosten(held, sonderfertigkeitWert);
    }
}
