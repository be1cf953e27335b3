/*
 * Forbids choosing the value with the talent group Schriften as its variant. Only the checked
 * value is examined, not the hero, so there are no dependencies.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Der Vor- bzw. Nachteil darf nicht fuer die Talentgruppe Schriften gewaehlt werden.
 */
class VoraussetzungNichtBegabungSchrift extends Voraussetzung {

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		// Reference comparison against the Talentgruppe constant; any other variant element,
		// including a single talent, passes.
		if (wert.getVariante().getElement() == Talentgruppe.SCHRIFTEN) {
			consistencyProblem.einfuegen(I18n.i18n("VoraussetzungNichtBegabungSchriften"));
		}
		return consistencyProblem;
	}

}
