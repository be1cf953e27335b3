/*
 * Builds the advantages and disadvantages step of hero creation: a left-side tab pane with the
 * chosen entries, all advantages, all disadvantages and connections, topped by two labels
 * totalling the GP gained from disadvantages and from bad traits. setManager must run before
 * update, neuUebersetzen or the custom-entry button, since all of them read held; it moves the
 * observer registration to the manager's hero and hands that hero to each list. Afterwards the
 * hero notifies this panel, and update recomputes both totals for disadvantage changes. It marks a
 * label with the error colour and a hint tooltip once its cap is exceeded.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.GpNachteile;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

class PanelVorNachteile extends ResetbaresPanel implements Observer, Uebersetzbar {
    /**
     * Obergrenze für die gesamten GP aus Nachteilen - darüber wird die Anzeige als Fehler markiert und ein Hinweis
     * angezeigt.
     */
    public static final int MAX_GP_NACHTEILE = 50;
    /** Obergrenze für die GP aus Schlechten Eigenschaften, siehe {@link #MAX_GP_NACHTEILE} */
    public static final int MAX_GP_SCHLECHTE_EIGENSCHAFTEN = 30;

    private static final String VERBINDUNGEN_REITER = "PanelVorNachteile.Reiter.Verbindungen";
    private static final String NACHTEILE_REITER = "PanelVorNachteile.Reiter.Nachteile";
    private static final String VORTEILE_REITER = "PanelVorNachteile.Reiter.Vorteile";
    private static final String GEWAEHLTE_REITER = "PanelVorNachteile.Reiter.Gewaehlte";
    private static final String VERBINDUNGEN = "PanelVorNachteile.Verbindungen";
    private static final String GEWAEHLTE = "PanelVorNachteile.Gewaehlte";
    private static final String EIGENER_VORNACHTEIL = "PanelVorNachteile.EigenerVorNachteil";
    private static final String GP_NACHTEILE = "PanelVorNachteile.GpNachteile";
    /**
     * Key für Erläuterungen
     * zu {@link #gpNachteile}.
     */
    public static final String GP_NACHTEILE_HINWEIS = "PanelVorNachteile.GpNachteileHinweis";
    private static final String GP_SCHLECHTE_EIGENSCHAFTEN = "PanelVorNachteile.GpSchlechteEigenschaften";
    /**
     * Key für Erläuterungen
     * zu {@link #gpSchlechteEigenschaften}.
     */
    public static final String GP_SCHLECHTE_EIGENSCHAFTEN_HINWEIS =
            "PanelVorNachteile.GpSchlechteEigenschaftenHinweis";
    private static final String NACHTEILE = "PanelVorNachteile.Nachteile";
    private static final String VOR_NACHTEILE = "PanelVorNachteile.VorNachteile";
    private static final String VORTEILE = "PanelVorNachteile.Vorteile";

    /**
     * Shows the hero's chosen entries; like the other two lists it gets the hero only in
     * setManager.
     */
    private final PanelVorNachteileListe gewaehlte;
    private final JLabel gpNachteile;
    private final JLabel gpSchlechteEigenschaften;
    private Held held;
    private final PanelVorNachteileListe nachteile;
    private final JTabbedPane tabbedPane;
    /**
     * Creates the translatable frames, tabs and buttons and re-translates them in neuUebersetzen.
     */
    public final Uebersetzer uebersetzer = new Uebersetzer();
    private final PanelVerbindungenListe verbindungen;
    private final PanelVorNachteileListe vorteile;

    PanelVorNachteile() {
        gewaehlte = new PanelVorNachteileListe(true, VOR_NACHTEILE);
        resetter.einfuegen(gewaehlte);

        gpNachteile = new JLabel("0 GP aus Nachteilen.");
        gpSchlechteEigenschaften = new JLabel("0 GP aus Schlechten Eigenschaften.");
        gpSchlechteEigenschaften.setHorizontalAlignment(SwingConstants.RIGHT);

        nachteile = new PanelVorNachteileListe(false, NACHTEILE);
        resetter.einfuegen(nachteile);
        // The full disadvantage catalogue is loaded once here; setManager passes only the hero to
        // this list and never new values.
        final List alleNachteile = VorNachteilWert.erzeugeWerte(VorNachteil.getNachteile());
        nachteile.setWerte(alleNachteile);
        final SimpleInternalFrame nachteileRahmen = uebersetzer.erzeugeFrame(NACHTEILE, nachteile);

        vorteile = new PanelVorNachteileListe(false, VORTEILE);
        resetter.einfuegen(vorteile);

        verbindungen = new PanelVerbindungenListe();
        final SimpleInternalFrame verbindungenRahmen = uebersetzer.erzeugeFrame(VERBINDUNGEN, verbindungen);
        // The advantage catalogue is likewise filled once at construction.
        final List alleVorteile = VorNachteilWert.erzeugeWerte(VorNachteil.getVorteile());
        vorteile.setWerte(alleVorteile);

        final SimpleInternalFrame vorteileRahmen = uebersetzer.erzeugeFrame(VORTEILE, vorteile);

        // Tabs are added in a fixed order: 0 chosen, 1 advantages, 2 disadvantages, 3 connections.
        // setManager relies on index 3 being connections and index 0 being the chosen tab.
        tabbedPane = new JTabbedPane(SwingConstants.LEFT);
        resetter.einfuegen(tabbedPane);
        uebersetzer.erzeugeTab(tabbedPane, GEWAEHLTE_REITER, erzeugePanelGewaehlte());
        uebersetzer.erzeugeTab(tabbedPane, VORTEILE_REITER, vorteileRahmen);
        uebersetzer.erzeugeTab(tabbedPane, NACHTEILE_REITER, nachteileRahmen);
        uebersetzer.erzeugeTab(tabbedPane, VERBINDUNGEN_REITER, verbindungenRahmen);

        // Two equally growing columns between 2dlu margins hold the two GP labels side by side.
        // Row 4 grows from a zero minimum, so the tab pane, spanning all four columns including
        // the margins, takes all remaining height.
        setLayout(new FormLayout("2dlu, F:P:G, F:P:G, 2dlu", "2dlu, P, 2dlu, F:0px:G"));
        final CellConstraints constraints = new CellConstraints();
        add(gpNachteile, constraints.xy(2, 2));
        add(gpSchlechteEigenschaften, constraints.xy(3, 2));
        add(tabbedPane, constraints.xyw(1, 4, 4));
    }

    /**
     * Puts the custom-entry button in a padded header above the framed list of chosen entries.
     */
    private JPanel erzeugePanelGewaehlte() {
        final JButton eigenerVorNachteil = uebersetzer.erzeugeButton(EIGENER_VORNACHTEIL);
        eigenerVorNachteil.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                hinzufuegenBenutzerdefiniertenVorNachteil();
            }
        });
        final JPanel kopfPanel = new JPanel(new FormLayout("4dlu, P, 4dlu", "4dlu, P, 4dlu"));
        kopfPanel.add(eigenerVorNachteil, new CellConstraints(2, 2));

        final SimpleInternalFrame gewaehlteRahmen = uebersetzer.erzeugeFrame(GEWAEHLTE, gewaehlte);

        final JPanel panel = new JPanel(new BorderLayout());
        panel.add(kopfPanel, BorderLayout.NORTH);
        panel.add(gewaehlteRahmen);
        return panel;
    }

    /**
     * The dialog is modal, so setVisible blocks until it is closed. The value is added to the hero
     * only if the user accepted it; a cancelled dialog changes nothing.
     */
    private void hinzufuegenBenutzerdefiniertenVorNachteil() {
        final DialogBenutzerdefinierterVorNachteil nachteil = new DialogBenutzerdefinierterVorNachteil();
        nachteil.setModal(true);
        nachteil.setLocationRelativeTo(this);
        nachteil.setVisible(true);
        if (nachteil.isAngenommen()) {
            held.einfuegen(nachteil.getWert());
        }
    }

    /** @see Uebersetzbar#neuUebersetzen() */
    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
        // Unlike update, this only sets the hint tooltip when a cap is exceeded. It leaves the
        // colour and any earlier tooltip unchanged.
        final GpNachteile gpNachteile = held.getGpNachteile();
        this.gpNachteile.setText(
            String.format(I18n.i18n(GP_NACHTEILE), gpNachteile.nachteile));
        if (MAX_GP_NACHTEILE < gpNachteile.nachteile) {
            // The "<html>" prefix makes Swing render the hint as HTML, so the hint text can carry
            // markup such as line breaks.
            this.gpNachteile.setToolTipText("<html>" + I18n.i18n(GP_NACHTEILE_HINWEIS));
        }

        gpSchlechteEigenschaften.setText(
            String.format(I18n.i18n(GP_SCHLECHTE_EIGENSCHAFTEN), gpNachteile.schlechteEigenschaften));
        // Strictly greater: 30 GP from bad traits gets no hint, 31 does.
        if (MAX_GP_SCHLECHTE_EIGENSCHAFTEN < gpNachteile.schlechteEigenschaften) {
            gpSchlechteEigenschaften.setToolTipText("<html>" + I18n.i18n(GP_SCHLECHTE_EIGENSCHAFTEN_HINWEIS));
        }
    }

    public final void setManager(final ErschaffungManager manager) {
        // Stops the previous hero from notifying this panel, so switching heroes never leaves two
        // heroes driving the labels.
        if (null != this.held) {
            this.held.deleteObserver(this);
        }
        held = manager.getHeld();
        held.addObserver(this);
        gewaehlte.setHeld(held);
        nachteile.setHeld(held);
        // A count of zero disables the connections tab and selects tab 0. This keeps a disabled
        // tab from staying selected when a previous hero had connections.
        if (0 != manager.getVerbindungen()) {
            verbindungen.setManager(manager);
            tabbedPane.setEnabledAt(3, true);
        } else {
            tabbedPane.setEnabledAt(3, false);
            tabbedPane.setSelectedIndex(0);
        }
        vorteile.setHeld(held);
        // The labels are reset to zero with the normal colour and no tooltip instead of reading
        // the new hero's totals. They show real values only after the next disadvantage
        // notification.
        gpNachteile.setText(String.format(I18n.i18n(GP_NACHTEILE), "0"));
        gpNachteile.setForeground(getForeground());
        gpNachteile.setToolTipText(null);
        gpSchlechteEigenschaften.setText(
            String.format(I18n.i18n(GP_SCHLECHTE_EIGENSCHAFTEN), "0"));
        gpSchlechteEigenschaften.setForeground(getForeground());
        gpSchlechteEigenschaften.setToolTipText(null);
    }

    @Override
    public void update(final Observable observable, final Object o) {
        // Only arguments that are a VorNachteil and not an advantage count. A null argument fails
        // instanceof, so it and every other notification leave the labels untouched.
        if (o instanceof VorNachteil && !(((VorNachteil) o).istVorteil())) {
            final GpNachteile gpNachteile = held.getGpNachteile();
            this.gpNachteile.setText(
                String.format(I18n.i18n(GP_NACHTEILE), gpNachteile.nachteile));
            // Strictly greater: 50 GP from disadvantages stays normal, 51 switches to the error
            // colour and shows the hint.
            if (MAX_GP_NACHTEILE < gpNachteile.nachteile) {
                this.gpNachteile.setForeground(Util.FEHLERFARBE);
                this.gpNachteile.setToolTipText("<html>" + I18n.i18n(GP_NACHTEILE_HINWEIS));
            } else {
                // Going back under the cap restores the panel's own foreground and clears the
                // hint, undoing an earlier error marking.
                this.gpNachteile.setForeground(getForeground());
                this.gpNachteile.setToolTipText(null);
            }

            gpSchlechteEigenschaften.setText(
                String.format(I18n.i18n(GP_SCHLECHTE_EIGENSCHAFTEN), gpNachteile.schlechteEigenschaften));
            // The bad-trait total is checked independently of the disadvantage total, so either
            // label can be marked while the other stays normal.
            if (MAX_GP_SCHLECHTE_EIGENSCHAFTEN < gpNachteile.schlechteEigenschaften) {
                gpSchlechteEigenschaften.setForeground(Util.FEHLERFARBE);
                gpSchlechteEigenschaften.setToolTipText("<html>" + I18n.i18n(GP_SCHLECHTE_EIGENSCHAFTEN_HINWEIS));
            } else {
                gpSchlechteEigenschaften.setForeground(getForeground());
                gpSchlechteEigenschaften.setToolTipText(null);
            }
        }
    }
}
