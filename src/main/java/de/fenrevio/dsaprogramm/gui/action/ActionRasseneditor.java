/*
 * Shows the race editor in the main panel when triggered, provided the current panel may be left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Rasseneditor an.
 */
public class ActionRasseneditor extends CharGenAction {

    public ActionRasseneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionRasseneditor.Name", "ActionRasseneditor.Tasten", "ActionRasseneditor.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaRasse());
    }

}
