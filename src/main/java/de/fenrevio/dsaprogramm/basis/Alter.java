package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Das Alter eines Helden: Basisjahre plus ein Wuerfelwurf, aus dem das
 * Alter des Helden erwuerfelt werden kann.
 *
 */
public class Alter {

	/**
	 * Beschreibungs-Ausdruck.
	 */
	private static final String BESCHREIBUNG = I18n.i18n("Alter"); 
	
	
	// Attribute
	// ---------
	
	
	/**
	 * Basisjahre, um die das ausgewuerfelte Alter erhoeht wird.
	 * Unveraenderbar.
	 */
	private final int basis;
	
	/**
	 * Wurfel, mit denen noch zu den Basisjahren ein gewisses Alter hinzuaddiert wird.
	 */
	private final Wuerfel wuerfel;
	
	/**
	 * Im Konstruktor einmalig erzeugtes String-Ergebnis, um nicht immer
	 * wieder neu erzeugt werden zu muessen.
	 */
	private final String toString;

	
	// Konstruktoren
	// -------------
	
	
	/**
	 * Erstelle eine neue Alter-Formel.
	 * 
	 * @param basisJahre
	 *            Basisjahre, um die die ausgewuerfelte Zahl noch
	 *            erhoeht wird.
	 * @param w
	 *            Wurfel, mit denen noch zu den Basisjahren ein gewisses Alter
	 *            hinzuaddiert wird.
	 */
	public Alter(final int basisJahre, final Wuerfel w) {
		basis = basisJahre;
		wuerfel = w;
		// The localised text serves as a format pattern with basis and the dice as arguments;
		// built once, so later language changes do not affect it.
		toString = String.format(BESCHREIBUNG, basis, wuerfel);
	}

	
	// Oeffentliche Methoden
	// ---------------------
	
	
	/**
	 * Auswuerfeln des Alters.
	 * 
	 * @param held
	 *            Held, fuer den das Alter bestimmt werden soll.
	 * @return Der ausgewuerfelte Alterswert.
	 */
	public final int auswuerfeln(final Held held) {
		// held must not be null and must have a profession, since both are used unchecked below.
		int alter = basis + wuerfel.wuerfeln();
		
		// Gebildet: halbe Stufe zusaetzliche Jahre
		if (held.hat(VorNachteil.GEBILDET)) {
			final int stufe = held.getWert(VorNachteil.GEBILDET).getStufe(); 
			// Integer division: level 3 adds 1 year, level 1 adds nothing.
			alter += stufe / 2;
		}
		
		if (held.getProfession().isZeitaufwaendig()) {
			// zeitaufwaendige Profession: drei Jahre aelter
			alter += 3;
		}
		
		return alter;
	}

	@Override
	public final String toString() {
		return toString;
	}

}
