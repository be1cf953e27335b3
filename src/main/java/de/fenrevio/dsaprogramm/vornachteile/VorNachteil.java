/*
 * Keeps the catalogue of advantages, disadvantages and bad traits as static instances of one
 * class, and answers questions about each entry by passing them to its cost, level, variant,
 * adjuster and requirement objects. The public constants and the three static maps start out with
 * no configuration. A single call of initialisieren() gives each listed entry its type, costs,
 * levels, variants, adjusters and requirements, links weaker and stronger forms, and registers the
 * entry in the maps. Until that call the lookup and list methods find nothing, and the instance
 * methods that read kosten or stufen have nothing to read. Changes to a hero reach an entry
 * through eingefuegt, stufeGeaendert and entfernt, which pass them on to its adjusters, while
 * pruefen collects the results of all its requirements into one KonfliktBeschreibung.
 */
package de.fenrevio.dsaprogramm.vornachteile;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.Varianten;
import de.fenrevio.dsaprogramm.basis.varianten.VariantenFrei;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.anpasser.Anpasser;
import de.fenrevio.dsaprogramm.vornachteile.anpasser.AnpasserSonderfertigkeit;
import de.fenrevio.dsaprogramm.vornachteile.kosten.Kosten;
import de.fenrevio.dsaprogramm.vornachteile.stufen.Stufen;
import de.fenrevio.dsaprogramm.vornachteile.voraussetzungen.Voraussetzung;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/** Ein Vorteil, Nachteil oder eine schlechte Eigenschaft. */
public class VorNachteil extends ElementMitNameImpl {

    /** Vergleicht zwei VorNachteile auf Basis des Namens und der Id. */
    public static final Comparator<VorNachteil> NAME_COMPARATOR =
            new Comparator<VorNachteil>() {
                // Puts advantages before every other entry, then orders by name, then by id as a
                // tie-breaker, so getVorteile, getNachteile and getVorNachteile return a
                // repeatable order even though they start from HashMap values.
                @Override
                public final int compare(final VorNachteil v1,
                        final VorNachteil v2) {
                    // Only istVorteil is tested, so disadvantages and bad traits form one group
                    // and are ordered among themselves by name alone. Example: an advantage
                    // compared with a bad trait gives -1 whatever the two names are, and the
                    // reverse pair gives 1.
                    if (v1.istVorteil() && !v2.istVorteil()) {
                        return -1;
                    } else if (!v1.istVorteil() && v2.istVorteil()) {
                        return 1;
                    } else {
                        // Both entries are on the same side here; the name comparison from
                        // Util.compare decides unless it reports equality.
                        final int result = Util.compare(v1.getName(),
                                v2.getName());
                        // A non-zero name result is final; the id is only consulted for entries
                        // whose names compare equal.
                        if (0 != result) {
                            return result;
                        } else {
                            // Ids are unique keys in VOR_NACHTEILE, so two different registered
                            // entries with equal names still get a fixed order and the comparator
                            // returns 0 only for the same id.
                            return v1.getId().compareTo(v2.getId());
                        }
                    }
                }
            };

    /** Mögliche Typen, die ein VorNachteil haben kann. */
    private static enum Typ {
        /**
         * VORTEIL files an entry under VORTEILE, while NACHTEIL and SCHLECHTE_EIGENSCHAFT both go
         * to NACHTEILE; istSchlechteEigenschaft is the one check in this class that tells the last
         * two apart.
         */
        VORTEIL, NACHTEIL, SCHLECHTE_EIGENSCHAFT
    }

    /** Alle verfügbaren Nachteile. */
    private static final Map<String, VorNachteil> NACHTEILE =
            new HashMap<String, VorNachteil>();

    /** Schlüssel: Id, Wert: VorNachteil. */
    private static final Map<String, VorNachteil> VOR_NACHTEILE =
            new HashMap<String, VorNachteil>();

    /** Alle verfügbaren Vorteile. */
    private static final Map<String, VorNachteil> VORTEILE =
            new HashMap<String, VorNachteil>();

    /** VorNachteil. */
    public static final VorNachteil ADLIGE_ABSTAMMUNG =
            new VorNachteil("VorNachteil.AdligeAbstammung");
    /** VorNachteil. */
    public static final VorNachteil AKADEMISCHE_AUSBILDUNG_GELEHRTER =
            new VorNachteil("VorNachteil.AkademischeAusbildungGelehrter");
    /** VorNachteil. */
    public static final VorNachteil AKADEMISCHE_AUSBILDUNG_KRIEGER =
            new VorNachteil("VorNachteil.AkademischeAusbildungKrieger");
    /** VorNachteil. */
    public static final VorNachteil ASTRALE_REGENERATION_I =
            new VorNachteil("VorNachteil.AstraleRegenerationI");
    /** VorNachteil. */
    public static final VorNachteil ASTRALE_REGENERATION_II =
            new VorNachteil("VorNachteil.AstraleRegenerationII");
    /** VorNachteil. */
    public static final VorNachteil ASTRALE_REGENERATION_III =
            new VorNachteil("VorNachteil.AstraleRegenerationIII");
    /** VorNachteil. */
    public static final VorNachteil ASTRALMACHT =
            new VorNachteil("VorNachteil.Astralmacht");
    /** VorNachteil. */
    public static final VorNachteil AUSDAUERND =
            new VorNachteil("VorNachteil.Ausdauernd");
    /** VorNachteil. */
    public static final VorNachteil BALANCE =
            new VorNachteil("VorNachteil.Balance");
    /** VorNachteil. */
    public static final VorNachteil BEGABUNG_TALENT =
            new VorNachteil("VorNachteil.BegabungFuerTalent");
    /** VorNachteil. */
    public static final VorNachteil BEGABUNG_TALENTGRUPPE =
            new VorNachteil("VorNachteil.BegabungFuerTalentgruppe");
    /** VorNachteil. */
    public static final VorNachteil BENUTZERDEFINIERTER_VORTEIL =
            new VorNachteil("VorNachteil.BenutzerdefinierterVorteil");
    /** VorNachteil. */
    public static final VorNachteil BESONDERER_BESITZ =
            new VorNachteil("VorNachteil.BesondererBesitz");
    /** VorNachteil. */
    public static final VorNachteil DAEMMERUNGSSICHT =
            new VorNachteil("VorNachteil.Daemmerungssicht");
    /** VorNachteil. */
    public static final VorNachteil EISERN =
            new VorNachteil("VorNachteil.Eisern");
    /** VorNachteil. */
    public static final VorNachteil FLINK =
            new VorNachteil("VorNachteil.Flink");
    /** VorNachteil. */
    public static final VorNachteil GEBILDET =
            new VorNachteil("VorNachteil.Gebildet");
    /** VorNachteil. */
    public static final VorNachteil GEFAHRENINSTINKT =
            new VorNachteil("VorNachteil.Gefahreninstinkt");
    /** VorNachteil. */
    public static final VorNachteil GUT_AUSSEHEND =
            new VorNachteil("VorNachteil.GutAussehend");
    /** VorNachteil. */
    public static final VorNachteil GUTES_GEDAECHTNIS =
            new VorNachteil("VorNachteil.GutesGedaechtnis");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_BALANCE =
            new VorNachteil("VorNachteil.HerausragendeBalance");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_FF =
            new VorNachteil("VorNachteil.HerausragendeFingerfertigkeit");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_GE =
            new VorNachteil("VorNachteil.HerausragendeGewandtheit");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_IN =
            new VorNachteil("VorNachteil.HerausragendeIntuition");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_KL =
            new VorNachteil("VorNachteil.HerausragendeKlugheit");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_KO =
            new VorNachteil("VorNachteil.HerausragendeKonstitution");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_KK =
            new VorNachteil("VorNachteil.HerausragendeKoerperkraft");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDE_SICHT =
            new VorNachteil("VorNachteil.HerausragendeSicht");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDER_GERUCHSSINN =
            new VorNachteil("VorNachteil.HerausragenderGeruchssinn");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDER_MU =
            new VorNachteil("VorNachteil.HerausragenderMut");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDER_TASTSINN =
            new VorNachteil("VorNachteil.HerausragenderTastsinn");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDES_AUSSEHEN =
            new VorNachteil("VorNachteil.HerausragendesAussehen");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDES_CH =
            new VorNachteil("VorNachteil.HerausragendesCharisma");
    /** VorNachteil. */
    public static final VorNachteil HERAUSRAGENDES_GEHOER =
            new VorNachteil("VorNachteil.HerausragendesGehoer");
    /** VorNachteil. */
    public static final VorNachteil HOHE_LEBENSKRAFT =
            new VorNachteil("VorNachteil.HoheLebenskraft");
    /** VorNachteil. */
    public static final VorNachteil HOHE_MAGIERESISTENZ =
            new VorNachteil("VorNachteil.HoheMagieresistenz");
    /** VorNachteil. */
    public static final VorNachteil IMMUNITAET_GIFT =
            new VorNachteil("VorNachteil.ImmunitaetGegenGift");
    /** VorNachteil. */
    public static final VorNachteil IMMUNITAET_GIFTART =
            new VorNachteil("VorNachteil.ImmunitaetGegenGiftart");
    /** VorNachteil. */
    public static final VorNachteil IMMUNITAET_GIFTE =
            new VorNachteil("VorNachteil.ImmunitaetGegenGifte");
    /** VorNachteil. */
    public static final VorNachteil IMMUNITAET_KRANKHEIT =
            new VorNachteil("VorNachteil.ImmunitaetGegenKrankheit");
    /** VorNachteil. */
    public static final VorNachteil IMMUNITAET_KRANKHEITEN =
            new VorNachteil("VorNachteil.ImmunitaetGegenKrankheiten");
    /** VorNachteil. */
    public static final VorNachteil INNERER_KOMPASS =
            new VorNachteil("VorNachteil.InnererKompass");
    /** VorNachteil. */
    public static final VorNachteil KAMPFRAUSCH =
            new VorNachteil("VorNachteil.Kampfrausch");
    /** VorNachteil. */
    public static final VorNachteil MAGIEGESPUER =
            new VorNachteil("VorNachteil.Magiegespuer");
    /** VorNachteil. */
    public static final VorNachteil NACHTSICHT =
            new VorNachteil("VorNachteil.Nachtsicht");
    /** VorNachteil. */
    public static final VorNachteil PROPHEZEIEN =
            new VorNachteil("VorNachteil.Prophezeien");
    /** VorNachteil. */
    public static final VorNachteil RESISTENZ_GIFT =
            new VorNachteil("VorNachteil.ResistenzGegenGift");
    /** VorNachteil. */
    public static final VorNachteil RESISTENZ_GIFTART =
            new VorNachteil("VorNachteil.ResistenzGegenGiftart");
    /** VorNachteil. */
    public static final VorNachteil RESISTENZ_GIFTE =
            new VorNachteil("VorNachteil.ResistenzGegenGifte");
    /** VorNachteil. */
    public static final VorNachteil RESISTENZ_KRANKHEITEN =
            new VorNachteil("VorNachteil.ResistenzGegenKrankheiten");
    /** VorNachteil. */
    public static final VorNachteil RICHTUNGSSINN =
            new VorNachteil("VorNachteil.Richtungssinn");
    /** VorNachteil. */
    public static final VorNachteil SCHLANGENMENSCH =
            new VorNachteil("VorNachteil.Schlangenmensch");
    /** VorNachteil. */
    public static final VorNachteil SCHNELLE_HEILUNG =
            new VorNachteil("VorNachteil.SchnelleHeilung");
    /** VorNachteil. */
    public static final VorNachteil SOZIALE_ANPASSUNGSFAEHIGKEIT =
            new VorNachteil("VorNachteil.SozialeAnpassungsfaehigkeit");
    /** VorNachteil. */
    public static final VorNachteil VERBINDUNGEN =
            new VorNachteil("VorNachteil.Verbindungen");
    /** VorNachteil. */
    public static final VorNachteil VIERTELZAUBERER =
            new VorNachteil("VorNachteil.Viertelzauberer");
    /** VorNachteil. */
    public static final VorNachteil VIERTELZAUBERER_UNBEWUSST =
            new VorNachteil("VorNachteil.ViertelzaubererUnbewusst");
    /** VorNachteil. */
    public static final VorNachteil VOLLZAUBERER =
            new VorNachteil("VorNachteil.Vollzauberer");
    /** VorNachteil. */
    public static final VorNachteil WOHLKLANG =
            new VorNachteil("VorNachteil.Wohlklang");
    /** VorNachteil. */
    public static final VorNachteil ZWEISTIMMIGER_GESANG =
            new VorNachteil("VorNachteil.ZweistimmigerGesang");
    /** VorNachteil. */
    public static final VorNachteil ZWERGENNASE =
            new VorNachteil("VorNachteil.Zwergennase");

    /** VorNachteil. */
    public static final VorNachteil ASTRALER_BLOCK =
            new VorNachteil("VorNachteil.AstralerBlock");
    /** VorNachteil. */
    public static final VorNachteil BENUTZERDEFINIERTER_NACHTEIL =
            new VorNachteil("VorNachteil.BenutzerdefinierterNachteil");
    /** VorNachteil. */
    public static final VorNachteil BLUTRAUSCH =
            new VorNachteil("VorNachteil.Blutrausch");
    /** VorNachteil. */
    public static final VorNachteil EINAEUGIG =
            new VorNachteil("VorNachteil.Einaeugig");
    /** VorNachteil. */
    public static final VorNachteil EINARMIG =
            new VorNachteil("VorNachteil.Einarmig");
    /** VorNachteil. */
    public static final VorNachteil EINBEINIG =
            new VorNachteil("VorNachteil.Einbeinig");
    /** VorNachteil. */
    public static final VorNachteil EINGESCHRAENKTER_GERUCHSSINN =
            new VorNachteil("VorNachteil.EingeschraenkterGeruchssinn");
    /** VorNachteil. */
    public static final VorNachteil EINGESCHRAENKTER_TASTSINN =
            new VorNachteil("VorNachteil.EingeschraenkterTastsinn");
    /** VorNachteil. */
    public static final VorNachteil EINHAENDIG =
            new VorNachteil("VorNachteil.Einhaendig");
    /** VorNachteil. */
    public static final VorNachteil ELFISCHE_WELTSICHT =
            new VorNachteil("VorNachteil.ElfischeWeltsicht");
    /** VorNachteil. */
    public static final VorNachteil GELAEHMTER_ARM =
            new VorNachteil("VorNachteil.GelaehmterArm");
    /** VorNachteil. */
    public static final VorNachteil GLASKNOCHEN =
            new VorNachteil("VorNachteil.Glasknochen");
    /** VorNachteil. */
    public static final VorNachteil FETTLEIBIG =
            new VorNachteil("VorNachteil.Fettleibig");
    /** VorNachteil. */
    public static final VorNachteil KRANKHEITSANFAELLIG =
            new VorNachteil("VorNachteil.Krankheitsanfaellig");
    /** VorNachteil. */
    public static final VorNachteil KURZATMIG =
            new VorNachteil("VorNachteil.Kurzatmig");
    /** VorNachteil. */
    public static final VorNachteil KURZSICHTIG =
            new VorNachteil("VorNachteil.Kurzsichtig");
    /** VorNachteil. */
    public static final VorNachteil LAHM = new VorNachteil("VorNachteil.Lahm");
    /** VorNachteil. */
    public static final VorNachteil MISERABLE_FF =
            new VorNachteil("VorNachteil.MiserableFingerfertigkeit");
    /** VorNachteil. */
    public static final VorNachteil MISERABLE_GE =
            new VorNachteil("VorNachteil.MiserableGewandtheit");
    /** VorNachteil. */
    public static final VorNachteil MISERABLE_IN =
            new VorNachteil("VorNachteil.MiserableIntuition");
    /** VorNachteil. */
    public static final VorNachteil MISERABLE_KL =
            new VorNachteil("VorNachteil.MiserableKlugheit");
    /** VorNachteil. */
    public static final VorNachteil MISERABLE_KO =
            new VorNachteil("VorNachteil.MiserableKonstitution");
    /** VorNachteil. */
    public static final VorNachteil MISERABLE_KK =
            new VorNachteil("VorNachteil.MiserableKoerperkraft");
    /** VorNachteil. */
    public static final VorNachteil MISERABLER_MU =
            new VorNachteil("VorNachteil.MiserablerMut");
    /** VorNachteil. */
    public static final VorNachteil MISERABLES_CH =
            new VorNachteil("VorNachteil.MiserablesCharisma");
    /** VorNachteil. */
    public static final VorNachteil NACHTBLIND =
            new VorNachteil("VorNachteil.Nachtblind");
    /** VorNachteil. */
    public static final VorNachteil NIEDRIGE_ASTRALKRAFT =
            new VorNachteil("VorNachteil.NiedrigeAstralkraft");
    /** VorNachteil. */
    public static final VorNachteil NIEDRIGE_LEBENSKRAFT =
            new VorNachteil("VorNachteil.NiedrigeLebenskraft");
    /** VorNachteil. */
    public static final VorNachteil NIEDRIGE_MAGIERESISTENZ =
            new VorNachteil("VorNachteil.NiedrigeMagieresistenz");
    /** VorNachteil. */
    public static final VorNachteil SCHLECHTE_REGENERATION =
            new VorNachteil("VorNachteil.SchlechteRegeneration");
    /** VorNachteil. */
    public static final VorNachteil SCHWERHOERIG =
            new VorNachteil("VorNachteil.Schwerhoerig");
    /** VorNachteil. */
    public static final VorNachteil TOTENANGST =
            new VorNachteil("VorNachteil.Totenangst");
    /** VorNachteil. */
    public static final VorNachteil UNANGENEHME_STIMME =
            new VorNachteil("VorNachteil.UnangenehmeStimme");
    /** VorNachteil. */
    public static final VorNachteil UNANSEHNLICH =
            new VorNachteil("VorNachteil.Unansehnlich");
    /** VorNachteil. */
    public static final VorNachteil UNFAEHIGKEIT_TALENT =
            new VorNachteil("VorNachteil.UnfaehigkeitFuerTalent");
    /** VorNachteil. */
    public static final VorNachteil UNFAEHIGKEIT_TALENTGRUPPE =
            new VorNachteil("VorNachteil.UnfaehigkeitFuerTalentgruppe");
    /** VorNachteil. */
    public static final VorNachteil VORURTEILE_1 =
            new VorNachteil("VorNachteil.Vorurteile1");
    /** VorNachteil. */
    public static final VorNachteil VORURTEILE_2 =
            new VorNachteil("VorNachteil.Vorurteile2");
    /** VorNachteil. */
    public static final VorNachteil WIDERWAERTIGES_AUSSEHEN =
            new VorNachteil("VorNachteil.WiderwaertigesAussehen");
    /** VorNachteil. */
    public static final VorNachteil ZWERGENWUCHS =
            new VorNachteil("VorNachteil.Zwergenwuchs");

    /**
     * Fügt den übergebenen VorNachteil der Map aller verfügbaren VorNachteile
     * hinzu.
     * @param
     *            nachteil VorNachteil
     */
    private static void einfuegen(final VorNachteil nachteil) {
        // Guards against registering the same id twice, which would otherwise replace the earlier
        // entry in every map without notice; like all asserts here it only runs when assertions
        // are enabled with -ea.
        assert !VOR_NACHTEILE.containsKey(nachteil.getId()) :
                String.format("Der Vor-/Nachteil %1$s sollte ein zweites mal "
                        + "in die Map der Vor-/Nachteile eingefuegt werden.",
                        nachteil.getName());
        // Every entry is stored by id in VOR_NACHTEILE, the map that getVorNachteil searches.
        VOR_NACHTEILE.put(nachteil.getId(), nachteil);
        final Map<String, VorNachteil> map;
        // istVorteil reads typ, so the type has to be set before this call; initialisieren calls
        // setTyp first and this method last. An entry whose typ were still null would be filed
        // under NACHTEILE.
        if (nachteil.istVorteil()) {
            map = VORTEILE;
        } else {
            map = NACHTEILE;
        }
        map.put(nachteil.getId(), nachteil);
    }

    /** @return List von Nachteilen */
    public static List<VorNachteil> getNachteile() {
        // A new list is built on each call, so callers may sort or change it without touching the
        // map. It holds both disadvantages and bad traits, and it is empty before initialisieren
        // has run.
        final List<VorNachteil> result =
                new ArrayList<VorNachteil>(NACHTEILE.values());
        // HashMap values come in no defined order, so the sort is what makes the result
        // predictable.
        Collections.sort(result, NAME_COMPARATOR);
        return result;
    }

    /**
     * @param
     *            id String
     * @return VorNachteil
     */
    public static VorNachteil getVorNachteil(final String id) {
        // An unknown id, a null id or any lookup before initialisieren ends in
        // IllegalArgumentException rather than a null result. Entries created from a bare string
        // id, such as "VorNachteil.Glueck", have no constant and can be reached only through this
        // method or the list methods.
        if (VOR_NACHTEILE.containsKey(id)) {
            return VOR_NACHTEILE.get(id);
        } else {
            throw new IllegalArgumentException(
                    "Es existiert kein Vor-/Nachteil mit der Id " + id);
        }
    }

    /** @return List von VorNachteilen */
    public static List<VorNachteil> getVorNachteile() {
        // The capacity is the size of VOR_NACHTEILE, which equals the sizes of VORTEILE and
        // NACHTEILE added together as long as each id was registered once.
        final List<VorNachteil> result =
                new ArrayList<VorNachteil>(VOR_NACHTEILE.size());
        // Joining the two partial maps gives the same entries as VOR_NACHTEILE; the sort below
        // puts advantages first anyway, so the order of these two addAll calls does not change the
        // result.
        result.addAll(VORTEILE.values());
        result.addAll(NACHTEILE.values());
        Collections.sort(result, NAME_COMPARATOR);
        return result;
    }

    /** @return List von Vorteilen */
    public static List<VorNachteil> getVorteile() {
        // Fresh sorted copy holding advantages only; empty before initialisieren.
        final List<VorNachteil> result =
                new ArrayList<VorNachteil>(VORTEILE.values());
        Collections.sort(result, NAME_COMPARATOR);
        return result;
    }

    /** Initialisiert alle VorNachteile. */
    public static void initialisieren() {
        // Vorteile:
        initialisieren(ADLIGE_ABSTAMMUNG, Typ.VORTEIL, Kosten.GP_7, null,
                null, Anpasser.SO_8, Voraussetzung.SO_8);
        // Each call passes a constant or an id, the type, the costs, the levels, the variants, at
        // most one adjuster and then any number of requirements; null levels and variants become
        // the KEINE objects. Here the one adjuster is an AnpasserSonderfertigkeit built for
        // Sonderfertigkeit.NANDUSGEFAELLIGES_WISSEN.
        initialisieren(AKADEMISCHE_AUSBILDUNG_GELEHRTER, Typ.VORTEIL,
                Kosten.GP_7, null, null,
                new AnpasserSonderfertigkeit(
                        Sonderfertigkeit.NANDUSGEFAELLIGES_WISSEN));
        // initialisieren takes only one adjuster, so a second one is appended afterwards through
        // the private instance einfuegen. eingefuegt, stufeGeaendert and entfernt then call the
        // special-ability adjuster first and Anpasser.ALTER second.
        AKADEMISCHE_AUSBILDUNG_GELEHRTER.einfuegen(Anpasser.ALTER);
        // NICHT_FREI_WAEHLBAR is an ordinary requirement object; pruefen evaluates it first and
        // STANDARD after it.
        initialisieren(AKADEMISCHE_AUSBILDUNG_KRIEGER, Typ.VORTEIL,
                Kosten.GP_20, null, null, null,
                Voraussetzung.NICHT_FREI_WAEHLBAR);
        // A bare string id makes a new instance on the spot; after this call the maps are the only
        // place that holds it.
        initialisieren("VorNachteil.Altersresistenz", Typ.VORTEIL,
                Kosten.GP_3, null, null, null);
        // All constants already exist from class initialisation, so entries such as
        // ASTRALE_REGENERATION_II can be named before their own initialisieren call; only their
        // configuration is still missing. initialisieren returns the entry, which lets the link to
        // the stronger form be chained. The three regeneration levels exclude one another and
        // ASTRALER_BLOCK.
        initialisieren(ASTRALE_REGENERATION_I, Typ.VORTEIL, Kosten.GP_4, null,
                null, null,
                Voraussetzung.nichtKombinierbar(ASTRALER_BLOCK),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_II),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_III),
                Voraussetzung.ZV)
                .setStaerkereAuspraegung(ASTRALE_REGENERATION_II);
        // The setters return void, so only one link can be chained onto the returned entry; the
        // middle level gets its stronger link here and its weaker link in the separate statement
        // below.
        initialisieren(ASTRALE_REGENERATION_II, Typ.VORTEIL, Kosten.GP_8, null,
                null, null,
                Voraussetzung.nichtKombinierbar(ASTRALER_BLOCK),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_I),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_III),
                Voraussetzung.ZV)
                .setStaerkereAuspraegung(ASTRALE_REGENERATION_III);
        // Completes the chain I, II, III in both directions; getAbhaengigkeiten follows these
        // links up and down, so on any of the three levels it collects all three.
        ASTRALE_REGENERATION_II
                .setSchwaechereAuspraegung(ASTRALE_REGENERATION_I);
        // The top level gets only a weaker link; hatStaerkereAuspraegung stays false, which ends
        // the upward walk in getAbhaengigkeiten.
        initialisieren(ASTRALE_REGENERATION_III, Typ.VORTEIL, Kosten.GP_12,
                null, null, null,
                Voraussetzung.nichtKombinierbar(ASTRALER_BLOCK),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_I),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_II),
                Voraussetzung.ZV)
                .setSchwaechereAuspraegung(ASTRALE_REGENERATION_II);
        // Entries with levels get a Stufen object together with the STUFEN requirement.
        // ASTRALMACHT excludes NIEDRIGE_ASTRALKRAFT, and the call for NIEDRIGE_ASTRALKRAFT lists
        // the reverse exclusion.
        initialisieren(ASTRALMACHT, Typ.VORTEIL, Kosten.GP_1_pro_1,
                Stufen.STUFE_1_BIS_6, null, null, Voraussetzung.STUFEN,
                Voraussetzung.nichtKombinierbar(NIEDRIGE_ASTRALKRAFT),
                Voraussetzung.ZV);
        // Besides STUFEN, only STANDARD is checked for this entry.
        initialisieren(AUSDAUERND, Typ.VORTEIL, Kosten.GP_1_pro_1,
                Stufen.STUFE_1_BIS_3, null, null, Voraussetzung.STUFEN);
        // Uses its own Stufen object, Stufen.AUSRUESTUNGSVORTEIL, but the same per-level costs as
        // the plain entries above.
        initialisieren("VorNachteil.Ausruestungsvorteil", Typ.VORTEIL,
                Kosten.GP_1_pro_1, Stufen.AUSRUESTUNGSVORTEIL, null, null,
                Voraussetzung.STUFEN);
        // BALANCE and HERAUSRAGENDE_BALANCE form a two-step chain and exclude each other; one link
        // is set here and the other at the HERAUSRAGENDE_BALANCE call.
        initialisieren(BALANCE, Typ.VORTEIL, Kosten.BALANCE, null, null, null,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_BALANCE))
                .setStaerkereAuspraegung(HERAUSRAGENDE_BALANCE);
        // Varianten.BEGABUNG_TALENT supplies the choices that getVarianten and getVariante return;
        // without it the entry would get Varianten.KEINE and hatVarianten would reflect that
        // object.
        initialisieren(BEGABUNG_TALENT, Typ.VORTEIL, Kosten.BEGABUNG_TALENT,
                null, Varianten.BEGABUNG_TALENT, null,
                Voraussetzung.BEGABUNG_TALENT, Voraussetzung.TALENT);
        // Both requirements are specific to this entry and are checked in the order given, before
        // STANDARD.
        initialisieren(BEGABUNG_TALENTGRUPPE, Typ.VORTEIL,
                Kosten.BEGABUNG_TALENTGRUPPE, null, Varianten.TALENTGRUPPE,
                null, Voraussetzung.BEGABUNG_TALENTGRUPPE,
                Voraussetzung.BEGABUNG_TALENTGRUPPE_2);
        // Costs, variants and requirement are all specific objects for this entry, and it has no
        // levels.
        initialisieren(BESONDERER_BESITZ, Typ.VORTEIL, Kosten.BESONDERER_BESITZ,
                null, Varianten.BESONDERER_BESITZ, null,
                Voraussetzung.BESONDERER_BESITZ);
        // DAEMMERUNGSSICHT is the weaker form of NACHTSICHT and excludes it; both exclude
        // NACHTBLIND, and NACHTBLIND excludes both in turn.
        initialisieren(DAEMMERUNGSSICHT, Typ.VORTEIL, Kosten.GP_10, null, null,
                null, Voraussetzung.nichtKombinierbar(NACHTSICHT),
                Voraussetzung.nichtKombinierbar(NACHTBLIND))
                .setStaerkereAuspraegung(NACHTSICHT);
        // A fixed-cost entry with no levels, variants, adjuster or specific requirement; only
        // STANDARD is checked.
        initialisieren(EISERN, Typ.VORTEIL, Kosten.GP_7, null, null, null);
        initialisieren("VorNachteil.Feenfreund", Typ.VORTEIL, Kosten.GP_7,
                null, null, null);
        initialisieren(FLINK, Typ.VORTEIL, Kosten.GP_10, null, null, null);
        initialisieren(GEBILDET, Typ.VORTEIL, Kosten.GP_1_pro_1,
                Stufen.STUFE_1_BIS_5, null, null, Voraussetzung.STUFEN);
        // Has an adjuster that runs on eingefuegt, stufeGeaendert and entfernt, but no requirement
        // besides STANDARD.
        initialisieren(GEFAHRENINSTINKT, Typ.VORTEIL, Kosten.GP_12, null, null,
                Anpasser.GEFAHRENINSTINKT);
        // Costs and levels come from KOSTEN_VARIANTE and STUFEN_VARIANTE, with Varianten.DUMMY as
        // variants. setBenutzerdefiniert(true) makes getNameVariante return the bare "%1$s", so
        // the name shown is just the variant text.
        initialisieren(BENUTZERDEFINIERTER_VORTEIL, Typ.VORTEIL,
                Kosten.KOSTEN_VARIANTE, Stufen.STUFEN_VARIANTE, Varianten.DUMMY,
                null, Voraussetzung.STUFEN).setBenutzerdefiniert(true);
        initialisieren("VorNachteil.Glueck", Typ.VORTEIL, Kosten.GP_12, null,
                null, null);
        initialisieren("VorNachteil.GlueckImSpiel", Typ.VORTEIL, Kosten.GP_3,
                null, null, null);
        // The four appearance entries GUT_AUSSEHEND, HERAUSRAGENDES_AUSSEHEN, UNANSEHNLICH and
        // WIDERWAERTIGES_AUSSEHEN each exclude the other three. Their links form two separate
        // chains, one for the advantages and one for the disadvantages.
        initialisieren(GUT_AUSSEHEND, Typ.VORTEIL, Kosten.GP_5, null, null,
                null, Voraussetzung.nichtKombinierbar(WIDERWAERTIGES_AUSSEHEN),
                Voraussetzung.nichtKombinierbar(UNANSEHNLICH),
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDES_AUSSEHEN))
                .setStaerkereAuspraegung(HERAUSRAGENDES_AUSSEHEN);
        // Uses a cost object of its own, Kosten.GUTES_GEDAECHTNIS, with no levels or requirements.
        initialisieren(GUTES_GEDAECHTNIS, Typ.VORTEIL,
                Kosten.GUTES_GEDAECHTNIS, null, null, null);
        // Second half of the BALANCE link; getAbhaengigkeiten on either entry now returns both.
        initialisieren(HERAUSRAGENDE_BALANCE, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_BALANCE, null, null, null,
                Voraussetzung.nichtKombinierbar(BALANCE))
                .setSchwaechereAuspraegung(BALANCE);
        // Each HERAUSRAGENDE attribute entry shares Kosten.HERAUSRAGENDE_EIGENSCHAFT and
        // Stufen.STUFE_1_BIS_MAX, has an adjuster of its own and excludes the MISERABLE entry for
        // the same attribute. The MISERABLE calls further down list the reverse exclusion.
        initialisieren(HERAUSRAGENDE_FF, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDE_FF,
                Voraussetzung.nichtKombinierbar(MISERABLE_FF),
                Voraussetzung.STUFEN);
        initialisieren(HERAUSRAGENDE_GE, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDE_GE,
                Voraussetzung.nichtKombinierbar(MISERABLE_GE),
                Voraussetzung.STUFEN);
        initialisieren(HERAUSRAGENDE_IN, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDE_IN,
                Voraussetzung.nichtKombinierbar(MISERABLE_IN),
                Voraussetzung.STUFEN);
        initialisieren(HERAUSRAGENDE_KL, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDE_KL,
                Voraussetzung.nichtKombinierbar(MISERABLE_KL),
                Voraussetzung.STUFEN);
        // HERAUSRAGENDE_KK also excludes SCHLANGENMENSCH, and the SCHLANGENMENSCH call excludes
        // HERAUSRAGENDE_KK in turn.
        initialisieren(HERAUSRAGENDE_KK, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDE_KK,
                Voraussetzung.nichtKombinierbar(MISERABLE_KK),
                Voraussetzung.nichtKombinierbar(SCHLANGENMENSCH),
                Voraussetzung.STUFEN);
        initialisieren(HERAUSRAGENDE_KO, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDE_KO,
                Voraussetzung.nichtKombinierbar(MISERABLE_KO),
                Voraussetzung.STUFEN);
        // The sense advantages each exclude one matching disadvantage, and that disadvantage's
        // call lists this entry back, for example KURZSICHTIG against HERAUSRAGENDE_SICHT.
        initialisieren(HERAUSRAGENDE_SICHT, Typ.VORTEIL, Kosten.GP_5, null,
                null, null, Voraussetzung.nichtKombinierbar(KURZSICHTIG));
        initialisieren(HERAUSRAGENDER_GERUCHSSINN, Typ.VORTEIL, Kosten.GP_5,
                null, null, null,
                Voraussetzung.nichtKombinierbar(EINGESCHRAENKTER_GERUCHSSINN));
        initialisieren(HERAUSRAGENDER_MU, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDER_MU,
                Voraussetzung.nichtKombinierbar(MISERABLER_MU),
                Voraussetzung.STUFEN);
        initialisieren(HERAUSRAGENDER_TASTSINN, Typ.VORTEIL, Kosten.GP_5, null,
                null, null,
                Voraussetzung.nichtKombinierbar(EINGESCHRAENKTER_TASTSINN));
        // Completes the advantage half of the appearance chain with a weaker link back to
        // GUT_AUSSEHEND.
        initialisieren(HERAUSRAGENDES_AUSSEHEN, Typ.VORTEIL, Kosten.GP_12,
                null, null, null,
                Voraussetzung.nichtKombinierbar(WIDERWAERTIGES_AUSSEHEN),
                Voraussetzung.nichtKombinierbar(UNANSEHNLICH),
                Voraussetzung.nichtKombinierbar(GUT_AUSSEHEND))
                .setSchwaechereAuspraegung(GUT_AUSSEHEND);
        initialisieren(HERAUSRAGENDES_CH, Typ.VORTEIL,
                Kosten.HERAUSRAGENDE_EIGENSCHAFT, Stufen.STUFE_1_BIS_MAX, null,
                Anpasser.HERAUSRAGENDES_CH,
                Voraussetzung.nichtKombinierbar(MISERABLES_CH),
                Voraussetzung.STUFEN);
        initialisieren(HERAUSRAGENDES_GEHOER, Typ.VORTEIL, Kosten.GP_5, null,
                null, null, Voraussetzung.nichtKombinierbar(SCHWERHOERIG));
        initialisieren("VorNachteil.Hitzeresistenz", Typ.VORTEIL, Kosten.GP_5,
                null, null, null);
        // Costs two points per level, over the same level range as ASTRALMACHT; excludes
        // NIEDRIGE_LEBENSKRAFT, which excludes it back.
        initialisieren(HOHE_LEBENSKRAFT, Typ.VORTEIL, Kosten.GP_2_pro_1,
                Stufen.STUFE_1_BIS_6, null, null, Voraussetzung.STUFEN,
                Voraussetzung.nichtKombinierbar(NIEDRIGE_LEBENSKRAFT));
        initialisieren(HOHE_MAGIERESISTENZ, Typ.VORTEIL, Kosten.GP_2_pro_1,
                Stufen.STUFE_1_BIS_3, null, null, Voraussetzung.STUFEN,
                Voraussetzung.nichtKombinierbar(NIEDRIGE_MAGIERESISTENZ));
        // Single-poison immunity uses the Varianten.GIFTE choices and excludes the two broad
        // poison entries.
        initialisieren(IMMUNITAET_GIFT, Typ.VORTEIL, Kosten.IMMUNITAET_GIFT,
                null, Varianten.GIFTE, null, Voraussetzung.IMMUNITAET_GIFT,
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTE),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFTE));
        initialisieren(IMMUNITAET_GIFTART, Typ.VORTEIL, Kosten.IMMUNITAET_GIFTART,
                null, Varianten.GIFTARTEN, null,
                Voraussetzung.IMMUNITAET_GIFTART,
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTE),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFTE));
        // IMMUNITAET_GIFTE excludes all five other poison entries and links down to
        // RESISTENZ_GIFTE, whose call links back up.
        initialisieren(IMMUNITAET_GIFTE, Typ.VORTEIL, Kosten.GP_35, null, null,
                null, Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTE),
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTART),
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFT),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFTART),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFT))
                .setSchwaechereAuspraegung(RESISTENZ_GIFTE);
        // Single-disease immunity uses Varianten.KRANKHEITEN and excludes only the broad immunity.
        initialisieren(IMMUNITAET_KRANKHEIT, Typ.VORTEIL, Kosten.GP_3, null,
                Varianten.KRANKHEITEN, null,
                Voraussetzung.nichtKombinierbar(IMMUNITAET_KRANKHEITEN));
        // IMMUNITAET_KRANKHEITEN and RESISTENZ_KRANKHEITEN are linked as weaker and stronger
        // forms; KRANKHEITSANFAELLIG excludes both.
        initialisieren(IMMUNITAET_KRANKHEITEN, Typ.VORTEIL, Kosten.GP_10, null,
                null, null,
                Voraussetzung.nichtKombinierbar(RESISTENZ_KRANKHEITEN),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_KRANKHEIT))
                .setSchwaechereAuspraegung(RESISTENZ_KRANKHEITEN);
        // INNERER_KOMPASS is the stronger form of RICHTUNGSSINN; the two exclude each other and
        // are linked from both sides.
        initialisieren(INNERER_KOMPASS, Typ.VORTEIL, Kosten.GP_7, null, null,
                null, Voraussetzung.nichtKombinierbar(RICHTUNGSSINN))
                .setSchwaechereAuspraegung(RICHTUNGSSINN);
        initialisieren("VorNachteil.Kaelteresistenz", Typ.VORTEIL, Kosten.GP_5,
                null, null, null);
        initialisieren(KAMPFRAUSCH, Typ.VORTEIL, Kosten.GP_15, null, null,
                null, Voraussetzung.nichtKombinierbar(BLUTRAUSCH));
        initialisieren("VorNachteil.Koboldfreund", Typ.VORTEIL, Kosten.GP_10,
                null, null, null);
        initialisieren(MAGIEGESPUER, Typ.VORTEIL, Kosten.GP_12, null, null,
                Anpasser.MAGIEGESPUER);
        // The requirements are evaluated in the order ZV, TALENT, MEISTERHANDWERK, then STANDARD,
        // and pruefen adds their results to the description in that order.
        initialisieren("VorNachteil.Meisterhandwerk", Typ.VORTEIL,
                Kosten.MEISTERHANDWERK, null, Varianten.MEISTERHANDWERK, null,
                Voraussetzung.ZV, Voraussetzung.TALENT,
                Voraussetzung.MEISTERHANDWERK);
        // Completes the vision link with a weaker link to DAEMMERUNGSSICHT and adds the NACHTSICHT
        // requirement to the two exclusions.
        initialisieren(NACHTSICHT, Typ.VORTEIL, Kosten.GP_20, null, null, null,
                Voraussetzung.nichtKombinierbar(DAEMMERUNGSSICHT),
                Voraussetzung.nichtKombinierbar(NACHTBLIND),
                    Voraussetzung.NACHTSICHT)
                .setSchwaechereAuspraegung(DAEMMERUNGSSICHT);
        initialisieren(PROPHEZEIEN, Typ.VORTEIL, Kosten.GP_12, null, null,
                Anpasser.PROPHEZEIEN);
        initialisieren(RESISTENZ_GIFT, Typ.VORTEIL, Kosten.GP_3, null,
                Varianten.GIFTE, null, Voraussetzung.RESISTENZ_GIFT,
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTE),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFTE));
        initialisieren(RESISTENZ_GIFTART, Typ.VORTEIL, Kosten.GP_7, null,
                Varianten.GIFTARTEN, null, Voraussetzung.RESISTENZ_GIFTART,
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTE),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFTE));
        // RESISTENZ_GIFTE is the weaker form of IMMUNITAET_GIFTE and excludes the single-poison
        // resistances as well.
        initialisieren(RESISTENZ_GIFTE, Typ.VORTEIL, Kosten.GP_25, null, null,
                null, Voraussetzung.nichtKombinierbar(RESISTENZ_GIFTART),
                Voraussetzung.nichtKombinierbar(RESISTENZ_GIFT),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_GIFTE))
                .setStaerkereAuspraegung(IMMUNITAET_GIFTE);
        initialisieren(RESISTENZ_KRANKHEITEN, Typ.VORTEIL, Kosten.GP_7, null,
                null, null, Voraussetzung.nichtKombinierbar(IMMUNITAET_KRANKHEIT),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_KRANKHEITEN))
                .setStaerkereAuspraegung(IMMUNITAET_KRANKHEITEN);
        initialisieren(RICHTUNGSSINN, Typ.VORTEIL, Kosten.GP_3, null, null,
                null, Voraussetzung.nichtKombinierbar(INNERER_KOMPASS))
                .setStaerkereAuspraegung(INNERER_KOMPASS);
        // The GE_14 adjuster and the GE_14 requirement are separate objects: the adjuster is
        // notified of changes and the requirement is checked by pruefen.
        initialisieren(SCHLANGENMENSCH, Typ.VORTEIL, Kosten.GP_25, null, null,
                Anpasser.GE_14,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_KK),
                Voraussetzung.GE_14);
        initialisieren(SCHNELLE_HEILUNG, Typ.VORTEIL, Kosten.GP_10, null, null,
                null, Voraussetzung.nichtKombinierbar(SCHLECHTE_REGENERATION));
        // The V requirement is the only specific check for this entry.
        initialisieren("VorNachteil.Schutzgeist", Typ.VORTEIL, Kosten.GP_3,
                null, null, null, Voraussetzung.V);
        // This entry has no constant, so other entries cannot name it in nichtKombinierbar; the
        // exclusion of VOLLZAUBERER and VIERTELZAUBERER is listed on this side only.
        initialisieren("VorNachteil.SchwerZuVerzaubern", Typ.VORTEIL,
                Kosten.GP_7, null, null, null,
                Voraussetzung.nichtKombinierbar(VOLLZAUBERER),
                Voraussetzung.nichtKombinierbar(VIERTELZAUBERER));
        initialisieren(SOZIALE_ANPASSUNGSFAEHIGKEIT, Typ.VORTEIL, Kosten.GP_7,
                null, null, null);
        // Combines a fixed one-point cost with a variant list, an adjuster and two requirements.
        initialisieren("VorNachteil.UebernatuerlicheBegabung", Typ.VORTEIL,
                Kosten.GP_1, null, Varianten.UEBERNATUERLICHE_BEGABUNG,
                Anpasser.UEBERNATUERLICHE_BEGABUNG,
                Voraussetzung.UEBERNATUERLICHE_BEGABUNG, Voraussetzung.V);
        // Each new VariantenFrei() is a separate instance, so entries using free variants do not
        // share a variants object. VERBINDUNGEN also has its own cost and level objects.
        initialisieren(VERBINDUNGEN, Typ.VORTEIL, Kosten.VERBINDUNGEN,
                Stufen.VERBINDUNGEN, new VariantenFrei(), null,
                Voraussetzung.STUFEN);
        initialisieren(WOHLKLANG, Typ.VORTEIL, Kosten.GP_10, null, null, null,
                Voraussetzung.nichtKombinierbar(UNANGENEHME_STIMME));
        initialisieren("VorNachteil.ZaeherHund", Typ.VORTEIL, Kosten.GP_10,
                null, null, null);
        initialisieren("VorNachteil.Zeitgefuehl", Typ.VORTEIL, Kosten.GP_3, null,
                null, null);
        initialisieren(ZWEISTIMMIGER_GESANG, Typ.VORTEIL, Kosten.GP_10, null,
                null, null, Voraussetzung.NICHT_FREI_WAEHLBAR);
        initialisieren(ZWERGENNASE, Typ.VORTEIL, Kosten.GP_12, null, null,
                Anpasser.ZWERGENNASE);
        // VIERTELZAUBERER and VIERTELZAUBERER_UNBEWUSST exclude each other, and both exclude
        // VOLLZAUBERER and AKADEMISCHE_AUSBILDUNG_KRIEGER; VOLLZAUBERER itself lists only
        // NICHT_FREI_WAEHLBAR.
        initialisieren(VIERTELZAUBERER, Typ.VORTEIL, Kosten.GP_5, null, null,
                null, Voraussetzung.nichtKombinierbar(AKADEMISCHE_AUSBILDUNG_KRIEGER),
                Voraussetzung.nichtKombinierbar(VOLLZAUBERER),
                Voraussetzung.nichtKombinierbar(VIERTELZAUBERER_UNBEWUSST),
                Voraussetzung.NICHT_KAEMPFER);
        initialisieren(VIERTELZAUBERER_UNBEWUSST, Typ.VORTEIL, Kosten.GP_3, null,
                null, null, Voraussetzung.nichtKombinierbar(AKADEMISCHE_AUSBILDUNG_KRIEGER),
                Voraussetzung.nichtKombinierbar(VOLLZAUBERER),
                Voraussetzung.nichtKombinierbar(VIERTELZAUBERER),
                Voraussetzung.NICHT_KAEMPFER);
        initialisieren(VOLLZAUBERER, Typ.VORTEIL, Kosten.GP_20, null, null, null,
                Voraussetzung.NICHT_FREI_WAEHLBAR);

        // Nachteile und schlechte Eigenschaften:
        initialisieren("VorNachteil.Aberglaube", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        // Combines a specific cost object, an adjuster and a specific requirement.
        initialisieren("VorNachteil.Albino", Typ.NACHTEIL, Kosten.ALBINO, null,
                null, Anpasser.ALBINO, Voraussetzung.ALBINO);
        // AngstVor1 and AngstVor2 have levels and free variants but pass no requirement, so
        // pruefen checks only STANDARD for them.
        initialisieren("VorNachteil.AngstVor1", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12,
                new VariantenFrei(), null);
        initialisieren("VorNachteil.AngstVor2", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_3_PRO_2_SE, Stufen.STUFE_6_BIS_12,
                new VariantenFrei(), null);
        // Requirements run ARKANOPHOBIE, NICHT_ELFEN, STUFEN, then STANDARD.
        initialisieren("VorNachteil.Arkanophobie", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_3_PRO_2_SE, Stufen.STUFE_6_BIS_12,
                null, null, Voraussetzung.ARKANOPHOBIE, Voraussetzung.NICHT_ELFEN,
                    Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Arroganz", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        // Mirrors the exclusions listed at the three regeneration levels.
        initialisieren(ASTRALER_BLOCK, Typ.NACHTEIL, Kosten.ASTRALER_BLOCK,
                null, null, null,
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_I),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_II),
                Voraussetzung.nichtKombinierbar(ASTRALE_REGENERATION_III),
                Voraussetzung.ZV);
        initialisieren("VorNachteil.Autoritaetsglaeubig",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_1_PRO_2_SE,
                Stufen.STUFE_6_BIS_12, null, null, Voraussetzung.STUFEN);
        // BLUTRAUSCH and KAMPFRAUSCH exclude each other from both sides.
        initialisieren(BLUTRAUSCH, Typ.NACHTEIL, Kosten.MINUS_15, null, null,
                null, Voraussetzung.nichtKombinierbar(KAMPFRAUSCH));
        initialisieren("VorNachteil.Dunkelangst", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_2_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren(EINAEUGIG, Typ.NACHTEIL, Kosten.MINUS_5, null, null,
                null);
        // EINARMIG excludes the other two arm disadvantages and adds five requirements whose names
        // start with NICHT_; GELAEHMTER_ARM carries the same five.
        initialisieren(EINARMIG, Typ.NACHTEIL, Kosten.MINUS_15, null, null,
                null, Voraussetzung.nichtKombinierbar(GELAEHMTER_ARM),
                Voraussetzung.nichtKombinierbar(EINHAENDIG),
                Voraussetzung.NICHT_LINKHAND,
                Voraussetzung.NICHT_SCHILDKAMPF_I,
                Voraussetzung.NICHT_SCHILDKAMPF_II,
                Voraussetzung.NICHT_ZWEIHAND_HIEBWAFFEN,
                Voraussetzung.NICHT_ZWEIHANDSCHWERTER
                );
        initialisieren(EINBEINIG, Typ.NACHTEIL, Kosten.MINUS_25, null, null,
                null);
        initialisieren(EINGESCHRAENKTER_GERUCHSSINN, Typ.NACHTEIL,
                Kosten.MINUS_5, null, null, null,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDER_GERUCHSSINN));
        initialisieren(EINGESCHRAENKTER_TASTSINN, Typ.NACHTEIL, Kosten.MINUS_5,
                null, null, null,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDER_TASTSINN));
        // EINHAENDIG excludes EINARMIG and GELAEHMTER_ARM but, unlike them, has none of the NICHT_
        // requirements.
        initialisieren(EINHAENDIG, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                null, Voraussetzung.nichtKombinierbar(EINARMIG),
                Voraussetzung.nichtKombinierbar(GELAEHMTER_ARM));
        initialisieren("VorNachteil.Eitelkeit", Typ.NACHTEIL,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren(ELFISCHE_WELTSICHT, Typ.NACHTEIL, Kosten.MINUS_30, null,
                null, null, Voraussetzung.NICHT_FREI_WAEHLBAR);
        initialisieren("VorNachteil.Farbenblind", Typ.NACHTEIL, Kosten.MINUS_5,
                null, null, null);
        initialisieren(FETTLEIBIG, Typ.NACHTEIL, Kosten.MINUS_15, null, null,
                Anpasser.FETTLEIBIG);
        initialisieren("VorNachteil.Geiz", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_2_SE, Stufen.STUFE_6_BIS_12, null, null,
                Voraussetzung.STUFEN);
        // Disadvantage counterpart of BENUTZERDEFINIERTER_VORTEIL, with the same cost, level and
        // variant objects and the same flag.
        initialisieren(BENUTZERDEFINIERTER_NACHTEIL, Typ.NACHTEIL,
                Kosten.KOSTEN_VARIANTE, Stufen.STUFEN_VARIANTE, Varianten.DUMMY,
                null, Voraussetzung.STUFEN).setBenutzerdefiniert(true);
        initialisieren("VorNachteil.Gerechtigkeitswahn",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_1_PRO_2_SE,
                Stufen.STUFE_6_BIS_12, null, null, Voraussetzung.STUFEN);
        // GesuchtI to GesuchtIII are three separate string-id entries with rising costs; they are
        // not linked as weaker and stronger forms and do not exclude each other.
        initialisieren("VorNachteil.GesuchtI", Typ.NACHTEIL, Kosten.MINUS_5,
                null, null, null);
        initialisieren("VorNachteil.GesuchtII", Typ.NACHTEIL, Kosten.MINUS_10,
                null, null, null);
        initialisieren("VorNachteil.GesuchtIII", Typ.NACHTEIL, Kosten.MINUS_15,
                null, null, null);
        initialisieren(GELAEHMTER_ARM, Typ.NACHTEIL, Kosten.MINUS_7, null, null,
                null, Voraussetzung.nichtKombinierbar(EINARMIG),
                Voraussetzung.nichtKombinierbar(EINHAENDIG),
                Voraussetzung.NICHT_LINKHAND,
                Voraussetzung.NICHT_SCHILDKAMPF_I,
                Voraussetzung.NICHT_SCHILDKAMPF_II,
                Voraussetzung.NICHT_ZWEIHAND_HIEBWAFFEN,
                Voraussetzung.NICHT_ZWEIHANDSCHWERTER
                );
        initialisieren(GLASKNOCHEN, Typ.NACHTEIL, Kosten.MINUS_7, null, null,
                null);
        initialisieren("VorNachteil.Goldgier", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Hoehenangst", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_3_PRO_2_SE, Stufen.STUFE_6_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Jaehzorn", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_3_PRO_2_SE, Stufen.STUFE_6_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.KrankhafteReinlichkeit",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_1_PRO_1_SE,
                Stufen.STUFE_5_BIS_12, null, null, Voraussetzung.STUFEN);
        // Excludes both broad disease advantages, but not IMMUNITAET_KRANKHEIT.
        initialisieren(KRANKHEITSANFAELLIG, Typ.NACHTEIL, Kosten.MINUS_7, null,
                null, null,
                Voraussetzung.nichtKombinierbar(RESISTENZ_KRANKHEITEN),
                Voraussetzung.nichtKombinierbar(IMMUNITAET_KRANKHEITEN));
        initialisieren(KURZATMIG, Typ.NACHTEIL, Kosten.MINUS_1_PRO_1_SE,
                Stufen.STUFE_1_BIS_3, null, null, Voraussetzung.STUFEN);
        initialisieren(KURZSICHTIG, Typ.NACHTEIL, Kosten.MINUS_5, null, null,
                null, Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_SICHT));
        initialisieren(LAHM, Typ.NACHTEIL, Kosten.MINUS_15, null, null, null);
        initialisieren("VorNachteil.Lichtempfindlich", Typ.NACHTEIL,
                Kosten.MINUS_15, null, null, null);
        initialisieren("VorNachteil.Lichtscheu", Typ.NACHTEIL, Kosten.MINUS_10,
                null, null, null);
        initialisieren("VorNachteil.Meeresangst", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        // Each MISERABLE attribute entry has a fixed cost, an adjuster and the exclusion of its
        // HERAUSRAGENDE counterpart, with no levels.
        initialisieren(MISERABLE_FF, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                Anpasser.MISERABLE_FF,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_FF));
        initialisieren(MISERABLE_GE, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                Anpasser.MISERABLE_GE,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_GE));
        initialisieren(MISERABLE_IN, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                Anpasser.MISERABLE_IN,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_IN));
        initialisieren(MISERABLE_KL, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                Anpasser.MISERABLE_KL,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_KL));
        initialisieren(MISERABLE_KO, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                Anpasser.MISERABLE_KO,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_KO));
        initialisieren(MISERABLE_KK, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                Anpasser.MISERABLE_KK,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDE_KK));
        initialisieren(MISERABLER_MU, Typ.NACHTEIL, Kosten.MINUS_10, null,
                null, Anpasser.MISERABLER_MU,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDER_MU));
        initialisieren(MISERABLES_CH, Typ.NACHTEIL, Kosten.MINUS_10, null,
                null, Anpasser.MISERABLES_CH,
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDES_CH));
        initialisieren(NACHTBLIND, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                null, Voraussetzung.nichtKombinierbar(DAEMMERUNGSSICHT),
                Voraussetzung.nichtKombinierbar(NACHTSICHT));
        initialisieren("VorNachteil.Nahrungsrestriktion", Typ.NACHTEIL,
                Kosten.MINUS_5, null, null, null);
        initialisieren("VorNachteil.Neid", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_2_SE, Stufen.STUFE_6_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Neugier", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        // Reverse side of the ASTRALMACHT exclusion; the ZV requirement is shared with
        // ASTRALMACHT.
        initialisieren(NIEDRIGE_ASTRALKRAFT, Typ.NACHTEIL, Kosten.MINUS_1_PRO_1,
                Stufen.STUFE_1_BIS_6, null, null, Voraussetzung.STUFEN,
                Voraussetzung.nichtKombinierbar(ASTRALMACHT),
                Voraussetzung.ZV);
        initialisieren(NIEDRIGE_LEBENSKRAFT, Typ.NACHTEIL, Kosten.MINUS_2_PRO_1,
                Stufen.STUFE_1_BIS_6, null, null, Voraussetzung.STUFEN,
                Voraussetzung.nichtKombinierbar(HOHE_LEBENSKRAFT));
        // The requirements here run exclusion, NIEDRIGE_MAGIERESISTENZ and STUFEN, so pruefen
        // reports the level check after the others.
        initialisieren(NIEDRIGE_MAGIERESISTENZ, Typ.NACHTEIL,
                Kosten.MINUS_2_PRO_1, Stufen.STUFE_1_BIS_3, null, null,
                Voraussetzung.nichtKombinierbar(HOHE_MAGIERESISTENZ),
                Voraussetzung.NIEDRIGE_MAGIERESISTENZ,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Platzangst", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_3_PRO_2_SE, Stufen.STUFE_6_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Prinzipientreue", Typ.NACHTEIL,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_3_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Rachsucht", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12, null, null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Raumangst", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_3_PRO_2_SE, Stufen.STUFE_6_BIS_12, null, null,
                Voraussetzung.STUFEN);
        // Four generic bad-trait entries with free variants, differing only in their cost and
        // level objects.
        initialisieren("VorNachteil.SchlechteEigenschaft1",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_1_PRO_2_SE,
                Stufen.STUFE_6_BIS_12, new VariantenFrei(), null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.SchlechteEigenschaft2",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_1_PRO_1_SE,
                Stufen.STUFE_5_BIS_12, new VariantenFrei(), null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.SchlechteEigenschaft3",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_3_PRO_2_SE,
                Stufen.STUFE_6_BIS_12, new VariantenFrei(), null,
                Voraussetzung.STUFEN);
        initialisieren("VorNachteil.SchlechteEigenschaft4",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_2_PRO_1_SE,
                Stufen.STUFE_5_BIS_12, new VariantenFrei(), null,
                Voraussetzung.STUFEN);
        initialisieren(SCHLECHTE_REGENERATION, Typ.NACHTEIL, Kosten.MINUS_10,
                null, null, null,
                Voraussetzung.nichtKombinierbar(SCHNELLE_HEILUNG));
        initialisieren(SCHWERHOERIG, Typ.NACHTEIL, Kosten.MINUS_5, null, null,
                null, Voraussetzung.nichtKombinierbar(HERAUSRAGENDES_GEHOER));
        // Adds NUR_HALBELFEN after the level requirement.
        initialisieren("VorNachteil.SensiblerGeruchssinn",
                Typ.SCHLECHTE_EIGENSCHAFT, Kosten.MINUS_3_PRO_2_SE,
                Stufen.STUFE_6_BIS_12, null, null, Voraussetzung.STUFEN,
                Voraussetzung.NUR_HALBELFEN);
        initialisieren("VorNachteil.Speisegebote", Typ.NACHTEIL, Kosten.MINUS_5,
                null, null, null);
        // The only specific requirement is Voraussetzung.Z.
        initialisieren("VorNachteil.Spruchhemmung", Typ.NACHTEIL,
                Kosten.MINUS_10, null, null, null, Voraussetzung.Z);
        initialisieren("VorNachteil.Tollpatsch", Typ.NACHTEIL, Kosten.MINUS_10,
                null, null, null);
        // A constant bad trait that adds NICHT_ANATOMIE after STUFEN.
        initialisieren(TOTENANGST, Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12,
                null, null, Voraussetzung.STUFEN, Voraussetzung.NICHT_ANATOMIE);
        initialisieren(UNANGENEHME_STIMME, Typ.NACHTEIL, Kosten.MINUS_5, null,
                null, null, Voraussetzung.nichtKombinierbar(WOHLKLANG));
        // UNANSEHNLICH is the weaker form of WIDERWAERTIGES_AUSSEHEN; the last call of this method
        // sets the matching weaker link.
        initialisieren(UNANSEHNLICH, Typ.NACHTEIL, Kosten.MINUS_10, null, null,
                null, Voraussetzung.nichtKombinierbar(WIDERWAERTIGES_AUSSEHEN),
                Voraussetzung.nichtKombinierbar(GUT_AUSSEHEND),
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDES_AUSSEHEN))
                .setStaerkereAuspraegung(WIDERWAERTIGES_AUSSEHEN);
        // Varianten.BASIS_TALENTE is the choice list here, while UNFAEHIGKEIT_TALENTGRUPPE below
        // uses Varianten.TALENTGRUPPE like BEGABUNG_TALENTGRUPPE.
        initialisieren(UNFAEHIGKEIT_TALENT, Typ.NACHTEIL,
                Kosten.UNFAEHIGKEIT_TALENT, null, Varianten.BASIS_TALENTE,
                null, Voraussetzung.NICHT_FREI_WAEHLBAR);
        initialisieren(UNFAEHIGKEIT_TALENTGRUPPE, Typ.NACHTEIL,
                Kosten.UNFAEHIGKEIT_TALENTGRUPPE, null, Varianten.TALENTGRUPPE,
                null, Voraussetzung.UNFAEHIGKEIT_TALENTGRUPPE);
        // Fixed cost with free variants and no levels or specific requirements.
        initialisieren("VorNachteil.Verpflichtungen", Typ.NACHTEIL,
                Kosten.MINUS_12, null, new VariantenFrei(), null);
        initialisieren(VORURTEILE_1, Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_2_SE, Stufen.STUFE_6_BIS_12,
                new VariantenFrei(), null, Voraussetzung.STUFEN);
        initialisieren(VORURTEILE_2, Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12,
                new VariantenFrei(), null, Voraussetzung.STUFEN);
        initialisieren("VorNachteil.Weltfremd", Typ.SCHLECHTE_EIGENSCHAFT,
                Kosten.MINUS_1_PRO_1_SE, Stufen.STUFE_5_BIS_12,
                new VariantenFrei(), null, Voraussetzung.STUFEN);
        // Completes the disadvantage half of the appearance chain with a weaker link back to
        // UNANSEHNLICH.
        initialisieren(WIDERWAERTIGES_AUSSEHEN, Typ.NACHTEIL, Kosten.MINUS_15,
                null, null, null,
                Voraussetzung.nichtKombinierbar(UNANSEHNLICH),
                Voraussetzung.nichtKombinierbar(GUT_AUSSEHEND),
                Voraussetzung.nichtKombinierbar(HERAUSRAGENDES_AUSSEHEN))
                .setSchwaechereAuspraegung(UNANSEHNLICH);
        // Last registration; from here on the maps hold every entry configured in this method.
        initialisieren(ZWERGENWUCHS, Typ.NACHTEIL, Kosten.MINUS_7, null, null,
                null, Voraussetzung.NICHT_FREI_WAEHLBAR);
    }

    /**
     * Initialisiert den VorNachteil mit der Id, dem Typ, den Kosten, den Stufen, den
     * Varianten, dem Anpasser und den Voraussetzungen und ergaenzt ihn um das
     * Standard-Voraussetzungs-Objekt.
     * @param
     *            id String
     * @param
     *            typ Typ
     * @param
     *            kosten Kosten
     * @param
     *            stufen Stufen
     * @param
     *            varianten Varianten
     * @param
     *            anpasser Anpasser
     * @param
     *            voraussetzungs Voraussetzung[]
     * @return VorNachteil
     */
    private static VorNachteil initialisieren(final String id, final Typ typ,
            final Kosten kosten, final Stufen stufen, final Varianten varianten,
            final Anpasser anpasser,
            final Voraussetzung... voraussetzungs) {
        // Wraps the string id in a new instance and hands everything to the main overload; the id
        // also becomes the base of the prefix key set in the constructor.
        return initialisieren(new VorNachteil(id), typ, kosten, stufen, varianten,
                anpasser, voraussetzungs);
    }

    /**
     * Initialisiert den VorNachteil mit dem Typ, den Kosten, den Stufen, den Varianten,
     * dem Anpasser und den Voraussetzungen und ergaenzt ihn um das
     * Standard-Voraussetzungs-Objekt.
     * @param
     *            nachteil VorNachteil
     * @param
     *            typ Typ
     * @param
     *            kosten Kosten
     * @param
     *            stufen Stufen
     * @param
     *            varianten Varianten
     * @param
     *            anpasser Anpasser
     * @param
     *            voraussetzungs Voraussetzung[]
     * @return VorNachteil
     */
    private static VorNachteil initialisieren(final VorNachteil nachteil,
            final Typ typ, final Kosten kosten, final Stufen stufen,
            final Varianten varianten, final Anpasser anpasser,
            final Voraussetzung... voraussetzungs) {
        // Type comes first because the registration at the end reads it through istVorteil.
        nachteil.setTyp(typ);
        // Costs have no default: the caller must pass a non-null Kosten, as setKosten asserts,
        // since the cost queries and getAbhaengigkeiten call kosten without a check.
        nachteil.setKosten(kosten);
        // Null levels become Stufen.KEINE, so the level methods can always delegate without a null
        // check; variants below follow the same rule with Varianten.KEINE.
        if (null == stufen) {
            nachteil.setStufen(Stufen.KEINE);
        } else {
            nachteil.setStufen(stufen);
        }
        if (null == varianten) {
            nachteil.setVarianten(Varianten.KEINE);
        } else {
            nachteil.setVarianten(varianten);
        }
        // The adjuster is optional; an entry without one keeps an empty list, and eingefuegt,
        // entfernt and stufeGeaendert then do nothing.
        if (null != anpasser) {
            nachteil.einfuegen(anpasser);
        }
        // Requirements are kept in the order given, and pruefen later evaluates them in this
        // order.
        for (final Voraussetzung v : voraussetzungs) {
            nachteil.einfuegen(v);
        }
        // STANDARD is appended last to each entry set up here, after its specific requirements.
        nachteil.einfuegen(Voraussetzung.STANDARD);
        // Registration comes after all properties are set, so nothing in the maps lacks a type.
        einfuegen(nachteil);
        return nachteil;
    }

    /** Schlüssel für Lokalisierung, das Präfix angibt. */
    private final String lokalisierungsschluesselPraefix;

    /** Zusätzlich ergänzte Abhängigkeiten. */
    private final Collection<Object> abhaengigkeiten;

    /** Die Anpasser, die den Effekt des Vor-/Nachteils verrechnen. */
    private final List<Anpasser> anpasser;

    /** Wird auf true gesetzt genau dann, wenn der VorNachteil benutzerdefiniert ist. */
    private boolean benutzerdefiniert;

    /** Kosten für den VorNachteil, seine Steigerung und Senkung. */
    private Kosten kosten;

    /** Die schwächere Ausprägung des VorNachteils. */
    private VorNachteil schwaechereAuspraegung;

    /** Die stärkere Ausprägung des VorNachteils. */
    private VorNachteil staerkereAuspraegung;

    /** Stufen, die mit dem VorNachteil ausgewählt werden können. */
    private Stufen stufen;

    /** Typ des VorNachteils. */
    private Typ typ;

    /** Varianten, die mit dem VorNachteil ausgewählt werden können. */
    private Varianten varianten;

    /** Die Voraussetzungen für den VorNachteil. */
    private final List<Voraussetzung> voraussetzungen;

    /**
     * Erstellt einen neuen VorNachteil mit der Id.
     * @param
     *            id String
     */
    private VorNachteil(final String id) {
        // Passes the id to the base class; getId, getName and getLokalisierungsschluesselName used
        // in this class come from there.
        super(id);
        // The prefix key is the id plus ".Praefix", so "VorNachteil.Astralmacht" gives
        // "VorNachteil.Astralmacht.Praefix". getPraefix, getNameVariante and
        // getL10nschluesselPraefix fall back to the name when I18n has no text for this key.
        lokalisierungsschluesselPraefix = id + ".Praefix";
        // A HashSet, so adding the same dependency twice stores it once.
        abhaengigkeiten = new HashSet<Object>();
        // Starts with room for one adjuster; the list grows when a second one is added, as for
        // AKADEMISCHE_AUSBILDUNG_GELEHRTER.
        anpasser = new ArrayList<Anpasser>(1);
        benutzerdefiniert = false;
        // Filled by initialisieren; before that pruefen runs no requirement and returns an empty
        // description.
        voraussetzungen = new ArrayList<Voraussetzung>();
    }

    /**
     * Fügt den übergebenen Anpasser hinzu.
     * @param
     *            anpasser Anpasser
     */
    private void einfuegen(final Anpasser anpasser) {
        // Appends with no duplicate check, so an adjuster added twice would be notified twice.
        this.anpasser.add(anpasser);
    }

    /**
     * Fügt die übergebenen Voraussetzungen hinzu.
     * @param
     *            voraussetzung Voraussetzung
     */
    private void einfuegen(final Voraussetzung voraussetzung) {
        // Appends with no duplicate check as well; order of insertion is the order pruefen uses.
        voraussetzungen.add(voraussetzung);
    }

    /**
     * Benachrichtigt die Anpasser, dass der Vor-/Nachteil eingefügt wurde.
     * @param
     *            held Held
     * @param
     *            wert Wert
     */
    public final void eingefuegt(final Held held, final VorNachteilWert wert) {
        // Notifies the adjusters in the order they were added; an entry without adjusters does
        // nothing.
        for (final Anpasser a : anpasser) {
            a.eingefuegt(held, wert);
        }
    }

    /**
     * Benachrichtigt die Anpasser, dass der Vor-/Nachteil entfernt wurde.
     * @param
     *            held Held
     * @param
     *            wert Wert
     */
    public final void entfernt(final Held held,
            final VorNachteilWert wert) {
        // Mirror of eingefuegt with the same order, calling entfernt on each adjuster.
        for (final Anpasser a : anpasser) {
            a.entfernt(held, wert);
        }
    }

    /**
     * Ergänzt die übergebene Abhängigkeit.
     * @param
     *            abhaengigkeit Object
     */
    public final void ergaenzeAbhaengigkeit(final Object abhaengigkeit) {
        // Extra dependencies are returned by getAbhaengigkeiten together with the derived ones;
        // nothing in this class removes them again.
        abhaengigkeiten.add(abhaengigkeit);
    }

    /** @return Abbaukosten für den Vor-/Nachteil */
    public final int getAbbaukosten(final Held held,
            final VorNachteilWert wert,
            final Lernmethode lernmethode) {
        // Costs for removing the entry come from the Kosten object, depending on hero, value and
        // learning method.
        return kosten.getAbbaukosten(held, wert, lernmethode);
    }

    /**
     * @return Der VorNachteil selbst, seine Ausprägungen, die ergänzten
     *         Abhängigkeiten sowie die Abhängigkeiten der Kosten, Stufen und
     *         Voraussetzungen
     */
    public final Collection<Object> getAbhaengigkeiten() {
        // A new HashSet on each call, so callers may change it, and an object reached by more than
        // one path appears once.
        final Collection<Object> result = new HashSet<Object>();
        result.add(this);
        result.addAll(abhaengigkeiten);
        VorNachteil v = this;
        // Walks the weaker links to their end. Example: for ASTRALE_REGENERATION_III it adds II
        // and then I. The links must not form a loop, or this walk never ends.
        while (v.hatSchwaechereAuspraegung()) {
            v = v.getSchwaechereAuspraegung();
            result.add(v);
        }
        // Restarts from this entry before walking the stronger links; for ASTRALE_REGENERATION_III
        // this loop adds nothing.
        v = this;
        while (v.hatStaerkereAuspraegung()) {
            v = v.getStaerkereAuspraegung();
            result.add(v);
        }
        // kosten and stufen are only set by initialisieren, so calling this earlier throws a
        // NullPointerException here.
        result.addAll(kosten.getAbhaengigkeiten());
        result.addAll(stufen.getAbhaengigkeiten());
        // Every requirement contributes, STANDARD included, since initialisieren appended it.
        for (final Voraussetzung vors : voraussetzungen) {
            result.addAll(vors.getAbhaengigkeiten());
        }
        return result;
    }

    /** @return Die Kosten des Vor- oder Nachteils */
    public final int getGpKosten() {
        // Cost without hero or value, taken from the Kosten object alone.
        return kosten.getGpKosten();
    }

    /**
     * @param
     *            held Held
     * @param
     *            wert Wert
     * @return Kosten des Vor-/Nachteils in dieser Ausprägung */
    public final int getGpKosten(final Held held,
            final VorNachteilWert wert) {
        // Cost of this entry for the given hero and value, as computed by the Kosten object.
        return kosten.getGpKosten(held, wert);
    }

    /**
     * @param
     *            wert Wert
     * @return Kosten des Vor-/Nachteils in dieser Ausprägung */
    public final int getGpKosten(final VorNachteilWert wert) {
        // Cost for a given value without a hero.
        return kosten.getGpKosten(wert);
    }

    /**
     * Liefert die Hoechststufe, basierend auf den Stufen des VorNachteils. Die
     * Existenz der Stufen wird vorher ueber die Methode hatStufen geprueft.
     * @param
     *            held Held
     * @param
     *            wert VorNachteilWert
     * @return int die Hoechststufe
     */
    public final int getHoechststufe(final Held held,
            final VorNachteilWert wert) {
        // Highest level for this hero and value; entries without levels delegate to Stufen.KEINE.
        return stufen.getHoechststufe(held, wert);
    }

    /**
     * @return Der Lokalisierungsschluessel des Praefix, falls es einen Text dazu
     *         gibt, ansonsten der des Namens
     */
    public final String getL10nschluesselPraefix() {
        // Uses the prefix key only when I18n has a text for it; otherwise the name key from the
        // base class is returned.
        if (I18n.hatLokalisierungstext(lokalisierungsschluesselPraefix)) {
            return lokalisierungsschluesselPraefix;
        } else {
            return getLokalisierungsschluesselName();
        }
    }

    /**
     * Liefert die Mindeststufe, basierend auf den Stufen des VorNachteils. Die
     * Existenz der Stufen wird vorher ueber die Methode hatStufen geprueft.
     * @param
     *            wert VorNachteilWert
     * @return int die Mindeststufe
     */
    public final int getMindeststufe(final VorNachteilWert wert) {
        // Lowest level for a value, taken from the Stufen object without a hero.
        return stufen.getMindeststufe(wert);
    }

    /**
     * Liefert die Mindeststufe, basierend auf den Stufen des VorNachteils und
     * dem Helden. Die Existenz der Stufen wird vorher ueber die Methode
     * hatStufen geprueft.
     * @param
     *            held Held
     * @param
     *            wert VorNachteilWert
     * @return int die Mindeststufe
     */
    public final int getMindeststufe(final Held held,
            final VorNachteilWert wert) {
        // Same as the other overload but lets the Stufen object also use the hero.
        return stufen.getMindeststufe(held, wert);
    }

    /**
     * @return String der Format String fuer die Namensanpassung im Helden bei Vor-
     *         bzw. Nachteilen mit Varianten
     *
     */
    public final String getNameVariante() {
        // Returns one of three format patterns for String.format with the variant text as %1$s. A
        // custom entry shows only the variant text, an entry with a prefix text shows "prefix
        // variant", and any other shows "name (variant)".
        if (istBenutzerdefiniert()) {
            return "%1$s";
        } else if (I18n.hatLokalisierungstext(lokalisierungsschluesselPraefix)) {
            // Same check as in getPraefix, so getPraefix returns the localised prefix in this
            // branch.
            return getPraefix() + " %1$s";
        } else {
            // Without a prefix text getPraefix returns the name, so a name "N" with variant "V"
            // formats to "N (V)".
            return getPraefix() + " (%1$s)";
        }
    }

    /**
     * @return String das Praefix bzw. den Namen des VorNachteils
     */
    public final String getPraefix() {
        // Localised prefix if I18n has a text for the key, else the display name.
        if (I18n.hatLokalisierungstext(lokalisierungsschluesselPraefix)) {
            return I18n.i18n(lokalisierungsschluesselPraefix);
        } else {
            return getName();
        }
    }

    /**
     * Liefert die Schrittweite, basierend auf den Stufen des VorNachteils. Die
     * Existenz der Stufen wird vorher ueber die Methode hatStufen geprueft.
     * @param
     *            wert VorNachteilWert
     * @return int die Schrittweite
     */
    public final int getSchrittweite(final VorNachteilWert wert) {
        // Step width between levels for the given value, taken from the Stufen object.
        return stufen.getSchrittweite(wert);
    }

    /**
     * @return schwächere Ausprägung des VorNachteils
     */
    public final VorNachteil getSchwaechereAuspraegung() {
        return schwaechereAuspraegung;
    }

    /**
     * @param
     *            l Lernmethode
     * @param
     *            wert Wert
     * @return Senkungskosten des Vor-/Nachteils */
    public final int getSenkungskosten(final Lernmethode l,
            final VorNachteilWert wert) {
        // Costs for lowering the entry with the given learning method and value, from the Kosten
        // object.
        return kosten.getSenkungskosten(l, wert);
    }

    /** @return stärkere Ausprägung des VorNachteils */
    public final VorNachteil getStaerkereAuspraegung() {
        return staerkereAuspraegung;
    }

    /**
     * @param
     *            benutzereingabe Object
     * @return Variante des Vor-/Nachteils zur Benutzereingabe */
    public final Variante getVariante(final Object benutzereingabe) {
        // Turns the user's input into a Variante through the Varianten object of this entry.
        return varianten.getVariante(benutzereingabe);
    }

    /**
     * @param
     *            held Held
     * @return Liste aller Varianten des Vorteils */
    public final List<Variante> getVarianten(final Held held) {
        // Variants offered for this hero; for entries without variants the result comes from
        // Varianten.KEINE.
        return varianten.getVarianten(held);
    }

    /** @return true wenn der Vorteil freie Varianten besitzt */
    public final boolean hatFreieVarianten() {
        // Asks the Varianten object whether its variants are free ones, as created with new
        // VariantenFrei().
        return varianten.istFreieVariante();
    }

    /**
     * @return boolean
     */
    public final boolean hatSchwaechereAuspraegung() {
        // getAbhaengigkeiten uses this to stop walking down the chain.
        return null != schwaechereAuspraegung;
    }

    /**
     * @return boolean
     */
    public final boolean hatStaerkereAuspraegung() {
        // getAbhaengigkeiten uses this to stop walking up the chain.
        return null != staerkereAuspraegung;
    }

    /**
     * Liefert true, wenn der VorNachteil Stufen hat.
     * @param
     *            wert VorNachteilWert
     * @return boolean
     */
    public final boolean hatStufen(final VorNachteilWert wert) {
        // Whether levels exist for the given value; per the method comments, callers check this
        // before asking for the lowest, highest or step level.
        return stufen.hatStufen(wert);
    }

    /** @return true wenn der Vorteil Varianten besitzt */
    public final boolean hatVarianten() {
        // Whether the Varianten object offers variants; entries given Varianten.KEINE use that
        // object's answer.
        return varianten.hatVarianten();
    }

    /** @return true wenn der Vor- / Nachteil benutzerdefiniert ist */
    public boolean istBenutzerdefiniert() {
        // True only for the two custom entries, whose flag initialisieren sets; every other entry
        // keeps the false from the constructor.
        return benutzerdefiniert;
    }

    /** @return true wenn der VorNachteil eine schlechte Eigenschaft ist */
    public final boolean istSchlechteEigenschaft() {
        // A plain disadvantage returns false both here and from istVorteil; only these two checks
        // together tell the three types apart.
        return Typ.SCHLECHTE_EIGENSCHAFT == typ;
    }

    /**
     * @param
     *            wert Wert
     * @return true wenn der Vor-/Nachteil senkbar ist */
    public boolean istSenkbar(final VorNachteilWert wert) {
        // Whether the value can be lowered is decided by the Kosten object.
        return kosten.istSenkbar(wert);
    }

    /** @return true wenn der VorNachteil ein Vorteil ist */
    public final boolean istVorteil() {
        // True only for VORTEIL; before initialisieren typ is null and this returns false.
        return Typ.VORTEIL == typ;
    }

    /**
     * Prüft alle eingefügten Voraussetzungen.
     * @param
     *            held Held
     * @param
     *            wert Wert
     * @return Konfliktbeschreibung */
    public final KonfliktBeschreibung pruefen(final Held held,
            final VorNachteilWert wert) {
        // A new description for each check; each requirement's result is added in insertion order,
        // STANDARD last.
        final KonfliktBeschreibung kb = new KonfliktBeschreibung();
        for (final Voraussetzung v : voraussetzungen) {
            kb.einfuegen(v.pruefen(held, wert));
        }
        return kb;
    }

    /**
     * Setzt die Kosten des VorNachteils.
     * @param
     *            pKosten Kosten
     */
    private void setKosten(final Kosten pKosten) {
        // Costs may be set once; the message is built only when the assert fails.
        assert null == kosten : String.format(
                "Die Kosten von %1$s sollten ein zweites mal festgelegt werden.",
                getName());
        // Rejects null, since the cost methods call kosten without a null check.
        assert null != pKosten : String.format(
                "Die Kosten von %1$s sollten auf null gesetzt werden.", getName());
        kosten = pKosten;
    }

    /**
     * Setzt die Stufen des VorNachteils.
     * @param
     *            pStufen Stufen
     */
    private void setStufen(final Stufen pStufen) {
        // The message reads stufen, which is non-null exactly when the assert fails, so building
        // it does not dereference null.
        assert null == stufen : String.format(
                "Die Stufen von %1$s sollten ein zweites mal festgelegt werden."
                    + "vorhanden: %2$s\n      neu: %3$s",
                getName(), stufen.getClass(), pStufen.getClass());
        // Rejects null; initialisieren passes Stufen.KEINE in place of null for that reason.
        assert null != pStufen : String.format(
                "Die Stufen von %1$s sollten auf null gesetzt werden.", getName());
        stufen = pStufen;
    }

    /**
     * Setzt die schwächere Ausprägung des VorNachteils.
     * @param
     *            pSchwaechereAuspraegung VorNachteil
     */
    private void setSchwaechereAuspraegung(
            final VorNachteil pSchwaechereAuspraegung) {
        // Only a second assignment is checked; the message reads the existing link's name, which
        // exists exactly when the check fails.
        assert null == schwaechereAuspraegung : String.format(
                "Die schwaechere Auspraegung von %1$s sollte ein zweites mal festgelegt"
                    + " werden.\nvorhandene schw. Auspraegung: %2$s\n"
                    + "      neue schw. Auspraegung: %3$s",
                getName(), schwaechereAuspraegung.getName(),
                pSchwaechereAuspraegung.getName());
        // Together with setStaerkereAuspraegung on the other entry this forms the chain that
        // getAbhaengigkeiten walks.
        schwaechereAuspraegung = pSchwaechereAuspraegung;
    }

    /**
     * Setzt die stärkere Ausprägung des VorNachteils.
     * @param
     *            pStaerkereAuspraegung VorNachteil
     */
    private void setStaerkereAuspraegung(
            final VorNachteil pStaerkereAuspraegung) {
        // Same one-time rule as for the weaker link; the message reads the existing link only on
        // failure.
        assert null == staerkereAuspraegung : String.format(
                "Die staerkere Auspraegung von %1$s sollte ein zweites mal "
                    + "festgelegt werden.\nvorhandene st. Auspraegung: %2$s\n"
                    + "      neue st. Auspraegung: %3$s",
                getName(), staerkereAuspraegung.getName(),
                    pStaerkereAuspraegung.getName());
        staerkereAuspraegung = pStaerkereAuspraegung;
    }

    /**
     * Setzt den Vor-/Nachteil auf Vorteil, Nachteil oder schlechte Eigenschaft.
     * @param
     *            pTyp Vorteil, Nachteil oder schlechte Eigenschaft
     */
    private void setTyp(final Typ pTyp) {
        // The type may be set once; it also decides which map einfuegen uses.
        assert null == typ : String.format(
                "Der Typ von %1$s wurde schon festgelegt.\nbestehender Typ: %2$s\n"
                    + "      neuer Typ: %3$s",
                getName(), typ, pTyp);
        // Rejects null, which would otherwise file the entry under NACHTEILE.
        assert null != pTyp : String.format(
                "Der Typ von %1$s sollte auf null gesetzt werden.", getName());
        typ = pTyp;
    }

    /**
     * Setzt die Varianten des VorNachteils.
     * @param
     *            pVarianten Varianten
     */
    private void setVarianten(final Varianten pVarianten) {
        // Variants may be set once; initialisieren passes Varianten.KEINE in place of null.
        assert null == varianten : String.format(
                "Die Varianten von %1$s sollten ein zweites mal festgelegt werden.\n"
                + "bestehende Varianten: %2$s\n      neue Varianten: %3$s",
                getName(), varianten, pVarianten);
        assert null != pVarianten : String.format(
                "Die Varianten von %1$s sollten auf null gesetzt werden.", getName());
        varianten = pVarianten;
    }

    /**
     * @param
     *            pBenutzerdefiniert boolean
     */
    private void setBenutzerdefiniert(final boolean pBenutzerdefiniert) {
        // No one-time check here; only the two custom entries set it, and only to true.
        benutzerdefiniert = pBenutzerdefiniert;
    }

    /**
     * Verrechnet die Stufen-Änderung durch die Anpasser.
     * @param
     *            held Held
     * @param
     *            wert Wert
     */
    public final void stufeGeaendert(final Held held, final VorNachteilWert wert) {
        // Passes a level change to each adjuster in insertion order; an entry without adjusters
        // does nothing.
        for (final Anpasser a : anpasser) {
            a.stufeGeaendert(held, wert);
        }
    }

    /** @return Name des VorNachteils */
    @Override
    public final String toString() {
        // Returns the display name, so printing an entry or a list of entries shows the names.
        return getName();
    }

}
