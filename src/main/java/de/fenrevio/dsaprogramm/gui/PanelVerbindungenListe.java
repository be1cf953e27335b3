/*
 * Swing panel that splits a budget of connection points, taken from the manager, across rows of
 * the VorNachteil.VERBINDUNGEN entry, each row holding a checkbox, an editable variant combo box,
 * a spinner for the points given, a spinner for the total level and a cost label. setManager must
 * run before anything else: it sets the observed hero and the budget, creates one entry per point,
 * builds the rows and refreshes them. Every row's components sit at the same index in parallel
 * lists that match the entry list werte, and two maps lead from a component back to that index.
 * The listeners write changes into the hero and call setSpinnerMaxima so that the points given
 * never exceed the budget, while update refreshes the rows whenever the hero reports a change to
 * the connections or to SO.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel zum Verteilen der Punkte fuer Verbindungen auf einzelne Verbindungen.
 */
class PanelVerbindungenListe extends ResetbaresPanel implements Observer, Uebersetzbar {

    private class ActionDeAktivieren implements ActionListener {

        @Override
        public final void actionPerformed(final ActionEvent action) {
            // The action command is the row index that erzeugeElemente stored as text on the
            // checkbox.
            final int index =
                Integer.valueOf(action.getActionCommand());
            final VorNachteilWert wert =
                PanelVerbindungenListe.this.werte.get(index);
            if (((JCheckBox) action.getSource()).isSelected()) {
                PanelVerbindungenListe.this.held.einfuegenVerbindungen(wert);
            } else {
                PanelVerbindungenListe.this.held.entfernenVerbindungen(wert);
            }
            // Adding or removing an entry changes the remaining points, so the caps on every row
            // have to be worked out again.
            setSpinnerMaxima();
        }
    }

    private class ActionVariante implements ActionListener {

        @Override
        public void actionPerformed(final ActionEvent action) {
            final JComboBox source = (JComboBox) action.getSource();
            Object auswahl = source.getSelectedItem();
            // A null selection carries nothing to store, so the event is ignored.
            if (null == auswahl) {
                return;
            }
            // Because the combo box is editable, the selection can be text the user typed instead
            // of a Variante.
            if (auswahl instanceof String) {
                // eingegebenen Text bereinigen
                auswahl = ((String) auswahl).trim();
            }
            final int index = PanelVerbindungenListe.this.comboboxIndex.get(source);
            PanelVerbindungenListe.this.werte.get(index).setVariante(auswahl);
            // Refreshes this row so the checkbox state, conflict marking and variant list follow
            // the new variant.
            update(index);
        }
    }

    private final class GesamtListener implements ChangeListener {

        @Override
        public void stateChanged(final ChangeEvent e) {
            final JSpinner source = (JSpinner) e.getSource();
            final int index = spinnerIndex.get(source);
            final VorNachteilWert wert = werte.get(index);

            final int neu = (Integer) source.getValue();

            // A total only matters for entries the hero already holds; for any other entry update
            // keeps this spinner disabled.
            if (held.hatVerbindungen(wert)) {
                // Example: 3 points given and the total lowered to 2, so the given points fall to
                // 2 and the freed point goes back to the remaining budget.
                if (held.getVerbindungen(wert).getStufe() > neu) {
                    // Gesamtstufe unter die verteilten Punkte gesenkt: verteilte Punkte anpassen
                    wert.setStufe(neu);
                    held.setVerbindungenStufe(wert);
                    setSpinnerMaxima();
                } else {
                    // Otherwise only the level of the hero's stored entry changes and the points
                    // given stay as they are.
                    final VorNachteilWert verbindungen = held.getWert(wert);
                    verbindungen.setStufe(neu);
                }
            }
        }
    }

    private final class VerteiltListener implements ChangeListener {

        @Override
        public void stateChanged(final ChangeEvent e) {
            final JSpinner source = (JSpinner) e.getSource();
            final int index = spinnerIndex.get(source);
            final VorNachteilWert wert = werte.get(index);

            int neu = (Integer) source.getValue();

            wert.setStufe(neu);
            // For an active entry the new level goes to the hero and uses up budget, so the caps
            // are worked out again; an inactive entry costs nothing yet, so only its row is
            // refreshed.
            if (held.hatVerbindungen(wert)) {
                held.setVerbindungenStufe(wert);
                setSpinnerMaxima();
            } else {
                update(index);
            }
        }
    }

    /**
     * Translation keys for the column headers, the remaining-points label and the cost label.
     */
    private static final String GESAMT = "PanelVerbindungenListe.Gesamt";
    private static final String KOSTEN = "PanelVerbindungenListe.Kosten";
    private static final String REST = "PanelVerbindungenListe.Rest";
    private static final String REST_EIN_PUNKT = "PanelVerbindungenListe.RestEinPunkt";
    private static final String VERTEILT = "PanelVerbindungenListe.Verteilt";

    private static final String GP_KOSTEN = "PanelVerbindungenListe.GpKosten";

    private final ActionListener actionDeAktivieren;
    private final ActionListener actionVariante;
    /**
     * Leads from a variant combo box to its row index for ActionVariante.
     */
    private final Map<JComboBox, Integer> comboboxIndex;
    private final List<JSpinner> gesamtstufe;
    private final JLabel gesamtUeberschrift;
    private Held held;
    private final List<JLabel> kosten;
    private final JLabel kostenUeberschrift;

    private final ChangeListener listenerGesamt;
    private final ChangeListener listenerVerteilt;
    private final JLabel lRest;
    /**
     * Holds both the given and the total spinner of each row, so either listener finds its row
     * from the event source.
     */
    private final Map<JSpinner, Integer> spinnerIndex;
    private Uebersetzer uebersetzer = new Uebersetzer();
    private final List<JComboBox> varianten;
    private final List<JCheckBox> verbindungen;
    private final JPanel verbindungenListe;
    private final List<JSpinner> verteilt;

    private final JLabel verteiltUeberschrift;

    private final List<VorNachteilWert> werte;
    /**
     * Budget taken from manager.getVerbindungen(); getRestlichePunkte subtracts the points of
     * active entries from it.
     */
    private int zuVerteilendePunkte;

    /**
     * Initialisiert das Verbindungen-Panel ohne Inhalt.
     */
    PanelVerbindungenListe() {
        super();

        this.actionDeAktivieren = new ActionDeAktivieren();
        this.actionVariante = new ActionVariante();
        this.comboboxIndex = new HashMap<JComboBox, Integer>();
        this.gesamtstufe = new ArrayList<JSpinner>();
        this.gesamtUeberschrift =
            this.uebersetzer.erzeugeUeberschrift(GESAMT);
        this.kosten = new ArrayList<JLabel>();
        this.kostenUeberschrift = this.uebersetzer
                .erzeugeUeberschrift(KOSTEN);
        this.listenerGesamt = new GesamtListener();
        this.listenerVerteilt = new VerteiltListener();
        // Placeholder text that update replaces once setManager has run.
        this.lRest = new JLabel("noch 25 Punkte zu verteilen");
        this.lRest.setHorizontalAlignment(SwingConstants.CENTER);
        this.spinnerIndex = new HashMap<JSpinner, Integer>();
        this.varianten = new ArrayList<JComboBox>();
        this.verbindungen = new ArrayList<JCheckBox>();
        this.verbindungenListe = new JPanel();
        this.verteilt = new ArrayList<JSpinner>();
        this.verteiltUeberschrift = this.uebersetzer
                .erzeugeUeberschrift(VERTEILT);
        this.werte = new ArrayList<VorNachteilWert>();

        final JScrollPane vorteilScroll =
            Util.erzeugeScrollPane(this.verbindungenListe);
        // The scroll pane is registered with the resetter that reset() in setManager goes through.
        this.resetter.einfuegen(vorteilScroll);

        // One column; rows are a gap, the remaining-points label, a gap and the list, which grows
        // to fill the space.
        setLayout(new FormLayout("F:P:G", "2dlu, P, 3dlu, F:P:G"));
        final CellConstraints cc = new CellConstraints();
        add(this.lRest, cc.xy(1, 2));
        add(vorteilScroll, cc.xy(1, 4));
    }

    /**
     * Wird von "setManager" aufgerufen, nachdem die Anzahl der zu verteilenden
     * Punkte bekannt ist.
     */
    private void aufbauenBenutzeroberflaeche() {
        // Components are removed and added again, so repeated calls with a new number of entries
        // leave no old rows behind.
        this.verbindungenListe.removeAll();
        erzeugeElemente();

        this.verbindungenListe.setLayout(erzeugeLayout());

        final CellConstraints cc = new CellConstraints();
        // Headers go into columns 6, 8 and 10, above the given spinner, the total spinner and the
        // cost label of each row.
        this.verbindungenListe.add(this.verteiltUeberschrift, cc.xy(6, 2));
        this.verbindungenListe.add(this.gesamtUeberschrift, cc.xy(8, 2));
        this.verbindungenListe.add(this.kostenUeberschrift, cc.xy(10, 2));

        // ein Trenner vor je vier Verbindungen
        final int separatoren = 1 + this.werte.size() / 4;
        final int elemente = this.werte.size() + separatoren;
        int separatorenEingefuegt = 0;

        for (int i = 0; i < elemente; i++) {
            int x = 2;
            // Element i goes into layout row 2i+4, because rows 1 and 2 hold the top gap and the
            // headers and each element adds a gap row followed by its own row.
            final int y = 2 * i + 4;

            if (0 == i % 5) {
                // The separator spans the 9 columns from 2 to 10, under all five components of a
                // row.
                this.verbindungenListe.add(new JSeparator(), cc.xyw(x, y, 9));
                separatorenEingefuegt++;
                continue;
            }
            // Subtracting the separators placed so far turns the element position into the index
            // in werte.
            final int index = i - separatorenEingefuegt;

            final JCheckBox box = this.verbindungen.get(index);
            this.verbindungenListe.add(box, cc.xy(x, y));

            final JComboBox varianten = this.varianten.get(index);
            x += 2;
            this.verbindungenListe.add(varianten, cc.xy(x, y));

            final JSpinner verteilt = this.verteilt.get(index);
            x += 2;
            this.verbindungenListe.add(verteilt, cc.xy(x, y));

            final JSpinner gesamt = this.gesamtstufe.get(index);
            x += 2;
            this.verbindungenListe.add(gesamt, cc.xy(x, y));

            final JLabel kosten = this.kosten.get(index);
            x += 2;
            this.verbindungenListe.add(kosten, cc.xy(x, y));
        }
    }

    private void erzeugeElemente() {
        // Starts at the number of rows that already exist, so components from an earlier
        // setManager call are kept and only the missing rows are created.
        for (int index = this.gesamtstufe.size(), anzahl =
                this.werte.size(); index < anzahl; index++) {
            final VorNachteil vorNachteil = this.werte.get(index).getVorNachteil();

            final JCheckBox box = this.uebersetzer
                    .erzeugeCheckBox(vorNachteil.getL10nschluesselPraefix());
            box.addActionListener(this.actionDeAktivieren);
            // Stores the row index as the action command so ActionDeAktivieren can find the entry
            // again.
            box.setActionCommand(String.valueOf(index));
            this.verbindungen.add(box);

            final CharGenListModel<Variante, Variante> varianten =
                new CharGenListModel<Variante, Variante>(Variante.NAME_COMPARATOR);
            final JComboBox varianteBox =
                this.uebersetzer.erzeugeComboBox(varianten);
            this.resetter.einfuegen(varianteBox);
            varianteBox.setEditable(true);
            varianteBox.addActionListener(this.actionVariante);
            this.comboboxIndex.put(varianteBox, index);
            this.varianten.add(varianteBox);

            // Both spinners are built with the same arguments; their upper bound of 15 is the same
            // cap that setSpinnerMaxima uses.
            final JSpinner verteiltSpinner = Util.erzeugeSpinner(1, 0, 15, 1);
            verteiltSpinner.addChangeListener(this.listenerVerteilt);
            this.spinnerIndex.put(verteiltSpinner, index);
            this.verteilt.add(verteiltSpinner);

            final JSpinner gesamtSpinner = Util.erzeugeSpinner(1, 0, 15, 1);
            gesamtSpinner.addChangeListener(this.listenerGesamt);
            this.spinnerIndex.put(gesamtSpinner, index);
            this.gesamtstufe.add(gesamtSpinner);

            final JLabel kostenAnzeige =
                new JLabel("0 GP");
            this.kosten.add(kostenAnzeige);
        }
    }

    private FormLayout erzeugeLayout() {
        final StringBuilder rows = new StringBuilder();
        // The P columns 2, 4, 6, 8 and 10 hold checkbox, variant, given, total and cost; only the
        // variant column grows.
        final String cols = "7dlu, P, 4dlu, F:P:G, 4dlu, P, 4dlu, P, 4dlu, P, 7dlu";

        // ein Trenner vor je vier Verbindungen
        final int separatoren = 1 + this.werte.size() / 4;

        rows.append("7dlu, P,");
        // One gap row and one content row per element, matching the row 2i+4 placement.
        for (int i = this.werte.size() + separatoren; i > 0; i--) {
            rows.append(" 4dlu, P,");
        }
        rows.append(" 7dlu");

        return new FormLayout(cols, rows.toString());
    }

    /**
     * Adds up the levels of the entries the hero holds as connections and subtracts them from the
     * budget. Example: budget 5 with active entries at 2 and 1 leaves 2.
     */
    private int getRestlichePunkte() {
        int verteiltePunkte = 0;
        for (final VorNachteilWert w : this.werte) {
            if (this.held.hatVerbindungen(w)) {
                verteiltePunkte += w.getStufe();
            }
        }
        return this.zuVerteilendePunkte - verteiltePunkte;
    }

    @Override
    public void neuUebersetzen() {
        this.uebersetzer.neuUebersetzen();

        final int rest = getRestlichePunkte();

        // Exactly one remaining point uses its own text; any other count, including 0 or a
        // negative value, goes through the format string.
        if (1 == rest) {
            this.lRest.setText(I18n.i18n(REST_EIN_PUNKT));
        } else {
            this.lRest.setText(String.format(I18n.i18n(REST), rest));
        }
    }

    /**
     * Registriert dieses Panel als Beobachter des Helden des Managers und baut die Liste der
     * Verbindungen fuer die zu verteilenden Punkte neu auf.
     * 
     * @param manager
     *            der Erschaffungs-Manager
     */
    public final void setManager(final ErschaffungManager manager) {
        // Resets the registered components before a new hero is loaded.
        reset();

        // Detaches from the previous hero so its changes no longer refresh this panel.
        if (null != this.held) {
            this.held.deleteObserver(this);
        }
        this.held = manager.getHeld();
        this.held.addObserver(this);
        this.zuVerteilendePunkte = manager.getVerbindungen();

        // die bisherigen Eintraege werden entfernt
        this.werte.clear();

        // Creates one entry per budget point, each with a new Variante; a budget of 0 leaves the
        // list empty.
        for (int i = this.zuVerteilendePunkte; i > 0; i--) {
            final VorNachteilWert wert =
                new VorNachteilWert(VorNachteil.VERBINDUNGEN, new Variante());
            this.werte.add(wert);
        }

        aufbauenBenutzeroberflaeche();

        setSpinnerMaxima();

        // Calling the observer method with VERBINDUNGEN refreshes the remaining-points label and
        // every row at once.
        update(null, VorNachteil.VERBINDUNGEN);
    }

    private void setMaximum(final JSpinner spinner, final int maximum) {
        final SpinnerNumberModel model = (SpinnerNumberModel) spinner.getModel();
        model.setMaximum(maximum);
    }

    /**
     * An active entry may keep its own level plus the remaining points, an inactive one only the
     * remaining points, and both are capped at 15. Example: budget 10 with one entry active at 4
     * leaves 6, so that entry may reach 10 and every inactive entry 6.
     */
    private void setSpinnerMaxima() {
        final int restlichePunkte = getRestlichePunkte();
        for (int index = this.werte.size() - 1; index >= 0; index--) {
            final VorNachteilWert wert = this.werte.get(index);
            final int maximum;
            if (this.held.hatVerbindungen(wert)) {
                maximum = Math.min(15, wert.getStufe() + restlichePunkte);
            } else {
                maximum = Math.min(15, restlichePunkte);
            }
            final JSpinner spinner = this.verteilt.get(index);
            // The value is lowered before the new maximum is set, so the model never holds a value
            // above its maximum; setValue on a changed value notifies VerteiltListener.
            if (((Integer) spinner.getValue()).intValue() > maximum) {
                spinner.setValue(maximum);
            }
            setMaximum(spinner, maximum);
        }
    }

    /**
     * Zustand updaten. Dabei wird vorausgesetzt, dass der Eintrag schon in this.werte steht.
     * 
     * @param index
     *            dieser Eintrag der Liste der Verbindungen wird upgedatet
     */
    private void update(final int index) {
        final VorNachteilWert wert = this.werte.get(index);

        final JCheckBox box = this.verbindungen.get(index);
        // An active entry keeps its checkbox checked; an entry with no variant or with no points
        // left cannot be switched on.
        if (this.held.hatVerbindungen(wert)) {
            box.setEnabled(true);
            box.setSelected(true);
        } else if (wert.getVariante().isNull() || 0 == getRestlichePunkte()) {
            box.setEnabled(false);
            box.setSelected(false);
        } else {
            box.setEnabled(true);
            box.setSelected(false);
        }
        final KonfliktBeschreibung konflikt;
        // Checks the hero's stored entry if there is one, so the conflict check sees its real
        // level.
        if (this.held.hat(wert)) {
            konflikt = this.held.getWert(wert).pruefen(this.held);
        } else {
            konflikt = wert.pruefen(this.held);
        }
        if (konflikt.enthaeltKonflikt()) {
            box.setForeground(Util.FEHLERFARBE);
            box.setToolTipText(konflikt.toHtml());
        } else {
            box.setForeground(getForeground());
            box.setToolTipText(null);
        }

        final JComboBox varianteBox = this.varianten.get(index);
        final VorNachteil vorNachteil = wert.getVorNachteil();
        final CharGenListModel<Variante, Variante> varianten =
            (CharGenListModel<Variante, Variante>) varianteBox.getModel();
        final Variante variante = wert.getVariante();
        // Refills the combo box with the variants open to this hero and keeps the entry's current
        // variant selected.
        varianten.setElements(vorNachteil.getVarianten(this.held), variante);

        final JSpinner verteiltSpinner = this.verteilt.get(index);
        // For an active entry the given points are taken from the hero, so the spinner shows what
        // is actually stored.
        if (this.held.hatVerbindungen(wert)) {
            wert.setStufe(this.held.getVerbindungen(wert).getStufe());
        }
        verteiltSpinner.setValue(wert.getStufe());

        final JSpinner gesamtSpinner = this.gesamtstufe.get(index);
        // The total can only be edited for entries the hero holds; otherwise the spinner just
        // mirrors the given points.
        if (this.held.hat(wert)) {
            gesamtSpinner.setEnabled(true);
            final VorNachteilWert gesamt = this.held.getWert(wert);
            gesamtSpinner.setValue(gesamt.getStufe());
        } else {
            gesamtSpinner.setEnabled(false);
            gesamtSpinner.setValue(wert.getStufe());
        }

        final JLabel kostenAnzeige = this.kosten.get(index);
        // Costs come from the hero's stored entry; an entry the hero lacks shows 0.
        if (this.held.hat(wert)) {
            final int kosten = this.held.getWert(wert).getGpKosten(this.held);
            kostenAnzeige.setText(String.format(I18n.i18n(GP_KOSTEN), kosten));
        } else {
            kostenAnzeige.setText(String.format(I18n.i18n(GP_KOSTEN), 0));
        }
    }

    @Override
    public void update(final Observable o, final Object arg) {
        // Changes to SO are handled as well, since they can alter variants, conflicts or costs
        // shown in the rows.
        if (VorNachteil.VERBINDUNGEN.equals(arg)
                || Eigenschaft.SO.equals(arg)) {
            final int rest = getRestlichePunkte();
            if (1 == rest) {
                this.lRest.setText(I18n.i18n(REST_EIN_PUNKT));
            } else {
                this.lRest.setText(String.format(I18n.i18n(REST), rest));
            }

            for (int index = this.werte.size() - 1; index >= 0; index--) {
                update(index);
            }
        }
    }
}
