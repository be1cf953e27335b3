package de.fenrevio.dsaprogramm.util;

/**
 * Schnittstelle, die es ermöglicht, daß auf eine Änderung des Look-And-Feels reagiert werden kann.
 * 
 */
public interface LookAndFeelAktualisierbar {
	
	/**
	 * Implementers update their components here after the look and feel has changed.
	 */
	void aktualisiereLookAndFeel();
	
}
