/*
 * Takes the AP price from the value's chosen Variante and ignores the hero. The Sonderfertigkeit
 * on its own costs 0, and GP follow KostenAbstrakt as AP divided by 50.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Collection;
import java.util.Collections;

public class KostenVariante extends KostenAbstrakt {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public int getApKosten(Sonderfertigkeit sonderfertigkeit) {
		return 0;
	}

	@Override
	public int getApKosten(SonderfertigkeitWert sonderfertigkeitWert) {
		return sonderfertigkeitWert.getVariante().getApKosten();
	}

	@Override
	public int getApKosten(Held held, SonderfertigkeitWert sonderfertigkeitWert) {
		// Unlike the other cost classes, no vorgegeben check or factor applies here.
		return getApKosten(sonderfertigkeitWert);
	}
}
