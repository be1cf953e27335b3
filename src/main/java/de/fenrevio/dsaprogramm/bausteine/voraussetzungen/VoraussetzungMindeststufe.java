/*
 * Requires that at least one of several Eigenschaften reaches a minimum level. The description
 * joins the Eigenschaft abbreviations with Strings.erzeugeAufzaehlungMitOder and appends ≥ and the
 * level. It serves both as conflict text and as toString. toXml writes the level as an attribute
 * and one child element per Eigenschaft id.
 */
package de.fenrevio.dsaprogramm.bausteine.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 *
 * <p>Ein Objekt dieser Klasse druecken eine Voraussetzung fuer die Stufe einer oder
 *    mehrerer Eigenschaften aus, wobei bei mehreren Eigenschaften die erforderliche Stufe
 *    in nur einer Eigenschaft reicht.
 * </p>
 *
 */
public class VoraussetzungMindeststufe extends VoraussetzungEigenschaft {

    /**
     * Die Eigenschaften, fuer die die Mindeststufe gilt.
     */
    private final Eigenschaft[] eigenschaften;

    /**
     * Die Mindeststufe der Eigenschaft(en) {@link #eigenschaften}
     */
    private final int mindeststufe;

    /**
     * @param mindeststufe Mindeststufe, die erforderlich ist.
     * @param eigenschaften Eigenschaften, fuer die die Mindeststufe gilt.
     */
    public VoraussetzungMindeststufe(final int mindeststufe, final Eigenschaft... eigenschaften) {
        this.eigenschaften = eigenschaften;
        this.mindeststufe = mindeststufe;
    }

    private String erzeugeBeschreibung() {
        final List<String> eigenschaftenKuerzel = new ArrayList<>(eigenschaften.length);
        for (final Eigenschaft e : eigenschaften) {
            eigenschaftenKuerzel.add(e.getKuerzel());
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(Strings.erzeugeAufzaehlungMitOder(eigenschaftenKuerzel));
        sb.append(" \u2265 ");
        sb.append(mindeststufe);
        return sb.toString();
    }

    /**
     * Returns a copy so callers cannot change the stored Eigenschaften.
     */
    @Override
    public final Eigenschaft[] getEigenschaften() {
        final int arrayLength = eigenschaften.length;
        final Eigenschaft[] result = new Eigenschaft[arrayLength];
        System.arraycopy(eigenschaften, 0, result, 0, arrayLength);
        return result;
    }

    @Override
    public final int getMindeststufe() {
        return this.mindeststufe;
    }

    @Override
    public KonfliktBeschreibung pruefen(final Held held) {
        final KonfliktBeschreibung ergebnis = new KonfliktBeschreibung();
        // A conflict is added once at the first Eigenschaft below the level and cleared as soon as
        // one meets it, so a conflict remains only when none does. An empty array gives none.
        // Example: level 13 with MU 12 and KL 14 adds the conflict at MU and clears it at KL.
        for (final Eigenschaft e : eigenschaften) {
            if (held.getStufe(e) >= mindeststufe) {
                ergebnis.leeren();
                break;
            }
            if (!ergebnis.enthaeltKonflikt()) {
                ergebnis.einfuegen(erzeugeBeschreibung());
            }
        }
        return ergebnis;
    }

    @Override
    public final String toString() {
        return erzeugeBeschreibung();
    }

    @Override
    public final IXMLElement toXml() {
        final IXMLElement result = new XMLElement("Mindeststufe");
        result.setAttribute("Mindeststufe", String.valueOf(this.mindeststufe));
        for (final Eigenschaft e : this.eigenschaften) {
            final IXMLElement eigenschaft = new XMLElement("Eigenschaft");
            eigenschaft.setContent(e.getId());
            result.addChild(eigenschaft);
        }
        return result;
    }


}
