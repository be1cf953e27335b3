/*
 * Offers an editor for the name factories held in the shared Datenspeicher: a list of factories on
 * the left, and on the right tabs for id and label, four format panels and the name-list table.
 * Selecting a list entry copies that factory into the inputs via anzeigen. The Uebernehmen button
 * runs uebernehmen, which validates the id, writes the inputs into the factory found under the
 * prefixed id, stores and saves it, reloads the list and clears the inputs. Entfernen drops the
 * selected factory from the store, saves and then updates the list; saving to disk happens only
 * when the data source is a directory.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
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

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Ermoeglicht es, NameFactories anzuschauen, zu aendern, zu loeschen und neu anzulegen
 */
public class PanelMetaNameFactorys extends WechselbaresPanel implements Uebersetzbar
{

	/**
	 * Stored factory ids carry this prefix, while the id field shows and accepts only the part
	 * after it; e.g. stored "Namenformate.Thorwal" appears as "Thorwal".
	 */
	private final static String NAME_FACTORY_ID_PRAEFIX = "Namenformate.";
	private Uebersetzer uebersetzer = new Uebersetzer();
	
	private final JTextField bezeichnung;
	private final JList factorys;
	private final CharGenListModel<NameFactory, NameFactory> factoryListModel;
	/**
	 * Set once the data-source hint has been shown, so speichern shows that dialog at most once
	 * per panel instance.
	 */
	private boolean hinweisGezeigt;
	private final JTextField id;
	private final PanelMetaNameFormate maennlich;
	private final PanelMetaNameFormate maennlichAdlig;
	private final PanelMetaNameFactorysNamenlisten namenlisten;
	private final JButton uebernehmen;
	private final PanelMetaNameFormate weiblich;
	private final PanelMetaNameFormate weiblichAdlig;

	public PanelMetaNameFactorys()
	{
		bezeichnung = new JTextField();

		// The list model is filled from the store's factories using the label comparator;
		// uebernehmen and entfernen keep it in step with the store afterwards.
		factoryListModel =
		        new CharGenListModel<NameFactory, NameFactory>(Datenspeicher.getInstanz().getNameFactorys(),
		                NameFactory.BEZEICHNUNG_COMPARATOR);
		factorys = uebersetzer.erzeugeListe(factoryListModel);
		// Every selection change, including a cleared selection, calls anzeigen, which returns
		// early in the empty case.
		factorys.addListSelectionListener(new ListSelectionListener() {

			@Override
			public void valueChanged(ListSelectionEvent e)
			{
				anzeigen();
			}
		});

		hinweisGezeigt = false;

		id = new JTextField();
		// Each insert or removal in the id field revalidates, so the Uebernehmen button and the
		// field colour follow the text; attribute-only changes are ignored.
		id.getDocument().addDocumentListener(new DocumentListener() {

			@Override
			public void changedUpdate(DocumentEvent e)
			{
				// ignorieren

			}

			@Override
			public void insertUpdate(DocumentEvent e)
			{
				pruefen();

			}

			@Override
			public void removeUpdate(DocumentEvent e)
			{
				pruefen();

			}
		});

		maennlich = new PanelMetaNameFormate();
		maennlichAdlig = new PanelMetaNameFormate();
		namenlisten = new PanelMetaNameFactorysNamenlisten();

		uebernehmen = uebersetzer.erzeugeButton("PanelMetaNameFactorys.Uebernehmen");
		uebernehmen.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				uebernehmen();
			}
		});

		weiblich = new PanelMetaNameFormate();
		weiblichAdlig = new PanelMetaNameFormate();

		aufbauenBenutzeroberflaeche();
	}

	/**
	 * Zeigt die ausgewaehlte NameFactory an.
	 */
	private void anzeigen()
	{
		// With no selection the inputs keep their previous contents.
		NameFactory gewaehlteFactory = getGewaehlteFactory();

		if (null == gewaehlteFactory)
			return;

		bezeichnung.setText(gewaehlteFactory.getBezeichnung());
		// replace strips every occurrence of the prefix, not only a leading one.
		id.setText(gewaehlteFactory.getId().replace(NAME_FACTORY_ID_PRAEFIX, ""));
		maennlich.setFormate(gewaehlteFactory.getFormatStringsNamenMaennlich());
		maennlichAdlig.setFormate(gewaehlteFactory.getFormatStringsNamenMaennlichAdlig());
		namenlisten.setNamenlisten(gewaehlteFactory.getNamenlisten());
		weiblich.setFormate(gewaehlteFactory.getFormatStringsNamenWeiblich());
		weiblichAdlig.setFormate(gewaehlteFactory.getFormatStringsNamenWeiblichAdlig());
	}

	/**
	 * Baut die gesamte Benutzeroberflaeche auf.
	 */
	private void aufbauenBenutzeroberflaeche()
	{
		// Two content columns between 7dlu margins: the factory list starts at 100px and takes 0.2
		// of any extra width, the editor takes the other 0.8; the single content row grows with
		// the panel.
		final FormLayout layout = new FormLayout(
		        "7dlu, F:100px:G(0.2), 4dlu, F:P:G(0.8), 7dlu", "7dlu, F:P:G, 7dlu");
		this.setLayout(layout);
		final CellConstraints cc = new CellConstraints();

		this.add(erzeugeLinkeSpalte(), cc.xy(2, 2));
		this.add(erzeugeRechteSpalte(), cc.xy(4, 2));
	}

	/**
	 * Entfernt die gewaehlte NameFactory und speichert die Daten.
	 */
	private void entfernen()
	{
		NameFactory gewaehlteFactory = getGewaehlteFactory();

		if (null == gewaehlteFactory)
			return;

		// The store is updated and saved first; the list model entry is removed afterwards.
		Datenspeicher.getInstanz().entfernen(gewaehlteFactory);
		speichern();
		factoryListModel.removeElement(gewaehlteFactory);
	}

	/**
	 * Erzeugt den kompletten Inhalt der "linken Spalte". Name-Factory-Liste und "Entfernen"-Button.
	 */
	private JComponent erzeugeLinkeSpalte()
	{
		final JButton button = uebersetzer.erzeugeButton("PanelMetaNameFactorys.Entfernen");
		button.addActionListener(new ActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				entfernen();
			}
		});

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(new JScrollPane(factorys), BorderLayout.CENTER);
		panel.add(button, BorderLayout.PAGE_END);
		return panel;
	}

	/**
	 * Erzeugt das Panel mit den Abfragen fuer den Schluessel und den Bezeichnungsstring.
	 */
	private JComponent erzeugePanelAllgemein()
	{
		final JLabel labelBezeichnung = uebersetzer.erzeugeLabel("PanelMetaNameFactorys.Bezeichnung");
		final JLabel labelId = uebersetzer.erzeugeLabel("PanelMetaNameFactorys.Id");

		final FormLayout layout = new FormLayout(
		        "P, 4dlu, F:P:G");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);

		builder.setDefaultDialogBorder();
		builder.append(labelId, id);
		builder.append(labelBezeichnung, bezeichnung);

		return builder.getPanel();
	}

	/**
	 * Erzeugt den Inhalt der "rechten Spalte" mit ihren verschiedenen Tabs und dem
	 * "Uebernehmen"-Button
	 */
	private JComponent erzeugeRechteSpalte()
	{
		// The four format tabs sit on the left edge of their own tabbed pane, which is itself
		// nested as the Formate tab of the outer pane.
		final JTabbedPane formatePane = new JTabbedPane(SwingConstants.LEFT);
		resetter.einfuegen(formatePane);

		uebersetzer
		        .erzeugeTab(formatePane, "PanelMetaNameFactorys.Maennlich.Reiter", maennlich);

		uebersetzer.erzeugeTab(formatePane, "PanelMetaNameFactorys.MaennlichAdlig.Reiter",
		        maennlichAdlig);
		uebersetzer
		        .erzeugeTab(formatePane, "PanelMetaNameFactorys.Weiblich.Reiter", weiblich);
		uebersetzer.erzeugeTab(formatePane, "PanelMetaNameFactorys.WeiblichAdlig.Reiter",
		        weiblichAdlig);

		final JTabbedPane pane = new JTabbedPane();
		resetter.einfuegen(pane);

		uebersetzer.erzeugeTab(pane, "PanelMetaNameFactorys.Allgemein.Reiter",
		        erzeugePanelAllgemein());
		uebersetzer
		        .erzeugeTab(pane, "PanelMetaNameFactorys.Formate.Reiter", formatePane);
		uebersetzer.erzeugeTab(pane, "PanelMetaNameFactorys.Namenslisten.Reiter",
		        namenlisten);

		final JPanel panel = new JPanel(new BorderLayout());
		panel.add(pane, BorderLayout.CENTER);
		panel.add(uebernehmen, BorderLayout.PAGE_END);
		return panel;
	}

	/**
	 * Liest die aktuell im GUI ausgewaehlte NameFactory aus.
	 */
	private NameFactory getGewaehlteFactory()
	{
		// The raw JList returns Object, hence the cast to the model's element type; the result is
		// null when nothing is selected.
		return (NameFactory) factorys.getSelectedValue();
	}

	@Override
	public boolean kannGewechseltWerden()
	{
		// Always true; no input state is consulted.
		return true;
	}

	@Override
	public void neuUebersetzen()
	{
		uebersetzer.neuUebersetzen();

	}

	/**
	 * Prueft die Eingaben und aktiviert den Uebernehmen-Button, wenn die Eingaben in Ordnung
	 * sind.
	 */
	private boolean pruefen()
	{
		// Only the id field is validated, so an empty label is accepted. The result is both
		// returned and used to enable or disable the Uebernehmen button.
		boolean ok = true;

		if (!pruefen(id))
			ok = false;

		uebernehmen.setEnabled(ok);
		return ok;
	}

	/**
	 * Prueft eine einzelne Eingabe auf Vollstaendigkeit.
	 */
	private boolean pruefen(JTextField feld)
	{
		// Whitespace-only text counts as empty; e.g. "  " turns the field to the error colour and
		// yields false.
		if (feld.getText().trim().equals(""))
		{
			feld.setBackground(Util.FEHLERFARBE);
			return false;
		}

		// The label field's background serves as the normal colour to restore.
		feld.setBackground(bezeichnung.getBackground());
		return true;
	}

	/**
	 * Setzt alle Eingabedaten wieder auf Standardwerte zurueck.
	 */
	private void eingabenLoeschen()

	{
		bezeichnung.setText("");
		// Clearing the id fires its document listener, so after a successful uebernehmen the id
		// field is marked and the button disabled until a new id is typed.
		id.setText("");
		maennlich.reset();
		maennlichAdlig.reset();
		namenlisten.reset();
		weiblich.reset();
		weiblichAdlig.reset();

	}

	/**
	 * Speichert die NameFactorys, aber nur, wenn die Datenquelle ein Verzeichnis ist.
	 * Andernfalls wird einmalig ein Hinweis angezeigt.
	 */
	private void speichern()
	{
		// Only a directory source is written; any other source leaves changes in memory and
		// triggers the one-time hint instead.
		if (Einstellungen.getInstanz().istDatenquelleVerzeichnis())
		{
			Datenspeicherer.speichereNameFactorys();
		}
		else if (!hinweisGezeigt)
		{
			JOptionPane.showMessageDialog(this, I18n
			        .i18n("PanelMetaNameFactorys.HinweisDatenquelle"));
			hinweisGezeigt = true;
		}
	}

	/**
	 * Schreibt die aktuellen Daten in die NameFactory mit der eingegebenen Id, laesst sie
	 * sichern und leert die Eingaben
	 */
	private void uebernehmen()
	{
		// Revalidating here means a blank id never reaches the store, whatever state the button is
		// in.
		if (!pruefen())
			return;

		// Example: typed " Elfen " becomes "Namenformate.Elfen".
		final String id2 = NAME_FACTORY_ID_PRAEFIX + id.getText().trim();
		final Datenspeicher datenspeicher = Datenspeicher.getInstanz();
		// The factory is fetched by the full id, every field is overwritten from the inputs, and
		// it is then handed back to the store via einfuegen.
		final NameFactory nameFactory = datenspeicher.getNameFactory(id2);

		nameFactory.setBezeichnung(bezeichnung.getText().trim());
		nameFactory.setFormatStringsNameMaennlich(maennlich.getFormate());
		nameFactory.setFormatStringsNameMaennlichAdlig(maennlichAdlig.getFormate());
		nameFactory.setFormatStringsNameWeiblich(weiblich.getFormate());
		nameFactory.setFormatStringsNameWeiblichAdlig(weiblichAdlig.getFormate());
		nameFactory.setNamenlisten(namenlisten.getNamenlisten());

		datenspeicher.einfuegen(nameFactory);
		speichern();

		// The list model is reloaded from the store rather than patched, so it reflects new and
		// changed factories alike.
		factoryListModel.setElements(datenspeicher.getNameFactorys());
		eingabenLoeschen();
	}

}
