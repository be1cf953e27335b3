/*
 * Prices lowering a levelled bad attribute with a factor chosen by learning method: -50 for
 * LEHRMEISTER, KEINE and SPEZIELLE_ERFAHRUNG, and -75 for every other method, in place of the
 * parent's -100.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

public class KostenStufeSchlechteEigenschaft extends KostenStufe {

	KostenStufeSchlechteEigenschaft(int kosten, int pro) {
		super(kosten, pro);
	}

	@Override
	public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert variantenVorNachteil) {
		final double faktor;
        switch (lernmethode) {
		    case LEHRMEISTER:
		    case KEINE:
		    case SPEZIELLE_ERFAHRUNG:
			    faktor = -50.0;
			    break;
		    default:
			    faktor = -75.0;
		        break;
        }
        // Example: kosten 2 and pro 1 give -100 for LEHRMEISTER and -150 otherwise. A null method
        // throws NullPointerException from the switch.
        return (int) Math.round(faktor * kosten / pro);
	}
}
