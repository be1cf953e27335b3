/*
 * Base for the two tab panels that show VorNachteilWert rows, each with a checkbox, an optional
 * variant combo box, an optional level spinner and a GP cost label. Every row is addressed by its
 * index in werte, its schluessel. Each component carries that index as its name, so the shared
 * listeners can map an event back to the row and hand it to wertAnAbgewaehlt, varianteGewaehlt or
 * stufeGeaendert. aufbauenBenutzeroberflaeche rebuilds all components and the VorNachteil-to-rows
 * map from werte, so it has to run after every change to werte. The aktualisieren methods refresh
 * single rows from their values and from the shared gewaehlte list.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Beobachter;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

abstract class PanelMetaVorNachteileAbstrakt
extends ResetbaresPanel implements Beobachter, Uebersetzbar {
    private static final String GP = "PanelMetaVorNachteileAbstrakt.Gp";
    
    /**
     * Maps each VorNachteil to every row index in werte that refers to it, so a change concerning
     * one VorNachteil can refresh all of its rows; rebuilt together with the UI.
     */
    private final Map<VorNachteil, List<Integer>> abhaengigkeiten = new HashMap<VorNachteil, List<Integer>>();
    /**
     * Shared by all checkboxes. The row comes from the name set while building the UI, so a
     * checkbox without a numeric name would make Integer.valueOf throw NumberFormatException.
     */
    private final ActionListener actionAnAbwaehlen = new ActionListener() {
        @Override public void actionPerformed(final ActionEvent e) {
            final JCheckBox b = (JCheckBox) e.getSource();
            final int schluessel = Integer.valueOf(b.getName()).intValue();
            wertAnAbgewaehlt(schluessel, b.isSelected());
        }
    };
    private final ActionListener actionVariante = new ActionListener() {
        @Override public void actionPerformed(final ActionEvent e) {
            final JComboBox c = (JComboBox) e.getSource();
            final int schluessel = Integer.valueOf(c.getName()).intValue();
            final Object wertVariante = c.getSelectedItem();
            varianteGewaehlt(schluessel, wertVariante);
        }
    };
    /**
     * Visible to subclasses, which add to and remove from this chosen list; this panel registers
     * as its observer.
     */
    final BeobachtbareListe<VorNachteilWert> gewaehlte;
    private final JPanel inhalt;
    /**
     * One label per row, added in row order, so the label at index schluessel belongs to that row;
     * the checkbox list vorNachteile follows the same rule.
     */
    private final List<JLabel> kosten;
    private final ChangeListener listenerStufe;
    /**
     * Only rows with levels or variants get a spinner or combo box, so these are maps keyed by row
     * index rather than lists.
     */
    private final Map<Integer, JSpinner> stufen;
    private final Map<Integer, JComboBox> varianten;
    private final List<JCheckBox> vorNachteile;
    /**
     * The rows in display order; a value's position here is the row index used by every component
     * name and collection in this class.
     */
    final List<VorNachteilWert> werte;
    
    PanelMetaVorNachteileAbstrakt(final BeobachtbareListe<VorNachteilWert> gewaehlteVorNachteile) {
        gewaehlte = gewaehlteVorNachteile;
        gewaehlte.anmelden(this);
        inhalt = new JPanel();
        kosten = new ArrayList<JLabel>();
        listenerStufe = new ChangeListener() {
            @Override public void stateChanged(final ChangeEvent e) {
                final JSpinner spinner = (JSpinner) e.getSource();
                final int schluessel = Integer.valueOf(spinner.getName()).intValue();
                final Integer wertStufe = (Integer) spinner.getValue();
                stufeGeaendert(schluessel, wertStufe.intValue());
            }
        };
        stufen = new HashMap<Integer, JSpinner>();
        varianten = new HashMap<Integer, JComboBox>();
        vorNachteile = new ArrayList<JCheckBox>();
        werte = new ArrayList<VorNachteilWert>();
        
        // Aufbau UI
        final JScrollPane scrollpane = Util.erzeugeScrollPane(inhalt);
        resetter.einfuegen(scrollpane);
        setLayout(new BorderLayout());
        add(scrollpane, BorderLayout.CENTER);
    }
    
    /**
     * Pulls the row's state back from its value. The checkbox is ticked when gewaehlte contains
     * the value, the combo box and spinner are set to its variant and level, and the GP label is
     * reformatted with the current cost.
     */
    void aktualisieren(final int schluessel) {
        final VorNachteilWert wert = werte.get(schluessel);
        vorNachteile.get(schluessel).setSelected(gewaehlte.contains(wert));
        if (varianten.containsKey(schluessel)) {
            varianten.get(schluessel).setSelectedItem(wert.getVariante());
        }
        if (stufen.containsKey(schluessel)) {
            stufen.get(schluessel).setValue(wert.getStufe());
        }
        kosten.get(schluessel).setText(String.format(I18n.i18n(GP), wert.getGpKosten()));
    }
    
    /**
     * Refreshes every row of the given VorNachteil; a VorNachteil that has no row is ignored.
     */
    void aktualisieren(final VorNachteil vorNachteil) {
        if (abhaengigkeiten.containsKey(vorNachteil)) {
            for (final Integer schluessel : abhaengigkeiten.get(vorNachteil)) {
                aktualisieren(schluessel.intValue());
            }
        }
    }
    
    /**
     * Rebuilds the whole content. The component collections are emptied first so their indices
     * stay equal to row indices.
     */
    void aufbauenBenutzeroberflaeche() {
        inhalt.removeAll();
        kosten.clear();
        stufen.clear();
        varianten.clear();
        vorNachteile.clear();
        initAbhaengigkeiten();
        final GroupLayout layout = new GroupLayout(this.inhalt);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        this.inhalt.setLayout(layout);
        ParallelGroup hg = layout.createParallelGroup();
        layout.setHorizontalGroup(hg);
        SequentialGroup vg = layout.createSequentialGroup();
        layout.setVerticalGroup(vg);
        
        // A separator opens every block of four rows, the first block included. For 5 entries this
        // gives 2 separators and 7 layout rows: i = 0 and 5 are separators, and i = 1 to 4 and 6
        // show entries 0 to 3 and 4. For a multiple of four, such as 8, a trailing separator lands
        // at i = 10. With no entries, one lone separator remains.
        final int separatoren = 1 + (this.werte.size() / 4);
        final int zeilen = this.werte.size() + separatoren;
        int anzahlSeparatoren = 0;
        for (int i = 0; i < zeilen; i++) {
            // horizontal, vertikal
            final SequentialGroup hZeile = layout.createSequentialGroup();
            final ParallelGroup vZeile = layout.createParallelGroup(
                    GroupLayout.Alignment.CENTER, false);
            if (i % 5 == 0) {
                final JSeparator s = new JSeparator();
                hZeile.addComponent(s);
                vZeile.addComponent(s);
                hg.addGroup(hZeile);
                vg.addGroup(vZeile);
                anzahlSeparatoren++;
            } else {
                // Subtracting the separators seen so far maps layout row i to its entry index; for
                // example, i = 6 after two separators gives entry 4.
                final int schluessel = i - anzahlSeparatoren;
                final String strSchluessel = String.valueOf(schluessel);
                final VorNachteilWert wert = this.werte.get(schluessel);
                final VorNachteil vorNachteil = wert.getVorNachteil();
                if (vorNachteil.hatVarianten()) {
                    final JCheckBox cb = new JCheckBox();
                    cb.setText(vorNachteil.getPraefix());
                    cb.setSelected(this.gewaehlte.contains(wert));
                    cb.setName(strSchluessel);
                    cb.addActionListener(this.actionAnAbwaehlen);
                    this.vorNachteile.add(cb);
                    hZeile.addComponent(cb);
                    vZeile.addComponent(cb);
                    
                    final Vector<Variante> varianten = new Vector<Variante>(
                            vorNachteil.getVarianten(null));
                    final JComboBox comboBox = new JComboBox<Variante>(
                            varianten);
                    // Editable only for a VorNachteil with free variants, letting the user type a
                    // variant that is not in the list.
                    comboBox.setEditable(vorNachteil.hatFreieVarianten());
                    // The initial selection is made before the listener is attached and the name
                    // is set, so building the row does not call varianteGewaehlt.
                    comboBox.setSelectedItem(wert.getVariante());
                    comboBox.addActionListener(this.actionVariante);
                    this.varianten.put(schluessel, comboBox);
                    comboBox.setName(strSchluessel);
                    // The combo box grows with the panel but never shrinks below 100 pixels.
                    hZeile.addComponent(comboBox, 100, 100, Short.MAX_VALUE);
                    vZeile.addComponent(comboBox);
                } else {
                    final JCheckBox cb = new JCheckBox(wert.getName());
                    cb.setSelected(this.gewaehlte.contains(wert));
                    cb.setName(strSchluessel);
                    cb.addActionListener(this.actionAnAbwaehlen);
                    this.vorNachteile.add(cb);
                    hZeile.addComponent(cb, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE);
                    vZeile.addComponent(cb);
                }

                // Only rows whose value has levels get a spinner, built from the current level and
                // the VorNachteil's step width for that value.
                if (vorNachteil.hatStufen(wert)) {
                    final int stufe = wert.getStufe();
                    final int schrittweite = vorNachteil.getSchrittweite(wert);
                    final JSpinner spinner = Util.erzeugeSpinner(stufe,
                            schrittweite, 99, schrittweite);
                    spinner.addChangeListener(this.listenerStufe);
                    spinner.setName(String.valueOf(schluessel));
                    this.stufen.put(schluessel, spinner);
                    hZeile.addComponent(spinner, GroupLayout.PREFERRED_SIZE,
                            GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
                    vZeile.addComponent(spinner);
                }

                final JLabel gpKosten = Util.erzeugeLabelRechtsbuendig();
                gpKosten.setText(String.format(
                        I18n.i18n(GP),
                        wert.getGpKosten()));
                this.kosten.add(gpKosten);
                hZeile.addComponent(gpKosten, GroupLayout.PREFERRED_SIZE,
                        GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
                vZeile.addComponent(gpKosten);
                hg.addGroup(hZeile);
                vg.addGroup(vZeile);
            }
        }
        // Gives every cost label the same size so the cost column lines up; skipped when there are
        // no rows.
        if (0 < this.werte.size()) {
            layout.linkSize(this.kosten.toArray(new Component[this.kosten.size()]));
        }
        inhalt.revalidate();
        inhalt.repaint();
    }
    
    /**
     * Called with the row index and the checkbox's new tick state whenever a checkbox is clicked.
     */
    abstract void wertAnAbgewaehlt(final int schluessel, final boolean selektiert);
    
    /**
     * For example, if rows 0 and 3 share VorNachteil X, X maps to [0, 3]. Map lookup goes through
     * VorNachteil's equals and hashCode.
     */
    private void initAbhaengigkeiten() {
        abhaengigkeiten.clear();
        final int anzahl = werte.size();
        for (int i = 0; i < anzahl; i++) {
            final VorNachteil vn = werte.get(i).getVorNachteil();
            if (!abhaengigkeiten.containsKey(vn)) {
                abhaengigkeiten.put(vn, new ArrayList<Integer>(2));
            }
            abhaengigkeiten.get(vn).add(Integer.valueOf(i));
        }
    }
    
    @Override
    public void neuUebersetzen() {
        // Sorting changes the row indices, so the UI is rebuilt afterwards to rename every
        // component and recompute abhaengigkeiten.
        Collections.sort(werte, VorNachteilWert.NAME_COMPARATOR);
        aufbauenBenutzeroberflaeche();
    }
    
    /**
     * Called with the row index and the spinner's new value whenever a level spinner changes.
     */
    public abstract void stufeGeaendert(final int schluessel, final int wertStufe);
    
    /**
     * A null selection leaves the value alone but still refreshes the row. The item is taken as
     * Object because an editable combo box can hand over typed text instead of a Variante.
     */
    public final void varianteGewaehlt(final int schluessel, final Object wertVariante) {
        if (null != wertVariante) {
            final VorNachteilWert wert = this.werte.get(schluessel);
            wert.setVariante(wertVariante);
        }
        aktualisieren(schluessel);
    }
}
