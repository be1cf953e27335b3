/*
 * Plugs the character generator into the host desktop: it supplies the metadata strings and icon
 * the host asks for, and getPluginFrame builds the internal frame. getPluginFrame first
 * initialises the static tables of base values, attributes, talents, culture knowledge, special
 * abilities, advantages and spells. It then loads the stored data and builds the main panel,
 * following the same order as Start.main. The frame size is read from the settings and written
 * back on every resize.
 */
package de.fenrevio.dsaprogramm;

import cin.dsadesktop.desktop.view.View;
import cin.dsadesktop.desktop.view.internalframes.BasicDesktopFrame;
import cin.dsadesktop.extension.DsaDesktopPluginExt;

import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

/**
 * Plugin für dsaDesktop.
 */
public class DsaDesktopPluginImpl implements DsaDesktopPluginExt {
	@Override
	public String getAuthor() {
		return "Max Mustermann";
	}

	@Override
	public String getGroup() {
		return "Demo";
	}

	@Override
	public ImageIcon getIconImage() {
		return de.fenrevio.dsaprogramm.util.Util.ladeIcon("icon");
	}

	@Override
	public String getIcon() {
		// No icon name is given; the icon reaches the host as an image through getIconImage.
		return null;
	}

	@Override
	public String getMail() {
		return "kontakt@plugin.example";
	}

	@Override
	public String getName() {
		return "DSA Charaktergenerator";
	}

	@Override
	public BasicDesktopFrame getPluginFrame(View frame) {
		// These static tables are set up before ladeDaten and before the panel is built, in the
		// same order that Start.main uses.
		Basiswert.initialisieren();
		Eigenschaft.initialisieren();
		Talent.initialisieren();
		Kulturkunde.initialisieren();
		Sonderfertigkeit.initialisieren();
		VorNachteil.initialisieren();
		Zauber.initialisieren();

		Datenspeicher speicher = Datenspeicher.getInstanz();
		try {
			speicher.ladeDaten();
			Rasse.LEERE_RASSE.setKulturen(speicher.getKulturen());
		} catch (Exception e) {
			JOptionPane.showMessageDialog(frame,
			        "Die Daten von Rassen, Waffen usw. konnten nicht geladen werden.");
		}

		// The empty braces create an anonymous subclass of the host frame, whose title comes from
		// the localisation key Programm.Name.
		BasicDesktopFrame dsaFrame = new BasicDesktopFrame(I18n.i18n("Programm.Name"), true, true, true, true) {
		};

		// The host view is the dialog parent and the internal frame is the container. Start.main
		// passes true as the third argument where this call passes false.
		Hauptpanel hauptpanel = new Hauptpanel(frame, dsaFrame, false);
		dsaFrame.setJMenuBar(hauptpanel.getMenue());
		dsaFrame.add(hauptpanel);

		final Einstellungen einstellungen = Einstellungen.getInstanz();

		// The internal frame uses a size setting separate from the standalone window's, so the two
		// sizes do not overwrite each other. Each resize stores the current size.
		dsaFrame.setPreferredSize(einstellungen.getHauptfensterGroesseDsaDesktop());
		dsaFrame.addComponentListener(new ComponentAdapter() {
			@Override
			public void componentResized(final ComponentEvent ce) {
				einstellungen.setHauptfensterGroesseDsaDesktop(dsaFrame.getSize());
			}
		});
		return dsaFrame;
	}

	@Override
	public String getTooltip() {
		return "Ein Charaktergenerator für die DSA Basisregeln";
	}
}
