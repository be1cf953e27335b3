package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Der Vor- bzw. Nachteil darf nicht mit derselben Variante wie der angegebene Vor- bzw. Nachteil gewaehlt werden.
 */
class VoraussetzungNichtGleicheVariante extends Voraussetzung {

	private final VorNachteil vorNachteil;
	/**
	 * This field is created on the first call and reused after that. Each call to pruefen
	 * overwrites its Variante, so its content holds only until the next call on the same instance.
	 */
	private VorNachteilWert inkompatiblerWert;

	VoraussetzungNichtGleicheVariante(final VorNachteil vorNachteil) {
		this.vorNachteil = vorNachteil;
	}

	/**
	 * @return den zu-vermeidenden Nachteil
	 */
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		return Arrays.asList((Object) vorNachteil);
	}

	// Der Wert wird einmal angelegt und danach nur in der Variante angepasst.
	private void setWert(final Variante variante) {
		if (null == inkompatiblerWert) {
			inkompatiblerWert = new VorNachteilWert(vorNachteil, variante);
		} else {
			inkompatiblerWert.setVariante(variante);
		}

	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert wert) {
		final KonfliktBeschreibung consistencyProblem = new KonfliktBeschreibung();
		// The inkompatible value takes the Variante of the checked value, so only the same variant
		// counts as a conflict.
		setWert(wert.getVariante());
		if (held.hat(inkompatiblerWert)) {
			consistencyProblem.einfuegen(String.format(VoraussetzungNichtKombinierbar.getNichtKombinierbar(), inkompatiblerWert));
		}
		return consistencyProblem;
	}

}
