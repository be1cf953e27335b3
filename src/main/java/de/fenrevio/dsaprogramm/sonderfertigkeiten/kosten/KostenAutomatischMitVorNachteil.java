/*
 * A fixed price that drops to 0 when the hero has the value as vorgegeben or has any of the listed
 * VorNachteile, such as BALANCE for AP_200_MIT_BALANCE.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;
import java.util.Collections;

class KostenAutomatischMitVorNachteil extends KostenFest {
	private final VorNachteil[] vorNachteile;

	KostenAutomatischMitVorNachteil(int apKosten, VorNachteil... vorNachteile) {
		super(apKosten);

		this.vorNachteile = vorNachteile;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		Collection<Object> abhaengigkeiten = super.getAbhaengigkeiten();
		// Adds to the list KostenFest creates fresh on each call, so no shared list grows.
		Collections.addAll(abhaengigkeiten, vorNachteile);
		return abhaengigkeiten;
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert sonderfertigkeitWert) {
		if (held.hatVorgegeben(sonderfertigkeitWert)) {
			return 0;
		}

		for (VorNachteil vorNachteil : vorNachteile) {
			if (held.hat(vorNachteil)) {
				return 0;
			}
		}
		// Calls the overload that takes no hero, so otherwise the price stays the plain base
		// amount and getFaktor plays no part.
		return super.getApKosten(sonderfertigkeitWert);
	}
}
