/*
 * Prices Kulturkunde at a flat 150 AP. For a hero it applies the verbilligt or elfish factor, then
 * halves the price when the hero has SOZIALE_ANPASSUNGSFAEHIGKEIT or the Sonderfertigkeit
 * NANDUSGEFAELLIGES_WISSEN.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class KostenKulturkunde extends KostenAbstrakt {

	private static final int AP_KOSTEN = 150;

	@Override
	public int getApKosten(Sonderfertigkeit sonderfertigkeit) {
		return AP_KOSTEN;
	}

	@Override
	public int getApKosten(SonderfertigkeitWert variante) {
		return AP_KOSTEN;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		List<Object> liste = new ArrayList<>();
		liste.add(VorNachteil.ELFISCHE_WELTSICHT);
		liste.add(Sonderfertigkeit.NANDUSGEFAELLIGES_WISSEN);
		liste.add(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT);
		return liste;
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert) {
		if (held.hatVorgegeben(wert)) {
			return 0;
		}
		float faktor = 1f;

		if (held.hatVerbilligt(wert)) {
			faktor = 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(wert)) {
				faktor = 1.5f;
			}
		}

		// The extra halving skips verbilligt values, so the two halvings never stack: a verbilligt
		// value stays at 75. An elfish hero without Leitsonderfertigkeit but with
		// NANDUSGEFAELLIGES_WISSEN pays round(150 × 0.75) = 113. Having both qualifying traits
		// still halves only once.
		if (!held.hatVerbilligt(wert) && (held.hat(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT) || held
				.hat(Sonderfertigkeit.NANDUSGEFAELLIGES_WISSEN))) {
			faktor *= 0.5f;
		}
		return Math.round(AP_KOSTEN * faktor);
	}
}
