/*
 * Requires the hero to know at least one of the languages belonging to the chosen cultural
 * knowledge, at level 5 or higher. Its dependencies are every language talent plus the attribute
 * KL. When no listed language qualifies, a single entry names all candidate languages joined with
 * "or".
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import static de.fenrevio.dsaprogramm.i18n.I18n.i18n;

class VoraussetzungKulturkunde implements Voraussetzung {

    /**
     * Each language must reach at least this level to satisfy the requirement.
     */
    private final int MINDESTSTUFE = 5;

    @Override
    public Collection<Object> getAbhaengigkeiten() {
        List<Object> result = new ArrayList<>(Talentgruppe.SPRACHEN.size() + 1);
        result.addAll(Talentgruppe.SPRACHEN);
        result.add(Eigenschaft.KL);
        return result;
    }

    @Override
    public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert wert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();

        boolean ok = false;
        // The chosen variant's element must be a Kulturkunde, because the cast fails for any other
        // type.
        List<Sprache> sprachen = ((Kulturkunde) wert.getVariante().getElement()).getSprachen();
        for (Sprache sprache : sprachen) {
            // Ownership is tested first, so the level is read only for languages the hero actually
            // has; the loop stops at the first language that qualifies.
            if (held.hat(sprache) && held.getStufe(sprache) >= MINDESTSTUFE) {
                ok = true;
                break;
            }
        }

        // An empty language list leaves ok false and so always produces a conflict.
        if (!ok) {
            result.einfuegen(String.format(i18n("VoraussetzungKulturkunde"),
                    Strings.erzeugeAufzaehlungMitOder(sprachen)));
        }
        return result;
    }

}
