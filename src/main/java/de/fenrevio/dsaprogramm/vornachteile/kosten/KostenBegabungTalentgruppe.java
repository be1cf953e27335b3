/*
 * Cost rule for a talent-group aptitude, priced by the chosen variant. The combat group costs 30
 * GP, two named variant keys cost 15 and 20, and every other variant costs 20. A preset value is
 * free. There is no removal or lowering cost, and the trait cannot be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenBegabungTalentgruppe implements Kosten {
    static final int GP_KOSTEN_KAMPF   = 30;
    static final int GP_KOSTEN_FERNKAMPF = 15;

    static final int GP_KOSTEN_NAHKAMPF = 20;

    static final int GP_KOSTEN_ANDERE = 20;

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public int getAbbaukosten(Held held, VorNachteilWert wert, Lernmethode lernmethode) {
        return 0;
    }

    @Override
    public int getGpKosten() {
        // Without a value, the combat price of 30, the highest, is returned.
        return GP_KOSTEN_KAMPF;
    }

    @Override
    public int getGpKosten(VorNachteilWert wert) {
        Variante variante = wert.getVariante();
        // Each check builds a new Variante and compares it with equals, so a match depends on how
        // Variante defines equals, not on identity.
        if (variante.equals(new Variante(Talentgruppe.KAMPF))) {
            return GP_KOSTEN_KAMPF;
        } else if (variante
                .equals(new Variante("VariantenTalentgruppe.Fernkampffertigkeiten"))) {
            return GP_KOSTEN_FERNKAMPF;
        } else if (variante
                .equals(new Variante("VariantenTalentgruppe.Nahkampffertigkeiten"))) {
            return GP_KOSTEN_NAHKAMPF;
        } else {
            // Nahkampf and the fallback are both 20, so a Nahkampf variant costs the same as any
            // unlisted group.
            return GP_KOSTEN_ANDERE;
        }
    }

    @Override
    public int getGpKosten(Held held, VorNachteilWert wert) {
        // A preset value is free; otherwise the variant decides the price.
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
