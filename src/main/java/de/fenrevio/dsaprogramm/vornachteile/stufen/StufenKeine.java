/*
 * Level rule for values without levels: hatStufen is false, and both bounds and the step width are
 * 0.
 */
package de.fenrevio.dsaprogramm.vornachteile.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class StufenKeine implements Stufen {
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Shared immutable empty list, since nothing about the hero is read.
		return Collections.EMPTY_LIST;
	}

	@Override
	public int getHoechststufe(Held held, VorNachteilWert vorNachteilWert) {
		return 0;
	}

	@Override
	public int getMindeststufe(VorNachteilWert vorNachteilWert) {
		// Both getMindeststufe overloads give 0, so callers with or without a hero see the same
		// answer.
		return 0;
	}

	@Override
	public int getMindeststufe(Held held, VorNachteilWert vorNachteilWert) {
		return 0;
	}

	@Override
	public int getSchrittweite(VorNachteilWert vorNachteilWert) {
		return 0;
	}

	@Override
	public boolean hatStufen(VorNachteilWert vorNachteilWert) {
		return false;
	}
}
