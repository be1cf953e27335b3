package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

/**
 * Anzeige aufgetretener <em>nicht geprüfter</em> Fehler.
 * <p>
 * Anwendung mit:<br>
 * <code>DialogFehlermeldung.zeigeDialog(throwable)</code>
 */
public final class DialogFehlermeldung extends JDialog {

	/** Titel des Dialogs */
	private static final String FEHLERMELDUNG_TITEL = I18n.i18n("DialogFehlermeldung.Titel");
	/** Text für Fehlermeldung */
	private static final String FEHLERMELDUNG = I18n.i18n("DialogFehlermeldung.Meldung");

	/** Text Schliessen */
	private static final String SCHLIESSEN = I18n.i18n("Knopf.Schliessen");
	/** Mnemonic für Schliessen */
	private static final String SCHLIESSEN_MNEMONIC = I18n.i18n("Knopf.Schliessen.Mnemonic");

	/** Textbereich für ungesicherte Dokumentation des Fehlers */
	private final JTextArea taFehlermeldung;

	/**
	 * Erzeuge Dialog.
	 * 
	 * @param meldung
	 *            ist der zu zeigende String
	 * @param throwable
	 *            ist der aufgetretene Fehler
	 */
	public static void zeigeDialog(final String meldung, final Throwable throwable) {
		// handle() makes the dialog visible, so no separate setVisible is needed here.
		final DialogFehlermeldung fehlermeldung = new DialogFehlermeldung();
		fehlermeldung.addMeldung(meldung);
		fehlermeldung.handle(throwable);
	}

	/**
	 * Erzeuge Dialog.
	 * 
	 * @param meldung
	 *            ist der zu zeigende String
	 */
	public static void zeigeDialog(final String meldung) {
		final DialogFehlermeldung fehlermeldung = new DialogFehlermeldung();
		fehlermeldung.addMeldung(meldung);
		fehlermeldung.setVisible(true);
	}

	/**
	 * Erzeuge Dialog.
	 * 
	 * @param throwable
	 *            ist der aufgetretene Fehler
	 */
	public static void zeigeDialog(final Throwable throwable) {
		final DialogFehlermeldung fehlermeldung = new DialogFehlermeldung();
		fehlermeldung.handle(throwable);
	}

	/**
	 * Erzeuge leeren Dialog.
	 */
	public DialogFehlermeldung() {
		// Title and button texts come from static fields translated once when the class loads.
		// Later language changes do not reach them.
		setTitle(FEHLERMELDUNG_TITEL);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setSize(new Dimension(320, 240));
		// Passing null centres the dialog on the screen.
		setLocationRelativeTo(null);

		taFehlermeldung = new JTextArea();
		taFehlermeldung.setEditable(false);
		taFehlermeldung.setLineWrap(true);
		taFehlermeldung.setWrapStyleWord(true);
		taFehlermeldung.setBackground(Color.WHITE);

		// The rows are a growing text area, a 4dlu gap, and the button bar at its default height.
		final FormLayout layout = new FormLayout("F:D:G", "F:D:G, 4dlu, D");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();
		builder.append(new JScrollPane(taFehlermeldung));
		// nextLine(2) skips the gap row.
		builder.nextLine(2);
		builder.append(erzeugePanelSchliessen());
		add(builder.getPanel());

		// Every report starts with the general message and the Java and operating-system details,
		// before any caller text or trace.
		println(FEHLERMELDUNG);
		println("Java Version: " + System.getProperty("java.version"));
		println("Betriebssystem: " + System.getProperty("os.name"));
		println("Version: " + System.getProperty("os.version"));
		println("Architektur: " + System.getProperty("os.arch"));
	}

	/**
	 * Erweiterte Dokumentation um eine Meldung, etwa eine Anweisung an den Benutzer.
	 * 
	 * @param meldung
	 *            ist der zu zeigende String
	 */
	public final void addMeldung(final String meldung) {
		println(meldung);
	}

	/**
	 * Behandle und zeige Fehler.
	 * 
	 * @param throwable
	 *            aufgetretener Fehler
	 */
	public final void handle(final Throwable throwable) {
		// throwable must not be null. Only its own stack trace is listed; causes are not.
		println(throwable.toString());
		for (final StackTraceElement stackTraceElement : throwable.getStackTrace()) {
			println(stackTraceElement.toString());
		}

		// The caret is moved back to the start so the view shows the top rather than the end of
		// the appended text.
		taFehlermeldung.setCaretPosition(0);

		setVisible(true);
		toFront();
	}

	/**
	 * Füge neue Meldung in Dokumentation ein.
	 * 
	 * @param meldung
	 *            ist der zu zeigende String
	 */
	private void println(final String meldung) {
		taFehlermeldung.append(meldung);
		taFehlermeldung.append("\n");
	}

	/**
	 * Erzeuge Panel mit Schließen-Knopf.
	 * 
	 * @return Panel mit knopf
	 */
	private JPanel erzeugePanelSchliessen() {
		final JButton button = new JButton(SCHLIESSEN);
		button.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				setVisible(false);
				// The dialog is disposed because each report uses a new instance, which is never
				// shown again.
				dispose();
			}
		});
		button.setMnemonic(Util.getKeyCode(SCHLIESSEN_MNEMONIC));

		return ButtonBarFactory.buildCloseBar(button);
	}
}
