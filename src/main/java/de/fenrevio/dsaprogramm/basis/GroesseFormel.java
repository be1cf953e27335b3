package de.fenrevio.dsaprogramm.basis;

/**
 * Klasse fuer Zufallsberechnung der Groesse in cm aus einem Basiswert
 * und einer Anzahl W20 und W6.
 *
 */
public class GroesseFormel {
	
	/**
	 * Basiswert, der dieser Formel zugrundeliegt.
	 */
	private final int basis;
	
	/**
	 * Anzahl der W20, die zur Groesse hinzuaddiert werden.
	 */
	private final int w20;
	
	/**
	 * Anzahl der W6, die zur Groesse hinzuaddiert werden.
	 */
	private final int w6;
	
	/**
	 * Im Konstruktor einmalig erzeugtes String-Ergebnis, um nicht immer
	 * wieder neu erzeugt werden zu muessen.
	 */
	private final String toString;
	
	/**
	 * Erstelle eine Formel, die die Groesse in einer bestimmten Art bestimmt.
	 * @param derBasiswert
	 *        der erste Summand in der Formel.
	 * @param anzahlW20
	 *        wieviele W20 hinzugezaehlt werden. Ergebnis ggf. also
	 *        <em>Basis</em>+2W20, wenn <code>2</code> hier als Wert
	 *        uebergeben wird.
	 * @param anzahlW6
	 *        wieviele W6 hinzugezaehlt werden. Ergebnis ggf. also
	 *        <em>Basis</em>+3W6, wenn <code>3</code> hier als Wert
	 *        uebergeben wird.
	 */
	public GroesseFormel(final int derBasiswert, final int anzahlW20, final int anzahlW6) {
		basis = derBasiswert;
		w20 = anzahlW20;
		w6 = anzahlW6;

		final StringBuilder builder = new StringBuilder();
		builder.append(basis);
		// A count of 1 omits the number, and 0 or a negative count omits the term. Basis 160 with
		// two W20 and one W6 gives 160+2, the W20 text, then + and the W6 text.
		if (w20 == 1) {
			builder.append("+");
			builder.append(Wuerfel.W20.toString());
		} else if (w20 > 1) {
			builder.append("+");
			builder.append(w20);
			builder.append(Wuerfel.W20.toString());
		}
		if (w6 == 1) {
			builder.append("+");
			builder.append(Wuerfel.W6.toString());
		} else if (w6 > 1) {
			builder.append("+");
			builder.append(w6);
			builder.append(Wuerfel.W6.toString());
		}
		
		toString = builder.toString();
	}
	
	/**
	 * Berechnet die Groesse nach angegebener Formel, im Prinzip also
	 * <code>{@link #basis}+w20*W20+w6*W6</code>.
	 * @return das Ergebnis der Formel, in cm.
	 */
	public final int wuerfeln() {
		int groesse = basis;
		// Each die is rolled separately and summed; a count of 0 or below adds nothing, leaving
		// only basis.
		for (int i = 0; i < w20; i++) {
			groesse += Wuerfel.W20.wuerfeln();
		}
		for (int i = 0; i < w6; i++) {
			groesse += Wuerfel.W6.wuerfeln();
		}
		return groesse;
	}

	@Override
	public String toString() {
		return toString;
	}
}
