/*
 * Prices inability for a whole talent group at a negative GP amount fixed by the group variant. It
 * credits single-talent inabilities that the template already grants inside that group. The
 * hero-specific price keeps the hero's granted single-talent inabilities whose talent lies in the
 * group, then subtracts their summed GP from the group price. Removal is -100 times the group
 * price unless the method is FREI, and the inability cannot be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenUnfaehigkeitTalentgruppe implements Kosten {

	/**
	 * Group prices: KAMPF and KOERPER cost -15, SCHRIFTEN and SPRACHEN cost -7, the ranged-combat
	 * key variant costs -5, and any other group costs -10.
	 */
	static final int GP_KOSTEN_ANDERE_NAHKAMPF = -10;
	static final int GP_KOSTEN_KAMPF_KOERPER = -15;
	static final int GP_KOSTEN_FERNKAMPF = -5;
	static final int GP_KOSTEN_SPRACHEN_SCHRIFTEN = -7;

	/**
	 * Liefert alle GP f&uuml;r Unf&auml;higkeit gegen&uuml;ber der angegebenen Talent-
	 * gruppe, die von der Unf&auml;higkeit gegen&uuml;ber nur einem Talent innerhalb
	 * der Talentgruppe bereits vorgegeben wurden
	 */
	private int angerechneteKosten(Held held, final Object vtg) {
		Collection<VorNachteilWert> talentungfaehigkeitsWerte = held
				.getWerte(VorNachteil.UNFAEHIGKEIT_TALENT);

		// Sums the GP of every granted single-talent inability in the group.
		int summe = 0;
		for (VorNachteilWert talentungfaehigkeitsWert : talentungfaehigkeitsWerte) {
			// Each single-talent value's variant element must be a Talent. Values the template
			// does not grant are skipped.
			final Talent talent = (Talent) talentungfaehigkeitsWert
					.getVariante().getElement();

			if (held.hatVorgegeben(talentungfaehigkeitsWert)) {
				if (istInTalentgruppe(talent, vtg)) {
					summe += talentungfaehigkeitsWert.getGpKosten();
				}
			}
		}

		return summe;
	}

	@Override
	public int getAbbaukosten(Held held, final VorNachteilWert vorNachteilWert,
			final Lernmethode lernmethode) {
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}

		// Example: a KAMPF group inability priced at -15 costs 1500 to remove.
		return -100 * getGpKosten(vorNachteilWert);
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}

	@Override
	public int getGpKosten() {
		return GP_KOSTEN_FERNKAMPF;
	}

	@Override
	public final int getGpKosten(final VorNachteilWert vorNachteilWert) {
		final Variante vtg = vorNachteilWert.getVariante();

		// Each check builds a new Variante and compares it with equals. The ranged group is
		// matched only by its key, and the melee key variant has no branch of its own, so it falls
		// to -10.
		if (   vtg.equals(new Variante(Talentgruppe.KAMPF))
			|| vtg.equals(new Variante(Talentgruppe.KOERPER))) {
			return GP_KOSTEN_KAMPF_KOERPER;
		} 
		
		if (vtg.equals(new Variante("VariantenTalentgruppe.Fernkampffertigkeiten"))) {
			return GP_KOSTEN_FERNKAMPF;
		}

		if (   vtg.equals(new Variante(Talentgruppe.SCHRIFTEN))
			|| vtg.equals(new Variante(Talentgruppe.SPRACHEN))) {
			return GP_KOSTEN_SPRACHEN_SCHRIFTEN;
		} 

		return GP_KOSTEN_ANDERE_NAHKAMPF;
	}

	@Override
	public final int getGpKosten(final Held held, final VorNachteilWert vorNachteilWert) {
		if (held.hatVorgegeben(vorNachteilWert)) {
			return 0;
		}

		int angerechneteKosten = angerechneteKosten(held,
				vorNachteilWert.getVariante());

		// Example: a KAMPF group at -15 with granted single-talent inabilities summing to -4 costs
		// -15 - (-4) = -11.
		return getGpKosten(vorNachteilWert) - angerechneteKosten;
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode,
			VorNachteilWert variantenVorNachteil) {
		return 0;
	}

	private boolean istInTalentgruppe(final Talent talent, final Object talentgruppe) {
		// A talent counts as inside the group in three cases: its own group's variant equals the
		// target, it is a melee technique and the target is the melee key variant, or it is a
		// ranged technique and the target is the ranged key variant.
		return new Variante(talent.getTalentgruppe()).equals(talentgruppe)
				|| istNahkampfTechnikUndTgNahkampf(talent, talentgruppe)
				|| istFernkampfTechnikUndTgFernkampf(talent, talentgruppe);
	}

	private boolean istFernkampfTechnikUndTgFernkampf(final Talent talent,
			final Object talentgruppe) {
		// The KAMPF check runs first, and && stops there for other talents, so the cast to
		// Kampftechnik is reached only for combat talents.
		return Talentgruppe.KAMPF.equals(talent.getTalentgruppe())
				&& ((Kampftechnik) talent).istFernkampfTechnik()
				&& talentgruppe.equals(new Variante("VariantenTalentgruppe.Fernkampffertigkeiten"));
	}

	private boolean istNahkampfTechnikUndTgNahkampf(final Talent talent,
			final Object talentgruppe) {
		return Talentgruppe.KAMPF.equals(talent.getTalentgruppe())
				&& ((Kampftechnik) talent).istNahkampfTechnik()
				&& talentgruppe.equals(new Variante("VariantenTalentgruppe.Nahkampffertigkeiten"));
	}

	@Override
	public final boolean istSenkbar(VorNachteilWert variantenVorNachteil) {
		return false;
	}
}
