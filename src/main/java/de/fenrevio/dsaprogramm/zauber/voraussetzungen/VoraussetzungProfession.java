package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Collection;
import java.util.Collections;

/**
 * Voraussetzung, um einen {@link Zauber} lernen zu können: Es muss sich um
 * eine bestimmte Profession handeln.
 *
 * Ausführliche Beschreibung siehe {@link #NUR}.
 */
class VoraussetzungProfession implements Voraussetzung {
    /**
     * Der Text in einer Fehlermeldung, der besagt, dass ein Zauber nur für
     * bestimmte Professionen erlernt werden kann.
     */
    private static final String NUR = I18n.i18n("VoraussetzungProfession");

    /** Die für den Zauber nötige Profession. */
    private final Profession profession;

    /** Lege fest, welche Profession nötig ist. */
    VoraussetzungProfession(String id) {
        // The id is looked up once, here, and later checks compare against this Profession.
        profession = Datenspeicher.getInstanz().getProfession(id);
    }

    public final Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    public KonfliktBeschreibung pruefen(Held held, ZauberWert wert) {
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        // The hero's profession must be set, since equals is called on it. An empty description
        // means the requirement is met.
        if (!held.getProfession().equals(profession)) {
            // The message uses the profession's name rather than the object itself.
            beschreibung.einfuegen(String.format(NUR, profession.getName()));
        }

        return beschreibung;
    }

}
