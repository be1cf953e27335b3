/*
 * When the hero has the spell, checks the spell's level against its allowed range. When the hero
 * lacks a preset spell, reports a conflict.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Standardvoraussetzung fuer Zauber.
 */
class VoraussetzungStandard implements Voraussetzung
{
	@Override
	public Collection<Object> getAbhaengigkeiten() 
	{
		return Collections.emptyList();
	}
	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public KonfliktBeschreibung pruefen(Held h, ZauberWert z)
	{
		final KonfliktBeschreibung kb = new KonfliktBeschreibung();
		if (h.hat(z))
		{
			int mindeststufe;
			// The lower bound is the hero's minimum level only for preset spells; otherwise it is
			// 0.
			if (h.hatVorgegeben(z))
			{
				mindeststufe = h.getMindeststufe(z);
			}
			else
			{
				mindeststufe = 0;
			}
			final int hoechststufe = z.getHoechststufe(h);
			final int stufe = z.getStufe();
			// Both bounds are inclusive. With mindeststufe 2 and hoechststufe 7, levels 2 through
			// 7 pass, while levels 1 or 8 report the range.
			if (stufe < mindeststufe || hoechststufe < stufe)
			{
				kb.einfuegen(
					String.format(
						I18n.i18n(
							"VoraussetzungStandard.Zauber.Grenzen"),
						mindeststufe, hoechststufe));
			}
		}
		else
		{
			if (h.hatVorgegeben(z))
			{
				kb.einfuegen(I18n.i18n("VoraussetzungStandard.Zauber.Vorgegeben"));
			}
		}
		
		return kb;
	}
}
