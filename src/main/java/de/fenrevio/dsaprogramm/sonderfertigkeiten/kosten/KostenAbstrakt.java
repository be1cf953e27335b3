/*
 * Shared base for most cost classes. It applies the Lernmethode to the hero-aware AP price and
 * derives GP as AP divided by 50, rounded half up.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

/**
 * Abstrakte Superklasse für Kosten-Implementierungen.
 */
abstract class KostenAbstrakt implements Kosten {

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert, Lernmethode lernmethode) {
		// FREI returns before the hero price is computed at all.
		if (lernmethode == Lernmethode.FREI) {
			return 0;
		}
		int kosten = getApKosten(held, wert);
		if (Lernmethode.SPEZIELLE_ERFAHRUNG.equals(lernmethode)) {
			// Halving rounds half up, so 75 AP becomes round(37.5) = 38.
			kosten = Math.round(kosten / 2f);
		}
		return kosten;
	}

	@Override
	public final int getGpKosten(SonderfertigkeitWert wert) {
		// For example, 75 AP gives round(1.5) = 2 GP, and 200 AP gives 4.
		return Math.round(getApKosten(wert) / 50f);
	}

	@Override
	public final int getGpKosten(Held held, SonderfertigkeitWert wert) {
		return Math.round(getApKosten(held, wert) / 50f);
	}

	@Override
	public boolean hatGpKosten() {
		return true;
	}
}
