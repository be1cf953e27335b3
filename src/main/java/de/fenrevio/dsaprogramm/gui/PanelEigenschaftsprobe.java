/*
 * Lets the user pick three properties from a row of combo boxes and turns the current picks into
 * an Eigenschaftsprobe. The constructor lays the boxes out once. getProbe reads their selections
 * on each call, so it reflects whatever is chosen at that moment.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import javax.swing.JPanel;

public class PanelEigenschaftsprobe extends JPanel {
    private final ComboBoxEigenschaften eigenschaft1;
    private final ComboBoxEigenschaften eigenschaft2;
    private final ComboBoxEigenschaften eigenschaft3;

    public PanelEigenschaftsprobe() {
        eigenschaft1 = new ComboBoxEigenschaften();
        eigenschaft2 = new ComboBoxEigenschaften();
        eigenschaft3 = new ComboBoxEigenschaften();
        // Three preferred-width columns with 2dlu gaps, filled left to right by the append calls.
        final FormLayout layout = new FormLayout("P, 2dlu, P, 2dlu, P");
        final DefaultFormBuilder builder = new DefaultFormBuilder(layout, this);
        builder.append(eigenschaft1);
        builder.append(eigenschaft2);
        builder.append(eigenschaft3);
    }

    public Eigenschaftsprobe getProbe() {
        final Eigenschaft gewaehlteEigenschaft1 = eigenschaft1.getGewaehlteEigenschaft();
        final Eigenschaft gewaehlteEigenschaft2 = eigenschaft2.getGewaehlteEigenschaft();
        final Eigenschaft gewaehlteEigenschaft3 = eigenschaft3.getGewaehlteEigenschaft();

        // Order matters: the first, second and third box become the probe's first, second and
        // third property.
        return new Eigenschaftsprobe(gewaehlteEigenschaft1, gewaehlteEigenschaft2,
                gewaehlteEigenschaft3);
    }
}
