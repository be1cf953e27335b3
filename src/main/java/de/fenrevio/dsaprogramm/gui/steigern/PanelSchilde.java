/*
 * Edits a hero's shields in Held.ANZAHL_SCHILDE rows, each with a checkbox, a name, a shield and a
 * type selection, BF and INI spinners, a WM text field and a PA label that is only shown, not
 * edited. The BF and INI listeners read the row from the spinner's name, while the other listeners
 * capture it as a final index; all of them write into the SchildWert at that row of schilde.
 * setHeld swaps the hero, moves the panel's observer registration from the old hero to the new
 * one, loads the hero's shields and refreshes every row through update(int). Of the notifications,
 * a SCHILDE change in Datenspeicher refills every shield list model, and any notification from the
 * current hero recomputes the PA labels.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Schild;
import de.fenrevio.dsaprogramm.basis.SchildTyp;
import de.fenrevio.dsaprogramm.basis.SchildWert;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

public class PanelSchilde extends ResetbaresPanel implements Observer, Uebersetzbar {
    /**
     * Keys given to the Uebersetzer to build the column headings.
     */
    private static final String BF = "PanelSchilde.Bf";
    private static final String INI = "PanelSchilde.Ini";
    private static final String NAME = "PanelSchilde.Name";
    private static final String PA = "PanelSchilde.Pa";
    private static final String SCHILD = "PanelSchilde.Schild";
    private static final String TYP = "PanelSchilde.Typ";
    private static final String WM = "PanelSchilde.Wm";
    private final List<JSpinner> bf;
    private final List<JCheckBox> gewaehlt;
    private Held held;
    private final List<JSpinner> ini;
    private final List<JTextField> name;
    /**
     * Shows the row's parade value against the current hero, or "-" while no hero is set; these
     * labels have no listener and are written by update(int), by the WM listener and by the
     * observer.
     */
    private final List<JLabel> pa;
    /**
     * The values the controls edit; index i in this list and in every control list belongs to the
     * same row.
     */
    private final List<SchildWert> schilde;
    private final List<JComboBox> schild;
    private final List<CharGenListModel<ElementMitName, Schild>> schildListModels;
    /**
     * One listener per shield combo box, held so that update(int) can detach it while it sets the
     * selection from code.
     */
    private final List<ActionListener> schildListener;
    private final List<JComboBox> typ;
    private final Uebersetzer uebersetzer = new Uebersetzer();
    private final List<JTextField> wm;
    /**
     * Assigned after the WM listeners that use it are built; they only reach it on a text change,
     * and the first such change comes from the update(i) loop after the assignment.
     */
    private final Pattern wmPattern;

    public PanelSchilde() {
        super();
        Datenspeicher datenSpeicher = Datenspeicher.getInstanz();
        datenSpeicher.addObserver(this);

        ChangeListener bfListener = new ChangeListener() {
            public void stateChanged(ChangeEvent pE) {
                // The row index is parsed from the spinner name set below, and the new value is
                // read from the spinner in that row.
                int index = Integer.valueOf(((JSpinner) pE.getSource()).getName());
                schilde.get(index).setBf((Integer) bf.get(index).getValue());
            }
        };
        bf = new ArrayList<JSpinner>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            JSpinner spinner = Util.erzeugeSpinner(0, -9, 99, 1);
            spinner.setName(String.valueOf(i));
            spinner.addChangeListener(bfListener);
            bf.add(spinner);
        }

        gewaehlt = new ArrayList<JCheckBox>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            JCheckBox checkBox = new JCheckBox();
            final int index = i;
            ActionListener listener = new ActionListener() {
                public void actionPerformed(ActionEvent pE) {
                    // held must already be set, because ticking adds the row's value to the hero
                    // and unticking removes it.
                    if (((JCheckBox) pE.getSource()).isSelected()) {
                        held.einfuegen(schilde.get(index));
                    } else {
                        held.entfernen(schilde.get(index));
                    }
                }
            };
            checkBox.addActionListener(listener);
            gewaehlt.add(checkBox);
        }

        ChangeListener iniListener = new ChangeListener() {
            public void stateChanged(ChangeEvent pE) {
                // Same lookup as for BF, but stores the value as INI.
                int index = Integer.valueOf(((JSpinner) pE.getSource()).getName());
                schilde.get(index).setIni((Integer) ini.get(index).getValue());
            }
        };
        ini = new ArrayList<JSpinner>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            JSpinner spinner = Util.erzeugeSpinner(0, -9, 99, 1);
            spinner.setName(String.valueOf(i));
            spinner.addChangeListener(iniListener);
            ini.add(spinner);
        }

        name = new ArrayList<JTextField>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            final int index = i;
            JTextField textField = new JTextField();
            DocumentListener listener = new DocumentListener() {
                public void changedUpdate(DocumentEvent pE) {
                }

                public void insertUpdate(DocumentEvent pE) {
                    this.setName();
                }

                public void removeUpdate(DocumentEvent pE) {
                    this.setName();
                }

                private void setName() {
                    // Here name is the list field, because the local text field is called
                    // textField.
                    schilde.get(index).setName(name.get(index).getText());
                }
            };
            textField.getDocument().addDocumentListener(listener);
            name.add(textField);
        }

        pa = new ArrayList<JLabel>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            pa.add(new JLabel());
        }

        List<Schild> daten = datenSpeicher.getSchilde();
        schilde = new ArrayList<SchildWert>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            SchildWert wert = new SchildWert();
            // Every row starts with the first shield of the data list, not the i-th one, and
            // starts without a shield if the list is empty.
            if (0 < daten.size()) {
                wert.setSchild(daten.get(0));
            }
            schilde.add(wert);
        }

        schild = new ArrayList<JComboBox>(Held.ANZAHL_SCHILDE);
        schildListModels = new ArrayList<CharGenListModel<ElementMitName, Schild>>(Held.ANZAHL_SCHILDE);
        schildListener = new ArrayList<ActionListener>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            CharGenListModel<ElementMitName, Schild> listModel = new CharGenListModel<ElementMitName, Schild>(
                    daten, Schild.NAME_COMPARATOR);
            schildListModels.add(listModel);
            JComboBox comboBox = uebersetzer.erzeugeComboBox(listModel);
            final int index = i;
            ActionListener listener = new ActionListener() {
                public void actionPerformed(ActionEvent pE) {
                    // After storing the chosen shield, update(index) reloads the row; it detaches
                    // this listener while it sets the selection, so the listener does not run
                    // again.
                    Schild schild = (Schild) PanelSchilde.this.schild.get(index).getSelectedItem();
                    schilde.get(index).setSchild(schild);
                    update(index);
                }
            };
            comboBox.addActionListener(listener);
            schild.add(comboBox);
            schildListener.add(listener);
        }

        typ = new ArrayList<JComboBox>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            // The type listener is never detached, so when update(int) sets the type, the listener
            // writes the same type back into the value.
            JComboBox comboBox = uebersetzer.erzeugeComboBox(SchildTyp.getTypen());
            final int index = i;
            ActionListener listener = new ActionListener() {
                public void actionPerformed(ActionEvent pE) {
                    SchildTyp typ = (SchildTyp) PanelSchilde.this.typ.get(index).getSelectedItem();
                    schilde.get(index).setTyp(typ);
                }
            };
            comboBox.addActionListener(listener);
            typ.add(comboBox);
        }

        wm = new ArrayList<JTextField>(Held.ANZAHL_SCHILDE);
        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            final int index = i;
            JTextField textField = new JTextField();
            DocumentListener listener = new DocumentListener() {
                public void changedUpdate(DocumentEvent pE) {
                }

                public void insertUpdate(DocumentEvent pE) {
                    this.setName();
                }

                public void removeUpdate(DocumentEvent pE) {
                    this.setName();
                }

                // Text like "+1/-2" sets WM AT to 1 and WM PA to -2. Text that does not match
                // turns the field FEHLERFARBE and leaves the stored values unchanged, also where
                // a number has more digits than fit into an int.
                private void setName() {
                    String text = wm.get(index).getText();
                    Matcher matcher = wmPattern.matcher(text);
                    JTextField textField = wm.get(index);
                    if (matcher.matches()) {
                        // The normal background is taken from the row's name field to undo an
                        // earlier error colour.
                        textField.setBackground(name.get(index).getBackground());
                        // Because the pattern allows exactly one slash, the split always yields
                        // two parts, AT first and PA second.
                        String[] aufgesplittert = text.split("/");
                        SchildWert schild = schilde.get(index);
                        schild.setWmAt(toInt(aufgesplittert[0]));
                        schild.setWmPa(toInt(aufgesplittert[1]));
                        // PA includes the WM, so it is shown anew once a hero is set.
                        if (null != held) {
                            pa.get(index).setText(String.valueOf(schild.getParade(held)));
                        }
                    } else {
                        textField.setBackground(Util.FEHLERFARBE);
                    }
                }

                private int toInt(String pString) {
                    // A leading '+' is removed before parsing and a '-' is left in place, so "+1"
                    // parses as 1 and "-2" as -2.
                    if (pString.charAt(0) == '+') {
                        pString = pString.substring(1);
                    }
                    return Integer.valueOf(pString);
                }
            };
            textField.getDocument().addDocumentListener(listener);
            wm.add(textField);
        }
        // Each side is an optional sign followed by one to nine digits; nine digits reach at most
        // 999,999,999, so any text that matches fits into an int for toInt.
        wmPattern = Pattern.compile("[+-]?\\d{1,9}/[+-]?\\d{1,9}");

        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            // Fills every row once before the layout is built; held is still null, so every PA
            // label shows "-".
            this.update(i);
        }

        aufbauenBenutzeroberflaeche();
    }

    private void aufbauenBenutzeroberflaeche() {
        // Spalten: Von links nach rechts
        // Spalte 0: Auswahl, ob Schild selektiert wurde
        // Spalte 1: Name des Schilds
        // Spalte 2: Auswahl des Schilds
        // Spalte 3: Typ des Schilds
        // Spalte 4: Bruchfaktor
        // Spalte 5: Wie groß ist seine Initiative?
        // Spalte 6: WM auf Attacke/Parade
        // Spalte 7: Resultierender PA-Standardwert
        FormLayout layout =
                new FormLayout("P, " + "4dlu, 200px:G, " + "4dlu, P, " + "4dlu, P, "
                        + "4dlu, P, " + "4dlu, P, " + "4dlu, max(P;50px), " + "4dlu, P");

        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();

        // Empty cell above the checkbox column.
        builder.append("");
        builder.append(uebersetzer.erzeugeUeberschrift(NAME));
        builder.append(uebersetzer.erzeugeUeberschrift(SCHILD));
        builder.append(uebersetzer.erzeugeUeberschrift(TYP));
        builder.append(uebersetzer.erzeugeUeberschrift(BF));
        builder.append(uebersetzer.erzeugeUeberschrift(INI));
        builder.append(uebersetzer.erzeugeUeberschrift(WM));
        builder.append(uebersetzer.erzeugeUeberschrift(PA));

        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            builder.append(gewaehlt.get(i));
            builder.append(name.get(i));
            builder.append(schild.get(i));
            builder.append(typ.get(i));
            builder.append(bf.get(i));
            builder.append(ini.get(i));
            builder.append(wm.get(i));
            builder.append(pa.get(i));
        }

        JScrollPane pane = Util.erzeugeScrollPane(builder.getPanel());
        resetter.einfuegen(pane);
        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
    }

    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    /**
     * Ticks and loads the hero's shields into the first rows, then refreshes all three rows. A
     * hero with more than three shields makes this.schilde.set throw. Rows past the hero's count
     * get new values.
     */
    public final void setHeld(final Held helden) {
        // The observer registration moves from the previous hero, if there is one, to the new one,
        // so update(Observable, Object) gets the new hero's notifications.
        if (null != held) {
            held.deleteObserver(this);
        }
        held = helden;
        held.addObserver(this);

        // setSelected fires no ActionEvent, so clearing and ticking the checkboxes does not add
        // values to the hero or remove them.
        for (JCheckBox box : gewaehlt) {
            box.setSelected(false);
        }

        // This local hides the field, and this.schilde below is the panel's row list.
        List<SchildWert> schilde = held.getSchilde();
        int anzahl = schilde.size();

        for (int i = 0; i < anzahl; i++) {
            gewaehlt.get(i).setSelected(true);
            // The hero's own SchildWert objects go into the rows, so later edits act on the hero's
            // shields.
            this.schilde.set(i, schilde.get(i));
        }
        List<Schild> daten = Datenspeicher.getInstanz().getSchilde();
        // Unlike the armour panel, this loop runs up to Held.ANZAHL_SCHILDE rather than the size
        // of the row list.
        for (int i = anzahl; i < Held.ANZAHL_SCHILDE; i++) {
            SchildWert wert = new SchildWert();
            if (0 < daten.size()) {
                wert.setSchild(daten.get(0));
            }
            this.schilde.set(i, wert);
        }

        for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
            // Reloads every row, so the PA labels are now computed against the new hero.
            this.update(i);
        }
    }

    /**
     * Copies a row's value into its controls. Each setter fires that control's listener, which
     * writes the same value back; the name briefly becomes empty between its remove and insert
     * events.
     */
    private void update(int index) {
        SchildWert schild = schilde.get(index);
        bf.get(index).setValue(schild.getBf());
        ini.get(index).setValue(schild.getIni());
        name.get(index).setText(schild.getName());
        String paText;
        if (null != held) {
            paText = String.valueOf(schild.getParade(held));
        } else {
            paText = "-";
        }
        pa.get(index).setText(paText);
        // Detaching the row's listener keeps setSelectedItem from calling setSchild and this
        // method again.
        this.schild.get(index).removeActionListener(schildListener.get(index));
        this.schild.get(index).setSelectedItem(schild.getSchild());
        this.schild.get(index).addActionListener(schildListener.get(index));
        typ.get(index).setSelectedItem(schild.getTyp());
        // Writes WM as "AT/PA" without a plus sign; AT 1 and PA -2 give "1/-2", which matches
        // wmPattern, so the WM listener stores both numbers again and refreshes PA.
        String wmText =
                String.format("%1$s/%2$s", schild.getWmAt(), schild.getWmPa());
        wm.get(index).setText(wmText);
    }

    public void update(Observable pObservable, Object pArg) {
        // A shield-list change in the data store refills every row's combo box model; the row
        // values keep the shields they already hold.
        if (Datenspeicher.SCHILDE.equals(pArg)) {
            List<Schild> daten = Datenspeicher.getInstanz().getSchilde();
            for (CharGenListModel<ElementMitName, Schild> listModel : schildListModels) {
                listModel.setElements(daten);
            }
        } else if (pObservable == held) {
            for (int i = 0; i < Held.ANZAHL_SCHILDE; i++) {
                // PA is recomputed for every row, ticked or not, because each row's parade depends
                // on the hero.
                String paText = String.valueOf(schilde.get(i).getParade(held));
                pa.get(i).setText(paText);
            }
        }
    }
}
