/*
 * Lets the user define an advantage or disadvantage with a name, a GP cost and an optional level
 * range, and converts the input into a VorNachteilWert. The constructor wires the widgets
 * together: two change listeners keep the minimum level no higher than the maximum, the checkbox
 * switches the four level-related spinners on and off, and a button group makes the advantage and
 * disadvantage choices exclusive. getWert reads the current state through getVariante, picks the
 * enum constant from the radio selection and sets the starting level.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Ein Panel, das einen benutzerdefinierten Vor- oder Nachteilseintrag darstellt.
 */
@SuppressWarnings("serial")
public class PanelBenutzerdefinierterVorNachteil extends JPanel implements Uebersetzbar {
    private static final String GPKOSTEN = "PanelBenutzerdefinierterVorNachteil.GpKosten";
    private static final String NAME = "PanelBenutzerdefinierterVorNachteil.Name";
    private static final String VORTEIL = "PanelBenutzerdefinierterVorNachteil.Vorteil";
    private static final String NACHTEIL = "PanelBenutzerdefinierterVorNachteil.Nachteil";
    private static final String TYP = "PanelBenutzerdefinierterVorNachteil.Typ";
    private static final String STUFEN = "PanelBenutzerdefinierterVorNachteil.Stufen";
    private static final String BIS = "PanelBenutzerdefinierterVorNachteil.Bis";
    private static final String SCHRITT = "PanelBenutzerdefinierterVorNachteil.Schritt";
    private static final String PRO_STUFE = "PanelBenutzerdefinierterVorNachteil.ProStufe";

    private final JSpinner gpKosten;
    private final JTextField name;
    private final JRadioButton vorteil;
    private final JRadioButton nachteil;
    private final JCheckBox hatStufen;
    private final JSpinner mindeststufe;
    private final JSpinner hoechststufe;
    private final JSpinner proStufe;
    private final JSpinner schrittweite;
    private final Uebersetzer uebersetzer = new Uebersetzer();

    public PanelBenutzerdefinierterVorNachteil() {
        gpKosten = Util.erzeugeSpinner(1, 1, 99, 1);
        hatStufen = new JCheckBox();

        // Starts disabled like the other three level-related spinners; only the hatStufen listener
        // below enables them.
        hoechststufe = Util.erzeugeSpinner(1, 1, 99, 1);
        hoechststufe.setEnabled(false);
        // This listener reads the field mindeststufe, which is assigned only further down; that
        // works because the listener fires only when the maximum's value changes, and nothing
        // changes it during construction, so keep it that way when reordering.
        hoechststufe.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int mindeststufeAktuell = (Integer) mindeststufe.getValue();
                int hoechststufeAktuell = (Integer) hoechststufe.getValue();
                // Lowering the maximum below the minimum pulls the minimum down: with minimum 5
                // and maximum set to 3, the minimum becomes 3; the minimum's own listener then
                // finds 3 > 3 false, so the two listeners do not keep triggering each other.
                if (mindeststufeAktuell > hoechststufeAktuell)
                    mindeststufe.setValue(hoechststufeAktuell);
            }
        });

        mindeststufe = Util.erzeugeSpinner(1, 1, 99, 1);
        mindeststufe.setEnabled(false);
        mindeststufe.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                int mindeststufeAktuell = (Integer) mindeststufe.getValue();
                int hoechststufeAktuell = (Integer) hoechststufe.getValue();
                // Mirror of the rule above: raising the minimum past the maximum pushes the
                // maximum up, e.g. minimum 8 over maximum 6 sets the maximum to 8.
                if (mindeststufeAktuell > hoechststufeAktuell)
                    hoechststufe.setValue(mindeststufeAktuell);
            }
        });

        nachteil = uebersetzer.erzeugeRadioButton(NACHTEIL);
        name = new JTextField();
        proStufe = Util.erzeugeSpinner(1, 1, 99, 1);
        proStufe.setEnabled(false);
        schrittweite = Util.erzeugeSpinner(1, 1, 99, 1);
        schrittweite.setEnabled(false);
        vorteil = uebersetzer.erzeugeRadioButton(VORTEIL);
        vorteil.setSelected(true);
        // Enables or disables all four level-related spinners together from the checkbox state;
        // disabled spinners keep their values, but getVariante ignores them unless the box is
        // ticked.
        hatStufen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                mindeststufe.setEnabled(hatStufen.isSelected());
                hoechststufe.setEnabled(hatStufen.isSelected());
                schrittweite.setEnabled(hatStufen.isSelected());
                proStufe.setEnabled(hatStufen.isSelected());
            }
        });

        // Grouping makes the two choices exclusive; with vorteil preselected, one of them stays
        // selected, which is why getVariante and getWert only need to test nachteil.
        ButtonGroup gruppeTyp = new ButtonGroup();
        gruppeTyp.add(vorteil);
        gruppeTyp.add(nachteil);
        aufbauenBenutzeroberflaeche();
    }

    private void aufbauenBenutzeroberflaeche() {
        FormLayout layoutHauptpanel = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderHauptpanel = new DefaultFormBuilder(layoutHauptpanel, this);
        builderHauptpanel.setDefaultDialogBorder();

        builderHauptpanel.append(uebersetzer.erzeugeLabel(NAME));
        builderHauptpanel.append(name);

        builderHauptpanel.append(uebersetzer.erzeugeLabel(TYP));
        builderHauptpanel.append(erzeugeTypPanel());

        builderHauptpanel.append(uebersetzer.erzeugeLabel(STUFEN));
        builderHauptpanel.append(erzeugeStufenPanel());

        builderHauptpanel.append(uebersetzer.erzeugeLabel(GPKOSTEN));
        builderHauptpanel.append(erzeugeKostenPanel());
    }

    /**
     * Places the GP spinner, the per-level label and the per-level spinner in one row, with 2dlu
     * gaps in the even columns.
     */
    private JPanel erzeugeKostenPanel() {
        FormLayout layoutKosten = new FormLayout("P, 2dlu, P, 2dlu, P", "P");
        CellConstraints cc = new CellConstraints();
        JPanel result = new JPanel(layoutKosten);

        result.add(gpKosten, cc.xy(1, 1));
        result.add(uebersetzer.erzeugeLabel(PRO_STUFE), cc.xy(3, 1));
        result.add(proStufe, cc.xy(5, 1));
        return result;
    }

    /**
     * Lays out the checkbox, the minimum, the BIS label, the maximum, the SCHRITT label and the
     * step spinner in the odd columns of a single row.
     */
    private JPanel erzeugeStufenPanel() {
        FormLayout layoutStufen = new FormLayout("P, 2dlu, P, 2dlu, P, 2dlu, P, 2dlu, P, 2dlu, P", "P");
        CellConstraints cc = new CellConstraints();

        JPanel result = new JPanel(layoutStufen);
        result.add(hatStufen, cc.xy(1, 1));
        result.add(mindeststufe, cc.xy(3, 1));
        result.add(uebersetzer.erzeugeLabel(BIS), cc.xy(5, 1));
        result.add(hoechststufe, cc.xy(7, 1));
        result.add(uebersetzer.erzeugeLabel(SCHRITT), cc.xy(9, 1));
        result.add(schrittweite, cc.xy(11, 1));

        return result;
    }

    private JPanel erzeugeTypPanel() {
        FormLayout layout = new FormLayout("P, 2dlu, P", "P");
        CellConstraints cc = new CellConstraints();
        JPanel result = new JPanel(layout);

        result.add(vorteil, cc.xy(1, 1));
        result.add(nachteil, cc.xy(3, 1));
        return result;
    }

    private Variante getVariante() {
        String name_ = name.getText().trim();
        Variante result = new Variante(name_);

        // A disadvantage stores its cost negated, so a spinner value of 7 becomes -7 GP, while an
        // advantage keeps 7.
        if (nachteil.isSelected())
            result.setGpKosten(-(Integer) gpKosten.getValue());
        else
            result.setGpKosten((Integer) gpKosten.getValue());

        // The level setters are called only when the checkbox is ticked; otherwise none of them is
        // invoked on the new Variante.
        if (hatStufen.isSelected()) {
            result.setHatStufen(true);
            result.setMindeststufe((Integer) mindeststufe.getValue());
            result.setHoechststufe((Integer) hoechststufe.getValue());
            result.setSchrittweite((Integer) schrittweite.getValue());
            result.setProStufe((Integer) proStufe.getValue());
        }

        return result;
    }

    public VorNachteilWert getWert() {
        VorNachteil vor;
        if (nachteil.isSelected())
            vor = VorNachteil.BENUTZERDEFINIERTER_NACHTEIL;
        else
            vor = VorNachteil.BENUTZERDEFINIERTER_VORTEIL;

        Variante variante = getVariante();
        int defaultStufe;
        // The new value starts at the chosen minimum level when levels are enabled, e.g. a range
        // of 2 to 5 gives level 2; without levels it starts at 0.
        if (hatStufen.isSelected())
            defaultStufe = (Integer) mindeststufe.getValue();
        else
            defaultStufe = 0;
        VorNachteilWert result = new VorNachteilWert(vor, variante, false);
        result.setStufe(defaultStufe);
        return result;
    }

    /**
     * Hands the call on to the uebersetzer that created this panel's labels and both radio
     * buttons.
     */
    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }
}
