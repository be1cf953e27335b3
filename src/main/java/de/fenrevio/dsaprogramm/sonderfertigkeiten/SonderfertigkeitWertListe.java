/*
 * Holds Sonderfertigkeit values in insertion order, and clone gives the copy its own list of
 * cloned values, so changing a copy's entries leaves the original untouched. Lookup and removal
 * match entries by the same Sonderfertigkeit and variant through hatGleicheSfUndVariante, which
 * ignores learning costs, while equals compares whole entries in order.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste von Sonderfertigkeitenwerten. Beim Klonen werden die enthaltenen
 * Werte ebenfalls kopiert.
 */
public class SonderfertigkeitWertListe
        implements Cloneable {
    private List<SonderfertigkeitWert> werte = new ArrayList<>();

    public final void add(final SonderfertigkeitWert wert) {
        werte.add(wert);
    }

    public final void clear() {
        werte.clear();
    }

    @Override
    public final SonderfertigkeitWertListe clone() {
        SonderfertigkeitWertListe kopie = null;

        try {
            // super.clone copies only the reference to werte, so the list is replaced with deep
            // copies; each cloned value starts with no variant listeners registered.
            kopie = (SonderfertigkeitWertListe) super.clone();
            kopie.werte = SonderfertigkeitWert.deepCopy(werte);
        } catch (CloneNotSupportedException exception) {
            exception.printStackTrace();
        }
        return kopie;
    }

    /**
     * Liefert genau dann <code>true</code> wenn alle Wertepaare gleich sind und
     * in der gleichen Reihenfolge stehen.
     */
    @Override
    public final boolean equals(final Object object) {
        if (null != object && object.getClass().equals(getClass())) {
            final SonderfertigkeitWertListe anderer = (SonderfertigkeitWertListe) object;
            return werte.equals(anderer.werte);
        } else {
            return false;
        }
    }

    public final SonderfertigkeitWert get(final int index) {
        return werte.get(index);
    }

    /**
     * Returns the position of the first match, or -1 when nothing matches; remove relies on that
     * -1 to do nothing.
     */
    public final int indexOf(final SonderfertigkeitWert wert) {
        final int anzahlSfen = size();
        for (int i = 0; i < anzahlSfen; ++i) {
            if (get(i).hatGleicheSfUndVariante(wert)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Entfernt den ersten Eintrag mit gleicher Sf und Variante wie wert.
     */
    public final void remove(final SonderfertigkeitWert wert) {
        int index = indexOf(wert);

        if (0 <= index) {
            werte.remove(index);
        }
    }

    public final int size() {
        return werte.size();
    }
}
