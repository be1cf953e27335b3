package de.fenrevio.dsaprogramm.erschaffung;

/**
 * Payment type per special ability; an unset type means AP.
 */
public enum Zahlungsart {
	/**
	 * Sonderfertigkeiten werden mit Abenteuerpunkten bezahlt.
	 */
	AP,
	/**
	 * Sonderfertigkeiten werden mit Guten Gaben bezahlt.
	 */
	GP;
}
