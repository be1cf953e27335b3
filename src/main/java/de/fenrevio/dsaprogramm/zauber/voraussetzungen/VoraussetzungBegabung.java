/*
 * Checks that the hero has the supernatural-gift advantage in the variant that matches the spell
 * being tested. pruefen starts with an empty conflict description and first points the shared
 * begabung field at the current spell through initWert. It then tests the hero and, if the
 * advantage is missing, formats the message with VoraussetzungVorteil's common text.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Voraussetzung Uebernatuerliche Begabung.
 *
 * <p>Die uebernatuerliche Begabung muss vorhanden sein, und zwar mit
 * der zum Zauber passenden Variante.
 */
public class VoraussetzungBegabung implements Voraussetzung 
{
	@Override
	public final Collection<Object> getAbhaengigkeiten() 
	{		
		return Arrays.asList(new Object[]{
			VorNachteil.getVorNachteil("VorNachteil.UebernatuerlicheBegabung") });
	}
	
	private VorNachteilWert begabung;
	
	@Override
	public final KonfliktBeschreibung pruefen(Held held, ZauberWert zauber)
	{
		KonfliktBeschreibung result = new KonfliktBeschreibung();
		// initWert must run before the test, because it sets begabung's variant to this spell; the
		// check and the message then refer to the current spell.
		initWert(zauber.getZauber());
		
		if (!held.hat(begabung))
			result.einfuegen(String.format(VoraussetzungVorteil.getBenoetigt(),
				begabung.getName() ));
		return result;
	}
	
	private void initWert(Zauber zauber)
	{
		// The first call builds the value with a Variante of the spell. Later calls reuse the same
		// object and only change its variant.
		if (null == begabung)
			begabung = new VorNachteilWert(
				VorNachteil.getVorNachteil(
					"VorNachteil.UebernatuerlicheBegabung"),
					new Variante(zauber));
		else
			begabung.setVariante(zauber);
	}
}
