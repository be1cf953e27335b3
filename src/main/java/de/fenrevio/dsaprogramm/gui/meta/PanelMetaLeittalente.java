/*
 * Shows one check box per talent, grouped under a separator for each talent group, so the user can
 * mark which talents a hero building block treats as lead talents. The lists talente and
 * checkBoxen are filled side by side, so the talent at index i belongs to the box at index i.
 * anzeigen copies a block's lead talents onto the boxes, and uebertrageDaten writes the ticked
 * ones back. neuUebersetzen relabels the boxes and keeps their ticks.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.JCheckBox;
import javax.swing.JScrollPane;

class PanelMetaLeittalente extends ResetbaresPanel implements Uebersetzbar {

    /**
     * Paired by index with checkBoxen. Every loop below depends on this pairing.
     */
    private final List<Talent> talente;
    private final List<JCheckBox> checkBoxen;
    private final Uebersetzer uebersetzer = new Uebersetzer();

    PanelMetaLeittalente() {
        checkBoxen = new ArrayList<>();
        talente = new ArrayList<>();

        FormLayout layout = new FormLayout("F:P:G");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();

        // Each group adds its separator first and then its talents. The talents are added to
        // talente in the same order as their boxes.
        for (Talentgruppe talentgruppe : Talentgruppe.getTalentgruppen()) {
            builder.append(uebersetzer.erzeugeSeparator(talentgruppe.getLokalisierungsschluesselName()));
            for (Talent talent : talentgruppe) {
                talente.add(talent);
                JCheckBox checkBox = new JCheckBox(talent.getName());
                checkBoxen.add(checkBox);
                builder.append(checkBox);
            }
        }

        JScrollPane scrollPane = Util.erzeugeScrollPane(builder.getPanel());
        resetter.einfuegen(scrollPane);

        setLayout(new BorderLayout());
        add(scrollPane);
    }

    public final void anzeigen(Heldenbaustein baustein) {
        List<Talent> leittalente = baustein.getLeittalente();

        // Only talents known to this panel are looked at. A lead talent of the block that is in no
        // group simply has no box to tick.
        for (int i = 0, talenteAnzahl = talente.size(); i != talenteAnzahl; ++i) {
            boolean wahr = leittalente.contains(talente.get(i));
            checkBoxen.get(i).setSelected(wahr);
        }
    }

    /**
     * The result is a set keyed by talent rather than by position, so neuUebersetzen can still
     * find the ticks after it rebuilds talente.
     */
    private Set<Talent> getGewaehlteTalente() {
        Set<Talent> ergebnis = new HashSet<>();
        for (int i = 0, talenteAnzahl = talente.size(); i != talenteAnzahl; ++i) {
            if (checkBoxen.get(i).isSelected()) {
                ergebnis.add(talente.get(i));
            }
        }
        return ergebnis;
    }

    @Override
    public void neuUebersetzen() {
        // The ticks must be read before talente is cleared, because clearing breaks the index
        // pairing that getGewaehlteTalente relies on.
        Set<Talent> gewaehlte = getGewaehlteTalente();
        talente.clear();

        List<Talentgruppe> talentgruppen = Talentgruppe.getTalentgruppen();
        int nummer = 0;
        for (int i = 0, count = talentgruppen.size(); i != count; ++i) {
            Talentgruppe talentgruppe = talentgruppen.get(i);
            for (Talent talent : talentgruppe) {
                talente.add(talent);
                // The existing boxes are reused through a running counter nummer that runs across
                // all groups. This assumes the groups hold no more talents than when the panel was
                // built.
                JCheckBox checkBox = checkBoxen.get(nummer);
                checkBox.setText(talent.getName());
                checkBox.setSelected(gewaehlte.contains(talent));
                ++nummer;
            }
        }
    }

    public void eingabenLoeschen() {
        for (JCheckBox checkBox : checkBoxen) {
            checkBox.setSelected(false);
        }
    }

    /**
     * Builds a fresh list in panel order and hands it to the block. If nothing is ticked, the
     * block gets an empty list.
     */
    public final void uebertrageDaten(Heldenbaustein baustein) {
        List<Talent> leittalente = new ArrayList<>();
        for (int i = 0, talenteAnzahl = talente.size(); i != talenteAnzahl; ++i) {
            if (checkBoxen.get(i).isSelected()) {
                leittalente.add(talente.get(i));
            }
        }
        baustein.setLeittalente(leittalente);
    }
}
