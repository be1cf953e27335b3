package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.ButtonBarBuilder2;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Dialog um einen selbst-definierten Vor-/Nachteil zu erstellen.
 */
public class DialogBenutzerdefinierterVorNachteil extends JDialog {

	/** Zum Übersetzen genutzter Text für Knopf abzubrechen */
	private static final String ABBRECHEN = "DialogDatenquelle.Abbrechen";
	/** Zum Übersetzen genutzter Text für Knopf Ok */
	private static final String OK = "DialogDatenquelle.Ok";

	/** Soll der Datensatz übernommen werden? */
	private boolean angenommen;
	/** Anzeigepanel */
	private PanelBenutzerdefinierterVorNachteil panel;

	/**
	 * Initialisiere.
	 */
	public DialogBenutzerdefinierterVorNachteil() {
		final JButton buttonAbbrechen = new JButton(I18n.i18n(ABBRECHEN));
		buttonAbbrechen.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The dialog is only hidden, not disposed, so getWert() still reads the panel
				// afterwards.
				setVisible(false);
			}
		});
		// The flag starts false, so closing by Abbrechen or the window frame means not accepted.
		angenommen = false;

		final JButton buttonOk = new JButton(I18n.i18n(OK));
		buttonOk.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				// The flag is set before the dialog is hidden.
				angenommen = true;
				setVisible(false);
			}
		});

		panel = new PanelBenutzerdefinierterVorNachteil();

		final ButtonBarBuilder2 builder = new ButtonBarBuilder2();
		builder.addGlue();
		// OK is placed before Abbrechen.
		builder.addButton(buttonOk);
		builder.addButton(buttonAbbrechen);

		// The outer 4dlu columns are margins, and the bar is right-aligned in the growing middle
		// column. Row 2 is a 4dlu bottom gap.
		final JPanel panelButtonBar = new JPanel(new FormLayout("4dlu, right:P:grow, 4dlu", "P, 4dlu"));
		panelButtonBar.add(builder.getPanel(), new CellConstraints(2, 1));

		setLayout(new BorderLayout());
		add(panel);
		add(panelButtonBar, BorderLayout.SOUTH);
		pack();
	}

	/**
	 * <ul>
	 * <li>in: ---
	 * <li>pre: ---
	 * <li>post: ---
	 * <li>out: liefere gewählten Datensatz zurück
	 * </ul>
	 * 
	 * @return Anzeige-Datensatz gewählt
	 */
	public VorNachteilWert getWert() {
		// This yields the panel's data even after Abbrechen, so check isAngenommen() first.
		return panel.getWert();
	}

	/**
	 * <ul>
	 * <li>in: ---
	 * <li>pre: ---
	 * <li>post: ---
	 * <li>out: liefere, ob Datensatz übernommen werden soll
	 * </ul>
	 * 
	 * @return Freigabe
	 */
	public boolean isAngenommen() {
		return angenommen;
	}
}
