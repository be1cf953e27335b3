/*
 * Hosts the character-creation screen: a points display fixed at the top, a hint label and a Next
 * button fixed at the bottom, and one swappable sub-panel in the centre. Sub-panels are built
 * lazily by getter methods and shown through anzeigen, which removes the previous centre panel,
 * resets the new one and lays out the container again. Each debugErzeuge method fills one
 * sub-panel with a sample hero or bonus, and the matching debugZeige method shows it;
 * erzeugeAllePanel runs every debugErzeuge method in one pass. kannGewechseltWerden asks the user
 * with a yes/no dialog whether the screen may be left.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFrei;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListe;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListeFest;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.erschaffung.Erschaffung;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.gui.bonus.PanelAuswahl;
import de.fenrevio.dsaprogramm.gui.bonus.PanelBonus;
import de.fenrevio.dsaprogramm.gui.bonus.PanelBonusAnzeige;
import de.fenrevio.dsaprogramm.gui.bonus.PanelLeitzauber;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonusFest;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonusFestEntdecker2;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonusFrei;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class PanelErschaffung extends WechselbaresPanel implements Uebersetzbar {
    // I18n-Konstanten:
    private static final String ABBRECHEN_FRAGE =
	"PanelErschaffung.ErschaffungAbbrechen.Frage";
    private static final String HINWEIS =
	"PanelErschaffung.Hinweis";

    /**
     * Created with no text or behaviour; setWeiterAction supplies both through a Swing Action, so
     * the button does nothing until that call.
     */
    private final JButton knopfWeiter;

    /**
     * Stays null until setManager is called and is read only by anzeigen(PanelBonus), which skips
     * the open-bonus step while it is null.
     */
    private ErschaffungManager manager;

    // Hinweistext neben dem Weiter-Knopf
    private final JLabel hinweis;

    // das gerade im Zentrum angezeigte Unterpanel
    private ResetbaresPanel aktuellesPanel;

    // Unterpanels, die erst bei Bedarf erzeugt werden
    private PanelBonusAnzeige panelBonusAnzeige;
    private PanelGp panelGp;
    private JPanel panelKnopfWeiter;
    private PanelLeitzauber panelLeitzauber;
    private PanelRasKulProf panelRasKulProf;
    private PanelAuswahl<SonderfertigkeitWert> panelSonderfertigkeitWert;
    private PanelAuswahl<Sonderfertigkeit> panelSonderfertigkeit;
    private PanelAuswahl<Sprache> panelSprache;
    private PanelSteigernErschaffung panelSteigern;
    private PanelTalentBonusFest panelTalentBonusFest;
    /**
     * Unlike the other lazily built fields, this one is replaced by a fresh panel on every call of
     * getPanelTalentBonusEntdecker.
     */
    private PanelTalentBonusFestEntdecker2 panelTalentBonusEntdecker;
    private PanelTalentBonusFrei panelTalentBonusFrei;
    private PanelAuswahl<VorNachteilWert> panelVorNachteilWert;

    /**
     * Creates the hint label and retranslates only that label; the sub-panels are retranslated
     * separately in neuUebersetzen.
     */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    public PanelErschaffung() {
	super(new BorderLayout());
	// Both final components must be assigned before getPanelKnopfWeiter runs below, because it
	// adds them to the button panel; calling it earlier would hand it unassigned fields.
	hinweis = uebersetzer.erzeugeLabel(HINWEIS);
	knopfWeiter = new JButton();
	add(getPanelGp(), BorderLayout.PAGE_START);
	add(getPanelKnopfWeiter(), BorderLayout.PAGE_END);
    }

    /**
     * Loads the bonus into the shared bonus display, adds the manager's open bonuses when a
     * manager is set, then shows the display; if the display is already the centre panel it stays
     * in place and is not reset.
     */
    public final void anzeigen(PanelBonus bonus) {
	PanelBonusAnzeige panelBonusAnzeige = getPanelBonusAnzeige();
	panelBonusAnzeige.anzeigen(bonus);
	if (null != manager) {
	    panelBonusAnzeige.setOffeneBoni(manager.getOffeneBoni());
	}
	anzeigen(panelBonusAnzeige);
    }

    /**
     * Does nothing for null or for the panel already shown, so repeated calls neither reset it nor
     * rebuild the layout; otherwise the old centre panel is removed first so the container does
     * not keep it beside the new one, and reset runs each time a different panel comes in.
     */
    public final void anzeigen(ResetbaresPanel aktuellesPanel) {
	if (null != aktuellesPanel && aktuellesPanel != this.aktuellesPanel) {
	    if (null != this.aktuellesPanel) {
		this.remove(this.aktuellesPanel);
	    }
	    this.aktuellesPanel = aktuellesPanel;
	    this.aktuellesPanel.reset();
	    this.add(this.aktuellesPanel, BorderLayout.CENTER);
	    // validate lays out the changed component tree and repaint redraws it, so the swap shows
	    // without waiting for another layout pass.
	    this.validate();
	    this.repaint();
	}
    }

    /**
     * The hauptpanel is needed only for the Erschaffung behind the Steigern panel. The bonus
     * display is not built here; it appears on the first anzeigen(PanelBonus).
     */
    public void erzeugeAllePanel(Hauptpanel hauptpanel) {
	debugErzeugePanelGp();
	getPanelKnopfWeiter();
	debugErzeugePanelLeitzauber();
	debugErzeugePanelRasKulProf();
	debugErzeugePanelSonderfertigkeit();
	debugErzeugePanelSonderfertigkeitWert();
	debugErzeugePanelSprache();
	debugErzeugePanelSteigern(hauptpanel);
	debugErzeugePanelTalentBonusEntdecker();
	debugErzeugePanelTalentbonusFest();
	debugErzeugePanelTalentbonusFrei();
	debugErzeugePanelVorNachteilWert();
    }

    /**
     * Fills the choice panel with the values VorNachteilWert.erzeugeWerte builds from the
     * advantages, sorted by name, and returns the same lazily built panel; the other choice-panel
     * methods below follow this pattern.
     */
    private PanelAuswahl<VorNachteilWert> debugErzeugePanelVorNachteilWert() {
	getPanelVorNachteilWert().setElemente("ActionFernwaffeneditor.Name",
		VorNachteilWert.erzeugeWerte(VorNachteil.getVorteile()),
		VorNachteilWert.NAME_COMPARATOR);

	return getPanelVorNachteilWert();
    }

    public void debugZeigePanelVorNachteilWert() {
	anzeigen(debugErzeugePanelVorNachteilWert());
    }

    /**
     * Gives the free talent bonus panel a freshly constructed Held and a sample free bonus over
     * the WISSEN talent group.
     */
    private PanelTalentBonusFrei debugErzeugePanelTalentbonusFrei() {
	getPanelTalentBonusFrei().setBonus(new Held(),
		new TalentbonusFrei(7, Talentgruppe.WISSEN));
	return getPanelTalentBonusFrei();
    }

    public void debugZeigePanelTalentBonusFrei() {
	anzeigen(debugErzeugePanelTalentbonusFrei());
    }

    private PanelTalentBonusFest debugErzeugePanelTalentbonusFest() {
	getPanelTalentBonusFest().setBonus(new Held(),
		new TalentbonusFest(TalentListe.FREMDSPRACHEN, Arrays.asList(
			4,
			2, 1)));
	return getPanelTalentBonusFest();
    }

    public void debugZeigePanelTalentBonusFest() {
	anzeigen(debugErzeugePanelTalentbonusFest());
    }

    /**
     * The SPRACHEN talent group goes through Util.konvertieren before reaching the Sprache-typed
     * panel, while the Sonderfertigkeit panel below takes its group directly.
     */
    private PanelAuswahl<Sprache> debugErzeugePanelSprache() {
	getPanelSprache().setElemente("ActionFernwaffeneditor.Name", Util
		.konvertieren(Talentgruppe.SPRACHEN), Talent.NAME_COMPARATOR);
	return getPanelSprache();
    }

    public void debugZeigePanelSprache() {
	anzeigen(debugErzeugePanelSprache());
    }

    private PanelAuswahl<SonderfertigkeitWert>
	    debugErzeugePanelSonderfertigkeitWert() {
	getPanelSonderfertigkeitWert()
		.setElemente("ActionFernwaffeneditor.Name",
			SonderfertigkeitWert
				.erzeugeWerte(Sonderfertigkeitgruppe.KAMPF),
			SonderfertigkeitWert.NAME_COMPARATOR);
	return getPanelSonderfertigkeitWert();
    }

    public void debugZeigePanelSonderfertigkeitWert() {
	anzeigen(debugErzeugePanelSonderfertigkeitWert());
    }

    private PanelAuswahl<Sonderfertigkeit> debugErzeugePanelSonderfertigkeit() {
	getPanelSonderfertigkeit().setElemente("ActionFernwaffeneditor.Name",
		Sonderfertigkeitgruppe.ALLGEMEIN, Sonderfertigkeit.NAME_COMPARATOR);
	return getPanelSonderfertigkeit();
    }

    public void debugZeigePanelSonderfertigkeit() {
	anzeigen(debugErzeugePanelSonderfertigkeit());
    }

    /**
     * Builds a hero whose race, culture and profession are looked up in Datenspeicher by key,
     * gives it talent values, and hands it together with a fixed bonus over a 17-talent choice
     * list to a newly created Entdecker panel.
     */
    private PanelTalentBonusFestEntdecker2
	    debugErzeugePanelTalentBonusEntdecker() {
	Held held = new Held();
	Datenspeicher instanz = Datenspeicher.getInstanz();
	held.setRasse(instanz.getRasse("Rasse.Mittellaender"));
	held.setKultur(instanz.getKultur("Kultur.Horasreich"));
	held.setProfession(instanz.getProfession("Profession.Entdecker"));

	// Several talents get both a vorgegeben and a profession entry, for example GESCHICHTSWISSEN
	// with 1 and 4, so the panel receives a hero where both sources apply to the same talent.
	held.einfuegenProfession(new TalentWert(Talent.FEINMECHANIK, 1));
	held.einfuegenProfession(new TalentWert(Talent.GEOGRAPHIE, 3));
	held.einfuegenVorgegeben(new TalentWert(Talent.GESCHICHTSWISSEN, 1));
	held.einfuegenProfession(new TalentWert(Talent.GESCHICHTSWISSEN, 4));
	held.einfuegenVorgegeben(new TalentWert(Talent.GOETTER_KULTE, 2));
	held.einfuegenProfession(new TalentWert(Talent.GOETTER_KULTE, 4));
	held.einfuegenProfession(new TalentWert(Talent.HERALDIK, 1));
	held.einfuegenProfession(new TalentWert(Talent.KARTOGRAPHIE, 5));
	held.einfuegenProfession(new TalentWert(Talent.MAGIEKUNDE, 3));
	held.einfuegenVorgegeben(new TalentWert(Talent.MECHANIK, 1));
	held.einfuegenProfession(new TalentWert(Talent.MECHANIK, 1));
	held.einfuegenVorgegeben(new TalentWert(Talent.RECHTSKUNDE, 1));
	held.einfuegenProfession(new TalentWert(Talent.RECHTSKUNDE, 1));
	held.einfuegenProfession(new TalentWert(Talent.SPRACHENKUNDE, 3));
	held.einfuegenProfession(new TalentWert(Talent.STERNKUNDE, 2));

	// Auswahlliste der Talente für den festen Bonus
	List<Talent> talente = new ArrayList<Talent>();
	talente.add(Talent.ANATOMIE);
	talente.add(Talent.ALCHIMIE);
	talente.add(Talent.BERGBAU);
	talente.add(Talent.FEINMECHANIK);
	talente.add(Talent.GEOGRAPHIE);
	talente.add(Talent.GESCHICHTSWISSEN);
	talente.add(Talent.GESTEINSKUNDE);
	talente.add(Talent.GOETTER_KULTE);
	talente.add(Talent.HERALDIK);
	talente.add(Talent.KARTOGRAPHIE);
	talente.add(Talent.MAGIEKUNDE);
	talente.add(Talent.MECHANIK);
	talente.add(Talent.PFLANZENKUNDE);
	talente.add(Talent.RECHTSKUNDE);
	talente.add(Talent.SPRACHENKUNDE);
	talente.add(Talent.STERNKUNDE);
	talente.add(Talent.TIERKUNDE);
	// This getter call creates a new panel, so the bonus is set on that fresh instance.
	getPanelTalentBonusEntdecker().setBonus(held,
		new TalentbonusFest(new
			TalentListeFest(talente),
		Arrays.asList(5, 4,
			2)));
	// Returns the field instead of calling the getter again, because a second getter call would
	// replace the panel just filled with an unfilled one.
	return panelTalentBonusEntdecker;
    }

    public void debugZeigePanelTalentBonusEntdecker() {
	anzeigen(debugErzeugePanelTalentBonusEntdecker());
    }

    // ErschaffungManager für einen vorgegebenen Helden erzeugen
    // und in .getPanelSteigern() anmelden
    private PanelSteigernErschaffung
	    debugErzeugePanelSteigern(Hauptpanel hauptpanel) {
	// The Erschaffung is tied to the given hauptpanel; only its manager is kept and handed to the
	// Steigern panel.
	Erschaffung erschaffung = new Erschaffung(hauptpanel);
	// daten muessen folgende Reihenfolge aufweisen:
	// Rasse, Kultur, Profession
	erschaffung.debugSchnellerschaffung("Rasse.Mittellaender",
		"Kultur.MittellaendischeStaedte", "Profession.Ritter");
	getPanelSteigern().setManager(erschaffung.debugGetManager());
	return getPanelSteigern();
    }

    public void debugZeigePanelSteigern(Hauptpanel hauptpanel) {
	anzeigen(debugErzeugePanelSteigern(hauptpanel));
    }

    private PanelRasKulProf debugErzeugePanelRasKulProf() {
	getPanelRasKulProf().setHeld(new Held());
	return getPanelRasKulProf();
    }

    public void debugZeigePanelRasKulProf() {
	anzeigen(debugErzeugePanelRasKulProf());
    }

    // für den Test wird ein Vollzauberer benötigt
    private PanelLeitzauber debugErzeugePanelLeitzauber() {
	// The advantage is inserted before setDaten so it is already present when the panel receives
	// the hero.
	Held held = new Held();
	held.einfuegen(new VorNachteilWert(VorNachteil.VOLLZAUBERER));
	getPanelLeitzauber().setDaten(held, 3);
	return getPanelLeitzauber();
    }

    public void debugZeigePanelLeitzauber() {
	anzeigen(debugErzeugePanelLeitzauber());
    }

    /**
     * PanelGp observes this new manager from here on, so the top display follows it; this class's
     * own manager field is not set, so anzeigen(PanelBonus) still sees no manager.
     */
    private void debugErzeugePanelGp() {
	getPanelGp().setManager(new ErschaffungManager());
    }

    /**
     * Built on first use and registered with resetter once, at creation; it is the only sub-panel
     * registered this way, and later calls return the same instance.
     */
    private PanelBonusAnzeige getPanelBonusAnzeige() {
	if (null == panelBonusAnzeige) {
	    panelBonusAnzeige = new PanelBonusAnzeige();
	    resetter.einfuegen(panelBonusAnzeige);
	}
	return panelBonusAnzeige;
    }

    /**
     * The constructor calls this, so panelGp exists for the whole life of this panel.
     */
    public final PanelGp getPanelGp() {
	if (null == panelGp) {
	    panelGp = new PanelGp();
	}
	return panelGp;
    }

    public final PanelLeitzauber getPanelLeitzauber() {
	if (null == panelLeitzauber) {
	    panelLeitzauber = new PanelLeitzauber();
	}
	return panelLeitzauber;
    }

    public final PanelRasKulProf getPanelRasKulProf() {
	if (null == panelRasKulProf) {
	    panelRasKulProf = new PanelRasKulProf();
	}
	return panelRasKulProf;
    }

    public final PanelAuswahl<Sonderfertigkeit> getPanelSonderfertigkeit() {
	if (null == panelSonderfertigkeit) {
	    panelSonderfertigkeit = new PanelAuswahl<Sonderfertigkeit>();
	}
	return panelSonderfertigkeit;
    }

    public final PanelAuswahl<SonderfertigkeitWert>
	    getPanelSonderfertigkeitWert() {
	if (null == panelSonderfertigkeitWert) {
	    panelSonderfertigkeitWert = new PanelAuswahl<SonderfertigkeitWert>();
	}
	return panelSonderfertigkeitWert;
    }

    public final PanelAuswahl<Sprache> getPanelSprache() {
	if (null == panelSprache) {
	    panelSprache = new PanelAuswahl<Sprache>();
	}
	return panelSprache;
    }

    public final PanelSteigernErschaffung getPanelSteigern() {
	if (null == panelSteigern) {
	    panelSteigern = new PanelSteigernErschaffung();
	}
	return panelSteigern;
    }

    /**
     * Has no null check: each call creates a new panel and overwrites the field, dropping whatever
     * was set on the previous instance.
     */
    public final PanelTalentBonusFestEntdecker2 getPanelTalentBonusEntdecker() {
	panelTalentBonusEntdecker = new PanelTalentBonusFestEntdecker2();
	return panelTalentBonusEntdecker;
    }

    public final PanelTalentBonusFest getPanelTalentBonusFest() {
	if (null == panelTalentBonusFest) {
	    panelTalentBonusFest = new PanelTalentBonusFest();
	}
	return panelTalentBonusFest;
    }

    public final PanelTalentBonusFrei getPanelTalentBonusFrei() {
	if (null == panelTalentBonusFrei) {
	    panelTalentBonusFrei = new PanelTalentBonusFrei();
	}
	return panelTalentBonusFrei;
    }

    public final PanelAuswahl<VorNachteilWert> getPanelVorNachteilWert() {
	if (null == panelVorNachteilWert) {
	    panelVorNachteilWert = new PanelAuswahl<VorNachteilWert>();
	}
	return panelVorNachteilWert;
    }

    /**
     * Columns are a 7dlu margin, a growing filled column for the hint, a growing column with the
     * button right-aligned, and another 7dlu margin; one preferred-height row sits between 7dlu
     * margins. The panel is built once and reused.
     */
    public final JPanel getPanelKnopfWeiter() {
	if (null == panelKnopfWeiter) {
	    panelKnopfWeiter = new JPanel(new FormLayout(
		    "7dlu, F:P:G, R:P:G, 7dlu", "7dlu, P, 7dlu"));
	    CellConstraints constraints = new CellConstraints();
	    panelKnopfWeiter.add(hinweis, constraints.xy(2, 2));
	    panelKnopfWeiter.add(knopfWeiter, constraints.xy(3, 2));
	}
	return panelKnopfWeiter;
    }

    @Override
    public boolean kannGewechseltWerden() {
	// Returns true only when the yes/no dialog yields 0; any other result keeps the current
	// screen.
	return 0 == Util.zeigeJaNeinDialog(this, I18n.i18n(ABBRECHEN_FRAGE));
    }

    @Override
    public void neuUebersetzen() {
	uebersetzer.neuUebersetzen();
	// Each sub-panel field is passed as it stands, so panels not yet built are passed as null.
	Uebersetzer.neuUebersetzen(panelBonusAnzeige, panelGp,
		panelLeitzauber, panelRasKulProf, panelSonderfertigkeitWert,
		panelSonderfertigkeit, panelSprache, panelSteigern,
		panelTalentBonusFest, panelTalentBonusEntdecker,
		panelTalentBonusFrei, panelVorNachteilWert);
    }

    /**
     * Only anzeigen(PanelBonus) reads this manager; the PanelGp at the top gets its own through
     * its own setManager.
     */
    public final void setManager(ErschaffungManager manager) {
	this.manager = manager;
    }

    public final void setWeiterAction(Action action) {
	knopfWeiter.setAction(action);
    }
}
