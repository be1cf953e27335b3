package de.fenrevio.dsaprogramm.basis.heldio;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Bildet die Talentgruppen ab und verwaltet die dazugehörigen Talente.
 */
class TalenteTabelleDaten {
	public final Held held;
	public final Queue<Talentgruppe> talentgruppen;
	/** Talente aus der aktuellen Talentgruppe. */
	public final Queue<Talent> talente;

	/**
	 * Erzeugt ein neues Objekt, das die Talentgruppen eines Helden verwaltet.
	 * 
	 * @param held wird nur gelesen, aber nicht manipuliert
	 */
	TalenteTabelleDaten(Held held) {
		this.held = held;
		this.talentgruppen = new LinkedList<Talentgruppe>();
		// Groups keep the order of getTalentgruppenAlle(). KAMPF is filtered out here once, so
		// getTalentgruppe() can never return it.
		for (Talentgruppe gruppe : Talentgruppe.getTalentgruppenAlle()) {
			// Kampftalente sollen nicht hier angezeigt werden
			if (Talentgruppe.KAMPF != gruppe) {
				this.talentgruppen.add(gruppe);
			}
		}
		this.talente = new LinkedList<Talent>();
		// Afterwards, the head of talentgruppen is the first group in which the hero has talents.
		// If there is none, the queue is empty.
		sucheTalentgruppeMitTalenten();
	}

	/**
	 * Wechselt zur nächsten Talentgruppe.
	 */
	public final void naechsteTalentgruppe() {
		// Clearing first keeps leftover talents of the old group from mixing into the next one.
		// poll() then drops the current group.
		talente.clear();
		talentgruppen.poll();
		sucheTalentgruppeMitTalenten();
	}

	/**
	 * Füllt {@link #talentgruppen} und {@link #talente} entsprechend der ersten
	 * verfügbaren Talentgruppe, die der Held hat außer {@link Talentgruppe#KAMPF}.
	 */
	private void sucheTalentgruppeMitTalenten() {
		// Invariant on return: either the head group has talents loaded into talente, or
		// talentgruppen is empty. Groups without talents are discarded for good.
		while (!talentgruppen.isEmpty()) {
			Talentgruppe talentgruppe = talentgruppen.peek();
			List<Talent> heldTalente = held.getTalente(talentgruppe);
			if (!heldTalente.isEmpty()) {
				// Sorting by name makes getNaechstesTalent() return the talents alphabetically.
				heldTalente.sort(Talent.NAME_COMPARATOR);
				talente.addAll(heldTalente);
				// die gefundene Talentgruppe bleibt als aktuelle am Anfang der Queue
				return;
			} else {
				// dann eben die nächste Talentgruppe ausprobieren
				talentgruppen.poll();
			}
		}
	}

	/**
	 * @return das nächste Talent der aktuellen Talentgruppe; {@code null},
	 *         falls keines mehr vorhanden ist.
	 */
	public final Talent getNaechstesTalent() {
		return talente.poll();
	}

	/**
	 * @return die aktuelle Talentgruppe; {@code null}, falls keine mehr
	 *         vorhanden ist. Es ist nie {@link Talentgruppe#KAMPF}.
	 */
	public final Talentgruppe getTalentgruppe() {
		return talentgruppen.peek();
	}

	/**
	 * @return {@code true} genau dann wenn es noch ein weiteres Talent gibt,
	 *         das dieser Talentgruppe angehört; dann ist {@code talente}
	 *         nicht leer.
	 */
	public final boolean hatNaechstesTalent() {
		return !talente.isEmpty();
	}

	/**
	 * @return {@code true} genau dann wenn es noch eine Talentgruppe gibt, in
	 *         der der Held Talente hat.
	 */
	public final boolean hatTalentgruppe() {
		return !talentgruppen.isEmpty();
	}
}
