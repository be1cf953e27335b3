/*
 * Cost rule for a talent aptitude whose variant element is a Talent. Combat talents and most body
 * talents cost 6 GP, and all others cost 4. A preset value is free. There is no removal or
 * lowering cost, and the trait cannot be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenBegabungTalent implements Kosten {
    static final int GP_KOSTEN_KAMPF_KOERPER = 6;

    static final int GP_KOSTEN_ANDERE = 4;

    @Override
    public int getGpKosten() {
        // Without a value, the higher amount of 6 is returned.
        return GP_KOSTEN_KAMPF_KOERPER;
    }

    @Override
    public int getAbbaukosten(Held held, VorNachteilWert wert, Lernmethode lernmethode) {
        return 0;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // Callers get the shared immutable empty list and cannot add to it.
        return Collections.EMPTY_LIST;
    }

    @Override
    public int getGpKosten(VorNachteilWert wert) {
        // The cast fails if the variant's element is not a Talent.
        Talent element = (Talent) wert.getVariante().getElement();
        Talentgruppe talentgruppe = element.getTalentgruppe();
        if (talentgruppe.equals(Talentgruppe.KAMPF)) {
            return GP_KOSTEN_KAMPF_KOERPER;
        } else if (talentgruppe.equals(Talentgruppe.KOERPER)) {
            // Five named body talents are priced like talents of other groups, so SINGEN costs 4
            // while any other body talent costs 6.
            if (!element.equals(Talent.SCHWIMMEN)
                    && !element.equals(Talent.SICH_VERSTECKEN)
                    && !element.equals(Talent.SINGEN)
                    && !element.equals(Talent.TANZEN)
                    && !element.equals(Talent.ZECHEN)) {
                return GP_KOSTEN_KAMPF_KOERPER;
            } else {
                return GP_KOSTEN_ANDERE;
            }
        } else {
            return GP_KOSTEN_ANDERE;
        }
    }

    @Override
    public int getGpKosten(Held held, VorNachteilWert wert) {
        // A preset value is free; otherwise the talent decides the price.
        if (held.hatVorgegeben(wert)) {
            return 0;
        }
        return getGpKosten(wert);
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
