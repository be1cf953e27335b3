/*
 * Collects the Leittalente listed under an optional element of that name, resolving each child's
 * text as a Talent id.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

public class FactoryLeittalente
{
	private static final String	TAG_LEITTALENTE			= "Leittalente";

	public final List<Talent> erzeugen(final Element wurzelElement)
	{
		final List<Talent> leittalente;

		leittalente = new ArrayList<Talent>();
		final Element leittalenteElement = wurzelElement.getFirstChildElement(TAG_LEITTALENTE);
		// Without the element the result is an empty list.
		if (leittalenteElement != null)
		{
			// Children keep document order; their tag names are ignored.
			for (final Element leittalentElement : leittalenteElement.getChildElements())
			{
				final String id = leittalentElement.getValue();
				leittalente.add(Talent.getTalent(id));
			}
		}

		return leittalente;
	}
}
