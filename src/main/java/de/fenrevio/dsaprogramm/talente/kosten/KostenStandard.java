/*
 * Applies the default column rules. Each Begabung in the talent or its group takes one column off,
 * and ELFISCHE_WELTSICHT adds one for talents that are not a Leittalent and are outside GABEN.
 * begabungWirkt records whether any Begabung applied.
 */
package de.fenrevio.dsaprogramm.talente.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

class KostenStandard extends Kosten {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		final Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENT);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENTGRUPPE);
		abhaengigkeiten.add(VorNachteil.ELFISCHE_WELTSICHT);
		return abhaengigkeiten;
	}

	@Override
	public int getSteigerungsspalte(Held held, Talent talent, int stufe, Lernmethode lernmethode) {
		int spalte = super.getSteigerungsspalte(held, talent, stufe, lernmethode);
		setBegabung(talent);
		// Reset on each call, because KostenSchlangenmensch reads this flag right after this
		// method returns.
		begabungWirkt = false;
		if (held.hat(begabungTalent)) {
			--spalte;
			begabungWirkt = true;
		}
		if (held.hat(begabungTalentgruppe)) {
			--spalte;
			begabungWirkt = true;
		}
		// Talents of group GABEN are exempt from the ELFISCHE_WELTSICHT increase.
		if (held.hat(VorNachteil.ELFISCHE_WELTSICHT) && !held.hatLeittalent(talent) && talent.getTalentgruppe() != Talentgruppe.GABEN)
			++spalte;
		return spalte;
	}

	private VorNachteilWert begabungTalent;
	private VorNachteilWert begabungTalentgruppe;
	/**
	 * Protected so that KostenSchlangenmensch can read it after calling super.
	 */
	protected boolean begabungWirkt;
	
	/**
	 * Creates both objects on first use. Later calls only retarget them to the current talent and
	 * its group.
	 */
	private void setBegabung(Talent talent) {
		if (null == begabungTalent) {
			begabungTalent = new VorNachteilWert(VorNachteil.BEGABUNG_TALENT, new Variante(talent));
			begabungTalentgruppe = new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante(talent.getTalentgruppe()));
		}
		else {
			begabungTalent.setVariante(talent);
			begabungTalentgruppe.setVariante(talent.getTalentgruppe());
		}
		return;
	}
}
