/*
 * Requires a minimum value in one attribute and reports the attribute's abbreviation and the
 * required value when the hero falls short. The attribute is the single dependency, so changes to
 * it can trigger a recheck.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * versagt, wenn die Eigenschaft des Helden nicht mindestens die geforderte Stufe hat.
 */
class VoraussetzungEigenschaft extends Voraussetzung {

	/**
	 * Die Eigenschaft
	 */
	private final Eigenschaft eigenschaft;
	/**
	 * Der Eigenschaftswert, der mindestens fuer den Vor/Nachteil erreicht sein muss
	 */
	private final int mindeststufe;

	VoraussetzungEigenschaft(final Eigenschaft eigenschaft, final int mindeststufe) {
		this.eigenschaft = eigenschaft;
		this.mindeststufe = mindeststufe;
	}

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays.asList((Object) eigenschaft);
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblemDescription = new KonfliktBeschreibung();
		// Strictly less fails; for example, with mindeststufe 12 a value of 11 adds a message and
		// 12 passes.
		if (held.getStufe(eigenschaft) < mindeststufe) {
			consistencyProblemDescription.einfuegen(String.format(I18n.i18n("VoraussetzungEigenschaft"),
					eigenschaft.getKuerzel(), mindeststufe));
		}
		return consistencyProblemDescription;
	}
}
