/*
 * Level rule that takes both bounds, the step width and hatStufen from the Variante held by the
 * VorNachteilWert, so each variant carries its own range. The hero is never read.
 */
package de.fenrevio.dsaprogramm.vornachteile.stufen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

public class StufenVariante implements Stufen {
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public int getHoechststufe(Held held, VorNachteilWert vorNachteilWert) {
		// The value must carry a variant, since every method here calls getVariante() and reads
		// from the result.
		return vorNachteilWert.getVariante().getHoechststufe();
	}

	@Override
	public int getMindeststufe(VorNachteilWert vorNachteilWert) {
		return vorNachteilWert.getVariante().getMindeststufe();
	}

	@Override
	public int getMindeststufe(Held held, VorNachteilWert vorNachteilWert) {
		// Forwards to the hero-free overload, so both give the same minimum.
		return getMindeststufe(vorNachteilWert);
	}

	@Override
	public int getSchrittweite(VorNachteilWert vorNachteilWert) {
		return vorNachteilWert.getVariante().getSchrittweite();
	}

	@Override
	public boolean hatStufen(VorNachteilWert vorNachteilWert) {
		return vorNachteilWert.getVariante().hatStufen();
	}
}
