package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Erfordert bei Helden, dass mindestens einer der Vorteile vorhanden ist.
 */
class VoraussetzungVorteil implements Voraussetzung 
{
	/**
	 * @param nachteile die Vorteile, von denen mindestens einer vorhanden
	 * sein muss.
	 */
	VoraussetzungVorteil(final VorNachteil... nachteile)
	{
		// Copies the arguments. With no arguments pruefen always reports a conflict.
		vorteile = new ArrayList<VorNachteil>(nachteile.length);
		for (VorNachteil n : nachteile)
			vorteile.add(n);            
	}
	
	@Override
	public final Collection<Object> getAbhaengigkeiten() 
	{
		// A new list, so callers cannot change vorteile through it.
		return new ArrayList<Object>(vorteile);
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public KonfliktBeschreibung pruefen(Held held, ZauberWert zauber)
	{
		final KonfliktBeschreibung result = new KonfliktBeschreibung();
		boolean hat = false;
		// Any single advantage suffices; the search stops at the first one found.
		for (VorNachteil n : vorteile)
		{
			if (held.hat(n))
			{
				hat = true;
				break;
			}
		}
		
		if (!hat)
			result.einfuegen(String.format(getBenoetigt(),
				Strings.erzeugeAufzaehlungMitOder(vorteile) ));
		return result;
	}	
	
	/**
	 * Liste der Vorteile, von denen nur einer benoetigt wird.
	 */
	private final List<VorNachteil> vorteile;
	
	/**
	 * Liefert den String mit der allgemeinen Beschreibung, dass mindestens
	 * einer der Vorteile gefordert ist.
	 */
	static String getBenoetigt()
	{
		return I18n.i18n(
			"VoraussetzungVorteil");
	}
}
