/*
 * Limits a script talent's highest level by its complexity as well as by the inherited talent
 * rule.
 */
package de.fenrevio.dsaprogramm.talente.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Schrift;
import de.fenrevio.dsaprogramm.talente.Talent;

/**
 * ErlÃ¤uterungen siehe Methoden von Stufen
 * 
 */
class StufenSchrift extends StufenTalent {
	@Override
	public int getHoechststufe(Held held, Talent schrift) {
		// A talent that is not a Schrift makes this cast throw ClassCastException.
		return Math.min(super.getHoechststufe(held, schrift),
				((Schrift)schrift).getKomplexitaet());
	}
}
