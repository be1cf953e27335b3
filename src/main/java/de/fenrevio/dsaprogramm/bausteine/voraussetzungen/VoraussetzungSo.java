package de.fenrevio.dsaprogramm.bausteine.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * <p>Ein Objekt dieser Klasse drueckt eine Voraussetzung fuer die Stufe der Eigenschaft SO aus.
 * </p>
 *
 */
public class VoraussetzungSo extends VoraussetzungEigenschaft {

    @Override
    public Eigenschaft[] getEigenschaften() {
        return new Eigenschaft[]{Eigenschaft.SO};
    }

    /** Mindeststufe der Eigenschaft SO */
    private final int mindeststufe;

    /** Hoechststufe der Eigenschaft SO */
    private final int hoechststufe;

    /**
     * Es wird eine untere und eine obere Schranke angegeben.
     *
     * @param mindeststufe Mindeststufe, die erforderlich ist.
     * @param hoechststufe Hoechststufe, die noch erlaubt ist.
     */
    public VoraussetzungSo(final int mindeststufe, final int hoechststufe) {
        this.hoechststufe = hoechststufe;
        this.mindeststufe = mindeststufe;
    }

    @Override
    public int getHoechststufe() {
        return this.hoechststufe;
    }

    @Override
    public int getMindeststufe() {
        return this.mindeststufe;
    }

    @Override
    public boolean hatHoechststufe() {
        // This always reports an upper bound, unlike a plain minimum.
        return true;
    }

    @Override
    public KonfliktBeschreibung pruefen(final Held held) {
        final KonfliktBeschreibung ergebnis = new KonfliktBeschreibung();
        final int stufe = held.getStufe(Eigenschaft.SO);
        // Both bounds are inclusive. Example: with 7 and 12, the levels 6 and 13 conflict, while 7
        // and 12 pass.
        if (stufe < this.mindeststufe || this.hoechststufe < stufe) {
            ergebnis.einfuegen(this.toString());
        }
        return ergebnis;
    }

    @Override
    public final String toString() {
        // The localised pattern receives three arguments in this order: short name, minimum and
        // maximum.
        return String.format(I18n.i18n("VoraussetzungSo"),
                Eigenschaft.SO.getKuerzel(), this.mindeststufe, this.hoechststufe);
    }

    @Override
    public final IXMLElement toXml() {
        final IXMLElement result = new XMLElement("So");
        result.setAttribute("Mindeststufe", String.valueOf(this.mindeststufe));
        result.setAttribute("Hoechststufe", String.valueOf(this.hoechststufe));
        return result;
    }


}
