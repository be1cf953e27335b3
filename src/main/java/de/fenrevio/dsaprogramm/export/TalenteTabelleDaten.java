/*
 * Cursor over the hero's non-combat talent groups for the paged talent export: talentgruppen holds
 * the groups still to write, and talente holds the unwritten talents of the group at its head.
 * After construction and after naechsteTalentgruppe, either the head group has buffered talents or
 * no group is left.
 */
package de.fenrevio.dsaprogramm.export;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.LinkedList;
import java.util.Queue;

class TalenteTabelleDaten
{
	public final Held held;
	public final Queue<Talentgruppe> talentgruppen;
	public final Queue<Talent> talente;
	
	TalenteTabelleDaten(Held derHeld)
	{
		held = derHeld;
		talentgruppen = new LinkedList<Talentgruppe>();

		for (final Talentgruppe talentgruppe : Talentgruppe.getTalentgruppenAlle()) {
			if (Talentgruppe.KAMPF != talentgruppe) {
				talentgruppen.add(talentgruppe);
			}
		}

		talente = new LinkedList<Talent>();
		sucheTalentgruppeMitTalenten();
	}
	
	public final void naechsteTalentgruppe()
	{
		talente.clear();
		talentgruppen.poll();
		sucheTalentgruppeMitTalenten();		
	}

	private final void sucheTalentgruppeMitTalenten()
	{
		// Suche die erste nicht leere Talentgruppe mit ihren Talenten in den Puffer.
		while (!talentgruppen.isEmpty())
		{
			final Talentgruppe talentgruppe = talentgruppen.peek();
			// Groups without talents for this hero are polled away here, so they never become the
			// head group.
			talente.addAll(held.getTalente(talentgruppe));
			
			// Wenn diese Talentgruppe leer ist, lösche sie und suche weiter.
			if (talente.isEmpty())
			{
				talentgruppen.poll();
			}
			else
			{
				break;
			}
		}
	}
	
	public final Talent getNaechstesTalent()
	{
		// Returns null once the buffer is empty, as Queue.poll does.
		return talente.poll();
	}

	public final Talentgruppe getTalentgruppe()
	{
		return talentgruppen.peek();
	}
	
	public final boolean hatNaechstesTalent()
	{
		return !talente.isEmpty();		
	}

	public final boolean hatTalentgruppe()
	{
		return !talentgruppen.isEmpty();
	}
}
