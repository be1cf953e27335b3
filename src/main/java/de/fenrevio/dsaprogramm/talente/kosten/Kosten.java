/*
 * Computes which column of the SKT table a hero raises a talent in, and reads activation and
 * raising costs from that table for that column. Subclasses call the base getSteigerungsspalte
 * first and then shift the column for their own VorNachteil checks, and extend getAbhaengigkeiten
 * the same way. The shared constants are single instances whose VorNachteilWert fields are
 * rewritten for each talent, so every query changes instance state.
 */
package de.fenrevio.dsaprogramm.talente.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class Kosten {

	public static final Kosten TALENT = new KostenStandard();
	public static final Kosten KAMPFTECHNIK = new KostenKampftechnik();
	public static final Kosten SCHLANGENMENSCH = new KostenSchlangenmensch();

	public static final Kosten SCHRIFT_WISSEN = new KostenSchriftWissen();

	public static final Kosten SPRACHE = new KostenSprache();
	
	private VorNachteilWert unfaehigkeitTalent;
	private VorNachteilWert unfaehigkeitTalentgruppe;
	
	/**
	 * A new list is built on each call, so overrides can append their own VorNachteil entries to
	 * the result of super.
	 */
	public Collection<Object> getAbhaengigkeiten() {
		List<Object> abhaengigkeiten = new ArrayList<Object>(2);
		abhaengigkeiten.add(VorNachteil.UNFAEHIGKEIT_TALENT);
		abhaengigkeiten.add(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE);
		return abhaengigkeiten;
	}
	
	/**
	 * Uses the column for level 0, and a hero still being created is priced with the separate
	 * creation lookup.
	 */
	public int getAktivierungskosten(Held held, Talent talent, Lernmethode lernmethode) {
		if (lernmethode == Lernmethode.FREI)
			return 0;
		final int spalte = getSteigerungsspalte(held, talent, 0, lernmethode);
		if (held.wirdErschaffen())
			return SKT.getAktivierungskostenErschaffung(spalte);
		return SKT.getAktivierungskosten(spalte);
	}

	/**
	 * An Unfaehigkeit in the talent itself and one in its group each move the column up by one, so
	 * a base column of 3 becomes 5 with both.
	 */
	public int getSteigerungsspalte(Held held, Talent talent, int stufe, Lernmethode lernmethode) {
		int spalte = lernmethode.bestimmeSteigerungsfaktor(talent);
		setUnfaehigkeit(talent);
		if (held.hat(unfaehigkeitTalent))
			++spalte;
		if (held.hat(unfaehigkeitTalentgruppe))
			++spalte;
		return spalte;
	}
	
	public int getSteigerungskosten(Held held, Talent talent, int stufe, Lernmethode lernmethode) {
		if (lernmethode == Lernmethode.FREI)
			return 0;
		// Raising from stufe to stufe + 1 reads row stufe + 1, so stufe 4 reads row 5 of the
		// computed column.
		return SKT.getKosten(stufe + 1, getSteigerungsspalte(held, talent, stufe, lernmethode));
	}
	
	/**
	 * The placeholder variants only serve to create the objects once. Both are then pointed at the
	 * current talent and its group, so held.hat checks exactly these.
	 */
	private void setUnfaehigkeit(Talent talent) {
		if (null == unfaehigkeitTalent) {
			unfaehigkeitTalent = new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENT, new Variante(Talent.ABRICHTEN));
			unfaehigkeitTalentgruppe = new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE, new Variante(Talentgruppe.GESELLSCHAFT));
		}
		unfaehigkeitTalent.setVariante(talent);
		unfaehigkeitTalentgruppe.setVariante(talent.getTalentgruppe());
		return;
	}
	
}
