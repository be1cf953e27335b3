/*
 * Switches the main panel to the ranged-weapon editor, but only when the main panel reports that
 * the current panel may be left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Fernwaffeneditor an.
 */
public class ActionFernwaffeneditor extends CharGenAction {

    public ActionFernwaffeneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionFernwaffeneditor.Name", "ActionFernwaffeneditor.Tasten",
                "ActionFernwaffeneditor.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaFernwaffen());
    }

}
