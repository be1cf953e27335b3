/*
 * Checks a talent-level Begabung or Unfaehigkeit against the talent and talent-group advantages
 * the hero already has, and collects one message per clash in a KonfliktBeschreibung. pruefen
 * reads the talent from the checked value's variant. It then runs three checks in order: Begabung
 * for the talent's group, the incompatible value for the same talent, and Unfaehigkeit for the
 * talent's group. The group checks share pruefeTalentgruppe. For combat techniques it falls back
 * to the Nahkampf or Fernkampf group variant.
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

class VoraussetzungBegabungUnfaehigkeitTalent extends Voraussetzung {

	/**
	 * Always BEGABUNG_TALENT or UNFAEHIGKEIT_TALENT, as enforced by the constructor; pruefen looks
	 * for this VorNachteil with the same talent as variant.
	 */
	private final VorNachteil inkompatiblerVorNachteil;

	/**
	 * Erzeugt eine Voraussetzung, die dafuer sorgt, dass der inkompatible Vor- bzw. Nachteil fuer das durch die Variante
	 * angegebene Talent nicht zusaetzlich gewaehlt werden darf. Ausserdem werden Begabung und Unfaehigkeit fuer die
	 * Talentgruppe des Talents geprueft.
	 * 
	 * @param inkompatiblerVorNachteil
	 *            darf nur Begabung/Unfaehigkeit fuer Talent sein.
	 */
	VoraussetzungBegabungUnfaehigkeitTalent(final VorNachteil inkompatiblerVorNachteil) {
		// Identity comparison works because the accepted values are VorNachteil constants; any
		// other value aborts construction with IllegalArgumentException.
		if (VorNachteil.BEGABUNG_TALENT != inkompatiblerVorNachteil
				&& VorNachteil.UNFAEHIGKEIT_TALENT != inkompatiblerVorNachteil) {
			throw new IllegalArgumentException(
					String.format("Es durfen nur Begbung/Unfaehigkeit fuer [Talent] uebergeben werden. Es wurde aber %1$s uebergeben",
							inkompatiblerVorNachteil.getName()));
		}
		this.inkompatiblerVorNachteil = inkompatiblerVorNachteil;
	}

	/**
	 * Abhaengigkeiten: Begabung bzw. Unfaehigkeit fuer Talent und fuer Talentgruppe.
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// The cast to Object makes Arrays.asList produce a List<Object>; the returned list is
		// fixed-size.
		return Arrays.asList((Object) VorNachteil.BEGABUNG_TALENT, VorNachteil.BEGABUNG_TALENTGRUPPE, VorNachteil.UNFAEHIGKEIT_TALENT,
				VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE);
	}

	private boolean istVorgegebeneUnfaehigkeitTalent(final Held held, final VorNachteilWert wert) {
		// True only when the checked value is predefined on the hero and is itself an Unfaehigkeit
		// for a talent; pruefen then skips the talent-group Unfaehigkeit check.
		return held.hatVorgegeben(wert) && wert.getVorNachteil().equals(VorNachteil.UNFAEHIGKEIT_TALENT);
	}

	private void pruefeBegabungTalentgruppe(final Held held, final Talent talent, final KonfliktBeschreibung konflikte) {
		final Talentgruppe talentgruppe = talent.getTalentgruppe();
		// A fresh VorNachteilWert is built per call, so pruefeTalentgruppe may switch its variant
		// without altering any value the hero holds.
		pruefeTalentgruppe(held, talent, new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante(talentgruppe)), konflikte);
	}

	private void pruefeBegabungUnfaehigkeitTalent(final Held held, final Talent talent, final KonfliktBeschreibung konflikte) {
		// Pairs the incompatible VorNachteil with the checked talent; for example, built with
		// UNFAEHIGKEIT_TALENT and checking a Begabung for a talent, this reports a clash if the
		// hero has Unfaehigkeit for that same talent.
		final VorNachteilWert wert = new VorNachteilWert(inkompatiblerVorNachteil, new Variante(talent));
		if (held.hat(wert)) {
			konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert));
		}
	}

	@Override
	public final KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung konflikte = new KonfliktBeschreibung();
		// Precondition: the variant element of wert is a Talent, otherwise this cast throws
		// ClassCastException.
		final Talent talent = (Talent) wert.getVariante().getElement();
		pruefeBegabungTalentgruppe(held, talent, konflikte);
		pruefeBegabungUnfaehigkeitTalent(held, talent, konflikte);
		// Eine vorgegebene Unfaehigkeit fuer das Talent wird nicht gegen die Unfaehigkeit fuer die Talentgruppe geprueft.
		if (!istVorgegebeneUnfaehigkeitTalent(held, wert)) {
			pruefeUnfaehigkeitTalentgruppe(held, talent, konflikte);
		}
		return konflikte;
	}

	/**
	 * Prueft die Talentgruppe des Talents und bei Kampftechniken zusaetzlich Nah- bzw. Fernkampffertigkeiten.
	 */
	private void pruefeTalentgruppe(final Held held, final Talent talent, final VorNachteilWert wert, final KonfliktBeschreibung konflikte) {
		if (held.hat(wert)) {
			konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert));
		} else {
			// Only reached when the hero lacks the plain group value, so each call adds at most
			// one message.
			if (Talentgruppe.KAMPF.equals(talent.getTalentgruppe())) {
				// Talents of group KAMPF are cast to Kampftechnik; any technique that is not a
				// Nahkampf technique goes to the Fernkampf branch.
				if (((Kampftechnik) talent).istNahkampfTechnik()) {
					// Reuses the same value with the melee group variant, so the next hat call
					// tests e.g. Begabung for Nahkampffertigkeiten instead of Begabung for KAMPF.
					wert.setVariante("VariantenTalentgruppe.Nahkampffertigkeiten");
					if (held.hat(wert)) {
						konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert));
					}
				} else {
					wert.setVariante("VariantenTalentgruppe.Fernkampffertigkeiten");
					if (held.hat(wert)) {
						konflikte.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), wert));
					}
				}
			}
		}
	}

	private void pruefeUnfaehigkeitTalentgruppe(final Held held, final Talent talent, final KonfliktBeschreibung konflikte) {
		final Talentgruppe talentgruppe = talent.getTalentgruppe();
		pruefeTalentgruppe(held, talent, new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE, new Variante(talentgruppe)), konflikte);
	}

}
