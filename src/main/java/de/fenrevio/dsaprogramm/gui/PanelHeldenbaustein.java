package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.Dimension;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.ListCellRenderer;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel zum Anzeigen von Informationen zu Baustein des Helden-Editors (Vor- und
 * Nachteile, Kulturen, usw.)
 * 
 * @param <T>
 *            Der jeweilss anzuzeigende Heldenbaustein
 */
abstract class PanelHeldenbaustein<T extends Heldenbaustein> extends ResetbaresPanel implements ListSelectionListener,
		Observer, Uebersetzbar {

	/**
	 * These are keys for I18n.i18n, not display texts.
	 */
	final static String	AUTOMATISCHE_VOR_NACHTEILE		= "PanelHeldenbaustein.AutomatischeVorNachteile";
	final static String	GENERIERUNGSKOSTEN				= "PanelHeldenbaustein.Generierungskosten";
	final static String	EMPFOHLENE_VOR_NACHTEILE		= "PanelHeldenbaustein.EmpfohleneVorNachteile";
	final static String	GP								= "PanelHeldenbaustein.Gp";
	final static String	KEINE							= "PanelHeldenbaustein.Keine";
	final static String	KEINE_BESTIMMTEN				= "PanelHeldenbaustein.KeineBestimmten";
	final static String	LEITTALENTE						= "PanelHeldenbaustein.Leittalente";
	final static String	MODIFIKATIONEN					= "PanelHeldenbaustein.Modifikationen";
	final static String	SONDERFERTIGKEITEN				= "PanelHeldenbaustein.Sonderfertigkeiten";
	final static String	TALENTE							= "PanelHeldenbaustein.Talente";
	final static String	UNGEEIGNETE_VOR_NACHTEILE		= "PanelHeldenbaustein.UngeeigneteVorNachteile";
	final static String	VERBILLIGTE_SONDERFERTIGKEITEN	= "PanelHeldenbaustein.verbilligteSonderfertigkeiten";
	final static String	VERBINDUNGEN					= "PanelHeldenbaustein.Verbindungen";
	final static String	VORAUSSETZUNGEN					= "PanelHeldenbaustein.Voraussetzungen";
	private final static String	ZAUBER							= "PanelHeldenbaustein.Zauber";

	/** Liste der auszuwaehlenden Bausteine. */
	private final JList bausteinliste;

	/** der Held, dessen Eigenschaften bearbeitet werden sollen. */
	protected Held held;

	/** das Textfeld fuer die Informationen zum momentan ausgewaehlten Baustein. */
	protected final JEditorPane informationen;

	/**
	 * Initialisiert die Komponenten.
	 */
	PanelHeldenbaustein() {
		/* Layout */
		super(new FormLayout("7dlu, F:D:G, 7dlu", "7dlu, F:D:G, 7dlu"));

		final JSplitPane splitPane = new JSplitPane();

		Datenspeicher.getInstanz().addObserver(this);

		// getBausteine() is called here from the superclass constructor, before any subclass field
		// initializers have run, so implementations must not depend on subclass instance fields.
		this.bausteinliste = new JList<>(this.getBausteine());
		this.bausteinliste.addListSelectionListener(this);
		this.bausteinliste.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		final JScrollPane listenScrollPane = new JScrollPane(this.bausteinliste);
		this.resetter.einfuegen(listenScrollPane);
		listenScrollPane.setPreferredSize(new Dimension(150, 200));
		splitPane.setLeftComponent(listenScrollPane);

		this.informationen = new JEditorPane();
		// The content type must be set before any setText call so that the HTML built by the
		// append methods is rendered rather than shown as source.
		this.informationen.setContentType("text/html"); //$NON-NLS-1$
		this.informationen.setEditable(false);
		// The pane is disabled so it cannot take input, and the disabled text color keeps the text
		// in the panel's normal foreground color instead of greyed out.
		this.informationen.setDisabledTextColor(this.getForeground());
		this.informationen.setEnabled(false);

		final JScrollPane informationenScrollPane = new JScrollPane(this.informationen);
		this.resetter.einfuegen(informationenScrollPane);
		informationenScrollPane.setPreferredSize(new Dimension(150, 200));
		splitPane.setRightComponent(informationenScrollPane);

		// Cell (2,2) is the growing middle cell of the 3x3 FormLayout, leaving a 7dlu margin on
		// every side.
		this.add(splitPane, new CellConstraints(2, 2));
	}

	/**
	 * This is a no-op when no hero is set. The reference in held is kept; only the observer
	 * registration is removed.
	 */
	public final void abmeldenVonHeld() {
		if (null == this.held) {
			return;
		}
		this.held.deleteObserver(this);
	}

	/**
	 * Aktualisiert die Anzeige der Information aufgrund der veraenderten Auswahl in der Liste der Bausteine.
	 * 
	 * @return der ausgewaehlte Baustein
	 */
	@SuppressWarnings("unchecked")
	T aktualisiereInformationen() {
		// The unchecked cast relies on the list only ever being filled from getBausteine(), which
		// returns T[].
		final T gewaehlterBaustein = (T) this.bausteinliste.getSelectedValue();
		// Returns null when nothing is selected. The previous text then stays in the pane.
		if (null != gewaehlterBaustein) {
			this.informationen.setText(this.getInformationen(gewaehlterBaustein));
			// Moves the caret to the start so a long description is shown from the top, not where
			// the previous one was scrolled.
			this.informationen.setCaretPosition(0);
		}
		return gewaehlterBaustein;
	}

	/**
	 * Konstruiert den Textblock "AUTOMATISCHE_VORNACHTEILE", der automatische Voraussetzungen, Verbindungen und
	 * Regionalweltkenntnisse von Vorteilen und urspruenglich ungeeignete Nachteile enthaelt.
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param vorteileRegionaleWeltkenntnisse
	 *            die Liste der Vorteile, die Regionalweltkenntnisse vergeben
	 * @param nachteileUrspruenglichUngeeignet
	 *            die Liste der Nachteile, die urspruenglich ungeeignet waren
	 * @param anzahlVerbindungen
	 *            Die Anzahl der zusaetzlichen Verbindungen, die durch den Vorteil vergeben werden.
	 */
	final void appendAutomatischeVorNachteile(final StringBuilder sb,
			final List<VorNachteilBonus> vorteileRegionaleWeltkenntnisse,
			final List<VorNachteilBonus> nachteileUrspruenglichUngeeignet, final int anzahlVerbindungen) {

		// The whole paragraph is left out when there are no Weltkenntnisse, no Verbindungen and no
		// Nachteile.
		if (0 == anzahlVerbindungen && 0 >= vorteileRegionaleWeltkenntnisse.size()
				&& 0 >= nachteileUrspruenglichUngeeignet.size()) {
			return;
		}

		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n(PanelHeldenbaustein.AUTOMATISCHE_VOR_NACHTEILE));
		sb.append(": </b>"); //$NON-NLS-1$
		if (0 < vorteileRegionaleWeltkenntnisse.size()) {
			sb.append(Strings.erzeugeAufzaehlung(vorteileRegionaleWeltkenntnisse));
		}
		// Any non-zero count is shown, including a negative one. The translated VERBINDUNGEN text
		// is used as a format pattern with this single int argument.
		if (0 != anzahlVerbindungen) {
			if (0 < vorteileRegionaleWeltkenntnisse.size()) {
				sb.append(", "); //$NON-NLS-1$
			}
			sb.append(String.format(I18n.i18n(PanelHeldenbaustein.VERBINDUNGEN), anzahlVerbindungen));
		}
		if (0 < nachteileUrspruenglichUngeeignet.size()) {
			// The separators depend on which parts are present. For example, two Weltkenntnisse A
			// and B, one Verbindung and one Nachteil N give "A, B, <Verbindungen text> / N". With
			// only N, no separator is written.
			if (0 < vorteileRegionaleWeltkenntnisse.size() || 0 != anzahlVerbindungen) {
				sb.append(" / "); //$NON-NLS-1$
			}
			sb.append(Strings.erzeugeAufzaehlung(nachteileUrspruenglichUngeeignet));
		}
		sb.append("</p>"); //$NON-NLS-1$
	}

	/**
	 * Konstruiert den Textblock "EMPFOHLENE_VOR_NACHTEILE", der optionale Vor- und Nachteile beschreibt.
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param empfohleneVorteile
	 *            die Liste der empfohlenen Vorteile
	 * @param empfohleneNachteile
	 *            die Liste der empfohlenen Nachteile
	 */
	final void appendEmpfohleneVorNachteile(final StringBuilder sb, final List<VorNachteil> empfohleneVorteile,
			final List<VorNachteil> empfohleneNachteile) {

		if (0 >= empfohleneVorteile.size() && 0 >= empfohleneNachteile.size()) {
			return;
		}

		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n(PanelHeldenbaustein.EMPFOHLENE_VOR_NACHTEILE));
		sb.append(": </b>"); //$NON-NLS-1$
		if (0 < empfohleneVorteile.size()) {
			sb.append(Strings.erzeugeAufzaehlung(empfohleneVorteile));
		}
		if (0 < empfohleneNachteile.size()) {
			// " / " goes between Vorteile and Nachteile only when both lists are non-empty.
			if (0 < empfohleneVorteile.size()) {
				sb.append(" / "); //$NON-NLS-1$
			}
			sb.append(Strings.erzeugeAufzaehlung(empfohleneNachteile));
		}
		sb.append("</p>"); //$NON-NLS-1$
	}

	/**
	 * Konstruiert den Textblock "MODIFIKATIONEN", der alle Aenderungen an Eigenschaften beschreibt, die durch
	 * Vor/Nachteile entstehen.
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param modifikationen
	 *            Liste der weitern Modifikationen der DSA-Eigenschaften
	 * @param heldenbaustein
	 *            der Baustein, fuer den die Modifikationen beschrieben werden
	 */
	final void appendModifikationen(final StringBuilder sb, final List<Object> modifikationen,
			final Heldenbaustein heldenbaustein) {
		// This appends to the caller's list, so calling it twice with the same list repeats the
		// entries. If a baustein grants both Vollzauberer and Viertelzauberer, both AE entries
		// appear (+12 and -6).
		if (this.vergibtVollzauberer(heldenbaustein)) {
			modifikationen.add(Basiswert.AE.getKuerzel() + " +12"); //$NON-NLS-1$
			modifikationen.add(Basiswert.MR.getKuerzel() + " +2"); //$NON-NLS-1$
		}
		if (this.vergibtViertelzauberer(heldenbaustein)) {
			modifikationen.add(Basiswert.AE.getKuerzel() + " -6"); //$NON-NLS-1$
		}
		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n(PanelHeldenbaustein.MODIFIKATIONEN));
		sb.append(":</b> "); //$NON-NLS-1$
		// Unlike the other blocks, this one is always written and shows "-" when there is nothing
		// to list.
		if (!modifikationen.isEmpty()) {
			sb.append(Strings.erzeugeAufzaehlung(modifikationen));
		} else {
			sb.append("-"); //$NON-NLS-1$
		}
		sb.append("</p>"); //$NON-NLS-1$
	}

	/**
	 * Konstruiert den Textblock "SONDERFERTIGKEITEN".
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param sonderfertigkeiten
	 *            alle Bonuswerte fuer Sonderfertigkeiten, die die zu beschreibende Eigenschaft vergibt
	 */
	final void appendSonderfertigkeiten(final StringBuilder sb, final List<SonderfertigkeitBonus> sonderfertigkeiten) {
		if (sonderfertigkeiten.size() > 0) {
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(I18n.i18n(PanelHeldenbaustein.SONDERFERTIGKEITEN));
			sb.append(":</b> "); //$NON-NLS-1$

			// Entries are joined with "; " here instead of going through
			// Strings.erzeugeAufzaehlung. The size check above guarantees that index 0 exists.
			sb.append(sonderfertigkeiten.get(0));
			final int anzahlSonderfertigkeiten = sonderfertigkeiten.size();
			for (int i = 1; i < anzahlSonderfertigkeiten; i++) {
				final SonderfertigkeitBonus sond = sonderfertigkeiten.get(i);
				sb.append("; "); //$NON-NLS-1$
				sb.append(sond);
			}
			sb.append("</p>"); //$NON-NLS-1$
		}
	}

	/**
	 * Konstruiert den Textblock "UNGEEIGNETE_VOR_NACHTEILE", der alle Vor- und Nachteile benennt, die einem Helden mit
	 * dem beschriebenen Baustein nicht erlauebt sind.
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param ungeeigneteVorteile
	 *            die Liste der ungeeigneten Vorteile
	 * @param ungeeigneteNachteile
	 *            die Liste der ungeeigneten Nachteile
	 */
	final void appendUngeeigneteVorNachteile(final StringBuilder sb,
			final List<UngeeigneterVorNachteil> ungeeigneteVorteile,
			final List<UngeeigneterVorNachteil> ungeeigneteNachteile) {

		if (0 >= ungeeigneteNachteile.size() && 0 >= ungeeigneteVorteile.size()) {
			return;
		}

		sb.append("<p><b>"); //$NON-NLS-1$
		sb.append(I18n.i18n(PanelHeldenbaustein.UNGEEIGNETE_VOR_NACHTEILE));
		sb.append(": </b>"); //$NON-NLS-1$
		if (0 < ungeeigneteVorteile.size()) {
			sb.append(Strings.erzeugeAufzaehlung(ungeeigneteVorteile));
		}
		if (0 < ungeeigneteNachteile.size()) {
			if (0 < ungeeigneteVorteile.size()) {
				sb.append(" / "); //$NON-NLS-1$
			}
			sb.append(Strings.erzeugeAufzaehlung(ungeeigneteNachteile));
		}
		if (0 == ungeeigneteVorteile.size() && 0 == ungeeigneteNachteile.size()) {
			sb.append(I18n.i18n(PanelHeldenbaustein.KEINE_BESTIMMTEN));
		}
		sb.append("</p>"); //$NON-NLS-1$
	}

	/**
	 * Konstruiert den Textblock "VERBILLIGTE_SONDERFERTIGKEITEN", der die Liste der Sonderfertigkeiten enhaelt, fuer
	 * dessen Erwerb die genannten Bausteine weniger GPs kosten.
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param verbilligteSonderfertigkeiten
	 *            die Liste der verbilligten Sonderfertigkeiten
	 * @param verbilligteVarianten
	 *            die Liste der verbilligten Varianten von Sonderfertigkeiten
	 */
	final void appendVerbilligteSonderfertigkeiten(final StringBuilder sb,
			final List<VerbilligteSonderfertigkeit> verbilligteSonderfertigkeiten,
			final List<VerbilligteVariante> verbilligteVarianten) {
		if (verbilligteSonderfertigkeiten.size() > 0 || verbilligteVarianten.size() > 0) {
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(I18n.i18n(PanelHeldenbaustein.VERBILLIGTE_SONDERFERTIGKEITEN));
			sb.append(": </b>"); //$NON-NLS-1$
			sb.append(Strings.erzeugeAufzaehlung(verbilligteSonderfertigkeiten));
			// ", " is written only when both lists have entries. Both lists are always passed to
			// erzeugeAufzaehlung, including an empty one.
			if (verbilligteSonderfertigkeiten.size() > 0 && verbilligteVarianten.size() > 0) {
				sb.append(", "); //$NON-NLS-1$
			}
			sb.append(Strings.erzeugeAufzaehlung(verbilligteVarianten));
			sb.append("</p>"); //$NON-NLS-1$
		}
	}

	final void appendVoraussetzungen(final StringBuilder sb, final List<Voraussetzung> voraussetzungen) {
		if (0 < voraussetzungen.size()) {
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(I18n.i18n(PanelHeldenbaustein.VORAUSSETZUNGEN));
			sb.append(":</b> "); //$NON-NLS-1$
			sb.append(Strings.erzeugeAufzaehlung(voraussetzungen));
			sb.append("</p>"); //$NON-NLS-1$
		}
	}

	/**
	 * Konstruiert den Textblock "ZAUBER".
	 * 
	 * @param sb
	 *            ein <code>StringBuilder</code>
	 * @param zauber
	 *            die zu beschreibenden Bonuswerte fuer Zauber
	 */
	final void appendZauber(final StringBuilder sb, final List<Zauberbonus> zauber) {
		if (0 < zauber.size()) {
			sb.append("<p><b>"); //$NON-NLS-1$
			sb.append(I18n.i18n(PanelHeldenbaustein.ZAUBER));
			sb.append(":</b> "); //$NON-NLS-1$
			sb.append(Strings.erzeugeAufzaehlung(zauber));
			sb.append("</p>"); //$NON-NLS-1$
		}
	}

	/**
	 * Wird aufgerufen, wenn sich die Daten der Sammlung (@link Heldenbausteine) geaendert haben, um zu Entscheiden, ob
	 * nur die Beschreibung des ausgewaehlten Bausteins oder die gesamte Liste aktualisiert werden muss.
	 * 
	 * @param arg
	 *            Argument der Observable-Nachricht.
	 * @return <code>true</code>, wenn auch die Liste aktualisiert werden muss
	 */
	abstract boolean bausteineGeaendert(final Object arg);

	/**
	 * @return Alle anzuzeigeneden Bausteine
	 */
	abstract T[] getBausteine();

	/**
	 * Baut den Beschreibungstext fuer einen Baustein.
	 * 
	 * @param baustein
	 *            der zu beschreibende Baustein
	 * @return dessen Infotext
	 */
	abstract String getInformationen(T baustein);

	/**
	 * Rebuilding the description picks up the new language, because getInformationen builds its
	 * text through I18n. The subclass is not notified here.
	 */
	@Override
	public void neuUebersetzen() {

		/* Text der beschreibenden Seite mit dem Hauptfenster neu uebersetzen */
		this.aktualisiereInformationen();
	}

	/**
	 * Von abgeleiteten Klassen zu implementieren, um bei veraenderter Auswahl die abgeleitete Nachricht aus
	 * <code>valueChanged</code> weiter zu leiten.
	 * 
	 * @param baustein
	 *            der ausgewaehlte Baustein
	 */
	abstract void setGewaehlterBaustein(final T baustein);

	/**
	 * This registers on the new hero and immediately passes the current selection, possibly null,
	 * to the subclass. Deregistering is done separately through abmeldenVonHeld.
	 */
	void setHeld(final Held neuerHeld) {
		this.held = neuerHeld;
		if (null != this.held) {
			this.held.addObserver(this);
			this.setGewaehlterBaustein((T) this.bausteinliste.getSelectedValue());
		}
	}

	final void setListCellRenderer(final ListCellRenderer renderer) {
		this.bausteinliste.setCellRenderer(renderer);
	}

	/**
	 * Wird aufgerufen, wenn die Auswahl in der Liste der Bausteine geaendert wurde. Aktualisiert die Beschreibung des
	 * Bausteins und ruft danach die abstrakte Methode setGewaehlterBaustein auf.
	 */
	@SuppressWarnings("unchecked")
	public final void valueChanged(final ListSelectionEvent e) {
		// Swing sends several events while a selection is still being made. Only the final one is
		// handled, so the subclass is notified once per change.
		if (e.getValueIsAdjusting()) { // Um doppelten Aufruf zu verhindern.
			return;
		}
		this.setGewaehlterBaustein(this.aktualisiereInformationen());
	}

	final boolean vergibtVollzauberer(final Heldenbaustein heldenbaustein) {
		final List<VorNachteilBonus> vorteile = heldenbaustein.getVorteile();
		VorNachteilWert vollzauberer = new VorNachteilWert(VorNachteil.VOLLZAUBERER);
		for (VorNachteilBonus vorNachteilBonus : vorteile) {
			// Matching relies on VorNachteilWert.equals, because a freshly created value is
			// compared with the stored ones. Returns true on the first bonus that contains it.
			if (vorNachteilBonus.getWerte().contains(vollzauberer)) {
				return true;
			}
		}
		return false;
	}

	final boolean vergibtViertelzauberer(final Heldenbaustein heldenbaustein) {
		final List<VorNachteilBonus> vorteile = heldenbaustein.getVorteile();
		VorNachteilWert viertelzauberer = new VorNachteilWert(VorNachteil.VIERTELZAUBERER);
		VorNachteilWert viertelzauberer_unbewusst = new VorNachteilWert(VorNachteil.VIERTELZAUBERER_UNBEWUSST);
		for (VorNachteilBonus vorNachteilBonus : vorteile) {
			final List<VorNachteilWert> werte = vorNachteilBonus.getWerte();
			// Either of the two Viertelzauberer variants counts.
			if (werte.contains(viertelzauberer) || werte.contains(viertelzauberer_unbewusst)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Passt die angezeigte Liste der Bausteine und die Beschreibung des ausgewaehlten Bausteins an.
	 * 
	 * @param o
	 *            das Observable-Objekt
	 * @param arg
	 *            das Argument der Observable-Nachricht
	 */
	public void update(final Observable o, final Object arg) {
		// Both the Datenspeicher and the current Held notify this panel. Only when the subclass
		// says the collection itself changed is the list reloaded; otherwise only the description
		// is rebuilt.
		if (this.bausteineGeaendert(arg)) {
			// setListData installs a new model, which clears the selection, so the subclass is
			// then told explicitly that nothing is selected.
			this.bausteinliste.setListData(this.getBausteine());
			this.setGewaehlterBaustein(null);
		} else {
			this.aktualisiereInformationen();
		}
	}

}
