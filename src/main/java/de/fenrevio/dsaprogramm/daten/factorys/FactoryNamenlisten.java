/*
 * Fills name lists from the children of one element. Each child's Id selects the Namenliste held
 * by the Datenspeicher, which gets an optional Bezeichnung and a new list of Name objects built
 * from that child's own children.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import de.fenrevio.dsaprogramm.basis.namen.Name;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryNamenlisten extends Factory<Namenliste> {

	@Override
	public Collection<Namenliste> erzeugen(final IXMLElement elem) {
		List<Namenliste> listen = new ArrayList<Namenliste>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		for (IXMLElement elemNl : (Vector<IXMLElement>) elem.getChildren()) {
			Namenliste nl = ds.getNamenliste(elemNl.getAttribute("Id"));
			listen.add(nl);
			if (elemNl.hasAttribute("Bezeichnung")) {
				nl.setBezeichnung(elemNl.getAttribute("Bezeichnung"));
			}
			nl.setNamen(erzeugeListeVonNamen(elemNl));
		}
		return listen;
	}

	private List<Name> erzeugeListeVonNamen(final IXMLElement elem) {
		List<Name> namen = new ArrayList<Name>();
		for (IXMLElement n : (Vector<IXMLElement>) elem.getChildren()) {
			Name name = new Name();
			namen.add(name);
			// A Lokalisierungsschluessel takes precedence: when it is present, the Name attribute
			// of the same entry is ignored, so each Name gets exactly one of the two set.
			if (n.hasAttribute("Lokalisierungsschluessel")) {
				name.setLokalisierungsschluessel(n
						.getAttribute("Lokalisierungsschluessel"));
			} else {
				name.setName(n.getAttribute("Name"));
			}
		}
		return namen;
	}

}
