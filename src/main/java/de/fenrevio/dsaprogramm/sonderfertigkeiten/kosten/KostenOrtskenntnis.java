/*
 * Prices Ortskenntnis at 150 AP for the hero's first one and 100 AP for each further one, after
 * the usual verbilligt or elfish factor. Without a hero, the first-one price is reported.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class KostenOrtskenntnis extends KostenAbstrakt {

	private static final int AP_KOSTEN_ERSTE = 150;

	private static final int AP_KOSTEN_WEITERE = 100;

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		List<Object> liste = new ArrayList<>();
		// Only ELFISCHE_WELTSICHT is listed; other Ortskenntnisse are not, unlike the Geländekunde
		// dependencies.
		liste.add(VorNachteil.ELFISCHE_WELTSICHT);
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
		float faktor;
		if (held.hatVerbilligt(wert)) {
			faktor = 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(wert)) {
				faktor = 1.5f;
			} else {
				faktor = 1f;
			}
		} else {
			faktor = 1f;
		}

		// For example, a verbilligt further Ortskenntnis costs round(100 × 0.5) = 50. A first one
		// for an elfish hero without Leitsonderfertigkeit costs 225.
		if (held.istErsteOrtskenntnis(wert)) {
			return Math.round(AP_KOSTEN_ERSTE * faktor);
		} else {
			return Math.round(AP_KOSTEN_WEITERE * faktor);
		}
	}
}
