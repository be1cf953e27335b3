/*
 * Reacts to a hero gaining or losing this trait. Adding it forces red eyes and white hair.
 * Removing it rerolls both colours from the hero's race tables. Level and variant changes leave
 * the hero untouched.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class AnpasserAlbino implements Anpasser {
    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        held.setAugenfarbe(Augenfarbe.ROT);
        held.setHaarfarbe(Haarfarbe.WEISS);
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {
        Rasse rasse = held.getRasse();
        // The race is read at removal time, and the colours held before insertion are not stored,
        // so removal gives fresh rolls from the current race rather than restoring the old
        // colours.
        held.setAugenfarbe(Augenfarbe.getAugenfarbe(rasse.getAugenfarben().wuerfeln()));
        held.setHaarfarbe(Haarfarbe.getHaarfarbe(rasse.getHaarfarben().wuerfeln()));
    }

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
