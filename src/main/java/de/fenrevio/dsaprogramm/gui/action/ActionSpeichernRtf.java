package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.heldio.HeldExportRtf;
import de.fenrevio.dsaprogramm.gui.Hauptfenster;

import java.io.File;

/**
 * Prueft, ob die Datei schreibbar ist und eroeffnet einen Dialog, in dem der
 * Dateiname bestimmt werden kann, speichert den Helden als RTF in dieser Datei.
 */
public class ActionSpeichernRtf extends ActionSpeichern {
	/** Bietet die Export-Funktionalitaeten zur Verfuegung. */
	private final HeldExportRtf export = new HeldExportRtf();

	/** Konstruktor fuer ActionSpeichernRtf. */
	public ActionSpeichernRtf(final Hauptfenster hauptfenster) {
		// Uses the constructor without a chooser argument, so RTF export has its own chooser and
		// directory.
		super("ActionSpeichernRtf.Name", "auge",
				"ActionSpeichernRtf.Mnemonic", "ActionSpeichernRtf.Tasten", hauptfenster);
	}

	@Override
	String getDateierweiterung() {
		// Used both for the chooser filter and for appending to names without it.
		return ".rtf";
	}

	@Override
	void speichern(final File datei) {
		final Held held = getHeld();
		// Fetches the hero again at save time; it is the same panel hero the suggested file name
		// came from.
		export.speichern(held, datei);
	}
}
