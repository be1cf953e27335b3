/*
 * Saves a hero building block (culture, profession or race) as an XML file. actionPerformed
 * refuses to save when the ID is only the prefix. If the data source is not a directory, it offers
 * to pick one before going on to the normal save dialog. The proposed directory is a subfolder of
 * the data source or, failing that, the user home, and no chosen directory is remembered. The file
 * name comes from a localization key built from the ID, or else from the building block's name.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.Writer;

import javax.swing.JOptionPane;

import net.n3.nanoxml.XMLWriter;

public abstract class ActionSpeichernHeldenbaustein extends ActionSpeichern {

	ActionSpeichernHeldenbaustein(final Hauptpanel hauptpanel,
			final String l10nKeyName,
			final String l10nKeyMnemonic) {
		super(hauptpanel, l10nKeyName, l10nKeyMnemonic);
	}

	@Override
	protected void actionPerformed() {
		// An ID equal to the bare prefix, such as "Kultur.", means no own ID was entered; the user
		// is asked to choose one and nothing is saved.
		if (getHeldenbausteinId().equals(getIdPraefix())) {
			JOptionPane.showMessageDialog(hauptpanel, I18n
					.i18n("ActionSpeichernHeldenbaustein.IdWaehlen"));
		} else {
			final Einstellungen einstellungen = Einstellungen.getInstanz();
			if (!einstellungen.istDatenquelleVerzeichnis()) {
				final String[] optionen = {
						I18n
								.i18n("ActionSpeichernHeldenbaustein.DatenquelleWaehlen"),
						I18n
								.i18n("ActionSpeichernHeldenbaustein.KeineDatenquelleWaehlen") };
				final int option = JOptionPane
						.showOptionDialog(
								hauptpanel,
								I18n
										.i18n("ActionSpeichernHeldenbaustein.DatenquelleHinweis"),
								I18n
										.i18n("ActionSpeichernHeldenbaustein.DatenquelleHinweisTitel"),
								JOptionPane.OK_CANCEL_OPTION,
								JOptionPane.QUESTION_MESSAGE, null, optionen,
								optionen[0]);
				// The first option opens the data source dialog and ends without saving; the
				// second option or closing the dialog continues with the save, which then proposes
				// the user home directory.
				if (JOptionPane.OK_OPTION == option) {
					hauptpanel.zeigeDialogDatenquelle();
					return;
				}
			}
			super.actionPerformed();
		}
	}

	@Override
	String getDateinameVorschlag() {
		String datei;
		final String l10nKeyDateiname = getHeldenbausteinId()
				+ ".Dateiname";

		// For ID "Kultur.x" the key "Kultur.x.Dateiname" is looked up; without such a text the
		// block's name is used, and the extension is always appended.
		if (I18n.hatLokalisierungstext(l10nKeyDateiname)) {
			datei = I18n.i18n(l10nKeyDateiname);
		} else {
			datei = getHeldenbausteinName();
		}
		datei += getDateierweiterung();
		return datei;
	}

	abstract Heldenbaustein getHeldenbaustein();

	abstract String getHeldenbausteinId();

	abstract String getHeldenbausteinName();

	abstract String getIdPraefix();

	abstract String getUnterverzeichnis();

	@Override
	String getVerzeichnis() {
		String verzeichnis;
		final Einstellungen einstellungen = Einstellungen.getInstanz();
		// For example, data source "/daten" and subfolder "cultures" give "/daten/cultures".
		if (einstellungen.istDatenquelleVerzeichnis()) {
			verzeichnis = einstellungen.getDatenquelle()
					+ File.separator
					+ getUnterverzeichnis();
		} else {
			verzeichnis = System.getProperty("user.home");
		}
		return verzeichnis;
	}

	@Override
	void setVerzeichnis(final File f) {
		// nichts: Heldenbausteine merken sich kein individuelles
		// Verzeichnis.
	}

	@Override
	boolean speichern(final File chosenFile) {
		Writer writer = null;
		try {
			writer = new PrintWriter(chosenFile, "UTF-8");
			final XMLWriter xml = new XMLWriter(writer);
			// getHeldenbaustein also copies the panel values into the stored block, so this
			// happens only once a file has been chosen and checked; the second argument asks for
			// pretty-printed output.
			xml.write(getHeldenbaustein().toXml(), true);
			// PrintWriter hides write errors, so checkError is used and turned into an IOException
			// for the dialog.
			if (((PrintWriter) writer).checkError()) {
				throw new IOException(chosenFile.getAbsolutePath());
			}
		} catch (final IOException e) {
			DialogFehlermeldung
					.zeigeDialog("Fehler beim schreiben der Datei.", e);
			return false;
		} finally {
			if (null != writer) {
				try {
					writer.close();
				} catch (final IOException e) {
					// A failed close returns false without showing a dialog.
					return false;
				}
			}
		}
		return true;
	}
}
