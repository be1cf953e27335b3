package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Beendet Aventurischer Charaktergenerator, sofern das aktuelle Panel verlassen werden kann.
 */
public class ActionBeenden extends CharGenAction {

    public ActionBeenden(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionBeenden.Name", "beenden");
    }

    @Override
    protected void actionPerformed() {
        // Exits only when the current panel agrees to be left; otherwise the click does nothing.
        if (hauptpanel.kannPanelWechseln())
            System.exit(0);
    }
}
