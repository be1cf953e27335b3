/*
 * Computes a talent's highest allowed level and its modification for a hero. Both methods first
 * point the two reusable Begabung values at the talent and its group through setBegabungen, then
 * ask the hero whether it has them. The fields are shared state, so calls on one instance
 * overwrite each other's targets.
 */
package de.fenrevio.dsaprogramm.talente.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ErlÃ¤uterungen siehe Methoden von Stufen
 * 
 */
class StufenTalent implements Stufen {
	private VorNachteilWert begabungTalent;
	private VorNachteilWert begabungTalentgruppe;
	
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		List<Object> abhaengigkeiten = new ArrayList<Object>(2);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENT);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENTGRUPPE);
		
		return abhaengigkeiten;
	}
	
	@Override
	public int getHoechststufe(Held held, Talent talent) {
		// Example: probe attributes at 12, 14 and 13 give 14, plus 3, or plus 5 with either
		// Begabung, so 17 or 19.
		int hoechststufe = 0;
		for (Eigenschaft e : talent.getProbeneigenschaften())
			hoechststufe = Math.max(hoechststufe, held.getStufe(e));
		
		setBegabungen(talent);
		
		if (held.hat(begabungTalent) || held.hat(begabungTalentgruppe))
			hoechststufe += 5;
		else
			hoechststufe += 3;
		
		return hoechststufe;
	}
	
	@Override
	public int getModifikation(Held held, Talent talent) {
		int modifikation = 0;
		
		setBegabungen(talent);
		
		// Only the talent's own Begabung adds 1; the group Begabung does not.
		if (held.hat(begabungTalent))
			modifikation++;
		
		return modifikation;
	}
	
	private void setBegabungen(Talent talent) {
		// The first call creates the values; later calls only retarget their variants.
		if (null == begabungTalent) {
			begabungTalent = new VorNachteilWert(VorNachteil.BEGABUNG_TALENT,
					new Variante(talent));
			begabungTalentgruppe =
					new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante(
							talent.getTalentgruppe()));
		} else {
			begabungTalent.setVariante(talent);
			begabungTalentgruppe.setVariante(talent.getTalentgruppe());
		}
	}
}
