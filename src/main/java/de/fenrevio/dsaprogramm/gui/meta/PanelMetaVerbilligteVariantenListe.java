/*
 * Edits discounted variants for a given set of Sonderfertigkeiten, with one row each holding a
 * check box, a variant combo box and a description field, and turns ticked rows into
 * VerbilligteVariante objects. Index i in each of the four lists belongs to
 * sonderfertigkeiten.get(i). Any change to a row's components calls update, which marks a ticked
 * row that has neither variant nor description. Check boxes and combo boxes carry the row index in
 * their names, and text fields reach it through documentIndex. neuUebersetzen re-sorts the rows
 * and restores their contents through getVerbilligteVarianten and anzeigen.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.Document;

/**
 * Liste von Sonderfertigkeiten fuer das Panel zum manuellen Einlesen/Ausgeben von verbilligten Varianten.
 */
class PanelMetaVerbilligteVariantenListe extends ResetbaresPanel implements ActionListener, DocumentListener, ItemListener, Uebersetzbar {
	private static final String BESCHREIBUNG = "PanelMetaVerbilligteVariantenListe.Beschreibung";
	private static final String HINWEIS = "PanelMetaVerbilligteVariantenListe.Hinweis";
	private static final String SONDERFERTIGKEIT = "PanelMetaVerbilligteVariantenListe.Sonderfertigkeit";
	private static final String VARIANTE = "PanelMetaVerbilligteVariantenListe.Variante";
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final List<JTextField> beschreibungen;
	/**
	 * Maps the Document of each description field to its row, because a DocumentEvent carries the
	 * document rather than the text field.
	 */
	private final Map<Document, Integer> documentIndex;
	private final List<JCheckBox> sonderfertigkeitenCheckBoxen;
	private final List<JComboBox> varianten;
	private final List<Sonderfertigkeit> sonderfertigkeiten;

	/**
	 * Erstellt die Liste.
	 * 
	 * @param sonderfertigkeiten
	 *          Anzuzeigende Sonderfertigkeiten.
	 */
	PanelMetaVerbilligteVariantenListe(List<Sonderfertigkeit> sonderfertigkeiten) {
		this.beschreibungen = new ArrayList<JTextField>(sonderfertigkeiten.size()); 
		this.documentIndex = new HashMap<Document, Integer>(); 
		// Copied so that the sort in neuUebersetzen reorders only this panel's rows, never the
		// caller's list.
		this.sonderfertigkeiten = new ArrayList<Sonderfertigkeit>(sonderfertigkeiten);
		this.sonderfertigkeitenCheckBoxen = new ArrayList<JCheckBox>(this.sonderfertigkeiten.size());
		this.varianten = new ArrayList<JComboBox>(this.sonderfertigkeiten.size());
		for (int i = 0, size = this.sonderfertigkeiten.size(); i < size; i++) {
			Sonderfertigkeit s = this.sonderfertigkeiten.get(i);
			JTextField t = new JTextField();
			Document d = t.getDocument();
			d.addDocumentListener(this);
			this.documentIndex.put(d, i);
			this.beschreibungen.add(t);
			JCheckBox b = new JCheckBox(s.getName());
			// The row index is stored as the component name so that actionPerformed can parse it
			// back; for example, row 2 gets the name "2".
			b.setName(String.valueOf(i));
			b.addActionListener(this);
			this.sonderfertigkeitenCheckBoxen.add(b);
			// The combo box starts with the variants that getVarianten returns for a null
			// argument. The user can type a value only when the Sonderfertigkeit has free
			// variants.
			JComboBox c = new JComboBox(new Vector<Variante>(s.getVarianten(null)));
			c.setEditable(s.hatFreieVarianten());
			c.addItemListener(this);
			c.setName(String.valueOf(i));
			this.varianten.add(c);
			// All three components of row i exist by this point, and update needs them to read and
			// colour the row.
			update(i);
		}

		// Each row has three columns: the check box at preferred width, then the variant and the
		// description sharing the spare width. The three headings fill the first row.
		FormLayout layout = new FormLayout("P, 4dlu, F:100px:G, 4dlu, F:100px:G");
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();
		builder.append(uebersetzer.erzeugeUeberschrift(SONDERFERTIGKEIT));
		builder.append(uebersetzer.erzeugeUeberschrift(VARIANTE));
		builder.append(uebersetzer.erzeugeUeberschrift(BESCHREIBUNG));
		for (int i = 0, size = varianten.size(); i < size; i++) {
			builder.append(sonderfertigkeitenCheckBoxen.get(i));
			// The combo box is shown only for free variants. Every row holds one, so neuUebersetzen
			// can show or hide it when another Sonderfertigkeit moves into the row.
			builder.append(varianten.get(i));
			varianten.get(i).setVisible(this.sonderfertigkeiten.get(i).hatFreieVarianten());
			builder.append(beschreibungen.get(i));
		}

    JScrollPane pane = Util.erzeugeScrollPane(builder.getPanel());
    resetter.einfuegen(pane);
		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Only user clicks reach here, since setSelected fires no ActionEvent.
		update(Integer.valueOf(((JCheckBox) e.getSource()).getName()));
	}

	/**
	 * Zeigt die angegebenen Sonderfertigkeiten an.
	 * 
	 * @param anzeigen
	 *          Anzuzeigende Sonderfertigkeiten.
	 */
	public final void anzeigen(List<VerbilligteVariante> anzeigen) {
		// Clearing first unticks every row, so rows absent from the argument end up unticked while
		// their variant and description remain.
		eingabenLoeschen();
		for (VerbilligteVariante s : anzeigen) {
			Sonderfertigkeit sonderfertigkeit = s.getWert().getSonderfertigkeit();
			// indexOf gives -1 for a Sonderfertigkeit that is not in this list, and such entries
			// are skipped; this lets the parent pass the same full list to each tab.
			int i = sonderfertigkeiten.indexOf(sonderfertigkeit);
			if (i >= 0) {
				sonderfertigkeitenCheckBoxen.get(i).setSelected(true);
				Variante v = s.getVariante();
				// A variant with a key or name is selected through the value of
				// getSchluesselOderName; otherwise the Variante object itself, or null, is passed.
				if (null != v && v.hatSchluesselOderName()) {
				  varianten.get(i).setSelectedItem(v.getSchluesselOderName());
				} else {
					varianten.get(i).setSelectedItem(v);
				}
				String beschreibung = s.getBeschreibungId();
				// A missing description id becomes an empty field, which getVerbilligteVarianten
				// reads back as null.
				beschreibung = (null == beschreibung) ? "" : beschreibung;
				beschreibungen.get(i).setText(beschreibung);
			}
		}
	}

	@Override
	public void changedUpdate(DocumentEvent e) {
		// Attributaenderungen betreffen den Text nicht
	}

	@Override
	public void insertUpdate(DocumentEvent e) {
		Document d = e.getDocument();
		// Typing and deleting both re-check the row that the document belongs to.
		update(documentIndex.get(d));
	}

	@Override
	public void itemStateChanged(ItemEvent e) {
		// Combo boxes also carry their row index as their name, so an item change is mapped to a
		// row the same way as a click.
		final String name = ((JComboBox) e.getSource()).getName();
		update(Integer.valueOf(name));
	}

	@Override
	public void removeUpdate(DocumentEvent e) {
		Document d = e.getDocument();
		update(documentIndex.get(d));
	}

	/**
	 * Prueft und gibt die verbilligten Varianten zurueck.
	 * 
	 * @return Gesetzte Elemente.
	 */
	public final List<VerbilligteVariante> getVerbilligteVarianten() {
		List<VerbilligteVariante> verbilligt = new ArrayList<VerbilligteVariante>();
		for (int i = 0, size = sonderfertigkeiten.size(); i < size; i++) {
			Variante variante;
			Object o = varianten.get(i).getSelectedItem();
			// An editable combo box can hold typed text as a String. It is trimmed and becomes a
			// new Variante, or null when blank: "  " gives null and " abc " gives Variante("abc").
			if (o instanceof String) {
				String s = ((String) o).trim();
				variante = (s.equals("")) ? null : new Variante(s);
			} else {
				variante = (Variante) o;
			}
			String beschreibung = beschreibungen.get(i).getText().trim();
			beschreibung = (beschreibung.equals("")) ? null : beschreibung;
			// A row is returned only when it is ticked and has a variant or a description. update
			// marks ticked rows where this condition is not met.
			if (sonderfertigkeitenCheckBoxen.get(i).isSelected()
					&& ((null != variante) || (null != beschreibung))) {
				Sonderfertigkeit sonderfertigkeit = sonderfertigkeiten.get(i);
				verbilligt.add(new VerbilligteVariante(sonderfertigkeit, variante, beschreibung));
			}
		}
		return verbilligt;
	}

	@Override
	public void neuUebersetzen() {
		List<VerbilligteVariante> gewaehlte = getVerbilligteVarianten();
		Map<Sonderfertigkeit, String> texte = new HashMap<Sonderfertigkeit, String>();
		for (int i = 0, size = sonderfertigkeiten.size(); i < size; i++) {
			// The raw description text is kept per Sonderfertigkeit, because after the sort a row
			// index may belong to another Sonderfertigkeit.
			texte.put(sonderfertigkeiten.get(i), beschreibungen.get(i).getText());
		}

		// Names may change with the language, so the rows are re-sorted by name. The selection and
		// the descriptions are read before sorting and restored by Sonderfertigkeit afterwards.
		Collections.sort(sonderfertigkeiten, Sonderfertigkeit.NAME_COMPARATOR);
		for (int i = 0, size = sonderfertigkeiten.size(); i < size; i++) {
			Sonderfertigkeit s = sonderfertigkeiten.get(i);
			sonderfertigkeitenCheckBoxen.get(i).setText(s.getName());
			// The combo box model is rebuilt from the Sonderfertigkeit that now occupies the row,
			// replacing the variants of the row's previous entry.
			Object[] varianten = s.getVarianten(null).toArray();
			DefaultComboBoxModel comboboxModel = new DefaultComboBoxModel(varianten);
			this.varianten.get(i).setModel(comboboxModel);
			this.varianten.get(i).setEditable(s.hatFreieVarianten());
			this.varianten.get(i).setVisible(s.hatFreieVarianten());
			// Setting the text fires document events, so update re-checks the row.
			beschreibungen.get(i).setText(texte.get(s));
		}

		// The selection is restored by Sonderfertigkeit, not by row, so ticks and variants follow
		// their entry to its new position.
		anzeigen(gewaehlte);
	}

	public void eingabenLoeschen() {
		for (int i = 0, size = sonderfertigkeitenCheckBoxen.size(); i < size; i++) {
			sonderfertigkeitenCheckBoxen.get(i).setSelected(false);
			// update is called here directly because setSelected fires no ActionEvent, so
			// actionPerformed would not recolour the row.
			update(i);
		}
	}

	/**
	 * Marks row i in the error colour, with a hint tooltip, when it is checked but both variant
	 * and description are blank. A String item counts as blank when its trimmed text is empty; any
	 * other non-null item counts as set. Any other state resets both fields to white with no
	 * tooltip.
	 */
	public final void update(int i) {
		Object o = varianten.get(i).getSelectedItem();
		boolean varianteLeer = (null == o);
		if (o instanceof String) {
			varianteLeer = ((String) o).trim().equals("");
		}
		String beschreibung = beschreibungen.get(i).getText().trim();
		if (sonderfertigkeitenCheckBoxen.get(i).isSelected()
				&& varianteLeer && beschreibung.equals("")) {
			// The editor component of the combo box is coloured even when the combo box is not
			// editable; the cast requires that editor to be a JTextField.
			JTextField t = (JTextField) varianten.get(i).getEditor().getEditorComponent();
			t.setBackground(Util.FEHLERFARBE);
			// The hint text is looked up through I18n on each call, so it follows the current
			// language.
			t.setToolTipText(I18n.i18n(HINWEIS));
			beschreibungen.get(i).setBackground(Util.FEHLERFARBE);
			beschreibungen.get(i).setToolTipText(I18n.i18n(HINWEIS));
		} else {
			JTextField t = (JTextField) varianten.get(i).getEditor().getEditorComponent();
			t.setBackground(Color.WHITE);
			t.setToolTipText(null);
			beschreibungen.get(i).setBackground(Color.WHITE);
			beschreibungen.get(i).setToolTipText(null);
		}
	}
}
