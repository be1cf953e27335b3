/*
 * Lets the user pick one Zauber from a name-sorted list, optionally enter a variant, set a bonus
 * and a Hauszauber flag, and add the resulting Zauberbonus to a list model owned by the caller. A
 * selection listener drives the form. The accept button is enabled only while a Zauber is
 * selected, and the variant field with its label only while the selected Zauber has variants.
 * uebernehmen reads the current selection and inputs and appends a new entry; nothing is reset
 * afterwards, so repeated clicks add further entries with the same values.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Schritte, um einen Zauberbonus anzulegen:
 * <ol>
 * <li>Zauber auswählen</li>
 * <li>Variante eingeben, falls der Zauber Varianten hat</li>
 * <li>Bonus festlegen</li>
 * <li>Hauszauber ja/nein (optional)</li>
 * <li>"Übernehmen"</li>
 * </ol>
 */
class PanelMetaZauberbonus extends ResetbaresPanel implements Uebersetzbar {

	private static final String UEBERNEHMEN = "PanelMetaZauberbonus.Uebernehmen";
	// todo: oder Hauszaubertext formatieren um Zauberstufen-Bonus?
	private static final String HAUSZAUBER = "PanelMetaZauberbonus.Hauszauber";
	private static final String BONUS = "PanelMetaZauberbonus.Bonus";
	private static final String VARIANTE = "PanelMetaZauberbonus.Variante";

	/**
	 * Single-selection list of the Zauber passed to the constructor; its selection alone decides
	 * whether a bonus can be added.
	 */
	private final JList zauberListe;
	// todo: evtl. noch zwei Methoden anbieten: eine, die nur Zaubermeister wählt, und eine, die nur andere Zauber wählt
	// todo: und eine Zauberauswahlmethode für Varianten
	private final CharGenListModel<Zauberbonus, Zauberbonus> zauberboni;
	private final JSpinner bonus;
	private final JCheckBox hauszauber;
	private final JButton uebernehmen;	
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final JTextField variante;
	private final JLabel varianteLabel;

	/**
	 * zauberboni is the caller's model and receives every bonus created here; this panel never
	 * clears it.
	 */
	PanelMetaZauberbonus(final CharGenListModel<Zauberbonus, Zauberbonus> zauberboni,
			List<Zauber> zauber) {
		bonus = Util.erzeugeSpinner(0, 0, 99, 1);
		hauszauber = uebersetzer.erzeugeCheckBox(HAUSZAUBER);
		uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
		uebernehmen.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				uebernehmen();
			}
		});
		// Disabled until the listener sees a selection, as are the variant field and its label.
		uebernehmen.setEnabled(false);
		variante = new JTextField();
		variante.setEnabled(false);
		varianteLabel = uebersetzer.erzeugeLabel(VARIANTE); 
		varianteLabel.setEnabled(false);
		this.zauberboni = zauberboni;
		zauberListe = uebersetzer.erzeugeListe(zauber, Zauber.NAME_COMPARATOR);
		zauberListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// todo: Range Selection auch für Zauber sinnvoll, oder?
		// todo: beachten: bei Mehrfachauswahl implementierte ListSelectionModel.getMaxSelectionIndex()/getMinSelectionIndex()
		zauberListe.addListSelectionListener(new ListSelectionListener() {
			@Override
			public void valueChanged(ListSelectionEvent event) {
				// Interim events while the selection is still changing are skipped; only the final
				// selection is evaluated.
				if (event.getValueIsAdjusting()) {
					return;
				}
				// With a selection, hatVarianten of the chosen Zauber decides whether variant
				// input is possible; without one, all three controls are switched off.
				if (0 <= zauberListe.getSelectedIndex()) {
					uebernehmen.setEnabled(true);
					final Zauber gewaehlterZauber = (Zauber)zauberListe.getSelectedValue();
					variante.setEnabled(gewaehlterZauber.hatVarianten());
					varianteLabel.setEnabled(gewaehlterZauber.hatVarianten());
				} else {
					uebernehmen.setEnabled(false);
					variante.setEnabled(false);
					varianteLabel.setEnabled(false);
				}
			}			
		});
		aufbauenBenutzeroberflaeche();
	}

	private void aufbauenBenutzeroberflaeche() {
		final JScrollPane hilf = new JScrollPane(zauberListe);
		resetter.einfuegen(hilf);
		// The list fills the growing row 2 with at least 150px; the variant row, bonus row,
		// Hauszauber box and accept button follow in rows 4, 6, 8 and 10.
		FormLayout layoutLinks = new FormLayout("7dlu, F:P:G, 7dlu",
				"7dlu, F:150px:G, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P, 7dlu");
		JPanel panel = new JPanel(layoutLinks);
		CellConstraints cc = new CellConstraints();
		panel.add(hilf, cc.xy(2, 2));

		FormLayout layoutVariante = new FormLayout("P, 4dlu, P:G");
		DefaultFormBuilder variantenBuilder = new DefaultFormBuilder(layoutVariante);
		variantenBuilder.append(varianteLabel, variante);
		panel.add(variantenBuilder.getPanel(), cc.xy(2, 4));
				
		FormLayout buttonPanelLayout = new FormLayout("P, 4dlu, P, P:G");
		DefaultFormBuilder bonusBuilder = new DefaultFormBuilder(buttonPanelLayout);
		bonusBuilder.append(uebersetzer.erzeugeLabel(BONUS),
				bonus);
		panel.add(bonusBuilder.getPanel(), cc.xy(2, 6));
		panel.add(hauszauber, cc.xy(2, 8));
		panel.add(uebernehmen, cc.xy(2, 10));
		// The whole form is wrapped in a scroll pane, registered with resetter like the list's own
		// scroll pane.
		final JScrollPane result = Util.erzeugeScrollPane(panel);
		resetter.einfuegen(result);
		setLayout(new BorderLayout());
		add(result, BorderLayout.CENTER);
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();		
	}

	private void uebernehmen() {
		// The selection is read at click time; with nothing selected no entry is added.
		if (0 <= zauberListe.getSelectedIndex()) {
			// todo beachten bei Mehrfachauswahl: gesamten Bereich hinzufügen,
			// Listen wohl besser als Sets behandeln
			final Zauber gewaehlterZauber = (Zauber)zauberListe.getSelectedValue();
			if (gewaehlterZauber.hatVarianten()) {
				// The trimmed text is used only for Zauber with variants, so text left in the
				// disabled field for other Zauber is ignored; a blank field is passed as an empty
				// string.
				final String variantenText = variante.getText().trim();
				zauberboni.addElement(new Zauberbonus(gewaehlterZauber, variantenText, ((Integer)bonus.getValue()).intValue(), hauszauber.isSelected()));				
			} else {
				// Without variants the constructor that takes no variant text is used.
				zauberboni.addElement(new Zauberbonus(gewaehlterZauber, ((Integer)bonus.getValue()).intValue(), hauszauber.isSelected()));
			}
		}
	}
}
