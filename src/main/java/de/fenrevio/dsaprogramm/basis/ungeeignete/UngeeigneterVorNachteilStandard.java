/*
 * Marks a VorNachteil as unsuitable for every hero, with no condition. Ordering compares the
 * wrapped VorNachteil, so these sort alongside other UngeeigneterVorNachteil kinds.
 */
package de.fenrevio.dsaprogramm.basis.ungeeignete;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Der Vor- oder Nachteil ist fuer jeden Helden ungeeignet.
 */
public class UngeeigneterVorNachteilStandard implements UngeeigneterVorNachteil {
	private final VorNachteil vorNachteil;

	/**
	 * @param derVorNachteil
	 *            ungeeigneter Vor- oder Nachteil
	 */
	public UngeeigneterVorNachteilStandard(final VorNachteil derVorNachteil) {
		super();
		vorNachteil = derVorNachteil;
	}
	
	@Override
	public int compareTo(final UngeeigneterVorNachteil o) {
		return vorNachteil.compareTo(o.getVorNachteil());
	}

	@Override
	public VorNachteil getVorNachteil() {
		return vorNachteil;
	}
	
	@Override
	public boolean istUngeeignetFuer(final Held held) {
		// The held argument is never read, so the result is true even for a null held.
		return true;
	}
	
	@Override
	public String toString() {
		return vorNachteil.getName();
	}
}
