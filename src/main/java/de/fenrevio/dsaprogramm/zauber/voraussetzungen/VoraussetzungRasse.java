/*
 * Requires the hero to have the race looked up by name at construction. The check runs on every
 * call, whether or not the hero is in creation.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Erfordert, dass der Held einer bestimmten Rasse ist.
 */
class VoraussetzungRasse implements Voraussetzung
{
	/**
	 * Die Rasse
	 */
	private final Rasse rasse;
	
	/**
	 * Konstruktor
	 */
	VoraussetzungRasse(final String rasse)
	{
		this.rasse = Datenspeicher.getInstanz().getRasse(rasse);
	}
	
	@Override
	public final Collection<Object> getAbhaengigkeiten() 
	{
		return Collections.emptyList();
	}
	
	@Override
	public KonfliktBeschreibung pruefen(Held held, ZauberWert zauber)
	{
		final KonfliktBeschreibung kb = new KonfliktBeschreibung();
		// Unlike the Beginn requirements, this check has no creation guard, and the spell value is
		// never consulted.
		if (!held.getRasse().equals(rasse))
		{
			kb.einfuegen(String.format(I18n.i18n("VoraussetzungRasse"),
				rasse.getName()));
		}
		
		return kb;
	}
}
