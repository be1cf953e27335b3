/*
 * Looks up localized texts in a resource bundle chosen by the language from the settings
 * singleton, and returns the key itself when no text exists. The bundle is loaded once when the
 * class initializes and is replaced only by neuLaden, so a changed language setting takes effect
 * only after that call.
 */
package de.fenrevio.dsaprogramm.i18n;

import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.util.ResourceBundle;

public class I18n {
    private static ResourceBundle RESOURCE_BUNDLE = ResourceBundle.
        getBundle("de.fenrevio.dsaprogramm.i18n.Lokalisierung",
            Einstellungen.getInstanz().getSprache());
    
    public static boolean hatLokalisierungstext( String schluessel )
    {
        return RESOURCE_BUNDLE.containsKey( schluessel );
    }
    
    public static String i18n(String schluessel) {
        if( hatLokalisierungstext( schluessel ))
        {
            return RESOURCE_BUNDLE.getString(schluessel);
        }
        else
        {
            System.out.printf( "Lokaliserungstext fuer Schluessel %1$s nicht gefunden.\n", schluessel );
        }
        return schluessel;
    }
    
    /**
     * Unlike i18n, a missing key is returned without printing a console message, because i18n is
     * called only after the key has been found.
     */
    public static String i18nVersuch( String schluessel )
    {
        if( hatLokalisierungstext( schluessel ))
        {
            return i18n(schluessel);
        }
        return schluessel;
    }
    
    public static void neuLaden()
    {
        RESOURCE_BUNDLE = ResourceBundle.getBundle("de.fenrevio.dsaprogramm.i18n.Lokalisierung",
            Einstellungen.getInstanz().getSprache());
    }
}
