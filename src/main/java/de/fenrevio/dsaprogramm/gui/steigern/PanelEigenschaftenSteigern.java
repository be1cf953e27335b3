/*
 * Shows one row per Eigenschaft of a hero, with its start level, Zukauf, the AP cost under the
 * chosen Lernmethode, the resulting level and a SpezielleErfahrung flag, plus a separate level
 * spinner for SO. The panel observes the Held passed to setHeld. Every notification, and every
 * change of Lernmethode, rereads all rows from the hero's EigenschaftWert objects. Edits in the
 * spinners and check boxes are written straight into the hero, and the rows change only through
 * that refresh. setHeld must run before any user edit, since every listener dereferences held.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/** Steigern von Eigenschaften */
public class PanelEigenschaftenSteigern extends ResetbaresPanel implements Observer, Uebersetzbar {

  /**
   * Localization keys for the headings and the Lernmethode label, resolved by the Uebersetzer.
   */
  private static final String AP = "PanelEigenschaftenSteigern.AP";

  private static final String EIGENSCHAFT = "PanelEigenschaftenSteigern.Eigenschaft";
  private static final String GESAMTSTUFE = "PanelEigenschaftenSteigern.Gesamtstufe";
  private static final String LERNMETHODE = "PanelEigenschaftenSteigern.Lernmethode";
  private static final String SPEZIELLE_ERFAHRUNG = "PanelEigenschaftenSteigern.SpezielleErfahrung";
  private static final String STARTSTUFE = "PanelEigenschaftenSteigern.Startstufe";
  private static final String ZUKAUF = "PanelEigenschaftenSteigern.Zukauf";

  /**
   * Shared by all SpezielleErfahrung check boxes; each box's name holds its Eigenschaft index,
   * which the listener parses to pick the entry of eigenschaften whose value receives the box
   * state.
   */
  private final ActionListener actionSpezielleErfahrung;

  /**
   * Shared by all Zukauf spinners; it finds the row from the spinner's name and passes the new
   * Zukauf together with the currently selected Lernmethode to setZukauf.
   */
  private final ChangeListener actionZukauf;

  /** Kosten der Steigerung. */
  private final List<JLabel> ap = new ArrayList<JLabel>(8);

  /**
   * Row i always reads eigenschaften[i], so the row order built from
   * Eigenschaft.getEigenschaften() must match the indices stored in the component names.
   */
  private final Eigenschaft[] eigenschaften = Eigenschaft.getEigenschaften();

  /** Namen der Eigenschaften. */
  private final List<JLabel> eigenschaftenLabel = new ArrayList<JLabel>(8);

  /** Aktuelle Gesamtstufe. */
  private final List<JLabel> gesamtstufen = new ArrayList<JLabel>(8);

  /**
   * SO level, kept outside the row grid; ranges 1 to 21 in steps of 1 and shows 1 until a hero is
   * loaded.
   */
  private final JSpinner gesamtstufeSo = Util.erzeugeSpinner(1, 1, 21, 1);

  /**
   * Null until setHeld; every listener reads it without a null check.
   */
  private Held held;

  /** Auswahl der Lernmethode. */
  private final JComboBox lernmethode;

  private final List<JCheckBox> spezielleErfahrungen;

  /** Startstufe der Eigenschaften. */
  private final List<JLabel> startstufen;

  /**
   * Creates the localized labels, headings and combo box, and retranslates them in neuUebersetzen.
   */
  private final Uebersetzer uebersetzer = new Uebersetzer();

  /** Zukauf je Eigenschaft. */
  private final List<JSpinner> zukauf;

  public PanelEigenschaftenSteigern() {
    super();

    // Any Lernmethode change reruns the full refresh, because the AP cost in each row depends on
    // the selected method.
    final ActionListener aktualisierenListener =
        new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent e) {
            update(null, null);
          }
        };

    actionSpezielleErfahrung =
        new ActionListener() {
          @Override
          public void actionPerformed(final ActionEvent e) {
            final JCheckBox checkBox = (JCheckBox) e.getSource();
            final int eigenschaft = Integer.valueOf(checkBox.getName());

            held.getWert(eigenschaften[eigenschaft])
                .setSpezielleErfahrung(checkBox.isSelected());
          }
        };

    actionZukauf =
        new ChangeListener() {
          @Override
          public void stateChanged(final ChangeEvent e) {
            final JSpinner zukaufSpinner = (JSpinner) e.getSource();
            final int eigenschaft = Integer.valueOf(zukaufSpinner.getName());

            final int neuerZukauf = (Integer) zukaufSpinner.getValue();
            final Lernmethode neueLernmethode = (Lernmethode) lernmethode.getSelectedItem();

            held.getWert(eigenschaften[eigenschaft]).setZukauf(neuerZukauf, neueLernmethode);
          }
        };

    gesamtstufeSo.addChangeListener(
	new ChangeListener() {
          @Override
          public void stateChanged(final ChangeEvent e) {
	    // Writes the spinner value straight into the hero's SO value.
	    final int stufe = (Integer) gesamtstufeSo.getValue();
	    held.getWert(Eigenschaft.SO).setStufe(stufe);
	  }
	});
    
    // Offers exactly these five methods; the selection is what update(int) prices the rows with.
    lernmethode = uebersetzer.erzeugeComboBox(
	  new Lernmethode[] {Lernmethode.KEINE, Lernmethode.GEGENSEITIG,
			     Lernmethode.LEHRMEISTER, Lernmethode.SPEZIELLE_ERFAHRUNG,
			     Lernmethode.FREI});
    resetter.einfuegen(lernmethode);
    lernmethode.addActionListener(aktualisierenListener);

    spezielleErfahrungen = new ArrayList<JCheckBox>(8);
    startstufen = new ArrayList<JLabel>(8);
    zukauf = new ArrayList<JSpinner>(8);

    aufbauenBenutzeroberflaeche();
  }

  private void aufbauenBenutzeroberflaeche() {

    for (final Eigenschaft eigenschaft : Eigenschaft.getEigenschaften()) {
      // The index as text becomes the component name so the shared listeners can find their row.
      final String name = String.valueOf(eigenschaft.getIndex());

      ap.add(Util.erzeugeLabelRechtsbuendig());
      eigenschaftenLabel.add(uebersetzer.erzeugeLabel(eigenschaft.getLokalisierungsschluesselName()));

      gesamtstufen.add(Util.erzeugeLabelRechtsbuendig());

      final JCheckBox spezielleErfahrungCheckBox =
          uebersetzer.erzeugeCheckBox(null, Lernmethode.SPEZIELLE_ERFAHRUNG.getL10nschluesselName(), null);
      spezielleErfahrungCheckBox.addActionListener(actionSpezielleErfahrung);
      spezielleErfahrungCheckBox.setName(name);
      spezielleErfahrungCheckBox.setToolTipText(Lernmethode.SPEZIELLE_ERFAHRUNG.getName());
      spezielleErfahrungen.add(spezielleErfahrungCheckBox);

      startstufen.add(Util.erzeugeLabelRechtsbuendig());

      final JSpinner zukaufSpinner = Util.erzeugeSpinner(0, 0, 99, 1);
      zukaufSpinner.addChangeListener(actionZukauf);
      zukaufSpinner.setName(name);
      zukauf.add(zukaufSpinner);
    }

    // Eight P columns separated by 4dlu gaps, so components sit in columns 1, 3, ..., 15 and each
    // row takes eight appends.
    final FormLayout layout =
        new FormLayout("P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, "
            + "P, 4dlu, P, 4dlu, P");

    final DefaultFormBuilder zusatzdatenBuilder =
        new DefaultFormBuilder(new FormLayout("P, 2dlu, P"));
    zusatzdatenBuilder.append(uebersetzer.erzeugeLabel(LERNMETHODE));
    zusatzdatenBuilder.append(lernmethode);

    final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    builder.setDefaultDialogBorder();

    // The Lernmethode selector spans all 15 columns and so fills a row of its own.
    builder.append(zusatzdatenBuilder.getPanel(), 15);

    builder.append(uebersetzer.erzeugeUeberschrift(EIGENSCHAFT));
    builder.append(uebersetzer.erzeugeUeberschrift(STARTSTUFE));
    // Empty cells above the "+" and "=" columns keep the headings aligned with the row cells.
    builder.append("");
    builder.append(uebersetzer.erzeugeUeberschrift(ZUKAUF));
    builder.append(uebersetzer.erzeugeUeberschrift(AP));
    builder.append("");
    builder.append(uebersetzer.erzeugeUeberschrift(GESAMTSTUFE));
    builder.append(uebersetzer.erzeugeUeberschrift(SPEZIELLE_ERFAHRUNG));

    // Each row fills the eight columns in heading order; the count follows ap, i.e. the number of
    // Eigenschaften returned.
    for (int i = 0; i < ap.size(); ++i) {
      builder.append(eigenschaftenLabel.get(i));
      builder.append(startstufen.get(i));
      builder.append("+");
      builder.append(zukauf.get(i));
      builder.append(ap.get(i));
      builder.append("=");
      builder.append(gesamtstufen.get(i));

      builder.append(spezielleErfahrungen.get(i));
    }

    builder.append(uebersetzer.erzeugeLabel(Eigenschaft.SO.getLokalisierungsschluesselName()));
    final CellConstraints cc = new CellConstraints();
    // The SO spinner is placed explicitly in column 13, the Gesamtstufe column, on the row its
    // label started, skipping the cells in between.
    builder.add(gesamtstufeSo, cc.xy(13, builder.getRow()));

    final JScrollPane scrollPane =
        Util.erzeugeScrollPane(builder.getPanel());
    resetter.einfuegen(scrollPane);

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
  }

  @Override
  public void neuUebersetzen() {
    uebersetzer.neuUebersetzen();
  }

  public final void setHeld(final Held held) {
    // Moves the observer registration from the old hero to the new one so the panel stops reacting
    // to a hero it no longer shows.
    if (null != this.held) {
      this.held.deleteObserver(this);
    }
    this.held = held;
    this.held.addObserver(this);

    // Each new hero starts with Lernmethode KEINE; held is already assigned, so listeners fired by
    // this selection read the new hero.
    lernmethode.setSelectedItem(Lernmethode.KEINE);

    // Explicit refresh so all rows show the new hero regardless of whether the selection above
    // triggered one.
    update(null, null);
  }

  /**
   * Refreshes row i from the hero: a conflict found by pruefen turns the name red with an HTML
   * tooltip, otherwise the panel's own foreground is restored and the tooltip removed.
   */
  private void update(final int eigenschaft) {
    final EigenschaftWert eigenschaftWert = held.getWert(eigenschaften[eigenschaft]);
    final KonfliktBeschreibung konfliktBeschreibung = eigenschaftWert.pruefen();

    final JLabel eigenschaftLabel = eigenschaftenLabel.get(eigenschaft);
    if (konfliktBeschreibung.enthaeltKonflikt()) {
      eigenschaftLabel.setForeground(Util.FEHLERFARBE);
      eigenschaftLabel.setToolTipText(konfliktBeschreibung.toHtml());
    } else {
      eigenschaftLabel.setForeground(getForeground());
      eigenschaftLabel.setToolTipText(null);
    }

    startstufen.get(eigenschaft).setText(String.valueOf(eigenschaftWert.getStartstufe()));

    final int zukaufWert = eigenschaftWert.getZukauf();
    // Setting a spinner to the value it already holds fires no change event, so an unchanged
    // Zukauf is not written back to the hero.
    zukauf.get(eigenschaft).setValue(zukaufWert);

    final int kosten = eigenschaftWert.getSteigerungskosten((Lernmethode) lernmethode.getSelectedItem());
    // Cost under the selected Lernmethode, shown in parentheses; a cost of 12 appears as (12).
    ap.get(eigenschaft).setText("(" + kosten + ")");

    gesamtstufen.get(eigenschaft).setText(String.valueOf(eigenschaftWert.getStufe()));

    final boolean hatSpezielleErfahrung = eigenschaftWert.hatSpezielleErfahrung();
    // setSelected fires no ActionEvent, so refreshing the box does not call setSpezielleErfahrung.
    spezielleErfahrungen.get(eigenschaft).setSelected(hatSpezielleErfahrung);
  }

  @Override
  public final void update(final Observable o, final Object arg) {
    // Refreshes rows 0 to 7 whatever the arguments are, which is why the panel also calls it with
    // two nulls.
    for (int i = 0; i < 8; ++i) {
      update(i);
    }
    gesamtstufeSo.setValue(held.getWert(Eigenschaft.SO).getStufe());
  }
}
