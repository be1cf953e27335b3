/*
 * Offers the scripts that belong to the hero's mother tongue, in the script talent group, and
 * serializes as a SchriftenMuttersprache marker element.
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

class TalentListeSchriftMuttersprache implements TalentListe {
	@Override
	public final String getBeschreibung() { return I18n.i18n("TalentListeSchriftMuttersprache"); }
	@Override
	public final List<Talent> getTalente() { return Arrays.asList(Talent.KUSLIKER_ZEICHEN); }

	@Override
	public final List<Talent> getTalente(final Held fuerHeld) {
		// Returns a new ArrayList filled from the mother tongue's getSchriften(), so callers can
		// add or remove entries without touching that collection.
		return new ArrayList<Talent>(fuerHeld.getMuttersprache().getSchriften());
	}

	@Override
	public final Talentgruppe getTalentgruppe() { return Talentgruppe.SCHRIFTEN; }
	@Override
	public final String toString() { return getBeschreibung(); }
	
	@Override
	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("TalentListe");
		ergebnis.addChild(new XMLElement("SchriftenMuttersprache"));
		return ergebnis;
	}
}
