/*
 * Expresses a requirement that the hero has one given Geschlecht. pruefen compares it with the
 * hero's value and, when they differ, reports the localized description from toString as the
 * conflict. toXml writes the required value by its enum constant name.
 */
package de.fenrevio.dsaprogramm.bausteine.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.i18n.I18n;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 *
 * <p>Ein Objekt dieser Klasse drueckt eine Voraussetzung fuer ein Geschlecht aus.
 * </p>
 *
 */
public class VoraussetzungGeschlecht implements Voraussetzung {

    /** {@link Geschlecht} */
    private final Geschlecht geschlecht;

    public VoraussetzungGeschlecht(final Geschlecht geschlecht) {
        this.geschlecht = geschlecht;
    }

    public final Geschlecht getGeschlecht() {
        return this.geschlecht;
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held) {
        final KonfliktBeschreibung ergebnis = new KonfliktBeschreibung();
        // Enum constants compare by identity, so any other value of the hero yields exactly one
        // conflict.
        if (geschlecht != held.getGeschlecht()) {
            ergebnis.einfuegen(this.toString());
        }
        return ergebnis;
    }

    @Override
    public final String toString() {
        return String.format(I18n.i18n("VoraussetzungGeschlecht"), geschlecht);
    }

    @Override
    public final IXMLElement toXml() {
        final IXMLElement result = new XMLElement("Geschlecht");
        result.setContent(this.geschlecht.name());
        return result;
    }


}
