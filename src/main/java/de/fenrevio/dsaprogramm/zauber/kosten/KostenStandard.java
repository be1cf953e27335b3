package de.fenrevio.dsaprogramm.zauber.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.List;

/**
 * Bestimmt die Kosten fuer einen Zauber nach den Standardregeln.
 *
 * <p>Aktivierungskosten:
 * <ul>
 * <li>Lernmethode Freier Beginn: 0.
 * <li>Sonst: SKT.getAktivierungskosten[Erschaffung](Steigerungsspalte(0)).
 * </ul>
 *
 * Steigerungskosten:
 * <ul>
 * <li>Lernmethode Freier Beginn: 0.
 * <li>Sonst: SKT.getKosten(stufe + 1, Steigerungsspalte(stufe)).
 * </ul>
 *
 * Mit Vorteil Gutes Gedaechtnis werden die Kosten auf drei Viertel
 * (gerundet) gesenkt.
 *
 * Steigerungsspalte:
 * <ul>
 * <li>Basis: von der Lernmethode bestimmt.
 * <li>Nur eine Repraesentation, die der Held nicht als Sonderfertigkeit
 * hat: +2.
 * <li>Hauszauber: -1.
 * <li>Sonst Vorteil Elfische Weltsicht: +1, ausser der Zauber ist ein
 * Leitzauber.
 * </ul>
 */
class KostenStandard implements Kosten
{
	KostenStandard()
	{
	}
	
	/**
	 * Gutes Gedaechtnis is the only dependency, hence capacity 1.
	 */
	@Override
	public List<Object> getAbhaengigkeiten()
	{
		final List<Object> result = new ArrayList<Object>(1);
		result.add(VorNachteil.GUTES_GEDAECHTNIS);
		return result;
	}
	
	@Override
	public int getAktivierungskosten(final Held held, final ZauberWert wert,
		final Lernmethode lernmethode)
	{
		// FREI returns before the column is computed, so Gutes Gedaechtnis cannot change this 0.
		if (lernmethode == Lernmethode.FREI)
			return 0;
		return getAktivierungskosten(held,
			getSteigerungsspalte(held, wert, 0, lernmethode));
	}

	/**
	 * Activation cost in the given column, during creation or after it, reduced by a quarter with
	 * Gutes Gedaechtnis.
	 */
	int getAktivierungskosten(final Held held, final int spalte)
	{
		int result;
		if (held.wirdErschaffen())
			result = SKT.getAktivierungskostenErschaffung(spalte);
		else
			result = SKT.getAktivierungskosten(spalte);
		if ( held.hat(VorNachteil.GUTES_GEDAECHTNIS) )
			result =  (int)Math.round(0.75*result);
		return result;
	}
	
	@Override
	public int getSteigerungsspalte(final Held held,
		final ZauberWert wert, final int stufe,
		final Lernmethode lernmethode)
	{
		final Zauber zauber = wert.getZauber();
		// The base column depends on the learning method and on the spell's variant.
		int spalte = lernmethode.bestimmeSteigerungsfaktor(zauber,
			wert.getVariante());	
		final List<Repraesentation> repr_liste = wert.getRepraesentationen();
		// Only a spell with exactly one representation can get the +2. Zero or several
		// representations add nothing.
		if (1 == repr_liste.size())
		{
			// die einzige Repraesentation des Zaubers
			final Repraesentation standard_repr = repr_liste.get(0);
				
			// Keine Vorbelegung durch SF Repraesentation:
			if (!(held.hat(new SonderfertigkeitWert(
				Sonderfertigkeit.getSonderfertigkeit(
				"Sonderfertigkeit.Repraesentation"), standard_repr))))
			{	
				spalte += 2;
			}
		}
		// A Hauszauber takes precedence, so Elfische Weltsicht never adds to one. Example: base 3,
		// single representation without the SF, Hauszauber gives 3 + 2 - 1 = 4.
		if (held.hatHauszauber(zauber))
			--spalte;
		else if (held.hat(VorNachteil.ELFISCHE_WELTSICHT) &&
				!held.hatLeitzauber(zauber))
			++spalte;
		return spalte;
	}		
	
	@Override
	public int getSteigerungskosten(final Held held, final ZauberWert wert,
		final int stufe, final Lernmethode lernmethode)
	{
		if (lernmethode == Lernmethode.FREI)
			return 0;
		final int spalte = getSteigerungsspalte(held, wert,
			stufe, lernmethode);	
		// The column uses the current stufe, but the cost is for the next one. For example,
		// stufe 4 looks up SKT.getKosten(5, spalte).
		final int naechsteStufe = 1 + stufe;
		int result = SKT.getKosten(naechsteStufe, spalte);
		if ( held.hat(VorNachteil.GUTES_GEDAECHTNIS) )
			result =  (int)Math.round(0.75*result);
		return result;
	}
}
