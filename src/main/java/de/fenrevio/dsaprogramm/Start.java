/*
 * Launches the standalone application. main installs a global handler for uncaught exceptions and
 * initialises the static tables in the same order as the plugin. It then loads the stored data,
 * and only if that succeeds does it schedule the window build on the event-dispatch thread. There
 * the look and feel and the tooltip delay are set, the main window is built around Hauptpanel, and
 * its size is restored from and saved to the settings. Closing the window goes through the panel's
 * quit action instead of Swing closing it directly.
 */
package de.fenrevio.dsaprogramm;

import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIManager;
import javax.swing.WindowConstants;

/**
 * Startklasse des Programms.
 */
public class Start {
	/**
	 * A value of 10 * 1000 = 10000 milliseconds keeps tooltips on screen for ten seconds.
	 */
	private static final int ZEHN_SEKUNDEN = 10 * 1000;

	public static void main(final String[] args) {
		// Set before anything starts Swing. Uncaught exceptions, also those of the event-dispatch
		// thread, are shown in DialogFehlermeldung on the event-dispatch thread.
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			@Override
			public void uncaughtException(final Thread thread, final Throwable throwable) {
				// The failing thread may be any thread, so the Swing dialog is handed to the
				// event-dispatch thread.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						DialogFehlermeldung.zeigeDialog(throwable);
					}
				});
			}
		});

		// These run on the main thread, before ladeDaten and before any Swing work.
		Basiswert.initialisieren();
		Eigenschaft.initialisieren();
		Talent.initialisieren();
		Kulturkunde.initialisieren();
		Sonderfertigkeit.initialisieren();
		VorNachteil.initialisieren();
		Zauber.initialisieren();

		Datenspeicher speicher = Datenspeicher.getInstanz();
		try {
			speicher.ladeDaten();
			Rasse.LEERE_RASSE.setKulturen(speicher.getKulturen());

			// This call is inside the try, so if loading or setKulturen throws, no window is
			// scheduled and only the error dialog appears.
			SwingUtilities.invokeLater(new Runnable() {
				@Override
				public void run() {
					try {
						// If the stored look and feel cannot be applied, the error is ignored and
						// the current look and feel stays.
						UIManager.setLookAndFeel(Einstellungen.getInstanz().getLookAndFeel());
					} catch (final Exception ignored) {
					}
					ToolTipManager.sharedInstance().setDismissDelay(ZEHN_SEKUNDEN);

					JFrame frame = new JFrame(I18n.i18n("Programm.Name"));
					// The same frame serves as both parent and container here; the plugin passes
					// false as the third argument where this call passes true.
					final Hauptpanel hauptpanel = new Hauptpanel(frame, frame, true);

					frame.setIconImage(de.fenrevio.dsaprogramm.util.Util.ladeIcon("icon")
					        .getImage());
					frame.setLocationByPlatform(true);
					// DO_NOTHING_ON_CLOSE stops Swing from closing the window itself, so the
					// window listener below is the only way out through the close button.
					frame.setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
					frame.addWindowListener(new WindowAdapter() {
						@Override
						public void windowClosing(final WindowEvent e) {
							// zum Beenden des Programms auf entsprechenden
							// Menuepunkt verweisen
							hauptpanel.getActionBeenden().actionPerformed(null);
						}
					});
					frame.setJMenuBar(hauptpanel.getMenue());
					frame.add(hauptpanel);

					final Einstellungen einstellungen = Einstellungen.getInstanz();
					// The last stored window size is restored here, and the listener below stores
					// every later size change.
					frame.setSize(einstellungen.getHauptfensterGroesse());
					frame.addComponentListener(new ComponentAdapter() {
						@Override
						public void componentResized(final ComponentEvent ce) {
							einstellungen.setHauptfensterGroesse(frame.getSize());
						}
					});
					frame.setVisible(true);
				}
			});

		} catch (final Exception e) {
			// Reached when loading the data or handing the cultures to LEERE_RASSE throws; the
			// main window is never scheduled.
			DialogFehlermeldung
			        .zeigeDialog("Der Datenspeicher konnte nicht initalisiert werden.", e);
		}
	}
}
