/*
 * Derives a hero's purchase limit from one attribute's level, divided by a fixed divisor and
 * rounded.
 */
package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

public class MaxZukauf {
	private final Eigenschaft eigenschaft;
	private final float divisor;
	
	MaxZukauf(final Eigenschaft eigenschaft, final float divisor) {
		this.eigenschaft = eigenschaft;
		this.divisor = divisor;
	}
	
	final int getMaxZukauf(final Held held) {
		int maxZukauf;
		// Float division, then Math.round rounds half up, e.g. level 13 with divisor 2 gives 6.5,
		// hence 7.
		maxZukauf = Math.round(held.getStufe(eigenschaft) / divisor);
		return maxZukauf;
	}
}
