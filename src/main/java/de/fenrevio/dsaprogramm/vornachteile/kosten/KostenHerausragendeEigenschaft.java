/*
 * Prices the outstanding-attribute advantage by level with a quadratic formula, crediting a level
 * the hero's template already grants. Without a value the price is 0, and the advantage cannot be
 * removed or lowered at a cost.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenHerausragendeEigenschaft implements Kosten {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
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
		// Level n costs n·(n+7): level 1 is 8, level 2 is 18, and level 3 is 30.
		int stufe = vorNachteilWert.getStufe();
		return stufe * (stufe + 7);
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		int vorgegeben = 0;

		// Only the difference is charged: with granted level 1 (8) and wanted level 3 (30), the
		// cost is 22.
		if (held.hatVorgegeben(vorNachteilWert)) {
			VorNachteilWert vorNachteilWertVorgegeben = held.getVorgegeben(vorNachteilWert);
			vorgegeben = getGpKosten(vorNachteilWertVorgegeben);
		}
		return getGpKosten(vorNachteilWert) - vorgegeben;
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert variantenVorNachteil) {
		return 0;
	}

	@Override
	public final boolean istSenkbar(VorNachteilWert variantenVorNachteil) {
		return false;
	}

}
