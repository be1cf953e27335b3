/*
 * Holds a static catalogue of spells and talents (Begabungen), keyed by id and filled by
 * initialisieren through the two private constructors. Each constructor puts its instance into the
 * map, and the full constructor also inserts it into its Zaubergruppe; the two user-defined
 * entries are kept only in the map and in the static fields. Lookups go through getZauber and
 * istZauberId. Each instance passes cost and column questions to its Kosten, variant questions to
 * its Varianten, and checks to each Voraussetzung. For user-defined entries, the probe,
 * representations and column come from the Variante passed in rather than from fields, and
 * initialisieren must run before any lookup finds an entry.
 */
package de.fenrevio.dsaprogramm.zauber;

import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.Steigerbar;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.Varianten;
import de.fenrevio.dsaprogramm.basis.varianten.VariantenFrei;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.zauber.kosten.Kosten;
import de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.CH;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.FF;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.GE;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.IN;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.KK;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.KL;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.KO;
import static de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft.MU;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.BEGABUNG;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.BEGINN_ELFEN;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.BEGINN_MAGIER;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.HALBELFEN;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.REPRAESENTATION;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.STANDARD;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.VIERTELZAUBERER;
import static de.fenrevio.dsaprogramm.zauber.voraussetzungen.Voraussetzung.VOLLZAUBERER;
import static java.util.Collections.EMPTY_LIST;

/**
 * Modelliert einen Zauber oder eine Begabung mit Probe, Repräsentationen,
 * Voraussetzungen, Kosten und Varianten.
 */
public class Zauber extends ElementMitNameImpl implements Steigerbar {

    /**
     * Registry of every instance created, keyed by id. Only the two constructors write to it, so
     * it stays empty until initialisieren runs. An instance with an id already present replaces
     * the earlier entry, because HashMap.put overwrites.
     */
    private static final Map<String,Zauber> ZAUBER = new HashMap<>();

    /**
     * Finds a registered instance by id. An id not in the map ends in IllegalArgumentException
     * instead of a null result, so callers unsure of an id should ask istZauberId first.
     */
    public static Zauber getZauber(String id) {
        final Zauber result;
        if (ZAUBER.containsKey(id)) {
            result = ZAUBER.get(id);
        } else {
            throw new IllegalArgumentException(
                    "Es gibt keinen Zauber mit der Id " + id);
        }
        return result;
    }

    /**
     * Legt alle bekannten Zauber und Begabungen an.
     */
    public static void initialisieren() {
        // The constructor registers each instance, so the result is not kept here. Arguments are
        // id, group, learning column, representations, prerequisites, then the probe attributes.
        // Calling this method again builds new instances that replace the registry entries and
        // reassigns the two user-defined fields.
        new Zauber("Zauber.AbvenenumReineSpeise", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, FF);
        new Zauber("Zauber.AdleraugeLuchsenohr", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, BEGINN_ELFEN, VOLLZAUBERER),
                KL, IN, FF);
        // setVarianten returns the instance, so setKosten can be chained onto it. This is the only
        // entry given a cost model other than Kosten.STANDARD; its Begabung counterpart keeps the
        // standard one.
        new Zauber("Zauber.AdlerschwingeWolfsgestalt", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, BEGINN_ELFEN, VOLLZAUBERER),
                MU, IN, GE).setVarianten(new VariantenFrei()).setKosten(Kosten.ADLERSCHWINGE_WOLFSGESTALT);
        new Zauber("Zauber.AnalysArcanstruktur", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, IN);
        new Zauber("Zauber.Armatrutz", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, GE, KO);
        // Ten attributes: the first two fill the fixed parameters eigenschaft1 and eigenschaft2,
        // and the other eight go into the varargs array handed to Eigenschaftsprobe.
        new Zauber("Zauber.Attributo", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, CH, MU, KL, IN, CH, FF, GE, KO, KK);
        new Zauber("Zauber.AurisNasusOculus", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, CH, FF);
        new Zauber("Zauber.AxxeleratusBlitzgeschwind", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                KL, GE, KO);
        new Zauber("Zauber.BalsamSalabunde", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.Bannbaladin", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, CH, CH);
        // Built with the three-argument constructor, so it has no probe field, no representations
        // and column 0, and it is not inserted into its Zaubergruppe. The static field is the
        // direct handle to it besides the registry.
        BENUTZERDEFINIERTER_ZAUBER_ = new Zauber("Zauber.Benutzerdefiniert",
                Zaubergruppe.ZAUBER, Arrays.asList(STANDARD, REPRAESENTATION));
        // Replaces the Varianten.KEINE set by the constructor. From here on, probe,
        // representations and column of this entry are read from the Variante given to its
        // getters.
        BENUTZERDEFINIERTER_ZAUBER_.setVarianten(Varianten.DUMMY);
        new Zauber("Zauber.BlickInDieGedanken", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, CH);
        new Zauber("Zauber.BlitzDichFind", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, GE);
        new Zauber("Zauber.ClaudibusClavistibor", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_MAGIER, REPRAESENTATION, VOLLZAUBERER),
                KL, FF, KK);
        new Zauber("Zauber.DuplicatusDoppelbild", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, CH, GE);
        new Zauber("Zauber.EinflussBannen", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, CH, CH);
        new Zauber("Zauber.ElfenstimmeFloetenton", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.ELFEN),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, CH, KO);
        new Zauber("Zauber.ExposamiLebenskraft", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, IN);
        new Zauber("Zauber.FalkenaugeMeisterschuss", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                IN, FF, GE);
        new Zauber("Zauber.FlimFlamFunkel", Zaubergruppe.ZAUBER, 1,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, FF);
        new Zauber("Zauber.ForamenForaminor", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, FF);
        new Zauber("Zauber.FulminictusDonnerkeil", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, GE, KO);
        new Zauber("Zauber.GardianumZauberschild", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, KO);
        new Zauber("Zauber.GedankenbilderElfenruf", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.HorriphobusSchreckgestalt", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                MU, IN, CH);
        new Zauber("Zauber.IgnifaxiusFlammenstrahl", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, FF, KO);
        new Zauber("Zauber.KlarumPurum", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, CH);
        new Zauber("Zauber.MotoricusGeisteshand", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, FF, KK);
        new Zauber("Zauber.MovimentoDauerlauf", Zaubergruppe.ZAUBER, 1,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                IN, GE, KO);
        new Zauber("Zauber.NebelwandUndMorgendunst", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                KL, FF, KO);
        new Zauber("Zauber.OdemArcanum", Zaubergruppe.ZAUBER, 1,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, IN);
        new Zauber("Zauber.ParalysisStarrWieStein", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, CH, KK);
        new Zauber("Zauber.PenetrizzelTiefenblick", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_MAGIER, REPRAESENTATION, VOLLZAUBERER),
                KL, KL, KO);
        new Zauber("Zauber.Psychostabilis", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_MAGIER, REPRAESENTATION, VOLLZAUBERER),
                MU, KL, KO);
        new Zauber("Zauber.SalanderMutander", Zaubergruppe.ZAUBER, 5,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, CH, KO);
        new Zauber("Zauber.Sanftmut", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                MU, CH, CH);
        new Zauber("Zauber.SeidenzungeElfenwort", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.SensibarEmpathicus", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.SilentiumSchweigekreis", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.SomnigravisTieferSchlaf", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, CH, CH);
        new Zauber("Zauber.SpurlosTrittlos", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                IN, GE, GE);
        new Zauber("Zauber.Tiergedanken", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                MU, IN, CH);
        new Zauber("Zauber.VisibiliVanitar", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.VocolimboHohlerKlang", Zaubergruppe.ZAUBER, 2,
                Arrays.asList(Repraesentation.MAGIER),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, CH, FF);
        new Zauber("Zauber.Wasseratem", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN, Repraesentation.MAGIER),
                Arrays.asList(STANDARD, BEGINN_ELFEN, REPRAESENTATION, VOLLZAUBERER),
                MU, KL, KO);
        new Zauber("Zauber.WeisseMaehnUndGoldnerHuf", Zaubergruppe.ZAUBER, 4,
                Arrays.asList(Repraesentation.ELFEN),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                KL, IN, CH);
        new Zauber("Zauber.ZaubernahrungHungerbann", Zaubergruppe.ZAUBER, 3,
                Arrays.asList(Repraesentation.ELFEN),
                Arrays.asList(STANDARD, REPRAESENTATION, VOLLZAUBERER),
                MU, MU, KO);

        // Begabungen
        new Zauber("Zauber.AdleraugeLuchsenohr.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, FF);
        // Like the spell it mirrors, it gets free variants but keeps the standard cost model. It
        // is one of the Begabungen that add HALBELFEN to the STANDARD, VIERTELZAUBERER and
        // BEGABUNG prerequisites.
        new Zauber("Zauber.AdlerschwingeWolfsgestalt.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG, HALBELFEN),
                MU, IN, GE).setVarianten(new VariantenFrei());
        // Each Begabung built with the full constructor uses column 6 and an empty representation
        // list. With zero representations, getHoechststufe takes the branch with the highest probe
        // attribute.
        new Zauber("Zauber.Armatrutz.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                IN, GE, KO);
        new Zauber("Zauber.Attributo.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, CH, MU, KL, IN, CH, FF, GE, KO, KK);
        new Zauber("Zauber.AxxeleratusBlitzgeschwind.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, GE, KO);
        new Zauber("Zauber.BalsamSalabunde.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, CH);
        new Zauber("Zauber.Bannbaladin.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                IN, CH, CH);
        // Built like the user-defined spell, but its prerequisites are STANDARD and
        // VIERTELZAUBERER, without BEGABUNG or REPRAESENTATION. It is also kept out of its group.
        BENUTZERDEFINIERTE_BEGABUNG = new Zauber("Zauber.Benutzerdefiniert.Begabung",
                Zaubergruppe.BEGABUNG, Arrays.asList(STANDARD, VIERTELZAUBERER));
        BENUTZERDEFINIERTE_BEGABUNG.setVarianten(Varianten.DUMMY);
        new Zauber("Zauber.BlickInDieGedanken.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, KL, CH);
        new Zauber("Zauber.BlitzDichFind.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, GE);
        new Zauber("Zauber.ExposamiLebenskraft.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, IN);
        new Zauber("Zauber.FalkenaugeMeisterschuss.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                IN, FF, GE);
        new Zauber("Zauber.FlimFlamFunkel.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, KL, FF);
        new Zauber("Zauber.ForamenForaminor.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, KL, FF);
        new Zauber("Zauber.FulminictusDonnerkeil.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG, HALBELFEN),
                IN, GE, KO);
        new Zauber("Zauber.GedankenbilderElfenruf.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, CH);
        new Zauber("Zauber.HorriphobusSchreckgestalt.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                MU, IN, CH);
        new Zauber("Zauber.KlarumPurum.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, KL, CH);
        new Zauber("Zauber.MovimentoDauerlauf.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                IN, GE, KO);
        new Zauber("Zauber.OdemArcanum.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, IN);
        new Zauber("Zauber.PenetrizzelTiefenblick.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, KL, KO);
        new Zauber("Zauber.Psychostabilis.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                MU, KL, KO);
        new Zauber("Zauber.Sanftmut.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                MU, CH, CH);
        new Zauber("Zauber.SeidenzungeElfenwort.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, CH);
        new Zauber("Zauber.SensibarEmpathicus.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                KL, IN, CH);
        new Zauber("Zauber.SpurlosTrittlos.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                IN, GE, GE);
        new Zauber("Zauber.Tiergedanken.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                MU, IN, CH);
        new Zauber("Zauber.VisibiliVanitar.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG, HALBELFEN),
                KL, IN, CH);
        new Zauber("Zauber.Wasseratem.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                MU, KL, KO);
        new Zauber("Zauber.ZaubernahrungHungerbann.Begabung", Zaubergruppe.BEGABUNG, 6,
                EMPTY_LIST, Arrays.asList(STANDARD, VIERTELZAUBERER, BEGABUNG),
                MU, MU, KO);
    }

    /**
     * Registry membership test that reports an unknown id with false instead of throwing, unlike
     * getZauber.
     */
    public static boolean istZauberId(String id) {
        return ZAUBER.containsKey(id);
    }

    /**
     * Null until initialisieren runs; each run replaces the reference with a fresh instance.
     */
    public static Zauber BENUTZERDEFINIERTER_ZAUBER_;
    public static Zauber BENUTZERDEFINIERTE_BEGABUNG;

    /**
     * True only for instances from the three-argument constructor. It switches getProbe,
     * getRepraesentationen, getSteigerungsspalte(Variante) and getNameVariante to data supplied by
     * the variant.
     */
    private boolean benutzerdefiniert;
    private final Zaubergruppe gruppe;
    /**
     * Not final, so setKosten can replace the default after construction. Every activation, column
     * and learning-cost question is delegated to this object.
     */
    private Kosten kosten;
    /**
     * Null for user-defined entries. getProbe then reads the probe from the Variante, so code in
     * this class goes through getProbe rather than this field.
     */
    private final Eigenschaftsprobe probe;
    private final List<Repraesentation> repraesentationen;
    /**
     * Column of the learning table that SKT converts. It is 0 for user-defined entries.
     */
    private final int steigerungsspalte;
    /**
     * Starts as Varianten.KEINE and is changed only through setVarianten while initialisieren
     * runs.
     */
    private Varianten varianten;
    private final List<Voraussetzung> voraussetzungen;

    /**
     * Konstruktor für benutzerdefinierten Zauber
     */
    private Zauber(String id, Zaubergruppe gruppe, List<Voraussetzung> voraussetzungen) {
        // Used only for the two user-defined entries. It leaves probe null and skips
        // gruppe.einfuegen, so these instances appear only in the registry.
        super(id);
        this.benutzerdefiniert = true;
        this.gruppe = gruppe;
        this.kosten = Kosten.STANDARD;
        this.probe = null;
        this.repraesentationen = new ArrayList<>();
        // Column 0 is what getSteigerungsspalte and getSteigerungsfaktor return unless a non-null
        // variant is passed to the variant overload.
        this.steigerungsspalte = 0;
        this.varianten = Varianten.KEINE;
        this.voraussetzungen = new ArrayList<>(voraussetzungen);
        ZAUBER.put(id, this);
    }

    /**
     * Konstruktor
     *
     * @param id Id des Zaubers
     */
    private Zauber(String id, Zaubergruppe gruppe, int steigerungsspalte,
            List<Repraesentation> repraesentationen,
            List<Voraussetzung> voraussetzungen, Eigenschaft eigenschaft1,
            Eigenschaft eigenschaft2, Eigenschaft... eigenschaften) {
        super(id);
        this.gruppe = gruppe;
        this.kosten = Kosten.STANDARD;
        // Builds the probe from the two required attributes plus any further ones, so every full
        // entry has at least two probe attributes.
        this.probe = new Eigenschaftsprobe(eigenschaft1, eigenschaft2, eigenschaften);
        // Copied, so the Arrays.asList lists from initialisieren are not shared.
        // getRepraesentationen hands out yet another copy.
        this.repraesentationen = new ArrayList<>(repraesentationen);
        this.steigerungsspalte = steigerungsspalte;
        this.varianten = Varianten.KEINE;
        // Copied for the same reason. pruefen walks this list in order, so the order given in
        // initialisieren is the order of the checks.
        this.voraussetzungen = new ArrayList<>(voraussetzungen);
        // The group is updated before the map. If einfuegen throws, the id never reaches the
        // registry.
        gruppe.einfuegen(this);
        ZAUBER.put(id, this);
    }

    /**
     * Orders by name through Util.compare and falls back to the group only when names compare
     * equal. That gives a spell and a Begabung with equal names a fixed relative order.
     */
    public final int compareTo(Zauber z) {
        int vergleich = Util.compare(getName(), z.getName());
        if (0 == vergleich) {
            vergleich = gruppe.compareTo(z.gruppe);
        }
        return vergleich;
    }

    /**
     * Returns the largest level the hero has among the given attributes. Starting at 0, an empty
     * collection, or one with only non-positive levels, yields 0. Example: KL 12, IN 14, FF 11
     * gives 14.
     */
    private int findeHoechsteEigenschaft(Collection<Eigenschaft> eigenschaften, Held held) {
        int maximum = 0;
        for (Eigenschaft eigenschaft : eigenschaften) {
            final int stufe = held.getStufe(eigenschaft);
            if (stufe > maximum) {
                maximum = stufe;
            }
        }
        return maximum;
    }

    /**
     * Counterpart that returns the smallest level. Starting at Integer.MAX_VALUE, an empty
     * collection yields Integer.MAX_VALUE. Example: KL 12, IN 14, FF 11 gives 11.
     */
    private int findeNiedrigsteEigenschaft(Collection<Eigenschaft> eigenschaften, Held held) {
        int minimum = Integer.MAX_VALUE;
        for (Eigenschaft eigenschaft : eigenschaften) {
            final int stufe = held.getStufe(eigenschaft);
            if (stufe < minimum) {
                minimum = stufe;
            }
        }
        return minimum;
    }

    /**
     * Collects the instance itself, the probe attributes for the given variant, each
     * prerequisite's dependencies and those of the cost model. The HashSet drops duplicates, such
     * as an attribute named twice in a probe like KL, KL, FF. For user-defined entries the
     * attributes come from the variant.
     */
    public final Collection<Object> getAbhaengigkeiten(Variante variante) {
        final Collection<Object> abhaengigkeiten = new HashSet<>();
        abhaengigkeiten.add(this);
        abhaengigkeiten.addAll(getProbe(variante).getEigenschaften());
        for (Voraussetzung vorraussetzung : voraussetzungen) {
            abhaengigkeiten.addAll(vorraussetzung.getAbhaengigkeiten());
        }
        abhaengigkeiten.addAll(kosten.getAbhaengigkeiten());
        return abhaengigkeiten;
    }

    /**
     * Fixes the learning method to Lernmethode.KEINE; the three-argument overload lets callers
     * pass another one. Both leave the whole calculation to the assigned Kosten.
     */
    public int getAktivierungskosten(Held held, ZauberWert zauberWert) {
        return kosten.getAktivierungskosten(held, zauberWert, Lernmethode.KEINE);
    }

    public final int getAktivierungskosten(Held held, ZauberWert zauberWert, Lernmethode lernmethode) {
        return kosten.getAktivierungskosten(held, zauberWert, lernmethode);
    }

    /**
     * The result is one probe attribute level plus 3. With one representation and the matching
     * Sonderfertigkeit it uses the highest level, and without that Sonderfertigkeit the lowest.
     * With zero or several representations it uses the highest. Example, probe KL 12, IN 14, FF
     * 11: 17 with the Sonderfertigkeit, 14 without, and 17 for a Begabung with no representations.
     */
    public final int getHoechststufe(Held held, Variante variante) {
        // Bei nur einer Repräsentation ohne passende Sonderfertigkeit zählt die niedrigste Eigenschaft der Probe
        final List<Repraesentation> repraesentationen = getRepraesentationen(variante);
        final Eigenschaftsprobe probe = getProbe(variante);
        final int hoechstWert;
        if (1 == repraesentationen.size()) {
            final Repraesentation repraesentation = repraesentationen.get(0);
            // Builds a SonderfertigkeitWert for the representation Sonderfertigkeit, valued with
            // this single representation, and asks held.hat whether the hero has exactly that
            // pairing.
            if (held.hat(new SonderfertigkeitWert(
                    Sonderfertigkeit.getSonderfertigkeit("Sonderfertigkeit.Repraesentation"),
                    repraesentation))) {
                hoechstWert = findeHoechsteEigenschaft(probe.getEigenschaften(), held);
            } else {
                hoechstWert = findeNiedrigsteEigenschaft(probe.getEigenschaften(), held);
            }
        } else {
            hoechstWert = findeHoechsteEigenschaft(probe.getEigenschaften(), held);
        }
        return hoechstWert + 3;
    }

    /**
     * Returns a positional format pattern, not display text. Without variants it shows argument 1
     * alone, and with variants argument 1 followed by argument 2 in parentheses. User-defined
     * entries show only argument 2, because the variant supplies all their data.
     */
    public final String getNameVariante() {
        if (istBenutzerdefiniert()) {
            return "%2$s";
        }
        return hatVarianten() ? "%1$s (%2$s)" : "%1$s";
    }

    /**
     * User-defined entries take the probe from the variant, so the variant must not be null there.
     * Other entries ignore the argument and return the shared field.
     */
    public final Eigenschaftsprobe getProbe(Variante variante) {
        if (istBenutzerdefiniert()) {
            return variante.getProbe();
        }
        return probe;
    }

    /**
     * Entries that are not user-defined return a new list on every call, so callers may change it
     * without affecting this instance. User-defined entries return whatever the variant gives.
     */
    public final List<Repraesentation> getRepraesentationen(Variante variante) {
        if (istBenutzerdefiniert()) {
            return variante.getRepraesentationen();
        }
        return new ArrayList<>(repraesentationen);
    }

    /**
     * Converts the stored column, never a variant's, through SKT. For user-defined entries that is
     * column 0.
     */
    public final int getSteigerungsfaktor() {
        return SKT.getSteigerungsfaktor(steigerungsspalte);
    }

    @Override
    public final int getSteigerungsspalte() {
        return steigerungsspalte;
    }

    @Override
    public final int getSteigerungsspalte(Variante variante) {
        // Only user-defined entries with a non-null variant use the variant's column. A null
        // variant falls back to the stored column, which is 0 for those entries.
        return (istBenutzerdefiniert()) && (variante != null) ? variante.getSteigerungsspalte() : getSteigerungsspalte();
    }

    /**
     * Column and cost for a given level come from the cost model and can differ from the stored
     * steigerungsspalte that getSteigerungsspalte() reports.
     */
    public final int getSteigerungsspalte(Held held, ZauberWert zauberWert, int stufe, Lernmethode lernmethode) {
        return kosten.getSteigerungsspalte(held, zauberWert, stufe, lernmethode);
    }

    public final int getSteigerungskosten(Held held, ZauberWert zw, int stufe, Lernmethode lernmethode) {
        return kosten.getSteigerungskosten(held, zw, stufe, lernmethode);
    }

    /**
     * Variant lookup, listing and the two flags below are answered only by the Varianten set
     * during initialisation. That is KEINE by default, VariantenFrei for the shape-change entries
     * and DUMMY for the two user-defined ones.
     */
    public final Variante getVariante(Object variante) {
        return varianten.getVariante(variante);
    }

    public final List<Variante> getVarianten(Held held) {
        return varianten.getVarianten(held);
    }
    
    public Zaubergruppe getZaubergruppe() {
        return gruppe;
    }

    public final boolean hatFreieVarianten() {
        return varianten.istFreieVariante();
    }

    public final boolean hatVarianten() {
        return varianten.hatVarianten();
    }

    /**
     * Asks every prerequisite in list order and gathers each result in one fresh
     * KonfliktBeschreibung. With no prerequisites it returns that description unchanged.
     */
    public final KonfliktBeschreibung pruefen(Held held, ZauberWert zauberWert) {
        final KonfliktBeschreibung konflikt = new KonfliktBeschreibung();
        for (Voraussetzung voraussetzung : voraussetzungen) {
            konflikt.einfuegen(voraussetzung.pruefen(held, zauberWert));
        }
        return konflikt;
    }

    public final boolean istBenutzerdefiniert() {
        return benutzerdefiniert;
    }

    /**
     * Private and called only from initialisieren, so the cost model cannot be swapped from
     * outside this class.
     */
    private void setKosten(Kosten kosten) {
        this.kosten = kosten;
    }

    /**
     * Returns this so it can be chained directly after the constructor, as on the shape-change
     * entry in initialisieren.
     */
    private Zauber setVarianten(Varianten varianten) {
        this.varianten = varianten;
        return this;
    }

    /**
     * Zeichenkettendarstellung.
     *
     * @return Name des Zaubers
     */
    @Override
    public final String toString() {
        // Returns the bare name, without the variant pattern from getNameVariante.
        return getName();
    }
}
