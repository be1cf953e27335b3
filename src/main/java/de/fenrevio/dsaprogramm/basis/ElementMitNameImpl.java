/*
 * Base implementation of named elements keyed by an id string. The id builds two localisation
 * keys, id plus .Kuerzel and id plus .Name, from which getKuerzel and getName read their text.
 * When no localisation text exists, the key itself is returned. A name set through setName
 * overrides the localised one, but it is stored as null when it is blank or equal to the localised
 * text. The static istId and getElement route an id by its prefix to the matching element type.
 */
package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.Zauber;

/**
 * Die Standardimplementierung für alle Elemente, die einen Namen besitzen und sich mit einem
 * Schlüssel eindeutig identifizieren lassen.
 */
public class ElementMitNameImpl implements ElementMitName {

	/**
	 * Example: an id starting with Talent. is checked by Talent.istTalentId, while an id without
	 * any of these prefixes gives false. A null id throws at startsWith.
	 */
	public static boolean istId(final String id) {
		if (id.startsWith("Kulturkunde.")) {
			return Kulturkunde.istKulturkundeId(id);
		} else if (id.startsWith("Repraesentation.")) {
			return Repraesentation.istRepraesentationId(id);
		} else if (id.startsWith("Ruestung.")) {
			return Ruestung.istRuestungId(id);
		} else if (id.startsWith("Talentgruppe.")) {
			return Talentgruppe.istTalentgruppeId(id);
		} else if (id.startsWith("Talent.")) {
			return Talent.istTalentId(id);
		} else if (id.startsWith("Zauber.")) {
			return Zauber.istZauberId(id);
		} else {
			return false;
		}
	}

	/**
	 * Uses the same prefixes as istId, except that Ruestung ids are looked up in the Datenspeicher
	 * instance rather than through a static lookup. Unknown prefixes give null.
	 */
	public static ElementMitName getElement(final String id) {
		if (id.startsWith("Kulturkunde.")) {
			return Kulturkunde.getKulturkunde(id);
		} else if (id.startsWith("Repraesentation.")) {
			return Repraesentation.getRepraesentation(id);
		} else if (id.startsWith("Ruestung.")) {
			return Datenspeicher.getInstanz().getRuestung(id);
		} else if (id.startsWith("Talentgruppe.")) {
			return Talentgruppe.getTalentgruppe(id);
		} else if (id.startsWith("Talent.")) {
			return Talent.getTalent(id);
		} else if (id.startsWith("Zauber.")) {
			return Zauber.getZauber(id);
		} else {
			return null;
		}
	}

	private final String id;

	/**
	 * Der Lokalisierungstexteintrag für das Kürzel.
	 */
	private final String lokalisierungsschluesselKuerzel;

	/**
	 * Der Lokalisierungstexteintrag für den Namen.
	 */
	private final String lokalisierungsschluesselName;

	/**
	 * Der unlokalisierte Name des Elements.
	 */
	protected String name;

	/**
	 * Konstruiert ein neues Element mit dem gegebenen Schlüssel.
	 * 
	 * @param idPar
	 *            der Schlüssel des Elements.
	 */
	public ElementMitNameImpl(final String idPar) {
		super();

		id = idPar;
		// Example: the id X yields the keys X.Kuerzel and X.Name.
		lokalisierungsschluesselKuerzel = id + KUERZEL;
		lokalisierungsschluesselName = id + NAME;

		// A null name means there is no own name, so getName falls back to localisation.
		name = null;
	}

	@Override
	public final String getId() {
		return id;
	}

	@Override
	public final String getKuerzel() {
		if (null == lokalisierungsschluesselKuerzel) {
			return "Kuerzel";
		} else if (I18n.hatLokalisierungstext(lokalisierungsschluesselKuerzel)) {
			return I18n.i18n(lokalisierungsschluesselKuerzel);
		} else {
			return lokalisierungsschluesselKuerzel;
		}
	}

	@Override
	public String getLokalisierungsschluesselKuerzel() {
		return lokalisierungsschluesselKuerzel;
	}

	@Override
	public final String getLokalisierungsschluesselName() {
		return lokalisierungsschluesselName;
	}

	/**
	 * Unlike getId and getKuerzel, this method is not final, so subclasses may replace the lookup.
	 */
	@Override
	public String getName() {
		if (null != name) {
			return name;
		} else if (I18n.hatLokalisierungstext(lokalisierungsschluesselName)) {
			return I18n.i18n(lokalisierungsschluesselName);
		} else {
			return lokalisierungsschluesselName;
		}
	}

	@Override
	public final void setName(final String nameNeu) {
		// Null or blank input clears the own name, so getName falls back to localisation again.
		if ((null == nameNeu) || nameNeu.trim().equals("")) {
			name = null;
		} else {
			if (I18n.hatLokalisierungstext(lokalisierungsschluesselName)) {
				// A name equal to the localised text is stored as null, so getName keeps reading
				// the localisation instead of a fixed copy.
				if (I18n.i18n(lokalisierungsschluesselName).equals(nameNeu)) {
					name = null;
				} else {
					name = nameNeu.trim();
				}
			} else {
				name = nameNeu.trim();
			}
		}
	}
}
