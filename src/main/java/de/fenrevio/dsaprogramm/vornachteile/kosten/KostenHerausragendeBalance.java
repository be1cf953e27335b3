/*
 * Prices outstanding balance at 20 GP, reduced by what a granted prerequisite already covers: the
 * BALANCE advantage or, failing that, the STANDFEST special ability. A granted value costs 0. No
 * removal or lowering cost applies.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenHerausragendeBalance implements Kosten {

	public static final int GP_KOSTEN = 20;

	/**
	 * Built once per instance, only to read the special ability's GP price in the hero-specific
	 * calculation.
	 */
	public final SonderfertigkeitWert standfest = new SonderfertigkeitWert(Sonderfertigkeit.STANDFEST);

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		return 0;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}

	@Override
	public int getGpKosten() {
		return GP_KOSTEN;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		return GP_KOSTEN;
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		if (held.hatVorgegeben(vorNachteilWert)) {
			return 0;
		}

		// BALANCE is checked before STANDFEST, so a template that grants both credits only
		// BALANCE's price, computed for the value being priced.
		if (held.hatVorgegeben(VorNachteil.BALANCE)) {
			return GP_KOSTEN - VorNachteil.BALANCE.getGpKosten(vorNachteilWert);
		}

		if (held.hatVorgegeben(Sonderfertigkeit.STANDFEST)) {
			return GP_KOSTEN - standfest.getGpKosten();
		}

		return GP_KOSTEN;
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode,
			VorNachteilWert variantenVorNachteil) {
		return 0;
	}

	@Override
	public final boolean istSenkbar(VorNachteilWert variantenVorNachteil) {
		return false;
	}
}
