/*
 * Static helpers that match variants by getName and turn collections of strings or named elements
 * into new variant lists. Both lookups scan the list linearly and stop at the first entry whose
 * name equals the sought one. getVarianteMitNamen returns the argument itself when nothing
 * matches, which is why callers test enthaeltVarianteMitNamen first.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class VariantenUtil {
    
	private VariantenUtil() {
		/*
		 * Diese Klasse kann nicht instanziiert werden.
		 */
	}
	
    public static boolean enthaeltVarianteMitNamen(final List<Variante> varianten, final Variante variante) {
    	final String name = variante.getName();
    	for (final Variante eintrag : varianten) {
    		// Names are compared with equals, so case differs; an entry whose getName is null
    		// throws NullPointerException here.
    		if (eintrag.getName().equals(name)) return true;
    	}
    	return false;
    }
    
    public static Variante getVarianteMitNamen(final List<Variante> varianten, final Variante variante) {
    	final String name = variante.getName();
    	for (final Variante eintrag : varianten) {
    		if (eintrag.getName().equals(name)) return eintrag;
    	}
    	return variante;
    }
    
    /**
     * Each result list keeps the input's iteration order and is sized to it; an empty input gives
     * an empty list.
     */
    public static List<Variante> konvertierenStrings(final Collection<String> namen) {
        final List<Variante> varianten = new ArrayList<Variante>(namen.size());
        for (String name : namen) 
            varianten.add(new Variante(name));
        return varianten;
    }

    public static <T extends ElementMitNameImpl> List<Variante> konvertieren(final Collection<T> elementen) {    	
        final List<Variante> varianten = new ArrayList<Variante>(elementen.size());        
        for (final ElementMitNameImpl element : elementen) 
            varianten.add(new Variante(element));
        return varianten;
    }
}
