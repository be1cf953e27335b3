package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Standardisierte Klasse zur Berechnung der Wundschwelle.
 *
 */
public class Wundschwelle extends Basiswert {

    Wundschwelle(final String dieId, final int derIndex, final Formel dieFormel) {
        super(dieId, derIndex, dieFormel);

    }

    /**
     * Liest Modifikationen, die auf die eigene Wundschwelle wirken.
     */
    @Override
    public int getModifikation(final Held held) {
        // Applies the general race, culture, profession and Vor- or Nachteil modifiers first.
        // Glasknochen then lowers the result by a fixed 2.
        int modifikation = super.getModifikation(held);
        if (held.hat(VorNachteil.GLASKNOCHEN)) {
            modifikation -= 2;
        }
        return modifikation;
    }

}
