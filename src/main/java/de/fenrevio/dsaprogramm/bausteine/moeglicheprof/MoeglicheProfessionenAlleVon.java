package de.fenrevio.dsaprogramm.bausteine.moeglicheprof;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Diese Klasse beschreibt eine Auswahl, die genau die angegebenen Professionen enthält.
 */
public class MoeglicheProfessionenAlleVon implements MoeglicheProfessionen {

	/** Liste der Professionen, die zur Auswahl gehören. */
	private final Collection<Profession> professionen;

	/**
	 * Erzeugt ein Objekt mit den Professionen, die zur Auswahl gehören.
	 * @param professionen Professionen, die zur Auswahl gehören.
	 */
	public MoeglicheProfessionenAlleVon(Collection<Profession> professionen) {
		// Copied into a HashSet, so later changes to the argument have no effect and duplicates
		// collapse. An empty collection makes no profession possible.
		this.professionen = new HashSet<>(professionen);
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen#getProfessionen()
	 */
	@Override
	public Collection<Profession> getProfessionen() {
		// A fresh list sorted by name, so callers may change it without affecting the selection.
		ArrayList<Profession> ergebnis = new ArrayList<>(professionen);
		Collections.sort(ergebnis, Profession.NAME_COMPARATOR);
		return ergebnis;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen#istMoeglich(de.fenrevio.dsaprogramm.bausteine.Profession)
	 */
	@Override
	public boolean istMoeglich(Profession prof) {
		return professionen.contains(prof);
	}

	/**
	 * Erzeugt einen String-Text, der die Professionen der Auswahl aufzählt.
	 * @return Nach Namen sortierte Aufzählung der Professionen.
	 */
	@Override
	public String toString() {
		// Unlike the AlleAusser variant, there is no intro text here, only the sorted list.
		ArrayList<Profession> prof = new ArrayList<>(professionen);
		Collections.sort(prof, Profession.NAME_COMPARATOR);
		return Strings.erzeugeAufzaehlungMitUnd(prof);
	}

	/**
	 * Liefert die Informationen für dieses Objekt als XML-Element zurück.
	 */
	@Override
	public IXMLElement toXml() {
		IXMLElement professionen = new XMLElement("Professionen");
		IXMLElement alleVon = new XMLElement("AlleVon");
		// Children follow HashSet iteration order, not name order.
		for (Profession profession : this.professionen) {
			IXMLElement profession2 = new XMLElement("Profession");
			profession2.setContent(profession.getId());
			alleVon.addChild(profession2);
		}
		professionen.addChild(alleVon);
		return professionen;
	}

}
