/*
 * Keeps a list of specialisation variants with unique names, starting from a copy of the given
 * list and open to new entries. getVariante returns the stored entry for a known name and
 * registers an unknown one. getVarianten sorts the internal list by name before returning a copy.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.Held;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class VariantenTalentspezialisierung implements Varianten {

    private final List<Variante> varianten;

    public VariantenTalentspezialisierung(List<Variante> spezialisierungen) {
    	varianten = new ArrayList<Variante>(spezialisierungen);    	
    }

	public void einfuegen(Variante variante) {
		// Null variants are dropped, and a name already present is not added a second time.
		if (variante.isNull()) return;			
		if (!VariantenUtil.enthaeltVarianteMitNamen(varianten, variante)) {
			varianten.add(variante);
		}
	}
	
	public Variante getVariante(Object object) {
		Variante variante;
		// Any argument that is not a Variante is cast to String.
		if (object instanceof Variante)
			variante = (Variante) object;
		else variante = new Variante((String) object);
		// An existing entry with the same name wins over the argument, so callers share one
		// instance per name.
		if (VariantenUtil.enthaeltVarianteMitNamen(varianten, variante)) {			
			return VariantenUtil.getVarianteMitNamen(varianten, variante);
		}
		einfuegen(variante);
		return variante;
	}

	public List<Variante> getVarianten(Held held) {
		Collections.sort(varianten, Variante.NAME_COMPARATOR);
		return new ArrayList<Variante>(varianten);
	}

	public boolean hatVarianten() {
		return true;
	}

	public boolean istFreieVariante() {
		return true;
	}    
}
