/*
 * Forbids the value for heroes whose profession counts as a fighter profession. The message names
 * that profession. The check reads only the profession, so there are no dependencies.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Der Vor- bzw. Nachteil darf nicht gewaehlt werden, wenn der Held eine Kaempferprofession hat.
 */
class VoraussetzungNichtKaempferprofession extends Voraussetzung {

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		final Profession profession = held.getProfession();
		// Precondition: the hero has a profession, since its flag is read directly.
		if (profession.istKaempferprofession()) {
			consistencyProblem.einfuegen(String.format(I18n.i18n("VoraussetzungNichtKaempferprofession"), profession.getName()));
		}
		return consistencyProblem;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

}
