/*
 * Prices an advantage or disadvantage whose cost depends on whether the hero has VOLLZAUBERER:
 * then the full-caster rate applies, otherwise the quarter-caster rate. The hero-based methods
 * pick the rate per hero, and without a hero the larger of the two rates is reported. The value
 * can never be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class KostenZV implements Kosten {
	private final int gpKostenZauberer;
	private final int gpKostenViertelzauberer;

	KostenZV(int gpKostenZauberer, int gpKostenViertelzauberer) {
		this.gpKostenZauberer = gpKostenZauberer;
		this.gpKostenViertelzauberer = gpKostenViertelzauberer;
	}

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert wert, Lernmethode lernmethode) {
		// FREI returns 0 before the hero is read. Otherwise buy-off is negative, 100 times the
		// chosen rate: with gpKostenZauberer 3 a VOLLZAUBERER hero gets -300.
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}
		if (held.hat(VorNachteil.VOLLZAUBERER)) {
			return -100 * gpKostenZauberer;
		}
		return -100 * gpKostenViertelzauberer;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays.asList(VorNachteil.VOLLZAUBERER, VorNachteil.VIERTELZAUBERER);
	}

	@Override
	public int getGpKosten() {
		return Math.max(gpKostenViertelzauberer, gpKostenZauberer);
	}

	@Override
	public int getGpKosten(VorNachteilWert wert) {
		return getGpKosten();
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert wert) {
		// A value the hero was given costs nothing, whichever rate would apply.
		if (held.hatVorgegeben(wert)) {
			return 0;
		}
		if (held.hat(VorNachteil.VOLLZAUBERER)) {
			return gpKostenZauberer;
		}
		return gpKostenViertelzauberer;
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert wert) {
		return 0;  // Nicht senkbar
	}

	@Override
	public final boolean istSenkbar(VorNachteilWert wert) {
		return false;
	}
}
