/*
 * Level rule that centres the range on the hero's SO level: 5 levels either side, or 7 with
 * SOZIALE_ANPASSUNGSFAEHIGKEIT, clamped to 1 to 15.
 */
package de.fenrevio.dsaprogramm.vornachteile.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class StufenVerbindungen implements Stufen {
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays.asList(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT, Eigenschaft.SO);
	}

	@Override
	public int getHoechststufe(Held held, VorNachteilWert vorNachteilWert) {
		// SO 10 without the advantage gives min(15, 15) = 15; SO 4 with it gives min(11, 15) = 11.
		final int stufe = held.getStufe(Eigenschaft.SO);
		if (held.hat(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT)) {
			return Math.min(stufe + 7, 15);
		} else {
			return Math.min(stufe + 5, 15);
		}
	}

	@Override
	public int getMindeststufe(VorNachteilWert vorNachteilWert) {
		// Without a hero, the lowest value the hero-based overload can return is given.
		return 1;
	}

	@Override
	public int getMindeststufe(Held held, VorNachteilWert vorNachteilWert) {
		// SO 10 without the advantage gives max(5, 1) = 5; SO 4 with it gives max(-3, 1) = 1.
		final int stufe = held.getStufe(Eigenschaft.SO);
		if (held.hat(VorNachteil.SOZIALE_ANPASSUNGSFAEHIGKEIT)) {
			return Math.max(stufe - 7, 1);
		} else {
			return Math.max(stufe - 5, 1);
		}
	}

	@Override
	public int getSchrittweite(VorNachteilWert vorNachteilWert) {
		return 1;
	}

	@Override
	public boolean hatStufen(VorNachteilWert vorNachteilWert) {
		return true;
	}
}
