/*
 * Main content panel of the program: it holds one component in the center of a BorderLayout,
 * starting with a localized logo, and swaps it for panels that callers request through anzeigen.
 * The constructor creates every action with a back reference to this panel and builds the
 * Aktionen, Daten and optional Look&Feel menus from them. The caller fetches the menu bar through
 * getMenue. Editor and hero panels are created lazily by their getters and cached in fields, so
 * look-and-feel updates and retranslation must cope with panels that do not exist yet. A switch
 * runs through anzeigen, which resets the panel, and anzeigenComponent, which enables the two save
 * actions only while panelSteigern is shown and grows the parent container to fit.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.gui.action.ActionBeenden;
import de.fenrevio.dsaprogramm.gui.action.ActionDatenquelle;
import de.fenrevio.dsaprogramm.gui.action.ActionEinstellungen;
import de.fenrevio.dsaprogramm.gui.action.ActionFernwaffeneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionHilfe;
import de.fenrevio.dsaprogramm.gui.action.ActionInfo;
import de.fenrevio.dsaprogramm.gui.action.ActionKultureneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenHeldXml;
import de.fenrevio.dsaprogramm.gui.action.ActionLookAndFeel;
import de.fenrevio.dsaprogramm.gui.action.ActionNahkampfwaffeneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionNameFactoryseditor;
import de.fenrevio.dsaprogramm.gui.action.ActionNamenlisteneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionNeuerHeld;
import de.fenrevio.dsaprogramm.gui.action.ActionProfessioneneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionRasseneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionRuestungeneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionSchildeeditor;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernHeldRtf;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernHeldXml;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaFernkampfwaffen;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaKultur;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaNahkampfwaffen;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaNameFactorys;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaNamenlisten;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaProfession;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaRasse;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaRuestungen;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaSchilde;
import de.fenrevio.dsaprogramm.gui.steigern.PanelSteigern;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Hauptpanel.
 * 
 * Enthaelt Panels, zwischen denen waehrend der Laufzeit des Programms gewechselt
 * werden kann. Zeigt zu Beginn ein Logo an, bietet ein Menue, um zu den
 * einzelnen Panels zu wechseln.
 * 
 */
public class Hauptpanel extends JPanel implements Uebersetzbar,
        LookAndFeelAktualisierbar {
    //
    // Attribute
    //

    private final ActionBeenden actionBeenden;

    private final ActionDatenquelle actionDatenquelle;

    private final ActionEinstellungen actionEinstellungen;

    private final ActionFernwaffeneditor actionFernwaffeneditor;

    private final ActionHilfe actionHilfe;

    private final ActionInfo actionInfo;

    private final ActionKultureneditor actionKultureneditor;

    private final ActionLadenHeldXml actionLadenXml;

    private final ActionNahkampfwaffeneditor actionNahkampfwaffeneditor;

    private final ActionNameFactoryseditor actionNameFactoryseditor;

    private final ActionNamenlisteneditor actionNamenlisteneditor;

    private final ActionNeuerHeld actionNeuerHeld;

    private final ActionProfessioneneditor actionProfessioneneditor;

    private final ActionRasseneditor actionRasseneditor;

    private final ActionRuestungeneditor actionRuestungeneditor;

    private final ActionSchildeeditor actionSchildeeditor;

    /**
     * Starts disabled; anzeigenComponent enables it only while panelSteigern is the shown
     * component and disables it for every other one, the logo included.
     */
    private final ActionSpeichernHeldRtf actionSpeichernRtf;

    /**
     * Follows the same enable rule as the RTF action; this same instance is also handed to
     * PanelSteigern when that panel is created.
     */
    private final ActionSpeichernHeldXml actionSpeichernXml;

    /**
     * Last panel passed to anzeigen, or null until the first call; unlike hauptcomponent it never
     * refers to the logo, so kannPanelWechseln answers true while only the logo is shown.
     */
    private WechselbaresPanel aktuellesPanel;

    /**
     * Hauptcomponent, in die sich diese Komponente einbetten soll.
     */
    private final Container elternkomponente;

    /**
     * Hauptcomponent, mit der die Elternkomponente gerade gefuellt ist.
     */
    private JComponent hauptcomponent;

    /**
     * Frame, in das sich Dialoge einbetten.
     */
    private final JFrame hauptfenster;

    /**
     * Localized logo shown until the first panel replaces it; neuUebersetzen reloads its icon only
     * while it is the displayed component.
     */
    private final JLabel logo;

    /**
     * Built once by erzeugeMenue and never added to this panel; the embedding code fetches it
     * through getMenue, which is why aktualisiereLookAndFeel updates it separately.
     */
    private final JMenuBar menue;

    /**
     * Kept as a field, like daten, so that neuUebersetzen can reset its text and mnemonic without
     * rebuilding the menu.
     */
    private final JMenu aktionen;

    private final JMenu daten;

    /**
     * Look&Feel-Menü; null, wenn das Menü ohne Beenden erzeugt wurde.
     */
    private JMenu menuLookAndFeel;

    /**
     * This and the following panel fields stay null until their getter is first called;
     * aktualisiereLookAndFeel skips the null ones, and neuUebersetzen passes them on as they are.
     */
    private PanelErschaffung panelErschaffung;

    private PanelMetaFernkampfwaffen panelMetaFernwaffen;

    private PanelMetaKultur panelMetaKultur;

    private PanelMetaNahkampfwaffen panelMetaNahkampfwaffen;

    private PanelMetaNameFactorys panelMetaNameFactories;

    private PanelMetaNamenlisten panelMetaNamenlisten;

    private PanelMetaProfession panelMetaProfession;

    private PanelMetaRasse panelMetaRasse;

    private PanelMetaRuestungen panelMetaRuestungen;

    private PanelMetaSchilde panelMetaSchilde;

    private PanelSteigern panelSteigern;

    //
    // GUI-Methoden
    //

    /**
     * Konstruktor.
     * 
     * @param hauptfenster
     *            ein Hauptfenster als Elternfenster fuer zu oeffnende Dialoge.
     * @param elternkomponente
     *            eine Komponente (nicht unbedingt ein Hauptfenster), in die
     *            sich diese Komponente einbetten sollte.
     * @param mitBeenden
     *            Ob das Menü um die Beenden-Menüpunkte und das
     *            Look&Feel-Menü erweitert werden soll
     */
    public Hauptpanel(final JFrame hauptfenster, final Container elternkomponente, final boolean mitBeenden) {
        // The center region holds the single displayed component, which anzeigenComponent
        // replaces.
        super(new BorderLayout());

        this.hauptfenster = hauptfenster;
        this.elternkomponente = elternkomponente;

        // Every action receives this panel as its owner, and all of them are created before the
        // menu, which only adds them.
        actionBeenden = new ActionBeenden(this);
        actionDatenquelle = new ActionDatenquelle(this);
        actionEinstellungen = new ActionEinstellungen(this);
        actionFernwaffeneditor = new ActionFernwaffeneditor(this);
        actionHilfe = new ActionHilfe(this);
        actionInfo = new ActionInfo(this);
        actionKultureneditor = new ActionKultureneditor(this);
        actionNahkampfwaffeneditor = new ActionNahkampfwaffeneditor(this);
        actionNameFactoryseditor = new ActionNameFactoryseditor(this);
        actionNamenlisteneditor = new ActionNamenlisteneditor(this);
        actionNeuerHeld = new ActionNeuerHeld(this);
        actionProfessioneneditor = new ActionProfessioneneditor(this);
        actionRasseneditor = new ActionRasseneditor(this);
        actionRuestungeneditor = new ActionRuestungeneditor(this);
        actionSchildeeditor = new ActionSchildeeditor(this);
        actionSpeichernRtf = new ActionSpeichernHeldRtf(this);
        // No hero panel is shown at start, so saving stays disabled until panelSteigern is
        // displayed.
        actionSpeichernRtf.setEnabled(false);

        actionLadenXml = new ActionLadenHeldXml(this);
        actionSpeichernXml = new ActionSpeichernHeldXml(this);
        actionSpeichernXml.setEnabled(false);

        // Both menus are final fields that erzeugeMenue fills, so they have to exist before that
        // call.
        aktionen = new JMenu();
        aktuellesPanel = null;
        daten = new JMenu();
        // mitBeenden decides whether the Beenden entry and the Look&Feel menu are added; without
        // it menuLookAndFeel stays null.
        menue = erzeugeMenue(mitBeenden);

        logo = new JLabel(Util.ladeIcon(I18n.i18n("Hauptpanel.Logo")));
        // Must come after the save actions are created, because anzeigenComponent switches their
        // enabled state; since no panelSteigern exists yet, both stay disabled. anpassenGroesse
        // runs inside this call, but the setSize(640, 480) that follows overwrites whatever size
        // it chose.
        anzeigenComponent(logo);

        // initiale Groesse der Elternkomponente
        this.elternkomponente.setSize(640, 480);
    }

    /**
     * Aktualisiere das Look&Feel dieses Panels, der Menü-Leiste und der
     * bereits erzeugten Panel.
     */
    @Override
    public final void aktualisiereLookAndFeel() {
        // updateComponentTreeUI only reaches this panel and its children, that is, the component
        // shown right now.
        SwingUtilities.updateComponentTreeUI(this);
        // The menu bar is not in this panel's tree, so it needs its own call.
        SwingUtilities.updateComponentTreeUI(menue);

        // auch die gerade nicht angezeigten Panel aktualisieren
        for (final JComponent panel : new JComponent[] { panelErschaffung,
                panelMetaFernwaffen, panelMetaKultur, panelMetaNahkampfwaffen,
                panelMetaNameFactories, panelMetaNamenlisten,
                panelMetaProfession, panelMetaRasse, panelMetaRuestungen,
                panelMetaSchilde, panelSteigern }) {
            // Panels whose getter was never called are still null and are skipped.
            if (null != panel) {
                SwingUtilities.updateComponentTreeUI(panel);
            }
        }

        Util.aktualisiereLookAndFeel(actionLadenXml, actionSpeichernRtf,
                actionSpeichernXml, panelMetaKultur, panelMetaProfession,
                panelMetaRasse);
    }

    /**
     * Grows the parent container to its preferred size, per dimension and never shrinking it: with
     * a current size of 640x480 and a preferred size of 700x400, the result is 700x480.
     */
    public final void anpassenGroesse() {
        final Dimension neueGroesse = elternkomponente.getPreferredSize();
        // getSize hands back a new Dimension, so changing it below resizes nothing until setSize
        // is called.
        final Dimension alteGroesse = elternkomponente.getSize();

        if (neueGroesse.height > alteGroesse.height) {
            alteGroesse.height = neueGroesse.height;
        }
        if (neueGroesse.width > alteGroesse.width) {
            alteGroesse.width = neueGroesse.width;
        }
        elternkomponente.setSize(alteGroesse);
    }

    /**
     * Shows a switchable panel after calling reset on it; passing the panel that is already
     * current does nothing, so its state is kept. The current panel is not asked here whether it
     * may be left; kannPanelWechseln does that separately.
     */
    public final void anzeigen(final WechselbaresPanel panel) {
        if (null == aktuellesPanel || panel != aktuellesPanel) {
            aktuellesPanel = panel;
            // reset runs before the panel is added, on every switch to it, including a switch back
            // to a panel shown earlier.
            aktuellesPanel.reset();
            anzeigenComponent(aktuellesPanel);
        }
    }

    /**
     * Zeige das Panel der übergebenen Komponente an.
     * 
     * @param jcomponent
     *            die anzuzeigende Komponente.
     */
    private void anzeigenComponent(final JComponent jcomponent) {
        // Replaces the component in the center with the given one; null and the component already
        // shown are ignored, so nothing is removed, resized or re-enabled then.
        if (null != jcomponent) {
            if (jcomponent != hauptcomponent) {
                if (null != hauptcomponent) {
                    this.remove(hauptcomponent);
                }

                // Saving is only possible while the hero panel is shown; while panelSteigern is
                // still null no component equals it, so both actions are disabled.
                if (jcomponent.equals(panelSteigern)) {
                    actionSpeichernXml.setEnabled(true);
                    actionSpeichernRtf.setEnabled(true);
                } else {
                    actionSpeichernXml.setEnabled(false);
                    actionSpeichernRtf.setEnabled(false);
                }

                // The new component is remembered before it is added, so the next call removes the
                // right one.
                hauptcomponent = jcomponent;
                add(hauptcomponent, BorderLayout.CENTER);
                // Resizing follows the add, so the parent's preferred size is read with the new
                // component in place.
                anpassenGroesse();
                // validate lays the panel out again after the remove and the add; repaint then
                // redraws it.
                validate();
                repaint();
            }
        }
    }

    /**
     * Builds every dialog and panel at once by calling their getters while the wait cursor is
     * shown; the finally block restores the default cursor even when a getter throws.
     */
    private void debugAllePanelErzeugen() {
        try {
            zeigeWartenMauszeiger();

            // Dialoge
            actionDatenquelle.getDialogDatenquelle();
            actionEinstellungen.getDialogEinstellungen();
            actionHilfe.getHelpBroker();
            actionInfo.getDialogInfo();

            // Panels
            getPanelErschaffung().erzeugeAllePanel(this);
            // Each getter creates and caches its panel on the first call; the return value is not
            // needed here.
            getPanelMetaFernwaffen();
            getPanelMetaKultur();
            getPanelMetaNahkampfwaffen();
            getPanelMetaNameFactories();
            getPanelMetaNamenlisten();
            getPanelMetaProfession();
            getPanelMetaRasse();
            getPanelMetaRuestungen();
            getPanelMetaSchilde();
            getPanelSteigern().debugSetHeld(this);
        } finally {
            zeigeStandardMauszeiger();
        }
    }

    /**
     * Works like debugAllePanelErzeugen, but also retranslates each dialog and panel right after
     * fetching it, so nothing is retranslated before it exists.
     */
    private void debugAllePanelUebersetzen() {
        try {
            zeigeWartenMauszeiger();

            // Dialoge
            actionDatenquelle.getDialogDatenquelle().neuUebersetzen();
            actionEinstellungen.getDialogEinstellungen().neuUebersetzen();
            // The help broker is fetched first; only the help action itself then receives
            // neuUebersetzen.
            actionHilfe.getHelpBroker();
            actionHilfe.neuUebersetzen();
            actionInfo.getDialogInfo().neuUebersetzen();

            // Panels
            getPanelErschaffung().erzeugeAllePanel(this);
            getPanelErschaffung().neuUebersetzen();
            getPanelMetaFernwaffen().neuUebersetzen();
            getPanelMetaKultur().neuUebersetzen();
            getPanelMetaNahkampfwaffen().neuUebersetzen();
            getPanelMetaNameFactories().neuUebersetzen();
            getPanelMetaNamenlisten().neuUebersetzen();
            getPanelMetaProfession().neuUebersetzen();
            getPanelMetaRasse().neuUebersetzen();
            getPanelMetaRuestungen().neuUebersetzen();
            getPanelMetaSchilde().neuUebersetzen();
            getPanelSteigern().debugSetHeld(this).neuUebersetzen();
        } finally {
            zeigeStandardMauszeiger();
        }
    }

    /**
     * Erzeuge das Menue.
     * 
     * @param mitBeenden
     *            Ob das Menü um die Beenden-Menüpunkte und das
     *            Look&Feel-Menü erweitert werden soll
     * @return das Menue.
     */
    private JMenuBar erzeugeMenue(final boolean mitBeenden) {
        // This local variable shadows the field; the constructor assigns the returned bar to the
        // field.
        final JMenuBar menue = new JMenuBar();

        aktionen.setText(I18n.i18n("Hauptpanel.Menue.Aktionen"));
        menue.add(aktionen);
        final String mnemonicAktionen = I18n.i18n("Hauptpanel.Menue.Aktionen.Mnemonic");
        // Util.getKeyCode turns the localized mnemonic text into a key code, so the shortcut
        // letter follows the language.
        aktionen.setMnemonic(Util.getKeyCode(mnemonicAktionen));
        // JMenu.add(Action) creates a menu item bound to the action, so its text and enabled state
        // come from the action; disabling the save actions greys out their items.
        aktionen.add(actionNeuerHeld);
        aktionen.add(actionSpeichernRtf);
        aktionen.add(actionLadenXml);
        aktionen.add(actionSpeichernXml);

        aktionen.addSeparator();
        aktionen.add(actionHilfe);
        aktionen.add(actionInfo);
        aktionen.addSeparator();
        aktionen.add(actionEinstellungen);
        // The Beenden entry and its separator appear only when mitBeenden is true.
        if (mitBeenden) {
            aktionen.addSeparator();
            aktionen.add(actionBeenden);
        }

        daten.setText(I18n.i18n("Hauptpanel.Menue.Daten"));
        menue.add(daten);
        final String mnemonicDaten = I18n.i18n("Hauptpanel.Menue.Daten.Mnemonic");
        daten.setMnemonic(Util.getKeyCode(mnemonicDaten));
        daten.add(actionDatenquelle);
        daten.add(actionRasseneditor);
        daten.add(actionKultureneditor);
        daten.add(actionProfessioneneditor);
        daten.add(actionRuestungeneditor);
        daten.add(actionNahkampfwaffeneditor);
        daten.add(actionFernwaffeneditor);
        daten.add(actionSchildeeditor);
        daten.add(actionNamenlisteneditor);
        daten.add(actionNameFactoryseditor);

        // The Look&Feel menu likewise exists only with mitBeenden; otherwise menuLookAndFeel stays
        // null, which neuUebersetzen checks.
        if (mitBeenden) {
            menuLookAndFeel = new JMenu(
                    I18n.i18n("Hauptpanel.Menue.LookAndFeel"));
            menue.add(menuLookAndFeel);
            menuLookAndFeel.setMnemonic(Util.getKeyCode(I18n
                    .i18n("Hauptpanel.Menue.LookAndFeel.Mnemonic")));
            // The button group keeps at most one look-and-feel item selected.
            final ButtonGroup group = new ButtonGroup();
            final String currentLookAndFeelClassName = Einstellungen
                    .getInstanz().getLookAndFeel();

            for (final UIManager.LookAndFeelInfo laf : UIManager
                    .getInstalledLookAndFeels()) {
                final ActionLookAndFeel action = new ActionLookAndFeel(laf, this);
                final JRadioButtonMenuItem item = new JRadioButtonMenuItem(
                        action);

                // The item of the look and feel stored in the settings starts selected; if no
                // installed class name matches it, none is selected.
                item.setSelected(laf.getClassName().equals(
                        currentLookAndFeelClassName));
                group.add(item);
                menuLookAndFeel.add(item);
            }
        }

        return menue;
    }

    //
    // andere Methoden (inkl. Getter)
    //

    public final boolean kannPanelWechseln() {
        // True while no panel has been shown through anzeigen; otherwise the current panel
        // decides.
        return null == aktuellesPanel || aktuellesPanel.kannGewechseltWerden();
    }

    /**
     * Retranslates all actions and panels, the window title, the menu texts and mnemonics, and the
     * logo.
     */
    @Override
    public void neuUebersetzen() {
        Uebersetzer.neuUebersetzen(actionBeenden, actionDatenquelle,
                actionEinstellungen, actionFernwaffeneditor, actionHilfe,
                actionInfo, actionKultureneditor, actionLadenXml,
                actionNahkampfwaffeneditor, actionNameFactoryseditor,
                actionNamenlisteneditor, actionNeuerHeld,
                actionProfessioneneditor, actionRasseneditor,
                actionRuestungeneditor, actionSchildeeditor,
                actionSpeichernRtf, actionSpeichernXml, panelErschaffung,
                panelMetaFernwaffen, panelMetaKultur, panelMetaNahkampfwaffen,
                panelMetaNameFactories, panelMetaNamenlisten,
                panelMetaProfession, panelMetaRasse, panelMetaRuestungen,
                panelMetaSchilde, panelSteigern);

        // The window title is a localized text, so it is set again with the new language. As a
        // plug-in the title belongs to the internal frame, not to the host's window.
        if (elternkomponente instanceof JInternalFrame) {
            ((JInternalFrame) elternkomponente).setTitle(I18n.i18n("Programm.Name"));
        } else {
            hauptfenster.setTitle(I18n.i18n("Programm.Name"));
        }

        // Menus are not actions, so their text and mnemonic are set here again, with the same keys
        // used in erzeugeMenue.
        aktionen.setText(I18n.i18n("Hauptpanel.Menue.Aktionen"));
        final String mnemonicAktionen = I18n.i18n("Hauptpanel.Menue.Aktionen.Mnemonic");
        aktionen.setMnemonic(Util.getKeyCode(mnemonicAktionen));

        daten.setText(I18n.i18n("Hauptpanel.Menue.Daten"));
        final String mnemonicDaten = I18n.i18n("Hauptpanel.Menue.Daten.Mnemonic");
        daten.setMnemonic(Util.getKeyCode(mnemonicDaten));

        // Null when the menu was built without mitBeenden.
        if (null != menuLookAndFeel) {
            menuLookAndFeel.setText(I18n.i18n("Hauptpanel.Menue.LookAndFeel"));
            menuLookAndFeel.setMnemonic(Util.getKeyCode(I18n
                    .i18n("Hauptpanel.Menue.LookAndFeel.Mnemonic")));
        }

        // The logo key is localized, so a new language can select another icon; it is reloaded
        // only while the logo is displayed.
        if (logo == hauptcomponent) {
            logo.setIcon(Util.ladeIcon(I18n.i18n("Hauptpanel.Logo")));
        }
    }

    public final JMenuBar getMenue() {
        // The menu bar is only returned, not installed; the caller places it.
        return menue;
    }

    public final Action getActionBeenden() {
        return actionBeenden;
    }

    public final JFrame getHauptfenster() {
        return hauptfenster;
    }

    public final PanelErschaffung getPanelErschaffung() {
        // Created on first request and cached, like in every getter below, so repeated calls
        // return the same instance.
        if (null == panelErschaffung) {
            panelErschaffung = new PanelErschaffung();
        }
        return panelErschaffung;
    }

    public final PanelMetaFernkampfwaffen getPanelMetaFernwaffen() {
        if (null == panelMetaFernwaffen) {
            panelMetaFernwaffen = new PanelMetaFernkampfwaffen();
        }
        return panelMetaFernwaffen;
    }

    public final PanelMetaKultur getPanelMetaKultur() {
        if (null == panelMetaKultur) {
            // The Kultur, Profession and Rasse panels receive the main window and this panel; the
            // other editors are built without arguments.
            panelMetaKultur = new PanelMetaKultur(hauptfenster, this);
        }
        return panelMetaKultur;
    }

    public final PanelMetaNahkampfwaffen getPanelMetaNahkampfwaffen() {
        if (null == panelMetaNahkampfwaffen) {
            panelMetaNahkampfwaffen = new PanelMetaNahkampfwaffen();
        }
        return panelMetaNahkampfwaffen;
    }

    public final PanelMetaNameFactorys getPanelMetaNameFactories() {
        if (null == panelMetaNameFactories) {
            panelMetaNameFactories = new PanelMetaNameFactorys();
        }
        return panelMetaNameFactories;
    }

    public final PanelMetaNamenlisten getPanelMetaNamenlisten() {
        if (null == panelMetaNamenlisten) {
            panelMetaNamenlisten = new PanelMetaNamenlisten();
        }
        return panelMetaNamenlisten;
    }

    public final PanelMetaProfession getPanelMetaProfession() {
        if (null == panelMetaProfession) {
            panelMetaProfession = new PanelMetaProfession(hauptfenster, this);
        }
        return panelMetaProfession;
    }

    public final PanelMetaRasse getPanelMetaRasse() {
        if (null == panelMetaRasse) {
            panelMetaRasse = new PanelMetaRasse(hauptfenster, this);
        }
        return panelMetaRasse;
    }

    public final PanelMetaRuestungen getPanelMetaRuestungen() {
        if (null == panelMetaRuestungen) {
            panelMetaRuestungen = new PanelMetaRuestungen();
        }
        return panelMetaRuestungen;
    }

    public final PanelMetaSchilde getPanelMetaSchilde() {
        if (null == panelMetaSchilde) {
            panelMetaSchilde = new PanelMetaSchilde();
        }
        return panelMetaSchilde;
    }

    public final PanelSteigern getPanelSteigern() {
        if (null == panelSteigern) {
            // The panel gets the XML save action, the same instance whose enabled state
            // anzeigenComponent switches.
            panelSteigern = new PanelSteigern(actionSpeichernXml);
        }
        return panelSteigern;
    }

    public final void zeigeDialogDatenquelle() {
        // Runs the data source action directly with a null event, through the same method its
        // Daten menu item calls.
        actionDatenquelle.actionPerformed(null);
    }

    public final void zeigeStandardMauszeiger() {
        // The cursor is set on the main window; the debug methods call this in a finally block
        // after zeigeWartenMauszeiger.
        hauptfenster.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
    }

    public final void zeigeWartenMauszeiger() {
        // A caller that shows the wait cursor has to restore it through zeigeStandardMauszeiger.
        hauptfenster.setCursor(new Cursor(Cursor.WAIT_CURSOR));
    }
}
