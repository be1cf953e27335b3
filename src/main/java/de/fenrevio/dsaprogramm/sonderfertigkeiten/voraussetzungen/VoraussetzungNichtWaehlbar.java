/*
 * A prerequisite that reports a conflict for a special ability value unless the hero reports it as
 * preset via hatVorgegeben; it declares no dependencies.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Collection;
import java.util.Collections;

class VoraussetzungNichtWaehlbar implements Voraussetzung
{
	private static final String BESCHREIBUNG =
			I18n.i18n("VoraussetzungNichtWaehlbar");

	@Override
	public Collection<Object> getAbhaengigkeiten()
	{
		// Has no dependencies, so the result is always empty.
		return Collections.emptyList();
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held,
			final SonderfertigkeitWert wert)
	{
		final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

		// An empty description means no conflict; the localized text is added only when the value
		// is not preset.
		if (!held.hatVorgegeben(wert))
		{
			beschreibung.einfuegen(BESCHREIBUNG);
		}

		return beschreibung;
	}
}
