package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.awt.Cursor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Locale;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Dialog um Einstellungen des Programms zu ändern. Die Objekte des Programms werden neu übersetzt, wenn Einstellung
 * aktiv und Sprache geändert wird.
 */
public class DialogEinstellungen extends JDialog implements Uebersetzbar {

	/** Text Knopf Schliessen */
	private static final String SCHLIESSEN = "Knopf.Schliessen";

	/** Mnemonic für Knopf Schliessen */
	private static final String SCHLIESSEN_MNEMONIC = "Knopf.Schliessen.Mnemonic";

	/** Text Sprache */
	private static final String SPRACHE = "DialogEinstellungen.Sprache";

	/** Titel des Dialogs */
	private static final String TITEL = "DialogEinstellungen.Titel";

	/** Liste der Sprachen, die ausgewählt werden können */
	private static final Locale[] LOCALES = { new Locale("de"), new Locale("en"), new Locale("pl") };

	/** das Hauptpanel in dem die Daten angezeigt werden; Referenz vor allem um *dieses* neu zu übersetzen */
	private Hauptpanel hauptpanel;

	/** Combo-Box für Sprachauswahl */
	private final JComboBox spracheComboBox;

	/** Übersetzer für die Beschriftungen des Dialogs */
	private final Uebersetzer uebersetzer;

	/**
	 * Initialisiere.
	 * 
	 * @param parent
	 *            übergeordnetes Fenster
	 * @param hauptpanel
	 *            Verweis auf Hauptpanel mit den Listen
	 */
	public DialogEinstellungen(final JFrame parent, final Hauptpanel hauptpanel) {
		super(parent);
		this.hauptpanel = hauptpanel;
		uebersetzer = new Uebersetzer();

		final Einstellungen einstellungen = Einstellungen.getInstanz();

		// Text Sprache
		final JLabel label1 = uebersetzer.erzeugeLabel(SPRACHE);

		// Combo-Box für Sprache
		spracheComboBox = erzeugeSpracheComboBox();

		// Checkbox zum Ermöglichen der Sprachauswahl
		final JCheckBox checkBoxSprache = new JCheckBox();
		// The checkbox mirrors whether a language is set explicitly; the combo box is enabled only
		// then.
		checkBoxSprache.setSelected(einstellungen.isSpracheGesetzt());
		checkBoxSprache.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {

				// The effective language is captured before toggling because toggling can change
				// what getSprache() returns. Translations reload only if it actually differs.
				final Locale alteSprache = einstellungen.getSprache();
				einstellungen.setSpracheGesetzt(checkBoxSprache.isSelected());
				spracheComboBox.setEnabled(checkBoxSprache.isSelected());

				if (!alteSprache.equals(einstellungen.getSprache())) {
					aendereSprache();
				}
			}
		});

		// Knopf zum Beenden
		final JButton button = uebersetzer.erzeugeButton(SCHLIESSEN, null, SCHLIESSEN_MNEMONIC);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				setVisible(false);
			}
		});
		final JPanel panelButtonBar = ButtonBarFactory.buildCloseBar(button);

		// Zuweisen der Komponenten
		setLayout(new FormLayout("7dlu, P, 4dlu, P, 2dlu, P, 2dlu, P:G, 7dlu", "7dlu, P, 7dlu, P, 7dlu"));
		final CellConstraints constraints = new CellConstraints();
		int zeile = 2;

		add(label1, constraints.xy(2, zeile));
		add(checkBoxSprache, constraints.xy(4, zeile));
		add(spracheComboBox, constraints.xy(6, zeile));
		// zeile becomes 4, the second content row. The button bar spans 7 columns, from 2 to 8.
		add(panelButtonBar, constraints.xyw(2, zeile += 2, 7));

		// This fills the empty combo box with the language names and selects the current language.
		neuUebersetzen();

		pack();
	}

	/**
	 * Lade die Übersetzungen neu und übersetze das Hauptpanel; zeigt währenddessen den Warte-Cursor.
	 */
	private void aendereSprache() {
		try {
			// The wait cursor is shown on both the dialog and the main panel. The finally block
			// restores the default cursor even if reloading throws.
			final Cursor cursor = new Cursor(Cursor.WAIT_CURSOR);
			setCursor(cursor);
			hauptpanel.setCursor(cursor);

			// The order matters: translations are loaded first, then the groups are re-sorted,
			// then the main panel is retranslated with the new texts.
			I18n.neuLaden();

			Sonderfertigkeitgruppe.neuSortieren();
			Talentgruppe.neuSortieren();
			Zaubergruppe.neuSortieren();

			hauptpanel.neuUebersetzen();
		} finally {
			final Cursor cursor = new Cursor(Cursor.DEFAULT_CURSOR);
			setCursor(cursor);
			hauptpanel.setCursor(cursor);
		}
	}

	/**
	 * Erzeuge Combo-Box für Sprachauswahl.
	 * 
	 * @return Combo-Box mit Action-Listener für Auswahl
	 */
	private JComboBox erzeugeSpracheComboBox() {
		final Einstellungen einstellungen = Einstellungen.getInstanz();

		final JComboBox comboBox = new JComboBox();
		comboBox.setEnabled(einstellungen.isSpracheGesetzt());
		comboBox.setSelectedItem(einstellungen.getSprache().getDisplayLanguage());

		comboBox.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// Combo indices match LOCALES, because neuUebersetzen fills the model in the same
				// order.
				final int index = comboBox.getSelectedIndex();
				final Locale alteSprache = einstellungen.getSprache();
				einstellungen.setSprache(LOCALES[index]);

				if (!alteSprache.equals(einstellungen.getSprache())) {
					// While the checkbox is off, the choice is only stored; the reload happens
					// when the checkbox is switched on.
					if (einstellungen.isSpracheGesetzt()) {
						aendereSprache();
					}
				}
			}
		});

		return comboBox;
	}

	@Override
	public final void neuUebersetzen() {
		setTitle(I18n.i18n(TITEL));

		final Vector<String> comboBoxItems = new Vector<String>(LOCALES.length);
		final Locale displayLocale = Einstellungen.getInstanz().getSprache();

		for (final Locale toDisplay : LOCALES) {
			// Names are shown in the current language. Example: with "de" active, Locale "en" is
			// shown as "Englisch".
			comboBoxItems.add(toDisplay.getDisplayLanguage(displayLocale));
		}
		final DefaultComboBoxModel comboBoxModel = new DefaultComboBoxModel(comboBoxItems);
		// Replacing the model and selecting the current name may fire the combo's listener. A
		// reload starts only if the stored language then differs.
		spracheComboBox.setModel(comboBoxModel);
		spracheComboBox.setSelectedItem(displayLocale.getDisplayLanguage(displayLocale));

		uebersetzer.neuUebersetzen();
		// pack() is needed because translated texts can change the component widths.
		pack();
	}
}
