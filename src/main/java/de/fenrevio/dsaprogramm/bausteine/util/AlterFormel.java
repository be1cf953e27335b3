package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Diese Klasse beschreibt die Formel, mit der das Alter eines Helden bestimmt wird, sowie
 * eine Methode zum Auswürfeln des Alters.
 */
public class AlterFormel {

	/** Das Alter wird auf Basis von basis + W bestimmt, wobei W der Wert ist, der bei einem Wurf mit "wuerfel"
	 * herauskommt. */
	private final int basis;

	/** Das Alter wird auf Basis von basis + W bestimmt, wobei "wuerfel".wuerfeln() das zufällige Ergebnis W liefert. */
	private final Wuerfel wuerfel;

	/**
	 * Erzeugt ein Objekt, das das Alter von Helden mittels der Formel <code>basis</code> + wuerfel bestimmt.
	 * @param basis Basis-Alter.
	 * @param wuerfel Dieser Würfel wird benutzt, um das Alter zufällig zu bestimmen.
	 */
	public AlterFormel(int basis, Wuerfel wuerfel) {
		this.basis = basis;
		this.wuerfel = wuerfel;
	}

	/**
	 * Bestimmt das Alter für einen gegebenen Helden.
	 * @param held Held, der das Alter erhalten soll.
	 * @return Auf diesen Helden bezogene, zufällige Zahl.
	 */
	public final int auswuerfeln(Held held) {
		// Example: basis 16, roll 4, GEBILDET at Stufe 5, time-consuming profession gives 16+4+2+3
		// = 25.
		int ergebnis = basis + wuerfel.wuerfeln();

		if (held.hat(VorNachteil.GEBILDET)) {
			// Integer division drops the half, so Stufe 5 adds 2 and Stufe 1 adds nothing.
			ergebnis += held.getWert(VorNachteil.GEBILDET).getStufe() / 2;
		}
		// The hero must have a profession, because it is queried first. The +3 is added only once,
		// even when both conditions hold.
		if (held.getProfession().istZeitaufwaendig() || held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER)) {
			ergebnis += 3;
		}

		return ergebnis;
	}

	/**
	 * Liefert die Basis, auf der das Alter berechnet wird.
	 * @return Alleiniger Alterswert ohne Zufallsfaktoren.
	 */
	public final int getBasis() {
		return basis;
	}

	/**
	 * Liefert den Würfel, mit dem das Alter zufällig bestimmt wird.
	 * @return Würfel der Formel.
	 */
	public final Wuerfel getWuerfel() {
		return wuerfel;
	}

	/**
	 * Erzeugt einen String-Text, der die Formel beschreibt.
	 */
	@Override
	public final String toString() {
		String ergebnis = String.format(I18n.i18n("Alter"), basis, wuerfel);
		return ergebnis;
	}

	/**
	 * Liefert die Informationen zum Alter als XML-Element zurück.
	 */
	public final IXMLElement toXml() {
		IXMLElement alter = new XMLElement("Alter");
		alter.setAttribute("Basis", String.valueOf(basis));
		// Only the die's Augenzahl is stored, not the die itself.
		alter.setAttribute("Wuerfel", String.valueOf(wuerfel.getAugenzahl()));
		return alter;
	}

}
