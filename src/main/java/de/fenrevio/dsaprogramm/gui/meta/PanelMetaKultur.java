/*
 * Builds the editor for one culture (Kultur) as fourteen sub-panels, each wrapped in a translated
 * frame and shown as a tab on the left, with a load/save/new button bar above. anzeigen pushes a
 * Kultur into every sub-panel, uebertrageDaten pulls the entered values back into a given Kultur,
 * and eingabenLoeschen clears them; all three walk the same fourteen sub-panels. Every sub-panel
 * and the tab pane are registered with the inherited resetter. The shared Uebersetzer builds the
 * frames, tabs and the new button, and neuUebersetzen hands off to it. The diverses sub-panel
 * holds a reference back to this panel so its cost button can gather the data of all tabs.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenKultur;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernKultur;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/** Panel zur Anzeige und Bearbeitung von {@link Kultur}en. */
public class PanelMetaKultur extends WechselbaresPanel implements Uebersetzbar, LookAndFeelAktualisierbar {
    /**
     * Kept as fields because aktualisiereLookAndFeel passes exactly these two actions to Util.
     */
    private final ActionLadenKultur actionLadenKultur;
    private final ActionSpeichernKultur actionSpeichernKultur;
    private final PanelMetaKulturDiverses diverses;
    private final PanelMetaListe<VorNachteil,VorNachteil> empfohlene;
    private final PanelMetaLeittalente leittalente;
    private final PanelMetaModifikationen modifikationen;
    private final PanelMetaVorNachteile nachteile;
    private final PanelMetaMoeglicheProfessionen professionen;
    private final PanelMetaSonderfertigkeiten sonderfertigkeiten;
    private final PanelMetaTalentboni talentboni;
    /**
     * One translator for all frames, tabs and buttons created here, so a single neuUebersetzen
     * call reaches them.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();
    private final PanelMetaUngeeigneteVorNachteile ungeeignete;
    private final PanelMetaVerbilligteSonderfertigkeiten verbilligteSf;
    private final PanelMetaVerbilligteVarianten verbilligteVarianten;
    private final PanelMetaVorNachteile vorteile;
    private final PanelMetaZauberboni zauberboni;
    /**
     * Offers every language of the SPRACHEN talent group; the selection becomes the culture's
     * second languages.
     */
    private final PanelMetaListe<ElementMitName,Sprache> zweitsprache;

    /** Erzeugt das Panel. Das Hauptpanel wird benötigt, um die Aktionen zum Laden/Speichern
     * zu erzeugen.
     */
    public PanelMetaKultur(JFrame frame, Hauptpanel hauptpanel) {
        // Both actions need the main panel, which is why the constructor takes it.
        actionLadenKultur = new ActionLadenKultur(hauptpanel);
        actionSpeichernKultur = new ActionSpeichernKultur(hauptpanel);
        // diverses stores this panel and calls uebertrageDaten on it only from its compute
        // button's listener, so by then every field here is assigned.
        diverses = new PanelMetaKulturDiverses(this);
        resetter.einfuegen(diverses);
        SimpleInternalFrame framDiverses = uebersetzer.erzeugeFrame("PanelMetaKultur.Diverses",
				diverses);
        // The recommended advantages and disadvantages are picked from the full VorNachteil list,
        // ordered by name.
        empfohlene = new PanelMetaListe<VorNachteil, VorNachteil>(
				VorNachteil.getVorNachteile(), VorNachteil.NAME_COMPARATOR);
        resetter.einfuegen(empfohlene);
        SimpleInternalFrame framEmpfohlene = uebersetzer.erzeugeFrame("PanelMetaKultur."
                + "EmpfohleneVorNachteile", empfohlene);
        JButton buttonLaden = new JButton(actionLadenKultur);
        leittalente = new PanelMetaLeittalente();
        resetter.einfuegen(leittalente);
        SimpleInternalFrame framLeittalente = uebersetzer.erzeugeFrame("PanelMetaKultur."
                + "Leittalente", leittalente);
        // Starts with an empty list; the real modifications arrive through anzeigen.
        modifikationen = new PanelMetaModifikationen(Collections.EMPTY_LIST);
        resetter.einfuegen(modifikationen);
        SimpleInternalFrame framModifikationen = uebersetzer.erzeugeFrame("PanelMetaKultur."
                + "Modifikationen", modifikationen);
        nachteile = new PanelMetaVorNachteile(
                VorNachteil.getNachteile(), "PanelMetaKultur.Nachteile.Reiter");
        resetter.einfuegen(nachteile);
        SimpleInternalFrame framNachteile = uebersetzer.erzeugeFrame("PanelMetaKultur."
                + "Nachteile", nachteile);
        professionen = new PanelMetaMoeglicheProfessionen();
        resetter.einfuegen(professionen);
        SimpleInternalFrame framProfessionen = uebersetzer.erzeugeFrame("PanelMetaKultur."
                + "Professionen", professionen);
        sonderfertigkeiten = new PanelMetaSonderfertigkeiten();
        resetter.einfuegen(sonderfertigkeiten);
        SimpleInternalFrame framSonderfertigkeiten = uebersetzer.erzeugeFrame(
                "PanelMetaKultur.Sonderfertigkeiten", sonderfertigkeiten);
        JButton buttonSpeichern = new JButton(actionSpeichernKultur);
        talentboni = new PanelMetaTalentboni(PanelMetaTalentboni.Modus.KULTUR);
        resetter.einfuegen(talentboni);
        SimpleInternalFrame framTalente = uebersetzer.erzeugeFrame(
                "PanelMetaKultur.Talente", talentboni);
        ungeeignete = new PanelMetaUngeeigneteVorNachteile();
        resetter.einfuegen(ungeeignete);
        SimpleInternalFrame framUngeeignete = uebersetzer.erzeugeFrame(
                "PanelMetaKultur.UngeeigneteVorNachteile", ungeeignete);
        verbilligteSf = new PanelMetaVerbilligteSonderfertigkeiten();
        resetter.einfuegen(verbilligteSf);
        SimpleInternalFrame framVerbilligteSf = uebersetzer.erzeugeFrame(
                "PanelMetaKultur.VerbilligteSonderfertigkeiten", verbilligteSf);
        verbilligteVarianten = new PanelMetaVerbilligteVarianten();
        resetter.einfuegen(verbilligteVarianten);
        SimpleInternalFrame framVerbilligteVarianten = uebersetzer.erzeugeFrame(
                "PanelMetaKultur.VerbilligteVarianten", verbilligteVarianten);
        vorteile = new PanelMetaVorNachteile(
                VorNachteil.getVorteile(), "PanelMetaKultur.Vorteile.Reiter");
        resetter.einfuegen(vorteile);
        SimpleInternalFrame framVorteile = uebersetzer.erzeugeFrame("PanelMetaKultur.Vorteile",
                vorteile);
        zauberboni = new PanelMetaZauberboni();
        resetter.einfuegen(zauberboni);
        SimpleInternalFrame framZauber = uebersetzer.erzeugeFrame("PanelMetaKultur.Zauber",
                zauberboni);
        // Copies the SPRACHEN group into a typed list, sized to the group up front; each talent is
        // cast to Sprache, so a non-Sprache member would throw ClassCastException here.
        List<Sprache> sprachen = new ArrayList<Sprache>(Talentgruppe.SPRACHEN.size());
        for (Talent talent : Talentgruppe.SPRACHEN) { sprachen.add((Sprache) talent); }
        zweitsprache = new PanelMetaListe<ElementMitName,Sprache>(sprachen, Sprache.NAME_COMPARATOR);
        resetter.einfuegen(zweitsprache);
        // Only this list is wrapped in a scroll pane before going into its frame.
        SimpleInternalFrame framZweitsprache = uebersetzer.erzeugeFrame("PanelMetaKultur."
                + "Zweitsprache", Util.erzeugeScrollPane(zweitsprache));
        JButton buttonNeu = uebersetzer.erzeugeButton("PanelMetaKultur.Neu");
        // "New" creates no Kultur object; it only clears every sub-panel, and saving then works
        // from the empty inputs.
        buttonNeu.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) { eingabenLoeschen(); } });
        // A single preferred-size cell with 4dlu margins on every side; cc.xy(2, 2) puts the
        // button bar into that middle cell.
        JPanel panelKnoepfe = new JPanel(new FormLayout("4dlu, P, 4dlu", "4dlu, P, 4dlu"));
        CellConstraints cc = new CellConstraints();
        panelKnoepfe.add(ButtonBarFactory.buildLeftAlignedBar(buttonLaden, buttonSpeichern, buttonNeu), cc.xy(2, 2));
        // Liste mit den einzelnen Reitern zusammenbauen:
        JTabbedPane tabbedPane = new JTabbedPane(JTabbedPane.LEFT);
        resetter.einfuegen(tabbedPane);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Diverses.Reiter", framDiverses);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Modifikationen.Reiter", framModifikationen);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Professionen.Reiter", framProfessionen);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Zweitsprache.Reiter", framZweitsprache);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Talente.Reiter", framTalente);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Leittalente.Reiter", framLeittalente);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Vorteile.Reiter", framVorteile);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Nachteile.Reiter", framNachteile);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.EmpfohleneVorNachteile.Reiter", framEmpfohlene);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.UngeeigneteVorNachteile.Reiter", framUngeeignete);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Sonderfertigkeiten.Reiter", framSonderfertigkeiten);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.VerbilligteSonderfertigkeiten.Reiter", framVerbilligteSf);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.VerbilligteVarianten.Reiter", framVerbilligteVarianten);
        uebersetzer.erzeugeTab(tabbedPane, "PanelMetaKultur.Zauber.Reiter", framZauber);
        // Zusammenbauen des gesamten Panels:
        setLayout(new BorderLayout());
        add(panelKnoepfe, BorderLayout.PAGE_START);
        add(tabbedPane, BorderLayout.CENTER);
    }

    @Override
    public void aktualisiereLookAndFeel() {
        // Only the load and save actions are refreshed here.
        Util.aktualisiereLookAndFeel(actionLadenKultur, actionSpeichernKultur);
    }

    /** Zeigt eine neue Kultur an. */
    public final void anzeigen(Kultur kultur) {
        // kultur must not be null; some sub-panels read the whole culture themselves, others are
        // handed only the list they edit.
        diverses.anzeigen(kultur);
        empfohlene.setGewaehlteElemente(kultur.getEmpfohleneVorNachteile());
        professionen.anzeigen(kultur);
        leittalente.anzeigen(kultur);
        modifikationen.anzeigen(kultur);
        nachteile.anzeigen(kultur.getNachteile());
        sonderfertigkeiten.anzeigen(kultur.getSonderfertigkeiten());
        talentboni.anzeigen(kultur);
        ungeeignete.anzeigen(kultur.getUngeeigneteVorNachteile());
        verbilligteSf.anzeigen(kultur);
        verbilligteVarianten.anzeigen(kultur);
        vorteile.anzeigen(kultur.getVorteile());
        zauberboni.anzeigen(kultur);
        zweitsprache.setGewaehlteElemente(kultur.getZweitsprachen());
    }

    /**
     * Both values come from the current input in diverses, not from a stored Kultur, so unsaved
     * edits are already reflected.
     */
    public String getKulturId() { return diverses.getKulturId(); }

    public String getKulturName() { return diverses.getKulturName(); }

	@Override
	public boolean kannGewechseltWerden() { return true; }

    /**
     * Visits the same sub-panels as anzeigen and uebertrageDaten; a new sub-panel has to be added
     * to all three.
     */
    private void eingabenLoeschen() {
        diverses.eingabenLoeschen();
        empfohlene.eingabenLoeschen();
        professionen.eingabenLoeschen();
        leittalente.eingabenLoeschen();
        modifikationen.eingabenLoeschen();
        nachteile.eingabenLoeschen();
        sonderfertigkeiten.eingabenLoeschen();
        talentboni.eingabenLoeschen();
        ungeeignete.eingabenLoeschen();
        verbilligteSf.eingabenLoeschen();
        verbilligteVarianten.eingabenLoeschen();
        vorteile.eingabenLoeschen();
        zauberboni.eingabenLoeschen();
        zweitsprache.eingabenLoeschen();
    }

    @Override
    public void neuUebersetzen() { uebersetzer.neuUebersetzen(); }

    /** Überträgt die erfassten Daten auf das angegebene Kulturobjekt. */
    public final void uebertrageDaten(Kultur kultur) {
        // diverses, leittalente and modifikationen write into kultur themselves; the other panels
        // are read through getters here. Every property listed is overwritten, which lets the cost
        // button fill a fresh temporary Kultur completely.
        diverses.uebertrageDaten(kultur);
        kultur.setEmpfohlene(empfohlene.getGewaehlteElemente());
        kultur.setProfessionen(professionen.getMoeglicheProfessionen());
        leittalente.uebertrageDaten(kultur);
        modifikationen.uebertrageDaten(kultur);
        kultur.setNachteile(nachteile.getBoni());
        kultur.setSonderfertigkeiten(sonderfertigkeiten.getBoni());
        kultur.setTalente(talentboni.getBoni());
        kultur.setUngeeignete(ungeeignete.getGewaehlteVorNachteile());
        kultur.setVerbilligte(verbilligteSf.getVerbilligteSonderfertigkeiten());
        kultur.setVerbilligteVariante(verbilligteVarianten.getVerbilligteVarianten());
        kultur.setVorteile(vorteile.getBoni());
        kultur.setZauberboni(zauberboni.getBoni());
        kultur.setZweitsprachen(zweitsprache.getGewaehlteElemente());
    }
}
