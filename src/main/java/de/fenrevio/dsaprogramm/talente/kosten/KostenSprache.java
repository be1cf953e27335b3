/*
 * Adjusts the SKT column for a Sprache. A language from another family than the mother tongue
 * costs one column more after creation, unless it is the second language. Begabung competes with
 * GUTES_GEDAECHTNIS and AKADEMISCHE_AUSBILDUNG_GELEHRTER, and the cheaper option is used.
 * begabungWirkt records the choice, and getSteigerungskosten reads it to decide on the 0.75
 * factor.
 */
package de.fenrevio.dsaprogramm.talente.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

class KostenSprache extends Kosten {

	/**
	 * This flag is separate from the one in KostenStandard and holds only for the talent last
	 * passed to getSteigerungsspalte.
	 */
	private boolean begabungWirkt = false;
	
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		final Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENT);
		abhaengigkeiten.add(VorNachteil.BEGABUNG_TALENTGRUPPE);
		abhaengigkeiten.add(VorNachteil.ELFISCHE_WELTSICHT);
		abhaengigkeiten.add(VorNachteil.GUTES_GEDAECHTNIS);
		return abhaengigkeiten;
	}

	@Override
	public int getSteigerungsspalte(Held held, Talent talent, int stufe, Lernmethode lernmethode) {
		int spalte = super.getSteigerungsspalte(held, talent, stufe, lernmethode);
		
		// Zweitsprache
		final Sprache sprache = (Sprache) talent; // TODO: Code-Kontrakt
		// The talent must be a Sprache. The family check compares the mother tongue's family with
		// this language's family.
		final boolean fremdsprache = held.getMuttersprache().getSprachfamilie() != sprache.getSprachfamilie();
		if (!held.wirdErschaffen() && fremdsprache && held.getZweitsprache() != sprache)
			++spalte;
		
		// Begabung: Talent oder Talentgruppe
		// begabungWirkt wird als Seiteneffekt gesetzt und in getSteigerungskosten ausgewertet
		setBegabung(talent);
		// Reset on each call, so a previous talent's choice cannot carry over into this one.
		begabungWirkt = false;
		if ((held.hat(VorNachteil.GUTES_GEDAECHTNIS) || held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER))
				&& (held.hat(begabungTalent) || held.hat(begabungSprachen))) {
			// Begabung nur nutzen, wenn sie billiger ist als Gutes Gedaechtnis bzw. Akademische Ausbildung
			int basisSpalte = spalte;
			// In this comparison the academy counts only for a foreign language during creation
			// below level 10.
			if (held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER) && stufe < 10 && held.wirdErschaffen() && fremdsprache)
				--basisSpalte;
			float factor = 1f;
			if (held.hat(VorNachteil.GUTES_GEDAECHTNIS))
				factor = 0.75f;
			// Compares rounded costs, not columns. If GUTES_GEDAECHTNIS is held and the table
			// gives 20, the base cost is 15, so the Begabung column wins only if it costs less
			// than 15. On a tie the base column is kept.
			final int basisKosten = Math.round(factor * SKT.getKosten(stufe + 1, basisSpalte));
			int begabungSpalte = spalte;
			if (held.hat(begabungTalent))
				--begabungSpalte;
			if (held.hat(begabungSprachen))
				--begabungSpalte;
			if (SKT.getKosten(stufe + 1, begabungSpalte) < basisKosten) {
				begabungWirkt = true;
				spalte = begabungSpalte;
			}
			else
				spalte = basisSpalte;
		}
		else if (held.hat(begabungTalent) && held.hat(begabungSprachen))
			spalte -= 2;
		else if (held.hat(begabungTalent) || held.hat(begabungSprachen) || held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_GELEHRTER) && stufe < 10 && held.wirdErschaffen())
			--spalte;
		
		if (held.hat(VorNachteil.ELFISCHE_WELTSICHT) && !held.hatLeittalent(talent))
			++spalte;
		return spalte;
	}

	@Override
	public int getSteigerungskosten(Held held, Talent talent, int stufe,
			Lernmethode lernmethode) {
		if (lernmethode == Lernmethode.FREI)
			return 0;
		// The super call runs this class's getSteigerungsspalte, which sets begabungWirkt before
		// the flag is read. Math.round rounds halves up, so 10 becomes 7.5 and then 8.
		int kosten = super.getSteigerungskosten(held, talent, stufe, lernmethode);
		if (!begabungWirkt && held.hat(VorNachteil.GUTES_GEDAECHTNIS))
			kosten = Math.round(0.75f * kosten);
		return kosten;
	}

	private VorNachteilWert begabungTalent;
	private VorNachteilWert begabungSprachen;
	
	/**
	 * The group variant stays SPRACHEN, and only begabungTalent is retargeted on later calls.
	 */
	private void setBegabung(Talent talent) {
		if (null == begabungTalent) {
			begabungTalent = new VorNachteilWert(VorNachteil.BEGABUNG_TALENT, new Variante(talent));
			begabungSprachen = new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE, new Variante(Talentgruppe.SPRACHEN));
		}
		else {
			begabungTalent.setVariante(talent);
		}
		return;
	}

}
