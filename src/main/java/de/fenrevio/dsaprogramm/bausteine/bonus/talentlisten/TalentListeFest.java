/*
 * Holds a fixed list of talents given at construction and offers it sorted by name, as an "or"
 * enumeration, as a talent group and as XML.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class TalentListeFest implements TalentListe {
	private final List<Talent> talente;
	
	public TalentListeFest(final List<Talent> dieTalente) {
		// The list is copied, so the in-place sorting below never reorders the caller's list.
		talente = new ArrayList<>(dieTalente);
	}
	
	@Override
	public final String getBeschreibung() {	
		// Each getter sorts the stored list in place, so toXml writes the talent ids in insertion
		// order until one of the getters has run.
		Collections.sort(talente, Talent.NAME_COMPARATOR);
		return Strings.erzeugeAufzaehlungMitOder(talente);
	}
	@Override
	public final List<Talent> getTalente() {
		Collections.sort(talente, Talent.NAME_COMPARATOR);
		return new ArrayList<Talent>(talente); 
	}
	@Override
	public final List<Talent> getTalente(final Held fuerHeld) {
		Collections.sort(talente, Talent.NAME_COMPARATOR);
		return new ArrayList<Talent>(talente); 
	}
	@Override
	public final Talentgruppe getTalentgruppe() { return talente.get(0).getTalentgruppe(); }
	
	@Override
	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("TalentListe");
		for(final Talent talent : talente) {
			final IXMLElement talentElement = new XMLElement("Talent");
			talentElement.setContent(talent.getId());
			ergebnis.addChild(talentElement);
		}
		return ergebnis;
	}
}
