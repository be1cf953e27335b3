package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.basis.Wuerfel;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Diese Klasse beschreibt die Formel, mit der die Körpergröße eines Helden bestimmt wird.
 */
public class GroesseFormel {

	/** Auf die Formel im Konstruktor bezogen: Basiswert der Größe*/
	private final int basis;

	/** Auf die Formel im Konstruktor bezogen: Anzahl der W20. */
	private final int w20;

	/** Auf die Formel im Konstruktor bezogen: Anzahl der W6.*/
	private final int w6;

	/**
	 * Erzeugt ein Objekt mit den angegebenen Parametern, die die Formel
	 * Körpergröße = basis + W20 + W6 für Augenzahlen W20 und W6 berechnen,
	 * die durch Auswürfeln mit "w20" W20s und "w6" W6s bestimmt werden.
	 *
	 * @param basis Auf die Formel bezogen: Basiswert der Größe.
	 * @param w20 Auf die Formel bezogen: Anzahl der W20.
	 * @param w6 Auf die Formel bezogen: Anzahl der W6.
	 */
	public GroesseFormel(int basis, int w20, int w6) {
		this.basis = basis;
		this.w20 = w20;
		this.w6 = w6;
	}

	/**
	 * Liefert den Basiswert der Größe.
	 * @return Basiswert.
	 */
	public final int getBasis() {
		return basis;
	}

	/**
	 * Liefert die Anzahl der W20, die zur Berechnung verwendet wird.
	 */
	public final int getAnzahlW20() {
		return w20;
	}

	/**
	 * Liefert die Anzahl der W6, die zur Berechnung verwendet wird.
	 */
	public final int getAnzahlW6() {
		return w6;
	}

	/**
	 * Würfelt benötigte W20s und W6s aus und liefert die Körpergröße.
	 */
	public final int wuerfeln() {
		// Adds w20 W20 rolls and w6 W6 rolls to basis. Basis 160 with 1 W20 and 2 W6 yields 163 to
		// 192. A count of zero or less rolls nothing.
		int ergebnis = 0;
		ergebnis += basis;

		for (int i = 0; i < w20; i++) {
			ergebnis += Wuerfel.W20.wuerfeln();
		}

		for (int i = 0; i < w6; i++) {
			ergebnis += Wuerfel.W6.wuerfeln();
		}

		return ergebnis;
	}

	/**
	 * Erzeugt einen String-Text, der die Formel zur Berechnung der Größe "Basis+w20W20+w6W6"
	 * enthält.
	 */
	@Override
	public String toString() {
		StringBuilder formel = new StringBuilder();
		formel.append(basis);
		// The count is printed only above 1, and a count of zero or less omits that die entirely.
		// Basis 160 with 1 W20 and 2 W6 gives basis, "+", W20 text, "+2", W6 text.
		if (w20 == 1) {
			formel.append("+");
			formel.append(Wuerfel.W20.toString());
		} else if (w20 > 1) {
			formel.append("+");
			formel.append(w20);
			formel.append(Wuerfel.W20.toString());
		}
		if (w6 == 1) {
			formel.append("+");
			formel.append(Wuerfel.W6.toString());
		} else if (w6 > 1) {
			formel.append("+");
			formel.append(w6);
			formel.append(Wuerfel.W6.toString());
		}

		return formel.toString();
	}

	/**
	 * Liefert die Informationen zur GroesseFormel als XML-Element zurück.
	 */
	public final IXMLElement toXml() {
			// All three values are written as attributes, including counts of zero.
			IXMLElement groesse = new XMLElement("Koerpergroesse");
			groesse.setAttribute("Basis",String.valueOf(this.basis));
			groesse.setAttribute("W6",String.valueOf(this.w6));
			groesse.setAttribute("W20",String.valueOf(this.w20));
		return groesse;
	}

}
