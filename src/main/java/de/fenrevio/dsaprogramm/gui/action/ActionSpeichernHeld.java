/*
 * Base for saving the hero held by the Steigern panel: the proposed file name is the hero's name
 * plus the subclass extension, so "Name" with ".rtf" gives "Name.rtf".
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

public abstract class ActionSpeichernHeld extends ActionSpeichern {

	ActionSpeichernHeld(final Hauptpanel hauptpanel,
			final String l10nSchluesselName, final String l10nSchluesselIcon,
			final String l10nSchluesselMnemonic,
			final String l10nSchluesselAccelerator) {
		super(hauptpanel, l10nSchluesselName, l10nSchluesselIcon,
				l10nSchluesselAccelerator, l10nSchluesselMnemonic);
	}

	@Override
	String getDateinameVorschlag() {
		return getHeld().getName() + getDateierweiterung();
	}

	/**
	 * Read anew on every call, so the hero shown at the moment of saving is used.
	 */
	protected Held getHeld() {
		return hauptpanel.getPanelSteigern().getHeld();
	}
}
