package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

/**
 * Einfache Klasse fuer die Modifikation einer Eigenschaft um einen festen Wert.
 *
 */
public class EigenschaftsModifikation {

	
	/**
	 * Zusammenfassende Beschreibung.
	 */
	private final String beschreibungString;

	
	/**
	 * Die Eigenschaft, die betroffen ist.
	 */
	private final Eigenschaft eigenschaft;
	
	
	/**
	 * Die Modifikation, die gelten soll.
	 */
	private final int modifikation;
	
	
	/**
	 * Konstruiere einen neuen Modifikator fuer Eigenschaften.
	 * @param dieEigenschaft
	 *        welche Eigenschaft betroffen ist.
	 * @param dieModifikation
	 *        um welchen Wert modifiziert werden soll.
	 */
	public EigenschaftsModifikation(final Eigenschaft dieEigenschaft, final int dieModifikation) {
		eigenschaft = dieEigenschaft;
		modifikation = dieModifikation;
		
		// dieEigenschaft must not be null. The sign is always printed: 2 becomes "<abbreviation>
		// +2", -1 becomes "<abbreviation> -1", and 0 becomes "<abbreviation> +0".
		beschreibungString = String.format("%1$s %2$+d", eigenschaft.getKuerzel(), modifikation);
	}
	
	
	/**
	 * Eigenschaft, um welche es geht.
	 * @return bezgl. der man nach einer resultierenden Modifikation fragt.
	 */
	public final Eigenschaft getEigenschaft() {
		return eigenschaft;
	}
	
	
	/**
	 * Fuer die bezogene Eigenschaft resultiert aus dieser Modifikaion ein Wert
	 * von dieser Groesse. 
	 * @return die Modifikation der Eigenschaft.
	 */
	public final int getModifikation() {
		// Fixed at construction, like the description text built from it.
		return modifikation;
	}


	@Override
	public final String toString() {
		return beschreibungString;
	}
	
	
}
