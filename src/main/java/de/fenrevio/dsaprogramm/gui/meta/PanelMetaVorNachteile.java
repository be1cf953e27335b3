/*
 * Lets the user gather VorNachteilWert entries into one shared BeobachtbareListe through two tabs,
 * then turn the gathered set into a single VorNachteilBonus that is appended to a list of boni.
 * This panel and both tab panels observe the same liste. The tabs add and remove entries, and
 * melden here enables the take-over button and the variant checkbox from what the list holds.
 * Pressing the button turns liste into VorNachteilWertBonus entries plus the checkbox flag, adds
 * the resulting bonus and empties liste. The boni list can be replaced with anzeigen, read back
 * with getBoni and shrunk with the remove button, and its selected bonus is shown as text above
 * it.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilWertBonus;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.util.Beobachter;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PanelMetaVorNachteile
extends ResetbaresPanel implements Beobachter, ListSelectionListener, Uebersetzbar {
    private static final String ENTFERNEN = "PanelMetaVorNachteile.Entfernen";
    private static final String GEWAEHLTE = "PanelMetaVorNachteile.Gewaehlte";
    private static final String UEBERNEHMEN = "PanelMetaVorNachteile.Uebernehmen";
    private static final String VARIANTE_AENDERBAR_TEXT = "PanelMetaVorNachteile.VarianteAenderbar.Text";
    private static final String VARIANTE_AENDERBAR_TOOLTIP = "PanelMetaVorNachteile.VarianteAenderbar.Tooltip";
    
    private final JList boniListe;
    private final CharGenListModel<VorNachteilBonus, VorNachteilBonus> boniModel;
    private final JTextArea bonusAnzeige;
    /**
     * Chosen entries not yet taken over into a bonus; both tab panels read and change this same
     * list, and this panel watches it through melden.
     */
    private final BeobachtbareListe<VorNachteilWert> liste;
    private final JButton uebernehmen;
    private final Uebersetzer uebersetzer = new Uebersetzer();
    /**
     * Starts disabled; melden enables it only while liste holds an entry whose VorNachteil has
     * variants.
     */
    private final JCheckBox varianteAenderbar;
    
    PanelMetaVorNachteile(final Collection<VorNachteil> vorNachteile,
            final String tabTitelVorNachteile) {
        boniModel = new CharGenListModel<VorNachteilBonus, VorNachteilBonus>();
        uebersetzer.einfuegen(boniModel);
        boniListe = uebersetzer.erzeugeListe(boniModel);
        boniListe.addListSelectionListener(this);
        // Single selection limits getSelectedIndex and getSelectedValue to one bonus, the one
        // entfernen removes and valueChanged prints.
        boniListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        bonusAnzeige = new JTextArea();
        bonusAnzeige.setLineWrap(true);
        bonusAnzeige.setWrapStyleWord(true);
        bonusAnzeige.setEditable(false);
        
        liste = new BeobachtbareListe<VorNachteilWert>();
        liste.anmelden(this);
        
        uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
        // Stays disabled until melden sees a non-empty liste, so an empty bonus cannot be created
        // from the start.
        uebernehmen.setEnabled(false);
        uebernehmen.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent ae) {
                uebernehmen();
            }
        });
        varianteAenderbar = uebersetzer.erzeugeCheckBox(VARIANTE_AENDERBAR_TEXT, VARIANTE_AENDERBAR_TOOLTIP, null);
        varianteAenderbar.setEnabled(false);
        
        // Runs last because the tab panels it builds need liste and the layout places every
        // component created above. The catalogue goes through getWerte, so the selectable tab gets
        // one VorNachteilWert per VorNachteil.
        aufbauenBenutzeroberflaeche(getWerte(vorNachteile), tabTitelVorNachteile);
    }
    
    /**
     * Clearing the selection before swapping the elements keeps an index from the old content from
     * pointing into the new one; if something was selected, valueChanged then empties the text
     * display.
     */
    public final void anzeigen(final Collection<VorNachteilBonus> bonis) {
        boniListe.clearSelection();
        boniModel.setElements(bonis);
    }
    
    private void aufbauenBenutzeroberflaeche(final Collection<VorNachteilWert> vorNachteile,
                                             final String tabTitelVorNachteile) {
        final JScrollPane scrollpaneBonusAnzeige = new JScrollPane(bonusAnzeige);
        resetter.einfuegen(scrollpaneBonusAnzeige);
        final JScrollPane scrollpaneBonusListe = new JScrollPane(boniListe);
        resetter.einfuegen(scrollpaneBonusListe);
        final JButton entfernen = uebersetzer.erzeugeButton(ENTFERNEN);
        entfernen.addActionListener(new ActionListener() {
            @Override public void actionPerformed(final ActionEvent e) {
                entfernen(e);
            }
        });
        final PanelMetaVorNachteileGewaehlte vnGewaehlte = new PanelMetaVorNachteileGewaehlte(liste);
        resetter.einfuegen(vnGewaehlte);
        final PanelMetaVorNachteileWaehlbar vnWaehlbar = new PanelMetaVorNachteileWaehlbar(liste);
        resetter.einfuegen(vnWaehlbar);
        vnWaehlbar.setWerte(vorNachteile);
        final JTabbedPane tabs = new JTabbedPane();
        resetter.einfuegen(tabs);
        uebersetzer.erzeugeTab(tabs, GEWAEHLTE, vnGewaehlte);
        uebersetzer.erzeugeTab(tabs, tabTitelVorNachteile, vnWaehlbar);
        
        // Two content columns sit between 7dlu margins. On the left are the bonus text in row 2
        // (20% of the spare height), the bonus list over rows 4 to 6 (80%) and the remove button.
        // On the right are the tabs over rows 2 to 4, the variant checkbox in row 6 and the
        // take-over button. Both buttons therefore share row 8.
        setLayout(new FormLayout(
                "7dlu, F:75px:G, 4dlu, F:P:G, 7dlu",
                "7dlu, F:50px:G(0.2), 4dlu, F:100px:G(0.8), 4dlu, P, 4dlu, P, 7dlu"));
        CellConstraints cc = new CellConstraints();
        add(scrollpaneBonusAnzeige, cc.xy(2, 2));
        add(scrollpaneBonusListe, cc.xywh(2, 4, 1, 3));
        add(entfernen, cc.xy(2, 8));
        add(tabs, cc.xywh(4, 2, 1, 3));
        add(varianteAenderbar, cc.xy(4, 6));
        add(uebernehmen, cc.xy(4, 8));
    }
    
    private void entfernen(final ActionEvent e) {
        final int ausgewaehlt = boniListe.getSelectedIndex();
        // getSelectedIndex is -1 when nothing is selected, so a click with no selection removes
        // nothing.
        if (ausgewaehlt >= 0) {
            boniModel.removeElementAt(ausgewaehlt);
        }
    }
    
    public List<VorNachteilBonus> getBoni() {
        return boniModel.getElements();
    }
    
    /**
     * Builds one VorNachteilWert per VorNachteil, in iteration order. An entry with variants
     * starts on the first element of getVarianten(null), or on a new Variante when that list is
     * empty. For example, a VorNachteil whose variants are [A, B] yields a value preset to A.
     */
    public Collection<VorNachteilWert> getWerte(
            final Collection<VorNachteil> vorNachteile) {
        final Collection<VorNachteilWert> ergebnis = new ArrayList<VorNachteilWert>(
                vorNachteile.size());
        for (final VorNachteil vorNachteil : vorNachteile) {
            final VorNachteilWert wert;
            if (vorNachteil.hatVarianten()) {
                final List<Variante> varianten = vorNachteil.getVarianten(null);
                final Variante variante;
                if (varianten.size() > 0) {
                    variante = varianten.get(0);
                } else {
                    variante = new Variante();
                }
                wert = new VorNachteilWert(vorNachteil, variante);
            } else {
                wert = new VorNachteilWert(vorNachteil);
            }
            ergebnis.add(wert);
        }
        return ergebnis;
    }
    
    @Override
    public void melden(final Beobachtbar quelle, final Object anlass) {
        // The take-over button is usable exactly when liste holds at least one entry.
        uebernehmen.setEnabled((liste.size() > 0));
        boolean zeigeVarianteAenderbar = false;
        for (final VorNachteilWert wert : liste.getElemente()) {
            if (wert.getVorNachteil().hatVarianten()) {
                zeigeVarianteAenderbar = true;
                break;
            }
        }
        // Unticking on disable keeps a tick left over from an earlier set with variants from
        // slipping into the next VorNachteilBonus.
        if (zeigeVarianteAenderbar) {
            varianteAenderbar.setEnabled(true);
        } else {
            varianteAenderbar.setEnabled(false);
            varianteAenderbar.setSelected(false);
        }
    }
    
    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }
    
    /**
     * Empties both the collected boni and the shared chosen list; the tab panels handle a CLEAR
     * anlass from that list by resetting their rows.
     */
    public void eingabenLoeschen() {
        boniModel.clear();
        liste.clear();
    }
    
    /**
     * Entries whose VorNachteil has variants store the id of their current Variante, and others
     * are stored without one. The whole set plus the checkbox state becomes one bonus. Clearing
     * liste afterwards leaves the next set empty.
     */
    private void uebernehmen() {
        final List<VorNachteilWertBonus> bonusEintraege = new ArrayList<VorNachteilWertBonus>();

        for (final VorNachteilWert wert : liste.getElemente()) {
            if (wert.getVorNachteil().hatVarianten()) {
                final String variantenId = wert.getVariante().getId();
                bonusEintraege.add(new VorNachteilWertBonus(wert, variantenId));
            } else {
                bonusEintraege.add(new VorNachteilWertBonus(wert));
            }
        }

        final VorNachteilBonus bonus = new VorNachteilBonus(bonusEintraege,
                                                            varianteAenderbar.isSelected());

        boniModel.addElement(bonus);
        liste.clear();
    }
    
    @Override
    public void valueChanged(final ListSelectionEvent lse) {
        // Adjusting events are skipped so the text is set once per finished selection change, not
        // for each intermediate step of a drag.
        if (lse.getValueIsAdjusting()) {
            return;
        }
        final Object ausgewaehlt = boniListe.getSelectedValue();
        // With no selection, for example after a removal or after anzeigen, the display is
        // emptied.
        if (null != ausgewaehlt) {
            bonusAnzeige.setText(ausgewaehlt.toString());
        } else {
            bonusAnzeige.setText("");
        }
    }
}
