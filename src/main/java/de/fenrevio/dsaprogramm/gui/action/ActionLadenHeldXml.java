/*
 * Loads a saved hero from an XML file the user picks and opens it in the advancement panel. The
 * action first asks the main panel whether the current panel may be left. It then opens a file
 * chooser in the configured hero directory and parses the file with NanoXML. FactoryHeldXmlIn
 * turns the parsed XML into a Held, which is handed to PanelSteigern. The chooser is created
 * lazily and discarded on a look-and-feel change, so its next use builds it in the new look.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.heldio.FactoryHeldXmlIn;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.steigern.PanelSteigern;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.io.File;
import java.io.FileInputStream;

import javax.swing.JFileChooser;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

/**
 * Ermöglicht das Laden eines vorhandenen Charakters.
 */
public class ActionLadenHeldXml extends CharGenAction implements LookAndFeelAktualisierbar {

    private static final String ICON = "laden";

    private IXMLParser parser;
    private final FactoryHeldXmlIn factory;

    private JFileChooser fileChooser;

    public ActionLadenHeldXml(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionLadenHeldXml.Name", ICON, "ActionLadenHeldXml.Tasten", "ActionLadenHeldXml.Mnemonic");
        try {
            parser = XMLParserFactory.createDefaultXMLParser();
        } catch (Exception e) {
            e.printStackTrace();
        }
        factory = new FactoryHeldXmlIn();
    }

    @Override
    protected void actionPerformed() {
        // Returning here keeps the current panel as it is, and no dialog opens, when that panel
        // refuses the change.
        if (!hauptpanel.kannPanelWechseln()) {
            return;
        }
        if (null == fileChooser) {
            fileChooser = Util.erzeugeFileChooser(".dcg");
        }
        // The start directory is set on every trigger, so a changed hero-directory setting takes
        // effect without rebuilding the chooser.
        File verzeichnis = new File(Einstellungen.getInstanz().getHeldenXmlVerzeichnis());
        fileChooser.setCurrentDirectory(verzeichnis);

        if (fileChooser.showDialog(hauptpanel, I18n.i18n("ActionLadenHeldXml.Name")) == JFileChooser.APPROVE_OPTION) {
            File file = fileChooser.getSelectedFile();
            // If the chosen name does not exist, the action silently does nothing.
            if (file.exists()) {
                try (FileInputStream inXml = new FileInputStream(file)) {
                    IXMLReader reader = new StdXMLReader(inXml);
                    parser.setReader(reader);

                    // Parse, conversion and display errors all end in the single error dialog
                    // below. The stream is closed by try-with-resources in every case.
                    IXMLElement xml = (IXMLElement) parser.parse();
                    Held held = factory.erzeugen(xml);
                    PanelSteigern panelSteigern = hauptpanel.getPanelSteigern();
                    panelSteigern.setHeld(held, false);
                    hauptpanel.anzeigen(panelSteigern);
                } catch (Exception e) {
                    DialogFehlermeldung.zeigeDialog(I18n.i18n("ActionLadenHeldXml.Fehler"), e);
                }
            }
        }
    }

    @Override
    public void neuUebersetzen() {
        super.neuUebersetzen();
    }

    @Override
    public void aktualisiereLookAndFeel() {
        fileChooser = null;
    }

}
