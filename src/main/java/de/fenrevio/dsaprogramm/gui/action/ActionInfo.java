/*
 * Toggles the info dialog, which is created on first use with the main window as owner and centred
 * on the main panel.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.DialogInfo;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Info-Dialog an bzw. blendet ihn aus.
 */
public class ActionInfo extends CharGenAction {

    private DialogInfo dialogInfo;

    public ActionInfo(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionInfo.Name", "info");
        // This runs while dialogInfo is still null, so only the inherited action texts are
        // translated here.
        neuUebersetzen();
    }

    @Override
    protected void actionPerformed() {
        getDialogInfo().setVisible(!getDialogInfo().isVisible());
    }

    public DialogInfo getDialogInfo() {
        if (dialogInfo == null) {
            dialogInfo = new DialogInfo(hauptpanel.getHauptfenster());
            dialogInfo.setLocationRelativeTo(hauptpanel);
        }
        return dialogInfo;
    }

    @Override
    public void neuUebersetzen() {
        super.neuUebersetzen();
        if (null != dialogInfo)
            dialogInfo.neuUebersetzen();
    }

}
