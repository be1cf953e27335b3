package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;

/**
 * Aufzaehlung der Geschlechter.
 *
 */
public enum Geschlecht {

	/**
	 * Maennlich.
	 */
	MAENNLICH(I18n.i18n("Geschlecht.maennlich")),
	
	/**
	 * Weiblich.
	 */
	WEIBLICH(I18n.i18n("Geschlecht.weiblich"));
	
	
	/**
	 * Name des Geschlechtes.
	 */
	private final String name;
	
	
	/**
	 * Erzeuge ein Geschlechts-Objekt mit den angegebenen
	 * Attributen.
	 * @param derName
	 *        fuer Anzeigezwecke genutzt
	 */
	private Geschlecht(final String derName) {
		name = derName;
	}
	
	
	@Override
	public String toString() {
		// This is the localised display name, so it varies with language; name() stays the stable
		// key.
		return name;
	}
}
