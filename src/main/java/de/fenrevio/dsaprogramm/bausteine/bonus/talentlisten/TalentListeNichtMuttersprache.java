/*
 * Offers Tulamidya or Garethi, whichever is not the hero's mother tongue, and serializes as a
 * NichtMuttersprache marker element.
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

class TalentListeNichtMuttersprache implements TalentListe {
	@Override
	public final String getBeschreibung() { return I18n.i18n("TalentListeNichtMuttersprache"); }
	@Override
	public final List<Talent> getTalente() { return Arrays.asList(Talent.TULAMIDYA); }

	@Override
	public final List<Talent> getTalente(final Held fuerHeld) {
		// Both candidates are added and then the mother tongue is removed: a hero with mother
		// tongue GARETHI gets [TULAMIDYA], one with TULAMIDYA gets [GARETHI], and any other hero
		// keeps both.
		final List<Talent> ergebnis = new ArrayList<>(2);
		ergebnis.add(Talent.TULAMIDYA);
		ergebnis.add(Talent.GARETHI);
		ergebnis.remove(fuerHeld.getMuttersprache());
		return ergebnis;
	}
	@Override
	public final Talentgruppe getTalentgruppe() { return Talentgruppe.SPRACHEN; }
	@Override
	public final String toString() { return getBeschreibung(); }

	@Override
	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("TalentListe");
		ergebnis.addChild(new XMLElement("NichtMuttersprache"));
		return ergebnis;
	}
}
