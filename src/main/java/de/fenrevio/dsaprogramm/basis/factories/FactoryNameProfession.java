/*
 * Resolves a male and a female display name for an id, each on its own: the localized text under
 * id plus ".Name.maennlich" or ".Name.weiblich", else the matching child of the Name element, else
 * the id. One form may thus come from I18n and the other from the XML.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.i18n.I18n;

import nu.xom.Element;

public class FactoryNameProfession
{
	/**
	 * Plain mutable pair that erzeugen fills.
	 */
	public static class Namen
	{
		public String	maennlich;
		public String	weiblich;
	}

	private static final String	NAME_MAENNLICH			= ".Name.maennlich";
	private static final String	NAME_WEIBLICH			= ".Name.weiblich";
	private static final String	TAG_MAENNLICH			= "maennlich";
	private static final String	TAG_NAME				= "Name";
	private static final String	TAG_WEIBLICH			= "weiblich";

	public final Namen erzeugen(final Element wurzelElement, final String id)
	{
		final Namen namen = new Namen();

		final String schluesselNameMaennlich = id + NAME_MAENNLICH;
		if (I18n.hatLokalisierungstext(schluesselNameMaennlich))
		{
			namen.maennlich = I18n.i18n(schluesselNameMaennlich);
		}
		else
		{
			final Element nameElement = wurzelElement.getFirstChildElement(TAG_NAME);
			if (nameElement != null)
			{
				// When a Name element exists it must contain a maennlich child, or getValue throws
				// NullPointerException.
				final Element maennlicherName = nameElement.getFirstChildElement(TAG_MAENNLICH);
				namen.maennlich = maennlicherName.getValue();
			}
			else
			{
				namen.maennlich = id;
			}
		}

		final String schluesselNameWeiblich = id + NAME_WEIBLICH;
		if (I18n.hatLokalisierungstext(schluesselNameWeiblich))
		{
			namen.weiblich = I18n.i18n(schluesselNameWeiblich);
		}
		else
		{
			final Element nameElement = wurzelElement.getFirstChildElement(TAG_NAME);
			if (nameElement != null)
			{
				// The same rule holds for the weiblich child.
				final Element weiblicherName = nameElement.getFirstChildElement(TAG_WEIBLICH);
				namen.weiblich = weiblicherName.getValue();
			}
			else
			{
				namen.weiblich = id;
			}
		}

		return namen;
	}
}
