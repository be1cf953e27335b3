/*
 * Shows the profession editor in the main panel, but only when the main panel reports that the
 * current panel may be left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Professioneneditor an.
 */
public class ActionProfessioneneditor extends CharGenAction {

    public ActionProfessioneneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionProfessioneneditor.Name",
                "ActionProfessioneneditor.Tasten", "ActionProfessioneneditor.Tasten");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaProfession());
    }

}
