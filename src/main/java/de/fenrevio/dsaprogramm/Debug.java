/*
 * Holds one compile-time switch, DEBUG, fixed at false.
 */
package de.fenrevio.dsaprogramm;

public class Debug {

	public static final boolean DEBUG = false;

	private Debug() {
	}
}
