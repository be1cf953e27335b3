/*
 * Edits the discounted Sonderfertigkeiten of a hero with one PanelMetaListe per
 * Sonderfertigkeitgruppe, each on its own tab along the left edge, plus a single check box for the
 * Gelaendekunde discount above the tabs. anzeigen splits a hero's entries between that check box
 * and the lists, and getVerbilligteSonderfertigkeiten rebuilds entries from both.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeitStandard;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Methoden, um Sonderfertigkeiten manuell in der Metadatenansicht einzulesen/auszugeben.
 */
class PanelMetaVerbilligteSonderfertigkeiten extends ResetbaresPanel implements Uebersetzbar {
  private final Uebersetzer uebersetzer = new Uebersetzer();

  /**
   * Stands for VerbilligteSonderfertigkeit.GELAENDEKUNDE; every entry with a choice is shown
   * through this box rather than in the lists.
   */
  private final JCheckBox gelaendekunde;
  /**
   * Holds one list panel per group, in the order returned by Sonderfertigkeitgruppe.getGruppen,
   * which is also the tab order.
   */
  private final List<PanelMetaListe<ElementMitName, Sonderfertigkeit>> panel;

  PanelMetaVerbilligteSonderfertigkeiten() {
    gelaendekunde = uebersetzer.erzeugeCheckBox("VerbilligteSonderfertigkeitGelaendekunde");
    panel = new ArrayList<PanelMetaListe<ElementMitName, Sonderfertigkeit>>();
    JTabbedPane tabben = new JTabbedPane(SwingConstants.LEFT);
    resetter.einfuegen(tabben);

    Collection<Sonderfertigkeitgruppe> gruppen = Sonderfertigkeitgruppe
        .getGruppen();
    for (Sonderfertigkeitgruppe g : gruppen) {
      final PanelMetaListe<ElementMitName, Sonderfertigkeit> p = new PanelMetaListe<ElementMitName, Sonderfertigkeit>(
          g, Sonderfertigkeit.NAME_COMPARATOR);
      resetter.einfuegen(p);
      panel.add(p);
      // The tab title comes from the group's short localisation key.
      uebersetzer.erzeugeTab(tabben, g.getLokalisierungsschluesselKuerzel(), p);
    }

    FormLayout layout = new FormLayout("P");
    DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    builder.setDefaultDialogBorder();
    builder.append(gelaendekunde);

    setLayout(new BorderLayout());
    add(builder.getPanel(), BorderLayout.PAGE_START);
    add(tabben, BorderLayout.CENTER);
  }

  /**
   * Zeigt die angegebenen Sonderfertigkeiten an.
   * 
   * @param held
   *          Held, dessen Sonderfertigkeiten angezeigt werden.
   */
  public final void anzeigen(Heldenbaustein held) {
    // Cleared first so that the box ends up ticked only if the new hero has an entry with a
    // choice.
    gelaendekunde.setSelected(false);

    Collection<VerbilligteSonderfertigkeit> normal = held
        .getVerbilligteSonderfertigkeiten();
    List<Sonderfertigkeit> datensaetze = new ArrayList<Sonderfertigkeit>(
        normal.size());
    for (VerbilligteSonderfertigkeit s : normal) {
      // Entries with hatAuswahl only tick the check box, and their Sonderfertigkeit is not passed
      // to the lists, so reading back turns any such entry into GELAENDEKUNDE.
      if (s.hatAuswahl()) {
        gelaendekunde.setSelected(true);
      } else {
        datensaetze.add(s.getSonderfertigkeit());
      }
    }
    // Every group panel receives the same full list; PanelMetaListe decides which of it the panel
    // shows as chosen.
    for (PanelMetaListe<ElementMitName, Sonderfertigkeit> p : panel) {
      p.setGewaehlteElemente(datensaetze);
    }
  }

  /**
   * Gibt die Ausgewaehlten Elemente zurueck.
   * 
   * @return Gewaehlte Elemente.
   */
  public final List<VerbilligteSonderfertigkeit> getVerbilligteSonderfertigkeiten() {
    final List<VerbilligteSonderfertigkeit> auswahl = new ArrayList<VerbilligteSonderfertigkeit>();
    for (PanelMetaListe<ElementMitName, Sonderfertigkeit> p : panel) {
      // Each chosen element becomes a VerbilligteSonderfertigkeitStandard, in tab order and then
      // in the order the panel returns them.
      for (Sonderfertigkeit s : p.getGewaehlteElemente()) {
        auswahl.add(new VerbilligteSonderfertigkeitStandard(s));
      }
    }
    // GELAENDEKUNDE is appended last, after all list entries.
    if (gelaendekunde.isSelected()) {
      auswahl.add(VerbilligteSonderfertigkeit.GELAENDEKUNDE);
    }
    return auswahl;
  }

  @Override
  public void neuUebersetzen() {
    // Delegates to the Uebersetzer that created the check box and the tab titles.
    uebersetzer.neuUebersetzen();
  }

  public void eingabenLoeschen() {
    for (PanelMetaListe<ElementMitName, Sonderfertigkeit> p : panel) {
      p.eingabenLoeschen();
    }
    gelaendekunde.setSelected(false);
  }
}
