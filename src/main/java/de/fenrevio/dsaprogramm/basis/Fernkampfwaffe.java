package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Eine Klasse für Fernkampfwaffen.
 */
public class Fernkampfwaffe extends ElementMitNameImpl {

	/**
	 * Die nahe, mittlere, ..., weite Reichweite.
	 */
	private final List<Integer> reichweiten = new ArrayList<Integer>(5);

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
	private final List<Integer> tpPlus;

	/**
	 * Erzeugt eine neue Dummy-Fernkampfwaffe.
	 */
	public Fernkampfwaffe() {
		// Stands for a weapon not yet chosen; "WaffeDummy" is its id.
		this("WaffeDummy");
	}

	/**
	 * Erzeugt eine neue Fernkampfwaffe mit Standardangaben.
	 * 
	 * @param id
	 *            der Schlüssel der Waffe.
	 */
	public Fernkampfwaffe(final String id) {
		super(id);

		reichweiten.addAll(Collections.nCopies(5, 0));
		// Default values until the weapon is set up from the stored data.
		talent = Talent.BOGEN;
		tp = new Tp("W+4");
		tpPlus = new ArrayList<Integer>(5);
		tpPlus.addAll(Collections.nCopies(5, 0));
	}

	/**
	 * Liefert die nahe, mittlere,..., weite Reichweite.
	 * 
	 * @return die nahe, mittlere,..., weite Reichweite.
	 */
	public List<Integer> getReichweiten() {
		// Copies, so changes to the returned lists do not reach the weapon.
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
	 * Überprüft ob dieses Talent als Haupttalent gesetzt ist.
	 * 
	 * @param probeTalent
	 *            das Talent der Waffe das auf die Übereinstimmung
	 *            überprüft werden soll.
	 * @return true, falls das Talent als Haupttalent gesetzt ist.
	 */
	public final boolean hatHaupttalent(final Kampftechnik probeTalent) {
		// Throws if no talent is set.
		return (talent.equals(probeTalent));
	}

	/**
	 * Setzt die Reichweiten der Waffe.
	 * 
	 * @param reichweitenPar
	 *            die Reichweiten der Waffe.
	 */
	public void setReichweiten(final List<Integer> reichweitenPar) {
		// The weapon's own list is kept and refilled; callers keep their own list.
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
		return getName();
	}

	/**
	 * Joins the values with commas, e.g. [1, 2, 3] gives "1,2,3". The list must not be empty,
	 * since element 0 is read first.
	 */
	private String toString(final List<Integer> intliste) {
		final StringBuilder result = new StringBuilder();
		result.append(intliste.get(0));
		final int groesse = intliste.size();
		for (int i = 1; i < groesse; i++) {
			result.append(",");
			result.append(intliste.get(i));
		}

		return result.toString();
	}

	/**
	 * Erzeugt einen passenden XML Baum von der Waffe.
	 * 
	 * @return einen XML Baum mit der Beschreibung der Waffe.
	 */
	public IXMLElement toXml() {
		final IXMLElement xmlFernkampfwaffe = new XMLElement("Fernwaffe");
		xmlFernkampfwaffe.setAttribute("Id", getId());
		// A name is written only if one of its own is set; otherwise the localisation applies when
		// shown.
		if (null != name) {
			xmlFernkampfwaffe.setAttribute("Name", name);
		}
		// The attribute names are part of the written XML format; changing one changes the output.
		xmlFernkampfwaffe.setAttribute("Reichtweiten", toString(reichweiten));
		xmlFernkampfwaffe.setAttribute("Talent", talent.getId());
		xmlFernkampfwaffe.setAttribute("Tp", tp.toString());
		xmlFernkampfwaffe.setAttribute("TpPlus", toString(tpPlus));

		return xmlFernkampfwaffe;
	}
}
