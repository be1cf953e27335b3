package de.fenrevio.dsaprogramm.basis.ungeeignete;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Mit Vor- und Nachteilen duerfen nur bestimmte Helden "ausgestattet" werden.
 */
public interface UngeeigneterVorNachteil extends Comparable<UngeeigneterVorNachteil> {
	/**
	 * @return Vor- oder Nachteil, den ein Held besitzt, eventuell ungeeignet
	 */
	public abstract VorNachteil getVorNachteil();

	/**
	 * @param held
	 *            Held, der auf die Eignung des Vor- oder Nachteils hin getestet wird.
	 * @return True, wenn der im Konstruktor mitgegebene Vor- oder Nachteil fuer den Held ungeeignet
	 *         ist.
	 */
	public abstract boolean istUngeeignetFuer(Held held);

}
