package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;

/**
 * Die Lernmethoden, mit denen ein Held steigert. Sie verschieben die Spalte der
 * Steigerungskostentabelle ({@link SKT}).
 */
public enum Lernmethode {

	/** Keine besondere Lernmethode: die eigene Spalte. KEINE steht vorn, Auswahllisten waehlen sie vor. */
	KEINE("Lernmethode.Keine", 0),

	/** Lernen bei einem Lehrmeister: die eigene Spalte. */
	LEHRMEISTER("Lernmethode.Lehrmeister", 0),

	/** Selbststudium: eine Spalte teurer. */
	SELBSTSTUDIUM("Lernmethode.Selbststudium", 1),

	/** Gegenseitiges Lehren: eine Spalte teurer, wie das Selbststudium. */
	GEGENSEITIG("Lernmethode.Gegenseitig", 1),

	/** Spezielle Erfahrung: eine Spalte guenstiger. */
	SPEZIELLE_ERFAHRUNG("Lernmethode.SpezielleErfahrung", -1),

	/** Frei: die Aufrufer verlangen dafuer keine Kosten. */
	FREI("Lernmethode.Frei", 0);

	private final String l10nschluesselName;

	private final int verschiebung;

	private Lernmethode(final String schluessel, final int spaltenverschiebung) {
		l10nschluesselName = schluessel;
		verschiebung = spaltenverschiebung;
	}

	/** Liefert die Spalte der SKT, in der <code>steigerbar</code> mit dieser Lernmethode steigt. */
	public int bestimmeSteigerungsfaktor(final Steigerbar steigerbar) {
		return steigerbar.getSteigerungsspalte() + verschiebung;
	}

	public int bestimmeSteigerungsfaktor(final Steigerbar steigerbar, final Variante variante) {
		return steigerbar.getSteigerungsspalte(variante) + verschiebung;
	}

	public String getL10nschluesselName() {
		return l10nschluesselName;
	}

	public String getName() {
		return I18n.i18n(l10nschluesselName);
	}

	@Override
	public String toString() {
		return getName();
	}
}
