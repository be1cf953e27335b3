package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Voraussetzung, um eine Sonderfertigkeit lernen zu können: Es muss sich um
 * eine bestimmte Profession handeln.
 *
 * Ausführliche Beschreibung siehe {@link #BESCHREIBUNG}.
 */
class VoraussetzungProfession implements Voraussetzung {
    /**
     * Erklärung, warum eine Sonderfertigkeit nur für eine bestimmte Profession
     * erlernt werden kann.
     */
    private static final String BESCHREIBUNG =
            I18n.i18n("VoraussetzungProfession");

    /** Die für die Sonderfertigkeiten nötige Profession. */
    private final Profession profession;

    /** Lege fest, welche Profession nötig ist. */
    VoraussetzungProfession(String id) {
        // The id is looked up once, here, and every check compares against this Profession object.
        profession = Datenspeicher.getInstanz().getProfession(id);
    }

    public Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    public KonfliktBeschreibung pruefen(Held held,
            SonderfertigkeitWert wert) {
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // The hero's profession must be set, since equals is called on it. An empty
        // KonfliktBeschreibung means the requirement is met.
        if (!held.getProfession().equals(profession)) {
            // The Profession object itself goes into the format, whereas the spell variant passes
            // its name.
            beschreibung.einfuegen(String.format(BESCHREIBUNG, profession));
        }

        return beschreibung;
    }

}
