package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.util.Wuerfeltabelle;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel zum Anzeigen und Bearbeiten von {@link Wuerfeltabelle}n. 
 * 
 */
public class PanelMetaWuerfeltabelle extends ResetbaresPanel
		implements ChangeListener, Uebersetzbar {

	//Pro Wurf ein Label, ein Spinner und eine ComboBox
	private final List<JLabel> label;
	/**
	 * label, spinner and comboBoxen always hold 20 rows each. Index i in each list belongs to the
	 * same row, and the spinner holds the upper bound of that row's interval.
	 */
	private final List<JSpinner> spinner;
	private final List<JComboBox> comboBoxen = new ArrayList<JComboBox>(20);
	private final ElementQuelle elementQuelle;	
	
	/**
	 * Maps between the ids stored in a Wuerfeltabelle and the objects shown in the combo boxes.
	 * getElemente() supplies the choices.
	 */
	public interface ElementQuelle {
		Object getElement(String id);
		Vector<Object> getElemente();
		String getId(Object object);
	}
	
	PanelMetaWuerfeltabelle(ElementQuelle elementQuelle) {

		this.elementQuelle = elementQuelle;
		label = new ArrayList<JLabel>(20);
		spinner = new ArrayList<JSpinner>(20);

		// für jeden Würfelwert eine ComboBox erzeugen
		// dazu jeweils: Label und Spinner fürs Intervall
		// und Spinner mit Change-Listener, der ans obere
		// Intervall aktualisiert
		for (int i = 0; i < 20; ++i) {
			comboBoxen.add(erzeugeComboBox(this.elementQuelle.getElemente()));
			final String labelText;
			// All spinners start at 20, so row 0 covers 1 to 20 and the other rows start at 21,
			// which means empty. stateChanged keeps these labels up to date.
			if (0 == i) {
				labelText = "1";
			} else {
				labelText = "21";
			}
			label.add(new JLabel(labelText));
			// Row i has minimum i+1, so every row can still hold at least one value when the rows
			// are pushed down.
			spinner.add(erzeugeSpinner(i));
		}

		// Layout zusammenbauen (Wuerfel | Wurf | zugehoerige Funktion)
		String columnSpec = "P, 4dlu, P, 4dlu, P, 4dlu, P";
		FormLayout layout = new FormLayout(columnSpec);
		DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();

		for (int i = 0; i < 20; ++i) {
			builder.append(label.get(i));
			builder.append(new JLabel("-"));
			builder.append(spinner.get(i));
			builder.append(comboBoxen.get(i));
		}

		// einbetten in ScrollPane, die beim Resetter registriert wird
		final JScrollPane pane = Util.erzeugeScrollPane(builder.getPanel());                      
		resetter.einfuegen(pane);
		setLayout(new BorderLayout());
		add(pane, BorderLayout.CENTER);
	}

	/**
	 * Only the first size() rows are set, and later rows keep their old values. Each setValue
	 * fires stateChanged, which also moves neighbouring rows and labels.
	 */
	public final void anzeigen(final Wuerfeltabelle tabelle) {
		final List<Wuerfeltabelle.Tabelleneintrag> tabelleneintraege = tabelle.getTabelleneintraege();
		for (int i = 0, n = tabelleneintraege.size(); i < n; ++i) {
			final Wuerfeltabelle.Tabelleneintrag tabelleneintrag = tabelleneintraege.get(i);
			final int max = tabelleneintrag.bis;

			spinner.get(i).setValue(Integer.valueOf(max));

			final Object allgemeinerZauberspruch = elementQuelle.getElement(tabelleneintrag.id);
			comboBoxen.get(i).setSelectedItem(allgemeinerZauberspruch);
		}
	}

	private JComboBox erzeugeComboBox(final Vector<Object> zauberNamen) {
		final JComboBox result = new JComboBox(zauberNamen);
		result.setEditable(true);
		return result;
	}

	private JSpinner erzeugeSpinner(int hilf) {
		JSpinner spinner = Util.erzeugeSpinner(20, hilf+1, 20, 1);
		// The name holds the row index, which stateChanged reads back.
		spinner.setName(String.valueOf(hilf));
		spinner.addChangeListener(this);
		return spinner;
	}

	public Wuerfeltabelle getWuerfeltabelle() {
		final Wuerfeltabelle result = new Wuerfeltabelle();
		int previousMax = 0; 
		// Intervals are contiguous and end after the first row reaching 20. For example, spinners
		// 6, 20, 20 give 1 to 6 and 7 to 20.
		for (int i = 0, n = spinner.size(); i < n && previousMax < 20; ++i) {
			final int max = ((Integer)spinner.get(i).getValue()).intValue();
			final Object zauber = comboBoxen.get(i).getSelectedItem();			
			result.eintragen(previousMax + 1, max, elementQuelle.getId(zauber));
			previousMax = max;
		}
		return result;
	}

	@Override
	public void neuUebersetzen() {
		// Replacing a combo box model loses its selection. So the table is read first and shown
		// again afterwards.
		final Wuerfeltabelle daten = getWuerfeltabelle();
		final Vector<Object> elemente = elementQuelle.getElemente();
		for(JComboBox comboBox : comboBoxen) {
			comboBox.setModel(new DefaultComboBoxModel(elemente));			
		}
		anzeigen(daten);
	}

	@Override
	public void stateChanged(final ChangeEvent e) {
		final JSpinner spinner = (JSpinner) (e.getSource());

		// reagiert auf Statechanges der Spinnerwerte

		int hilf;
		int spinnerValue;
		int spinnerWert;
		JSpinner nextSpinner;

		hilf = Integer.valueOf(spinner.getName()).intValue();

		// Label des folgenden Intervalls an die neue Obergrenze anpassen
		if (hilf < 19) {
			spinnerWert = ((Integer) (this.spinner.get(hilf).getValue()))
					.intValue();
			this.label.get(hilf + 1)
					.setText(String.valueOf(spinnerWert + 1));
		}

		spinnerValue = hilf;
		// vorangehende Intervalle verkleinern, solange sie sich mit dem
		// geaenderten ueberschneiden
		while (hilf > 0) {
			spinnerWert = ((Integer) (this.spinner.get(hilf).getValue()))
					.intValue();

			nextSpinner = this.spinner.get(hilf - 1);

			// das vorangehende wird nur veraendert, wenn seine Obergrenze
			// nicht kleiner als spinnerWert ist
			if (spinnerWert > ((Integer) (nextSpinner.getValue()))
					.intValue()) {
				hilf = 0;
			} else {
				nextSpinner.setValue(spinnerWert - 1);
				this.label.get(hilf).setText(String.valueOf(spinnerWert));
				--hilf;
			}

		}

		hilf = spinnerValue;
		// nachfolgende Intervalle verkleinern, solange sie sich mit dem
		// geaenderten ueberschneiden
		while (hilf < 19) {
			spinnerWert = ((Integer) (this.spinner.get(hilf).getValue()))
					.intValue();

			nextSpinner = this.spinner.get(hilf + 1);

			// das folgende wird nur veraendert, wenn seine Obergrenze nicht
			// groesser als spinnerWert ist und spinnerWert unter 20 liegt
			if (spinnerWert < ((Integer) (nextSpinner.getValue()))
					.intValue()
					|| spinnerWert >= 20) {
				hilf = 19;
			} else {
				nextSpinner.setValue(spinnerWert + 1);
				this.label.get(hilf + 1).setText(String
						.valueOf(spinnerWert + 1));
				++hilf;
			}

		}
	}
}
