/*
 * Shows one row per Basiswert of a hero, as name, modification, plus, base level, equals and
 * current level, under four translated column headings. The constructor builds all labels and the
 * FormLayout grid. setHeld registers the panel as observer of a Held and fills the labels, and
 * every later notification from that hero refills them through update. neuUebersetzen retranslates
 * the texts through the shared Uebersetzer.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Panel, welches einen Block fuer die Basiswerte anzeigt.
 * 
 */
class PanelBasiswerte
    extends JPanel
    implements Observer, Uebersetzbar {
    //
    // Konstanten
    //

    private static final String STARTWERT = "PanelBasiswerte.Startwert";

    private static final String MOD = "PanelBasiswerte.Mod";

    private static final String BASISWERT = "PanelBasiswerte.Basiswert";

    private static final String AKTUELL = "PanelBasiswerte.Aktuell";

    //
    // Attribute
    //

    private final List<JLabel> basisstufeLabel;

    private final List<JLabel> gesamtstufeLabel;

    private final List<JLabel> modifikationLabel;

    /**
     * The heading and name labels are created through this instance, whose neuUebersetzen this
     * panel's neuUebersetzen calls.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    //
    // Graphische Oberflaeche
    //

    /**
     * Konstruktor.
     */
    PanelBasiswerte() {
        super();

        // Attribute initialisieren
        basisstufeLabel = new ArrayList<>();
        gesamtstufeLabel = new ArrayList<>();
        modifikationLabel = new ArrayList<>();
        // Name labels are only needed during construction, so no field keeps them.
        final List bezeichnungLabel = new ArrayList<>();

        // erzeugen der Labels fuer die Werte und fuer die Bezeichnungen
        // der Basiswerte
        final Basiswert[] basiswerte = Basiswert.getBasiswerte();
        // Position i in each list belongs to basiswerte[i]; update finds the labels by getIndex,
        // so each value's index must equal its array position.
        for (int i = 0; i < basiswerte.length; i++) {
            basisstufeLabel.add(Util.erzeugeLabelRechtsbuendig());
            gesamtstufeLabel.add(Util.erzeugeLabelRechtsbuendig());
            modifikationLabel.add(Util.erzeugeLabelRechtsbuendig());
            bezeichnungLabel.add(uebersetzer.erzeugeLabel(basiswerte[i]
                    .getLokalisierungsschluesselName()));
        }

        final JLabel aktuell = uebersetzer.erzeugeUeberschrift(AKTUELL);
        final JLabel basiswert = uebersetzer.erzeugeUeberschrift(BASISWERT);
        final JLabel mod = uebersetzer.erzeugeUeberschrift(MOD);
        final JLabel startwert = uebersetzer.erzeugeUeberschrift(STARTWERT);

        // erzeugen des eigentlichen Panels
        setLayout(new FormLayout(
            "7dlu, P:G, 4dlu, P:G, 4dlu, P, 4dlu, P:G, 4dlu, P, 4dlu, P:G, 7dlu", //$NON-NLS-1$
            "7dlu, P,   4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 4dlu, P:G, 7dlu"//$NON-NLS-1$
        ));

        final CellConstraints lc = new CellConstraints();
        int row = 2;
        int column = 2;

        add(basiswert, lc.xy(column, row));
        column += 2;
        add(mod, lc.xy(column, row));
        // Steps of four skip the plus column 6 and the equals column 10, which have no heading, so
        // Startwert sits over the base level in column 8 and Aktuell over the current level in
        // column 12.
        column += 4;
        add(startwert, lc.xy(column, row));
        column += 4;
        add(aktuell, lc.xy(column, row));

        for (int i = 0; i < basiswerte.length; i++) {
            // Value rows start at 4 and use every second row: i = 0 gives row 4 and i = 8 gives
            // row 20, the last content row of the row specification, so the grid has room for nine
            // values.
            row = (i + 2) * 2;
            column = 0;

            column += 2;
            add((Component) bezeichnungLabel.get(i), lc.xy(column, row));
            column += 2;
            add(modifikationLabel.get(i), lc.xy(column, row));
            column += 2;
            // The plus and equals signs are plain labels and are not retranslated.
            add(new JLabel("+"), lc.xy(column, row)); //$NON-NLS-1$
            column += 2;
            add(basisstufeLabel.get(i), lc.xy(column, row));
            column += 2;
            add(new JLabel("="), lc.xy(column, row)); //$NON-NLS-1$
            column += 2;
            add(gesamtstufeLabel.get(i), lc.xy(column, row));
        }
    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    final void setHeld(final Held held) {
        held.addObserver(this);

        // Fills the labels at once, because addObserver does not notify; the hero only reports
        // later changes.
        update(held, null);
    }

    /**
     * Refills the three value labels of each row from the hero; the argument is ignored, and the
     * Observable must be a Held. The current level comes from Held.getStufe and is not computed
     * here from the other two columns.
     */
    @Override
    public void update(final Observable held, final Object keinArgument) {
        for (final Basiswert basiswert : Basiswert.getBasiswerte()) {
            final int pos = basiswert.getIndex();

            final String basisstufe =
                    String.valueOf(basiswert.getBasisstufe((Held) held));
            basisstufeLabel.get(pos).setText(basisstufe);

            final String gesamtstufe =
                    String.valueOf(((Held) held).getStufe(basiswert));
            gesamtstufeLabel.get(pos).setText(gesamtstufe);

            final String mod =
                    String.valueOf(basiswert.getModifikation((Held) held));
            modifikationLabel.get(pos).setText(mod);
        }
    }
}
