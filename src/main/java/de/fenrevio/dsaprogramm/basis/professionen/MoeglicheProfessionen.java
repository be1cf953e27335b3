package de.fenrevio.dsaprogramm.basis.professionen;

import de.fenrevio.dsaprogramm.professionen.Profession;

/**
 * verwalte welche Professionen einem Helden zugewiesen werden duerfen.
 */
public interface MoeglicheProfessionen {
    /**
     * teste, ob sich Profession p dem Helden zuweisen laesst.
     */
    public abstract boolean istMoeglich(final Profession p);
}
