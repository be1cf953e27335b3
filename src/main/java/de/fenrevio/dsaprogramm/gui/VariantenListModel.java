/*
 * Keeps the entries and the current selection of a combo box in a plain list and tells registered
 * listeners after each change. Adding, inserting and removing fire an interval event for exactly
 * the index touched. A selection change fires a contents event over -1..-1, and only when the
 * value really differs. setItems replaces everything and then selects the first entry, or clears
 * the selection if there is none.
 */
package de.fenrevio.dsaprogramm.gui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.MutableComboBoxModel;

/**
 * Ein {@link ListModel}, welches auf Variantenauswahl-Listen spezialisiert
 * ist: Das Hinzufügen von Elementen ist immer erlaubt.
 */
public class VariantenListModel extends AbstractListModel
        implements MutableComboBoxModel {

    /** Aktuelles ausgewähltes Element. */
    private Object selectedItem;

    /** Alle Elemente der Liste. */
    private final List<Object> items = new ArrayList<Object>();

    public final void addElement(Object anItem) {
        items.add(anItem);
        int newIndex = items.size() - 1;
        fireIntervalAdded(this, newIndex, newIndex);
    }

    public final Object getSelectedItem() {
        return selectedItem;
    }

    public final void setSelectedItem(Object anItem) {
        // Null is handled in its own branch because equals cannot be called on it; both branches
        // stay silent when the value is unchanged.
        if (anItem != null) {
            if (!anItem.equals(selectedItem)) {
                selectedItem = anItem;

                fireContentsChanged(this, -1, -1);
            }
        } else {
            if (selectedItem != null) {
                selectedItem = null;

                fireContentsChanged(this, -1, -1);
            }
        }
    }

    public final Object getElementAt(int index) {
        return items.get(index);
    }

    public final int getSize() {
        return items.size();
    }

    public void insertElementAt(Object item, int index) {
        items.add(index, item);
        fireIntervalAdded(this, index, index);
    }

    public void removeElement(Object anObject) {
        int index = items.indexOf(anObject);
        if (index >= 0) {
            items.remove(index);
            fireIntervalRemoved(this, index, index);
        }
    }

    public void removeElementAt(int index) {
        // Identity, not equals, decides. The selection moves before removal: removing index 0 of
        // [a,b] selects b, removing index 2 of [a,b,c] selects b, and a one-entry list ends
        // unselected.
        if (getElementAt(index) == selectedItem) {
            if (index == 0) {
                setSelectedItem(getSize() == 1 ? null : getElementAt(index + 1));
            } else {
                setSelectedItem(getElementAt(index - 1));
            }
        }

        items.remove(index);
        fireIntervalRemoved(this, index, index);
    }

    /**
     * Setzte die Einträge der Liste neu.
     *
     * Das erste Element wird ausgewählt, wenn es existiert.
     */
    public final void setItems(Collection<?> neueVarianten) {
        items.clear();
        items.addAll(neueVarianten);
        // For an empty collection this fires the range 0..-1.
        fireContentsChanged(this, 0, getSize() - 1);

        if (items.size() > 0) {
            setSelectedItem(items.get(0));
        } else {
            setSelectedItem(null);
        }
    }
}
