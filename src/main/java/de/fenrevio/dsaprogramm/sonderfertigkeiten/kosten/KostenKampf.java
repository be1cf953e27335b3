/*
 * A fixed AP price for combat Sonderfertigkeiten. The factor from the verbilligt and elfish rules
 * is multiplied by 0.75 when the hero has AKADEMISCHE_AUSBILDUNG_KRIEGER, then applied to the base
 * and rounded. KostenSchlangenmensch builds on getFaktor to add its own rule.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

class KostenKampf extends KostenAbstrakt {

	private final int apKosten;

	KostenKampf(int apKosten) {
		this.apKosten = apKosten;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// A new mutable list on each call, because KostenSchlangenmensch appends to it.
		List<Object> liste = new ArrayList<>();
		liste.add(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER);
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
		float rabatt = getFaktor(held, wert);
		return Math.round(rabatt * apKosten);
	}

	protected float getFaktor(Held held, SonderfertigkeitWert variante) {
		float faktor;
		if (held.hatVerbilligt(variante)) {
			faktor = 0.5f;
		} else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
			if (!held.hatLeitsonderfertigkeit(variante)) {
				faktor = 1.5f;
			} else {
				faktor = 1f;
			}
		} else {
			faktor = 1f;
		}

		// The 0.75 discount stacks with every earlier case. With verbilligt the factor is 0.375,
		// so 150 AP becomes round(56.25) = 56. For an elfish hero without Leitsonderfertigkeit it
		// is 1.125, so 300 AP becomes round(337.5) = 338.
		if (held.hat(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER)) {
			faktor *= 0.75f;
		}
		return faktor;
	}
}
