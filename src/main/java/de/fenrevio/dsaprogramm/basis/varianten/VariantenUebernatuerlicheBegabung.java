/*
 * Offers the elements of the Zaubergruppe "Begabung" as variants and refuses additions.
 * getVariante wraps named elements, matches strings against the string form of the current
 * variants and otherwise casts the argument.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.util.List;

class VariantenUebernatuerlicheBegabung implements Varianten {

    VariantenUebernatuerlicheBegabung() {
    }
    
    public void einfuegen(Variante variante) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * A String argument is looked up among the spells by name.
     */
    public Variante getVariante(Object object) {
    	if (object instanceof ElementMitName)
    		return new Variante((ElementMitName) object);    		
    	// A String that matches no variant falls through to the cast below and throws
    	// ClassCastException.
    	if (object instanceof String)
    		for (Variante variante : getVarianten(null))
    			if (object.equals(variante.toString()))
    				return variante;
    	return (Variante) object;    	    	
    }

    /**
	 * Liefert die Elemente der Zaubergruppe "Begabung" als Varianten.
	 */
	public List<Variante> getVarianten(Held held) {		
		// A new list is built on every call, so each string lookup in getVariante converts the
		// whole group again.
		return VariantenUtil.konvertieren(Zaubergruppe.BEGABUNG);
	}

	public boolean hatVarianten() {
		return true;
	}

	public boolean istFreieVariante() {
		return false;
	}

    public final String toString() {
        return "Uebernatuerliche Begabung: " + getVarianten(null).toString();
    }
}
