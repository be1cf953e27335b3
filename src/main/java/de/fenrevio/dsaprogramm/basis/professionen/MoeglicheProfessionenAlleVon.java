/*
 * Allows only the professions of a fixed set, copied once at construction. istMoeglich is a plain
 * membership test, and toString returns a listing built once from that set.
 */
package de.fenrevio.dsaprogramm.basis.professionen;

import de.fenrevio.dsaprogramm.professionen.Profession;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Ein Held darf nur bestimmte Professionen annehmen.
 */
public class MoeglicheProfessionenAlleVon implements MoeglicheProfessionen {
    private final Collection<Profession> professionen;
    private final String toString;

    /**
     * @param dieProfessionen von diesen Professionen darf ein Held eine auswaehlen.
     */
    public MoeglicheProfessionenAlleVon(Collection<Profession> dieProfessionen) {
        super();
        professionen = new HashSet<Profession>(dieProfessionen);
        // The listing follows the HashSet's iteration order, not the order in which the caller
        // passed the professions.
        toString = Strings.erzeugeAufzaehlungMitUnd(new ArrayList<Profession>(professionen));
    }
    
    @Override
    public boolean istMoeglich(final Profession p) {
        return professionen.contains(p);
    }
    
    @Override
    public String toString() {
        return toString;
    }
}
