package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.heldio.HeldInXmlFactory;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptfenster;
import de.fenrevio.dsaprogramm.gui.Util;
import de.fenrevio.dsaprogramm.gui.steigern.PanelSteigern;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.awt.event.ActionEvent;
import java.io.File;

import javax.swing.AbstractAction;
import javax.swing.JFileChooser;
import javax.swing.KeyStroke;

import nu.xom.Builder;
import nu.xom.Document;

/**
 * Anzeigen eines FileChoosers zur Wahl einer Heldendatei, Laden des gewaehlten
 * Helden in die Hauptansicht.
 */
public class ActionLadenXml extends AbstractAction {

	/** Meldung bei Fehler beim Laden des Helden. */
	private static final String FEHLER = I18n.i18n("ActionLadenXml.Fehler");

	/** String in icons.properties, der das zugehoerige Icon bestimmt. */
	private static final String ICON = "laden";

	/** Name-String. */
	private static final String ACTION_NAME = I18n
			.i18n("ActionLadenXml.Name");

	/** Taste des Mnemonic fuer die MenuItem. */
	private static final String MNEMONIC = I18n
			.i18n("ActionLadenXml.Mnemonic");

	/**
	 * Accelerator text parsed by KeyStroke.getKeyStroke; a string it cannot parse yields null and
	 * the action gets no accelerator.
	 */
	private static final String TASTEN = I18n.i18n("ActionLadenXml.Tasten");

	/** Builder, um ein XML-Dokument zu erzeugen. */
	private final Builder builder = new Builder();

	/** Factory, um einen Helden zu erzeugen. */
	private final HeldInXmlFactory factory = new HeldInXmlFactory();

	/**
	 * Supplied by the caller, so its current directory carries over between calls.
	 */
	private final JFileChooser fileChooser;

	private final Hauptfenster hauptfenster;

	/**
	 * Erzeugt eine neue ActionLadenXml mit den Parametern aus der
	 * Ressourcendatei.
	 * 
	 * @param dasHauptfenster
	 *            Hauptfenster, in dem der geladene Held angezeigt wird
	 * @param derFileChooser
	 *            File-Chooser
	 */
	public ActionLadenXml(final Hauptfenster dasHauptfenster, final JFileChooser derFileChooser) {
		super(ACTION_NAME, Util.ladeIcon(ICON));
		fileChooser = derFileChooser;
		hauptfenster = dasHauptfenster;

		putValue(MNEMONIC_KEY, Util.getKeyCode(MNEMONIC));
		putValue(ACCELERATOR_KEY, KeyStroke.getKeyStroke(TASTEN));
	}

	/**
	 * Oeffnet einen FileChooser und laedt den gewaehlten Helden in die
	 * Steigern-Ansicht. Tritt beim Laden ein Fehler auf, wird ein
	 * Fehlerdialog angezeigt.
	 * 
	 * @param e
	 *            das Ereignisobjekt von der aktiven [Menu]Item-Komponente
	 *            zum ausloesen der Aktion
	 */
	public void actionPerformed(final ActionEvent e) {
		// The dialog's approve button is labelled with the action name.
		int laden = fileChooser.showDialog(hauptfenster, ACTION_NAME);
		if (laden == JFileChooser.APPROVE_OPTION) {
			final File datei = fileChooser.getSelectedFile();
			// A selected file that does not exist is ignored without any message.
			if (datei.exists()) {
				try {
					// Parsing and hero creation both run before the view is touched, so a failure
					// leaves the current hero on screen.
					final Document dokument = builder.build(datei);
					final Held held = factory.erzeugen(dokument.getRootElement());
					final PanelSteigern panelSteigern = hauptfenster.getPanelSteigern();
					// The hero is set before the panel is shown, so it never appears with the old
					// hero.
					panelSteigern.setHeld(held);
					hauptfenster.anzeigen(panelSteigern);
				} catch (Exception ex) {
					// Any exception from reading, parsing or building the hero ends up here.
					DialogFehlermeldung.zeigeDialog(FEHLER, ex);
				}
			}
		}
	}
}
