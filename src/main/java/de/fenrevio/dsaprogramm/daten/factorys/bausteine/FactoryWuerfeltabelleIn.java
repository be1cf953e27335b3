/*
 * Fills a new Wuerfeltabelle from the direct children of the given element, which is the table
 * element itself and not a parent of it. Each child adds one entry from its von and bis integers
 * and its Ergebnis text.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.util.Wuerfeltabelle;
import de.fenrevio.dsaprogramm.daten.xml.HeldenbausteinXmlTags;

import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryWuerfeltabelleIn {

	public final Wuerfeltabelle erzeugen(IXMLElement bausteinXml){
		Wuerfeltabelle tafel = new Wuerfeltabelle();

		// Children of any name are read. If von or bis is missing or not a number,
		// NumberFormatException is thrown. A missing Ergebnis is passed on as null.
		for(IXMLElement el: (Vector<IXMLElement>)bausteinXml.getChildren()){
			// TODO Strings und Integers richtig konvertieren
			tafel.eintragen(
					Integer.valueOf(el.getAttribute(HeldenbausteinXmlTags.ATTR_VON)),
					Integer.valueOf(el.getAttribute(HeldenbausteinXmlTags.ATTR_BIS)),
					el.getAttribute(HeldenbausteinXmlTags.ATTR_ERGEBNIS));
		}

		return tafel;
	}
	
}
