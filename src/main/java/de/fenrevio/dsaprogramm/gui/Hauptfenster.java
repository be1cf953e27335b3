package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.gui.action.ActionBeenden;
import de.fenrevio.dsaprogramm.gui.action.ActionDatenquelle;
import de.fenrevio.dsaprogramm.gui.action.ActionHilfe;
import de.fenrevio.dsaprogramm.gui.action.ActionInfo;
import de.fenrevio.dsaprogramm.gui.action.ActionKultureneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenHeldXml;
import de.fenrevio.dsaprogramm.gui.action.ActionNeuerHeld;
import de.fenrevio.dsaprogramm.gui.action.ActionProfessioneneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionRasseneditor;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernHeldRtf;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernHeldXml;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaKultur;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaProfession;
import de.fenrevio.dsaprogramm.gui.meta.PanelMetaRasse;
import de.fenrevio.dsaprogramm.gui.steigern.PanelSteigern;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.FileFilter;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;

/** Das Hauptfenster des Programms oeffnen. Dort kann man die verschiedenen Teile des
 * Programms ueber Menuepunkte auswaehlen. Es wird immer nur einer dieser Teile in dem
 * Fenster dargestellt.
 */
public class Hauptfenster extends JFrame
{
	/** Der Name des Icons fuer das Fenster. */
	private static final String ICON_LOGO = "icon"; //$NON-NLS-1$

	/**
	 * The panels are null until their getter is first called. After that, the same instance is
	 * reused, so its state is kept when switching views.
	 */
	private PanelErschaffung panelErschaffung;

	private PanelMetaKultur panelMetaKultur;

	private PanelMetaProfession panelMetaProfession;

	private PanelMetaRasse panelMetaRasse;

	private PanelSteigern panelSteigern;

	/** Die Action zum Beenden des Programms. */
	private final Action actionBeenden;
	/** Die Action zum Auswaehlen der Datenquelle. */
	private final Action actionDatenquelle;

	/** Die Action zum Speichern des aktuellen Helden in einer RTF-Datei. */
	private final Action actionSpeichernRtf;

	/** Die Action zum Speichern des aktuellen Helden in einer XML-Datei. */
	private final Action actionSpeichernXml;

	/** Gerade im Hauptbereich angezeigte Komponente (Default ist das Logo). */
	private JComponent hauptcomponent;

	/** Das Hauptfenster des Programms oeffnen.
	 */
	public Hauptfenster()
	{
		super(I18n.i18n("Programm.Name")); //$NON-NLS-1$
		setIconImage(Util.ladeIcon(ICON_LOGO).getImage());

		setLocationByPlatform(true);

		actionBeenden = new ActionBeenden(this);
		actionDatenquelle = new ActionDatenquelle(this);

		actionSpeichernRtf = new ActionSpeichernHeldRtf(this);
		// This stays disabled until anzeigen shows the Steigern panel.
		actionSpeichernRtf.setEnabled(false);

		// One chooser serves both loading and saving XML, so both share the last directory. Since
		// the accept-all filter is switched off, only the .dcg filter is offered.
		final JFileChooser fileChooser = new JFileChooser();
		fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		fileChooser.setMultiSelectionEnabled(false);
		fileChooser.setAcceptAllFileFilterUsed(false);
		fileChooser.setFileFilter(new FileFilter(".dcg")); //$NON-NLS-1$
		actionSpeichernXml = new ActionSpeichernHeldXml(this, fileChooser);
		actionSpeichernXml.setEnabled(false);

		// Schliessen des Fensters ueber die Beenden-Action abwickeln:
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		// Closing the window runs the same code as the menu item. The event passed on is null.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e)
			{
				actionBeenden.actionPerformed(null);
			}
		});

		setJMenuBar(erzeugeMenue(fileChooser));
		final JLabel logo = new JLabel(Util.ladeIcon(I18n.i18n("Hauptfenster.Logo"))); //$NON-NLS-1$
		anzeigen(logo);
		// This runs after anzeigen, so the window always starts at 640x480 even if the logo
		// prefers a larger size.
		setSize(640, 480);
	}

	/**
	 * Falls das gerade angezeigte Element mehr Platz braucht als das Fenster, das
	 * Fenster entsprechend vergroessern.
	 */
	public final void anpassenGroesse()
	{
		// The window only grows, never shrinks. For example, preferred 700x400 at a current size
		// of 640x480 gives 700x480.
		final Dimension preferred = getPreferredSize();
		final Dimension size = getSize();
		if( preferred.height > size.height ) {
			size.height = preferred.height;
		}
		if( preferred.width > size.width ) {
			size.width = preferred.width;
		}
		setSize(size);
	}

	/** Eine Komponente im Hauptbereich des Fensters anzeigen.
	 * @param component
	 * 	Die darzustellende Komponente.
	 */
	public final void anzeigen(final JComponent component)
	{
		// A null component or the one already shown is ignored, so the layout and the enabled
		// state of the save actions stay unchanged.
		if( (component != null) && (component != hauptcomponent) ) {
			if( hauptcomponent != null ) {
				remove(hauptcomponent);
			}
			// The save actions are enabled only while the Steigern panel is the displayed
			// component. If that panel has not been created yet, the field is null, the check
			// fails and saving stays disabled.
			if( component.equals(panelSteigern) ) {
				actionSpeichernXml.setEnabled(true);
				actionSpeichernRtf.setEnabled(true);
			} else {
				actionSpeichernXml.setEnabled(false);
				actionSpeichernRtf.setEnabled(false);
			}
			hauptcomponent = component;
			add(hauptcomponent, BorderLayout.CENTER);
			// The size is adjusted after the new component is added, so its preferred size is
			// included, and before validate, so the layout uses the final size.
			anpassenGroesse();
			validate();
			repaint();
		}
	}

	/** Das Menue anlegen.
	 * @param fileChooser
	 * 	Datei-Auswahl-Dialog.
	 * @return
	 * 	Das aufgebaute Menue.
	 */
	private final JMenuBar erzeugeMenue(final JFileChooser fileChooser)
	{
		final JMenuBar menue = new JMenuBar();
		JMenu menuAktionen, menuDaten;
		String mnemonic;

		menuAktionen = new JMenu(I18n.i18n("Hauptfenster.Menue.Aktionen")); //$NON-NLS-1$
		mnemonic = I18n.i18n("Hauptfenster.Menue.Aktionen.Mnemonic"); //$NON-NLS-1$
		menuAktionen.setMnemonic(Util.getKeyCode(mnemonic));
		menuAktionen.add(new ActionHilfe());
		menuAktionen.add(new ActionInfo(this));
		menuAktionen.addSeparator();
		menuAktionen.add(new ActionNeuerHeld(this));
		menuAktionen.add(actionSpeichernRtf);
		menuAktionen.add(new ActionLadenHeldXml(this, fileChooser));
		menuAktionen.add(actionSpeichernXml);
		menuAktionen.addSeparator();
		menuAktionen.add(actionBeenden);
		menue.add(menuAktionen);

		menuDaten = new JMenu(I18n.i18n("Hauptfenster.Menue.Daten")); //$NON-NLS-1$
		mnemonic = I18n.i18n("Hauptfenster.Menue.Daten.Mnemonic"); //$NON-NLS-1$
		menuDaten.setMnemonic(Util.getKeyCode(mnemonic));
		menuDaten.add(actionDatenquelle);
		menuDaten.add(new ActionRasseneditor(this));
		menuDaten.add(new ActionKultureneditor(this));
		menuDaten.add(new ActionProfessioneneditor(this));
		menue.add(menuDaten);

		return menue;
	}

	/**
	 * @return the panelErschaffung
	 */
	public final PanelErschaffung getPanelErschaffung()
	{
		// This is created on first use and then returned unchanged.
		if( panelErschaffung == null ) {
			panelErschaffung = new PanelErschaffung();
		}
		return panelErschaffung;
	}

	/**
	 * @return the panelMetaKultur
	 */
	public final PanelMetaKultur getPanelMetaKultur()
	{
		if( panelMetaKultur == null ) {
			panelMetaKultur = new PanelMetaKultur(this);
		}
		return panelMetaKultur;
	}

	/**
	 * @return the panelMetaProfession
	 */
	public final PanelMetaProfession getPanelMetaProfession()
	{
		if( panelMetaProfession == null ) {
			panelMetaProfession = new PanelMetaProfession(this);
		}
		return panelMetaProfession;
	}

	/**
	 * @return the panelMetaRasse
	 */
	public final PanelMetaRasse getPanelMetaRasse()
	{
		if( panelMetaRasse == null ) {
			panelMetaRasse = new PanelMetaRasse(this);
		}
		return panelMetaRasse;
	}

	/**
	 * @return the panelSteigern
	 */
	public final PanelSteigern getPanelSteigern()
	{
		if( panelSteigern == null ) {
			panelSteigern = new PanelSteigern();
		}
		return panelSteigern;
	}

	/** Den Dialog zum Auswaehlen der Datenquelle anzeigen.
	 */
	public void zeigeDialogDatenquelle()
	{
		// Opens the dialog outside the menu, passing a null event.
		actionDatenquelle.actionPerformed(null);
	}
}
