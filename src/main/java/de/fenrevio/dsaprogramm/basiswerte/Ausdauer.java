/*
 * Adjusts endurance for three hero traits. The total stage is halved when the hero is FETTLEIBIG.
 * The modification gains two points per stage of AUSDAUERND and loses two per stage of KURZATMIG,
 * on top of the usual modifiers.
 */
package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

/**
 * Da die Ausdauer bei Korpulenz halbiert wird, wird eine entsprechende Methode
 * ueberschrieben.
 */
class Ausdauer extends Basiswert {

    Ausdauer(String inName, int inEnglischeAbkuerzung, Formel formel,
            int inSteigerungsspalte, MaxZukauf maxZukauf) {
        super(inName, inEnglischeAbkuerzung, formel, inSteigerungsspalte, maxZukauf);
    }

    @Override        
    public int getStufe(BasiswertWert wert) {
        int result = super.getStufe(wert);
        if ((wert.getHeld()).hat(VorNachteil.FETTLEIBIG))
            result = (result + 1) / 2;
        return result;
    }

    @Override    
    public int getModifikation(Held held) {
        int result = super.getModifikation(held);
        if (held.hat(VorNachteil.AUSDAUERND)) {
            // For example, AUSDAUERND at stage 3 adds 6, and KURZATMIG at stage 1 then takes 2
            // away again.
            result += 2 * held.getWert(VorNachteil.AUSDAUERND).getStufe();
        }
        if (held.hat(VorNachteil.KURZATMIG)) {
            result -= 2 * held.getWert(VorNachteil.KURZATMIG).getStufe();
        }
        return result;
    }

}
