/*
 * A combat price that is halved again for a hero with SCHLANGENMENSCH, on top of the factor from
 * KostenKampf.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;

class KostenSchlangenmensch extends KostenKampf {
	KostenSchlangenmensch(int apKosten) {
		super(apKosten);
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		abhaengigkeiten.add(VorNachteil.SCHLANGENMENSCH);
		return abhaengigkeiten;
	}

	@Override
	protected float getFaktor(Held held, SonderfertigkeitWert variante) {
		float feature = super.getFaktor(held, variante);
		// Halving applies only while the factor exceeds 0.5. A factor of 1 becomes 0.5 and 0.75
		// becomes 0.375, but a verbilligt 0.5 stays, so 200 AP costs 100 with SCHLANGENMENSCH
		// alone.
		if (held.hat(VorNachteil.SCHLANGENMENSCH) && feature > 0.5d) {
			feature *= 0.5f;
		}
		return feature;
	}
}
