/*
 * Check-box list whose elements come from a subclass's getElemente and which reloads when an
 * Observable notifies it with the argument given at construction. The superclass starts with an
 * empty list, and each rebuild refills elemente from getElemente before laying out.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;

import java.util.Collection;
import java.util.Collections;
import java.util.Observable;
import java.util.Observer;

public abstract class PanelMetaListeHeldenbaustein<T extends Heldenbaustein>
        extends PanelMetaListe<ElementMitName, T> implements Observer {

    // Benachrichtigungsargument, bei dem die Liste neu aufgebaut wird
    private final Object observed;

    PanelMetaListeHeldenbaustein(Object observed) {
        super(Collections.<T>emptyList(), ElementMitName.NAME_COMPARATOR);
        this.observed = observed;
        aufbauenBenutzeroberflaeche();
    }

    @Override
    protected void aufbauenBenutzeroberflaeche() {
        // Cleared first so that a reload replaces the elements instead of appending to them.
        elemente.clear();
        elemente.addAll(getElemente());

        super.aufbauenBenutzeroberflaeche();
    }

    abstract Collection<T> getElemente();

    @Override
    public void update(Observable o, Object arg) {
        // Notifications with any other argument are ignored. observed must not be null here.
        if (observed.equals(arg)) {
            aufbauenBenutzeroberflaeche();
        }
    }
}
