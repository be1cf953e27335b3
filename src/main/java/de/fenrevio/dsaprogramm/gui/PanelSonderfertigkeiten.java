/*
 * Shows a hero's special abilities in tabs on the left side: one for chosen abilities with a
 * button to add a custom ability, one for discounted abilities, and one per
 * Sonderfertigkeitgruppe. All lists share one Lernmethoden object wrapping the learning-method
 * combo box, which is laid out above the tabs only in steigern mode. setHeld or setManager has to
 * run before a custom ability is added, because that path uses held; both also load the discounted
 * list, which depends on the hero. The combo, the lists and the tab pane are registered with
 * resetter.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Anzeige der Sonderfertigkeiten
 */
public class PanelSonderfertigkeiten extends ResetbaresPanel
        implements Uebersetzbar
{
    // Schlüssel
    private static final String EIGENE_SONDERFERTIGKEIT
            = "PanelSonderfertigkeiten.EigeneSonderfertigkeit";
    /**
     * Keys handed to the Uebersetzer, which turns them into the label, frame and tab titles.
     */
    private static final String LERNMETHODE
            = "PanelSonderfertigkeiten.Lernmethode";
    private static final String GEWAEHLTE
            = "PanelSonderfertigkeiten.Gewaehlte";
    private static final String VERBILLIGTE
            = "PanelSonderfertigkeiten.verbilligte";

    private static final String GEWAEHLTE_REITER
            = "PanelSonderfertigkeiten.Reiter.Gewaehlte";
    private static final String VERBILLIGTE_REITER
            = "PanelSonderfertigkeiten.Reiter.verbilligte";

    /**
     * Gibt die verbilligten Sonderfertigkeiten aus
     */
    private final PanelSonderfertigkeitenListe verbilligte;

    /**
     * Gewählte Lernmethode
     */
    private final Lernmethoden lernmethoden;

    /**
     * Gibt die gewählten Sonderfertigkeiten aus
     */
    private final PanelSonderfertigkeitenListe gewaehlte;

    /**
     * Zur Unterscheidung zwischen Erschaffungs- und speziellem Steigerungs-
     * modus
     */
    private final boolean steigern;

    /**
     * The label, combo box, button, frames and tabs are all created through this Uebersetzer, and
     * neuUebersetzen simply forwards to it.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    /*
     * Speichert die Listen für die einzelnen Sonderfertigkeitgruppen, um sie
     * mit dem Held oder dem Erschaffungsmanager verbinden zu können
     */
    private final List<PanelSonderfertigkeitenListe> sonderfertigkeitGruppen;
    /**
     * Null until setHeld or setManager runs; setManager takes it from the manager.
     */
    private Held held;

    /**
     * Konstruktor
     *
     * @param steigern        Soll in einem Steigermodus das Panel verwendet werden?
     */
    public PanelSonderfertigkeiten(boolean steigern)
    {
        super();

        /*
         * Lernmethode. Wird nur im Steigerungsmodus im Panel angezeigt.
         */
        final JLabel labelLernmethode
                = uebersetzer.erzeugeLabel(LERNMETHODE);
        // The combo offers four learning methods in this order, and its Lernmethoden wrapper is
        // passed to every list created below, so all lists share the one combo.
        final JComboBox lernmethodenCombo
                = uebersetzer.erzeugeComboBox(new Lernmethode[]
                {
                    Lernmethode.LEHRMEISTER,
                    Lernmethode.SPEZIELLE_ERFAHRUNG,
                    Lernmethode.KEINE,
                    Lernmethode.FREI
                });
        resetter.einfuegen(lernmethodenCombo);
        lernmethoden = new Lernmethoden(lernmethodenCombo);

        // gewaehlte has to exist before erzeugePanelGewaehlte runs, since that method wraps it in
        // a frame.
        gewaehlte = new PanelSonderfertigkeitenListe(true, steigern,
                                                     lernmethoden);
        resetter.einfuegen(gewaehlte);
        this.steigern = steigern;

        final JPanel panelGewaehlte = erzeugePanelGewaehlte();

        // The discounted list gets no values here; its values depend on the hero and are filled in
        // by setHeld or setManager.
        verbilligte = new PanelSonderfertigkeitenListe(false, steigern,
                                                       lernmethoden);
        resetter.einfuegen(verbilligte);
        final SimpleInternalFrame framePanelVerbilligte
                = uebersetzer.erzeugeFrame(VERBILLIGTE, verbilligte);

        /*
         * Reiter
         */
        final JTabbedPane reiter = new JTabbedPane(SwingConstants.LEFT);
        resetter.einfuegen(reiter);

        uebersetzer.erzeugeTab(reiter, GEWAEHLTE_REITER, panelGewaehlte);
        uebersetzer.erzeugeTab(reiter, VERBILLIGTE_REITER,
                               framePanelVerbilligte);

        final List<Sonderfertigkeitgruppe> gruppen
                = Sonderfertigkeitgruppe.getGruppen();

        // Holds the group lists in the order of getGruppen, so setHeld and setManager can reach
        // each of them later.
        sonderfertigkeitGruppen = new ArrayList<PanelSonderfertigkeitenListe>(gruppen.size());

        for (final Sonderfertigkeitgruppe gruppe : gruppen)
        {
            final List<SonderfertigkeitWert> werte
                    = SonderfertigkeitWert.erzeugeWerte(gruppe);
            final PanelSonderfertigkeitenListe panelGruppe
                    = new PanelSonderfertigkeitenListe(false, steigern,
                                                       lernmethoden);
            resetter.einfuegen(panelGruppe);
            // Each group list gets its values once at construction, built from the group alone and
            // independent of any hero.
            panelGruppe.setWerte(werte);
            sonderfertigkeitGruppen.add(panelGruppe);

            final SimpleInternalFrame frameGruppe
                    = uebersetzer.erzeugeFrame(gruppe.
                            getLokalisierungsschluesselName(), panelGruppe);

            uebersetzer.erzeugeTab(reiter,
                                   gruppe.getLokalisierungsschluesselKuerzel(),
                                   frameGruppe);
        }

        if (this.steigern)
        {
            // In steigern mode the label and combo sit in row 2 between two growing columns, which
            // centres them. The tab pane spans all five columns in row 4, which fills the space
            // and grows with the panel.
            setLayout(new FormLayout("P:G, P, 2dlu, P, P:G",
                                     "2dlu, P, 2dlu, F:P:G"));
            final CellConstraints cc = new CellConstraints();
            add(labelLernmethode, cc.xy(2, 2));
            add(lernmethodenCombo, cc.xy(4, 2));
            add(reiter, cc.xyw(1, 4, 5));
        }
        else
        {
            // In creation mode the label and combo are not added, and the tabs take the whole
            // panel.
            setLayout(new BorderLayout());
            add(reiter, BorderLayout.CENTER);
        }


    }

    /**
     * Panel für die gewählten Sonderfertigkeiten erzeugen.
     *
     * @return Panel für die gewählten Sonderfertigkeiten
     */
    @SuppressWarnings("serial")
	private JPanel erzeugePanelGewaehlte()
    {
        // Button "Eigene Sonderfertigkeit einfügen"
        final JButton buttonEinfuegen
                = uebersetzer.erzeugeButton(EIGENE_SONDERFERTIGKEIT);
        // Clicking opens the custom-ability dialog through an anonymous listener that calls back
        // into this panel.
        buttonEinfuegen.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                hinzufuegenBenutzerdefinierteSonderfertigkeit();
            }
        });

        final JPanel panelButton
                = new JPanel(new FormLayout("4dlu, P, 4dlu",
                                            "4dlu, P, 4dlu"));
        panelButton.add(buttonEinfuegen, new CellConstraints(2, 2));

        // Panel mit den gewählten Sonderfertigkeiten
        final SimpleInternalFrame frameGewaehlte
                = uebersetzer.erzeugeFrame(GEWAEHLTE, gewaehlte);

        final JPanel gesamtPanel = new JPanel(new BorderLayout());
        gesamtPanel.add(panelButton, BorderLayout.NORTH);
        gesamtPanel.add(frameGewaehlte);

        return gesamtPanel;

    }

    /**
     * Benutzerdefinierte Sonderfertigkeit hinzufügen. Benutzer wird nach dem
     * Namen und der Beschreibung gefragt.
     */
    private void hinzufuegenBenutzerdefinierteSonderfertigkeit()
    {
        final DialogBenutzerdefinierteSonderfertigkeit dialog
                = new DialogBenutzerdefinierteSonderfertigkeit();
        // Because the dialog is modal, setVisible blocks until it is closed, so isAngenommen is
        // read only after the user has finished.
        dialog.setModal(true);
        dialog.setLocationRelativeTo(this);
        dialog.setVisible(true);
        if (dialog.isAngenommen())
        {
            // Hinzufügen
            final SonderfertigkeitWert neu = dialog.getWert();
            // In steigern mode the learning cost is set to the AP cost for held under the method
            // currently chosen in the combo. In creation mode the value is left as the dialog
            // built it.
            if (steigern)
                neu.setLernkosten(neu.getApKosten(held,
                                                  lernmethoden.getLernmethode()));
            // Needs held to be set; the new value goes to the hero rather than directly into a
            // list.
            held.einfuegen(neu);
        }
    }

    @Override
    public void neuUebersetzen()
    {
        uebersetzer.neuUebersetzen();
    }

    /**
     * Neuen Held setzen.
     *
     * @param held Neuer Held
     */
    public final void setHeld(Held held)
    {
        this.held = held;
        // gewaehlte and the group lists are connected to the hero directly, while the discounted
        // list is first rebuilt from the hero.
        gewaehlte.setHeld(held);

        // The discounted values are the hero's discounted special abilities turned into values,
        // followed by the discounted variants; addAll needs erzeugeWerte to return a modifiable
        // list.
        List<SonderfertigkeitWert> verbilligteWerte
                = SonderfertigkeitWert.erzeugeWerte(held.getVerbilligteSonderfertigkeiten());
        verbilligteWerte.addAll(held.getVerbilligteVarianten());
        verbilligte.setWerte(verbilligteWerte);
        verbilligte.setHeld(held);

        for (PanelSonderfertigkeitenListe liste : sonderfertigkeitGruppen)
            liste.setHeld(held);
    }
    
    public final void setManager(ErschaffungManager manager)
    {
        // Mirrors setHeld but connects every list to the manager; held is taken from the manager,
        // so the custom-ability path and the discounted list use the manager's hero.
        this.held = manager.getHeld();
        gewaehlte.setManager(manager);
        
        for (PanelSonderfertigkeitenListe liste : sonderfertigkeitGruppen)
            liste.setManager(manager);

        List<SonderfertigkeitWert> verbilligteWerte
                = SonderfertigkeitWert.erzeugeWerte(held.getVerbilligteSonderfertigkeiten());
        verbilligteWerte.addAll(held.getVerbilligteVarianten());
        // As in setHeld, the values are set before the list is connected.
        verbilligte.setWerte(verbilligteWerte);
        verbilligte.setManager(manager);
    }
}
