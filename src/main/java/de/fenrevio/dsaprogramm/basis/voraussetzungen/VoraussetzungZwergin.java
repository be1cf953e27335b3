/*
 * Requires female heroes to have MU of at least 12. Heroes of any other sex always pass this
 * check. The same localized text is used for the conflict entry and for toString.
 */
package de.fenrevio.dsaprogramm.basis.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Geschlecht;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;

public class VoraussetzungZwergin extends VoraussetzungEigenschaft {

    private static final int MINDESTSTUFE = 12;

    public Eigenschaft[] getEigenschaften() {
        return new Eigenschaft[] { Eigenschaft.MU };
    }

    /**
     * Liefert die Mindeststufe fuer weibliche Helden.
     * @see VoraussetzungEigenschaft#getMindeststufe()
     */
    public int getMindeststufe() {
        // Returns 12 for every hero; hatMindeststufe decides whether this value applies.
        return MINDESTSTUFE;
    }

    /**
     * Eine Mindeststufe existiert nur fuer weibliche Helden.
     */
    public boolean hatMindeststufe(final Held held) {
        // This is the only case in which the minimum applies, matching the condition checked in
        // pruefen.
        if (held.getGeschlecht() == Geschlecht.WEIBLICH) {
            return true;
        } else {
            return false;
        }
    }

    public KonfliktBeschreibung pruefen(final Held held) {
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
        // Both conditions must hold. A female hero with MU 11 gets the conflict text, while one
        // with MU 12 gets none.
        if ((held.getGeschlecht() == Geschlecht.WEIBLICH) &&
                (held.getStufe(Eigenschaft.MU) < MINDESTSTUFE)) {
            beschreibung.einfuegen(I18n.i18n("VoraussetzungZwergin"));
        }
        return beschreibung;
    }

    public final String toString() {
        return I18n.i18n("VoraussetzungZwergin");
    }

}
