/*
 * Saves the race edited in the race meta panel as a .ras file, proposed in the "races" subfolder
 * of the data source.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

public class ActionSpeichernRasse extends ActionSpeichernHeldenbaustein {

	public ActionSpeichernRasse(final Hauptpanel hauptpanel) {
		super(hauptpanel, "ActionSpeichernRasse.Name",
				"ActionSpeichernRasse.Mnemonic");
	}

	@Override
	String getDateierweiterung() {
		return ".ras";
	}

	/**
	 * Fetches the stored race for the panel's ID, writes the panel values into it and inserts it
	 * into Datenspeicher before it is serialized, so saving also updates the in-memory data.
	 */
	@Override
	Heldenbaustein getHeldenbaustein() {
		final String heldenbausteinId = getHeldenbausteinId();
		final Datenspeicher daten = Datenspeicher.getInstanz();
		final Rasse rasse = daten.getRasse(heldenbausteinId);
		hauptpanel.getPanelMetaRasse().uebertrageDaten(rasse);
		daten.einfuegen(rasse);
		return rasse;
	}

	@Override
	String getHeldenbausteinId() {
		return hauptpanel.getPanelMetaRasse().getRassenId();
	}

	@Override
	String getHeldenbausteinName() {
		return hauptpanel.getPanelMetaRasse().getRassenName();
	}

	/**
	 * An ID equal to this prefix alone blocks saving in actionPerformed.
	 */
	@Override
	String getIdPraefix() {
		return "Rasse.";
	}

	@Override
	String getUnterverzeichnis() {
		return "races";
	}
}
