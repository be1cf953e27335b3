/*
 * Builds a multi-page RTF character sheet for one Held with the iText RTF writer. speichern opens
 * the document and adds, in a fixed order, the personal data, the attributes and derived values,
 * special abilities, advantages and disadvantages, the talent and spell table, and finally the
 * combat page. Each erzeuge* method returns one freshly built Table. Every cell goes through
 * erzeugeZelle, which runs its text through I18n.i18nVersuch, so the String constants here are
 * lookup keys rather than display text. The talent table is filled in two 35-row column blocks per
 * page: einfuegenKampftechniken, einfuegenTalente and einfuegenZauber hand the current row and
 * column on through return values, while TalenteTabelleDaten and ZauberTabelleDaten keep the
 * cursor over groups and entries.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import de.fenrevio.dsaprogramm.basis.FernkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.RuestungWert;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.SchildWert;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Klasse zum Exportieren eines {@link Held}en nach RTF-Format.
 */
public class HeldExportRtf {

    /**
     * Position where einfuegenTalente stopped, handed on so the spells continue in the same cell
     * grid. zeile is the next row to be used and spalte the first column of the current block: 0
     * for the left block and 7 for the right one.
     */
    private static class Tabellenende {

        public final int spalte;

        public final int zeile;

        /**
         * Takes the row before the column, the reverse of the field declaration order, so callers
         * write new Tabellenende(zeile, spalte).
         */
        private Tabellenende(final int pZeile, final int pSpalte) {
            spalte = pSpalte;
            zeile = pZeile;
        }
    }

    /**
     * Each String constant below is a resource key. erzeugeZelle, erzeugeParagraph and
     * einfuegenZweiSpalten pass it to I18n.i18nVersuch. The keys embedded inside formatted values,
     * such as BE, HALBFINGER, STEIN and HELDENDOKUMENT, go through I18n.i18n directly instead.
     */
    private static final String AP_GUTHABEN =
            "HeldExportRtf.ApGuthaben";

    /**
     * ATTACKE and PARADE are the column headings of the combat technique block in the talent
     * table. AT and PA below are a separate pair of keys, used in the weapon and unarmed combat
     * tables.
     */
    private static final String ATTACKE =
            "HeldExportRtf.Talente.AT";

    private static final String AT =
            "HeldExportRtf.Kampf.At";

    private static final String AUGENFARBE =
            "HeldExportRtf.Augenfarbe";

    private static final String AUSSEHEN =
            "HeldExportRtf.Aussehen";

    private static final String AUSWEICHEN =
            "HeldExportRtf.Kampf.Ausweichen";

    private static final String BASISWERT_AKTUELL =
            "HeldExportRtf.Basiswert.Aktuell";

    private static final String BASISWERT_MAX_ZUGEKAUFT =
            "HeldExportRtf.Basiswert.MaxZugekauft";

    private static final String BASISWERT_MOD =
            "HeldExportRtf.Basiswert.Mod";

    private static final String BASISWERT_BASISSTUFE =
            "HeldExportRtf.Basiswert.Basisstufe";

    private static final String BASISWERT_ZUGEKAUFT =
            "HeldExportRtf.Basiswert.Zugekauft";

    /**
     * BE serves two purposes. It is a column heading in the armour, dodge and initiative tables,
     * and, through I18n.i18n, it is the text placed in front of the signed number in the TYP_EBE
     * columns of the weapon and unarmed tables.
     */
    private static final String BE =
            "HeldExportRtf.Kampf.Be";

    private static final String BRUCHFAKTOR =
            "HeldExportRtf.Kampf.Bruchfaktor";

    private static final String DK =
            "HeldExportRtf.Kampf.Dk";

    private static final String EIGENSCHAFT_AKTUELL =
            "HeldExportRtf.Eigenschaft.Aktuell";

    private static final String EIGENSCHAFT_STARTWERT =
            "HeldExportRtf.Eigenschaft.Startwert";

    private static final String EIGENSCHAFT_ZUKAUF =
            "HeldExportRtf.Eigenschaft.Zukauf";

    private static final String EIGENSCHAFTEN_BASISWERTE =
            "HeldExportRtf.EigenschaftenBasiswerte";

    private static final String EINGESETZTE_AP =
            "HeldExportRtf.EingesetzteAp";

    private static final String ENTFERNUNGEN =
            "HeldExportRtf.Kampf.Entfernungen";

    private static final String FERNKAMPFWAFFE =
            "HeldExportRtf.Kampf.Fernkampfwaffe";

    private static final String FK =
            "HeldExportRtf.Kampf.Fk";

    private static final String GEBURTSTAG =
            "HeldExportRtf.Geburtstag";

    private static final String GESAMT_AP =
            "HeldExportRtf.GesamtAp";

    private static final String GESCHLECHT =
            "HeldExportRtf.Geschlecht";

    private static final String GESCHOSSE =
            "HeldExportRtf.Kampf.Geschosse";

    private static final String GESCHWINDIGKEIT =
            "HeldExportRtf.Geschwindigkeit";

    private static final String GEWICHT =
            "HeldExportRtf.Gewicht";

    private static final String GROESSE =
            "HeldExportRtf.Groesse";

    private static final String HAARFARBE =
            "HeldExportRtf.Haarfarbe";

    private static final String HALBFINGER =
            "HeldExportRtf.Halbfinger";

    private static final String HELDENDOKUMENT =
            "HeldExportRtf.Heldendokument";

    private static final String HINTERGRUND =
            "HeldExportRtf.Hintergrund";

    private static final String INI =
            "HeldExportRtf.Kampf.Ini";

    private static final String INITIATIVE =
            "HeldExportRtf.Kampf.Initiative";

    private static final String KULTUR =
            "HeldExportRtf.Kultur";

    private static final String NAHKAMPFWAFFE =
            "HeldExportRtf.Kampf.Nahkampfwaffe";

    private static final String NAME =
            "HeldExportRtf.Name";

    private static final String PARADE =
            "HeldExportRtf.Talente.PA";

    private static final String PA =
            "HeldExportRtf.Kampf.Pa";

    private static final String PROFESSION =
            "HeldExportRtf.Profession";

    private static final String RASSE =
            "HeldExportRtf.Rasse";

    private static final String RS =
            "HeldExportRtf.Kampf.Rs";

    private static final String RUESTUNG =
            "HeldExportRtf.Kampf.Ruestung";

    private static final String RUESTUNGSSTUECK =
            "HeldExportRtf.Kampf.Ruestungsstueck";

    private static final String SCHILD_PARIERWAFFE =
            "HeldExportRtf.Kampf.SchildParierwaffe";

    private static final String SONDERFERTIGKEIT =
            "HeldExportRtf.Kampf.Sonderfertigkeit";

    private static final String SONDERFERTIGKEITEN =
            "HeldExportRtf.Sonderfertigkeiten";

    private static final String STAND =
            "HeldExportRtf.Stand";

    private static final String STEIN =
            "HeldExportRtf.Stein";

    private static final String SUMME =
            "HeldExportRtf.Kampf.Summe";

    private static final String TALENTE =
            "HeldExportRtf.Talente";

    private static final String TAW =
            "HeldExportRtf.Talente.TaW";

    private static final String TITEL =
            "HeldExportRtf.Titel";

    private static final String TP =
            "HeldExportRtf.Kampf.Tp";

    private static final String TP_A =
            "HeldExportRtf.Kampf.TpA";

    private static final String TP_ENTFERNUNG =
            "HeldExportRtf.Kampf.TpEntfernung";

    private static final String TP_KK =
            "HeldExportRtf.Kampf.TpKk";

    private static final String TYP =
            "HeldExportRtf.Kampf.Typ";

    private static final String TYP_EBE =
            "HeldExportRtf.Kampf.TypEbe";

    private static final String VOR_NACHTEILE =
            "HeldExportRtf.VorNachteile";

    private static final String WAFFEN_KAMPFWERTE =
            "HeldExportRtf.Kampf.WaffenKampfwerte";

    private static final String WAFFENLOSER_KAMPF =
            "HeldExportRtf.Kampf.WaffenloserKampf";

    private static final String WM =
            "HeldExportRtf.Kampf.Wm";

    private static final String ZFW =
            "HeldExportRtf.Talente.ZfW";

    /**
     * Number of rows one column block of the talent table may use per page. Rows are counted from
     * 0, so rows 0 to 34 are usable and reaching 35 means the block is full. einfuegenTalente and
     * einfuegenZauber both compare against this value.
     */
    private static final int ZEILEN_PRO_SEITE = 35;

    /**
     * All fonts are Times. 22 bold is for the document title, 16 bold for section headings from
     * erzeugeParagraph, and 12 bold for column headings and labels. 11 bold appears only in the
     * TYP_EBE heading of the melee and ranged weapon tables, 10 bold only in the combat base value
     * labels, and 6 bold in the small headings of the attribute table. 10 plain is for talent and
     * spell rows and the combat base values, and 12 plain for most other values.
     */
    private final Font schrift22b = new RtfFont("Times", 22, Font.BOLD);

    private final Font schrift16b = new RtfFont("Times", 16, Font.BOLD);

    private final Font schrift12b = new RtfFont("Times", 12, Font.BOLD);

    private final Font schrift11b = new RtfFont("Times", 11, Font.BOLD);

    private final Font schrift10b = new RtfFont("Times", 10, Font.BOLD);

    private final Font schrift6b = new RtfFont("Times", 6, Font.BOLD);

    private final Font schrift10 = new RtfFont("Times", 10);

    private final Font schrift12 = new RtfFont("Times", 12);

    /**
     * Fügt die Kampftechniken des Helden in die Talenttabelle ein.
     *
     * @param pTabelle Tabelle, in die die Kampftechniken eingefügt werden
     * @param pHeld    der Held
     *
     * @return die nächste freie Zeile der Tabelle
     *
     * @throws BadElementException falls eine Zelle nicht eingefügt werden kann
     */
    private int einfuegenKampftechniken(final Table pTabelle, final Held pHeld)
            throws BadElementException {

        // Combat techniques get a layout of their own, with attack and parry columns, and use only
        // the left block (columns 0 to 5). They are written first, starting at row 0, and before
        // any of the other talent groups.
        final Talentgruppe talentgruppe = Talentgruppe.KAMPF;
        int zeile = 0;

        // Header row: the group name spans columns 0 and 1, over the name and learning column. The
        // attack and parry headings follow in columns 2 and 3, and the TaW heading spans columns 4
        // and 5. A cell added without a position takes the next free cell to the right.
        Cell neueZelle = erzeugeZelle(talentgruppe.getName(), schrift12b,
                Cell.ALIGN_LEFT);
        neueZelle.setColspan(2);
        pTabelle.addCell(neueZelle, zeile, 0);

        pTabelle.addCell(erzeugeZelle(ATTACKE, schrift12b, Cell.ALIGN_LEFT));
        pTabelle.addCell(erzeugeZelle(PARADE, schrift12b, Cell.ALIGN_LEFT));

        neueZelle = erzeugeZelle(TAW, schrift12b, Cell.ALIGN_CENTER);
        neueZelle.setColspan(2);
        pTabelle.addCell(neueZelle);

        // Sorted by name in place before printing, so the order on the sheet follows the names and
        // not the order in which getTalente delivers them.
        final List<Talent> talente = pHeld.getTalente(talentgruppe);
        talente.sort(Talent.NAME_COMPARATOR);
        for (final Talent talent : talente) {
            // zeile is advanced before anything is written, so the first technique lands in row 1
            // under the header and zeile always names the row just being filled.
            zeile++;
            // An asterisk after the name marks a leading talent, but only when the held has
            // ELFISCHE_WELTSICHT. In every other case the plain name is shown.
            if (pHeld.hat(VorNachteil.ELFISCHE_WELTSICHT)
                    && pHeld.hatLeittalent(talent)) {
                neueZelle = erzeugeZelle(talent.getName() + "*", schrift10,
                        Cell.ALIGN_LEFT);
            } else {
                neueZelle = erzeugeZelle(talent.getName(), schrift10,
                        Cell.ALIGN_LEFT);
            }
            // The name cell has no right border and the following SKT cell no left border.
            // Together they read as one box, split into the name and the learning column.
            setRahmen(neueZelle, 0.1f, 0f, 0.1f, 0.1f);
            pTabelle.addCell(neueZelle, zeile, 0);

            // The level is fetched once and used twice: getSteigerungsspalte derives the learning
            // column from the held and this level, and the same value is printed as the TaW.
            final int stufe = pHeld.getStufe(talent);

            neueZelle = erzeugeZelle(
                    SKT.toString(talent.getSteigerungsspalte(pHeld, stufe)),
                    schrift10, Cell.ALIGN_RIGHT);
            setRahmen(neueZelle, 0.1f, 0.1f, 0.1f, 0f);
            pTabelle.addCell(neueZelle);

            final TalentWert wert = pHeld.getWert(talent);
            pTabelle.addCell(erzeugeZelle(String.valueOf(wert.getAttacke()),
                    schrift10, Cell.ALIGN_RIGHT));
            pTabelle.addCell(erzeugeZelle(
                    String.valueOf(wert.getParade(pHeld)), schrift10,
                    Cell.ALIGN_RIGHT));

            final String stufenText;
            // A negative value of a non-basic talent is put in parentheses, so stufe -2 becomes
            // "(-2)". A basic talent at -2 prints as plain "-2", and any value of 0 or above is
            // printed plain.
            if (stufe < 0 && !talent.istBasisTalent()) {
                stufenText = String.format("(%1$d)", stufe);
            } else {
                stufenText = String.valueOf(stufe);
            }
            pTabelle.addCell(
                    erzeugeZelle(stufenText, schrift10, Cell.ALIGN_RIGHT));

            // Leere Zelle erzeugen, um zusätzlichen Rahmen nach rechts zu erhalten
            pTabelle.addCell(erzeugeZelle(" ", schrift10, Cell.ALIGN_RIGHT));
        }
        // After the loop, zeile holds the last filled row, and one more step gives the first free
        // row. With three techniques the header is row 0, the techniques fill rows 1 to 3, and 4
        // is returned. speichern adds one more so that row 4 stays empty.
        zeile++;
        return zeile;
    }

    /**
     * Fügt die Talente ab der angegebenen Zeile in die Talenttabelle ein, bis
     * alle Talentgruppen eingefügt sind oder die Seite voll ist.
     *
     * @param pTabelle     Tabelle, in die die Talente eingefügt werden
     * @param pHeld        der Held
     * @param pTalentDaten die noch einzufügenden Talente
     * @param pZeile       die erste freie Zeile
     *
     * @return Zeile und Spalte, an der die Tabelle endet
     *
     * @throws BadElementException falls eine Zelle nicht eingefügt werden kann
     */
    private Tabellenende einfuegenTalente(final Table pTabelle,
            final Held pHeld, final TalenteTabelleDaten pTalentDaten,
            final int pZeile) throws BadElementException {

        // Writes block by block. The left block starts at column 0 and the right block at column
        // 7, with column 6 as a narrow gap. Each block is six cells wide: the name spanning three,
        // SKT, TaW and an empty border cell.
        int zeile = pZeile;
        int spalte = 0;

        // Runs until TalenteTabelleDaten has no group left or both blocks of this page are full.
        // The group and talent cursor lives in pTalentDaten, so the next call, on a fresh table,
        // resumes exactly where this one stopped.
        while (pTalentDaten.hatTalentgruppe()) {
            // A group needs at least two rows, one for its header and one for a talent. With 35
            // rows this test becomes true from row 34 on. In the left block it moves writing to
            // the top of the right block. In the right block the method returns, so that speichern
            // starts a new page.
            if (2 > ZEILEN_PRO_SEITE - zeile) {
                if (0 != spalte) {
                    return new Tabellenende(zeile, spalte);

                } else {
                    final int vierteSpalte = 7;
                    spalte = vierteSpalte;
                    zeile = 0;
                }
            }

            // The group header spans four columns, covering name, probe and SKT, and the TaW
            // heading spans the last two. It is placed at an explicit row and block start, and the
            // TaW cell then follows it in the same row.
            Cell neueZelle = erzeugeZelle(
                    pTalentDaten.getTalentgruppe().getName(), schrift12b,
                    Cell.ALIGN_LEFT);
            neueZelle.setColspan(4);
            pTabelle.addCell(neueZelle, zeile, spalte);

            neueZelle = erzeugeZelle(TAW, schrift12b, Cell.ALIGN_CENTER);
            neueZelle.setColspan(2);
            pTabelle.addCell(neueZelle);
            zeile++;

            while (pTalentDaten.hatNaechstesTalent()) {
                final Talent talent = pTalentDaten.getNaechstesTalent();
                // The cell text is built as the talent name, then either "* " for a leading talent
                // under ELFISCHE_WELTSICHT or a single space, then the probe text from
                // talent.getProbe().
                final StringBuilder builder = new StringBuilder();
                builder.append(talent.getName());

                if (pHeld.hat(VorNachteil.ELFISCHE_WELTSICHT)
                        && pHeld.hatLeittalent(talent)) {
                    builder.append("* ");
                } else {
                    builder.append(" ");
                }
                builder.append(talent.getProbe().toString());

                neueZelle = erzeugeZelle(builder.toString(), schrift10,
                        Cell.ALIGN_LEFT);
                neueZelle.setColspan(3);
                setRahmen(neueZelle, 0.1f, 0f, 0.1f, 0.1f);
                // Placed explicitly at (zeile, spalte) so that, in the right block, the row begins
                // at column 7. The remaining cells of the row follow it automatically.
                pTabelle.addCell(neueZelle, zeile, spalte);

                final int stufe = pHeld.getStufe(talent);

                neueZelle = erzeugeZelle(
                        SKT.toString(
                                talent.getSteigerungsspalte(pHeld, stufe)),
                        schrift10, Cell.ALIGN_RIGHT);
                setRahmen(neueZelle, 0.1f, 0.1f, 0.1f, 0f);
                pTabelle.addCell(neueZelle);

                // Same parentheses rule as in einfuegenKampftechniken: only negative levels of
                // non-basic talents are bracketed.
                final String stufenText;
                if (stufe < 0 && !talent.istBasisTalent()) {
                    stufenText = String.format("(%1$d)", stufe);
                } else {
                    stufenText = String.valueOf(stufe);
                }
                pTabelle.addCell(
                        erzeugeZelle(stufenText, schrift10, Cell.ALIGN_RIGHT));

                // Leere Zelle erzeugen, um zusätzlichen Rahmen nach rechts zu erhalten
                pTabelle.addCell(
                        erzeugeZelle(" ", schrift10, Cell.ALIGN_RIGHT));
                // When the row count reaches 35 the block is full. In the right block the page is
                // finished. In the left block, writing continues at row 0 of the right block.
                zeile++;
                if (ZEILEN_PRO_SEITE != zeile) {
                    continue;
                }

                // If this talent was the last of its group, the cursor moves to the next group
                // before returning. Otherwise the following page would start with the header of a
                // group that has nothing left to print.
                if (0 != spalte) {
                    if (!pTalentDaten.hatNaechstesTalent()) {
                        pTalentDaten.naechsteTalentgruppe();
                    }
                    return new Tabellenende(zeile, spalte);

                } else {
                    // Switching to the right block in the middle of a group breaks out of the
                    // inner loop, and the outer loop prints the group header again at the top of
                    // column 7. Example: a group of 20 started at row 20 puts its header at row 20
                    // and talents in rows 21 to 34. It then repeats the header at row 0 of the
                    // right block and puts the last six talents in rows 1 to 6.
                    final int vierteSpalte = 7;
                    spalte = vierteSpalte;
                    zeile = 0;
                    break;
                }
            }
            // Once a group is exhausted, the next one is selected and one row is skipped as a gap,
            // except at row 0 of a fresh block. In the example above, the talents end with zeile
            // 7, so the next group header goes to row 8.
            if (!pTalentDaten.hatNaechstesTalent()) {
                pTalentDaten.naechsteTalentgruppe();
                if (0 != zeile) {
                    zeile++;
                }
            }
        }

        // Reached only when every group has been written. The returned position is where the
        // spells begin.
        return new Tabellenende(zeile, spalte);
    }

    /**
     * Fügt die Zauber ab der angegebenen Zeile und Spalte in die Talenttabelle
     * ein, bis alle Zaubergruppen eingefügt sind oder die Seite voll ist.
     *
     * @param pTabelle     Tabelle, in die die Zauber eingefügt werden
     * @param pHeld        der Held
     * @param pZauberDaten die noch einzufügenden Zauber
     * @param pZeile       die erste freie Zeile
     * @param pSpalte      die Spalte, in der eingefügt wird
     *
     * @throws BadElementException falls eine Zelle nicht eingefügt werden kann
     */
    private void einfuegenZauber(final Table pTabelle, final Held pHeld,
            final ZauberTabelleDaten pZauberDaten, final int pZeile,
            final int pSpalte) throws BadElementException {

        // Uses the same block layout and page-filling rules as einfuegenTalente, starting where
        // the talents ended. There is no return value: the caller asks
        // pZauberDaten.hatZaubergruppe() to learn whether the page ran full.
        int zeile = pZeile;
        int spalte = pSpalte;

        while (pZauberDaten.hatZaubergruppe()) {
            if (2 > ZEILEN_PRO_SEITE - zeile) {
                // In the right block a full page makes the method return with groups still left,
                // which speichern treats as the signal for a new page. A start position of row 35
                // in column 7 therefore returns at once without writing anything.
                if (0 != spalte) {
                    return;

                } else {
                    final int vierteSpalte = 7;
                    spalte = vierteSpalte;
                    zeile = 0;
                }
            }

            Cell neueZelle = erzeugeZelle(
                    pZauberDaten.getZaubergruppe().getName(), schrift12b,
                    Cell.ALIGN_LEFT);
            neueZelle.setColspan(4);
            pTabelle.addCell(neueZelle, zeile, spalte);

            neueZelle = erzeugeZelle(ZFW, schrift12b, Cell.ALIGN_CENTER);
            neueZelle.setColspan(2);
            pTabelle.addCell(neueZelle);
            zeile++;

            // The name and the probe come from the ZauberWert, while the house spell and leading
            // spell checks use the Zauber it wraps.
            while (pZauberDaten.hatNaechstenZauber()) {
                final ZauberWert wert = pZauberDaten.getNaechstenZauber();
                final Zauber zauber = wert.getZauber();

                final StringBuilder builder = new StringBuilder();
                builder.append(wert.getName());

                // Under ELFISCHE_WELTSICHT a house spell gets two asterisks and a leading spell
                // one. The house check comes first, so a spell that is both shows "**".
                if (pHeld.hat(VorNachteil.ELFISCHE_WELTSICHT)
                        && pHeld.hatHauszauber(zauber)) {
                    builder.append("** ");
                } else if (pHeld.hat(VorNachteil.ELFISCHE_WELTSICHT)
                        && pHeld.hatLeitzauber(zauber)) {
                    builder.append("* ");
                } else {
                    builder.append(" ");
                }

                builder.append(wert.getProbe().toString());

                neueZelle = erzeugeZelle(builder.toString(), schrift10,
                        Cell.ALIGN_LEFT);
                setRahmen(neueZelle, 0.1f, 0f, 0.1f, 0.1f);
                neueZelle.setColspan(3);
                pTabelle.addCell(neueZelle, zeile, spalte);

                // The learning column comes from wert.getSteigerungsfaktor(pHeld) and is centred,
                // unlike the right-aligned SKT of talents. The value column shows getStufe()
                // without the parentheses rule used for talents.
                neueZelle = erzeugeZelle(
                        SKT.toString(wert.getSteigerungsfaktor(pHeld)),
                        schrift10, Cell.ALIGN_CENTER);
                setRahmen(neueZelle, 0.1f, 0.1f, 0.1f, 0f);
                pTabelle.addCell(neueZelle);

                pTabelle.addCell(erzeugeZelle(String.valueOf(wert.getStufe()),
                        schrift10, Cell.ALIGN_RIGHT));

                // Leere Zelle erzeugen, um zusätzlichen Rahmen nach rechts zu erhalten
                pTabelle.addCell(
                        erzeugeZelle(" ", schrift10, Cell.ALIGN_RIGHT));
                // Handles a full block the same way as for talents. A switch to the right block in
                // the middle of a group repeats the group header at row 0 of column 7.
                zeile++;
                if (ZEILEN_PRO_SEITE != zeile) {
                    continue;
                }

                if (0 != spalte) {
                    if (!pZauberDaten.hatNaechstenZauber()) {
                        pZauberDaten.naechsteZaubergruppe();
                    }
                    return;

                } else {
                    final int vierteSpalte = 7;
                    spalte = vierteSpalte;
                    zeile = 0;
                    break;
                }
            }
            // Moves to the next spell group and leaves a blank row before it, except at row 0 of a
            // fresh block.
            if (!pZauberDaten.hatNaechstenZauber()) {
                pZauberDaten.naechsteZaubergruppe();
                if (0 != zeile) {
                    zeile++;
                }
            }
        }
    }

    /**
     * Writes one label and value pair into a single row: the bold label at pSpalte and the value
     * at pSpalte + 1. Both strings pass through I18n.i18nVersuch here, and erzeugeZelle applies it
     * once more to the result.
     */
    private void einfuegenZweiSpalten(final Table pTabelle,
            final String pBezeichnung, final String pWert, final int pZeile,
            final int pSpalte) throws BadElementException {

        final String bezeichnung = I18n.i18nVersuch(pBezeichnung);
        final String wert = I18n.i18nVersuch(pWert);

        pTabelle.addCell(erzeugeZelle(bezeichnung, schrift12b, Cell.ALIGN_LEFT),
                pZeile, pSpalte);
        pTabelle.addCell(erzeugeZelle(wert, schrift12, Cell.ALIGN_LEFT),
                pZeile, pSpalte + 1);
    }

    /**
     * Erzeugt die Tabelle mit Daten über die Sonderfertigkeiten "Ausweichen".
     */
    private Table erzeugeAusweichenTabelle(final Held pHeld)
            throws BadElementException {

        // Lays out the dodge value as a two-row sum, PAB minus BE plus the dodge abilities equals
        // the result. Row one holds the headings, with empty cells above the operator signs, and
        // row two holds the numbers and the signs.
        Table neueTabelle;

        // Seven relative column widths. The wide 43-part column holds the list of abilities, and
        // the 2-part columns hold the operator signs.
        final float spalte1 = 10f;
        final float spalte23 = 2f;
        final float spalte4 = 5f;
        final float spalte5 = 2f;
        final float spalte67 = 43f;
        final float spalte8 = 2f;
        final float spalte9 = 10f;

        neueTabelle = erzeugeTabelle(spalte1, spalte23, spalte4, spalte5, spalte67,
                spalte8, spalte9);

        Cell neueZelle;
        // 1. Zeile:
        neueZelle = erzeugeZelle(Basiswert.PAB.getKuerzel(), schrift12b,
                Cell.ALIGN_LEFT);
        // setRahmen takes top, right, bottom and left in that order. Heading cells draw top lines,
        // value cells bottom lines, and the last column a right line, so both rows form one framed
        // box without an inner horizontal line.
        setRahmen(neueZelle, 0.1f, 0f, 0f, 1f);
        neueTabelle.addCell(neueZelle);

        neueZelle = new Cell();
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(BE, schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = new Cell();
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(SONDERFERTIGKEIT, schrift12b,
                Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = new Cell();
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(AUSWEICHEN, schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0.1f, 0.1f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        // 2. Zeile:
        neueZelle = erzeugeZelle(String.valueOf(pHeld.getStufe(Basiswert.PAB)),
                schrift12, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0.1f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle("-", schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(String.valueOf(pHeld.getBehinderung()),
                schrift12, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle("+", schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        // The abilities column lists only the dodge levels the held has, checked in the fixed
        // order I, II, III and joined by Strings.erzeugeAufzaehlung.
        final List<Sonderfertigkeit> sonderfertigkeiten = new ArrayList<>();

        for (final Sonderfertigkeit sf : new Sonderfertigkeit[]{
                Sonderfertigkeit.AUSWEICHEN_I,
                Sonderfertigkeit.AUSWEICHEN_II,
                Sonderfertigkeit.AUSWEICHEN_III, }) {

            if (pHeld.hat(sf)) {
                sonderfertigkeiten.add(sf);
            }
        }

        neueZelle = erzeugeZelle(
                Strings.erzeugeAufzaehlung(sonderfertigkeiten), schrift12,
                Cell.ALIGN_LEFT);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle("=", schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        // The result is taken from pHeld.getAusweichen(). The table only displays the terms and
        // does no arithmetic of its own.
        neueZelle = erzeugeZelle(String.valueOf(pHeld.getAusweichen()),
                schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0.1f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        return neueTabelle;
    }

    /**
     * Builds one 12-column table with the attributes in columns 0 to 5 and the derived base values
     * in columns 6 to 11. The left part is written first, row by row. The right part is then
     * filled in at explicit positions, starting again at row 0, column 6.
     */
    private Table erzeugeEigenschaftenBasiswerte(final Held pHeld)
            throws DocumentException {

        Table neueTabelle;

        final float spalte1 = 17f; // Eigenschaften
        // Eigenschaften:
        final float spalte23 = 6f;
        final float spalte4 = 7f;
        final float spalte5 = 6f;
        final float spalte6 = 6f;
        final float spalte7 = 2f;
        // Basiswerte:
        final float spalte89 = 25f;
        final float spalte10 = 6f;
        final float spalte11 = 6f;
        final float spalte12 = 6f;
        final float spalte13 = 7f;
        final float spalte14 = 7f;

        neueTabelle = erzeugeTabelle(spalte1, spalte23, spalte4, spalte5, spalte6,
                spalte7, spalte89, spalte10, spalte11, spalte12, spalte13,
                spalte14);

        // 1. Zeile, linker Teil: Bezeichnungen der Spalten "Eigenschaften"
        neueTabelle.addCell(erzeugeZelle("", schrift6b, Cell.ALIGN_LEFT), 0,
                0);
        neueTabelle.addCell(
                erzeugeZelle(EIGENSCHAFT_STARTWERT, schrift6b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(
                erzeugeZelle(EIGENSCHAFT_ZUKAUF, schrift6b, Cell.ALIGN_CENTER));

        // This heading spans two columns: the printed current value and, next to it, the empty
        // cell left for entering a value by hand.
        Cell neueZelle = erzeugeZelle(EIGENSCHAFT_AKTUELL, schrift6b,
                Cell.ALIGN_CENTER);
        neueZelle.setColspan(2);
        neueTabelle.addCell(neueZelle);

        // leere Zelle:
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen());

        // linker Teil, restliche Zeilen:
        final Eigenschaft[] eigenschaften = Eigenschaft.getEigenschaften();

        // i is declared outside the loop because its final value, the number of attributes, places
        // the speed row directly beneath the last attribute at row i + 1.
        int i;
        for (i = 0; i < eigenschaften.length; i++) {
            // Zeilen mit Namen der Eigenschaften:
            neueTabelle.addCell(
                    erzeugeZelle(eigenschaften[i].toString(), schrift12,
                            Cell.ALIGN_LEFT),
                    i + 1, 0);

            // Each attribute row holds the start level, the bought increase, the current level, an
            // empty entry cell, and a borderless spacer in column 5 that separates the two halves
            // of the table.
            final EigenschaftWert wert = pHeld.getWert(eigenschaften[i]);

            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getStartstufe()),
                            schrift12, Cell.ALIGN_CENTER));

            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getZukauf()), schrift12,
                            Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeZelle(
                    String.valueOf(wert.getStufe()), schrift12,
                    Cell.ALIGN_RIGHT));

            // Leere Zelle zum Eintragen.
            neueTabelle.addCell(
                    erzeugeZelle("", schrift12, Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeLeereZelleOhneRahmen());
        }
        // Zeile mit Geschwindigkeit:
        neueTabelle.addCell(
                erzeugeZelle(GESCHWINDIGKEIT, schrift12, Cell.ALIGN_LEFT), i + 1,
                0);
        neueTabelle.addCell(erzeugeZelle(" ", schrift12, Cell.ALIGN_RIGHT));
        neueTabelle.addCell(erzeugeZelle(" ", schrift12, Cell.ALIGN_RIGHT));
        // Speed has only a current value, so the columns for start level, increase and entry are
        // given blank cells.
        neueTabelle.addCell(erzeugeZelle(
                String.valueOf(pHeld.getGeschwindigkeit()), schrift12,
                Cell.ALIGN_RIGHT));
        neueTabelle.addCell(erzeugeZelle(" ", schrift12, Cell.ALIGN_RIGHT));

        // 1. Zeile rechter Teil: Bezeichnungen der Spalten "Basiswerte"
        neueTabelle.addCell(erzeugeZelle("", schrift6b, Cell.ALIGN_CENTER), 0,
                6);
        neueTabelle.addCell(
                erzeugeZelle(BASISWERT_MOD, schrift6b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(BASISWERT_BASISSTUFE, schrift6b,
                Cell.ALIGN_CENTER));
        neueTabelle.addCell(
                erzeugeZelle(BASISWERT_AKTUELL, schrift6b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(BASISWERT_ZUGEKAUFT, schrift6b,
                Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(BASISWERT_MAX_ZUGEKAUFT, schrift6b,
                Cell.ALIGN_CENTER));

        // rechter Teil, restliche Zeilen:
        final Basiswert[] basiswerte = Basiswert.getBasiswerte();

        // Base values are placed at row i + 1 in column 6, so the first one sits beside the first
        // attribute. i is reused from the attribute loop and restarts at 0 here.
        for (i = 0; i < basiswerte.length; i++) {
            final BasiswertWert wert = pHeld.getWert(basiswerte[i]);

            // For a held that is not a caster, the AE row shows its name followed by a dash in
            // each of the five value columns.
            if (basiswerte[i].equals(Basiswert.AE) && !pHeld.istZauberer()) {
                neueTabelle.addCell(
                        erzeugeZelle(wert.getName(), schrift12, Cell.ALIGN_LEFT),
                        i + 1, 6);

                neueZelle = erzeugeZelle("-", schrift12, Cell.ALIGN_CENTER);
                neueTabelle.addCell(neueZelle);
                neueTabelle.addCell(neueZelle);
                neueTabelle.addCell(neueZelle);
                neueTabelle.addCell(neueZelle);
                neueTabelle.addCell(neueZelle);

            } else {

                neueTabelle.addCell(
                        erzeugeZelle(wert.getName(), schrift12, Cell.ALIGN_LEFT),
                        i + 1, 6);

                neueTabelle.addCell(
                        erzeugeZelle(String.valueOf(wert.getModifikation()),
                                schrift12, Cell.ALIGN_CENTER));

                neueTabelle.addCell(
                        erzeugeZelle(String.valueOf(wert.getBasisstufe()),
                                schrift12, Cell.ALIGN_CENTER));

                neueTabelle.addCell(
                        erzeugeZelle(String.valueOf(pHeld.getStufe(
                                basiswerte[i])), schrift12,
                                Cell.ALIGN_CENTER));

                // Zukauf nur bei den ersten vier Basiswerten
                if (i < 4) {
                    // For the remaining base values, the row ends after the current value in
                    // column 9.
                    neueTabelle.addCell(erzeugeZelle(
                            String.valueOf(wert.getZukauf()), schrift12,
                            Cell.ALIGN_CENTER));

                    neueTabelle.addCell(erzeugeZelle(
                            String.valueOf(wert.getMaxZukauf()), schrift12,
                            Cell.ALIGN_CENTER));
                }
            }
        }
        return neueTabelle;
    }

    /**
     * Eleven columns: six data columns, plus five narrow ones under the GESCHOSSE heading, which
     * spans them. Each weapon row leaves those five cells empty.
     */
    private Table erzeugeFernkampfwaffentabelle(final Held pHeld)
            throws BadElementException {

        Table neueTabelle;

        final float spalte1 = 20f;
        final float spalte2 = 10f;
        final float spalte3 = 20f;
        final float spalte4 = 16f;
        final float spalte5 = 6f;
        final float spalte6 = 8f;
        final float spalte7 = 3f;

        neueTabelle = erzeugeTabelle(spalte1, spalte2, spalte3, spalte4, spalte5,
                spalte6, spalte7, spalte7, spalte7, spalte7, spalte7);

        // Erste Zeile:
        neueTabelle.addCell(
                erzeugeZelle(FERNKAMPFWAFFE, schrift12b, Cell.ALIGN_LEFT));
        neueTabelle
                .addCell(erzeugeZelle(TYP_EBE, schrift11b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(
                erzeugeZelle(ENTFERNUNGEN, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(
                erzeugeZelle(TP_ENTFERNUNG, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(FK, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(TP, schrift12b, Cell.ALIGN_CENTER));
        Cell neueZelle = erzeugeZelle(GESCHOSSE, schrift12b, Cell.ALIGN_CENTER);
        neueZelle.setColspan(5);
        neueTabelle.addCell(neueZelle);

        int i = 0; // die Tabelle wird auf mindestens 3 Zeilen aufgefüllt

        final List<FernkampfwaffeWert> waffen = pHeld.getFernkampfwaffen();
        final int anzahl = waffen.size();
        while (i < anzahl) {
            final FernkampfwaffeWert wert = waffen.get(i);

            neueTabelle.addCell(erzeugeZelle(wert.getName(), schrift12,
                    Cell.ALIGN_LEFT));

            // Prints the BE label followed by the weapon talent's eBE, negated and signed by %+d.
            // An eBE of 2 prints as the label and "-2", an eBE of 0 as the label and "+0".
            neueTabelle.addCell(erzeugeZelle(
                    String.format("%1$s%2$+d",
                            I18n.i18n(BE), -wert.getTalent().getEBe()),
                    schrift12, Cell.ALIGN_CENTER));

            // Ranges and the damage additions per range are lists, each joined by
            // Strings.erzeugeAufzaehlung into a single cell.
            neueTabelle.addCell(erzeugeZelle(
                    Strings.erzeugeAufzaehlung(wert.getReichweiten()),
                    schrift12,
                    Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeZelle(
                    Strings.erzeugeAufzaehlung(wert.getTpPlus()), schrift12,
                    Cell.ALIGN_CENTER));

            // The FK value depends on the held and comes from getFernkampfwert(pHeld). The TP
            // column shows the weapon's own damage text.
            neueTabelle.addCell(erzeugeZelle(
                    String.valueOf(wert.getFernkampfwert(pHeld)), schrift12,
                    Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeZelle(wert.getTp().toString(), schrift12,
                    Cell.ALIGN_CENTER));

            for (int j = 0; j < 5; j++) {
                neueTabelle.addCell(new Cell());
            }
            i++;
        }

        // i still counts the weapon rows here. With fewer than three weapons, rows of eleven empty
        // cells are added until three rows exist: one weapon gives two blank rows, and three or
        // more give none.
        while (i < 3) {
            for (int j = 0; j < 11; j++) {
                neueTabelle.addCell(new Cell());
            }
            i++;
        }

        return neueTabelle;
    }

    /**
     * Same two-row layout and borders as the dodge table, showing INI, BE, KAMPFREFLEXE if the
     * held has it, and the value from pHeld.getInitiative(). The result is displayed, not
     * computed, here.
     */
    private Table erzeugeInitiativeTabelle(final Held pHeld)
            throws BadElementException {

        Table neueTabelle;

        final float spalte1 = 10f;
        final float spalte23 = 2f;
        final float spalte4 = 5f;
        final float spalte5 = 2f;
        final float spalte67 = 43f;
        final float spalte8 = 2f;
        final float spalte9 = 10f;

        neueTabelle = erzeugeTabelle(spalte1, spalte23, spalte4, spalte5,
                spalte67, spalte8, spalte9);

        Cell neueZelle;
        // 1. Zeile:
        neueZelle = erzeugeZelle(Basiswert.INI.getKuerzel(), schrift12b,
                Cell.ALIGN_LEFT);
        setRahmen(neueZelle, 0.1f, 0f, 0f, 1f);
        neueTabelle.addCell(neueZelle);

        neueZelle = new Cell();
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(BE, schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = new Cell();
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(SONDERFERTIGKEIT, schrift12b,
                Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = new Cell();
        setRahmen(neueZelle, 0.1f, 0f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(INITIATIVE, schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0.1f, 0.1f, 0f, 0f);
        neueTabelle.addCell(neueZelle);

        // 2. Zeile:
        neueZelle = erzeugeZelle(String.valueOf(pHeld.getStufe(Basiswert.INI)),
                schrift12, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0.1f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle("-", schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(String.valueOf(pHeld.getBehinderung()),
                schrift12, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle("+", schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        // Without KAMPFREFLEXE the ability cell receives an empty string, which keeps the row at
        // seven cells.
        String sfName = "";
        if (pHeld.hat(Sonderfertigkeit.KAMPFREFLEXE)) {
            sfName = Sonderfertigkeit.KAMPFREFLEXE.getName();
        }

        neueZelle = erzeugeZelle(sfName, schrift12, Cell.ALIGN_LEFT);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle("=", schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(String.valueOf(pHeld.getInitiative()),
                schrift12b, Cell.ALIGN_CENTER);
        setRahmen(neueZelle, 0f, 0.1f, 0.1f, 0f);
        neueTabelle.addCell(neueZelle);

        return neueTabelle;
    }

    /**
     * Eight columns forming four label and value pairs in a single row, for ATB, PAB, FKB and INI.
     * Every cell border is set to zero, and erzeugeTabelle gives the table no border, so the
     * values appear as plain text.
     */
    private Table erzeugeKampfBasiswerteTabelle(final Held pHeld)
            throws BadElementException {

        Table neueTabelle;

        final float spalte14 = 21f;
        final float spalte25 = 4f;

        neueTabelle = erzeugeTabelle(spalte14, spalte25, spalte14, spalte25,
                spalte14, spalte25, spalte14, spalte25);

        final Basiswert[] kampfbasiswerte = new Basiswert[]{
                Basiswert.ATB, Basiswert.PAB, Basiswert.FKB, Basiswert.INI, };

        Cell neueZelle;

        for (final Basiswert basiswert : kampfbasiswerte) {
            final String name = basiswert.getName();

            // The label uses the full getName() plus a colon, whereas the small attribute table
            // uses the short getKuerzel().
            neueZelle = erzeugeZelle(name + ":", schrift10b, Cell.ALIGN_RIGHT);
            setRahmen(neueZelle, 0f, 0f, 0f, 0f);
            neueTabelle.addCell(neueZelle);

            neueZelle = erzeugeZelle(String.valueOf(pHeld.getStufe(basiswert)),
                    schrift10, Cell.ALIGN_LEFT);
            setRahmen(neueZelle, 0f, 0f, 0f, 0f);
            neueTabelle.addCell(neueZelle);
        }

        return neueTabelle;
    }

    /**
     * Sixteen equal columns, two per attribute, so eight attributes fill one row and any further
     * ones continue in the next row. speichern repeats this table at the top of every talent page.
     */
    private Table erzeugeKleineEigenschaftenTabelle(final Held pHeld)
            throws BadElementException {

        Table neueTabelle;

        neueTabelle =
                erzeugeTabelle(1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f, 1f,
                        1f, 1f, 1f);

        // The Rectangle side constants are distinct bit flags, so their sum equals their
        // combination. The whole table gets a frame, while the cells inside have no borders.
        neueTabelle.setBorder(Rectangle.TOP + Rectangle.BOTTOM
                + Rectangle.LEFT + Rectangle.RIGHT);

        final Eigenschaft[] eigenschaften = Eigenschaft.getEigenschaften();
        Cell neueZelle;

        for (final Eigenschaft eigenschaft : eigenschaften) {
            final String kuerzel = eigenschaft.getKuerzel();
            neueZelle =
                    erzeugeZelle(kuerzel + ":", schrift12b, Cell.ALIGN_RIGHT);
            setRahmen(neueZelle, 0f, 0f, 0f, 0f);
            neueTabelle.addCell(neueZelle);

            neueZelle = erzeugeZelle(
                    String.valueOf(pHeld.getStufe(eigenschaft)), schrift12,
                    Cell.ALIGN_LEFT);
            setRahmen(neueZelle, 0f, 0f, 0f, 0f);
            neueTabelle.addCell(neueZelle);
        }
        return neueTabelle;
    }

    /**
     * @return eine Zelle, an der oben/rechts/unten/links keine Linie angezeigt wird.
     */
    private Cell erzeugeLeereZelleOhneRahmen() throws BadElementException {
        // setBorderWidth sets all four sides at once. The cell is used as a spacer between framed
        // parts of a table.
        final Cell neueZelle = new Cell();
        neueZelle.setBorderWidth(0f);
        return neueZelle;
    }

    /**
     * Unarmed combat: a header row and exactly two data rows, brawling and then wrestling. Each
     * shows the technique's eBE, the fixed TP/KK "10/3" and INI "+0", attack and parry from the
     * held, and damage scaled by strength.
     */
    private Table erzeugeNahkampftabelle(final Held pHeld)
            throws BadElementException {
        Table neueTabelle;

        final float spalte1 = 20f;
        final float spalte4 = 10f;

        neueTabelle = erzeugeTabelle(spalte1, spalte4, spalte4, spalte4, spalte4,
                spalte4, spalte4);

        neueTabelle.addCell(erzeugeZelle(WAFFENLOSER_KAMPF, schrift12b,
                Cell.ALIGN_LEFT));
        neueTabelle
                .addCell(erzeugeZelle(TYP_EBE, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(TP_KK, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(INI, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(AT, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(PA, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(TP_A, schrift12b, Cell.ALIGN_CENTER));

        // 2 Zeilen: Raufen und Ringen
        // Raufen:
        final Kampftechnik raufen = Talent.RAUFEN;
        neueTabelle.addCell(erzeugeZelle(raufen.getName(), schrift12,
                Cell.ALIGN_LEFT));
        // Here the eBE is printed as returned, without the negation used in the weapon tables. An
        // eBE of -1 prints as the label followed by "-1".
        neueTabelle.addCell(
                erzeugeZelle(String.format("%1$s%2$+d",
                        I18n.i18n(BE), raufen.getEBe()),
                        schrift12,
                        Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(erzeugeZelle("10/3", schrift12, Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(erzeugeZelle("+0", schrift12, Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(
                        erzeugeZelle(String.valueOf(pHeld.getAttackeRaufen()),
                                schrift12,
                                Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(
                        erzeugeZelle(String.valueOf(pHeld.getParadeRaufen()),
                                schrift12,
                                Cell.ALIGN_CENTER));

        // Integer division truncates toward zero. KK 16 gives 6 / 3 = 2, KK 14 gives 1, KK 8 gives
        // -2 / 3 = 0 and KK 7 gives -1. This step count goes to getTpFormel of one Tp built from
        // "W".
        final Tp tp = new Tp("W");
        // TP/KK 10/3: je 3 Punkte KK über bzw. unter 10 ein Punkt TP
        final int kkSchwere = (pHeld.getStufe(Eigenschaft.KK) - 10) / 3;
        neueTabelle
                .addCell(erzeugeZelle(tp.getTpFormel(kkSchwere), schrift12,
                        Cell.ALIGN_CENTER));

        // Ringen:
        final Kampftechnik ringen = Talent.RINGEN;
        neueTabelle.addCell(erzeugeZelle(ringen.getName(), schrift12,
                Cell.ALIGN_LEFT));
        neueTabelle.addCell(
                erzeugeZelle(String.format("%1$s%2$+d",
                        I18n.i18n(BE), ringen.getEBe()),
                        schrift12,
                        Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle("10/3", schrift12, Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(erzeugeZelle("+0", schrift12, Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(
                        erzeugeZelle(String.valueOf(pHeld.getAttackeRingen()),
                                schrift12,
                                Cell.ALIGN_CENTER));

        neueTabelle
                .addCell(
                        erzeugeZelle(String.valueOf(pHeld.getParadeRingen()),
                                schrift12,
                                Cell.ALIGN_CENTER));

        // Wrestling reuses the same tp and kkSchwere, so both rows always show the same damage
        // text.
        neueTabelle
                .addCell(erzeugeZelle(tp.getTpFormel(kkSchwere), schrift12,
                        Cell.ALIGN_CENTER));

        return neueTabelle;
    }

    /**
     * Melee weapons: a heading row and at least five data rows, with every row filling all 15
     * columns.
     */
    private Table erzeugeNahkampfwaffentabelle(final Held pHeld)
            throws BadElementException {

        Table neueTabelle;

        final float spalte1 = 20f;
        final float spalte2 = 10f;
        final float spalte45 = 8f;
        final float spalte37 = 6f;
        final float spalte689 = 5f;
        final float spalte10 = 8f;
        final float spalte11 = 3f;

        // 15 columns. The header has ten single cells plus BRUCHFAKTOR spanning 5.
        neueTabelle = erzeugeTabelle(spalte1, spalte2, spalte37, spalte45, spalte45,
                spalte689, spalte37, spalte689, spalte689, spalte10, spalte11,
                spalte11, spalte11, spalte11, spalte11);

        neueTabelle.addCell(
                erzeugeZelle(NAHKAMPFWAFFE, schrift12b, Cell.ALIGN_LEFT));
        neueTabelle
                .addCell(erzeugeZelle(TYP_EBE, schrift11b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(DK, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(TP, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(TP_KK, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle
                .addCell(erzeugeZelle(INI, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(WM, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(AT, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(PA, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(TP, schrift12b, Cell.ALIGN_CENTER));
        final Cell neueZelle =
                erzeugeZelle(BRUCHFAKTOR, schrift12b, Cell.ALIGN_CENTER);
        neueZelle.setColspan(5);
        neueTabelle.addCell(neueZelle);

        int i = 0; // die Tabelle wird auf mindestens 5 Zeilen aufgefüllt

        final List<NahkampfwaffeWert> waffen = pHeld.getNahkampfwaffen();
        final int anzahl = waffen.size();
        while (i < anzahl) {
            final NahkampfwaffeWert wert = waffen.get(i);

            neueTabelle.addCell(erzeugeZelle(wert.getName(), schrift12,
                    Cell.ALIGN_LEFT));

            // Negates the weapon talent's eBE as the ranged table does. An eBE of 3 prints as the
            // label and "-3".
            neueTabelle.addCell(erzeugeZelle(
                    String.format("%1$s%2$+d",
                            I18n.i18n(BE), -wert.getTalent().getEBe()),
                    schrift12, Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeZelle(wert.getDkString(), schrift12,
                    Cell.ALIGN_CENTER));

            // Shows the weapon's base damage from getTp(), and further right the held's damage
            // from getTp(pHeld). TP/KK and WM are each two values joined by a slash, so threshold
            // 12 and step 3 give "12/3".
            neueTabelle.addCell(erzeugeZelle(wert.getTp().toString(), schrift12,
                    Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeZelle(
                    String.format("%1$s/%2$s",
                            wert.getSchwellenwert(), wert.getSchadensschritt()),
                    schrift12,
                    Cell.ALIGN_CENTER));

            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getIni()), schrift12,
                            Cell.ALIGN_CENTER));

            neueTabelle.addCell(
                    erzeugeZelle(String.format("%1$s/%2$s",
                            wert.getWmAt(), wert.getWmPa()), schrift12,
                            Cell.ALIGN_CENTER));

            neueTabelle.addCell(erzeugeZelle(
                    String.valueOf(wert.getAttacke(pHeld)), schrift12,
                    Cell.ALIGN_CENTER));

            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getParade(pHeld)),
                            schrift12,
                            Cell.ALIGN_CENTER));

            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getTp(pHeld)), schrift12,
                            Cell.ALIGN_CENTER));

            // The break factor fills the first of the five columns under BRUCHFAKTOR, and the four
            // cells after it stay empty.
            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getBf()), schrift12,
                            Cell.ALIGN_CENTER));

            for (int j = 0; j < 4; j++) {
                neueTabelle.addCell(new Cell());
            }
            i++;
        }

        // Pads with rows of 15 empty cells up to five rows in total, so two weapons give three
        // blank rows.
        while (i < 5) {
            for (int j = 0; j < 15; j++) {
                neueTabelle.addCell(new Cell());
            }
            i++;
        }
        return neueTabelle;
    }

    /**
     * Creates a centred 16-point bold heading. Callers add the section's table into this same
     * paragraph, so the heading and its table enter the document together.
     */
    private final Paragraph erzeugeParagraph(final String pKey) {
        final String text = I18n.i18nVersuch(pKey);
        final Paragraph neuerParagraph =
                new Paragraph(text, schrift16b);
        neuerParagraph.setAlignment(Paragraph.ALIGN_CENTER);
        return neuerParagraph;
    }

    /**
     * Five columns: label and value on the left, a borderless spacer in column 2, and label and
     * value on the right. Each side has its own row counter, both starting at 0, and each side
     * fills seven rows.
     */
    private Table erzeugePersoenlichesUmfeld(final Held pHeld)
            throws DocumentException {
        // The three AP figures are read once, at the start, and printed on the right side.
        final int apGesamt = pHeld.getApGesamt();
        final int apGuthaben = pHeld.getApGuthaben();
        final int apEingesetzt = pHeld.getApEingesetzt();

        Table neueTabelle;

        final float spalte15 = 19f;
        final float spalte24 = 30f;
        final float spalte3 = 2f;

        neueTabelle = erzeugeTabelle(spalte15, spalte24, spalte3, spalte15, spalte24);

        int zeile = 0;
        einfuegenZweiSpalten(neueTabelle, GESCHLECHT,
                pHeld.getGeschlecht().toString(), zeile, 0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        zeile++;
        // Birthday and age are joined with " / ". Height and weight below are each followed by a
        // translated unit word.
        einfuegenZweiSpalten(neueTabelle, GEBURTSTAG,
                pHeld.getGeburtstag() + " / " + pHeld.getAlter(), zeile, 0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        zeile++;
        einfuegenZweiSpalten(neueTabelle, GROESSE,
                pHeld.getGroesse() + " " + I18n.i18n(HALBFINGER), zeile, 0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        zeile++;
        einfuegenZweiSpalten(neueTabelle, GEWICHT,
                pHeld.getGewicht() + " " + I18n.i18n(STEIN), zeile, 0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        zeile++;
        einfuegenZweiSpalten(neueTabelle, HAARFARBE,
                pHeld.getHaarfarbe().getName(), zeile, 0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        zeile++;
        einfuegenZweiSpalten(neueTabelle, AUGENFARBE,
                pHeld.getAugenfarbe().getName(), zeile, 0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        zeile++;
        einfuegenZweiSpalten(neueTabelle, AUSSEHEN, pHeld.getAussehen(), zeile,
                0);
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen(), zeile, 2);

        int zeile2 = 0;
        // The right side is placed at column 3, so the label lands in column 3 and the value in
        // column 4.
        einfuegenZweiSpalten(neueTabelle, STAND, pHeld.getStand(), zeile2, 3);

        zeile2++;
        einfuegenZweiSpalten(neueTabelle, TITEL, pHeld.getTitel(), zeile2, 3);

        zeile2++;
        // The social status row uses Eigenschaft.SO.getName() as its label, which passes through
        // I18n.i18nVersuch just like the keys do.
        einfuegenZweiSpalten(neueTabelle, Eigenschaft.SO.getName(),
                String.valueOf(pHeld.getStufe(Eigenschaft.SO)), zeile2, 3);

        zeile2++;
        einfuegenZweiSpalten(neueTabelle, GESAMT_AP, String.valueOf(apGesamt),
                zeile2, 3);

        zeile2++;
        einfuegenZweiSpalten(neueTabelle, EINGESETZTE_AP,
                String.valueOf(apEingesetzt), zeile2, 3);

        zeile2++;
        einfuegenZweiSpalten(neueTabelle, AP_GUTHABEN,
                String.valueOf(apGuthaben), zeile2, 3);

        zeile2++;
        einfuegenZweiSpalten(neueTabelle, HINTERGRUND, pHeld.getHintergrund(),
                zeile2, 3);

        return neueTabelle;
    }

    /**
     * Two-column table, with labels 19 parts and values 81 parts wide, holding name, race, culture
     * and profession in rows 0 to 3. The profession name is requested with the held, because
     * getName takes it as an argument.
     */
    private final Table erzeugePersonendaten(final Held pHeld)
            throws DocumentException {
        Table neueTabelle;

        final float ersteSpalte = 19f;
        final float zweiteSpalte = 81f;

        neueTabelle = erzeugeTabelle(ersteSpalte, zweiteSpalte);

        einfuegenZweiSpalten(neueTabelle, NAME, pHeld.getName(), 0, 0);
        einfuegenZweiSpalten(neueTabelle, RASSE, pHeld.getRasse().getName(), 1,
                0);
        einfuegenZweiSpalten(neueTabelle, KULTUR, pHeld.getKultur().getName(),
                2, 0);
        einfuegenZweiSpalten(neueTabelle, PROFESSION,
                pHeld.getProfession().getName(pHeld), 3, 0);

        return neueTabelle;
    }

    /**
     * Four columns, the last a borderless 45-part spacer on every row so the framed part stays on
     * the left. At least five armour rows are written, followed by a sum row.
     */
    private Table erzeugeRuestungstabelle(final Held pHeld)
            throws BadElementException {

        Table neueTabelle;

        final float spalte12 = 20f;
        final float spalte34 = 5f;
        final float spalte5 = 45f;

        neueTabelle = erzeugeTabelle(spalte12, spalte34, spalte34, spalte5);

        neueTabelle.addCell(erzeugeZelle(RUESTUNGSSTUECK, schrift12b,
                Cell.ALIGN_LEFT));
        neueTabelle.addCell(erzeugeZelle(RS, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(BE, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen());

        int i = 0; // die Tabelle wird auf mindestens 5 Zeilen aufgefüllt

        final List<RuestungWert> ruestungen = pHeld.getRuestungen();
        final int anzahl = ruestungen.size();
        while (i < anzahl) {
            final RuestungWert wert = ruestungen.get(i);

            neueTabelle.addCell(
                    erzeugeZelle(wert.getName(), schrift12, Cell.ALIGN_LEFT));
            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getRs()), schrift12,
                            Cell.ALIGN_CENTER));
            neueTabelle.addCell(
                    erzeugeZelle(String.valueOf(wert.getBe()), schrift12,
                            Cell.ALIGN_CENTER));
            neueTabelle.addCell(erzeugeLeereZelleOhneRahmen());
            i++;
        }

        // With fewer than five armour pieces, each padding row gets three empty cells plus the
        // spacer. Two pieces lead to three such rows.
        while (i < 5) {
            for (int j = 0; j < 3; j++) {
                neueTabelle.addCell(new Cell());
            }
            final Cell neueZelle = erzeugeLeereZelleOhneRahmen();
            neueTabelle.addCell(neueZelle);
            i++;
        }

        // The totals come from getRuestungsschutz() and getBehinderung() of the held, not from
        // adding up the rows. A heavier top line, 1 for the values and 0.2 for the label,
        // separates them from the list.
        Cell neueZelle = erzeugeZelle(SUMME, schrift12b, Cell.ALIGN_LEFT);
        neueZelle.setBorderWidthTop(0.2f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(String.valueOf(pHeld.getRuestungsschutz()),
                schrift12b, Cell.ALIGN_CENTER);
        neueZelle.setBorderWidthTop(1f);
        neueTabelle.addCell(neueZelle);

        neueZelle = erzeugeZelle(String.valueOf(pHeld.getBehinderung()),
                schrift12b, Cell.ALIGN_CENTER);
        neueZelle.setBorderWidthTop(1f);
        neueTabelle.addCell(neueZelle);

        neueTabelle.addCell(erzeugeLeereZelleOhneRahmen());

        return neueTabelle;
    }

    /**
     * Ten columns: five data headings plus BRUCHFAKTOR spanning five. Each shield row has six
     * values and four empty cells, and the table is padded with rows of ten empty cells to at
     * least three rows.
     */
    private Table erzeugeSchildetabelle(final Held pHeld)
            throws BadElementException {
        Table neueTabelle;

        final float spalte1 = 20f;
        final float spalte2345 = 10f;
        final float spalte678910 = 3f;

        neueTabelle = erzeugeTabelle(spalte1, spalte2345, spalte2345, spalte2345,
                spalte2345, spalte678910, spalte678910, spalte678910, spalte678910,
                spalte678910);

        neueTabelle
                .addCell(erzeugeZelle(NAME, schrift12b, Cell.ALIGN_LEFT));
        neueTabelle.addCell(erzeugeZelle(TYP, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(INI, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(WM, schrift12b, Cell.ALIGN_CENTER));
        neueTabelle.addCell(erzeugeZelle(PA, schrift12b, Cell.ALIGN_CENTER));
        final Cell neueZelle =
                erzeugeZelle(BRUCHFAKTOR, schrift12b, Cell.ALIGN_CENTER);
        neueZelle.setColspan(5);
        neueTabelle.addCell(neueZelle);

        int i = 0; // die Tabelle wird auf mindestens 3 Zeilen aufgefüllt

        final List<SchildWert> schilde = pHeld.getSchilde();
        final int anzahl = schilde.size();
        while (i < anzahl) {
            final SchildWert schild = schilde.get(i);
            neueTabelle.addCell(
                    erzeugeZelle(schild.getName(), schrift12, Cell.ALIGN_LEFT));
            neueTabelle.addCell(erzeugeZelle(schild.getTyp().toString(),
                    schrift12, Cell.ALIGN_CENTER));
            neueTabelle.addCell(erzeugeZelle(
                    String.valueOf(schild.getIni()), schrift12,
                    Cell.ALIGN_CENTER));
            neueTabelle.addCell(erzeugeZelle(
                    String.format("%1$s/%2$s", schild.getWmAt(),
                            schild.getWmPa()), schrift12,
                    Cell.ALIGN_CENTER));
            neueTabelle.addCell(erzeugeZelle(
                    String.valueOf(schild.getParade(pHeld)), schrift12,
                    Cell.ALIGN_CENTER));
            neueTabelle.addCell(erzeugeZelle(
                    String.valueOf(schild.getBf()), schrift12,
                    Cell.ALIGN_CENTER));
            for (int j = 0; j < 4; j++) {
                neueTabelle.addCell(new Cell());
            }
            i++;
        }

        while (i < 3) {
            for (int j = 0; j < 10; j++) {
                neueTabelle.addCell(new Cell());
            }
            i++;
        }
        return neueTabelle;
    }

    /**
     * The column count equals the number of widths given, and the widths are relative, so (19, 81)
     * gives a 19:81 split. The table takes 100 percent of the available width, with 5 padding and
     * no table border.
     */
    private Table erzeugeTabelle(final float... pBreiten)
            throws BadElementException {

        final Table neueTabelle = new Table(pBreiten.length);
        neueTabelle.setPadding(5f);
        neueTabelle.setWidth(100f);
        neueTabelle.setWidths(pBreiten);
        neueTabelle.setBorderWidth(0f);
        return neueTabelle;
    }

    /**
     * Runs the text through I18n.i18nVersuch, puts it into a Paragraph with the given font and
     * alignment, and makes that paragraph the content of a new Cell. Values take this path as well
     * as keys.
     */
    private Cell erzeugeZelle(final String pText, final Font pFont,
            final int pAlignment) throws BadElementException {
        final String text = I18n.i18nVersuch(pText);
        final Paragraph para = new Paragraph(text, pFont);
        para.setAlignment(pAlignment);
        return new Cell(para);
    }

    /**
     * The parameter order is top, right, bottom, left, and all four widths are always set.
     */
    private void setRahmen(final Cell pCell, final float pTop,
            final float pRight, final float pBottom, final float pLeft) {
        pCell.setBorderWidthTop(pTop);
        pCell.setBorderWidthRight(pRight);
        pCell.setBorderWidthBottom(pBottom);
        pCell.setBorderWidthLeft(pLeft);
    }

    /**
     * Exportiert einen Helden nach RTF. Falls das Exportieren scheitert, wird
     * ein Fehlerdialog angezeigt.
     *
     * @param pHeld     der zu exportierende Held
     * @param pDatei    die Zieldatei
     *
     * @return {@code true}, wenn der Export erfolgreich war
     */
    public final boolean speichern(final Held pHeld, final File pDatei) {

        // ok starts as true and is cleared only in the catch block.
        boolean ok = true;

        final Document dokument = new Document();
        try {
            // RtfWriter2 binds the document to a new stream on pDatei. It has to be registered
            // before open() so that the content reaches the file.
            RtfWriter2.getInstance(dokument, new FileOutputStream(pDatei));
            dokument.open();

            final Paragraph titel = new Paragraph(I18n.i18n(HELDENDOKUMENT),
                    schrift22b);
            titel.setAlignment(Paragraph.ALIGN_CENTER);
            dokument.add(titel);

            // Each table is wrapped in a Paragraph, either empty or a heading from
            // erzeugeParagraph, before it is added to the document.
            Paragraph para = new Paragraph();
            final Table pers = erzeugePersonendaten(pHeld);
            para.add(pers);
            dokument.add(para);

            para = new Paragraph();
            final Table persUm = erzeugePersoenlichesUmfeld(pHeld);
            para.add(persUm);
            dokument.add(para);

            para = erzeugeParagraph(EIGENSCHAFTEN_BASISWERTE);
            final Table eigenBasis = erzeugeEigenschaftenBasiswerte(pHeld);
            para.add(eigenBasis);
            dokument.add(para);

            para = erzeugeParagraph(SONDERFERTIGKEITEN);
            // A one-column table with a single cell that lists all special abilities, after
            // sorting the list returned by the held by name.
            final Table sf = erzeugeTabelle(100f);
            final List<SonderfertigkeitWert> sonderfertigkeiten =
                    pHeld.getSonderfertigkeiten();
            sonderfertigkeiten.sort(SonderfertigkeitWert.NAME_COMPARATOR);
            sf.addCell(
                    erzeugeZelle(Strings.erzeugeAufzaehlung(sonderfertigkeiten),
                            schrift12,
                            Cell.ALIGN_LEFT));
            para.add(sf);
            dokument.add(para);

            para = erzeugeParagraph(VOR_NACHTEILE);
            final Table vn = erzeugeTabelle(100);
            final List<VorNachteilWert> vorNachteile = pHeld.getVorNachteile();
            vorNachteile.sort(VorNachteilWert.NAME_COMPARATOR);
            vn.addCell(erzeugeZelle(Strings.erzeugeAufzaehlung(vorNachteile),
                    schrift12, Cell.ALIGN_LEFT));
            para.add(vn);
            dokument.add(para);

            // Talents start on a fresh page, headed by the small attribute table.
            dokument.newPage();

            final Table kleinEig = erzeugeKleineEigenschaftenTabelle(pHeld);
            dokument.add(kleinEig);

            para = erzeugeParagraph(TALENTE);
            // One 13-column table per page takes the combat techniques, then the other talents,
            // then the spells.
            Table tab = erzeugeTalenteTabelle();

            /* Die Kampftechniken werden einzeln eingefügt, damit wir
             *  nachfolgend den Zeiger auf die nächste freie Zeile haben: */
            int zeile = einfuegenKampftechniken(tab, pHeld);
            /* Leerzeile: */
            zeile++;

            /* Nun die restlichen Talente: */
            final TalenteTabelleDaten talente = new TalenteTabelleDaten(pHeld);
            // Starts at (0, 0) and then holds the position where the latest einfuegenTalente call
            // stopped.
            Tabellenende ende = new Tabellenende(0, 0);

            // Each pass fills the current page's table. If groups remain, the page was full: the
            // table is added, and a new page with the small attribute table, a heading and an
            // empty table follows. Writing then resumes at row 0 of the left block.
            while (talente.hatTalentgruppe()) {
                ende = einfuegenTalente(tab, pHeld, talente, zeile);

                if (talente.hatTalentgruppe()) {
                    /* Seite ist voll: Tabelle abschließen und auf einer
                     *  neuen Seite fortsetzen */
                    para.add(tab);
                    dokument.add(para);

                    dokument.newPage();

                    dokument.add(
                            erzeugeKleineEigenschaftenTabelle(pHeld));

                    para = erzeugeParagraph(TALENTE);
                    tab = erzeugeTalenteTabelle();

                    zeile = 0;
                    /* Wir wollen hier keine Leerzeile lassen oder ähnliches */
                }
            }

            /* Die nun folgenden Zauber werden unten bzw. rechts angefügt. */
            final ZauberTabelleDaten zauber = new ZauberTabelleDaten(pHeld);

            // Spells pick up where the talents ended, below them in the same block or else in the
            // right block. When a page runs full, ende is reset to (0, 0) for the new table.
            while (zauber.hatZaubergruppe()) {
                einfuegenZauber(tab, pHeld, zauber, ende.zeile, ende.spalte);

                if (zauber.hatZaubergruppe()) {
                    /* Seite ist voll: Tabelle abschließen und auf einer
                     *  neuen Seite fortsetzen */
                    para.add(tab);
                    dokument.add(para);

                    dokument.newPage();

                    dokument.add(
                            erzeugeKleineEigenschaftenTabelle(pHeld));

                    para = erzeugeParagraph(TALENTE);
                    tab = erzeugeTalenteTabelle();

                    ende = new Tabellenende(0, 0);
                }
            }
            // Adds the last table, which may be only partly filled. Both loops add a table only
            // when its page is full, so this call is always needed.
            para.add(tab);
            dokument.add(para);

            // The combat page follows: base values, melee weapons, ranged weapons, unarmed combat,
            // shields, and armour together with the dodge and initiative tables.
            dokument.newPage();

            para = new Paragraph();
            final Table bw = erzeugeKampfBasiswerteTabelle(pHeld);
            para.add(bw);
            dokument.add(para);

            para = erzeugeParagraph(WAFFEN_KAMPFWERTE);
            final Table nahkampf = erzeugeNahkampfwaffentabelle(pHeld);
            para.add(nahkampf);
            final Table fernkampf = erzeugeFernkampfwaffentabelle(pHeld);
            para.add(fernkampf);
            final Table kampf = erzeugeNahkampftabelle(pHeld);
            para.add(kampf);
            dokument.add(para);

            para = erzeugeParagraph(SCHILD_PARIERWAFFE);
            final Table schild = erzeugeSchildetabelle(pHeld);
            para.add(schild);
            dokument.add(para);

            para = erzeugeParagraph(RUESTUNG);
            final Table ruestung = erzeugeRuestungstabelle(pHeld);
            para.add(ruestung);

            final Table ausweichen = erzeugeAusweichenTabelle(pHeld);
            para.add(ausweichen);

            final Table initiative = erzeugeInitiativeTabelle(pHeld);
            para.add(initiative);
            dokument.add(para);

        } catch (final Exception e) {
            // Any exception, including a failure to create the file, stops the export at that
            // point. The error is shown in a dialog and false is returned.
            DialogFehlermeldung.zeigeDialog(e);
            ok = false;
        } finally {
            // Runs on both the success and the failure path, so the document is closed in either
            // case.
            dokument.close();
        }

        return ok;
    }

    /**
     * Thirteen columns: the left block 0 to 5 with widths 25, 4, 5, 5, 5 and 5, a gap column 6 of
     * width 2, and the right block 7 to 12 with the same widths. Column 7 is the start value that
     * the fill methods switch to.
     */
    private Table erzeugeTalenteTabelle() throws BadElementException {

        Table neueTabelle;

        // Die Spaltenbreiten für die Tabelle mit den Talenten:
        final float spalte14 = 25f;
        final float spalte25 = 4f;
        final float spalte35 = 5f;
        final float spalte6 = 2f;

        neueTabelle = erzeugeTabelle(spalte14, spalte25, spalte35, spalte35,
                spalte35, spalte35, spalte6, spalte14, spalte25, spalte35,
                spalte35, spalte35, spalte35);

        return neueTabelle;
    }
}
