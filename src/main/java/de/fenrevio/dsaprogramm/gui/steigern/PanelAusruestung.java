/*
 * Groups the hero's equipment editors into a tabbed pane with tabs on the left side. Melee and
 * ranged weapon slot panels are stacked in scroll panes, and armour and shield panels sit in tabs
 * of their own. The number of slots for each weapon kind comes from the Held constants and is
 * fixed at construction. setHeld spreads the hero's weapon lists over these slots by position and
 * hands the hero to the armour and shield panels, while translation requests go to the shared
 * Uebersetzer, with which each weapon panel is registered.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.FernkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Container für die Panels, in denen gesammelte Gegenstände betrachtet und
 * bearbeitet werden können (Waffen, Rüstungen, Schilde).
 */
class PanelAusruestung extends ResetbaresPanel implements Uebersetzbar {
    /** Lokalisierungsschlüssel. */
    private final static String FERNKAMPF = "PanelAusruestung.Fernkampf",
            FERNKAMPF_REITER = "PanelAusruestung.Fernkampf.Reiter",
            NAHKAMPF = "PanelAusruestung.Nahkampf",
            NAHKAMPF_REITER = "PanelAusruestung.Nahkampf.Reiter",
            RUESTUNG = "PanelAusruestung.Ruestung",
            RUESTUNG_REITER = "PanelAusruestung.Ruestung.Reiter",
            SCHILDE = "PanelAusruestung.Schilde",
            SCHILDE_REITER = "PanelAusruestung.Schilde.Reiter";

    /** Übersetzer für dieses Panel. */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    /** Enthält die Fernkampfwaffen des Helden. */
    private final List<PanelFernkampfwaffe> fernkampfwaffen;

    /** Enthält die Nahkampfwaffen des Helden. */
    private final List<PanelNahkampfwaffe> nahkampfwaffen;

    /** Enthält die Rüstungen des Helden. */
    private final PanelRuestungen ruestungen;

    /** Enthält die Schilde des Helden. */
    private final PanelSchilde schilde;

    /**
     * Erzeugt ein neues, leeres Panel mit je 3 Fernkampfwaffen und je 5
     * Nahkampfwaffen.
     */
    public PanelAusruestung() {
        // One panel per ranged-weapon slot; the size of this list, not the hero's weapon count,
        // later decides how many slots setHeld fills.
        this.fernkampfwaffen = new ArrayList<PanelFernkampfwaffe>(Held.ANZAHL_FERNKAMPFWAFFEN);
        for (int i = 0; i < Held.ANZAHL_FERNKAMPFWAFFEN; i++) {
            final PanelFernkampfwaffe waffe = new PanelFernkampfwaffe();
            uebersetzer.einfuegen(waffe);
            fernkampfwaffen.add(waffe);
        }
        this.nahkampfwaffen = new ArrayList<PanelNahkampfwaffe>(Held.ANZAHL_NAHKAMPFWAFFEN);
        for (int i = 0; i < Held.ANZAHL_NAHKAMPFWAFFEN; i++) {
            final PanelNahkampfwaffe waffe = new PanelNahkampfwaffe();
            uebersetzer.einfuegen(waffe);
            nahkampfwaffen.add(waffe);
        }
        ruestungen = new PanelRuestungen();
        // Armour and shield panels go to the inherited resetter, whereas the weapon slot panels
        // above are handed to the Uebersetzer instead.
        resetter.einfuegen(ruestungen);
        schilde = new PanelSchilde();
        resetter.einfuegen(schilde);

        final JTabbedPane reiter = new JTabbedPane(SwingConstants.LEFT);
        resetter.einfuegen(reiter);

        // Tabs are requested in the order melee, ranged, armour, shields; each tab wraps its
        // content in a frame under its own heading key, which is separate from the key for the tab
        // label.
        uebersetzer.erzeugeTab(reiter, NAHKAMPF_REITER,
                uebersetzer.erzeugeFrame(NAHKAMPF, erzeugePanel(nahkampfwaffen)));
        uebersetzer.erzeugeTab(reiter, FERNKAMPF_REITER,
                uebersetzer.erzeugeFrame(FERNKAMPF, erzeugePanel(fernkampfwaffen)));
        uebersetzer.erzeugeTab(reiter, RUESTUNG_REITER,
                uebersetzer.erzeugeFrame(RUESTUNG, ruestungen));
        uebersetzer.erzeugeTab(reiter, SCHILDE_REITER,
                uebersetzer.erzeugeFrame(SCHILDE, schilde));

        setLayout(new BorderLayout());
        add(reiter, BorderLayout.CENTER);
    }

    /**
     * Erzeugt ein Panel, das die übergebenen Panels untereinander anordnet.
     * 
     * @param liste
     *            Liste der Panels, die angeordnet werden sollen.
     * @return Panel mit Panels.
     */
    private JScrollPane erzeugePanel(final List<? extends JPanel> liste) {
        // Spalte soll wachsen
        final FormLayout layout = new FormLayout("P:G");
        // With a single growing column, each append in the loop wraps to a new row, so the panels
        // end up stacked top to bottom in list order and stretched to the available width.
        final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();
        for (final JPanel panel : liste) {
            builder.append(panel);
        }
        // The stacked panel is wrapped in a scroll pane so that long slot lists scroll instead of
        // enlarging the tab; the scroll pane, not the inner panel, is what gets registered with
        // the resetter.
        final JScrollPane pane = Util.erzeugeScrollPane(builder.getPanel());
        resetter.einfuegen(pane);

        return pane;
    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    /**
     * Setzt den Helden, der mit diesem Panel bearbeitet wird.
     * 
     * @param held
     *            Held, der betrachtet und bearbeitet werden soll.
     */
    public final void setHeld(final Held held) {
        final List<FernkampfwaffeWert> dieFernkampfwaffen = held.getFernkampfwaffen();
        final int fernkampfwaffenMenge = fernkampfwaffen.size();
        // Slots are matched to the hero's weapons by position: with three slots and two ranged
        // weapons, slots 0 and 1 get those weapons and slot 2 gets null, while any weapons beyond
        // the last slot are not passed on.
        for (int i = 0; i < fernkampfwaffenMenge; i++) {
            FernkampfwaffeWert wert = null;
            if (dieFernkampfwaffen.size() > i) {
                wert = dieFernkampfwaffen.get(i);
            }
            fernkampfwaffen.get(i).setHeld(held, wert);
        }

        final List<NahkampfwaffeWert> dieNahkampfwaffen = held.getNahkampfwaffen();
        final int nahkampfwaffenMenge = nahkampfwaffen.size();
        // Same positional mapping for melee weapons, so an empty weapon list leaves every slot
        // with null.
        for (int i = 0; i < nahkampfwaffenMenge; i++) {
            NahkampfwaffeWert wert = null;
            if (dieNahkampfwaffen.size() > i) {
                wert = dieNahkampfwaffen.get(i);
            }
            nahkampfwaffen.get(i).setHeld(held, wert);
        }

        ruestungen.setHeld(held);
        schilde.setHeld(held);
    }
}
