/*
 * Checks that the hero's level in one attribute reaches a fixed minimum and reports the
 * attribute's short name and that minimum when it does not. The attribute is the only declared
 * dependency, returned as a one-element list.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Arrays;
import java.util.Collection;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungEigenschaft implements Voraussetzung {

    private final Eigenschaft eigenschaft;
    private final int mindeststufe;

    VoraussetzungEigenschaft(Eigenschaft eigenschaft, int mindeststufe) {
        this.eigenschaft = eigenschaft;
        this.mindeststufe = mindeststufe;
    }

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        return Arrays.<Object>asList(eigenschaft);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // A level equal to the minimum passes; a minimum of 12 with a level of 11 adds one entry.
        if (held.getStufe(eigenschaft) < mindeststufe) {
            result.einfuegen(String.format(i18n("VoraussetzungEigenschaft"), eigenschaft.getKuerzel(), mindeststufe));
        }
        return result;
    }

}
