package de.fenrevio.dsaprogramm.util;

import java.util.ArrayList;
import java.util.List;

/**
 * Klasse, zu der Beobachter angemeldet werden können.
 * <p>
 * Diese Implementierung basiert auf dem Beobachter-Designmuster (engl. observer pattern).
 * 
 */
public class Beobachtbar implements Cloneable {

	private List<Beobachter> beobachter;

	public Beobachtbar() {
		beobachter = new ArrayList<Beobachter>();
	}

	/**
	 * Meldet einen Beobachter ab.
	 * 
	 * @param b
	 *            der Beobachter
	 */
	public final void abmelden(final Beobachter b) {
		beobachter.remove(b);
	}

	/**
	 * Meldet alle Beobachter ab.
	 */
	public final void abmeldenAlle() {
		beobachter.clear();
	}

	/**
	 * Meldet ein Beobachter an.
	 * 
	 * @param b
	 *            der Beobachter
	 */
	public final void anmelden(final Beobachter b) {
		// Duplicates are ignored, so an observer registered twice is still notified only once per
		// meldeBeobachtern call.
		if (!beobachter.contains(b)) {
			beobachter.add(b);
		}
	}

	@Override
	public Beobachtbar clone() {
		try {
			final Beobachtbar c = (Beobachtbar) super.clone();
			// The clone gets its own list with the same observers, so later anmelden or abmelden
			// on one object leaves the other's observers unchanged.
			c.beobachter = new ArrayList<Beobachter>(beobachter);
			return c;
		} catch (final CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Ruft {@link Beobachter#melden(Beobachtbar, Object)} für alle registrierten Beobachter auf.
	 * 
	 * @param daten
	 *            die Daten, die an die Beobachter geliefert werden
	 * @see #anmelden(Beobachter)
	 */
	protected void meldeBeobachtern(final Object daten) {
		// The live list is iterated, so an observer that registers or unregisters inside melden
		// makes the loop throw ConcurrentModificationException.
		for (final Beobachter b : beobachter) {
			b.melden(this, daten);
		}
	}

}
