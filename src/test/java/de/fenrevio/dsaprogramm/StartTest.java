/*
 * Starts the program through Start.main, then throws an exception on the event dispatch thread and
 * expects an error dialog showing the exception and its stack trace. Windows are found by polling.
 * All windows are disposed after each test, so later tests do not find leftover frames or dialogs.
 */
package de.fenrevio.dsaprogramm;

import static de.fenrevio.dsaprogramm.Programmstart.waehleSprache;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.Field;

import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/** Das Programm wie von der Kommandozeile gestartet. */
public class StartTest {

	@After
	public void fensterSchliessen() {
		for (final Window fenster : Window.getWindows()) {
			fenster.dispose();
		}
	}

	@Test
	public void ungefangenerFehlerImEreignisThreadOeffnetDieFehlermeldung() throws Exception {
		waehleSprache("de");
		Start.main(new String[0]);
		assertNotNull("kein Hauptfenster", warteAuf(Frame.class));

		SwingUtilities.invokeLater(new Runnable() {
			@Override
			public void run() {
				// The anonymous Runnable's class name begins with StartTest's name, so the stack
				// trace shown in the dialog has to mention this test class.
				throw new IllegalStateException("Testfehler");
			}
		});

		final DialogFehlermeldung dialog = warteAuf(DialogFehlermeldung.class);
		assertNotNull("keine Fehlermeldung", dialog);
		// The dialog's text area is a private field, so reflection reads it.
		final Field feld = DialogFehlermeldung.class.getDeclaredField("taFehlermeldung");
		feld.setAccessible(true);
		final String text = ((JTextArea) feld.get(dialog)).getText();
		assertTrue(text, text.contains("java.lang.IllegalStateException: Testfehler"));
		assertTrue(text, text.contains(StartTest.class.getName()));
	}

	private static <T extends Window> T warteAuf(final Class<T> art) throws InterruptedException {
		// Polls up to 200 times with 50 ms pauses, about 10 seconds in all. It returns null rather
		// than failing, so the caller's assertion message names what was missing.
		for (int versuch = 0; versuch < 200; versuch++) {
			for (final Window fenster : Window.getWindows()) {
				if (art.isInstance(fenster) && fenster.isShowing()) {
					return art.cast(fenster);
				}
			}
			Thread.sleep(50);
		}
		return null;
	}
}
