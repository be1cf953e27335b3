/*
 * Implements every Anpasser callback with an empty body, so inserting, removing, changing the
 * level or switching the variant of an advantage or disadvantage never changes the hero here.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserMachtNichts implements Anpasser {

	@Override
	public void eingefuegt( Held held, VorNachteilWert wert ) {
	}

	@Override
	public void entfernt( Held held, VorNachteilWert wert ) {
	}

	@Override
	public void stufeGeaendert( Held held, VorNachteilWert wert ) {
	}

	@Override
	public void geaendertVariante( Held held, Object alteVariante, Object neueVariante ) {
	}

}
