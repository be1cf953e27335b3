/*
 * Provides an editing panel for the stored melee weapons. A name-sorted list on the left shows the
 * weapons held by the Datenspeicher singleton, and selecting one copies its values into a tabbed
 * form of spinners, text fields, check boxes, a technique combo box and a technique list. Every
 * edit to the id, TP, TP/KK or WM field reruns pruefen, which colors bad fields and gates the
 * apply button. Applying writes the form into the stored weapon under the key "Waffe." plus the
 * id, and removing deletes the selected weapon. Both actions end in speichern, which writes to
 * disk or shows a notice once.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Nahkampfwaffe;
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
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PanelMetaNahkampfwaffen extends WechselbaresPanel implements Uebersetzbar {

    /**
     * Creates the translatable components of this panel and re-labels them all when neuUebersetzen
     * is called.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    private final JList waffen;
    private final CharGenListModel<ElementMitName, Nahkampfwaffe> waffenListModel;

    /**
     * The spinner ranges are fixed here: breakage factor 0 to 12 and initiative -9 to 9, both
     * starting at 0.
     */
    private final JSpinner bf;
    private final JCheckBox dkH, dkN, dkS;
    /**
     * Becomes true after the data-source notice has been shown, so speichern shows that notice at
     * most once per panel instance.
     */
    private boolean hinweisGezeigt;
    /**
     * Holds the weapon key without its "Waffe." part; anzeigen strips it and uebernehmen adds it
     * back, so "Waffe.Dolch" is shown and edited as "Dolch".
     */
    private final JTextField id;
    private final JSpinner ini;
    private final JTextField name;
    private final Datenspeicher speicher;
    /**
     * talent holds the single technique stored through setTalent, while talente holds the
     * technique set stored through setTalente; both offer the same melee techniques.
     */
    private final JComboBox talent;
    private final PanelMetaListe<ElementMitName, Kampftechnik> talente;
    private final JTextField tp, tpKk;
    /**
     * Accepts two positive integers without leading zeros joined by a slash: "12/3" matches, but
     * "0/3", "12/" and "12 / 3" do not.
     */
    private final Pattern tpKkPattern;
    private final JButton uebernehmen;
    private final JTextField wm;
    /**
     * Accepts two optionally signed integers joined by a slash, such as "+1/-2" or "0/0".
     */
    private final Pattern wmPattern;

    public PanelMetaNahkampfwaffen() {
        bf = Util.erzeugeSpinner(0, 0, 12, 1);

        dkH = uebersetzer.erzeugeCheckBox("PanelMetaNahkampfwaffe.DkH");
        dkN = uebersetzer.erzeugeCheckBox("PanelMetaNahkampfwaffe.DkN");
        dkS = uebersetzer.erzeugeCheckBox("PanelMetaNahkampfwaffe.DkS");

        hinweisGezeigt = false;

        id = new JTextField();
        // The four validated fields start in the error color because they start empty and pruefen
        // has not run yet.
        id.setBackground(Util.FEHLERFARBE);
        // Inserts and removals revalidate the form; changedUpdate reports only attribute changes,
        // which plain text fields do not use, so it is ignored.
        id.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void changedUpdate(final DocumentEvent event) {
                // ignorieren
            }

            @Override
            public void insertUpdate(final DocumentEvent event) {
                pruefen();
            }

            @Override
            public void removeUpdate(final DocumentEvent event) {
                pruefen();
            }
        });
        ini = Util.erzeugeSpinner(0, -9, 9, 1);
        name = new JTextField();
        speicher = Datenspeicher.getInstanz();

        // Collects only the melee techniques of the combat group; the casts rely on every member
        // of Talentgruppe.KAMPF being a Kampftechnik.
        final List nahkampftalente = new ArrayList();
        for (final Talent talent : Talentgruppe.KAMPF) {
            if (((Kampftechnik) talent).istNahkampfTechnik()) {
                nahkampftalente.add((Kampftechnik) talent);
            }
        }
        talent = uebersetzer.erzeugeComboBox(nahkampftalente, Talent.NAME_COMPARATOR);
        talente = new PanelMetaListe<>(nahkampftalente, Talent.NAME_COMPARATOR);

        tp = new JTextField();
        tp.setBackground(Util.FEHLERFARBE);
        tp.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void changedUpdate(final DocumentEvent event) {
                // ignorieren
            }

            @Override
            public void insertUpdate(final DocumentEvent event) {
                pruefen();
            }

            @Override
            public void removeUpdate(final DocumentEvent event) {
                pruefen();
            }
        });
        tpKk = new JTextField();
        tpKk.setBackground(Util.FEHLERFARBE);
        tpKk.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void changedUpdate(final DocumentEvent event) {
                // ignorieren
            }

            @Override
            public void insertUpdate(final DocumentEvent event) {
                pruefen();
            }

            @Override
            public void removeUpdate(final DocumentEvent event) {
                pruefen();
            }
        });
        tpKkPattern = Pattern.compile("[1-9]\\d*/[1-9]\\d*");
        uebernehmen = uebersetzer.erzeugeButton("PanelMetaNahkampfwaffen.Uebernehmen");
        // Stays disabled until pruefen finds all four checked fields valid.
        uebernehmen.setEnabled(false);
        uebernehmen.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {
                uebernehmen();
            }
        });
        // Fills the list from the store, sorted by weapon name.
        waffenListModel = new CharGenListModel<>(speicher.getNahkampfwaffen(),
                Nahkampfwaffe.NAME_COMPARATOR);
        waffen = uebersetzer.erzeugeListe(waffenListModel);
        waffen.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        waffen.addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(final ListSelectionEvent event) {
                // Skips the intermediate events fired while a selection is still being dragged, so
                // anzeigen runs once per final selection.
                if (event.getValueIsAdjusting()) {
                    return;
                }
                anzeigen();
            }
        });
        wm = new JTextField();
        wm.setBackground(Util.FEHLERFARBE);
        wm.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void changedUpdate(final DocumentEvent event) {
                // ignorieren
            }

            @Override
            public void insertUpdate(final DocumentEvent event) {
                pruefen();
            }

            @Override
            public void removeUpdate(final DocumentEvent event) {
                pruefen();
            }
        });
        wmPattern = Pattern.compile("[+-]?\\d+/[+-]?\\d+");

        aufbauenBenutzeroberflaeche();
    }

    /**
     * Copies the selected weapon into the form. Setting the field texts fires the document
     * listeners, so pruefen recolors the fields and updates the button. With no selection the form
     * keeps its previous values.
     */
    private void anzeigen() {
        final Nahkampfwaffe gewaehlteWaffe = getGewaehlteWaffe();
        if (null == gewaehlteWaffe) {
            return;
        }
        bf.setValue(gewaehlteWaffe.getBf());
        dkH.setSelected(gewaehlteWaffe.istDkH());
        dkN.setSelected(gewaehlteWaffe.istDkN());
        dkS.setSelected(gewaehlteWaffe.istDkS());
        // Removes every occurrence of "Waffe.", not only a leading one.
        id.setText(gewaehlteWaffe.getId().replace("Waffe.", ""));
        ini.setValue(gewaehlteWaffe.getIni());
        name.setText(gewaehlteWaffe.getName());
        talent.setSelectedItem(gewaehlteWaffe.getTalent());
        talente.setGewaehlteElemente(gewaehlteWaffe.getTalente());
        tp.setText(gewaehlteWaffe.getTp().toString());
        // Writes TP/KK as threshold/step; for example, 12 and 3 become "12/3", which tpKkPattern
        // accepts when both values are positive.
        tpKk.setText(String.format("%1$s/%2$s", gewaehlteWaffe.getSchwellenwert(),
                gewaehlteWaffe.getSchadensschritt()));
        // The %+d format always prints a sign, so WmAt 0 and WmPa -1 show as "+0/-1"; wmPattern
        // accepts this and toInt parses it back.
        wm.setText(String.format("%1$+d/%2$+d", gewaehlteWaffe.getWmAt(), gewaehlteWaffe.getWmPa()));
    }

    /**
     * Builds the form tab, the technique tab, the weapon list and the two buttons.
     */
    private void aufbauenBenutzeroberflaeche() {
        final JLabel labelBruchfaktor = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Bruchfaktor");
        final JLabel labelDk = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffe.Dk");
        final JButton buttonEntfernen = uebersetzer.erzeugeButton("PanelMetaNahkampfwaffen.Entfernen");
        buttonEntfernen.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(final ActionEvent event) {
                entfernen();
            }
        });
        final JLabel labelId = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Id");
        final JLabel labelInitiative = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Initiative");
        final JLabel labelName = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Name");
        final JTabbedPane tabs = new JTabbedPane();
        final JLabel labelTalent = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Talent");
        final JLabel labelTrefferpunkte = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Trefferpunkte");
        final JLabel labelTpKk = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.TpKk");
        final JLabel labelWaffenmodifikator = uebersetzer.erzeugeLabel("PanelMetaNahkampfwaffen.Waffenmodifikator");
        final JPanel buttonBar = ButtonBarFactory.buildLeftAlignedBar(uebernehmen);

        // Uses P rows at even indexes 2 to 18 for the nine entries, separated by 4dlu gaps; adding
        // an entry needs two more rows here.
        final FormLayout diversesLayout = new FormLayout(
                "7dlu, P, 4dlu, P, P:G, 7dlu", // columns
                "7dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 7dlu"); // rows
        final JPanel diversesPanel = new JPanel(diversesLayout);
        final CellConstraints constraints = new CellConstraints();
        // zeile rises by 2 before each entry, so the entries land on rows 2, 4, ..., 18 and skip
        // the gap rows.
        int zeile = 0;
        zeile += 2;
        diversesPanel.add(labelName, constraints.xy(2, zeile));
        // Text fields span columns 4 and 5 so they stretch with the growing column 5, while the
        // spinners and the WM field keep their preferred width in column 4.
        diversesPanel.add(name, constraints.xyw(4, zeile, 2));
        zeile += 2;
        diversesPanel.add(labelId, constraints.xy(2, zeile));
        diversesPanel.add(id, constraints.xyw(4, zeile, 2));
        zeile += 2;
        diversesPanel.add(labelTalent, constraints.xy(2, zeile));
        diversesPanel.add(talent, constraints.xyw(4, zeile, 2));
        zeile += 2;
        diversesPanel.add(labelTrefferpunkte, constraints.xy(2, zeile));
        diversesPanel.add(tp, constraints.xyw(4, zeile, 2));
        zeile += 2;
        diversesPanel.add(labelTpKk, constraints.xy(2, zeile));
        diversesPanel.add(tpKk, constraints.xyw(4, zeile, 2));
        zeile += 2;
        diversesPanel.add(labelBruchfaktor, constraints.xy(2, zeile));
        diversesPanel.add(bf, constraints.xy(4, zeile));
        zeile += 2;
        diversesPanel.add(labelInitiative, constraints.xy(2, zeile));
        diversesPanel.add(ini, constraints.xy(4, zeile));
        zeile += 2;
        diversesPanel.add(labelWaffenmodifikator, constraints.xy(2, zeile));
        diversesPanel.add(wm, constraints.xy(4, zeile));
        final FormLayout dkLayout = new FormLayout("P, 4dlu, P, 4dlu, P", // columns
                "P"); // rows
        final JPanel dkPanel = new JPanel(dkLayout);
        dkPanel.add(dkH, constraints.xy(1, 1));
        dkPanel.add(dkN, constraints.xy(3, 1));
        dkPanel.add(dkS, constraints.xy(5, 1));
        zeile += 2;
        diversesPanel.add(labelDk, constraints.xy(2, zeile));
        diversesPanel.add(dkPanel, constraints.xyw(4, zeile, 2));
        final JScrollPane diversesScroll = Util.erzeugeScrollPane(diversesPanel);
        resetter.einfuegen(diversesScroll);
        uebersetzer.erzeugeTab(tabs, "PanelMetaNahkampfwaffen.Diverses", diversesScroll);
        uebersetzer.erzeugeTab(tabs, "PanelMetaNahkampfwaffen.Talente", talente);

        // Extra width is split 0.2 to the list column and 0.8 to the form column; row 2 is at
        // least 200 pixels high and takes the extra height.
        setLayout(new FormLayout("7dlu, 200px:G(0.2), 4dlu, 200px:G(0.8), 7dlu", // columns
                "7dlu, F:200:G, 4dlu, P, 4dlu, P, 7dlu")); // rows
        // The list spans rows 2 to 4, reaching down to the apply bar, and the remove button sits
        // below it in row 6.
        add(new JScrollPane(waffen), constraints.xywh(2, 2, 1, 3));
        add(buttonEntfernen, constraints.xy(2, 6));
        add(tabs, constraints.xy(4, 2));
        add(buttonBar, constraints.xy(4, 4));
    }

    /**
     * Deletes the selected weapon from both the store and the list model, then saves. Nothing
     * happens when no weapon is selected.
     */
    private void entfernen() {
        final Nahkampfwaffe gewaehlteWaffe = getGewaehlteWaffe();
        if (null == gewaehlteWaffe) {
            return;
        }
        speicher.entfernen(gewaehlteWaffe);
        waffenListModel.removeElement(gewaehlteWaffe);
        speichern();
    }

    private Nahkampfwaffe getGewaehlteWaffe() {
        // Yields null when no row is selected, which anzeigen and entfernen check for.
        return (Nahkampfwaffe) waffen.getSelectedValue();
    }

    @Override
    public boolean kannGewechseltWerden() {
        // Always allows switching away, so edits that were not applied are not guarded.
        return true;
    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    /**
     * Returns whether id, TP, TP/KK and WM are valid and enables the apply button accordingly; the
     * name field's background serves as the normal color.
     */
    private boolean pruefen() {
        boolean gueltig = true;
        // Because of trim, an id made only of whitespace counts as empty.
        if (id.getText().trim().equals("")) {
            id.setBackground(Util.FEHLERFARBE);
            gueltig = false;
        } else {
            id.setBackground(name.getBackground());
        }
        // Tp.istTpFormel decides the valid TP syntax.
        if (Tp.istTpFormel(tp.getText().trim())) {
            tp.setBackground(name.getBackground());
        } else {
            tp.setBackground(Util.FEHLERFARBE);
            gueltig = false;
        }
        if (tpKkPattern.matcher(tpKk.getText().trim()).matches()) {
            tpKk.setBackground(name.getBackground());
        } else {
            tpKk.setBackground(Util.FEHLERFARBE);
            gueltig = false;
        }
        if (wmPattern.matcher(wm.getText().trim()).matches()) {
            wm.setBackground(name.getBackground());
        } else {
            wm.setBackground(Util.FEHLERFARBE);
            gueltig = false;
        }
        uebernehmen.setEnabled(gueltig);
        return gueltig;
    }

    private void speichern() {
        // Writes the weapons only when the data source is a directory. Otherwise the change stays
        // in memory and the user is told about it once.
        if (Einstellungen.getInstanz().istDatenquelleVerzeichnis()) {
            Datenspeicherer.speichereNahkampfwaffen();
        } else if (!hinweisGezeigt) {
            JOptionPane.showMessageDialog(this,
                    I18n.i18n("PanelMetaNahkampfwaffen.HinweisDatenquelle"));
            hinweisGezeigt = true;
        }
    }

    /**
     * Drops a leading plus, so "+2" gives 2; a minus sign is left for Integer.valueOf, so "-2"
     * gives -2. The text is never empty here because wmPattern requires a digit on each side.
     */
    private int toInt(String text) {
        if (text.charAt(0) == '+') {
            text = text.substring(1);
        }
        return Integer.valueOf(text);
    }

    /**
     * Validates again, because the apply button can only be clicked when valid but this method
     * must not rely on that. It then writes every form value into the weapon that the store
     * returns for the key, reinserts it, saves, and reloads the list so that the changed weapon
     * appears in sorted order.
     */
    private void uebernehmen() {
        if (!pruefen()) {
            return;
        }
        final String idText = id.getText().trim();
        // For example, the id "Dolch" becomes the key "Waffe.Dolch".
        final String schluessel = "Waffe." + idText;
        final Nahkampfwaffe nahkampfwaffe = speicher.getNahkampfwaffe(schluessel);
        nahkampfwaffe.setBf((Integer) bf.getValue());
        nahkampfwaffe.setDkH(dkH.isSelected());
        nahkampfwaffe.setDkN(dkN.isSelected());
        nahkampfwaffe.setDkS(dkS.isSelected());
        nahkampfwaffe.setIni((Integer) ini.getValue());
        nahkampfwaffe.setName(name.getText().trim());
        nahkampfwaffe.setTalent((Kampftechnik) talent.getSelectedItem());
        nahkampfwaffe.setTalente(talente.getGewaehlteElemente());
        nahkampfwaffe.setTp(new Tp(tp.getText().trim()));
        // The split is safe after pruefen: the pattern allows exactly one slash with digits on
        // both sides, so "12/3" yields a threshold of 12 and a damage step of 3.
        final String[] schwellen = tpKk.getText().trim().split("/");
        nahkampfwaffe.setSchwellenwert(Integer.valueOf(schwellen[0]));
        nahkampfwaffe.setSchadensschritt(Integer.valueOf(schwellen[1]));
        // For example, "+1/-2" splits into "+1" and "-2", which toInt turns into WmAt 1 and WmPa
        // -2.
        final String[] wmTeile = wm.getText().trim().split("/");
        nahkampfwaffe.setWmAt(toInt(wmTeile[0]));
        nahkampfwaffe.setWmPa(toInt(wmTeile[1]));
        speicher.einfuegen(nahkampfwaffe);
        speichern();
        waffenListModel.setElements(speicher.getNahkampfwaffen());
    }
}
