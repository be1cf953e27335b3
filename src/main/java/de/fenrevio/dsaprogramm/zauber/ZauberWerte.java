/*
 * Keeps a hero's spell values grouped by Zauber, one list per spell, with at most one entry per
 * variant as judged by hatGleichenZauberUndVariante. Inserted values are cloned, so the caller's
 * object is not stored. When a hero is given, it is registered as observer and variant listener on
 * each stored value and is notified with the Zauber after an insert or a removal. A list emptied
 * by removal is dropped, so enthaelt(Zauber) reports only spells that are present.
 */
package de.fenrevio.dsaprogramm.zauber;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Beobachter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Zauber eines Helden.
 */
public class ZauberWerte implements Cloneable {

	/**
	 * May be null, as with the no-argument constructor; then no registration or notification
	 * happens. When set, the casts below need it to be both Beobachter and VarianteListener.
	 */
	private final Held held;
	
	private Map<Zauber,List<ZauberWert>> zauber;

	public ZauberWerte() {
		this(null);
	}
	
	public ZauberWerte(Held held) {
		this.held = held;
		this.zauber = new HashMap<>();
	}

	/**
	 * The map is rebuilt from deep copies, which carry no variant listeners, while the hero
	 * reference is shared. If CloneNotSupportedException occurs, an error dialog is shown and null
	 * is returned.
	 */
	@Override
	public ZauberWerte clone() {
		ZauberWerte result = null;

		try {
			result = (ZauberWerte) super.clone();

			result.zauber = cloneZauber();
		} catch (CloneNotSupportedException e) {
			DialogFehlermeldung.zeigeDialog(e);
		}

		return result;
	}

	private Map<Zauber,List<ZauberWert>> cloneZauber() {
		Map<Zauber,List<ZauberWert>> result = new HashMap<>();

		for (Zauber diesesZauber : this.zauber.keySet()) {
			result.put(diesesZauber,
					ZauberWert.deepCopy(this.zauber.get(diesesZauber)));
		}

		return result;
	}

	public void einfuegen(ZauberWert einfuegen) {
		// A value whose spell and variant are already present is merged by adding levels:
		// inserting level 2 onto a stored level 3 gives 5. In that branch the hero is not notified
		// here; addiereStufe notifies observers itself.
		if (!enthaelt(einfuegen)) {
			einfuegen = einfuegen.clone();
			if (null != held) {
				einfuegen.anmelden((Beobachter) held);
				einfuegen.anmelden((VarianteListener) held);
			}
	
			Zauber dieserZauber = einfuegen.getZauber();
			List<ZauberWert> dieseZauber;
			if (zauber.containsKey(dieserZauber)) {
				dieseZauber = zauber.get(dieserZauber);
			} else {
				dieseZauber = new ArrayList<ZauberWert>(1);
				this.zauber.put(dieserZauber, dieseZauber);
			}
			dieseZauber.add(einfuegen);
			
			if (null != held) {
				held.notifyObservers(einfuegen.getZauber());
			}
		} else {
			ZauberWert wert = getWert(einfuegen);
			wert.addiereStufe(einfuegen.getStufe());
		}
	}

	public void entfernen(ZauberWert entfernen) {
		// Only the first match is removed, which is the only one given einfuegen's rule; an absent
		// value is ignored.
		if (enthaelt(entfernen)) {
			List<ZauberWert> dieseZauber = zauber.get(entfernen.getZauber());
	
			for (int i = 0; i < dieseZauber.size(); i += 1) {
				if (dieseZauber.get(i).hatGleichenZauberUndVariante(entfernen)) {
					ZauberWert zauber = dieseZauber.remove(i);
					if (held != null) {
						zauber.abmelden((Beobachter) held);
						zauber.abmelden((VarianteListener) held);
					}
					break;
				}
			}
	
			// Dropping the empty list keeps enthaelt(Zauber) and the map size compared in equals
			// correct.
			if (0 == dieseZauber.size()) {
				zauber.remove(entfernen.getZauber());
			}

			if (null != held) {
				held.notifyObservers(entfernen.getZauber());
			}
		}
	}

	public boolean enthaelt(Zauber derZauber) {
		return zauber.containsKey(derZauber);
	}

	/** @return true, wenn genau dieser Zauber enthalten ist. */
	public boolean enthaelt(ZauberWert derZauber) {
		Zauber zauberAlle = derZauber.getZauber();
		if (zauber.containsKey(zauberAlle)) {
			List<ZauberWert> dieZauber = zauber.get(zauberAlle);

			for (int i = 0; i < dieZauber.size(); i += 1) {
				if (dieZauber.get(i).hatGleichenZauberUndVariante(derZauber)) {
					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean equals(Object obj) {
		// Requires exactly the same class and the same number of spells; held is not compared.
		// Mutual containsAll treats each list as a set, so entry order does not matter.
		if (null == obj) {
			return false;
		} else if (!obj.getClass().equals(this.getClass())) {
			return false;
		}

		ZauberWerte anderer = (ZauberWerte) obj;

		if (this.zauber.size() != anderer.zauber.size()) {
			return false;
		}

		// Checks that each of this object's lists and the other object's list contain each other's
		// entries, using ZauberWert.equals.
		for (Zauber anderesZauber : anderer.zauber.keySet()) {
			if (!this.zauber.containsKey(anderesZauber)) {
				return false;
			} else {
				if (!this.zauber.get(anderesZauber).containsAll(
						anderer.zauber.get(anderesZauber))
						|| !anderer.zauber.get(anderesZauber).containsAll(
								this.zauber.get(anderesZauber))) {
					return false;
				}
			}
		}

		return true;
	}

	/**
	 * Gathers the values of every spell in the group in map iteration order, unsorted.
	 */
	public List<ZauberWert> get(Zaubergruppe dieGruppe) {
		List<ZauberWert> result = new ArrayList<>();

		for (Zauber diesesZauber : this.zauber.keySet()) {
			if (diesesZauber.getZaubergruppe().equals(dieGruppe)) {
				result.addAll(this.zauber.get(diesesZauber));
			}
		}

		return result;
	}

	/**
	 * Flattens all lists into a new list sorted by display name.
	 */
	public List<ZauberWert> getZauber() {
		List<ZauberWert> result = new ArrayList<>();

		for (Zauber diesesZauber : this.zauber.keySet()) {
			result.addAll(this.zauber.get(diesesZauber));
		}

		Collections.sort(result, ZauberWert.NAME_COMPARATOR);

		return result;
	}

	/**
	 * Returns the stored instance itself, so changes to it act on this collection; returns null
	 * when the spell and variant are absent.
	 */
	public ZauberWert getWert(ZauberWert derZauber) {
		if (enthaelt(derZauber)) {
			for (ZauberWert dieserZauber : this.zauber.get(
					derZauber.getZauber())) {
				if (dieserZauber.hatGleichenZauberUndVariante(derZauber)) {
					return dieserZauber;
				}
			}
		}

		return null;
	}

	/**
	 * The list is new, but the values in it are the stored objects.
	 */
	public List<ZauberWert> getWerte(Zauber derZauber) {
		List<ZauberWert> result = new ArrayList<>();

		if (this.zauber.containsKey(derZauber)) {
			for (ZauberWert diesesZauber : this.zauber.get(derZauber)) {
				result.add(diesesZauber);
			}
		}

		return result;
	}
}
