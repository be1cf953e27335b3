/*
 * Abstract prerequisite on attributes: subclasses supply the attributes, and the defaults give
 * levels from 0 to Integer.MAX_VALUE with no upper limit.
 */
package de.fenrevio.dsaprogramm.bausteine.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

public abstract class VoraussetzungEigenschaft implements Voraussetzung {

	public abstract Eigenschaft[] getEigenschaften();

	public int getHoechststufe() {
		return Integer.MAX_VALUE;
	}

	public int getMindeststufe() {
		return 0;
	}

	public boolean hatHoechststufe() {
		return false;
	}

	/**
	 * Ignores the given hero and returns true unless a subclass overrides it.
	 */
	public boolean hatMindeststufe(Held held) {
		return true;
	}
}
