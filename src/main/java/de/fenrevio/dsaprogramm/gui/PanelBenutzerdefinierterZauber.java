/*
 * Gathers the data for a user-defined spell or gift (name, group, representation, attribute check
 * and increase column) and produces a ZauberWert from them. The constructor creates the widgets
 * and groups the two pairs of radio buttons so that each pair allows one choice. It then lays
 * everything out. getWert reads the state through getVariante on each call and chooses between the
 * two enum constants based on the group selection.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Ein Panel, das einen benutzerdefinierten Zauber-Eintrag darstellt.
 */
@SuppressWarnings("serial")
public class PanelBenutzerdefinierterZauber extends JPanel {
    private static final String GRUPPE = "PanelBenutzerdefinierterZauber.Gruppe";
    private static final String NAME = "PanelBenutzerdefinierterZauber.Name";
    private static final String PROBE = "PanelBenutzerdefinierterZauber.Probe";
    private static final String REPRAESENTATION = "PanelBenutzerdefinierterZauber.Repraesentation";
    private static final String SPALTE = "PanelBenutzerdefinierterZauber.Spalte";

    private final JRadioButton gruppeBegabungenRadioButton;
    private final JRadioButton gruppeZauberRadioButton;
    private final JTextField name;
    private final PanelEigenschaftsprobe probe;
    private final JRadioButton repraesentationElfen;
    private final JRadioButton repraesentationMagier;
    private final ComboBoxSteigerungsspalte spalte;
    private final Uebersetzer uebersetzer = new Uebersetzer();

    public PanelBenutzerdefinierterZauber() {
        // These radio buttons and the representation ones take their text from the enum names
        // rather than from the uebersetzer, unlike the row labels.
        gruppeBegabungenRadioButton = new JRadioButton(Zaubergruppe.BEGABUNG.getName());
        gruppeZauberRadioButton = new JRadioButton(Zaubergruppe.ZAUBER.getName());
        gruppeZauberRadioButton.setSelected(true);

        ButtonGroup gruppeGruppen = new ButtonGroup();
        gruppeGruppen.add(gruppeBegabungenRadioButton);
        gruppeGruppen.add(gruppeZauberRadioButton);

        name = new JTextField();
        probe = new PanelEigenschaftsprobe();
        spalte = new ComboBoxSteigerungsspalte();
        repraesentationElfen = new JRadioButton(Repraesentation.ELFEN.getName());
        repraesentationMagier = new JRadioButton(Repraesentation.MAGIER.getName());
        // Preselecting one button in each group keeps one choice per pair set, so the if/else
        // tests below need to look at only a single button.
        repraesentationMagier.setSelected(true);

        ButtonGroup gruppeRepraesentationen = new ButtonGroup();
        gruppeRepraesentationen.add(repraesentationElfen);
        gruppeRepraesentationen.add(repraesentationMagier);
        aufbauenBenutzeroberflaeche();
    }

    /**
     * Each label-plus-component append fills one row of the two-column form, in the order name,
     * group, representation, check, column.
     */
    private void aufbauenBenutzeroberflaeche() {
        FormLayout layoutHauptpanel = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderHauptpanel = new DefaultFormBuilder(layoutHauptpanel, this);
        builderHauptpanel.setDefaultDialogBorder();

        builderHauptpanel.append(uebersetzer.erzeugeLabel(NAME));
        builderHauptpanel.append(name);

        builderHauptpanel.append(uebersetzer.erzeugeLabel(GRUPPE));
        builderHauptpanel.append(erzeugePanelGruppe());

        builderHauptpanel.append(uebersetzer.erzeugeLabel(REPRAESENTATION));
        builderHauptpanel.append(erzeugePanelRepraesentation());

        builderHauptpanel.append(uebersetzer.erzeugeLabel(PROBE));
        builderHauptpanel.append(probe);

        builderHauptpanel.append(uebersetzer.erzeugeLabel(SPALTE));
        builderHauptpanel.append(spalte);
    }

    /**
     * Builds a separate sub-panel, without the dialog border the main panel gets, holding the
     * Zauber button first and then the Begabung button side by side.
     */
    private JPanel erzeugePanelGruppe() {
        FormLayout layoutGruppen = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderGruppen = new DefaultFormBuilder(layoutGruppen);
        builderGruppen.append(gruppeZauberRadioButton);
        builderGruppen.append(gruppeBegabungenRadioButton);
        return builderGruppen.getPanel();
    }

    private JPanel erzeugePanelRepraesentation() {
        FormLayout layoutRepraesentationen = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderRepraesentationen = new DefaultFormBuilder(layoutRepraesentationen);
        builderRepraesentationen.append(repraesentationMagier);
        builderRepraesentationen.append(repraesentationElfen);
        return builderRepraesentationen.getPanel();
    }

    /**
     * Returns a list with exactly one element: Elfen when that button is selected, Magier
     * otherwise.
     */
    private List<Repraesentation> getRepraesentationen() {
        List<Repraesentation> repraesentationen = new ArrayList<>();
        if (repraesentationElfen.isSelected())
            repraesentationen.add(Repraesentation.ELFEN);
        else
            repraesentationen.add(Repraesentation.MAGIER);
        return repraesentationen;
    }

    /**
     * Combines the trimmed name, the check from the probe panel, the single-entry representation
     * list and the selected column into a new Variante; a blank name stays an empty string.
     */
    private Variante getVariante() {
        String name_ = name.getText().trim();
        Variante result = new Variante(name_);

        result.setProbe(probe.getProbe());
        result.setRepraesentationen(getRepraesentationen());
        result.setSteigerungsspalte(spalte.getGewaehlteSpalte());

        return result;
    }

    public ZauberWert getWert() {
        Zauber zauber;
        // Only the Begabung button decides the enum constant; any other state, including the
        // default, yields BENUTZERDEFINIERTER_ZAUBER_.
        if (gruppeBegabungenRadioButton.isSelected())
            zauber = Zauber.BENUTZERDEFINIERTE_BEGABUNG;
        else
            zauber = Zauber.BENUTZERDEFINIERTER_ZAUBER_;
        Variante variante = getVariante();
        return new ZauberWert(zauber, variante, false);
    }
}
