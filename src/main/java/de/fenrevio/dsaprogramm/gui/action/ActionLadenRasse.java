/*
 * Opens a race file with the .ras extension, starting in the races subdirectory of a directory
 * data source. The file is read with RassenLader and shown in the race editor panel.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.RassenLader;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Zeigt den Rasseneditor mit dem gewünschten Eintrag gefüllt an.
 */
public class ActionLadenRasse extends ActionLadenHeldenbaustein {

    private RassenLader rassenLader;

    public ActionLadenRasse(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionLadenRasse.Name", "ActionLadenRasse.Mnemonic", ".ras", "races");
        try {
            rassenLader = new RassenLader();
        } catch (Exception ignoriert) {
        }
    }

    @Override
    public void laden(File file) throws Exception {
        // The file name travels with the stream to the loader. If the file cannot be opened, the
        // resulting FileNotFoundException is swallowed and nothing is shown.
        try (FileInputStream in = new FileInputStream(file)) {
            Rasse r = rassenLader.ladeRasse(file.getName(), in);
            hauptpanel.getPanelMetaRasse().anzeigen(r);
        } catch (FileNotFoundException ignoriert) {
        }
    }
}
