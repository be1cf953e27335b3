/*
 * Toggles the help window, which is built from a help set resource chosen for the configured
 * language. getHelpBroker creates the broker on first use and then reuses it. On a language change
 * the existing broker receives a freshly loaded help set rather than being replaced.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.net.URL;

import javax.help.HelpBroker;
import javax.help.HelpSet;

/**
 * Zeigt das Hilfefenster bzw. die Hilfeseiten an.
 */
public class ActionHilfe extends CharGenAction {

    private static final String HELPSET = "de/fenrevio/dsaprogramm/hilfe/hilfe.hs";
    private HelpBroker helpBroker;

    public ActionHilfe(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionHilfe.Name", "hilfe", "ActionHilfe.Tasten", "ActionHilfe.Mnemonic");
    }

    @Override
    public void actionPerformed() {
        // A null result means the help set could not be loaded, and the trigger then does nothing.
        if (null != getHelpBroker())
            helpBroker.setDisplayed(!helpBroker.isDisplayed());
    }

    public HelpBroker getHelpBroker() {
        if (null == helpBroker) {
            HelpSet helpset = null;
            try {
                ClassLoader cl = ActionHilfe.class.getClassLoader();
                URL url = HelpSet.findHelpSet(cl, HELPSET, Einstellungen.getInstanz().getSprache());
                helpset = new HelpSet(cl, url);
                helpBroker = helpset.createHelpBroker();
            } catch (Exception ee) {
                // helpBroker is assigned only after every step has succeeded, so after a failure
                // it stays null and the next call retries the whole load.
                return null;
            }
        }
        return helpBroker;
    }

    @Override
    public void neuUebersetzen() {
        super.neuUebersetzen();
        // Without a broker there is nothing to update; the next getHelpBroker call already loads
        // the help set for the current language.
        if (null == helpBroker)
            return;
        try {
            HelpSet helpset = null;
            ClassLoader cl = ActionHilfe.class.getClassLoader();
            URL url = HelpSet.findHelpSet(cl, HELPSET, Einstellungen.getInstanz().getSprache());
            helpset = new HelpSet(cl, url);
            helpBroker.setHelpSet(helpset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
