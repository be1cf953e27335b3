package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungGeschlecht;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungMindeststufe;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungSo;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungZwergin;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

/**
 * Erzeugt Objekte, die {@link Voraussetzung Voraussetzungen} beschreiben.
 *
 * @see Voraussetzung
 */
public class FactoryVoraussetzungen {

    private static final String VORAUSSETZUNG_UNBEKANNT = "Die Voraussetzung vom Typ %1$s ist unbekannt.";
    /*
     * Konstanten fuer XML-Schluesselworte
     */
    /** XML-Tag, mit dem die Voraussetzungen umfasst werden. */
    private static final String TAG_VORAUSSETZUNGEN = "Voraussetzungen";

    /** XML-Tag, das fuer eine Voraussetzung an den SO verwendet wird. */
    private static final String TAG_SO = "So";
    /**
     * XML-Attribut, welches die Mindeststufe angibt.
     *
     */
    private static final String ATTR_MINDESTSTUFE = "Mindeststufe";
    /**
     * XML-Attribut, welches die Hoechststufe (eines SO) angibt.
     *
     */
    private static final String ATTR_HOECHSTSTUFE = "Hoechststufe";

    /** XML-Tag, das fuer eine Mindeststufe benutzt wird. */
    private static final String TAG_MINDESTSTUFE = "Mindeststufe";

    /** XML-Tag, das fuer das Geschlecht verwendet wird. */
    private static final String TAG_GESCHLECHT = "Geschlecht";

    /** XML-Tag, das fuer Zwergin verwendet wird. */
    private static final String TAG_ZWERGIN = "Zwergin";

    /**
     * Erzeugt eine Voraussetzung aus einem XML-Element.
     *
     * @param element
     *            Das XML-Element.
     * @return Die passende Voraussetzung. Sie ist nie <code>null</code>.
     * @throws IllegalArgumentException
     *             Wenn ein Typ von Voraussetzung nicht unterstuetzt wird.
     */
    private Voraussetzung erzeugeVoraussetzung(final Element element) {
        // Dispatch is by local tag name and is case-sensitive. The tag Mindeststufe and the
        // attribute Mindeststufe share the same text but are separate constants.
        final String name = element.getLocalName();
        if (name.equals(TAG_MINDESTSTUFE)) {
            // The attribute is required; if it is missing, Integer.valueOf(null) throws
            // NumberFormatException.
            final String mindeststufeString = element.getAttributeValue(ATTR_MINDESTSTUFE);
            final int mindeststufe = Integer.valueOf(mindeststufeString);
            final Elements elemente = element.getChildElements();

            // Each child's text is one Eigenschaft id, kept in document order. With no children,
            // the requirement gets an empty array.
            final int anzahlEigenschaften = elemente.size();
            final Eigenschaft[] eigenschaften = new Eigenschaft[anzahlEigenschaften];
            for (int i = 0; i < anzahlEigenschaften; i++) {
                String eigenschaftId = elemente.get(i).getValue();
                eigenschaften[i] = Eigenschaft.getEigenschaft(eigenschaftId);
            }

            return new VoraussetzungMindeststufe(mindeststufe, eigenschaften);
        } else if (name.equals(TAG_SO)) {
            // Both bounds are required integers. Nothing here checks that Mindeststufe is at most
            // Hoechststufe.
            final String mindeststufeString = element.getAttributeValue(ATTR_MINDESTSTUFE);
            final int mindeststufe = Integer.valueOf(mindeststufeString);

            final String hoechststufeString = element.getAttributeValue(ATTR_HOECHSTSTUFE);
            final int hoechststufe = Integer.valueOf(hoechststufeString);

            return new VoraussetzungSo(mindeststufe, hoechststufe);
        } else if (name.equals(TAG_GESCHLECHT)) {
            // The text must equal an enum constant name exactly, including case and without
            // surrounding whitespace. Otherwise valueOf throws IllegalArgumentException.
            final Geschlecht geschlecht = Geschlecht.valueOf(element.getValue());
            return new VoraussetzungGeschlecht(geschlecht);
        } else if (name.equals(TAG_ZWERGIN)) {
            // Zwergin carries no data; its content and attributes are ignored.
            return new VoraussetzungZwergin();
        } else {
            throw new IllegalArgumentException(String.format(
                    VORAUSSETZUNG_UNBEKANNT, name));
        }
    }

    /**
     * Erzeugt die Voraussetzungen aus dem passenden XML-Element.
     *
     * @param wurzelElement
     *            Das XML-Element, in dem die Voraussetzungen enthalten sind.
     * @return Liste der Voraussetzungen. Sie ist nie <code>null</code>.
     */
    public final List<Voraussetzung>
            erzeugen(final Element wurzelElement) {
        final Element voraussetzungenElement =
                wurzelElement.getFirstChildElement(TAG_VORAUSSETZUNGEN);
        final List<Voraussetzung> voraussetzungen =
                new ArrayList<>();

        // Voraussetzungen einen nach dem anderen einfuegen
        if (voraussetzungenElement != null) {
            // A single unknown tag aborts the whole list via the exception from
            // erzeugeVoraussetzung.
            for (final Element element : voraussetzungenElement.getChildElements()) {
                voraussetzungen.add(erzeugeVoraussetzung(element));
            }
            return voraussetzungen;
        } else {
            return voraussetzungen;
        }
    }
}
