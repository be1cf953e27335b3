/*
 * Lets the player define a free talent bonus, which is a number of points together with a set of
 * talents they may be spread over. The left list shows every talent of all talent groups, and
 * clicking one adds it to the chosen-talents model unless it is already there. Selecting a chosen
 * talent removes it again. The take-over button builds a TalentbonusFrei from the spinner's points
 * and the chosen talents, appends it to the caller's talentboni model and empties the selection.
 * pruefen() runs after each change and enables take-over only once at least two talents are
 * chosen.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFrei;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/** Panel, mit dem man einen freien Talentbonus (bei denen der Spieler frei
 * ueber die Aufteilung der Punkte entscheidet) angeben kann.
 */
public class PanelMetaTalentbonusFrei extends ResetbaresPanel implements Uebersetzbar {

    private final JList gewaehlteTalenteListe;

    /**
     * Talents the free points may go to; it is registered with the Uebersetzer alongside the
     * labelled components.
     */
    private final CharGenListModel<ElementMitName, Talent> gewaehlteTalenteModel;

    private static final String BONUS = "PanelMetaTalentbonusFrei.Bonus";

    private final JSpinner punkte;

    /**
     * Lists every talent from all talent groups as the source for the choice.
     */
    private final JList talente;

    private final CharGenListModel<Talentbonus, Talentbonus> talentboni;

    /**
     * This translation key is shared with the fixed-bonus panels.
     */
    private static final String TALENTE = "PanelMetaTalentbonusFest.Talente";

    private final JButton uebernehmen;

    private static final String UEBERNEHMEN = "PanelMetaTalentbonusFrei.Uebernehmen";

    private final Uebersetzer uebersetzer = new Uebersetzer();

    private static final String VERTEILEN = "PanelMetaTalentbonusFrei.Verteilen";

    PanelMetaTalentbonusFrei(CharGenListModel<Talentbonus, Talentbonus> talentboni) {
        gewaehlteTalenteModel = new CharGenListModel<ElementMitName, Talent>();
        uebersetzer.einfuegen(gewaehlteTalenteModel);

        gewaehlteTalenteListe = uebersetzer.erzeugeListe(gewaehlteTalenteModel);
        gewaehlteTalenteListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Selecting a chosen talent removes it, so the list doubles as the delete control.
        gewaehlteTalenteListe.addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent evt) {
                // The removal waits until the selection has settled.
                if (evt.getValueIsAdjusting()) return;
                int index = gewaehlteTalenteListe.getSelectedIndex();
                if (index >= 0) {
                    gewaehlteTalenteModel.removeElementAt(index);
                    pruefen();
                }
            }
        });

        punkte = Util.erzeugeSpinner(1, 1, 99, 1);
        Vector<Talent> talenteVector = new Vector<Talent>();
        // Each Talentgruppe is a collection of Talent, so addAll flattens all groups into one list
        // in group order.
        for (Talentgruppe tg : Talentgruppe.getTalentgruppenAlle()) {
            talenteVector.addAll(tg);
        }
        talente = new JList(talenteVector);
        talente.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // A mouse listener rather than a selection listener means that clicking the already
        // selected talent fires again. s is null when nothing is selected.
        talente.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                Object s = talente.getSelectedValue();
                if (null == s) return;
                // Rejecting duplicates keeps each talent at most once in the chosen list.
                if (gewaehlteTalenteModel.contains(s)) return;
                gewaehlteTalenteModel.addElement(s);
                pruefen();
            }
        });

        this.talentboni = talentboni;
        uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
        uebernehmen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event) {
                // The spinner value is cast to Integer before the bonus is built.
                Integer pkt = (Integer) punkte.getValue();
                // The points and the chosen talents are read before clear() below. For example, 5
                // points with two chosen talents yield one bonus that lets those 5 points be
                // spread over the two.
                TalentbonusFrei tbf = new TalentbonusFrei(pkt.intValue(), gewaehlteTalenteModel.getElements());
                talentboni.addElement(tbf);
                gewaehlteTalenteModel.clear();
                pruefen();
            }
        });
        // Disabled at the start, since fewer than two talents are chosen.
        uebernehmen.setEnabled(false);

        aufbauenBenutzeroberflaeche();
    }

    private void aufbauenBenutzeroberflaeche() {
        JScrollPane scrollTalente = Util.erzeugeScrollPane(talente, 150, 200);
        JScrollPane gewaehlteTalenteScrollPane = Util.erzeugeScrollPane(gewaehlteTalenteListe, 150, 100);

        JPanel punktePanel = new JPanel(new FormLayout("P, 4dlu, P", "P"));
        CellConstraints cc = new CellConstraints();
        punktePanel.add(uebersetzer.erzeugeLabel(VERTEILEN), cc.xy(1, 1));
        punktePanel.add(punkte, cc.xy(3, 1));

        FormLayout layout = new FormLayout("7dlu, F:P:G, 4dlu, F:P:G, 7dlu",
                "7dlu, P, 4dlu, F:P:G, 4dlu, P, 4dlu, P, 4dlu, P, 7dlu");
        JPanel panel = new JPanel(layout);
        // The talent list spans rows 2 to 8 of the left column, with the take-over button below it
        // in row 10. The right column stacks the separators, the chosen list (row 4 grows) and the
        // points panel.
        panel.add(scrollTalente, cc.xywh(2, 2, 1, 7));
        panel.add(uebernehmen, cc.xy(2, 10));
        panel.add(uebersetzer.erzeugeSeparator(TALENTE), cc.xy(4, 2));
        panel.add(gewaehlteTalenteScrollPane, cc.xy(4, 4));
        panel.add(uebersetzer.erzeugeSeparator(BONUS), cc.xy(4, 6));
        panel.add(punktePanel, cc.xy(4, 8));

        JScrollPane sp = Util.erzeugeScrollPane(panel);
        // The outer scroll pane goes to the inherited resetter before it is added to this panel.
        resetter.einfuegen(sp);
        setLayout(new BorderLayout());
        add(sp, BorderLayout.CENTER);
    }

    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
        // After retranslation the full talent list is rebuilt and set as new list data, so the
        // JList receives a fresh model. Any selection in it is dropped.
        Vector<Talent> talenteVector = new Vector<Talent>();
        for (Talentgruppe tg : Talentgruppe.getTalentgruppenAlle()) {
            talenteVector.addAll(tg);
        }
        talente.setListData(talenteVector);
    }

    /** Prueft, ob die Daten der verschiedenen Komponenten zueinander passen und
     * schaltet bei neu gewaehlten Werten den "Uebernehmen"-Knopf ein. */
    private void pruefen() {
        int anzahl = gewaehlteTalenteModel.getSize();
        // At least two talents are required: with one chosen talent anzahl is 1 and the button
        // stays off, and the second talent enables it.
        uebernehmen.setEnabled(anzahl > 1);
    }

    /** Loescht die Wert in den Eingabefeldern der Komponente. */
    public void eingabenLoeschen() {
        // Only the chosen talents are cleared; the points spinner and the talent list keep their
        // state.
        gewaehlteTalenteModel.clear();
        pruefen();
    }
}
