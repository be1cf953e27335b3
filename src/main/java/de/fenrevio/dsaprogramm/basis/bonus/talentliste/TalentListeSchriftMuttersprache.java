/*
 * Offers the scripts listed for the hero's mother tongue, as talents of the script group.
 */
package de.fenrevio.dsaprogramm.basis.bonus.talentliste;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Schrift;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.ArrayList;
import java.util.List;

class TalentListeSchriftMuttersprache implements TalentListe
{
	private final String	beschreibung;

	TalentListeSchriftMuttersprache()
	{
		// The text is looked up once here, while the sibling lists look it up on every call; this
		// instance is built when the TalentListe constants initialize.
		beschreibung = I18n.i18n("TalentListeSchriftMuttersprache");
	}

	@Override
	public final String getBeschreibung()
	{
		return beschreibung;
	}

	@Override
	public final List<Talent> getTalente(final Held held)
	{
		final List<Talent> schriften = new ArrayList<>();
		// A mother tongue without scripts yields an empty list.
		for (final Schrift schrift : held.getMuttersprache().getSchriften())
		{
			schriften.add(schrift);
		}
		return schriften;
	}

	@Override
	public final Talentgruppe getTalentgruppe()
	{
		return Talentgruppe.SCHRIFTEN;
	}
}
