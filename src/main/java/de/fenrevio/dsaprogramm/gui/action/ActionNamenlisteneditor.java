/*
 * Shows the name-list editor in the main panel when a trigger arrives and the current panel may be
 * left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Namenslisteneditor an.
 */
public class ActionNamenlisteneditor extends CharGenAction {

    public ActionNamenlisteneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionNamenlisteneditor.Name", "ActionNamenlisteneditor.Tasten", null);
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaNamenlisten());
    }

}
