package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.util.Uebersetzbar;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * Implementiert ein Listenmodell, welches als Combo-Box angezeigt werden kann. Optional besteht die Möglichkeit diese
 * so zu konfigurieren, dass die enthaltenen Elemente jederzeit sortiert sind. Vor dem Verändern der Inhalte muss dafür
 * ein entsprechender <code>java.util.Comparator</code> übergeben worden sein.
 */
public class CharGenListModel<S, T extends S> extends AbstractListModel<S> implements MutableComboBoxModel<S>, Uebersetzbar {

	/** Comparator um die Liste zu sortieren; wird null sein, falls die Liste nicht sortiert werden soll */
	private final Comparator<S> comparator;
	/** Merker für selektiertes Element */
	private T selectedItem = null;
	/** Liste, die ausgewählt und als Combo-Box angezeigt werden kann */
	private final List<T> elemente;

	/**
	 * Initialisiere.
	 */
	public CharGenListModel() {
		// Without a comparator the list keeps insertion order and addElement appends.
		elemente = new ArrayList<T>();
		comparator = null;
	}

	/**
	 * Initialisiere.
	 * 
	 * @param comparator
	 *            benutze diesen um die Liste zu sortieren
	 */
	public CharGenListModel(final Comparator<S> comparator) {
		elemente = new ArrayList<T>();
		this.comparator = comparator;
	}

	/**
	 * Initialisiere mit Liste von ungeordneten Elementen.
	 * 
	 * @param elements
	 *            Liste mit Elementen
	 */
	public CharGenListModel(final Collection<T> elements) {
		elemente = new ArrayList<T>();
		comparator = null;

		// Besides filling the list, setElements selects the first element if there is one.
		setElements(elements);
	}

	/**
	 * Initialisiere mit Liste von Elementen und sortiere diese anhand von <code>comparator</code>.
	 * 
	 * @param elements
	 *            Liste mit Elementen
	 * @param comparator
	 *            sortiere nach diesen vor jeder Veränderung der Liste
	 */
	public CharGenListModel(final Collection<T> elements, final Comparator<S> comparator) {
		elemente = new ArrayList<T>();
		this.comparator = comparator;

		setElements(elements);
	}

	/**
	 * {@inheritDoc} Beachte Sortierreihenfolge und Duplikate.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void addElement(final Object element) {

		// With a comparator, the list must stay sorted by it at all times, because binarySearch
		// below relies on that order.
		int index;
		if (null == comparator) {
			// ungeordnet: am Ende anhängen
			index = getSize();
		} else {
			// When the element is absent, binarySearch returns -(insertion point) - 1. Example:
			// for [A, C], adding B gives -2, so index becomes -(-2 + 1) = 1.
			index = Collections.binarySearch(elemente, (S) element, comparator);
			// An element that compares equal under the comparator counts as a duplicate: nothing
			// is added and no event is fired.
			if (0 <= index)
				// element bereits in Liste
				return;
			index = -(index + 1);
		}

		// This cast is unchecked, so a non-T element is only noticed later, when it is read as T.
		elemente.add(index, (T) element);

		// informiere Zuhörer über sich änderndes Modell
		fireIntervalAdded(this, index, index);
	}

	/**
	 * Liefere gewählte Items.
	 * 
	 * @return selektiertes Item
	 */
	@Override
	public final Object getSelectedItem() {
		return selectedItem;
	}

	/**
	 * Selektiere Item.
	 * 
	 * @param anItem
	 *            Item das selektiert werden soll
	 */
	@SuppressWarnings("unchecked")
	@Override
	public final void setSelectedItem(final Object anItem) {

		// wird eine neue Auswahl gesetzt?
		if (null != anItem) {
			// ja, prüfe ob sie sich von der bisherigen unterscheidet
			if (!anItem.equals(selectedItem)) {
				selectedItem = (T) anItem;
				// Equal items (by equals) fire no event. The index range -1..-1 tells combo-box
				// listeners that only the selection changed.
				fireContentsChanged(this, -1, -1);
			}
			return;
		}
		// nein, bisherige Auswahl zurücksetzen
		if (null != selectedItem) {
			selectedItem = null;
			fireContentsChanged(this, -1, -1);
		}
	}

	/**
	 * Alle Elemente löschen.
	 */
	public final void clear() {
		// The size is taken before clear(), since getSize() is 0 afterwards. The selection is left
		// untouched.
		final int size = getSize() - 1;
		elemente.clear();

		// informiere Zuhörer über sich änderndes Modell
		if (0 <= size)
			fireIntervalRemoved(this, 0, size);
	}

	/**
	 * Prüfe ob Element in der Liste ist.
	 * 
	 * @param element
	 *            gesuchtes Element
	 * @return true, wenn das Element enthalten ist
	 */
	@SuppressWarnings("unchecked")
	public final boolean contains(final Object element) {
		// Null never counts as contained, and it is kept away from the comparator.
		if (null == element)
			return false;

		if (null == comparator)
			// ungeordnet
			return elemente.contains(element);

		// Membership here is equality under the comparator, not equals().
		return (0 <= Collections.binarySearch(elemente, (S) element, comparator));
	}

	/**
	 * Hole Element des Modells.
	 * 
	 * @param index
	 *            Index des gewünschten Elements in Modell
	 * @return Element mit Index <code>index</code>
	 */
	@Override
	public final T getElementAt(final int index) {
		return elemente.get(index);
	}

	/**
	 * Hole alle Element des Modells.
	 * 
	 * @return eine Kopie des Listeninhalts; Änderung dieser Liste ändert nicht die des Modells
	 */
	public List<T> getElements() {
		return new ArrayList<T>(elemente);
	}

	/**
	 * Hole momentan ausgewählte Element des Modells.
	 * 
	 * @return selektiertes Listenelement des Modells
	 */
	public final T getGewaehltesElement() {
		return selectedItem;
	}

	/**
	 * Hole Anzahl der Elemente des Modells.
	 * 
	 * @return Anzahl der Elemente des Modells
	 */
	@Override
	public final int getSize() {
		return elemente.size();
	}

	/**
	 * {@inheritDoc} Beachte Sortierreihenfolge und Duplikate.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void insertElementAt(final Object object, final int index) {
		// Without a comparator the given index is used as is. With one, the index is ignored and
		// the sort order decides the position; duplicates are dropped.
		if (null == comparator) {
			// ungeordnetes Hinzufügen möglich
			elemente.add(index, (T) object);
			fireIntervalAdded(this, index, index);
			return;
		}

		// delegiere das Einsortieren an addElement()
		addElement(object);
	}

	/**
	 * Prüfe ob Liste Elemente enthält.
	 * 
	 * @return true, wenn keine Elemente enthalten
	 */
	public final boolean isEmpty() {
		return (0 == elemente.size());
	}

	/**
	 * Sortiere neu.
	 */
	public final void neuUebersetzen() {
		// An empty list fires no events at all.
		if (isEmpty())
			return;

		if (null != comparator)
			Collections.sort(elemente, comparator);

		// The selected object stays the same after sorting, but its position may move, so the
		// selection event follows the contents event.
		fireContentsChanged(this, 0, getSize() - 1);
		fireContentsChanged(this, -1, -1); // informiere über geänderte Auswahl
	}

	/**
	 * {@inheritDoc} Entferne nur das erste Vorkommen von <code>element</code>.
	 */
	@Override
	public void removeElement(final Object element) {
		// indexOf matches by equals(), so only the first equal entry is removed.
		final int index = elemente.indexOf(element);
		if (index >= 0)
			removeElementAt(index);
	}

	/**
	 * {@inheritDoc} Wähle den Nachfolger bzw. Vorgänger, falls das gelöschte Element gewählt war.
	 */
	@Override
	public void removeElementAt(final int index) {

		// Identity, not equals, decides whether the removed entry is the selection. A selected
		// first entry hands over to its successor, any other to its predecessor, and a sole entry
		// leaves nothing selected. Example: in [A, B, C], removing selected C selects B.
		if (getElementAt(index) == selectedItem) {
			if (index == 0) {
				setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
			} else {
				setSelectedItem(getElementAt(index - 1));
			}
		}

		// The selection is changed first because it reads neighbours by their indices before the
		// removal.
		elemente.remove(index);

		// informiere Zuhörer über sich änderndes Modell
		fireIntervalRemoved(this, index, index);
	}

	/**
	 * Entferne selektiertes Element.
	 */
	public final void removeSelectedElement() {
		if (null == selectedItem)
			return;

		removeElement(selectedItem);
	}

	/**
	 * Setze Elemente.
	 * 
	 * @param elements
	 *            eine neue Liste der Elemente
	 */
	public final void setElements(final Collection<T> elements) {
		// Net growth or shrinkage is reported at the tail, then the whole range as changed.
		// Example: going from 3 to 5 elements gives interval added 3..4, then contents changed
		// 0..4.
		final int size1 = getSize();
		elemente.clear();
		elemente.addAll(elements);
		final int size2 = getSize();
		if (size1 < size2)
			fireIntervalAdded(this, size1, size2 - 1);
		else if (size1 > size2)
			fireIntervalRemoved(this, size2, size1 - 1);

		// Incoming elements are unordered, so sorting here restores the order that binarySearch
		// needs.
		if (null != comparator)
			Collections.sort(elemente, comparator);

		// informiere Zuhörer über sich änderndes Modell
		fireContentsChanged(this, 0, getSize() - 1);

		// A null selection is never contained, so it is replaced by the first element.
		if (contains(selectedItem)) {
			// selektiertes Item ist noch in Liste
			return;
		}

		// setze erstes Element als selektiert
		if (0 < elemente.size()) {
			// An empty list clears the selection instead.
			setSelectedItem(elemente.get(0));
		} else {
			setSelectedItem(null);
		}
	}

	/**
	 * Setze Elemente und eine Vorauswahl.
	 * 
	 * @param selection
	 *            Element das ausgewählt werden soll
	 * @param elements
	 *            eine neue Liste der Elemente*/
	public final void setElements(final Collection<T> elements, final T selection) {
		final int size1 = getSize();
		elemente.clear();
		elemente.addAll(elements);
		final int size2 = getSize();
		if (size1 < size2)
			fireIntervalAdded(this, size1, size2 - 1);
		else if (size1 > size2)
			fireIntervalRemoved(this, size2, size1 - 1);

		if (null != comparator)
			Collections.sort(elemente, comparator);

		// informiere Zuhörer über sich änderndes Modell
		fireContentsChanged(this, 0, getSize() - 1);

		// The selection is taken as given and not checked against the new list; null clears it.
		setSelectedItem(selection);
	}
}
