package de.fenrevio.dsaprogramm.gui.bonus;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

/**
 * Panel für Bonus-Auswahl mittels Liste von Radio-Buttons und einem
 * Beschreibungstext.
 * 
 * @param <T> Typ der auswählbaren Elemente
 */
public class PanelAuswahl<T> extends PanelBonus implements Uebersetzbar {
	/**
	 * Die Beschreibung oberhalb der Radio-Buttons.
	 */
	private final JLabel beschreibung;

	/**
	 * Der L10N-Schlüssel für den Beschreibungstext.
	 */
	private String beschreibungL10nSchluessel;

	/**
	 * Für das Sortieren der Elemente.
	 */
	private Comparator<? super T> comparator;

	/**
	 * Gruppiert alle Radio-Buttons.
	 */
	private final ButtonGroup buttonGroup;

	/**
	 * Für die Auswahl des Bonus-Wertes.
	 */
	private final List<JRadioButton> radioButtons;

	/**
	 * Die Elemente, die kopmplett für dieses Panel ausgewählt werden können.
	 */
	private final List<T> elemente;

	public PanelAuswahl() {
		setLayout(new BorderLayout());
		beschreibung = new JLabel();
		elemente = new ArrayList<T>();
		radioButtons = new ArrayList<JRadioButton>();
		buttonGroup = new ButtonGroup();
	}

	/**
	 * Safe to call again: removeAll drops the previous scroll pane, and radio buttons are reused
	 * rather than recreated. The description spans columns 2 to 4 in row 2, and element i sits in
	 * column 3, row 2*i+4; for three elements that is rows 4, 6 and 8.
	 */
	public final void aufbauenBenutzeroberflaeche() {
		removeAll();
		initialisiereRadioButtons();
		beschreibung.setText(I18n.i18n(beschreibungL10nSchluessel));
		JPanel panel = new JPanel();
		panel.setLayout(erzeugeLayout());
		CellConstraints cc = new CellConstraints();
		panel.add(beschreibung, cc.xyw(2, 2, 3));
		final int anzahlElemente = elemente.size();
		for (int i = 0; i < anzahlElemente; i++) {
			panel.add(radioButtons.get(i), cc.xy(3, 2 * i + 4));
		}
		add(Util.erzeugeScrollPane(panel), BorderLayout.CENTER);
	}

	private FormLayout erzeugeLayout() {
		// Produces 2n+3 rows for n elements. For n = 3 that is 9 rows, so the last button, at row
		// 8, fits.
		StringBuilder rowSpec = new StringBuilder();
		rowSpec.append("7dlu, P,");
		final int anzahlElemente = elemente.size();
		for (int i = 0; i < anzahlElemente; i++) {
			rowSpec.append(" 4dlu, P,");
		}
		rowSpec.append(" 7dlu");
		return new FormLayout("7dlu, D:G, P, D:G, 7dlu", rowSpec.toString());
	}

	/**
	 * Liefert das gewählte Element.
	 * 
	 * @return das ausgewählte Element
	 * @throws IllegalStateException
	 *             wenn kein Element ausgewählt ist
	 */
	public final T getGewaehltesElement() {
		// Button i always stands for element i, so the index found here picks the element.
		final int anz = radioButtons.size();
		for (int i = 0; i < anz; i++) {
			if (radioButtons.get(i).isSelected()) {
				return elemente.get(i);
			}
		}
		throw new IllegalStateException(
				"Keiner der RadioButtons ist selektiert.");
	}

	public final JPanel getPanel() {
		return this;
	}

	/**
	 * Initialisiert/vergrößert das Objekt der RadioButtons.
	 */
	private void initialisiereRadioButtons() {
		// Buttons are only ever added, never removed. Surplus ones from a longer earlier list stay
		// in the group but are not placed on the panel.
		if (radioButtons.size() < elemente.size()) {
			// Anlegen und eintragen der nötigen Radio Buttons:
			// (Nur die fehlenden anlegen)
			int anzRadioButtons = radioButtons.size();
			final int anzElemente = elemente.size();
			for (; anzRadioButtons < anzElemente; anzRadioButtons++) {
				JRadioButton rb = new JRadioButton();
				buttonGroup.add(rb);
				radioButtons.add(rb);
			}
		}

		int index = 0;
		for (T e : elemente) {
			radioButtons.get(index++).setText(e.toString());
		}
		// Requires at least one element. The first button, meaning the first element after
		// sorting, starts out selected.
		radioButtons.get(0).setSelected(true);
	}

	public void neuUebersetzen() {
		// 1. Beschreibung:
		if (null != beschreibungL10nSchluessel) {
			beschreibung.setText(I18n.i18n(beschreibungL10nSchluessel));
		}
		// 2. Auswahl sichern und Elemente neu sortieren:
		final T gewaehlt = getGewaehltesElement();
		Collections.sort(elemente, comparator);
		// 3. Elemente:
		final int anzElemente = elemente.size();
		for (int i = 0; i < anzElemente; i++) {
			JRadioButton rb = radioButtons.get(i);
			T e = elemente.get(i);
			rb.setText(e.toString());
			// Restoring relies on equals of T.
			rb.setSelected(gewaehlt.equals(e));
		}
	}

	/**
	 * beschreibung is a localization key, not display text. The given list is copied, so only the
	 * panel's own list gets sorted. A null comparator means natural ordering.
	 */
	public final void setElemente(String beschreibung, List<T> elemente,
			Comparator<? super T> comparator) {
		this.beschreibungL10nSchluessel = beschreibung;
		this.comparator = comparator;
		this.elemente.clear();
		this.elemente.addAll(elemente);
		Collections.sort(this.elemente, this.comparator);
		aufbauenBenutzeroberflaeche();
		validate();
		repaint();
	}
}
