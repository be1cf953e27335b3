package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.i18n.I18n;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Erzeugt eine Liste von Strings aus dem XML-Element <code>BesondererBesitz</code> in der
 * Datenbank.
 */
public class FactoryStrings {
    /** Name fuer das XML-Element, welches alle Strings enthaelt. */
    private static final String TAG_BESONDERER_BESITZ = "BesondererBesitz";

    /**
     * Erzeugt die Liste von String.
     *
     * @param wurzelElement
     *            Das Wurzelelement, aus dem das XML-Element mit Namen {@link #TAG_BESONDERER_BESITZ}
     *            herausgesucht werden sollte.
     * @return Die passende Liste von Strings. Sie ist nie <code>null</code>.
     */
    public final List<String> erzeugen(final Element wurzelElement) {
        final List<String> strings = new ArrayList<>();
        // A missing BesondererBesitz element is not an error; the result is then an empty list.
        // Both branches return the same fresh list.
        final Element stringsElement = wurzelElement.getFirstChildElement(TAG_BESONDERER_BESITZ);
        if (stringsElement != null) {
            for (final Element besitzElement : stringsElement.getChildElements()) {
                // Every child counts, whatever its tag name. getValue joins all text below the
                // child, so nested markup is flattened into one string.
                String besitz = besitzElement.getValue();
                // Text with a localisation key is replaced by its translation; other text is
                // stored verbatim.
                if (I18n.hatLokalisierungstext(besitz)) {
                    besitz = I18n.i18n(besitz);
                }
                strings.add(besitz);
            }
            return strings;
        } else {
            return strings;
        }
    }
}
