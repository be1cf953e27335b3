/*
 * Base type for the factories that turn the children of one XML element into domain objects;
 * subclasses implement erzeugen and read typed attribute values through the final helpers here.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import net.n3.nanoxml.IXMLElement;

public abstract class Factory<T> {

	public abstract Collection<T> erzeugen(final IXMLElement elem);

	/**
	 * Any value other than "true" in any letter case, including a missing attribute, yields false.
	 */
	public final boolean getBoolean(final IXMLElement elem, final String attrName) {
		String attr = elem.getAttribute(attrName);
		return Boolean.valueOf(attr).booleanValue();
	}

	public final int getInt(final IXMLElement elem, final String attrName) {
		String attr = elem.getAttribute(attrName);
		int zahl = Integer.valueOf(attr).intValue();
		return zahl;
	}

	/**
	 * Splits on commas only, so "1,2,3" gives [1, 2, 3], while "1, 2" throws because " 2" is not a
	 * number.
	 */
	public final List<Integer> getIntListe(final IXMLElement elem,
			final String attrName) {
		String attr = elem.getAttribute(attrName);
		String[] ints = attr.split(",");
        List<Integer> zahlen = new ArrayList<Integer>(ints.length);
		for (String zahl : ints) {
			zahlen.add(Integer.valueOf(zahl));
		}
		return zahlen;
	}

}
