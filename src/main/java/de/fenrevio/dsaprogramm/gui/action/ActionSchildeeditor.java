/*
 * Shows the shield editor in the main panel when triggered, provided the current panel may be
 * left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Schildeeditor an.
 */
public class ActionSchildeeditor extends CharGenAction {

    public ActionSchildeeditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionSchildeeditor.Name", "ActionSchildeeditor.Tasten", "ActionSchildeeditor.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaSchilde());
    }

}
