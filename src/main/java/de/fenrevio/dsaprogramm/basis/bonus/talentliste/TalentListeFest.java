/*
 * Fixed talent list that ignores the hero: it keeps its own copy of the given talents and hands
 * out a fresh copy on each call.
 */
package de.fenrevio.dsaprogramm.basis.bonus.talentliste;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class TalentListeFest implements TalentListe
{
	private final List<Talent>	talente;

	public TalentListeFest(final List<Talent> dieTalente)
	{
		// Copied so that later changes to the caller's list do not alter this one.
		talente = new ArrayList<>(dieTalente);
	}

	@Override
	public final String getBeschreibung()
	{
		return Strings.erzeugeAufzaehlungMitOder(talente);
	}

	@Override
	public final List<Talent> getTalente(final Held held)
	{
		return new ArrayList<Talent>(talente);
	}

	@Override
	public final Talentgruppe getTalentgruppe()
	{
		// Takes the group from the first talent, so the list must hold at least one talent or
		// get(0) throws.
		return talente.get(0).getTalentgruppe();
	}
}
