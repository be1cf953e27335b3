package de.fenrevio.dsaprogramm.basis.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;

/**
 * Repraesentiert eine konkrete Voraussetzung fuer eine Fertigkeitseinheit.
 *
 */
public interface Voraussetzung {

    /**
     * Each call builds a new description that holds a conflict only when the hero misses the
     * requirement.
     */
    public abstract KonfliktBeschreibung pruefen(Held held);

}
