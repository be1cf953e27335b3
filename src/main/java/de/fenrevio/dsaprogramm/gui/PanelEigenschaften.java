/*
 * Shows and edits a hero's base property levels. Each property from
 * Eigenschaft.getEigenschaftenMitSo gets one row with a modification label, a base-level spinner
 * and the resulting level, under a header with distributed versus distributable points. setHeld
 * binds a hero, hands each EigenschaftWert to the matching WertSynchronisierer and registers as
 * observer. update then refreshes labels, colors and spinners whenever the hero notifies. Spinner
 * edits flow back into the hero through the WertSynchronisierer change listeners.
 */
package de.fenrevio.dsaprogramm.gui;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;
import static de.fenrevio.dsaprogramm.util.Util.FEHLERFARBE;
import static de.fenrevio.dsaprogramm.util.Util.erzeugeLabelRechtsbuendig;
import static de.fenrevio.dsaprogramm.util.Util.erzeugeSpinner;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelEigenschaften extends JPanel implements Observer, Uebersetzbar {
    private final static String MOD = "PanelEigenschaften.Mod";
    private final static String EIGENSCHAFT = "PanelEigenschaften.Eigenschaft";
    private final static String BASISSTUFE = "PanelEigenschaften.Basisstufe";
    private final static String AKTUELL = "PanelEigenschaften.Aktuell";
    private final static String VERTEILT = "PanelEigenschaften.verteilt";

    /**
     * The per-property lists are filled in the order of getEigenschaftenMitSo and later looked up
     * by Eigenschaft.getIndex, so each property's index must equal its position in that array.
     */
    private final List<JLabel> eigenschaftenLabel;
    private final List<JLabel> gesamtstufenLabel;
    private Held held;
    private final List<JLabel> modifikationenLabel;
    private final JLabel verteiltLabel;
    private final List<JSpinner> basisstufenSpinner;
    private final Uebersetzer uebersetzer = new Uebersetzer();
    private final List<WertSynchronisierer> wertSynchronisierer;

    PanelEigenschaften() {
        eigenschaftenLabel = new ArrayList<>(9);
        modifikationenLabel = new ArrayList<>(9);
        gesamtstufenLabel = new ArrayList<>(9);
        verteiltLabel = new JLabel(i18n(VERTEILT));
        verteiltLabel.setHorizontalAlignment(SwingConstants.CENTER);

        basisstufenSpinner = new ArrayList<>(9);
        wertSynchronisierer = new ArrayList<>(9);

        final JLabel aktuellUeberschrift = uebersetzer.erzeugeUeberschrift(AKTUELL);
        final JLabel basisstufeUeberschrift = uebersetzer.erzeugeUeberschrift(BASISSTUFE);
        final JLabel eigenschaftUeberschrift = uebersetzer.erzeugeUeberschrift(EIGENSCHAFT);
        final JLabel modUeberschrift = uebersetzer.erzeugeUeberschrift(MOD);
        final Eigenschaft[] eigenschaftenMitSo = Eigenschaft.getEigenschaftenMitSo();
        for (final Eigenschaft eigenschaft : eigenschaftenMitSo) {
            eigenschaftenLabel.add(uebersetzer.erzeugeLabel(eigenschaft.getLokalisierungsschluesselName()));
            modifikationenLabel.add(erzeugeLabelRechtsbuendig());
            gesamtstufenLabel.add(erzeugeLabelRechtsbuendig());
            // The base-level spinner starts at 0 and is limited to 0..99 in steps of 1.
            final JSpinner spinner = erzeugeSpinner(0, 0, 99, 1);
            basisstufenSpinner.add(spinner);
            // Each spinner gets its own synchronizer, which stays inert until setHeld hands it a
            // value, so spinner changes before that are not written anywhere.
            final WertSynchronisierer synchronisierer = new WertSynchronisierer(spinner);
            spinner.addChangeListener(synchronisierer);
            wertSynchronisierer.add(synchronisierer);
        }

        // Thirteen columns: label (2), modification (4), "+" (6), spinner (8), "=" (10) and level
        // (12), with gaps and 7dlu margins. The 23 rows put the header at row 2, the headings at
        // row 4 and property rows at 6, 8, ..., 22, which is room for nine properties.
        FormLayout layout = new FormLayout(
                "7dlu, P:G, 4dlu, P:G, 4dlu, P, 4dlu, P:G, 4dlu, P, 2dlu, P:G, 7dlu",
                "7dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 7dlu");
        setLayout(layout);
        final CellConstraints constraints = new CellConstraints();
        int zeile, spalte;
        zeile = 2;
        spalte = 2;
        // The header spans 11 columns, 2 through 12, across the whole table.
        add(verteiltLabel, constraints.xyw(spalte, zeile, 11));

        zeile = 4;
        spalte = 2;
        add(eigenschaftUeberschrift, constraints.xy(spalte, zeile));
        spalte = 4;
        add(modUeberschrift, constraints.xy(spalte, zeile));
        spalte = 8;
        add(basisstufeUeberschrift, constraints.xy(spalte, zeile));
        spalte = 12;
        add(aktuellUeberschrift, constraints.xy(spalte, zeile));

        for (int i = 0; i < eigenschaftenMitSo.length; i++) {
            // Properties use every second row from 6: i = 0 goes to row 6 and i = 8 to row 22.
            zeile = 2 * i + 6;
            spalte = 2;
            final Component eigenschaftLabel = eigenschaftenLabel.get(i);
            add(eigenschaftLabel, constraints.xy(spalte, zeile));
            spalte += 2;
            final Component modifikationLabel = modifikationenLabel.get(i);
            add(modifikationLabel, constraints.xy(spalte, zeile));
            final JLabel plusLabel = new JLabel("+");
            spalte += 2;
            add(plusLabel, constraints.xy(spalte, zeile));
            final Component spinner = basisstufenSpinner.get(i);
            spalte += 2;
            add(spinner, constraints.xy(spalte, zeile));
            final JLabel gleichLabel = new JLabel("=");
            spalte += 2;
            add(gleichLabel, constraints.xy(spalte, zeile));
            final Component gesamtstufeLabel = gesamtstufenLabel.get(i);
            spalte += 2;
            add(gesamtstufeLabel, constraints.xy(spalte, zeile));
        }
    }

    @Override
    public void neuUebersetzen() {
        // This reads held, so setHeld must have run before a language change reaches this panel.
        // The header is rebuilt here because its text is formatted with the current point counts
        // instead of being a plain key lookup.
        final int verteilteEigenschaftspunkte = held.getVerteilteEigenschaftspunkte();
        final int maxVerteilbar = Eigenschaft.getMaxVerteilbar(held);
        verteiltLabel
                .setText(String.format(i18n(VERTEILT), verteilteEigenschaftspunkte, maxVerteilbar));
        uebersetzer.neuUebersetzen();
    }

    public final void setHeld(Held held) {
        // Detaching from the previous hero keeps its later notifications from overwriting this
        // panel.
        if (null != this.held) {
            this.held.deleteObserver(this);
        }
        this.held = held;
        for (final Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
            final int index = eigenschaft.getIndex();
            // Binding the synchronizers before addObserver makes spinner changes from here on
            // write into the new hero's values. A null hero fails at this call.
            wertSynchronisierer.get(index).setWert(held.getWert(eigenschaft));
        }
        held.addObserver(this);
        // Fills labels and colors at once instead of waiting for the hero's first notification.
        update(held, null);
    }

    @Override
    public void update(Observable observable, Object o) {
        // The cast assumes the observed object is a Held, which holds because setHeld registers
        // only on Held instances.
        final Held held = (Held) observable;

        final int verteilteEigenschaftspunkte = held.getVerteilteEigenschaftspunkte();
        final int maxVerteilbar = Eigenschaft.getMaxVerteilbar(held);
        verteiltLabel
                .setText(String.format(i18n(VERTEILT), verteilteEigenschaftspunkte, maxVerteilbar));
        // For example, 110 distributed points with 100 distributable shows the header in
        // FEHLERFARBE, while equal counts keep the panel's normal foreground.
        if (maxVerteilbar < verteilteEigenschaftspunkte) {
            verteiltLabel.setForeground(FEHLERFARBE);
        } else {
            verteiltLabel.setForeground(getForeground());
        }

        for (final Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
            final int index = eigenschaft.getIndex();
            final EigenschaftWert wert = held.getWert(eigenschaft);
            // A conflict marks the name red and puts the HTML description into its tooltip.
            // Otherwise both are reset, which clears marks left by an earlier update.
            final KonfliktBeschreibung beschreibung = wert.pruefen();
            if (beschreibung.enthaeltKonflikt()) {
                eigenschaftenLabel.get(index).setToolTipText(beschreibung.toHtml());
                eigenschaftenLabel.get(index).setForeground(Color.RED);
            } else {
                eigenschaftenLabel.get(index).setToolTipText(null);
                eigenschaftenLabel.get(index).setForeground(getForeground());
            }
            modifikationenLabel.get(index).setText(String.valueOf(wert.getModifikation()));
            // Setting the spinner can fire its synchronizer, which writes this base level back
            // into the same value.
            basisstufenSpinner.get(index).setValue(held.getWert(eigenschaft).getBasisstufe());
            gesamtstufenLabel.get(index).setText(String.valueOf(wert.getStufe()));
        }
    }

    /**
     * Bridges one spinner to one EigenschaftWert, turning spinner changes into setBasisstufe calls
     * on the bound value.
     */
    private class WertSynchronisierer implements ChangeListener {
        private final JSpinner spinner;
        private EigenschaftWert wert;

        private WertSynchronisierer(JSpinner spinner) {
            this.spinner = spinner;
        }

        @Override
        public void stateChanged(ChangeEvent event) {
            // wert is null until setWert runs, so early spinner events are dropped.
            if (null != wert) {
                wert.setBasisstufe((Integer) spinner.getValue());
            }
        }

        public void setWert(EigenschaftWert wert) {
            // The value is stored before the spinner is set, so the change event this triggers
            // writes into the new value rather than the previously bound one.
            this.wert = wert;
            spinner.setValue(this.wert.getBasisstufe());
        }
    }
}
