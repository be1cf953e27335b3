package de.fenrevio.dsaprogramm.zauber.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

/**
 * Adlerschwinge und Wolfsgestalt.
 * 
 * <p>KostenAdlerschwingeWolfsgestalt wirkt wie KostenStandard, mit
 * folgenden Unterschieden:
 * <ul>
 * <li>Steigerungsspalte -1, wenn der Zauber vorgegeben ist und die Stufe
 * unter der hoechsten vorgegebenen Stufe liegt; sonst -1, wenn der Wert
 * nicht der hoechste Wert des Helden fuer den Zauber ist und die Stufe
 * unter dessen Stufe liegt.
 * <li>Aktivierungskosten: Steigerungsspalte -1, wenn der Zauber vorgegeben
 * ist oder der Wert nicht der hoechste Wert des Helden fuer den Zauber ist.
 * </ul>
 * 
 * Bei gleicher Stufe gilt der zuerst gefundene Wert als hoechster Wert.
 */
class KostenAdlerschwingeWolfsgestalt extends KostenStandard
{
	/**
	 * Behaves like KostenStandard except for the lowered columns below; the column rules are in
	 * the class comment.
	 */
	KostenAdlerschwingeWolfsgestalt()
	{
	}
        
	@Override
        public int getAktivierungskosten(final Held held,
                final ZauberWert wert, final Lernmethode lernmethode)
        {
		// Methods that are free under the standard rules stay free here.
		if (super.getAktivierungskosten(held, wert, lernmethode) == 0)
			return 0;
		// Calls the super method, not the override below, so that a column lowered here is never
		// lowered a second time.
		int spalte =
			super.getSteigerungsspalte(held, wert, 0, lernmethode);	                
		// Hoechsten Wert des Helden fuer diesen Zauber finden:
		ZauberWert hoechster_wert = null;				
		
		final Zauber zauber = wert.getZauber();
		if (held.hatVorgegeben(zauber))
			--spalte;
		else
		{
			hoechster_wert = getHoechstenWert(held, zauber);
		
			// If the hero has no values for this spell, hoechster_wert is null, equals fails and
			// the column is still lowered.
			if (!(wert.equals(hoechster_wert)))
				// d.h.: der Zauber wurde _nicht_ vorgegeben und ist
				// nicht der hoechste Wert.
				--spalte;
		}
		return getAktivierungskosten(held, spalte);
	}
	
	@Override
	public int getSteigerungsspalte(final Held held,
		final ZauberWert wert, final int stufe,
		final Lernmethode lernmethode)
	{
		int spalte = super.getSteigerungsspalte(held, wert,
			stufe, lernmethode);

		boolean vorgegeben = false;
		final Zauber zauber = wert.getZauber();
		if (held.hatVorgegeben(zauber)
			&& stufe < getHoechsteVorgegebeneStufe(held, zauber)) {
			vorgegeben = true;
			--spalte;
		}
		if (!vorgegeben)
		{
			ZauberWert bew = getHoechstenWert(held, zauber);
			// Equal stufe does not lower the column, and neither does a hero without values (bew
			// null).
			if (null != bew && !wert.equals(bew) && stufe < bew.getStufe())
			{
				// d.h.: Zauber ist nicht der hoechste Wert und liegt
				// unter dessen Stufe.
				--spalte;
			}
		}	
		return spalte;
	}
	
	/**
	 * Strict less-than keeps the first value on a tie; an empty list gives null.
	 */
	private ZauberWert getHoechstenWert(final Held held, final Zauber zauber)
	{
		int hoechste_gefundene_stufe = Integer.MIN_VALUE;
		ZauberWert bew = null;
		for (ZauberWert w : held.getWerte(zauber))
		{
			if (hoechste_gefundene_stufe < w.getStufe())
			{
				hoechste_gefundene_stufe = w.getStufe();
				bew = w;
			}
		}		
		return bew;
	}
	
	/**
	 * Returns Integer.MIN_VALUE when nothing is preset.
	 */
	private int getHoechsteVorgegebeneStufe(final Held held,
		final Zauber zauber)
	{
		int hoechste_gefundene_stufe = Integer.MIN_VALUE;
		for (ZauberWert w : held.getVorgegeben(zauber))
		{
			final int stufe = w.getStufe();
			if (hoechste_gefundene_stufe < stufe)
				hoechste_gefundene_stufe = stufe;
		}		
		return hoechste_gefundene_stufe;
	}
}
