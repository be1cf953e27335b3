/*
 * Lists the cultures held by the Datenspeicher instance and rebuilds itself whenever that instance
 * notifies with Datenspeicher.KULTUREN.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.Collection;

public class PanelMetaListeKulturen extends PanelMetaListeHeldenbaustein<Kultur> {

    PanelMetaListeKulturen() {
        super(Datenspeicher.KULTUREN);

        Datenspeicher.getInstanz().addObserver(this);
    }

    @Override
    Collection<Kultur> getElemente() {
        return Datenspeicher.getInstanz().getKulturen();
    }
}
