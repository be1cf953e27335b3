package de.fenrevio.dsaprogramm.util;

import de.fenrevio.dsaprogramm.i18n.I18n;

/**
 * Klasse, welche mit {@link #toString()} aus einem symbolischen Stringschlüssel und den übergebenen Parametern den
 * richtigen String bereitstellt.
 * 
 */
public class StringL10n {
	
	/**
	 * The key is looked up on every toString call, so the text follows the currently set language.
	 */
	private final String l10nschluessel;
	
	/** Parameter für den String, die mit {@link String#format(String, Object...)} eingesetzt werden */
	private final Object[] args;
	
	public StringL10n(final String l10nschluessel, final Object... args) {
		this.args = args;
		this.l10nschluessel = l10nschluessel;
	}
	
	@Override
	public String toString() {
		// args fill the format placeholders of the translated pattern, e.g. "%1$d" with 3 gives
		// "3".
		return String.format(I18n.i18n(l10nschluessel), args);
	}
}
