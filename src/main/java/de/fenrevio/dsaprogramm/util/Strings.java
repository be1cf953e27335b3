package de.fenrevio.dsaprogramm.util;

import de.fenrevio.dsaprogramm.i18n.I18n;

import java.util.List;

/**
 * Utility-Klasse, die verschiedene Methoden für die einfachere Arbeit mit Strings zur Verfügung stellt.
 * 
 */
public class Strings {
	
	/** Konstante für ein Komma, das von Leerzeichen gefolgt wird - für Aufzählungen. */
	private static final String KOMMA = ", ";
	
	/**
	 * Transformiert eine Liste (beliebiger Objekte) in eine Aufzählung.
	 * <p>
	 * Die Elemente werden über {@link Object#toString()} dargestellt.
	 * 
	 * @param liste
	 *            liste der aufzuzählenden Objekte
	 * @return Aufzählung
	 */
	public static String erzeugeAufzaehlung(final List<?> liste) {
		// With KOMMA as the last separator every element is joined by ", ".
		return erzeugeAufzaehlung(liste, KOMMA);
	}
	
	/**
	 * Transformiert eine Liste (beliebiger Objekte) in eine Aufzählung, bei der vor dem letzten Element "oder"
	 * eingesetzt wird.
	 * <p>
	 * Die Elemente werden über {@link Object#toString()} dargestellt.
	 * 
	 * @param liste
	 *            liste der aufzuzählenden Objekte
	 * @return Aufzählung
	 */
	public static String erzeugeAufzaehlungMitOder(final List<?> liste) {
		return erzeugeAufzaehlung(liste, getOder());
	}
	
	/**
	 * Transformiert eine Liste (beliebiger Objekte) in eine Aufzählung, bei der vor dem letzten Element "und"
	 * eingesetzt wird.
	 * <p>
	 * Die Elemente werden über {@link Object#toString()} dargestellt.
	 * 
	 * @param liste
	 *            liste der aufzuzählenden Objekte
	 * @return Aufzählung
	 */
	public static String erzeugeAufzaehlungMitUnd(final List<?> liste) {
		return erzeugeAufzaehlung(liste, getUnd());
	}
	
	/**
	 * Transformiert eine Liste (beliebiger Objekte) in eine Aufzählung, bei der vor dem letzten Element "und/oder"
	 * eingesetzt wird.
	 * <p>
	 * Die Elemente werden über {@link Object#toString()} dargestellt.
	 * 
	 * @param liste
	 *            liste der aufzuzählenden Objekte
	 * @return Aufzählung
	 */
	public static String erzeugeAufzaehlungMitUndOder(final List<?> liste) {
		return erzeugeAufzaehlung(liste, getUndOder());
	}
	
	/**
	 * Transformiert eine Liste (beliebiger Objekte) in eine Aufzählung.
	 * <p>
	 * Die Elemente werden über {@link Object#toString()} dargestellt.
	 * <p>
	 * Vor dem letzten Element wird {@code letzterTrenner} eingesetzt, zwischen den übrigen Elementen {@link #KOMMA}.
	 * 
	 * @param liste
	 *            liste der aufzuzählenden Objekte
	 * @param letzterTrenner
	 *            String, der vor das letzte Element gesetzt wird
	 * @return Aufzählung
	 */
	private static String erzeugeAufzaehlung(final List<?> liste, final String letzterTrenner) {
		// Examples with " und " as the last separator: [] gives "", [A] gives "A", [A, B] gives "A
		// und B", [A, B, C] gives "A, B und C".
		final StringBuilder builder = new StringBuilder();
		final int anzahlElemente = liste.size();
		
		if (anzahlElemente > 0) {
			// A null element is appended as "null" by StringBuilder.append(Object).
			builder.append(liste.get(0));
			// Covers only the middle elements 1 to n-2. The last element follows letzterTrenner
			// instead of KOMMA.
			for (int i = 1; i < (anzahlElemente - 1); i++) {
				builder.append(KOMMA);
				builder.append(liste.get(i));
			}
			// A single element gets no separator at all.
			if (anzahlElemente > 1) {
				builder.append(letzterTrenner);
				builder.append(liste.get(anzahlElemente - 1));
			}
		}
		return builder.toString();
	}
	
	/**
	 * Liefert das Wort {@code oder} sprachabhängig und von Leerzeichen umgeben zurück.
	 * 
	 * @return String {@code oder}
	 */
	private static String getOder() {
		// The capacity is only a hint. The builder grows if the translation is longer.
		final StringBuilder builder = new StringBuilder(6);
		builder.append(" ").append(I18n.i18n("Strings.oder")).append(" "); //$NON-NLS-1$//$NON-NLS-2$
		return builder.toString();
	}
	
	/**
	 * Liefert das Wort {@code und} sprachabhängig und von Leerzeichen umgeben zurück.
	 * 
	 * @return String {@code und}
	 */
	private static String getUnd() {
		final StringBuilder builder = new StringBuilder(5);
		builder.append(" ").append(I18n.i18n("Strings.und")).append(" "); //$NON-NLS-1$//$NON-NLS-2$
		return builder.toString();
	}
	
	/**
	 * Liefert das Wort {@code und/oder} sprachabhängig und von Leerzeichen umgeben zurück.
	 * 
	 * @return String {@code und/oder}
	 */
	private static String getUndOder() {
		// The translation is looked up on every call, so the separator follows the current
		// language.
		final StringBuilder builder = new StringBuilder(10);
		builder.append(" "); //$NON-NLS-1$
		builder.append(I18n.i18n("Strings.undOder")); //$NON-NLS-1$
		builder.append(" "); //$NON-NLS-1$
		return builder.toString();
	}
}
