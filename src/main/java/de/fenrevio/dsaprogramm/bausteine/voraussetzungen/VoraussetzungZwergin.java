/*
 * Requires a MU level of at least 12, but only for heroes whose Geschlecht is WEIBLICH; all other
 * heroes pass. One localized text is both the conflict message and toString. toXml writes a bare
 * element, since level and Eigenschaft are fixed.
 */
package de.fenrevio.dsaprogramm.bausteine.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 *
 * <p>Ein Objekt dieser Klasse drueckt eine Voraussetzung aus, dass
 * eine Zwergin Mindeststufe 12 in MU erfuellen muss.
 *</p>
 *
 */
public class VoraussetzungZwergin extends VoraussetzungEigenschaft {

    private static final int MINDESTSTUFE = 12;

    @Override
    public Eigenschaft[] getEigenschaften() {
        return new Eigenschaft[] { Eigenschaft.MU };
    }

    /** {@inheritDoc} */
    @Override
    public int getMindeststufe() {
        return MINDESTSTUFE;
    }

    /**
     * Tells callers the minimum level applies to this hero only when female, matching the
     * condition in pruefen.
     */
    @Override
    public boolean hatMindeststufe(final Held held) {
        return (held.getGeschlecht() == Geschlecht.WEIBLICH);
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held) {
        final KonfliktBeschreibung ergebnis = new KonfliktBeschreibung();
        // Example: a female hero with MU 11 gets the conflict and with MU 12 passes; a male hero
        // passes at any MU.
        if (Geschlecht.WEIBLICH == held.getGeschlecht()
                && held.getStufe(Eigenschaft.MU) < MINDESTSTUFE) {
            ergebnis.einfuegen(I18n.i18n("VoraussetzungZwergin"));
        }
        return ergebnis;
    }

    @Override
    public final String toString() {
        return I18n.i18n("VoraussetzungZwergin");
    }

    @Override
    public final IXMLElement toXml() {
        final IXMLElement ergebnis = new XMLElement("Zwergin");
        return ergebnis;
    }


}
