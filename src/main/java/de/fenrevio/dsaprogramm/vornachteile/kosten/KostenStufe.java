/*
 * Prices a levelled advantage or disadvantage at kosten GP for each full block of pro levels,
 * crediting levels the template grants. Removal and lowering are priced from the same ratio.
 * Without a value the price is 0, and the value is always lowerable.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenStufe implements Kosten {

	protected final int kosten;
	protected final int pro;
	
	KostenStufe(final int kosten, final int pro) {
		this.kosten = kosten;
		this.pro = pro;
	}

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}

        int stufe = vorNachteilWert.getStufe();
        // This is rounded rather than truncated to whole blocks: kosten 2, pro 3 and level 7 give
        // -466.67, rounded to -467.
        return (int) Math.round(-100.0 * stufe * kosten / pro);
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}
	@Override
	public int getGpKosten() {
		return 0;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		int stufe = vorNachteilWert.getStufe();
		// Integer division drops partial blocks: kosten 2, pro 3 and level 7 cost 2·(7/3) = 4. A
		// pro of 0 throws ArithmeticException.
		return kosten * (stufe / pro);
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		int stufe = vorNachteilWert.getStufe();

        if (held.hatVorgegeben(vorNachteilWert)) {
			VorNachteilWert vorgegeben = held.getVorgegeben(vorNachteilWert);
			// Granted levels are subtracted before the block division, so only the extra levels
			// are charged.
			stufe -= vorgegeben.getStufe();
		}
		return kosten * (stufe / pro);
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert variantenVorNachteil) {
		return (int) Math.round(-100.0 * kosten / pro);
	}

	@Override
	public final boolean istSenkbar(VorNachteilWert variantenVorNachteil) {
		return true;
	}
}
