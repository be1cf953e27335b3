/*
 * Wraps the text of every child of an element's BesondererBesitz child in a BesondererBesitz
 * object, keeping document order. Child tag names are not checked, and a missing BesondererBesitz
 * child gives an empty list.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.BesondererBesitz;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryStringsIn
{
	public final List<BesondererBesitz> erzeugen(IXMLElement pElement)
	{
		final List<BesondererBesitz> erzeugteBesonderheiten;
		
		erzeugteBesonderheiten = new ArrayList<BesondererBesitz>();
		
		final IXMLElement xmlBesonderheiten = pElement.getFirstChildNamed("BesondererBesitz");
		
		if(null != xmlBesonderheiten)
		{
			for(IXMLElement xmlBesonderheit : (Vector<IXMLElement>)xmlBesonderheiten.getChildren())
			{
				final String text;
				final BesondererBesitz besondererBesitz;
				
				// The text is used as read, with no trimming or parsing here.
				text = xmlBesonderheit.getContent();
				
				besondererBesitz = new BesondererBesitz(text);
				
				erzeugteBesonderheiten.add(besondererBesitz);
			}
		}
		
		return erzeugteBesonderheiten;
	}
}
