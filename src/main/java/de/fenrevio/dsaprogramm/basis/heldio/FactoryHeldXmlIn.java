/*
 * Builds a fully populated Held from a nanoxml element tree that describes one saved hero.
 * erzeugen is the only public entry point. It reads plain child tags for the personal data, then
 * writes attributes and base values into value objects taken from the Held via getWert, then adds
 * talents, spells, special abilities, advantages and equipment. Each list comes from one
 * ermitteleX helper that walks the children of a fixed container tag. Ids are resolved through
 * static lookups on the domain types or through the Datenspeicher, and small helpers turn
 * attributes and tag contents into int, boolean and list values.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.basis.FernkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.RuestungWert;
import de.fenrevio.dsaprogramm.basis.SchildTyp;
import de.fenrevio.dsaprogramm.basis.SchildWert;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;

/**
 * Its only field is the final speicher; every method works solely on the element it is given, so
 * no state carries over from one erzeugen call to the next.
 */
public class FactoryHeldXmlIn {
	/**
	 * Fetched once, when the factory is constructed, and used for the weapon, armour and shield
	 * lookups; Rasse, Kultur and Profession call getInstanz again on each lookup.
	 */
	private final Datenspeicher speicher = Datenspeicher.getInstanz();

	/**
	 * Expects the root element of one hero. Rasse, Kultur, Profession, Geschlecht, Haarfarbe,
	 * Augenfarbe, EigenschaftWerte, BasiswertWerte and TalentWerte are dereferenced without a null
	 * check, so a missing tag ends in a NullPointerException. The int tags Alter, Groesse,
	 * Gewicht, GesamtAp and EingesetzteAp must hold decimal numbers, or a NumberFormatException
	 * ends the call before any Held is returned.
	 */
	public final Held erzeugen(IXMLElement daten) {
		Held held = new Held();
		// The flag is cleared before any other value is set, so every later setter and insert call
		// already runs with it false.
		held.setWirdErschaffen(false);
		held.setName(this.getTagInhalt("Name", daten));
		held.setRasse(this.ermitteleRasse(daten));
		held.setKultur(this.ermitteleKultur(daten));
		held.setProfession(this.ermitteleProfession(daten));
		held.setGeschlecht(this.ermitteleGeschlecht(daten));
		held.setGeburtstag(this.getTagInhalt("Geburtstag", daten));
		held.setAlter(this.getTagInhaltInt("Alter", daten));
		held.setGroesse(this.getTagInhaltInt("Groesse", daten));
		held.setGewicht(this.getTagInhaltInt("Gewicht", daten));
		held.setHaarfarbe(this.ermitteleHaarfarbe(daten));
		held.setAugenfarbe(this.ermitteleAugenfarbe(daten));
		held.setAussehen(this.getTagInhalt("Aussehen", daten));
		held.setStand(this.getTagInhalt("Stand", daten));
		held.setTitel(this.getTagInhalt("Titel", daten));
		held.setHintergrund(this.getTagInhalt("Hintergrund", daten));
		held.setApGesamt(this.getTagInhaltInt("GesamtAp", daten));
		held.setApEingesetzt(this.getTagInhaltInt("EingesetzteAp", daten));
		
		// Attributes and base values are not inserted; they overwrite fields of the value objects
		// the Held hands out, so only entries the Held already has can be filled.
		this.setEigenschaften(held, daten);
		this.setBasiswerte(held, daten);

		held.setMuttersprache(this.ermitteleMuttersprache(daten));
		// The second language is optional: ermitteleZweitsprache yields null when the tag is
		// absent, and the setter is then skipped.
		Sprache zweitsprache = this.ermitteleZweitsprache(daten);
		if (null != zweitsprache) {
			held.setZweitsprache(zweitsprache);
		}
		
		// Values read from the file go in through einfuegenVorgegeben, while the lead talents,
		// house spells and lead spells are passed afterwards as whole lists.
		for (TalentWert w : this.ermitteleTalentwerte(daten)) {
			held.einfuegenVorgegeben(w);
		}
		held.einfuegenLeittalente(this.ermitteleLeittalente(daten));
		for (ZauberWert w : this.ermitteleZauber(daten)) {
			held.einfuegenVorgegeben(w);
		}
		held.einfuegenHauszauber(this.ermitteleHauszauber(daten));
		held.einfuegenLeitzauber(this.ermitteleLeitzauber(daten));
		for (SonderfertigkeitWert sfw : this.ermitteleSonderfertigkeiten(daten)) {
			held.einfuegenVorgegeben(sfw);
		}
		// Cheaper special abilities come in two forms: bare abilities from
		// VerbilligteSonderfertigkeiten and abilities with a variant from VerbilligteVarianten,
		// each handled by its own einfuegenVerbilligt overload.
		for (Sonderfertigkeit sf : this.ermitteleVerbilligteSonderfertigkeiten(daten)) {
			held.einfuegenVerbilligt(sf);
		}
		for (SonderfertigkeitWert sfw : this.ermitteleVerbilligteVarianten(daten)) {
			held.einfuegenVerbilligt(sfw);
		}
		for (VorNachteilWert vnw : this.ermitteleVorNachteile(daten)) {
			held.einfuegenVorgegeben(vnw);
		}
		
		// Equipment is added through plain einfuegen; each of the four lists is empty when its
		// container tag is missing.
		for (NahkampfwaffeWert nkw : this.ermitteleNahkampfwaffen(daten)) {
			held.einfuegen(nkw);
		}
		for (FernkampfwaffeWert fkw : this.ermitteleFernkampfwaffen(daten)) {
			held.einfuegen(fkw);
		}
		for (RuestungWert rw : this.ermitteleRuestungen(daten)) {
			held.einfuegen(rw);
		}
		for (SchildWert sw : this.ermitteleSchilde(daten)) {
			held.einfuegen(sw);
		}
		
		return held;
	}

	/**
	 * A null element gives a null probe, so a spell Variante without an Eigenschaftsprobe child
	 * receives setProbe(null).
	 */
	private Eigenschaftsprobe erzeugeProbe(IXMLElement daten) {
		if (daten == null)
			return null;
		Eigenschaft e1 = this.getAttributeEigenschaft(daten, "Eigenschaft1");
		Eigenschaft e2 = this.getAttributeEigenschaft(daten, "Eigenschaft2");
		Eigenschaft e3 = this.getAttributeEigenschaft(daten, "Eigenschaft3");
		return new Eigenschaftsprobe(e1, e2, e3);
	}

	/**
	 * For an ability with variants, the name comes from the Variante attribute or else from the
	 * Name attribute of a Variante child; if neither exists, getFirstChildNamed returns null and
	 * the chained call throws. Without variants, any variant data in the element is ignored.
	 */
	private SonderfertigkeitWert erzeugeSonderfertigkeitWert(IXMLElement daten) {
		Sonderfertigkeit sf = this.ermitteleSonderfertigkeit(daten);
		if (sf.hatVarianten()) {
			String variante = daten.hasAttribute("Variante") ? daten
					.getAttribute("Variante") : daten.getFirstChildNamed(
					"Variante").getAttribute("Name");
			Object v;
			// Such a variant stays a String with an added prefix instead of passing through
			// getVariante, which would turn it into a Kulturkunde; for example "Kulturkunde.Foo"
			// becomes "Talent.Spezialisierung.Kulturkunde.Foo".
			if (istTalentspezialiserungKulturkundeFehler(sf, variante)) {
				v = "Talent.Spezialisierung." + variante;
			} else
				v = getVariante(variante);
			return new SonderfertigkeitWert(sf, v);
			
		} else {
			return new SonderfertigkeitWert(sf);
			
		}

	}

	/**
	 * A variant is either given as a bare name in the Variante attribute or as a Variante child
	 * whose attributes also set costs and level rules.
	 */
	private VorNachteilWert erzeugeVorNachteilWert(IXMLElement daten) {
		VorNachteil vn = VorNachteil.getVorNachteil(daten.getAttribute(
				"VorNachteil"));
		VorNachteilWert vnWert;
		if (vn.hatVarianten()) {
			Variante variante;
			if (daten.hasAttribute("Variante")) {
				String n = daten.getAttribute("Variante");
				variante = new Variante(n);
			} else {
				IXMLElement varianteDaten = daten.getFirstChildNamed("Variante");
				String n = varianteDaten.getAttribute("Name");
				variante = new Variante(n);
				// Absent numeric attributes become 0 and an absent HatStufen becomes false, so a
				// child with only a Name yields a Variante with zero costs and no levels.
				variante.setGpKosten(this.getAttributInt(varianteDaten, "GpKosten"));
				variante.setMindeststufe(this.getAttributInt(varianteDaten, "Mindeststufe"));
				variante.setProStufe(this.getAttributInt(varianteDaten, "ProStufe"));
				variante.setSchrittweite(this.getAttributInt(varianteDaten, "Schrittweite"));
				variante.setHatStufen(this.getAttributBoolean(varianteDaten, "HatStufen"));
				variante.setHoechststufe(this.getAttributInt(varianteDaten, "Hoechststufe"));
			}
			vnWert = new VorNachteilWert(vn, variante);
		} else {
			vnWert = new VorNachteilWert(vn);
		}

		// Stufe and SpezielleErfahrung are applied only when present, so otherwise the
		// VorNachteilWert keeps whatever its constructor set; a present Stufe must be a decimal
		// integer.
		String stufe = daten.getAttribute("Stufe");
		if (null != stufe) {
			vnWert.setStufe(Integer.valueOf(stufe));
		}
		String sp = daten.getAttribute("SpezielleErfahrung");
		if (null != sp) {
			vnWert.setSpezielleErfahrung(Boolean.valueOf(sp));
		}
		return vnWert;
	}

	/**
	 * An absent attribute is read as "false"; Boolean.valueOf gives true only for "true" in any
	 * letter case, so a value such as "yes" also gives false.
	 */
	private boolean getAttributBoolean(IXMLElement daten, String attributeName) {
		return Boolean.valueOf(daten.getAttribute(attributeName, String
				.valueOf(false)));
	}

	private Eigenschaft getAttributeEigenschaft(IXMLElement daten,
			String attributeName) {
		return Eigenschaft.getEigenschaft(daten.getAttribute(attributeName));
	}

	/**
	 * An absent attribute gives 0, but a present, non-numeric value such as "" or "3.5" throws
	 * NumberFormatException.
	 */
	private int getAttributInt(IXMLElement daten, String attributeName) {
		return Integer.valueOf(daten.getAttribute(attributeName, "0"));
	}

	/**
	 * Always returns a list with exactly one entry built from the single attribute value; the
	 * value is not split, so several representations in one attribute are not separated.
	 */
	private List<Repraesentation> getAttributRepraesentationen(
			IXMLElement daten, String attributeName) {
		List<Repraesentation> repraesentationen = new ArrayList<Repraesentation>();
		String s = daten.getAttribute(attributeName);
		repraesentationen.add(Repraesentation.getRepraesentation(s));
		return repraesentationen;
	}

	private Augenfarbe ermitteleAugenfarbe(IXMLElement daten) {
		return Augenfarbe.getAugenfarbe(daten
				.getFirstChildNamed("Augenfarbe").getContent());
	}

	/**
	 * Reichweiten and TpPlus must be comma-separated integer lists (see toIntegerListe); Talent is
	 * optional, and setTalent is skipped when the attribute is missing.
	 */
	private List<FernkampfwaffeWert> ermitteleFernkampfwaffen(IXMLElement daten) {
		List<FernkampfwaffeWert> waffen = new ArrayList<FernkampfwaffeWert>();
		IXMLElement waffenDaten = daten.getFirstChildNamed("FernkampfwaffeWerte");
		if (null == waffenDaten) {
			return waffen;
		}
		
		// Every child is cast to IXMLElement and read as a weapon; the child's tag name is not
		// checked.
		for (Object o : waffenDaten.getChildren()) {
			IXMLElement waffe = (IXMLElement) o;
			String idWaffe = waffe.getAttribute("Fernkampfwaffe");
			FernkampfwaffeWert waffenWert = new FernkampfwaffeWert(this.speicher.getFernkampfwaffe(idWaffe));
			waffenWert.setName(waffe.getAttribute("Name"));
			waffenWert.setReichweiten(toIntegerListe(waffe
					.getAttribute("Reichweiten")));
			if (waffe.hasAttribute("Talent")) {
				waffenWert.setTalent((Kampftechnik) Talent.getTalent(waffe.getAttribute("Talent")));
			}
			waffenWert.setTp(new Tp(waffe.getAttribute("Tp")));
			waffenWert.setTpPlus(toIntegerListe(waffe.getAttribute("TpPlus")));
			waffen.add(waffenWert);
		}
		return waffen;
	}

	private Geschlecht ermitteleGeschlecht(IXMLElement daten) {
		return Geschlecht.valueOf(daten.getFirstChildNamed("Geschlecht")
				.getContent());
	}

	private Haarfarbe ermitteleHaarfarbe(IXMLElement daten) {
		return Haarfarbe.getHaarfarbe(daten
				.getFirstChildNamed("Haarfarbe").getContent());
	}

	/**
	 * Each child's text content is taken as a spell id, whatever the child's tag name is.
	 */
	private List<Zauber> ermitteleHauszauber(IXMLElement daten) {
		List<Zauber> zauberSpeicher = new ArrayList<Zauber>();
		IXMLElement hauszauberDaten = daten.getFirstChildNamed("Hauszauber");
		if (null != hauszauberDaten) {
			for (Object o : hauszauberDaten.getChildren()) {
				IXMLElement zauberDaten = (IXMLElement) o;
				zauberSpeicher.add(Zauber.getZauber(zauberDaten.getContent()));
			}
		}
		return zauberSpeicher;
	}

	private Kultur ermitteleKultur(IXMLElement daten) {
		String id = daten.getFirstChildNamed("Kultur").getContent();
		return Datenspeicher.getInstanz().getKultur(id);
	}

	/**
	 * Each child's text content is a talent id; a missing Leittalente tag gives an empty list.
	 */
	private List<Talent> ermitteleLeittalente(IXMLElement daten) {
		List<Talent> talentSpeicher = new ArrayList<Talent>();
		IXMLElement leittalentDaten = daten.getFirstChildNamed("Leittalente");
		if (null != leittalentDaten) {
			for (Object o : leittalentDaten.getChildren()) {
				// Reassigning the variable does not disturb the loop, because the children
				// collection was fetched before the first iteration.
				leittalentDaten = (IXMLElement) o;
				talentSpeicher.add(Talent.getTalent(leittalentDaten
						.getContent()));
			}
		}
		return talentSpeicher;
	}

	/**
	 * Read in the same way as the house spells, from the Leitzauber container.
	 */
	private List<Zauber> ermitteleLeitzauber(IXMLElement daten) {
		List<Zauber> zauberSpeicher = new ArrayList<Zauber>();
		IXMLElement leitzauberDaten = daten.getFirstChildNamed("Leitzauber");
		if (null != leitzauberDaten) {
			for (Object o : leitzauberDaten.getChildren()) {
				IXMLElement zauberDaten = (IXMLElement) o;
				zauberSpeicher.add(Zauber.getZauber(zauberDaten.getContent()));
			}
		}
		return zauberSpeicher;
	}

	private Sprache ermitteleMuttersprache(IXMLElement daten) {
		// getTagInhalt returns null when the tag is missing, and that null is passed on to
		// Talent.getTalent.
		return (Sprache) Talent.getTalent(this.getTagInhalt("Muttersprache", daten));
	}

	/**
	 * Numeric attributes default to 0 and the three Dk flags to false, but Talent and Tp are read
	 * without a presence check, unlike for ranged weapons.
	 */
	private List<NahkampfwaffeWert> ermitteleNahkampfwaffen(IXMLElement daten) {
		List<NahkampfwaffeWert> waffen = new ArrayList<NahkampfwaffeWert>();
		IXMLElement waffenDaten = daten.getFirstChildNamed("NahkampfwaffeWerte");
		if (null == waffenDaten) {
			return waffen;
		}
		
		for (Object o : waffenDaten.getChildren()) {
			IXMLElement waffe = (IXMLElement) o;
			String idWaffe = waffe.getAttribute("Nahkampfwaffe");
			NahkampfwaffeWert waffenWert = new NahkampfwaffeWert(this.speicher.getNahkampfwaffe(idWaffe));
			waffenWert.setBf(getAttributInt(waffe, "Bf"));
			waffenWert.setDkH(getAttributBoolean(waffe, "DkH"));
			waffenWert.setDkN(getAttributBoolean(waffe, "DkN"));
			waffenWert.setDkS(getAttributBoolean(waffe, "DkS"));
			waffenWert.setIni(getAttributInt(waffe, "Ini"));
			waffenWert.setName(waffe.getAttribute("Name"));
			waffenWert.setSchadensschritt(getAttributInt(waffe, "Schadensschritt"));
			waffenWert.setSchwellenwert(getAttributInt(waffe, "Schwellenwert"));
			waffenWert.setTalent((Kampftechnik) Talent.getTalent(waffe.getAttribute("Talent")));
			waffenWert.setTp(new Tp(waffe.getAttribute("Tp")));
			waffenWert.setWmAt(getAttributInt(waffe, "WmAt"));
			waffenWert.setWmPa(getAttributInt(waffe, "WmPa"));
			waffen.add(waffenWert);
		}
		return waffen;
	}

	private Profession ermitteleProfession(IXMLElement daten) {
		String id = daten.getFirstChildNamed("Profession").getContent();
		return Datenspeicher.getInstanz().getProfession(id);
	}

	private Rasse ermitteleRasse(IXMLElement daten) {
		String id = daten.getFirstChildNamed("Rasse").getContent();
		return Datenspeicher.getInstanz().getRasse(id);
	}

	private List<RuestungWert> ermitteleRuestungen(IXMLElement daten) {
		List<RuestungWert> ruestungen = new ArrayList<RuestungWert>();
		IXMLElement waffenDaten = daten.getFirstChildNamed("RuestungWerte");
		if (null == waffenDaten) {
			return ruestungen;
		}
		
		// The armour's Be and Rs default to 0 when their attributes are absent.
		for (Object o : waffenDaten.getChildren()) {
			IXMLElement ruestung = (IXMLElement) o;
			String idRuestung = ruestung.getAttribute("Ruestung");
			RuestungWert ruestungWert = new RuestungWert(this.speicher.getRuestung(idRuestung));
			ruestungWert.setBe(getAttributInt(ruestung, "Be"));
			ruestungWert.setName(ruestung.getAttribute("Name"));
			ruestungWert.setRs(getAttributInt(ruestung, "Rs"));
			ruestungen.add(ruestungWert);
		}
		return ruestungen;
	}

	private List<SchildWert> ermitteleSchilde(IXMLElement daten) {
		List<SchildWert> schilde = new ArrayList<SchildWert>();
		IXMLElement schildeDaten = daten.getFirstChildNamed("SchildWerte");
		if (null == schildeDaten) {
			return schilde;
		}
		
		for (Object o : schildeDaten.getChildren()) {
			IXMLElement schild = (IXMLElement) o;
			String idSchild = schild.getAttribute("Schild");
			// Shield values follow the melee pattern: numbers default to 0, and the Typ attribute
			// is resolved through SchildTyp.getTyp.
			SchildWert schildWert = new SchildWert(this.speicher.getSchild(idSchild));
			schildWert.setBf(getAttributInt(schild, "Bf"));
			schildWert.setIni(getAttributInt(schild, "Ini"));
			schildWert.setName(schild.getAttribute("Name"));
			schildWert.setTyp(SchildTyp.getTyp(schild.getAttribute("Typ")));
			schildWert.setWmAt(getAttributInt(schild, "WmAt"));
			schildWert.setWmPa(getAttributInt(schild, "WmPa"));
			schilde.add(schildWert);
		}
		return schilde;
	}

	/**
	 * Three ability families are built from the Talent attribute together with the family; all
	 * other ids are looked up directly. The Sonderfertigkeit attribute is required, since equals
	 * is called on it.
	 */
	private Sonderfertigkeit ermitteleSonderfertigkeit(IXMLElement daten) {
		String sf = daten.getAttribute("Sonderfertigkeit");
		Sonderfertigkeit s;
		if (sf.equals("Sonderfertigkeit.Scharfschuetze")) {
			s = Sonderfertigkeit
					.getScharfschuetze((Kampftechnik) Talent.getTalent(daten
							.getAttribute("Talent")));
			
		} else if (sf.equals("Sonderfertigkeit.Talentspezialisierung")) {
			s = Sonderfertigkeit.getTalentspezialisierung(Talent
					.getTalent(daten.getAttribute("Talent")));
			
		} else if (sf.equals("Sonderfertigkeit.Waffenspezialisierung")) {
			s = Sonderfertigkeit
					.getWaffenspezialisierung((Kampftechnik) Talent
							.getTalent(daten.getAttribute("Talent")));
			
		} else {
			s = Sonderfertigkeit.getSonderfertigkeit(sf);

		}
		return s;
	}

	private List<SonderfertigkeitWert> ermitteleSonderfertigkeiten(
			IXMLElement daten) {
		List<SonderfertigkeitWert> s = new ArrayList<SonderfertigkeitWert>();
		IXMLElement sDaten = daten
				.getFirstChildNamed("SonderfertigkeitWerte");
		if (null != sDaten) {
			for (Object o : sDaten.getChildren()) {
				// The reassigned variable is the single child; iteration still runs over the
				// collection taken before the loop.
				sDaten = (IXMLElement) o;
				s.add(this.erzeugeSonderfertigkeitWert(sDaten));
			}
		}
		return s;
	}

	/**
	 * TalentWerte is required: there is no null check before getChildren. A missing
	 * UnmodifizierteStufe counts as 0.
	 */
	private List<TalentWert> ermitteleTalentwerte(IXMLElement daten) {
		List<TalentWert> t = new ArrayList<TalentWert>();
		IXMLElement twDaten = daten.getFirstChildNamed("TalentWerte");
		for (Object o : twDaten.getChildren()) {
			twDaten = (IXMLElement) o;
			Talent talent = Talent.getTalent(twDaten.getAttribute("Talent"));
			
			int unmodifiziert = this.getAttributInt(twDaten,
					"UnmodifizierteStufe");
			TalentWert w = new TalentWert(talent, unmodifiziert);
			w.setSpezielleErfahrung(this.getAttributBoolean(twDaten,
					"SpezielleErfahrung"));
			// Aktiviert and Attacke are applied only when present, so otherwise the TalentWert
			// keeps its constructor values.
			String sAktiv = twDaten.getAttribute("Aktiviert");
			if (null != sAktiv) {
				w.setAktiviert(Boolean.valueOf(sAktiv));
			}
			String sAttacke = twDaten.getAttribute("Attacke");
			if (null != sAttacke) {
				w.setAttacke(Integer.valueOf(sAttacke));
			}
			t.add(w);
		}
		return t;
	}

	/**
	 * Only the ability itself is read here, with no variant; VerbilligteVarianten below builds
	 * full values with variants.
	 */
	private List<Sonderfertigkeit> ermitteleVerbilligteSonderfertigkeiten(
			IXMLElement daten) {
		List<Sonderfertigkeit> s = new ArrayList<Sonderfertigkeit>();
		IXMLElement sDaten = daten.getFirstChildNamed("VerbilligteSonderfertigkeiten");
		if (null != sDaten) {
			for (Object o : sDaten.getChildren()) {
				sDaten = (IXMLElement) o;
				s.add(this.ermitteleSonderfertigkeit(sDaten));
			}
		}
		return s;
	}

	private List<SonderfertigkeitWert> ermitteleVerbilligteVarianten(
			IXMLElement daten) {
		List<SonderfertigkeitWert> s = new ArrayList<SonderfertigkeitWert>();
		IXMLElement sDaten = daten.getFirstChildNamed("VerbilligteVarianten");
		if (null != sDaten) {
			for (Object o : sDaten.getChildren()) {
				sDaten = (IXMLElement) o;
				s.add(this.erzeugeSonderfertigkeitWert(sDaten));
			}
		}
		return s;
	}

	private List<VorNachteilWert> ermitteleVorNachteile(IXMLElement daten) {
		List<VorNachteilWert> vnw = new ArrayList<VorNachteilWert>();
		IXMLElement wertDaten = daten.getFirstChildNamed("VorNachteilWerte");
		if (null != wertDaten) {
			for (Object o : wertDaten.getChildren()) {
				wertDaten = (IXMLElement) o;
				vnw.add(erzeugeVorNachteilWert(wertDaten));
			}
		}
		return vnw;
	}

	/**
	 * A spell may have a variant as a String from the Variante attribute, as a built Variante
	 * object from a Variante child, or none, which selects the two-argument constructor.
	 */
	private List<ZauberWert> ermitteleZauber(IXMLElement daten) {
		List<ZauberWert> zauberSpeicher = new ArrayList<ZauberWert>();
		IXMLElement zauberDaten = daten.getFirstChildNamed("ZauberWerte");
		if (null != zauberDaten) {
			for (Object o : zauberDaten.getChildren()) {
				zauberDaten = (IXMLElement) o;
				Zauber zauber = Zauber.getZauber(zauberDaten
						.getAttribute("Zauber"));
				
				// A missing Stufe counts as 0.
				int stufe = this.getAttributInt(zauberDaten, "Stufe");
				Object variante = null;
				if (zauberDaten.hasAttribute("Variante")) {
					variante = zauberDaten.getAttribute("Variante");
				} else {
					IXMLElement varianteDaten = zauberDaten
							.getFirstChildNamed("Variante");
					if (varianteDaten != null) {
						String n = varianteDaten.getAttribute("Name");
						Variante v = new Variante(n);
						Eigenschaftsprobe ep = this
								.erzeugeProbe(varianteDaten
										.getFirstChildNamed("Eigenschaftsprobe"));
						v.setProbe(ep);
						v.setRepraesentationen(this.getAttributRepraesentationen(varianteDaten, "Repraesentation"));
						v.setSteigerungsspalte(this.getAttributInt(varianteDaten, "Steigerungsspalte"));
						variante = v;
					}
				}
				ZauberWert zw;
				if (null == variante) {
					zw = new ZauberWert(zauber, stufe);
				} else {
					zw = new ZauberWert(zauber, variante, stufe);
				}
				zw.setSpezielleErfahrung(this.getAttributBoolean(zauberDaten, "SpezielleErfahrung"));
				
				zauberSpeicher.add(zw);
			}
		}
		return zauberSpeicher;
	}

	private Sprache ermitteleZweitsprache(IXMLElement daten) {
		String zweitsprache = this.getTagInhalt("Zweitsprache", daten);
		if (null == zweitsprache) {
			return null;
		} else {
			return (Sprache) Talent.getTalent(zweitsprache);
		}
	}

	/**
	 * Returns null when the tag is missing and "" when it is present but has no content, so
	 * callers can tell an absent optional tag from an empty one.
	 */
	private String getTagInhalt(String tag, IXMLElement daten) {
		IXMLElement elem = daten.getFirstChildNamed(tag);
		if (null != elem) {
			String s = elem.getContent();
			if (null == s) {
				return "";
			} else {
				return s;
			}
		}
		return null;
	}

	/**
	 * Both a missing tag (null) and an empty tag ("") make Integer.valueOf throw
	 * NumberFormatException, so every tag read this way is required to hold a number.
	 */
	private int getTagInhaltInt(String tag, IXMLElement daten) {
		return Integer.valueOf(this.getTagInhalt(tag, daten));
	}

	/**
	 * Chooses the variant type by id prefix: "Kulturkunde." gives a Kulturkunde,
	 * "Repraesentation." gives a Repraesentation, and any other id, e.g. "Foo", is kept as the
	 * String itself.
	 */
	private Object getVariante(String id) {
		if (null == id) {
			return null;
		} else {
			if (id.startsWith("Kulturkunde.")) {
				return Kulturkunde.getKulturkunde(id);
				
			} else if (id.startsWith("Repraesentation.")) {
				return Repraesentation.getRepraesentation(id);
				
			} else {
				return id;
				
			}
		}
	}

	// Talentspezialisierung, deren Variante als Kulturkunde gespeichert ist
	private boolean istTalentspezialiserungKulturkundeFehler(Sonderfertigkeit sf,
			String variante) {
		return sf.istTalentspezialisierung()
				&& variante.startsWith("Kulturkunde.");
	}

	/**
	 * BasiswertWerte is required; Bonus and Zukauf default to 0 and SpezielleErfahrung to false
	 * when absent.
	 */
	private void setBasiswerte(Held held, IXMLElement elem) {
		elem = elem.getFirstChildNamed("BasiswertWerte");
		for (Object o : elem.getChildren()) {
			IXMLElement bwElement = (IXMLElement) o;
			BasiswertWert w = held.getWert(Basiswert.getBasiswert(bwElement
					.getAttribute("Basiswert")));
			w.setBonus(this.getAttributInt(bwElement, "Bonus"));
			w.setZukaufVorgegeben(this.getAttributInt(bwElement, "Zukauf"));
			w.setSpezielleErfahrung(this.getAttributBoolean(bwElement, "SpezielleErfahrung"));
		}
	}

	/**
	 * EigenschaftWerte is required; Basisstufe and Zukauf default to 0, so an entry without them
	 * resets the value to zero.
	 */
	private void setEigenschaften(Held held, IXMLElement elem) {
		elem = elem.getFirstChildNamed("EigenschaftWerte");
		for (Object o : elem.getChildren()) {
			IXMLElement eigenschaftElement = (IXMLElement) o;
			EigenschaftWert eigenschaft = held.getWert(Eigenschaft.getEigenschaft(eigenschaftElement
					.getAttribute("Eigenschaft")));
			eigenschaft.setBasisstufe(this.getAttributInt(eigenschaftElement,
					"Basisstufe"));
			eigenschaft.setZukaufVorgegeben(this.getAttributInt(
					eigenschaftElement, "Zukauf"));
			eigenschaft.setSpezielleErfahrung(this.getAttributBoolean(
					eigenschaftElement, "SpezielleErfahrung"));
		}
	}

	/**
	 * Splits on commas without trimming: "1,2,3" gives [1, 2, 3], while "1, 2" throws on " 2" and
	 * a null string throws NullPointerException.
	 */
	private List<Integer> toIntegerListe(String s) {
		String[] teile = s.split(",");
		List<Integer> elemente = new ArrayList<Integer>(teile.length);
		for (String t : teile) {
			elemente.add(Integer.valueOf(t));
		}
		return elemente;
	}
}
