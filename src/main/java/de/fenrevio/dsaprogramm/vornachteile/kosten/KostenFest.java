/*
 * Prices an advantage or disadvantage at a fixed GP amount set at construction, with credit for a
 * weaker form the template grants. Removal is priced at -100 times the fixed GP unless the
 * learning method is FREI, and the value can never be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenFest implements Kosten {

	private final int gpKosten;

	KostenFest(int gpKosten) {
		this.gpKosten = gpKosten;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}
		return -100 * gpKosten;
	}

	@Override
	public int getGpKosten() {
		return gpKosten;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		return gpKosten;
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		if (held.hatVorgegeben(vorNachteilWert)) {
			return 0;
		}

		// Walks down the chain of weaker forms and stops at the first one the template grants,
		// charging only the difference. For example, a 10 GP form over a granted 4 GP weaker form
		// costs 6. With no granted weaker form, the full price applies.
		VorNachteil vorNachteil = vorNachteilWert.getVorNachteil();
		while (vorNachteil.hatSchwaechereAuspraegung()) {
			vorNachteil = vorNachteil.getSchwaechereAuspraegung();
			if (held.hatVorgegeben(vorNachteil)) {
				return gpKosten - vorNachteil.getGpKosten();
			}
		}

		return gpKosten;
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
