/*
 * Returns the text content of an element's Name child, or null when the element has no such child.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import net.n3.nanoxml.IXMLElement;

public class FactoryNameIn
{
	public final String erzeugen(IXMLElement pElement, String pStandardName)
	{
		final IXMLElement name;
		final String resultName;

		name = pElement.getFirstChildNamed("Name");

		if(null != name)
		{
			resultName = name.getContent();
		}
		else
		{
			resultName = null;
		}

		return resultName;
	}
}
