/*
 * Level rule with fixed bounds, stored once by the constructor and returned unchanged for any hero
 * or value. Nothing about the hero is read, so it has no dependencies.
 */
package de.fenrevio.dsaprogramm.vornachteile.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class StufenStandard implements Stufen {
	public final int mindeststufe;
	public final int hoechststufe;
	public final int schrittweite;

	/**
	 * Arguments come in the order minimum, maximum, step, as in Stufen.STUFE_6_BIS_12 = (6, 12,
	 * 2), and are stored exactly as given.
	 */
	StufenStandard(int mindeststufe, int hoechststufe, int schrittweite) {
		this.mindeststufe = mindeststufe;
		this.hoechststufe = hoechststufe;
		this.schrittweite = schrittweite;
	}

	@Override
	public final int getHoechststufe(Held held, VorNachteilWert vorNachteilWert) {
		// The hero and the value are ignored, and the result is the same for every caller.
		return hoechststufe;
	}

	@Override
	public final int getMindeststufe(VorNachteilWert vorNachteilWert) {
		return mindeststufe;
	}

	@Override
	public final int getMindeststufe(Held held, VorNachteilWert vorNachteilWert) {
		return mindeststufe;
	}

	@Override
	public int getSchrittweite(VorNachteilWert vorNachteilWert) {
		return schrittweite;
	}

	@Override
	public boolean hatStufen(VorNachteilWert vorNachteilWert) {
		return true;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}
}
