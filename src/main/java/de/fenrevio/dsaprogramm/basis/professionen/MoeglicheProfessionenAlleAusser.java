/*
 * Allows every profession except a fixed set. The constructor copies the given professions into a
 * set and builds the display text once; istMoeglich only tests membership and negates the result.
 */
package de.fenrevio.dsaprogramm.basis.professionen;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.professionen.Profession;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

/**
 * Ein Held darf alle Professionen ausser den mitgegebenen annehmen.
 */
public class MoeglicheProfessionenAlleAusser implements MoeglicheProfessionen {
    private static final String ALLE_AUSSER = I18n.i18n("MoeglicheProfessionenAlleAusser"); //$NON-NLS-1$
    private final Collection<Profession> professionen;
    private final String toString;
    
    /**
     * @param dieProfessionen Helden duerfen alle Professionen ausser den in dieser Collection angegebenen annehmen
     */
    public MoeglicheProfessionenAlleAusser(final Collection<Profession> dieProfessionen) {
        super();
        // The copy into a HashSet drops duplicates, and later changes to the caller's collection
        // do not alter the rule; an empty collection allows every profession.
        professionen = new HashSet<Profession>(dieProfessionen);
        toString = new StringBuilder().append(ALLE_AUSSER).append(" ").append(Strings.erzeugeAufzaehlungMitUnd(new ArrayList<Profession>(professionen))).toString(); //$NON-NLS-1$
    }
    
    @Override
    public boolean istMoeglich(final Profession p) {
        // A profession absent from the set, including null, counts as possible.
        return !(professionen.contains(p));
    }
    
    @Override
    public String toString() {
        return toString;
    }
}
