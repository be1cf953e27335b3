/*
 * Applies during creation to a spell value with exactly one representation: the hero must have the
 * Repraesentation special ability in that representation's variant. Spells with zero or several
 * representations, and heroes past creation, get an empty conflict description. The
 * repraesentationWert field is reused across calls, and initWert re-points it before each test.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Voraussetzung der Sonderfertigkeit Repraesentation, wenn der Zauber nur
 * bei einer Repraesentation verfuegbar ist, und der Held in Erschaffung ist.
 */
class VoraussetzungRepraesentationBeginn implements Voraussetzung
{
	/**
	 * Hilfswert, da jedesmal eine andere Variante benoetigt wird.
	 */
	private SonderfertigkeitWert repraesentationWert;
	
	@Override
	public Collection<Object> getAbhaengigkeiten() 
	{
		return Arrays.asList(new Object[]{
			Sonderfertigkeit.getSonderfertigkeit("Sonderfertigkeit.Repraesentation") });
	}

	
	private void initWert(Repraesentation r)
	{
		// The value is built with the first representation seen. Afterwards only its variant
		// changes.
		if (repraesentationWert == null)
		{
			repraesentationWert = new SonderfertigkeitWert(
				Sonderfertigkeit.getSonderfertigkeit(
					"Sonderfertigkeit.Repraesentation"), r);
		}
		else
		{
			repraesentationWert.setVariante(r);
		}
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public KonfliktBeschreibung pruefen(Held h, ZauberWert z)
	{
		final KonfliktBeschreibung kb = new KonfliktBeschreibung();
		if (h.wirdErschaffen())
		{
			final List<Repraesentation> repr = z.getRepraesentationen();
			// Only a single representation triggers the check, which matches the
			// single-representation +2 column rule in KostenStandard.
			if (1 == repr.size())
			{
				initWert(repr.get(0));
				if (!h.hat(repraesentationWert))
				{
					kb.einfuegen(I18n.i18n("VoraussetzungRepraesentationBeginn"));
				}
			}
		}
		return kb;
	}
}
