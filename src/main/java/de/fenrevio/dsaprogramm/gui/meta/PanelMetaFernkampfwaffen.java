/*
 * Lists the ranged weapons held by the shared Datenspeicher, shows the selected weapon in an edit
 * form, and writes edits or deletions back to the store. A selection in the list fills the form
 * through anzeigen. Each text change in the id or tp field runs pruefen, which colours invalid
 * fields and enables the apply button only when both are valid. uebernehmen writes the form into
 * the store entry whose ID is "Waffe." plus the entered ID, saves, and reloads the list model from
 * the store. Saving happens only when the configured data source is a directory; otherwise a
 * notice is shown once per panel.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Fernkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.daten.Datenspeicherer;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Panel zum Anzeigen, Erzeugen, und Löschen von Fernkampfwaffen.
 */
public class PanelMetaFernkampfwaffen extends WechselbaresPanel implements Uebersetzbar {

  private final Datenspeicher speicher;

  private JList fernwaffen;
  private final CharGenListModel<ElementMitName, Fernkampfwaffe> fernwaffenListModel;

  /** Ob der Hinweis zur Datenquelle beim Speichern bereits angezeigt wurde. */
  private boolean hinweisGezeigt;

  /** Übersetzer für alle Texte, die dieses Objekt anzeigt, */
  private final Uebersetzer uebersetzer = new Uebersetzer();

  private final JTextField id;
  private final JTextField name;
  private final List<JSpinner> reichweiten;
  private final JComboBox talent;
  private final JTextField tp;
  private final List<JSpinner> tpPlus;

  private final JButton uebernehmen;

  /**
   * Erzeugt das Panel mit allen Komponenten.
   */
  public PanelMetaFernkampfwaffen() {
    speicher = Datenspeicher.getInstanz();

    // The list model is filled from the store's current weapons, together with the name
    // comparator. uebernehmen later replaces its content with a fresh copy from the store.
    fernwaffenListModel = new CharGenListModel<ElementMitName, Fernkampfwaffe>(speicher.getFernkampfwaffen(),
        Fernkampfwaffe.NAME_COMPARATOR);
    fernwaffen = uebersetzer.erzeugeListe(fernwaffenListModel);
    fernwaffen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    fernwaffen.addListSelectionListener(new ListSelectionListener() {

      @Override
      public void valueChanged(final ListSelectionEvent e) {
        // Selection changes are reported again while the selection is still adjusting; returning
        // here makes anzeigen run once per final selection.
        if (e.getValueIsAdjusting()) {
          // Ereignis wird zweimal gemeldet
          return;
        } // if
        anzeigen();
      } // valueChanged(ListSelectionEvent)

    });
    hinweisGezeigt = false;

    id = new JTextField();
    // An empty ID is invalid, so the field starts in the error colour. pruefen resets the colour
    // on the first text change, and the apply button likewise starts disabled.
    id.setBackground(Util.FEHLERFARBE);
    id.getDocument().addDocumentListener(new DocumentListener() {

      @Override
      public void changedUpdate(final DocumentEvent e) {
        // Textattribute überwachen - nicht Inhalt.
      }

      @Override
      public void insertUpdate(final DocumentEvent e) {
        pruefen();
      }

      @Override
      public void removeUpdate(final DocumentEvent e) {
        pruefen();
      }
    });

    name = new JTextField();

    // Exactly five range spinners are created. anzeigen and getWerte match them by position to the
    // weapon's range list.
    reichweiten = new ArrayList<JSpinner>(5);
    for (int i = 0; i < 5; ++i) {
      reichweiten.add(Util.erzeugeSpinner(0, 0, 999, 5));
    }

    final Vector<Talent> elemente = new Vector<Talent>();
    for (final Talent talent : Talentgruppe.KAMPF) {
      // The cast assumes every talent in Talentgruppe.KAMPF is a Kampftechnik; any other type
      // would throw a ClassCastException while the panel is being built. Only ranged techniques
      // become combo entries.
      if (((Kampftechnik) talent).istFernkampfTechnik()) {
        elemente.add(talent);
      } // if
    } // for
    talent = uebersetzer.erzeugeComboBox(elemente, Talent.NAME_COMPARATOR);

    tp = new JTextField();
    // The TP field also starts in the error colour, because an empty text is not accepted as a TP
    // formula.
    tp.setBackground(Util.FEHLERFARBE);
    tp.getDocument().addDocumentListener(new DocumentListener() {

      @Override
      public void changedUpdate(final DocumentEvent e) {
        // Textattribute überwachen - nicht Inhalt.
      }

      @Override
      public void insertUpdate(final DocumentEvent e) {
        pruefen();
      }

      @Override
      public void removeUpdate(final DocumentEvent e) {
        pruefen();
      }
    });

    // There are five TP-plus spinners, one for each range spinner, and they are read and written
    // by the same index.
    tpPlus = new ArrayList<JSpinner>(5);
    for (int i = 0; i < 5; ++i) {
      tpPlus.add(Util.erzeugeSpinner(0, -9, 9, 1));
    } // for

    uebernehmen = uebersetzer.erzeugeButton("PanelMetaFernkampfwaffen.Uebernehmen");
    uebernehmen.setEnabled(false);
    uebernehmen.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(final ActionEvent ae) {
        uebernehmen();
      }

    });

    aufbauenBenutzeroberflaeche();
  }

  /**
   * Zeigt die Daten der gewählten Fernkampfwaffe an.
   */
  private void anzeigen() {
    final Fernkampfwaffe f = getGewaehlteFernkampfwaffe();
    // With no selection, for example right after a removal, the form keeps its previous values.
    if (null != f) {
      // The "Waffe." prefix is removed for display, and uebernehmen adds it back.
      // "Waffe.Kurzbogen" is shown as "Kurzbogen" and saved again as "Waffe.Kurzbogen". replace
      // removes every occurrence of the text, not just the leading one.
      id.setText(f.getId().replace("Waffe.", ""));
      name.setText(f.getName());

      final List<Integer> reich = f.getReichweiten();
      final List<Integer> plus = f.getTpPlus();
      // The weapon's range and TP-plus lists must hold at least five values each, or get(i)
      // throws. Setting the id and tp text fires their document listeners, so pruefen updates the
      // button state here too.
      for (int i = 0; i < 5; ++i) {
        reichweiten.get(i).setValue(reich.get(i));
        tpPlus.get(i).setValue(plus.get(i));
      }

      talent.setSelectedItem(f.getTalent());

      tp.setText(f.getTp().toString());
    }
  }

  /**
   * Ordnet die grafischen Komponenten an.
   */
  private void aufbauenBenutzeroberflaeche() {
    final JButton entfernen = uebersetzer.erzeugeButton("PanelMetaFernkampfwaffen.Entfernen");
    entfernen.addActionListener(new ActionListener() {

      @Override
      public void actionPerformed(final ActionEvent ae) {
        entfernen();
      }

    });

    final JScrollPane s1 = Util.erzeugeScrollPane(fernwaffen);
    resetter.einfuegen(s1);

    // The weapon list and its remove button form the left column, and the data form and apply
    // button form the right one. Only row 2 grows with the panel.
    setLayout(new FormLayout("7dlu, 200px:G, 4dlu, P:G, 7dlu", "7dlu, F:P:G, 4dlu, P, 7dlu"));
    final CellConstraints cc = new CellConstraints();
    add(s1, cc.xy(2, 2));
    add(entfernen, cc.xy(2, 4));
    add(erzeugeDatenPanel(), cc.xy(4, 2));
    add(uebernehmen, cc.xy(4, 4));
  }

  /**
   * Entfernt die gewählte Fernkampfwaffe aus dem Datenspeicher, speichert die Datenbasis (je nach Einstellung) und
   * entfernt die Fernkampfwaffe aus der Anzeige.
   */
  private void entfernen() {
    final Fernkampfwaffe fernkampfwaffe = getGewaehlteFernkampfwaffe();
    if (null != fernkampfwaffe) {
      // The weapon is removed from the store and saved before the list model drops it. The model's
      // removal changes the selection, which calls anzeigen with no selection.
      speicher.entfernen(fernkampfwaffe);
      speichern();
      fernwaffenListModel.removeElement(fernkampfwaffe);
    }
  }

  /**
   * Erzeugt das umgebende Datenpanel mit einem Layout.
   * 
   * @return <code>JScrollPane.</code>
   */
  private JScrollPane erzeugeDatenPanel() {
    final JLabel labelId = uebersetzer.erzeugeLabel("PanelMetaFernkampfwaffen.Id");
    final JLabel labelName = uebersetzer.erzeugeLabel("PanelMetaFernkampfwaffen.Name");
    final JLabel labelReichweiten = uebersetzer.erzeugeLabel("PanelMetaFernkampfwaffen.Reichweiten");
    final JLabel labelTalent = uebersetzer.erzeugeLabel("PanelMetaFernkampfwaffen.Talent");
    final JLabel labelTP = uebersetzer.erzeugeLabel("PanelMetaFernkampfwaffen.Tp");
    final JLabel labelTPPlus = uebersetzer.erzeugeLabel("PanelMetaFernkampfwaffen.TpPlus");

    // Label and component share a row; each append pair fills one row of this two-column form.
    final FormLayout layoutPanel = new FormLayout("P, 4dlu, P");
    final DefaultFormBuilder builder = new DefaultFormBuilder(layoutPanel);
    builder.append(labelName, name);
    builder.append(labelId, id);
    builder.append(labelTP, tp);
    builder.append(labelTalent, talent);
    builder.append(labelReichweiten, erzeugePanel(reichweiten));
    builder.append(labelTPPlus, erzeugePanel(tpPlus));

    final JScrollPane s = Util.erzeugeScrollPane(builder.getPanel());
    resetter.einfuegen(s);
    return s;
  }

  /**
   * Baut ein Panel mit 2dlu Abstand auf.
   * 
   * @param liste
   *          JSpinner.
   * @return JPanel.
   */
  private JPanel erzeugePanel(final List<JSpinner> liste) {
    // The five columns with 2dlu gaps fit the five spinners in one row. DefaultFormBuilder would
    // wrap a sixth spinner into a new row.
    final FormLayout layout = new FormLayout("P, 2dlu, P, 2dlu, P, 2dlu, P, 2dlu, P");
    final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
    for (final JSpinner spinner : liste) {
      builder.append(spinner);
    } // for
    return builder.getPanel();
  }

  /**
   * Bestimmt aus Liste und Selektion die gewählte Fernkampfwaffe.
   * 
   * @return die gewählte Fernkampfwaffe oder <code>null</code>.
   */
  private Fernkampfwaffe getGewaehlteFernkampfwaffe() {
    // The cast relies on the list holding only Fernkampfwaffe objects from the model. The result
    // is null when nothing is selected.
    return (Fernkampfwaffe) fernwaffen.getSelectedValue();
  }

  /**
   * <p>
   * Erlaubt einfaches Auslesen der Werte einer Spinnerliste.
   * </p>
   * 
   * @param liste
   *          die Spinner, deren Werte gefordert sind.
   * @return die Werte der Spinner als Integer.
   */
  private List<Integer> getWerte(final List<JSpinner> liste) {
    final List<Integer> result = new ArrayList<Integer>(liste.size());
    for (final JSpinner spinner : liste) {
      // The cast assumes each spinner's model returns Integer values.
      result.add((Integer) spinner.getValue());
    } // for
    return result;
  }

  @Override
  public boolean kannGewechseltWerden() {
    // Switching away is always allowed, even if the form holds edits that were never applied.
    return true;
  }

  @Override
  public void neuUebersetzen() {
    uebersetzer.neuUebersetzen();
  }

  /**
   * Prüft alle Daten und setzt den Übernehmen-Button wenn gültig.
   * 
   * @return boolean.
   */
  private boolean pruefen() {
    boolean gueltig = true;
    if (id.getText().trim().equals("")) {
      id.setBackground(Util.FEHLERFARBE);
      gueltig = false;
    } else {
      // The name field's background serves as the normal colour to restore after an error.
      id.setBackground(name.getBackground());
    } // if

    // Validity of the TP text is decided by Tp.istTpFormel on the trimmed text.
    if (Tp.istTpFormel(tp.getText().trim())) {
      tp.setBackground(name.getBackground());
    } else {
      tp.setBackground(Util.FEHLERFARBE);
      gueltig = false;
    } // if

    // Both checks run even if the first one fails, so both fields get their correct colour before
    // the button state is set.
    uebernehmen.setEnabled(gueltig);
    return gueltig;
  }

  /**
   * Speichert, wenn die Datenquelle ein Verzeichnis ist; sonst erscheint einmalig ein Hinweis.
   */
  private void speichern() {
    // When the source is not a directory, nothing is written to disk here; changes stay only in
    // the store.
    if (Einstellungen.getInstanz().istDatenquelleVerzeichnis()) {
      Datenspeicherer.speichereFernkampfwaffen();
    } else if (!hinweisGezeigt) {
      JOptionPane.showMessageDialog(this, I18n.i18n("PanelMetaFernkampfwaffen.HinweisDatenquelle"));
      // The flag is never reset, so the notice appears at most once per panel instance.
      hinweisGezeigt = true;
    } // if
  }

  /**
   * Übernimmt die gesamte Anzeige in eine <b>neue</b> oder eine bestehende Fernkampfwaffe.
   */
  private void uebernehmen() {
    // The check runs again before writing, so invalid ID or TP text never reaches the store.
    if (!pruefen()) {
      return;
    } // if

    final String idTextfeld = id.getText().trim();
    final String idFernkampfwaffe = "Waffe." + idTextfeld;
    final Fernkampfwaffe fernkampfwaffe = speicher.getFernkampfwaffe(idFernkampfwaffe);
    fernkampfwaffe.setName(name.getText().trim());
    fernkampfwaffe.setReichweiten(getWerte(reichweiten));
    // The cast holds because the combo box was filled only with talents cast to Kampftechnik in
    // the constructor.
    fernkampfwaffe.setTalent((Kampftechnik) talent.getSelectedItem());
    fernkampfwaffe.setTp(new Tp(tp.getText().trim()));
    fernkampfwaffe.setTpPlus(getWerte(tpPlus));

    // The weapon is inserted after all its fields are set, and saved before the list is refreshed.
    speicher.einfuegen(fernkampfwaffe);
    speichern();
    // The list content is replaced with the store's current weapons, so a weapon added under a new
    // ID appears as well.
    fernwaffenListModel.setElements(speicher.getFernkampfwaffen());
  }

}
