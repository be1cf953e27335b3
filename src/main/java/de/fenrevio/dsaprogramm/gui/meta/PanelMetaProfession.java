/*
 * Builds an editor for one profession out of fourteen sub-panels, each wrapped in a titled frame
 * and shown on its own tab, with a button row for loading, saving and starting a new profession
 * above the tabs. anzeigen hands a Profession to every sub-panel. uebertrageDaten gathers the
 * edited values back into a given Profession, either by letting a sub-panel write into it or by
 * reading the sub-panel's getter and calling the matching setter. The shared uebersetzer holds
 * every frame, tab, button and action created here, so one neuUebersetzen call relabels the whole
 * panel. The Diverses sub-panel receives this panel so its cost button can call uebertrageDaten on
 * a scratch Profession.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenProfession;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernProfession;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * Panel fuer die Bearbeitung von Berufen.
 */
@SuppressWarnings("serial")
public class PanelMetaProfession extends WechselbaresPanel implements Uebersetzbar, LookAndFeelAktualisierbar
{
	/**
	 * Both actions hold the Hauptpanel; they are relabelled through the uebersetzer and are the
	 * only components refreshed by aktualisiereLookAndFeel.
	 */
	private final ActionLadenProfession actionLadenProfession;
	private final ActionSpeichernProfession actionSpeichernProfession;

	/**
	 * Each sub-panel edits one part of a profession; each is registered with the inherited
	 * resetter when it is created and is cleared in neu.
	 */
	private final PanelMetaBesondererBesitz besondererBesitz;
	private final PanelMetaProfessionDiverses diverses;
	/**
	 * Both type arguments are VorNachteil: the list offers every VorNachteil, sorted by name, and
	 * its selection is stored as the recommended entries.
	 */
	private final PanelMetaListe<VorNachteil, VorNachteil> empfohlene;
	private final PanelMetaLeittalente leittalente;
	private final PanelMetaModifikationen modifikationen;
	/**
	 * Nachteile and vorteile share one panel class and differ only in the source list and the
	 * translation key passed to the constructor.
	 */
	private final PanelMetaVorNachteile nachteile;
	private final PanelMetaSonderfertigkeiten sonderfertigkeiten;
	private final PanelMetaTalentboni talentboni;
	/**
	 * Owns the translated components of this panel; it does not cover the sub-panels, which keep
	 * their own translators.
	 */
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final PanelMetaUngeeigneteVorNachteile ungeeignete;
	private final PanelMetaVerbilligteSonderfertigkeiten verbilligteSf;
	private final PanelMetaVerbilligteVarianten verbilligteVarianten;
	private final PanelMetaVoraussetzungen voraussetzungen;
	private final PanelMetaVorNachteile vorteile;
	private final PanelMetaZauberboni zauberboni;


	/**
	 * @param frame Referenz auf den JFrame (wird hier nicht verwendet)
	 * @param hauptpanel Referenz auf das Hauptpanel -- benoetigt fuer die Aktionen zum Laden und
	 * Speichern
	 */
	public PanelMetaProfession(JFrame frame, Hauptpanel hauptpanel)
	{
		besondererBesitz = new PanelMetaBesondererBesitz();
		resetter.einfuegen(besondererBesitz);

		// Receives this panel so the cost button can collect data from every tab; that call only
		// happens on a click, after this constructor has finished.
		diverses = new PanelMetaProfessionDiverses(this);
		resetter.einfuegen(diverses);

		// Offers all VorNachteile, sorted by name; anzeigen later sets which of them are selected.
		empfohlene = new PanelMetaListe<>(VorNachteil.getVorNachteile(),
			VorNachteil.NAME_COMPARATOR);
		resetter.einfuegen(empfohlene);

		leittalente = new PanelMetaLeittalente();
		resetter.einfuegen(leittalente);

		// Starts with an empty list; the actual entries arrive through anzeigen.
		modifikationen = new PanelMetaModifikationen(Collections.EMPTY_LIST);
		resetter.einfuegen(modifikationen);

		nachteile = new PanelMetaVorNachteile(VorNachteil.getNachteile(),
			"PanelMetaProfession.Nachteile.Reiter");
		resetter.einfuegen(nachteile);

		sonderfertigkeiten = new PanelMetaSonderfertigkeiten();
		resetter.einfuegen(sonderfertigkeiten);

		talentboni = new PanelMetaTalentboni(PanelMetaTalentboni.Modus.PROFESSION);
		resetter.einfuegen(talentboni);

		ungeeignete = new PanelMetaUngeeigneteVorNachteile();
		resetter.einfuegen(ungeeignete);

		verbilligteSf = new PanelMetaVerbilligteSonderfertigkeiten();
		resetter.einfuegen(verbilligteSf);

		verbilligteVarianten = new PanelMetaVerbilligteVarianten();
		resetter.einfuegen(verbilligteVarianten);

		voraussetzungen = new PanelMetaVoraussetzungen();
		resetter.einfuegen(voraussetzungen);

		vorteile = new PanelMetaVorNachteile(VorNachteil.getVorteile(),
			"PanelMetaProfession.Vorteile.Reiter");
		resetter.einfuegen(vorteile);

		zauberboni = new PanelMetaZauberboni();
		resetter.einfuegen(zauberboni);

		// The key without ".Reiter" titles the frame, while the same key with ".Reiter" labels the
		// tab built from that frame further down.
		final SimpleInternalFrame framediverses = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Diverses", diverses);
		final SimpleInternalFrame framemodifikationen = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Modifikationen", modifikationen);
		final SimpleInternalFrame framevoraussetzungen = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Voraussetzungen", voraussetzungen);
		final SimpleInternalFrame framebesondererbesitz = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.BesondererBesitz", besondererBesitz);
		final SimpleInternalFrame frametalente = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Talente", talentboni);
		final SimpleInternalFrame frameleittalente = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Leittalente", leittalente);
		final SimpleInternalFrame framevorteile = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Vorteile", vorteile);
		final SimpleInternalFrame framenachteile = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Nachteile", nachteile);
		final SimpleInternalFrame frameempfohleneblasse = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.EmpfohleneVorNachteile", empfohlene);
		final SimpleInternalFrame frameungeeigneteblasse = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.UngeeigneteVorNachteile", ungeeignete);
		final SimpleInternalFrame framesonderfertigkeiten = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Sonderfertigkeiten", sonderfertigkeiten);
		final SimpleInternalFrame frameverbilligtesf = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.VerbilligteSonderfertigkeiten", verbilligteSf);
		final SimpleInternalFrame frameverbilligtevarianten = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.VerbilligteVarianten", verbilligteVarianten);
		final SimpleInternalFrame framezauber = uebersetzer.erzeugeFrame(
			"PanelMetaProfession.Zauber", zauberboni);

		/*
		 * Aktionen definieren
		 */
		actionLadenProfession = new ActionLadenProfession(hauptpanel);
		// Registering the actions with the uebersetzer lets a language change relabel the load and
		// save buttons built from them.
		uebersetzer.einfuegen(actionLadenProfession);

		actionSpeichernProfession = new ActionSpeichernProfession(hauptpanel);
		uebersetzer.einfuegen(actionSpeichernProfession);

		// The new button only clears the sub-panels through neu; it does not touch any stored
		// profession or the Hauptpanel.
		final JButton neu = uebersetzer.erzeugeButton("PanelMetaProfession.Neu");
		neu.addActionListener(new ActionListener()
			{
				@Override
				public void actionPerformed(ActionEvent e)
				{
					neu();
				}
			});

		/*
		 * Oberes Panel mit Knoepfen aufbauen
		 */
		final JPanel schalter = new JPanel(new FormLayout("4dlu, P, 4dlu", "4dlu, P, 4dlu"));
		{
			// The bar sits in the centre cell (2, 2), so the 4dlu columns and rows form a margin
			// around it.
			final CellConstraints cc2 = new CellConstraints();
			schalter.add(ButtonBarFactory.buildLeftAlignedBar(new JButton(actionLadenProfession),
					new JButton(actionSpeichernProfession), neu),
				cc2.xy(2, 2));
		}

		// Tabs are placed on the left side, and their order is the order of the erzeugeTab calls
		// below, not the order of the fields.
		final JTabbedPane tabs = new JTabbedPane(JTabbedPane.LEFT);
		resetter.einfuegen(tabs);

		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Diverses.Reiter", framediverses);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Modifikationen.Reiter",
			framemodifikationen);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Voraussetzungen.Reiter",
			framevoraussetzungen);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.BesondererBesitz.Reiter",
			framebesondererbesitz);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Talente.Reiter", frametalente);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Leittalente.Reiter", frameleittalente);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Vorteile.Reiter", framevorteile);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Nachteile.Reiter", framenachteile);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.EmpfohleneVorNachteile.Reiter",
			frameempfohleneblasse);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.UngeeigneteVorNachteile.Reiter",
			frameungeeigneteblasse);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Sonderfertigkeiten.Reiter",
			framesonderfertigkeiten);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.VerbilligteSonderfertigkeiten.Reiter",
			frameverbilligtesf);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.VerbilligteVarianten.Reiter",
			frameverbilligtevarianten);
		uebersetzer.erzeugeTab(tabs, "PanelMetaProfession.Zauber.Reiter", framezauber);

		// Buttons sit on top and the tab pane takes all remaining space.
		setLayout(new BorderLayout());
		add(schalter, BorderLayout.PAGE_START);
		add(tabs, BorderLayout.CENTER);
	}

	@Override
	public void aktualisiereLookAndFeel()
	{
		// Only the two actions are passed; the sub-panels are not refreshed here.
		Util.aktualisiereLookAndFeel(actionLadenProfession, actionSpeichernProfession);
	}

	/**
	 * Zeigt den uebergebenen Beruf an. Veraenderungen, die anschliessend in der GUI vorgenomen
	 * werden, muessen mit {@link #uebertrageDaten(Profession)} in den Beruf uebertragen werden.
	 * @param profession Der anzuzeigende Beruf
	 */
	public final void anzeigen(Profession profession)
	{
		// Some sub-panels take the whole profession and read what they need, while others receive
		// only one list from it. The profession must not be null, because its getters are called
		// directly.
		besondererBesitz.anzeigen(profession);
		diverses.anzeigen(profession);
		empfohlene.setGewaehlteElemente(profession.getEmpfohleneVorNachteile());
		leittalente.anzeigen(profession);
		modifikationen.anzeigen(profession);
		nachteile.anzeigen(profession.getNachteile());
		sonderfertigkeiten.anzeigen(profession.getSonderfertigkeiten());
		talentboni.anzeigen(profession);
		ungeeignete.anzeigen(profession.getUngeeigneteVorNachteile());
		verbilligteSf.anzeigen(profession);
		verbilligteVarianten.anzeigen(profession);
		voraussetzungen.anzeigen(profession);
		vorteile.anzeigen(profession.getVorteile());
		zauberboni.anzeigen(profession);
	}

	/**
	 * Liefert die Kennung des anzuzeigenden Berufs.
	 * @return Ensprechende Kennung (Profession.xy)
	 */
	public String getProfessionId()
	{
		// Delegates to the Diverses panel, which prepends "Profession." to the trimmed short id.
		return diverses.getProfessionId();
	}

	/**
	 * Liefert den Namen des anzuzeigenden Berufs.
	 * @return Ensprechender Name
	 */
	public String getProfessionName()
	{
		return diverses.getProfessionName();
	}

	@Override
	public boolean kannGewechseltWerden()
	{
		// Always true, so leaving this panel is never blocked, even when edits have not been
		// transferred into a profession.
		return true;
	}

	/**
	 * Loescht alle Eingabefelder und setzt Checkboxen zurueck.
	 */
	private void neu()
	{
		// Clears the input of each sub-panel; no Profession object is changed.
		besondererBesitz.eingabenLoeschen();
		diverses.eingabenLoeschen();
		empfohlene.eingabenLoeschen();
		leittalente.eingabenLoeschen();
		modifikationen.eingabenLoeschen();
		nachteile.eingabenLoeschen();
		sonderfertigkeiten.eingabenLoeschen();
		talentboni.eingabenLoeschen();
		ungeeignete.eingabenLoeschen();
		verbilligteSf.eingabenLoeschen();
		verbilligteVarianten.eingabenLoeschen();
		voraussetzungen.eingabenLoeschen();
		vorteile.eingabenLoeschen();
		zauberboni.eingabenLoeschen();
	}

	/**
	 * Uebersetzt die Oberflaeche in neu eingestellte Sprache.
	 */
	@Override
	public void neuUebersetzen()
	{
		uebersetzer.neuUebersetzen();
	}

	/**
	 * Traegt die Daten der Instanz in das uebergebene Profession-Objekt ein.
	 * @param profession Das Profession-Objekt, das die Daten aufnimmt
	 */
	public final void uebertrageDaten(Profession profession)
	{
		// Every property set here is overwritten in the given profession. The id is not written,
		// because diverses.uebertrageDaten leaves it out; callers get it separately through
		// getProfessionId.
		profession.setBesondererBesitz(besondererBesitz.getBesondererBesitz());
		diverses.uebertrageDaten(profession);
		// Stores the list's current selection as the recommended VorNachteile.
		profession.setEmpfohlene(empfohlene.getGewaehlteElemente());
		leittalente.uebertrageDaten(profession);
		modifikationen.uebertrageDaten(profession);
		// Nachteile, special abilities, talents, Vorteile and spell bonuses are all read through
		// getBoni of their sub-panels.
		profession.setNachteile(nachteile.getBoni());
		profession.setSonderfertigkeiten(sonderfertigkeiten.getBoni());
		profession.setTalente(talentboni.getBoni());
		profession.setUngeeignete(ungeeignete.getGewaehlteVorNachteile());
		profession.setVerbilligte(verbilligteSf.getVerbilligteSonderfertigkeiten());
		profession.setVerbilligteVariante(verbilligteVarianten.getVerbilligteVarianten());
		profession.setVoraussetzungen(voraussetzungen.getVoraussetzungen());
		profession.setVorteile(vorteile.getBoni());
		profession.setZauberboni(zauberboni.getBoni());
	}
}
