package de.fenrevio.dsaprogramm.bausteine.kosten;

import de.fenrevio.dsaprogramm.basis.Held;

import net.n3.nanoxml.IXMLElement;

/**
 * Dieses Interface beschreibt die Schnittstelle für die Informationen zu den Kosten von Vor-/Nachteilen
 * und Sonderfertigkeiten.
 */
public interface Kosten {

	/**
	 * Liefert die aktuellen GP-Kosten für den angegebenen Helden.
	 */
	public int getGpKosten(Held held);

	/**
	 * Erzeugt ein XML-Element zum Abspeichern des Objekts.
	 */
	public IXMLElement toXml();

}
