package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * <p>Ein EigenschaftsModifikation beschreibt die Änderung auf eine Eigenschaft.</p>
 *
 * <h4>XML-Darstellung</h4>
 * <p><code>&lt;EigenschaftModifikation Eigenschaft="id_mut" Modifikation="1"/&gt;</code></p>
 */
public class EigenschaftsModifikation {

	/** Die Eigenschaft, auf die der Bonus/Malus die Änderung hat. */
	private final Eigenschaft eigenschaft;

	/** Anzahl der zu ändernden Punkte für die gegebene Eigenschaft. */
	private final int modifikation;

	/**
	 * Erzeugt ein Objekt mit der angegebenen Eigenschaft und der Modifikation.
	 * @param eigenschaft Die Eigenschaft, auf die der Bonus/Malus die Änderung hat.
	 * @param modifikation Anzahl der zu ändernden Punkte für die gegebene Eigenschaft.
	 */
	public EigenschaftsModifikation(Eigenschaft eigenschaft, int modifikation) {
		this.eigenschaft = eigenschaft;
		this.modifikation = modifikation;
	}

	/**
	 * Berechnet die GP-Kosten dieser Modifikation.
	 * @return GP-Kosten: doppelte Modifikation.
	 */
	public double getGpKosten() {
		// Two GP per point, whatever the Eigenschaft. +1 costs 2.0, and -2 gives -4.0, so a malus
		// yields a negative cost.
		return 2.0*modifikation;
	}

	/**
	 * Liefert die von der Modifikation betroffene Eigenschaft zurück.
	 */
	public final Eigenschaft getEigenschaft() {
		return eigenschaft;
	}

	/**
	 * Liefert den der Eigenschaft zu addierenden Wert.
	 */
	public final int getModifikation() {
		return modifikation;
	}

	/**
	 * Erzeugt einen String mit dem Kürzel der Eigenschaft und der zu addierenden Modifikation.
	 */
	@Override
	public final String toString() {
		// %+d always prints the sign, for example "<Kürzel> +1".
		return String.format("%1$s %2$+d", eigenschaft.getKuerzel(), modifikation);
	}

	/**
	 * Erzeugt ein XML-Element, das diese Modifikation beschreibt.
	 */
	public final IXMLElement toXml() {
		// The element name lacks the "s" of the class name, matching the documented XML form.
		IXMLElement bonus = new XMLElement("EigenschaftModifikation");
		bonus.setAttribute("Eigenschaft", eigenschaft.getId());
		bonus.setAttribute("Modifikation", String.valueOf(modifikation));
		return bonus;
	}

}
