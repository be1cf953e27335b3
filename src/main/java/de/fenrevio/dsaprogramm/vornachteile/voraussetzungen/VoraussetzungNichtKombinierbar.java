/*
 * Forbids combining the checked value with one given VorNachteil. Its static getNichtKombinierbar
 * supplies the shared message template that the other checks here format with the clashing value
 * or name.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Der Vor- bzw. Nachteil ist nicht mit dem angegebenen Vor- bzw. Nachteil kombinierbar.
 */
public class VoraussetzungNichtKombinierbar extends Voraussetzung {

	public static String getNichtKombinierbar() {
		// The template is read from I18n on every call and expects one argument for the clashing
		// entry.
		return I18n.i18n("VoraussetzungNichtKombinierbar");
	}

	private final VorNachteil vorNachteil;

	VoraussetzungNichtKombinierbar(final VorNachteil vorNachteil) {
		this.vorNachteil = vorNachteil;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays.asList((Object) vorNachteil);
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		// Asks the hero about the VorNachteil as a whole rather than a specific variant value.
		if (held.hat(vorNachteil)) {
			consistencyProblem.einfuegen(String.format(getNichtKombinierbar(), vorNachteil.getName()));
		}
		return consistencyProblem;
	}

}
