package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;

import javax.swing.JTabbedPane;

/**
 * Panel für die Auswahl von Rasse/Kultur/Profession und Anzeige der
 * Informationen zu diesen.
 */
public class PanelRasKulProf extends ResetbaresPanel implements Uebersetzbar {

	private final static String RASSE = "PanelRasKulProf.Rasse"; //$NON-NLS-1$
	private final static String KULTUR = "PanelRasKulProf.Kultur"; //$NON-NLS-1$
	private final static String PROFESSION = "PanelRasKulProf.Profession"; //$NON-NLS-1$

	private final PanelKultur panelKultur;

	private final PanelProfession panelProfession;

	private final PanelRasse panelRasse;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	/**
	 * The order of creation is fixed: the culture panel needs the profession panel and the race
	 * panel needs the culture panel.
	 */
	PanelRasKulProf() {
		super(new BorderLayout());

		panelProfession = new PanelProfession();
		// für die Übersetzung registrieren
		uebersetzer.einfuegen(panelProfession);
		// fürs Zurücksetzen registrieren
		resetter.einfuegen(panelProfession);

		panelKultur = new PanelKultur(panelProfession);
		// für die Übersetzung registrieren
		uebersetzer.einfuegen(panelKultur);
		// fürs Zurücksetzen registrieren
		resetter.einfuegen(panelKultur);

		panelRasse = new PanelRasse(panelKultur);
		// für die Übersetzung registrieren
		uebersetzer.einfuegen(panelRasse);
		// fürs Zurücksetzen registrieren
		resetter.einfuegen(panelRasse);

		final JTabbedPane tabbedPane = new JTabbedPane();
		// fürs Zurücksetzen registrieren
		resetter.einfuegen(tabbedPane);
		// The tabs appear as race, culture, profession. Titles are translation keys so the
		// Uebersetzer can relabel them.
		uebersetzer.erzeugeTab(tabbedPane, RASSE, panelRasse);
		uebersetzer.erzeugeTab(tabbedPane, KULTUR, panelKultur);
		uebersetzer.erzeugeTab(tabbedPane, PROFESSION, panelProfession);

		add(tabbedPane);
	}

	/**
	 * Meldet alle Unterpanels vom aktuellen Held ab.
	 */
	public final void abmeldenVonHeld() {
		// All three sub-panels must be unsubscribed before another hero is set, so none keeps
		// reacting to the old one.
		panelRasse.abmeldenVonHeld();
		panelKultur.abmeldenVonHeld();
		panelProfession.abmeldenVonHeld();
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	/**
	 * Setzt den Held in allen Unterpanels.
	 */
	public final void setHeld(final Held held) {
		// All three sub-panels must get the same hero, since each writes its choice into it.
		panelRasse.setHeld(held);
		panelKultur.setHeld(held);
		panelProfession.setHeld(held);
	}

}
