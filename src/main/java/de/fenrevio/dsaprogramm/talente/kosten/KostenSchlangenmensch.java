/*
 * Applies the KostenStandard column rules and then takes one more column off for a hero with
 * SCHLANGENMENSCH when no Begabung applied.
 */
package de.fenrevio.dsaprogramm.talente.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;

class KostenSchlangenmensch extends KostenStandard {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		final Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(VorNachteil.SCHLANGENMENSCH);
		return abhaengigkeiten;
	}

	@Override
	public int getSteigerungsspalte(Held held, Talent talent, int stufe, Lernmethode lernmethode) {
		int spalte = super.getSteigerungsspalte(held, talent, stufe, lernmethode);
		// begabungWirkt was just set by the super call for this same talent, so it must only be
		// read after that call.
		if (!begabungWirkt && held.hat(VorNachteil.SCHLANGENMENSCH))
			--spalte;
		return spalte;
	}
}
