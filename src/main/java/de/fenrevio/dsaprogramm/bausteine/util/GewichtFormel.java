package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Diese Klasse beschreibt die Formel, mit der das Gewicht eines Helden bezogen auf seine Größe bestimmt wird.
 */
public class GewichtFormel {

	/** Dieser Wert wird von der Körpergröße abgezogen, um das Gewicht zu erhalten. */
	private final int abzug;

	/**
	 * Erzeugt ein Objekt mit dem angegebenen Abzug von der Körpergröße.
	 * @param abzug Dieser Wert wird von der Körpergröße abgezogen, um das Gewicht zu erhalten.
	 */
	public GewichtFormel(int abzug) {
		this.abzug = abzug;
	}

	/**
	 * Berechnet das Gewicht für den angegebenen Helden.
	 * @param held Held, dessen Gewicht berechnet werden soll.
	 * @return Gewicht des Helden.
	 */
	public final int berechnen(Held held) {
		// Height must already be set. A height of 180 and abzug 100 gives 80.
		int ergebnis = held.getGroesse() - abzug;

		if (held.hat(VorNachteil.FETTLEIBIG)) {
			// For FETTLEIBIG the weight is multiplied by a random factor from 1.5 up to below 2.5,
			// then rounded. A weight of 80 becomes 120 to 200.
			ergebnis = Math.round(ergebnis * (1.5f + (float)Math.random()/1));
		}
		return ergebnis;
	}

	/**
	 * Liefert den Wert, der bei der Berechnung von der Körpergröße abgezogen wird, um das Gewicht zu erhalten.
	 * @return Abzug.
	 */
	public final int getAbzug() {
		return abzug;
	}

	/**
	 * Erzeugt einen lokalisierten String-Text mit dem Abzug, der
	 * bei der Berechnung des Gewichts aus der Größe verwendet wird.
	 */
	@Override
	public String toString() {
		return String.format(I18n.i18n("GewichtFormel"), abzug);
	}

	/**
	 * Liefert die Informationen zur GewichtFormel als XML-Element zurück.
	 */
	public final IXMLElement toXml() {
		IXMLElement gewicht = new XMLElement("Gewicht");
		gewicht.setContent(String.valueOf(abzug));
		return gewicht;
	}

}
