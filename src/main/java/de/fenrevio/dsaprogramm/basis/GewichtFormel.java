package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Klasse fuer die Berechnung des Gewichts aus der Groesse eines Helden.
 *
 */
public class GewichtFormel {

	/**
	 * String fuer Beschreibung, die beim Konstruieren gefuellt wird.
	 */
	private static final String FORMEL_TEXT = I18n.i18n("GewichtFormel");
	
	/**
	 * Abzug von der Groesse, aus dem das Gewicht berechnet wird.
	 */
	private final int abzug;
	
	
	/**
	 * Im Konstruktor einmalig erzeugtes String-Ergebnis, um nicht immer
	 * wieder neu erzeugt werden zu muessen.
	 */
	private final String toString;
	
	
	/**
	 * Erstelle eine Formel, die im Prinzip Groesse abzgl. Abzug ist.
	 * @param derAbzug
	 *        der Abzug von der Groesse
	 */
	public GewichtFormel(final int derAbzug) {
		abzug = derAbzug;
		toString = String.format(FORMEL_TEXT, abzug);
	}
	
	
	/**
	 * Berechne das dem Held entsprechende Gewicht.
	 * @param held
	 *        fuer welchen es berechnet wird.
	 * 
	 * @return das berechnete Gewicht des Helden.
	 */
	public final int berechnen(final Held held) {
		// held must not be null; a size below the deduction yields a negative weight.
		int gewicht = held.getGroesse() - abzug;

		if (held.hat(VorNachteil.FETTLEIBIG)) {
			// Fettleibig: Faktor 1,5 - 2,5 
			final float faktor = 1.5f + (float) Math.random() / 1.0f;
			// Math.random() lies in [0, 1), so the factor lies in [1.5, 2.5). Size 180 with
			// deduction 100 gives 80, and factor 2.0 makes that 160.
			gewicht = Math.round(gewicht * faktor);
		}
		return gewicht;

	}
	
	
	@Override
	public String toString() {
		return toString;
	}

}
