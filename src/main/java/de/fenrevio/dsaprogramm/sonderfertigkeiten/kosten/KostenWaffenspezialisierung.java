/*
 * Prices a Waffenspezialisierung like a Talentspezialisierung. The AP base is 20 times the
 * talent's Steigerungsfaktor and the GP base comes from a table by Steigerungsspalte; for a hero,
 * both are multiplied by held.getIndex(wert) and by the verbilligt or elfish factor.
 * AKADEMISCHE_AUSBILDUNG_KRIEGER also multiplies both the AP and GP factors by 0.75. The
 * hero-aware and GP methods are final. The Lernmethode rules double the price for any method other
 * than LEHRMEISTER or SPEZIELLE_ERFAHRUNG.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Arrays;
import java.util.Collection;

class KostenWaffenspezialisierung implements Kosten {

	private static final int AP_KOSTEN = 20;
	/**
	 * Indexed by Steigerungsspalte; a column outside 0 to 5 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] GP_KOSTEN = {0, 1, 1, 1, 2, 2};

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Arrays.asList gives a fixed-size list, so it cannot be extended.
		return Arrays.asList(VorNachteil.ELFISCHE_WELTSICHT, VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER);
	}

	@Override
	public int getApKosten(Sonderfertigkeit sonderfertigkeit) {
		return AP_KOSTEN * sonderfertigkeit.getTalent().getSteigerungsfaktor();
	}

	@Override
	public final int getApKosten(SonderfertigkeitWert sonderfertigkeit) {
		return AP_KOSTEN * sonderfertigkeit.getSonderfertigkeit().getTalent().getSteigerungsfaktor();
	}

	@Override
	public final int getApKosten(Held held, SonderfertigkeitWert wert) {
		if (held.hatVorgegeben(wert)) {
			return 0;
		}
		int index = held.getIndex(wert);
		float faktor = 1;
		if (held.hatVerbilligt(wert)) {
			faktor = 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(wert)) {
				faktor = 1.5f;
			}
		}
		// This discount stacks with any earlier factor. For example, Steigerungsfaktor 2 (base
		// 40), index 1, and the akademische discount give round(0.75 × 40) = 30 AP.
		if (held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER)) {
			faktor *= 0.75f;
		}
		return Math.round(faktor * index * getApKosten(wert));
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert, Lernmethode lernmethode) {
		if (lernmethode == Lernmethode.FREI) {
			return 0;
		}
		int kosten = getApKosten(held, wert);
		if (Lernmethode.SPEZIELLE_ERFAHRUNG.equals(lernmethode)) {
			kosten = Math.round(kosten / 2f);
		} else if (!Lernmethode.LEHRMEISTER.equals(lernmethode)) {
			// For example, the 30 AP above becomes 15 with SPEZIELLE_ERFAHRUNG, stays 30 with
			// LEHRMEISTER, and becomes 60 with any other method.
			kosten *= 2;
		}
		return kosten;
	}

	@Override
	public final int getGpKosten(SonderfertigkeitWert sonderfertigkeit) {
		int spalte = sonderfertigkeit.getSonderfertigkeit().getTalent().getSteigerungsspalte();
		return GP_KOSTEN[spalte];
	}

	@Override
	public final int getGpKosten(Held held, SonderfertigkeitWert wert) {
		if (held.hatVorgegeben(wert)) {
			return 0;
		}
		int index = held.getIndex(wert);
		float faktor = 1;
		if (held.hatVerbilligt(wert)) {
			faktor = 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(wert)) {
				faktor = 1.5f;
			}
		}
		if (held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER)) {
			faktor *= 0.75f;
		}
		// For example, Steigerungsspalte 1 (1 GP), index 1, and the akademische discount give
		// round(0.75) = 1. Adding verbilligt gives round(0.375) = 0.
		return Math.round(faktor * index * getGpKosten(wert));
	}

	@Override
	public final boolean hatGpKosten() {
		// Reports GP costs, as computed by the getGpKosten methods.
		return true;
	}
}
