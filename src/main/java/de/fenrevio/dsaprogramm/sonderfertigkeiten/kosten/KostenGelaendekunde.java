/*
 * Prices Geländekunde at 150 AP for the hero's first one and 100 AP for each further one, scaled
 * by the same verbilligt and elfish factors as KostenFest. The overloads that take no hero always
 * report the first-one price.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class KostenGelaendekunde extends KostenAbstrakt {

	private static final int AP_KOSTEN_ERSTE = 150;

	private static final int AP_KOSTEN_WEITERE = 100;

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		List<Object> liste = new ArrayList<>();
		liste.add(VorNachteil.ELFISCHE_WELTSICHT);
		// The Geländekunden from Sonderfertigkeit.getGelaendekunden are listed alongside the
		// elfish trait, matching the first-or-further check below.
		liste.addAll(Sonderfertigkeit.getGelaendekunden());
		return liste;
	}

	@Override
	public int getApKosten(Sonderfertigkeit sonderfertigkeit) {
		return AP_KOSTEN_ERSTE;
	}

	@Override
	public int getApKosten(SonderfertigkeitWert wert) {
		return AP_KOSTEN_ERSTE;
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert) {
		if (held.hatVorgegeben(wert)) {
			return 0;
		}

		float faktor = 1;

		if (held.hatVerbilligt(wert)) {
			faktor = 0.5F;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(wert)) {
				faktor = 1.5f;
			}
		}

		// For example, a further Geländekunde for an elfish hero without Leitsonderfertigkeit
		// costs round(100 × 1.5) = 150. A verbilligt first one costs 75.
		if (held.istErsteGelaendekunde(wert)) {
			return Math.round(AP_KOSTEN_ERSTE * faktor);
		} else {
			return Math.round(AP_KOSTEN_WEITERE * faktor);
		}

	}
}
