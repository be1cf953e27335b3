/*
 * Prices inability for a single talent by the talent stored in the value's variant: -2 GP for
 * KAMPF talents and most KOERPER talents, -1 GP for all others, and 0 when the template grants it.
 * Removal is -100 times that price unless the method is FREI, so a -2 inability costs 200 to
 * remove. It cannot be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenUnfaehigkeitTalent implements Kosten {

	static final int GP_KOSTEN_ANDERE = -1;
	static final int GP_KOSTEN_KAMPF_KOERPER = -2;

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}

		return -100 * getGpKosten(vorNachteilWert);
	}

	@Override
	public int getGpKosten() {
		return GP_KOSTEN_ANDERE;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		// The variant element must be a Talent, or the cast throws ClassCastException.
		final Talent talent = (Talent) vorNachteilWert.getVariante()
				.getElement();
		final Talentgruppe talentgruppe = talent.getTalentgruppe();

		if (talentgruppe.equals(Talentgruppe.KAMPF)) {
			return GP_KOSTEN_KAMPF_KOERPER;
		}

		if (talentgruppe.equals(Talentgruppe.KOERPER)) {
			// SCHWIMMEN, SICH_VERSTECKEN, SINGEN, TANZEN and ZECHEN are the KOERPER talents that
			// fall through to the -1 price.
			if (!talent.equals(Talent.SCHWIMMEN)
					&& !talent.equals(Talent.SICH_VERSTECKEN)
					&& !talent.equals(Talent.SINGEN)
					&& !talent.equals(Talent.TANZEN)
					&& !talent.equals(Talent.ZECHEN)) {
				return GP_KOSTEN_KAMPF_KOERPER;
			}
		}

		return GP_KOSTEN_ANDERE;
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		if (held.hatVorgegeben(vorNachteilWert)) {
			return 0;
		}
		
		return getGpKosten(vorNachteilWert);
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
