package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * <p>Ein BasiswertModifikation beschreibt die Änderung auf einen Basiswert.</p>
 *
 * <h4>XML-Darstellung</h4>
 * <p><code>&lt;BasiswertModifikation Basiswert="id_le" Modifikation="2"/&gt;</code></p>
 */
public class BasiswertModifikation {

	/** Der Basiswert, auf den der Bonus/Malus die Änderung hat. */
	private final Basiswert basiswert;

	/** Anzahl der zu ändernden Punkte für den gegebenen Basiswert. */
	private final int modifikation;

	/**
	 * Erzeugt ein Objekt mit dem angegebenen Basiswert und der Modifikation.
	 * @param basiswert Der Basiswert, auf den der Bonus/Malus die Änderung hat.
	 * @param modifikation Anzahl der zu ändernden Punkte für den gegebenen Basiswert.
	 */
	public BasiswertModifikation(Basiswert basiswert, int modifikation) {
		this.basiswert = basiswert;
		this.modifikation = modifikation;
	}

	/**
	 * Liefert den von der Modifikation betroffenen Basiswert zurück.
	 */
	public final Basiswert getBasiswert() {
		return basiswert;
	}

	/**
	 * Berechnet die GP-Kosten dieser Modifikation.
	 * @return GP-Kosten: Modifikation mal einem vom Basiswert abhängigen Faktor.
	 */
	public double getGpKosten() {
		// Factors are LE and MR 0.9, AE 0.6, AU 0.3, and 0.5 for all others. LE +2 costs 1.8 GP,
		// and AU -3 yields -0.9. There is no rounding here, and a malus gives a negative cost.
		double faktor;
		// basiswert must not be null, since equals is called on it.
		if (basiswert.equals(Basiswert.LE)||basiswert.equals(Basiswert.MR)){
			faktor = 0.9;
		} else if (basiswert.equals(Basiswert.AE)) {
			faktor = 0.6;
		} else if (basiswert.equals(Basiswert.AU)) {
			faktor = 0.3;
		} else {
			faktor = 0.5;
		}
		return faktor*modifikation;
	}

	/**
	 * Liefert den dem Basiswert zu addierenden Wert.
	 */
	public final int getModifikation() {
		return modifikation;
	}

	/**
	 * Erzeugt einen String mit dem Kürzel des Basiswerts und der zu addierenden Modifikation.
	 */
	@Override
	public final String toString() {
		// %+d always prints the sign, giving "<Kürzel> +2" or "<Kürzel> -1".
		return String.format("%1$s %2$+d", basiswert.getKuerzel(), modifikation);
	}

	/**
	 * Erzeugt ein XML-Element, das diese Modifikation beschreibt.
	 */
	public final IXMLElement toXml() {
		IXMLElement bonus = new XMLElement("BasiswertModifikation");
		bonus.setAttribute("Basiswert", basiswert.getId());
		bonus.setAttribute("Modifikation", String.valueOf(modifikation));
		return bonus;
	}

}
