package de.fenrevio.dsaprogramm.talente;

import de.fenrevio.dsaprogramm.basis.Held;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Klasse, die alle Talente, die ein Held kann, verwaltet.
 *
 */
public class Talente {

	/**
	 * Der Held, dessen Talente verwaltet werden.
	 */
	private final Held held;

	/**
	 * Eine sortierte Map, die alle Talente enthaelt, die der Held kann.
	 */
	private final Map<Talent, TalentWert> talente;

	/**
	 * Konstruktor der Talenteverwaltung, der kein Held referenziert.
	 */
	public Talente() {
		this(null);
	}

	/**
	 * Konstruktor der Talenteverwaltung.
	 *
	 * @param derHeld Der Held, dessen Talente verwaltet werden.
	 */
	public Talente(Held derHeld) {
		held = derHeld;
		// The TreeMap orders and matches talents by their compareTo, so returned lists come out
		// sorted and two talents comparing equal share one entry.
		talente = new TreeMap<Talent, TalentWert>();
	}

	/**
	 * Fuegt ein Talent hinzu, oder erhoeht die Stufe bei schon erlernten Talenten.
	 *
	 * @param wert Die Stufe in der das Talent erlernt wurde.
	 */
	public void einfuegen(TalentWert wert) {
		Talent talent = wert.getTalent();
		if (!enthaelt(talent)) {
			// The passed value is never stored; a fresh one at level 0 takes its unmodified level,
			// so a known talent adds up: 3 plus 2 gives 5.
			TalentWert neuerWert = new TalentWert(talent);
			if (null != held) {
				// Set before addiereStufe so that call updates the flag and notifies observers.
				neuerWert.setHeld(held);
			}
			talente.put(talent, neuerWert);
		}
		getWert(talent).addiereStufe(wert.getUnmodifizierteStufe()); // benachrichtigt Observer
	}

	/**
	 * Entfernt das Talent aus den Talenten des Helden.
	 *
	 * @param talent Das zu entfernende Talent.
	 */
	public void entfernen(Talent talent) {
		TalentWert wert = talente.remove(talent);
		if (null != wert && null != held) {
            // Detached so later changes on the removed value reach no observer; an unknown talent
            // notifies nobody.
            wert.setHeld(null);
			held.notifyObservers(talent);
		}
	}

	/**
	 * Gibt an, ob der Held das betreffende Talent besitzt.
	 *
	 * @param talent Das gesuchte Talent.
	 *
	 * @return true, wenn der Held das Talent kann, andernfalls false.
	 */
	public boolean enthaelt(Talent talent) {
		return talente.containsKey(talent);
	}

	/**
	 * Liefert die Talente einer Talentgruppe, die der Held kann.
	 *
	 * @param talentgruppe Die Talentgruppe, deren Talente zurueckgegeben werden sollen.
	 *
	 * @return Eine sortierte Liste mit den Talenten der Talentgruppe.
	 */
	public List<Talent> get(Talentgruppe talentgruppe) {
		List<Talent> liste = new ArrayList<Talent>();

		for (Talent talent : talente.keySet()) {
			// Compared by identity: Talentgruppe inherits list equality, so equals() would match
			// groups holding the same talents.
			if (talent.getTalentgruppe() == talentgruppe) {
				liste.add(talent);
			}
		}
		return liste;
	}

	/**
	 * Liefert die Anzahl der Talente, die der Held kann.
	 *
	 * @return Die Anzahl der Talente.
	 */
	public int getAnzahlTalente() {
		return talente.size();
	}

	/**
	 * Liefert die in der Liste enthaltenen Talente.
	 *
	 * @return Eine sortierte Liste mit den Talenten, die der Held kann.
	 */
	public List<Talent> getTalente() {
		return new ArrayList<Talent>(talente.keySet());
	}

	/**
	 * Liefert den Talentwert fuer ein bestimmtes Talent.
	 *
	 * @param talent Das Talent, zu dem sein Wert zurueckgegeben werden soll.
	 *
	 * @return Den {@link TalentWert} des betreffenden Talents bzw. null, wenn der Held das Talent nicht kann.
	 */
	public TalentWert getWert(Talent talent) {
		return talente.get(talent);
	}
}
