package de.fenrevio.dsaprogramm;

import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.Zauber;

/** Fuellt die Register einmal je Testlauf, in der Reihenfolge von Start.main. */
public final class Programmstart {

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
}
