/*
 * A Swing panel for editing a list of unique format strings. The user types into a text field and
 * adds the trimmed, non-blank text with the button or Enter, and removes the selected entry with a
 * second button. The inner list model holds the strings and fires AbstractListModel interval
 * events so the JList on the left stays in step. Outside callers load the list with setFormate,
 * read a copy back with getFormate, and clear the text field and the list with reset.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractListModel;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class PanelMetaNameFormate extends JPanel implements Uebersetzbar {

	/**
	 * Backs the JList. Each change to the list fires the matching interval event, so the view
	 * never shows stale rows.
	 */
	private class FormateListModel extends AbstractListModel {

		/**
		 * Insertion order is display order, and hinzufuegen keeps the entries unique.
		 */
		private final List<String> formate;

		public FormateListModel() {
			super();
			this.formate = new ArrayList<String>();
		}

		public void entfernen(final int index) {
			formate.remove(index);
			fireIntervalRemoved(this, index, index);
		}

		public Object getElementAt(final int index) {
			return getFormat(index);
		}

		public String getFormat(final int index) {
			return formate.get(index);
		}

		/**
		 * Hands out a copy, so callers cannot change the model without the events being fired.
		 */
		public List<String> getFormate() {
			return new ArrayList<String>(formate);
		}

		public int getSize() {
			return formate.size();
		}

		/**
		 * Duplicates are dropped by exact string equality, so "Abc" and "abc" both stay. The new
		 * element's index equals the old size; with 3 entries the added interval is 3..3.
		 */
		public void hinzufuegen(String eintrag) {
			if (formate.contains(eintrag)) {
				return;
			}
			int size = formate.size();
			formate.add(eintrag);
			fireIntervalAdded(this, size, size);
		}

		public void reset() {
			// Math.max keeps the end index from going to -1 when the list is already empty.
			int max = Math.max(0, formate.size() - 1);
			formate.clear();
			fireIntervalRemoved(this, 0, max);
		}

		/**
		 * The removed and added intervals are fired separately, and each only when its range is
		 * non-empty. With 2 old and 3 new entries this gives removed 0..1, then added 0..2. The
		 * entries are copied in with addAll, so later changes to the caller's list do not reach
		 * the model.
		 */
		public void setFormate(List<String> formate) {
			int alt = this.formate.size();
			this.formate.clear();
			if (alt > 0) {
				fireIntervalRemoved(this, 0, alt - 1);
			}
			this.formate.addAll(formate);
			if (!this.formate.isEmpty()) {
				fireIntervalAdded(this, 0, this.formate.size() - 1);
			}
		}
	}

	private final JTextField format;

	private final FormateListModel formate;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	public PanelMetaNameFormate() {
		super();

		format = new JTextField();
		// Enter in the field adds the text the same way the Hinzufuegen button does.
		format.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				hinzufuegenFormat();
			}

		});
		formate = new FormateListModel();
		aufbauenBenutzeroberflaeche();
	}

	/**
	 * JList.getSelectedIndex returns -1 when nothing is selected; returning early keeps that out
	 * of List.remove.
	 */
	private void entferneFormatAusListe(final int index) {
		if (-1 == index) {
			return;
		}
		formate.entfernen(index);
	}

	private void aufbauenBenutzeroberflaeche() {
		// The list column starts at 100px and takes 0.2 of the extra width. The editor column
		// takes 0.8. The single row fills the height.
		final FormLayout layout = new FormLayout("F:100px:G(0.2), 4dlu, F:P:G(0.8)", "F:P:G");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout, this);
		builder.setDefaultDialogBorder();

		builder.append(erzeugeLinkeSpalte());
		builder.append(erzeugeRechteSpalte());
	}

	private JComponent erzeugeLinkeSpalte() {
		final JList formateListe = new JList(formate);
		final JButton entfernen = uebersetzer.erzeugeButton("PanelMetaNameFormate.Entfernen");
		entfernen.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				entferneFormatAusListe(formateListe.getSelectedIndex());
			}
		});

		final JScrollPane neueScrollPane = new JScrollPane(formateListe);

		final JPanel result = new JPanel(new BorderLayout());
		result.add(neueScrollPane, BorderLayout.CENTER);
		result.add(entfernen, BorderLayout.PAGE_END);

		return result;
	}

	private JComponent erzeugeRechteSpalte() {
		final JLabel formatLabel = uebersetzer.erzeugeLabel("PanelMetaNameFormate.Format");

		final JButton hinzufuegen = uebersetzer.erzeugeButton("PanelMetaNameFormate.Hinzufuegen");
		hinzufuegen.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				hinzufuegenFormat();
			}
		});

		final FormLayout layout = new FormLayout("P, 4dlu, F:P:G");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);

		builder.append(formatLabel, format);
		builder.append(hinzufuegen, 3);

		return builder.getPanel();
	}

	public List<String> getFormate() {
		return formate.getFormate();
	}

	private void hinzufuegenFormat() {
		// The field is not cleared after adding, so adding the same text a second time hits the
		// duplicate check and changes nothing.
		String name = format.getText().trim();
		if (name.equals("")) {
			return;
		}
		formate.hinzufuegen(name);
	}

	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	/**
	 * Clears the typed text as well as the list, so the panel returns to the same state as a newly
	 * built one.
	 */
	public void reset() {
		format.setText("");
		formate.reset();
	}

	public void setFormate(List<String> formate) {
		this.formate.setFormate(formate);
	}

}
