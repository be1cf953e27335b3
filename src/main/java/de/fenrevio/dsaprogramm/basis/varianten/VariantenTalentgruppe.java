/*
 * Offers a fixed choice of ten talent groups as variants: eight Talentgruppe entries plus two
 * extra entries built from the string constants for close and ranged combat. The constructor
 * builds the list once and sorts it. getVarianten hands out a fresh copy each time, so callers
 * cannot reorder or extend the shared list, and einfuegen refuses additions. getVariante wraps
 * names into new variants without checking them against the list.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class VariantenTalentgruppe implements Varianten {

	/**
	 * These two are plain strings, not Talentgruppe entries, so they become variants through the
	 * String constructor of Variante.
	 */
	public static final String FERNKAMPF = "VariantenTalentgruppe.Fernkampffertigkeiten";
	public static final String NAHKAMPF = "VariantenTalentgruppe.Nahkampffertigkeiten";
		
    private final List<Variante> varianten; 

    VariantenTalentgruppe() {
        varianten = new ArrayList<Variante>(10);
        varianten.add(new Variante(Talentgruppe.GESELLSCHAFT));
        varianten.add(new Variante(Talentgruppe.HANDWERK));
        varianten.add(new Variante(Talentgruppe.KAMPF));
        varianten.add(new Variante(NAHKAMPF));
        varianten.add(new Variante(FERNKAMPF));        
        varianten.add(new Variante(Talentgruppe.KOERPER));
        varianten.add(new Variante(Talentgruppe.SCHRIFTEN));
        varianten.add(new Variante(Talentgruppe.SPRACHEN));
        varianten.add(new Variante(Talentgruppe.NATUR));        
        varianten.add(new Variante(Talentgruppe.WISSEN));
        
        // Sorting happens only here, with Util.compare on each variant's string form; every later
        // copy keeps this order.
        Collections.sort(varianten, new Comparator<Object>() {
            public int compare(Object variante, Object other) {
                return Util.compare(variante.toString(), other.toString());                            
        }});
    }
    	
    public void einfuegen(Variante variante) {
        throw new UnsupportedOperationException();
    }
        
    /**
     * ElementMitName and String arguments are wrapped in a new Variante even when the name is not
     * one of the ten groups; any other argument is cast, so a non-Variante object throws
     * ClassCastException.
     */
    public Variante getVariante(Object object) {
    	if (object instanceof ElementMitName)
    		return new Variante((ElementMitName) object);
    	else if (object instanceof String)
            return new Variante((String) object);    		
    	else return (Variante) object;    	
    }

	/**
	 * The hero is not used, which is why toString can pass null.
	 */
	public List<Variante> getVarianten(Held held) {
		return new ArrayList<Variante>(varianten);
	}

	public boolean hatVarianten() {
		return true;
	}

	public boolean istFreieVariante() {
		return false;
	}	

    public final String toString() {
        return "Talentgruppen: " + getVarianten(null).toString();
    }
}
