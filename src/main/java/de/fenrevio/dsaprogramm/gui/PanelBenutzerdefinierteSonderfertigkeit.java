/*
 * Collects a name and an AP cost for a user-defined special ability and turns them into a
 * SonderfertigkeitWert on request. The constructor creates both input widgets and then lays them
 * out. getWert reads their state through getVariante on each call, so the result reflects the
 * fields at that moment. Labels come from the panel's own uebersetzer, and neuUebersetzen passes
 * the call on to that same instance.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Ein Panel, das einen benutzerdefinierten Sonderfertigkeiteneintrag darstellt.
 */
@SuppressWarnings("serial")
public class PanelBenutzerdefinierteSonderfertigkeit extends JPanel {
    private static final String APKOSTEN = "PanelBenutzerdefinierteSonderfertigkeit.ApKosten";
    private static final String NAME = "PanelBenutzerdefinierteSonderfertigkeit.Name";

    private final JSpinner apKosten;
    private final JTextField name;
    private final Uebersetzer uebersetzer = new Uebersetzer();

    public PanelBenutzerdefinierteSonderfertigkeit() {
        apKosten = Util.erzeugeSpinner(100, 0, 950, 50);
        name = new JTextField();
        aufbauenBenutzeroberflaeche();
    }

    private void aufbauenBenutzeroberflaeche() {
        FormLayout layoutHauptpanel = new FormLayout("P, 4dlu, P, P:grow");
        DefaultFormBuilder builderHauptpanel = new DefaultFormBuilder(layoutHauptpanel, this);
        builderHauptpanel.setDefaultDialogBorder();

        builderHauptpanel.append(uebersetzer.erzeugeLabel(NAME));
        // Spans two columns, so the text field covers both the fixed column and the growing one
        // and widens with the panel, while the spinner below stays at its preferred width.
        builderHauptpanel.append(name, 2);

        builderHauptpanel.append(uebersetzer.erzeugeLabel(APKOSTEN));
        builderHauptpanel.append(apKosten);
    }

    /**
     * Builds a fresh Variante from the trimmed field text, so a blank entry becomes an empty name
     * that nothing here rejects, then copies the spinner value as AP cost; the cast requires the
     * spinner model to hold Integer values.
     */
    private Variante getVariante() {
        String name_ = name.getText().trim();
        Variante result = new Variante(name_);
        int apKostenAktuell = (Integer) apKosten.getValue();
        result.setApKosten(apKostenAktuell);
        return result;
    }

    public SonderfertigkeitWert getWert() {
        final Sonderfertigkeit sf = Sonderfertigkeit.BENUTZERDEFINIERT;
        Variante variante = getVariante();
        return new SonderfertigkeitWert(sf, variante, false);
    }

    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }
}
