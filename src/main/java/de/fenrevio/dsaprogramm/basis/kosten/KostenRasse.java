package de.fenrevio.dsaprogramm.basis.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.rassen.Rasse;

/**
 * GP-Kosten sind von der Rasse des Helden abhaengig.
 */
public class KostenRasse implements Kosten {
    private final int gpKosten;
    private final int gpKostenRasse;
    private final Rasse rasse;
    
    /**
     * @param kostenNormal die normalen GP-Kosten
     * @param dieRasse Rasse, auf die die Kosten angepasst werden
     * @param kostenRasse die fuer Helden der angegebenen Rasse anfallenden GP-Kosten
     */
    public KostenRasse(final int kostenNormal, final Rasse dieRasse, final int kostenRasse) {
        super();
        gpKosten = kostenNormal;
        gpKostenRasse = kostenRasse;
        rasse = dieRasse;
    }
    
    @Override
    public final int getGpKosten(final Held held) {
        // Compares from the stored race, so held.getRasse() may be null. The constructor's race
        // and the hero must not be null. Only an equal race pays gpKostenRasse.
        if(rasse.equals(held.getRasse())) {
            return gpKostenRasse;
        }
        else {
            return gpKosten;
        }
    }
}
