/*
 * Edits the shield entries held in the shared Datenspeicher. A sorted list shows every Schild, and
 * choosing one fills the form through anzeigen. Each edit of the id or wm field runs pruefen,
 * which enables the apply button only for a non-blank id and a wm text of two signed whole numbers
 * joined by a slash. uebernehmen splits that text into two values, writes the form into the entry
 * for the prefixed id and reloads the list, while entfernen deletes the selection. Both then call
 * speichern, which writes the shield data only for a directory data source and otherwise shows a
 * hint once per panel.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Schild;
import de.fenrevio.dsaprogramm.basis.SchildTyp;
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
import java.util.regex.Pattern;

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

public class PanelMetaSchilde extends WechselbaresPanel implements Uebersetzbar
{
    private static final String BF = "PanelMetaSchilde.Bf";

    private static final String ENTFERNEN = "PanelMetaSchilde.Entfernen";

    private static final String HINWEIS_DATENQUELLE = "PanelMetaSchilde.HinweisDatenquelle";

    private static final String ID = "PanelMetaSchilde.Id";

    private static final String INI = "PanelMetaSchilde.Ini";

    private static final String NAME = "PanelMetaSchilde.Name";

    private static final String TYP = "PanelMetaSchilde.Typ";

    private static final String UEBERNEHMEN = "PanelMetaSchilde.Uebernehmen";

    private static final String WM = "PanelMetaSchilde.Wm";

    private final JSpinner bf = Util.erzeugeSpinner(0, -9, 99, 1);

    /**
     * Set after the first hint dialog, so later saves on a non-directory data source stay silent
     * for the life of this panel.
     */
    private boolean hinweisGezeigt = false;

    private final JTextField id;

    private final JSpinner ini;

    private final JTextField name;

    private final JList schilde;

    /**
     * Keeps the entries ordered by Schild.NAME_COMPARATOR and is reloaded from speicher after each
     * apply.
     */
    private final CharGenListModel<ElementMitName, Schild> schildListModel;

    private final Datenspeicher speicher;

    private final JComboBox typ;

    private final JButton uebernehmen;

    /**
     * Every translatable widget is created through this object so that neuUebersetzen can relabel
     * them all later.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    private final JTextField wm;

    /**
     * Accepts exactly two optionally signed integers around one slash, e.g. "+1/-2" or "0/0"; "1",
     * "1/" and "1 / 2" fail, since only the ends are trimmed.
     */
    private final Pattern wmPattern;

    public PanelMetaSchilde()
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
        id.setBackground(Util.FEHLERFARBE);
        // setText from anzeigen fires these events too, so choosing an entry revalidates both
        // fields; changedUpdate only reports attribute changes.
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
        ini = Util.erzeugeSpinner(0, -9, 9, 1);
        name = new JTextField();

        speicher = Datenspeicher.getInstanz();
        schildListModel = new CharGenListModel<ElementMitName, Schild>(
                speicher.getSchilde(), Schild.NAME_COMPARATOR);
        schilde = uebersetzer.erzeugeListe(schildListModel);
        schilde.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        schilde.addListSelectionListener(new ListSelectionListener()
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

        // Filled from SchildTyp.getTypen; uebernehmen casts the selected item back to SchildTyp.
        typ = uebersetzer.erzeugeComboBox(SchildTyp.getTypen());

        wm = new JTextField();
        // Starts in the error colour because its empty text fails wmPattern.
        wm.setBackground(Util.FEHLERFARBE);
        wm.getDocument().addDocumentListener(new DocumentListener()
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
        wmPattern = Pattern.compile("[+-]?\\d+/[+-]?\\d+");

        aufbauenBenutzeroberflaeche();
    }

    private void anzeigen()
    {
        Schild gewaehltenSchild = getGewaehltenSchild();
        if (null != gewaehltenSchild) {
            bf.setValue(gewaehltenSchild.getBf());
            // Stored ids carry the prefix "Schild."; only the rest is shown, and uebernehmen adds
            // it back.
            id.setText(gewaehltenSchild.getId().replace("Schild.", ""));
            ini.setValue(gewaehltenSchild.getIni());
            name.setText(gewaehltenSchild.getName());
            typ.setSelectedItem(gewaehltenSchild.getTyp());
            // Joins the two stored values with a slash, e.g. 1 and -2 give "1/-2", which passes
            // wmPattern.
            wm.setText(String.format("%1$s/%2$s", gewaehltenSchild.getWmAt(),
                    gewaehltenSchild.getWmPa()));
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

        // Extra width is split 20 to 80 between the list and the filler column. Rows 2 to 14 in
        // steps of 2 are the form lines, row 15 grows and row 17 holds the remove button.
        setLayout(new FormLayout(
                "7dlu, 200px:G(0.2), 4dlu, P, 4dlu, P, P:G(0.8), 7dlu",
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

        add(new JScrollPane(schilde), cc.xywh(2, 2, 1, 14));
        add(button, cc.xy(2, 17));

        // Each form line adds 2 to skip the gap rows, giving rows 2, 4, …, 14 from name down to
        // the button bar.
        int zeile = 0;

        JLabel nameLabel = uebersetzer.erzeugeLabel(NAME);
        add(nameLabel, cc.xy(4, zeile += 2));
        add(name, cc.xyw(6, zeile, 2));

        JLabel idLabel = uebersetzer.erzeugeLabel(ID);
        add(idLabel, cc.xy(4, zeile += 2));
        add(id, cc.xyw(6, zeile, 2));

        JLabel wmLabel = uebersetzer.erzeugeLabel(WM);
        add(wmLabel, cc.xy(4, zeile += 2));
        add(wm, cc.xyw(6, zeile, 2));

        JLabel iniLabel = uebersetzer.erzeugeLabel(INI);
        add(iniLabel, cc.xy(4, zeile += 2));
        add(ini, cc.xy(6, zeile));

        JLabel bfLabel = uebersetzer.erzeugeLabel(BF);
        add(bfLabel, cc.xy(4, zeile += 2));
        add(bf, cc.xy(6, zeile));

        JLabel typLabel = uebersetzer.erzeugeLabel(TYP);
        add(typLabel, cc.xy(4, zeile += 2));
        add(typ, cc.xy(6, zeile));

        add(panel, cc.xyw(4, zeile += 2, 4));
    }

    /**
     * Here the list is updated before speichern, so the entry is already gone when a hint dialog
     * may appear; nothing happens without a selection.
     */
    private void entfernen()
    {
        Schild gewaehltenSchild = getGewaehltenSchild();
        if (null != gewaehltenSchild) {
            speicher.entfernen(gewaehltenSchild);
            schildListModel.removeElement(gewaehltenSchild);
            speichern();
        }
    }

    private Schild getGewaehltenSchild()
    {
        return (Schild) schilde.getSelectedValue();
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
     * Both checks always run, so each field gets its own colour even when the first one already
     * failed; the button is enabled only when both pass.
     */
    private boolean pruefen()
    {
        boolean gueltig = true;

        if (id.getText().trim().equals("")) {
            id.setBackground(Util.FEHLERFARBE);
            gueltig = false;
        } else {
            id.setBackground(name.getBackground());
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

    /**
     * Only the file write depends on the setting; speicher has already been changed by the caller.
     */
    private void speichern()
    {
        if (Einstellungen.getInstanz().istDatenquelleVerzeichnis()) {
            Datenspeicherer.speichereSchilde();
        } else if (!hinweisGezeigt) {
            JOptionPane.showMessageDialog(this, I18n.i18n(HINWEIS_DATENQUELLE));
            hinweisGezeigt = true;
        }
    }

    /**
     * Strips one leading plus sign before parsing, e.g. "+3" gives 3 and "-2" gives -2. Its input
     * comes from a wm text that matched wmPattern, so charAt(0) has a character to read; digits
     * beyond the int range make Integer.valueOf throw NumberFormatException.
     */
    private int toInt(String input)
    {
        String arg;

        if ('+' == input.charAt(0)) {
            arg = input.substring(1);
        } else {
            arg = input;
        }
        return Integer.valueOf(arg);
    }

    /**
     * Prefixes the trimmed id with "Schild." and overwrites every field of the returned object.
     * The wm text is split at the slash, e.g. "+1/-2" gives 1 to setWmAt and -2 to setWmPa.
     */
    private void uebernehmen()
    {
        String id2 = id.getText().trim();
        String id3 = "Schild." + id2;
        Schild schild = speicher.getSchild(id3);
        schild.setBf((Integer) bf.getValue());
        schild.setIni((Integer) ini.getValue());
        schild.setName(name.getText().trim());
        schild.setTyp((SchildTyp) typ.getSelectedItem());
        String[] wm2 = wm.getText().trim().split("/");
        schild.setWmAt(toInt(wm2[0]));
        schild.setWmPa(toInt(wm2[1]));

        speicher.einfuegen(schild);
        speichern();
        // Reloading from speicher lets a new id appear and a changed name move to its sorted
        // place.
        schildListModel.setElements(speicher.getSchilde());
    }
}
