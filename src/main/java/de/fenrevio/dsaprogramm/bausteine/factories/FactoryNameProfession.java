/*
 * Determines a profession's male and female display names, each on its own. For each gender a
 * localisation text keyed by the id plus .Name.maennlich or .Name.weiblich wins; otherwise the
 * matching child of the root's Name element is used, and without a Name element the id itself.
 * Because the lookups are separate, one name can come from localisation and the other from the
 * XML.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.i18n.I18n;

import nu.xom.Element;

/**
 * Factory zum Erzeugen von Namen
 */
public class FactoryNameProfession {
    private static final String NAME_MAENNLICH = ".Name.maennlich";
    private static final String NAME_WEIBLICH = ".Name.weiblich";
    private static final String TAG_NAME = "Name";
    private static final String TAG_MAENNLICH = "maennlich";
    private static final String TAG_WEIBLICH = "weiblich";
    
    /**
     * Ermittelt den männlichen und weiblichen Namen aus den
     * Lokalisierungstexten oder dem XML-Element {@value #TAG_NAME},
     * ansonsten die ID.
     * Beispiel:
     * <code>
     * <Name>
     *     <maennlich>Druide</maennlich>
     *     <weiblich>Druidin</weiblich>
     * </Name>
     * </code>
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @param id
     *            Die ID der Profession.
     * @return Die Namen.
     */
    public final Namen erzeugen(Element wurzelElement, String id) {
        Namen namen = new Namen();
        
        // With the id Druide the key is Druide.Name.maennlich.
        String schluesselNameMaennlich = id + FactoryNameProfession.NAME_MAENNLICH;
        if (I18n.hatLokalisierungstext(schluesselNameMaennlich)) {
            namen.maennlich = I18n.i18n(schluesselNameMaennlich);
        } else {
            Element nameElement = wurzelElement
                    .getFirstChildElement(FactoryNameProfession.TAG_NAME);
            // The fallback to the id applies only when Name itself is absent; once Name exists,
            // its maennlich child is expected to be there.
            if (nameElement != null) {
                Element maennlicherName = nameElement
                        .getFirstChildElement(FactoryNameProfession.TAG_MAENNLICH);
                namen.maennlich = maennlicherName.getValue();
            } else {
                namen.maennlich = id;
            }
        }
        
        String schluesselNameWeiblich = id + FactoryNameProfession.NAME_WEIBLICH;
        if (I18n.hatLokalisierungstext(schluesselNameWeiblich)) {
            namen.weiblich = I18n.i18n(schluesselNameWeiblich);
        } else {
            // Name is looked up again here because the male branch skips the lookup whenever a
            // localisation text exists.
            Element nameElement = wurzelElement
                    .getFirstChildElement(FactoryNameProfession.TAG_NAME);
            if (nameElement != null) {
                Element weiblicherName = nameElement
                        .getFirstChildElement(FactoryNameProfession.TAG_WEIBLICH);
                namen.weiblich = weiblicherName.getValue();
            } else {
                namen.weiblich = id;
            }
        }
        
        return namen;
    }
    
    /**
     * Static, so it can be created without a factory instance; both fields stay null until
     * erzeugen sets them.
     */
    public static class Namen {
        public String maennlich;
        public String weiblich;
    }
}
