/*
 * Requires the hero to have one talent at least at a fixed level and names the talent and level
 * when this is not met. The talent is the only dependency.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.Arrays;
import java.util.Collection;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungTalent implements Voraussetzung {

    private final Talent talent;
    private final int mindeststufe;

    VoraussetzungTalent(Talent talent, int mindeststufe) {
        this.talent = talent;
        this.mindeststufe = mindeststufe;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Arrays.<Object>asList(talent);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // The ownership test comes first, so a talent the hero lacks fails without its level being
        // read; a level equal to the minimum passes.
        if(!held.hat(talent) || held.getStufe(talent) < mindeststufe) {
            result.einfuegen(String.format(i18n("VoraussetzungTalent"), talent.getName(), mindeststufe));
        }
        return result;
    }

}
