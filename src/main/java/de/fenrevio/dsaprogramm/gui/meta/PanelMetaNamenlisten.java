/*
 * A switchable editor panel for the name lists held in the Datenspeicher singleton. The left
 * column lists every name list. Selecting one fills the right column: the id without its
 * "Namenliste." prefix, the Bezeichnung and the nested PanelMetaNamenliste with its names.
 * Uebernehmen adds the prefix back, gets the list for that id from the store, overwrites its
 * Bezeichnung and names, inserts it, saves and reloads the whole list model from the store.
 * Entfernen removes the selected list from the store, saves, then removes it from the model.
 * pruefen runs on every edit of the id field and enables Uebernehmen only while the id is
 * non-blank. Saving writes files only when Einstellungen reports a directory data source;
 * otherwise a hint is shown once per panel.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.namen.Name;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.daten.Datenspeicherer;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class PanelMetaNamenlisten extends WechselbaresPanel implements
		Uebersetzbar {

	/**
	 * The id field shows the id without this prefix, and uebernehmen adds it back. The stored id
	 * "Namenliste.Elfen" appears in the field as "Elfen".
	 */
	private static final String PRAEFIX_ID = "Namenliste.";

	private final JTextField bezeichnung;

	/**
	 * Limits the data-source hint dialog in speichern to the first save attempt of this panel
	 * instance.
	 */
	private boolean hinweisGezeigt = false;
	private final JTextField id;
	private final PanelMetaNamenliste nameListe;

	private final CharGenListModel<Namenliste, Namenliste> namenlisteListModel;
	private final JList namenlisten;
	private final JButton uebernehmen;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	public PanelMetaNamenlisten() {
		super();

		bezeichnung = new JTextField();
		id = new JTextField();
		// Checking on each insert and remove keeps the button state and the highlight current as
		// the user types. changedUpdate reports only attribute changes, which do not change the
		// text.
		id.getDocument().addDocumentListener(new DocumentListener() {

			public void changedUpdate(DocumentEvent e) {
				// ignorieren
			}

			public void insertUpdate(DocumentEvent e) {
				pruefen();
			}

			public void removeUpdate(DocumentEvent e) {
				pruefen();
			}

		});

		nameListe = new PanelMetaNamenliste();

		final Datenspeicher instanz = Datenspeicher.getInstanz();
		// Starts with the name lists already in the store.
		namenlisteListModel = new CharGenListModel<Namenliste, Namenliste>(instanz.getNamenlisten(), Namenliste.BEZEICHNUNG_COMPARATOR);
		
		namenlisten = uebersetzer.erzeugeListe(namenlisteListModel);
		// Every change of selection, including loss of selection, rewrites the right-hand fields.
		namenlisten.addListSelectionListener(new ListSelectionListener() {

			public void valueChanged(ListSelectionEvent e) {
				anzeigen();
			}
		});
		uebernehmen = uebersetzer.erzeugeButton("PanelMetaNamenlisten.Uebernehmen");
		uebernehmen.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) {
				uebernehmen();
			}
		});
		
		uebersetzer.einfuegen(nameListe);
		
		aufbauenBenutzeroberflaeche();
		
		// On first display the id is empty, so the field starts highlighted and Uebernehmen starts
		// disabled.
		pruefen();
	}

	private void anzeigen() {
		Namenliste namenliste = getGewaehlteNamenliste();
		if (null != namenliste) {
			bezeichnung.setText(namenliste.getBezeichnung());
			// Removing the prefix leaves just the part the user edits. Setting the text fires the
			// document listener, so pruefen runs again.
			id.setText(namenliste.getId().replace(PRAEFIX_ID, ""));
			nameListe.setNamen(namenliste.getNamen());
		} else {
			bezeichnung.setText("");
			id.setText("");
			// With no selection the right side is cleared. Clearing a non-empty id makes pruefen
			// disable Uebernehmen.
			nameListe.setNamen(Collections.<Name>emptyList());
		}
	}

	private void aufbauenBenutzeroberflaeche() {
		// 7dlu margins surround the two columns. The list column starts at 100px with 0.2 of the
		// extra width, the editor column takes 0.8.
		final FormLayout layout = new FormLayout(
				"7dlu, F:100px:G(0.2), 4dlu, F:P:G(0.8), 7dlu",
				"7dlu, F:P:G, 7dlu");
		setLayout(layout);

		final CellConstraints cc = new CellConstraints();
		add(erzeugeLinkeSpalte(), cc.xy(2, 2));
		add(erzeugeRechteSpalte(), cc.xy(4, 2));
	}

	private void entfernen() {
		Namenliste liste = getGewaehlteNamenliste();
		if (null == liste) {
			return;
		}

		// The list is removed from the store before speichern runs, so the written data no longer
		// contains it. It is removed from the model last.
		Datenspeicher.getInstanz().entfernen(liste);
		speichern();
		namenlisteListModel.removeElement(liste);
	}

	private JComponent erzeugeRechteSpalte() {
		final JPanel result = new JPanel();
		result.setLayout(new BorderLayout());
		result.add(erzeugeRechteSpalteOben(), BorderLayout.PAGE_START);
		result.add(erzeugeRechteSpalteMitte(), BorderLayout.CENTER);
		result.add(uebernehmen, BorderLayout.PAGE_END);

		return result;
	}

	private JComponent erzeugeRechteSpalteMitte() {
		JLabel namensUeberschrift = uebersetzer.erzeugeUeberschrift("PanelMetaNamenlisten.Namen");

		FormLayout layout = new FormLayout("F:P:G", "P, 4dlu, F:P:G");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);

		builder.append(namensUeberschrift);
		builder.nextLine(2);
		builder.append(nameListe);

		return builder.getPanel();
	}

	private JComponent erzeugeRechteSpalteOben() {
		final JLabel idLabel = uebersetzer.erzeugeLabel("PanelMetaNamenlisten.Bezeichnung");
		final JLabel controlLabel = uebersetzer.erzeugeLabel("PanelMetaNamenlisten.Id");

		final FormLayout layout = new FormLayout("P, 4dlu, F:P:G");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);

		builder.append(controlLabel, id);
		builder.append(idLabel, bezeichnung);

		return builder.getPanel();
	}

	private Namenliste getGewaehlteNamenliste() {
		return (Namenliste) namenlisten.getSelectedValue();
	}
	
	/**
	 * Always true: switching away is never blocked, even with edits not yet applied.
	 */
	public boolean kannGewechseltWerden() {
		return true;
	}

	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	private JComponent erzeugeLinkeSpalte() {
		final JButton entfernen = uebersetzer.erzeugeButton("PanelMetaNamenlisten.Entfernen");
		entfernen.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent e) {
				entfernen();
			}
		});

		final JScrollPane neueScrollPane = new JScrollPane(namenlisten);

		final JPanel result = new JPanel(new BorderLayout());
		result.add(neueScrollPane, BorderLayout.CENTER);
		result.add(entfernen, BorderLayout.PAGE_END);

		return result;
	}

	/**
	 * Zusätzlich sorgt die Methode für eine farbliche Hervorhebung ungültiger
	 * Felder und schaltet den Übernehmen-Button an oder aus.
	 * 
	 * @return true oder false, je nachdem ob die eingegebenen Daten in
	 *         Ordnung sind
	 */
	private boolean pruefen() {
		boolean eingabeOkay = true;

		// The id is the only required field; an empty Bezeichnung passes.
		if (id.getText().trim().equals("")) {
			id.setBackground(Util.FEHLERFARBE);
			eingabeOkay = false;
		} else {
			// The Bezeichnung field's background serves as the normal colour when the error
			// highlight is cleared.
			id.setBackground(bezeichnung.getBackground());
		}

		uebernehmen.setEnabled(eingabeOkay);
		return eingabeOkay;
	}

	private void speichern() {
		// Writes files only when the data source is a directory. Otherwise the hint appears the
		// first time, and later calls do nothing.
		if (Einstellungen.getInstanz().istDatenquelleVerzeichnis()) {
			Datenspeicherer.speichereNamenlisten();
		} else {
			if (!hinweisGezeigt) {
				JOptionPane.showMessageDialog(this, I18n.i18n("PanelMetaNamenlisten.HinweisDatenquelle"));
				hinweisGezeigt = true;
			}
		}
	}

	private void uebernehmen() {
		// Checks the input again before anything is written.
		if (!pruefen()) {
			return;
		}

		String id = PRAEFIX_ID + this.id.getText().trim();
		Datenspeicher datenspeicher = Datenspeicher.getInstanz();
		// The Namenliste comes from the store by its full id. Its Bezeichnung and names are then
		// overwritten with the panel's values before einfuegen hands it back.
		Namenliste liste = datenspeicher.getNamenliste(id);
		liste.setBezeichnung(bezeichnung.getText().trim());
		liste.setNamen(nameListe.getNamen());
		datenspeicher.einfuegen(liste);
		speichern();
		// Reloads the whole model from the store instead of changing one element, so new and
		// changed lists both show up.
		namenlisteListModel.setElements(datenspeicher.getNamenlisten());
	}
}
