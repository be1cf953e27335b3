/*
 * Switches Swing to one installed look and feel. Each instance uses that variant's display name as
 * its label and keeps its class name for UIManager. On success the choice is saved in the settings
 * and the main panel refreshes itself.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.UIManager;

/**
 * Eine Aktion, die das Hauptpanel das gewünschte LookAndFeel setzen
 * lässt. Wird zum Konstruieren der LookAndFeel-Optionen im Menü
 * benutzt.
 */
public class ActionLookAndFeel extends AbstractAction {
    private final Hauptpanel hauptpanel;
    private final String lookAndFeel;

    public ActionLookAndFeel(UIManager.LookAndFeelInfo lookAndFeelInfo, Hauptpanel hauptpanel) {
        super(lookAndFeelInfo.getName());
        this.hauptpanel = hauptpanel;
        this.lookAndFeel = lookAndFeelInfo.getClassName();
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        try {
            // If setting the look and feel fails, the exception is dropped and neither the setting
            // nor the panel is changed. The finally block restores the normal cursor in every
            // case.
            hauptpanel.zeigeWartenMauszeiger();
            UIManager.setLookAndFeel(lookAndFeel);
            Einstellungen.getInstanz().setLookAndFeel(lookAndFeel);
            hauptpanel.aktualisiereLookAndFeel();
        } catch (Exception e1) {
            // ignorieren
        } finally {
            hauptpanel.zeigeStandardMauszeiger();
        }
    }
}
