/*
 * Prices connections by level at one GP per three levels, or per five when the hero has
 * SOZIALE_ANPASSUNGSFAEHIGKEIT, and at least 1 GP unless no levels are missing. Levels the
 * template grants are credited first. Removal and lowering cost nothing.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class KostenVerbindungen implements Kosten {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays
				.<Object> asList(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT);
	}

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		return 0;
	}

	@Override
	public int getGpKosten() {
		return 0;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		// Level 7 gives round(2.33) = 2; level 1 gives 0, which is raised to the minimum of 1.
		return Math.max(1, Math.round(vorNachteilWert.getStufe() / 3f));
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		int vorgegeben = 0;

		if (held.hatVorgegeben(vorNachteilWert)) {
			vorgegeben = held.getVorgegeben(vorNachteilWert).getStufe();
		}

		int fehlend = vorNachteilWert.getStufe() - vorgegeben;

		// Only a shortfall of exactly zero is free; any other shortfall costs at least 1.
		if (0 == fehlend) {
			return 0;
		}

		if (held.hat(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT)) {
			return Math.max(1, Math.round(fehlend / 5f));
		}

		return Math.max(1, Math.round(fehlend / 3f));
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
