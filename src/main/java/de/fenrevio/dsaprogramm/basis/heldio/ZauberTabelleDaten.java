package de.fenrevio.dsaprogramm.basis.heldio;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.util.LinkedList;
import java.util.List;
import java.util.Queue;

/**
 * Bildet die Zaubergruppen ab und verwaltet die dazugehörigen Zauber.
 */
class ZauberTabelleDaten {
	public final Held held;
	public final Queue<Zaubergruppe> zaubergruppen;
	/** Zauber aus der aktuellen Zaubergruppe. */
	public final Queue<ZauberWert> zauber;

	/**
	 * Erzeugt ein neues Objekt, das die Zaubergruppen eines Helden verwaltet.
	 * 
	 * @param held wird nur gelesen, aber nicht manipuliert
	 */
	ZauberTabelleDaten(Held held) {
		this.held = held;
		// Unlike the talent table, no group is excluded. All groups are kept in the order of
		// getZaubergruppen().
		this.zaubergruppen = new LinkedList<Zaubergruppe>(
				Zaubergruppe.getZaubergruppen());
		this.zauber = new LinkedList<ZauberWert>();

		// Afterwards, the head of zaubergruppen is the first group in which the hero has spells.
		// If there is none, the queue is empty.
		sucheZaubergruppeMitZaubern();
	}

	/**
	 * Wechselt zur nächsten Zaubergruppe.
	 */
	public final void naechsteZaubergruppe() {
		// Clearing first keeps leftover spells of the old group from mixing into the next one.
		// poll() then drops the current group.
		zauber.clear();
		zaubergruppen.poll();

		sucheZaubergruppeMitZaubern();
	}

	/**
	 * Füllt {@link #zaubergruppen} und {@link #zauber} entsprechend der ersten
	 * verfügbaren Zaubergruppe, die der Held hat.
	 */
	private void sucheZaubergruppeMitZaubern() {
		// Invariant on return: either the head group has spells loaded into zauber, or
		// zaubergruppen is empty.
		while (!zaubergruppen.isEmpty()) {
			Zaubergruppe zaubergruppe = zaubergruppen.peek();
			List<ZauberWert> heldZauber = held.getZauber(zaubergruppe);
			if (!heldZauber.isEmpty()) {
				// Sorting by name makes getNaechstenZauber() return the spells alphabetically.
				heldZauber.sort(ZauberWert.NAME_COMPARATOR);
				this.zauber.addAll(heldZauber);
				// die gefundene Zaubergruppe bleibt als aktuelle am Anfang der Queue
				return;
			} else {
				// dann eben die nächste Zaubergruppe ausprobieren
				zaubergruppen.poll();
			}
		}
	}

	/**
	 * @return den nächsten Zauber der aktuellen Zaubergruppe; {@code null},
	 *         falls keiner mehr vorhanden ist.
	 */
	public final ZauberWert getNaechstenZauber() {
		return zauber.poll();
	}

	/**
	 * @return die aktuelle Zaubergruppe; {@code null}, falls keine mehr
	 *         vorhanden ist.
	 */
	public final Zaubergruppe getZaubergruppe() {
		return zaubergruppen.peek();
	}

	/**
	 * @return {@code true} genau dann wenn es noch einen weiteren Zauber gibt, der
	 *         der aktuellen Zaubergruppe angehört; dann ist {@code zauber}
	 *         nicht leer.
	 */
	public final boolean hatNaechstenZauber() {
		return !zauber.isEmpty();
	}

	/**
	 * @return {@code true} genau dann wenn es noch eine Zaubergruppe gibt, in der
	 *         der Held mindestens einen Zauber hat.
	 */
	public final boolean hatZaubergruppe() {
		return !zaubergruppen.isEmpty();
	}
}
