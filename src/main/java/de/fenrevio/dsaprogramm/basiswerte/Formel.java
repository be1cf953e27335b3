/*
 * Computes a base stage as the sum of the listed attribute stages divided by a divisor and
 * rounded. An attribute listed twice counts twice in berechnen but appears once in
 * getEigenschaften, which returns a set.
 */
package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

class Formel {

    private final float divisor;

    private final List<Eigenschaft> eigenschaften;

    Formel(float faktor, Eigenschaft... eigenschaften) {
        // The parameter named faktor is used as the divisor.
        divisor = faktor;
        this.eigenschaften = Arrays.asList(eigenschaften);
    }

    final int berechnen(Held held) {
        float value = 0f;
        for (Eigenschaft eigenschaft : eigenschaften)
                value += held.getStufe(eigenschaft);
        // Math.round on a float rounds halves up, e.g. 25 / 2 = 12.5 gives 13.
        return Math.round(value / divisor);
    }

    /**
     * Liefert eine neue Menge der <tt>Eigenschaften</tt>,
     * die in die Formel eingehen.
     * @return Die Kollektion.
     */
	public Collection<Eigenschaft> getEigenschaften() {
		return new HashSet<Eigenschaft>(eigenschaften);
	}
}
