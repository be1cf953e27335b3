/*
 * Reads the list of cheaper variants from the VerbilligteVarianten group under a building-block
 * element and returns an empty list if that group is missing. The inherited
 * ermitteleSonderfertigkeit resolves the special ability of each child element. The optional
 * Variante attribute and the Beschreibung attribute are then read from that same child, and the
 * three values are bundled into one VerbilligteVariante.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.daten.xml.HeldenbausteinXmlTags;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryVerbilligteVariantenIn extends FactorySonderfertigkeitIn {

	/** Liest eine Liste mit verbilligten Varianten ein. */
	public final List<VerbilligteVariante> erzeugen(IXMLElement bausteinXml){
		// The list is built fresh on each call, so a caller gets an empty modifiable list rather
		// than null when nothing is defined.
		List<VerbilligteVariante> varianten = new ArrayList<>();
		IXMLElement grp = bausteinXml.getFirstChildNamed(
				HeldenbausteinXmlTags.TAG_VERBILLIGTE_VARIANTEN);
		
		if(null == grp) return varianten;
		
		// Every direct child of the group is read, whatever its element name, and the result keeps
		// the document order.
		for(IXMLElement el: (Vector<IXMLElement>)grp.getChildren()){
			// TODO schematauglich machen
			Sonderfertigkeit sf = ermitteleSonderfertigkeit(el);
			String varianteStr = el.getAttribute(HeldenbausteinXmlTags.ATTR_VARIANTE);

			Variante v;
			// If the attribute is absent, the variant passed on is null. Any value that is
			// present, even an empty one, is wrapped in a new Variante.
			if(null == varianteStr){
				v = null;
			}else{
				v = new Variante(varianteStr);
			}
			
			// If the attribute is absent, Beschreibung is null and is handed to the constructor
			// unchanged.
			String beschreibung = el.getAttribute(
					HeldenbausteinXmlTags.ATTR_BESCHREIBUNG);
			varianten.add(new VerbilligteVariante(sf, v, beschreibung));
		}
		
		return varianten;
	}

	
}
