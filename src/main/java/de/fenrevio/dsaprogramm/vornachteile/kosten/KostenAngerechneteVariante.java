/*
 * Cost rule that charges a fixed GP amount but credits the cost of a matching variant of a related
 * trait that the hero holds as a preset. Removal costs -100 times the amount unless the learning
 * method is FREI. The trait cannot be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

class KostenAngerechneteVariante implements Kosten {
    private final int          gpKosten;
    /**
     * The related trait whose matching variant is credited; it is also the only dependency
     * reported.
     */
    private final VorNachteil  vorNachteil;

    KostenAngerechneteVariante(int gpKosten, VorNachteil vorNachteil) {
        this.gpKosten = gpKosten;
        this.vorNachteil = vorNachteil;
    }

    @Override
    public int getAbbaukosten(Held held, VorNachteilWert wert, Lernmethode lernmethode) {
        if (lernmethode == Lernmethode.FREI) {
            return 0;
        } else {
            // For an amount of 5, this gives -500.
            return -100 * gpKosten;
        }
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Arrays.asList(new Object[] { vorNachteil });
    }

    @Override
    public int getGpKosten() {
        return gpKosten;
    }

    @Override
    public int getGpKosten(VorNachteilWert wert) {
        return gpKosten;
    }

    @Override
    public int getGpKosten(Held held, VorNachteilWert wert) {
        // A value that is itself a preset costs nothing.
        if (held.hatVorgegeben(wert)) {
            return 0;
        }
        int angerechneteKosten = 0;
        // The credit applies only when the related trait is a preset on the hero. In that case
        // every value of it that the hero holds is scanned.
        if (held.hatVorgegeben(vorNachteil)) {
            Variante variante = wert.getVariante();
            for (VorNachteilWert vorhandenerWert : held.getWerte(vorNachteil)) {
                if (vorhandenerWert.getVariante().equals(variante)) {
                    // If several values match, the last one wins; if none matches, the full amount
                    // is charged. For example, an amount of 10 with a matching value costing 7
                    // gives 3.
                    angerechneteKosten = vorhandenerWert.getGpKosten();
                }
            }
        }
        return gpKosten - angerechneteKosten;
    }

    @Override
    public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert wert) {
        return 0;
    }

    @Override
    public final boolean istSenkbar(VorNachteilWert wert) {
        return false;
    }
}
