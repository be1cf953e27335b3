/*
 * Lets the user pick a target file in a file chooser and hands that file to a subclass that writes
 * it. speichern() builds a proposed path from getVerzeichnis() and getDateinameVorschlag(), adds
 * getDateierweiterung() if the name lacks it, then either creates the file or asks before
 * overwriting. It then checks write access and calls speichern(File). Only after that write
 * succeeds does it store the parent directory through setVerzeichnis and run the
 * speichernErfolgreich hook. The chooser is cached across calls and dropped on retranslation or
 * look-and-feel change, so the next save builds it again.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.io.File;
import java.io.IOException;

import javax.swing.FocusManager;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

abstract class ActionSpeichern extends CharGenAction implements LookAndFeelAktualisierbar {

	/**
	 * Created lazily in speichern() and reset to null by neuUebersetzen and
	 * aktualisiereLookAndFeel, so labels and look and feel are current when it is next built.
	 */
	private JFileChooser fileChooser;

	ActionSpeichern(final Hauptpanel hauptpanel, final String l10nKeyName,
			final String l10nKeyMnemonic) {
		super(hauptpanel, l10nKeyName, null, l10nKeyMnemonic);
	}

	ActionSpeichern(final Hauptpanel hauptpanel, final String l10nKeyName,
			final String l10nSchluesselIcon,
			final String l10nKeyAccelerator, final String l10nKeyMnemonic) {
		super(hauptpanel, l10nKeyName, l10nSchluesselIcon, l10nKeyAccelerator, l10nKeyMnemonic);
	}

	@Override
	protected void actionPerformed() {
		speichern();
	}

	/**
	 * True only if the file did not exist and could be created; an IOException is turned into
	 * false.
	 */
	private boolean erzeugeDatei(final File f) {
		boolean rueckgabe = false;
		try {
			rueckgabe = f.createNewFile();
		} catch (final IOException e) {
			rueckgabe = false;
		}
		return rueckgabe;
	}

	abstract String getDateierweiterung();

	abstract String getDateinameVorschlag();

	abstract String getVerzeichnis();

	@Override
	public void neuUebersetzen() {
		super.neuUebersetzen();
		fileChooser = null;
	}

	public final boolean speichern() {
		FocusManager.getCurrentManager().clearGlobalFocusOwner();

		final String dateinameVorschlag = getDateinameVorschlag();

		final File inputFile = new File(getVerzeichnis());
		final File selectedFile = new File(inputFile, dateinameVorschlag);

		if (null == fileChooser) {
			fileChooser = Util.erzeugeFileChooser(getDateierweiterung());
		}
		// For example, directory "/daten" and proposal "Name.rtf" preselect /daten/Name.rtf.
		fileChooser.setSelectedFile(selectedFile);

		File chosenFile = null;
		while (null == chosenFile) {
			// Cancelling or closing the chooser ends the save and returns true; the loop repeats
			// only when the chooser is approved without a selected file.
			if (fileChooser.showDialog(hauptpanel, (String) getValue(NAME)) != JFileChooser.APPROVE_OPTION) {
				return true;
			}
			chosenFile = fileChooser.getSelectedFile();
			if (null == chosenFile) {
				JOptionPane.showMessageDialog(hauptpanel, I18n
						.i18n("ActionSpeichern.UngueltigeDatei.Meldung"));
			}
		}

		// The check is case-insensitive on the file name only: "held" becomes "held.dcg", while
		// "HELD.DCG" is kept as is.
		if (!chosenFile.getName().toLowerCase()
				.endsWith(getDateierweiterung())) {
			chosenFile = new File(chosenFile.getAbsolutePath()
					+ getDateierweiterung());
		}
		// A new file is created empty here, so canWrite below tests a file that exists.
		if (!chosenFile.exists()) {
			if (!erzeugeDatei(chosenFile)) {
				JOptionPane
						.showMessageDialog(
								hauptpanel,
								I18n.i18n("ActionSpeichern.DateiNichtAngelegt.Meldung"),
								I18n.i18n("ActionSpeichern.DateiNichtAngelegt.Titel"),
								JOptionPane.ERROR_MESSAGE);
				return false;
			}
		} else {
			// Abbrechen fuehrt zurueck zur Dateiauswahl, sonst wird ueberschrieben
			final int answer = JOptionPane.showConfirmDialog(
					hauptpanel,
					String.format(
							I18n.i18n("ActionSpeichern.DateiExistiert.Meldung"),
							chosenFile.getName()), I18n
							.i18n("ActionSpeichern.DateiExistiert.Titel"),
					JOptionPane.OK_CANCEL_OPTION);
			// Cancel restarts the whole save, including a fresh proposal, and returns that result;
			// OK or closing the dialog (CLOSED_OPTION) goes on and overwrites.
			if (JOptionPane.CANCEL_OPTION == answer) {
				return speichern();
			}
		}
		if (!chosenFile.canWrite()) {
			JOptionPane.showMessageDialog(hauptpanel, I18n
					.i18n("ActionSpeichern.KeineSchreibrechte.Meldung"),
					I18n.i18n("ActionSpeichern.KeineSchreibrechte.Titel"),
					JOptionPane.ERROR_MESSAGE);
			return false;
		}

		// The directory is stored and the hook runs only after the subclass reports a successful
		// write.
		if (!speichern(chosenFile)) {
			return false;
		}
		final File parent = chosenFile.getParentFile();
		if (null != parent) {
			setVerzeichnis(parent);
		}
		speichernErfolgreich();
		return true;
	}

	/**
	 * Writes the data into the chosen file, which exists and is writable; false stops the save
	 * before the directory is stored.
	 */
	abstract boolean speichern(final File f);

	/**
	 * Runs after a successful save; does nothing unless a subclass overrides it.
	 */
	void speichernErfolgreich() {
	}

	/**
	 * Receives the parent directory of the file just saved.
	 */
	abstract void setVerzeichnis(final File f);

	@Override
	public final void aktualisiereLookAndFeel() {
		// wird beim naechsten Speichern mit dem neuen Look and Feel neu erzeugt
		fileChooser = null;
	}

}
