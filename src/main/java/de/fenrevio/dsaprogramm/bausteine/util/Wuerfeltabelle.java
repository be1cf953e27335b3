/*
 * Maps each d20 result from 1 to 20 to a result text and rolls against that map. eintragen fills
 * the position array used for rolling and also inserts a range entry into a list kept sorted by
 * lower bound. The HTML and XML output walks that list in order. Result texts are localization
 * keys or literals, resolved through I18n whenever they are shown. Entries can only be added,
 * never replaced or removed.
 */
package de.fenrevio.dsaprogramm.bausteine.util;

import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Diese Klasse ist eine Tabelle, die zu jedem W20-Wert (1-20) ein Ergebnis liefert, das beim Wuerfeln zurueckgegeben wird.
 */
public class Wuerfeltabelle {

    /**
     * Dies ist eine Abbildung von moeglichen 20er-Wuerfeln (1 bis 20) auf moegliche Ergebnisse. Wenn es noch keinen Eintrag gibt, ist der Wert "null".
     */
    private final String[] tabelle = new String[21];

    /**
     * Diese Liste ist immer mit {@link #tabelle} synchron und nach {@code von} sortiert.
     */
    private final List<Tabelleneintrag> tabelleneintraege = new ArrayList<>();

    /**
     * Writes two HTML rows for list entries start to ende inclusive. The first row holds the range
     * labels, a single number when von equals bis and von-bis otherwise. The second holds the
     * resolved result read from the array at each entry's von, which is enough because every
     * position of a range holds the same text.
     */
    private void appendHorizontal(final StringBuilder builder, final int start, final int ende) {
        builder.append("<tr>");
        for (int index = start; index <= ende; index++) {
            Tabelleneintrag tabelleneintrag = tabelleneintraege.get(index);
            builder.append("<td>");
            builder.append(tabelleneintrag.von);
            if (tabelleneintrag.von < tabelleneintrag.bis) {
                builder.append("-");
                builder.append(tabelleneintrag.bis);
            }
            builder.append("</td>");
        }
        builder.append("</tr>");
        builder.append("<tr>");
        for (int index = start; index <= ende; index++) {
            Tabelleneintrag tabelleneintrag = tabelleneintraege.get(index);
            builder.append("<td>");
            builder.append(getElementAn(tabelleneintrag.von));
            builder.append("</td>");
        }
        builder.append("</tr>");
    }

    /**
     * All positions are checked before any is written, so a call failing on an occupied position
     * leaves both the array and the list unchanged.
     */
    public final void eintragen(final int von, final int bis, final String ergebnis) {
        if (von > bis) {
            throw new IllegalArgumentException(String.format("von darf nicht groesser als bis sein.\nvon = %1$s\nbis = %2$s", von, bis));
        }
        // Keeps both bounds within 1 to 20, the used slots of the 21-slot array; slot 0 is never
        // written.
        if (von < 1 || 20 < bis) {
            throw new IndexOutOfBoundsException(String.format("Der Bereich %1$s bis %2$s liegt ausserhalb der erlaubten Grenzen von 1 bis 20.", von, bis));
        }
        for (int index = von; index <= bis; index++) {
            if (null != this.tabelle[index]) {
                throw new IllegalArgumentException(String.format(
                        "Der Tabellenposition %1$s wurde schon ein Ergebnis zugeordnet.\n"
                                + "vorhandenes Ergebnis: %2$s\n"
                                + "      neues Ergebnis: %3$s",
                        index, this.tabelle[index], ergebnis));
            }
        }
        for (int index = von; index <= bis; index++) {
            this.tabelle[index] = ergebnis;
        }
        final Tabelleneintrag tabelleneintrag = new Tabelleneintrag(von, bis, ergebnis);
        // No listed entry can share this von, because its position was just found free, so
        // binarySearch misses and returns -(insertion point) - 1. Negating and subtracting one
        // recovers the insertion point: entries at 1, 5 and 10 with a new von of 7 give -3, hence
        // position 2.
        final int einfuegePosition = -(Collections.binarySearch(tabelleneintraege, tabelleneintrag) + 1);
        tabelleneintraege.add(einfuegePosition, tabelleneintrag);
    }

    /**
     * The copy keeps callers from reordering or extending the sorted list; the entries are the
     * same objects.
     */
    public final List<Tabelleneintrag> getTabelleneintraege() {
        return new ArrayList<>(tabelleneintraege);
    }

    /**
     * A localization key is translated, anything else is returned as stored.
     */
    private String getElementAn(final int position) {
        final String s = this.tabelle[position];
        if (I18n.hatLokalisierungstext(s)) {
            return I18n.i18n(s);
        }
        return s;
    }

    /**
     * Diese Methode wirft einen W20 und liefert das Ergebnis des Wurfs laut dieser Tabelle
     */
    public final String wuerfeln() {
        return getElementAn(Wuerfel.W20.wuerfeln());
    }

    public final String toHtmlTabelleHorizontal() {
        final StringBuilder sb = new StringBuilder("<table width=\"100%\">");
        final int length = tabelleneintraege.size();
        // The first up to four entries go into one pair of rows and all further entries into a
        // second pair. Seven entries give indices 0-3 and 4-6, and three entries give 0-2 and no
        // second pair. An empty table gives min(-1, 3) = -1 and empty rows.
        appendHorizontal(sb, 0, Math.min(length - 1, 3));
        if (4 < length) {
            appendHorizontal(sb, 4, length - 1);
        }
        sb.append("</table>");
        return sb.toString();
    }

    /**
     * @return die Tabelle in HTML, wobei als ersten Eintrag die niedrigsten Werte stehen.
     */
    public final String toHtmlTabelleVertikal() {
        final StringBuilder sb = new StringBuilder("<table>");
        for (final Tabelleneintrag tabelleneintrag : tabelleneintraege) {
            sb.append(tabelleneintrag.toHtmlTabellenZeile());
        }
        sb.append("</table>");
        return sb.toString();
    }

    public final IXMLElement toXml() {
        final IXMLElement ergebnis = new XMLElement("Wuerfeltabelle");
        for (Tabelleneintrag tabelleneintrag : tabelleneintraege) {
            final IXMLElement tabelleneintragElement = new XMLElement("Eintrag");
            tabelleneintragElement.setAttribute("von", String.valueOf(tabelleneintrag.von));
            tabelleneintragElement.setAttribute("bis", String.valueOf(tabelleneintrag.bis));
            // Writes the raw id, not the translated text.
            tabelleneintragElement.setAttribute("Ergebnis", tabelleneintrag.id);
            ergebnis.addChild(tabelleneintragElement);
        }
        return ergebnis;
    }

    public static class Tabelleneintrag implements Comparable<Tabelleneintrag> {

        public final int von;
        public final int bis;

        /**
         * Entweder ist es ein Lokalisierungstext oder es handelt sich um einen Literal.
         * Die Unterscheidung erfolgt ueber {@link I18n#hatLokalisierungstext(String)}.
         */
        public final String id;

        /**
         * Zwischengespeicherte HTML-Tabellenzeile dieses Eintrags.
         */
        private String html;

        public Tabelleneintrag(final int von, final int bis, final String id) {
            this.von = von;
            this.bis = bis;
            this.id = id;
        }

        @Override
        public final int compareTo(Tabelleneintrag other) {
            // Orders by lower bound only, as binarySearch in eintragen needs; with bounds 1 to 20
            // the subtraction cannot overflow.
            return this.von - other.von;
        }

        public final String toHtmlTabellenZeile() {
            // Built once, so the translated result text is fixed at the first call.
            if (null == this.html) {
                final StringBuilder sb = new StringBuilder();
                sb.append("<tr><td align=\"right\">");
                sb.append(this.von);
                if (this.von < this.bis) {
                    sb.append("-");
                    sb.append(bis);
                }
                sb.append("</td><td>");
                sb.append(getErgebnis());
                sb.append("</td></tr>");
                this.html = sb.toString();
            }
            return this.html;
        }

        @Override
        public final boolean equals(Object obj) {
            if (null == obj) {
                return false;
            }
            if (obj.getClass() == this.getClass()) {
                final Tabelleneintrag other = (Tabelleneintrag) obj;
                return (this.von == other.von) && (this.bis == other.bis) && (this.id.equals(other.id));
            }
            return false;
        }

        private String getErgebnis() {
            if (I18n.hatLokalisierungstext(this.id)) {
                return I18n.i18n(this.id);
            }
            return this.id;
        }

        @Override
        public final String toString() {
            return String.format("%1$s-%2$s: %3$s", von, bis, id);
        }
    }
}
