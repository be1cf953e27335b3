/*
 * Shows advantage/disadvantage entries as a grid of rows. Each row has an activation checkbox, an
 * optional variant box and level spinner, a cost label, and a last cell that is empty, a
 * special-experience checkbox or a reduce button. Every row widget is named with its row index,
 * and the inner listener classes parse that name to reach the matching entry in werte and act on
 * the hero. Rows are refreshed through update(int) after user actions, after setHeld, and when the
 * hero or the Lernmethoden report a change. Row indices stay valid only while werte keeps its
 * order.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.Lernmethoden;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Zeigt mehrere VorNachteilWerte als kompakte Liste an, und behandelt dabei auch Abhängigkeiten.
 * 
 */
public class PanelVorNachteileListeSteigern extends ResetbaresPanel implements Observer,
        Uebersetzbar {

  private static final String ABBAUEN =
      "PanelVorNachteileListeSteigern.Abbauen"; //$NON-NLS-1$

  private static final String AP_KOSTEN =
      "PanelVorNachteileListeSteigern.Ap"; //$NON-NLS-1$

  private static final String KOSTEN =
      "PanelVorNachteileListeSteigern.Kosten"; //$NON-NLS-1$

  private static final String SPEZIELLE_ERFAHRUNG =
      "PanelVorNachteileListeSteigern.SpezielleErfahrung"; //$NON-NLS-1$

  /**
   * Reduce buttons by row index. Only rows whose entry is not an advantage, not a bad trait and
   * has no levels get one, so update(int) checks containsKey before use.
   */
  private final Map<Integer, JButton> abbauen = new HashMap<Integer, JButton>();

  /**
   * Maps each dependency object listed by an entry's VorNachteil to the row indices that depend on
   * it. An observer argument equal to a key refreshes just those rows. It holds indices, so it
   * must be rebuilt whenever werte changes order or content.
   */
  private final Map<Object, List<Integer>> abhaengigkeiten =
      new HashMap<Object, List<Integer>>();

  /**
   * Size of the hero's advantage/disadvantage list at the last rebuild. update(Observable, Object)
   * rebuilds the rows only when the size differs, and setHeld sets -1 to force a rebuild.
   */
  private int anzahlWerte = 0;

  /**
   * Bold variant of the panel font, used for entries the hero has predefined.
   */
  private final Font fetteSchrift;

  private Held held;

  private final JPanel inhalt;

  /**
   * Cost labels in row order, so kosten.get(i) belongs to werte.get(i).
   */
  private final List<JLabel> kosten;

  private final Lernmethoden lernmethoden;

  private final String l10nschluesselUeberschrift;

  /**
   * Like stufen and varianten, keyed by row index and holding only the rows that have this widget.
   */
  private final Map<Integer, JCheckBox> spezielleErfahrungen;

  private final Map<Integer, JSpinner> stufen;

  private final Map<Integer, JComboBox> varianten;

  /**
   * One activation checkbox per row, appended in row order whichever branch builds it, so the list
   * index equals the row index used by update(int).
   */
  private final List<JCheckBox> vorNachteile;

  /**
   * Entries shown, one per row. Their list positions are the indices stored in widget names and in
   * abhaengigkeiten.
   */
  private final List<VorNachteilWert> werte;

  /**
   * True when rows are built from the hero's own list in update(Observable, Object). False when a
   * fixed list comes from setWerte and setHeld presets the level spinners.
   */
  private final boolean zeigtHeldenwerte;

  /**
   * Konstruktor.
   */
  PanelVorNachteileListeSteigern(final boolean zeigtHeldenwerte,
      final String l10nschluesselUeberschrift,
      final Lernmethoden lernmethoden) {
    super();
    this.inhalt = new JPanel();
    this.kosten = new ArrayList<JLabel>();
    this.fetteSchrift = getFont().deriveFont(Font.BOLD);
    this.lernmethoden = lernmethoden;
    // Observing the Lernmethoden lets a LERNMETHODE notification refresh all cost labels.
    this.lernmethoden.addObserver(this);
    this.l10nschluesselUeberschrift = l10nschluesselUeberschrift;
    this.spezielleErfahrungen = new HashMap<Integer, JCheckBox>();
    this.stufen = new HashMap<Integer, JSpinner>();
    this.varianten = new HashMap<Integer, JComboBox>();
    this.vorNachteile = new ArrayList<JCheckBox>();
    this.werte = new ArrayList<VorNachteilWert>();
    this.zeigtHeldenwerte = zeigtHeldenwerte;

    final JScrollPane pane = Util.erzeugeScrollPane(inhalt);
    resetter.einfuegen(pane);
    setLayout(new BorderLayout());
    add(pane);
  }

  /**
   * Discards all row widgets and lays out a fresh GroupLayout grid for the current werte: a header
   * row, then value rows with separator rows between blocks. One listener per kind is shared by
   * all rows, which tell rows apart by component name. The new widgets are left unfilled until
   * update(int) runs for each row.
   */
  public final void aufbauenBenutzeroberflaeche() {
    final ActionListener abbauen = new ActionAbbauen();
    final ActionListener aktivieren = new ActionDeAktivieren();
    final ActionListener erfahrung = new ActionSpezielleErfahrung();
    final ChangeListener stufe = new ActionStufe();
    final ActionListener variante = new ActionVariante();

    inhalt.removeAll();
    this.abbauen.clear();
    kosten.clear();
    spezielleErfahrungen.clear();
    stufen.clear();
    varianten.clear();
    vorNachteile.clear();

    final GroupLayout layout = new GroupLayout(inhalt);
    layout.setAutoCreateContainerGaps(true);
    layout.setAutoCreateGaps(true);
    inhalt.setLayout(layout);

    final ParallelGroup horizontal = layout.createParallelGroup();
    layout.setHorizontalGroup(horizontal);
    final SequentialGroup vertikal = layout.createSequentialGroup();
    layout.setVerticalGroup(vertikal);

    // Ueberschriftenzeile
    final SequentialGroup ueberschriftZeileH = layout.createSequentialGroup();
    final ParallelGroup ueberschriftZeileV =
        layout.createParallelGroup(Alignment.BASELINE);

    final JLabel ueberschrift =
        Util.erzeugeUeberschrift(I18n.i18n(l10nschluesselUeberschrift));
    ueberschriftZeileH.addComponent(ueberschrift, GroupLayout.PREFERRED_SIZE,
        GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE);
    ueberschriftZeileV.addComponent(ueberschrift);

    final JLabel kostenUeberschrift =
        Util.erzeugeUeberschrift(I18n.i18n(KOSTEN));
    ueberschriftZeileH.addComponent(kostenUeberschrift);
    ueberschriftZeileV.addComponent(kostenUeberschrift);

    // Column arrays hold the header plus one slot per value, filled at 1 + index, so linkSize can
    // give the whole cost column and last column one common width.
    final Component[] kostenComponents = new Component[1 + werte.size()];
    kostenComponents[0] = kostenUeberschrift;

    final JLabel erfahrungUeberschrift =
        Util.erzeugeUeberschrift(I18n.i18n(SPEZIELLE_ERFAHRUNG));
    ueberschriftZeileH.addComponent(erfahrungUeberschrift);
    ueberschriftZeileV.addComponent(erfahrungUeberschrift);

    final Component[] erfahrungComponents = new Component[1 + werte.size()];
    erfahrungComponents[0] = erfahrungUeberschrift;

    horizontal.addGroup(ueberschriftZeileH);
    vertikal.addGroup(ueberschriftZeileV);

    /* es werden einige optische Trenner (Reihen) eingefuegt, jeweils vor
     * vier VorNachteilWerten: */
    final int trenner = 1 + werte.size() / 4;
    // A separator row sits at every row where zeile % 5 == 0, ahead of each block of four values.
    // With 8 values, trenner is 3 and zeilen is 11: separators fall at rows 0, 5 and 10, values
    // 0-3 at rows 1-4 and values 4-7 at rows 6-9. So a count that is a multiple of four ends with
    // a separator.
    final int zeilen = werte.size() + trenner;

    for (int zeile = 0, trennerAnzahl = 0; zeile < zeilen; zeile++) {
      final SequentialGroup zeileH = layout.createSequentialGroup();
      final ParallelGroup zeileV = layout.createParallelGroup(Alignment.BASELINE);

      if (0 == zeile % 5) {
        final JSeparator separator = new JSeparator();
        zeileH.addComponent(separator);
        zeileV.addComponent(separator, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
        horizontal.addGroup(zeileH);
        vertikal.addGroup(zeileV);
        trennerAnzahl++;
      } else {
        // Subtracts the separators passed so far; row 6, after two separators, gives value index
        // 4.
        final int index = zeile - trennerAnzahl;

        final VorNachteilWert wert = werte.get(index);
        final VorNachteil vorNachteil = wert.getVorNachteil();

        /* im Normalfall kann fuer einen Vorteil/Nachteil nur ausgewaehlt
         * werden, ob dieser aktiv ist, evtl. noch dessen Stufe: */
        if (vorNachteil.hatVarianten() && wert.istVarianteAenderbar()) {
          // With a changeable variant, the checkbox shows only the prefix and the combo box beside
          // it carries the variant. The box is editable only for free variants and starts with an
          // empty model that update(int) fills.
          final JCheckBox checkBox = new JCheckBox();
          checkBox.setText(vorNachteil.getPraefix());
          checkBox.setName(String.valueOf(index));
          checkBox.addActionListener(aktivieren);
          vorNachteile.add(checkBox);

          zeileH.addComponent(checkBox);
          zeileV.addComponent(checkBox);

          final CharGenListModel<?, ?> model = new CharGenListModel();
          final JComboBox variantenBox = new JComboBox(model);
          variantenBox.setName(String.valueOf(index)); // $NON-NLS-1$
          variantenBox.setEditable(vorNachteil.hatFreieVarianten());
          variantenBox.addActionListener(variante);
          varianten.put(index, variantenBox);

          zeileH.addComponent(variantenBox, 100,
              100, Short.MAX_VALUE);
          zeileV.addComponent(variantenBox);
        } else {
          final JCheckBox checkBox = new JCheckBox();
          checkBox.setText(wert.getName());
          checkBox.setName(String.valueOf(index));
          checkBox.addActionListener(aktivieren);
          vorNachteile.add(checkBox);

          zeileH.addComponent(checkBox, GroupLayout.PREFERRED_SIZE,
              GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE);
          zeileV.addComponent(checkBox);
        }

        // Levelled entries get a spinner, whose value update(int) and setHeld later replace with
        // the entry's level.
        if (vorNachteil.hatStufen(wert)) {
          final JSpinner spinner = Util.erzeugeSpinner(0, 0, 99, 1);
          spinner.setName(String.valueOf(index));
          spinner.addChangeListener(stufe);
          stufen.put(index, spinner);

          zeileH.addComponent(spinner, GroupLayout.PREFERRED_SIZE,
              GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
          zeileV.addComponent(spinner);
        }

        final JLabel kostenLabel = new JLabel();
        kostenComponents[1 + index] = kostenLabel;
        kosten.add(kostenLabel);
        zeileH.addComponent(kostenLabel);
        zeileV.addComponent(kostenLabel);

        // The row groups are attached here, but the last-column component is added to them
        // afterwards. The layout keeps the group objects themselves, so later additions still
        // appear.
        horizontal.addGroup(zeileH);
        vertikal.addGroup(zeileV);

        // Last column: advantages get an empty label and bad traits a special-experience checkbox.
        // Other unlevelled entries get a reduce button, and levelled ones an empty label, since
        // they are reduced by setting the spinner to 0. Every cell gets a component so each column
        // array slot is set.
        if (vorNachteil.istVorteil()) {
          final JLabel platzhalter = new JLabel();
          erfahrungComponents[1 + index] = platzhalter;
          zeileH.addComponent(platzhalter);
          zeileV.addComponent(platzhalter);
        } else if (vorNachteil.istSchlechteEigenschaft()) {
          final JCheckBox erfahrungBox = new JCheckBox();
          erfahrungBox.setName(String.valueOf(index));
          erfahrungBox.addActionListener(erfahrung);
          spezielleErfahrungen.put(index, erfahrungBox);
          erfahrungComponents[1 + index] = erfahrungBox;
          zeileH.addComponent(erfahrungBox);
          zeileV.addComponent(erfahrungBox);
        } else if (!vorNachteil.hatStufen(wert)) {
          final JButton button =
              new JButton(I18n.i18n(ABBAUEN));
          button.setName(String.valueOf(index));
          button.addActionListener(abbauen);
          this.abbauen.put(index, button);
          erfahrungComponents[1 + index] = button;
          zeileH.addComponent(button);
          zeileV.addComponent(button);
        } else {
          final JLabel platzhalter = new JLabel();
          erfahrungComponents[1 + index] = platzhalter;
          zeileH.addComponent(platzhalter);
          zeileV.addComponent(platzhalter);
        }
      }
    }

    // 0 selects the horizontal axis; linking is skipped when there are no values.
    if (0 < werte.size()) {
      layout.linkSize(0, kostenComponents);
      layout.linkSize(0, erfahrungComponents);
    }
  }

  private Lernmethode getLernmethode() {
    return lernmethoden.getLernmethode();
  }

  /**
   * Rebuilds abhaengigkeiten from scratch. Each row is entered under every dependency its
   * VorNachteil lists, so a row listing the same object twice is entered twice.
   */
  private void initAbhaengigkeiten() {
    abhaengigkeiten.clear();
    for (int i = 0, size = werte.size(); i < size; i++) {
      final VorNachteilWert wert = werte.get(i);
      for (final Object ab : wert.getVorNachteil().getAbhaengigkeiten()) {
        setAbhaengigkeit(ab, i);
      }
    }
  }

  /**
   * Sorting by name moves rows, so dependencies and widgets are rebuilt in that order before every
   * row is refilled from the hero. A hero must already be set.
   */
  @Override
  public void neuUebersetzen() {
    Collections.sort(werte, VorNachteilWert.NAME_COMPARATOR);
    initAbhaengigkeiten();
    aufbauenBenutzeroberflaeche();
    for (int i = 0, size = werte.size(); i < size; i++) {
      update(i);
    }
  }

  /**
   * Creates the index list for a key on its first use, then appends the row.
   */
  private void setAbhaengigkeit(final Object o, final int i) {
    if (!abhaengigkeiten.containsKey(o)) {
      abhaengigkeiten.put(o, new ArrayList<Integer>());
    }
    abhaengigkeiten.get(o).add(i);
  }

  /**
   * Moves the panel to a new hero, which must not be null. It stops observing the old hero,
   * presets level spinners for fixed lists, observes the new hero, forces a rebuild and refreshes
   * every row.
   */
  public final void setHeld(final Held held) {
    if (null != this.held) {
      this.held.deleteObserver(this);
    }
    this.held = held;

    if (!zeigtHeldenwerte) {
      for (int i = 0, size = werte.size(); i < size; i++) {
        final VorNachteilWert wert = werte.get(i);
        final VorNachteil vorNachteil = wert.getVorNachteil();
        if (vorNachteil.hatStufen(wert)) {
          int stufe;
          // A fixed-list spinner starts at the hero's level when the hero has the entry
          // predefined, otherwise at the minimum level the entry allows for this hero. this.held
          // is assigned first, so the spinner's change listener already works on the new hero.
          if (this.held.hatVorgegeben(wert)) {
            stufe = this.held.getWert(wert).getStufe();
          } else {
            stufe = vorNachteil.getMindeststufe(this.held, wert);
          }
          stufen.get(i).setValue(stufe);
        }
      }
    }

    this.held.addObserver(this);
    // -1 never equals a list size, so the following call rebuilds a hero-based list.
    this.anzahlWerte = -1;
    update(this.held, null);

    for (int i = werte.size() - 1; i >= 0; i--) {
      update(i);
    }
  }

  /**
   * Copies the given entries into werte and rebuilds dependencies and widgets; the widgets stay
   * unfilled until update(int) runs.
   */
  final void setWerte(final List<VorNachteilWert> list) {
    this.werte.clear();
    this.werte.addAll(list);
    initAbhaengigkeiten();
    aufbauenBenutzeroberflaeche();
  }

  /**
   * Brings row i in line with the hero: checkbox state, conflict colour and tooltip from pruefen,
   * bold for predefined entries, variant list, level, last-column widget and cost text. Requires
   * held to be set and the widgets to be built for the current werte.
   */
  private void update(final int i) {
    final VorNachteilWert wert = werte.get(i);
    final VorNachteil vorNachteil = wert.getVorNachteil();

    final JCheckBox checkBox = vorNachteile.get(i);
    checkBox.setSelected(held.hat(wert));

    final KonfliktBeschreibung beschreibung = wert.pruefen(held);
    if (beschreibung.enthaeltKonflikt()) {
      checkBox.setForeground(Util.FEHLERFARBE);
      checkBox.setToolTipText(beschreibung.toHtml());
    } else {
      checkBox.setForeground(getForeground());
      checkBox.setToolTipText(null);
    }
    if (held.hatVorgegeben(wert)) {
      // vorgegebene Vorteile/Nachteile werden fett angezeigt:
      checkBox.setFont(fetteSchrift);
    } else {
      checkBox.setFont(getFont());
    }

    if (vorNachteil.hatVarianten() && wert.istVarianteAenderbar()) {
      final CharGenListModel model = (CharGenListModel) varianten.get(i).getModel();
      final Variante variante = wert.getVariante();
      model.setElements(vorNachteil.getVarianten(held), variante);
      // The checkbox can be ticked only once a variant is chosen.
      checkBox.setEnabled(!variante.isNull());
    }

    if (vorNachteil.hatStufen(wert)) {
      final int stufe = wert.getStufe();
      stufen.get(i).setValue(stufe);
    }

    if (abbauen.containsKey(i)) {
      abbauen.get(i).setEnabled(held.hat(wert));
    } else if (spezielleErfahrungen.containsKey(i)) {
      final JCheckBox erfahrungBox = spezielleErfahrungen.get(i);
      // For an entry the hero has, the hero's own flag is copied into the row entry first, so the
      // checkbox mirrors the hero.
      if (held.hat(wert)) {
        wert.setSpezielleErfahrung(held.getWert(wert).hatSpezielleErfahrung());
      }
      erfahrungBox.setSelected(wert.hatSpezielleErfahrung());
    }

    final JLabel label = kosten.get(i);
    // Costs show only for disadvantages the hero has. A lowerable one shows lowering costs when
    // predefined and nothing otherwise. Any other shows reduction costs computed from the hero and
    // the current learning method.
    if (!vorNachteil.istVorteil() && held.hat(wert)) {
      if (vorNachteil.istSenkbar(wert)) {
        if (held.hatVorgegeben(wert)) {
          final int senkungskosten = wert.getSenkungskosten(getLernmethode());
          label.setText(String.format(I18n.i18n(AP_KOSTEN),
              senkungskosten));
        } else {
          label.setText(""); //$NON-NLS-1$
        }
      } else {
        final int abbaukosten = wert.getAbbaukosten(held, getLernmethode());
        label.setText(String.format(I18n.i18n(AP_KOSTEN),
            abbaukosten));
      }
    } else {
      label.setText(""); //$NON-NLS-1$
    }
  }

  /**
   * Receives notifications from the hero and the Lernmethoden. When the hero's list size has
   * changed, a hero-based panel first rebuilds its rows from the entries the hero lacks followed
   * by those it has. Then a LERNMETHODE argument refreshes every row, and an argument found in
   * abhaengigkeiten refreshes its dependent rows.
   */
  @Override
  public final void update(final Observable beobachtetes, final Object arg) {
    if (zeigtHeldenwerte) {
      final List vorNachteile = this.held.getVorNachteile();
      if (vorNachteile.size() != anzahlWerte) {
        anzahlWerte = vorNachteile.size();

        final List fehlendeVorNachteile = held.getFehlendeVorNachteile();
        fehlendeVorNachteile.addAll(vorNachteile);
        setWerte(fehlendeVorNachteile);

        for (int i = 0, size = werte.size(); i < size; i++) {
          update(i);
        }
      }
    }
    if (Lernmethoden.LERNMETHODE.equals(arg)) {
      for (int i = 0, size = werte.size(); i < size; i++) {
        update(i);
      }
    } else if (abhaengigkeiten.containsKey(arg)) {
      for (final Integer i : abhaengigkeiten.get(arg)) {
        update(i);
      }
    }
  }


  private class ActionAbbauen implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent event) {
      // Reads the row index back from the button name and lets the hero reduce that entry with the
      // current learning method.
      final int index =
          Integer.valueOf(((JButton) event.getSource()).getName()).intValue();
      final VorNachteilWert wert = werte.get(index);
      held.abbauen(wert, getLernmethode());
    }

  }


  private class ActionDeAktivieren implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent event) {
      final JCheckBox source = (JCheckBox) event.getSource();
      final int index = Integer.valueOf(source.getName()).intValue();
      // Ticking adds the row's entry to the hero; unticking removes it.
      if (source.isSelected()) {
        held.einfuegen(werte.get(index));
      } else {
        held.entfernen(werte.get(index));
      }
    }

  }


  private class ActionSpezielleErfahrung implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent event) {
      final JCheckBox source = (JCheckBox) event.getSource();
      final int index = Integer.valueOf(source.getName()).intValue();
      final VorNachteilWert wert = werte.get(index);
      // The flag is always stored in the row entry, so it is kept for a later activation, and in
      // the hero's entry only if the hero has it. The row is then refreshed.
      wert.setSpezielleErfahrung(source.isSelected());
      if (held.hat(wert)) {
        held.getWert(wert).setSpezielleErfahrung(source.isSelected());
      }
      update(index);
    }

  }


  private class ActionStufe implements ChangeListener {

    @Override
    public void stateChanged(final ChangeEvent event) {
      final JSpinner source = (JSpinner) event.getSource();
      final int index = Integer.valueOf(source.getName()).intValue();
      final VorNachteilWert wert = werte.get(index);
      final Lernmethode lernmethode = getLernmethode();
      final int stufenWert = ((Integer) source.getValue()).intValue();

      // For an entry the hero has, the level is set through the hero with the current learning
      // method, and level 0 reduces the entry away. The row entry takes the level either way, so
      // an entry not yet chosen remembers it.
      if (held.hat(wert)) {
        held.setStufe(wert, stufenWert, lernmethode);
        if (0 == stufenWert) {
          held.abbauen(wert, getLernmethode());
        }
      }

      wert.setStufe(stufenWert);

      update(index);
    }

  }


  private class ActionVariante implements ActionListener {

    @Override
    public void actionPerformed(final ActionEvent event) {
      final JComboBox source = (JComboBox) event.getSource();
      Object selectedItem = source.getSelectedItem();
      // A null selection is ignored. Text typed into an editable box arrives as a String and is
      // trimmed before it becomes the variant.
      if (null == selectedItem) {
        return;
      } else if (selectedItem instanceof String) {
        selectedItem = ((String) selectedItem).trim();
      }
      final int index =
          Integer.valueOf(source.getName()).intValue();
      werte.get(index).setVariante(selectedItem);
      update(index);
    }

  }

}
