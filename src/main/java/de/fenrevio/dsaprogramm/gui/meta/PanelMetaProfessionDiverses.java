/*
 * Edits a profession's basic data: the male and female names, the short id, the GP cost with an
 * optional race-dependent part, the Verbindungen value and two flags. anzeigen fills the fields
 * from a Profession, and uebertrageDaten writes them back, building a KostenRasse when the race
 * box is ticked and a KostenFest otherwise. The calculate button fills a throwaway Profession
 * through the parent panel and shows its computed GP cost. The panel observes the Datenspeicher
 * and reloads its race list when the races change.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.kosten.Kosten;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenFest;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenRasse;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/**
 * Panel fuer die Eingabe von verschiedenen Daten eines Berufs: sein Name, seine Kennung, maennliche
 * und weibliche Bezeichnung, die Kosten, etc.
 */
@SuppressWarnings("serial")
class PanelMetaProfessionDiverses extends ResetbaresPanel implements Observer, Uebersetzbar
{
	/*
	 * Textfelder
	 */
	private final JTextField nameMaennlich, nameWeiblich, id;

	/*
	 * Auswahlboxen (Checkbox)
	 */
	private final JCheckBox kaempferprofession, rasseCheckBox, zeitaufwaendig;

	/**
	 * Its model is a CharGenListModel, which update relies on when it casts and refills it.
	 */
	private final JComboBox<Rasse> rasseComboBox;

	/**
	 * Shows the result of the last cost calculation; it is blank after eingabenLoeschen.
	 */
	private final JLabel berechneteKostenLabel;

	private final JSpinner kosten, rasseSpinner, verbindungen;

	private final Uebersetzer uebersetzer = new Uebersetzer();


	/**
	 * The parent panel is used only by the calculate button, to transfer the data from every tab.
	 */
	PanelMetaProfessionDiverses(final PanelMetaProfession panelProfession)
	{
		id = new JTextField();
		final JLabel labelID = uebersetzer.erzeugeLabel("PanelMetaProfessionDiverses.Id");

		kaempferprofession = uebersetzer
			.erzeugeCheckBox("PanelMetaProfessionDiverses.Kaempferprofession");

		kosten = Util.erzeugeSpinner(0, -99, 99, 1);
		final JLabel labelKosten = uebersetzer.erzeugeLabel("PanelMetaProfessionDiverses.Kosten");

		berechneteKostenLabel = new JLabel();

		nameMaennlich = new JTextField();
		final JLabel labelMaennlich = uebersetzer
			.erzeugeLabel("PanelMetaProfessionDiverses.Name.Maennlich");
		nameWeiblich = new JTextField();
		final JLabel labelWeiblich = uebersetzer
			.erzeugeLabel("PanelMetaProfessionDiverses.Name.Weiblich");

		rasseCheckBox = uebersetzer.erzeugeCheckBox("PanelMetaProfessionDiverses.Rasse");
		final Datenspeicher datenspeicher = Datenspeicher.getInstanz();
		// Registering as an observer lets update refresh the race list when the Datenspeicher
		// reports changed races.
		datenspeicher.addObserver(this);
		// Filled once here with races sorted by name; update replaces the elements later.
		rasseComboBox = uebersetzer.erzeugeComboBox(datenspeicher.getRassen(), Rasse.NAME_COMPARATOR);
		rasseSpinner = Util.erzeugeSpinner(0, 0, 99, 1);

		verbindungen = Util.erzeugeSpinner(0, 0, 99, 1);
		final JLabel labelVerbindungen = uebersetzer
			.erzeugeLabel("PanelMetaProfessionDiverses.Verbindungen");

		zeitaufwaendig = uebersetzer.erzeugeCheckBox("PanelMetaProfessionDiverses.Zeitaufwaendig");

		final JButton buttonBerechneKosten = uebersetzer
			.erzeugeButton("PanelMetaProfessionDiverses.Berechnen");
		buttonBerechneKosten.addActionListener(new ActionListener()
		{
			@Override
			public void actionPerformed(final ActionEvent e)
			{
				// A scratch profession receives the data from every tab, so the cost reflects the
				// whole form, and the profession currently shown stays unchanged.
				final Profession pneu = new Profession("Profession");
				panelProfession.uebertrageDaten(pneu);
				final double kostenneuGpEinheiten = pneu.berechneGpKosten();
				// Rounds to one decimal using the default locale, e.g. 7.25 is shown as "7.3", or
				// "7,3" under a German locale.
				berechneteKostenLabel.setText(String.format("%1$.1f", kostenneuGpEinheiten));
			}
		});

		// Five preferred-size columns separated by 4dlu gaps, with the last column growing; a span
		// of 7 starting at column 3 reaches column 9 and fills the rest of the row.
		final FormLayout layout = new FormLayout("P, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P:G");
		final DefaultFormBuilder builder = new DefaultFormBuilder(layout);
		builder.setDefaultDialogBorder();

		builder.append(labelMaennlich);
		builder.append(nameMaennlich, 7);
		builder.append(labelWeiblich);
		builder.append(nameWeiblich, 7);
		builder.append(labelID);
		builder.append(id, 7);
		builder.append(labelKosten, kosten);
		builder.append(buttonBerechneKosten, berechneteKostenLabel);
		builder.nextLine();
		// An empty label occupies the label column so the checkbox lines up with the fields above
		// it.
		builder.append("", rasseCheckBox);
		builder.append(rasseComboBox, rasseSpinner);
		builder.nextLine();
		builder.append(labelVerbindungen, verbindungen);
		builder.nextLine();
		// A span of 9 gives each checkbox a whole row of its own.
		builder.append(kaempferprofession, 9);
		builder.append(zeitaufwaendig, 9);

		/*
		 * Panel in Scroll-Pane packen
		 */
		final JScrollPane scrollPane = Util.erzeugeScrollPane(builder.getPanel());
		resetter.einfuegen(scrollPane);

		this.setLayout(new BorderLayout());
		add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Zeigt den uebergebenen Beruf an. Veraenderungen, die anschliessend in der GUI vorgenomen
	 * werden, muessen mit {@link #uebertrageDaten(Profession)} in den Beruf uebertragen werden.
	 * @param profession Der anzuzeigende Beruf
	 */
	public final void anzeigen(Profession profession)
	{
		// The calculated-cost label is not cleared here, so it can still show a result from the
		// previously displayed profession.
		anzeigenId(profession.getId());
		kaempferprofession.setSelected(profession.istKaempferprofession());
		anzeigenKosten(profession.getKostenObjekt());
		nameMaennlich.setText(profession.getName());
		nameWeiblich.setText(profession.getNameWeiblich());
		verbindungen.setValue(profession.getVerbindungen());
		zeitaufwaendig.setSelected(profession.istZeitaufwaendig());
	}

	/**
	 * Zeigt die Kennung ohne ihren Typ ("Profession" in diesem Fall) an.
	 * @param id Vollstaendige Kennung des Berufs
	 */
	private void anzeigenId(String id)
	{
		// Drops everything up to and including the first dot, e.g. "Profession.xy" becomes "xy"
		// and "Profession.a.b" becomes "a.b". An id without a dot gives indexOf -1, so it is shown
		// whole.
		final String kurzId = id.substring(1 + id.indexOf("."));
		this.id.setText(kurzId);
	}

	/**
	 * Zeigt die im uebergebenen Kosten-Objekt gespeicherten Kosten an.
	 * @param kosten Kosten-Objekt mit den anzuzeigenden Kosten
	 */
	private void anzeigenKosten(Kosten kosten)
	{
		// The race case fills all three race controls. The fixed-cost case reads the cost with
		// null as its argument and only unticks the box, so the combo box and race spinner keep
		// their previous values.
		if (kosten instanceof KostenRasse)
		{
			final KostenRasse kostenRasse = (KostenRasse) kosten;
			this.kosten.setValue(kostenRasse.getGpKostenNormal());
			rasseCheckBox.setSelected(true);
			rasseComboBox.setSelectedItem(kostenRasse.getRasse());
			rasseSpinner.setValue(kostenRasse.getGpKostenRasse());
		}
		else
		{
			this.kosten.setValue(kosten.getGpKosten(null));
			rasseCheckBox.setSelected(false);
		}
	}

	/**
	 * Liefert die Kennung des anzuzeigenden Berufs.
	 * @return Entsprechende Kennung (Profession.xy)
	 */
	public String getProfessionId()
	{
		// The counterpart of anzeigenId: it trims the field and puts the "Profession." prefix
		// back.
		return "Profession." + id.getText().trim();
	}

	/**
	 * Liefert den Namen des anzuzeigenden Berufs.
	 * @return Ensprechender Name
	 */
	public String getProfessionName()
	{
		return nameMaennlich.getText();
	}

	/**
	 * Uebersetzt die Oberflaeche in neu eingestellte Sprache.
	 */
	@Override
	public void neuUebersetzen()
	{
		uebersetzer.neuUebersetzen();
	}

	/**
	 * The cost spinner and the race controls are not reset here.
	 */
	public void eingabenLoeschen()
	{
		id.setText("");
		kaempferprofession.setSelected(false);
		berechneteKostenLabel.setText("");
		nameMaennlich.setText("");
		nameWeiblich.setText("");
		verbindungen.setValue(0);
		zeitaufwaendig.setSelected(false);
	}

	/**
	 * Traegt die Daten der Instanz in das uebergebene Profession-Objekt ein.
	 * @param profession Das Profession-Objekt, das die Daten aufnimmt
	 */
	public final void uebertrageDaten(Profession profession)
	{
		final Kosten kosten;
		// The race checkbox alone decides the cost type; the combo box selection and race spinner
		// are ignored when it is unticked.
		if (rasseCheckBox.isSelected())
		{
			// Combines the normal cost, the selected race and that race's cost; the spinner values
			// are cast to Integer.
			kosten = new KostenRasse((Integer) this.kosten.getValue(),
				(Rasse) rasseComboBox.getSelectedItem(), (Integer) rasseSpinner.getValue());
		}
		else
		{
			kosten = new KostenFest((Integer) this.kosten.getValue());
		}

		profession.setKosten(kosten);
		profession.setKaempferprofession(kaempferprofession.isSelected());
		profession.setName(nameMaennlich.getText());
		profession.setNameWeiblich(nameWeiblich.getText());
		profession.setVerbindungen((Integer) verbindungen.getValue());
		profession.setZeitaufwaendig(zeitaufwaendig.isSelected());
	}

	@Override
	public void update(Observable o, Object arg)
	{
		// Only a change to the races refills the list. Other notifications are ignored, and the
		// existing model is reused rather than replaced.
		if (Datenspeicher.RASSEN.equals(arg))
		{
			final Datenspeicher datenspeicher = Datenspeicher.getInstanz();
			((CharGenListModel<Rasse, Rasse>) rasseComboBox.getModel())
				.setElements(datenspeicher.getRassen());
		}
	}
}
