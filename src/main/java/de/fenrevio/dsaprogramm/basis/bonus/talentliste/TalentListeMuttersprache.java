/*
 * Offers exactly one talent, the hero's mother tongue, as part of the language group.
 */
package de.fenrevio.dsaprogramm.basis.bonus.talentliste;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.Arrays;
import java.util.List;

class TalentListeMuttersprache implements TalentListe
{
	TalentListeMuttersprache()
	{
	}

	@Override
	public final String getBeschreibung()
	{
		return I18n.i18n("TalentListeMuttersprache");
	}

	@Override
	public final List<Talent> getTalente(final Held held)
	{
		// Arrays.asList gives a fixed-size list, so callers that add or remove entries get
		// UnsupportedOperationException.
		return Arrays.asList(new Talent[] { held.getMuttersprache() });
	}

	@Override
	public final Talentgruppe getTalentgruppe()
	{
		return Talentgruppe.SPRACHEN;
	}
}
