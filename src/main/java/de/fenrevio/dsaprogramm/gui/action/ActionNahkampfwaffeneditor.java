/*
 * Shows the melee-weapon editor in the main panel, but only when the main panel reports that the
 * current panel may be left.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Nahkampfwaffeneditor an.
 */
public class ActionNahkampfwaffeneditor extends CharGenAction {

    public ActionNahkampfwaffeneditor(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionNahkampfwaffeneditor.Name", "ActionNahkampfwaffeneditor.Tasten",
                "ActionNahkampfwaffeneditor.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        if (hauptpanel.kannPanelWechseln())
            hauptpanel.anzeigen(hauptpanel.getPanelMetaNahkampfwaffen());
    }

}
