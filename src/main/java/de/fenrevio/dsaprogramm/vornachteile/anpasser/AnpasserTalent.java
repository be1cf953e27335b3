/*
 * While the hero is being created, the trait grants one talent as a preset value at level 3 and
 * takes it away again on removal. Outside creation, insertion and removal do nothing.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserTalent implements Anpasser {
    private final Talent talent;

    AnpasserTalent(Talent talent) {
        this.talent = talent;
    }

    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        if (held.wirdErschaffen()) {
            // With ELFISCHE_WELTSICHT the talent also becomes a lead talent. Removal does not undo
            // this; it only removes the preset value.
            if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
                held.einfuegenLeittalent(talent);
            }
            held.einfuegenVorgegeben(new TalentWert(talent, 3));
        }
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {
        if (held.wirdErschaffen()) {
            held.entfernenVorgegeben(talent);
        }
    }

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
