package de.fenrevio.dsaprogramm.util;

/**
 * Schnittstelle, die eine Methode enthält, mit der ein Objekt auf einen leeren Zustand gesetzt wird, so daß es
 * wiederverwendet werden kann.
 * 
 */
public interface Resetbar {
	
	/**
	 * Methode, welche das implementierende Objekt auf einen leeren Zustand setzt, so daß es wieder verwendet werden
	 * kann.
	 */
	void reset();
	
}
