/*
 * Requires a hero to have one specific sex. The conflict text is built once in the constructor and
 * reused both as the conflict entry in pruefen and as the toString result.
 */
package de.fenrevio.dsaprogramm.basis.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Geschlecht;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;

public class VoraussetzungGeschlecht implements Voraussetzung {

    private final Geschlecht geschlecht;

    public final String beschreibungString;

    public VoraussetzungGeschlecht(final Geschlecht dasGeschlecht) {
        this.geschlecht = dasGeschlecht;
        // The localized pattern receives the sex as its only argument, so the text is fixed for
        // the lifetime of the object.
        this.beschreibungString = String.format(
                I18n.i18n("VoraussetzungGeschlecht"), this.geschlecht);
    }

    public final Geschlecht getGeschlecht() {
        return geschlecht;
    }

    public KonfliktBeschreibung pruefen(final Held held) {
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
        // The comparison is by reference, so any hero whose sex differs gets exactly one entry;
        // otherwise the description stays as created.
        if (geschlecht != held.getGeschlecht()) {
            beschreibung.einfuegen(beschreibungString);
        }
        return beschreibung;
    }

    public final String toString() {
        return beschreibungString;
    }

}
