/*
 * Checks the data path of the equipment and name editors. Entries are inserted into or removed
 * from the Datenspeicher singleton, each change must produce a notification seen by an Observer,
 * and the change must survive writing through Datenspeicherer and reloading. Before each test the
 * built-in data is loaded and the data source is then pointed at a temporary folder. Afterwards
 * the observer is removed and the built-in source and data are restored. Two further tests build
 * editor panels and check that the apply button follows field validity, reaching private text
 * fields by reflection and buttons by their translated text.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.basis.Fernkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Nahkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.basis.Schild;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.basis.namen.Name;
import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.daten.Datenspeicherer;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Die Editoren für Waffen, Rüstungen, Schilde und Namen: Einträge über den Datenspeicher. */
public class ListeneditorenTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	/**
	 * JUnit creates a new instance for every test, so this list starts empty each time and holds
	 * only that test's notifications.
	 */
	private final List<Object> meldungen = new ArrayList<>();

	/**
	 * Records the second argument of each update call, the kind of data that changed, in arrival
	 * order.
	 */
	private final Observer beobachter = (speicher, art) -> meldungen.add(art);

	@BeforeClass
	public static void registerFuellen() {
		Programmstart.registerFuellen();
	}

	@Before
	public void datenverzeichnisWaehlen() throws Exception {
		// Data is loaded while the built-in source is set, and only then is the setting switched
		// to the temporary folder, so every test starts from the built-in set while its saves and
		// reloads run under the new setting.
		Einstellungen.getInstanz().setDatenquelle(Einstellungen.DATENQUELLE_INTERN);
		Datenspeicher.getInstanz().ladeDaten();
		Einstellungen.getInstanz().setDatenquelle(ordner.getRoot().getAbsolutePath());
		Datenspeicher.getInstanz().addObserver(beobachter);
	}

	@After
	public void eingebauteDatenquelle() throws Exception {
		// The singleton outlives the test, so the observer must be removed or it would keep
		// filling this instance's list during later tests.
		Datenspeicher.getInstanz().deleteObserver(beobachter);
		Einstellungen.getInstanz().setDatenquelle(Einstellungen.DATENQUELLE_INTERN);
		Datenspeicher.getInstanz().ladeDaten();
	}

	@Test
	public void neueFernkampfwaffeWirdGemeldetGeschriebenUndGeladen() throws Exception {
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		final Fernkampfwaffe bogen = speicher.getFernkampfwaffe("Waffe.Reiterbogen");
		bogen.setName("Reiterbogen");
		bogen.setTalent((Kampftechnik) Talent.getTalent("Talent.Bogen"));
		bogen.setTp(new Tp("1W6+5"));
		bogen.setReichweiten(List.of(5, 15, 25, 40, 60));
		bogen.setTpPlus(List.of(1, 1, 0, 0, -1));
		// Exactly one insertion, so exactly one FERNKAMPFWAFFEN notification is expected.
		speicher.einfuegen(bogen);
		// Die Ausrüstungslisten des Helden laden sich auf diese Meldung neu.
		assertEquals(List.of(Datenspeicher.FERNKAMPFWAFFEN), meldungen);

		Datenspeicherer.speichereFernkampfwaffen();
		// The damage is changed after saving, so the final check for 1W6+5 passes only if
		// reloading writes the saved value back into this same object.
		bogen.setTp(new Tp("1W6"));
		speicher.ladeDaten();
		assertTrue(speicher.getFernkampfwaffen().contains(bogen));
		assertEquals("1W6+5", bogen.getTp().toString());
	}

	@Test
	public void entfernteAusruestungWirdGemeldetUndFehltNachDemLaden() throws Exception {
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		final Nahkampfwaffe dolch = speicher.getNahkampfwaffe("Waffe.Dolch");
		final Ruestung gambeson = speicher.getRuestung("Ruestung.Gambeson");
		final Schild buckler = speicher.getSchild("Schild.Buckler");
		speicher.entfernen(dolch);
		speicher.entfernen(gambeson);
		speicher.entfernen(buckler);
		// Three removals give three notifications in call order: melee weapons, armour, shields.
		assertEquals(List.of(Datenspeicher.NAHKAMPFWAFFEN, Datenspeicher.RUESTUNGEN,
				Datenspeicher.SCHILDE), meldungen);

		Datenspeicherer.speichereNahkampfwaffen();
		Datenspeicherer.speichereRuestungen();
		Datenspeicherer.speichereSchilde();
		speicher.ladeDaten();
		assertFalse(speicher.getNahkampfwaffen().contains(dolch));
		assertFalse(speicher.getRuestungen().contains(gambeson));
		assertFalse(speicher.getSchilde().contains(buckler));
		// The melee list must still hold the other weapons, which shows that saving did not write
		// an empty list.
		assertFalse(speicher.getNahkampfwaffen().isEmpty());
	}

	@Test
	public void neueNamenlisteBenenntNachDemLadenDenHelden() throws Exception {
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		final Namenliste liste = speicher.getNamenliste("Namenliste.TestlandWeiblich");
		liste.setBezeichnung("Testland, weiblich");
		final Name alva = new Name();
		alva.setName("Alva");
		liste.setNamen(List.of(alva));
		speicher.einfuegen(liste);
		final NameFactory factory = speicher.getNameFactory("Namenformate.Testland");
		factory.setBezeichnung("Testland");
		factory.setFormatStringsNameMaennlich(List.of("{Vorname} aus Testland"));
		factory.setFormatStringsNameWeiblich(List.of("{Vorname} aus Testland"));
		factory.setNamenlisten(Map.of("{Vorname}", liste));
		speicher.einfuegen(factory);

		Datenspeicherer.speichereNamenlisten();
		Datenspeicherer.speichereNameFactorys();
		// Names and list mapping are cleared in memory after saving, so the expected name can only
		// come from the reloaded files.
		liste.setNamen(new ArrayList<Name>());
		factory.setNamenlisten(new HashMap<String, Namenliste>());
		speicher.ladeDaten();
		assertTrue(speicher.getNamenlisten().contains(liste));
		assertTrue(speicher.getNameFactorys().contains(factory));
		// The format "{Vorname} aus Testland", with {Vorname} drawn from a list whose only name is
		// Alva, gives "Alva aus Testland". Both gender formats are identical, so whichever one the
		// new Held selects yields the same text.
		assertEquals("Alva aus Testland", factory.erzeugeName(new Held()));
	}

	@Test
	public void uebernehmenBleibtOhneIdGesperrt() throws Exception {
		final PanelMetaRuestungen ruestungen = new PanelMetaRuestungen();
		final JButton uebernehmen = knopf(ruestungen, "PanelMetaRuestungen.Uebernehmen");
		// With an empty id the button starts disabled, and typing an id enables it immediately
		// without any other field being set.
		assertFalse(uebernehmen.isEnabled());
		feld(ruestungen, "id").setText("Waffenrock");
		assertTrue(uebernehmen.isEnabled());

		assertFalse(knopf(new PanelMetaSchilde(), "PanelMetaSchilde.Uebernehmen").isEnabled());
	}

	@Test
	public void uebernehmenBleibtBeiUngueltigenTpGesperrt() throws Exception {
		final PanelMetaNahkampfwaffen nahkampfwaffen = new PanelMetaNahkampfwaffen();
		feld(nahkampfwaffen, "id").setText("Langdolch");
		feld(nahkampfwaffen, "tpKk").setText("12/5");
		feld(nahkampfwaffen, "wm").setText("+0/-1");
		// id, tpKk and wm hold valid values, so only the unparsable damage "abc" can keep the
		// button disabled, and "1W6+2" then enables it.
		feld(nahkampfwaffen, "tp").setText("abc");
		final JButton uebernehmen = knopf(nahkampfwaffen, "PanelMetaNahkampfwaffen.Uebernehmen");
		assertFalse(uebernehmen.isEnabled());
		feld(nahkampfwaffen, "tp").setText("1W6+2");
		assertTrue(uebernehmen.isEnabled());
	}

	/**
	 * getDeclaredField looks only at the editor's own class, not its superclasses. A wrong name
	 * throws NoSuchFieldException, and a field that is not a text field causes a
	 * ClassCastException.
	 */
	private static JTextField feld(final Object editor, final String name) throws Exception {
		final Field feld = editor.getClass().getDeclaredField(name);
		feld.setAccessible(true);
		return (JTextField) feld.get(editor);
	}

	/**
	 * Depth-first search for the first JButton whose text equals the translation of the key, so
	 * the result depends on the current language, and null is returned when nothing matches.
	 */
	private static JButton knopf(final Container behaelter, final String schluessel) {
		for (final Component komponente : behaelter.getComponents()) {
			if (komponente instanceof JButton
					&& I18n.i18n(schluessel).equals(((JButton) komponente).getText())) {
				return (JButton) komponente;
			}
			if (komponente instanceof Container) {
				final JButton knopf = knopf((Container) komponente, schluessel);
				if (null != knopf) {
					return knopf;
				}
			}
		}
		return null;
	}
}
