/*
 * Rejects the value for heroes of one race. The race is looked up by name once at construction,
 * and the message is formatted there too. pruefen only compares the hero's race with the stored
 * one.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class VoraussetzungNichtRasse extends Voraussetzung {

	private final String beschreibungString;
	/**
	 * Ursache fuer die Ablehnung
	 */
	private final Rasse rasse;

	/**
	 * Precondition: the name must resolve to a race in the Datenspeicher instance, since its name
	 * is read right away for the message.
	 */
	VoraussetzungNichtRasse(final String rassenName) {
		rasse = Datenspeicher.getInstanz().getRasse(rassenName);
		beschreibungString = String.format(I18n.i18n("VoraussetzungNichtRasse"), rasse.getName());
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Collections.EMPTY_LIST;
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblemDescription = new KonfliktBeschreibung();
		// Equality is tested on the hero's race, so the hero must have one; the preformatted
		// message is reused on every failure.
		if (held.getRasse().equals(rasse)) {
			consistencyProblemDescription.einfuegen(beschreibungString);
		}
		return consistencyProblemDescription;
	}

}
