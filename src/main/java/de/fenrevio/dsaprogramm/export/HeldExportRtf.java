/*
 * Writes a hero's character sheet to an RTF file: the constructor calls speichereDokument, which
 * binds a Document to the target file. It then adds, in order, a centered title, person data,
 * personal surroundings with adventure points, attributes and base values, special abilities, and
 * advantages and disadvantages. Talents follow on new pages. Each erzeuge method builds one table
 * through the shared helpers erzeugeTabelle and erzeugeZelle, using the fonts held in the instance
 * fields. Talents go into an 11-column table split into a left and a right half:
 * einfuegenKampftechniken writes the combat group first, then einfuegenTalente pages through a
 * TalenteTabelleDaten cursor. It returns whenever a page is full, so speichereDokument can open a
 * new page with the small attribute strip on top.
 */
package de.fenrevio.dsaprogramm.export;

import com.lowagie.text.BadElementException;
import com.lowagie.text.Cell;
import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.Element;
import com.lowagie.text.Font;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Rectangle;
import com.lowagie.text.Table;
import com.lowagie.text.rtf.RtfWriter2;
import com.lowagie.text.rtf.style.RtfFont;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Exportiert einen Helden als RTF-Dokument.
 * 
 */
public class HeldExportRtf {

	/**
	 * Number of rows, counted from 0, that one half of the talent table may use per page;
	 * einfuegenTalente moves to the right half or returns once a half reaches this row index.
	 */
	private static final int ZEILEN_PRO_SEITE = 35;
	/**
	 * Label texts are looked up once through I18n when the class is loaded and are shared by every
	 * export.
	 */
	private static final String AP_GUTHABEN = I18n.i18n("HeldExportRtf.ApGuthaben");
	private static final String ATTACKE = I18n.i18n("HeldExportRtf.Talente.AT");
	private static final String AUGENFARBE = I18n.i18n("HeldExportRtf.Augenfarbe");
	private static final String AUSSEHEN = I18n.i18n("HeldExportRtf.Aussehen");
	private static final String BASISWERT_AKTUELL = I18n.i18n("HeldExportRtf.Basiswert.Aktuell");
	private static final String BASISWERT_MAX_ZUGEKAUFT = I18n.i18n("HeldExportRtf.Basiswert.MaxZugekauft");
	private static final String BASISWERT_MOD = I18n.i18n("HeldExportRtf.Basiswert.Mod");
	private static final String BASISWERT_STARTWERT = I18n.i18n("HeldExportRtf.Basiswert.Startwert");
	private static final String BASISWERT_ZUGEKAUFT = I18n.i18n("HeldExportRtf.Basiswert.Zugekauft");
	private static final String EIGENSCHAFT_AKTUELL = I18n.i18n("HeldExportRtf.Eigenschaft.Aktuell");
	private static final String EIGENSCHAFT_MOD = I18n.i18n("HeldExportRtf.Eigenschaft.Mod");
	private static final String EIGENSCHAFT_STARTWERT = I18n.i18n("HeldExportRtf.Eigenschaft.Startwert");
	private static final String EIGENSCHAFTEN_BASISWERTE = I18n.i18n("HeldExportRtf.EigenschaftenBasiswerte");	
	private static final String EINGESETZTE_AP = I18n.i18n("HeldExportRtf.EingesetzteAp");
	private static final String GEBURTSTAG = I18n.i18n("HeldExportRtf.Geburtstag");
	private static final String GESAMT_AP = I18n.i18n("HeldExportRtf.GesamtAp");
	private static final String GESCHLECHT = I18n.i18n("HeldExportRtf.Geschlecht");
	private static final String GEWICHT = I18n.i18n("HeldExportRtf.Gewicht");
	private static final String GROESSE = I18n.i18n("HeldExportRtf.Groesse");
	private static final String HAARFARBE = I18n.i18n("HeldExportRtf.Haarfarbe");
	private static final String HALBFINGER = I18n.i18n("HeldExportRtf.Halbfinger");
	private static final String HELDENDOKUMENT = I18n.i18n("HeldExportRtf.Heldendokument");
	private static final String HINTERGRUND = I18n.i18n("HeldExportRtf.Hintergrund");
	private static final String KULTUR = I18n.i18n("HeldExportRtf.Kultur");
	private static final String NAME = I18n.i18n("HeldExportRtf.Name");
	private static final String PARADE = I18n.i18n("HeldExportRtf.Talente.PA");
	private static final String PROFESSION = I18n.i18n("HeldExportRtf.Profession");
	private static final String RASSE = I18n.i18n("HeldExportRtf.Rasse");	
	private static final String SONDERFERTIGKEITEN = I18n.i18n("HeldExportRtf.Sonderfertigkeiten");
	private static final String STAND= I18n.i18n("HeldExportRtf.Stand");
	private static final String STEIN = I18n.i18n("HeldExportRtf.Stein");
	private static final String TALENTE = I18n.i18n("HeldExportRtf.Talente");
	private static final String TALENTWERT = I18n.i18n("HeldExportRtf.Talente.TaW");
	private static final String TITEL = I18n.i18n("HeldExportRtf.Titel");
	private static final String VOR_NACHTEILE = I18n.i18n("HeldExportRtf.VorNachteile");
	
	/**
	 * Fonts for the title (22), section headings (16), bold labels and group headers (12), the
	 * small column headers (6), talent rows (10) and plain values (12).
	 */
	private final Font schrift22b = new RtfFont("Times", 22, Font.BOLD);
	private final Font schrift16b = new RtfFont("Times", 16, Font.BOLD);
	private final Font schrift12b = new RtfFont("Times", 12, Font.BOLD);
	private final Font schrift6b = new RtfFont("Times", 6, Font.BOLD);
	private final Font schrift10 = new RtfFont("Times", 10);
	private final Font schrift12 = new RtfFont("Times", 12);
	
	/**
	 * The whole export runs in the constructor. A failed export is reported to the caller as a
	 * RuntimeException.
	 */
	public HeldExportRtf(ErschaffungManager manager, File datei) {
		super();
		// All output happens here, so either the file is written or the constructor throws; the
		// object keeps no result.
		speichereDokument(manager, datei);
	}

	/**
	 * Writes the combat group into the left half (columns 0 to 4) starting at row 0: a header row
	 * with group name, AT, PA and a two-column talent value, then one row per combat talent, none
	 * skipped. Returns the row index after the last talent: for example, 8 talents occupy rows 0
	 * to 8 and 9 is returned, and the caller adds one more to leave an empty spacer row.
	 */
	private final int einfuegenKampftechniken(final Table tabelle, final Held held) throws BadElementException {
		
		final Talentgruppe gruppe = Talentgruppe.KAMPF;
		Cell zelle;
		int zeile = 0;
		int spalte = 0;
		
		zelle = this.erzeugeZelle(gruppe.getName(), this.schrift12b, Element.ALIGN_LEFT);
		// Only the first cell of a row gets an explicit position; the following addCell calls
		// without a position take the next columns of the same row.
		tabelle.addCell(zelle,zeile,spalte);
		
		zelle = this.erzeugeZelle(ATTACKE, this.schrift12b, Element.ALIGN_LEFT);
		tabelle.addCell(zelle);
		zelle = this.erzeugeZelle(PARADE, this.schrift12b, Element.ALIGN_LEFT);
		tabelle.addCell(zelle);
		zelle = this.erzeugeZelle(TALENTWERT, this.schrift12b, Element.ALIGN_CENTER);
		// Spans columns 3 and 4, so the header row covers all five columns of the left half.
		zelle.setColspan(2);
		tabelle.addCell(zelle);
		
		for (final Talent talent : held.getTalente(gruppe)) {
			
			zeile++;
			
			zelle = this.erzeugeZelle(talent.getName(), this.schrift10, Element.ALIGN_LEFT);
			tabelle.addCell(zelle,zeile,spalte);
			
			final TalentWert wert = held.getWert(talent);
			
			zelle = this.erzeugeZelle(wert.getAttacke(), this.schrift10, Element.ALIGN_RIGHT);
			tabelle.addCell(zelle);
			zelle = this.erzeugeZelle(wert.getParade(held), this.schrift10, Element.ALIGN_RIGHT);
			tabelle.addCell(zelle);
			
			final String stufe = String.valueOf(held.getStufe(talent));
			zelle = this.erzeugeZelle(stufe, this.schrift10, Element.ALIGN_RIGHT);
			tabelle.addCell(zelle);
			
			// Empty second half of the talent value span, matching the header's colspan of 2.
			zelle = this.erzeugeZelle(" ", this.schrift10, Element.ALIGN_RIGHT);
			tabelle.addCell(zelle);
		}
	
		zeile++;
		return zeile;
	}

	/**
	 * Fills rows from zeile downwards with as many non-combat groups as fit on one page, first in
	 * the left half (column 0), then in the right half (column 6) from row 0. It consumes groups
	 * and talents from talente as it goes. When it returns early, talente still points at the
	 * unfinished group, so the next call on a new page repeats that group's header and continues
	 * with its remaining talents. spalte starts at 0 on every call, so each page begins in the
	 * left half.
	 */
	private final void einfuegenTalente(final Table tabelle, final Held held, final TalenteTabelleDaten talente, 
										int zeile) throws BadElementException {

		int spalte = 0;

		// Eine vollständige Tabelle (eine Talentgruppe und alle zu ihr gehörenden
		// Talente) passt nicht unbedingt komplett auf eine Seite.
		while (talente.hatTalentgruppe()) {

			// Wenn für den Kopf und ein Talent der nächsten Tabelle nicht mehr genug
			// Platz ist, kommt sie in die rechte Spalte oder auf die nächste Seite.

			if (2 > (ZEILEN_PRO_SEITE - zeile)) {

				// Wenn die linke Tabellenspalte voll ist, füllen wir die rechte Tabellenspalte.
				if (0 == spalte) {
					// A group needs two free rows, one for the header and one for a talent: at
					// zeile 33 the check passes (35 - 33 = 2), while at zeile 34 the group moves
					// to the right half starting at row 0.
					spalte = 6;
					zeile = 0;
				}
				
				// Mehr passt definitiv nicht mehr auf diese Seite.
				else {
					// Returning without advancing leaves the current group at the head of the
					// queue for the next page.
					return;
				}
			}

			Cell zelle;

			// Group header: the name spans three columns and the talent value two, filling the
			// five columns of the current half.
			final Talentgruppe talentgruppe = talente.getTalentgruppe();
			zelle = erzeugeZelle(talentgruppe.getName(), this.schrift12b,
					Element.ALIGN_LEFT);
			zelle.setColspan(3);
			tabelle.addCell(zelle, zeile, spalte);

			// Spaltenkopf: Talentwert
			zelle = erzeugeZelle(TALENTWERT, this.schrift12b,
					Element.ALIGN_CENTER);
			zelle.setColspan(2);
			tabelle.addCell(zelle);

			zeile++;

			while (talente.hatNaechstesTalent()) {

				final Talent talent = talente.getNaechstesTalent();

				TalentWert wert = held.getWert(talent);
				// Talents at value 0 that are not activated are skipped and use no row; a group
				// whose talents are all skipped still gets its header.
				if (0 == wert.getStufe(held) && !wert.istAktiviert(held)) {
					continue;
				}

				final StringBuilder text = new StringBuilder();
				text.append(talent.getName());
				// The name is followed by the talent's attribute checks, each preceded by a space
				// and written with Eigenschaftsprobe.toString().
				for (final Eigenschaftsprobe probe : talent.getProben()) {
					text.append(" ");
					text.append(probe.toString());
				}

				zelle = erzeugeZelle(text.toString(), this.schrift10,
						Element.ALIGN_LEFT);
				zelle.setColspan(3);
				// Colspan 3 at the explicit column puts the text in the first three columns of the
				// current half; the value and the empty cell follow in the last two.
				tabelle.addCell(zelle, zeile, spalte);

				final String stufe = String.valueOf(held.getStufe(talent));
				zelle = erzeugeZelle(stufe, this.schrift10, Element.ALIGN_RIGHT);
				tabelle.addCell(zelle);

				zelle = erzeugeZelle(" ", this.schrift10, Element.ALIGN_RIGHT);
				tabelle.addCell(zelle);

				// Abbrechen, wenn wir am Ende der Seite angelangt sind.
				if (ZEILEN_PRO_SEITE == ++zeile) {
					// Wenn die linke Tabellenspalte voll ist, füllen wir die rechte Tabellenspalte.
					if (0 == spalte) {
						// Row 34 was the last one of the left half. The break leaves the rest of
						// the group in talente, so the outer loop writes its header again at the
						// top of the right half and continues there.
						spalte = 6;
						zeile = 0;
						break;
					}
					// Mehr passt definitiv nicht mehr auf diese Seite.
					else {
						// Wenn wir genau nach der letzten Zeile abgebrochen haben, beginnen wir mit der nächsten Tabelle auf der nächsten Seite.
						if (!talente.hatNaechstesTalent())
						{
							// When the right half ends exactly with the group's last talent, the
							// group is advanced now; otherwise the next page would open with a
							// header and no talents for a group that is already finished.
							talente.naechsteTalentgruppe();
						}
						return;						
					}
				}
			}
		
			// Reached when the group's talents have run out or after a column switch; only in the
			// first case is the group finished.
			if (!talente.hatNaechstesTalent()) {
				// Diese Talentgruppe ist fertig. Also es wird hier eine Tabellen-Zeile Abstand erzeugt zur nächsten Talentgruppe.
				talente.naechsteTalentgruppe();
				if (0 != zeile)
				{
					// Leaves one empty row between groups. It is skipped at row 0, where a column
					// switch has just happened and no gap is wanted at the top.
					zeile++;
				}
			}
		}
	}

	/**
	 * Writes a bold label at (zeile, spalte) and its plain value in the next column; both cells
	 * are positioned explicitly, so callers can fill rows in any order.
	 */
	private final void einfuegenZweiSpalten(final Table tabelle,
			final String text1, final String text2, final int zeile,
			final int spalte) throws BadElementException {
		
		Cell cell;
		// Erste Spalte in Fett, zweite normal.
		cell = this.erzeugeZelle(text1, this.schrift12b, Element.ALIGN_LEFT);
		tabelle.addCell(cell, zeile, spalte);
		cell = this.erzeugeZelle(text2, this.schrift12, Element.ALIGN_LEFT);
		tabelle.addCell(cell, zeile, spalte + 1);
		return;
	}

	/**
	 * Builds a 12-column table with attributes in columns 0 to 4 (name, mod, start, and current
	 * spanning 3 and 4), column 5 as a borderless gap, and base values in columns 6 to 11. Row 0
	 * holds the headers, and attribute z and base value z both go in row z + 1. The left block is
	 * filled completely before the right block is positioned back at row 0.
	 */
	private final Table erzeugeEigenschaftenBasiswerte(final Held held) throws DocumentException {
		
		// Relative widths, one per column; their count fixes the column count at 12.
		float[] abstand = {17,6,6,6,6,2,25,6,6,6,7,8}; 
		final Table tabelle = this.erzeugeTabelle(abstand);
		Cell zelle;
		
		zelle = this.erzeugeZelle("", this.schrift6b, Element.ALIGN_LEFT);
		tabelle.addCell(zelle, 0, 0);
		zelle = this.erzeugeZelle(EIGENSCHAFT_MOD, this.schrift6b, Element.ALIGN_CENTER);
		tabelle.addCell(zelle);
		zelle = this.erzeugeZelle(EIGENSCHAFT_STARTWERT, this.schrift6b, Element.ALIGN_CENTER);
		tabelle.addCell(zelle);
		zelle = this.erzeugeZelle(EIGENSCHAFT_AKTUELL, this.schrift6b, Element.ALIGN_CENTER);
		zelle.setColspan(2);
		tabelle.addCell(zelle);
		
		// Spalte 5: Leere Trennspalte ohne Rahmen. 
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen());		
		
		// ----------------------------------- Eigenschaften ---------------------------------------
		
		final Eigenschaft[] eigenschaften = Eigenschaft.getEigenschaften();
		for (int z = 0; z < eigenschaften.length; z++) {
			
			// Only the name cell is positioned; the five cells after it fill columns 1 to 5 of the
			// same row.
			tabelle.addCell(this.erzeugeZelle(eigenschaften[z], this.schrift12, Element.ALIGN_LEFT), z+1, 0);

			final EigenschaftWert wert = held.getWert(eigenschaften[z]);
			tabelle.addCell(this.erzeugeZelle(wert.getModifikation(), this.schrift12, Element.ALIGN_CENTER));
			tabelle.addCell(this.erzeugeZelle(wert.getStartstufe(), this.schrift12, Element.ALIGN_CENTER));
			tabelle.addCell(this.erzeugeZelle(wert.getStufe(), this.schrift12, Element.ALIGN_RIGHT));
			// Spalte 4: Leeres Feld, zweite Hälfte der Spalte "Aktuell". 
			tabelle.addCell(this.erzeugeZelle("", this.schrift12, Element.ALIGN_CENTER));
			// Spalte 5: Leere Trennspalte ohne Rahmen.
			tabelle.addCell(this.erzeugeLeereZelleOhneRahmen());
		}
		
		// ----------------------------------- Basiswerte -------------------------------
		
		// Spalte 6: Leerer Spaltenkopf über den Namen der Basiswerte. (Achtung: Spalten-Index beginnt bei Null)
		tabelle.addCell(this.erzeugeZelle("", this.schrift6b, Element.ALIGN_CENTER), 0, 6);

		// Spalte 7: Basiswerte-Spaltenkopf: Mod.
		tabelle.addCell(this.erzeugeZelle(BASISWERT_MOD, this.schrift6b, Element.ALIGN_CENTER));
		
		// Spalte 8: Basiswerte-Spaltenkopf: Start.
		tabelle.addCell(this.erzeugeZelle(BASISWERT_STARTWERT, this.schrift6b, Element.ALIGN_CENTER));
		
		// Spalte 9: Basiswerte-Spaltenkopf: Aktuell.
		tabelle.addCell(this.erzeugeZelle(BASISWERT_AKTUELL, this.schrift6b, Element.ALIGN_CENTER));
		
		// Spalte 10: Basiswerte-Spaltenkopf: Zugekauft.
		tabelle.addCell(this.erzeugeZelle(BASISWERT_ZUGEKAUFT, this.schrift6b, Element.ALIGN_CENTER));
		
		// Spalte 11: Basiswerte-Spaltenkopf: Max. zugekauft.
		tabelle.addCell(this.erzeugeZelle(BASISWERT_MAX_ZUGEKAUFT, this.schrift6b, Element.ALIGN_CENTER));
		
		final Basiswert[] basiswerte = Basiswert.getBasiswerte();
		for (int z = 0; z < basiswerte.length; z++) {
			// Spalte 6: Name des Basiswerts (Achtung: Spalten-Index beginnt bei Null)
			tabelle.addCell(this.erzeugeZelle(basiswerte[z].getName(), this.schrift12, Element.ALIGN_LEFT), z+1, 6);

			// Spalte 7: Basiswerte, erste Spalte: Mod.
			tabelle.addCell(this.erzeugeZelle(basiswerte[z].getModifikation(held), this.schrift12, Element.ALIGN_CENTER));
			// Spalte 8: Basiswerte, zweite Spalte: Startwert.
			tabelle.addCell(this.erzeugeZelle(basiswerte[z].getBasisstufe(held), this.schrift12, Element.ALIGN_CENTER));
			// Spalte 9: Basiswerte, dritte Spalte: Aktuell.
			tabelle.addCell(this.erzeugeZelle(basiswerte[z].getStufe(held), this.schrift12, Element.ALIGN_CENTER));
			// Spalte 10: Basiswerte, vierte Spalte: Zugekauft (leer).
			tabelle.addCell(this.erzeugeZelle("", this.schrift12, Element.ALIGN_CENTER));
			// Spalte 11: Basiswerte, fünfte Spalte: Max. zugekauft (leer).
			tabelle.addCell(this.erzeugeZelle("", this.schrift12, Element.ALIGN_CENTER));
		}
		
		return tabelle;
	}

	private final Table erzeugeKleineEigenschaftenTabelle(Held held) throws BadElementException {
	
		// Sixteen equal columns hold two cells per attribute, label and value, so eight attributes
		// fill one row.
		final Table tabelle = this.erzeugeTabelle(1,1,1,1,1,1,1,1,1,1,1,1,1,1,1,1);
		tabelle.setBorder(Rectangle.BOX | Rectangle.TOP | Rectangle.LEFT | Rectangle.BOTTOM);

		// Eigenschaften-Kürzel und Werte
		
		for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaften())
		{
			String kuerzel = eigenschaft.getKuerzel();
			
			Cell zelle = null;
			zelle = this.erzeugeZelle(kuerzel + ":", this.schrift12b, Element.ALIGN_RIGHT);
			// Cell borders are set to zero so the label and value cells show no grid lines.
			setRahmen(zelle, 0, 0, 0, 0);
			tabelle.addCell(zelle);
			final int stufe = held.getStufe(eigenschaft);
			final String stufeString = String.valueOf(stufe);
			zelle = this.erzeugeZelle(stufeString, this.schrift12, Element.ALIGN_LEFT);
			setRahmen(zelle, 0, 0, 0, 0);
			tabelle.addCell(zelle);						
		}
		
		return tabelle;
	}
	
	/**
	 * Empty cell with zero border width, used as the gap column between the two halves of a table.
	 */
	private final Cell erzeugeLeereZelleOhneRahmen() throws BadElementException {
	
		Cell cell = new Cell();
		cell.setBorderWidth(0);
		return cell;
	}
	
	/**
	 * Centered 16-point bold section heading; callers add the section table to this paragraph, so
	 * heading and table go into the document together.
	 */
	private final Paragraph erzeugeParagraph(final String titel) {
		final Paragraph paragraph = new Paragraph(titel, this.schrift16b);
		paragraph.setAlignment(Element.ALIGN_CENTER);
		return paragraph;
	}

	// Diese Tabelle beschreibt Aussehen, Stand und Abenteuerpunkte des Helden.
	private final Table erzeugePersoenlichesUmfeld(ErschaffungManager manager)
			throws DocumentException {
		
		final Held held = manager.getHeld();
		
		final int gesamtAp = manager.getGesamtAp();
		final int restAp = manager.getRestAp();
		// Spent points are derived rather than read: for example, 1100 total and 150 remaining
		// give 950.
		final int eingesetzteAp = gesamtAp - restAp;

		// Column 2 is a narrow gap; the left half uses columns 0 and 1, the right half columns 3
		// and 4.
		final Table tabelle = this.erzeugeTabelle(19,30,2,19,30);
		
		// Linke Spalte
		// Fettdruck auf Feldname (erste Kolonne), kein Fettdruck bei den Feldinhalten (zweite Kolonne).
		int zeile = 0;
		this.einfuegenZweiSpalten(tabelle, GESCHLECHT, held.getGeschlecht().toString(), zeile, 0); 
		// The gap cell is placed during the left pass for each of rows 0 to 6; the right pass only
		// writes columns 3 and 4.
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, GEBURTSTAG, held.getGeburtstag() + " / " + held.getAlter(), zeile, 0); 
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, GROESSE, held.getGroesse() + " " + HALBFINGER, zeile, 0); 
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, GEWICHT, held.getGewicht() + " " + STEIN, zeile, 0); 
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, HAARFARBE, held.getHaarfarbe(), zeile, 0);
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, AUGENFARBE, held.getAugenfarbe(), zeile, 0);
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, AUSSEHEN, held.getAussehen(), zeile, 0);
		tabelle.addCell(this.erzeugeLeereZelleOhneRahmen(), zeile, 2);
		
		// Rechte Spalte
		zeile = 0; 
		// Rows restart at 0 because every cell is positioned explicitly; the right half lists
		// seven entries, rows 0 to 6, beside the seven of the left half.
		this.einfuegenZweiSpalten(tabelle, STAND, held.getStand(), zeile, 3);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, TITEL, held.getTitel(), zeile, 3);
		zeile++;
		// The label is the name of Eigenschaft.SO and the value is the hero's level in it.
		this.einfuegenZweiSpalten(tabelle, Eigenschaft.SO.getName(), String.valueOf(held.getStufe(Eigenschaft.SO)), zeile, 3);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, GESAMT_AP, String.valueOf(gesamtAp), zeile, 3);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, EINGESETZTE_AP, String.valueOf(eingesetzteAp), zeile, 3);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, AP_GUTHABEN, String.valueOf(restAp), zeile, 3);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, HINTERGRUND, held.getHintergrund(), zeile, 3);
		
		return tabelle;
	}

	/**
	 * Diese Tabelle beschreibt Name, Rasse, Kultur, Profession.
	 */
	private final Table erzeugePersonendaten(final Held held)
			throws DocumentException {

		// Two columns with relative widths of 19 for the label and 81 for the value.
		final Table tabelle = this.erzeugeTabelle(19, 81);

		int zeile = 0;
		
		this.einfuegenZweiSpalten(tabelle, NAME ,held.getName(),zeile, 0); 
		zeile++;
		this.einfuegenZweiSpalten(tabelle, RASSE, held.getRasse().getName(),zeile, 0);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, KULTUR, held.getKultur().getName(),zeile, 0);
		zeile++;
		this.einfuegenZweiSpalten(tabelle, PROFESSION, held.getProfession().getName(held),zeile, 0);

		return tabelle;
	}

	private final Table erzeugeTabelle(final float... spaltenbreiten)
			throws BadElementException {

		// The column count comes from the number of widths, which setWidths treats as relative
		// proportions. setWidth(100) makes the table span the full available width, and the
		// table's own border is switched off.
		final Table tabelle = new Table(spaltenbreiten.length);
		tabelle.setPadding(5);
		tabelle.setWidth(100);
		tabelle.setWidths(spaltenbreiten);
		tabelle.setBorderWidth(0);
		return tabelle;
	}

	private final Cell erzeugeZelle(final Object text, final Font schriftart,
			final int ausrichtung) throws BadElementException {
		
		// Any value is wrapped via toString(), so numbers and other objects can be passed
		// directly; a null value throws NullPointerException, which speichereDokument wraps in a
		// RuntimeException.
		final Paragraph paragraph = new Paragraph(text.toString(), schriftart);
		paragraph.setAlignment(ausrichtung);
		final Cell cell = new Cell(paragraph);
		return cell;
	}
	
	/**
	 * Sets each side's border width separately, in the order top, right, bottom, left; zero hides
	 * that side.
	 */
	private final void setRahmen(Cell zelle, float oben, float rechts, float unten, float links) {
		
		zelle.setBorderWidthTop(oben);
		zelle.setBorderWidthRight(rechts);
		zelle.setBorderWidthBottom(unten);
		zelle.setBorderWidthLeft(links);
		
	}

	/**
	 * Any exception stops the export at the current section and is rethrown as a RuntimeException.
	 * The finally block closes the document in every case.
	 */
	private final void speichereDokument(final ErschaffungManager manager, final File datei) {

		final Held held = manager.getHeld();		
		final Document document = new Document();

		try {
			// The writer must be bound to the document before open(); everything added afterwards
			// is written to the file.
			RtfWriter2.getInstance(document, new FileOutputStream(datei));
			document.open();

			Paragraph paragraph = new Paragraph(HELDENDOKUMENT, this.schrift22b);
			paragraph.setAlignment(Element.ALIGN_CENTER);
			document.add(paragraph);

			// Personenbeschreibung
			paragraph = new Paragraph();
			paragraph.add(erzeugePersonendaten(held));
			document.add(paragraph);

			// Persönliches Umfeld
			paragraph = new Paragraph();
			paragraph.add(erzeugePersoenlichesUmfeld(manager));
			document.add(paragraph);

			// Eigenschaften und Basiswerte.
			paragraph = erzeugeParagraph(EIGENSCHAFTEN_BASISWERTE);
			paragraph.add(erzeugeEigenschaftenBasiswerte(held));
			document.add(paragraph);

			// Sonderfertigkeiten
			paragraph = erzeugeParagraph(SONDERFERTIGKEITEN);
			// Single-cell table holding all special abilities as one enumeration string built by
			// Strings.erzeugeAufzaehlung.
			Table tabelle = erzeugeTabelle(100);
			final String sonderfertigkeiten = Strings.erzeugeAufzaehlung(held.getSonderfertigkeiten());
			Cell zelle = erzeugeZelle(sonderfertigkeiten, this.schrift12, Element.ALIGN_LEFT);
			tabelle.addCell(zelle);
			paragraph.add(tabelle);
			document.add(paragraph);

			// Vor- und Nachteile.
			paragraph = erzeugeParagraph(VOR_NACHTEILE);
			tabelle = erzeugeTabelle(100);
			final String vorNachteile = Strings.erzeugeAufzaehlung(held.getVorNachteile());
			zelle = erzeugeZelle(vorNachteile, this.schrift12, Element.ALIGN_LEFT);
			tabelle.addCell(zelle);
			paragraph.add(tabelle);
			document.add(paragraph);

			// Talente. Jede Tabelle, die z.B. die Talentgruppe a) mit ihren Talenten a1), a2),a3) enthält,
			// soll keine Seitenumbrüche haben. Auf dem oberen Rand der nächsten Seite muss sich wieder die kleine Eigenschaften-Tabelle wiederholen.
			document.newPage();
			// Talent pages start on a new page headed by the small attribute strip.
			document.add(erzeugeKleineEigenschaftenTabelle(held));
			paragraph = erzeugeParagraph(TALENTE);

			// Zwei Tabellenspalten nebeneinander: links die Spalten 0 bis 4,
			// Spalte 5 als Trennspalte, rechts die Spalten 6 bis 10.
			
			tabelle = erzeugeTabelle(29,5,5,5,5,2,29,5,5,5,5);
			// The combat group comes first in the left half; the extra increment leaves an empty
			// row before the other groups.
			int zeile = einfuegenKampftechniken(tabelle, held);
			zeile++;
			
			// TalenteTabelleDaten leaves out the combat group, so it is not written twice.
			TalenteTabelleDaten talente = new TalenteTabelleDaten(held);
			while (talente.hatTalentgruppe()) {
				
				// Each call fills at most one page, and talente keeps the position for the next
				// iteration.
				einfuegenTalente(tabelle, held, talente, zeile);

				// The table is added once per page, after einfuegenTalente has filled it.
				paragraph.add(tabelle);
				document.add(paragraph);
				
				if (talente.hatTalentgruppe())
				{
					document.newPage();
					document.add(erzeugeKleineEigenschaftenTabelle(held));
					paragraph = erzeugeParagraph(TALENTE);
					// Each following page gets a fresh table starting at row 0; einfuegenTalente
					// resets the column to the left half itself.
					tabelle = erzeugeTabelle(29,5,5,5,5,2,29,5,5,5,5);
					zeile = 0;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			document.close();
		}
	}
}
