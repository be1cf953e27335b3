/*
 * Keeps a static registry of Kulturkunde elements, each tied to a fixed list of languages.
 * initialisieren constructs every entry, and the private constructor files each new instance into
 * both a list, used for sorted listing, and an id map, used for lookup. The lookup methods
 * therefore find nothing until initialisieren has run. getKulturkunden sorts the shared list by
 * name before copying it, and getSprachen hands out copies so callers cannot change the stored
 * language list.
 */
package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kulturkunde gehoert zu den Wissenstalenten. Jede Kulturkunde ist hier mit
 * den zugehoerigen Sprachen verknuepft.
 * 
 * 
 * Schlüssel:
 * Kulturkunde.Almada
 * Kulturkunde.Amazonen
 * Kulturkunde.Ambosszwerge
 * Kulturkunde.AndergastNostria
 * Kulturkunde.Aranien
 * Kulturkunde.ArchaischeAchaz
 * Kulturkunde.Auelfen
 * Kulturkunde.Bornland
 * Kulturkunde.Brilliantzwerge
 * Kulturkunde.Bukanier
 * Kulturkunde.Erzzwerge
 * Kulturkunde.Ferkina
 * Kulturkunde.Firnelfen
 * Kulturkunde.Fjarninger
 * Kulturkunde.Gjalskerlaender
 * Kulturkunde.Goblins
 * Kulturkunde.Grolme
 * Kulturkunde.Horasreich
 * Kulturkunde.Huegelzwerge
 * Kulturkunde.Nivesen
 * Kulturkunde.Norbarden
 * Kulturkunde.NordaventurischeStaedte
 * Kulturkunde.Maraskan
 * Kulturkunde.Mohas
 * Kulturkunde.Mittelreich
 * Kulturkunde.Novadi
 * Kulturkunde.Orks
 * Kulturkunde.SchwarzeLande
 * Kulturkunde.StammesAchaz
 * Kulturkunde.Steppenelfen
 * Kulturkunde.Suedaventurien
 * Kulturkunde.Svellttal
 * Kulturkunde.Thorwal
 * Kulturkunde.Tocamuyac
 * Kulturkunde.Trolle
 * Kulturkunde.Trollzacker
 * Kulturkunde.Tulamidenlande
 * Kulturkunde.Waldelfen
 * Kulturkunde.Zahori
 * Kulturkunde.Zyklopeninseln
 * 
 */
public class Kulturkunde extends ElementMitNameImpl {

    /**
     * Orders by getName() rather than by the id, so the order depends on what getName returns for
     * each entry.
     */
    public static final Comparator<Kulturkunde> NAME_COMPARATOR = new Comparator<Kulturkunde>() {
        @Override
        public int compare(Kulturkunde kulturkunde1, Kulturkunde kulturkunde2) {
            return Util.compare(kulturkunde1.getName(), kulturkunde2.getName());
        }
    };

    // "Datenbank" und Initialisierung

    private static final List<Kulturkunde> KULTURKUNDEN = new ArrayList<>();
    /**
     * Maps each id to its instance; a later instance with the same id replaces the earlier one
     * here, while the list keeps both.
     */
    private static final Map<String, Kulturkunde> KULTURKUNDEN_MAP = new HashMap<>();

    /**
     * Must run before any lookup. The constructor calls below register themselves, so no result
     * needs to be stored. Each call builds new instances, which the list gains again while the map
     * keeps only the newest per id.
     */
    public static void initialisieren() {
        new Kulturkunde("Kulturkunde.Almada", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Amazonen", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Ambosszwerge", Talent.ROGOLAN);
        new Kulturkunde("Kulturkunde.AndergastNostria", Talent.GARETHI);
        // Entries may name several languages, and getSprachen returns them in the order given
        // here; e.g. Aranien yields GARETHI, then TULAMIDYA.
        new Kulturkunde("Kulturkunde.Aranien", Talent.GARETHI, Talent.TULAMIDYA);
        new Kulturkunde("Kulturkunde.ArchaischeAchaz", Talent.RSSAHH);
        new Kulturkunde("Kulturkunde.Auelfen", Talent.ISDIRA);
        new Kulturkunde("Kulturkunde.Bornland", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Brilliantzwerge", Talent.ROGOLAN);
        new Kulturkunde("Kulturkunde.Bukanier", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Erzzwerge", Talent.ROGOLAN);
        new Kulturkunde("Kulturkunde.Ferkina", Talent.TULAMIDYA);
        new Kulturkunde("Kulturkunde.Firnelfen", Talent.ISDIRA);
        new Kulturkunde("Kulturkunde.Fjarninger", Talent.THORWALSCH);
        new Kulturkunde("Kulturkunde.Gjalskerlaender", Talent.THORWALSCH);
        new Kulturkunde("Kulturkunde.Goblins", Talent.GOBLINISCH);
        new Kulturkunde("Kulturkunde.Grolme", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Horasreich", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Huegelzwerge", Talent.ROGOLAN);
        new Kulturkunde("Kulturkunde.Nivesen", Talent.NUJUKA);
        new Kulturkunde("Kulturkunde.Norbarden", Talent.NUJUKA, Talent.GARETHI);
        new Kulturkunde("Kulturkunde.NordaventurischeStaedte", Sprache.GARETHI);
        new Kulturkunde("Kulturkunde.Maraskan", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Mohas", Talent.MOHISCH);
        new Kulturkunde("Kulturkunde.Mittelreich", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Novadi", Talent.TULAMIDYA);
        new Kulturkunde("Kulturkunde.Orks", Talent.OLOARKH, Talent.OLOGHAIJAN);
        new Kulturkunde("Kulturkunde.SchwarzeLande", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.StammesAchaz", Talent.RSSAHH);
        new Kulturkunde("Kulturkunde.Steppenelfen", Talent.ISDIRA);
        new Kulturkunde("Kulturkunde.Suedaventurien", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Svellttal", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Thorwal", Talent.THORWALSCH);
        new Kulturkunde("Kulturkunde.Tocamuyac", Talent.MOHISCH);
        new Kulturkunde("Kulturkunde.Trolle", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Trollzacker", Talent.GARETHI);
        new Kulturkunde("Kulturkunde.Tulamidenlande", Talent.TULAMIDYA);
        new Kulturkunde("Kulturkunde.Waldelfen", Talent.ISDIRA);
        new Kulturkunde("Kulturkunde.Zahori", Talent.TULAMIDYA);
        new Kulturkunde("Kulturkunde.Zyklopeninseln", Talent.GARETHI);
    }

    /**
     * Returns false for every id until initialisieren has run, and for any id not listed there.
     */
    public static boolean istKulturkundeId(String id) {
        return KULTURKUNDEN_MAP.containsKey(id);
    }

    /**
     * Unlike Haarfarbe.getHaarfarbe, an unknown id is not created on demand but rejected with
     * IllegalArgumentException, so callers holding an id of unknown origin can check
     * istKulturkundeId first.
     */
    public static Kulturkunde getKulturkunde(String id) {
        if (KULTURKUNDEN_MAP.containsKey(id)) {
            return KULTURKUNDEN_MAP.get(id);
        } else {
            throw new IllegalArgumentException("Es existiert keine Kulturkunde mit der Id " + id);
        }
    }

    public static List<Kulturkunde> getKulturkunden() {
        // Sorts the shared static list in place, so its stored order changes with each call. The
        // returned ArrayList is a separate copy that callers may modify without affecting the
        // registry.
        Collections.sort(KULTURKUNDEN, NAME_COMPARATOR);
        return new ArrayList<>(KULTURKUNDEN);
    }

    /**
     * Fixed-size list view over the varargs array passed to the constructor; it is never handed
     * out directly.
     */
    private final List<Sprache> sprachen;

    /**
     * Id, dann Sprachen.
     */
    private Kulturkunde(String id, Sprache... sprachen) {
        super(id);
        this.sprachen = Arrays.asList(sprachen);

        // Registration happens inside the constructor, which is private, so only initialisieren
        // creates and files instances.
        KULTURKUNDEN.add(this);
        KULTURKUNDEN_MAP.put(id, this);
    }

    public final List<Sprache> getSprachen() {
        return new ArrayList<>(sprachen);
    }

    @Override
    public String toString() {
        return getName();
    }
}
