/*
 * Exports the current hero as an .rtf file through HeldExportRtf. The chooser's start directory is
 * read from the shared Einstellungen instance, and the directory of each successful save is
 * written back to it.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.heldio.HeldExportRtf;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.io.File;

public class ActionSpeichernHeldRtf extends ActionSpeichernHeld {

	private final Einstellungen einstellungen;
	private final HeldExportRtf export;

	public ActionSpeichernHeldRtf(final Hauptpanel hauptpanel) {
		// "auge" is the icon key; mnemonic and accelerator are passed in the order
		// ActionSpeichernHeld's constructor expects.
		super(hauptpanel, "ActionSpeichernHeldRtf.Name",
				"auge",
				"ActionSpeichernHeldRtf.Mnemonic",
				"ActionSpeichernHeldRtf.Tasten");
		einstellungen = Einstellungen.getInstanz();
		export = new HeldExportRtf();
	}

	@Override
	String getDateierweiterung() {
		return ".rtf";
	}

	@Override
	boolean speichern(final File f) {
		return export.speichern(getHeld(), f);
	}

	@Override
	String getVerzeichnis() {
		return einstellungen.getHeldenRtfVerzeichnis();
	}

	@Override
	void setVerzeichnis(final File f) {
		einstellungen.setHeldenRtfVerzeichnis(f.getAbsolutePath());
	}
}
