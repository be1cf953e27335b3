package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Panel zum Auswählen und Anzeigen der Gewählten Zauber.
 * 
 */
public class PanelZauber extends ResetbaresPanel implements Observer,
		Uebersetzbar {

	private static final String EIGENER_ZAUBER = "PanelZauber.EigenerZauber"; //$NON-NLS-1$
	private static final String GEWAEHLTE_REITER = "PanelZauber.Reiter.Gewaehlte"; //$NON-NLS-1$
	private static final String GEWAEHLTE = "PanelZauber.Gewaehlte"; //$NON-NLS-1$
	private static final String EIN_ZAUBER_AKTIVIERT = "PanelZauber.EinZauberAktiviert"; //$NON-NLS-1$
	/**
	 * ID für die Lokalisierung der Bezeichnung der Lernmethode für Zauber.
	 */
	public static final String LERNMETHODE = "PanelZauber.Lernmethode"; //$NON-NLS-1$
	/**
	 * Maximale Anzahl an gleichzeitig aktivierbaren Zaubern.
	 */
	public static final int MAX_AKTIVIEREN = 7;
	/**
	 * Die Warnung der Obergrenze für Zauberaktivierungen.
	 */
	public static final String MAXIMAL_AKTIVIERBAR = "PanelZauber.MaximalAktivierbar";
	private static final String MEHRERE_ZAUBER_AKTIVIERT = "PanelZauber.MehrereZauberAktiviert"; //$NON-NLS-1$

	/**
	 * Label über der Liste zur Anzeige der Anzahl aktivierter Zauber.
	 */
	private final JLabel aktivierteZauber;
	/**
	 * Die Liste zur Anzeige der gewählten Zauber.
	 */
	private final PanelZauberListe gewaehlte;
	/**
	 * Der Charakter, dessen Zauber gezeigt werden.
	 */
	private Held held;
	/**
	 * Die Drop-Down-Liste zur Auswahl der Lernmethode.
	 */
	private final JComboBox lernmethode;
	/**
	 * Liefert die in {@link #lernmethode} gewählte Lernmethode.
	 */
	private final Lernmethoden lernmethoden;
	private final Uebersetzer uebersetzer;
	/**
	 * Die Listen für die Unterlisten der Zaubergruppen.
	 */
	private final List<PanelZauberListe> zauber;

	/**
	 * Erzeugt und initialisiert ein Panel zum Auswählen und Anzeigen der
	 * Zauber.
	 * 
	 * @param mitLernmethode
	 *            <code>true</code>, wenn die Auswahl der Lernmethode
	 *            angezeigt wird, <code>false</code>, wenn stattdessen die
	 *            Anzahl aktivierter Zauber angezeigt wird
	 */
	public PanelZauber(final boolean mitLernmethode) {
		uebersetzer = new Uebersetzer();

		// The label starts with the singular text. update replaces it once a hero is set.
		aktivierteZauber = new JLabel(I18n.i18n(EIN_ZAUBER_AKTIVIERT));
		aktivierteZauber.setHorizontalAlignment(SwingConstants.CENTER);
		lernmethode = uebersetzer
				.erzeugeComboBox(Lernmethode.values());
		resetter.einfuegen(lernmethode);
		lernmethoden = new Lernmethoden(lernmethode);

		// All lists receive the same Lernmethoden instance, so each reads the selection of the one
		// combo box.
		gewaehlte = new PanelZauberListe(true, mitLernmethode, lernmethoden);
		resetter.einfuegen(gewaehlte);

		zauber = new ArrayList<PanelZauberListe>();
		aufbauenBenutzeroberflaeche(mitLernmethode);
	}

	/**
	 * Baut die Oberfläche dieses Panels auf.
	 * 
	 * @param mitLernmethode
	 *            <code>true</code>, wenn die Auswahl der Lernmethode
	 *            angezeigt wird, <code>false</code>, wenn stattdessen die
	 *            Anzahl aktivierter Zauber angezeigt wird
	 */
	private void aufbauenBenutzeroberflaeche(final boolean mitLernmethode) {
		// Tab-Panel erzeugen
		final JPanel panelGewaehlte = erzeugePanelGewaehlte();
		final JLabel labelLernmethode = uebersetzer
				.erzeugeLabel(LERNMETHODE);
		final JTabbedPane tabPanel = new JTabbedPane(SwingConstants.LEFT);
		resetter.einfuegen(tabPanel);
		uebersetzer.erzeugeTab(tabPanel, GEWAEHLTE_REITER,
				panelGewaehlte);
		for (final Zaubergruppe zaubergruppe : Zaubergruppe.getZaubergruppen()) {
			final PanelZauberListe panel = new PanelZauberListe(false,
					mitLernmethode, lernmethoden);
			resetter.einfuegen(panel);
			panel.setWerte(erzeugeWerte(zaubergruppe));
			zauber.add(panel);
			final SimpleInternalFrame frame = uebersetzer.erzeugeFrame(
					zaubergruppe.getLokalisierungsschluesselName(), panel);
			uebersetzer.erzeugeTab(tabPanel,
					zaubergruppe.getLokalisierungsschluesselKuerzel(), frame);
		}
		// gesamtes Layout
		if (mitLernmethode) {
			// The two growing outer columns centre the label and combo box. The last row takes all
			// remaining height for the tabs.
			setLayout(new FormLayout("0px:G, P, 2dlu, P, 0px:G", //$NON-NLS-1$
					"2dlu, P, 2dlu, F:0px:G")); //$NON-NLS-1$
			final CellConstraints cc = new CellConstraints();
			add(labelLernmethode, cc.xy(2, 2));
			add(lernmethode, cc.xy(4, 2));
			add(tabPanel, cc.xyw(1, 4, 5));
		} else {
			// A single column that fills the width. The counter sits in row 2 and the tabs fill
			// the rest.
			setLayout(new FormLayout("F:0px:G", "2dlu, P, 2dlu, F:0px:G")); //$NON-NLS-1$ //$NON-NLS-2$
			final CellConstraints cc = new CellConstraints();
			add(aktivierteZauber, cc.xy(1, 2));
			add(tabPanel, cc.xy(1, 4));
		}
	}

	private JPanel erzeugePanelGewaehlte() {
		final JButton button = uebersetzer.erzeugeButton(EIGENER_ZAUBER);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				hinzufuegenBenutzerdefinierterZauber();
			}
		});
		final JPanel panelButton = new JPanel(new FormLayout(
				"4dlu, P, 4dlu", //$NON-NLS-1$
				"4dlu, P, 4dlu")); //$NON-NLS-1$
		panelButton.add(button, new CellConstraints(2, 2));
		final SimpleInternalFrame frame = uebersetzer.erzeugeFrame(
				GEWAEHLTE, gewaehlte);
		final JPanel panelGewaehlte = new JPanel(new BorderLayout());
		panelGewaehlte.add(panelButton, BorderLayout.NORTH);
		panelGewaehlte.add(frame);
		return panelGewaehlte;
	}

	/**
	 * Erzeugt die Zauber-Werte der Zauber einer Zaubergruppe.
	 * 
	 * @param zauberliste
	 *            Liste der Zauber
	 * @return die Zauber-Werte
	 */
	private List<ZauberWert> erzeugeWerte(List<Zauber> zauberliste) {
		List<ZauberWert> werte = new ArrayList<ZauberWert>(zauberliste.size());
		for (final Zauber zauber : zauberliste) {
			// Spells with variants start with a new, empty Variante.
			if (zauber.hatVarianten()) {
				werte.add(new ZauberWert(zauber, new Variante(), 0));
			} else {
				werte.add(new ZauberWert(zauber));
			}
		}
		return werte;
	}

	/**
	 * Fügt einen benutzerdefinierten Zauber hinzu.
	 */
	private void hinzufuegenBenutzerdefinierterZauber() {
		// The dialog is modal, so setVisible blocks until it closes. Only after that is the
		// accepted result read.
		final DialogBenutzerdefinierterZauber dialog = new DialogBenutzerdefinierterZauber();
		dialog.setModal(true);
		dialog.setLocationRelativeTo(this);
		dialog.setVisible(true);
		if (dialog.isAngenommen()) {
			// While the hero is being created, the spell is inserted directly. Afterwards it is
			// activated using the learning method selected in the combo box.
			if (held.wirdErschaffen()) {
				held.einfuegen(dialog.getWert());
			} else {
				held.aktivieren(dialog.getWert(), lernmethoden.getLernmethode());
			}
		}
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	/**
	 * Setzt einen Charakter, dessen Zauber angezeigt werden sollen.
	 * 
	 * @param held
	 *            der darzustellende Held-Charakter
	 */
	public final void setHeld(final Held held) {
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
		// The hero is registered as observed first, then passed to every list. The final update
		// fills the counter label for the new hero.
		held.addObserver(this);
		gewaehlte.setHeld(held);
		for (final PanelZauberListe panel : zauber) {
			panel.setHeld(held);
		}

		update(held, null);
	}

	/**
	 * Methode die vom {@link Observable} aufzurufen ist, wenn der Charakter
	 * aktualisiert wurde. Sie aktualisiert dieses Panel.
	 * 
	 * @param o
	 *            das sich geänderte Objekt (der Charakter {@link #held})
	 * @param arg
	 *            weitere, optionale Argumente (hier ignoriert)
	 */
	@Override
	public final void update(final Observable o, final Object arg) {
		final int anzahlAktivierte = held.getAnzahlAktivierteZauber();
		final String text;
		// The singular text is used only for exactly one spell. Any other count, including 0, uses
		// the formatted plural text.
		if (1 == anzahlAktivierte) {
			text = I18n.i18n(EIN_ZAUBER_AKTIVIERT);
		} else {
			text = String.format(I18n.i18n(MEHRERE_ZAUBER_AKTIVIERT),
					anzahlAktivierte);
		}
		final Color farbe;
		final String tooltip;
		// Exceeding MAX_AKTIVIEREN means 8 or more spells; exactly 7 still shows normally. The
		// "<html>" prefix makes Swing render the warning as HTML.
		if (anzahlAktivierte > MAX_AKTIVIEREN) {
			farbe = Util.FEHLERFARBE;
			tooltip = String.format("<html>" + I18n.i18n(MAXIMAL_AKTIVIERBAR),
					MAX_AKTIVIEREN);
		} else {
			farbe = getForeground();
			tooltip = null;
		}
		aktivierteZauber.setText(text);
		aktivierteZauber.setToolTipText(tooltip);
		aktivierteZauber.setForeground(farbe);
	}
}
