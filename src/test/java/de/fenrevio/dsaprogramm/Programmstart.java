/*
 * Test helper that fills the static registers at most once per JVM, in a fixed order. It also
 * switches the program language the same way the settings dialog does.
 */
package de.fenrevio.dsaprogramm;

import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.util.Locale;

/** Fuellt die Register einmal je Testlauf, in der Reihenfolge von Start.main. */
public final class Programmstart {

	/**
	 * Set after the first complete fill. registerFuellen is synchronized, so two callers cannot
	 * both see false and fill the registers twice.
	 */
	private static boolean gefuellt;

	private Programmstart() {
	}

	public static synchronized void registerFuellen() {
		if (!gefuellt) {
			Basiswert.initialisieren();
			Eigenschaft.initialisieren();
			Talent.initialisieren();
			Kulturkunde.initialisieren();
			Sonderfertigkeit.initialisieren();
			VorNachteil.initialisieren();
			Zauber.initialisieren();
			gefuellt = true;
		}
	}

	/** Wie DialogEinstellungen: Sprache setzen, als gesetzt merken, Texte neu laden. */
	public static void waehleSprache(final String sprache) {
		final Einstellungen einstellungen = Einstellungen.getInstanz();
		// The locale is stored and marked as set before I18n.neuLaden runs, so the reload already
		// sees the new language.
		einstellungen.setSprache(new Locale(sprache));
		einstellungen.setSpracheGesetzt(true);
		I18n.neuLaden();
	}
}
