package de.fenrevio.dsaprogramm.gui.meta;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractListModel;

/** Ein {@link ListModel}, dessen Element sich nachträglich verändern lassen. */
public class AenderbaresListModel<T> extends AbstractListModel {
    /** Die in der Liste enthaltenen Elemente. */
    private final List<T> elemente = new ArrayList<T>();

    /** Füge am Ende der Liste ein neues Element hinzu. */
    public void add(T neuesElement) {
        elemente.add(neuesElement);
        int index = elemente.size() - 1;
        fireIntervalAdded(this, index, index);
    }

    /** Entferne alles. */
    public void clear() {
        // The size is read before clearing because the removed range 0..size-1 is reported
        // afterwards. An empty list fires nothing.
        final int size = getSize();
        if (size > 0) {
            elemente.clear();
            fireIntervalRemoved(this, 0, size - 1);
        }
    }

    /** Überprüfe, ob ein dem übergebenen Element entsprechendes Element
     * in der Aufzählung vorkommt. */
    public boolean contains(T element) {
        return elemente.contains(element);
    }

    /** Erstelle eine Kopie der Liste aller Elemente. */
    public List<T> getElemente() {
        // Changes to the returned list reach neither the model nor its listeners.
        return new ArrayList<T>(elemente);
    }

    @Override
    public T getElementAt(int index) {
        return elemente.get(index);
    }

    @Override
    public int getSize() {
        return elemente.size();
    }

    /** Entferne das Element an der angegebenen Stelle. */
    public T remove(int index) {
        // An invalid index throws here, before any event is fired.
        T element = elemente.remove(index);
        fireIntervalRemoved(this, index, index);

        return element;
    }

    /** Ersetze alle Elemente der Liste durch die gegebenen. */
    public void setElemente(Collection<T> neueElemente) {
        // Listeners get one change event over the positions present before and after, plus a
        // remove or add event for the tail by which the size differs.
        final int alteGroesse = elemente.size();
        elemente.clear();
        elemente.addAll(neueElemente);
        final int neueGroesse = elemente.size();
        if (alteGroesse > neueGroesse) {
            fireIntervalRemoved(this, neueGroesse, alteGroesse - 1);
        } else if (neueGroesse > alteGroesse) {
            fireIntervalAdded(this, alteGroesse, neueGroesse - 1);
        }
        final int gemeinsam = Math.min(alteGroesse, neueGroesse);
        if (gemeinsam > 0) {
            fireContentsChanged(this, 0, gemeinsam - 1);
        }
    }
}
