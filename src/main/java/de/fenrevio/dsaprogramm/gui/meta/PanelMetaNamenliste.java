/*
 * A panel that edits the entries of one name list, used inside PanelMetaNamenlisten. An entry is a
 * Name object that carries either a localisation key, formed as "Name." plus the typed key, or a
 * literal name; each has its own text field and button. The entries sit in a CharGenListModel
 * created with Name.NAME_COMPARATOR and are shown in a list with a remove button. setNamen
 * replaces all entries, and getNamen returns them from the model.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.namen.Name;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

class PanelMetaNamenliste extends JPanel implements Uebersetzbar {

	/**
	 * Added in front of the typed key, so typing "Wald" stores the key "Name.Wald".
	 */
	private static final String PREFIX_ID = "Name.";

	private final JTextField lokalisierung;
	private final JTextField name;
	private final CharGenListModel<Name, Name> namenListModel;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	public PanelMetaNamenliste() {
		super();

		lokalisierung = new JTextField();
		lokalisierung.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hinzufuegenLokalisierung();
			}
		});
		name = new JTextField();
		name.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				hinzufuegenName();
			}
		});
		namenListModel = new CharGenListModel<Name, Name>(Name.NAME_COMPARATOR);

		aufbauenBenutzeroberflaeche();
	}

	private void aufbauenBenutzeroberflaeche() {
		// The leading 0dlu column shifts the content columns to indices 2 and 4, which the cc.xy
		// calls below use.
		final FormLayout layout = new FormLayout("0dlu, F:100px:G(0.2), 4dlu, F:P:G(0.8)", "F:P:G");
		setLayout(layout);
		CellConstraints cc = new CellConstraints();
		add(erzeugeLinkeSpalte(), cc.xy(2, 1));
		add(erzeugeRechteSpalte(), cc.xy(4, 1));
	}

	private JComponent erzeugeRechteSpalte() {
		// The two add buttons share one text key but call different methods.
		final JButton lokalHinzufuegen = uebersetzer.erzeugeButton("PanelMetaNamenliste.Einfuegen");
		lokalHinzufuegen.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				hinzufuegenLokalisierung();
			}
		});
		final JButton nameHinzufuegen = uebersetzer.erzeugeButton("PanelMetaNamenliste.Einfuegen");
		nameHinzufuegen.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent e) {
				hinzufuegenName();
			}
		});
		final JLabel nameLabel = uebersetzer.erzeugeLabel("PanelMetaNamenliste.Name");
		final JLabel lokalLabel = uebersetzer.erzeugeLabel("PanelMetaNamenliste.Lokalisierung");

		// The rows are label, field and button for the localisation key, a 7dlu gap, then label,
		// field and button for the name. nextLine(2) steps over each 4dlu gap row. The final 0px:G
		// row takes the spare height, so the controls stay at the top.
		final FormLayout layout = new FormLayout("F:P:G", "P, 4dlu, P, 4dlu, P, 7dlu, P, 4dlu, P, 4dlu, P, 0px:G");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);

		builder.append(lokalLabel);
		builder.nextLine(2);
		builder.append(lokalisierung);
		builder.nextLine(2);
		builder.append(lokalHinzufuegen);
		builder.nextLine(2);

		builder.append(nameLabel);
		builder.nextLine(2);
		builder.append(name);
		builder.nextLine(2);
		builder.append(nameHinzufuegen);

		return builder.getPanel();
	}

	private JComponent erzeugeLinkeSpalte() {
		final JList liste = uebersetzer.erzeugeListe(namenListModel);
		final JButton entfernen = uebersetzer.erzeugeButton("PanelMetaNamenliste.Entfernen");
		entfernen.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Removes by the list's current selected index.
				namenListModel.removeElementAt(liste.getSelectedIndex());
			}
		});

		final JScrollPane neueScrollPane = new JScrollPane(liste);

		final JPanel result = new JPanel(new BorderLayout());
		result.add(neueScrollPane, BorderLayout.CENTER);
		result.add(entfernen, BorderLayout.PAGE_END);

		return result;
	}

	public List<Name> getNamen() {
		return namenListModel.getElements();
	}

	/**
	 * A Name built here has only a localisation key set; hinzufuegenName builds one with only a
	 * literal name.
	 */
	private void hinzufuegenLokalisierung() {
		// Blank input after trimming adds nothing, and the field keeps its text after adding.
		String lokalisierungsschluessel = lokalisierung.getText().trim();
		if (lokalisierungsschluessel.equals("")) {
			return;
		}
		String id = PREFIX_ID + lokalisierungsschluessel;
		Name neuerName = new Name();
		neuerName.setLokalisierungsschluessel(id);
		namenListModel.addElement(neuerName);
	}
	
	private void hinzufuegenName() {
		String name = this.name.getText().trim();
		if (name.equals("")) {
			return;
		}
		Name neuerName = new Name();
		neuerName.setName(name);
		namenListModel.addElement(neuerName);
	}

	/**
	 * PanelMetaNamenlisten calls this whenever its selection changes, including with an empty list
	 * to clear the panel.
	 */
	public void setNamen(List<Name> namen) {
		namenListModel.setElements(namen);
	}

	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}
}
