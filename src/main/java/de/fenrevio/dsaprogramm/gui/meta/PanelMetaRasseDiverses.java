/*
 * Form for a race's scalar data: name, id, fixed GP cost, age formula, height formula, weight
 * deduction, and a checkbox for the dwarf-woman requirement. The rows are stacked with
 * GroupLayout, separated by vertical struts, and placed inside a scroll pane. anzeigen fills the
 * widgets from a Rasse. uebertrageDaten builds new cost, age, height, weight and requirement
 * objects from the widgets. The cost button pushes the whole parent editor into a temporary Rasse
 * to compute its GP cost, so it depends on all tabs, not just this one.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenFest;
import de.fenrevio.dsaprogramm.bausteine.util.AlterFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GewichtFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GroesseFormel;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungZwergin;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

class PanelMetaRasseDiverses extends ResetbaresPanel implements Uebersetzbar {

	/**
	 * Gaps in pixels. The horizontal gap is halved between a dice count and its die label.
	 */
	private static final int ABSTAND_HORIZONTAL = 5;
	private static final int ABSTAND_VERTIKAL = 10;
	/**
	 * Translation keys for labels, the checkbox and the button.
	 */
	private static final String ALTER = "PanelMetaRasseDiverses.Alter";
	private static final String BERECHNEN = "PanelMetaKulturDiverses.Berechnen";
	private static final String GEWICHT = "PanelMetaRasseDiverses.Gewicht";
	private static final String GROESSE = "PanelMetaRasseDiverses.Groesse";
	private static final String ID = "PanelMetaRasseDiverses.Id";
	private static final String KOSTEN = "PanelMetaRasseDiverses.Kosten";
	private static final String NAME = "PanelMetaRasseDiverses.Name";
	private static final String ZWERGIN = "PanelMetaRasseDiverses.Zwergin";

	private final JSpinner alterBasis;
	private final JComboBox alterWuerfel;
	private final JSpinner gewichtAbzug;
	private final JSpinner groesseBasis;
	private final JSpinner groesseAnzahlW20;
	private final JSpinner groesseAnzahlW6;
	private final JTextField id;
	private final JSpinner kosten;
	private final JTextField name;
	/**
	 * Parent editor, used only by the cost button to collect data from all tabs.
	 */
	private final PanelMetaRasse panelRasse;
	private final Uebersetzer uebersetzer = new Uebersetzer();
	/**
	 * These labels show die names from Wuerfel.toString rather than translation keys. For that
	 * reason neuUebersetzen refreshes them by hand.
	 */
	private final JLabel w6Label;
	private final JLabel w20Label;
	private final JCheckBox zwergin;

	PanelMetaRasseDiverses(PanelMetaRasse pr) {
		alterBasis = Util.erzeugeSpinner(16, 0, 999, 1);
		alterWuerfel = uebersetzer.erzeugeComboBox(Wuerfel.getWuerfel());
		gewichtAbzug = Util.erzeugeSpinner(100, 0, 999, 1);
		groesseBasis = Util.erzeugeSpinner(160, 0, 999, 1);
		groesseAnzahlW20 = Util.erzeugeSpinner(2, 0, 99, 1);
		groesseAnzahlW6 = Util.erzeugeSpinner(0, 0, 99, 1);
		id = new JTextField();
		kosten = Util.erzeugeSpinner(0, 0, 999, 1);
		name = new JTextField();

		// The die labels are created once here. The layout places them after the W20 and W6 count
		// spinners.
		panelRasse = pr;
		w6Label = new JLabel(Wuerfel.W6.toString());
		w20Label = new JLabel(Wuerfel.W20.toString());
		zwergin = uebersetzer.erzeugeCheckBox(ZWERGIN);
		
		aufbauenBenutzeroberflaeche();
	}

	public final void anzeigen(Rasse rasse) {
		name.setText(rasse.getName());

		// Strips everything up to the first dot from the stored id, so "Rasse.Elf" shows as "Elf"
		// and "Rasse.A.B" as "A.B". Without a dot, indexOf gives -1, substring(0) keeps the whole
		// id, and getRassenId would then add a second prefix.
		final String idUndRassenId = rasse.getId();
		final String tempID = idUndRassenId.substring(1 + idUndRassenId.indexOf('.'));
		id.setText(tempID);

		// The cast accepts only fixed costs. Any other cost object makes this method throw a
		// ClassCastException.
		KostenFest kostenTemp = (KostenFest) rasse.getKostenObjekt();
		kosten.setValue(kostenTemp.getGpKosten());

		AlterFormel alterObjekt = rasse.getAlter();
		alterBasis.setValue(alterObjekt.getBasis());
		alterWuerfel.setSelectedItem(alterObjekt.getWuerfel());

		GroesseFormel groesseObjekt = rasse.getGroesse();
		groesseBasis.setValue(groesseObjekt.getBasis());
		groesseAnzahlW20.setValue(groesseObjekt.getAnzahlW20());
		groesseAnzahlW6.setValue(groesseObjekt.getAnzahlW6());

		GewichtFormel gewichtOBjekt = rasse.getGewicht();
		gewichtAbzug.setValue(gewichtOBjekt.getAbzug());

		// The box is ticked whenever any requirement exists, whatever its type. uebertrageDaten
		// writes only none or a single VoraussetzungZwergin.
		List<Voraussetzung> voraussetzungen = rasse.getVoraussetzungen();
		zwergin.setSelected(voraussetzungen.size() > 0);
	}

	private void aufbauenBenutzeroberflaeche() {
		final JPanel panel = new JPanel();
		final GroupLayout layout = new GroupLayout(panel);
		panel.setLayout(layout);
		layout.setAutoCreateContainerGaps(true);
		// The horizontal axis is one parallel group and the vertical axis is one sequential group.
		// Each row is added as a sequential group horizontally and a parallel group vertically, so
		// the rows stack top to bottom.
		ParallelGroup zeile = layout.createParallelGroup();
		layout.setHorizontalGroup(zeile);
		SequentialGroup spalte = layout.createSequentialGroup();
		layout.setVerticalGroup(spalte);

		final JLabel jlName = uebersetzer.erzeugeLabel(NAME);
		zeile.addGroup(layout.createSequentialGroup()
				.addComponent(jlName)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(name)
				);
		// Unlike the BASELINE rows below, the name row is centred. false keeps the row from
		// growing vertically.
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER, false)
				.addComponent(jlName)
				.addComponent(name)
				);
		einfuegenZeilenAbstand(zeile, spalte);

		final JLabel jlId = uebersetzer.erzeugeLabel(ID);
		zeile.addGroup(layout.createSequentialGroup()
				.addComponent(jlId)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(id)
				);
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
				.addComponent(jlId)
				.addComponent(id)
				);
		einfuegenZeilenAbstand(zeile, spalte);

		final JLabel jlKosten = uebersetzer.erzeugeLabel(KOSTEN);
		final JLabel jlKostenErgebnis = new JLabel();
		final JButton jbKostenBerechnen = uebersetzer.erzeugeButton(BERECHNEN);
		jbKostenBerechnen.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					// The temporary Rasse is filled by the parent from every tab before its cost
					// is computed. String.format uses the default locale, so 12.5 appears as
					// "12,5" under a German locale.
					final Rasse rasse = new Rasse("Rasse");
					panelRasse.uebertrageDaten(rasse);
					double kosten = rasse.berechneGpKosten();
					String kostenAnzeige = String.format("%1$.1f", kosten);
					jlKostenErgebnis.setText(kostenAnzeige);
				}
			}
		);
		// Spinners are fixed at their preferred size so that they do not stretch across the row.
		zeile.addGroup(layout.createSequentialGroup()
				.addComponent(jlKosten)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(kosten, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(jbKostenBerechnen)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(jlKostenErgebnis)
				);
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
				.addComponent(jlKosten)
				.addComponent(kosten)
				.addComponent(jbKostenBerechnen)
				.addComponent(jlKostenErgebnis)
				);
		einfuegenZeilenAbstand(zeile, spalte);

		final JLabel jlAlter = uebersetzer.erzeugeLabel(ALTER);
		final JLabel jlPlus = new JLabel("+");
		zeile.addGroup(layout.createSequentialGroup()
				.addComponent(jlAlter)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(alterBasis, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(jlPlus)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(alterWuerfel, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				);
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
				.addComponent(jlAlter)
				.addComponent(alterBasis)
				.addComponent(jlPlus)
				.addComponent(alterWuerfel)
				);
		einfuegenZeilenAbstand(zeile, spalte);

		final JLabel jlGroesse = uebersetzer.erzeugeLabel(GROESSE);
		// The row reads as base + count W20 + count W6.
		final JLabel jlGroesseW20 = new JLabel("+");
		final JLabel jlGroesseW6 = new JLabel("+");
		zeile.addGroup(layout.createSequentialGroup()
				.addComponent(jlGroesse)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(groesseBasis, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(jlGroesseW20)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(groesseAnzahlW20, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(ABSTAND_HORIZONTAL / 2)
				.addComponent(w20Label)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(jlGroesseW6)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(groesseAnzahlW6, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				.addGap(ABSTAND_HORIZONTAL / 2)
				.addComponent(w6Label)
				);
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
				.addComponent(jlGroesse)
				.addComponent(groesseBasis)
				.addComponent(jlGroesseW20)
				.addComponent(groesseAnzahlW20)
				.addComponent(w20Label)
				.addComponent(jlGroesseW6)
				.addComponent(groesseAnzahlW6)
				.addComponent(w6Label)
				);
		einfuegenZeilenAbstand(zeile, spalte);

		final JLabel jlGewicht = uebersetzer.erzeugeLabel(GEWICHT);
		// The weight row shows the height label, a minus sign and the deduction spinner. Only the
		// deduction value is stored.
		final JLabel jlGewichtGroesse = uebersetzer.erzeugeLabel(GROESSE);
		final JLabel jlGewichtOperation = new JLabel("-");
		zeile.addGroup(layout.createSequentialGroup()
				.addComponent(jlGewicht)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(jlGewichtGroesse)
				.addGap(ABSTAND_HORIZONTAL / 2)
				.addComponent(jlGewichtOperation)
				.addGap(ABSTAND_HORIZONTAL)
				.addComponent(gewichtAbzug, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE)
				);
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false)
				.addComponent(jlGewicht)
				.addComponent(jlGewichtGroesse)
				.addComponent(jlGewichtOperation)
				.addComponent(gewichtAbzug)
				);
		einfuegenZeilenAbstand(zeile, spalte);

		zeile.addGroup(layout.createSequentialGroup().addComponent(zwergin));
		spalte.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE, false).addComponent(zwergin));

		// All six row captions are given the same width, so the input fields line up in one
		// column.
		layout.linkSize(new Component[] {
				jlName,
				jlId,
				jlKosten,
				jlAlter,
				jlGroesse,
				jlGewicht}
		);
		
		// The scroll pane is registered with the inherited resetter.
		final JScrollPane scroll = Util.erzeugeScrollPane(panel);
		resetter.einfuegen(scroll);
		setLayout(new BorderLayout());
		add(scroll, BorderLayout.CENTER);
	}

	/**
	 * GroupLayout requires each component to appear on both axes. The same strut is therefore
	 * added to the horizontal group and the vertical group.
	 */
	private void einfuegenZeilenAbstand(ParallelGroup zeile, SequentialGroup spalte) {
		Component abstand = Box.createVerticalStrut(ABSTAND_VERTIKAL);
		zeile.addComponent(abstand);
		spalte.addComponent(abstand);
	}

	/**
	 * Surrounding spaces are dropped before the prefix is added, so input " Elf " gives
	 * "Rasse.Elf".
	 */
	public String getRassenId() {
		return "Rasse." + id.getText().trim();
	}

	public String getRassenName() {
		return name.getText();
	}

	/**
	 * The die labels are refreshed after the translator, because they are not managed by it.
	 */
	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		w6Label.setText(Wuerfel.W6.toString());
		w20Label.setText(Wuerfel.W20.toString());
	}
	
	/**
	 * Resets only id, cost, name and the checkbox. The age, height, weight and die widgets keep
	 * their values.
	 */
	public void eingabenLoeschen() {
		id.setText("");
		kosten.setValue(0);
		name.setText("");
		zwergin.setSelected(false);
	}

	/**
	 * The id is not transferred here. The spinner values are cast to Integer, so the spinners must
	 * hold integer models.
	 */
	public final void uebertrageDaten(Rasse rasse) {
		rasse.setName(name.getText());
		rasse.setKosten(new KostenFest((Integer) kosten.getValue()));
		rasse.setAlter(new AlterFormel((Integer) alterBasis.getValue(), (Wuerfel) alterWuerfel.getSelectedItem()));
		rasse.setGroesse(new GroesseFormel((Integer) groesseBasis.getValue(), (Integer) groesseAnzahlW20.getValue(), (Integer) groesseAnzahlW6.getValue()));
		rasse.setGewicht(new GewichtFormel((Integer) gewichtAbzug.getValue()));
		if (zwergin.isSelected()) {
			rasse.setVoraussetzungen(Arrays.asList(new Voraussetzung[] {new VoraussetzungZwergin()}));
		} else {
			rasse.setVoraussetzungen(Collections.EMPTY_LIST);
		}
	}

}
