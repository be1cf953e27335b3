/*
 * Shows the list of Zauberbonus entries of a Heldenbaustein next to a tab pane with one
 * PanelMetaZauberbonus per Zaubergruppe. Every tab receives the same list model, so a bonus
 * created in any tab appears directly in this list. The remove button deletes the selected entry.
 * anzeigen replaces the list contents from a Heldenbaustein, getBoni reads them back and
 * eingabenLoeschen empties them.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.ListSelectionModel;

/**
 * TabPanel zum Anzeigen und Bearbeiten der Zauberboni eines Heldenbausteins.
 * TabPanel selbst enthält nur eine übliche Liste aller bisher erzeugten
 * Zauberboni, ihre Erzeugung überlassen die Tabs der einzelnen
 * Zaubergruppen.
 */
class PanelMetaZauberboni extends ResetbaresPanel implements Uebersetzbar {

	// Container für alle Zauberboni

	private final JList zauberboniListe;
	/**
	 * Shared with every tab panel; it is the single store for the boni shown here and returned by
	 * getBoni.
	 */
	private final CharGenListModel<Zauberbonus, Zauberbonus> zauberboniModel;
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private static final String ENTFERNEN = "PanelMetaZauberboni.Entfernen";

	PanelMetaZauberboni() {
		zauberboniModel = new CharGenListModel<Zauberbonus, Zauberbonus>();
		zauberboniListe = uebersetzer.erzeugeListe(zauberboniModel);
		zauberboniListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		aufbauenBenutzeroberflaeche();
	}

	/**
	 * @param heldenbaustein
	 *            Heldenbaustein, dessen Boni angezeigt werden sollen
	 */
	public final void anzeigen(Heldenbaustein heldenbaustein) {
		zauberboniModel.setElements(heldenbaustein.getZauberboni());
	}

	private void aufbauenBenutzeroberflaeche() {
		final JButton button = uebersetzer.erzeugeButton(ENTFERNEN); 
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				entfernen(e);
			}
		});
		final JTabbedPane zaubergruppenPane = new JTabbedPane();
		// The tab pane and each tab panel are registered with resetter.
		resetter.einfuegen(zaubergruppenPane);
		for (final Zaubergruppe zaubergruppe : Zaubergruppe.getZaubergruppen()) {
			// One panel per Zaubergruppe, each given the shared model and its group.
			final PanelMetaZauberbonus panels = new PanelMetaZauberbonus(zauberboniModel, zaubergruppe);
			resetter.einfuegen(panels);
			uebersetzer.erzeugeTab(zaubergruppenPane, zaubergruppe
					.getLokalisierungsschluesselKuerzel(), panels);
		}
		
		// The list takes column 2 of row 2 at a minimum of 150px by 200px, the remove button row
		// 4, and the tab pane column 4 spanning rows 2 to 4.
		String columnSpec = "7dlu, F:150px:G, 4dlu, F:P:G, 7dlu";
		String rowSpec    = "7dlu, F:200px:G, 4dlu, P, 7dlu";
		FormLayout layout = new FormLayout(columnSpec, rowSpec);
		setLayout(layout);
		CellConstraints cc = new CellConstraints();
		add(new JScrollPane(zauberboniListe), cc.xy(2, 2));
		add(button, cc.xy(2, 4));
		add(zaubergruppenPane, cc.xywh(4, 2, 1, 3));
	}

	private void entfernen(ActionEvent e) {
		final int selected = zauberboniListe.getSelectedIndex();
		// A selected index of -1 means no selection and leaves the list unchanged.
		if (0 <= selected) {
			zauberboniModel.removeElementAt(selected);
		}
	}

	/**
	 * @return Liste der in diesem Panel und den zugehörigen ZauberPanels
	 *         bearbeiteten Boni
	 */
	public List<Zauberbonus> getBoni() {
		return zauberboniModel.getElements();
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	public void eingabenLoeschen() {
		zauberboniModel.clear();
	}

}
