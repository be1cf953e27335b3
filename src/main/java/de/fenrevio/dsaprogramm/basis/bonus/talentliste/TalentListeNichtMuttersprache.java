/*
 * Offers the two languages TULAMIDYA and GARETHI, minus whichever of them is the hero's mother
 * tongue.
 */
package de.fenrevio.dsaprogramm.basis.bonus.talentliste;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.List;

class TalentListeNichtMuttersprache implements TalentListe
{
	TalentListeNichtMuttersprache()
	{
	}

	@Override
	public final String getBeschreibung()
	{
		return I18n.i18n("TalentListeNichtMuttersprache");
	}

	@Override
	public final List<Talent> getTalente(final Held held)
	{
		final List<Talent> sprachen = new ArrayList<>(2);
		sprachen.add(Talent.TULAMIDYA);
		sprachen.add(Talent.GARETHI);
		// If the mother tongue is GARETHI the result is [TULAMIDYA]; for any other mother tongue
		// both stay, since remove ignores absent elements.
		sprachen.remove(held.getMuttersprache());
		return sprachen;
	}

	@Override
	public final Talentgruppe getTalentgruppe()
	{
		return Talentgruppe.SPRACHEN;
	}
}
