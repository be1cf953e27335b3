/*
 * Adjusts the SKT column for a Kampftechnik. After the base Unfaehigkeit checks it adds one for
 * the matching melee or ranged group Unfaehigkeit. It then lowers the column either for
 * AKADEMISCHE_AUSBILDUNG_KRIEGER during creation or for Begabung, and for SCHLANGENMENSCH on
 * Ringen. Finally it raises the column under ELFISCHE_WELTSICHT for talents that are not a
 * Leittalent.
 */
package de.fenrevio.dsaprogramm.talente.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

class KostenKampftechnik extends Kosten {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Appends to the base list, so both Unfaehigkeit entries stay included.
		final Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENT);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENTGRUPPE);
		abhaengigkeiten.add(VorNachteil.ELFISCHE_WELTSICHT);
		abhaengigkeiten.add(VorNachteil.SCHLANGENMENSCH);
		return abhaengigkeiten;
	}

	@Override
	public int getSteigerungsspalte(Held held, Talent talent, int stufe,
			Lernmethode lernmethode) {
		int spalte = super.getSteigerungsspalte(held, talent, stufe, lernmethode);

		setBegabungUnfaehigkeit(talent);
		// The talent must be a Kampftechnik, otherwise this cast throws ClassCastException.
		final Kampftechnik kampftechnik = (Kampftechnik) talent; // TODO: potentiell unsauber
		// Only the Unfaehigkeit matching the technique's kind counts, so this adds at most one on
		// top of the base adjustments.
		if (kampftechnik.istFernkampfTechnik() && held.hat(unfaehigkeitFernkampf) || kampftechnik.istNahkampfTechnik() && held.hat(unfaehigkeitNahkampf))
			++spalte;
		
		boolean begabungGenutzt = false;
		// During creation below level 10, the academy takes precedence over Begabung. It lowers
		// the column by two and leaves begabungGenutzt false, so no Begabung is applied in this
		// case.
		if (held.wirdErschaffen() && stufe < 10 && held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER))
			spalte -= 2;
		else {
			if (held.hat(begabungTalent)) {
				--spalte;
				begabungGenutzt = true;
			}
			// Any matching group Begabung (KAMPF, or melee or ranged fitting the technique) lowers
			// the column by one in total. Talent plus group therefore give at most two, for
			// example column 3 becomes 1.
			if (held.hat(begabungKampftechniken) || held.hat(begabungNahkampf) && kampftechnik.istNahkampfTechnik() || held.hat(begabungFernkampf) && kampftechnik.istFernkampfTechnik()) {
				--spalte;
				begabungGenutzt = true;
			}
		}
		// SCHLANGENMENSCH lowers Ringen only when no Begabung was applied, so it still stacks with
		// the academy reduction.
		if (!begabungGenutzt && Talent.RINGEN == talent && held.hat(VorNachteil.SCHLANGENMENSCH))
			--spalte;
		
		if (held.hat(VorNachteil.ELFISCHE_WELTSICHT) && !held.hatLeittalent(talent))
			++spalte;
		return spalte;
	}
	
	private VorNachteilWert begabungTalent;
	private VorNachteilWert begabungKampftechniken;
	private VorNachteilWert begabungNahkampf;
	private VorNachteilWert begabungFernkampf;
	private VorNachteilWert unfaehigkeitFernkampf;
	private VorNachteilWert unfaehigkeitNahkampf;
	
	/**
	 * The group-based objects are created once on the first call and keep their variants. Later
	 * calls only retarget begabungTalent to the current technique.
	 */
	private void setBegabungUnfaehigkeit(Talent talent) {
		if (null == begabungTalent) {
			begabungTalent = new VorNachteilWert(VorNachteil.BEGABUNG_TALENT, new Variante(talent));
			begabungFernkampf = new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante("VariantenTalentgruppe.Fernkampffertigkeiten"));
			begabungKampftechniken = new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante(Talentgruppe.KAMPF));
			begabungNahkampf = new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante("VariantenTalentgruppe.Nahkampffertigkeiten"));
			unfaehigkeitFernkampf = new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE, new Variante("VariantenTalentgruppe.Fernkampffertigkeiten"));
			unfaehigkeitNahkampf = new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE, new Variante("VariantenTalentgruppe.Nahkampffertigkeiten"));
		} else {
			begabungTalent.setVariante(talent);
		}
		return;
	}
}
