/*
 * Rejects the advantage unless the hero's profession lists at least one item of special
 * possessions. The check reads only the profession and ignores the checked value, so
 * getAbhaengigkeiten reports nothing.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

public class VoraussetzungBesondererBesitz extends Voraussetzung {

	/**
	 * die Voraussetzung bezieht sich auf den besonderen Besitz der Profession
	 * 
	 * @return leere Liste
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung konflikte = new KonfliktBeschreibung();
		// A size of 0 is the only failing case; any non-empty list passes.
		if (0 == held.getProfession().getBesondererBesitz().size()) {
			konflikte.einfuegen(I18n.i18n("VoraussetzungBesondererBesitz"));
		}
		return konflikte;
	}

}
