/*
 * Edits the prerequisites of a Profession: minimum-level entries for groups of Eigenschaften,
 * collected in a list, and a single SO range held in two spinners. The user ticks Eigenschaft
 * check boxes, sets a level and presses the accept button. That turns the ticked boxes into one
 * VoraussetzungMindeststufe in the list model, and a remove button deletes the selected list
 * entry. anzeigen(Profession) fills the list and spinners from a profession, getVoraussetzungen
 * reads them back with the SO range appended, and eingabenLoeschen clears the boxes and the list.
 * The panel listens to every check box so that the accept button is enabled only while at least
 * one box is ticked.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungMindeststufe;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungSo;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;

/**
 * Zur Anzeige und zum Bearbeiten der Voraussetzungen einer {@link Profession}:
 * <ul> 
 * <li>der Mindeststufe einer Eigenschaft</li>
 * <li>dem Stufenbereich, in dem SO liegen muss</li>
 * </ul> 
 */
class PanelMetaVoraussetzungen extends ResetbaresPanel implements
		ActionListener, Uebersetzbar {
	private static final String ENTFERNEN = "PanelMetaVoraussetzungenEigenschaften.Entfernen";
	private static final String UEBERNEHMEN = "PanelMetaVoraussetzungenEigenschaften.Uebernehmen";
	private static final String VORAUSSETZUNG = "PanelMetaVoraussetzungenEigenschaften.Voraussetzung";
		
	/**
	 * Fetched once; index i here matches index i of checkBoxen, which uebernehmen relies on to map
	 * a ticked box back to its Eigenschaft.
	 */
	private final Eigenschaft[] eigenschaften;
	private final List<JCheckBox> checkBoxen;
	private final JSpinner mindeststufe, soMindeststufe, soHoechststufe;
	private final JButton uebernehmen;
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final CharGenListModel<Voraussetzung, Voraussetzung> voraussetzungenModel;

	PanelMetaVoraussetzungen() {
		eigenschaften = Eigenschaft.getEigenschaften();
		checkBoxen = new ArrayList<>(eigenschaften.length);
		// Boxes are added in array order, keeping that index pairing; each reports clicks to this
		// panel's actionPerformed.
		for (final Eigenschaft e : eigenschaften) {
			final JCheckBox checkBox = uebersetzer.erzeugeCheckBox(e
					.getLokalisierungsschluesselName());
			checkBox.addActionListener(this);
			checkBoxen.add(checkBox);
		}
	
		mindeststufe = Util.erzeugeSpinner(11, 0, 99, 1);
		soMindeststufe = Util.erzeugeSpinner(1, 1, 99, 1);
		soHoechststufe = Util.erzeugeSpinner(13, 1, 99, 1);
		uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
		// Starts disabled because no box is ticked yet.
		uebernehmen.setEnabled(false);
		uebernehmen.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				uebernehmen();
			}
		});
		voraussetzungenModel = new CharGenListModel<>();
		final JList voraussetzungenListe = uebersetzer.erzeugeListe(voraussetzungenModel);
		// Single selection, so the remove button acts on exactly the entry at getSelectedIndex.
		voraussetzungenListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);		
		final JButton button = uebersetzer.erzeugeButton(ENTFERNEN);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				final int selected = voraussetzungenListe.getSelectedIndex();
				// getSelectedIndex returns -1 when nothing is selected, so the click then changes
				// nothing.
				if (0 <= selected) {
					voraussetzungenModel.removeElementAt(selected);
				}
			}
		});
		
		// The SO label, minimum, dash and maximum sit in row 2 at columns 2, 4, 6 and 8. The list
		// spans columns 2 to 9 in the growing row 4, the remove button sits in row 6, and the data
		// panel in column 11 of row 4.
		String columnSpec = "7dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 0px:G, 4dlu, P, 7dlu";
		String rowSpec    = "7dlu, P, 4dlu, F:P:G, 4dlu, P, 7dlu";
		FormLayout layout = new FormLayout(columnSpec, rowSpec);
		setLayout(layout);		
		CellConstraints cc = new CellConstraints();

		add(uebersetzer.erzeugeLabel(Eigenschaft.SO.getLokalisierungsschluesselName()), cc.xy(2, 2));
		add(soMindeststufe, cc.xy(4, 2));
		add(new JLabel("-"), cc.xy(6,2));
		add(soHoechststufe, cc.xy(8,2));		
		
		add(new JScrollPane(voraussetzungenListe), cc.xyw(2, 4, 8));
		add(button, cc.xyw(2, 6, 8));
		add(erzeugeDatenPanel(), cc.xy(11, 4));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Disabling first and re-enabling on the first ticked box found leaves the button on
		// exactly when at least one box is ticked; with none ticked the loop ends and it stays
		// off.
		uebernehmen.setEnabled(false); // vereinfacht die Implementierung
		for (final JCheckBox checkbox : checkBoxen) {
			if (checkbox.isSelected()) {
				uebernehmen.setEnabled(true);
				return;
			}
		}
	}

	/**
	 * @param profession
	 *            Profession, deren Voraussetzungen angezeigt werden sollen
	 */
	public final void anzeigen(Profession profession) {
		// Earlier list entries are dropped. The SO spinners are set only when the profession has a
		// VoraussetzungSo, otherwise they keep their current values, and other Voraussetzung types
		// are neither listed nor shown.
		voraussetzungenModel.clear();
		for (final Voraussetzung voraus : profession.getVoraussetzungen()) {
			if (voraus instanceof VoraussetzungMindeststufe) {
				voraussetzungenModel.addElement(voraus);
			} else if (voraus instanceof VoraussetzungSo) {
				anzeigen((VoraussetzungSo) voraus);
			}
		}
	}

	private void anzeigen(final VoraussetzungSo vorausSo) {
		soMindeststufe.setValue(Integer.valueOf(vorausSo.getMindeststufe()));
		soHoechststufe.setValue(Integer.valueOf(vorausSo.getHoechststufe()));
	}

	/**
	 * @return die Voraussetzungen, die zuletzt in diesem Panel eingegeben bzw.
	 *         durch {@link #anzeigen(Profession)} angezeigt worden sind
	 */
	public final List<Voraussetzung> getVoraussetzungen() {
		// The SO range from the two spinners is always added as the last entry, even when they
		// hold their start values, so the result always ends with one VoraussetzungSo besides the
		// listed entries.
		List<Voraussetzung> result = voraussetzungenModel.getElements();
		// todo: auf Plausibilität prüfen (min < max)
		// todo: evtl. nur hinzufügen, wenn nicht Standardwert?
		result.add(new VoraussetzungSo(((Integer)soMindeststufe.getValue()).intValue(), ((Integer)soHoechststufe.getValue()).intValue()));
		return result;
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	/**
	 * Unticks all boxes and empties the list; the three spinners keep their values.
	 */
	public void eingabenLoeschen() {
		for (final JCheckBox checkbox : checkBoxen) {
			checkbox.setSelected(false);
		}
		uebernehmen.setEnabled(false);
		voraussetzungenModel.clear();
	}

	
	public JPanel erzeugeDatenPanel() {
		final DefaultFormBuilder result = new DefaultFormBuilder(
				new FormLayout("P, 4dlu, P"));
		final DefaultFormBuilder checkboxes = new DefaultFormBuilder(new FormLayout("P"));
		// Appends the boxes in eigenschaften order, one per row of the single-column builder.
		for (int i = 0, n = eigenschaften.length; i < n; ++i) {
			checkboxes.append(checkBoxen.get(i));			
		}
		final JScrollPane pane = Util.erzeugeScrollPane(checkboxes.getPanel());
		// The scroll pane spans all three columns of the outer builder, followed by a label with
		// the minimum-level spinner, then the accept button across all three columns.
		resetter.einfuegen(pane);
		result.append(pane,3);
		result.append(uebersetzer.erzeugeLabel(VORAUSSETZUNG), mindeststufe);
		result.append(uebernehmen,3);
		return result.getPanel();
	}

	public final void uebernehmen() {
		final List<Eigenschaft> auswahl = new ArrayList<Eigenschaft>();
		// Example: with the second and fifth box ticked and the level spinner at 12, the loop
		// collects those two Eigenschaften in array order and unticks them, and one
		// VoraussetzungMindeststufe with level 12 over both is added.
		for (int i = 0, n = eigenschaften.length; i < n; ++i) {
			final JCheckBox checkbox = checkBoxen.get(i);
			if (checkbox.isSelected()) {
				checkbox.setSelected(false);
				auswahl.add(eigenschaften[i]);
			}
		}
		// All boxes are unticked by now, so the button is disabled to match; if called with none
		// ticked, an entry with an empty Eigenschaft array is still added.
		uebernehmen.setEnabled(false);
		voraussetzungenModel.addElement(new VoraussetzungMindeststufe(
				((Integer)mindeststufe.getValue()).intValue(), auswahl
						.toArray(new Eigenschaft[auswahl.size()])));
	}

}
