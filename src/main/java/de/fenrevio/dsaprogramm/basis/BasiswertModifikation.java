package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;

/**
 * Einfache Klasse zur Modifizierung von Basiswerten.
 * 
 * Objekte dieser Klasse geben an, um welchen Wert <em>ein</em> Basiswert
 * modifiziert wird.
 *
 */
public class BasiswertModifikation {

	
	/**
	 * Zusammenfassende Beschreibung.
	 */
	private final String beschreibungString;

	
	/**
	 * Der Basiswert, welcher betroffen ist.
	 */
	private final Basiswert basiswert;
	
	
	/**
	 * Die Modifikation, die gelten soll.
	 */
	private final int modifikation;
	
	
	/**
	 * Konstruiere einen neuen Modifikator fuer Basiswerte.
	 * @param derBasiswert
	 *        welcher Basiswert betroffen ist.
	 * @param dieModifikation
	 *        um welchen Wert modifiziert werden soll.
	 */
	public BasiswertModifikation(final Basiswert derBasiswert, final int dieModifikation) {
		basiswert = derBasiswert;
		modifikation = dieModifikation;
		// derBasiswert must not be null. The sign is always shown: modification 2 gives
		// "<abbreviation> +2", -3 gives "<abbreviation> -3", and 0 gives "<abbreviation> +0".
		beschreibungString = String.format("%1$s %2$+d", basiswert.getKuerzel(), modifikation);
	}
	
	
	/**
	 * Basiswert, um welchen es geht.
	 * @return bezgl. dem man nach einer resultierenden Modifikation fragt.
	 */
	public final Basiswert getBasiswert() {
		// The description is fixed at construction, so basiswert and modifikation must not change
		// afterwards.
		return basiswert;
	}
	
	
	/**
	 * Fuer den bezogenen Basiswert resultiert aus dieser Modifikaion ein Wert
	 * von dieser Groesse. 
	 * @return die Modifikation des Basiswertes.
	 */
	public final int getModifikation() {
		return modifikation;
	}


	@Override
	public final String toString() {
		return beschreibungString;
	}
	
	
}
