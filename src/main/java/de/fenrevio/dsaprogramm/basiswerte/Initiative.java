/*
 * Raises the initiative stage by 4 when the hero has KAMPFREFLEXE and a Behinderung of at most 4.
 * The three-argument super constructor makes initiative not steigerbar.
 */
package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;

public class Initiative extends Basiswert {

    public Initiative(String inName, int inEnglischeAbkuerzung, Formel formel) {
		super(inName, inEnglischeAbkuerzung, formel);
	}

	@Override    
    public int getStufe(BasiswertWert wert) {
        int result = super.getStufe(wert);
        final Held held = wert.getHeld();
        final int behinderung = held.getBehinderung();
        // Behinderung 4 still gets the bonus; 5 does not.
        if (held.hat(Sonderfertigkeit.KAMPFREFLEXE) && behinderung <= 4) {
            result += 4;
        }
        return result;
    }

}
