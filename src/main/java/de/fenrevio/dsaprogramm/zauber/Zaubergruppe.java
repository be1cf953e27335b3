/*
 * Defines a fixed pair of named spell groups. Each group is a list view of its spells, kept sorted
 * by Zauber.NAME_COMPARATOR, and its naming is handed to an ElementMitNameImpl built from the id.
 * Spells enter only through the package-private einfuegen, which uses binary search to keep the
 * order. neuSortieren re-sorts every group and then the group list, since name order can change
 * when names change. AbstractList's mutators are not overridden, so callers can only read.
 */
package de.fenrevio.dsaprogramm.zauber;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.text.Collator;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Zaubergruppe extends AbstractList<Zauber> implements ElementMitName {

	/**
	 * Sorted by name in the static block; getZaubergruppen hands out a copy so callers cannot
	 * reorder it.
	 */
	private static final List<Zaubergruppe> GRUPPEN;
	
	public static final Zaubergruppe ZAUBER  = new Zaubergruppe("Zaubergruppe.Zauber");
	public static final Zaubergruppe BEGABUNG = new Zaubergruppe("Zaubergruppe.UebernatuerlicheBegabungen");

	public static List<Zaubergruppe> getZaubergruppen() {
		return new ArrayList<Zaubergruppe>(GRUPPEN);
	}
	
	public static void neuSortieren() {
		for (Zaubergruppe diesesGruppe : GRUPPEN) {
			diesesGruppe.sortieren();
		}

		Collections.sort(GRUPPEN, NAME_COMPARATOR);
	}
	
	static {
		GRUPPEN = new ArrayList<Zaubergruppe>(2);
		GRUPPEN.add(ZAUBER);
		GRUPPEN.add(BEGABUNG);
		Collections.sort(GRUPPEN, NAME_COMPARATOR);
	}

	private final String id;
	private final ElementMitName name;
	private final List<Zauber> zauber;

	private Zaubergruppe(String id) {
		this.id = id;
		name = new ElementMitNameImpl(this.id);
		zauber = new ArrayList<>();
	}

	/**
	 * Compares names with a Collator for the language set in Einstellungen, so the order follows
	 * that language's rules.
	 */
	public int compareTo(Zaubergruppe andereGruppe) {
		Collator coll = Collator.getInstance(Einstellungen.getInstanz().getSprache());
		return coll.compare(getName(), andereGruppe.getName());
	}

	final void einfuegen(Zauber derZauber) {
		// binarySearch needs the list sorted by the same comparator. A negative result means
		// absent, and -(index + 1) is the insertion point, so -3 gives position 2. A spell that
		// compares equal by name to one already present is not added.
		int index = Collections
				.binarySearch(zauber, derZauber, Zauber.NAME_COMPARATOR);
		if (0 > index) {
			zauber.add(-(index + 1), derZauber);
		}
	}

	@Override
	public final String getId() {
		return name.getId();
	}

	@Override
	public final String getKuerzel() {
		return name.getKuerzel();
	}

	@Override
	public final Zauber get(int index) {
		return zauber.get(index);
	}
	
	@Override
	public String getLokalisierungsschluesselKuerzel() {
		return name.getLokalisierungsschluesselKuerzel();
	}

	@Override
	public final String getLokalisierungsschluesselName() {
		return name.getLokalisierungsschluesselName();
	}

	@Override
	public final String getName() {
		return name.getName();
	}

	@Override
	public final void setName(String derName) {
		this.name.setName(derName);
	}

	@Override
	public final int size() {
		return zauber.size();
	}

	/**
	 * Called by neuSortieren to restore the order that einfuegen's binary search relies on.
	 */
	private void sortieren() {
		Collections.sort(zauber, Zauber.NAME_COMPARATOR);
	}

}
