/*
 * During hero creation, grants the spell chosen as the trait's variant as a preset value at level
 * 3, removes it on removal, and moves it to another spell when the variant changes. After
 * creation, all three calls do nothing. The variant's element must be a Zauber, or the casts fail.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

public class AnpasserUebernatuerlicheBegabung implements Anpasser {
    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        if (held.wirdErschaffen()) {
            Zauber element = (Zauber) wert.getVariante().getElement();
            held.einfuegenVorgegeben(new ZauberWert(element, 3));
        }
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {
        if (held.wirdErschaffen()) {
            Zauber element = (Zauber) wert.getVariante().getElement();
            // Removal builds the value from the spell alone, without a level.
            held.entfernenVorgegeben(new ZauberWert(element));
        }
    }

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {
        if (held.wirdErschaffen()) {
            Zauber alterZauber = (Zauber) alteVariante;
            ZauberWert wert = new ZauberWert(alterZauber);
            Zauber neuerZauber = (Zauber) neueVariante;
            // The level is read before the old preset is removed. The new spell gets a preset of
            // 3, and the remainder is inserted separately, so an old level of 7 gives a preset of
            // 3 plus an inserted value of 4.
            int stufe = held.getWert(wert).getStufe();
            held.entfernenVorgegeben(wert);
            held.einfuegenVorgegeben(new ZauberWert(neuerZauber, 3));
            held.einfuegen(new ZauberWert(neuerZauber, stufe - 3));
        }
    }
}
