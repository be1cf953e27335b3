package de.fenrevio.dsaprogramm.basis.kosten;

import de.fenrevio.dsaprogramm.basis.Held;

/**
 * Kosten in GP, die fuer einen Helden anfallen
 */
public interface Kosten {
    /**
     * GP-Kosten fuer einen Helden
     * 
     * @param held
     *            der Held
     * @return GP-Kosten
     */
    public abstract int getGpKosten(Held held);
}
