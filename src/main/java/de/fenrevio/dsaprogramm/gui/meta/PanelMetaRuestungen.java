/*
 * Edits the armour entries held in the shared Datenspeicher. A sorted list on the left shows every
 * Ruestung, and choosing one copies its values into the form on the right through anzeigen. Each
 * edit of the id field runs pruefen, which enables the apply button only for a non-blank id.
 * uebernehmen writes the form into the entry fetched for the prefixed id and reloads the list, and
 * entfernen deletes the selected entry. Both then call speichern, which writes the armour data
 * only when the data source is a directory and otherwise shows a hint once per panel.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.daten.Datenspeicherer;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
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

public class PanelMetaRuestungen extends WechselbaresPanel implements Uebersetzbar
{
    /**
     * Keys handed to the Uebersetzer and to I18n for the labels, buttons and hint text of this
     * panel.
     */
    private static final String BE = "PanelMetaRuestungen.Behinderung";

    private static final String ENTFERNEN = "PanelMetaRuestungen.Entfernen";

    private static final String HINWEIS_DATENQUELLE = "PanelMetaRuestungen.HinweisDatenquelle";

    private static final String ID = "PanelMetaRuestungen.Id";

    private static final String MINDEST_TORSO_RS = "PanelMetaRuestungen.MindestTorsoRs";

    private static final String NAME = "PanelMetaRuestungen.Name";

    private static final String RS = "PanelMetaRuestungen.Ruestungsschutz";

    private static final String UEBERNEHMEN = "PanelMetaRuestungen.Uebernehmen";

    private static final String ZUSATZRUESTUNG = "PanelMetaRuestungen.Zusatzruestung";

    /**
     * Read back as an Integer in uebernehmen, like rs and minTorsoRs, which are created with the
     * same arguments.
     */
    private final JSpinner be = Util.erzeugeSpinner(0, 0, 99, 1);

    /**
     * Set after the first hint dialog, so later saves on a non-directory data source stay silent
     * for the life of this panel.
     */
    private boolean hinweisGezeigt = false;

    private final JTextField id;

    private final JSpinner minTorsoRs;

    private final JLabel minTorsoRsLabel;

    private final JTextField name;

    private final JSpinner rs;

    /**
     * Holds Ruestung objects from ruestungListModel, so getGewaehlteRuestung can cast the
     * selection.
     */
    private final JList ruestungen;

    /**
     * Keeps the entries ordered by Ruestung.NAME_COMPARATOR; it is filled from speicher here and
     * reloaded from speicher after each apply.
     */
    private final CharGenListModel<ElementMitName, Ruestung> ruestungListModel;

    private final Datenspeicher speicher;

    private final JButton uebernehmen;

    /**
     * Every translatable widget is created through this object so that neuUebersetzen can relabel
     * them all later.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    private final JCheckBox zusatzruestung;

    public PanelMetaRuestungen()
    {
        super();

        uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
        // Stays disabled until pruefen finds the input valid; the id field starts empty.
        uebernehmen.setEnabled(false);
        uebernehmen.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                uebernehmen();
            }
        });

        id = new JTextField();
        // Starts in the error colour to match the disabled apply button, because the field is
        // empty until a selection or typing fills it.
        id.setBackground(Util.FEHLERFARBE);
        // setText from anzeigen fires these events too, so choosing an entry also revalidates the
        // id. changedUpdate stays empty because it reports attribute changes, not text changes.
        id.getDocument().addDocumentListener(new DocumentListener()
        {
            public void changedUpdate(DocumentEvent e)
            {
            }

            public void insertUpdate(DocumentEvent e)
            {
                pruefen();
            }

            public void removeUpdate(DocumentEvent e)
            {
                pruefen();
            }
        });
        minTorsoRs = Util.erzeugeSpinner(0, 0, 99, 1);
        // The minimum torso value belongs only to additional armour, so it starts disabled while
        // the checkbox starts unchecked.
        minTorsoRs.setEnabled(false);
        minTorsoRsLabel = uebersetzer.erzeugeLabel(MINDEST_TORSO_RS);
        minTorsoRsLabel.setEnabled(false);
        name = new JTextField();
        rs = Util.erzeugeSpinner(0, 0, 99, 1);

        speicher = Datenspeicher.getInstanz();
        ruestungListModel = new CharGenListModel<ElementMitName, Ruestung>(
                speicher.getRuestungen(), Ruestung.NAME_COMPARATOR);
        ruestungen = uebersetzer.erzeugeListe(ruestungListModel);
        ruestungen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ruestungen.addListSelectionListener(new ListSelectionListener()
        {
            public void valueChanged(ListSelectionEvent e)
            {
                // Skips the intermediate events of a selection still in progress, so the form is
                // filled once per final selection.
                if (e.getValueIsAdjusting()) {
                    return;
                }

                anzeigen();
            }
        });

        zusatzruestung = uebersetzer.erzeugeCheckBox(ZUSATZRUESTUNG);
        // Unchecking resets the minimum to 0, so an entry applied as non-additional armour carries
        // 0 instead of a leftover value.
        zusatzruestung.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                if (zusatzruestung.isSelected()) {
                    minTorsoRsLabel.setEnabled(true);
                    minTorsoRs.setEnabled(true);
                } else {
                    minTorsoRsLabel.setEnabled(false);
                    minTorsoRs.setEnabled(false);
                    minTorsoRs.setValue(0);
                }
            }
        });

        aufbauenBenutzeroberflaeche();
    }

    /**
     * Copies the selected entry into the form; when nothing is selected the fields keep whatever
     * they showed before.
     */
    private void anzeigen()
    {
        Ruestung gewaehlteRuestung = getGewaehlteRuestung();
        if (null != gewaehlteRuestung) {
            be.setValue(gewaehlteRuestung.getBe());
            // Stored ids carry the prefix "Ruestung."; only the rest is shown, and uebernehmen
            // adds it back, e.g. "Ruestung.X" appears as "X".
            id.setText(gewaehlteRuestung.getId().replace("Ruestung.", ""));
            minTorsoRs.setValue(gewaehlteRuestung.getMindestTorsoRs());
            name.setText(gewaehlteRuestung.getName());
            rs.setValue(gewaehlteRuestung.getRs());
            // Calling setSelected does not fire the checkbox's ActionListener, so the enabled
            // state of the minimum controls has to be set here by hand.
            if (gewaehlteRuestung.istZusatzruestung()) {
                minTorsoRsLabel.setEnabled(true);
                minTorsoRs.setEnabled(true);
                zusatzruestung.setSelected(true);
            } else {
                minTorsoRsLabel.setEnabled(false);
                minTorsoRs.setEnabled(false);
                zusatzruestung.setSelected(false);
            }
        }
    }

    private void aufbauenBenutzeroberflaeche()
    {
        JButton button = uebersetzer.erzeugeButton(ENTFERNEN);
        button.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                entfernen();
            }
        });
        JPanel panel = ButtonBarFactory.buildLeftAlignedBar(new JButton[] { uebernehmen });

        // Columns are margin, list (200px, growing), gap, labels, gap, fields, growing filler,
        // margin. Rows 2 to 14 in steps of 2 are the form lines, row 15 takes extra height and row
        // 17 holds the remove button.
        setLayout(new FormLayout(
                "7dlu, 200px:G, 4dlu, P, 4dlu, P, P:G, 7dlu",
                "7dlu, P, 4dlu, " +
                        "P, 4dlu, " +
                        "P, 4dlu, " +
                        "P, 4dlu, " +
                        "P, 4dlu, " +
                        "P, 4dlu, " +
                        "P, " +
                        "P:G, 4dlu, " +
                        "P, " +
                        "7dlu"));
        CellConstraints cc = new CellConstraints();

        // The list spans rows 2 to 15, covering every form line plus the growing row.
        add(new JScrollPane(ruestungen), cc.xywh(2, 2, 1, 14));
        add(button, cc.xy(2, 17));

        // Each form line adds 2 to skip the 4dlu gap rows, giving rows 2, 4, …, 14 from name down
        // to the button bar.
        int zeile = 0;

        JLabel nameLabel = uebersetzer.erzeugeLabel(NAME);
        add(nameLabel, cc.xy(4, zeile += 2));
        add(name, cc.xyw(6, zeile, 2));

        JLabel idLabel = uebersetzer.erzeugeLabel(ID);
        add(idLabel, cc.xy(4, zeile += 2));
        add(id, cc.xyw(6, zeile, 2));

        JLabel rsLabel = uebersetzer.erzeugeLabel(RS);
        add(rsLabel, cc.xy(4, zeile += 2));
        add(rs, cc.xy(6, zeile));

        JLabel beLabel = uebersetzer.erzeugeLabel(BE);
        add(beLabel, cc.xy(4, zeile += 2));
        add(be, cc.xy(6, zeile));

        add(zusatzruestung, cc.xyw(4, zeile += 2, 4));

        add(minTorsoRsLabel, cc.xy(4, zeile += 2));
        add(minTorsoRs, cc.xy(6, zeile));

        add(panel, cc.xyw(4, zeile += 2, 4));
    }

    /**
     * Does nothing without a selection; otherwise the entry leaves speicher, speichern runs, and
     * only then is it dropped from the list.
     */
    private void entfernen()
    {
        Ruestung gewaehlteRuestung = getGewaehlteRuestung();
        if (null != gewaehlteRuestung) {
            speicher.entfernen(gewaehlteRuestung);
            speichern();
            ruestungListModel.removeElement(gewaehlteRuestung);
        }
    }

    private Ruestung getGewaehlteRuestung()
    {
        return (Ruestung) ruestungen.getSelectedValue();
    }

    @Override
    public boolean kannGewechseltWerden()
    {
        return true;
    }

    @Override
    public void neuUebersetzen()
    {
        uebersetzer.neuUebersetzen();
    }

    /**
     * An id of only whitespace counts as blank. The valid colour is borrowed from the name field's
     * background instead of a fixed colour.
     */
    private boolean pruefen()
    {
        boolean gueltig;

        if (id.getText().trim().equals("")) {
            id.setBackground(Util.FEHLERFARBE);
            gueltig = false;
        } else {
            id.setBackground(name.getBackground());
            gueltig = true;
        }
        // After the disabled start, this is the only place that enables or disables the button.
        uebernehmen.setEnabled(gueltig);

        return gueltig;
    }

    /**
     * Only the file write depends on the setting: speicher has already been changed by the caller,
     * and with a non-directory source just the hint is shown, once.
     */
    private void speichern()
    {
        if (Einstellungen.getInstanz().istDatenquelleVerzeichnis()) {
            Datenspeicherer.speichereRuestungen();
        } else if (!hinweisGezeigt) {
            JOptionPane.showMessageDialog(this, I18n.i18n(HINWEIS_DATENQUELLE));
            hinweisGezeigt = true;
        }
    }

    /**
     * Builds the key from the trimmed id, e.g. "X" becomes "Ruestung.X", and overwrites every
     * field of the returned object. There is no null check, so getRuestung must yield an object
     * for any id.
     */
    private void uebernehmen()
    {
        String id2 = id.getText().trim();
        String id3 = "Ruestung." + id2;
        Ruestung ruestung = speicher.getRuestung(id3);
        ruestung.setBe((Integer) be.getValue());
        ruestung.setMindestTorsoRs((Integer) minTorsoRs.getValue());
        ruestung.setName(name.getText().trim());
        ruestung.setRs((Integer) rs.getValue());
        ruestung.setZusatzruestung(zusatzruestung.isSelected());

        speicher.einfuegen(ruestung);
        speichern();
        // Reloading from speicher instead of editing the model lets a new id appear and a changed
        // name move to its sorted place.
        ruestungListModel.setElements(speicher.getRuestungen());
    }
}
