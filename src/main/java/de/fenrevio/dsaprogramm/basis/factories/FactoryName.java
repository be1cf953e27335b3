/*
 * Resolves a display name for an id in three steps: the localized text under key id + ".Name",
 * else the text of the Name child, else the id itself.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.i18n.I18n;

import nu.xom.Element;

public class FactoryName
{
	private static final String	TAG_NAME				= "Name";
	private static final String	NAME					= ".Name";

	public final String erzeugen(final Element wurzelElement, final String id)
	{
		final String name;

		// Example: id X looks up the key X.Name.
		final String schluesselName = id + NAME;
		if (I18n.hatLokalisierungstext(schluesselName))
		{
			name = I18n.i18n(schluesselName);
		}
		else
		{
			final Element elementName = wurzelElement.getFirstChildElement(TAG_NAME);
			if (elementName != null)
			{
				name = elementName.getValue();
			}
			else
			{
				name = id;
			}
		}

		return name;
	}
}
