/*
 * Stands for the hero's mother tongue, resolved per hero and serialized as a Muttersprache marker
 * element.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.Arrays;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

class TalentListeMuttersprache implements TalentListe {
	@Override
	public final String getBeschreibung() { return I18n.i18n("TalentListeMuttersprache"); }
	@Override
	public final List<Talent> getTalente() { return Arrays.asList(Talent.GARETHI); }
	
	@Override
	public final List<Talent> getTalente(final Held fuerHeld) { return Arrays.asList(fuerHeld.getMuttersprache()); }
	@Override
	public final Talentgruppe getTalentgruppe() { return Talentgruppe.SPRACHEN; }
	@Override
	public final String toString() { return getBeschreibung(); }

	@Override
	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("TalentListe");
		// The marker holds no talent ids; the concrete language comes only from getTalente(Held).
		ergebnis.addChild(new XMLElement("Muttersprache"));
		return ergebnis;
	}
}
