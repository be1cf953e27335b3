package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.Collection;

/**
 * Der Held muss das {@link Talent} der Variante besitzen.
 */
class VoraussetzungBegabungTalent extends Voraussetzung {
	private static final String BESITZT_TALENT_NICHT =
	        I18n.i18n("VoraussetzungBegabungTalent");

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Any Talent can be the variant, so every Talent is a dependency. A new list is returned
		// on each call.
		return new ArrayList<Object>(Talent.getTalente());
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held,
	        final VorNachteilWert vornachteilWert) {
		final KonfliktBeschreibung result = new KonfliktBeschreibung();
		// The variant must hold a Talent. Any other element fails this cast with a ClassCastException.
		final Talent talent = (Talent) vornachteilWert.getVariante().getElement();
		if (!held.hat(talent)) {
			result.einfuegen(BESITZT_TALENT_NICHT);
		}
		return result;
	}

}
