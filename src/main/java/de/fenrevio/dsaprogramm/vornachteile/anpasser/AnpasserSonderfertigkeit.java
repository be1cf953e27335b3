/*
 * Grants a special ability together with the trait and takes it away again with the trait, unless
 * the hero already held that ability when the trait was inserted. One ability value is built in
 * the constructor and is reused for adding, checking and removing.
 */
package de.fenrevio.dsaprogramm.vornachteile.anpasser;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

public class AnpasserSonderfertigkeit implements Anpasser {
    private final SonderfertigkeitWert sfWert;
    /**
     * Set in eingefuegt and read in entfernt, so removal is only correct after an insertion on the
     * same instance.
     */
    private boolean                    vomBenutzerGewaehlt;

    public AnpasserSonderfertigkeit(Sonderfertigkeit sonderfertigkeit) {
        sfWert = new SonderfertigkeitWert(sonderfertigkeit);
    }

    @Override
    public void eingefuegt(Held held, VorNachteilWert wert) {
        // An ability the hero already holds was not added by this trait, so it is neither added
        // now nor removed later.
        vomBenutzerGewaehlt = held.hat(sfWert);
        if (!vomBenutzerGewaehlt) {
            held.einfuegen(sfWert);
        }
    }

    @Override
    public void entfernt(Held held, VorNachteilWert wert) {
        if (!vomBenutzerGewaehlt) {
            held.entfernen(sfWert);
        }
    }

    @Override
    public void stufeGeaendert(Held held, VorNachteilWert wert) {}

    @Override
    public void geaendertVariante(Held held, Object alteVariante, Object neueVariante) {}
}
