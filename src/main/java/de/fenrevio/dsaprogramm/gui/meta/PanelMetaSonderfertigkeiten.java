/*
 * Lets the user build bonuses that grant special abilities (Sonderfertigkeiten), and holds the
 * list of bonuses built so far. The selectable tabs and the "chosen" tab all share the observable
 * list liste, so ticking an ability in any tab adds it there. This panel observes liste through
 * melden and uses it to enable or disable the "Uebernehmen" button and the variant checkbox.
 * Uebernehmen turns liste, the description and the variant flag into a
 * SonderfertigkeitBonusStandard, appends it to boniModel and empties liste. Selecting an entry in
 * boniListe shows its toString text in the read-only area above the list.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonusStandard;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitWertBonus;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.util.Beobachter;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Editor fuer die Regeln zum Verleihen von Sonderfertigkeiten
 *
 */
public class PanelMetaSonderfertigkeiten extends ResetbaresPanel implements Beobachter,
                                                                            ListSelectionListener,
                                                                            Uebersetzbar {
    // Lokalisierungsschluessel
    private static final String BESCHREIBUNG = "PanelMetaSonderfertigkeiten.Beschreibung";
    private static final String ENTFERNEN = "PanelMetaSonderfertigkeiten.Entfernen";
    private static final String GEWAEHLTE = "PanelMetaSonderfertigkeiten.Gewaehlte";
    private static final String UEBERNEHMEN = "PanelMetaSonderfertigkeiten.Uebernehmen";
    private static final String VARIANTE_AENDERBAR_TEXT = "PanelMetaSonderfertigkeiten.VarianteAenderbar.Text";
    private static final String VARIANTE_AENDERBAR_TOOLTIP = "PanelMetaSonderfertigkeiten.VarianteAenderbar.Tooltip";


    /**
     * Free-text name for the next bonus; uebernehmen passes null instead when it contains only
     * whitespace.
     */
    private final JTextField beschreibung;

    // die Liste aller Arten von Sonderfertigkeits-Boni, die in diesem Panel anzeigbar sind
    private final JList boniListe;

    // das zur Anzeige der Boni verwendete Model
    private final CharGenListModel<SonderfertigkeitBonus, SonderfertigkeitBonus> boniModel;

    /**
     * Read-only, word-wrapped display of the selected bonus, filled by valueChanged.
     */
    private final JTextArea bonusAnzeige;

    // die Sonderfertigkeiten, die mit dem naechsten erzeugten Bonus mitgewaehrt werden sollen
    private final BeobachtbareListe<SonderfertigkeitWert> liste;

    // erzeugt aus der Liste einen weiteren Bonus
    private final JButton uebernehmen;

    /**
     * Creates the buttons, labels, list, checkbox and tabs through keys, so neuUebersetzen can
     * relabel all of them later.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    /**
     * Enabled only while liste holds at least one ability with variants; uebernehmen passes its
     * state to the new bonus.
     */
    private final JCheckBox varianteAenderbar;

    /**
     * Konstruktor
     */
    PanelMetaSonderfertigkeiten() {
        super();

        // alle Editor-Komponenten erzeugen
        beschreibung = new JTextField();
        // Holds the bonuses returned by getBoni; uebernehmen, entfernen and the Gelaendekunde
        // button all modify it.
        boniModel = new CharGenListModel<SonderfertigkeitBonus, SonderfertigkeitBonus>();
        boniListe = uebersetzer.erzeugeListe(boniModel);
        boniListe.addListSelectionListener(this);
        // Single selection lets entfernen and valueChanged each work with one index or one value.
        boniListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

        bonusAnzeige = new JTextArea();
        bonusAnzeige.setLineWrap(true);
        bonusAnzeige.setWrapStyleWord(true);
        bonusAnzeige.setEditable(false);

        // Created before aufbauenBenutzeroberflaeche runs, because every tab panel built there is
        // bound to this same instance.
        liste = new BeobachtbareListe<SonderfertigkeitWert>();
        // Registers this panel as an observer, so changes to liste reach melden and keep the
        // button and checkbox states in step.
        liste.anmelden(this);
        uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
        // Starts disabled because liste starts empty.
        uebernehmen.setEnabled(false);
        uebernehmen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                uebernehmen();
            }

        });
        varianteAenderbar = uebersetzer.erzeugeCheckBox(VARIANTE_AENDERBAR_TEXT);
        varianteAenderbar.setToolTipText(VARIANTE_AENDERBAR_TOOLTIP);
        // Starts disabled because liste has no entry with variants yet.
        varianteAenderbar.setEnabled(false);

        // Runs last, because it reads liste and boniModel, which must already be assigned.
        aufbauenBenutzeroberflaeche();
    }


    /**
     * Zeigt die Liste der Boni in dieser Klasse an
     *
     * @param boni die anzuzeigende Liste der Boni
     */
    public final void anzeigen(Collection<SonderfertigkeitBonus> boni) {
        // Clears the selection before the elements are replaced, so valueChanged empties the text
        // area instead of keeping text from the old collection.
        boniListe.clearSelection();
        boniModel.setElements(boni);
    }


    private void aufbauenBenutzeroberflaeche() {
        // "Entfernen"-Button
        final JButton entfernen = uebersetzer.erzeugeButton(ENTFERNEN);
        entfernen.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                entfernen(e);
            }
        });

        // GELAENDEKUNDE
        final JButton gelaendekunde = uebersetzer.erzeugeButton("SonderfertigkeitBonusGelaendekunde");
        gelaendekunde.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Appends the predefined constant bonus directly to the model, without going
                // through liste or the description field.
                boniModel.addElement(SonderfertigkeitBonus.GELAENDEKUNDE);
            }
        });

        // alle Tab-Panels erzeugen
        final PanelMetaSonderfertigkeitenGewaehlte gewaehlte = new PanelMetaSonderfertigkeitenGewaehlte(liste);
        // Each tab panel and the tab pane are registered with the resetter, so they are included
        // when this panel is reset.
        resetter.einfuegen(gewaehlte);
        // Each selectable panel shows one value per ability of its group, built by getWerte.
        final PanelMetaSonderfertigkeitenWaehlbar waehlbarAllgemein = erzeugePanel(Sonderfertigkeitgruppe.ALLGEMEIN);
        resetter.einfuegen(waehlbarAllgemein);
        final PanelMetaSonderfertigkeitenWaehlbar waehlbarKampf = erzeugePanel(Sonderfertigkeitgruppe.KAMPF);
        resetter.einfuegen(waehlbarKampf);
        final PanelMetaSonderfertigkeitenWaehlbar waehlbarMagisch = erzeugePanel(Sonderfertigkeitgruppe.MAGISCHE);
        resetter.einfuegen(waehlbarMagisch);
        final PanelMetaSonderfertigkeitenWaehlbar waehlbarTalent = erzeugePanel(Sonderfertigkeitgruppe.TALENTSPEZIALISIERUNG);
        resetter.einfuegen(waehlbarTalent);
        final PanelMetaSonderfertigkeitenWaehlbar waehlbarWaffe = erzeugePanel(Sonderfertigkeitgruppe.WAFFENSPEZIALISIERUNG);
        resetter.einfuegen(waehlbarWaffe);

        // Tabs on the left edge; the first tab shows the chosen abilities and the rest show one
        // group each.
        final JTabbedPane tabs = new JTabbedPane(JTabbedPane.LEFT);
        resetter.einfuegen(tabs);
        uebersetzer.erzeugeTab(tabs, GEWAEHLTE, gewaehlte);
        uebersetzer.erzeugeTab(tabs, Sonderfertigkeitgruppe.ALLGEMEIN.getLokalisierungsschluesselKuerzel(),
                        waehlbarAllgemein);
        uebersetzer.erzeugeTab(tabs, Sonderfertigkeitgruppe.KAMPF.getLokalisierungsschluesselKuerzel(), waehlbarKampf);
        uebersetzer.erzeugeTab(tabs, Sonderfertigkeitgruppe.MAGISCHE.getLokalisierungsschluesselKuerzel(),
                        waehlbarMagisch);
        uebersetzer.erzeugeTab(tabs, Sonderfertigkeitgruppe.TALENTSPEZIALISIERUNG.getLokalisierungsschluesselKuerzel(),
                        waehlbarTalent);
        uebersetzer.erzeugeTab(tabs, Sonderfertigkeitgruppe.WAFFENSPEZIALISIERUNG.getLokalisierungsschluesselKuerzel(),
                        waehlbarWaffe);

        // Panel fuer "Beschreibung"
        final JPanel panelBeschreibung = new JPanel(new FormLayout("P, 4dlu, F:P:G", "P"));
        final CellConstraints cc = new CellConstraints();
        panelBeschreibung.add(uebersetzer.erzeugeLabel(BESCHREIBUNG), cc.xy(1, 1));
        panelBeschreibung.add(beschreibung, cc.xy(3, 1));

        // linke Spalte: Beschreibungstext des ausgewaehlten Bonus, Boni-Liste, "Entfernen"
        // rechte Spalte: alle Tabs, Beschreibung, "Variante aenderbar", "Uebernehmen", "Gelaendekunde"
        setLayout(new FormLayout("7dlu, F:75px:G(0.2), 4dlu, F:100px:G(0.8), 7dlu",
                        "7dlu, F:50px:G(0.2), 4dlu, F:100px:G(0.8), 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 7dlu"));

        final JScrollPane listeScroll = new JScrollPane(boniListe);
        final JScrollPane anzeigeScroll = new JScrollPane(bonusAnzeige);

        // Platzieren der UI-Elemente an ihrer Position im Panel

        add(anzeigeScroll, cc.xy(2, 2));
        // Spans rows 4 to 10, so the bonus list runs beside the lower part of the tabs, the
        // description field, the variant checkbox and the Uebernehmen button; Entfernen sits in
        // row 12, level with Gelaendekunde.
        add(listeScroll, cc.xywh(2, 4, 1, 7));
        add(entfernen, cc.xy(2, 12));

        add(tabs, cc.xywh(4, 2, 1, 3));
        add(panelBeschreibung, cc.xy(4, 6));
        add(varianteAenderbar, cc.xy(4, 8));
        add(uebernehmen, cc.xy(4, 10));
        add(gelaendekunde, cc.xy(4, 12));
    }


    private void entfernen(ActionEvent e) {
        // den ausgewaehlten Bonus entfernen
        int ausstehend = boniListe.getSelectedIndex();
        // getSelectedIndex returns -1 when nothing is selected, so a click without a selection
        // does nothing.
        if (ausstehend >= 0) {
            boniModel.removeElementAt(ausstehend);
        }
    }


    private PanelMetaSonderfertigkeitenWaehlbar erzeugePanel(List<Sonderfertigkeit> sfs) {
        // The new panel is bound to the shared liste, so its checkboxes add values to, and remove
        // them from, the same list that Uebernehmen reads.
        final PanelMetaSonderfertigkeitenWaehlbar result = new PanelMetaSonderfertigkeitenWaehlbar(liste);

        result.setWerte(getWerte(sfs));

        return result;
    }


    /**
     * Liefert die aktuell in der Liste definierten SonderfertigkeitBoni
     */
    public List<SonderfertigkeitBonus> getBoni() {
        // Returns what the model returns, in list order, including constant bonuses such as
        // GELAENDEKUNDE.
        return boniModel.getElements();
    }


    /**
     * Liefert die zur in der Aufzaehlung enthaltenen Sonderfertigkeit passenden SonderfertigkeitWerte. Bei
     * Sonderfertigkeiten mit Varianten wird die erste Variante verwendet, oder eine neue, falls es keine gibt.
     *
     * @param sfs die Aufzaehlung von Sonderfertigkeiten
     * @return die gleiche Aufzaehlung von Sonderfertigkeits-Werten
     */
    public Collection<SonderfertigkeitWert> getWerte(Collection<Sonderfertigkeit> sfs) {
        // Presized to the number of abilities; exactly one value is produced per ability, in
        // iteration order.
        final Collection<SonderfertigkeitWert> result = new ArrayList<SonderfertigkeitWert>(sfs.size());

        SonderfertigkeitWert wert;
        for (Sonderfertigkeit sf : sfs) {
            if (sf.hatVarianten()) {
                // Asks for the variants with a null argument and takes the first one; if an
                // ability reports variants but the list is empty, a fresh Variante is used. For
                // example, an ability with variants [A, B] yields a value with A.
                final List<Variante> varianten = sf.getVarianten(null);
                final Variante variante;
                if (varianten.size() > 0) {
                    variante = varianten.get(0);
                } else {
                    variante = new Variante();
                }
                wert = new SonderfertigkeitWert(sf, variante);
            } else {
                // Abilities without variants get a value with no variant.
                wert = new SonderfertigkeitWert(sf);
            }
            result.add(wert);
        }
        return result;
    }


    /**
     * Beobachter-Methode .
     */
    public void melden(Beobachtbar quelle, Object objekt) {
        // nur dann "Uebernehmen" anbieten, wenn die Liste nicht leer ist
        uebernehmen.setEnabled(liste.size() > 0);

        // nur dann die Variante dauerhaft umstellbar machen, wenn es in der Liste wenigstens einen Eintrag mit
        // Varianten gibt
        boolean gefunden = false;
        // Stops at the first entry whose ability has variants, because one match is enough to
        // enable the checkbox.
        for (SonderfertigkeitWert wert : liste.getElemente()) {
            if (wert.getSonderfertigkeit().hatVarianten()) {
                gefunden = true;
                break;
            }
        }
        if (gefunden) {
            varianteAenderbar.setEnabled(true);
        } else {
            // Also deselects the checkbox, so a flag left ticked from an earlier list is not
            // carried into the next bonus when no variant ability remains.
            varianteAenderbar.setEnabled(false);
            varianteAenderbar.setSelected(false);
        }
    }


    /**
     * ueberschriebene Methode aus <code>Uebersetzbar</code> .
     */
    public void neuUebersetzen() {
        // Delegates to the Uebersetzer that created the components; the tab panels are
        // Uebersetzbar themselves and are not relabeled here.
        uebersetzer.neuUebersetzen();
    }


    /**
     * Bereitet das Panel fuer die naechste Benutzung vor
     */
    public void eingabenLoeschen() {
        // Clears liste in place instead of replacing it, so the tab panels keep observing the same
        // instance.
        boniModel.clear();
        liste.clear();
    }


    /**
     * Macht aus der aktuellen Liste der Sonderfertigkeiten einen neuen Bonus
     */
    private void uebernehmen() {
        // Liste im richtigen Format aufbauen
        List<SonderfertigkeitWertBonus> sfBonus = new ArrayList<SonderfertigkeitWertBonus>();
        // Reads liste at click time, so the bonus reflects any variant changed in a combo box
        // after the ability was ticked.
        for (SonderfertigkeitWert wert : liste.getElemente()) {
            if (wert.getSonderfertigkeit().hatVarianten()) {
                // Only abilities with variants record their variant's id; all others pass null.
                String variante = wert.getVariante().getId();
                sfBonus.add(new SonderfertigkeitWertBonus(wert, variante));
            } else {
                sfBonus.add(new SonderfertigkeitWertBonus(wert, null));
            }
        }
        String beschreibenderName = beschreibung.getText();
        // Blank input, for example "   ", trims to "" and is stored as a null name.
        if (beschreibenderName.trim().equals("")) {
            beschreibenderName = null;
        }

        // neuen Bonus aufbauen
        final SonderfertigkeitBonusStandard neu = new SonderfertigkeitBonusStandard(beschreibenderName,
                        varianteAenderbar.isSelected(), sfBonus);

        // der Liste hinzufuegen
        boniModel.addElement(neu);

        // Liste und Beschreibungstext fuer den naechsten Bonus leeren
        liste.clear();
        // Empties the description after the bonus has been added, so the next bonus starts with a
        // blank name.
        beschreibung.setText("");
    }


    /**
     * Beobachter-Methode aus <code>ListSelectionListener</code>
     */
    public void valueChanged(ListSelectionEvent e) {
        // Skips intermediate events while the selection is still changing, so the text area is
        // updated only once the selection settles.
        if (e.getValueIsAdjusting()) {
            return;
        }

        Object gewaehlt = boniListe.getSelectedValue();
        // The selected value is null after clearSelection or after the selected entry has been
        // removed; the display is then emptied.
        if (null != gewaehlt) {
            bonusAnzeige.setText(gewaehlt.toString());
        } else {
            bonusAnzeige.setText("");
        }
    }

}
