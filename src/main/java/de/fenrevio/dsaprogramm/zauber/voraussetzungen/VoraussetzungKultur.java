package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Voraussetzung, um einen {@link Zauber} lernen zu können: Der Held muss in
 * einer der angegebenen Kulturen aufgewachsen sein.
 */
class VoraussetzungKultur implements Voraussetzung {
    /**
     * Der Text in einer Fehlermeldung, der besagt, dass ein Zauber nur in
     * bestimmten Kulturen gelernt werden kann.
     */
    private static final String NUR = I18n.i18n("VoraussetzungKultur");

    /** Liste aller Kulturen, mit welchen ein gegebener Zauber gelernt werden kann. */
    private final List<Kultur> kulturen;

    /** Lege die für den Zauber passenden Kulturen fest. */
    VoraussetzungKultur(String... ids) {
        // Each id is looked up once, at construction. With no ids the list stays empty, and no
        // hero ever meets the requirement.
        kulturen = new ArrayList<Kultur>(ids.length);
		Datenspeicher speicher = Datenspeicher.getInstanz();
		for (String id : ids) {
			kulturen.add(speicher.getKultur(id));
		}
    }

    public final Collection<Object> getAbhaengigkeiten() {
        return Collections.emptyList();
    }

    public KonfliktBeschreibung pruefen(Held held, ZauberWert wert) {
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

        boolean erfuelltVoraussetzung = false;
        // One matching culture is enough, so the loop stops at the first match. The hero's culture
        // must be set, since equals is called on it.
        for (Kultur k : kulturen) {
            if (held.getKultur().equals(k)) {
                erfuelltVoraussetzung = true;
                break;
            }
        }

        if (!erfuelltVoraussetzung) {
            // The message names every allowed culture, joined by erzeugeAufzaehlungMitUnd. An
            // empty description means the requirement is met.
            beschreibung.einfuegen(String.format(NUR,
                    Strings.erzeugeAufzaehlungMitUnd(kulturen)));
        }

        return beschreibung;
    }

}
