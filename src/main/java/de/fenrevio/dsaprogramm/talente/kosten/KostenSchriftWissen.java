/*
 * Lowers the base SKT column for a Begabung in the talent or its group, or for
 * AKADEMISCHE_AUSBILDUNG_GELEHRTER during creation. It raises the column under ELFISCHE_WELTSICHT
 * for talents that are not a Leittalent.
 */
package de.fenrevio.dsaprogramm.talente.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

class KostenSchriftWissen extends Kosten {

	
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		final Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENT);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENTGRUPPE);
		abhaengigkeiten.add(VorNachteil.ELFISCHE_WELTSICHT);
		return abhaengigkeiten;
	}

	@Override
	public int getSteigerungsspalte(Held held, Talent talent, int stufe, Lernmethode lernmethode) {
		int spalte = super.getSteigerungsspalte(held, talent, stufe, lernmethode);
		setBegabung(talent);
		// Both Begabung give minus two. A single Begabung, or the academy during creation below
		// level 10, gives minus one. The academy never adds to a Begabung, so column 4 with one
		// Begabung and the academy ends at 3.
		if (held.hat(begabungTalent) && held.hat(begabungTalentgruppe))
			spalte -= 2;
		else if (held.hat(begabungTalent) || held.hat(begabungTalentgruppe) || held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER) && stufe < 10 && held.wirdErschaffen())
				--spalte;
		if (held.hat(VorNachteil.ELFISCHE_WELTSICHT) && !held.hatLeittalent(talent))
			++spalte;
		return spalte;
	}

	private VorNachteilWert begabungTalent;
	private VorNachteilWert begabungTalentgruppe;
	/**
	 * Creates both objects on first use. Afterwards it retargets both to the current talent and
	 * its group before each check.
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
