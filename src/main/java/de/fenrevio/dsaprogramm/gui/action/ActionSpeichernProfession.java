/*
 * Saves the profession edited in the profession meta panel as a .pro file, proposed in the
 * "professions" subfolder of the data source.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

public class ActionSpeichernProfession extends ActionSpeichernHeldenbaustein {

	public ActionSpeichernProfession(final Hauptpanel hauptpanel) {
		super(hauptpanel, "ActionSpeichernProfession.Name",
				"ActionSpeichernProfession.Mnemonic");
	}

	/**
	 * Fetches the stored profession for the panel's ID, copies the panel values into it and
	 * inserts it into Datenspeicher, so the in-memory data matches what is written to the file.
	 */
	@Override
	Heldenbaustein getHeldenbaustein() {
		final String heldenbausteinId = getHeldenbausteinId();
		final Datenspeicher daten = Datenspeicher.getInstanz();
		final Profession profession = daten.getProfession(heldenbausteinId);
		hauptpanel.getPanelMetaProfession().uebertrageDaten(profession);
		daten.einfuegen(profession);
		return profession;
	}

	@Override
	String getHeldenbausteinId() {
		return hauptpanel.getPanelMetaProfession().getProfessionId();
	}

	@Override
	String getHeldenbausteinName() {
		return hauptpanel.getPanelMetaProfession().getProfessionName();
	}

	/**
	 * An ID equal to this prefix alone blocks saving in actionPerformed.
	 */
	@Override
	String getIdPraefix() {
		return "Profession.";
	}

	@Override
	String getUnterverzeichnis() {
		return "professions";
	}

	@Override
	String getDateierweiterung() {
		return ".pro";
	}

}
