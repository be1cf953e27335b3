/*
 * Drives hero creation through the real Swing panels. A main panel sits in a JFrame and
 * Erschaffung is started on it. Choices are made by selecting list entries and clicking the Weiter
 * button and radio buttons, all found by searching the component tree. The tests check GP and AP
 * balances, bonus steps, name generation, problem messages and the finished hero handed to the
 * Steigern panel. All GUI work runs inside imEdt on the event dispatch thread. A new window and a
 * new creation are built before each test and disposed after it, while the data are loaded once
 * per class.
 */
package de.fenrevio.dsaprogramm.erschaffung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.VariantenTalentgruppe;
import de.fenrevio.dsaprogramm.basis.namen.Name;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.PanelErschaffung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Die Erschaffung eines Helden von "Neuer Held" bis "Fertig", wie Erschaffung, ErschaffungManager
 * und die Panels der Erschaffung sie zusammenfuegen. Gewaehlt wird in den Listen und Knoepfen der
 * Panels, gesteigert wie in den Steigern-Panels der Erschaffung.
 */
public class ErschaffungTest {

	/**
	 * Built anew before every test and disposed afterwards, so no test sees another test's hero or
	 * panels.
	 */
	private JFrame fenster;
	private Hauptpanel hauptpanel;
	private PanelErschaffung panel;
	private Erschaffung erschaffung;

	@BeforeClass
	public static void datenLaden() throws Exception {
		Programmstart.registerFuellen();
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		speicher.ladeDaten();
		// wie Start.main
		Rasse.LEERE_RASSE.setKulturen(speicher.getKulturen());
	}

	@Before
	public void neuerHeld() throws Exception {
		// The window, the main panel and the creation are built on the event dispatch thread,
		// where Swing components are meant to be created and used.
		imEdt(() -> {
			fenster = new JFrame();
			hauptpanel = new Hauptpanel(fenster, fenster, false);
			erschaffung = new Erschaffung(hauptpanel);
			erschaffung.starten();
			// The panel is read after the creation has started; all helpers below search inside
			// it.
			panel = hauptpanel.getPanelErschaffung();
		});
	}

	@After
	public void fensterSchliessen() throws Exception {
		imEdt(() -> fenster.dispose());
	}

	@Test
	public void weiterBleibtGesperrtBisRasseKulturUndProfessionGewaehltSind() throws Exception {
		imEdt(() -> {
			// Weiter stays disabled with nothing chosen, and again with race and culture but no
			// profession; choosing the profession enables it.
			assertFalse(weiterKnopf().isEnabled());
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", null);
			assertFalse(weiterKnopf().isEnabled());
			waehle(null, null, "Profession.Krieger");
			assertTrue(weiterKnopf().isEnabled());
		});
	}

	@Test
	public void gpGuthabenNachBausteinenUndEigenschaften() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Krieger");
			final ErschaffungManager manager = erschaffung.debugGetManager();
			// 110 GP weniger 10 GP fuer den Krieger
			assertEquals(100, manager.getGpGuthaben());

			// bisZumSteigern takes the first choice at every step until the hero appears in the
			// Steigern panel.
			bisZumSteigern();
			final Held held = manager.getHeld();
			// Mindestwerte MU 12, KK 12, sonst 8; SO 5 + 1 aus der Akademischen Ausbildung, die
			// bis zur Mindeststufe 6 - 1 angerechnet wird: 110 - 10 - 77 + 5
			assertEquals(12, held.getWert(Eigenschaft.MU).getBasisstufe());
			assertEquals(5, held.getWert(Eigenschaft.SO).getBasisstufe());
			assertEquals(28, manager.getGpGuthaben());
			// AP start at 20 per point of KL plus IN. With both at 8 that is (8 + 8) * 20 = 320.
			assertEquals(320, manager.getApGuthaben());

			held.getWert(Eigenschaft.KL).setBasisstufe(12);
			held.getWert(Eigenschaft.IN).setBasisstufe(12);
			// Raising KL and IN from 8 to 12 uses 8 more GP, so 28 - 8 = 20.
			assertEquals(20, manager.getGpGuthaben());
			// 20 AP je Punkt KL und IN
			assertEquals(480, manager.getApGuthaben());
		});
	}

	@Test
	public void bonusschritteWerdenInDenHeldenGeschrieben() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Krieger");
			final Held held = erschaffung.debugGetManager().getHeld();
			// Fremdsprache +2 und Anderthalbhaender/Hiebwaffen/Saebel/Schwerter +5: je die erste
			// Wahl
			weiter();
			weiter();
			weiter();
			// Wuchtschlag oder Finte
			radioKnopf(Sonderfertigkeit.WUCHTSCHLAG.getName()).doClick(0);
			weiter();

			// After the last bonus step, the Steigern panel shows the same hero object the manager
			// holds, so the choices were written into that object.
			assertSame(held, panel.getPanelSteigern().getHeld());
			assertEquals(2, held.getStufe(Talent.getTalent("Talent.Alaani")));
			assertEquals(5, held.getStufe(Talent.ANDERTHALBHAENDER));
			assertTrue(held.hat(Sonderfertigkeit.WUCHTSCHLAG));
			assertFalse(held.hat(Sonderfertigkeit.FINTE));
		});
	}

	@Test
	public void talentAktivierenUndSteigernKostetAp() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Krieger");
			bisZumSteigern();
			final ErschaffungManager manager = erschaffung.debugGetManager();
			final Held held = manager.getHeld();
			final int ap = manager.getApGuthaben();

			// Bogen steigt in Spalte C: die Aktivierung kostet bei der Erschaffung den Faktor 3
			held.einfuegen(new TalentWert(Talent.BOGEN, 0));
			// Inserting the talent at 0 activates it and is charged at once, which makes the
			// balance ap - 3.
			assertEquals(1, held.getAnzahlAktivierteTalente());
			assertEquals(ap - 3, manager.getApGuthaben());
			// der Schritt auf 1 kostet in Spalte C 2 AP
			held.getWert(Talent.BOGEN).setStufe(1);
			// Row 1 of column C costs 2, so the balance has dropped by 5 in total.
			assertEquals(ap - 3 - 2, manager.getApGuthaben());
		});
	}

	@Test
	public void zauberDesMagiersKostenApUndApFuerZauber() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Magier");
			bisZumSteigern();
			final ErschaffungManager manager = erschaffung.debugGetManager();
			final Held held = manager.getHeld();
			// KL 12, IN 8; die Haelfte steht fuer Zauber zur Verfuegung
			assertEquals(400, manager.getApGuthaben());
			// KL 12 plus IN 8 give (12 + 8) * 20 = 400 AP, and 200 of them are for spells. Spell
			// costs are taken from both balances.
			assertEquals(200, manager.getApGuthabenMagie());

			// Flim Flam (Spalte A) ist mit 5 vorgegeben: 5 -> 6 kostet 7 AP
			final ZauberWert flimFlam = held.getWert(new ZauberWert(
					Zauber.getZauber("Zauber.FlimFlamFunkel")));
			assertEquals(5, flimFlam.getStufe());
			flimFlam.setStufe(6);
			// Row 6 of column A costs 7, so 400 - 7 = 393 and 200 - 7 = 193.
			assertEquals(393, manager.getApGuthaben());
			assertEquals(193, manager.getApGuthabenMagie());

			// Abvenenum (Spalte C) neu aktivieren kostet den Faktor 3
			held.einfuegen(new ZauberWert(Zauber.getZauber("Zauber.AbvenenumReineSpeise")));
			// Activation during creation costs the column C factor, 3, so 393 - 3 = 390 and 193 -
			// 3 = 190.
			assertEquals(390, manager.getApGuthaben());
			assertEquals(190, manager.getApGuthabenMagie());
		});
	}

	@Test
	public void vorteileKostenGpNachTalentgruppeUndVorgabe() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Krieger");
			final ErschaffungManager manager = erschaffung.debugGetManager();
			final Held held = manager.getHeld();
			final int gp = manager.getGpGuthaben();
			final VorNachteilWert fernkampf = new VorNachteilWert(VorNachteil.BEGABUNG_TALENTGRUPPE,
					new Variante(VariantenTalentgruppe.FERNKAMPF));
			// The Begabung for the Fernkampf group costs 15 GP. It is removed again, so the
			// balance returns to gp before the next step.
			held.einfuegen(fernkampf);
			assertEquals(gp - 15, manager.getGpGuthaben());
			held.entfernen(fernkampf);

			// wie Vorteile aus Rasse, Kultur oder Profession: die vorgegebene Unfaehigkeit
			// fuer Bogen (-2) wird auf die fuer Kampftalente (-15) angerechnet
			final VorNachteilWert bogen =
					new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENT, new Variante(Talent.BOGEN));
			held.einfuegenVorgegeben(bogen);
			held.einfuegenVorgegeben(new VorNachteilWert(VorNachteil.GUTES_GEDAECHTNIS));
			// Values inserted as given do not change the GP balance.
			assertEquals(gp, manager.getGpGuthaben());
			// With the given Unfaehigkeit for Bogen present, checking the removed Fernkampf
			// Begabung against the hero reports a conflict.
			assertTrue(fernkampf.pruefen(held).enthaeltKonflikt());
			held.einfuegen(new VorNachteilWert(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE,
					new Variante(Talentgruppe.KAMPF)));
			// The Unfaehigkeit for the Kampf group gives 15 GP, less the 2 already counted for the
			// given Bogen one, so the balance is gp + 13.
			assertEquals(gp + 13, manager.getGpGuthaben());
		});
	}

	@Test
	public void nameKommtAusDerNamensfabrikDerKultur() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", null);
			// The name is split at the first blank into a first name and a family name. Each part
			// has to come from the matching name list of the chosen culture.
			final String[] teile = erschaffung.debugGetManager().getHeld().getName().split(" ", 2);
			assertEquals(2, teile.length);
			assertTrue(teile[0], namen("Namenliste.MittelreichMaennlich").contains(teile[0]));
			assertTrue(teile[1], namen("Namenliste.MittelreichFamilie").contains(teile[1]));
		});
	}

	@Test
	public void problemeNennenUeberzogeneGpUndZuVieleTalente() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Krieger");
			bisZumSteigern();
			final ErschaffungManager manager = erschaffung.debugGetManager();
			final Held held = manager.getHeld();
			// Right after the first choices, the GP are not yet overdrawn.
			assertFalse(probleme().contains(I18n.i18n("PanelProbleme.GpUeberzogen")));

			held.getWert(Eigenschaft.CH).setBasisstufe(14);
			held.getWert(Eigenschaft.GE).setBasisstufe(14);
			held.getWert(Eigenschaft.KO).setBasisstufe(14);
			held.getWert(Eigenschaft.FF).setBasisstufe(14);
			// CH, GE, KO and FF from 8 to 14 cost 24 GP, so 28 - 24 = 4.
			assertEquals(4, manager.getGpGuthaben());
			held.getWert(Eigenschaft.IN).setBasisstufe(13);
			// Raising IN to 13 takes 5 more GP, leaving -1, so the GP are overdrawn.
			assertEquals(-1, manager.getGpGuthaben());
			for (final String id : new String[] {"Talent.Bogen", "Talent.Fechtwaffen",
					"Talent.Infanteriewaffen", "Talent.Kettenwaffen", "Talent.Lanzenreiten",
					"Talent.Speere"}) {
				// Six more combat talents are activated at 0; the test expects this to exceed the
				// allowed number of activated talents.
				held.einfuegen(new TalentWert(Talent.getTalent(id), 0));
			}

			final String probleme = probleme();
			assertTrue(probleme, probleme.contains(I18n.i18n("PanelProbleme.GpUeberzogen")));
			assertTrue(probleme, probleme.contains(I18n.i18n("PanelProbleme.ZuVieleAktiviert")));
		});
	}

	@Test
	public void fertigUebergibtDenHeldenMitSeinenStartAp() throws Exception {
		imEdt(() -> {
			waehle("Rasse.Mittellaender", "Kultur.MittellaendischeStaedte", "Profession.Krieger");
			bisZumSteigern();
			final Held held = erschaffung.debugGetManager().getHeld();
			held.getWert(Eigenschaft.KL).setBasisstufe(12);
			held.getWert(Eigenschaft.IN).setBasisstufe(12);
			held.einfuegen(new TalentWert(Talent.BOGEN, 0));
			// Fertig
			assertEquals(I18n.i18n("Erschaffung.Beenden.Name"), weiterKnopf().getText());
			// On the Steigern step the Weiter button reads Fertig. Clicking it hands a new hero,
			// no longer under creation, to the main panel's Steigern panel.
			weiter();

			final Held fertig = hauptpanel.getPanelSteigern().getHeld();
			assertNotSame(held, fertig);
			assertFalse(fertig.wirdErschaffen());
			assertEquals(held.getName(), fertig.getName());
			// 480 = (12 + 12) * 20. Only the Bogen activation is spent, 3 AP, which leaves 477.
			assertEquals(480, fertig.getApGesamt());
			assertEquals(3, fertig.getApEingesetzt());
			assertEquals(477, fertig.getApGuthaben());
			// Muttersprache mit KL - 2
			assertEquals(10, fertig.getStufe(Talent.getTalent("Talent.Garethi")));
		});
	}

	/**
	 * Works like Runnable but may throw checked exceptions, so test bodies can call methods that
	 * declare Exception.
	 */
	private interface Schritte {
		void ausfuehren() throws Exception;
	}

	/** Fuehrt die Schritte im Event-Dispatch-Thread aus und reicht Fehler weiter. */
	private static void imEdt(final Schritte schritte) throws Exception {
		// invokeAndWait blocks until the lambda ends, and the array carries a failure out of it.
		// Catching Throwable includes AssertionError, so a failed assert inside the lambda reaches
		// the test thread.
		final Throwable[] fehler = new Throwable[1];
		SwingUtilities.invokeAndWait(() -> {
			try {
				schritte.ausfuehren();
			} catch (final Throwable t) {
				fehler[0] = t;
			}
		});
		// Exceptions and errors are rethrown with their own type, so JUnit reports a failed assert
		// as a failure rather than as an error.
		if (fehler[0] instanceof Exception) {
			throw (Exception) fehler[0];
		} else if (null != fehler[0]) {
			throw (Error) fehler[0];
		}
	}

	/** Waehlt die Bausteine in den Listen der Rasse, Kultur und Profession; null laesst aus. */
	private void waehle(final String rasse, final String kultur, final String profession) {
		// Each non-null id is resolved to its data store object and selected; calls with null
		// leave that list's current selection unchanged.
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		if (null != rasse) {
			waehleInListe(speicher.getRasse(rasse));
		}
		if (null != kultur) {
			waehleInListe(speicher.getKultur(kultur));
		}
		if (null != profession) {
			waehleInListe(speicher.getProfession(profession));
		}
	}

	private void waehleInListe(final Object baustein) {
		// Every JList under the race, culture and profession panel is searched, since the helper
		// does not know which list holds which kind of entry. The first equal entry is selected,
		// and the search stops there.
		for (final JList<?> liste : finde(panel.getPanelRasKulProf(), JList.class)) {
			final ListModel<?> model = liste.getModel();
			for (int i = 0; i < model.getSize(); i++) {
				if (baustein.equals(model.getElementAt(i))) {
					// Setting the selected index fires the list's selection listeners, just as a
					// user click would.
					liste.setSelectedIndex(i);
					return;
				}
			}
		}
		// This line is reached only when no list holds the entry.
		fail("nicht in den Listen: " + baustein);
	}

	private JButton weiterKnopf() {
		// The first button found in the Weiter panel is taken as the Weiter button.
		return finde(panel.getPanelKnopfWeiter(), JButton.class).get(0);
	}

	private void weiter() {
		final JButton knopf = weiterKnopf();
		// A disabled button ignores doClick, so it is asserted enabled first; a blocked step then
		// fails here instead of later.
		assertTrue(knopf.isEnabled());
		knopf.doClick(0);
	}

	/** Klickt Weiter mit der jeweils ersten Wahl, bis die Steigern-Ansicht gezeigt wird. */
	private void bisZumSteigern() {
		final Held held = erschaffung.debugGetManager().getHeld();
		// Clicks at most 10 times and stops as soon as the Steigern panel shows the manager's
		// hero. The assert below fails if it never does.
		for (int i = 0; i < 10 && held != panel.getPanelSteigern().getHeld(); i++) {
			weiter();
		}
		assertSame(held, panel.getPanelSteigern().getHeld());
	}

	private JRadioButton radioKnopf(final String text) {
		// Buttons are matched by their shown text, which depends on the current language.
		for (final JRadioButton knopf : finde(panel, JRadioButton.class)) {
			if (text.equals(knopf.getText())) {
				return knopf;
			}
		}
		throw new AssertionError("kein Knopf " + text);
	}

	/** Der Text der Probleme-Ansicht ohne HTML. */
	private String probleme() throws Exception {
		final StringBuilder text = new StringBuilder();
		// Reads the text of each editor pane in the Steigern panel from its document model, so
		// HTML tags are not included.
		for (final JEditorPane pane : finde(panel.getPanelSteigern(), JEditorPane.class)) {
			text.append(pane.getDocument().getText(0, pane.getDocument().getLength()));
		}
		return text.toString();
	}

	private static List<String> namen(final String namenliste) {
		final List<String> namen = new ArrayList<>();
		// Collects the plain names of the given list from the data store, for the membership
		// checks in the name test.
		for (final Name name : Datenspeicher.getInstanz().getNamenliste(namenliste).getNamen()) {
			namen.add(name.getName());
		}
		return namen;
	}

	private static <T> List<T> finde(final Container behaelter, final Class<? super T> typ) {
		final List<T> gefunden = new ArrayList<>();
		// A depth-first search of the component tree. Children of a matching container are
		// searched too, so nested matches are also found.
		for (final Component komponente : behaelter.getComponents()) {
			if (typ.isInstance(komponente)) {
				@SuppressWarnings("unchecked")
				final T t = (T) komponente;
				gefunden.add(t);
			}
			if (komponente instanceof Container) {
				gefunden.addAll(ErschaffungTest.<T>finde((Container) komponente, typ));
			}
		}
		return gefunden;
	}
}
