/*
 * Serialises a Held into an XML string with NanoXML. erzeugen creates a root Held element and adds
 * plain text children for identity data and AP totals. It then calls one append method per
 * section; each builds a container element, adds one child per entry and attaches it to the root,
 * so sections appear in exactly that call order. Most list sections are left out entirely when the
 * hero's list is empty, while the Eigenschaft, Basiswert and Talent sections are always written.
 * The setAttribut overloads keep the output sparse: false booleans and zero ints are dropped, and
 * every other value is written through toString.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.basis.FernkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.RuestungWert;
import de.fenrevio.dsaprogramm.basis.SchildWert;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.io.StringWriter;
import java.util.Collection;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLWriter;

/**
 * Keeps no fields; every call of erzeugen builds a fresh element tree, so one instance can serve
 * any number of heroes in turn.
 */
public class FactoryHeldXmlOut {
	/**
	 * Writes one BasiswertWert for every Basiswert from Basiswert.getBasiswerte(), changed or not.
	 * Bonus, Zukauf and SpezielleErfahrung pass through setAttribut, whose overload is picked by
	 * the getter's type, so zero ints and false booleans leave the attribute out.
	 */
	private void appendBasiswerte(IXMLElement xmlHeld, Held held) {
		IXMLElement xmlBasiswerte = new XMLElement("BasiswertWerte");
		for (Basiswert basiswert : Basiswert.getBasiswerte()) {
			BasiswertWert wert = held.getWert(basiswert);
			XMLElement xmlWert = new XMLElement("BasiswertWert");
			setAttribut(xmlWert, "Basiswert", wert.getBasiswert().getId());
			setAttribut(xmlWert, "Bonus", wert.getBonus());
			setAttribut(xmlWert, "Zukauf", wert.getZukauf());
			setAttribut(xmlWert, "SpezielleErfahrung", wert.hatSpezielleErfahrung());
			xmlBasiswerte.addChild(xmlWert);
		}
		xmlHeld.addChild(xmlBasiswerte);
	}

	/**
	 * Same pattern as appendBasiswerte, over Eigenschaft.getEigenschaftenMitSo(); the container is
	 * added even when that list is empty.
	 */
	private void appendEigenschaften(IXMLElement xmlHeld, Held held) {
		IXMLElement xmlEigenschaften = new XMLElement("EigenschaftWerte");
		for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
			EigenschaftWert wert = held.getWert(eigenschaft);
			XMLElement xmlWert = new XMLElement("EigenschaftWert");
			setAttribut(xmlWert, "Eigenschaft", wert.getEigenschaft().getId());
			setAttribut(xmlWert, "Basisstufe", wert.getBasisstufe());
			setAttribut(xmlWert, "Zukauf", wert.getZukauf());
			setAttribut(xmlWert, "SpezielleErfahrung", wert.hatSpezielleErfahrung());
			xmlEigenschaften.addChild(xmlWert);
		}
		xmlHeld.addChild(xmlEigenschaften);
	}

	/**
	 * Adds a child whose text content is object.toString(), used for names, ids and numbers.
	 * object must be non-null, or toString throws NullPointerException; unlike setAttribut, zero
	 * or false values are still written.
	 */
	private void appendElement(IXMLElement xmlHeld, String name, Object object) {
		IXMLElement xmlElement = new XMLElement(name);
		xmlElement.setContent(object.toString());
		xmlHeld.addChild(xmlElement);
	}

	/**
	 * Shared by appendSonderfertigkeiten and appendVerbilligteVarianten, so both sections use the
	 * same SonderfertigkeitWert layout. Talent is written only when the Sonderfertigkeit has a
	 * linked talent, and a nested Variante element only when hatVarianten() is true, in which case
	 * getVariante() must be non-null.
	 */
	private void appendElement(IXMLElement xmlParent, SonderfertigkeitWert sonderfertigkeitWert) {
		Sonderfertigkeit sf = sonderfertigkeitWert.getSonderfertigkeit();
		XMLElement xmlWert = new XMLElement("SonderfertigkeitWert");
		setAttribut(xmlWert, "Sonderfertigkeit", sf.getId());
		Talent talent = sf.getTalent();
		if (null != talent)
			setAttribut(xmlWert, "Talent", talent.getId());
		if (sf.hatVarianten())
			appendVariante(xmlWert, "Variante", sonderfertigkeitWert.getVariante());
		xmlParent.addChild(xmlWert);
	}

	/**
	 * Skips the section when the hero has no Fernkampfwaffen. Reichweiten and TpPlus are integer
	 * lists flattened by toString(List) into comma-separated text; for example, the values 5, 10
	 * and 15 become "5,10,15". Each list needs at least one entry.
	 */
	@SuppressWarnings("unchecked")
	private void appendFernkampfwaffen(IXMLElement xmlHeld, Held held) {
		List<FernkampfwaffeWert> waffen = held.getFernkampfwaffen();
		if (0 == waffen.size())
			return;
		IXMLElement xmlWaffen = new XMLElement("FernkampfwaffeWerte");
		for (FernkampfwaffeWert wert : waffen) {
			XMLElement xmlWaffe = new XMLElement("FernkampfwaffeWert");
			setAttribut(xmlWaffe, "Fernkampfwaffe", wert.getWaffe().getId());
			setAttribut(xmlWaffe, "Name", wert.getName());
			setAttribut(xmlWaffe, "Reichweiten", toString(wert.getReichweiten()));
			setAttribut(xmlWaffe, "Talent", wert.getTalent().getId());
			setAttribut(xmlWaffe, "Tp", wert.getTp());
			setAttribut(xmlWaffe, "TpPlus", toString(wert.getTpPlus()));
			xmlWaffen.addChild(xmlWaffe);
		}
		xmlHeld.addChild(xmlWaffen);
	}

	/**
	 * Each Zauber becomes a Zauber child holding its id as text content; an empty collection
	 * writes no Hauszauber element at all.
	 */
	@SuppressWarnings("unchecked")
	private void appendHauszauber(IXMLElement xmlHeld, Held held) {
		Collection<Zauber> zauber = held.getHauszauber();
		if (0 == zauber.size())
			return;
		XMLElement xmlZauber = new XMLElement("Hauszauber");
		for (Zauber z : zauber) {
			appendElement(xmlZauber, "Zauber", z.getId());
		}
		xmlHeld.addChild(xmlZauber);
	}

	/**
	 * Same shape as appendHauszauber, with one Talent child per id.
	 */
	@SuppressWarnings("unchecked")
	private void appendLeittalente(IXMLElement xmlHeld, Held held) {
		Collection<Talent> talente = held.getLeittalente();
		if (0 == talente.size())
			return;
		XMLElement xmlTalente = new XMLElement("Leittalente");
		for (Talent talent : talente) {
			appendElement(xmlTalente, "Talent", talent.getId());
		}
		xmlHeld.addChild(xmlTalente);
	}

	/**
	 * Same shape as appendHauszauber, for the Leitzauber collection.
	 */
	@SuppressWarnings("unchecked")
	private void appendLeitzauber(IXMLElement xmlHeld, Held held) {
		Collection<Zauber> zauber = held.getLeitzauber();
		if (0 == zauber.size())
			return;
		XMLElement xmlZauber = new XMLElement("Leitzauber");
		for (Zauber z : zauber) {
			appendElement(xmlZauber, "Zauber", z.getId());
		}
		xmlHeld.addChild(xmlZauber);
	}

	/**
	 * Each NahkampfwaffeWert becomes one flat element of attributes, with Talent and Nahkampfwaffe
	 * referenced by id. Where a getter returns boolean or int, false flags and zero numbers drop
	 * out through the overloads.
	 */
	@SuppressWarnings("unchecked")
	private void appendNahkampfwaffen(IXMLElement xmlHeld, Held held) {
		Collection<NahkampfwaffeWert> waffen = held.getNahkampfwaffen();
		if (0 == waffen.size())
			return;
		IXMLElement xmlWaffen = new XMLElement("NahkampfwaffeWerte");
		for (NahkampfwaffeWert wert : waffen) {
			XMLElement xmlWaffe = new XMLElement("NahkampfwaffeWert");
			setAttribut(xmlWaffe, "Bf", wert.getBf());
			setAttribut(xmlWaffe, "DkH", wert.istDkH());
			setAttribut(xmlWaffe, "DkN", wert.istDkN());
			setAttribut(xmlWaffe, "DkS", wert.istDkS());
			setAttribut(xmlWaffe, "Ini", wert.getIni());
			setAttribut(xmlWaffe, "Name", wert.getName());
			setAttribut(xmlWaffe, "Schadensschritt", wert.getSchadensschritt());
			setAttribut(xmlWaffe, "Schwellenwert", wert.getSchwellenwert());
			setAttribut(xmlWaffe, "Talent", wert.getTalent().getId());
			setAttribut(xmlWaffe, "Tp", wert.getTp());
			setAttribut(xmlWaffe, "Nahkampfwaffe", wert.getWaffe().getId());
			setAttribut(xmlWaffe, "WmAt", wert.getWmAt());
			setAttribut(xmlWaffe, "WmPa", wert.getWmPa());
			xmlWaffen.addChild(xmlWaffe);
		}
		xmlHeld.addChild(xmlWaffen);
	}

	/**
	 * Writes the probe's Eigenschaften as Eigenschaft1, Eigenschaft2 and Eigenschaft3, and a null
	 * probe adds nothing. The list must hold at least three entries, since indices 0 to 2 are
	 * read; any further entries are not written.
	 */
	@SuppressWarnings("unchecked")
	private void appendProbe(IXMLElement xmlParent, Eigenschaftsprobe probe) {
		if (null == probe)
			return;
		IXMLElement xmlProbe = new XMLElement("Eigenschaftsprobe");
		List<Eigenschaft> eigenschaften = probe.getEigenschaften();

		xmlProbe.setAttribute("Eigenschaft1", eigenschaften.get(0).getId());
		xmlProbe.setAttribute("Eigenschaft2", eigenschaften.get(1).getId());
		xmlProbe.setAttribute("Eigenschaft3", eigenschaften.get(2).getId());
		xmlParent.addChild(xmlProbe);
	}

	/**
	 * Skips the section for an empty list; each entry references its Ruestung by id alongside Be,
	 * Name and Rs.
	 */
	@SuppressWarnings("unchecked")
	private void appendRuestungen(IXMLElement xmlHeld, Held held) {
		List<RuestungWert> list = held.getRuestungen();
		if (0 == list.size())
			return;
		IXMLElement xmlRuestungen = new XMLElement("RuestungWerte");
		for (RuestungWert wert : list) {
			XMLElement xmlRuestung = new XMLElement("RuestungWert");
			setAttribut(xmlRuestung, "Be", wert.getBe());
			setAttribut(xmlRuestung, "Name", wert.getName());
			setAttribut(xmlRuestung, "Ruestung", wert.getRuestung().getId());
			setAttribut(xmlRuestung, "Rs", wert.getRs());
			xmlRuestungen.addChild(xmlRuestung);
		}
		xmlHeld.addChild(xmlRuestungen);
	}

	/**
	 * Skips the section for an empty list; both the Schild and its Typ are stored by id.
	 */
	@SuppressWarnings("unchecked")
	private void appendSchilde(IXMLElement xmlHeld, Held held) {
		List<SchildWert> list = held.getSchilde();
		if (0 == list.size())
			return;
		IXMLElement xmlSchilde = new XMLElement("SchildWerte");
		for (SchildWert wert : list) {
			XMLElement xmlSchild = new XMLElement("SchildWert");
			setAttribut(xmlSchild, "Bf", wert.getBf());
			setAttribut(xmlSchild, "Ini", wert.getIni());
			setAttribut(xmlSchild, "Name", wert.getName());
			setAttribut(xmlSchild, "Schild", wert.getSchild().getId());
			setAttribut(xmlSchild, "Typ", wert.getTyp().getId());
			setAttribut(xmlSchild, "WmAt", wert.getWmAt());
			setAttribut(xmlSchild, "WmPa", wert.getWmPa());
			xmlSchilde.addChild(xmlSchild);
		}
		xmlHeld.addChild(xmlSchilde);
	}

	/**
	 * Delegates each entry to appendElement(IXMLElement, SonderfertigkeitWert), which also decides
	 * whether a Variante child is nested.
	 */
	@SuppressWarnings("unchecked")
	private void appendSonderfertigkeiten(IXMLElement xmlHeld, Held held) {
		List<SonderfertigkeitWert> list = held.getSonderfertigkeiten();
		if (0 == list.size())
			return;
		XMLElement xmlSonderfertigkeiten = new XMLElement("SonderfertigkeitWerte");
		for (SonderfertigkeitWert wert : list) {
			appendElement(xmlSonderfertigkeiten, wert);
		}
		xmlHeld.addChild(xmlSonderfertigkeiten);
	}

	/**
	 * Unlike the other list sections, the TalentWerte container is always added, even for a hero
	 * without talents. Each talent's value is read back through held.getWert(talent).
	 */
	private void appendTalente(IXMLElement xmlHeld, Held held) {
		IXMLElement xmlTalente = new XMLElement("TalentWerte");
		for (Talent talent : held.getTalente()) {
			TalentWert wert = held.getWert(talent);
			XMLElement xmlTalent = new XMLElement("TalentWert");
			setAttribut(xmlTalent, "Talent", talent.getId());
			setAttribut(xmlTalent, "UnmodifizierteStufe", wert.getUnmodifizierteStufe());
			setAttribut(xmlTalent, "SpezielleErfahrung", wert.hatSpezielleErfahrung());
			// Aktiviert is passed as the String "false" so the Object overload is used; the
			// boolean overload would drop a false value. It is written only for a talent that is
			// not activated and has stufe 0 for this hero; an inactive talent at stufe 2, for
			// example, gets no Aktiviert attribute.
			if (!wert.istAktiviert() && (0 == wert.getStufe(held)))
				setAttribut(xmlTalent, "Aktiviert", "false");
			// Only talents of group KAMPF carry an Attacke value.
			if (Talentgruppe.KAMPF.equals(talent.getTalentgruppe()))
				setAttribut(xmlTalent, "Attacke", wert.getAttacke());
			xmlTalente.addChild(xmlTalent);
		}
		xmlHeld.addChild(xmlTalente);
	}

	/**
	 * Copies the whole Variante definition into one element whose name the caller chooses; var
	 * must be non-null. The variant's id is stored under the attribute Name, not Id.
	 */
	private void appendVariante(IXMLElement xmlParent, String name, Variante var) {
		XMLElement xmlVariante = new XMLElement(name);
		setAttribut(xmlVariante, "ApKosten", var.getApKosten());
		setAttribut(xmlVariante, "GpKosten", var.getGpKosten());
		setAttribut(xmlVariante, "HatStufen", var.hatStufen());
		setAttribut(xmlVariante, "Hoechststufe", var.getHoechststufe());
		setAttribut(xmlVariante, "Name", var.getId());
		setAttribut(xmlVariante, "Mindeststufe", var.getMindeststufe());
		setAttribut(xmlVariante, "ProStufe", var.getProStufe());
		// Adds an Eigenschaftsprobe child only when the variant has a probe.
		appendProbe(xmlVariante, var.getProbe());
		// Only the first Repraesentation is written; a non-null list needs at least one entry,
		// because get(0) is read.
		if (null != var.getRepraesentationen())
			setAttribut(xmlVariante, "Repraesentation", var.getRepraesentationen().get(0).getId());
		setAttribut(xmlVariante, "Schrittweite", var.getSchrittweite());
		setAttribut(xmlVariante, "Steigerungsspalte", var.getSteigerungsspalte());
		xmlParent.addChild(xmlVariante);
	}

	/**
	 * Stores only ids for each Sonderfertigkeit, with no Variante child, unlike the
	 * SonderfertigkeitWert layout; Talent is again written only when one is linked.
	 */
	@SuppressWarnings("unchecked")
	private void appendVerbilligteSonderfertigkeiten(IXMLElement xmlHeld, Held held) {
		List<Sonderfertigkeit> verbilligteSonderfertigkeiten = held.getVerbilligteSonderfertigkeiten();
		if (0 == verbilligteSonderfertigkeiten.size())
			return;
		IXMLElement xmlVerbilligte = new XMLElement("VerbilligteSonderfertigkeiten");
		for (Sonderfertigkeit sf : verbilligteSonderfertigkeiten) {
			XMLElement xmlWert = new XMLElement("Sonderfertigkeit");
			setAttribut(xmlWert, "Sonderfertigkeit", sf.getId());
			Talent talent = sf.getTalent();
			if (null != talent)
				setAttribut(xmlWert, "Talent", talent.getId());
			xmlVerbilligte.addChild(xmlWert);
		}
		xmlHeld.addChild(xmlVerbilligte);
	}

	/**
	 * Uses the same SonderfertigkeitWert layout as appendSonderfertigkeiten, including a nested
	 * Variante when the Sonderfertigkeit has variants.
	 */
	@SuppressWarnings("unchecked")
	private void appendVerbilligteVarianten(IXMLElement xmlHeld, Held held) {
		List<SonderfertigkeitWert> verbilligteVarianten = held.getVerbilligteVarianten();
		if (0 == verbilligteVarianten.size())
			return;
		XMLElement xmlVerbilligte = new XMLElement("VerbilligteVarianten");
		for (SonderfertigkeitWert wert : verbilligteVarianten) {
			appendElement(xmlVerbilligte, wert);
		}
		xmlHeld.addChild(xmlVerbilligte);
	}

	/**
	 * SpezielleErfahrung is written as the String "true" only when set. Stufe depends on
	 * vn.hatStufen(wert), which is asked per value rather than per VorNachteil, and the Variante
	 * child depends on vn.hatVarianten().
	 */
	@SuppressWarnings("unchecked")
	private void appendVorNachteile(IXMLElement xmlHeld, Held held) {
		List<VorNachteilWert> list = held.getVorNachteile();
		if (0 == list.size())
			return;
		IXMLElement xmlVorNachteile = new XMLElement("VorNachteilWerte");
		for (VorNachteilWert wert : list) {
			XMLElement xmlWert = new XMLElement("VorNachteilWert");
			VorNachteil vn = wert.getVorNachteil();
			setAttribut(xmlWert, "VorNachteil", vn.getId());
			if (wert.hatSpezielleErfahrung())
				setAttribut(xmlWert, "SpezielleErfahrung", "true");
			if (vn.hatStufen(wert))
				setAttribut(xmlWert, "Stufe", wert.getStufe());
			if (vn.hatVarianten())
				appendVariante(xmlWert, "Variante", wert.getVariante());
			xmlVorNachteile.addChild(xmlWert);
		}
		xmlHeld.addChild(xmlVorNachteile);
	}

	/**
	 * Writes each ZauberWert with its Zauber id, Stufe and SpezielleErfahrung, plus a Variante
	 * child when the Zauber has variants; an empty list writes no ZauberWerte element.
	 */
	@SuppressWarnings("unchecked")
	private void appendZauber(IXMLElement xmlHeld, Held held) {
		List<ZauberWert> list = held.getZauber();
		if (0 == list.size())
			return;
		IXMLElement xmlZauber = new XMLElement("ZauberWerte");
		for (ZauberWert wert : list) {
			XMLElement xmlWert = new XMLElement("ZauberWert");
			setAttribut(xmlWert, "Zauber", wert.getZauber().getId());
			setAttribut(xmlWert, "Stufe", wert.getStufe());
			setAttribut(xmlWert, "SpezielleErfahrung", wert.hatSpezielleErfahrung());
			if (wert.getZauber().hatVarianten())
				appendVariante(xmlWert, "Variante", wert.getVariante());
			xmlZauber.addChild(xmlWert);
		}
		xmlHeld.addChild(xmlZauber);
	}

	/**
	 * Builds the whole tree and returns it as XML text; the second argument of write is true,
	 * which asks for pretty-printed output. Every getter used for the plain elements must return
	 * non-null, since appendElement calls toString on it.
	 */
	public final String erzeugen(final Held held) {
		IXMLElement xmlHeld = new XMLElement("Held");

		appendElement(xmlHeld, "Name", held.getName());
		appendElement(xmlHeld, "Rasse", held.getRasse().getId());
		appendElement(xmlHeld, "Kultur", held.getKultur().getId());
		appendElement(xmlHeld, "Profession", held.getProfession().getId());
		appendElement(xmlHeld, "Geschlecht", held.getGeschlecht().name());
		appendElement(xmlHeld, "Geburtstag", held.getGeburtstag());
		appendElement(xmlHeld, "Alter", held.getAlter());
		appendElement(xmlHeld, "Groesse", held.getGroesse());
		appendElement(xmlHeld, "Gewicht", held.getGewicht());
		appendElement(xmlHeld, "Haarfarbe", held.getHaarfarbe().getId());
		appendElement(xmlHeld, "Augenfarbe", held.getAugenfarbe().getId());
		appendElement(xmlHeld, "Aussehen", held.getAussehen());
		appendElement(xmlHeld, "Stand", held.getStand());
		appendElement(xmlHeld, "Titel", held.getTitel());
		appendElement(xmlHeld, "Hintergrund", held.getHintergrund());

		appendElement(xmlHeld, "GesamtAp", held.getApGesamt());
		appendElement(xmlHeld, "EingesetzteAp", held.getApEingesetzt());

		appendEigenschaften(xmlHeld, held);
		appendBasiswerte(xmlHeld, held);

		appendElement(xmlHeld, "Muttersprache", held.getMuttersprache().getId());
		// Zweitsprache is added only when hatZweitsprache() is true, so getZweitsprache() is never
		// called otherwise.
		if (held.hatZweitsprache())
			appendElement(xmlHeld, "Zweitsprache", held.getZweitsprache().getId());

		appendTalente(xmlHeld, held);

		appendLeittalente(xmlHeld, held);

		appendZauber(xmlHeld, held);
		appendHauszauber(xmlHeld, held);
		appendLeitzauber(xmlHeld, held);

		appendSonderfertigkeiten(xmlHeld, held);
		appendVerbilligteSonderfertigkeiten(xmlHeld, held);
		appendVerbilligteVarianten(xmlHeld, held);

		appendVorNachteile(xmlHeld, held);

		appendNahkampfwaffen(xmlHeld, held);
		appendFernkampfwaffen(xmlHeld, held);

		appendRuestungen(xmlHeld, held);
		appendSchilde(xmlHeld, held);

		StringWriter sw = new StringWriter();
		XMLWriter xw = new XMLWriter(sw);
		// A failure while writing is only printed to standard error. The method still returns
		// whatever the StringWriter holds at that point, which may be empty or cut short.
		try {
			xw.write(xmlHeld, true);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return sw.toString();
	}

	/**
	 * Writes the attribute only for true, so an absent attribute stands for false; callers that
	 * need an explicit false pass a String instead.
	 */
	private void setAttribut(IXMLElement xmlElement, String attributName, boolean b) {
		if (b)
			xmlElement.setAttribute(attributName, String.valueOf(b));
	}

	/**
	 * Zero is left out, so an absent numeric attribute stands for 0; for example, Zukauf 0 writes
	 * nothing and Zukauf 3 writes "3".
	 */
	private void setAttribut(IXMLElement xmlElement, String attributName, int wert) {
		if (0 != wert)
			xmlElement.setAttribute(attributName, String.valueOf(wert));
	}

	/**
	 * Always writes the value through toString(); it is picked for Strings, ids and other
	 * non-primitive values, which must be non-null.
	 */
	private void setAttribut(IXMLElement xmlElement, String attributName, Object wert) {
		xmlElement.setAttribute(attributName, wert.toString());
	}

	/**
	 * Joins the integers with commas and no spaces; for example, [3, 7] gives "3,7" and [4] gives
	 * "4". The first element is read before the loop, so an empty list throws
	 * IndexOutOfBoundsException.
	 */
	private String toString(List<Integer> ints) {
		StringBuilder sb = new StringBuilder();
		sb.append(ints.get(0));
		for (int zahl = 1, size = ints.size(); zahl < size; ++zahl) {
			sb.append(",");
			sb.append(ints.get(zahl));
		}
		return sb.toString();
	}
}
