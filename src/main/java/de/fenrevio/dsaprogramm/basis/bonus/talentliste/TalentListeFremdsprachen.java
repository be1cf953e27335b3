/*
 * Lists every language talent except the hero's mother tongue and, if the hero has one, the second
 * language.
 */
package de.fenrevio.dsaprogramm.basis.bonus.talentliste;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class TalentListeFremdsprachen implements TalentListe
{
	TalentListeFremdsprachen()
	{
	}

	@Override
	public final String getBeschreibung()
	{
		return I18n.i18n("TalentListeFremdsprache");
	}

	@Override
	public final List<Talent> getTalente(final Held held)
	{
		// Works on a copy of the language group, so removing entries leaves the shared group
		// untouched; remove drops only the first equal element and does nothing if the hero's
		// language is not in it.
		final Collection<Talent> sprachen = new ArrayList<>(Talentgruppe.SPRACHEN);
		sprachen.remove(held.getMuttersprache());
		if (held.hatZweitsprache())
		{
			sprachen.remove(held.getZweitsprache());
		}
		// Repacks the remaining collection into a List of exact size, keeping its order.
		final List<Talent> talente = new ArrayList<>(sprachen.size());
		for (final Talent sprache : sprachen)
		{
			talente.add(sprache);
		}
		return talente;
	}

	@Override
	public final Talentgruppe getTalentgruppe()
	{
		return Talentgruppe.SPRACHEN;
	}
}
