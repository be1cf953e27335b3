/*
 * Level rule whose highest level is the hero's Eigenschaft.SO level, read again on each call. The
 * lowest level and the step width are both fixed at 1, and levels always exist.
 */
package de.fenrevio.dsaprogramm.vornachteile.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class StufenAusruestungsvorteil implements Stufen {
	private static final int MINDESTSTUFE = 1;
	private static final int SCHRITTWEITE = 1;

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Eigenschaft.SO is listed because the highest level changes with it.
		return Arrays.asList(Eigenschaft.SO);
	}

	@Override
	public final int getHoechststufe(Held held, VorNachteilWert vorNachteilWert) {
		// A hero with SO level 6 gets levels 1 to 6.
		return held.getStufe(Eigenschaft.SO);
	}

	@Override
	public final int getMindeststufe(VorNachteilWert vorNachteilWert) {
		return MINDESTSTUFE;
	}

	@Override
	public final int getMindeststufe(Held held, VorNachteilWert vorNachteilWert) {
		return MINDESTSTUFE;
	}

	@Override
	public final int getSchrittweite(VorNachteilWert vorNachteilWert) {
		return SCHRITTWEITE;
	}

	@Override
	public boolean hatStufen(VorNachteilWert vorNachteilWert) {
		return true;
	}
}
