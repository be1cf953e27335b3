/*
 * Saves the current hero as a .dcg file. FactoryHeldXmlOut builds the text, which is written as
 * UTF-8 through a PrintWriter, and errors are shown in DialogFehlermeldung. After a successful
 * save the Steigern panel is told that the hero was saved.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.heldio.FactoryHeldXmlOut;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

public class ActionSpeichernHeldXml extends ActionSpeichernHeld {

	private static final String FEHLER = "ActionSpeichernHeldXml.Fehler";
	private final FactoryHeldXmlOut factory = new FactoryHeldXmlOut();

	public ActionSpeichernHeldXml(
			final Hauptpanel hauptpanel) {
		super(hauptpanel, "ActionSpeichernHeldXml.Name", "speichern",
				"ActionSpeichernHeldXml.Mnemonic",
				"ActionSpeichernHeldXml.Tasten");
	}

	@Override
	String getDateierweiterung() {
		return ".dcg";
	}

	@Override
	String getVerzeichnis() {
		return Einstellungen.getInstanz().getHeldenXmlVerzeichnis();
	}

	@Override
	void setVerzeichnis(final File f) {
		Einstellungen.getInstanz().setHeldenXmlVerzeichnis(f.getAbsolutePath());
	}

	@Override
	boolean speichern(final File f) {
		// The text is built before the file is opened, from the hero that is current when saving.
		final String daten = factory.erzeugen(getHeld());
		Writer writer = null;
		try {
			writer = new PrintWriter(f, "UTF-8");
			writer.write(daten);
			// PrintWriter does not throw on write errors, so checkError is the way to detect them;
			// the error is raised as an IOException carrying the path, which the catch shows to
			// the user.
			if (((PrintWriter) writer).checkError()) {
				throw new IOException(f.getAbsolutePath());
			}
		} catch (final IOException e) {
			DialogFehlermeldung.zeigeDialog(I18n.i18n(FEHLER), e);
			return false;
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (final IOException e) {
					DialogFehlermeldung.zeigeDialog(I18n.i18n(FEHLER), e);
					return false;
				}
			}
		}
		return true;
	}

	@Override
	void speichernErfolgreich() {
		// Tells the Steigern panel that the hero has been stored.
		hauptpanel.getPanelSteigern().heldGespeichert();
	}

}
