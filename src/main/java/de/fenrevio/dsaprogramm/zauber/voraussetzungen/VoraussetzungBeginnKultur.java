/*
 * Checks, during hero creation, that the hero's culture equals one of the cultures named in the
 * constructor; outside creation it reports no conflict. The names are resolved once through the
 * Datenspeicher when the object is built, and pruefen compares against those objects.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Erfordert bei Helden in Erschaffung, dass der Held eine der genannten
 * Kulturen hat.
 */
class VoraussetzungBeginnKultur implements Voraussetzung
{
	/**
	 * Liste der zulaessigen Kulturen.
	 */
	private final List<Kultur> kulturen;
	
	/**
	 * Konstruktor mit den Namen der Kulturen.
	 */
	VoraussetzungBeginnKultur(final String... namen)
	{
		kulturen = new ArrayList<Kultur>(namen.length);
		final Datenspeicher ds = Datenspeicher.getInstanz();
		// Each name is resolved once here. The list keeps the given order and any duplicates.
		for (String n : namen)
		{
			kulturen.add(ds.getKultur(n));
		}
	}
	
	@Override
	public final Collection<Object> getAbhaengigkeiten() 
	{
		return Collections.emptyList();
	}
	
	@Override
	public KonfliktBeschreibung pruefen(Held held, ZauberWert zauber)
	{
		KonfliktBeschreibung result = new KonfliktBeschreibung();
		// Heroes past creation pass without any check.
		if (held.wirdErschaffen())
		{
			boolean kulturErlaubt = false;
			for (Kultur k : kulturen)
			{
				if (held.getKultur().equals(k))
				{
					kulturErlaubt = true;
					break;
				}
			}
			
			// With no names given, kulturErlaubt stays false, so every hero in creation gets a
			// conflict. The message lists all allowed cultures through
			// Strings.erzeugeAufzaehlungMitUnd.
			if (!kulturErlaubt)
			{
				result.einfuegen(String.format(
					I18n.i18n("VoraussetzungBeginnKultur"),
					Strings.erzeugeAufzaehlungMitUnd(kulturen)));
			}
		}
		return result;
	}
}
