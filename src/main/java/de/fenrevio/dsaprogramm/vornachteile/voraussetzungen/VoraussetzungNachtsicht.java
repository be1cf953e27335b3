/*
 * Allows night vision only when the checked value itself or Daemmerungssicht is predefined on the
 * hero; a freely chosen value without either is flagged.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Nachtsicht ist nur zulaessig, wenn sie selbst oder Daemmerungssicht vorgegeben ist
 */
class VoraussetzungNachtsicht extends Voraussetzung {

	/**
	 * @return leere Liste
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		// Both conditions must fail for a conflict; either predefined value alone makes the check
		// pass.
		if (!held.hatVorgegeben(wert) && !held.hatVorgegeben(VorNachteil.DAEMMERUNGSSICHT)) {
			consistencyProblem.einfuegen(I18n.i18n("VoraussetzungNachtsicht"));
		}
		return consistencyProblem;
	}

}
