/*
 * Re-rolls the hero's age from the age rule of the hero's race whenever the advantage or
 * disadvantage is inserted or removed, and when its level changes to an even value; variant
 * changes have no effect.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserGebildet implements Anpasser {

	@Override
	public void eingefuegt( Held held, VorNachteilWert wert ) {
		aktualisiereAlter( held );
	}

	@Override
	public void entfernt( Held held, VorNachteilWert wert ) {
		aktualisiereAlter( held );
	}

	@Override
	public void stufeGeaendert( Held held, VorNachteilWert wert ) {
		final int stufe = wert.getStufe();
		// With level 4 the age is re-rolled, while 3 gives a remainder of 1 and -3 a remainder of
		// -1, so odd levels of either sign are skipped.
		if ( stufe % 2 == 0 ) {
			// Nur bei geraden Stufen aktualisieren
			aktualisiereAlter( held );
		}
	}

	private void aktualisiereAlter( Held held ) {
		held.setAlter( held.getRasse()
				.getAlter()
				.auswuerfeln( held ) );
	}

	@Override
	public void geaendertVariante( Held held, Object alteVariante, Object neueVariante ) {
	}

}
