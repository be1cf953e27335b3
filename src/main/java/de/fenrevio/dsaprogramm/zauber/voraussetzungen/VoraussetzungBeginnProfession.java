/*
 * Requires, during creation, that the hero's profession equal the one looked up by name at
 * construction; otherwise an empty conflict description is returned.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Erfordert bei Helden in Erschaffung, dass der Held die Profession hat.
 */
class VoraussetzungBeginnProfession implements Voraussetzung
{
	/**
	 * Die geforderte Profession
	 */
	private final Profession profession;
	
	/**
	 * Konstruktor
	 */
	VoraussetzungBeginnProfession(final String pr)
	{
		// The lookup happens once, when the requirement is built, so pruefen always compares
		// against this fixed object.
		this.profession = Datenspeicher.getInstanz().getProfession(pr);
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
		if (held.wirdErschaffen())
		{
			// The hero's profession is the receiver of equals. The message names the required
			// profession.
			if (!held.getProfession().equals(profession))
			{
				kb.einfuegen(String.format(I18n.i18n(
					"VoraussetzungBeginnProfession"), profession.getName()));
			}
		}
	
		return kb;
	}
}
