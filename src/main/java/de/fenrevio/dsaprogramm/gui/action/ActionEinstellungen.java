/*
 * Toggles the settings dialog. The dialog is built lazily with the main window as owner and the
 * main panel passed in, and is centred on the main panel when created. Translation refreshes are
 * forwarded to the dialog only after it has been built.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.DialogEinstellungen;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Zeigt den Einstellungsdialog an bzw. blendet ihn aus.
 */
public class ActionEinstellungen extends CharGenAction {

    private DialogEinstellungen dialogEinstellungen;

    public ActionEinstellungen(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionEinstellungen.Name", "sprache");
        // At this point the dialog field is still null, so this call refreshes only the inherited
        // action texts.
        neuUebersetzen();
    }

    @Override
    public void actionPerformed() {
        getDialogEinstellungen().setVisible(!getDialogEinstellungen().isVisible());
    }

    public DialogEinstellungen getDialogEinstellungen() {
        if (null == dialogEinstellungen) {
            dialogEinstellungen = new DialogEinstellungen(hauptpanel.getHauptfenster(), hauptpanel);
            dialogEinstellungen.setLocationRelativeTo(hauptpanel);
        }
        return dialogEinstellungen;
    }

    @Override
    public void neuUebersetzen() {
        super.neuUebersetzen();
        if (null != dialogEinstellungen)
            dialogEinstellungen.neuUebersetzen();
    }

}
