package de.fenrevio.dsaprogramm.basis.ungeeignete;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Der behandelte Vor- oder Nachteil ist fuer einen Helden nur dann ungeeignet, wenn
 * dieser nicht einen bestimmten anderen Vor- oder Nachteil besitzt.
 * <br><br>
 * Im Unterschied zum
 * {@link UngeeigneterVorNachteilStandard} wird die Abhaengigkeit beim ungeeigneten
 * Vor- oder Nachteil ergaenzt.
 */
public class UngeeigneterVorNachteilAusser implements UngeeigneterVorNachteil {
	
	private static final String HINWEIS = I18n.i18n("UngeeigneterVorNachteilAusser"); //$NON-NLS-1$
	
	private final VorNachteil ungeeignet;
	private final VorNachteil ausser;
	
	/**
	 * @param derUngeeignete
	 *            Vor- oder Nachteil, der ungeeignet ist, falls ein Held
	 *            ihn besitzt, aber nicht den mit ausser mitgegebenen
	 *            Vor- oder Nachteil.
	 * @param ausserDerHeldBesitztDiesen
	 *            Vor- oder Nachteil, dessen Besitz den ungeeigneten
	 *            Vor- oder Nachteil geeignet macht.
	 */
	public UngeeigneterVorNachteilAusser(final VorNachteil derUngeeignete, final VorNachteil ausserDerHeldBesitztDiesen) {
		super();
		ungeeignet = derUngeeignete;
		ausser = ausserDerHeldBesitztDiesen;
		// This changes the shared VorNachteil. The dependency on ausser is registered each time
		// such a rule is constructed, not when it is checked.
		ungeeignet.ergaenzeAbhaengigkeit(ausser);
	}
	
	@Override
	public int compareTo(final UngeeigneterVorNachteil o) {
		// Orders by the unsuitable VorNachteil only. Two rules for the same one with different
		// ausser compare as 0.
		return ungeeignet.compareTo(o.getVorNachteil());
	}

	@Override
	public VorNachteil getVorNachteil() {
		return ungeeignet;
	}
	
	@Override
	public boolean istUngeeignetFuer(final Held held) {
		// Looks only at ausser. It does not check whether the hero holds the unsuitable
		// VorNachteil itself.
		return !held.hat(ausser);
	}
	
	@Override
	public String toString() {
		// HINWEIS gets the unsuitable name first and the name of ausser second.
		return String.format(HINWEIS, ungeeignet.getName(), ausser.getName());
	}
}
