/*
 * Saves the culture edited in the culture meta panel as a .kul file, proposed in the "cultures"
 * subfolder of the data source.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

public class ActionSpeichernKultur extends ActionSpeichernHeldenbaustein {

	public ActionSpeichernKultur(final Hauptpanel hauptpanel) {
		super(hauptpanel, "ActionSpeichernKultur.Name",
				"ActionSpeichernKultur.Mnemonic");
	}

	/**
	 * Fetches the stored culture for the panel's ID, copies the panel values into it and inserts
	 * it into Datenspeicher before returning it, so saving also updates the in-memory data.
	 */
	@Override
	Heldenbaustein getHeldenbaustein() {
		final String heldenbausteinId = getHeldenbausteinId();
		final Datenspeicher daten = Datenspeicher.getInstanz();
		final Kultur kultur = daten.getKultur(heldenbausteinId);
		hauptpanel.getPanelMetaKultur().uebertrageDaten(kultur);
		daten.einfuegen(kultur);
		return kultur;
	}

	@Override
	String getHeldenbausteinId() {
		return hauptpanel.getPanelMetaKultur().getKulturId();
	}

	@Override
	String getHeldenbausteinName() {
		return hauptpanel.getPanelMetaKultur().getKulturName();
	}

	/**
	 * Compared with the panel's ID to detect that no own ID was entered.
	 */
	@Override
	String getIdPraefix() {
		return "Kultur.";
	}

	@Override
	String getUnterverzeichnis() {
		return "cultures";
	}

	@Override
	String getDateierweiterung() {
		return ".kul";
	}
}
