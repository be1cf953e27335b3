package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.SKT;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;
import javax.swing.JPanel;

/**
 * Panel um eine Auswahl der Steigerungsspalten anzuzeigen.
 */
public class ComboBoxSteigerungsspalte extends JPanel {

	/** Instanz einer ComboBox um bequeme Auswahl einer Steigerungsspalte zu ermöglichen */
	private final JComboBox<Object> comboBox;

	public ComboBoxSteigerungsspalte() {
		final List<Object> eigenschaft = new ArrayList<Object>();
		// Columns 1 to 7 become combo indices 0 to 6.
		for (int i = 1; i < 8; ++i) {
			eigenschaft.add(SKT.toString(i));
		}
		comboBox = new JComboBox<Object>(eigenschaft.toArray());

		setLayout(new BorderLayout());
		add(comboBox);
	}

	/**
	 * <ul>
	 * <li>in: ---
	 * <li>pre: ---
	 * <li>post: ---
	 * <li>out: liefere die gewählte Steigerungsspalte
	 * </ul>
	 * 
	 * @return gewählte Spalte, beginnend bei 1
	 */
	public int getGewaehlteSpalte() {
		// Adds 1 to turn the 0-based index back into a column number. With no selection,
		// getSelectedIndex() is -1, so this yields 0.
		return 1 + comboBox.getSelectedIndex();
	}
}
