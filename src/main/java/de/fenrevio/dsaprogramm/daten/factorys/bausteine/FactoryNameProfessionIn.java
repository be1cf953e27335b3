/*
 * Reads the male and female forms of a profession name from the maennlich and weiblich children of
 * an element's Name child into a Namen holder. Each form is null when Name or its own child is
 * missing.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import net.n3.nanoxml.IXMLElement;

public class FactoryNameProfessionIn
{
    public static class Namen
    {
        public String maennlich;
        public String weiblich;
    }

	public final Namen erzeugen(IXMLElement pElement, String pStandardName)
	{
		final IXMLElement jxmlName;

		final Namen name;

		name = new Namen();

		jxmlName = pElement.getFirstChildNamed("Name");

		if(null != jxmlName && null != jxmlName.getFirstChildNamed("maennlich"))
		{
			name.maennlich = jxmlName.getFirstChildNamed("maennlich").getContent();
		}
		else
		{
			name.maennlich = null;
		}

		if(null != jxmlName && null != jxmlName.getFirstChildNamed("weiblich"))
		{
			name.weiblich = jxmlName.getFirstChildNamed("weiblich").getContent();
		}
		else
		{
			name.weiblich = null;
		}

		return name;
	}
}
