package de.fenrevio.dsaprogramm.export;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.util.LinkedList;
import java.util.Queue;

/**
 * stellt die Zauber eines Helden gruppenweise für die Zauber-Tabelle bereit
 */
class ZauberTabelleDaten {

	/**
	 * der Held, der die Zauber besitzt
	 */
	public final Held held;
	
	/**
	 * noch nicht bearbeitete {@link Zaubergruppe}n
	 */
	public final Queue<Zaubergruppe> zaubergruppen;
	
	/**
	 * noch nicht bearbeitete {@link Zauber}
	 */
	public final Queue<Zauber> zauber;
	
	/**
	 * After construction the head of zaubergruppen is already the first group with spells, or the
	 * queue is empty.
	 */
	ZauberTabelleDaten(final Held derHeld) {
		held = derHeld;
		zaubergruppen = new LinkedList<Zaubergruppe>(Zaubergruppe.getZaubergruppen());
		zauber = new LinkedList<Zauber>();
		sucheZaubergruppeMitZaubern();
	}

	/**
	 * Drops any unread spells of the current group, then moves on to the next group that has
	 * spells.
	 */
	public final void naechsteZaubergruppe() {
		zauber.clear();
		zaubergruppen.poll();
		sucheZaubergruppeMitZaubern();
	}

	private final void sucheZaubergruppeMitZaubern() {
		while (!zaubergruppen.isEmpty()) {
			final Zaubergruppe gruppe = zaubergruppen.peek();
			// zauber is always empty on entry, so the check below sees only this group's spells.
			zauber.addAll(held.getZauber(gruppe));
			if (zauber.isEmpty()) {
				// diese Gruppe hat keine Zauber, überspringen:
				zaubergruppen.poll();
			}
			else {
				break;
			}
		}
	}

	public final Zauber getNaechstenZauber() {
		// Returns null once the current group is exhausted.
		return zauber.poll();
	}
	
	public final Zaubergruppe getZaubergruppe() {
		return zaubergruppen.peek();
	}

	public final boolean hatNaechstenZauber() {
		return !zauber.isEmpty();
	}

	public final boolean hatZaubergruppe() {
		return !zaubergruppen.isEmpty();
	}	
	
}
