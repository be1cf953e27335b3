/*
 * Shows the culture editor in the main panel, but only if the main panel allows leaving the panel
 * currently shown.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Kultureneditor an.
 */
public class ActionKultureneditor extends CharGenAction {

    public ActionKultureneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionKultureneditor.Name",
                "ActionKultureneditor.Tasten", "ActionKultureneditor.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaKultur());
    }

}
