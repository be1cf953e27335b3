/*
 * A fixed AP price that, for a hero, is scaled by getFaktor and rounded. Subclasses add rules by
 * overriding getFaktor or the hero-aware method.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class KostenFest extends KostenAbstrakt {
	private final int apKosten;

	KostenFest(int apKosten) {
		this.apKosten = apKosten;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// A new mutable list on each call, because subclasses append to it.
		List<Object> liste = new ArrayList<>();
		liste.add(VorNachteil.ELFISCHE_WELTSICHT);
		return liste;
	}

	@Override
	public int getApKosten(Sonderfertigkeit sonderfertigkeit) {
		return apKosten;
	}

	@Override
	public int getApKosten(SonderfertigkeitWert variante) {
		return apKosten;
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert wert) {
		if (held.hatVorgegeben(wert)) {
			return 0;
		}

		float faktor = getFaktor(held, wert);

		// For example, 75 AP at factor 1.5 gives round(112.5) = 113.
		return Math.round(faktor * apKosten);
	}

	/**
	 * Verbilligt takes precedence over ELFISCHE_WELTSICHT. The factor is 0.5 if verbilligt,
	 * otherwise 1.5 for an elfish hero whose value is not a Leitsonderfertigkeit, otherwise 1.
	 */
	protected float getFaktor(Held held, SonderfertigkeitWert variante) {
		if (held.hatVerbilligt(variante)) {
			return 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(variante)) {
				return 1.5f;
			}
		}
		return 1f;
	}
}
