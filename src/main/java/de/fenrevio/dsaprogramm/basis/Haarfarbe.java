package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Haarfarben wie braun, dunkelgrau, schwarz, silberweiss, etc.
 * Intern werden sie ueber einen String identifiziert, der zugleich als
 * Schluessel zur Lokalisierung dient.
 * 
 */
public class Haarfarbe {

    /**
     * Sorts by the displayed, localized name, so the order changes with the active language.
     */
    public static final Comparator<Haarfarbe> NAME_COMPARATOR = new Comparator<Haarfarbe>() {
        @Override
        public int compare(Haarfarbe haarfarbe1, Haarfarbe haarfarbe2) {
            return Util.compare(haarfarbe1.getName(), haarfarbe2.getName());
        }
    };

    // "Datenbank" und Initialisierung

    private static final Vector<Haarfarbe> HAARFARBEN = new Vector<>();
    /**
     * Holds the predefined colours and every id later passed to getHaarfarbe. Only the predefined
     * ones are also in HAARFARBEN.
     */
    private static final Map<String, Haarfarbe> ID_HAARFARBE_MAP = new HashMap<>();
    static {
        // These ids also serve as the localization keys.
        String[] haarfarben = { "blauschwarz", "blond", "braun", "dunkelblond", "dunkelbraun", "dunkelgrau",
                "feuerrot", "hellblond", "hellbraun", "hellgrau", "kupferrot", "mittelblond", "mittelbraun", "rot",
                "rotblond", "salzweiss", "schwarz", "silbern", "silberweiss", "weiss", "weissblond" };
        for (String id : haarfarben) {
            Haarfarbe haarfarbe = new Haarfarbe(id);
            HAARFARBEN.add(haarfarbe);
            ID_HAARFARBE_MAP.put(id, haarfarbe);
        }
    }

    /**
     * Liefert alle Haarfarben sortiert nach dem angezeigten Namen.
     */
    public static Vector<Haarfarbe> getHaarfarben() {
        // Sorts the shared list in place on every call, because names follow the current language.
        // The caller gets a copy, so changing it leaves the registry untouched.
        Collections.sort(HAARFARBEN, NAME_COMPARATOR);
        return new Vector<>(HAARFARBEN);
    }

    /**
     * Ermittelt die zugehoerige Haarfarbe zur uebergebenen Haarfarben-Id.
     * Ist unter dieser <tt>id</tt> keine Haarfarbe bekannt, dann wird sie neu
     * angelegt und fuer spaetere Anfragen gemerkt.
     */
    public static Haarfarbe getHaarfarbe(String id) {
        // An unknown id is created and cached here but not added to HAARFARBEN, so it never shows
        // up in getHaarfarben.
        if (!ID_HAARFARBE_MAP.containsKey(id)) {
            Haarfarbe rasse = new Haarfarbe(id);
            ID_HAARFARBE_MAP.put(id, rasse);
            return rasse;
        } else {
            return ID_HAARFARBE_MAP.get(id);
        }
    }

    // die diversen Haarfarben, die als Konstanten zur Verfuegung stehen

    public static final Haarfarbe BLOND = new Haarfarbe("blond");

    /**
     * BLOND, BRAUN and WEISS are separate instances from the registry entries. Compare them with
     * equals, which goes by id, not with ==.
     */
    public static final Haarfarbe BRAUN = new Haarfarbe("braun");

    public static final Haarfarbe WEISS = new Haarfarbe("weiss");

    private final String id;

    /**
     * <tt>id</tt> ist die Id der Haarfarbe bzw. der Schluessel zur
     * Lokalisierung.
     */
    public Haarfarbe(String id) {
        this.id = id;
    }

    /**
     * Identisch bei gleicher Klasse und gleicher Id.
     */
    @Override
    public boolean equals(Object o) {
        // Requires the exact same class, so a subclass instance never equals a Haarfarbe.
        if ((null == o) || (!getClass().equals(o.getClass()))) {
            return false;
        } else {
            Haarfarbe haarfarbe = (Haarfarbe) o;
            return this.getId().equals(haarfarbe.getId());
        }
    }

    public String getId() {
        return id;
    }

    /**
     * Die Namen werden mit <tt>i18n(String)</tt> ermittelt, sofern ein
     * Lokalisierungstext existiert; sonst wird die Id geliefert.
     */
    public String getName() {
        if (I18n.hatLokalisierungstext(id)) {
            return I18n.i18n(id);
        } else {
            // Kein Lokalisierungstext vorhanden
            return id;
        }
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    /**
     * Der Name.
     */
    @Override
    public String toString() {
        return getName();
    }
}
