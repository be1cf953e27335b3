/*
 * Builds the catalogue of special abilities (Sonderfertigkeiten). Each instance enters its group
 * when it is constructed, but it gets its AP costs, prerequisites and variants only when the
 * static initialisieren() runs. That method sets up the fixed constants and creates the further
 * magical abilities by name. It also generates per-talent abilities through the get...-factories,
 * which build an instance on first request and cache it by talent id. Instances are then found
 * through getSonderfertigkeit, GELAENDEKUNDEN or the factory caches, and their cost, variant and
 * check methods delegate to the Kosten, Varianten and Voraussetzung objects set up during that
 * initialisation.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.Varianten;
import de.fenrevio.dsaprogramm.basis.varianten.VariantenFrei;
import de.fenrevio.dsaprogramm.basis.varianten.VariantenTalentspezialisierung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten.Kosten;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * alle Sonderfertigkeiten
 */
public class Sonderfertigkeit extends ElementMitNameImpl {
	/**
	 * Base name shared by every Scharfschuetze instance; getScharfschuetze creates one per ranged
	 * Kampftechnik, and getName tells them apart by appending the technique's name.
	 */
	public static final String ID_SCHARFSCHUETZE = "Sonderfertigkeit.Scharfschuetze";
	/**
	 * Base name shared by every Talentspezialisierung; the instances differ only by their talent,
	 * which getName appends.
	 */
	public static final String ID_TALENTSPEZIALISIERUNG = "Sonderfertigkeit.Talentspezialisierung";
	/**
	 * Base name shared by every Waffenspezialisierung; one instance exists per Kampftechnik, told
	 * apart by the appended technique name.
	 */
	public static final String ID_WAFFENSPEZIALISIERUNG = "Sonderfertigkeit.Waffenspezialisierung";
	/**
	 * Liste der Gelaendekunden
	 */
	public static final List<Sonderfertigkeit> GELAENDEKUNDEN = new ArrayList<Sonderfertigkeit>();

    /**
     * Cache for getScharfschuetze, keyed by the technique's id rather than the ability's, so each
     * Kampftechnik gets at most one instance.
     */
    private static final Map<String, Sonderfertigkeit> SCHARFSCHUETZE_MAP = new HashMap<String, Sonderfertigkeit>();
    /**
     * Registry behind getSonderfertigkeit, keyed by the ability's own id and filled only by the
     * private initialisieren. That covers the constants, the named magical abilities and the
     * Scharfschuetze instances, but not Talent- or Waffenspezialisierungen.
     */
    private static final Map<String, Sonderfertigkeit> SONDERFERTIGKEITEN_MAP = new HashMap<String, Sonderfertigkeit>();
    /**
     * One Talentspezialisierung per talent id; these instances are never put into
     * SONDERFERTIGKEITEN_MAP, so they are reachable through getTalentspezialisierung rather than
     * by id lookup.
     */
    private static final Map<String, Sonderfertigkeit> TALENTSPEZIALISIERUNGEN = new HashMap<String, Sonderfertigkeit>();
    /**
     * One Waffenspezialisierung per technique id; like the Talentspezialisierungen, they are not
     * entered into SONDERFERTIGKEITEN_MAP.
     */
    private static final Map<String, Sonderfertigkeit> WAFFENSPEZIALISIERUNGEN = new HashMap<String, Sonderfertigkeit>();
    /**
     * The constants are built during class initialisation with name and group only. kosten stays
     * null and varianten stays KEINE until initialisieren() runs, while the constructor already
     * enters each one into its group.
     */
    public final static Sonderfertigkeit AKKLIMATISIERUNG_KAELTE = new Sonderfertigkeit(
            "Sonderfertigkeit.AkklimatisierungKaelte",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit AKKLIMATISIERUNG_HITZE = new Sonderfertigkeit(
            "Sonderfertigkeit.AkklimatisierungHitze",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit AUFMERKSAMKEIT = new Sonderfertigkeit(
            "Sonderfertigkeit.Aufmerksamkeit", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit AUSWEICHEN_I = new Sonderfertigkeit(
            "Sonderfertigkeit.AusweichenI", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit AUSWEICHEN_II = new Sonderfertigkeit(
            "Sonderfertigkeit.AusweichenII", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit AUSWEICHEN_III = new Sonderfertigkeit(
            "Sonderfertigkeit.AusweichenIII", Sonderfertigkeitgruppe.KAMPF);
    /**
     * Placeholder for user-defined abilities. initialisieren() gives it variant-dependent costs,
     * the DUMMY variants and the benutzerdefiniert flag, which makes getNameVariante return the
     * variant text alone.
     */
    public final static Sonderfertigkeit BENUTZERDEFINIERT = new Sonderfertigkeit(
            "Sonderfertigkeit.Benutzerdefiniert",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit BETAEUBUNGSSCHLAG = new Sonderfertigkeit(
            "Sonderfertigkeit.Betaeubungsschlag", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit DEFENSIVER_KAMPFSTIL = new Sonderfertigkeit(
            "Sonderfertigkeit.DefensiverKampfstil",
            Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit DSCHUNGELKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Dschungelkundig", Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit EISKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Eiskundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit FINTE = new Sonderfertigkeit(
            "Sonderfertigkeit.Finte", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit GEBIRGSKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Gebirgskundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit GROSSE_MEDITATION = new Sonderfertigkeit(
            "Sonderfertigkeit.GrosseMeditation",
            Sonderfertigkeitgruppe.MAGISCHE);
    public final static Sonderfertigkeit HAMMERFAUST = new Sonderfertigkeit(
            "Sonderfertigkeit.Hammerfaust", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit HOEHLENKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Hoehlenkundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit KAMPF_IM_WASSER = new Sonderfertigkeit(
            "Sonderfertigkeit.KampfImWasser", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit KAMPFREFLEXE = new Sonderfertigkeit(
            "Sonderfertigkeit.Kampfreflexe", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit KULTURKUNDE = new Sonderfertigkeit(
            "Sonderfertigkeit.Kulturkunde", Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit LINKHAND = new Sonderfertigkeit(
            "Sonderfertigkeit.Linkhand", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit MARASKANKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Maraskankundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit MEERESKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Meereskundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit MEISTER_DER_IMPROVISATION = new Sonderfertigkeit(
            "Sonderfertigkeit.MeisterDerImprovisation",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit MEISTERPARADE = new Sonderfertigkeit(
            "Sonderfertigkeit.Meisterparade", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit NANDUSGEFAELLIGES_WISSEN = new Sonderfertigkeit(
            "Sonderfertigkeit.NandusgefaelligesWissen",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit ORTSKENNTNIS = new Sonderfertigkeit(
            "Sonderfertigkeit.Ortskenntnis", Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit REGENERATION_I = new Sonderfertigkeit(
            "Sonderfertigkeit.RegenerationI", Sonderfertigkeitgruppe.MAGISCHE);
    public final static Sonderfertigkeit REITERKAMPF_PFERD = new Sonderfertigkeit(
            "Sonderfertigkeit.ReiterkampfPferd", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit REITERKAMPF_STREITWAGEN = new Sonderfertigkeit(
            "Sonderfertigkeit.ReiterkampfStreitwagen",
            Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit REPRAESENTATION = new Sonderfertigkeit(
            "Sonderfertigkeit.Repraesentation",
            Sonderfertigkeitgruppe.MAGISCHE);
    public final static Sonderfertigkeit RUESTUNGSGEWOEHNUNG_I = new Sonderfertigkeit(
            "Sonderfertigkeit.RuestungsgewoehnungI",
            Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit RUESTUNGSGEWOEHUNG_II = new Sonderfertigkeit(
            "Sonderfertigkeit.RuestungsgewoehnungII",
            Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit SCHILDKAMPF_I = new Sonderfertigkeit(
            "Sonderfertigkeit.SchildkampfI", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit SCHILDKAMPF_II = new Sonderfertigkeit(
            "Sonderfertigkeit.SchildkampfII", Sonderfertigkeitgruppe.KAMPF);
    /**
     * Both Schnellladen constants share one base name and differ only by their Talent, so getName
     * yields the base name followed by the name of Armbrust or Bogen.
     */
    public final static Sonderfertigkeit SCHNELLLADEN_ARMBRUST = new Sonderfertigkeit(
            "Sonderfertigkeit.Schnellladen", Talent.ARMBRUST,
            Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit SCHNELLLADEN_BOGEN = new Sonderfertigkeit(
            "Sonderfertigkeit.Schnellladen", Talent.BOGEN,
            Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit SCHNELLZIEHEN = new Sonderfertigkeit(
            "Sonderfertigkeit.Schnellziehen", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit STANDFEST = new Sonderfertigkeit(
            "Sonderfertigkeit.Standfest", Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit STEPPENKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Steppenkundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit SUMPFKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Sumpfkundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit UNAUER_SCHULE = new Sonderfertigkeit(
            "Sonderfertigkeit.UnauerSchule", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit WALDKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Waldkundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    public final static Sonderfertigkeit WUCHTSCHLAG = new Sonderfertigkeit(
            "Sonderfertigkeit.Wuchtschlag", Sonderfertigkeitgruppe.KAMPF);
    public final static Sonderfertigkeit WUESTENKUNDIG = new Sonderfertigkeit(
            "Sonderfertigkeit.Wuestenkundig",
            Sonderfertigkeitgruppe.ALLGEMEIN);
    /**
     * benutzerdefiniert
     */
    private boolean benutzerdefiniert;
    /**
     * Handelt es sich bei der Sonderfertigkeit um einen Gelaendekunde (z.B.
     * Waldkundig)
     */
    private boolean gelaendekunde = false;
    /**
     * die Gruppe
     */
    private final Sonderfertigkeitgruppe gruppe;
    /**
     * die AP-Kosten
     */
    private Kosten kosten;
    /**
     * das Talent, auf welches sich die Sonderfertigkeit bezieht
     * <p>
     * Fehlendes/leeres Talent wird mit <code>null</code> notiert.
     * </p>
     */
    private Talent talent;
    /**
     * Set to true only by getTalentspezialisierung; Waffenspezialisierungen keep false even though
     * they are built the same way from specialisations.
     */
    private boolean talentspezialisierung;
    /**
     * Starts as Varianten.KEINE in both constructors; each setVarianten overload asserts it is
     * still KEINE, so a variant set can be assigned only once.
     */
    private Varianten varianten;
    /**
     * die Voraussetzungen
     */
    private final List<Voraussetzung> voraussetzungen;

    /**
     * Komplette Liste der Gelaendekunden
     *
     * @return Komplette Liste der Gelaendekunden
     */
    public static List<Sonderfertigkeit> getGelaendekunden() {
        // Returns a copy, so callers may change the result without touching the shared list; it is
        // empty until initialisieren() has run.
        return new ArrayList<Sonderfertigkeit>(GELAENDEKUNDEN);
    }

    /**
     * die Sonderfertigkeit Scharfschuetze zu der uebergebenen Fernkampf-Technik
     *
     * @param kampftechnik
     */
    public static Sonderfertigkeit getScharfschuetze(Kampftechnik kampftechnik) {
        // Only ranged techniques are valid; a melee technique is rejected with an
        // IllegalArgumentException instead of producing an instance.
        if (kampftechnik.istNahkampfTechnik())
            throw new IllegalArgumentException(String.format(
                    "Es wurde die Nahkampf-Technik %1$s uebergeben. Die Sonderfertigkeit Scharfschuetze existiert aber nur fuer Fernkampf-Techniken.",
                    kampftechnik));
        // Builds the ability on first request and caches it by technique id, so repeated calls,
        // including the loop in initialisieren(), return the same instance. Going through
        // initialisieren gives it AP_300, SPEZIALISIERUNG plus STANDARD, and an entry in
        // SONDERFERTIGKEITEN_MAP.
        if (!SCHARFSCHUETZE_MAP.containsKey(kampftechnik.getId())) {
            final Sonderfertigkeit sonderfertigkeit = new Sonderfertigkeit(
                    ID_SCHARFSCHUETZE, kampftechnik,
                    Sonderfertigkeitgruppe.KAMPF);
            initialisieren(sonderfertigkeit, Kosten.AP_300,
                    Voraussetzung.SPEZIALISIERUNG);
            SCHARFSCHUETZE_MAP.put(kampftechnik.getId(), sonderfertigkeit);
        }
        return SCHARFSCHUETZE_MAP.get(kampftechnik.getId());
    }

    /**
     * die Sonderfertigkeit mit der angegebenen Id
     *
     * @param id Die Id der Sonderfertigkeit
     * @return Die Sonderfertigkeit mit der angegebenen Id
     * @throws IllegalArgumentException falls keine Sonderfertigkeit mit dieser Id existiert
     */
    public static Sonderfertigkeit getSonderfertigkeit(String id) {
        // An unknown id ends in an IllegalArgumentException rather than null; this also holds for
        // any Talent- or Waffenspezialisierung, since neither is ever put into this map.
        if (SONDERFERTIGKEITEN_MAP.containsKey(id))
            return SONDERFERTIGKEITEN_MAP.get(id);
        else
            throw new IllegalArgumentException(
                    "Es existiert keine Sonderfertigkeit mit Id " + id);
    }

    /**
     * Spezialisierung in einem Nicht-Kampf-Talent
     *
     * @param talent
     *            Talent, in welchem sich der Held spezialisieren will
     */
    public static Sonderfertigkeit getTalentspezialisierung(Talent talent) {
        // Uses the same lazy caching by talent id as getScharfschuetze, but the setup is done by
        // hand here instead of through initialisieren. Any talent is accepted; the filtering by
        // Talentgruppe happens only in the loop in initialisieren().
        if (!TALENTSPEZIALISIERUNGEN.containsKey(talent.getId())) {
            final Sonderfertigkeit sonderfertigkeit = new Sonderfertigkeit(
                    ID_TALENTSPEZIALISIERUNG, talent,
                    Sonderfertigkeitgruppe.TALENTSPEZIALISIERUNG);
            sonderfertigkeit.setKosten(Kosten.TALENTSPEZIALISIERUNG);
            // The variants are built from the talent's own specialisations once, when the instance
            // is first requested.
            sonderfertigkeit
                    .setVarianten(new VariantenTalentspezialisierung(talent
                            .getSpezialisierungen()));
            // SPEZIALISIERUNG goes first and STANDARD last, matching the order initialisieren
            // would produce, so pruefen reports the specialisation check before the standard one.
            sonderfertigkeit.einfuegen(Voraussetzung.SPEZIALISIERUNG);
            sonderfertigkeit.einfuegen(Voraussetzung.STANDARD);
            sonderfertigkeit.setTalentspezialisierung(true);
            TALENTSPEZIALISIERUNGEN.put(talent.getId(), sonderfertigkeit);
        }
        return TALENTSPEZIALISIERUNGEN.get(talent.getId());
    }

    /**
     * Spezialisierung in einer Waffe
     *
     * @param kampftechnik Die Kampftechnik, in welcher sich der Held spezialisieren will
     */
    public static Sonderfertigkeit getWaffenspezialisierung(
            Kampftechnik kampftechnik) {
        // Built like a Talentspezialisierung from the technique's specialisations, but in group
        // WAFFENSPEZIALISIERUNG and without the talentspezialisierung flag. It is cached by
        // technique id.
        if (!WAFFENSPEZIALISIERUNGEN.containsKey(kampftechnik.getId())) {
            final Sonderfertigkeit sonderfertigkeit = new Sonderfertigkeit(
                    ID_WAFFENSPEZIALISIERUNG, kampftechnik,
                    Sonderfertigkeitgruppe.WAFFENSPEZIALISIERUNG);
            sonderfertigkeit.setKosten(Kosten.WAFFENSPEZIALISIERUNG);
            sonderfertigkeit
                    .setVarianten(new VariantenTalentspezialisierung(
                            kampftechnik.getSpezialisierungen()));
            sonderfertigkeit.einfuegen(Voraussetzung.SPEZIALISIERUNG);
            sonderfertigkeit.einfuegen(Voraussetzung.STANDARD);
            WAFFENSPEZIALISIERUNGEN.put(kampftechnik.getId(),
                    sonderfertigkeit);
        }
        return WAFFENSPEZIALISIERUNGEN.get(kampftechnik.getId());
    }

    /**
     * traegt ein, dass es sich bei der Sonderfertigkeit um einen <em>Gelaendekunde</em> 
     * handelt
     * @param sonderfertigkeit0
     */
    private static void initialisiereGelaendekunde(
            final Sonderfertigkeit sonderfertigkeit0) {
        // Every terrain knowledge shares Kosten.GELAENDEKUNDE, and initialisieren gives it
        // STANDARD as its only prerequisite.
        initialisieren(sonderfertigkeit0, Kosten.GELAENDEKUNDE);
        sonderfertigkeit0.setGelaendekunde(true);
        // The contains check keeps the public list free of duplicates; a second marking of the
        // same ability is caught separately by the assertion in setGelaendekunde.
        if (!GELAENDEKUNDEN.contains(sonderfertigkeit0))
            GELAENDEKUNDEN.add(sonderfertigkeit0);
    }

    /**
     * Sets up the whole catalogue and has to run before any cost, variant, prerequisite or id
     * lookup is used. It is meant to run once: a second run trips the assertions in setKosten,
     * setVarianten and setGelaendekunde when assertions are enabled, and otherwise appends each
     * prerequisite list of the constants again.
     */
    public static void initialisieren() {
        initialisieren(AKKLIMATISIERUNG_HITZE, Kosten.AP_150,
                Voraussetzung.NICHT_BEGINN);
        initialisieren(AKKLIMATISIERUNG_KAELTE, Kosten.AP_150,
                Voraussetzung.NICHT_BEGINN);
        initialisieren(AUFMERKSAMKEIT, Kosten.AP_200_KAMPF,
                Voraussetzung.IN_12);
        initialisieren(AUSWEICHEN_I, Kosten.AP_300_SCHLANGEMENSCH,
                Voraussetzung.GE_10);
        initialisieren(AUSWEICHEN_II, Kosten.AP_200_SCHLANGEMENSCH,
                Voraussetzung.GE_12, Voraussetzung.AUSWEICHEN_I,
                Voraussetzung.AUFMERKSAMKEIT);
        initialisieren(AUSWEICHEN_III, Kosten.AP_200_SCHLANGEMENSCH,
                Voraussetzung.GE_15, Voraussetzung.AUSWEICHEN_II,
                Voraussetzung.KAMPFREFLEXE);
        // The private initialisieren returns its argument, so setters can follow on the same
        // instance; later lines chain setVarianten onto the call directly.
        final Sonderfertigkeit benutzerdefiniert = initialisieren(
                BENUTZERDEFINIERT, Kosten.KOSTEN_VARIANTE);
        benutzerdefiniert.setVarianten(Varianten.DUMMY);
        benutzerdefiniert.setBenutzerdefiniert(true);
        initialisieren(BETAEUBUNGSSCHLAG, Kosten.AP_200, Voraussetzung.FINTE,
                Voraussetzung.WUCHTSCHLAG);
        initialisieren(DEFENSIVER_KAMPFSTIL, Kosten.AP_100,
                Voraussetzung.GE_12, Voraussetzung.MEISTERPARADE);
        initialisiereGelaendekunde(DSCHUNGELKUNDIG);
        initialisiereGelaendekunde(EISKUNDIG);
        initialisieren(FINTE, Kosten.AP_200_KAMPF, Voraussetzung.GE_12);
        initialisiereGelaendekunde(GEBIRGSKUNDIG);
        initialisieren(HAMMERFAUST, Kosten.AP_150_KAMPF,
                Voraussetzung.RAUFEN_7);
        initialisiereGelaendekunde(HOEHLENKUNDIG);
        initialisieren(KAMPF_IM_WASSER, Kosten.AP_100, Voraussetzung.GE_12,
                Voraussetzung.KOERPERBEHERRSCHUNG_7);
        initialisieren(KAMPFREFLEXE, Kosten.AP_300_KAMPF,
                Voraussetzung.INITIATIVE_10);
        initialisieren(KULTURKUNDE, Kosten.KULTURKUNDE, Voraussetzung.IN_10,
                Voraussetzung.KL_10, Voraussetzung.KULTURKUNDE)
                .setVarianten(Varianten.KULTURKUNDE);
        initialisieren(LINKHAND, Kosten.AP_300_KAMPF, Voraussetzung.KK_10,
                Voraussetzung.GE_10, Voraussetzung.NICHT_EINARMIG);
        initialisiereGelaendekunde(MARASKANKUNDIG);
        initialisiereGelaendekunde(MEERESKUNDIG);
        initialisieren(MEISTER_DER_IMPROVISATION, Kosten.AP_200,
                Voraussetzung.FF_12, Voraussetzung.IN_12);
        initialisieren(MEISTERPARADE, Kosten.AP_200_KAMPF,
                Voraussetzung.PARADE_8);
        initialisieren(NANDUSGEFAELLIGES_WISSEN,
                Kosten.NANDUSGEFAELLIGES_WISSEN, Voraussetzung.KL_12,
                Voraussetzung.IN_12);
        // The String-varargs overload with no arguments wraps an empty array in VariantenFrei.
        // hatFreieVarianten and getVarianten then answer from that object instead of from KEINE.
        initialisieren(ORTSKENNTNIS, Kosten.ORTSKENNTNIS).setVarianten();
        initialisieren(REITERKAMPF_PFERD, Kosten.AP_200_KAMPF,
                Voraussetzung.REITEN_7);
        initialisieren(REITERKAMPF_STREITWAGEN, Kosten.AP_200_KAMPF,
                Voraussetzung.FAHRZEUGE_LENKEN_7);
        initialisieren(RUESTUNGSGEWOEHNUNG_I, Kosten.AP_150_KAMPF,
                Voraussetzung.KK_10).setVarianten(Varianten.RUESTUNGEN);
        initialisieren(RUESTUNGSGEWOEHUNG_II, Kosten.AP_300_KAMPF,
                Voraussetzung.RUESTUNGSGEWOEHNUNG_I, Voraussetzung.KK_12);
        // Creates a Scharfschuetze for every ranged technique in the combat group. The cast
        // assumes every member of Talentgruppe.KAMPF is a Kampftechnik; any other member would end
        // the initialisation with a ClassCastException.
        for (Talent t : Talentgruppe.KAMPF) {
            final Kampftechnik kt = (Kampftechnik) t;
            if (kt.istNahkampfTechnik())
                continue;
            getScharfschuetze(kt);
        }
        initialisieren(SCHILDKAMPF_I, Kosten.AP_200_KAMPF,
                Voraussetzung.LINKHAND, Voraussetzung.KK_12,
                Voraussetzung.NICHT_EINARMIG);
        initialisieren(SCHILDKAMPF_II, Kosten.AP_200,
                Voraussetzung.SCHILDKAMPF_I, Voraussetzung.KK_15,
                Voraussetzung.NICHT_EINARMIG);
        initialisieren(SCHNELLLADEN_ARMBRUST, Kosten.AP_200,
                Voraussetzung.FF_12, Voraussetzung.KK_12,
                Voraussetzung.SPEZIALISIERUNG);
        initialisieren(SCHNELLLADEN_BOGEN, Kosten.AP_200, Voraussetzung.FF_12,
                Voraussetzung.KK_12, Voraussetzung.SPEZIALISIERUNG);
        initialisieren(SCHNELLZIEHEN, Kosten.AP_200_SCHLANGEMENSCH,
                Voraussetzung.GE_12, Voraussetzung.FF_10);
        initialisieren(STANDFEST, Kosten.AP_200_MIT_BALANCE,
                Voraussetzung.GE_12);
        initialisiereGelaendekunde(STEPPENKUNDIG);
        initialisiereGelaendekunde(SUMPFKUNDIG);
        // Every talent outside the combat, language, script and ritual groups receives its
        // Talentspezialisierung up front, so later calls to getTalentspezialisierung for those
        // talents hit the cache.
        for (Talent t : Talent.getTalente()) {
            final Talentgruppe tg = t.getTalentgruppe();
            if (Talentgruppe.KAMPF.equals(tg)
                    || Talentgruppe.SPRACHEN.equals(tg)
                    || Talentgruppe.SCHRIFTEN.equals(tg)
                    || Talentgruppe.RITUALKENNTNIS.equals(tg))
                continue;
            getTalentspezialisierung(t);
        }
        initialisieren(UNAUER_SCHULE, Kosten.AP_150_KAMPF,
                Voraussetzung.RINGEN_7);
        // Every combat technique except Ringen gets a Waffenspezialisierung; unlike the
        // Scharfschuetze loop, melee techniques are included here.
        for (Talent t : Talentgruppe.KAMPF) {
            if (Talent.RINGEN == t)
                continue;
            getWaffenspezialisierung((Kampftechnik) t);
        }
        initialisiereGelaendekunde(WALDKUNDIG);
        initialisieren(WUCHTSCHLAG, Kosten.AP_200_KAMPF, Voraussetzung.KK_12);
        initialisiereGelaendekunde(WUESTENKUNDIG);

        // weitere magische Sonderfertigkeiten
        initialisieren("Sonderfertigkeit.AstraleMeditation",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_100,
                Voraussetzung.IN_12, Voraussetzung.Z);
        // Abilities without a constant are created through the String overload. Each new instance
        // joins the MAGISCHE group in its constructor, and since the returned reference is
        // discarded, it is reachable afterwards through getSonderfertigkeit and that group.
        initialisieren("Sonderfertigkeit.BindungDesStabes",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_100,
                Voraussetzung.RITUALKENNTNIS_3);
        initialisieren("Sonderfertigkeit.Erinnerungsmelodie",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_150,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren("Sonderfertigkeit.EwigeFlamme",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_75,
                Voraussetzung.RITUALKENNTNIS_5);
        initialisieren("Sonderfertigkeit.Freundschaftslied",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_50,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren("Sonderfertigkeit.Friedenslied",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_250,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren(GROSSE_MEDITATION, Kosten.AP_0, Voraussetzung.IN_12,
                Voraussetzung.KL_12, Voraussetzung.Z);
        initialisieren("Sonderfertigkeit.Kraftfokus",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_150,
                Voraussetzung.RITUALKENNTNIS_11);
        initialisieren("Sonderfertigkeit.LiedDerLieder",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_150,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren(REGENERATION_I, Kosten.AP_100, Voraussetzung.VZ,
                Voraussetzung.IN_12);
        initialisieren("Sonderfertigkeit.RegenerationII",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_100,
                Voraussetzung.Z, Voraussetzung.IN_15,
                Voraussetzung.REGENERATION_I);
        // REPRAESENTATION gets NICHT_FREI_WAEHLBAR as prerequisite and its own variant set through
        // the returned instance.
        initialisieren(REPRAESENTATION, Kosten.AP_2000,
                Voraussetzung.NICHT_FREI_WAEHLBAR).setVarianten(
                Varianten.REPRAESENTATION);
        initialisieren("Sonderfertigkeit.Salasandra",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_200,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren("Sonderfertigkeit.SeilDesAdepten",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_150,
                Voraussetzung.RITUALKENNTNIS_7);
        initialisieren("Sonderfertigkeit.Sorgenlied",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_75,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren("Sonderfertigkeit.Windgefluester",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_100,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
        initialisieren("Sonderfertigkeit.Zaubermelodie",
                Sonderfertigkeitgruppe.MAGISCHE, Kosten.AP_150,
                Voraussetzung.ZWEISTIMMIGER_GESANG);
    }

    /**
     * initialisiert die Sonderfertigkeit mit Kosten und Voraussetzungen
     * 
     * <p>
     * traegt die Sonderfertigkeit in {@link #SONDERFERTIGKEITEN_MAP} ein
     * </p>
     * 
     * @param sonderfertigkeit
     *            Sonderfertigkeit
     * @param kosten
     *            Kosten
     * @param voraussetzungen
     *            Voraussetzungen
     */
    private static Sonderfertigkeit initialisieren(
            Sonderfertigkeit sonderfertigkeit, Kosten kosten,
            Voraussetzung... voraussetzungen) {
        // kosten must still be null here, because setKosten asserts that costs are assigned only
        // once.
        sonderfertigkeit.setKosten(kosten);
        // The given prerequisites keep their order and STANDARD is appended last. For example,
        // AUSWEICHEN_II ends up with GE_12, AUSWEICHEN_I, AUFMERKSAMKEIT, STANDARD.
        for (final Voraussetzung v : voraussetzungen)
            sonderfertigkeit.einfuegen(v);
        sonderfertigkeit.einfuegen(Voraussetzung.STANDARD);
        // put replaces any earlier entry with an equal id, so getSonderfertigkeit returns
        // whichever instance with that id was registered last.
        SONDERFERTIGKEITEN_MAP.put(sonderfertigkeit.getId(), sonderfertigkeit);
        return sonderfertigkeit;
    }

    /**
     * @param sonderfertigkeitgruppe
     *            Sonderfertigkeitgruppe
     * @see #initialisieren(Sonderfertigkeit, Kosten, Voraussetzung...)
     * @param name
     *            Name
     */
    private static Sonderfertigkeit initialisieren(String name,
            Sonderfertigkeitgruppe sonderfertigkeitgruppe, final Kosten kosten,
            Voraussetzung... voraussetzungen) {
        // Creates the instance without a talent and then applies the same setup, so the new
        // ability also lands in its group and in SONDERFERTIGKEITEN_MAP.
        return initialisieren(new Sonderfertigkeit(name,
                sonderfertigkeitgruppe), kosten, voraussetzungen);
    }

    /**
     * erzeugt eine neue Sonderfertigkeit
     * 
     * @param gruppe
     *            Gruppe
     */
    private Sonderfertigkeit(String name, Sonderfertigkeitgruppe gruppe) {
        // Registers itself in its group during construction, so it is a group member before
        // initialisieren() assigns kosten. The talent stays null, and varianten starts at KEINE,
        // the state that setVarianten checks for.
        super(name);
        this.gruppe = gruppe;
        this.varianten = Varianten.KEINE;
        this.voraussetzungen = new ArrayList<Voraussetzung>();
        this.gruppe.einfuegen(this);
    }

    /**
     * erzeugt eine neue Sonderfertigkeit
     * 
     * @param gruppe
     *            Gruppe
     */
    private Sonderfertigkeit(final String name, final Talent talent,
            final Sonderfertigkeitgruppe gruppe) {
        // Same as the other constructor but with a talent, which getName appends and
        // getAbhaengigkeiten includes.
        super(name);
        this.gruppe = gruppe;
        this.talent = talent;
        this.varianten = Varianten.KEINE;
        this.voraussetzungen = new ArrayList<Voraussetzung>();
        this.gruppe.einfuegen(this);
    }

    /**
     * Appends in call order and keeps duplicates; the null check is an assertion, so it runs only
     * when assertions are enabled.
     */
    private void einfuegen(Voraussetzung v) {
        assert null != v: String.format("%1$s sollten als Voraussetzung null zugeweisen werden.", getName());
        voraussetzungen.add(v);
    }

    /**
     * die Abhaengigkeiten
     *
     * @return Abhaengigkeiten.
     */
    public final Collection<Object> getAbhaengigkeiten() {
        // Collects this ability, its talent if set, and whatever its Kosten and each Voraussetzung
        // report; the HashSet keeps a shared dependency only once. kosten must already be set,
        // otherwise the call fails with a NullPointerException.
        final Collection<Object> result = new HashSet<Object>();
        result.add(this);
        if (null != talent)
            result.add(talent);
        result.addAll(kosten.getAbhaengigkeiten());
        for (final Voraussetzung v : voraussetzungen)
            result.addAll(v.getAbhaengigkeiten());
        return result;
    }

    /**
     * Hands the ability itself to its Kosten, for costs that need neither a hero nor a value.
     */
    public int getApKosten() {
        return kosten.getApKosten(this);
    }

    /**
     * die Kosten
     * 
     * @param held
     *            Held
     * @param sonderfertigkeitWert
     *            SonderfertigkeitWert
     * @return Kosten
     */
    public final int getApKosten(final Held held,
            final SonderfertigkeitWert sonderfertigkeitWert) {
        // Delegates unchanged to Kosten; the overloads differ only in which context they pass on:
        // the hero, the value, and in one case also the learning method.
        return kosten.getApKosten(held, sonderfertigkeitWert);
    }

    /**
     * die Kosten
     * 
     * @param held
     *            Held
     * @param sonderfertigkeitWert
     *            SonderfertigkeitWert
     * @return AP
     */
    public final int getApKosten(final Held held,
            final SonderfertigkeitWert sonderfertigkeitWert,
            final Lernmethode lernmethode) {
        // Also passes the Lernmethode, so Kosten can take the way of learning into account for the
        // AP result.
        return kosten.getApKosten(held, sonderfertigkeitWert, lernmethode);
    }

    /**
     * die Kosten
     * 
     * @param sonderfertigkeitWert
     *            SonderfertigkeitWert
     * @return Kosten
     */
    public double getApKosten(final SonderfertigkeitWert sonderfertigkeitWert) {
        // Unlike the other AP overloads, this one returns a double, as the corresponding Kosten
        // method does.
        return kosten.getApKosten(sonderfertigkeitWert);
    }

    /**
     * GP costs come from Kosten as well; hatGpKosten reports whether this ability has any.
     */
    public final int getGpKosten(final SonderfertigkeitWert sonderfertigkeitWert) {
        return kosten.getGpKosten(sonderfertigkeitWert);
    }

    public final int getGpKosten(final Held held,
            final SonderfertigkeitWert sonderfertigkeitWert) {
        return kosten.getGpKosten(held, sonderfertigkeitWert);
    }

    /**
     * die Gruppe
     */
    public final Sonderfertigkeitgruppe getGruppe() {
        return this.gruppe;
    }

    @Override
    public final String getName() {
        // Appends the talent name after a space when a talent is set. For example, base name N and
        // talent name T give "N T", which tells apart the instances sharing one base name.
        final StringBuilder builder = new StringBuilder(super.getName());
        if (null != this.talent)
            builder.append(" ").append(this.talent.getName());
        return builder.toString();
    }

    /**
     * Formatstring mit %1$s fuer eine Variante
     *
     * @return Formatstring mit %1$s fuer eine Variante
     */
    public final String getNameVariante() {
        // User-defined abilities show only the variant text. Others put it in parentheses after
        // the name, so name N with variant V formats to "N (V)".
        if (istBenutzerdefiniert())
            return "%1$s";
        return getName() + " (%1$s)";
    }

    /**
     * die Variante zu einem Namen oder Objekt
     * 
     * @param o
     *            Name oder Objekt
     * @return Variante
     */
    public final Variante getVariante(final Object o) {
        // Delegates to the Varianten object, which stays KEINE unless a variant set was assigned
        // during initialisation.
        return this.varianten.getVariante(o);
    }

    /**
     * die Varianten
     * 
     * @param held
     *            Held
     * @return Varianten
     */
    public final List<Variante> getVarianten(final Held held) {
        return this.varianten.getVarianten(held);
    }

    /**
     * das Talent, auf welches sich die Sonderfertigkeit bezieht, falls vorhanden
     *
     * @return Das Talent, auf welches sich die Sonderfertigkeit bezieht, falls vorhanden, sonst <code>null</code>
     */
    public final Talent getTalent() {
        return this.talent;
    }

    public final boolean hatFreieVarianten() {
        return this.varianten.istFreieVariante();
    }

    public final boolean hatGpKosten() {
        return this.kosten.hatGpKosten();
    }

    /**
     * Same test as getTalent() != null; it is true for the Schnellladen constants and for all
     * per-talent instances.
     */
    public boolean hatTalent() {
        return null != talent;
    }

    public final boolean hatVarianten() {
        return this.varianten.hatVarianten();
    }

    /**
     * Ist es eine benutzerdefinierte Sonderfertigkeit?
     * 
     * @return benutzerdefinierte Sonderfertigkeit?
     */
    public final boolean istBenutzerdefiniert() {
        return this.benutzerdefiniert;
    }

    /**
     * True, wenn es sich um eine Gelaendekunde ({@link #GEBIRGSKUNDIG}, 
     * {@link #WALDKUNDIG}) handelt
     * 
     * @return True, wenn es sich um eine Gelaendekunde ({@link #GEBIRGSKUNDIG}, 
     * {@link #WALDKUNDIG}) handelt
     */
    public final boolean istGelaendekunde() {
        return gelaendekunde;
    }

    /**
     * Handelt es sich um eine Talentspezialisierung?
     *
     * @return Handelt es sich um eine Talentspezialisierung?
     */
    public final boolean istTalentspezialisierung() {
        return this.talentspezialisierung;
    }

    /**
     * prueft alle Voraussetzungen der Sonderfertigkeit fuer den Helden
     * @param held der Held
     * @param wert Wert der Sonderfertigkeit
     */
    public final KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        // Asks each prerequisite in list order and merges every answer into one
        // KonfliktBeschreibung. After initialisation the list always contains STANDARD, so even an
        // ability without further prerequisites gets checked.
        final KonfliktBeschreibung result = new KonfliktBeschreibung();
        for (final Voraussetzung v : voraussetzungen)
            result.einfuegen(v.pruefen(held, wert));
        return result;
    }

    /**
     * traegt ein, ob es sich um eine benutzerdefinierte Sonderfertigkeit handelt
     *
     * @param benutzerdefiniert 
     * True: Es handelt sich um eine benutzerdefinierte Sonderfertigkeit.
     */
    private void setBenutzerdefiniert(final boolean benutzerdefiniert) {
        this.benutzerdefiniert = benutzerdefiniert;
    }

    /**
     * traegt ein, dass es sich um einen <em>Gelaendekunde</em> 
     * handelt
     * 
     * @param gelaendekunde0 Wahr, falls es sich um einen <em>Gelaendekunde</em> handelt
     */
    private void setGelaendekunde(boolean gelaendekunde0) {
        // Guards against marking the same ability twice, which initialisiereGelaendekunde would do
        // on a repeated initialisation.
        assert !this.gelaendekunde : String.format(
                "Die Sonderfertigkeit %1$s sollte zum zweiten mal als Gelaendekunde gekennzeichent werden.",
                getName());
        this.gelaendekunde = gelaendekunde0;
    }

    /**
     * die Kosten
     * 
     * @param kosten0
     *            Kosten
     */
    private void setKosten(Kosten kosten0) {
        // Costs are assigned once; the assertion fires if initialisation reaches the same ability
        // a second time.
        assert null == this.kosten : String.format(
                "Die Kosten von Sonderfertigkeit %1$s sollten ein zweites mal gesetzt werden.",
                getName());
        this.kosten = kosten0;
    }

    /**
     * @param talentspezialisierung0
     *            Handelt es sich um eine Talentspezialisierung?
     */
    private void setTalentspezialisierung(final boolean talentspezialisierung0) {
        this.talentspezialisierung = talentspezialisierung0;
    }

    private void setVarianten(final Varianten varianten2) {
        // Only the initial KEINE may be replaced; the message prints the old and the new set to
        // locate a second assignment.
        assert Varianten.KEINE == this.varianten : String.format(
                "Die Varianten von %1$s sollten zum zweiten mal initialisiert werden.\n"
                        + "vorhandene Varianten: %2$s\n" + "      neue Varianten: %3$s", getName(), this.varianten,
                varianten2);
        this.varianten = varianten2;
    }

    private void setVarianten(final String... varianten2) {
        assert Varianten.KEINE == this.varianten : String.format(
                "Die Varianten von %1$s sollten zum zweiten mal initialisiert werden.\n"
                        + "vorhandene Varianten: %2$s\n" + "      neue Varianten: %3$s", getName(), this.varianten,
                Arrays.toString(varianten2));
        // The given names are wrapped in a VariantenFrei object; an empty list still replaces
        // KEINE, as happens for ORTSKENNTNIS.
        this.varianten = new VariantenFrei(varianten2);
    }

    /**
     * den Namen
     * 
     * @return Name
     */
    @Override
    public final String toString() {
        // Uses getName, so the text includes the talent name where one is set.
        return getName();
    }

}
