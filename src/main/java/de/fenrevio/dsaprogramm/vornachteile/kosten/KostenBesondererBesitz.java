/*
 * Prices the special-possession advantage at a flat 7 GP, at 3 GP for a hero who has
 * ADLIGE_ABSTAMMUNG, and at nothing when the hero's template already grants it. It cannot be
 * removed or lowered at a cost. Its one listed dependency is ADLIGE_ABSTAMMUNG, the same advantage
 * the hero-specific price checks.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class KostenBesondererBesitz implements Kosten {

	static final int GP_KOSTEN_NORMAL = 7;
	static final int GP_KOSTEN_ADLIG = 3;

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		return 0;
	}

	@Override
	public int getGpKosten() {
		return GP_KOSTEN_NORMAL;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		return GP_KOSTEN_NORMAL;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays
				.<Object> asList(VorNachteil.ADLIGE_ABSTAMMUNG);
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		// A granted value costs nothing, and this check runs first, so a granted one stays free
		// even for a hero with ADLIGE_ABSTAMMUNG.
		if (held.hatVorgegeben(vorNachteilWert)) {
			return 0;
		}

		if (held.hat(VorNachteil.ADLIGE_ABSTAMMUNG)) {
			return GP_KOSTEN_ADLIG;
		}

		return GP_KOSTEN_NORMAL;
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
