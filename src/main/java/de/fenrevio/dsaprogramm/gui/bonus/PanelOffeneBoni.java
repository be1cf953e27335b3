/*
 * Shows a heading, a word-wrapping text area and a list of open bonus objects, where selecting a
 * list entry puts that entry's toString into the text area. setBoni replaces the list model's
 * elements and neuUebersetzen hands work to the shared Uebersetzer; both then call bonusAnzeigen
 * so the text matches the current selection.
 */
package de.fenrevio.dsaprogramm.gui.bonus;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * GUI-Klasse für die Anzeige der weiteren offenen Boni, die links
 * dargestellt werden.
 */
public class PanelOffeneBoni extends JPanel implements Uebersetzbar {
	/** Überschrift nach oben */
	private static final String UEBERSCHRIFT = "PanelOffeneBoni.Ueberschrift";

	/**
	 * Backing model of boniListe; setBoni replaces its elements wholesale.
	 */
	private final CharGenListModel<Object, Object> boniModel;
	private final JList boniListe;

	/** Zeigt die Beschreibung zum gewählten Bonus von boniListe an. */
	private final JTextArea bonusTextArea;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	public PanelOffeneBoni() {
		super();
		boniModel = new CharGenListModel<Object, Object>();
		boniListe = uebersetzer.erzeugeListe(boniModel);
		// Selektion auf BonusAuswahl
		boniListe.addListSelectionListener(new ListSelectionListener() {
			public void valueChanged(ListSelectionEvent e) {
				// Text an die Auswahl anpassen:
				bonusAnzeigen();
			}
		});

		bonusTextArea = new JTextArea();
		bonusTextArea.setLineWrap(true);
		bonusTextArea.setWrapStyleWord(true);

		// The text area must already exist here, because the layout adds it.
		aufbauenBenutzeroberflaeche();
	}

	private void aufbauenBenutzeroberflaeche() {
		// Row 3 holds the text area and row 5 the list; they split spare height 0.4 to 0.6.
		setLayout(new FormLayout("7dlu, F:P:G, 7dlu",
				"P, 4dlu, F:P:G(0.4), 4dlu, F:P:G(0.6)"));
		CellConstraints cc = new CellConstraints();
		add(uebersetzer.erzeugeUeberschrift(UEBERSCHRIFT), cc.xy(2, 1));
		add(Util.erzeugeScrollPane(bonusTextArea), cc.xy(2, 3));
		add(Util.erzeugeScrollPane(boniListe), cc.xy(2, 5));
	}

	private void bonusAnzeigen() {
		Object obj = boniListe.getSelectedValue();
		// With no selection the text is cleared, so no earlier entry's text stays visible.
		if (null != obj) {
			bonusTextArea.setText(obj.toString());
		} else {
			bonusTextArea.setText("");
		}
	}

	public final void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		// Re-reads the selected entry's text after the Uebersetzer has run.
		bonusAnzeigen();
	}

	public final void setBoni(List<Object> boni) {
		boniModel.setElements(boni);
		bonusAnzeigen();
	}
}
