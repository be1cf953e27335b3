package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.i18n.I18n;

/**
 * Geschlechter des Helden.
 */
public enum Geschlecht {

	/** Held ist männlich. */
	MAENNLICH("Geschlecht.maennlich"),

	/** Held ist weiblich. */
	WEIBLICH("Geschlecht.weiblich");

	/**
	 * Schlüssel, unter dem die lokalisierte Bezeichnung des Geschlechts nachgeschlagen wird.
	 */
	private final String lokalisierungsschluessel;

	private Geschlecht(String lokalisierungsschluessel) {
		this.lokalisierungsschluessel = lokalisierungsschluessel;
	}

	/**
	 * Liefert die lesbare Bezeichnung in der aktuellen Sprache, zum Beispiel "männlich".
	 */
	@Override
	public String toString() {
		// Looked up on every call, so the text follows the current language. It is therefore not a
		// stable key; name() is.
		return I18n.i18n(lokalisierungsschluessel);
	}

}
