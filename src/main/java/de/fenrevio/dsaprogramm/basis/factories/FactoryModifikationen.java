/*
 * Reads Basiswert and Eigenschaft modifications from the optional Modifikationen element of an XML
 * definition into a holder with two lists. Each child is matched by tag, its target is resolved by
 * id through Basiswert or Eigenschaft, and its Modifikation attribute is parsed as an int.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.basis.BasiswertModifikation;
import de.fenrevio.dsaprogramm.basis.EigenschaftsModifikation;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

public class FactoryModifikationen
{
	private static final String	ATTR_BASISWERT			= "Basiswert";
	private static final String	ATTR_EIGENSCHAFT		= "Eigenschaft";
	private static final String	ATTR_MODIFIKATION		= "Modifikation";
	private static final String	TAG_BASISWERTE			= "BasiswertModifikation";
	private static final String	TAG_EIGENSCHAFT			= "EigenschaftModifikation";
	private static final String	TAG_MODIFIKATIONEN		= "Modifikationen";

	/**
	 * Inner, non-static holder: its lists are public and mutable, and each instance belongs to a
	 * factory instance.
	 */
	public class Modifikationen
	{
		public final List<BasiswertModifikation>	basiswerte	= new ArrayList<BasiswertModifikation>();
		public final List<EigenschaftsModifikation>	eigenschaften	= new ArrayList<EigenschaftsModifikation>();
	}

	public final Modifikationen erzeugen(final Element wurzelElement)
	{
		final Modifikationen modifikationen = new Modifikationen();

		final Element modifikationenElement = wurzelElement.getFirstChildElement(TAG_MODIFIKATIONEN);
		// Without the element both lists stay empty.
		if (modifikationenElement != null)
		{
			// Children with other tags are skipped; within each list the document order is kept.
			for (final Element element : modifikationenElement.getChildElements(TAG_BASISWERTE))
			{
				final String id = element.getAttributeValue(ATTR_BASISWERT);
				final Basiswert basiswert = Basiswert.getBasiswert(id);
				final String modifikationString = element.getAttributeValue(ATTR_MODIFIKATION);
				// A missing Modifikation attribute gives null and throws NumberFormatException; a
				// value such as -2 is stored as -2.
				final int modifikation = Integer.valueOf(modifikationString);

				modifikationen.basiswerte.add(new BasiswertModifikation(basiswert, modifikation));
			}
			for (final Element element : modifikationenElement.getChildElements(TAG_EIGENSCHAFT))
			{
				final String id = element.getAttributeValue(ATTR_EIGENSCHAFT);
				final Eigenschaft eigenschaft = Eigenschaft.getEigenschaft(id);
				final String modifikationString = element.getAttributeValue(ATTR_MODIFIKATION);
				final int modifikation = Integer.valueOf(modifikationString);

				modifikationen.eigenschaften.add(new EigenschaftsModifikation(eigenschaft, modifikation));
			}
		}

		return modifikationen;
	}
}
