/*
 * Prices the good-memory advantage by the hero's race and profession: 12 GP for an elf or a mage,
 * 7 GP for everyone else, and 0 when the template grants it. Without a hero, the higher 12 GP
 * price is returned. It has no dependencies and no removal cost, and it cannot be lowered.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.Collections;

class KostenGutesGedaechtnis implements Kosten {

    static final int GP_KOSTEN_ELFEN_MAGIER = 12;
    static final int GP_KOSTEN_ANDERE = 7;

    KostenGutesGedaechtnis() {
    }

    @Override
    public int getAbbaukosten(Held held, VorNachteilWert vorNachteilWert, Lernmethode lernmethode) {
        return 0;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    @Override
    public int getGpKosten() {
        return GP_KOSTEN_ELFEN_MAGIER;
    }

    @Override
    public int getGpKosten(VorNachteilWert vorNachteilWert) {
        return getGpKosten();
    }

    @Override
    public int getGpKosten(Held held, VorNachteilWert vorNachteilWert) {
        if (held.hatVorgegeben(vorNachteilWert)) {
            return 0;
        }
        // Race and profession are looked up by key in the shared data store on each call. The
        // lower price needs the race to differ from the elf race and the profession to differ from
        // the mage profession, so either match alone yields 12.
        Datenspeicher instanz = Datenspeicher.getInstanz();
        Rasse rasse = instanz.getRasse("Rasse.Elfen");
        Profession magier = instanz.getProfession("Profession.Magier");
        if (!held.getRasse().equals(rasse) && !held.getProfession().equals(magier)) {
            return GP_KOSTEN_ANDERE;
        }
        return GP_KOSTEN_ELFEN_MAGIER;
    }

    @Override
    public int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert variantenVorNachteil) {
        return 0;
    }

    @Override
    public final boolean istSenkbar(VorNachteilWert variantenVorNachteil) {
        return false;
    }

}
