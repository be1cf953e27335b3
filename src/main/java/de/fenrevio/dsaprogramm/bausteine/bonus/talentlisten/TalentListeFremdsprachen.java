/*
 * Stands for any language other than the hero's own. It resolves the actual choices against a hero
 * and serializes only as a marker element.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

class TalentListeFremdsprachen implements TalentListe {
	@Override
	public final String getBeschreibung() { return I18n.i18n("TalentListeFremdsprache"); }
	@Override
	public final List<Talent> getTalente() { return Arrays.asList(Talent.GARETHI); }

	@Override
	public final List<Talent> getTalente(final Held fuerHeld) {
		// Starts from every talent in the language group, then removes the mother tongue and, if
		// the hero has one, the second language; remove drops a single occurrence and ignores
		// absent entries.
		final List<Talent> ergebnis = new ArrayList<>(Talentgruppe.SPRACHEN);
		ergebnis.remove(fuerHeld.getMuttersprache());
		if(fuerHeld.hatZweitsprache()) {
			ergebnis.remove(fuerHeld.getZweitsprache());
		}
		return ergebnis;
	}
	@Override
	public final Talentgruppe getTalentgruppe() { return Talentgruppe.SPRACHEN; }
	@Override
	public final String toString() { return getBeschreibung(); }

	@Override
	public IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("TalentListe");
		ergebnis.addChild(new XMLElement("Fremdsprachen"));
		return ergebnis;
	}
}
