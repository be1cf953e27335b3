/*
 * Builds a Kosten value from the required Kosten child of an XML definition: a race-dependent cost
 * or a fixed one, chosen by the tag of its first child element.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.basis.kosten.Kosten;
import de.fenrevio.dsaprogramm.basis.kosten.KostenFest;
import de.fenrevio.dsaprogramm.basis.kosten.KostenRasse;
import de.fenrevio.dsaprogramm.rassen.Rasse;

import nu.xom.Element;

public class FactoryKosten
{
	private static final String	ATTR_KOSTEN	= "Kosten";
	private static final String	ATTR_RASSE	= "Rasse";
	private static final String	TAG_KOSTEN	= "Kosten";
	private static final String	TAG_KOSTEN_RASSE	= "KostenRasse";
	private static final String	TAG_NORMAL	= "Normal";
	private static final String	TAG_RASSE	= "Rasse";

	public final Kosten erzeugen(final Element wurzelElement)
	{
		final Kosten kosten;

		final Element kostenElement = wurzelElement.getFirstChildElement(TAG_KOSTEN);
		// The Kosten element is required and must contain at least one child element.
		final Element firstChild = kostenElement.getChildElements().get(0);
		// Example: a KostenRasse child holding a Rasse element with Rasse="X" Kosten="5" and a
		// Normal element with text 10 yields KostenRasse(10, race X, 5).
		if (firstChild.getLocalName().equals(TAG_KOSTEN_RASSE))
		{
			final Element rasseElement = firstChild.getFirstChildElement(TAG_RASSE);
			final String rasseId = rasseElement.getAttributeValue(ATTR_RASSE);
			final Rasse rasse = Rasse.getRasse(rasseId);
			final String kostenRasseString = rasseElement.getAttributeValue(ATTR_KOSTEN);
			final int kostenRasse = Integer.valueOf(kostenRasseString);
			final String kostenNormalString = firstChild.getFirstChildElement(TAG_NORMAL).getValue();
			final int kostenNormal = Integer.valueOf(kostenNormalString);
			kosten = new KostenRasse(kostenNormal, rasse, kostenRasse);
		}
		else
		{
			// Any other first child is read as a plain number, so text 7 gives KostenFest(7);
			// non-numeric text throws NumberFormatException.
			final String kostenString = firstChild.getValue();
			final int kosten2 = Integer.valueOf(kostenString);
			kosten = new KostenFest(kosten2);
		}

		return kosten;
	}
}
