/*
 * Defines the catalogue of talents as shared static instances, each built with an id, a talent
 * group and a Typ, and supplies the per-talent data and calculations. Construction records only
 * group, type and basis membership. A single later call to initialisieren() gives each talent its
 * cost model, column, level model, property probe, prerequisites and specializations, and
 * registers it in the maps behind getTalent, istTalentId, getTalente and getFernkampfTechniken.
 * Combat techniques, languages and scripts go through their own setup helpers, which fix their
 * probe and cost model. Once set up, an instance hands cost, level and prerequisite queries to its
 * Kosten, Stufen and Voraussetzung objects, passing itself and the hero along.
 */
package de.fenrevio.dsaprogramm.talente;

import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.Steigerbar;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.talente.kosten.Kosten;
import de.fenrevio.dsaprogramm.talente.stufen.Stufen;
import de.fenrevio.dsaprogramm.talente.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Each instance is one learnable skill identified by its id. Group and Typ are final and fixed by
 * the constructor. Cost model, column and level model start out null or -1, are filled once by the
 * static setup, and are guarded by assertions against a second assignment. Steigerbar's column
 * methods answer from the stored column. Every hero-dependent calculation passes this talent and
 * the hero on to the Kosten or Stufen object.
 */
public class Talent extends ElementMitNameImpl implements Steigerbar {

	/**
	 * Orders talents first by their Talentgruppe's compareTo and, only when the groups compare
	 * equal, by name through Util.compare. ATHLETIK and KLETTERN are both KOERPER, so the group
	 * comparison returns 0 and the name comparison decides. Every instance has a non-null group,
	 * because the constructor calls einfuegen on the group and would fail on null, so the first
	 * compareTo call does not hit a null receiver.
	 */
	public static final Comparator<Talent> TALENTGRUPPEN_COMPARATOR = new Comparator<Talent>() {

		@Override
		public int compare(final Talent talent, final Talent andererTalent) {
			final int compareTo = talent.getTalentgruppe().compareTo(
					andererTalent.getTalentgruppe());
			if (0 != compareTo) {
				return compareTo;
			} else {
				return Util.compare(talent.getName(), andererTalent.getName());
			}
		}

	};

	/**
	 * Only two values change behaviour inside this class. BASIS makes the constructor add the
	 * talent to BASIS_TALENTE and makes istBasisTalent answer true. GABE keeps the talent out of
	 * TALENTE_OHNE_GABEN and makes istGabe answer true. SPEZIAL and RITUALKENNTNIS are stored but
	 * not tested here.
	 */
	static enum Typ {
		BASIS, SPEZIAL, GABE, RITUALKENNTNIS
	}

	/**
	 * Filled by the constructor, not by initialisieren, so getBasisTalente can list basis talents
	 * as soon as the class is loaded. These four maps must stay declared above the talent
	 * constants. Static fields are initialised in textual order, and a constant whose constructor
	 * ran before its map was created would find the map still null and throw.
	 */
	private static final Map<String, Talent> BASIS_TALENTE = new HashMap<String, Talent>();

	/**
	 * Holds only ranged combat techniques, keyed by id. initialisiereKampftechnik adds every
	 * technique whose istNahkampfTechnik is false, and getFernkampfTechniken is the only reader
	 * shown.
	 */
	private static final Map<String, Kampftechnik> FERNKAMPF_TALENTE = new HashMap<String, Kampftechnik>();

	/**
	 * Receives every talent passed through the central initialisieren overload except those whose
	 * istGabe is true, so the four GABEN constants never land here. Combat techniques, languages,
	 * scripts and RITUALKENNTNIS are included as long as their type is not GABE.
	 */
	private static final Map<String, Talent> TALENTE_OHNE_GABEN = new HashMap<String, Talent>();

	/**
	 * The master lookup by id behind getTalent and istTalentId, gifts included. It stays empty
	 * until initialisieren runs. Its assertion against an id that is already present detects a
	 * second registration under the same id.
	 */
	private static final Map<String, Talent> TALENTE_MAP = new HashMap<String, Talent>();

	//
	// Objekte fuer alle Kampftalente
	//
	public static final Kampftechnik ANDERTHALBHAENDER = new Kampftechnik(
			"Talent.Anderthalbhaender", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	/**
	 * Ranged techniques like this one take the other branch in initialisiereKampftechnik. They are
	 * stored in FERNKAMPF_TALENTE, get no KAMPFTECHNIK prerequisite, and are probed on GE/FF/KK
	 * instead of GE/GE/KK.
	 */
	public static final Kampftechnik ARMBRUST = new Kampftechnik(
			"Talent.Armbrust", Typ.SPEZIAL, Kampftechnik.Art.FERNKAMPF);

	public static final Kampftechnik BOGEN = new Kampftechnik("Talent.Bogen",
			Typ.SPEZIAL, Kampftechnik.Art.FERNKAMPF);

	public static final Kampftechnik DOLCHE = new Kampftechnik("Talent.Dolche",
			Typ.BASIS, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik FECHTWAFFEN = new Kampftechnik(
			"Talent.Fechtwaffen", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik HIEBWAFFEN = new Kampftechnik(
			"Talent.Hiebwaffen", Typ.BASIS, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik INFANTERIEWAFFEN = new Kampftechnik(
			"Talent.Infanteriewaffen", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik KETTENWAFFEN = new Kampftechnik(
			"Talent.Kettenwaffen", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	/**
	 * This is the one melee technique that initialisiereKampftechnik exempts from the KAMPFTECHNIK
	 * prerequisite. It is singled out by comparing the reference against this constant, so a
	 * different object with the same id would not be exempted.
	 */
	public static final Kampftechnik LANZENREITEN = new Kampftechnik(
			"Talent.Lanzenreiten", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik RAUFEN = new Kampftechnik("Talent.Raufen",
			Typ.BASIS, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik RINGEN = new Kampftechnik("Talent.Ringen",
			Typ.BASIS, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik SAEBEL = new Kampftechnik("Talent.Saebel",
			Typ.BASIS, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik SCHWERTER = new Kampftechnik(
			"Talent.Schwerter", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik SPEERE = new Kampftechnik("Talent.Speere",
			Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik STAEBE = new Kampftechnik("Talent.Staebe",
			Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik WURFBEILE = new Kampftechnik(
			"Talent.Wurfbeile", Typ.SPEZIAL, Kampftechnik.Art.FERNKAMPF);

	public static final Kampftechnik WURFMESSER = new Kampftechnik(
			"Talent.Wurfmesser", Typ.BASIS, Kampftechnik.Art.FERNKAMPF);

	public static final Kampftechnik WURFSPEERE = new Kampftechnik(
			"Talent.Wurfspeere", Typ.SPEZIAL, Kampftechnik.Art.FERNKAMPF);

	public static final Kampftechnik ZWEIHAND_HIEBWAFFEN = new Kampftechnik(
			"Talent.ZweihandHiebwaffen", Typ.SPEZIAL,
			Kampftechnik.Art.NAHKAMPF);

	public static final Kampftechnik ZWEIHANDSCHWERTER = new Kampftechnik(
			"Talent.Zweihandschwerter", Typ.SPEZIAL, Kampftechnik.Art.NAHKAMPF);

	//
	// Koerper
	//
	public static final Talent AKROBATIK = new Talent("Talent.Akrobatik",
			Talentgruppe.KOERPER, Typ.SPEZIAL);

	/**
	 * Plain talents get only id, group and type here. Cost model, level model and probe stay null
	 * and the column stays -1 until initialisieren reaches them, so the cost and dependency
	 * methods must not be used on them before that.
	 */
	public static final Talent ATHLETIK = new Talent("Talent.Athletik",
			Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent GAUKELEIEN = new Talent("Talent.Gaukeleien",
			Talentgruppe.KOERPER, Typ.SPEZIAL);

	public static final Talent KLETTERN = new Talent("Talent.Klettern",
			Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent KOERPERBEHERRSCHUNG = new Talent(
			"Talent.Koerperbeherrschung", Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent REITEN = new Talent("Talent.Reiten",
			Talentgruppe.KOERPER, Typ.SPEZIAL);

	public static final Talent SCHLEICHEN = new Talent("Talent.Schleichen",
			Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent SCHWIMMEN = new Talent("Talent.Schwimmen",
			Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent SELBSTBEHERRSCHUNG = new Talent(
			"Talent.Selbstbeherrschung", Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent SICH_VERSTECKEN = new Talent(
			"Talent.SichVerstecken", Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent SINGEN = new Talent("Talent.Singen",
			Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent SINNENSCHAERFE = new Talent(
			"Talent.Sinnenschaerfe", Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent STIMMEN_IMITIEREN = new Talent(
			"Talent.StimmenImitieren", Talentgruppe.KOERPER, Typ.SPEZIAL);

	public static final Talent TANZEN = new Talent("Talent.Tanzen",
			Talentgruppe.KOERPER, Typ.BASIS);

	public static final Talent TASCHENDIEBSTAHL = new Talent(
			"Talent.Taschendiebstahl", Talentgruppe.KOERPER, Typ.SPEZIAL);

	public static final Talent ZECHEN = new Talent("Talent.Zechen",
			Talentgruppe.KOERPER, Typ.BASIS);

	//
	// Gesellschaft
	//
	public static final Talent BETOEREN = new Talent("Talent.Betoeren",
			Talentgruppe.GESELLSCHAFT, Typ.SPEZIAL);

	public static final Talent ETIKETTE = new Talent("Talent.Etikette",
			Talentgruppe.GESELLSCHAFT, Typ.SPEZIAL);

	public static final Talent GASSENWISSEN = new Talent("Talent.Gassenwissen",
			Talentgruppe.GESELLSCHAFT, Typ.SPEZIAL);

	public static final Talent LEHREN = new Talent("Talent.Lehren",
			Talentgruppe.GESELLSCHAFT, Typ.SPEZIAL);

	public static final Talent MENSCHENKENNTNIS = new Talent(
			"Talent.Menschenkenntnis", Talentgruppe.GESELLSCHAFT, Typ.BASIS);

	public static final Talent SICH_VERKLEIDEN = new Talent(
			"Talent.SichVerkleiden", Talentgruppe.GESELLSCHAFT, Typ.SPEZIAL);

	public static final Talent UEBERREDEN = new Talent("Talent.Ueberreden",
			Talentgruppe.GESELLSCHAFT, Typ.BASIS);

	public static final Talent UEBERZEUGEN = new Talent("Talent.Ueberzeugen",
			Talentgruppe.GESELLSCHAFT, Typ.SPEZIAL);

	//
	// Natur
	//
	public static final Talent FAEHRTENSUCHEN = new Talent(
			"Talent.Faehrtensuchen", Talentgruppe.NATUR, Typ.BASIS);

	public static final Talent FALLENSTELLEN = new Talent("Talent.Fallenstellen",
			Talentgruppe.NATUR, Typ.SPEZIAL);

	public static final Talent FESSELN_ENTFESSELN = new Talent(
			"Talent.FesselnEntfesseln", Talentgruppe.NATUR, Typ.SPEZIAL);

	public static final Talent FISCHEN_ANGELN = new Talent("Talent.FischenAngeln",
			Talentgruppe.NATUR, Typ.SPEZIAL);

	public static final Talent ORIENTIERUNG = new Talent("Talent.Orientierung",
			Talentgruppe.NATUR, Typ.BASIS);

	public static final Talent WETTERVORHERSAGE = new Talent(
			"Talent.Wettervorhersage", Talentgruppe.NATUR, Typ.SPEZIAL);

	public static final Talent WILDNISLEBEN = new Talent("Talent.Wildnisleben",
			Talentgruppe.NATUR, Typ.BASIS);

	//
	// Wissen
	//
	public static final Talent ANATOMIE = new Talent("Talent.Anatomie",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent BRETT_WUERFELSPIELE = new Talent(
			"Talent.BrettWuerfelspiele", Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent GEOGRAPHIE = new Talent("Talent.Geographie",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent GESCHICHTSWISSEN = new Talent(
			"Talent.Geschichtswissen", Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent GESTEINSKUNDE = new Talent("Talent.Gesteinskunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent GOETTER_KULTE = new Talent("Talent.GoetterKulte",
			Talentgruppe.WISSEN, Typ.BASIS);

	public static final Talent HERALDIK = new Talent("Talent.Heraldik",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent KRIEGSKUNST = new Talent("Talent.Kriegskunst",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent MAGIEKUNDE = new Talent("Talent.Magiekunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent MECHANIK = new Talent("Talent.Mechanik",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent PFLANZENKUNDE = new Talent("Talent.Pflanzenkunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent RECHNEN = new Talent("Talent.Rechnen",
			Talentgruppe.WISSEN, Typ.BASIS);

	public static final Talent RECHTSKUNDE = new Talent("Talent.Rechtskunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent SAGEN_LEGENDEN = new Talent("Talent.SagenLegenden",
			Talentgruppe.WISSEN, Typ.BASIS);

	public static final Talent SCHAETZEN = new Talent("Talent.Schaetzen",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent SPRACHENKUNDE = new Talent("Talent.Sprachenkunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent STAATSKUNST = new Talent("Talent.Staatskunst",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent STERNKUNDE = new Talent("Talent.Sternkunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	public static final Talent TIERKUNDE = new Talent("Talent.Tierkunde",
			Talentgruppe.WISSEN, Typ.SPEZIAL);

	/**
	 * Languages are created with just an id. initialisiereSprache sets their column, complexity,
	 * family and linked scripts, and gives them the fixed KL/IN/CH probe with Kosten.SPRACHE and
	 * Stufen.SPRACHE.
	 */
	public static final Sprache ALAANI = new Sprache("Talent.Alaani");

	public static final Sprache ASDHARIA = new Sprache("Talent.Asdharia");

	public static final Sprache ATAK = new Sprache("Talent.Atak");

	public static final Sprache BOSPARANO = new Sprache("Talent.Bosparano");

	public static final Sprache FUECHSISCH = new Sprache("Talent.Fuechsisch");

	public static final Sprache GARETHI = new Sprache("Talent.Garethi");

	public static final Sprache GOBLINISCH = new Sprache("Talent.Goblinisch");

	public static final Sprache ISDIRA = new Sprache("Talent.Isdira");

	public static final Sprache MOHISCH = new Sprache("Talent.Mohisch");

	public static final Sprache NUJUKA = new Sprache("Talent.Nujuka");

	public static final Sprache OLOARKH = new Sprache("Talent.Oloarkh");

	public static final Sprache OLOGHAIJAN = new Sprache("Talent.Ologhaijan");

	public static final Sprache ROGOLAN = new Sprache("Talent.Rogolan");

	public static final Sprache RSSAHH = new Sprache("Talent.Rssahh");

	public static final Sprache THORWALSCH = new Sprache("Talent.Thorwalsch");

	public static final Sprache TULAMIDYA = new Sprache("Talent.Tulamidya");

	public static final Sprache UR_TULAMIDYA = new Sprache("Talent.UrTulamidya");

	public static final Sprache ZHAYAD = new Sprache("Talent.Zhayad");

	/**
	 * Script objects are handed to languages in initialisieren before their own
	 * initialisiereSchrift call runs. This works because the objects already exist as static
	 * fields once the class is loaded.
	 */
	public static final Schrift ASDHARIA_SCHRIFT = new Schrift(
			"Talent.AsdhariaSchrift");

	public static final Schrift CHRMK = new Schrift("Talent.Chrmk");

	public static final Schrift GLYPHEN_VON_UNAU = new Schrift(
			"Talent.GlyphenVonUnau");

	public static final Schrift HJALDINGSCHE_RUNEN = new Schrift(
			"Talent.HjaldingscheRunen");

	public static final Schrift ISDIRA_SCHRIFT = new Schrift("Talent.IsdiraSchrift");

	public static final Schrift KUSLIKER_ZEICHEN = new Schrift(
			"Talent.KuslikerZeichen");

	public static final Schrift NANDURIA = new Schrift("Talent.Nanduria");

	public static final Schrift ROGOLAN_SCHRIFT = new Schrift(
			"Talent.RogolanSchrift");

	public static final Schrift TULAMIDYA_SCHRIFT = new Schrift(
			"Talent.TulamidyaSchrift");

	public static final Schrift UR_TULAMIDYA_SCHRIFT = new Schrift(
			"Talent.UrTulamidyaSchrift");

	public static final Schrift ZHAYAD_SCHRIFT = new Schrift("Talent.ZhayadSchrift");

	//
	// Handwerk
	//
	public static final Talent ABRICHTEN = new Talent("Talent.Abrichten",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent ACKERBAU = new Talent("Talent.Ackerbau",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent ALCHIMIE = new Talent("Talent.Alchimie",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent BERGBAU = new Talent("Talent.Bergbau",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent BOGENBAU = new Talent("Talent.Bogenbau",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent BOOTE_FAHREN = new Talent("Talent.BooteFahren",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent FAHRZEUG_LENKEN = new Talent(
			"Talent.FahrzeugLenken", Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent FALSCHSPIEL = new Talent("Talent.Falschspiel",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent FEINMECHANIK = new Talent("Talent.Feinmechanik",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent FLEISCHER = new Talent("Talent.Fleischer",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent GERBER_KUERSCHNER = new Talent(
			"Talent.GerberKuerschner", Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent GROBSCHMIED = new Talent("Talent.Grobschmied",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent HEILKUNDE_GIFT = new Talent("Talent.HeilkundeGift",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent HEILKUNDE_KRANKHEITEN = new Talent(
			"Talent.HeilkundeKrankheiten", Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent HEILKUNDE_SEELE = new Talent("Talent.HeilkundeSeele",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent HEILKUNDE_WUNDEN = new Talent(
			"Talent.HeilkundeWunden", Talentgruppe.HANDWERK, Typ.BASIS);

	public static final Talent HOLZBEARBEITUNG = new Talent(
			"Talent.Holzbearbeitung", Talentgruppe.HANDWERK, Typ.BASIS);

	public static final Talent KARTOGRAPHIE = new Talent("Talent.Kartographie",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent KOCHEN = new Talent("Talent.Kochen",
			Talentgruppe.HANDWERK, Typ.BASIS);

	public static final Talent LEDERARBEITEN = new Talent("Talent.Lederarbeiten",
			Talentgruppe.HANDWERK, Typ.BASIS);

	public static final Talent MALEN_ZEICHNEN = new Talent("Talent.MalenZeichnen",
			Talentgruppe.HANDWERK, Typ.BASIS);

	public static final Talent MUSIZIEREN = new Talent("Talent.Musizieren",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent SCHLOESSER_KNACKEN = new Talent(
			"Talent.SchloesserKnacken", Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent SCHNEIDERN = new Talent("Talent.Schneidern",
			Talentgruppe.HANDWERK, Typ.BASIS);

	public static final Talent SEEFAHRT = new Talent("Talent.Seefahrt",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent STEINMETZ = new Talent("Talent.Steinmetz",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent STEINSCHNEIDER = new Talent(
			"Talent.Steinschneider", Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent TAETOWIEREN = new Talent("Talent.Taetowieren",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	public static final Talent ZIMMERMANN = new Talent("Talent.Zimmermann",
			Talentgruppe.HANDWERK, Typ.SPEZIAL);

	//
	// Gaben
	//
	public static final Talent GEFAHRENINSTINKT = new Talent(
			"Talent.Gefahreninstinkt", Talentgruppe.GABEN, Typ.GABE);

	/**
	 * Gifts are registered in TALENTE_MAP by initialisieren but never in TALENTE_OHNE_GABEN.
	 * getTalent and istTalentId therefore find them, while getTalente leaves them out.
	 */
	public static final Talent MAGIEGESPUER = new Talent("Talent.Magiegespuer",
			Talentgruppe.GABEN, Typ.GABE);

	public static final Talent PROPHEZEIEN = new Talent("Talent.Prophezeien",
			Talentgruppe.GABEN, Typ.GABE);

	public static final Talent ZWERGENNASE = new Talent("Talent.Zwergennase",
			Talentgruppe.GABEN, Typ.GABE);

	//
	// Ritualkenntnis
	//
	public static final Talent RITUALKENNTNIS = new Talent("Talent.Ritualkenntnis",
			Talentgruppe.RITUALKENNTNIS, Typ.RITUALKENNTNIS);

	/**
	 * Looks the id up in TALENTE_MAP, so it finds talents only after initialisieren has registered
	 * them. Before that, or for an unknown id, it throws IllegalArgumentException naming the id
	 * instead of returning null.
	 */
	public static Talent getTalent(final String id) {
		if (TALENTE_MAP.containsKey(id)) {
			return TALENTE_MAP.get(id);
		} else {
			throw new IllegalArgumentException("Es existiert kein Talent mit der Id "
					+ id);
		}
	}

	/**
	 * Must run once before lookups by id, getTalente or getFernkampfTechniken return anything,
	 * since their maps are filled only here. Each block first calls a setup helper, which sets
	 * cost, column, level model and probe, appends STANDARD and registers the talent; extra
	 * prerequisites and specializations follow that call. A second run trips the setter assertions
	 * when assertions are enabled. Without assertions the values are overwritten, the map entries
	 * are replaced, and prerequisites are appended a second time.
	 */
	public static void initialisieren() {
		//
		// Kampftalente
		//
		initialisiereKampftechnik(Talent.ANDERTHALBHAENDER, 5, 2);
		// Replaces any earlier specialization list with one new Variante per key, in the order
		// given. getSpezialisierungen later sorts the list by name.
		Talent.ANDERTHALBHAENDER.setSpezialisierungen("Waffe.Anderthalbhaender",
				"Waffe.Rondrakamm", "Waffe.Tuzakmesser");
		// SCHWERTER and ZWEIHANDSCHWERTER have not gone through initialisiereKampftechnik yet at
		// this point. Only the already constructed objects are handed over, so the order of these
		// blocks does not matter for this call.
		Talent.ANDERTHALBHAENDER.setVerwandteFertigkeiten(Talent.SCHWERTER,
				Talent.ZWEIHANDSCHWERTER);

		// Ranged, so ARMBRUST with 3 and 5 ends up with column 3, eBe 5, an entry in
		// FERNKAMPF_TALENTE, a GE/FF/KK probe and prerequisites consisting of STANDARD alone.
		initialisiereKampftechnik(Talent.ARMBRUST, 3, 5);
		Talent.ARMBRUST.setSpezialisierungen("Waffe.Ballaester", "Waffe.Eisenwalder",
				"Waffe.LeichteArmbrust", "Waffe.Windenarmbrust");
		Talent.ARMBRUST.setVerwandteFertigkeiten(Talent.BOGEN);

		initialisiereKampftechnik(Talent.BOGEN, 5, 3);
		// Added after the helper, so the prerequisites of BOGEN are checked in the order STANDARD,
		// then NICHT_EINARMIG.
		Talent.BOGEN.einfuegen(Voraussetzung.NICHT_EINARMIG);
		Talent.BOGEN.setSpezialisierungen("Waffe.Elfenbogen", "Waffe.Kompositbogen",
				"Waffe.Kriegsbogen", "Waffe.Kurzbogen", "Waffe.Langbogen");

		initialisiereKampftechnik(Talent.DOLCHE, 4, 1);
		Talent.DOLCHE.setSpezialisierungen("Waffe.Dolch", "Waffe.Drachenzahn",
				"Waffe.Jagdmesser", "Waffe.Langdolch", "Waffe.Messer",
				"Waffe.SchwererDolch", "Waffe.Wurfdolch", "Waffe.Wurfmesser");
		// The related-technique list can point in one direction only: DOLCHE names FECHTWAFFEN
		// here, and FECHTWAFFEN names DOLCHE again below with its own call.
		Talent.DOLCHE.setVerwandteFertigkeiten(Talent.FECHTWAFFEN);

		initialisiereKampftechnik(Talent.FECHTWAFFEN, 5, 1);
		Talent.FECHTWAFFEN.setSpezialisierungen("Waffe.Degen", "Waffe.Florett",
				"Waffe.Rapier");
		Talent.FECHTWAFFEN.setVerwandteFertigkeiten(Talent.DOLCHE, Talent.SCHWERTER);

		initialisiereKampftechnik(Talent.HIEBWAFFEN, 4, 4);
		Talent.HIEBWAFFEN.setSpezialisierungen("Waffe.Beil", "Waffe.Brabakbengel",
				"Waffe.Fackel", "Waffe.Keule", "Waffe.Knueppel",
				"Waffe.Lindwurmschlaeger", "Waffe.Rabenschnabel", "Waffe.Sichel",
				"Waffe.Skraja", "Waffe.Streitaxt", "Waffe.Streitkolben",
				"Waffe.Stuhlbein", "Waffe.Wurfbeil");
		Talent.HIEBWAFFEN.setVerwandteFertigkeiten(Talent.SAEBEL);

		initialisiereKampftechnik(Talent.INFANTERIEWAFFEN, 4, 3);
		Talent.INFANTERIEWAFFEN.setSpezialisierungen("Waffe.Glefe",
				"Waffe.Hakenspiess", "Waffe.Hellebarde", "Waffe.Partisane",
				"Waffe.Sense", "Waffe.Sturmsense", "Waffe.Wurmspiess");
		Talent.INFANTERIEWAFFEN.setVerwandteFertigkeiten(Talent.SPEERE,
				Talent.ZWEIHAND_HIEBWAFFEN);

		initialisiereKampftechnik(Talent.KETTENWAFFEN, 4, 3);
		Talent.KETTENWAFFEN.setSpezialisierungen("Waffe.Morgenstern",
				"Waffe.Ochsenherde", "Waffe.Ogerschelle");

		// LANZENREITEN matches the reference exemption in initialisiereKampftechnik, so it gets
		// STANDARD but not KAMPFTECHNIK. No specialization or related-technique call is made for
		// it here, nor for RAUFEN and RINGEN below.
		initialisiereKampftechnik(Talent.LANZENREITEN, 5, 0);

		initialisiereKampftechnik(Talent.RAUFEN, 3, 0);

		initialisiereKampftechnik(Talent.RINGEN, 4, 0);

		initialisiereKampftechnik(Talent.SAEBEL, 4, 2);
		Talent.SAEBEL.setSpezialisierungen("Waffe.Entermesser", "Waffe.Haumesser",
				"Waffe.Khunchomer", "Waffe.Saebel", "Waffe.Waqqif");
		Talent.SAEBEL.setVerwandteFertigkeiten(Talent.SCHWERTER, Talent.HIEBWAFFEN);

		initialisiereKampftechnik(Talent.SCHWERTER, 5, 2);
		Talent.SCHWERTER.setSpezialisierungen("Waffe.Kurzschwert",
				"Waffe.KuslikerSaebel", "Waffe.Schwert");
		Talent.SCHWERTER.setVerwandteFertigkeiten(Talent.SAEBEL, Talent.FECHTWAFFEN,
				Talent.ANDERTHALBHAENDER);

		initialisiereKampftechnik(Talent.SPEERE, 4, 3);
		Talent.SPEERE.setSpezialisierungen("Waffe.Dreizack", "Waffe.Dschadra",
				"Waffe.Holzspeer", "Waffe.Jagdspiess", "Waffe.Speer",
				"Waffe.Stossspeer", "Waffe.Wurfspeer");
		Talent.SPEERE.setVerwandteFertigkeiten(Talent.INFANTERIEWAFFEN);

		initialisiereKampftechnik(Talent.STAEBE, 4, 2);
		Talent.STAEBE.setSpezialisierungen("Waffe.Kampfstab", "Waffe.Magierstab",
				"Waffe.Zweililien");
		Talent.STAEBE.setVerwandteFertigkeiten(Talent.SPEERE);

		initialisiereKampftechnik(Talent.WURFBEILE, 3, 2);
		Talent.WURFBEILE.setSpezialisierungen("Waffe.Schneidzahn", "Waffe.Wurfbeil");
		Talent.WURFBEILE.setVerwandteFertigkeiten(Talent.WURFSPEERE,
				Talent.WURFMESSER);

		initialisiereKampftechnik(Talent.WURFMESSER, 3, 3);
		// The keys Waffe.Dolch and Waffe.Wurfdolch also appear under DOLCHE. Each
		// setSpezialisierungen call builds its own Variante objects in a per-talent list, so
		// changing one technique's list leaves the other untouched.
		Talent.WURFMESSER.setSpezialisierungen("Waffe.Borndorn", "Waffe.Dolch",
				"Waffe.Wurfdolch", "Waffe.Wurfmesser", "Waffe.WurfscheibeRing");
		Talent.WURFMESSER.setVerwandteFertigkeiten(Talent.WURFBEILE,
				Talent.WURFSPEERE);

		initialisiereKampftechnik(Talent.WURFSPEERE, 3, 2);
		Talent.WURFSPEERE.setSpezialisierungen("Waffe.Holzspeer", "Waffe.Speer",
				"Waffe.Wurfspeer", "Waffe.Dschadra");
		Talent.WURFSPEERE.setVerwandteFertigkeiten(Talent.WURFBEILE);

		initialisiereKampftechnik(Talent.ZWEIHAND_HIEBWAFFEN, 4, 3);
		// Melee with an extra prerequisite appended after setup, giving the check order
		// KAMPFTECHNIK, STANDARD, NICHT_EINARMIG.
		Talent.ZWEIHAND_HIEBWAFFEN.einfuegen(Voraussetzung.NICHT_EINARMIG);
		Talent.ZWEIHAND_HIEBWAFFEN.setSpezialisierungen("Waffe.Barbarenstreitaxt",
				"Waffe.Felsspalter", "Waffe.Holzfaelleraxt", "Waffe.Kriegshammer",
				"Waffe.Orknase", "Waffe.Spitzhacke", "Waffe.Vorschlaghammer",
				"Waffe.WarunkerHammer", "Waffe.Zwergenschlaegel");
		Talent.ZWEIHAND_HIEBWAFFEN.setVerwandteFertigkeiten(Talent.HIEBWAFFEN,
				Talent.INFANTERIEWAFFEN);

		initialisiereKampftechnik(Talent.ZWEIHANDSCHWERTER, 5, 2);
		Talent.ZWEIHANDSCHWERTER.einfuegen(Voraussetzung.NICHT_EINARMIG);
		Talent.ZWEIHANDSCHWERTER.setSpezialisierungen("Waffe.Andergaster",
				"Waffe.Boronssichel", "Waffe.Doppelkhunchomer", "Waffe.Rondrakamm",
				"Waffe.Zweihaender");
		Talent.ZWEIHANDSCHWERTER.setVerwandteFertigkeiten(
				Talent.ANDERTHALBHAENDER, Talent.SCHWERTER, Talent.SAEBEL);

		//
		// Koerperliche Talente
		//
		initialisieren(Talent.AKROBATIK, Kosten.SCHLANGENMENSCH, 4, Stufen.TALENT,
				Eigenschaft.MU, Eigenschaft.GE, Eigenschaft.KK);
		// The long overload is used where a talent needs Kosten.SCHLANGENMENSCH instead of the
		// default Kosten.TALENT. The level model is still Stufen.TALENT, as in the short overload.
		// KOERPERBEHERSCHUNG_4 is checked after STANDARD.
		Talent.AKROBATIK.einfuegen(Voraussetzung.KOERPERBEHERSCHUNG_4);
		Talent.AKROBATIK.setSpezialisierungen(
				"Talent.Spezialisierung.Balancieren",
				"Talent.Spezialisierung.Bodenakrobatik",
				"Talent.Spezialisierung.Schwingen",
				"Talent.Spezialisierung.Spruenge", "Talent.Spezialisierung.Winden");

		// The short overload applies Kosten.TALENT and Stufen.TALENT with the given column, here 4
		// like the other body talents.
		initialisieren(Talent.ATHLETIK, 4, Eigenschaft.GE, Eigenschaft.KO,
				Eigenschaft.KK);
		Talent.ATHLETIK.setSpezialisierungen("Talent.Spezialisierung.Hochsprung",
				"Talent.Spezialisierung.Kraftakte",
				"Talent.Spezialisierung.Langlauf",
				"Talent.Spezialisierung.Sprint",
				"Talent.Spezialisierung.Weitsprung");

		initialisieren(Talent.GAUKELEIEN, Kosten.SCHLANGENMENSCH, 4, Stufen.TALENT,
				Eigenschaft.MU, Eigenschaft.CH, Eigenschaft.FF);
		Talent.GAUKELEIEN.setSpezialisierungen("Talent.Spezialisierung.Bauchreden",
				"Talent.Spezialisierung.Feuerkunst",
				"Talent.Spezialisierung.Jonglieren",
				"Talent.Spezialisierung.Possenreissen",
				"Talent.Spezialisierung.Taschenspielereien");

		initialisieren(Talent.KLETTERN, 4, Eigenschaft.MU, Eigenschaft.GE,
				Eigenschaft.KK);
		Talent.KLETTERN.setSpezialisierungen("Talent.Spezialisierung.Bergsteigen",
				"Talent.Spezialisierung.Eisklettern",
				"Talent.Spezialisierung.Freiklettern",
				"Talent.Spezialisierung.Seilklettern");

		initialisieren(Talent.KOERPERBEHERRSCHUNG, Kosten.SCHLANGENMENSCH, 4,
				Stufen.TALENT, Eigenschaft.MU, Eigenschaft.IN, Eigenschaft.GE);
		Talent.KOERPERBEHERRSCHUNG.setSpezialisierungen(
				"Talent.Spezialisierung.Fallen",
				"Talent.Spezialisierung.Spruenge",
				"Talent.Spezialisierung.Standfestigkeit");

		initialisieren(Talent.REITEN, 4, Eigenschaft.CH, Eigenschaft.GE,
				Eigenschaft.KK);
		Talent.REITEN.setSpezialisierungen("Talent.Spezialisierung.PferdEselMuli",
				"Talent.Spezialisierung.Kamel", "Talent.Spezialisierung.Strauss",
				"Talent.Spezialisierung.Reitechse",
				"Talent.Spezialisierung.Flugechse",
				"Talent.Spezialisierung.Hippogriff",
				"Talent.Spezialisierung.GoblinischesReitWildschwein");

		initialisieren(Talent.SCHLEICHEN, Kosten.SCHLANGENMENSCH, 4, Stufen.TALENT,
				Eigenschaft.MU, Eigenschaft.IN, Eigenschaft.GE);
		Talent.SCHLEICHEN.setSpezialisierungen("Talent.Spezialisierung.EisSchnee",
				"Talent.Spezialisierung.Gebaeude",
				"Talent.Spezialisierung.Geroell",
				"Talent.Spezialisierung.Strassen",
				"Talent.Spezialisierung.WaldDschungel");

		initialisieren(Talent.SCHWIMMEN, 4, Eigenschaft.GE, Eigenschaft.KO,
				Eigenschaft.KK);
		Talent.SCHWIMMEN.setSpezialisierungen(
				"Talent.Spezialisierung.Langstreckenschwimmen",
				"Talent.Spezialisierung.Schnellschwimmen",
				"Talent.Spezialisierung.Tauchen",
				"Talent.Spezialisierung.Unterwasserkampf");

		initialisieren(Talent.SELBSTBEHERRSCHUNG, 4, Eigenschaft.MU, Eigenschaft.KO,
				Eigenschaft.KK);
		Talent.SELBSTBEHERRSCHUNG.setSpezialisierungen(
				"Talent.Spezialisierung.ErschoepfungIgnorieren",
				"Talent.Spezialisierung.SchmerzUnterdruecken",
				"Talent.Spezialisierung.StoerungenIgnorieren",
				"Talent.Spezialisierung.WundenIgnorieren");

		initialisieren(Talent.SICH_VERSTECKEN, Kosten.SCHLANGENMENSCH, 4,
				Stufen.TALENT, Eigenschaft.MU, Eigenschaft.IN, Eigenschaft.GE);
		Talent.SICH_VERSTECKEN.setSpezialisierungen("Talent.Spezialisierung.Gebaeude",
				"Talent.Spezialisierung.Gebirge",
				"Talent.Spezialisierung.Grasland",
				"Talent.Spezialisierung.EisSchnee",
				"Talent.Spezialisierung.Stadt",
				"Talent.Spezialisierung.WaldDschungel",
				"Talent.Spezialisierung.Wueste");

		initialisieren(Talent.SINGEN, 4, Eigenschaft.IN, Eigenschaft.CH,
				Eigenschaft.KO);
		Talent.SINGEN.setSpezialisierungen("Talent.Spezialisierung.Balladenvortrag",
				"Talent.Spezialisierung.Chorgesang",
				"Talent.Spezialisierung.Mehrstimmigkeit",
				"Talent.Spezialisierung.Operngesang");

		// Four properties are passed. KL and IN fill the two fixed parameters, and the second IN
		// and FF end up in the varargs array, so the probe is built from four entries.
		initialisieren(Talent.SINNENSCHAERFE, 4, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.IN, Eigenschaft.FF);
		Talent.SINNENSCHAERFE.setSpezialisierungen("Talent.Spezialisierung.Hoeren",
				"Talent.Spezialisierung.RiechenSchmecken",
				"Talent.Spezialisierung.Sehen",
				"Talent.Spezialisierung.Tasten");

		initialisieren(Talent.STIMMEN_IMITIEREN, 4, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.STIMMEN_IMITIEREN.einfuegen(Voraussetzung.SINNENSCHAERFE_4);
		Talent.STIMMEN_IMITIEREN.setSpezialisierungen(
				"Talent.Spezialisierung.Haustiere",
				"Talent.Spezialisierung.Jagdwild",
				"Talent.Spezialisierung.MenschlicheStimmen",
				"Talent.Spezialisierung.Raubtiere",
				"Talent.Spezialisierung.Voegel");

		// The probe lists GE twice. getProbeneigenschaften returns a set, so for TANZEN it holds
		// at most the two elements CH and GE.
		initialisieren(Talent.TANZEN, Kosten.SCHLANGENMENSCH, 4, Stufen.TALENT,
				Eigenschaft.CH, Eigenschaft.GE, Eigenschaft.GE);
		Talent.TANZEN.setSpezialisierungen("Talent.Spezialisierung.Ausdruckstaenze",
				"Talent.Spezialisierung.Formationstaenze",
				"Talent.Spezialisierung.HoefischeTaenze",
				"Talent.Spezialisierung.Kulttaenze",
				"Talent.Spezialisierung.Meditationstaenze");

		initialisieren(Talent.TASCHENDIEBSTAHL, 4, Eigenschaft.MU, Eigenschaft.IN,
				Eigenschaft.FF);
		// No specializations are set for TASCHENDIEBSTAHL, so its list stays as the constructor
		// left it.
		Talent.TASCHENDIEBSTAHL.einfuegen(Voraussetzung.MENSCHENKENNTNIS_4_STEIGERN);

		initialisieren(Talent.ZECHEN, 4, Eigenschaft.IN, Eigenschaft.KO,
				Eigenschaft.KK);

		//
		// Gesellschaftliche Talente
		//
		initialisieren(Talent.BETOEREN, 2, Eigenschaft.IN, Eigenschaft.CH,
				Eigenschaft.CH);
		// BETOEREN is probed on IN, CH, CH. Because getProbeneigenschaften builds a HashSet, the
		// repeated CH appears once and the result holds at most two entries.
		Talent.BETOEREN.einfuegen(Voraussetzung.MENSCHENKENNTNIS_4);

		initialisieren(Talent.ETIKETTE, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		// The same culture keys are given to MENSCHENKENNTNIS and SAGEN_LEGENDEN below. Each call
		// builds new Variante objects, so adding or removing a specialization on one of these
		// talents does not affect the others.
		Talent.ETIKETTE.setSpezialisierungen(
				"Talent.Spezialisierung.Kulturkunde.Almada",
				"Talent.Spezialisierung.Kulturkunde.Amazonen",
				"Talent.Spezialisierung.Kulturkunde.Ambosszwerge",
				"Talent.Spezialisierung.Kulturkunde.AndergastNostria",
				"Talent.Spezialisierung.Kulturkunde.Aranien",
				"Talent.Spezialisierung.Kulturkunde.ArchaischeAchaz",
				"Talent.Spezialisierung.Kulturkunde.Auelfen",
				"Talent.Spezialisierung.Kulturkunde.Bornland",
				"Talent.Spezialisierung.Kulturkunde.Brilliantzwerge",
				"Talent.Spezialisierung.Kulturkunde.Bukanier",
				"Talent.Spezialisierung.Kulturkunde.Erzzwerge",
				"Talent.Spezialisierung.Kulturkunde.Ferkina",
				"Talent.Spezialisierung.Kulturkunde.Firnelfen",
				"Talent.Spezialisierung.Kulturkunde.Fjarninger",
				"Talent.Spezialisierung.Kulturkunde.Gjalskerlaender",
				"Talent.Spezialisierung.Kulturkunde.Goblins",
				"Talent.Spezialisierung.Kulturkunde.Grolme",
				"Talent.Spezialisierung.Kulturkunde.Horasreich",
				"Talent.Spezialisierung.Kulturkunde.Huegelzwerge",
				"Talent.Spezialisierung.Kulturkunde.Nivesen",
				"Talent.Spezialisierung.Kulturkunde.Norbarden",
				"Talent.Spezialisierung.Kulturkunde.NordaventurischeStaedte",
				"Talent.Spezialisierung.Kulturkunde.Maraskan",
				"Talent.Spezialisierung.Kulturkunde.Mohas",
				"Talent.Spezialisierung.Kulturkunde.Mittelreich",
				"Talent.Spezialisierung.Kulturkunde.Novadi",
				"Talent.Spezialisierung.Kulturkunde.Orks",
				"Talent.Spezialisierung.Kulturkunde.SchwarzeLande",
				"Talent.Spezialisierung.Kulturkunde.StammesAchaz",
				"Talent.Spezialisierung.Kulturkunde.Steppenelfen",
				"Talent.Spezialisierung.Kulturkunde.Suedaventurien",
				"Talent.Spezialisierung.Kulturkunde.Svellttal",
				"Talent.Spezialisierung.Kulturkunde.Thorwal",
				"Talent.Spezialisierung.Kulturkunde.Tocamuyac",
				"Talent.Spezialisierung.Kulturkunde.Trolle",
				"Talent.Spezialisierung.Kulturkunde.Trollzacker",
				"Talent.Spezialisierung.Kulturkunde.Tulamidenlande",
				"Talent.Spezialisierung.Kulturkunde.Waldelfen",
				"Talent.Spezialisierung.Kulturkunde.Zahori",
				"Talent.Spezialisierung.Kulturkunde.Zyklopeninseln");

		initialisieren(Talent.GASSENWISSEN, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.GASSENWISSEN.setSpezialisierungen("Talent.Spezialisierung.Beschatten",
				"Talent.Spezialisierung.Hehlerei",
				"Talent.Spezialisierung.Kontakte",
				"Talent.Spezialisierung.Ortseinschaetzung");

		initialisieren(Talent.LEHREN, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.LEHREN.einfuegen(Voraussetzung.MENSCHENKENNTNIS_4_STEIGERN);
		// Unlike the other talents, LEHREN receives group name keys plus one key for languages and
		// scripts as its specializations.
		Talent.LEHREN.setSpezialisierungen("Talentgruppe.Kampf.Name",
				"Talentgruppe.Koerper.Name", "Talentgruppe.Gesellschaft.Name",
				"Talentgruppe.Natur.Name", "Talentgruppe.Wissen.Name",
				"Talentgruppe.Handwerk.Name", "Talent.Spezialisierung.SprachenSchriften");

		initialisieren(Talent.MENSCHENKENNTNIS, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.MENSCHENKENNTNIS.setSpezialisierungen(
				"Talent.Spezialisierung.Kulturkunde.Almada",
				"Talent.Spezialisierung.Kulturkunde.Amazonen",
				"Talent.Spezialisierung.Kulturkunde.Ambosszwerge",
				"Talent.Spezialisierung.Kulturkunde.AndergastNostria",
				"Talent.Spezialisierung.Kulturkunde.Aranien",
				"Talent.Spezialisierung.Kulturkunde.ArchaischeAchaz",
				"Talent.Spezialisierung.Kulturkunde.Auelfen",
				"Talent.Spezialisierung.Kulturkunde.Bornland",
				"Talent.Spezialisierung.Kulturkunde.Brilliantzwerge",
				"Talent.Spezialisierung.Kulturkunde.Bukanier",
				"Talent.Spezialisierung.Kulturkunde.Erzzwerge",
				"Talent.Spezialisierung.Kulturkunde.Ferkina",
				"Talent.Spezialisierung.Kulturkunde.Firnelfen",
				"Talent.Spezialisierung.Kulturkunde.Fjarninger",
				"Talent.Spezialisierung.Kulturkunde.Gjalskerlaender",
				"Talent.Spezialisierung.Kulturkunde.Goblins",
				"Talent.Spezialisierung.Kulturkunde.Grolme",
				"Talent.Spezialisierung.Kulturkunde.Horasreich",
				"Talent.Spezialisierung.Kulturkunde.Huegelzwerge",
				"Talent.Spezialisierung.Kulturkunde.Nivesen",
				"Talent.Spezialisierung.Kulturkunde.Norbarden",
				"Talent.Spezialisierung.Kulturkunde.NordaventurischeStaedte",
				"Talent.Spezialisierung.Kulturkunde.Maraskan",
				"Talent.Spezialisierung.Kulturkunde.Mohas",
				"Talent.Spezialisierung.Kulturkunde.Mittelreich",
				"Talent.Spezialisierung.Kulturkunde.Novadi",
				"Talent.Spezialisierung.Kulturkunde.Orks",
				"Talent.Spezialisierung.Kulturkunde.SchwarzeLande",
				"Talent.Spezialisierung.Kulturkunde.StammesAchaz",
				"Talent.Spezialisierung.Kulturkunde.Steppenelfen",
				"Talent.Spezialisierung.Kulturkunde.Suedaventurien",
				"Talent.Spezialisierung.Kulturkunde.Svellttal",
				"Talent.Spezialisierung.Kulturkunde.Thorwal",
				"Talent.Spezialisierung.Kulturkunde.Tocamuyac",
				"Talent.Spezialisierung.Kulturkunde.Trolle",
				"Talent.Spezialisierung.Kulturkunde.Trollzacker",
				"Talent.Spezialisierung.Kulturkunde.Tulamidenlande",
				"Talent.Spezialisierung.Kulturkunde.Waldelfen",
				"Talent.Spezialisierung.Kulturkunde.Zahori",
				"Talent.Spezialisierung.Kulturkunde.Zyklopeninseln");

		initialisieren(Talent.SICH_VERKLEIDEN, 2, Eigenschaft.MU, Eigenschaft.CH,
				Eigenschaft.GE);
		Talent.SICH_VERKLEIDEN.setSpezialisierungen(
				"Talent.Spezialisierung.AndererStand",
				"Talent.Spezialisierung.AnderesGeschlecht",
				"Talent.Spezialisierung.AndereRasse");

		initialisieren(Talent.UEBERREDEN, 2, Eigenschaft.MU, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.UEBERREDEN.einfuegen(Voraussetzung.MENSCHENKENNTNIS_4_STEIGERN);
		Talent.UEBERREDEN.setSpezialisierungen(
				"Talent.Spezialisierung.Aufwiegeln",
				"Talent.Spezialisierung.Betteln",
				"Talent.Spezialisierung.Einschuechtern",
				"Talent.Spezialisierung.Feilschen",
				"Talent.Spezialisierung.Luegen");

		initialisieren(Talent.UEBERZEUGEN, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.UEBERZEUGEN.setSpezialisierungen(
				"Talent.Spezialisierung.DemagogiePlaedoyerPredigt",
				"Talent.Spezialisierung.EinzelgespraechVerhoer",
				"Talent.Spezialisierung.DiskussionsRethorik",
				"Talent.Spezialisierung.SchriftlicheRethorik");

		//
		// Naturtalente
		//
		initialisieren(Talent.FAEHRTENSUCHEN, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.KO, Eigenschaft.IN);
		// FAEHRTENSUCHEN is another four-property probe: KL and IN are the fixed parameters, and
		// KO and IN go into the varargs array.
		Talent.FAEHRTENSUCHEN.einfuegen(Voraussetzung.SINNENSCHAERFE_4_STEIGERN);
		Talent.FAEHRTENSUCHEN.setSpezialisierungen(
				"Talent.Spezialisierung.EisSchnee",
				"Talent.Spezialisierung.Gebirge",
				"Talent.Spezialisierung.Grasland", "Talent.Spezialisierung.Stadt",
				"Talent.Spezialisierung.Sumpf",
				"Talent.Spezialisierung.Unterirdisch",
				"Talent.Spezialisierung.WaldDschungel",
				"Talent.Spezialisierung.Wueste");

		initialisieren(Talent.FALLENSTELLEN, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.KK);
		Talent.FALLENSTELLEN.einfuegen(Voraussetzung.WILDNISLEBEN_4_STEIGERN);
		Talent.FALLENSTELLEN.setSpezialisierungen("Talent.Spezialisierung.Gruben",
				"Talent.Spezialisierung.Schlingen",
				"Talent.Spezialisierung.Speere");

		// FESSELN_ENTFESSELN is the only nature talent set up with Kosten.SCHLANGENMENSCH, via the
		// long overload.
		initialisieren(Talent.FESSELN_ENTFESSELN, Kosten.SCHLANGENMENSCH, 2,
				Stufen.TALENT, Eigenschaft.FF, Eigenschaft.GE, Eigenschaft.KK);
		Talent.FESSELN_ENTFESSELN.setSpezialisierungen(
				"Talent.Spezialisierung.Entfesseln",
				"Talent.Spezialisierung.Fesseln",
				"Talent.Spezialisierung.Knotenkunde",
				"Talent.Spezialisierung.TaueSpleissen",
				"Talent.Spezialisierung.NetzeKnuepfen");

		initialisieren(Talent.FISCHEN_ANGELN, 2, Eigenschaft.IN, Eigenschaft.FF,
				Eigenschaft.KK);
		Talent.FISCHEN_ANGELN.setSpezialisierungen(
				"Talent.Spezialisierung.FluesseBaeche",
				"Talent.Spezialisierung.Hochseeangeln",
				"Talent.Spezialisierung.SeenSumpfBrackwasser",
				"Talent.Spezialisierung.StrandRiff");

		initialisieren(Talent.ORIENTIERUNG, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.IN);
		Talent.ORIENTIERUNG.setSpezialisierungen("Talent.Spezialisierung.EisSchnee",
				"Talent.Spezialisierung.Dschungel",
				"Talent.Spezialisierung.Gebirge",
				"Talent.Spezialisierung.Grasland",
				"Talent.Spezialisierung.Meer",
				"Talent.Spezialisierung.Stadt",
				"Talent.Spezialisierung.Unterirdisch",
				"Talent.Spezialisierung.Wald",
				"Talent.Spezialisierung.Wueste");

		initialisieren(Talent.WETTERVORHERSAGE, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.IN);

		initialisieren(Talent.WILDNISLEBEN, 2, Eigenschaft.IN, Eigenschaft.GE,
				Eigenschaft.KO);
		Talent.WILDNISLEBEN.setSpezialisierungen("Talent.Spezialisierung.Dschungel",
				"Talent.Spezialisierung.EisSchnee",
				"Talent.Spezialisierung.Gebirge",
				"Talent.Spezialisierung.Meer",
				"Talent.Spezialisierung.Steppe",
				"Talent.Spezialisierung.Sumpf",
				"Talent.Spezialisierung.Wald",
				"Talent.Spezialisierung.Wueste");

		//
		// Wissen
		//
		initialisierenWissen(Talent.ANATOMIE, Eigenschaft.MU, Eigenschaft.KL,
				Eigenschaft.FF);
		// Knowledge talents share Kosten.SCHRIFT_WISSEN, column 2 and Stufen.TALENT through
		// initialisierenWissen, so only the probe differs between these calls. NICHT_TOTENANGST is
		// checked after STANDARD.
		Talent.ANATOMIE.einfuegen(Voraussetzung.NICHT_TOTENANGST);

		initialisierenWissen(Talent.BRETT_WUERFELSPIELE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);

		initialisierenWissen(Talent.GEOGRAPHIE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);

		initialisierenWissen(Talent.GESCHICHTSWISSEN, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);
		Talent.GESCHICHTSWISSEN.setSpezialisierungen(
				"Talent.Spezialisierung.BauKunstgeschichte",
				"Talent.Spezialisierung.Militaergeschichte",
				"Talent.Spezialisierung.Religionsgeschichte",
				"Talent.Spezialisierung.Wissenschaftsgeschichte");

		initialisierenWissen(Talent.GESTEINSKUNDE, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.FF);
		Talent.GESTEINSKUNDE.setSpezialisierungen(
				"Talent.Spezialisierung.Baugestein",
				"Talent.Spezialisierung.Edelmetalle",
				"Talent.Spezialisierung.Edelsteine");

		initialisierenWissen(Talent.GOETTER_KULTE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);

		initialisierenWissen(Talent.HERALDIK, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.FF);

		initialisierenWissen(Talent.KRIEGSKUNST, Eigenschaft.MU, Eigenschaft.KL,
				Eigenschaft.CH);
		Talent.KRIEGSKUNST.setSpezialisierungen("Talent.Spezialisierung.Logistik",
				"Talent.Spezialisierung.Militaergeschichte",
				"Talent.Spezialisierung.Monstren",
				"Talent.Spezialisierung.Seegefechte",
				"Talent.Spezialisierung.Strategie",
				"Talent.Spezialisierung.Taktik",
				"Talent.Spezialisierung.DrachenBekaempfung");

		initialisierenWissen(Talent.MAGIEKUNDE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);
		// MAGIEKUNDE gets one extra prerequisite after STANDARD, followed by nine specializations.
		Talent.MAGIEKUNDE.einfuegen(Voraussetzung.KULTURSPRACHE_6_STEIGERN);
		Talent.MAGIEKUNDE.setSpezialisierungen(
				"Talent.Spezialisierung.Artefaktherstellung",
				"Talent.Spezialisierung.Daemonologie",
				"Talent.Spezialisierung.Elementarismus",
				"Talent.Spezialisierung.Magiehistorie",
				"Talent.Spezialisierung.Magietheorie",
				"Talent.Spezialisierung.MagischeAnalyse",
				"Talent.Spezialisierung.Sphaerologie",
				"Talent.Spezialisierung.Zauberpraxis",
				"Talent.Spezialisierung.Zauberwerkstatt");

		initialisierenWissen(Talent.MECHANIK, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.FF);
		// Three extra prerequisites are appended. pruefen merges the result of every one of them
		// into a single KonfliktBeschreibung instead of stopping at the first.
		Talent.MECHANIK.einfuegen(Voraussetzung.SCHRIFT_6_STEIGERN);
		Talent.MECHANIK.einfuegen(Voraussetzung.RECHNEN_6_STEIGERN);
		Talent.MECHANIK.einfuegen(Voraussetzung.MALEN_ZEICHNEN_6_STEIGERN);
		Talent.MECHANIK.setSpezialisierungen(
				"Talent.Spezialisierung.Belagerungswaffen",
				"Talent.Spezialisierung.KraeneHebewerkeMahlwerke",
				"Talent.Spezialisierung.Materialkunde",
				"Talent.Spezialisierung.PumpenWasserkraft",
				"Talent.Spezialisierung.Windkraft");

		initialisierenWissen(Talent.PFLANZENKUNDE, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.FF);
		Talent.PFLANZENKUNDE.setSpezialisierungen(
				"Talent.Spezialisierung.Dschungel",
				"Talent.Spezialisierung.Gebirge",
				"Talent.Spezialisierung.Grasland", "Talent.Spezialisierung.Meer",
				"Talent.Spezialisierung.Steppe",
				"Talent.Spezialisierung.Sumpf",
				"Talent.Spezialisierung.Tundra",
				"Talent.Spezialisierung.Wald",
				"Talent.Spezialisierung.Wueste");

		initialisierenWissen(Talent.RECHNEN, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);
		Talent.RECHNEN.setSpezialisierungen("Talent.Spezialisierung.Arithmetik",
				"Talent.Spezialisierung.Buchfuehrung",
				"Talent.Spezialisierung.Geometrie");

		initialisierenWissen(Talent.RECHTSKUNDE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);
		Talent.RECHTSKUNDE.setSpezialisierungen(
				"Talent.Spezialisierung.Gildenrecht",
				"Talent.Spezialisierung.Kirchenrecht",
				"Talent.Spezialisierung.Strafrecht",
				"Talent.Spezialisierung.Staatsrecht");

		initialisierenWissen(Talent.SAGEN_LEGENDEN, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.SAGEN_LEGENDEN.setSpezialisierungen(
				"Talent.Spezialisierung.Kulturkunde.Almada",
				"Talent.Spezialisierung.Kulturkunde.Amazonen",
				"Talent.Spezialisierung.Kulturkunde.Ambosszwerge",
				"Talent.Spezialisierung.Kulturkunde.AndergastNostria",
				"Talent.Spezialisierung.Kulturkunde.Aranien",
				"Talent.Spezialisierung.Kulturkunde.ArchaischeAchaz",
				"Talent.Spezialisierung.Kulturkunde.Auelfen",
				"Talent.Spezialisierung.Kulturkunde.Bornland",
				"Talent.Spezialisierung.Kulturkunde.Brilliantzwerge",
				"Talent.Spezialisierung.Kulturkunde.Bukanier",
				"Talent.Spezialisierung.Kulturkunde.Erzzwerge",
				"Talent.Spezialisierung.Kulturkunde.Ferkina",
				"Talent.Spezialisierung.Kulturkunde.Firnelfen",
				"Talent.Spezialisierung.Kulturkunde.Fjarninger",
				"Talent.Spezialisierung.Kulturkunde.Gjalskerlaender",
				"Talent.Spezialisierung.Kulturkunde.Goblins",
				"Talent.Spezialisierung.Kulturkunde.Grolme",
				"Talent.Spezialisierung.Kulturkunde.Horasreich",
				"Talent.Spezialisierung.Kulturkunde.Huegelzwerge",
				"Talent.Spezialisierung.Kulturkunde.Nivesen",
				"Talent.Spezialisierung.Kulturkunde.Norbarden",
				"Talent.Spezialisierung.Kulturkunde.NordaventurischeStaedte",
				"Talent.Spezialisierung.Kulturkunde.Maraskan",
				"Talent.Spezialisierung.Kulturkunde.Mohas",
				"Talent.Spezialisierung.Kulturkunde.Mittelreich",
				"Talent.Spezialisierung.Kulturkunde.Novadi",
				"Talent.Spezialisierung.Kulturkunde.Orks",
				"Talent.Spezialisierung.Kulturkunde.SchwarzeLande",
				"Talent.Spezialisierung.Kulturkunde.StammesAchaz",
				"Talent.Spezialisierung.Kulturkunde.Steppenelfen",
				"Talent.Spezialisierung.Kulturkunde.Suedaventurien",
				"Talent.Spezialisierung.Kulturkunde.Svellttal",
				"Talent.Spezialisierung.Kulturkunde.Thorwal",
				"Talent.Spezialisierung.Kulturkunde.Tocamuyac",
				"Talent.Spezialisierung.Kulturkunde.Trolle",
				"Talent.Spezialisierung.Kulturkunde.Trollzacker",
				"Talent.Spezialisierung.Kulturkunde.Tulamidenlande",
				"Talent.Spezialisierung.Kulturkunde.Waldelfen",
				"Talent.Spezialisierung.Kulturkunde.Zahori",
				"Talent.Spezialisierung.Kulturkunde.Zyklopeninseln");

		initialisierenWissen(Talent.SCHAETZEN, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.IN);
		Talent.SCHAETZEN.setSpezialisierungen("Talent.Spezialisierung.Antiquitaeten",
				"Talent.Spezialisierung.Materialwert",
				"Talent.Spezialisierung.Schmuck");

		// SPRACHENKUNDE gets no specializations and no extra prerequisites beyond STANDARD.
		initialisierenWissen(Talent.SPRACHENKUNDE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);

		initialisierenWissen(Talent.STERNKUNDE, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.IN);
		// STERNKUNDE checks its prerequisites in this order after STANDARD: the language one, then
		// RECHNEN_6_STEIGERN, then SINNENSCHAERFE_6_STEIGERN.
		Talent.STERNKUNDE.einfuegen(Voraussetzung.GARETHI_TULAMIDYA_6_STEIGERN);
		Talent.STERNKUNDE.einfuegen(Voraussetzung.RECHNEN_6_STEIGERN);
		Talent.STERNKUNDE.einfuegen(Voraussetzung.SINNENSCHAERFE_6_STEIGERN);
		Talent.STERNKUNDE.setSpezialisierungen(
				"Talent.Spezialisierung.Himmelskartographie",
				"Talent.Spezialisierung.Horoskope",
				"Talent.Spezialisierung.Navigation",
				"Talent.Spezialisierung.Zeitbestimmung");

		initialisierenWissen(Talent.STAATSKUNST, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.STAATSKUNST.setSpezialisierungen("Talent.Spezialisierung.Diplomatie",
				"Talent.Spezialisierung.Intrige",
				"Talent.Spezialisierung.Verwaltung");

		initialisierenWissen(Talent.TIERKUNDE, Eigenschaft.MU, Eigenschaft.KL,
				Eigenschaft.IN);
		Talent.TIERKUNDE.setSpezialisierungen("Talent.Spezialisierung.Drachen",
				"Talent.Spezialisierung.Jagdwild", "Talent.Spezialisierung.Meeresgetier",
				"Talent.Spezialisierung.Monstren", "Talent.Spezialisierung.Nutztiere",
				"Talent.Spezialisierung.Raubtiere", "Talent.Spezialisierung.Schaedlinge",
				"Talent.Spezialisierung.Vielbeiner", "Talent.Spezialisierung.Voegel");

		//
		// Sprachen und Schriften
		//
		initialisiereSprache(Talent.ALAANI, 1, 21, Sprachfamilie.TULAMIDYA,
				Talent.KUSLIKER_ZEICHEN);

		// The arguments are column, complexity, family and any number of scripts. ASDHARIA passes
		// column 2, while the other languages here pass 1.
		initialisiereSprache(Talent.ASDHARIA, 2, 24, Sprachfamilie.ASDHARIA,
				Talent.ASDHARIA_SCHRIFT);

		// No script is passed, so the varargs array is empty and the loop in initialisiereSprache
		// links nothing.
		initialisiereSprache(Talent.ATAK, 1, 12, Sprachfamilie.ATAK);

		initialisiereSprache(Talent.BOSPARANO, 1, 21, Sprachfamilie.GARETHI,
				Talent.KUSLIKER_ZEICHEN);

		initialisiereSprache(Talent.FUECHSISCH, 1, 12, Sprachfamilie.FUECHSISCH);

		initialisiereSprache(Talent.GARETHI, 1, 18, Sprachfamilie.GARETHI,
				Talent.KUSLIKER_ZEICHEN);

		initialisiereSprache(Talent.GOBLINISCH, 1, 12, Sprachfamilie.GOBLINISCH);

		initialisiereSprache(Talent.ISDIRA, 1, 21, Sprachfamilie.ISDIRA,
				Talent.ISDIRA_SCHRIFT);

		initialisiereSprache(Talent.MOHISCH, 1, 15, Sprachfamilie.MOHISCH);

		initialisiereSprache(Talent.NUJUKA, 1, 15, Sprachfamilie.NUJUKA);

		initialisiereSprache(Talent.OLOARKH, 1, 10, Sprachfamilie.OLOARKH);

		initialisiereSprache(Talent.OLOGHAIJAN, 1, 15, Sprachfamilie.OLOGHAIJAN);

		initialisiereSprache(Talent.ROGOLAN, 1, 21, Sprachfamilie.ROGOLAN,
				Talent.ROGOLAN_SCHRIFT);

		initialisiereSprache(Talent.RSSAHH, 1, 18, Sprachfamilie.RSSAHH,
				Talent.CHRMK);

		initialisiereSprache(Talent.THORWALSCH, 1, 18, Sprachfamilie.THORWALSCH,
				Talent.KUSLIKER_ZEICHEN);

		// Two scripts are passed, and both are linked through sprache.einfuegen in the order
		// given.
		initialisiereSprache(Talent.TULAMIDYA, 1, 18, Sprachfamilie.TULAMIDYA,
				Talent.GLYPHEN_VON_UNAU, Talent.TULAMIDYA_SCHRIFT);

		initialisiereSprache(Talent.UR_TULAMIDYA, 1, 21, Sprachfamilie.TULAMIDYA,
				Talent.UR_TULAMIDYA_SCHRIFT);

		initialisiereSprache(Talent.ZHAYAD, 1, 15, Sprachfamilie.ZAHYAD,
				Talent.ZHAYAD_SCHRIFT);

		// Scripts are set up after the languages that reference them, so at this point they have
		// already been linked to languages above. Their probe, cost model and level model are
		// fixed inside initialisiereSchrift.
		initialisiereSchrift(Talent.ASDHARIA_SCHRIFT, 1, 18);

		// CHRMK uses column 2, while the other scripts use 1.
		initialisiereSchrift(Talent.CHRMK, 2, 18);

		initialisiereSchrift(Talent.GLYPHEN_VON_UNAU, 1, 13);

		initialisiereSchrift(Talent.HJALDINGSCHE_RUNEN, 1, 10);

		initialisiereSchrift(Talent.ISDIRA_SCHRIFT, 1, 15);

		initialisiereSchrift(Talent.KUSLIKER_ZEICHEN, 1, 10);

		initialisiereSchrift(Talent.NANDURIA, 1, 10);

		initialisiereSchrift(Talent.ROGOLAN_SCHRIFT, 1, 11);

		initialisiereSchrift(Talent.TULAMIDYA_SCHRIFT, 1, 14);

		initialisiereSchrift(Talent.UR_TULAMIDYA_SCHRIFT, 1, 16);

		initialisiereSchrift(Talent.ZHAYAD_SCHRIFT, 1, 18);

		//
		// Handwerk
		//
		initialisieren(Talent.ABRICHTEN, 2, Eigenschaft.MU, Eigenschaft.IN,
				Eigenschaft.CH);
		// Craft talents use the short overload with column 2. Extra prerequisites such as
		// TIERKUNDE_4_STEIGERN are appended after STANDARD.
		Talent.ABRICHTEN.einfuegen(Voraussetzung.TIERKUNDE_4_STEIGERN);
		Talent.ABRICHTEN.setSpezialisierungen("Talent.Spezialisierung.Dompteur",
				"Talent.Spezialisierung.Falkner",
				"Talent.Spezialisierung.Hundefuehrer",
				"Talent.Spezialisierung.Zureiter");

		initialisieren(Talent.ACKERBAU, 2, Eigenschaft.IN, Eigenschaft.FF,
				Eigenschaft.KO);

		initialisieren(Talent.ALCHIMIE, 2, Eigenschaft.MU, Eigenschaft.KL,
				Eigenschaft.FF);
		// ALCHIMIE has two extra prerequisites, checked after STANDARD in the order SCHRIFT_4,
		// then RECHNEN_4.
		Talent.ALCHIMIE.einfuegen(Voraussetzung.SCHRIFT_4);
		Talent.ALCHIMIE.einfuegen(Voraussetzung.RECHNEN_4);
		Talent.ALCHIMIE.setSpezialisierungen(
				"Talent.Spezialisierung.Brandmittel",
				"Talent.Spezialisierung.Gifte",
				"Talent.Spezialisierung.Laborpraxis",
				"Talent.Spezialisierung.ZauberElixiere",
				"Talent.Spezialisierung.FarbenLacke",
				"Talent.Spezialisierung.Materialveredelung");

		initialisieren(Talent.BERGBAU, 2, Eigenschaft.IN, Eigenschaft.KO,
				Eigenschaft.KK);
		Talent.BERGBAU.einfuegen(Voraussetzung.GESTEINSKUNDE_4);
		Talent.BERGBAU.setSpezialisierungen("Talent.Spezialisierung.Bergwerke",
				"Talent.Spezialisierung.Kanalisation",
				"Talent.Spezialisierung.NatuerlicheHoehlen",
				"Talent.Spezialisierung.Sappeur",
				"Talent.Spezialisierung.UnterirdischeStaedte");

		initialisieren(Talent.BOGENBAU, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.FF);
		Talent.BOGENBAU.einfuegen(Voraussetzung.HOLZBEARBEITUNG_4);
		Talent.BOGENBAU.setSpezialisierungen("Talent.Spezialisierung.Armbrust",
				"Talent.Spezialisierung.Bogen", "Talent.Spezialisierung.BolzenPfeile",
				"Talent.Spezialisierung.Torsionswaffen");

		initialisieren(Talent.BOOTE_FAHREN, 2, Eigenschaft.GE, Eigenschaft.KO,
				Eigenschaft.KK);
		Talent.BOOTE_FAHREN.setSpezialisierungen(
				"Talent.Spezialisierung.Einmaster", "Talent.Spezialisierung.Floesse",
				"Talent.Spezialisierung.KanusKajaks",
				"Talent.Spezialisierung.Ruderboote");

		initialisieren(Talent.FAHRZEUG_LENKEN, 2, Eigenschaft.IN, Eigenschaft.CH,
				Eigenschaft.FF);
		Talent.FAHRZEUG_LENKEN.setSpezialisierungen(
				"Talent.Spezialisierung.Lastkarren",
				"Talent.Spezialisierung.Streitwagen",
				"Talent.Spezialisierung.Zuggespanne");

		initialisieren(Talent.FALSCHSPIEL, 2, Eigenschaft.MU, Eigenschaft.CH,
				Eigenschaft.FF);
		Talent.FALSCHSPIEL.einfuegen(Voraussetzung.MENSCHENKENNTNIS_4);
		Talent.FALSCHSPIEL.setSpezialisierungen("Talent.Spezialisierung.Wuerfel",
				"Talent.Spezialisierung.Karten");

		initialisieren(Talent.FEINMECHANIK, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.FF);
		Talent.FEINMECHANIK.einfuegen(Voraussetzung.MALEN_ZEICHNEN_4);
		Talent.FEINMECHANIK.setSpezialisierungen(
				"Talent.Spezialisierung.GoldSilberschmied",
				"Talent.Spezialisierung.Gravieren",
				"Talent.Spezialisierung.Schloesser",
				"Talent.Spezialisierung.Siegelstoecke",
				"Talent.Spezialisierung.TrickwaffenFallen",
				"Talent.Spezialisierung.Uhrwerke");

		initialisieren(Talent.FLEISCHER, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.KK);
		Talent.FLEISCHER.setSpezialisierungen("Talent.Spezialisierung.Fische",
				"Talent.Spezialisierung.Gefluegel",
				"Talent.Spezialisierung.Reptilien",
				"Talent.Spezialisierung.Saeugetiere");

		initialisieren(Talent.GERBER_KUERSCHNER, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.KO);
		Talent.GERBER_KUERSCHNER.setSpezialisierungen(
				"Talent.Spezialisierung.Gerber",
				"Talent.Spezialisierung.Kuerschner",
				"Talent.Spezialisierung.Trophaeen");

		initialisieren(Talent.GROBSCHMIED, 2, Eigenschaft.FF, Eigenschaft.KO,
				Eigenschaft.KK);
		Talent.GROBSCHMIED.setSpezialisierungen(
				"Talent.Spezialisierung.Drahtzieher",
				"Talent.Spezialisierung.Hufschmied",
				"Talent.Spezialisierung.Plaettner",
				"Talent.Spezialisierung.Schwarzschmied",
				"Talent.Spezialisierung.Spengler",
				"Talent.Spezialisierung.Waffenschmied");

		initialisieren(Talent.HEILKUNDE_GIFT, 2, Eigenschaft.MU, Eigenschaft.KL,
				Eigenschaft.IN);
		Talent.HEILKUNDE_GIFT.setSpezialisierungen(
				"Talent.Spezialisierung.AlchimistischeZaubergifte",
				"Talent.Spezialisierung.MineralischeGifte",
				"Talent.Spezialisierung.PflanzlicheGifte",
				"Talent.Spezialisierung.TierischeGifte",
				"Talent.Spezialisierung.Atemgifte",
				"Talent.Spezialisierung.Einnahmegifte",
				"Talent.Spezialisierung.Kontaktgifte",
				"Talent.Spezialisierung.Waffengifte");

		initialisieren(Talent.HEILKUNDE_KRANKHEITEN, 2, Eigenschaft.MU,
				Eigenschaft.KL, Eigenschaft.CH);

		initialisieren(Talent.HEILKUNDE_SEELE, 2, Eigenschaft.IN, Eigenschaft.CH,
				Eigenschaft.CH);

		initialisieren(Talent.HEILKUNDE_WUNDEN, 2, Eigenschaft.KL, Eigenschaft.CH,
				Eigenschaft.FF);
		Talent.HEILKUNDE_WUNDEN.setSpezialisierungen(
				"Talent.Spezialisierung.BruecheQuetschungen",
				"Talent.Spezialisierung.Schnitte",
				"Talent.Spezialisierung.Verbrennungen",
				"Talent.Spezialisierung.Zahnleiden");

		initialisieren(Talent.HOLZBEARBEITUNG, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.KK);
		Talent.HOLZBEARBEITUNG.setSpezialisierungen(
				"Talent.Spezialisierung.Beinschnitzerei",
				"Talent.Spezialisierung.Holzkunde",
				"Talent.Spezialisierung.Holzwaffen",
				"Talent.Spezialisierung.KueferWagner",
				"Talent.Spezialisierung.MoebelschreinereiTischlerei",
				"Talent.Spezialisierung.Schnitzen");

		initialisieren(Talent.KARTOGRAPHIE, 2, Eigenschaft.KL, Eigenschaft.KL,
				Eigenschaft.FF);
		Talent.KARTOGRAPHIE.einfuegen(Voraussetzung.MALEN_ZEICHNEN_4);
		Talent.KARTOGRAPHIE.setSpezialisierungen("Talent.Spezialisierung.Gebaeude",
				"Talent.Spezialisierung.HoehlenTunnel",
				"Talent.Spezialisierung.KuestenMeere",
				"Talent.Spezialisierung.Landschaften",
				"Talent.Spezialisierung.Stadt");

		initialisieren(Talent.KOCHEN, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.FF);
		Talent.KOCHEN.setSpezialisierungen("Talent.Spezialisierung.BackenBraten",
				"Talent.Spezialisierung.Festmahle",
				"Talent.Spezialisierung.Haltbarmachen",
				"Talent.Spezialisierung.Marschversorgung",
				"Talent.Spezialisierung.Traenke",
				"Talent.Spezialisierung.Vorkoster");

		initialisieren(Talent.LEDERARBEITEN, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.FF);
		Talent.LEDERARBEITEN.setSpezialisierungen(
				"Talent.Spezialisierung.GurteRiemen",
				"Talent.Spezialisierung.Lederkleidung",
				"Talent.Spezialisierung.Lederruestungen",
				"Talent.Spezialisierung.Saettel",
				"Talent.Spezialisierung.Schuhwerk");

		initialisieren(Talent.MALEN_ZEICHNEN, 2, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.FF);
		Talent.MALEN_ZEICHNEN.setSpezialisierungen(
				"Talent.Spezialisierung.Architektur",
				"Talent.Spezialisierung.Landschaften",
				"Talent.Spezialisierung.Portraet",
				"Talent.Spezialisierung.TechnischeSkizze");

		initialisieren(Talent.MUSIZIEREN, 2, Eigenschaft.IN, Eigenschaft.CH,
				Eigenschaft.FF);
		Talent.MUSIZIEREN.setSpezialisierungen(
				"Talent.Spezialisierung.Blechblasinstrumente",
				"Talent.Spezialisierung.Floeten", "Talent.Spezialisierung.Harfen",
				"Talent.Spezialisierung.Lauten",
				"Talent.Spezialisierung.Rhythmusinstrumente",
				"Talent.Spezialisierung.Streichinstrumente",
				"Talent.Spezialisierung.Tasteninstrumente");

		initialisieren(Talent.SCHLOESSER_KNACKEN, 2, Eigenschaft.IN, Eigenschaft.FF,
				Eigenschaft.FF);
		Talent.SCHLOESSER_KNACKEN.setSpezialisierungen(
				"Talent.Spezialisierung.Fallen",
				"Talent.Spezialisierung.Schloesser");

		initialisieren(Talent.SCHNEIDERN, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.FF);
		Talent.SCHNEIDERN.setSpezialisierungen(
				"Talent.Spezialisierung.EntwurfFestgewaender",
				"Talent.Spezialisierung.FlickGebrauchsschneiderei",
				"Talent.Spezialisierung.Tuchruestungen");

		initialisieren(Talent.SEEFAHRT, 2, Eigenschaft.FF, Eigenschaft.GE,
				Eigenschaft.KK);
		Talent.SEEFAHRT.setSpezialisierungen("Talent.Spezialisierung.Ruderschiff",
				"Talent.Spezialisierung.Segelschiff");

		initialisieren(Talent.STEINMETZ, 2, Eigenschaft.FF, Eigenschaft.FF,
				Eigenschaft.KK);
		Talent.STEINMETZ.einfuegen(Voraussetzung.GESTEINSKUNDE_4);
		Talent.STEINMETZ.setSpezialisierungen("Talent.Spezialisierung.Baugestein",
				"Talent.Spezialisierung.Reliefs",
				"Talent.Spezialisierung.Statuen");

		initialisieren(Talent.STEINSCHNEIDER, 2, Eigenschaft.IN, Eigenschaft.FF,
				Eigenschaft.FF);
		// STEINSCHNEIDER receives a prerequisite but no specializations.
		Talent.STEINSCHNEIDER.einfuegen(Voraussetzung.GESTEINSKUNDE_4_STEIGERN);

		initialisieren(Talent.TAETOWIEREN, 2, Eigenschaft.IN, Eigenschaft.FF,
				Eigenschaft.FF);
		Talent.TAETOWIEREN.einfuegen(Voraussetzung.MALEN_ZEICHNEN_4);
		Talent.TAETOWIEREN.setSpezialisierungen(
				"Talent.Spezialisierung.NaturalistischeDarstellung",
				"Talent.Spezialisierung.Ornamente",
				"Talent.Spezialisierung.Zaubertaetowierungen");

		initialisieren(Talent.ZIMMERMANN, 2, Eigenschaft.KL, Eigenschaft.FF,
				Eigenschaft.KK);
		Talent.ZIMMERMANN.einfuegen(Voraussetzung.HOLZBEARBEITUNG_4_STEIGERN);
		Talent.ZIMMERMANN.setSpezialisierungen(
				"Talent.Spezialisierung.Dachdecker",
				"Talent.Spezialisierung.Holzkonstruktionen",
				"Talent.Spezialisierung.Schiffszimmermann");

		//
		// Gaben
		//
		initialisieren(Talent.GEFAHRENINSTINKT, 6, Eigenschaft.KL, Eigenschaft.IN,
				Eigenschaft.IN);
		// Gifts go through the ordinary short overload with column 6. istGabe keeps them out of
		// TALENTE_OHNE_GABEN, and each receives a prerequisite of its own name after STANDARD.
		Talent.GEFAHRENINSTINKT.einfuegen(Voraussetzung.GEFAHRENINSTINKT);

		initialisieren(Talent.MAGIEGESPUER, 6, Eigenschaft.MU, Eigenschaft.IN,
				Eigenschaft.IN);
		Talent.MAGIEGESPUER.einfuegen(Voraussetzung.MAGIEGESPUER);

		initialisieren(Talent.PROPHEZEIEN, 6, Eigenschaft.IN, Eigenschaft.IN,
				Eigenschaft.CH);
		Talent.PROPHEZEIEN.einfuegen(Voraussetzung.PROPHEZEIEN);

		initialisieren(Talent.ZWERGENNASE, 6, Eigenschaft.FF, Eigenschaft.IN,
				Eigenschaft.IN);
		Talent.ZWERGENNASE.einfuegen(Voraussetzung.ZWERGENNASE);

		//
		// Ritualkenntnis
		//
		initialisieren(Talent.RITUALKENNTNIS, 5, Eigenschaft.KL, null);
		// RITUALKENNTNIS is set up with KL as first property, null as second and an empty rest
		// array. NICHT_FREI_WAEHLBAR is checked after STANDARD. Its type is not GABE, so
		// getTalente lists it.
		Talent.RITUALKENNTNIS.einfuegen(Voraussetzung.NICHT_FREI_WAEHLBAR);
	}

	/**
	 * Copies the map values into a fresh list and sorts it by NAME_COMPARATOR, since HashMap
	 * iteration order is unspecified. Callers may change the returned list without touching the
	 * map. This list is complete right after class loading, because the constructor fills
	 * BASIS_TALENTE.
	 */
	public static List<Talent> getBasisTalente() {
		final List<Talent> result = new ArrayList<Talent>(BASIS_TALENTE.values());
		Collections.sort(result, NAME_COMPARATOR);
		return result;
	}

	/**
	 * Empty until initialisieren has run. Afterwards it returns the ranged techniques in a new
	 * list sorted by name.
	 */
	public static List<Kampftechnik> getFernkampfTechniken() {
		final List<Kampftechnik> result = new ArrayList<Kampftechnik>(
				FERNKAMPF_TALENTE.values());
		Collections.sort(result, NAME_COMPARATOR);
		return result;
	}

	/**
	 * Returns all registered talents except gifts, in a new list sorted by name. Before
	 * initialisieren it returns an empty list.
	 */
	public static List<Talent> getTalente() {
		final List<Talent> result = new ArrayList<Talent>(TALENTE_OHNE_GABEN.values());
		Collections.sort(result, NAME_COMPARATOR);
		return result;
	}

	/**
	 * Defaults the cost model to Kosten.TALENT and the level model to Stufen.TALENT, and forwards
	 * the probe properties unchanged. Two properties are required; any further ones travel in the
	 * varargs array.
	 */
	private static void initialisieren(final Talent talent,
			final int steigerungsspalte, final Eigenschaft eigenschaft1,
			final Eigenschaft eigenschaft2, final Eigenschaft... eigenschaften) {
		initialisieren(talent, Kosten.TALENT, steigerungsspalte, Stufen.TALENT,
				eigenschaft1, eigenschaft2, eigenschaften);
	}

	/**
	 * Every other setup helper ends in this step. The setters for cost, column and level assert
	 * that their field is still unset, so with assertions on a talent cannot be configured twice.
	 * STANDARD is appended after any prerequisite the caller added before this call.
	 */
	private static void initialisieren(final Talent talent, final Kosten kosten,
			final int steigerungsspalte, final Stufen stufen,
			final Eigenschaft eigenschaft1, final Eigenschaft eigenschaft2,
			final Eigenschaft... eigenschaften) {
		talent.setKosten(kosten);
		talent.setSteigerungsspalte(steigerungsspalte);
		talent.setStufen(stufen);
		talent.setProbe(eigenschaft1, eigenschaft2, eigenschaften);
		talent.einfuegen(Voraussetzung.STANDARD);
		// Catches a different object registered under an id that is already in the map. A repeat
		// call on the same object is already stopped by setKosten's assertion above. With
		// assertions off, the puts below simply replace the earlier entry.
		assert !TALENTE_MAP.containsKey(talent.getId()) : String
				.format("Das Talent %1$s wurde zum zweiten mal in die Liste der Talente eingefuegt.",
						talent.getName());
		// Gifts are skipped here but still reach TALENTE_MAP on the next line, which is why
		// getTalent finds them while getTalente does not.
		if (!talent.istGabe()) {
			TALENTE_OHNE_GABEN.put(talent.getId(), talent);
		}
		TALENTE_MAP.put(talent.getId(), talent);
	}

	/**
	 * Fixes the column at 2 and uses Kosten.SCHRIFT_WISSEN with Stufen.TALENT, so knowledge
	 * talents differ only in their probe.
	 */
	private static void initialisierenWissen(final Talent wissen,
			final Eigenschaft eigenschaft1, final Eigenschaft eigenschaft2,
			final Eigenschaft... eigenschaften) {
		initialisieren(wissen, Kosten.SCHRIFT_WISSEN, 2, Stufen.TALENT,
				eigenschaft1, eigenschaft2, eigenschaften);
	}

	/**
	 * Sets eBe, then branches on istNahkampfTechnik twice. Melee techniques other than
	 * LANZENREITEN get KAMPFTECHNIK before initialisieren appends STANDARD; ranged ones are stored
	 * in FERNKAMPF_TALENTE instead. Melee is probed on GE/GE/KK and ranged on GE/FF/KK, both with
	 * Kosten.KAMPFTECHNIK and Stufen.TALENT. Example: SPEERE with 4 and 3 gets column 4, eBe 3 and
	 * prerequisites KAMPFTECHNIK, STANDARD.
	 */
	private static void initialisiereKampftechnik(final Kampftechnik technik,
			final int steigerungsspalte, final int ebe) {
		technik.setEBe(ebe);
		if (technik.istNahkampfTechnik()) {
			// Compared by reference, so LANZENREITEN is the single constant excluded.
			if (technik != Talent.LANZENREITEN) {
				technik.einfuegen(Voraussetzung.KAMPFTECHNIK);
			}
		} else {
			// Stored before initialisieren registers the technique in TALENTE_MAP. The entry
			// therefore exists even if that later call fails an assertion.
			Talent.FERNKAMPF_TALENTE.put(technik.getId(), technik);
		}
		if (technik.istNahkampfTechnik()) {
			initialisieren(technik, Kosten.KAMPFTECHNIK, steigerungsspalte,
					Stufen.TALENT, Eigenschaft.GE, Eigenschaft.GE, Eigenschaft.KK);
		} else {
			initialisieren(technik, Kosten.KAMPFTECHNIK, steigerungsspalte,
					Stufen.TALENT, Eigenschaft.GE, Eigenschaft.FF, Eigenschaft.KK);
		}
	}

	/**
	 * The probe is fixed to KL/KL/FF with Kosten.SCHRIFT_WISSEN and Stufen.SCHRIFT. The complexity
	 * is set after registration, which does not matter because registration reads only the id, the
	 * name and istGabe.
	 */
	private static void initialisiereSchrift(final Schrift schrift,
			final int steigerungsspalte, final int komplexitaet) {
		initialisieren(schrift, Kosten.SCHRIFT_WISSEN, steigerungsspalte,
				Stufen.SCHRIFT, Eigenschaft.KL, Eigenschaft.KL, Eigenschaft.FF);
		schrift.setKomplexitaet(komplexitaet);
	}

	/**
	 * The probe is fixed to KL/IN/CH with Kosten.SPRACHE and Stufen.SPRACHE, then complexity and
	 * family are set. Each given script is linked in argument order; with no scripts, nothing is
	 * linked.
	 */
	private static void initialisiereSprache(final Sprache sprache,
			final int steigerungsspalte, final int komplexitaet,
			final Sprachfamilie sprachfamilie, final Schrift... schriften) {
		initialisieren(sprache, Kosten.SPRACHE, steigerungsspalte, Stufen.SPRACHE,
				Eigenschaft.KL, Eigenschaft.IN, Eigenschaft.CH);
		sprache.setKomplexitaet(komplexitaet);
		sprache.setSprachfamilie(sprachfamilie);
		for (final Schrift schrift : schriften) {
			sprache.einfuegen(schrift);
		}
	}

	/**
	 * Returns true only for ids already registered by initialisieren, so it answers false for
	 * every id before that call.
	 */
	public static boolean istTalentId(final String id) {
		return TALENTE_MAP.containsKey(id);
	}

	/**
	 * The cost model that activation cost, raising cost and per-hero column queries delegate to,
	 * passing this talent along. It is null until initialisieren, so those queries need setup
	 * first.
	 */
	private Kosten kosten;

	/**
	 * Built by setProbe from the two required properties and the optional rest. getProbe returns
	 * this object itself, not a copy.
	 */
	private Eigenschaftsprobe probe;

	/**
	 * Specializations as Variante objects. setSpezialisierungen replaces the whole list, while
	 * einfuegenSpezialisierung and entferneSpezialisierung change single entries.
	 */
	private final List<Variante> spezialisierungen = new ArrayList<Variante>();

	/**
	 * -1 marks an unset column. setSteigerungsspalte asserts on exactly this value, and
	 * getSteigerungsfaktor passes it on unchanged if setup has not run.
	 */
	private int steigerungsspalte = -1;

	/**
	 * Level model used by getHoechststufe, getModifikation and getAbhaengigkeiten. It is null
	 * until initialisieren has run.
	 */
	private Stufen stufen;

	/**
	 * Fixed at construction and never null, since the constructor registers the talent with it.
	 */
	private final Talentgruppe talentgruppe;

	/**
	 * Decides basis and gift membership through istBasisTalent and istGabe.
	 */
	private final Typ typ;

	/**
	 * Kept as a list, so duplicates are allowed and insertion order is the order pruefen checks
	 * in. For a melee technique that order is KAMPFTECHNIK, STANDARD, then any extras.
	 */
	private final Collection<Voraussetzung> voraussetzungen;

	/**
	 * A null group throws NullPointerException at einfuegen, so every constructed talent has a
	 * group, which TALENTGRUPPEN_COMPARATOR relies on. Basis talents are put into BASIS_TALENTE
	 * right away, keyed by the id given here.
	 */
	Talent(final String id, final Talentgruppe talentgruppe, final Typ typ) {
		super(id);
		this.talentgruppe = talentgruppe;
		this.talentgruppe.einfuegen(this);
		this.typ = typ;
		this.voraussetzungen = new ArrayList<Voraussetzung>();
		if (Typ.BASIS == this.typ) {
			Talent.BASIS_TALENTE.put(id, this);
		}
	}

	/**
	 * Appends without checking for duplicates, so each call adds one more check to pruefen. The
	 * method is package-visible because the setup code and related classes call it.
	 */
	final void einfuegen(final Voraussetzung voraussetzung) {
		this.voraussetzungen.add(voraussetzung);
	}

	/**
	 * Skips keys whose Variante already equals an entry, so unlike setSpezialisierungen it never
	 * creates duplicates. New entries go to the end until getSpezialisierungen sorts the list.
	 */
	public final void einfuegenSpezialisierung(final String spezialisierung) {
		final Variante variante = new Variante(spezialisierung);
		if (!this.spezialisierungen.contains(variante)) {
			this.spezialisierungen.add(variante);
		}
	}

	/**
	 * List.remove drops only the first entry equal to a Variante built from the key, and does
	 * nothing when none matches.
	 */
	public final void entferneSpezialisierung(final String spezialisierung) {
		this.spezialisierungen.remove(new Variante(spezialisierung));
	}

	/**
	 * Collects this talent, the probe properties and the dependencies of the cost model, level
	 * model and every prerequisite into a HashSet, so shared objects appear once. Probe, cost
	 * model and level model are null before setup, so calling this earlier throws
	 * NullPointerException.
	 */
	public final Collection<Object> getAbhaengigkeiten() {
		final Collection<Object> result = new HashSet<Object>();
		result.add(this);
		result.addAll(this.probe.getEigenschaften());
		result.addAll(this.kosten.getAbhaengigkeiten());
		result.addAll(this.stufen.getAbhaengigkeiten());
		for (final Voraussetzung voraussetzung : this.voraussetzungen) {
			result.addAll(voraussetzung.getAbhaengigkeiten());
		}
		return result;
	}

	/**
	 * Shorthand that uses Lernmethode.KEINE. The cost model computes the value with this talent
	 * and the hero.
	 */
	public final int getAktivierungskosten(final Held held) {
		return getAktivierungskosten(held, Lernmethode.KEINE);
	}

	public final int getAktivierungskosten(final Held held,
			final Lernmethode lernmethode) {
		return this.kosten.getAktivierungskosten(held, this, lernmethode);
	}

	/**
	 * Delegates to the level model with the hero, so the maximum level depends on the hero's state
	 * as Stufen computes it.
	 */
	public final int getHoechststufe(final Held held) {
		return this.stufen.getHoechststufe(held, this);
	}

	public final Eigenschaftsprobe getProbe() {
		return this.probe;
	}

	/**
	 * Returns a new HashSet, so repeated properties such as the two GE of TANZEN collapse, and
	 * changing the result does not affect the probe.
	 */
	public final Collection<Eigenschaft> getProbeneigenschaften() {
		return new HashSet<Eigenschaft>(this.probe.getEigenschaften());
	}

	/**
	 * Sorts the stored list in place by Variante.NAME_COMPARATOR, so the internal order changes as
	 * a side effect of reading. The result is a new list, without entries whose name is empty.
	 */
	public final List<Variante> getSpezialisierungen() {
		Collections.sort(this.spezialisierungen, Variante.NAME_COMPARATOR);
		final List<Variante> result = new ArrayList<Variante>();
		for (final Variante v : this.spezialisierungen) {
			// Variants whose getName returns an empty string are left out of the result but stay
			// in the stored list.
			if (0 == v.getName().length()) {
				continue;
			}
			result.add(v);
		}
		return result;
	}

	@Override
	public final int getSteigerungsspalte() {
		return this.steigerungsspalte;
	}

	/**
	 * Ignores the variant and returns the stored column, so every specialization raises in the
	 * same column as the talent.
	 */
	@Override
	public final int getSteigerungsspalte(final Variante variante) {
		return getSteigerungsspalte();
	}

	/**
	 * Unlike the no-argument form, the column here comes from the cost model for a given hero and
	 * start level, using Lernmethode.KEINE.
	 */
	public final int getSteigerungsspalte(final Held held, int startstufe) {
		return this.kosten.getSteigerungsspalte(held, this, startstufe,
				Lernmethode.KEINE);
	}

	public final int getSteigerungsspalte(final Held held, int startstufe,
			final Lernmethode lernmethode) {
		return this.kosten.getSteigerungsspalte(held, this, startstufe, lernmethode);
	}

	/**
	 * Converts the stored column through SKT. Before setup it passes -1 along unchanged.
	 */
	public int getSteigerungsfaktor() {
		return SKT.getSteigerungsfaktor(this.steigerungsspalte);
	}

	/**
	 * Shorthand using Lernmethode.KEINE. The target level and the hero go to the cost model, which
	 * computes the price.
	 */
	public final int getSteigerungskosten(final Held held, final int ziel) {
		return getSteigerungskosten(held, ziel, Lernmethode.KEINE);
	}

	public final int getSteigerungskosten(final Held held, final int ziel,
			final Lernmethode lernmethode) {
		return this.kosten.getSteigerungskosten(held, this, ziel, lernmethode);
	}

	/**
	 * Delegates to the level model with the hero, so it needs setup first, like getHoechststufe.
	 */
	public final int getModifikation(final Held held) {
		return this.stufen.getModifikation(held, this);
	}

	public final Talentgruppe getTalentgruppe() {
		return this.talentgruppe;
	}

	public final boolean istBasisTalent() {
		return Typ.BASIS == this.typ;
	}

	public final boolean istGabe() {
		return Typ.GABE == this.typ;
	}

	/**
	 * Runs every prerequisite in insertion order and merges each result into one new
	 * KonfliktBeschreibung. A talent without prerequisites yields an empty description, though
	 * every set-up talent has at least STANDARD.
	 */
	public final KonfliktBeschreibung pruefen(final Held held) {
		final KonfliktBeschreibung result = new KonfliktBeschreibung();
		for (final Voraussetzung voraussetzung : this.voraussetzungen) {
			result.einfuegen(voraussetzung.pruefen(held, this));
		}
		return result;
	}

	/**
	 * Asserts the cost model is still unset, so a second setup fails when assertions are enabled
	 * and silently overwrites the value otherwise.
	 */
	private void setKosten(final Kosten kosten) {
		assert null == this.kosten : String
				.format("Die Kosten von Talent %1$s sollten ein zweites mal gesetzt werden.",
						getName());
		this.kosten = kosten;
	}

	/**
	 * Rebuilds the probe on every call from the two required properties and the rest array.
	 */
	private void setProbe(final Eigenschaft probe1, final Eigenschaft probe2,
			final Eigenschaft... proben) {
		this.probe = new Eigenschaftsprobe(probe1, probe2, proben);
	}

	/**
	 * Clears first and then adds one Variante per key without checking for duplicates, unlike
	 * einfuegenSpezialisierung.
	 */
	final void setSpezialisierungen(final String... spezialisierungen) {
		this.spezialisierungen.clear();
		for (final String id : spezialisierungen) {
			this.spezialisierungen.add(new Variante(id));
		}
	}

	/**
	 * The assertion works only because the field starts at -1. Any column set before this call,
	 * including -1 itself, therefore counts as unset.
	 */
	private void setSteigerungsspalte(final int steigerungsspalte) {
		assert -1 == this.steigerungsspalte : String
				.format("Der Steigerungsfaktor von Talent %1$s sollte ein zweites mal gesetzt werden.",
						getName());
		this.steigerungsspalte = steigerungsspalte;
	}

	/**
	 * Asserts the level model is still null, matching the guards on the cost model and the column.
	 */
	private void setStufen(final Stufen stufen) {
		assert null == this.stufen : String
				.format("Das Stufen-Objekt von Talent %1$s sollte ein zweites mal gesetzt werden.",
						getName());
		this.stufen = stufen;
	}

	/**
	 * Returns the name rather than the id, so lists and messages that print a talent show its
	 * display name.
	 */
	@Override
	public String toString() {
		return getName();
	}

}
