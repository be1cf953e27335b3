/*
 * Turns the children of a building-block element's Voraussetzungen group into Voraussetzung
 * objects, in document order. erzeugeVoraussetzung chooses the type from each child's element
 * name: a minimum level with properties, a level range, a gender, or a marker that carries no
 * data. An unknown element name throws IllegalArgumentException, so one bad entry aborts the whole
 * list. If the group is missing, the result is an empty list.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungGeschlecht;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungMindeststufe;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungSo;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungZwergin;
import de.fenrevio.dsaprogramm.daten.xml.HeldenbausteinXmlTags;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryVoraussetzungenIn {
	/**
	 * %1$s is replaced by the element name that was not recognised.
	 */
	private static final String VORAUSSETZUNG_UNBEKANNT = "Die Voraussetzung vom Typ %1$s ist unbekannt.";

	/** Erzeugt eine Voraussetzung aus dem übergebenen XML-Element. */
	private Voraussetzung erzeugeVoraussetzung(IXMLElement boniXml){
		String type = boniXml.getName();

		if(type.equals(HeldenbausteinXmlTags.TAG_MINDESTSTUFE)){
			// The attribute is required. If it is missing, Integer.valueOf receives null and
			// throws NumberFormatException.
			int mindeststufe = Integer.valueOf(boniXml.getAttribute(
					HeldenbausteinXmlTags.ATTR_MINDESTSTUFE));
			@SuppressWarnings("unchecked")
			Vector<IXMLElement> vEl = boniXml.getChildren();
			Eigenschaft[] eigenschaften = new Eigenschaft[vEl.size()];
			// The text content of each child is looked up as an Eigenschaft, in document order.
			// Two child elements give an array of length two, and no children give an empty array.
			for(int i=0; i<eigenschaften.length; i++){
				eigenschaften[i]= Eigenschaft.getEigenschaft(vEl.get(i).getContent());
			}
			return new VoraussetzungMindeststufe(mindeststufe, eigenschaften);
		}else if(type.equals(HeldenbausteinXmlTags.TAG_SO)){
			int mindeststufe, hoechststufe;
			// Both bounds are required. If either attribute is missing, parsing throws
			// NumberFormatException.
			mindeststufe = Integer.valueOf(boniXml.getAttribute(HeldenbausteinXmlTags.ATTR_MINDESTSTUFE));
			hoechststufe = Integer.valueOf(boniXml.getAttribute(HeldenbausteinXmlTags.ATTR_HOECHSTSTUFE));
			return new VoraussetzungSo(mindeststufe, hoechststufe);
		}else if(type.equals(HeldenbausteinXmlTags.TAG_GESCHLECHT)){
			// The gender comes from the element's text content, not from an attribute.
			Geschlecht geschlecht = Geschlecht.valueOf(boniXml.getContent());
			return new VoraussetzungGeschlecht(geschlecht);
		}else if(type.equals(HeldenbausteinXmlTags.TAG_ZWERGIN)){
			// Attributes and children of this element are ignored.
			return new VoraussetzungZwergin();
		}else{
			throw new IllegalArgumentException(String.format(VORAUSSETZUNG_UNBEKANNT, type));
		}
	}

	public final List<Voraussetzung> erzeugen(IXMLElement bausteinXml){
		IXMLElement grp = bausteinXml.getFirstChildNamed(HeldenbausteinXmlTags.TAG_VORAUSSETZUNGEN);
		List<Voraussetzung> voraussetzungen = new ArrayList<>();
		if(null != grp){
			for(IXMLElement el: (Vector<IXMLElement>)grp.getChildren()){
				voraussetzungen.add(erzeugeVoraussetzung(el)); 
			}
		}
		return voraussetzungen;
	}

}
