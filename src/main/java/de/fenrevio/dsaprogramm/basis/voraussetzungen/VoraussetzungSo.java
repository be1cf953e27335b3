/*
 * Requires the SO attribute to lie within an inclusive range given by a minimum and a maximum.
 * Both bounds come from the constructor and are returned by the overridden getters.
 * hatHoechststufe reports true because a maximum is always set.
 */
package de.fenrevio.dsaprogramm.basis.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;

public class VoraussetzungSo extends VoraussetzungEigenschaft {

    private final int hoechststufe;

    private final int mindeststufe;

    private final String beschreibungString;

    public VoraussetzungSo(final int dieMindeststufe, final int dieHoechststufe) {
        this.hoechststufe = dieHoechststufe;
        this.mindeststufe = dieMindeststufe;
        // The localized pattern receives the SO abbreviation, the minimum and the maximum, in that
        // order.
        this.beschreibungString = String.format(I18n.i18n("VoraussetzungSo"),
                Eigenschaft.SO.getKuerzel(), mindeststufe, hoechststufe);
    }

    public Eigenschaft[] getEigenschaften() {
        return new Eigenschaft[] { Eigenschaft.SO };
    }

    /**
     * Liefert die Hoechststufe der eigenen Voraussetzung.
     */
    public int getHoechststufe() {
        return this.hoechststufe;
    }

    /**
     * Liefert die Mindeststufe der eigenen Voraussetzung.
     */
    public int getMindeststufe() {
        return this.mindeststufe;
    }

    /**
     * In der Vorraussetzung ist immer eine Hoechststufe definiert.
     * @see VoraussetzungEigenschaft#hatHoechststufe()
     */
    public boolean hatHoechststufe() {
        return true;
    }

    public KonfliktBeschreibung pruefen(final Held held) {
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
        final int heldenStufe = held.getStufe(Eigenschaft.SO);
        // Both bounds are inclusive. For example, with minimum 3 and maximum 7, levels 3 and 7
        // pass, while 2 and 8 add the conflict text. If the minimum is above the maximum, every
        // level fails.
        if ((heldenStufe < mindeststufe) || (hoechststufe < heldenStufe)) {
            beschreibung.einfuegen(beschreibungString);
        }
        return beschreibung;
    }

    public final String toString() {
        return beschreibungString;
    }

}
