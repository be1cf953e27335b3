/*
 * Requires that the hero has one given VorNachteil; otherwise pruefen reports a conflict naming
 * it.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Arrays;
import java.util.Collection;

class VoraussetzungVorNachteil extends Voraussetzung {

	/**
	 * Localized format pattern; String.format fills its placeholder with the VorNachteil's
	 * toString text.
	 */
	private static final String BENOETIGT
		= I18n.i18n("VoraussetzungVorNachteil.Benoetigt");
	
	private final VorNachteil vorNachteil;
	
	VoraussetzungVorNachteil(final VorNachteil derVorNachteil) {
		vorNachteil = derVorNachteil;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// The required VorNachteil is the only dependency.
		return Arrays.asList(vorNachteil);
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final Talent talent) {
		// When the hero has the VorNachteil, an empty description is returned rather than null.
		KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

		if (!held.hat(vorNachteil)) {
			beschreibung.einfuegen(String.format(BENOETIGT, vorNachteil));
		}

		return beschreibung;
	}
	
}
