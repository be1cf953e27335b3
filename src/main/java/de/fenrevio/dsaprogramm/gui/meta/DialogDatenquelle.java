package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * Erlaubt das Auswählen der im Regelprogramm verwendeten Datenquelle. (Dies sind entweder die in
 * den Programm enthaltenen Basisregeln, oder die Inhalte eines Verzeichnisses, die vom Benutzer der
 * Anwendung bearbeitet werden können.)
 */
public class DialogDatenquelle extends JDialog implements Uebersetzbar {

	/** Übersetzte grafische Komponenten. */
	private final Uebersetzer uebersetzer = new Uebersetzer();

	/** Durch CharGen gemerkte Einstellungen. */
	private final Einstellungen einstellungen;

	/** Öffnet den Auswahldialog für Verzeichnisse. */
	private final JFileChooser fileChooser;

	/** Zeigt die gewählte Datenquelle an. */
	private final JLabel quelle;

	/**
	 * Erzeugt einen Dialog. Dieser wird erst über Aufruf von <code>setVisible(true)</code> angezeigt.
	 * 
	 * @param eltern
	 *          der über diesen Dialog steuernde Frame.
	 */
	public DialogDatenquelle(final JFrame eltern) {
		super(eltern, I18n.i18n("DialogDatenquelle.Titel"));

		einstellungen = Einstellungen.getInstanz();
		fileChooser = new JFileChooser();
		// Only directories can be picked, because a directory source holds the rule data as
		// editable files.
		fileChooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		quelle = new JLabel(I18n.i18n("DialogDatenquelle.Basisregeln"));
		// Replaces the initial label text with the stored source before the layout is built, so
		// pack() sizes the dialog for it.
		anzeigenDatenquelle(einstellungen.getDatenquelle());
		aufbauenBenutzeroberflaeche();
		pack();
	}

	/**
	 * Bricht die Wahl der Datenquelle ab.
	 */
	private void abbrechen() {
		// Cancel discards an unsaved choice by restoring the label from the stored setting, so the
		// dialog shows the current source when it is reopened.
		anzeigenDatenquelle(einstellungen.getDatenquelle());
		setVisible(false);
	}

	/**
	 * Fügt die Komponenten in den Dialog ein, nachdem deren Daten neu gesetzt wurden.
	 */
	private void aufbauenBenutzeroberflaeche() {
		// Buttons
		final JButton basisregelnButton = uebersetzer.erzeugeButton("DialogDatenquelle.Basisregeln");
		basisregelnButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				basisregelnGewaehlt();
			}

		});

		final JButton verzeichnisButton = uebersetzer.erzeugeButton("DialogDatenquelle.VerzeichnisWaehlen");
		verzeichnisButton.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				verzeichnisWaehlen();
			}

		});

		final JButton ok = uebersetzer.erzeugeButton("DialogDatenquelle.Ok");
		ok.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				ok();
			}

		});

		final JButton abbrechen = uebersetzer.erzeugeButton("DialogDatenquelle.Abbrechen");
		abbrechen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(final ActionEvent e) {
				abbrechen();
			}

		});

		// Datenquelle.
		final JLabel label = uebersetzer.erzeugeLabel("DialogDatenquelle.Quelle");

		final JPanel p = new JPanel(new FormLayout("P, 4dlu, F:200px:G", "T:P"));
		final CellConstraints cc = new CellConstraints();
		p.add(label, cc.xy(1, 1));
		final JScrollPane js = new JScrollPane(quelle);
		// The scroll bar is always shown, so long paths stay readable in the 200px column without
		// widening the dialog.
		js.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS);
		p.add(js, cc.xy(3, 1));

		final JPanel panelAuswahl = new JPanel(new FormLayout("F:P:G, 4dlu, F:P:G", "P"));
		panelAuswahl.add(basisregelnButton, cc.xy(1, 1));
		panelAuswahl.add(verzeichnisButton, cc.xy(3, 1));

		// Ok und Abbrechen
		final JPanel panelOkAbbrechen = ButtonBarFactory.buildOKCancelBar(ok, abbrechen);

		// Hauptpanel
		final JPanel hauptpanel = new JPanel(new FormLayout("7dlu, F:P:G, 7dlu", "7dlu, P, 4dlu, P, 4dlu, P, 7dlu"));
		hauptpanel.add(p, cc.xy(2, 2));
		hauptpanel.add(panelAuswahl, cc.xy(2, 4));
		hauptpanel.add(panelOkAbbrechen, cc.xy(2, 6));

		add(hauptpanel);
	}

	/**
	 * Stellt die Basisregeln als Datenquelle ein.
	 */
	private void basisregelnGewaehlt() {
		quelle.setText(I18n.i18n("DialogDatenquelle.Basisregeln"));
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		setTitle(I18n.i18n("DialogDatenquelle.Titel"));
		if (!quelle.getText().contains("/") && !quelle.getText().contains("\\")) {
			// Basisregeln wurden gewählt.
			basisregelnGewaehlt();
		}
	}

	/**
	 * Übernimmt die Wahl der Datenquelle.
	 */
	private void ok() {

		// The label holds either a path or the translated text for the basic rules.
		String q = quelle.getText();

		// The translated text is mapped back to the fixed key "Basisregeln (intern)", so the
		// stored setting does not depend on the language.
		if (q.equals(I18n.i18n("DialogDatenquelle.Basisregeln"))) {
			q = "Basisregeln (intern)";
		}

		// Only a changed source is stored and loaded. OK on an unchanged choice just closes the
		// dialog.
		if (!einstellungen.getDatenquelle().equals(q)) {
			einstellungen.setDatenquelle(q);
			final Datenspeicher daten = Datenspeicher.getInstanz();
			// This is asked after setDatenquelle, so it refers to the newly stored source. The
			// current data is written into the directory first and then loaded back from it.
			if (einstellungen.istDatenquelleVerzeichnis()) {
				daten.speichereDaten(new File(q));
			}

			try {
				daten.ladeDaten();
			} catch (final Exception ex) {
				// A failed load only shows an error. The setting stays changed and the dialog
				// still closes.
				JOptionPane.showMessageDialog(null, I18n.i18n("DialogDatenquelle.DatenNichtGeladen.Meldung"), I18n.i18n("DialogDatenquelle.DatenNichtGeladen.Titel"),
						JOptionPane.ERROR_MESSAGE);
			}

		}
		setVisible(false);
	}

	/**
	 * Zeigt die Datenquelle in der Auswahl.
	 * 
	 * @param pDatenquelle
	 *          der zu zeigende Pfad der Datenquelle.
	 */
	private void anzeigenDatenquelle(final String pDatenquelle) {
		String datenquelle = pDatenquelle;
		// Reverse of the mapping in ok(): the internal key is shown in its translated form.
		if ("Basisregeln (intern)".equals(datenquelle)) {
			datenquelle = I18n.i18n("DialogDatenquelle.Basisregeln");
		}
		quelle.setText(datenquelle);
	}

	/**
	 * Zeigt den Dialog, das zu verwendende Verzeichnis mit dem Speicherort der Regeldaten zu wählen.
	 */
	private void verzeichnisWaehlen() {
		// Only an approved choice changes the label. The absolute path is shown, so ok() stores a
		// full path.
		if (JFileChooser.APPROVE_OPTION == fileChooser.showOpenDialog(this)) {
			anzeigenDatenquelle(fileChooser.getSelectedFile().getAbsolutePath());
		}
	}

}
