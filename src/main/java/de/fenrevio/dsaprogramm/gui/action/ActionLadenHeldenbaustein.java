/*
 * Shared base for actions that let the user pick a race, culture or profession file and pass it to
 * the subclass's laden method. The file chooser filters by the given extension, is created lazily,
 * and is reset on look-and-feel changes. When the data source is a directory, the chooser starts
 * in the subclass's subdirectory below it.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.io.File;

import javax.swing.JFileChooser;

/**
 * Oberklasse für die Aktionen, die verschiedene Editoren aufrufen: Rasse, Kultur, Profession.
 */
public abstract class ActionLadenHeldenbaustein extends CharGenAction implements LookAndFeelAktualisierbar {

    private final String dateierweiterung;
    private final String verzeichnis;
    private JFileChooser fileChooser;

    public ActionLadenHeldenbaustein(Hauptpanel hauptpanel, String text, String taste, String dateierweiterung,
            String verzeichnis) {
        super(hauptpanel, text, null, taste);
        this.dateierweiterung = dateierweiterung;
        this.verzeichnis = verzeichnis;
    }

    @Override
    protected void actionPerformed() {
        if (null == fileChooser) {
            fileChooser = Util.erzeugeFileChooser(dateierweiterung);
        }

        Einstellungen e = Einstellungen.getInstanz();
        // For any other data source, the reused chooser keeps the directory it last showed.
        if (e.istDatenquelleVerzeichnis()) {
            String datenquelle = e.getDatenquelle();
            File zielverzeichnis = new File(datenquelle, verzeichnis);
            fileChooser.setCurrentDirectory(zielverzeichnis);
        }

        if (JFileChooser.APPROVE_OPTION == fileChooser.showOpenDialog(hauptpanel)) {
            File file = fileChooser.getSelectedFile();
            if (file.exists()) {
                try {
                    laden(file);
                } catch (Exception e1) {
                    DialogFehlermeldung.zeigeDialog("Fehler beim Laden von " + file.getName(), e1);
                }
            }
        }
    }

    @Override
    public void aktualisiereLookAndFeel() {
        fileChooser = null;
    }

    /**
     * Implementations read the chosen file and show its content in the matching editor panel. Any
     * exception they throw ends in the error dialog above.
     */
    abstract void laden(File file) throws Exception;
}
