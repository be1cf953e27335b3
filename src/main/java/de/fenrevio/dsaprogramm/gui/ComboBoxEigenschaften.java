package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.awt.BorderLayout;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel um eine Auswahl der Eigenschaften anzuzeigen.
 */
public class ComboBoxEigenschaften extends JPanel {

	/** Instanz einer ComboBox um bequeme Auswahl einer Eigenschaft zu ermöglichen */
	private final JComboBox<Eigenschaft> comboBox = new JComboBox<Eigenschaft>();

	public ComboBoxEigenschaften() {
		final List<Eigenschaft> eigenschaft = Arrays.asList(Eigenschaft.getEigenschaften());
		// This uses the unsorted constructor, so the order of getEigenschaften() is kept and the
		// first entry starts out selected.
		final CharGenListModel<Eigenschaft, Eigenschaft> model = new CharGenListModel<Eigenschaft, Eigenschaft>(
				eigenschaft);
		comboBox.setModel(model);

		setLayout(new BorderLayout());
		add(comboBox);
	}

	/**
	 * <ul>
	 * <li>in: ---
	 * <li>pre: ---
	 * <li>post: ---
	 * <li>out: liefere eine Auswahl der Eigenschaften
	 * </ul>
	 * 
	 * @return Eigenschaft gewählt
	 */
	public Eigenschaft getGewaehlteEigenschaft() {
		// The model holds only Eigenschaft objects, so the cast holds. The result is null when
		// nothing is selected.
		return (Eigenschaft) comboBox.getSelectedItem();
	}
}
