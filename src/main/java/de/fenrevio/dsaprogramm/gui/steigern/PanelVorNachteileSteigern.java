/*
 * Builds the editor for a hero's advantages and disadvantages: a learning-method box above
 * left-side tabs holding three list panels. One panel is built from the hero's own entries; the
 * other two hold fixed lists of all advantages and all disadvantages. A single Lernmethoden built
 * from the box is shared by the three panels, which observe it for cost refreshes. setHeld hands
 * the hero to all three and must come before the custom-entry button is used, since that button
 * inserts into the hero.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.gui.DialogBenutzerdefinierterVorNachteil;
import de.fenrevio.dsaprogramm.gui.Lernmethoden;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel zum Editieren der Vor-/Nachteile des Helden.
 * 
 */
class PanelVorNachteileSteigern extends ResetbaresPanel implements Uebersetzbar {

  /**
   * Localisation keys for the labels, frames, button and tab titles created through the
   * Uebersetzer.
   */
  private static final String EIGENER_VORNACHTEIL =
      "PanelVorNachteile.EigenerVorNachteil"; //$NON-NLS-1$

  private static final String GEWAEHLTE =
      "PanelVorNachteileSteigern.Gewaehlte"; //$NON-NLS-1$

  private static final String GEWAEHLTE_REITER =
      "PanelVorNachteileSteigern.Reiter.Gewaehlte"; //$NON-NLS-1$

  private static final String LERNMETHODE =
      "PanelVorNachteileSteigern.Lernmethode"; //$NON-NLS-1$

  private static final String NACHTEILE =
      "PanelVorNachteileSteigern.Nachteile"; //$NON-NLS-1$

  private static final String NACHTEILE_REITER =
      "PanelVorNachteileSteigern.Reiter.Nachteile"; //$NON-NLS-1$

  private static final String VOR_NACHTEILE =
      "PanelVorNachteileSteigern.VorNachteile"; //$NON-NLS-1$

  private static final String VORTEILE =
      "PanelVorNachteileSteigern.Vorteile"; //$NON-NLS-1$

  private static final String VORTEILE_REITER =
      "PanelVorNachteileSteigern.Reiter.Vorteile"; //$NON-NLS-1$

  /**
   * Panel whose rows come from the hero, shown together with the custom-entry button.
   */
  private final PanelVorNachteileListeSteigern gewaehlte;

  private final PanelVorNachteileListeSteigern nachteile;

  private Held held;

  private final Uebersetzer uebersetzer;

  private final PanelVorNachteileListeSteigern vorteile;

  PanelVorNachteileSteigern() {
    super();
    this.uebersetzer = new Uebersetzer();

    // Four learning methods are offered; the list panels take every learning method they use from
    // the Lernmethoden built on this box.
    final JComboBox lernmethodenBox =
        uebersetzer.erzeugeComboBox(new Lernmethode[] {
            Lernmethode.LEHRMEISTER,
            Lernmethode.SPEZIELLE_ERFAHRUNG,
            Lernmethode.SELBSTSTUDIUM,
            Lernmethode.FREI
        });
    resetter.einfuegen(lernmethodenBox);
    final Lernmethoden lernmethoden = new Lernmethoden(lernmethodenBox);

    // Passing true makes the rows come from the hero, so no setWerte call is needed here.
    gewaehlte =
        new PanelVorNachteileListeSteigern(true, VOR_NACHTEILE,
            lernmethoden);
    resetter.einfuegen(gewaehlte);
    final JButton button = uebersetzer.erzeugeButton(EIGENER_VORNACHTEIL);
    button.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(final ActionEvent event) {
        hinzufuegenEigenenVorNachteil();
      }
    });
    // Wraps the button in a single centre cell with 4dlu padding on each side.
    final JPanel eigenerPanel = new JPanel(new FormLayout(
        "4dlu, P, 4dlu", "4dlu, P, 4dlu")); //$NON-NLS-1$ //$NON-NLS-2$
    eigenerPanel.add(button, new CellConstraints(2, 2));
    final SimpleInternalFrame frame =
        uebersetzer.erzeugeFrame(GEWAEHLTE, gewaehlte);
    final JPanel gewaehltePanel = new JPanel(new BorderLayout());
    gewaehltePanel.add(eigenerPanel, BorderLayout.NORTH);
    gewaehltePanel.add(frame);

    nachteile =
        new PanelVorNachteileListeSteigern(false, NACHTEILE,
            lernmethoden);
    resetter.einfuegen(nachteile);
    // The fixed panels get their full lists now; their rows are filled once setHeld runs.
    final List<VorNachteilWert> nachteileWerte =
        VorNachteilWert.erzeugeWerte(VorNachteil.getNachteile());
    nachteile.setWerte(nachteileWerte);

    vorteile =
        new PanelVorNachteileListeSteigern(false, VORTEILE,
            lernmethoden);
    resetter.einfuegen(vorteile);
    final List<VorNachteilWert> vorteileWerte =
        VorNachteilWert.erzeugeWerte(VorNachteil.getVorteile());
    vorteile.setWerte(vorteileWerte);

    final JTabbedPane tabs = new JTabbedPane(JTabbedPane.LEFT);
    resetter.einfuegen(tabs);

    uebersetzer.erzeugeTab(tabs, GEWAEHLTE_REITER, gewaehltePanel);
    uebersetzer.erzeugeTab(tabs, VORTEILE_REITER, uebersetzer.erzeugeFrame(
        VORTEILE, vorteile));
    uebersetzer.erzeugeTab(tabs, NACHTEILE_REITER,
        uebersetzer.erzeugeFrame(NACHTEILE, nachteile));

    // Two growing outer columns centre the right-aligned label and the left-aligned box with a
    // 2dlu gap. The tabs span all five columns in the fourth row, which fills the remaining
    // height.
    setLayout(new FormLayout(
        "P:G, R:P, 2dlu, L:P, P:G", "2dlu, P, 2dlu, F:D:G")); //$NON-NLS-1$ //$NON-NLS-2$
    final CellConstraints constraints = new CellConstraints();
    add(uebersetzer.erzeugeLabel(LERNMETHODE),
        constraints.xy(2, 2));
    add(lernmethodenBox, constraints.xy(4, 2));
    add(tabs, constraints.xyw(1, 4, 5));
  }

  /**
   * Opens the custom-entry dialog modally, so setVisible returns only after the dialog closes. An
   * accepted entry is inserted into the hero, which the hero-based panel observes.
   */
  private void hinzufuegenEigenenVorNachteil() {
    final DialogBenutzerdefinierterVorNachteil nachteil = new DialogBenutzerdefinierterVorNachteil();
    nachteil.setModal(true);
    nachteil.setLocationRelativeTo(this);
    nachteil.setVisible(true);
    if (nachteil.isAngenommen()) {
      held.einfuegen(nachteil.getWert());
    }
  }

  /**
   * Relabels the components created through the Uebersetzer.
   */
  @Override
  public void neuUebersetzen() {
    uebersetzer.neuUebersetzen();
  }

  /**
   * Each list panel stops observing its previous hero itself, so switching heroes needs only these
   * calls.
   */
  public final void setHeld(final Held held) {
    this.held = held;
    gewaehlte.setHeld(held);
    nachteile.setHeld(held);
    vorteile.setHeld(held);
  }

}
