/*
 * Toggles the data-source dialog. The dialog is built on first use, with the main window as owner,
 * and kept for later toggles. Language changes reach the dialog only once it exists.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.meta.DialogDatenquelle;

/**
 * Zeigt den Dialog zur Einstellung der Datenquelle an bzw. blendet ihn aus.
 */
public class ActionDatenquelle extends CharGenAction {

    private DialogDatenquelle dialog;

    public ActionDatenquelle(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionDatenquelle.Name", "ActionDatenquelle.Tasten", "ActionDatenquelle.Mnemonic");
    }

    @Override
    protected void actionPerformed() {
        // Each trigger flips the current visibility, so a second trigger hides the dialog the
        // first one showed.
        getDialogDatenquelle().setVisible(!getDialogDatenquelle().isVisible());
    }

    public DialogDatenquelle getDialogDatenquelle() {
        if (null == dialog) {
            dialog = new DialogDatenquelle(hauptpanel.getHauptfenster());
            // Positioning happens only at creation; later toggles reopen the dialog wherever it
            // was left.
            dialog.setLocationRelativeTo(hauptpanel);
        }
        return dialog;
    }

    @Override
    public void neuUebersetzen() {
        super.neuUebersetzen();
        if (null != dialog)
            dialog.neuUebersetzen();
    }

}
