/*
 * Shows one row per Basiswert with its level before purchases, a purchase spinner, the AP cost,
 * the resulting total and, for AU, LE and AE, an extra control, and writes edits straight into the
 * hero's BasiswertWert objects. Parallel lists of labels and spinners share the index of the
 * Basiswert array, and spinners and checkboxes carry that index as their component name, so one
 * listener can serve every row. The panel observes the current hero, and each notification, like
 * each change of the learning method, redraws all rows. setHeld has to run before any control is
 * used, because every listener reads the held field.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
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

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel zum Betrachten und Bearbeiten der Basiswerte.
 */
public class PanelBasiswerteSteigern extends ResetbaresPanel implements
        Observer, Uebersetzbar {
    /** Lokalisierungsschlüssel. */
    private static final String AP = "PanelBasiswerteSteigern.Ap",
            BASISWERT = "PanelBasiswerteSteigern.Basiswert",
            GESAMT = "PanelBasiswerteSteigern.Gesamtstufe",
            LERNMETHODE = "PanelEigenschaftenSteigern.Lernmethode",
            SPEZIELLE_ERFAHRUNG = "PanelBasiswerteSteigern.SpezielleErfahrung",
            ZUKAUF = "PanelBasiswerteSteigern.Zukauf";

    /** Listener, der auf Wechsel bei den Zukauf-Spinnern reagiert. */
    private final ChangeListener actionZukauf;

    /** Hält für jeden Basiswert ein zugehöriges Label für die AP-Kosten. */
    private final List<JLabel> ap;

    /** Basiswerte, die bei diesem Panel bearbeitet werden. */
    private final Basiswert[] basiswerte;

    /** Labels bearbeitbarer Basiswerte. */
    private final List<JLabel> basiswerteLabel;

    /** Labels mit Gesamtstufe. */
    private final List<JLabel> gesamt;

    /** Button für Sonderfertigkeit "Große Meditation". */
    private final JButton grosseMeditation;

    /** Zu bearbeitender Held. */
    private Held held;

    /** Combo-Box zum Auswählen der Lernmethode. */
    private final JComboBox lernmethode;

    /** Checkbox für Spezielle Erfahrung in AU. */
    private final JCheckBox spezielleErfahrungAu;

    /** Checkbox für Spezielle Erfahrung in LE. */
    private final JCheckBox spezielleErfahrungLe;

    /** Labels mit Stufen ohne Zukäufe. */
    private final List<JLabel> stufenOhneZukauf;

    /** Übersetzer für dieses Panel. */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    /** Spinner für die Anzahl der Zukäufe. */
    private final List<JSpinner> zukauf;

    /** Erzeugt ein neues, leeres Panel. */
    public PanelBasiswerteSteigern() {
        // Re-reads every row, because the AP costs on display depend on the selected learning
        // method.
        final ActionListener updateListener = new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                update(null, null);
            }
        };
        final AbstractAction spezielleErfahrungAction = new AbstractAction() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                // The source's name was set to a Basiswert index, so parsing it gives the array
                // position; this relies on getIndex of AU and LE matching their positions in
                // Basiswert.getBasiswerte().
                final JCheckBox source = (JCheckBox) event.getSource();
                final Integer i = Integer.valueOf(source.getName());
                held.getWert(basiswerte[i]).setSpezielleErfahrung(source.isSelected());
            }
        };

        actionZukauf = new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent e) {
                // Shared by all purchase spinners: the name set in aufbauenBenutzeroberflaeche
                // picks the row, and the currently selected learning method is passed along with
                // the new purchase count.
                final JSpinner source = (JSpinner) e.getSource();
                final Integer i = Integer.valueOf(source.getName());
                final Integer zukauf = (Integer) source.getValue();
                held.getWert(basiswerte[i]).setZukauf(zukauf.intValue(),
                        getLernmethode());
            }
        };

        basiswerte = Basiswert.getBasiswerte();
        this.ap = new ArrayList<JLabel>(basiswerte.length);
        this.basiswerteLabel = new ArrayList<JLabel>(basiswerte.length);
        this.gesamt = new ArrayList<JLabel>(basiswerte.length);

        // Only two learning methods are offered here; the selection is read again whenever a
        // purchase is made or costs are shown.
        lernmethode = uebersetzer.erzeugeComboBox(new Lernmethode[] { Lernmethode.KEINE,
                Lernmethode.FREI });
        resetter.einfuegen(this.lernmethode);
        lernmethode.addActionListener(updateListener);

        // The action implements Uebersetzbar and is handed to the Uebersetzer together with the
        // panel's other translated components.
        final ActionGrosseMeditation action = new ActionGrosseMeditation();
        uebersetzer.einfuegen(action);
        grosseMeditation = new JButton(action);

        spezielleErfahrungAu = uebersetzer.erzeugeCheckBox(null,
                Lernmethode.SPEZIELLE_ERFAHRUNG.getL10nschluesselName(), null);
        spezielleErfahrungAu.setAction(spezielleErfahrungAction);
        // Both checkboxes share one action and are told apart only by the index stored in their
        // name.
        spezielleErfahrungAu.setName(String.valueOf(Basiswert.AU.getIndex()));

        spezielleErfahrungLe = uebersetzer.erzeugeCheckBox(null,
                Lernmethode.SPEZIELLE_ERFAHRUNG.getL10nschluesselName(), null);
        spezielleErfahrungLe.setAction(spezielleErfahrungAction);
        spezielleErfahrungLe.setName(String.valueOf(Basiswert.LE.getIndex()));

        this.stufenOhneZukauf = new ArrayList<JLabel>(basiswerte.length);
        this.zukauf = new ArrayList<JSpinner>(basiswerte.length);

        aufbauenBenutzeroberflaeche();
    }

    /**
     * Baut die Oberfläche auf.
     */
    private void aufbauenBenutzeroberflaeche() {
        // Builds the widgets for every Basiswert, including those that cannot be increased, so
        // every list index matches a Basiswert index even though some widgets are never added to
        // the layout.
        for (int i = 0, l = basiswerte.length; i < l; i++) {
            ap.add(Util.erzeugeLabelRechtsbuendig());
            basiswerteLabel.add(uebersetzer.erzeugeLabel(basiswerte[i].getLokalisierungsschluesselName()));
            gesamt.add(Util.erzeugeLabelRechtsbuendig());
            stufenOhneZukauf.add(Util.erzeugeLabelRechtsbuendig());
            final Integer i2 = Integer.valueOf(i);
            // Purchases range from 0 to 99 in steps of 1; the spinner's name is its row index as
            // text, which actionZukauf reads back.
            final JSpinner spinner = Util.erzeugeSpinner(0, 0, 99, 1);
            spinner.setName(i2.toString());
            spinner.addChangeListener(actionZukauf);
            zukauf.add(spinner);
        }

        // Eight content columns with gaps between them: name, level without purchases, plus sign,
        // purchase spinner, AP cost, equals sign, total and an optional extra control.
        final FormLayout layout = new FormLayout(
                "P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P");

        final DefaultFormBuilder b = new DefaultFormBuilder(layout);
        b.setDefaultDialogBorder();
        // Grouped rows share one height, so every row is as tall as the tallest one, such as a row
        // holding the button or a checkbox.
        b.setRowGroupingEnabled(true);
        final DefaultFormBuilder pB = new DefaultFormBuilder(new FormLayout(
                "P, 2dlu, 200px"));
        pB.append(uebersetzer.erzeugeLabel(LERNMETHODE));
        pB.append(lernmethode);
        // The learning method selector spans all 15 columns and so fills a row of its own; the
        // following eight appends form the header row, with empty strings holding the columns that
        // need no heading.
        b.append(pB.getPanel(), 15);
        b.append(uebersetzer.erzeugeUeberschrift(BASISWERT));
        b.append("");
        b.append("");

        b.append(uebersetzer.erzeugeUeberschrift(ZUKAUF));
        b.append(uebersetzer.erzeugeUeberschrift(AP));
        b.append("");
        b.append(uebersetzer.erzeugeUeberschrift(GESAMT));
        b.append(uebersetzer.erzeugeUeberschrift(SPEZIELLE_ERFAHRUNG));

        for (int i = 0, l = basiswerte.length; i < l; i++) {
            b.append(basiswerteLabel.get(i));
            b.append(stufenOhneZukauf.get(i));
            // Rows that cannot be increased show only the name and base level and then end;
            // increasable rows fill seven cells and either end explicitly or take the eighth cell
            // for AU, LE or AE, after which the builder wraps on its own.
            if (basiswerte[i].istSteigerbar()) {
                b.append("+");
                b.append(zukauf.get(i));
                b.append(ap.get(i));
                b.append("=");
                b.append(gesamt.get(i));
                if (basiswerte[i].equals(Basiswert.AU)) {
                    b.append(spezielleErfahrungAu);
                } else if (basiswerte[i].equals(Basiswert.LE)) {
                    b.append(spezielleErfahrungLe);
                } else if (basiswerte[i].equals(Basiswert.AE)) {
                    b.append(grosseMeditation);
                } else {
                    b.nextLine(1);
                }
            } else {
                b.nextLine(1);
            }
        }
        final JScrollPane pane = Util.erzeugeScrollPane(b.getPanel());
        resetter.einfuegen(pane);

        setLayout(new BorderLayout());
        add(pane, BorderLayout.CENTER);
    }

    /**
     * Lernmethode, die derzeit ausgewählt ist.
     * 
     * @return Ausgewählte Lernmethode.
     */
    private Lernmethode getLernmethode() {
        return (Lernmethode) lernmethode.getSelectedItem();
    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    /**
     * Setzt den Helden, der mit diesem Panel bearbeitet wird.
     * 
     * @param held
     *            Held, der betrachtet und bearbeitet werden soll.
     */
    public final void setHeld(final Held held) {
        if (this.held != null) {
            this.held.deleteObserver(this);
        }
        this.held = held;
        this.held.addObserver(this);
        update(null, null);
    }

    /**
     * Aktualisiert alle Anzeigen für den Basiswert mit dem angegebenen Index.
     * 
     * @param i
     *            Index des anzuzeigenden Basiswerts.
     */
    private void update(final int i) {
        final Basiswert basiswert = basiswerte[i];
        final BasiswertWert wert = held.getWert(basiswert);

        final KonfliktBeschreibung konflikt = wert.pruefen();
        // Markierung der Labels für Basiswertzeilen bei fehlerhaften Daten
        if (konflikt.enthaeltKonflikt()) {
            basiswerteLabel.get(i).setForeground(Util.FEHLERFARBE);
            basiswerteLabel.get(i).setToolTipText(konflikt.toHtml());
        } else {
            // Restoring the panel's foreground and clearing the tooltip undoes a marking left by
            // an earlier check that found a conflict.
            basiswerteLabel.get(i).setForeground(getForeground());
            basiswerteLabel.get(i).setToolTipText(null);
        }

        final int stufe = wert.getStufe();
        final int steigerungen = wert.getZukauf();
        // The middle column shows the level minus purchases: a level of 12 with 3 purchases shows
        // 9, followed by + 3 and = 12.
        final Integer ohneZukauf = Integer.valueOf(stufe - steigerungen);
        stufenOhneZukauf.get(i).setText(String.valueOf(ohneZukauf));
        if (basiswert.istSteigerbar()) {
            final Integer zukaufInteger = Integer.valueOf(steigerungen);
            zukauf.get(i).setValue(zukaufInteger);
            // The cost is shown in parentheses and recomputed with the current learning method on
            // every update.
            final Integer benoetigt = wert.getSteigerungskosten(getLernmethode());
            ap.get(i).setText("(" + benoetigt + ")");
            final Integer r = Integer.valueOf(stufe);
            gesamt.get(i).setText(String.valueOf(r));

            // AE purchases are enabled only for a Zauberer, and the meditation button only with
            // the matching special ability; the LE and AU checkboxes mirror the stored
            // special-experience flag.
            if (basiswert.equals(Basiswert.AE)) {
                zukauf.get(i).setEnabled(held.istZauberer());
                grosseMeditation.setEnabled(held.hat(Sonderfertigkeit.GROSSE_MEDITATION));
            } else if (basiswert.equals(Basiswert.LE)) {
                spezielleErfahrungLe.setSelected(wert.hatSpezielleErfahrung());
            } else if (basiswert.equals(Basiswert.AU)) {
                spezielleErfahrungAu.setSelected(wert.hatSpezielleErfahrung());
            }
        }
    }

    @Override
    public final void update(final Observable observable, final Object arg) {
        // Every notification redraws all rows and ignores both arguments, which is why setHeld and
        // the learning-method listener can call it with nulls.
        for (int i = 0, l = basiswerte.length; i < l; i++) {
            update(i);
        }
    }

    /**
     * Action für Komfortfunktion zum Einsetzen von AP für AE-Bonuspunkte
     * durch die Sonderfertigkeit "Große Meditation".
     */
    private final class ActionGrosseMeditation extends AbstractAction
            implements Uebersetzbar {
        /** AP-Kosten für die Große Meditation. */
        private final int AP_KOSTEN_GROSSE_MEDITATION = 400;

        /** Lokalisierungsschlüssel. */
        private final String GROSSE_MEDITATION = "PanelBasiswerteSteigern.GrosseMeditation";

        /**
         * Erzeugt eine neue Action.
         */
        ActionGrosseMeditation() {
            // The button label comes from the special ability's name rather than from a
            // localisation key; neuUebersetzen sets that same value again.
            super(Sonderfertigkeit.GROSSE_MEDITATION.getName());
        }

        @Override
        public void actionPerformed(final ActionEvent event) {
            final String messageKey = GROSSE_MEDITATION;
            // Cancelling the dialog returns null, which Integer.valueOf rejects with a
            // NumberFormatException just like non-numeric text, so both cases end in the empty
            // catch without touching the hero.
            final String eingabe = JOptionPane.showInputDialog(PanelBasiswerteSteigern.this,
                    I18n.i18n(messageKey));
            try {
                final int bonuspunkte = Integer.valueOf(eingabe).intValue();
                // The bonus points are added first, and the fixed 400 AP are charged only after a
                // successful parse, whatever amount was entered: entering 5 or 20 both add 400 to
                // the spent AP.
                held.getWert(Basiswert.AE).addiereBonuspunkte(bonuspunkte);
                held.addiereApEingesetzt(AP_KOSTEN_GROSSE_MEDITATION);
            } catch (final NumberFormatException e) {
                // keine Aktion bei ungültiger Eingabe
            }
        }

        @Override
        public void neuUebersetzen() {
            putValue(NAME, Sonderfertigkeit.GROSSE_MEDITATION.getName());
        }
    }
}
