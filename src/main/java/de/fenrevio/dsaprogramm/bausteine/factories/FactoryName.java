package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.i18n.I18n;

import nu.xom.Element;

/**
 * Factory zum Erzeugen von Namen
 */
public class FactoryName {
    
    private static final String NAME = ".Name";
    private static final String TAG_NAME = "Name";
    
    /**
     * Ermittelt den Namen aus dem Lokalisierungstext oder dem XML-Element
     * {@value #TAG_NAME}, ansonsten die ID.
     * Beispiel:
     * <code>
     * <Name>Beispielname</Name>
     * </code>
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @param id
     *            Die ID des Elements.
     * @return Der Name.
     */
    public final String erzeugen(Element wurzelElement, String id) {
        // The lookup order is: localized text under "<id>.Name", then the Name element, then the
        // ID itself. Example: ID "X" checks the key "X.Name".
        String schluesselName = id + NAME;
        String name;
        if (I18n.hatLokalisierungstext(schluesselName)) {
            name = I18n.i18n(schluesselName);
        } else {
            Element elementName = wurzelElement
                    .getFirstChildElement(FactoryName.TAG_NAME);
            if (elementName != null) {
                // Every branch assigns a value, so the result is never null as long as the ID is
                // not null.
                name = elementName.getValue();
            } else {
                name = id;
            }
        }
        return name;
    }
    
}
