/*
 * Form for the general culture fields: name, id, costs, number of leading spells, mother tongue,
 * an optional gender prerequisite and an optional name factory. Each optional value has a check
 * box that enables its combo box, and only ticked values are written back. anzeigen fills the
 * widgets from a Kultur and uebertrageDaten writes them back, while the id is shown without its
 * prefix and getKulturId adds "Kultur." again. The compute button fills a temporary Kultur from
 * the whole parent panel and shows the GP costs it calculates.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.kosten.KostenFest;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungGeschlecht;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

/** Panel mit diversen häufig benötigten Eingabefeldern bei der Anzeige von Kulturen. */
public class PanelMetaKulturDiverses extends ResetbaresPanel implements Uebersetzbar {
    /**
     * Decides whether uebertrageDaten writes a gender prerequisite; the combo box next to it only
     * supplies the value.
     */
    private final JCheckBox geschlechtCheckBox;
    private final JComboBox geschlechtComboBox;
    /**
     * Holds just the part of the id after the first dot.
     */
    private final JTextField id;
    private final JSpinner kosten;
    private final JSpinner leitzauber;
    private final JComboBox muttersprache;
    private final JTextField name;
    private final JCheckBox nameFactoryCheckBox;
    private final JComboBox nameFactoryComboBox;
    /**
     * Used only by the compute button, to collect the data of every tab.
     */
    private final PanelMetaKultur panelKultur;
    private final Uebersetzer uebersetzer = new Uebersetzer();

    /** Konstruktor. Das übergebene Panel liefert die vollständigen Daten für die Berechnung
     * der Kulturkosten.
     */
    public PanelMetaKulturDiverses(PanelMetaKultur panelKultur) {
    	// als erstes brauchen wir das Widget für das zugehörige Geschlecht:
    	geschlechtComboBox = uebersetzer.erzeugeComboBox(Geschlecht.values());
    	// Stays disabled until the check box is ticked; the listener keeps both in step on user
    	// clicks.
    	geschlechtComboBox.setEnabled(false);
    	geschlechtCheckBox = uebersetzer.erzeugeCheckBox("PanelMetaKulturDiverses.Voraussetzung");
    	geschlechtCheckBox.addActionListener(new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) {
				boolean ausgewaehlt = geschlechtCheckBox.isSelected();
				geschlechtComboBox.setEnabled(ausgewaehlt);
			}
		});
        // mit dem Rest der Widgets weiter machen wie gehabt:
        id = new JTextField();
        JLabel labelId = uebersetzer.erzeugeLabel("PanelMetaKulturDiverses.Id");
        kosten = Util.erzeugeSpinner(0, -9, 99, 1);
        JLabel labelKosten = uebersetzer.erzeugeLabel("PanelMetaKulturDiverses.Kosten");
        leitzauber = Util.erzeugeSpinner(0, 0, 99, 1);
        JLabel labelLeitzauber = uebersetzer.erzeugeLabel("PanelMetaKulturDiverses.Leitzauber");
        muttersprache = uebersetzer.erzeugeComboBox(Talentgruppe.SPRACHEN, Talent.NAME_COMPARATOR);
        JLabel labelMuttersprache = uebersetzer.erzeugeLabel("PanelMetaKulturDiverses.Muttersprache");
        name = new JTextField();
        JLabel labelName = uebersetzer.erzeugeLabel("PanelMetaKulturDiverses.Name");
        // The name factories are read once from the Datenspeicher singleton when the panel is
        // built.
        Datenspeicher speicher = Datenspeicher.getInstanz();
        nameFactoryComboBox = uebersetzer.erzeugeComboBox(speicher.getNameFactorys(),
            						 				  NameFactory.BEZEICHNUNG_COMPARATOR);
        nameFactoryComboBox.setEnabled(false);
        nameFactoryCheckBox = uebersetzer.erzeugeCheckBox("PanelMetaKulturDiverses.Namen");
        nameFactoryCheckBox.addActionListener(new ActionListener() {
			@Override public void actionPerformed(ActionEvent e) {
				boolean ausgewaehlt = nameFactoryCheckBox.isSelected();
				nameFactoryComboBox.setEnabled(ausgewaehlt);
			}
		});
		// Referenz auf das PanelMetaKultur-Objekt mit allen von uns benötigten Eingabefeldern:
		this.panelKultur = panelKultur;
        // Berechnung von Gp-Kosten:
        final JLabel berechneteKostenLabel = new JLabel();
        JButton buttonBerechnen = uebersetzer.erzeugeButton("PanelMetaKulturDiverses.Berechnen");
        buttonBerechnen.addActionListener(new ActionListener() {
            @Override public void actionPerformed(ActionEvent ev) {
            	// Throwaway object: it only feeds the calculation and is not kept or saved.
            	Kultur kultur = new Kultur("Kultur");
            	// Takes the data from all tabs, not just this form, because the GP costs depend on
            	// the whole culture.
            	PanelMetaKulturDiverses.this.panelKultur.uebertrageDaten(kultur);
            	double gp = kultur.berechneGpKosten();
            	// One decimal place in the default locale, so 7.5 shows as "7.5" or, in a German
            	// locale, "7,5".
            	String text = String.format("%1$.1f", gp);
            	berechneteKostenLabel.setText(text);
            } });
        // Name und Id zusammenfassen:
        FormLayout layoutName = new FormLayout("P, 4dlu, F:P:G");
        DefaultFormBuilder builderName = new DefaultFormBuilder(layoutName);
        builderName.setDefaultDialogBorder();
        builderName.append(labelName, name);
        builderName.append(labelId, id);
        FormLayout layoutKosten = new FormLayout("P, 4dlu, P, 4dlu, P, 4dlu, P");
        DefaultFormBuilder builderKosten = new DefaultFormBuilder(layoutKosten);
        builderKosten.append(labelKosten, kosten);
        builderKosten.append(buttonBerechnen, berechneteKostenLabel);
        builderName.append(builderKosten.getPanel(), 3);
        FormLayout layoutMuttersprache = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderMuttersprache = new DefaultFormBuilder(layoutMuttersprache);
        builderMuttersprache.append(labelMuttersprache, muttersprache);
        builderName.append(builderMuttersprache.getPanel(), 3);
        FormLayout layoutLeitzauber = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderLeitzauber = new DefaultFormBuilder(layoutLeitzauber);
        builderLeitzauber.append(labelLeitzauber, leitzauber);
        builderName.append(builderLeitzauber.getPanel(), 3);
        FormLayout layoutGeschlecht = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderGeschlecht = new DefaultFormBuilder(layoutGeschlecht);
        builderGeschlecht.append(geschlechtCheckBox, geschlechtComboBox);
        builderName.append(builderGeschlecht.getPanel(), 3);
        FormLayout layoutNameFactory = new FormLayout("P, 4dlu, P");
        DefaultFormBuilder builderNameFactory = new DefaultFormBuilder(layoutNameFactory);
        builderNameFactory.append(nameFactoryCheckBox, nameFactoryComboBox);
        builderName.append(builderNameFactory.getPanel(), 3);
        // aufbauen
        JScrollPane panelDiverses = Util.erzeugeScrollPane(builderName.getPanel());
        resetter.einfuegen(panelDiverses);
        setLayout(new BorderLayout());
        add(panelDiverses, BorderLayout.CENTER);
    }

    /** Zeigt eine Kultur an. */
    void anzeigen(Kultur kultur) {
        kosten.setValue(kultur.getGpKosten(null));
        anzeigenId(kultur.getId());
        leitzauber.setValue(kultur.getAnzahlLeitzauber());
        muttersprache.setSelectedItem(kultur.getMuttersprache());
        name.setText(kultur.getName());
        // When the culture has no factory, the combo box keeps its previous selection but is
        // disabled and ignored on transfer.
        if ( kultur.hatNameFactory() ) {
        	nameFactoryCheckBox.setSelected(true);
        	nameFactoryComboBox.setSelectedItem(kultur.getNameFactory()); }
        else { nameFactoryCheckBox.setSelected(false); }
        // Needed because setSelected fires no ActionEvent, so the check box listener does not sync
        // the combo box on programmatic changes.
        nameFactoryComboBox.setEnabled(nameFactoryCheckBox.isSelected());
        // Danach die Geschlechtsvoraussetzung anzeigen:
        geschlechtCheckBox.setSelected(false);
        geschlechtComboBox.setEnabled(false);
        for (Voraussetzung vor : kultur.getVoraussetzungen()) {
	    	if ( vor instanceof VoraussetzungGeschlecht ) {
	    		Geschlecht geschlecht = ((VoraussetzungGeschlecht) vor).getGeschlecht();
	    		geschlechtComboBox.setSelectedItem(geschlecht);
	    		geschlechtCheckBox.setSelected(true);
	    		geschlechtComboBox.setEnabled(true);
	    		break; } }    	
    }

    /** Zeigt die Id ohne das Präfix bis einschließlich des ersten Punkts an.
     * @param kulturId Id für eine Kultur.
     */
    private void anzeigenId(String kulturId) {
        // Drops everything up to and including the first dot, e.g. "Kultur.a.b" becomes "a.b";
        // with no dot, indexOf gives -1 and the whole id is shown.
        String nummer = kulturId.substring(1+kulturId.indexOf("."));
        id.setText(nummer);
    }

    /** Die in der Anzeigen korrekt angezeigte Id der Kultur.
     * @return die bei der Anzeige gehandhabte id.
     */
    String getKulturId() { return "Kultur." + id.getText().trim(); }

    /** Die korrekt angezeigte Bezeichnung der Kultur.
     * @return die bei der Anzeige gehandhabte Bezeichnung.
     */
    String getKulturName() { return name.getText(); }

    @Override
    public void neuUebersetzen() { uebersetzer.neuUebersetzen(); }

    /**
     * Resets the check boxes, text fields and spinners; the mother tongue and name factory
     * selections keep their current values.
     */
    public void eingabenLoeschen() {
        geschlechtCheckBox.setSelected(false);
        geschlechtComboBox.setEnabled(false);
        id.setText("");
        kosten.setValue(0);
        leitzauber.setValue(0);
        name.setText("");
    }

    /** Überträgt die erfassten Daten auf das angegebene Kulturobjekt. */
    void uebertrageDaten(Kultur kultur) {
        // Assumes both spinners hold Integer values; the cost becomes a fixed cost.
        kultur.setKosten(new KostenFest((Integer) kosten.getValue()));
        kultur.setAnzahlLeitzauber((Integer) leitzauber.getValue());
        kultur.setMuttersprache((Sprache) muttersprache.getSelectedItem());
        kultur.setName(name.getText());
        // getrennte NameFactory-Behandung der Namensfactory:
        if ( nameFactoryCheckBox.isSelected() ) {
        	kultur.setNameFactory((NameFactory) nameFactoryComboBox.getSelectedItem()); }
        else { kultur.setNameFactory(null); }
        // getrennte Behandlung der Geschlechtsvoraussetzung:
        if ( geschlechtCheckBox.isSelected() ) {
    		Geschlecht selectedItem = (Geschlecht) geschlechtComboBox.getSelectedItem();
			VoraussetzungGeschlecht geschl = new VoraussetzungGeschlecht(selectedItem);
        	kultur.setVoraussetzungen(Arrays.asList((Voraussetzung) geschl)); }
        else { kultur.setVoraussetzungen(Collections.<Voraussetzung> emptyList()); }
    }
}
