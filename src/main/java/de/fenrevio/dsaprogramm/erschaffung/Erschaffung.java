package de.fenrevio.dsaprogramm.erschaffung;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFrei;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.PanelErschaffung;
import de.fenrevio.dsaprogramm.gui.PanelRasKulProf;
import de.fenrevio.dsaprogramm.gui.PanelSteigernErschaffung;
import de.fenrevio.dsaprogramm.gui.bonus.PanelAuswahl;
import de.fenrevio.dsaprogramm.gui.bonus.PanelLeitzauber;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonus;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonusFest;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonusFestEntdecker2;
import de.fenrevio.dsaprogramm.gui.bonus.PanelTalentBonusFrei;
import de.fenrevio.dsaprogramm.gui.steigern.PanelSteigern;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.awt.event.ActionEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.AbstractAction;

/**
 * Steuert den Prozess der (Hilfestellung bei der) Heldenerschaffung. Der
 * Klasse liegt ein sechs-Schritte-Prozess zu Grunde:
 * <ol>
 * <li>Rasse, Kultur und Profession auswaehlen</li>
 * <li>Die Boni, Leittalente und Sonderfertigkeiten von Rasse, Kultur und
 * Profession wirken lassen</li>
 * <li>offene Boni anwenden:
 * <ol>
 * <li>evtl. Zweitsprache auswaehlen</li>
 * <li>evtl. freie Talent-Boni auswaehlen</li>
 * <li>evtl. professionsabhaengige Talent-Boni auswaehlen</li>
 * <li>evtl. freie Sonderfertigkeiten waehlen</li>
 * <li>evtl. verbilligte Sonderfertigkeiten waehlen</li>
 * </ol>
 * </li>
 * <li>offene Vor- und Nachteile auswaehlen</li>
 * <li>zusaetzliche Leit-Zauber auswaehlen</li>
 * <li>Steigern-Ansicht einblenden</li>
 * </ol>
 * Die Schritte 3 und 4 werden nur ausgefuehrt, solange offene Boni
 * vorhanden sind, Schritt 5 wird nur ausgefuehrt, falls zusaetzliche
 * Leit-Zauber zur Auswahl stehen.
 *
 */
public class Erschaffung implements Uebersetzbar {

	/**
	 * Von hier aus soll das Hauptpanel ausgetauscht werden.
	 */
	private final Hauptpanel hauptpanel;

	/**
	 * Der Verwalter der Daten. Wird in {@link #starten()} neu erzeugt.
	 */
	private ErschaffungManager manager;

	/**
	 * Das Panel fuer die (Hilfestellung bei der) Erschaffung des neuen
	 * Helden. Wird in {@link #starten()} gesetzt.
	 */
	private PanelErschaffung panelErschaffung;

	/**
	 * Das Panel zum auswaehlen zusaetzlicher Leit-Zauber. Wird erst gesetzt,
	 * wenn es tatsaechlich benoetigt wird.
	 */
	private PanelLeitzauber panelLeitzauber;

	/**
	 * Panel for choosing a special ability from an open bonus. It is set only while that choice is
	 * shown and is cleared once the choice is taken over.
	 */
	@SuppressWarnings("rawtypes")
	private PanelAuswahl<SonderfertigkeitWert> panelSonderfertigkeitWert;

	/**
	 * Panel for choosing a reduced-cost special ability. It is set only while that choice is shown
	 * and is cleared once the choice is taken over.
	 */
	@SuppressWarnings("rawtypes")
	private PanelAuswahl<Sonderfertigkeit> panelSonderfertigkeit;

	/**
	 * Das Panel zum auswaehlen von Talent-Boni. Wird erst gesetzt, wenn es
	 * tatsaechlich benoetigt wird.
	 */
	private PanelTalentBonus panelTalentBonus;

	/**
	 * Panel for choosing an advantage or disadvantage from an open bonus. It is set only while
	 * that choice is shown and is cleared once the choice is taken over.
	 */
	@SuppressWarnings("rawtypes")
	private PanelAuswahl<VorNachteilWert> panelVorNachteilWert;

	/**
	 * Das Panel zum auswaehlen der Zweitsprache. Wird erst gesetzt, wenn es
	 * tatsaechlich benoetigt wird.
	 */
	private PanelAuswahl<Sprache> panelZweitsprache;

	/**
	 * Beendet die Erschaffung und geht zur Steigern-Ansicht ueber.
	 */
	private final ActionBeenden actionBeenden;

	/**
	 * Uebernahme der gewaehlten Leit-Zauber, s.
	 * {@link #schritt_5_1_LeitzauberGewaehlt()}
	 */
	private final ActionLeitzauber actionLeitzauber;

	/**
	 * Uebernahme der aus einem offenen Bonus gewaehlten Sonderfertigkeit
	 */
	private final ActionSonderfertigkeitBoniOffen actionSonderfertigkeitBoniOffen;

	/**
	 * Wendet die Boni von Rasse, Kultur und Profession an. Ist nur aktiviert,
	 * wenn Rasse, Kultur und Profession gesetzt sind.
	 */
	private final ActionTalentBoni actionTalentBoni;

	/**
	 * Uebernahme der gewaehlten offenen Talent-Boni
	 */
	private final ActionTalentBoniOffen actionTalentBoniOffen;

	/**
	 * Uebernahme der gewaehlten professionsabhaengigen Talent-Boni
	 */
	private final ActionTalentBoniOffenProfession actionTalentBoniOffenProfession;

	/**
	 * Uebernahme der gewaehlten verbilligten Sonderfertigkeit
	 */
	private final ActionVerbilligteSonderfertigkeit actionVerbilligteSonderfertigkeit;

	/**
	 * Uebernahme des aus einem offenen Bonus gewaehlten Vor-/Nachteils
	 */
	private final ActionVorNachteilBoniOffen actionVorNachteilBoniOffen;

	/**
	 * Uebernahme der ausgewaehlten Zweitsprache
	 */
	private final ActionZweitsprache actionZweitsprache;

	/**
	 * The actions are created once and reused across every start of a creation. Only the manager
	 * and the panel fields are replaced in starten().
	 */
	public Erschaffung(Hauptpanel hauptpanel) {
		super();
		this.hauptpanel = hauptpanel;
		actionBeenden = new ActionBeenden();
		actionLeitzauber = new ActionLeitzauber();
		actionSonderfertigkeitBoniOffen = new ActionSonderfertigkeitBoniOffen();
		actionTalentBoni = new ActionTalentBoni();
		actionTalentBoniOffen = new ActionTalentBoniOffen();
		actionTalentBoniOffenProfession = new ActionTalentBoniOffenProfession();
		actionVerbilligteSonderfertigkeit = new ActionVerbilligteSonderfertigkeit();
		actionVorNachteilBoniOffen = new ActionVorNachteilBoniOffen();
		actionZweitsprache = new ActionZweitsprache();
	}

	/**
	 * Sets panelTalentBonus to the panel that fits the bonus type, so callers must read the field
	 * only after this call. Only FEST and FREI are accepted; any other type throws
	 * IllegalStateException naming that type.
	 */
	private void anwendenTalentBonus(Talentbonus bonus) {
		switch (bonus.getTyp()) {
		case FEST:
			panelTalentBonus = panelErschaffung.getPanelTalentBonusFest();
			((PanelTalentBonusFest) panelTalentBonus).setBonus(
					manager.getHeld(), (TalentbonusFest) bonus);
			break;
		case FREI:
			panelTalentBonus = panelErschaffung.getPanelTalentBonusFrei();
			((PanelTalentBonusFrei) panelTalentBonus).setBonus(
					manager.getHeld(), (TalentbonusFrei) bonus);
			break;
		default:
			throw new IllegalStateException(String.format("Die Methode "
					+ "Erschaffung#anwendenTalentBonus(TalentBonus) wurde mit einem "
					+ "TalentBonus aufgerufen der nicht vom Typ FEST oder FREI ist "
					+ "sondern vom Typ %1$s.", bonus.getTyp()));
		}
	}

	/**
	 * Liefert den aktuellen Manager, z.B. um dessen Zustand in Tests zu
	 * ueberpruefen.
	 */
	public ErschaffungManager debugGetManager() {
		return manager;
	}

	@Override
	public void neuUebersetzen() {
		// Only the actions are translated again here. The panels are not touched by this method.
		Uebersetzer.neuUebersetzen(actionBeenden, actionLeitzauber,
				actionSonderfertigkeitBoniOffen, actionTalentBoni,
				actionTalentBoniOffen, actionTalentBoniOffenProfession,
				actionVerbilligteSonderfertigkeit, actionVorNachteilBoniOffen,
				actionZweitsprache);
	}

	/**
	 * Fuehrt den ersten Schritt aus: Auswaehlen von Rasse, Kultur und
	 * Profession, bereitet die {@link ActionTalentBoni} vor und zeigt das
	 * {@link PanelRasKulProf} an.
	 */
	private void schritt_1_Bausteine() {
		// die Weiter-Aktion wird aktiviert, sobald Rasse, Kultur und Profession gesetzt sind
		manager.getHeld().addObserver(actionTalentBoni);
		actionTalentBoni.update(manager.getHeld(), null);
		panelErschaffung.setWeiterAction(actionTalentBoni);
		PanelRasKulProf panel = panelErschaffung.getPanelRasKulProf();
		panel.setHeld(manager.getHeld());
		panelErschaffung.anzeigen(panel);
	}

	/**
	 * Fuehrt den zweiten Schritt aus: wendet Talent-Boni, Leittalente,
	 * Sonderfertigkeiten, Vor- und Nachteile sowie Zauber von Rasse, Kultur
	 * und Profession an.
	 */
	private void schritt_2_BoniAnwenden() {
		// Runs before any bonus changes the hero, so the race, culture and profession panel is
		// detached before the hero is altered.
		panelErschaffung.getPanelRasKulProf().abmeldenVonHeld();
		// The minimum level is set before the bonuses are applied in this path. The quick creation
		// path sets it after them.
		manager.einstellenMindeststufe();
		manager.anwendenTalentBoniLeittalente();
		manager.anwendenSonderfertigkeiten();
		manager.anwendenVorNachteile();
		manager.anwendenZauber();
		schritt_3_1_Zweitsprache();
	}

	/**
	 * Fuehrt den ersten Unterschritt des dritten Schritts aus: Auswaehlen der
	 * Zweitsprache.
	 */
	private void schritt_3_1_Zweitsprache() {
		// Uebernahme der evtl. zuvor ausgewaehlten Zweitsprache
		if (null != panelZweitsprache) {
			Sprache zweitsprache = panelZweitsprache.getGewaehltesElement();
			manager.setZweitsprache(zweitsprache);
			// Clearing the field marks the choice as taken over. Only the next pass through this
			// method takes over a new choice, which happens when the panel is shown again for
			// another selection.
			panelZweitsprache = null;
		}

		// When there is nothing to choose, the step moves straight on. A hero without open choices
		// can thus pass from step 2 to step 6 in one call.
		if (manager.hatZweitsprachenAuswahl()) {
			List<Sprache> auswahl = manager.getZweitsprachen();

			panelZweitsprache = panelErschaffung.getPanelSprache();
			// The choices are passed together with the name comparator, which the panel uses to
			// order the offered languages.
			panelZweitsprache.setElemente("Erschaffung.ZweitspracheWaehlen",
					auswahl, Sprache.NAME_COMPARATOR);
			panelErschaffung.anzeigen(panelZweitsprache);
			panelErschaffung.setWeiterAction(actionZweitsprache);
		} else {
			schritt_3_2_TalentBoniOffen();
		}
	}

	/**
	 * Fuehrt den zweiten Unterschritt des dritten Schritts aus: Wahl offener
	 * Talent-Boni und Uebernahme der gewaehlten Werte.
	 */
	private void schritt_3_2_TalentBoniOffen() {
		// The field is shared with step 3.3, so it must be cleared here after its values were
		// inserted as given values. Otherwise step 3.3 would insert the same values a second time
		// as profession values.
		if (null != panelTalentBonus) {
			for (TalentWert talentWert : panelTalentBonus.getTalentBoni()) {
				manager.einfuegenVorgegeben(talentWert);
			}
			panelTalentBonus = null;
		}

		if (manager.hatTalentBonusOffen()) {
			Talentbonus bonus = manager.getTalentBonusOffen();
			anwendenTalentBonus(bonus);
			panelErschaffung.anzeigen(panelTalentBonus);
			panelErschaffung.setWeiterAction(actionTalentBoniOffen);
		} else {
			schritt_3_3_TalentBoniOffenProfession();
		}
	}

	/**
	 * Fuehrt den dritten Unterschritt des dritten Schritts aus: Wahl offener
	 * professionsabhaengiger Talent-Boni bzw. des Entdecker-Bonus und
	 * Uebernahme der gewaehlten Werte.
	 */
	private void schritt_3_3_TalentBoniOffenProfession() {
		if (null != panelTalentBonus) {
			for (TalentWert talentWert : panelTalentBonus.getTalentBoni()) {
				manager.einfuegenProfession(talentWert);
			}
			panelTalentBonus = null;
		}

		if (manager.hatTalentBonusOffenProfession()) {
			Talentbonus bonus = manager.getTalentBonusOffenProfession();
			anwendenTalentBonus(bonus);
			panelErschaffung.anzeigen(panelTalentBonus);
			panelErschaffung.setWeiterAction(actionTalentBoniOffenProfession);
		} else if (manager.hatTalentBonusEntdecker()) {
			TalentbonusFest bonus = manager.getTalentBonusEntdecker();
			PanelTalentBonusFestEntdecker2 panel = panelErschaffung
					.getPanelTalentBonusEntdecker();
			panel.setBonus(manager.getHeld(), bonus);
			// The field is set only after setBonus, so the next pass through this method takes
			// over the values of this panel.
			panelTalentBonus = panel;
			panelErschaffung.anzeigen(panelTalentBonus);
			panelErschaffung.setWeiterAction(actionTalentBoniOffenProfession);
		} else {
			schritt_3_1_SonderfertigkeitBoniOffen();
		}
	}

	/**
	 * Unterschritt des dritten Schritts: Auswaehlen einer Sonderfertigkeit
	 * aus einem offenen Bonus.
	 */
	private void schritt_3_1_SonderfertigkeitBoniOffen() {
		// A non-null field means the panel was shown in the previous pass and its selected element
		// is taken over before the next open bonus is checked.
		if (null != panelSonderfertigkeitWert) {
			SonderfertigkeitWert wert = panelSonderfertigkeitWert
					.getGewaehltesElement();
			manager.einfuegenVorgegeben(wert);
			panelSonderfertigkeitWert = null;
		}

		if (manager.hatSonderfertigkeitBonusOffen()) {
			// The choices depend on the current hero, so they are computed anew on every pass
			// after the previous selection was inserted.
			List<SonderfertigkeitWert> auswahl = manager
					.getSonderfertigkeitBonusOffen().getWerte(manager.getHeld());

			panelSonderfertigkeitWert = panelErschaffung
					.getPanelSonderfertigkeitWert();
			panelSonderfertigkeitWert.setElemente(
					"Erschaffung.SonderfertigkeitWaehlen", auswahl,
					SonderfertigkeitWert.NAME_COMPARATOR);
			panelErschaffung.anzeigen(panelSonderfertigkeitWert);
			panelErschaffung.setWeiterAction(actionSonderfertigkeitBoniOffen);
		} else {
			schritt_3_2_VerbilligteSonderfertigkeitOffen();
		}
	}

	/**
	 * Unterschritt des dritten Schritts: Auswaehlen einer verbilligten
	 * Sonderfertigkeit aus einer Liste.
	 */
	private void schritt_3_2_VerbilligteSonderfertigkeitOffen() {
		// Takes over the reduced-cost special ability chosen in the previous pass and clears the
		// field so it is inserted only once.
		if (null != panelSonderfertigkeit) {
			Sonderfertigkeit bonus = panelSonderfertigkeit
					.getGewaehltesElement();
			manager.einfuegenVerbilligt(bonus);
			panelSonderfertigkeit = null;
		}

		if (manager.hatVerbilligteSonderfertigkeitOffen()) {
			List<Sonderfertigkeit> auswahl = manager
					.getVerbilligteSonderfertigkeitOffen()
					.getSonderfertigkeiten(manager.getHeld());
			panelSonderfertigkeit = panelErschaffung.getPanelSonderfertigkeit();
			panelSonderfertigkeit.setElemente(
					"Erschaffung.verbilligteSonderfertigkeitWaehlen",
					auswahl, Sonderfertigkeit.NAME_COMPARATOR);
			panelErschaffung.anzeigen(panelSonderfertigkeit);
			panelErschaffung.setWeiterAction(actionVerbilligteSonderfertigkeit);
		} else {
			schritt_4_VorNachteilBoniOffen();
		}
	}

	/**
	 * Fuehrt den vierten Schritt aus: Auswaehlen eines Vor- oder Nachteils aus
	 * einem offenen Bonus.
	 */
	private void schritt_4_VorNachteilBoniOffen() {
		// Takes over the advantage or disadvantage chosen in the previous pass and clears the
		// field so it is inserted only once.
		if (null != panelVorNachteilWert) {
			VorNachteilWert bonus = panelVorNachteilWert.getGewaehltesElement();
			manager.einfuegenVorgegeben(bonus);
			panelVorNachteilWert = null;
		}

		if (manager.hatVorNachteilBonusOffen()) {
			List<VorNachteilWert> auswahl = manager
					.getVorNachteilBonusOffen().getWerte();
			panelVorNachteilWert = panelErschaffung.getPanelVorNachteilWert();
			panelVorNachteilWert.setElemente("Erschaffung.VorNachteilWaehlen",
					auswahl, VorNachteilWert.NAME_COMPARATOR);
			panelErschaffung.anzeigen(panelVorNachteilWert);
			panelErschaffung.setWeiterAction(actionVorNachteilBoniOffen);
		} else {
			schritt_5_0_Zauber();
		}
	}

	/**
	 * Fuehrt den fuenften Schritt aus: Auswaehlen zusaetzlicher Leit-Zauber,
	 * falls welche zur Verfuegung stehen.
	 */
	private void schritt_5_0_Zauber() {
		// The panel is only created and shown when additional lead spells are available. Otherwise
		// the creation moves directly to the last step.
		if (manager.hatZusaetzlicheLeitzauber()) {
			panelLeitzauber = panelErschaffung.getPanelLeitzauber();
			panelLeitzauber.setDaten(manager.getHeld(),
					manager.getAnzahlZusaetzlicheLeitzauber());
			panelErschaffung.anzeigen(panelLeitzauber);
			panelErschaffung.setWeiterAction(actionLeitzauber);
		} else {
			schritt_6_Steigern();
		}
	}

	/**
	 * Takes over the spells chosen in the panel set up by step 5.0. It is reached only through
	 * actionLeitzauber, so panelLeitzauber is then not null.
	 */
	private void schritt_5_1_LeitzauberGewaehlt() {
		for (Zauber zauber : panelLeitzauber.getGewaehlteZauber()) {
			manager.einfuegenLeitzauber(zauber);
		}

		schritt_6_Steigern();
	}

	/**
	 * Fuehrt den sechsten und letzten Schritt aus: zeigt das
	 * {@link PanelSteigernErschaffung} an.
	 */
	private void schritt_6_Steigern() {
		// The finish action replaces the last Weiter action before the increase panel is shown.
		panelErschaffung.setWeiterAction(actionBeenden);
		// Step 2 already called this before any choice was made. Here it runs again after all
		// second language, bonus, advantage and spell choices have been inserted.
		manager.einstellenMindeststufe();
		PanelSteigernErschaffung panel = panelErschaffung.getPanelSteigern();
		panel.setManager(manager);
		panelErschaffung.anzeigen(panel);

		hauptpanel.anpassenGroesse();
	}


	/**
	 * Startet den Zyklus zum Erschaffen eines neuen Helden.
	 */
	public final void starten() {
		if (!hauptpanel.kannPanelWechseln()) {
			// die Erschaffung darf nicht gestartet werden,
			// solange das aktuelle Panel nicht wechseln will
			return;
		}

		// Every step takes over a choice whenever its panel field is not null. Resetting all
		// fields keeps a new start from taking over selections left over from an earlier creation.
		panelErschaffung = hauptpanel.getPanelErschaffung();
		panelLeitzauber = null;
		panelSonderfertigkeit = null;
		panelSonderfertigkeitWert = null;
		panelTalentBonus = null;
		panelVorNachteilWert = null;
		panelZweitsprache = null;

		// The actions read the field manager only when they run. A new start therefore redirects
		// all existing actions to the new manager.
		manager = new ErschaffungManager();
		panelErschaffung.setManager(manager);

		// The points panel gets the same manager as the creation panel, so both refer to one hero.
		panelErschaffung.getPanelGp().setManager(manager);
		hauptpanel.anzeigen(panelErschaffung);

		// Step 1 is entered only after the creation panel is shown and both panels know the new
		// manager.
		schritt_1_Bausteine();
	}

	/**
	 * Erzeugt einen neuen ErschaffungManager, setzt fuer dessen Held Rasse,
	 * Kultur und Profession anhand der uebergebenen Bezeichner und wendet
	 * deren Sonderfertigkeiten, Talent-Boni, Vor- und Nachteile sowie Zauber
	 * ohne Benutzerauswahl an. Teil der Schnellerschaffung.
	 */
	public final ErschaffungManager debugSchnellerschaffung(String rasse, String kultur, String profession) {
		// Builds a hero without user input. Only the fixed boni are applied; open boni, the second
		// language and additional lead spells are not chosen. No panel field is touched, but the
		// field manager is replaced.
		manager = new ErschaffungManager();
		Held held = manager.getHeld();
		Datenspeicher speicher = Datenspeicher.getInstanz();

		held.setRasse(speicher.getRasse(rasse));
		held.setKultur(speicher.getKultur(kultur));
		held.setProfession(speicher.getProfession(profession));

		manager.anwendenSonderfertigkeiten();
		manager.anwendenTalentBoniLeittalente();
		manager.anwendenVorNachteile();
		manager.anwendenZauber();
		manager.einstellenMindeststufe();

		// The flag is cleared only after all boni and the minimum level have been applied.
		held.setWirdErschaffen(false);
		return manager;
	}

	private class ActionBeenden extends AbstractAction implements Uebersetzbar {

		ActionBeenden() {
			super(I18n.i18n("Erschaffung.Beenden.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Beenden.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			// The finished hero comes from the manager that is current when the action runs, that
			// is, the one created by the last start.
			Held held = manager.getFertigenHeld();
			PanelSteigern panel = hauptpanel.getPanelSteigern();
			panel.setHeld(held, true);
			hauptpanel.anzeigen(panel);
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Beenden.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Beenden.Mnemonic")));
		}

	}

	@SuppressWarnings("serial")
	private class ActionLeitzauber extends AbstractAction
			implements Uebersetzbar {

		public ActionLeitzauber() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_5_1_LeitzauberGewaehlt();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

	/**
	 * Each Weiter action calls again the step that showed its panel. That step first takes over
	 * the choice and then shows the next open bonus or moves on.
	 */
	@SuppressWarnings("serial")
	private class ActionSonderfertigkeitBoniOffen extends AbstractAction
			implements Uebersetzbar {

		public ActionSonderfertigkeitBoniOffen() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_3_1_SonderfertigkeitBoniOffen();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

	@SuppressWarnings("serial")
	private class ActionTalentBoniOffen extends AbstractAction
			implements Uebersetzbar {

		public ActionTalentBoniOffen() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_3_2_TalentBoniOffen();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

	@SuppressWarnings("serial")
	private class ActionTalentBoniOffenProfession extends AbstractAction
			implements Uebersetzbar {

		public ActionTalentBoniOffenProfession() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_3_3_TalentBoniOffenProfession();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

	@SuppressWarnings("serial")
	private class ActionTalentBoni extends AbstractAction implements Observer, Uebersetzbar {

		private ActionTalentBoni() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
			// The action starts disabled. It is enabled only by update once the hero has a race,
			// culture and profession other than the empty constants.
			setEnabled(false);
		}

		@Override
		public final void actionPerformed(ActionEvent e) {
			schritt_2_BoniAnwenden();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public final void update(Observable o, Object dummy) {
			// The cast holds because this observer is only registered on the hero of the manager
			// in step 1.
			Held held = (Held) o;
			// The test compares by identity with the empty constants. A separately created empty
			// race, culture or profession would count as set.
			setEnabled(held.getRasse() != Rasse.LEERE_RASSE
					&& held.getKultur() != Kultur.LEERE_KULTUR
					&& held.getProfession() != Profession.LEERE_PROFESSION);
		}

	}

	@SuppressWarnings("serial")
	private class ActionVerbilligteSonderfertigkeit extends AbstractAction
			implements Uebersetzbar {

		public ActionVerbilligteSonderfertigkeit() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_3_1_SonderfertigkeitBoniOffen();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

	@SuppressWarnings("serial")
	private class ActionVorNachteilBoniOffen extends AbstractAction
			implements Uebersetzbar {

		public ActionVorNachteilBoniOffen() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_4_VorNachteilBoniOffen();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

	@SuppressWarnings("serial")
	private class ActionZweitsprache extends AbstractAction implements Uebersetzbar {

		public ActionZweitsprache() {
			super(I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			schritt_3_1_Zweitsprache();
		}

		@Override
		public void neuUebersetzen() {
			putValue(NAME, I18n.i18n("Erschaffung.Weiter.Name"));
			putValue(MNEMONIC_KEY,
					Util.getKeyCode(I18n.i18n("Erschaffung.Weiter.Mnemonic")));
		}

	}

}
