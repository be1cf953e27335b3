package de.fenrevio.dsaprogramm.sonderfertigkeiten;

import de.fenrevio.dsaprogramm.basis.Held;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Sammlung der Sonderfertigkeiten eines Helden.
 *
 */
public class Sonderfertigkeiten {

    /**
     * Held, der diese Sonderfertigkeitsammlung besitzt (darf für Tests, die noch keinen Helden
     * besitzen, auf null stehen). Dient dazu, nach Änderungen dessen Observer benachrichtigen zu
     * können.
     */
    private final Held held;

    /**
     * Die Sonderfertigkeiten des Helden, gemappt von der Sonderfertigkeit auf die Liste der Werte.
     */
    public final Map<Sonderfertigkeit, List<SonderfertigkeitWert>> sonderfertigkeiten;

    /**
     * Konstruktor; in diesem Fall für Held == null (also für Tests).
     */
    public Sonderfertigkeiten() {
        this(null);
    }

    /**
     * Erzeugt leere Sammlung der Sonderfertigkeiten, die dem Helden Held zugeordnet ist.
     * 
     * @param derHeld
     *            Held, dessen Eigenschaft diese Sammlung an Sonderfertigkeiten darstellt
     */
    public Sonderfertigkeiten(final Held derHeld) {
        this.held = derHeld;
        // The TreeMap keeps the Sonderfertigkeiten sorted, so getWerte() lists values in key
        // order. Keys must be comparable with each other, or put fails.
        this.sonderfertigkeiten = new TreeMap<>();
    }

    /**
     * Fügt den Wert dieser Sammlung hinzu -- nur falls er noch nicht vorhanden ist. Von einer
     * Sonderfertigkeit mit Varianten können mehrere Werte hinzugefügt werden, da sie sich in
     * ihrem Namen unterscheiden. Kopiert dann den Wert und setzt in der Kopie den Helden der
     * Sammlung (sofern existent).
     * 
     * @param dieSonderfertigkeitenWert
     * @return true, falls dieSonderfertigkeitenWert hinzugefügt wurde
     */
    public final boolean einfuegen(final SonderfertigkeitWert dieSonderfertigkeitenWert) {
        if (dieSonderfertigkeitenWert == null) {
            throw new IllegalArgumentException("null ist als Argument nicht erlaubt.");
        }

        // Duplicates are detected by name within the same Sonderfertigkeit. A second value with an
        // equal name is ignored and false is returned.
        if (!enthaelt(dieSonderfertigkeitenWert)) {
            final Sonderfertigkeit dieSonderfertigkeit = dieSonderfertigkeitenWert
                    .getSonderfertigkeit();
            // The collection stores its own copy, so later changes to the caller's object do not
            // reach it. If this collection has no held, the copy keeps the original's held.
            final SonderfertigkeitWert neuerWert = dieSonderfertigkeitenWert.clone();
            if (this.held != null) {
                neuerWert.setHeld(this.held);
            }

            if (!this.enthaelt(dieSonderfertigkeit)) {
                // A list is created with the first value of a Sonderfertigkeit. A key never maps
                // to an empty list, because entfernen drops the key together with its last value.
                this.sonderfertigkeiten.put(dieSonderfertigkeit, new ArrayList<>(1));
            }
            this.sonderfertigkeiten.get(dieSonderfertigkeit).add(neuerWert);

            return true;
        }
        return false;
    }

    /**
     * Entfernt die Sonderfertigkeit mit allen ihren Werten; benachrichtigt danach die Observer
     * des Helden.
     * 
     * @param sonderfertigkeit
     */
    public final void entfernen(final Sonderfertigkeit sonderfertigkeit) {
        if (!this.enthaelt(sonderfertigkeit)) {
            return;
        }

        // Removed values are detached, so a later setVariante on them no longer notifies this
        // held.
        for (final SonderfertigkeitWert w : this.sonderfertigkeiten.remove(sonderfertigkeit)) {
            w.setHeld(null);
        }

        if (this.held != null) {
            this.held.notifyObservers(sonderfertigkeit);
        }
    }

    /**
     * Entfernt den Sonderfertigkeitenwert; benachrichtigt danach die Observer des Helden.
     * 
     * @param wert
     */
    public final void entfernen(final SonderfertigkeitWert wert) {
        if (!this.enthaelt(wert)) {
            return;
        }

        final Sonderfertigkeit dieSonderfertigkeit = wert.getSonderfertigkeit();
        // wert may be a different instance that is equal by name. The stored instance is the one
        // that is removed and detached.
        final List<SonderfertigkeitWert> werte = this.sonderfertigkeiten.get(dieSonderfertigkeit);
        final int n = werte.size();
        // The break right after the removal keeps the cached size n from running past the
        // shortened list.
        for (int i = 0; i < n; i++) {
            if (werte.get(i).equals(wert)) {
                werte.remove(i).setHeld(null);
                break;
            }
        }

        // falls dies der letzte Wert der Sonderfertigkeit war, jetzt die Sonderfertigkeit auch
        // entfernen
        if (werte.size() == 0) {
            this.sonderfertigkeiten.remove(dieSonderfertigkeit);
        }

        if (this.held != null) {
            this.held.notifyObservers(dieSonderfertigkeit);
        }
    }

    /**
     * Ob die Sonderfertigkeit (und damit mindestens ein Wert) vorhanden ist.
     * 
     * @param sonderfertigkeit
     * @return
     */
    public final boolean enthaelt(final Sonderfertigkeit sonderfertigkeit) {
        return this.sonderfertigkeiten.containsKey(sonderfertigkeit);
    }

    /**
     * Ob der Sonderfertigkeitenwert vorhanden ist.
     * 
     * @param dieSonderfertigkeitenWert
     * @return
     */
    public final boolean enthaelt(final SonderfertigkeitWert dieSonderfertigkeitenWert) {
        // getWerte returns a copy, and contains compares by name through equals.
        final Sonderfertigkeit sf = dieSonderfertigkeitenWert.getSonderfertigkeit();
        if (!this.enthaelt(sf)) {
            return false;
        }
        return this.getWerte(sf).contains(dieSonderfertigkeitenWert);
    }

    /**
     * Liefert den 1-basierten Index des Wertes unter den Werten seiner Sonderfertigkeit. Dazu
     * muessen gleiche Werte bei equals() true zurückliefern.
     * 
     * @param wert
     * @return Index des Wertes oder Anzahl der Werte der Sonderfertigkeit + 1, falls nicht
     *         enthalten
     */
    public final int getIndex(final SonderfertigkeitWert wert) {

        // Example: with stored values A, B, C, B gives 2 and a missing value gives 4. A
        // Sonderfertigkeit without values gives 1.
        final Sonderfertigkeit sf = wert.getSonderfertigkeit();
        int index = 1;
        if (this.enthaelt(sf)) {
            for (final SonderfertigkeitWert sfWert : getWerte(sf)) {
                if (sfWert.equals(wert)) {
                    return index;
                }
                index++;
            }
        }
        return index;
    }

    /**
     * Liefert den SonderfertigkeitWert, der dem Namen nach gleich dem übergebenen ist;
     * falls so einer existiert.
     *
     * @param wert
     * @return null, falls nicht vorhanden; ansonsten der gespeicherte Wert
     *
     */
    public final SonderfertigkeitWert getWert(final SonderfertigkeitWert wert) {
        // Returns the stored copy rather than the argument, so changes to the result reach the
        // collection's value.
        if (this.enthaelt(wert)) {
            final Sonderfertigkeit sf = wert.getSonderfertigkeit();
            for (final SonderfertigkeitWert w : getWerte(sf)) {
                if (w.equals(wert)) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * Liefert alle Sonderfertigkeitenwerte zurück.
     * 
     * @return
     */
    public final List<SonderfertigkeitWert> getWerte() {
        // The returned list is new, but the values in it are the stored instances.
        final List<SonderfertigkeitWert> werte = new ArrayList<>();
        for (final List<SonderfertigkeitWert> liste : this.sonderfertigkeiten.values()) {
            werte.addAll(liste);
        }
        return werte;
    }

    /**
     * Liefert die Sonderfertigkeitwerte von der Sonderfertigkeit, sofern vorhanden.
     * 
     * @param sf
     *            Sonderfertigkeit, die gesucht wird
     * @return eine Kopie der Liste, sofern die Sonderfertigkeit vorhanden ist, sonst eine leere
     *         Liste
     */
    private final List<SonderfertigkeitWert> getWerte(final Sonderfertigkeit sf) {
        if (this.enthaelt(sf)) {
            // A copy, so callers can iterate over it while the map's list is being changed.
            return new ArrayList<>(this.sonderfertigkeiten.get(sf));
        } else {
            return new ArrayList<>();
        }
    }
}
