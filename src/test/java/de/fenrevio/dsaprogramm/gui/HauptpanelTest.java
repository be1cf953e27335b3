/*
 * Builds the main panel inside its own JFrame before each test and checks two paths through it.
 * The first is switching the language and retranslating the menus and the window title. The second
 * is loading an unreadable hero file through the menu's load action. The registry and the data are
 * filled once per class, each test gets a fresh German frame and panel, and teardown switches back
 * to German and disposes the frame. The load test replaces the action's private file chooser with
 * one that approves at once, then finds the error dialog among the open windows and its text area
 * by walking the component tree.
 */
package de.fenrevio.dsaprogramm.gui;

import static de.fenrevio.dsaprogramm.Programmstart.waehleSprache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenHeldXml;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JTextArea;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Das Hauptpanel im eigenen Fenster: Sprachwechsel und Fehler beim Laden eines Helden. */
public class HauptpanelTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	private JFrame fenster;

	private Hauptpanel hauptpanel;

	@BeforeClass
	public static void registerFuellen() throws Exception {
		Programmstart.registerFuellen();
		Datenspeicher.getInstanz().ladeDaten();
	}

	@Before
	public void hauptpanelAufDeutsch() {
		// German is selected before the frame is created, so the title read from I18n and the menu
		// texts start out German, and the first test compares against these values.
		waehleSprache("de");
		fenster = new JFrame(I18n.i18n("Programm.Name"));
		hauptpanel = new Hauptpanel(fenster, fenster, true);
		fenster.setJMenuBar(hauptpanel.getMenue());
		fenster.add(hauptpanel);
	}

	@After
	public void deutschUndAufraeumen() {
		// Resetting the language here keeps a test that ended in English from leaking into the
		// next one.
		waehleSprache("de");
		fenster.dispose();
	}

	@Test
	public void sprachwechselUebersetztMenueUndFenstertitel() {
		final JMenuBar menue = hauptpanel.getMenue();
		// The German texts are captured before the switch because afterwards the same menu objects
		// carry the English texts.
		final String aktionenDeutsch = menue.getMenu(0).getText();
		final String lookAndFeelDeutsch = menue.getMenu(2).getText();
		final String titelDeutsch = fenster.getTitle();
		assertEquals("Aktionen", aktionenDeutsch);

		waehleSprache("en");
		hauptpanel.neuUebersetzen();

		// Expected values are read from I18n after the switch, so they are the English texts, and
		// the assertNotEquals lines rule out a translation that equals the German one.
		assertEquals(I18n.i18n("Hauptpanel.Menue.Aktionen"), menue.getMenu(0).getText());
		assertNotEquals(aktionenDeutsch, menue.getMenu(0).getText());
		assertEquals(I18n.i18n("Hauptpanel.Menue.Daten"), menue.getMenu(1).getText());
		// Das Look&Feel-Menü gehört ebenso zum Menü wie Aktionen und Daten.
		assertEquals(I18n.i18n("Hauptpanel.Menue.LookAndFeel"), menue.getMenu(2).getText());
		assertNotEquals(lookAndFeelDeutsch, menue.getMenu(2).getText());
		assertEquals(I18n.i18n("ActionNeuerHeld.Name"), menue.getMenu(0).getItem(0).getText());
		// The frame was handed to the Hauptpanel constructor, and the test expects neuUebersetzen
		// to retitle it as well.
		assertNotEquals(titelDeutsch, fenster.getTitle());
		assertEquals(I18n.i18n("Programm.Name"), fenster.getTitle());

		waehleSprache("de");
		hauptpanel.neuUebersetzen();
		assertEquals(aktionenDeutsch, menue.getMenu(0).getText());
		assertEquals(titelDeutsch, fenster.getTitle());
	}

	@Test
	public void kaputteHeldendateiZeigtFehlermeldungUndLaesstDasPanel() throws Exception {
		final File datei = ordner.newFile("kaputt.dcg");
		Files.writeString(datei.toPath(), "Das ist kein Held.");

		// Statt des modalen Dateidialogs ein Chooser, der die Datei sofort bestätigt.
		final JFileChooser chooser = new JFileChooser() {
			@Override
			public int showDialog(final Component parent, final String text) {
				// Returning APPROVE_OPTION without showing anything lets actionPerformed get past
				// the dialog with the preselected file and no user input.
				return APPROVE_OPTION;
			}
		};
		chooser.setSelectedFile(datei);
		// Item 2 of the first menu is expected to be the XML hero load action, and the cast throws
		// ClassCastException if the menu order changes.
		final ActionLadenHeldXml laden = (ActionLadenHeldXml) hauptpanel.getMenue().getMenu(0)
				.getItem(2).getAction();
		// getDeclaredField reads the field declared on ActionLadenHeldXml itself, and
		// setAccessible is needed because the field is not public.
		final Field feld = ActionLadenHeldXml.class.getDeclaredField("fileChooser");
		feld.setAccessible(true);
		feld.set(laden, chooser);

		laden.actionPerformed(null);

		final DialogFehlermeldung dialog = offeneFehlermeldung();
		try {
			assertNotNull("keine Fehlermeldung", dialog);
			final String text = textbereich(dialog).getText();
			assertTrue(text, text.contains(I18n.i18n("ActionLadenHeldXml.Fehler")));
			// Die Einzelheiten: der Stapel des Parsers.
			assertTrue(text, text.contains("net.n3.nanoxml"));
			// Das Logo bleibt, Speichern bleibt gesperrt.
			assertTrue(hauptpanel.getComponent(0) instanceof JLabel);
			// Item 3 of the first menu must still be disabled after the failed load.
			assertFalse(hauptpanel.getMenue().getMenu(0).getItem(3).isEnabled());
		} finally {
			// The dialog is disposed in finally so that a failing assertion does not leave a
			// visible window behind for later scans of Window.getWindows.
			if (null != dialog) {
				dialog.dispose();
			}
		}
	}

	/**
	 * Scans every window known to AWT and returns the first showing DialogFehlermeldung, or null
	 * when none is visible, which the test reports as "keine Fehlermeldung".
	 */
	private static DialogFehlermeldung offeneFehlermeldung() {
		for (final Window fenster : Window.getWindows()) {
			if (fenster instanceof DialogFehlermeldung && fenster.isShowing()) {
				return (DialogFehlermeldung) fenster;
			}
		}
		return null;
	}

	/**
	 * Depth-first search that returns the first JTextArea found, descending into every nested
	 * Container, and returns null if the tree holds none.
	 */
	private static JTextArea textbereich(final Container container) {
		for (final Component komponente : container.getComponents()) {
			if (komponente instanceof JTextArea) {
				return (JTextArea) komponente;
			}
			if (komponente instanceof Container) {
				final JTextArea gefunden = textbereich((Container) komponente);
				if (null != gefunden) {
					return gefunden;
				}
			}
		}
		return null;
	}
}
