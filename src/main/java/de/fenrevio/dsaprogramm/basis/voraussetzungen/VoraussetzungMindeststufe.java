/*
 * Requires at least one of several attributes to reach a minimum level. The constructor stores the
 * attributes and the level, then builds a bold HTML description once from the attribute
 * abbreviations. That text serves as the single conflict entry and as the toString result.
 */
package de.fenrevio.dsaprogramm.basis.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.List;

public class VoraussetzungMindeststufe extends VoraussetzungEigenschaft {

    private final Eigenschaft[] eigenschaften;

    private final int mindeststufe;

    private final String beschreibungString;

    public VoraussetzungMindeststufe(final int dieMindeststufe, final Eigenschaft... dieEigenschaften) {
        this.eigenschaften = dieEigenschaften;
        this.mindeststufe = dieMindeststufe;
        this.beschreibungString = erzeugeBeschreibung();
    }

    /**
     * The abbreviations are joined by Strings.erzeugeAufzaehlungMitOder, then the level is
     * appended after a greater-or-equal sign, all wrapped in bold tags.
     */
    private final String erzeugeBeschreibung() {
        final List<String> worte = new ArrayList<String>(eigenschaften.length);
        for (final Eigenschaft eigenschaft : eigenschaften) {
            worte.add(eigenschaft.getKuerzel());
        }
        final StringBuilder builder = new StringBuilder();
        builder.append("<b>");
        builder.append(Strings.erzeugeAufzaehlungMitOder(worte));
        builder.append(" \u2265 ");
        builder.append(mindeststufe);
        builder.append("</b>");
        return builder.toString();
    }

    /**
     * Returns a copy, so callers who change the returned array leave the attributes checked in
     * pruefen untouched.
     */
    public final Eigenschaft[] getEigenschaften() {
        final int length = this.eigenschaften.length;
        final Eigenschaft[] kopie = new Eigenschaft[length];
        System.arraycopy(this.eigenschaften, 0, kopie, 0, length);
        return kopie;
    }

    /**
     * Liefert die Mindeststufe der eigenen Voraussetzung.
     */
    public final int getMindeststufe() {
        return this.mindeststufe;
    }

    /**
     * Die Voraussetzung ist erfuellt, sobald eine der Eigenschaften die Mindeststufe erreicht.
     */
    public KonfliktBeschreibung pruefen(final Held held){
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
        // For example, take attributes MU and KL with minimum 12 and a hero with MU 10 and KL 13.
        // The MU pass adds the conflict text. The KL pass clears it and stops the loop, so no
        // conflict remains. With no attributes, the loop never runs and the new description is
        // returned unchanged.
        for (final Eigenschaft eigenschaft : eigenschaften) {
            final int heldenStufe = held.getStufe(eigenschaft);
            if (heldenStufe >= mindeststufe) {
                // Clearing is needed because an earlier attribute in the loop may already have
                // added the conflict text.
                beschreibung.leeren();
                break;
            }
            // This guard keeps the text from being added once per failing attribute.
            if (!beschreibung.enthaeltKonflikt()) {
                beschreibung.einfuegen(beschreibungString);
            }
        }
        return beschreibung;
    }

    public final String toString() {
        return beschreibungString;
    }

}
