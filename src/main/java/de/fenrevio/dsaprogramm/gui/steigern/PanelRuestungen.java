/*
 * Edits a hero's armour pieces in a grid of Held.ANZAHL_RUESTUNGSTEILE rows, each with a checkbox,
 * a name field, an armour combo box and spinners for RS and BE. Every control knows its row,
 * either as its component name parsed back by a shared listener or as a captured final index, and
 * writes each change straight into the RuestungWert at that position of ruestungWert. Ticking a
 * row adds that value to the hero and unticking removes it, so setHeld must run before any
 * checkbox is clicked, because held starts null. Choosing an armour stores it in the row's value
 * and reloads the row's fields from that value, and changes to the armour list in Datenspeicher
 * reach every combo box through update.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.basis.RuestungWert;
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

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Panel, in dem Rüstungen des Helden geändert werden können.
 */
class PanelRuestungen extends ResetbaresPanel implements Observer, Uebersetzbar {
    /**
     * Keys given to the Uebersetzer to build the column headings.
     */
    private static final String BE = "PanelRuestungen.Be";
    private static final String NAME = "PanelRuestungen.Name";
    private static final String RS = "PanelRuestungen.Rs";
    private static final String RUESTUNG = "PanelRuestungen.Ruestung";
    /**
     * Each control list below holds one entry per row, and index i in every list, including
     * ruestungWert, belongs to the same row.
     */
    private final List<JSpinner> be;
    private final List<JCheckBox> gewaehlt;
    /**
     * Null until setHeld is called; only the checkbox listener reads it.
     */
    private Held held;
    private final List<JTextField> name;
    private final List<JSpinner> rs;
    /**
     * The values the controls edit. After setHeld, the first rows hold the very objects from the
     * hero's armour list, so edits in those rows change the hero's armour directly.
     */
    private final List<RuestungWert> ruestungWert;
    private final List<JComboBox> ruestung;
    /**
     * Each combo box gets its own list model, built from the same armour list; update refills
     * every one of them.
     */
    private final List<CharGenListModel<ElementMitName, Ruestung>> ruestungListModels;
    /**
     * Held in a field so that aktualisiereAnzeige can detach it while it sets a selection from
     * code.
     */
    private final ActionListener ruestungListener;
    private final Uebersetzer uebersetzer;

    public PanelRuestungen() {
        super();
        Datenspeicher datenSpeicher = Datenspeicher.getInstanz();
        // Registers with the data store so that update hears when the armour list changes.
        datenSpeicher.addObserver(this);
        uebersetzer = new Uebersetzer();

        ChangeListener beListener = new ChangeListener() {
            public void stateChanged(ChangeEvent pE) {
                beGeaendert(pE);
            }
        };
        be = new ArrayList<JSpinner>(Held.ANZAHL_RUESTUNGSTEILE);
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            JSpinner spinner = Util.erzeugeSpinner(0, 0, 99, 1);
            // The spinner's name is its row index as text, which beGeaendert parses back to find
            // the row.
            spinner.setName(String.valueOf(i));
            spinner.addChangeListener(beListener);
            be.add(spinner);
        }

        ActionListener gewaehltListener = new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                anAbgewaehlt(pE);
            }
        };
        gewaehlt = new ArrayList<JCheckBox>(Held.ANZAHL_RUESTUNGSTEILE);
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            JCheckBox cb = new JCheckBox();
            cb.setName(String.valueOf(i));
            cb.addActionListener(gewaehltListener);
            gewaehlt.add(cb);
        }

        name = new ArrayList<JTextField>(Held.ANZAHL_RUESTUNGSTEILE);
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            final int index = i;
            JTextField name = new JTextField();
            // The listener reads ruestungWert, which is only assigned further down in the
            // constructor; this works because the first text change happens in
            // aktualisiereAnzeige, after that assignment.
            name.getDocument().addDocumentListener(new DocumentListener() {
                // Plain text documents fire this only for attribute changes, so the name does not
                // need updating here.
                public void changedUpdate(DocumentEvent pE) {
                }

                public void insertUpdate(DocumentEvent pE) {
                    setName();
                }

                public void removeUpdate(DocumentEvent pE) {
                    setName();
                }

                private void setName() {
                    // The qualified PanelRuestungen.this.name reaches the list field, because the
                    // local JTextField called name hides it inside the loop.
                    ruestungWert.get(index).setName(PanelRuestungen.this.name.get(index).getText());
                }
            });
            // this.name is the list field; the bare name is the local text field just created.
            this.name.add(name);
        }

        ChangeListener rsListener = new ChangeListener() {
            public void stateChanged(ChangeEvent pE) {
                rsGeaendert(pE);
            }
        };
        rs = new ArrayList<JSpinner>(Held.ANZAHL_RUESTUNGSTEILE);
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            JSpinner spinner = Util.erzeugeSpinner(0, 0, 99, 1);
            spinner.setName(String.valueOf(i));
            spinner.addChangeListener(rsListener);
            rs.add(spinner);
        }

        ruestungListener = new ActionListener() {
            public void actionPerformed(ActionEvent pE) {
                ruestungGewaehlt(pE);
            }
        };
        // The same armour list feeds every combo box model and supplies each row's starting
        // armour.
        List<Ruestung> ruestungen = datenSpeicher.getRuestungen();
        ruestungListModels = new ArrayList<CharGenListModel<ElementMitName, Ruestung>>(
                Held.ANZAHL_RUESTUNGSTEILE);
        ruestung = new ArrayList<JComboBox>(Held.ANZAHL_RUESTUNGSTEILE);
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            CharGenListModel<ElementMitName, Ruestung> rüstungListModel = new CharGenListModel<ElementMitName, Ruestung>(
                    ruestungen, Ruestung.NAME_COMPARATOR);
            ruestungListModels.add(rüstungListModel);
            JComboBox comboBox = uebersetzer.erzeugeComboBox(rüstungListModel);
            comboBox.setName(String.valueOf(i));
            comboBox.addActionListener(ruestungListener);
            ruestung.add(comboBox);
        }

        ruestungWert = new ArrayList<RuestungWert>(Held.ANZAHL_RUESTUNGSTEILE);
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            RuestungWert wert = new RuestungWert();
            // Row i starts with the i-th armour of the data list; with three armours, rows 0 to 2
            // get armours 0 to 2, and any later rows start without an armour.
            if (i < ruestungen.size()) {
                wert.setRuestung(ruestungen.get(i));
            }
            ruestungWert.add(wert);
            aktualisiereAnzeige(i);
        }

        aufbauenBenutzeroberflaeche();
    }

    private void anAbgewaehlt(ActionEvent pE) {
        JCheckBox cb = (JCheckBox) pE.getSource();
        // The row index comes from the checkbox name set in the constructor; held must already be
        // set here.
        int index = Integer.valueOf(cb.getName());
        RuestungWert wert = ruestungWert.get(index);

        if (cb.isSelected()) {
            held.einfuegen(wert);
        } else {
            held.entfernen(wert);
        }
    }

    /**
     * Copies a row's value into its controls. Setting the spinners and text fires their listeners,
     * which write the same values back; the name field briefly stores an empty name between its
     * remove and insert events.
     */
    private void aktualisiereAnzeige(int pIndex) {
        RuestungWert wert = ruestungWert.get(pIndex);

        be.get(pIndex).setValue(wert.getBe());
        name.get(pIndex).setText(wert.getName());
        rs.get(pIndex).setValue(wert.getRs());
        // setSelectedItem fires an ActionEvent, which would run ruestungGewaehlt and call this
        // method again, so the listener is detached around it.
        ruestung.get(pIndex).removeActionListener(ruestungListener);
        ruestung.get(pIndex).setSelectedItem(wert.getRuestung());
        ruestung.get(pIndex).addActionListener(ruestungListener);
    }

    private void aufbauenBenutzeroberflaeche() {
        // Five content columns separated by gaps; DefaultFormBuilder.append fills them left to
        // right and starts a new row after the fifth, so the heading block and each loop pass make
        // exactly one row.
        FormLayout layout = new FormLayout("P, 4dlu, 100px:G, 4dlu, P, 4dlu, P, 4dlu, P");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();

        /* Titelzeile */
        builder.append("");
        builder.append(uebersetzer.erzeugeUeberschrift(NAME));
        builder.append(uebersetzer.erzeugeUeberschrift(RUESTUNG));
        builder.append(uebersetzer.erzeugeUeberschrift(RS));
        builder.append(uebersetzer.erzeugeUeberschrift(BE));
        for (int i = 0; i < Held.ANZAHL_RUESTUNGSTEILE; i++) {
            builder.append(gewaehlt.get(i));
            builder.append(name.get(i));
            builder.append(ruestung.get(i));
            builder.append(rs.get(i));
            builder.append(be.get(i));
        }

        JScrollPane jScrollPane = Util.erzeugeScrollPane(builder.getPanel());
        resetter.einfuegen(jScrollPane);
        setLayout(new BorderLayout());
        add(jScrollPane, BorderLayout.CENTER);
    }

    private void beGeaendert(ChangeEvent pE) {
        JSpinner spinner = (JSpinner) pE.getSource();
        int index = Integer.valueOf(spinner.getName());
        // The spinner's name gives the row, and its value is stored as the new BE of that row's
        // value.
        ruestungWert.get(index).setBe((Integer) spinner.getValue());
    }

    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    private void rsGeaendert(ChangeEvent pE) {
        JSpinner spinner = (JSpinner) pE.getSource();
        int index = Integer.valueOf(spinner.getName());
        // Same lookup as beGeaendert, but stores the value as RS.
        ruestungWert.get(index).setRs((Integer) spinner.getValue());
    }

    private void ruestungGewaehlt(ActionEvent pE) {
        JComboBox combo = (JComboBox) pE.getSource();
        int index = Integer.valueOf(combo.getName());
        ruestungWert.get(index).setRuestung((Ruestung) combo.getSelectedItem());
        // The row is reloaded so that the display shows whatever setRuestung left in the value.
        aktualisiereAnzeige(index);
    }

    /**
     * Clears every checkbox, then loads the hero's armours into the first rows and ticks them.
     * setSelected does not fire ActionEvents, so this does not call einfuegen or entfernen. A hero
     * with more than five armours makes ruestungWert.set throw, and rows past the hero's count
     * get new values, as in the constructor.
     */
    public final void setHeld(Held pHeld) {
        held = pHeld;
        List<RuestungWert> helden = held.getRuestungen();

        for (JCheckBox box : gewaehlt) {
            box.setSelected(false);
        }

        int anzahl = helden.size();
        for (int i = 0; i < anzahl; i++) {
            // The hero's own RuestungWert objects replace the row values, so later edits act on
            // the hero's armour.
            ruestungWert.set(i, helden.get(i));
            gewaehlt.get(i).setSelected(true);
            aktualisiereAnzeige(i);
        }
        // The armour list is fetched anew because update may have replaced it since construction.
        List<Ruestung> ruestungen = Datenspeicher.getInstanz().getRuestungen();
        for (int i = anzahl; i < ruestungWert.size(); i++) {
            RuestungWert wert = new RuestungWert();
            if (i < ruestungen.size()) {
                wert.setRuestung(ruestungen.get(i));
            }
            ruestungWert.set(i, wert);
            aktualisiereAnzeige(i);
        }
    }

    public void update(Observable pObservable, Object pArg) {
        // Only the armour-list notification is handled; the models are refilled, but the values in
        // the rows keep the armour objects they already hold.
        if (Datenspeicher.RUESTUNGEN.equals(pArg)) {
            List<Ruestung> ruestungen = Datenspeicher.getInstanz().getRuestungen();
            for (CharGenListModel<ElementMitName, Ruestung> listModel : ruestungListModels) {
                listModel.setElements(ruestungen);
            }
        }
    }
}
