package de.fenrevio.dsaprogramm.zauber.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.List;

/**
 * Bestimmt die Kosten fuer einen Zauber.
 * 
 * <p>Diese sind abhaengig von Vor- und Nachteilen, Sonderfertigkeiten und
 * Besonderheiten des Zaubers sowie der Lernmethode.
 */
public interface Kosten
{
	/**
	 * Kosten fuer Adlerschwinge und Wolfsgestalt (siehe
	 * KostenAdlerschwingeWolfsgestalt).
	 */
	static final Kosten ADLERSCHWINGE_WOLFSGESTALT =
		new KostenAdlerschwingeWolfsgestalt();
		
	/**
	 * Kosten nach den Standardregeln (siehe KostenStandard).
	 */
	static final Kosten STANDARD = new KostenStandard();
	
	/**
	 * Empfohlene Abhaengigkeiten.
	 */
	public List<Object> getAbhaengigkeiten();
	
	/**
	 * Fuer das Lernen von wert mit Lernmethode lernmethode.
	 * 
	 * @return Die Aktivierungskosten des Zaubers.
	 */
	public int getAktivierungskosten(final Held held, final ZauberWert wert,
		final Lernmethode lernmethode);
		
	/**
	 * Steigerungsspalte fuer wert bei der angegebenen Stufe.
	 */
	public int getSteigerungsspalte(final Held held, final ZauberWert wert,
		final int stufe, final Lernmethode lernmethode);	
	
	/**
	 * Fuer Steigerung von wert fuer Held held mit Lernmethode lernmethode.
	 * 
	 * @return Die Steigerungskosten des Zaubers.
	 */
	public int getSteigerungskosten(final Held held, final ZauberWert wert,
		final int stufe, final Lernmethode lernmethode);
}
