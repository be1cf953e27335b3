/*
 * Prices an advantage at a fixed GP amount, lowered by the price of one special ability when the
 * hero's template grants that ability; both are set at construction. A granted advantage itself
 * costs 0. No removal or lowering cost applies.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenSonderfertigkeit implements Kosten {
	
	private final int kosten;
	private final SonderfertigkeitWert sonderfertigkeit;
	
	KostenSonderfertigkeit(final int kosten, final Sonderfertigkeit sonderfertigkeit) {
		this.kosten = kosten;
		// The ability is wrapped in a value once, so its GP price can be read and the template
		// checked against it.
		this.sonderfertigkeit = new SonderfertigkeitWert(sonderfertigkeit);
	}

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		return 0;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}

	@Override
	public int getGpKosten() {
		return kosten;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		return kosten;
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		if (held.hatVorgegeben(vorNachteilWert)) {
			return 0;
		}
		
		// Example: with a price of 10 and a granted ability priced at 4, the advantage costs 6.
		if (held.hatVorgegeben(sonderfertigkeit)) {
			return kosten - sonderfertigkeit.getGpKosten(); 
		}
		
		return kosten;
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode,
			VorNachteilWert variantenVorNachteil) {
		return 0;
	}

	@Override
	public final boolean istSenkbar(VorNachteilWert variantenVorNachteil) {
		return false;
	}
}
