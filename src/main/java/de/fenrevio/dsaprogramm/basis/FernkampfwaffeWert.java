package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Für Fernkampfwaffen hält diese Klasse zusätzlich noch die Fernkampfwaffe mit, von
 * der ein Objekt dieser Klasse abgeleitet wurde.
 */
public class FernkampfwaffeWert implements Cloneable {
	/**
	 * Each entry is cloned, so the lists inside it are copies. The weapon, talent and TP stay
	 * shared.
	 */
	public static ArrayList<FernkampfwaffeWert> deepCopy(final Collection<FernkampfwaffeWert> orig) {
		final ArrayList<FernkampfwaffeWert> copy = new ArrayList<FernkampfwaffeWert>(orig.size());
		for (final FernkampfwaffeWert item : orig) {
			copy.add(item.clone());
		}
		return copy;
	}

	/**
	 * Die Waffe, von der ein Objekt dieser Klasse abgeleitet wurde.
	 */
	private Fernkampfwaffe fernkampfwaffe;

	/**
	 * Der Name.
	 */
	private String name;

	/**
	 * Die nahe, mittlere, ..., weite Reichweite.
	 */
	private List<Integer> reichweiten = new ArrayList<Integer>(5);

	/**
	 * Das verwendete Talent.
	 */
	private Kampftechnik talent;

	/**
	 * Die TP der Waffe.
	 */
	private Tp tp;

	/**
	 * Die TP-Plus auf Stufen 1-5.
	 */
	private List<Integer> tpPlus = new ArrayList<Integer>(5);

	/**
	 * Erzeugt einen neuen Wert zu einer Dummy-Fernkampfwaffe.
	 */
	public FernkampfwaffeWert() {
		this(new Fernkampfwaffe());
	}

	public FernkampfwaffeWert(final Fernkampfwaffe mutterwaffePar) {
		setWaffe(mutterwaffePar);
	}

	@Override
	protected FernkampfwaffeWert clone() {
		FernkampfwaffeWert clone = null;
		try {
			// The shallow copy shares the weapon, talent and TP; only the two lists are copied, so
			// the clone can change them alone.
			clone = (FernkampfwaffeWert) super.clone();
			clone.reichweiten = new ArrayList<Integer>(reichweiten);
			clone.tpPlus = new ArrayList<Integer>(tpPlus);
		} catch (final CloneNotSupportedException e) {
			DialogFehlermeldung.zeigeDialog(e);
		}
		return clone;
	}

	@Override
	public boolean equals(final Object that) {
		if (null == that) {
			return false;
		}
		if (!that.getClass().equals(getClass())) {
			return false;
		}
		final FernkampfwaffeWert thatObj = (FernkampfwaffeWert) that;

		// Compares the base weapon too, so equal values from different weapons are not equal.
		return Util.equals(fernkampfwaffe, thatObj.fernkampfwaffe, name, thatObj.name,
		        reichweiten, thatObj.reichweiten, talent, thatObj.talent, tp, thatObj.tp,
		        tpPlus, thatObj.tpPlus);
	}

	@Override
	public int hashCode() {
		int result = null == name ? 0 : name.hashCode();
		result = 31 * result + reichweiten.hashCode();
		result = 31 * result + tpPlus.hashCode();
		return result;
	}

	/**
	 * Berechnet den Fernkampfwert des Helden beim Schießen.
	 * 
	 * @param held
	 *            Der Held für den der Fernkampfwert berechnet werden soll.
	 * @return Der Fernkampfwert des Helden.
	 */
	public final int getFernkampfwert(final Held held) {
		// Example: FKB 8, talent value 5, weapon fits the talent, specialisation +2, BE 3, eBE 1:
		// 8 + 5 + 2 - (3 - 1) = 13.
		int fkw = 0;
		fkw += held.getStufe(Basiswert.FKB);

		if (held.hat(talent)) {
			fkw += held.getStufe(talent);
		}

		// Minus 5 if the hero lacks the talent or the base weapon uses another main talent.
		if (!held.hat(talent) || !fernkampfwaffe.hatHaupttalent(talent)) {
			fkw -= 5;
		}

		// The specialisation counts only for this base weapon, matched by its name key.
		final Sonderfertigkeit ws = Sonderfertigkeit.getWaffenspezialisierung(talent);
		// Waffenspezialisierung auf Hauptwaffe
		if (held.hat(new SonderfertigkeitWert(ws, fernkampfwaffe.getLokalisierungsschluesselName()))) {
			fkw += 2;
		}

		// Only the part of the hindrance above the talent's eBE lowers the value; a result of zero
		// or less costs nothing.
		int effBe = held.getBehinderung();
		effBe -= talent.getEBe();
		if (0 < effBe) {
			fkw -= effBe;
		}

		return fkw;
	}

	/**
	 * Liefert die Fernkampfwaffe, von der ein Objekt dieser Klasse abgeleitet wurde.
	 * 
	 * @return die Fernkampfwaffe, von der ein Objekt dieser Klasse abgeleitet wurde.
	 */
	public final Fernkampfwaffe getWaffe() {
		return fernkampfwaffe;
	}

	/**
	 * Liefert den Namen.
	 * 
	 * @return den Namen.
	 */
	public String getName() {
		return name;
	}

	/**
	 * Liefert die nahe, mittlere,..., weite Reichweite.
	 * 
	 * @return die nahe, mittlere,..., weite Reichweite.
	 */
	public List<Integer> getReichweiten() {
		return new ArrayList<Integer>(reichweiten);
	}

	/**
	 * Liefert das verwendete Talent.
	 * 
	 * @return das verwendete Talent.
	 */
	public Kampftechnik getTalent() {
		return talent;
	}

	/**
	 * Liefert die TP der Waffe.
	 * 
	 * @return die TP der Waffe.
	 */
	public Tp getTp() {
		return tp;
	}

	/**
	 * Liefert die TP-Plus auf Stufen 1-5.
	 * 
	 * @return die TP-Plus auf Stufen 1-5.
	 */
	public List<Integer> getTpPlus() {
		return new ArrayList<Integer>(tpPlus);
	}

	/**
	 * Setzt die Fernkampfwaffe, von der ein Objekt dieser Klasse abgeleitet wurde.
	 * 
	 * @param fernkampfwaffePar
	 *            die Fernkampfwaffe, von der ein Objekt dieser Klasse abgeleitet wurde.
	 */
	public final void setWaffe(final Fernkampfwaffe fernkampfwaffePar) {
		// A value always needs a base weapon; null is rejected before anything changes.
		if (null == fernkampfwaffePar) {
			throw new IllegalArgumentException("Es wurde null fuer dieFernwaffe uebergeben.");
		}
		fernkampfwaffe = fernkampfwaffePar;

		// All values are taken from the weapon and may then be changed here without changing the
		// weapon. The lists are copied, but the TP object is the weapon's own.
		setName(fernkampfwaffe.getName());
		setReichweiten(fernkampfwaffe.getReichweiten());
		setTalent(fernkampfwaffe.getTalent());
		setTp(fernkampfwaffe.getTp());
		setTpPlus(fernkampfwaffe.getTpPlus());
	}

	/**
	 * Setzt den Namen.
	 * 
	 * @param namePar
	 *            Der Name.
	 */
	public void setName(final String namePar) {
		name = namePar;
	}

	/**
	 * Setzt die Reichweiten der Waffe.
	 * 
	 * @param reichweitenPar
	 *            die Reichweiten der Waffe.
	 */
	public void setReichweiten(final List<Integer> reichweitenPar) {
		// The own list is refilled, so lists passed in are not kept.
		reichweiten.clear();
		reichweiten.addAll(reichweitenPar);
	}

	/**
	 * Setzt das Talent der Waffe.
	 * 
	 * @param talentPar
	 *            das Talent der Waffe.
	 */
	public void setTalent(final Kampftechnik talentPar) {
		talent = talentPar;
	}

	/**
	 * Setzt die für die Waffe die TP.
	 * 
	 * @param tpPar
	 *            die für die Waffe die TP.
	 */
	public void setTp(final Tp tpPar) {
		tp = tpPar;
	}

	/**
	 * Setzt die TP-Plus auf Stufen 1-5.
	 * 
	 * @param tpPlusPar
	 *            die TP-Plus auf Stufen 1-5.
	 */
	public void setTpPlus(final List<Integer> tpPlusPar) {
		tpPlus.clear();
		tpPlus.addAll(tpPlusPar);
	}

	@Override
	public String toString() {
		return name;
	}
}
