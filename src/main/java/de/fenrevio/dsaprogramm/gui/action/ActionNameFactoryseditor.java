/*
 * Shows the name-factory editor in the main panel, but only when the main panel reports that the
 * current panel may be left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Namenfactoryseditor an.
 */
public class ActionNameFactoryseditor extends CharGenAction {

    public ActionNameFactoryseditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionNameFactoryseditor.Name", "ActionNameFactoryseditor.Tasten",
                "ActionNameFactoryseditor.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaNameFactories());
    }

}
