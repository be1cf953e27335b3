/*
 * Opens a profession file with the .pro extension, starting in the professions subdirectory of a
 * directory data source. The file is read with ProfessionenLader and shown in the profession
 * editor panel.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.ProfessionenLader;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

/**
 * Zeigt den Professioneneditor mit dem gewünschten Eintrag gefüllt an.
 */

public class ActionLadenProfession extends ActionLadenHeldenbaustein {

    private ProfessionenLader professionenLader;

    public ActionLadenProfession(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionLadenProfession.Name", "ActionLadenProfession.Mnemonic", ".pro", "professions");
        try {
            professionenLader = new ProfessionenLader();
        } catch (Exception ignoriert) {
        }
    }

    @Override
    public void laden(File file) throws Exception {
        // The loader receives the file name together with the stream. If the file cannot be
        // opened, the resulting FileNotFoundException is swallowed and the editor stays unchanged.
        try (FileInputStream in = new FileInputStream(file)) {
            Profession k = professionenLader.ladeProfession(file.getName(), in);
            hauptpanel.getPanelMetaProfession().anzeigen(k);
        } catch (FileNotFoundException ignoriert) {
        }
    }

}
