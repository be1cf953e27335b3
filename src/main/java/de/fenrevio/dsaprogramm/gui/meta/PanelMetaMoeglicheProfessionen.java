/*
 * Edits which professions a culture allows: a radio choice between "all of" and "all except", plus
 * a check-box list of professions. anzeigen sets both from the culture's MoeglicheProfessionen.
 * getMoeglicheProfessionen builds a new AlleVon or AlleAusser object from the radio choice and the
 * ticked professions. The professions list is registered with this panel's resetter and
 * translator.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleVon;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import javax.swing.ButtonGroup;
import javax.swing.JRadioButton;

public class PanelMetaMoeglicheProfessionen extends ResetbaresPanel implements Uebersetzbar {

    private final Uebersetzer uebersetzer = new Uebersetzer();

    private final JRadioButton alleVon;
    private final JRadioButton alleAusser;
    private final PanelMetaListe<ElementMitName, Profession> professionen;

    PanelMetaMoeglicheProfessionen() {
        // The group makes the two buttons mutually exclusive, and alleVon is the default.
        ButtonGroup buttonGroup = new ButtonGroup();
        alleVon = uebersetzer.erzeugeRadioButton("PanelMetaMoeglicheProfessionen.AlleVon");
        alleVon.setSelected(true);
        buttonGroup.add(alleVon);
        alleAusser = uebersetzer.erzeugeRadioButton("PanelMetaMoeglicheProfessionen.AlleAusser");
        buttonGroup.add(alleAusser);

        // The list keeps itself current with the stored professions through its own observer
        // registration.
        professionen = new PanelMetaListeProfessionen();
        resetter.einfuegen(professionen);
        uebersetzer.einfuegen(professionen);

        // Two growing columns hold the radio buttons. The rows are: buttons, gap, then the list,
        // which starts at 200px and grows.
        FormLayout layout = new FormLayout("F:P:G, 4dlu, F:P:G", "P, 4dlu, F:200px:G");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout, this);
        builder.setDefaultDialogBorder();

        builder.append(alleVon);
        builder.append(alleAusser);
        // Moves two rows down, past the gap row, so the list starts on the third row.
        builder.nextLine(2);
        // The list spans both columns and the gap between them.
        builder.append(Util.erzeugeScrollPane(professionen), 3);
    }

    public final void anzeigen(Kultur kultur) {
        MoeglicheProfessionen moeglicheProfessionen = kultur.getMoeglicheProfessionen();
        // The button that matches the runtime type of the culture's object is the one that gets
        // selected.
        alleVon.setSelected(moeglicheProfessionen instanceof MoeglicheProfessionenAlleVon);
        alleAusser.setSelected(moeglicheProfessionen instanceof MoeglicheProfessionenAlleAusser);
        // Only the professions the culture names are ticked, and all others are unticked.
        professionen.setGewaehlteElemente(moeglicheProfessionen.getProfessionen());
    }

    /**
     * Returns to the default state: "all of" selected and no profession ticked.
     */
    public void eingabenLoeschen() {
        alleVon.setSelected(true);
        professionen.eingabenLoeschen();
    }

    public final MoeglicheProfessionen getMoeglicheProfessionen() {
        MoeglicheProfessionen moeglicheProfessionen;
        // alleAusser is the only other choice, so the else branch covers it. For example, "all
        // except" with A ticked gives AlleAusser with [A].
        if (alleVon.isSelected()) {
            moeglicheProfessionen = new MoeglicheProfessionenAlleVon(
                    professionen.getGewaehlteElemente());
        } else {
            moeglicheProfessionen = new MoeglicheProfessionenAlleAusser(
                    professionen.getGewaehlteElemente());
        }
        return moeglicheProfessionen;
    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }
}
