/*
 * Opens a culture file with the .kul extension, starting in the cultures subdirectory of a
 * directory data source. The file is read with KulturenLader and shown in the culture editor
 * panel.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.daten.KulturenLader;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Zeigt den Kultureneditor mit dem gewünschten Eintrag gefüllt an.
 */
public class ActionLadenKultur extends ActionLadenHeldenbaustein {

    private KulturenLader kulturenLader;

    public ActionLadenKultur(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionLadenKultur.Name", "ActionLadenKultur.Mnemonic", ".kul", "cultures");
        try {
            kulturenLader = new KulturenLader();
        } catch (Exception ignoriert) {
        }
    }

    @Override
    public void laden(File file) throws Exception {
        // The file name is passed to the loader along with the stream. If the file cannot be
        // opened, the resulting FileNotFoundException is swallowed and nothing is shown.
        try (FileInputStream in = new FileInputStream(file)) {
            Kultur k = kulturenLader.ladeKultur(file.getName(), in);
            hauptpanel.getPanelMetaKultur().anzeigen(k);
        } catch (FileNotFoundException ignoriert) {
        }
    }
}
