/*
 * Builds a fixed talent bonus from a list of integer values, where the player also chooses which
 * talent list receives it. A combo box offers four TalentListe constants. The insert button adds
 * spinner values to a private model, and selecting an entry removes it again. The take-over button
 * combines the selected list and the collected values into a TalentbonusFest, appends it to the
 * caller's talentboni model and resets the collection. pruefen() runs after every change and
 * enables take-over only while at least one value is present.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListe;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.ComparatorInteger;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Panel, mit dem man einen festen Talentbonus (Aufteilung der
 * Fremdsprachenpunkte auf versch. Fremdsprachen im Rahmen eines Profession) auf
 * verschiedene Sprachen angeben kann.
 */
class PanelMetaTalentbonusFestProfession extends ResetbaresPanel implements Uebersetzbar {

    private final JSpinner bonus;

    private final JList gewaehlteBoniListe;

    /**
     * Values collected for the next bonus; it is cleared after each take-over.
     */
    private final CharGenListModel<Integer, Integer> gewaehlteBoniModel;

    private static final String BONI = "PanelMetaTalentbonusFest.Boni";

    private static final String EINFUEGEN = "PanelMetaTalentbonusFest.Einfuegen";

    /**
     * Shared with the caller; this panel only ever appends to it.
     */
    private final CharGenListModel<Talentbonus, Talentbonus> talentboni;

    private static final String TALENTE = "PanelMetaTalentbonusFest.Talente";

    private final JComboBox talentliste;

    private final JButton uebernehmen;

    private static final String UEBERNEHMEN = "PanelMetaTalentbonusFest.Uebernehmen";

    private final Uebersetzer uebersetzer = new Uebersetzer();

    PanelMetaTalentbonusFestProfession(CharGenListModel<Talentbonus, Talentbonus> talentboni) {
        bonus = Util.erzeugeSpinner(0, -9, 99, 1);
        gewaehlteBoniModel = new CharGenListModel<Integer, Integer>(new ComparatorInteger());

        // Selecting an entry removes it, so the list acts as the delete control for collected
        // values.
        gewaehlteBoniListe = new JList(gewaehlteBoniModel);
        gewaehlteBoniListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        gewaehlteBoniListe.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // Skipping adjusting events delays the removal until the selection is final.
                if (evt.getValueIsAdjusting()) return;
                int index = gewaehlteBoniListe.getSelectedIndex();
                if (index >= 0) {
                    gewaehlteBoniModel.removeElementAt(index);
                    pruefen();
                }
            }
        });

        this.talentboni = talentboni;
        // Holds four lists; its current selection decides the target of the next bonus and is not
        // reset after a take-over.
        talentliste = uebersetzer.erzeugeComboBox(new Object[] { TalentListe.FREMDSPRACHEN,
                TalentListe.MUTTERSPRACHE, TalentListe.NICHT_MUTTERSPRACHE, TalentListe.SCHRIFTEN_MUTTERSPRACHE });
        uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
        uebernehmen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The cast matches the TalentListe values the combo box was filled with. The
                // elements are read before the model is cleared below, so the bonus gets the
                // values just entered.
                TalentbonusFest tbf = new TalentbonusFest((TalentListe) talentliste.getSelectedItem(),
                        gewaehlteBoniModel.getElements());
                talentboni.addElement(tbf);
                gewaehlteBoniModel.clear();
                pruefen();
            }
        });
        // Starts disabled because no value has been collected yet.
        uebernehmen.setEnabled(false);

        aufbauenBenutzeroberflaeche();
    }

    private void aufbauenBenutzeroberflaeche() {
        JButton einfuegen = uebersetzer.erzeugeButton(EINFUEGEN);
        einfuegen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // Appends the current spinner value; pruefen() then enables take-over from the
                // first entry on.
                gewaehlteBoniModel.addElement(bonus.getValue());
                pruefen();
            }
        });

        JPanel bonusPanel = new JPanel(new FormLayout("P, 4dlu, P", "P"));
        CellConstraints cc = new CellConstraints();
        bonusPanel.add(bonus, cc.xy(1, 1));
        bonusPanel.add(einfuegen, cc.xy(3, 1));

        // Two growing columns, and every component spans columns 2 to 4 (xyw with width 3), so
        // each row uses the full width. Row 10 again takes the extra height for the value list.
        FormLayout layout = new FormLayout("7dlu, F:P:G, 4dlu, F:P:G, 7dlu",
                "7dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, F:P:G, 4dlu, P, 7dlu");
        JPanel panel = new JPanel(layout);
        panel.add(uebersetzer.erzeugeSeparator(TALENTE), cc.xyw(2, 2, 3));
        panel.add(talentliste, cc.xyw(2, 4, 3));
        panel.add(uebersetzer.erzeugeSeparator(BONI), cc.xyw(2, 6, 3));
        panel.add(bonusPanel, cc.xyw(2, 8, 3));
        panel.add(Util.erzeugeScrollPane(gewaehlteBoniListe, 150, 60), cc.xyw(2, 10, 3));
        panel.add(uebernehmen, cc.xyw(2, 12, 3));

        JScrollPane sp = Util.erzeugeScrollPane(panel);
        // The outer scroll pane is registered with the inherited resetter before it is added.
        resetter.einfuegen(sp);
        setLayout(new BorderLayout());
        add(sp, BorderLayout.CENTER);
    }

    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    /** Prueft, ob die Daten der verschiedenen Komponenten zueinander passen und
     * schaltet bei neu gewaehlten Werten den "Uebernehmen"-Knopf ein. */
    private void pruefen() {
        int anzahl = gewaehlteBoniModel.getSize();
        // With zero entries the button is disabled; with one or more it is enabled.
        uebernehmen.setEnabled(anzahl > 0);
    }

    /** Loescht die Wert in den Eingabefeldern der Komponente. */
    public void eingabenLoeschen() {
        // Only the collected values are cleared; the combo box and the spinner keep their state.
        gewaehlteBoniModel.clear();
        pruefen();
    }
}
