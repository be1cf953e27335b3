/*
 * Lists the professions held by the Datenspeicher instance and rebuilds itself whenever that
 * instance notifies with Datenspeicher.PROFESSIONEN.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.Collection;

public class PanelMetaListeProfessionen extends PanelMetaListeHeldenbaustein<Profession> {

    PanelMetaListeProfessionen() {
        super(Datenspeicher.PROFESSIONEN);

        Datenspeicher.getInstanz().addObserver(this);
    }

    @Override
    Collection<Profession> getElemente() {
        return Datenspeicher.getInstanz().getProfessionen();
    }
}
