/*
 * Edits a hero building block's modifiers for each Eigenschaft and for five base values. Each row
 * is a check box plus a spinner ranging from -99 to 99. The arrays eigenschaften and basiswerte
 * are paired by index with their box and spinner lists. Base values in vorgegebene start ticked,
 * stay ticked in anzeigen and eingabenLoeschen, and are shown with a plain label instead of a box.
 * anzeigen fills the controls from a block. uebertrageDaten writes them back and drops zero
 * values, except for preset base values.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.util.BasiswertModifikation;
import de.fenrevio.dsaprogramm.bausteine.util.EigenschaftsModifikation;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;

class PanelMetaModifikationen extends ResetbaresPanel implements Uebersetzbar {

    private final Uebersetzer uebersetzer = new Uebersetzer();

    // Welche Basiswerte immer ausgewaehlt sind:
    private final Collection<Basiswert> vorgegebene;
    private final Eigenschaft[] eigenschaften;
    private final List<JCheckBox> eigenschaftenCheckBoxen;
    private final List<JSpinner> eigenschaftenSpinner;
    private final Basiswert[] basiswerte;
    private final List<JCheckBox> basiswerteCheckBoxen;
    private final List<JSpinner> basiswerteSpinner;

    PanelMetaModifikationen(Collection<Basiswert> vorgegebene) {
        // Copied into a set for quick contains checks. Later changes to the caller's collection do
        // not reach this panel.
        this.vorgegebene = new HashSet<>(vorgegebene);

        eigenschaften = Eigenschaft.getEigenschaften();
        eigenschaftenCheckBoxen = new ArrayList<>();
        eigenschaftenSpinner = new ArrayList<>();
        for (Eigenschaft eigenschaft : eigenschaften) {
            eigenschaftenCheckBoxen.add(uebersetzer.erzeugeCheckBox(eigenschaft.getLokalisierungsschluesselName()));
            eigenschaftenSpinner.add(Util.erzeugeSpinner(0, -99, 99, 1));
        }

        // This fixed order decides which base value sits beside which property row in the layout.
        basiswerte = new Basiswert[]{Basiswert.LE, Basiswert.AU, Basiswert.MR, Basiswert.AE, Basiswert.INI};
        basiswerteCheckBoxen = new ArrayList<>();
        basiswerteSpinner = new ArrayList<>();
        for (Basiswert basiswert : basiswerte) {
            JCheckBox checkBox = uebersetzer.erzeugeCheckBox(basiswert.getLokalisierungsschluesselName());
            // The preset ticks must be set before aufbauenBenutzeroberflaeche runs, because the
            // layout checks isSelected to choose between a label and a box.
            checkBox.setSelected(this.vorgegebene.contains(basiswert));
            basiswerteCheckBoxen.add(checkBox);
            basiswerteSpinner.add(Util.erzeugeSpinner(0, -99, 99, 1));
        }

        aufbauenBenutzeroberflaeche();
    }

    public void anzeigen(Heldenbaustein baustein) {
        for (int i = 0, eigenschaftenLength = eigenschaften.length; i != eigenschaftenLength; ++i) {
            // Rows without a modifier are unticked and their spinner is reset to 0, so values from
            // a previously shown block do not linger.
            if (baustein.hatModifikation(eigenschaften[i])) {
                eigenschaftenCheckBoxen.get(i).setSelected(true);
                int modi = baustein.getModifikation(eigenschaften[i]);
                eigenschaftenSpinner.get(i).setValue(modi);
            } else {
                eigenschaftenCheckBoxen.get(i).setSelected(false);
                eigenschaftenSpinner.get(i).setValue(0);
            }
        }

        for (int i = 0, basiswerteLength = basiswerte.length; i != basiswerteLength; ++i) {
            if (baustein.hatModifikation(basiswerte[i])) {
                basiswerteCheckBoxen.get(i).setSelected(true);
                int modi = baustein.getModifikation(basiswerte[i]);
                basiswerteSpinner.get(i).setValue(modi);
            } else {
                // A preset base value keeps its tick even when the block has no modifier for it.
                // On screen it appears as a label anyway.
                if (!vorgegebene.contains(basiswerte[i])) {
                    basiswerteCheckBoxen.get(i).setSelected(false);
                }
                basiswerteSpinner.get(i).setValue(0);
            }
        }
    }

    /**
     * Called only from the constructor, so the choice between label and box is made once.
     */
    private void aufbauenBenutzeroberflaeche() {
        JLabel labelBasiswerte = uebersetzer.erzeugeUeberschrift("PanelMetaModifikationen.Basiswerte");
        JLabel labelEigenschaften = uebersetzer.erzeugeUeberschrift("PanelMetaModifikationen.Eigenschaften");

        // The columns are: box, gap, spinner, wider gap, base value box or label, gap, spinner.
        // This gives two pairs per row.
        FormLayout layout = new FormLayout("P, 4dlu, P, 7dlu, P, 4dlu, P");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        // Spaltennamen ausgeben:
        builder.setDefaultDialogBorder();
        // Each heading spans three columns, covering the box, the gap and the spinner.
        builder.append(labelEigenschaften, 3);
        builder.append(labelBasiswerte, 3);
        // zwei Spalten nebeneinander:
        for (int i = 0, eigenschaftenLength = eigenschaften.length; i != eigenschaftenLength; ++i) {
            builder.append(eigenschaftenCheckBoxen.get(i));
            builder.append(eigenschaftenSpinner.get(i));

            // Base values appear only beside property rows. Once i reaches basiswerte.length (5),
            // each row holds only a property.
            if (i < basiswerte.length) {
                JCheckBox checkBox = basiswerteCheckBoxen.get(i);
                // A ticked, which here means preset, base value gets a label instead of a box, so
                // it cannot be unticked in the panel.
                if (checkBox.isSelected()) {
                    builder.append(
                            uebersetzer.erzeugeLabel(basiswerte[i].getLokalisierungsschluesselName()));
                } else {
                    builder.append(checkBox);
                }
                builder.append(basiswerteSpinner.get(i));
            } else {
                // Moves to the next row, leaving the base value columns of this row empty.
                builder.nextLine(1);
            }
        }

        JScrollPane scrollPane = Util.erzeugeScrollPane(builder.getPanel());
        resetter.einfuegen(scrollPane);

        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }

    @Override
    public void neuUebersetzen() {
        // Only the texts are translated again. Values and ticks stay as they are.
        uebersetzer.neuUebersetzen();
    }

    public void eingabenLoeschen() {
        for (int i = 0, basiswerteLength = basiswerte.length; i != basiswerteLength; ++i) {
            boolean vorgegeben = vorgegebene.contains(basiswerte[i]);
            // Preset base values are ticked again, and all other boxes are cleared.
            basiswerteCheckBoxen.get(i).setSelected(vorgegeben);
            basiswerteSpinner.get(i).setValue(0);
        }
        for (int i = 0, eigenschaftenLength = eigenschaften.length; i != eigenschaftenLength; ++i) {
            eigenschaftenCheckBoxen.get(i).setSelected(false);
            eigenschaftenSpinner.get(i).setValue(0);
        }
    }

    public final void uebertrageDaten(Heldenbaustein bausteinZumUebertragen) {
        List<BasiswertModifikation> basiswertModifikationen = new ArrayList<>();
        for (int i = 0, basiswerteLength = basiswerte.length; i != basiswerteLength; ++i) {
            JCheckBox checkBox = basiswerteCheckBoxen.get(i);
            if (checkBox.isSelected()) {
                int modifikation = (Integer) (basiswerteSpinner.get(i).getValue());
                // Modifikationen von 0 bei nicht zwingend notwendigen Basiswerten uebergehen
                if (0 != modifikation || vorgegebene.contains(basiswerte[i])) {
                    basiswertModifikationen
                            .add(new BasiswertModifikation(basiswerte[i], modifikation));
                }
            }
        }
        // The list replaces the block's base value modifiers as a whole. It is empty if nothing
        // qualifies.
        bausteinZumUebertragen.setBasiswertModifikationen(basiswertModifikationen);

        List<EigenschaftsModifikation> eigenschaftsModifikationen = new ArrayList<>();
        for (int i = 0, eigenschaftenLength = eigenschaften.length; i != eigenschaftenLength; ++i) {
            if (eigenschaftenCheckBoxen.get(i).isSelected()) {
                int modifikation = (Integer) (eigenschaftenSpinner.get(i).getValue());
                // Property modifiers of 0 are always dropped, since properties have no presets.
                if (0 != modifikation) {
                    eigenschaftsModifikationen
                            .add(new EigenschaftsModifikation(eigenschaften[i], modifikation));
                }
            }
        }
        bausteinZumUebertragen.setEigenschaftModifikationen(eigenschaftsModifikationen);
    }
}
