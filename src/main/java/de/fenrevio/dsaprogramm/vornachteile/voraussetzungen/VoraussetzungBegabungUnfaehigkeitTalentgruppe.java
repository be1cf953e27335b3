/*
 * Checks a talent-group Begabung or Unfaehigkeit against the hero's values for single talents and
 * for talent groups. pruefen first scans every Begabung and Unfaehigkeit for talents the hero
 * holds and flags those whose talent belongs to the checked group. Combat techniques also match
 * the Nahkampf or Fernkampf group variant. It then looks for the incompatible group value with the
 * same group, and returns all messages together.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class VoraussetzungBegabungUnfaehigkeitTalentgruppe extends Voraussetzung {

	/**
	 * Always BEGABUNG_TALENTGRUPPE or UNFAEHIGKEIT_TALENTGRUPPE, as the constructor enforces.
	 */
	private final VorNachteil inkompatiblerVorNachteil;

	/**
	 * Erzeugt eine Voraussetzung, die dafuer sorgt, dass ein inkompatibler Vor- bzw. Nachteil fuer eine durch eine Variante
	 * angegebene Talentgruppe nicht (zusaetzlich) gewaehlt werden darf.
	 * 
	 * @param inkompatiblerVorNachteil
	 *            darf nur Begabung/Unfaehigkeit fuer Talentgruppe sein.
	 */
	VoraussetzungBegabungUnfaehigkeitTalentgruppe(final VorNachteil inkompatiblerVorNachteil) {
		// Rejects every VorNachteil other than the two group constants with
		// IllegalArgumentException.
		if (VorNachteil.BEGABUNG_TALENTGRUPPE != inkompatiblerVorNachteil
				&& VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE != inkompatiblerVorNachteil) {
			throw new IllegalArgumentException(
					String.format("Es durfen nur Begbung/Unfaehigkeit fuer [Talentgruppe] uebergeben werden. Es wurde aber %1$s uebergeben",
							inkompatiblerVorNachteil.getName()));
		}
		this.inkompatiblerVorNachteil = inkompatiblerVorNachteil;
	}

	/**
	 * Abhaengigkeiten: Begabung bzw. Unfaehigkeit fuer Talent und fuer Talentgruppe.
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays.asList((Object) VorNachteil.BEGABUNG_TALENT, VorNachteil.BEGABUNG_TALENTGRUPPE, VorNachteil.UNFAEHIGKEIT_TALENT,
				VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE);
	}

	private boolean istNahkampftechnikUndTgNahkampf(final Talent talent, final Object variante) {
		// The && order matters: the cast to Kampftechnik runs only after the talent is known to be
		// in KAMPF, and the result is true only if the checked variant is the Nahkampffertigkeiten
		// group.
		return Talentgruppe.KAMPF.equals(talent.getTalentgruppe()) && ((Kampftechnik) talent).istNahkampfTechnik()
				&& variante.equals(new Variante("VariantenTalentgruppe.Nahkampffertigkeiten"));
	}

	private boolean istFernkampftechnikUndTgFernkampf(final Talent talent, final Object variante) {
		return Talentgruppe.KAMPF.equals(talent.getTalentgruppe()) && ((Kampftechnik) talent).istFernkampfTechnik()
				&& variante.equals(new Variante("VariantenTalentgruppe.Fernkampffertigkeiten"));
	}


	private void pruefeBegabungUnfaehigkeitTalent(final Held held, final Object variante, final VorNachteil nachteil,
			final KonfliktBeschreibung konflikte) {
		// Walks each held value of the given talent-level VorNachteil; the else chain adds at most
		// one message per held value.
		for (final VorNachteilWert wert : held.getWerte(nachteil)) {
			// Precondition: every held value of this VorNachteil carries a Talent as variant
			// element.
			final Talent element = (Talent) wert.getVariante().getElement();
			if (variante.equals(new Variante(element.getTalentgruppe()))) {
				konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert.getName()));
			} else {
				// Example: the hero has Begabung for a melee technique and Unfaehigkeit for
				// Nahkampffertigkeiten is checked; the own-group test compares against KAMPF, and
				// this branch reports the clash.
				if (istNahkampftechnikUndTgNahkampf(element, variante)) {
					konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert.getName()));
				} else {
					if (istFernkampftechnikUndTgFernkampf(element, variante)) {
						konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert.getName()));
					}
				}
			}
		}
	}

	@Override
	public final KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung konflikte = new KonfliktBeschreibung();
		final Variante variante = wert.getVariante();
		// Begabung and Unfaehigkeit for talents are scanned separately, because one talent group
		// clashes with both.
		pruefeBegabungUnfaehigkeitTalent(held, variante, VorNachteil.BEGABUNG_TALENT, konflikte);
		pruefeBegabungUnfaehigkeitTalent(held, variante, VorNachteil.UNFAEHIGKEIT_TALENT, konflikte);
		pruefeBegabungUnfaehigkeitTalentgruppe(held, variante, konflikte);
		return konflikte;
	}

	private void pruefeBegabungUnfaehigkeitTalentgruppe(final Held held, final Object variante, final KonfliktBeschreibung konflikte) {
		// The checked variant is converted by the incompatible VorNachteil's getVariante, so the
		// same group is tested under the other group-level value.
		final VorNachteilWert wert = new VorNachteilWert(inkompatiblerVorNachteil, inkompatiblerVorNachteil.getVariante(variante));
		if (held.hat(wert)) {
			konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert.getName()));
		}
	}
}
