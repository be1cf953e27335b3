/*
 * Embeds the program as a plug-in frame inside a host View. The tests check the frame's menu,
 * title and preferred size, and that a language switch renames only the plug-in frame. One View
 * and one frame are built before the class and shared by both tests, so each test has to leave the
 * frame as it found it. The @After method therefore switches back to German and retranslates the
 * main panel, whichever test ran first.
 */
package de.fenrevio.dsaprogramm;

import static de.fenrevio.dsaprogramm.Programmstart.waehleSprache;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import cin.dsadesktop.desktop.view.View;
import cin.dsadesktop.desktop.view.internalframes.BasicDesktopFrame;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;


import javax.swing.JMenu;
import javax.swing.JMenuBar;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Das Programm als Plug-in im internen Fenster eines Gastprogramms. */
public class DsaDesktopPluginImplTest {

	/**
	 * Host window shared by both tests; its title has to stay untouched when the plug-in's
	 * language changes.
	 */
	private static View view;

	private static BasicDesktopFrame frame;

	/**
	 * Wie HostBeispiel: eine View, darin das Fenster des Plug-ins. getPluginFrame fuellt die
	 * Register selbst, darum einmal je Klasse (Surefire startet fuer jede Testklasse eine eigene JVM).
	 */
	@BeforeClass
	public static void pluginFrame() {
		waehleSprache("de");
		view = new View();
		frame = new DsaDesktopPluginImpl().getPluginFrame(view);
	}

	@AfterClass
	public static void aufraeumen() {
		// Both windows are shared by all tests, so they are released only once, after the last
		// test.
		frame.dispose();
		view.dispose();
	}

	@After
	public void deutsch() {
		// The component at index 0 of the content pane is the main panel. Retranslating it after
		// resetting the language brings back the German titles and menu texts, so the next test
		// starts in German.
		waehleSprache("de");
		((Hauptpanel) frame.getContentPane().getComponent(0)).neuUebersetzen();
	}

	@Test
	public void frameHaeltMenueUndHauptpanelOhneBeendenUndLookAndFeel() {
		final Hauptpanel hauptpanel = (Hauptpanel) frame.getContentPane().getComponent(0);
		final JMenuBar menue = frame.getJMenuBar();
		assertSame(hauptpanel.getMenue(), menue);
		assertEquals(I18n.i18n("Programm.Name"), frame.getTitle());
		assertEquals(Einstellungen.getInstanz().getHauptfensterGroesseDsaDesktop(),
				frame.getPreferredSize());

		// Nur Aktionen und Daten; Beenden gehört dem Gastprogramm.
		assertEquals(2, menue.getMenuCount());
		final JMenu aktionen = menue.getMenu(0);
		assertEquals(I18n.i18n("Hauptpanel.Menue.Aktionen"), aktionen.getText());
		assertEquals(I18n.i18n("ActionNeuerHeld.Name"), aktionen.getItem(0).getText());
		// Every item is checked, not only the first. JMenu.getItem returns null for entries that
		// are not menu items, such as separators, hence the null check.
		for (int i = 0; i < aktionen.getItemCount(); i++) {
			if (null != aktionen.getItem(i)) {
				assertNotSame(hauptpanel.getActionBeenden(), aktionen.getItem(i).getAction());
			}
		}
		assertEquals(I18n.i18n("Hauptpanel.Menue.Daten"), menue.getMenu(1).getText());
	}

	@Test
	public void sprachwechselBenenntDasFrameUmNichtDasGastfenster() {
		final Hauptpanel hauptpanel = (Hauptpanel) frame.getContentPane().getComponent(0);
		final String titelDeutsch = frame.getTitle();
		final String titelView = view.getTitle();

		// After switching to English and retranslating, the frame title has to change while the
		// host View keeps the title it had before.
		waehleSprache("en");
		hauptpanel.neuUebersetzen();

		assertNotEquals(titelDeutsch, frame.getTitle());
		assertEquals(I18n.i18n("Programm.Name"), frame.getTitle());
		assertEquals(titelView, view.getTitle());
		assertEquals(I18n.i18n("Hauptpanel.Menue.Aktionen"),
				frame.getJMenuBar().getMenu(0).getText());
	}
}
