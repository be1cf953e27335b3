/*
 * Makes a VorNachteil available only as a predefined value: a value the hero has not been given
 * through predefined choices is always flagged. The check looks only at the value itself, so
 * getAbhaengigkeiten is empty.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class VoraussetzungNichtFreiWaehlbar extends Voraussetzung {

	/**
	 * die Voraussetzung enthaelt keine Elemente, sondern bezieht sich lediglich auf den Vor/Nachteil selbst
	 * 
	 * @return leere Liste
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		if (!held.hatVorgegeben(wert)) {
			consistencyProblem.einfuegen(I18n.i18n("VoraussetzungNichtFreiWaehlbar"));
		}
		return consistencyProblem;
	}

}
