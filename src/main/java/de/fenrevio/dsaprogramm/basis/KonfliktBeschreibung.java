package de.fenrevio.dsaprogramm.basis;

/**
 * Sammelt Beschreibungen von Konflikten als HTML-Zeilen.
 * 
 */
public class KonfliktBeschreibung {

    // Einleitendes Tag einer HTML-Beschreibung
    private static final String HTML = "<html>";

    public final StringBuilder beschreibungen = new StringBuilder();

    /**
     * Die Konfliktbeschreibung dieses Objekts um <tt>beschreibung</tt> erweitern.
     */
    public final void einfuegen(String beschreibung) {
        this.beschreibungen.append(beschreibung);
        // Every entry ends with a line break, so even an empty string makes enthaeltKonflikt true.
        this.beschreibungen.append("<br>\n");
    }

    /**
     * Die Konfliktbeschreibung dieses Objekts um die Konflikte von
     * <tt>konfliktBeschreibung</tt> erweitern.
     */
    public final void einfuegen(KonfliktBeschreibung konfliktBeschreibung) {
        // No separator is needed, since the appended entries already end with their own breaks.
        this.beschreibungen.append(konfliktBeschreibung.beschreibungen);
    }

    /**
     * Ob mindestens ein Konflikt beschrieben ist.
     */
    public final boolean enthaeltKonflikt() {
        return 0 < this.beschreibungen.length();
    }

    /**
     * Entfernt alle bisherigen Beschreibungen.
     */
    public final void leeren() {
        beschreibungen.setLength(0);
    }

    public final String toHtml() {
        return HTML + beschreibungen.toString();
    }

    public final String toHtmlOhneKopf() {
        return beschreibungen.toString();
    }

    @Override
    public String toString() {
        // Drops the "<br>" tags but keeps the newlines, giving one line per entry.
        return beschreibungen.toString().replace("<br>", "");
    }
}
