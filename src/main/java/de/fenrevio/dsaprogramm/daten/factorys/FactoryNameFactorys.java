/*
 * Fills name factories from the children of one element, with each child's Id selecting the
 * NameFactory held by the Datenspeicher. Each factory receives four lists of format strings, read
 * from a Formate child: male and female names, each with and without nobility. It also receives a
 * map from keys to name lists, built from a Namenlisten child. The name lists are fetched from the
 * Datenspeicher by id and are not filled here.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryNameFactorys extends Factory<NameFactory> {

	@Override
	public Collection<NameFactory> erzeugen(final IXMLElement elem) {
		List<NameFactory> nameFactorys = new ArrayList<NameFactory>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		for (IXMLElement elemNe : (Vector<IXMLElement>) elem.getChildren()) {
			NameFactory nf = ds.getNameFactory(elemNe.getAttribute("Id"));
			// Added before it is filled; the list holds the same object, so the later setters are
			// visible through it.
			nameFactorys.add(nf);
			if (elemNe.hasAttribute("Bezeichnung")) {
				nf.setBezeichnung(elemNe.getAttribute("Bezeichnung"));
			}
			IXMLElement formateElem = elemNe.getFirstChildNamed("Formate");
			nf.setFormatStringsNameMaennlich(erzeugeFormateListe(formateElem,
					"FormateNameMaennlich"));
			nf.setFormatStringsNameMaennlichAdlig(erzeugeFormateListe(
					formateElem, "FormateNameMaennlichAdlig"));
			nf.setFormatStringsNameWeiblich(erzeugeFormateListe(formateElem,
					"FormateNameWeiblich"));
			nf.setFormatStringsNameWeiblichAdlig(erzeugeFormateListe(
					formateElem, "FormateNameWeiblichAdlig"));
			nf.setNamenlisten(erzeugeNamenlisten(elemNe));
		}
		return nameFactorys;
	}

	/**
	 * The named child must exist under Formate, because getChildren is called on it directly; each
	 * of its children contributes its text content as one format string, in order.
	 */
	private List<String> erzeugeFormateListe(final IXMLElement elem,
			final String knotenName) {
		IXMLElement n = elem.getFirstChildNamed(knotenName);
		List<String> liste = new ArrayList<String>();
		for (IXMLElement n2 : (Vector<IXMLElement>) n.getChildren()) {
			liste.add(n2.getContent());
		}
		return liste;
	}

	private Map<String, Namenliste> erzeugeNamenlisten(final IXMLElement elem) {
		Map<String, Namenliste> map = new HashMap<String, Namenliste>();
		IXMLElement nlsListe = elem.getFirstChildNamed("Namenlisten");
		Datenspeicher ds = Datenspeicher.getInstanz();
		// Keys come from Schluessel; when two entries share a key, the later one replaces the
		// earlier one in the HashMap.
		for (IXMLElement nls : (Vector<IXMLElement>) nlsListe.getChildren()) {
			String id = nls.getAttribute("Id");
			Namenliste nl = ds.getNamenliste(id);
			String schluessel = nls.getAttribute("Schluessel");
			map.put(schluessel, nl);
		}
		return map;
	}

}
