/*
 * Shows every problem in the hero's creation as one HTML page in a read-only editor pane. The page
 * is rebuilt whenever the creation manager or its hero sends a notification, and on retranslation.
 * setManager must run before any update, because update reads the manager field; it registers this
 * panel with both the manager and the hero and renders once. Each update checks the GP and AP
 * balances, then asks race, culture, profession, attributes, talents, spells, special abilities
 * and advantages/disadvantages for conflicts. Each area is gathered in a scratch buffer and
 * written under a heading only when it is not empty. If nothing was written, the page says there
 * are no problems.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.GpNachteile;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

class PanelProbleme extends JPanel implements Observer, Uebersetzbar {

	public final static String AP_UEBERZOGEN = "PanelProbleme.ApUeberzogen"; //$NON-NLS-1$
	public final static String GP_UEBERZOGEN = "PanelProbleme.GpUeberzogen"; //$NON-NLS-1$

	private final static String KEINE_PROBLEME = "PanelProbleme.KeineProbleme"; //$NON-NLS-1$

	private final static String ZU_VIELE_ZAUER_AKTIVIERT = "PanelProbleme.MaximalAktivierbar"; //$NON-NLS-1$
	private final static String ZU_VIELE_TALENTE_AKTIVIERT = "PanelProbleme.ZuVieleAktiviert"; //$NON-NLS-1$

	private final static String RASSE = "PanelProbleme.Rasse"; //$NON-NLS-1$
	private final static String KULTUR = "PanelProbleme.Kultur"; //$NON-NLS-1$
	private final static String PROFESSION = "PanelProbleme.Profession"; //$NON-NLS-1$
	private final static String EIGENSCHAFTEN = "PanelProbleme.Eigenschaften"; //$NON-NLS-1$
	private final static String TALENTE = "PanelProbleme.Talente"; //$NON-NLS-1$
	private final static String ZAUBER = "PanelProbleme.Zauber"; //$NON-NLS-1$
	private final static String SONDERFERTIGKEITEN = "PanelProbleme.Sonderfertigkeiten"; //$NON-NLS-1$
	private final static String VOR_NACHTEILE = "PanelProbleme.VorNachteile"; //$NON-NLS-1$

	private final static String SONDERFERTIGKEITEN_HINWEIS = "PanelProbleme.Sonderfertigkeiten.Hinweis"; //$NON-NLS-1$

	private final static String GP_NACHTEILE_HINWEIS = "PanelProbleme.GpNachteileHinweis"; //$NON-NLS-1$
	private final static String GP_SCHLECHTE_EIGENSCHAFTEN_HINWEIS = "PanelProbleme.GpSchlechteEigenschaftenHinweis"; //$NON-NLS-1$

	/**
	 * Besides opening the page, its length serves as the measure for the final check in update: if
	 * the page is still exactly this long, nothing was reported.
	 */
	private final static String HTML_START = "<html><body style=\"padding:10px;\">"; //$NON-NLS-1$

	private final JEditorPane editorPane = new JEditorPane();

	private ErschaffungManager manager;

	PanelProbleme() {
		super();
		editorPane.setEditable(false);
		editorPane.setContentType("text/html"); //$NON-NLS-1$
		// The tiny sizes stop long HTML from inflating this panel's preferred size.
		// BorderLayout.CENTER still stretches the scroll pane over whatever space the panel gets.
		editorPane.setSize(new Dimension(10, 10));
		final JScrollPane scrollPane = new JScrollPane(editorPane);
		scrollPane.setPreferredSize(new Dimension(10, 10));
		setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}

	@Override
	public void neuUebersetzen() {
		// Rebuilds the page so translated texts are fetched again. It must not run before
		// setManager, because update dereferences manager.
		update(null, null);
	}

	/**
	 * Observes the hero that the manager holds at the time of this call. java.util.Observable
	 * ignores a second registration of the same observer.
	 */
	public final void setManager(final ErschaffungManager manager) {
		this.manager = manager;
		this.manager.addObserver(this);
		this.manager.getHeld().addObserver(this);
		update(null, null);
	}

	/**
	 * Writes a definition-list entry only when the description contains a conflict; otherwise the
	 * buffer stays untouched.
	 */
	private void append(final StringBuilder s, final String name, final KonfliktBeschreibung problem) {
		if (problem.enthaeltKonflikt()) {
			s.append("<dl><dt><b>"); //$NON-NLS-1$
			s.append(name);
			s.append(":</b></dt><dd>"); //$NON-NLS-1$
			s.append(problem.toHtmlOhneKopf());
			s.append("</dd></dl>"); //$NON-NLS-1$
		}
	}

	/**
	 * Returns whether the heading and section were written. The special-abilities section uses
	 * this to decide on its extra hint, and an empty buffer yields false with nothing written.
	 */
	private boolean append(final StringBuilder s, final String titel, final StringBuilder problem) {
		if (0 < problem.length()) {
			ueberschrift(s, titel);
			s.append(problem);
			return true;
		}

		return false;
	}

	private void ueberschrift(final StringBuilder s, final String titel) {
		s.append("<b><u><font size=\"+1\">"); //$NON-NLS-1$
		s.append(titel);
		s.append("</font></u></b><br>"); //$NON-NLS-1$
	}

	@Override
	public final void update(final Observable o, final Object arg) {
		// The Observable and the argument are ignored; every notification rebuilds the whole page
		// from scratch.
		final Held held = manager.getHeld();

		final StringBuilder problemBeschreibung = new StringBuilder(HTML_START);
		final StringBuilder abschnittBeschreibung = new StringBuilder();
		// Only a negative balance is reported; a balance of exactly 0 is not.
		if (manager.getGpGuthaben() < 0)
			problemBeschreibung.append("<b><font size=\"+1\">").append(I18n.i18n(GP_UEBERZOGEN)).append( //$NON-NLS-1$
					"</font></b><br><br>"); //$NON-NLS-1$
		final int apGuthaben = manager.getApGuthaben();
		final int apGuthabenMagie = manager.getApGuthabenMagie();
		// A single warning covers both balances; for example, a general balance of 5 with a magic
		// balance of -3 still shows it once.
		if (apGuthaben < 0 || apGuthabenMagie < 0)
			problemBeschreibung.append("<b><font size=\"+1\">").append(I18n.i18n(AP_UEBERZOGEN)).append( //$NON-NLS-1$
					"</font></b><br><br>"); //$NON-NLS-1$

		final Rasse rasse = held.getRasse();
		append(abschnittBeschreibung, rasse.getName(), rasse.pruefen(held));
		append(problemBeschreibung, I18n.i18n(RASSE), abschnittBeschreibung);
		// The scratch buffer is reused for every section. Without this reset, each following
		// section would repeat the earlier entries.
		abschnittBeschreibung.setLength(0);

		final Kultur kultur = held.getKultur();
		append(abschnittBeschreibung, kultur.getName(), kultur.pruefen(held));
		append(problemBeschreibung, I18n.i18n(KULTUR), abschnittBeschreibung);
		abschnittBeschreibung.setLength(0);

		final Profession profession = held.getProfession();
		append(abschnittBeschreibung, profession.getName(), profession.pruefen(held));
		append(problemBeschreibung, I18n.i18n(PROFESSION), abschnittBeschreibung);
		abschnittBeschreibung.setLength(0);

		// Attribute values are checked without the hero, unlike the other areas.
		for (final Eigenschaft e : Eigenschaft.getEigenschaftenMitSo()) {
			final EigenschaftWert ew = held.getWert(e);
			append(abschnittBeschreibung, e.getName(), ew.pruefen());
		}
		append(problemBeschreibung, I18n.i18n(EIGENSCHAFTEN), abschnittBeschreibung);
		abschnittBeschreibung.setLength(0);

		// Only a count above PanelTalente.MAX_AKTIVIEREN is reported; exactly the maximum passes.
		// The message comes before the per-talent entries.
		if (held.getAnzahlAktivierteTalente() > PanelTalente.MAX_AKTIVIEREN)
			abschnittBeschreibung.append(I18n.i18n(ZU_VIELE_TALENTE_AKTIVIERT)).append("<br>"); //$NON-NLS-1$
		for (final Talent t : held.getTalente())
			append(abschnittBeschreibung, t.getName(), t.pruefen(held));
		// Talents from getFehlendeTalente are checked the same way as the hero's own talents and
		// land in the same section.
		for (final Talent t : held.getFehlendeTalente())
			append(abschnittBeschreibung, t.getName(), t.pruefen(held));
		append(problemBeschreibung, I18n.i18n(TALENTE), abschnittBeschreibung);
		abschnittBeschreibung.setLength(0);

		// The translated text is a format pattern that receives the limit itself, not the current
		// count.
		if (held.getAnzahlAktivierteZauber() > PanelZauber.MAX_AKTIVIEREN)
			abschnittBeschreibung.append(
					String.format(I18n.i18n(ZU_VIELE_ZAUER_AKTIVIERT), PanelZauber.MAX_AKTIVIEREN))
					.append("<br>"); //$NON-NLS-1$
		for (final ZauberWert zw : held.getZauber()) {
			final KonfliktBeschreibung prob = zw.pruefen(held);
			append(abschnittBeschreibung, zw.getName(), prob);
		}
		for (final ZauberWert zw : held.getFehlendeZauber()) {
			final KonfliktBeschreibung prob = zw.pruefen(held);
			append(abschnittBeschreibung, zw.getName(), prob);
		}
		append(problemBeschreibung, I18n.i18n(ZAUBER), abschnittBeschreibung);
		abschnittBeschreibung.setLength(0);

		for (final SonderfertigkeitWert sfw : held.getSonderfertigkeiten()) {
			final KonfliktBeschreibung prob = sfw.pruefen(held);
			append(abschnittBeschreibung, sfw.getName(), prob);
		}
		for (final SonderfertigkeitWert sfw : held.getFehlendeSonderfertigkeiten()) {
			final KonfliktBeschreibung prob = sfw.pruefen(held);
			append(abschnittBeschreibung, sfw.getName(), prob);
		}
		// The hint appears only when the special-abilities section was actually written.
		if (append(problemBeschreibung, I18n.i18n(SONDERFERTIGKEITEN), abschnittBeschreibung))
			// bei Problemen mit Sonderfertigkeiten zusätzlich einen Hinweis anzeigen
			problemBeschreibung.append("<p>").append(I18n.i18n(SONDERFERTIGKEITEN_HINWEIS)).append("</p>"); //$NON-NLS-1$ //$NON-NLS-2$
		abschnittBeschreibung.setLength(0);

		// statt Problem diesmal extra Hinweise ausgeben
		final GpNachteile gp = held.getGpNachteile();
		// These hints go into the advantages/disadvantages buffer, so they appear under that
		// heading and make it show even when no single entry has a conflict. Like the other
		// checks, they trigger only above the limits.
		if (PanelVorNachteile.MAX_GP_NACHTEILE < gp.nachteile)
			abschnittBeschreibung.append("<p>").append(I18n.i18n(GP_NACHTEILE_HINWEIS)).append("</p>"); //$NON-NLS-1$ //$NON-NLS-2$
		if (PanelVorNachteile.MAX_GP_SCHLECHTE_EIGENSCHAFTEN < gp.schlechteEigenschaften)
			abschnittBeschreibung.append("<p>") //$NON-NLS-1$
					.append(I18n.i18n(GP_SCHLECHTE_EIGENSCHAFTEN_HINWEIS)).append("</p>"); //$NON-NLS-1$

		for (final VorNachteilWert vnw : held.getVorNachteile()) {
			final KonfliktBeschreibung prob = vnw.pruefen(held);
			append(abschnittBeschreibung, vnw.getName(), prob);
		}
		for (final VorNachteilWert vnw : held.getFehlendeVorNachteile()) {
			final KonfliktBeschreibung prob = vnw.pruefen(held);
			append(abschnittBeschreibung, vnw.getName(), prob);
		}
		append(problemBeschreibung, I18n.i18n(VOR_NACHTEILE), abschnittBeschreibung);
		abschnittBeschreibung.setLength(0);

		// Every warning or section makes the page longer, so an unchanged length proves nothing
		// was found.
		if (problemBeschreibung.length() == HTML_START.length())
			problemBeschreibung.append("<h1>").append(I18n.i18n(KEINE_PROBLEME)).append("</h1>"); //$NON-NLS-1$ //$NON-NLS-2$
		problemBeschreibung.append("</body></html>"); //$NON-NLS-1$

		editorPane.setText(problemBeschreibung.toString());
		// Moves the caret to the start so the pane shows the top of the new text instead of
		// staying at an old scroll position.
		editorPane.setCaretPosition(0);
	}

}
