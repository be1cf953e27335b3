/*
 * Reads the ZauberBoni group under a building-block element into a list of Zauberbonus objects,
 * one for each child, and returns an empty list when the group is missing. Each child names a
 * spell and gives an integer bonus, an optional variant and a house-spell flag.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.daten.xml.HeldenbausteinXmlTags;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryZauberBoniIn {

	public final List<Zauberbonus> erzeugen(IXMLElement bausteinXml){
		List<Zauberbonus> boni = new ArrayList<>();
		IXMLElement grp = bausteinXml.getFirstChildNamed(
				HeldenbausteinXmlTags.TAG_ZAUBER_BONI);
		if(null != grp){
			for(IXMLElement el: (Vector<IXMLElement>)grp.getChildren()){
				// TODO schematauglich machen
				Zauber zauber = Zauber.getZauber(el.getAttribute(HeldenbausteinXmlTags.ATTR_ZAUBER));
				String variante = el.getAttribute(HeldenbausteinXmlTags.ATTR_VARIANTE);
				// Bonus is required. If it is missing or not a number, NumberFormatException is
				// thrown.
				int bonus = Integer.valueOf(el.getAttribute(HeldenbausteinXmlTags.ATTR_BONUS));
				// Boolean.valueOf gives false when the attribute is absent and true only for
				// "true" in any letter case.
				boolean hauszauber = Boolean.valueOf(el.getAttribute(HeldenbausteinXmlTags.ATTR_HAUSZAUBER));
				// The variant is optional, and whether it is present decides which constructor is
				// used.
				if(null != variante){
					boni.add(new Zauberbonus(zauber, variante, bonus, hauszauber));
				}else{
					boni.add(new Zauberbonus(zauber, bonus, hauszauber));
				}
			}
		}
		return boni;
	}
	
}
