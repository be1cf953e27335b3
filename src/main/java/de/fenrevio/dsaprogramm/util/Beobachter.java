package de.fenrevio.dsaprogramm.util;

/**
 * Beobachter-Teil des Beobachter-Designmusters (engl. observer pattern).
 * 
 * @see Beobachtbar#anmelden(Beobachter)
 */
public interface Beobachter {

	/**
	 * Methode, die für die Aktion des Beobachters steht.
	 * <p>
	 * Diese Methode wird vom Beobachtbar aufgerufen, wenn es seine Beobachter benachrichtigt.
	 * 
	 * @param beobachtbar
	 *            das "beobachtete" Objekt
	 * @param daten
	 *            eventuelle Daten, die der Beobachter zum Reagieren auf Zustandsänderungen benötigt
	 */
	public void melden(Beobachtbar beobachtbar, Object daten);

}
