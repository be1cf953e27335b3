package de.fenrevio.dsaprogramm.util;

import com.jgoodies.forms.factories.DefaultComponentFactory;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

/**
 * Utility-Klasse, um einfach Komponenten zu erzeugen, die die richtigen Sprachstrings anzeigen.
 * <p>
 * Die {@code erzeuge}-Methoden liefern die erwarteten Komponenten (z.B. {@link JLabel}) und merken sich deren
 * Übersetzungsschlüssel, damit sie bei einem Aufruf der Methode {@link #neuUebersetzen()} (z.B. bei einer Änderung der
 * Sprache) neu übersetzt werden können.
 * 
 */
public class Uebersetzer implements Uebersetzbar {
	
	/**
	 * Called in insertion order by neuUebersetzen. An object registered twice is translated twice.
	 */
	private final Collection<Uebersetzbar> uebersetzbarCollection;
	/**
	 * Per tabbed pane, maps a tab index to its translation key. Tabs must only be appended through
	 * erzeugeTab and never removed or inserted elsewhere. Otherwise a stored index points to
	 * another tab, or setTitleAt throws IndexOutOfBoundsException.
	 */
	private final Map<JTabbedPane, Map<Integer, String>> tabbedPanes;
	
	{
		uebersetzbarCollection = new ArrayList<Uebersetzbar>();
		tabbedPanes = new HashMap<JTabbedPane, Map<Integer, String>>();
	}
	
	public Uebersetzer() {}
	
	/**
	 * Fügt ein Uebersetzbar hinzu.
	 * 
	 * @param uebersetzbar
	 *            ein Uebersetzbar
	 */
	public final void einfuegen(final Uebersetzbar uebersetzbar) {
		uebersetzbarCollection.add(uebersetzbar);
	}
	
	/**
	 * Erzeugt einen JButton mit einem Text, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden kann.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung
	 * @return GUI-Komponenten
	 */
	public final JButton erzeugeButton(final String text) {
		return erzeugeButton(text, null, null);
	}
	
	/**
	 * Erzeugt einen JButton mit einem Text, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden kann,
	 * und mit einem ToolTip, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden kann.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung des Text
	 * @param toolTipText
	 *            Schlüssel für die Übersetzung des ToolTipTexts
	 * @return GUI-Komponenten
	 */
	public final JButton erzeugeButton(final String text, final String toolTipText) {
		return erzeugeButton(text, toolTipText, null);
	}
	
	/**
	 * Erzeugt einen JButton mit einem Text, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden kann,
	 * mit einem ToolTip, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden kann, und einem Mnemonic.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung des Text
	 * @param tooltip
	 *            Schlüssel für die Übersetzung des ToolTips
	 * @param mnemonic
	 *            Schlüssel für die Übersetzung des Mnemonic
	 * @return GUI-Komponenten
	 */
	public final JButton erzeugeButton(final String text, final String tooltip, final String mnemonic) {
		final JButton jButton = new JButton();
		// The UebersetzerButton constructor sets the texts at once, so the button is labelled on
		// return.
		einfuegen(new UebersetzerButton(jButton, text, tooltip, mnemonic));
		return jButton;
	}
	
	/**
	 * Text only, with no tooltip and no mnemonic.
	 */
	public final JCheckBox erzeugeCheckBox(final String text) {
		return erzeugeCheckBox(text, null, null);
	}
	
	public final JCheckBox erzeugeCheckBox(final String text, final String tooltip, final String mnemonic) {
		final JCheckBox jCheckBox = new JCheckBox();
		einfuegen(new UebersetzerButton(jCheckBox, text, tooltip, mnemonic));
		return jCheckBox;
	}
	
	public final <T> JComboBox erzeugeComboBox(final T... objects) {
		// The model is registered as Uebersetzbar, so neuUebersetzen also reaches the combo box
		// entries.
		final CharGenListModel<T, T> listModel = new CharGenListModel<T, T>(Arrays.asList(objects));
		einfuegen(listModel);
		return new JComboBox<T>(listModel);
	}
	
	public final <T, S extends T> JComboBox erzeugeComboBox(final CharGenListModel<T, S> listModel) {
		einfuegen(listModel);
		return new JComboBox<T>(listModel);
	}
	
	public final <T> JComboBox erzeugeComboBox(final List<T> objectList) {
		final CharGenListModel<T, T> listModel = new CharGenListModel<T, T>(objectList);
		einfuegen(listModel);
		return new JComboBox<T>(listModel);
	}
	
	public final <T, S extends T> JComboBox erzeugeComboBox(final List<S> objektListe, final Comparator<T> comparator) {
		final CharGenListModel<T, S> listModel = new CharGenListModel<T, S>(objektListe, comparator);
		einfuegen(listModel);
		return new JComboBox<T>(listModel);
	}
	
	/**
	 * Erzeugt einen {@link SimpleInternalFrame} mit einem Titel, der über {@link I18n#i18n(String)} aus einem Schlüssel
	 * erzeugt werden kann.
	 * <p>
	 * Der Inhalt wird als {@link JComponent} übergeben.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung
	 * @param inhalt
	 *            der Inhalt des SimpleInternalFrames
	 * @return GUI-Komponenten
	 */
	public final SimpleInternalFrame erzeugeFrame(final String text, final JComponent inhalt) {
		// Unclosed HTML that Swing renders in bold. UebersetzerFrame builds the same prefix when
		// it retranslates.
		final String content = "<html><b>" + I18n.i18n(text); //$NON-NLS-1$
		final SimpleInternalFrame frame = new SimpleInternalFrame(content);
		// The content must be set before the UebersetzerFrame is created, because its constructor
		// reads getContent once to find translatable content.
		frame.setContent(inhalt);
		einfuegen(new UebersetzerFrame(frame, text));
		return frame;
	}
	
	/**
	 * Erzeugt einen JLabel mit einem Text, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden kann.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung des Textes im JLabel
	 * @return GUI-Komponente
	 */
	public final JLabel erzeugeLabel(final String text) {
		final JLabel jLabel = new JLabel();
		einfuegen(new UebersetzerLabel(jLabel, text));
		return jLabel;
	}
	
	public final <T, S extends T> JList erzeugeListe(final List<S> objektListe, final Comparator<T> comparator) {
		final CharGenListModel<T, S> listModel = new CharGenListModel<T, S>(objektListe, comparator);
		einfuegen(listModel);
		return new JList<T>(listModel);
	}
	
	public final <T, S extends T> JList erzeugeListe(final CharGenListModel<T, S> listModel) {
		einfuegen(listModel);
		return new JList<T>(listModel);
	}
	
	public final JRadioButton erzeugeRadioButton(final String text) {
		final JRadioButton jRadioButton = new JRadioButton();
		einfuegen(new UebersetzerButton(jRadioButton, text, null, null));
		return jRadioButton;
	}
	
	/**
	 * Erzeugt einen Separator mit einem Titel, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt werden
	 * kann.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung des Textes im JLabel
	 * @return GUI-Komponente
	 */
	public final Component erzeugeSeparator(final String text) {
		// Created through erzeugeLabel, so the separator title is retranslated as well.
		final JLabel titel = erzeugeLabel(text);
		titel.setHorizontalAlignment(SwingConstants.LEFT);
		final DefaultComponentFactory factory = DefaultComponentFactory.getInstance();
		return factory.createSeparator(titel);
	}
	
	/**
	 * Fügt einem {@link JTabbedPane} einen Tab mit dem Namen hinzu, der aus dem l10nschlüssel erzeugt wird.
	 * <p>
	 * Außerdem kann dadurch der Tab-Name nachträglich (durch Aufruf der Methode {@link #neuUebersetzen()}) neu
	 * übersetzt werden.
	 * 
	 * @param tabbedPane
	 *            {@link JTabbedPane}, das die angegebenen Eigenschaften erhalten soll
	 * @param l10nschluessel
	 *            Schlüssel für den String, der den Namen des Tabs angibt (angefügt an das Tab)
	 * @param component
	 *            die {@link Component}, die der Tab beinhalten soll
	 */
	public final void erzeugeTab(final JTabbedPane tabbedPane, final String l10nschluessel, Component component) {
		if (!tabbedPanes.containsKey(tabbedPane)) {
			tabbedPanes.put(tabbedPane, new HashMap<Integer, String>());
		}
		// The index is the tab count before addTab, i.e. the index the appended tab receives. The
		// first tab gets 0, the second gets 1.
		tabbedPanes.get(tabbedPane).put(Integer.valueOf(tabbedPane.getTabCount()), l10nschluessel);
		tabbedPane.addTab(I18n.i18n(l10nschluessel), component);
		
		// kann das Uebersetzbar sein?
		if (component instanceof JScrollPane) {
			// Looks through a scroll pane so that a translatable view inside it is found.
			component = ((JScrollPane) component).getViewport().getView();
		}
		
		// Registered so that neuUebersetzen also reaches the tab's content, not only its title.
		if (component instanceof Uebersetzbar) {
			einfuegen((Uebersetzbar) component);
		}
	}
	
	/**
	 * Erzeugt einen Überschrift-JLabel mit einem Text, der über {@link I18n#i18n(String)} aus einem Schlüssel erzeugt
	 * werden kann.
	 * 
	 * @param text
	 *            Schlüssel für die Übersetzung des Textes im JLabel
	 * @return GUI-Komponente
	 */
	public final JLabel erzeugeUeberschrift(final String text) {
		// The text is set here and again by the UebersetzerLabel constructor, which also registers
		// it for later retranslation.
		final JLabel label = Util.erzeugeUeberschrift(I18n.i18n(text));
		einfuegen(new UebersetzerLabel(label, text));
		return label;
	}
	
	/**
	 * Ruft die Übersetze-Methoden der gemerkten Uebersetzbars auf.
	 * <p>
	 * Diese Methode nutzt die Implementierungen von {@link Uebersetzbar#neuUebersetzen()} und übersetzt außerdem
	 * die Tab-Titel, die über die Methoden dieser Klasse gesetzt wurden.
	 */
	@Override
	public void neuUebersetzen() {
		// Uebersetzbars übersetzen:
		for (final Uebersetzbar uebersetzbar : uebersetzbarCollection) {
			// Registered objects are translated first, then the tab titles.
			uebersetzbar.neuUebersetzen();
		}
		
		// Bezeichnungen der Tabs in Tabbedpanes übersetzen:
		for (final JTabbedPane tabbedPane : tabbedPanes.keySet()) {
			final Map<Integer, String> l10nschluesselTabs = tabbedPanes.get(tabbedPane);
			for (final Integer tabIndex : l10nschluesselTabs.keySet()) {
				final String title = I18n.i18n(l10nschluesselTabs.get(tabIndex));
				tabbedPane.setTitleAt(tabIndex.intValue(), title);
			}
		}
	}
	
	/**
	 * Ruft für jeden übergebenen Uebersetzbar {@link Uebersetzbar#neuUebersetzen()} auf.
	 * 
	 * @param uebersetzbars
	 *            die Uebersetzbars; bei {@code null} wird der Vorgang übersprungen
	 */
	public static void neuUebersetzen(final Uebersetzbar... uebersetzbars) {
		// Null elements are skipped, but a null array itself throws NullPointerException.
		for (final Uebersetzbar uebersetzbar : uebersetzbars) {
			if (null != uebersetzbar) {
				uebersetzbar.neuUebersetzen();
			}
		}
	}
}
