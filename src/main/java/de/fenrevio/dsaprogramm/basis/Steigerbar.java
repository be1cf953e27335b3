package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;

/**
 * Ein Objekt, dem ein Steigerungsfaktor zugeordnet werden kann
 * 
 * 
 */
public interface Steigerbar
{

	/**
	 * Ermittelt die Spalte des Steigerungsfaktors
	 * 
	 * @return der Index der Spalte, in der der Steigerungsfaktor fuer dieses Objekt nachgelesen
	 * werden kann
	 * 
	 * @see #getSteigerungsspalte(Variante)
	 */
	int getSteigerungsspalte();

	/**
	 * Ermittelt die Spalte des Steigerungsfaktors unter Beruecksichtigung von
	 * Varianten
	 * 
	 * @param variante
	 *            bestimmt naeher, wie dieser Held steigert
	 * 
	 * @return der Index der Spalte, in der der Steigerungsfaktor fuer dieses Objekt nachgelesen
	 * werden kann
	 */
	int getSteigerungsspalte(Variante variante);

}
