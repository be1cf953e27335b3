package de.fenrevio.dsaprogramm.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JComboBox;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTabbedPane;

/**
 * Resetter reset()t alle JComboBoxen, die ihm mit der Methode {@link #einfuegen(JComboBox)} zugewiesen werden, auf
 * deren Index 0. Die Methode ruft außerdem die reset()-Methoden der ihm zugewiesenen {@link Resetbar}s auf.
 * <p>
 * Außerdem kann diese Klasse verwendet werden, um JSpinner, JScrollPanes und JTabbedPanes zu verwalten.
 * 
 */
public class Resetter {
	
	private final List<JComboBox> comboBoxen;
	private final List<JScrollPane> scrollPanes;
	/**
	 * Keyed by spinner, so registering a spinner again keeps only its last value. The lists, by
	 * contrast, keep duplicates.
	 */
	private final Map<JSpinner, Object> spinner;
	private final List<Resetbar> resetbare;
	private final List<JTabbedPane> tabbedPanes;
	
	public Resetter() {
		comboBoxen = new ArrayList<JComboBox>();
		scrollPanes = new ArrayList<JScrollPane>();
		spinner = new HashMap<JSpinner, Object>();
		resetbare = new ArrayList<Resetbar>();
		tabbedPanes = new ArrayList<JTabbedPane>();
	}
	
	/**
	 * Entfernt alle Resetbare aus der Verwaltung.
	 */
	public final void clear() {
		// Only drops the references. The components keep their current state.
		comboBoxen.clear();
		scrollPanes.clear();
		spinner.clear();
		resetbare.clear();
		tabbedPanes.clear();
	}
	
	/**
	 * Fügt eine JComboBox hinzu.
	 * 
	 * @param comboBox
	 *            eine JComboBox
	 */
	public final void einfuegen(final JComboBox comboBox) {
		comboBoxen.add(comboBox);
	}
	
	/**
	 * Fügt ein Resetbar hinzu.
	 * 
	 * @param resetbar
	 *            ein Resetbar
	 */
	public final void einfuegen(final Resetbar resetbar) {
		resetbare.add(resetbar);
	}
	
	/**
	 * Fügt eine JScrollPane hinzu.
	 * 
	 * @param scrollPane
	 *            eine JScrollPane
	 */
	public final void einfuegen(final JScrollPane scrollPane) {
		scrollPanes.add(scrollPane);
	}
	
	/**
	 * Merkt sich diesen JSpinner und den Wert, mit dem er nach einem Aufruf der reset()-Methode initialisiert werden
	 * soll.
	 * 
	 * @param spinner
	 *            ein JSpinner
	 * @param wert
	 *            ein Wert (Integers, Doubles, ...)
	 */
	public final void einfuegen(final JSpinner spinner, final Object wert) {
		this.spinner.put(spinner, wert);
	}
	
	/**
	 * Fügt eine JTabbedPane hinzu.
	 * 
	 * @param tabbedPane
	 *            eine JTabbedPane
	 */
	public final void einfuegen(final JTabbedPane tabbedPane) {
		tabbedPanes.add(tabbedPane);
	}
	
	/**
	 * Setzt alle zugefügten JComboBoxen und JTabbedPanes auf den Index 0, die Scrollbalken der JScrollPanes auf 0 und
	 * die JSpinner auf ihre gemerkten Werte, und ruft bei allen zugefügten {@link Resetbar}n die Methode
	 * {@link Resetbar#reset()} auf.
	 * <p>
	 * Leere JComboBoxen und JTabbedPanes werden dabei übersprungen.
	 */
	public final void reset() {
		// Combo boxes are reset before the Resetbars. Listeners fired by setSelectedIndex
		// therefore run before any Resetbar.reset.
		for (final JComboBox jComboBox : comboBoxen) {
			// setSelectedIndex(0) on an empty box would throw IllegalArgumentException.
			if (0 < jComboBox.getItemCount()) {
				jComboBox.setSelectedIndex(0);
			}
		}
		for (final Resetbar resetbar : resetbare) {
			resetbar.reset();
		}
		for (final JScrollPane jScrollPane : scrollPanes) {
			reset(jScrollPane.getHorizontalScrollBar());
			reset(jScrollPane.getVerticalScrollBar());
		}
		for (final JSpinner jSpinner : spinner.keySet()) {
			// The spinner's model may reject a stored value of an unsuitable type with
			// IllegalArgumentException.
			jSpinner.setValue(spinner.get(jSpinner));
		}
		for (final JTabbedPane jTabbedPane : tabbedPanes) {
			// setSelectedIndex(0) with no tabs would throw IndexOutOfBoundsException.
			if (0 < jTabbedPane.getTabCount()) {
				jTabbedPane.setSelectedIndex(0);
			}
		}
	}
	
	private void reset(final JScrollBar jScrollBar) {
		// The scroll bar's model clamps values to its minimum, so this scrolls to the start even
		// when the minimum is above 0.
		jScrollBar.setValue(0);
	}
	
}
