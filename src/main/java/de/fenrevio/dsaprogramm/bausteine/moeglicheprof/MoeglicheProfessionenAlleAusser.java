package de.fenrevio.dsaprogramm.bausteine.moeglicheprof;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Diese Klasse beschreibt Auswahlmöglichkeiten, die alle Professionen außer einigen wenigen enthalten.
 */
public class MoeglicheProfessionenAlleAusser implements MoeglicheProfessionen {

	/** Liste der Professionen, die NICHT zur Auswahl gehören. */
	private final Collection<Profession> professionen;

	/**
	 * Erzeugt ein Objekt mit den Professionen, die nicht zur Auswahl gehören.
	 * @param professionen Professionen, die nicht zur Auswahl gehören.
	 */
	public MoeglicheProfessionenAlleAusser(Collection<Profession> professionen) {
		// Copied into a HashSet, so later changes to the passed collection do not affect this
		// object, and duplicates collapse. Membership depends on Profession's equals and hashCode.
		this.professionen = new HashSet<>(professionen);
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen#getProfessionen()
	 */
	@Override
	public Collection<Profession> getProfessionen() {
		// These are the excluded professions, not the possible ones. A fresh list sorted by name
		// is returned, so callers may change it freely.
		ArrayList<Profession> ergebnis = new ArrayList<>(professionen);
		Collections.sort(ergebnis, Profession.NAME_COMPARATOR);
		return ergebnis;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen#istMoeglich(de.fenrevio.dsaprogramm.bausteine.Profession)
	 */
	@Override
	public boolean istMoeglich(Profession prof) {
		// An empty exclusion set makes every profession possible.
		return ! professionen.contains(prof);
	}

	/**
	 * Erzeugt einen String-Text, der die ausgeschlossenen Professionen aufzählt.
	 * @return Lokalisierter Einleitungstext gefolgt von den nach Namen sortierten, ausgeschlossenen Professionen.
	 */
	@Override
	public String toString() {
		// The localized intro text comes before the name-sorted list, separated by one space.
		StringBuilder ergebnis = new StringBuilder(I18n.i18n("MoeglicheProfessionenAlleAusser"));
		ergebnis.append(" ");
		ArrayList<Profession> prof = new ArrayList<>(professionen);
		Collections.sort(prof, Profession.NAME_COMPARATOR);
		ergebnis.append(Strings.erzeugeAufzaehlungMitUnd(prof));
		return ergebnis.toString();
	}

	/**
	 * Liefert die Informationen für dieses Objekt als XML-Element zurück.
	 */
	@Override
	public IXMLElement toXml() {
		IXMLElement professionen = new XMLElement("Professionen");
		IXMLElement alleAusser = new XMLElement("AlleAusser");
		// Children follow HashSet iteration order, so the XML is not sorted by name.
		for (Profession profession : this.professionen) {
			IXMLElement profession2 = new XMLElement("Profession");
			profession2.setContent(profession.getId());
			alleAusser.addChild(profession2);
		}
		professionen.addChild(alleAusser);
		return professionen;
	}

}
