package de.fenrevio.dsaprogramm.util;

/**
 * Schnittstelle, die eine Methode enthält, mit der alle Strings des implementierenden Objekts neu gesetzt werden.
 *
 */
public interface Uebersetzbar {

	/**
	 * Methode, welche alle Strings des implementierenden Objekts in der aktuell eingestellten Sprache neu setzt.
	 */
	public void neuUebersetzen();
	
}
