/*
 * Takes every price from the value's variant: either a flat GP amount, or, when the variant has
 * steps, a GP amount per proStufe levels scaled by the value's level. The hero and the template
 * are not consulted. Unless the method is FREI, removal and lowering scale the same amounts by
 * -100. Only stepped variants are lowerable.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

public class KostenVariante implements Kosten {

	@Override
	public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert,
			Lernmethode lernmethode) {
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}

		// GP are multiplied by -100 here, matching the sign used for lowering.
		return getGpKosten(vorNachteilWert) * -100;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.emptyList();
	}

	@Override
	public int getGpKosten() {
		return 0;
	}

	@Override
	public int getGpKosten(VorNachteilWert vorNachteilWert) {
		final Variante variante = vorNachteilWert.getVariante();
		if (variante.hatStufen()) {
			// This is rounded, not truncated: level 5, variant GP 3 and proStufe 2 give 7.5, which
			// rounds to 8.
			return (int) Math.round((1.0 * vorNachteilWert.getStufe()
					* variante.getGpKosten()) / variante.getProStufe());
		}
		return variante.getGpKosten(); 
	}

	@Override
	public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
		return getGpKosten(vorNachteilWert);
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode,
			VorNachteilWert vorNachteilWert) {
		if (Lernmethode.FREI == lernmethode) {
			return 0;
		}

		final Variante variante = vorNachteilWert.getVariante();
		if (variante.hatStufen()) {
			// Lowering covers one step: variant GP 3 and proStufe 2 give -150.
			return (int) Math.round((-100.0 * variante.getGpKosten()) / variante.getProStufe());
		}
		return -100 * variante.getGpKosten(); 
	}

	@Override
	public boolean istSenkbar(final VorNachteilWert vorNachteilWert) {
		return vorNachteilWert.getVariante().hatStufen();
	}
}
