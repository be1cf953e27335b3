/*
 * Shows a tabbed editor for raising a hero's values, with the hero's available adventure points in
 * a large label above the tabs. The constructor builds every sub-panel and the tabs. setHeld then
 * hands one hero to all sub-panels and registers this panel as an observer of that hero, so each
 * change to the hero refreshes the AP label. A copy of the hero taken at load or save time lets
 * kannGewechseltWerden detect unsaved changes. setHeld must run before getHeld, neuUebersetzen or
 * kannGewechseltWerden, since those read the hero.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.erschaffung.Erschaffung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.PanelHeldendaten;
import de.fenrevio.dsaprogramm.gui.PanelSonderfertigkeiten;
import de.fenrevio.dsaprogramm.gui.PanelTalente;
import de.fenrevio.dsaprogramm.gui.PanelZauber;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernHeldXml;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;
import java.awt.Font;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Panel zum Steigern von Helden. Enthält eigene Panels zum Steigern von
 * Eigenschaften, Talenten, Sonderfertigkeiten, ...
 */
public class PanelSteigern extends WechselbaresPanel implements Observer,
		Uebersetzbar {

	/**
	 * wird gesetzt mit der Methode {@link #setHeld(Held, boolean)}
	 */
	private Held held;

    /**
     * wird kopiert mit der Methode {@link #setHeld(Held, boolean)}
     */
    private Held heldKopie;
	private final PanelAp ap;
	/**
	 * Large right-aligned label with the available AP; only updateApGuthaben writes its text.
	 */
	private final JLabel apGuthaben;
    private final ActionSpeichernHeldXml actionSpeichern;
    private final PanelAusruestung ausruestung;
	private final PanelBasiswerteSteigern basiswerte;
	private final PanelEigenschaftenSteigern eigenschaften;
	private final PanelHeldendaten heldendaten;
	private final PanelSonderfertigkeiten sonderfertigkeiten;
	private final PanelTalente talente;
	/**
	 * Tabs and frames are created through this translator with their text keys, and its
	 * neuUebersetzen is called from this panel's neuUebersetzen.
	 */
	private final Uebersetzer uebersetzer = new Uebersetzer();
    private final PanelVorNachteileSteigern vorNachteile;
	private final PanelZauber zauber;

    /**
     * Text keys passed to I18n.i18n and the translator, not the shown text itself.
     */
    private static final String
            ABBRECHEN_FRAGE = "PanelSteigern.SteigernAbbrechen.Frage",
            AP = "PanelSteigern.Ap",
            ABENTEUERPUNKTE = "PanelSteigern.Abenteuerpunkte",
            AP_ZUR_VERFUEGUNG = "PanelSteigern.ApZurVerfuegung",
            AUSRUESTUNG = "PanelSteigern.Ausruestung",
            BASISWERTE = "PanelSteigern.Basiswerte",
            EIGENSCHAFTEN = "PanelSteigern.Eigenschaften",
            HELDENDATEN = "PanelSteigern.Heldendaten",
            SONDERFERTIGKEITEN = "PanelSteigern.Sonderfertigkeiten",
            TALENTE = "PanelSteigern.Talente",
            VOR_NACHTEILE = "PanelSteigern.VorNachteile",
            ZAUBER = "PanelSteigern.Zauber";

    public PanelSteigern(final ActionSpeichernHeldXml actionSpeichern) {
        this.actionSpeichern = actionSpeichern;
		ap = new PanelAp();
		apGuthaben = new JLabel();
		apGuthaben.setHorizontalAlignment(SwingConstants.RIGHT);
		final Font font = getFont();
		// Bold, 1.5 times the panel's font size, e.g. 12 pt becomes 18 pt.
		final Font grossSchrift = font.deriveFont(Font.BOLD, font.getSize() * 1.5f);
		apGuthaben.setFont(grossSchrift);

        // anlegen aller subpanels

		ausruestung = new PanelAusruestung();
        // Each sub-panel is registered with the inherited resetter right after it is built; the
        // tab pane is added to it later as well.
        resetter.einfuegen(ausruestung);

		basiswerte = new PanelBasiswerteSteigern();
        resetter.einfuegen(basiswerte);

        eigenschaften = new PanelEigenschaftenSteigern();
        resetter.einfuegen(eigenschaften);

		heldendaten = new PanelHeldendaten();
        resetter.einfuegen(heldendaten);

        sonderfertigkeiten = new PanelSonderfertigkeiten(true);
        resetter.einfuegen(sonderfertigkeiten);

        talente = new PanelTalente(true);
        resetter.einfuegen(talente);

        vorNachteile = new PanelVorNachteileSteigern();
        resetter.einfuegen(vorNachteile);

        zauber = new PanelZauber(true);
        resetter.einfuegen(zauber);
        aufbauenBenutzeroberflaeche();
	}

	/**
	 * enthaelt den eigentlichen Aufbau der Benutzeroberflaeche
	 */
	private void aufbauenBenutzeroberflaeche() {
		// A 7dlu margin on both sides of a middle column that fills and grows, and a single row of
		// preferred height between 7dlu margins.
		final JPanel panel = new JPanel(new FormLayout(
				"7dlu, F:P:G, 7dlu",
				"7dlu, P, 7dlu "));
		panel.add(apGuthaben, new CellConstraints(2, 2));

		final JTabbedPane pane = new JTabbedPane();
		resetter.einfuegen(pane);
		// Tabs appear in call order. The first four wrap their panel in a titled frame; the rest
		// add the panel directly.
		uebersetzer.erzeugeTab(pane, HELDENDATEN,
				uebersetzer.erzeugeFrame(HELDENDATEN, heldendaten)
		);
		uebersetzer.erzeugeTab(pane, AP,
				uebersetzer.erzeugeFrame(ABENTEUERPUNKTE, ap)
		);
		uebersetzer.erzeugeTab(pane, EIGENSCHAFTEN,
				uebersetzer.erzeugeFrame(EIGENSCHAFTEN, eigenschaften)
		);
		uebersetzer.erzeugeTab(pane, BASISWERTE,
				uebersetzer.erzeugeFrame(BASISWERTE, basiswerte)
		);
        uebersetzer.erzeugeTab(pane, TALENTE,
                talente
        );
        uebersetzer.erzeugeTab(pane, VOR_NACHTEILE,
                vorNachteile
        );
        uebersetzer.erzeugeTab(pane, SONDERFERTIGKEITEN,
                sonderfertigkeiten
        );
        uebersetzer.erzeugeTab(pane, ZAUBER,
                zauber
        );
        uebersetzer.erzeugeTab(pane, AUSRUESTUNG,
                ausruestung
        );

        // Label strip on top, tabs take all remaining space.
        setLayout(new BorderLayout());
        add(panel, BorderLayout.PAGE_START);
        add(pane, BorderLayout.CENTER);
	}

	/**
	 * erzeugt einen Held und setzt ihn in alle Panels dieses Panels.
	 * @return das Panel selbst
	 */
	public PanelSteigern debugSetHeld(final Hauptpanel hauptpanel) {
		// Builds a fixed hero through quick creation. Passing false to setHeld takes a copy, so
		// this hero counts as saved.
		final Erschaffung erschaffung = new Erschaffung(hauptpanel);
		erschaffung.debugSchnellerschaffung("Rasse.Mittellaender", "Kultur.Bornland", "Profession.Magier");
		setHeld(erschaffung.debugGetManager().getHeld(), false);
		return this;
	}
	
	public final Held getHeld() {
		return held;
	}

    /**
     * ruft diese Panel auf, um mitzuteilen, dass die aktuelle Spielerfigur gespeichert wurde,
    ohne dass es irgendwelche Steigeränderungen gibt.
     */
    public final void heldGespeichert() {
        // The fresh copy becomes the reference that kannGewechseltWerden compares against.
        heldKopie = new Held(held);
    }

    @Override
    public boolean kannGewechseltWerden() {
        // Asks only when no copy exists, meaning the hero was set with ohneKopie or never saved,
        // or when the hero's values differ from the copy. Yes returns whatever saving returns. No
        // returns true, so changes are left unsaved. Cancel or closing the dialog gives a value
        // other than NO_OPTION and returns false.
        if (heldKopie == null
                || held.hatAndereWerteAls(heldKopie)) {
            final int antwort = JOptionPane.showConfirmDialog(this,
                    I18n.i18n(ABBRECHEN_FRAGE), null,
                    JOptionPane.YES_NO_CANCEL_OPTION);
            if (JOptionPane.YES_OPTION == antwort) {
                return actionSpeichern.speichern();
            } else {
                return JOptionPane.NO_OPTION == antwort;
            }
        } else {
            return true;
        }

    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
        updateApGuthaben();
    }

	/**
	 * setzt den Held in alle Subpanels; ohne Kopie gilt der Held als ungespeichert.
	 */
	public final void setHeld(final Held held,
                              final boolean ohneKopie) {
		// Detaches from the previous hero so its later changes no longer reach this panel.
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
        // With ohneKopie true the copy is null, so switching away always shows the save question.
        if (ohneKopie) {
            heldKopie = null;
        } else {
            heldKopie = new Held(this.held);
        }
		// Registered before the sub-panels receive the hero, and followed by a direct update call
		// so the label is right immediately.
		this.held.addObserver(this);
		// alle Subpanels bekommen neuen Held:
		ap.setHeld(this.held);
        ausruestung.setHeld(this.held);
		basiswerte.setHeld(this.held);
        eigenschaften.setHeld(this.held);
		heldendaten.setHeld(this.held);
		sonderfertigkeiten.setHeld(this.held);
        talente.setHeld(this.held);
        vorNachteile.setHeld(this.held);
		zauber.setHeld(this.held);
		// Reaktionen ausloesen, wie als wenn sich der Held geaendert hat:
		update(this.held, null);
	}

	@Override
	public final void update(final Observable observable, final Object o) {
		// Observable and argument are ignored, so any notification from the observed hero just
		// refreshes the label.
		updateApGuthaben();
	}

	private void updateApGuthaben() {
		// The translated text serves as the format pattern, and the hero's AP balance is its
		// single argument.
		apGuthaben.setText(String.format(I18n.i18n(AP_ZUR_VERFUEGUNG),
				held.getApGuthaben()));
	}
}
