/*
 * Shows the armour editor in the main panel, but only when the main panel reports that the current
 * panel may be left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Rüstungeneditor an.
 */
public class ActionRuestungeneditor extends CharGenAction {

    public ActionRuestungeneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionRuestungeneditor.Name", "ActionRuestungeneditor.Tasten",
                "ActionRuestungeneditor.Tasten");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaRuestungen());
    }
}
