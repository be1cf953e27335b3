/*
 * Reads the recommended VorNachteile of an XML definition into a list, resolving each by its id.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

public class FactoryEmpfohleneVorNachteile
{
	private static final String	XML_ELEMENT				= "EmpfohleneVorNachteile";

	public final List<VorNachteil> erzeugen(final Element wurzelElement)
	{
		final List<VorNachteil> vorNachteileListe;

		vorNachteileListe = new ArrayList<VorNachteil>();
		final Element vorNachteile = wurzelElement.getFirstChildElement(XML_ELEMENT);
		// Without the element the result is an empty list, never null.
		if (vorNachteile != null)
		{
			for (final Element vorNachteil : vorNachteile.getChildElements())
			{
				// Each child's text content is the id; the child's tag name is not checked.
				final String id = vorNachteil.getValue();
				vorNachteileListe.add(VorNachteil.getVorNachteil(id));
			}
		}

		return vorNachteileListe;
	}
}
