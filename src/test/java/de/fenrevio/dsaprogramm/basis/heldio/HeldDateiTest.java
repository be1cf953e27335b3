/*
 * Builds a created and then increased hero, and checks five things. Saving it as XML and loading
 * it back keeps its values, and loaded personal data survive focus changes in the data panel.
 * Lowering a loaded spell costs no AP, the RTF sheet contains the name and a talent, and changes
 * made after a save are detected. The registers and built-in data are loaded once per class, while
 * every test gets a freshly built hero and its own temporary folder. speichernUndLaden follows the
 * same write and parse path as the save and load actions, so the tests compare the original hero
 * with a loaded copy.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.RuestungWert;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.erschaffung.Erschaffung;
import de.fenrevio.dsaprogramm.gui.PanelHeldendaten;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTextField;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Ein erschaffener und gesteigerter Held in der Heldendatei und im RTF-Bogen. */
public class HeldDateiTest {

	/**
	 * JUnit creates a new temporary folder for each test and deletes it afterwards, so the fixed
	 * file names cannot clash between tests.
	 */
	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	private Held held;

	@BeforeClass
	public static void datenLaden() throws Exception {
		Programmstart.registerFuellen();
		// The weapon and armour picked in the setup come from the data store, which is loaded only
		// after the registers are filled.
		Datenspeicher.getInstanz().ladeDaten();
	}

	/** Erschaffung wie im Assistenten abgeschlossen, dann auf dem Steigern-Schirm gesteigert. */
	@Before
	public void erschaffenUndSteigern() {
		final Erschaffung erschaffung = new Erschaffung(null);
		final Held roh = erschaffung.debugSchnellerschaffung("Rasse.Mittellaender",
				"Kultur.MittellaendischeStaedte", "Profession.Magier").getHeld();
		roh.setName("Alrik Test");
		// The base values are set on the hero under creation before getFertigenHeld is called. All
		// later changes go to held, the finished hero, not to roh.
		for (final Eigenschaft eigenschaft : Eigenschaft.getEigenschaften()) {
			roh.getWert(eigenschaft).setBasisstufe(12);
		}
		held = erschaffung.debugGetManager().getFertigenHeld();

		// The 3000 AP pay for every increase below. Each increase books its cost into the spent
		// AP, which the round trip compares.
		held.addiereApGesamt(3000);
		held.getWert(Eigenschaft.MU).setZukauf(1, Lernmethode.KEINE);
		// Klettern is raised to 3 by Selbststudium; the round-trip test expects exactly this value
		// back.
		held.setStufe(Talent.KLETTERN, 3, Lernmethode.SELBSTSTUDIUM);
		// The first spell in the Magier's list is raised by one level.
		final ZauberWert zauber = held.getZauber().get(0);
		held.setStufe(zauber, zauber.getStufe() + 1, Lernmethode.KEINE);
		final SonderfertigkeitWert sf = new SonderfertigkeitWert(Sonderfertigkeit.KAMPFREFLEXE);
		// The learning cost is computed with Lehrmeister and stored on the value before it is
		// inserted into the hero.
		sf.setLernkosten(sf.getApKosten(held, Lernmethode.LEHRMEISTER));
		held.einfuegen(sf);
		// Eigener Nachteil mit Stufen, wie ihn der Dialog "Eigener Vor-/Nachteil" anlegt.
		final Variante variante = new Variante("Schulden");
		variante.setGpKosten(-3);
		variante.setHatStufen(true);
		variante.setMindeststufe(2);
		variante.setHoechststufe(6);
		variante.setSchrittweite(1);
		variante.setProStufe(1);
		final VorNachteilWert nachteil =
				new VorNachteilWert(VorNachteil.BENUTZERDEFINIERTER_NACHTEIL, variante, false);
		// Level 4 lies between the variant's limits of 2 and 6. The loaded copy has to rebuild the
		// same limits and GP cost from the saved variant.
		nachteil.setStufe(4);
		held.einfuegen(nachteil);

		// The first melee weapon gets a new name and WM AT 1, and the first armour gets RS 3. The
		// equality checks after loading therefore cover changed equipment values, not only data
		// store defaults.
		final NahkampfwaffeWert waffe =
				new NahkampfwaffeWert(Datenspeicher.getInstanz().getNahkampfwaffen().get(0));
		waffe.setName("Familienerbstueck");
		waffe.setWmAt(1);
		held.einfuegen(waffe);
		final RuestungWert ruestung =
				new RuestungWert(Datenspeicher.getInstanz().getRuestungen().get(0));
		ruestung.setRs(3);
		held.einfuegen(ruestung);
	}

	private Held speichernUndLaden() throws Exception {
		// Each call creates a new file in the test's folder, so calling it twice in one test would
		// fail because the name already exists.
		final File datei = ordner.newFile("Alrik.dcg");
		// wie ActionSpeichernHeldXml.speichern
		final String daten = new FactoryHeldXmlOut().erzeugen(held);
		// The file is written as UTF-8, and try-with-resources closes the writer before the parser
		// reads the file.
		try (Writer writer = new PrintWriter(datei, "UTF-8")) {
			writer.write(daten);
		}
		// wie ActionLadenHeldXml.actionPerformed
		final IXMLParser parser = XMLParserFactory.createDefaultXMLParser();
		// NanoXML parses the file into an element tree, which FactoryHeldXmlIn turns into a new
		// Held.
		try (FileInputStream in = new FileInputStream(datei)) {
			parser.setReader(new StdXMLReader(in));
			return new FactoryHeldXmlIn().erzeugen((IXMLElement) parser.parse());
		}
	}

	@Test
	public void gespeicherterHeldWirdGleichGeladen() throws Exception {
		final Held geladen = speichernUndLaden();

		assertEquals("Alrik Test", geladen.getName());
		assertEquals(held.getRasse(), geladen.getRasse());
		assertEquals(held.getKultur(), geladen.getKultur());
		assertEquals(held.getProfession(), geladen.getProfession());
		for (final Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
			// The attribute id is the assertion message, so a failure names the attribute that
			// differs.
			assertEquals(eigenschaft.getId(), held.getStufe(eigenschaft),
					geladen.getStufe(eigenschaft));
		}
		assertEquals(held.getTalente().size(), geladen.getTalente().size());
		for (final Talent talent : held.getTalente()) {
			assertEquals(talent.getId(), held.getStufe(talent), geladen.getStufe(talent));
		}
		assertEquals(3, geladen.getStufe(Talent.KLETTERN));
		// Spells are compared as sorted id=level strings, so the order of the two lists may
		// differ.
		assertEquals(stufen(held.getZauber()), stufen(geladen.getZauber()));
		assertEquals(held.getHauszauber(), geladen.getHauszauber());
		assertEquals(held.getSonderfertigkeiten().size(), geladen.getSonderfertigkeiten().size());
		// Special abilities are looked up with hat, so only their count and presence matter, not
		// their order.
		for (final SonderfertigkeitWert sf : held.getSonderfertigkeiten()) {
			assertTrue(sf.toString(), geladen.hat(sf));
		}
		assertEquals(held.getVorNachteile().size(), geladen.getVorNachteile().size());
		for (final VorNachteilWert wert : held.getVorNachteile()) {
			// The loaded value is found by matching it against the original value; null means it
			// was lost in the round trip.
			final VorNachteilWert geladenerWert = geladen.getWert(wert);
			assertNotNull(wert.getName(), geladenerWert);
			assertEquals(wert.getName(), wert.getStufe(), geladenerWert.getStufe());
			// Kosten und Stufengrenzen eines eigenen Nachteils stehen in seiner Variante.
			assertEquals(wert.getName(), wert.getVorNachteil().hatStufen(wert),
					geladenerWert.getVorNachteil().hatStufen(geladenerWert));
			assertEquals(wert.getName(), wert.getGpKosten(), geladenerWert.getGpKosten());
		}
		assertEquals(held.getNahkampfwaffen(), geladen.getNahkampfwaffen());
		assertEquals(held.getRuestungen(), geladen.getRuestungen());
		assertEquals(held.getApGesamt(), geladen.getApGesamt());
		// Spent AP have to match exactly, including every cost booked in the setup.
		assertEquals(held.getApEingesetzt(), geladen.getApEingesetzt());
	}

	@Test
	public void geladeneHeldendatenStehenImPanelUndBleibenNachFokuswechsel() throws Exception {
		// These texts and the weight are set only for this test, before speichernUndLaden writes
		// them into the file.
		held.setTitel("Adeptus minor");
		held.setAussehen("Narbe am Kinn");
		held.setStand("Freie Seefahrerin");
		held.setHintergrund("Aus Havena");
		held.setGewicht(123);
		final Held geladen = speichernUndLaden();

		// wie PanelSteigern.setHeld nach dem Laden
		final PanelHeldendaten panel = new PanelHeldendaten();
		panel.setHeld(geladen);
		assertEquals(123, geladen.getGewicht());
		final String[][] felder = {{"titel", "Adeptus minor"}, {"aussehen", "Narbe am Kinn"},
				{"stand", "Freie Seefahrerin"}, {"hintergrund", "Aus Havena"}};
		for (final String[] feld : felder) {
			// The text fields are private, so reflection reads them by field name.
			final Field f = PanelHeldendaten.class.getDeclaredField(feld[0]);
			f.setAccessible(true);
			final JTextField textfeld = (JTextField) f.get(panel);
			assertEquals(feld[0], feld[1], textfeld.getText());
			// Firing focusLost on every listener imitates leaving the field. The hero's texts have
			// to be the loaded ones afterwards, which the asserts below check.
			for (final FocusListener listener : textfeld.getFocusListeners()) {
				listener.focusLost(new FocusEvent(textfeld, FocusEvent.FOCUS_LOST));
			}
		}
		assertEquals("Adeptus minor", geladen.getTitel());
		assertEquals("Narbe am Kinn", geladen.getAussehen());
		assertEquals("Freie Seefahrerin", geladen.getStand());
		assertEquals("Aus Havena", geladen.getHintergrund());
	}

	@Test
	public void geladenerZauberWirdOhneApGesenkt() throws Exception {
		final Held geladen = speichernUndLaden();
		final ZauberWert zauber = geladen.getZauber().get(0);
		final int stufe = zauber.getStufe();
		final int apEingesetzt = geladen.getApEingesetzt();

		// wie der Stufen-Spinner in PanelZauberListe
		geladen.setStufe(zauber, stufe - 1, Lernmethode.KEINE);
		// Lowering by one level may change only the level; the spent AP stay as loaded.
		assertEquals(stufe - 1, geladen.getWert(zauber).getStufe());
		assertEquals(apEingesetzt, geladen.getApEingesetzt());
	}

	@Test
	public void rtfBogenEnthaeltNameUndTalent() throws Exception {
		final File datei = ordner.newFile("Alrik.rtf");
		assertTrue(new HeldExportRtf().speichern(held, datei));
		// Reading the bytes as ISO-8859-1 maps each byte to one char, so the plain-text checks do
		// not depend on a decoding failure.
		final String rtf = new String(Files.readAllBytes(datei.toPath()),
				StandardCharsets.ISO_8859_1);
		// An RTF document begins with the {\rtf control word.
		assertTrue(rtf.startsWith("{\\rtf"));
		assertTrue(rtf.contains("Alrik Test"));
		assertTrue(rtf.contains(Talent.KLETTERN.getName()));
	}

	@Test
	public void aenderungNachDemSpeichernGiltAlsUngespeichert() {
		// wie PanelSteigern.heldGespeichert
		Held gespeichert = new Held(held);
		// A copy taken right after a save reports no difference.
		assertFalse(held.hatAndereWerteAls(gespeichert));

		// Eine neue AT/PA-Verteilung kostet keine AP.
		held.getWert(Talent.RAUFEN).setAttacke(held.getWert(Talent.RAUFEN).getAttacke() + 1);
		// Raising the attack value costs no AP, yet the hero has to count as changed, so the
		// comparison covers more than AP.
		assertTrue(held.hatAndereWerteAls(gespeichert));

		// The new copy stands for a new save; changing only the title has to be detected again.
		gespeichert = new Held(held);
		held.setTitel("Magister");
		assertTrue(held.hatAndereWerteAls(gespeichert));
	}

	private static List<String> stufen(final List<ZauberWert> zauber) {
		final List<String> stufen = new ArrayList<String>();
		for (final ZauberWert wert : zauber) {
			stufen.add(wert.getZauber().getId() + "=" + wert.getStufe());
		}
		// Sorting by natural order makes the list independent of the order of the hero's spells.
		stufen.sort(null);
		return stufen;
	}
}
