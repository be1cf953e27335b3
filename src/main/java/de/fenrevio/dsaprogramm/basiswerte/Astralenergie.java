package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;

/*
 * Die Basisstufe der Astralenergie ist 0, wenn der Held kein Zauberer ist.
 */
class Astralenergie extends Basiswert {

    Astralenergie(String inName, int inEnglischeAbkuerzung, Formel formel,
            int inSteigerungsspalte, MaxZukauf zukauf) {
        super(inName, inEnglischeAbkuerzung, formel, inSteigerungsspalte, zukauf);    
    }

    @Override    
    public int getBasisstufe(Held held) {
    	// Only the base value is zeroed. Modifications, purchases and bonus are still added on top
    	// in getStufe.
    	if (!held.istZauberer()) return 0;    	
    	return super.getBasisstufe(held);
    }

}
