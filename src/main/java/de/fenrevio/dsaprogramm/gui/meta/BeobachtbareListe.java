package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.util.Beobachtbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List that tells its observers about each change. add and remove pass the element itself, while
 * clear passes the marker CLEAR.
 */
class BeobachtbareListe<T> extends Beobachtbar {

	public static final Object CLEAR = new Object();

	private final List<T> elemente = new ArrayList<T>();

	public final boolean add(final T t) {
		elemente.add(t);
		meldeBeobachtern(t);
		return true;
	}

	public final void clear() {
		elemente.clear();
		meldeBeobachtern(CLEAR);
	}

	public final boolean contains(final T t) {
		return elemente.contains(t);
	}

	public final T get(final int i) {
		return elemente.get(i);
	}

	/**
	 * Findet das zu t gleiche Element in der Liste und liefert dieses zurück.
	 * 
	 * @param t
	 *          das gesuchte Element.
	 * @return <code>null</code>, falls die Liste t nicht enthält.
	 */
	public final T get(final T t) {
		final int index = elemente.indexOf(t);
		if (index >= 0) {
			return elemente.get(index);
		} else {
			return null;
		}
	}

	public final Collection<T> getElemente() {
		// Returns a copy, so callers cannot change the list without observers being told.
		return new ArrayList<T>(elemente);
	}

	/**
	 * Observers are told only when an element was really removed. Removing an absent object is
	 * silent.
	 */
	public final boolean remove(final Object object) {
		final boolean entfernt = elemente.remove(object);
		if (entfernt) {
			meldeBeobachtern(object);
		}
		return entfernt;
	}

	public final int size() {
		return elemente.size();
	}

}
