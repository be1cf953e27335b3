/*
 * Demands that a talent raised above level 10 is backed by at least one of the listed talents at
 * the required level. The constructor fixes those talents; ergaenzeAbhaengigkeit can add further
 * dependencies that are reported but not checked.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * Prüft beim Steigern fehlende Voraussetzungen.
 */

class VoraussetzungSteigern extends Voraussetzung {
    private final List<Object> abhaengigkeiten;
    private final List<Talent> talente;
    private final int verlangteStufe;

    VoraussetzungSteigern(int verlangteStufe, Talent... verlangteTalente) {
        // Arrays.asList wraps the varargs array, so talente has a fixed size; abhaengigkeiten is a
        // separate list that can grow.
        talente = Arrays.asList(verlangteTalente);
        abhaengigkeiten = new ArrayList<Object>(talente);
        this.verlangteStufe = verlangteStufe;
    }

    /**
     * Ergänzt eine Abhängigkeit.
     */
    void ergaenzeAbhaengigkeit(Object abhaengigkeit) {
        abhaengigkeiten.add(abhaengigkeit);
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        // Returns the live list, not a copy.
        return abhaengigkeiten;
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, Talent talent) {
        KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // Levels up to 10 need nothing; at level 11 with verlangteStufe 7, any listed talent at 7
        // or higher satisfies the rule.
        if (held.hat(talent) && 10 < held.getStufe(talent)) {
            boolean erfuellt = false;
            for (Talent t : talente) {
                if (held.hat(t) && verlangteStufe <= held.getStufe(t)) {
                    erfuellt = true;
                    break;
                }
            }
            // The message joins the talent names with "or" and adds the required level.
            if (!erfuellt)
                beschreibung.einfuegen(String.format(
                        I18n.i18n("VoraussetzungSteigern"),
                        Strings.erzeugeAufzaehlungMitOder(talente), verlangteStufe));
        }

        return beschreibung;
    }
}
