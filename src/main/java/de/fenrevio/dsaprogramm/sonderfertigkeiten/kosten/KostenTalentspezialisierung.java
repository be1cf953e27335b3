/*
 * Prices a Talentspezialisierung from its talent. The AP base is 20 times the talent's
 * Steigerungsfaktor, and the GP base comes from a table indexed by Steigerungsspalte. For a hero,
 * both bases are multiplied by held.getIndex(wert) and by the verbilligt or elfish factor. The
 * class implements Kosten directly, so GP are not derived from AP. Its Lernmethode rules also
 * double the price for any method other than LEHRMEISTER or SPEZIELLE_ERFAHRUNG.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Arrays;
import java.util.Collection;

class KostenTalentspezialisierung implements Kosten {

	private static final int AP_KOSTEN = 20;
	/**
	 * Indexed by Steigerungsspalte; a column outside 0 to 5 throws ArrayIndexOutOfBoundsException.
	 */
	private static final int[] GP_KOSTEN = {0, 1, 1, 1, 2, 2};

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Arrays.asList gives a fixed-size list, so callers cannot add to it.
		return Arrays.asList(VorNachteil.ELFISCHE_WELTSICHT);
	}

	@Override
	public int getApKosten(Sonderfertigkeit sonderfertigkeit) {
		return AP_KOSTEN * sonderfertigkeit.getTalent().getSteigerungsfaktor();
	}

	@Override
	public int getApKosten(SonderfertigkeitWert variante) {
		return AP_KOSTEN * variante.getSonderfertigkeit().getTalent().getSteigerungsfaktor();
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert) {
		if (held.hatVorgegeben(wert)) {
			return 0;
		}
		int index = held.getIndex(wert);
		float faktor = 1;
		int kostenBasis = getApKosten(wert);
		if (held.hatVerbilligt(wert)) {
			faktor = 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(wert)) {
				faktor = 1.5f;
			}
		}
		// An index of 0 gives 0. For example, Steigerungsfaktor 3 (base 60), index 2, and an
		// elfish hero without Leitsonderfertigkeit give 1.5 × 2 × 60 = 180.
		return Math.round(faktor * index * kostenBasis);
	}

	@Override
	public int getGpKosten(SonderfertigkeitWert sonderfertigkeit) {
		int spalte = sonderfertigkeit.getSonderfertigkeit().getTalent().getSteigerungsspalte();
		return GP_KOSTEN[spalte];
	}

	@Override
	public int getGpKosten(Held held, SonderfertigkeitWert wert) {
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
		// For example, Steigerungsspalte 4 (2 GP), index 1, and verbilligt give round(1.0) = 1.
		return Math.round(faktor * index * getGpKosten(wert));
	}

	@Override
	public boolean hatGpKosten() {
		return true;
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert, Lernmethode lernmethode) {
		if (lernmethode == Lernmethode.FREI) {
			return 0;
		}
		int kosten = getApKosten(held, wert);
		if (Lernmethode.SPEZIELLE_ERFAHRUNG.equals(lernmethode)) {
			// SPEZIELLE_ERFAHRUNG halves the price, LEHRMEISTER keeps it, and any other method
			// doubles it, so 180 AP becomes 90, 180 or 360.
			kosten = Math.round(kosten / 2f);
		} else if (!Lernmethode.LEHRMEISTER.equals(lernmethode)) {
			kosten *= 2;
		}
		return kosten;
	}
}
