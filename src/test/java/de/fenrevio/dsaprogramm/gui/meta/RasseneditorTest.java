/*
 * Saves a changed race from the race editor to a file, loads it back through the load action, then
 * reads the editor's inputs into a fresh Rasse to check the name, the height base and the GP
 * costs. The Hauptpanel is built once per class and supplies the editor. After each test the data
 * is reloaded because the test changes a race held by the Datenspeicher.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.util.GroesseFormel;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenRasse;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernHeldenbaustein;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernRasse;

import java.io.File;
import java.lang.reflect.Method;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Der Rasseneditor mit seinen Aktionen zum Laden und Speichern. */
public class RasseneditorTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	private static Hauptpanel hauptpanel;

	@BeforeClass
	public static void programmStarten() throws Exception {
		Programmstart.registerFuellen();
		Datenspeicher.getInstanz().ladeDaten();
		final JFrame frame = new JFrame();
		hauptpanel = new Hauptpanel(frame, frame, true);
	}

	@After
	public void eingebauteDatenLaden() throws Exception {
		Datenspeicher.getInstanz().ladeDaten();
	}

	@Test
	public void geaenderteRasseWirdGespeichertUndWiederGeladen() throws Exception {
		final PanelMetaRasse editor = hauptpanel.getPanelMetaRasse();
		final Rasse thorwaler = Datenspeicher.getInstanz().getRasse("Rasse.Thorwaler");
		thorwaler.setGroesse(new GroesseFormel(171, 2, 0));
		editor.anzeigen(thorwaler);

		// Speichern ohne Dateiauswahl: die Aktion schreibt in die gewählte Datei.
		final File datei = ordner.newFile("Thorwaler.ras");
		// The save method is not public and is declared on ActionSpeichernHeldenbaustein. Invoking
		// it with an ActionSpeichernRasse as the receiver runs it for that action and bypasses any
		// file chooser.
		final Method speichern = ActionSpeichernHeldenbaustein.class.getDeclaredMethod("speichern", File.class);
		speichern.setAccessible(true);
		assertTrue((Boolean) speichern.invoke(new ActionSpeichernRasse(hauptpanel), datei));

		// The editor is cleared and the in-memory race is set to 160, so the 171 read afterwards
		// can only come from the file.
		editor.anzeigen(new Rasse("Rasse.Leer"));
		thorwaler.setGroesse(new GroesseFormel(160, 2, 0));
		new ActionLadenRasse(hauptpanel).laden(datei);

		// Wie der Knopf Berechnen: die Eingaben des Editors in eine neue Rasse übertragen.
		final Rasse geladen = new Rasse("Rasse");
		editor.uebertrageDaten(geladen);
		assertEquals("Thorwaler", geladen.getName());
		assertEquals(171, geladen.getGroesse().getBasis());
		// KO +1 und KK +1 je 2 GP, LE +11 je 0,9, AU +10 je 0,3, MR -5 je 0,9, abzüglich 8,5 GP
		assertEquals(3.9, geladen.berechneGpKosten(), 0.001);
	}
}
