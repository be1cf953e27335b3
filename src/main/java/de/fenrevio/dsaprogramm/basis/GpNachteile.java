package de.fenrevio.dsaprogramm.basis;

/**
 * Container fuer die GP, die auf Nachteile und auf schlechte Eigenschaften
 * entfallen.
 *
 */
public class GpNachteile {
    public final int nachteile;
    public final int schlechteEigenschaften;

    /**
     * Only code in this package can create it; both values are final once set.
     */
    GpNachteile(final int nachteile, final int schlechteEigenschaften) {
        this.nachteile = nachteile;
        this.schlechteEigenschaften = schlechteEigenschaften;
    }
}
