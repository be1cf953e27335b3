/*
 * Models a combat technique as a talent that is always placed in the KAMPF group and tagged as
 * melee or ranged. It also carries an eBe value and a list of related techniques, and only code in
 * this package can write those two.
 */
package de.fenrevio.dsaprogramm.talente;

import java.util.ArrayList;
import java.util.List;

public class Kampftechnik extends Talent {

    enum Art {
        NAHKAMPF,
        FERNKAMPF;
    }

    private final Art              art;
    private int                    eBe;
    private final List<Kampftechnik> verwandteFertigkeiten;

    public Kampftechnik(final String dieName, 
                        final Talent.Typ typ, 
                        final Art art) {
        super(dieName, Talentgruppe.KAMPF, typ);
        this.art = art;
        eBe = 0;
        verwandteFertigkeiten = new ArrayList<>();
    }

    public final int getEBe() {
        return eBe;
    }

    /**
     * Returns a copy, so changes by callers never reach the stored related techniques.
     */
    public final List<Kampftechnik> getVerwandteFertigkeiten() {
        return new ArrayList<>(verwandteFertigkeiten);
    }

    public final boolean istNahkampfTechnik() {
        return Art.NAHKAMPF == art;
    }

    public final boolean istFernkampfTechnik() {
        return Art.FERNKAMPF == art;
    }

    final void setEBe(final int dieEBeX) {
        eBe = dieEBeX;
    }

    final void setVerwandteFertigkeiten(final Kampftechnik ... fertigkeiten) {
        // Clearing first makes each call replace the earlier list rather than extend it; calling
        // with no arguments leaves it empty.
        verwandteFertigkeiten.clear();
        for (final Kampftechnik fertigkeit: fertigkeiten) {
            verwandteFertigkeiten.add(fertigkeit);
        }
    }
}
