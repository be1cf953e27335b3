/*
 * Edits the name-list mapping of one name factory: a table of key-to-Namenliste rows above a combo
 * box of all stored name lists and a key field. The parent editor fills the table with
 * setNamenlisten, reads it back with getNamenlisten and clears it with reset. Uebernehmen or Enter
 * in the key field adds or replaces a row, Entfernen deletes the selected one. The panel observes
 * the Datenspeicher and reloads the combo box when its name lists change, and pruefen enables
 * Uebernehmen only for a non-blank key together with a selected list.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.table.AbstractTableModel;

class PanelMetaNameFactorysNamenlisten extends JPanel implements Observer, Uebersetzbar
{

	/**
	 * Holds the rows in two parallel lists: index i of schluesselListe and of namenlistenListe
	 * together form row i, so every mutation changes both lists at the same index and then fires
	 * the matching table event.
	 */
	private final static class NamenlistenTableModel extends AbstractTableModel implements
	        Uebersetzbar
	{
		private static final int SPALTE_SCHLUESSEL = 0;
		private static final int SPALTE_NAMENLISTE = 1;
		/**
		 * Translation keys, resolved anew on each getColumnName call.
		 */
		private static final String[] SPALTEN_NAMEN = new String[] {
		        "PanelMetaNameFactoriesNamenlisten.Schluessel",
		        "PanelMetaNameFactoriesNamenlisten.Namenliste" };

		private final List<Namenliste> namenlistenListe = new ArrayList<Namenliste>();

		private final List<String> schluesselListe = new ArrayList<String>();

		public NamenlistenTableModel()
		{
			super();
		}

		public void entfernen(int zeile)
		{
			namenlistenListe.remove(zeile);
			schluesselListe.remove(zeile);
			fireTableRowsDeleted(zeile, zeile);
		}

		@Override
		public int getColumnCount()
		{
			return SPALTEN_NAMEN.length;
		}

		@Override
		public String getColumnName(int spalte)
		{
			return I18n.i18n(SPALTEN_NAMEN[spalte]);
		}

		/**
		 * Builds a fresh HashMap from the rows, so row order is not kept; since hinzufuegen and
		 * setNamenlisten keep keys unique, no row is lost.
		 */
		public Map<String, Namenliste> getNamenlisten()
		{
			final Map<String, Namenliste> ergebnis = new HashMap<String, Namenliste>();

			for (int zeile = 0; zeile < namenlistenListe.size(); zeile++)
			{
				ergebnis.put(schluesselListe.get(zeile), namenlistenListe.get(zeile));
			}

			return ergebnis;

		}

		@Override
		public int getRowCount()
		{
			return schluesselListe.size();
		}

		@Override
		public Object getValueAt(int zeile, int spalte)
		{
			switch (spalte)
			{
			case SPALTE_SCHLUESSEL:
				return schluesselListe.get(zeile);
			case SPALTE_NAMENLISTE:
				// The second column shows the list's label rather than the object itself.
				return namenlistenListe.get(zeile).getBezeichnung();
			default:
				return "";
			}
		}

		public void hinzufuegen(String schluessel, Namenliste namenliste)
		{
			// Keys stay unique: an existing key replaces its list in place, a new one is appended.
			// Example: with rows [Vorname], adding "Nachname" inserts row 1, while adding
			// "Vorname" again updates row 0.
			final int zeile = schluesselListe.indexOf(schluessel);

			if (-1 == zeile)
			{
				final int naechsteFreieZeile = schluesselListe.size();
				schluesselListe.add(schluessel);
				namenlistenListe.add(namenliste);

				fireTableRowsInserted(naechsteFreieZeile, naechsteFreieZeile);
			}
			else
			{
				namenlistenListe.set(zeile, namenliste);
				fireTableRowsUpdated(zeile, zeile);
			}
		}

		@Override
		public void neuUebersetzen()
		{
			// A structure change makes the table re-read its column names, picking up the new
			// language.
			fireTableStructureChanged();
		}

		public void reset()
		{
			namenlistenListe.clear();
			schluesselListe.clear();

			fireTableDataChanged();
		}

		public void setNamenlisten(Map<String, Namenliste> namenlistenMap)
		{
			namenlistenListe.clear();
			schluesselListe.clear();

			// Row order follows the map's iteration order.
			for (String schluessel : namenlistenMap.keySet())
			{
				schluesselListe.add(schluessel);
				namenlistenListe.add(namenlistenMap.get(schluessel));
			}

			fireTableDataChanged();
		}

	}

	private final Color hintergrundfarbeTextField;
	private final JComboBox namenlistenComboBox;
	private final JTable namenlistenTabelle;
	private final NamenlistenTableModel namenlistenTableModel;
	private final JTextField schluesselTextField;
	private final JButton uebernehmen;
	private final Uebersetzer uebersetzer;

	public PanelMetaNameFactorysNamenlisten()
	{
		super();

		final Datenspeicher datenspeicher = Datenspeicher.getInstanz();

		// Registering here makes update reload the combo box whenever the stored name lists
		// change.
		datenspeicher.addObserver(this);
		uebersetzer = new Uebersetzer();

		uebernehmen = uebersetzer
		        .erzeugeButton("PanelMetaNameFactoriesNamenlisten.Uebernehmen");
		uebernehmen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				hinzufuegen();
			}
		});
		namenlistenComboBox =
		        uebersetzer.erzeugeComboBox(datenspeicher.getNamenlisten(),
		                Namenliste.BEZEICHNUNG_COMPARATOR);

		namenlistenTableModel = new NamenlistenTableModel();
		namenlistenTabelle = new JTable(namenlistenTableModel);

		schluesselTextField = new JTextField();
		schluesselTextField.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent de)
			{
				// ignorieren

			}

			@Override
			public void insertUpdate(DocumentEvent de)
			{
				pruefen();

			}

			@Override
			public void removeUpdate(DocumentEvent de)
			{
				pruefen();

			}
		});
		// Pressing Enter in the key field adds a row just like the Uebernehmen button.
		schluesselTextField.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				hinzufuegen();

			}
		});
		// Read before the first pruefen call, so the stored colour is the normal one rather than
		// the error colour pruefen may set.
		hintergrundfarbeTextField = schluesselTextField.getBackground();

		uebersetzer.einfuegen(namenlistenTableModel);
		aufbauenBenutzeroberflaeche();
		// This initial check disables Uebernehmen while the key field is still empty.
		pruefen();
	}

	private void aufbauenBenutzeroberflaeche()
	{
		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(erzeugeOberenBereich(), BorderLayout.CENTER);
		panel.add(erzeugeUnterenBereich(), BorderLayout.PAGE_END);

		final FormLayout layout = new FormLayout(
		        "F:400px:G", "F:P:G");
		// Passing this as the container makes the builder lay out this panel directly instead of a
		// new one.
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout, this);

		builder.setDefaultDialogBorder();
		builder.append(panel);
	}

	private JComponent erzeugeOberenBereich()
	{
		final JButton button =
		        uebersetzer.erzeugeButton("PanelMetaNameFactoriesNamenlisten.Entfernen");

		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent ae)
			{
				// -1 means no row is selected, in which case the click does nothing.
				final int zeile = namenlistenTabelle.getSelectedRow();

				if (-1 != zeile)
					namenlistenTableModel.entfernen(zeile);

			}

		});

		final JScrollPane pane = new JScrollPane(namenlistenTabelle);
		pane.setPreferredSize(new Dimension(300, 225));

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(pane, BorderLayout.CENTER);
		panel.add(button, BorderLayout.PAGE_END);
		return panel;
	}

	private JComponent erzeugeUnterenBereich()
	{
		final JLabel labelNamenliste =
		        uebersetzer.erzeugeLabel("PanelMetaNameFactoriesNamenlisten.Namenliste");
		final JLabel labelSchluessel =
		        uebersetzer.erzeugeLabel("PanelMetaNameFactoriesNamenlisten.Schluessel");

		final FormLayout layout = new FormLayout(
		        "P, 4dlu, F:P:G", "7dlu, P, 4dlu, P, 4dlu");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		// nextLine(1) skips the 7dlu top gap to row 2; nextLine(2) later moves past the 4dlu gap
		// to row 4.
		builder.nextLine(1);
		builder.append(labelNamenliste, namenlistenComboBox);
		builder.nextLine(2);
		builder.append(labelSchluessel, schluesselTextField);

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(builder.getPanel(), BorderLayout.PAGE_START);
		panel.add(uebernehmen, BorderLayout.PAGE_END);
		return panel;
	}

	/**
	 * Returns a new map built from the current table rows.
	 */
	public Map<String, Namenliste> getNamenlisten()
	{
		return namenlistenTableModel.getNamenlisten();
	}

	private void hinzufuegen()
	{
		// Revalidates so a blank key or a missing list selection never adds a row.
		if (!pruefen())
			return;

		final String schluessel = schluesselTextField.getText().trim();
		final Namenliste namenliste = (Namenliste) namenlistenComboBox.getSelectedItem();

		namenlistenTableModel.hinzufuegen(schluessel, namenliste);

		// Clearing the key fires the document listener, which disables Uebernehmen again until a
		// new key is typed.
		schluesselTextField.setText("");
	}

	@Override
	public void neuUebersetzen()
	{
		uebersetzer.neuUebersetzen();

	}

	private boolean pruefen()
	{
		boolean ergebnis = true;

		// Whitespace-only keys count as empty.
		if (schluesselTextField.getText().trim().equals(""))
		{
			schluesselTextField.setBackground(Util.FEHLERFARBE);
			ergebnis = false;
		}
		else
		{
			schluesselTextField.setBackground(hintergrundfarbeTextField);
		}

		// A missing combo selection blocks adding without colouring anything.
		if (-1 == namenlistenComboBox.getSelectedIndex())
		{
			ergebnis = false;
		}

		uebernehmen.setEnabled(ergebnis);
		return ergebnis;
	}

	public void reset()
	{
		// Clears the rows and the key; the combo selection is kept.
		namenlistenTableModel.reset();
		schluesselTextField.setText("");

	}

	public void setNamenlisten(Map<String, Namenliste> namenlistenMap)
	{
		namenlistenTableModel.setNamenlisten(namenlistenMap);
	}

	@Override
	public void update(Observable beobachtbar, Object obj)
	{
		// Notifications carry a marker object; only the NAMENLISTEN marker triggers a reload, and
		// all other changes are ignored.
		if (!Datenspeicher.NAMENLISTEN.equals(obj))
			return;

		final Datenspeicher datenspeicher = Datenspeicher.getInstanz();

		// The cast relies on the combo box having been built by erzeugeComboBox with a
		// CharGenListModel.
		@SuppressWarnings("unchecked")
		final CharGenListModel<Namenliste, Namenliste> listenModel =
		        (CharGenListModel<Namenliste, Namenliste>) namenlistenComboBox.getModel();

		listenModel.setElements(datenspeicher.getNamenlisten());

	}

}
