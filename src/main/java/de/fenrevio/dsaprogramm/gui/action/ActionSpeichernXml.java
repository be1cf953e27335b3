package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.heldio.HeldOutXmlFactory;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptfenster;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JFileChooser;

/**
 * Prueft, ob die Datei schreibbar ist und eroeffnet einen Dialog, in dem der
 * Dateiname bestimmt werden kann, speichert den Helden als XML (.dcg) in
 * dieser Datei.
 */
public class ActionSpeichernXml extends ActionSpeichern {

	/** Meldung, wenn Speichern nicht funktioniert hat. */
	private static final String FEHLER = I18n.i18n("ActionSpeichernXml.Fehler");

	/** Zugehoerige Factory. */
	private final HeldOutXmlFactory factory = new HeldOutXmlFactory();

	/** Konstruktor fuer ActionSpeichernXml. */
	public ActionSpeichernXml(final Hauptfenster hauptfenster, final JFileChooser fileChooser) {
		// The chooser comes from the caller and keeps its own filter and selection settings.
		super("ActionSpeichernXml.Name", "speichern",
				"ActionSpeichernXml.Mnemonic", "ActionSpeichernXml.Tasten", hauptfenster, fileChooser);
	}

	@Override
	String getDateierweiterung() {
		return ".dcg";
	}

	@Override
	void speichern(final File datei) {
		final Held held = getHeld();
		// The XML is built before the file is opened, so an exception here does not truncate an
		// existing file.
		final String xmlDaten = factory.erzeugen(held);
		Writer out = null;
		try {
			// Opening truncates the file; an open failure or unsupported encoding is caught as
			// IOException below.
			out = new OutputStreamWriter(new FileOutputStream(datei), "UTF-8");
			out.write(xmlDaten);
			out.flush();
		} catch (IOException e) {
			DialogFehlermeldung.zeigeDialog(FEHLER, e);
		} finally {
			// out stays null when opening failed, so there is nothing to close.
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					// nichts machen
				}
			}
		}
	}
}
