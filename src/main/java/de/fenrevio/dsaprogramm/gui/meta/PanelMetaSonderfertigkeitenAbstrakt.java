package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Beobachter;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.GroupLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Abstrakte Implementierung eines <code>ResetbaresPanel</code>, das zur Darstellung und Bearbeitung der Liste aller
 * Sonderfertigkeiten eines bestimmten Typs dient.
 */
abstract class PanelMetaSonderfertigkeitenAbstrakt extends ResetbaresPanel implements Beobachter, Uebersetzbar {
	// zu jeder Sonderfertigkeit die Indizes ihrer Werte in werte
	private final Map<Sonderfertigkeit, List<Integer>> abhaengigkeiten;
	
	// ActionListener fuer eine Sonderfertigkeits-Checkbox
	private final ActionListener actionAnAbwaehlen = new ActionListener() {
              public void actionPerformed(ActionEvent e) {
                      final JCheckBox checkbox = (JCheckBox) e.getSource();
                      // The component name holds the row's index in werte, set in
                      // aufbauenBenutzeroberflaeche. It is valid only until werte changes and the
                      // UI is rebuilt.
                      final int index = Integer.valueOf(checkbox.getName());
                      
                      wertAnAbgewaehlt(index, checkbox.isSelected());
              }
        };
    
	// Listener fuer ein Varianten-ComboBox-Control
    private final ActionListener actionVariante = new ActionListener() {
    	public void actionPerformed(ActionEvent e) {
    		final JComboBox varianten = (JComboBox) e.getSource();
    		// Same index scheme as the checkboxes. The key in varianten is the same index.
    		final int index = Integer.valueOf(varianten.getName());

    		// darauf reagieren
    		varianteGewaehlt(index, varianten.getSelectedItem());
    	}
    };
    
	/**
	 * Shared by all panels of one editor. Every add, remove or clear reaches each panel's melden.
	 */
	final BeobachtbareListe<SonderfertigkeitWert> gewaehlte;

	// die Varianten-ComboBoxen der Sonderfertigkeiten mit Varianten,
	// der Schluessel ist der Index in werte
	private final Map<Integer, JComboBox> varianten;

	// das Panel, das die ganze UI enthaelt
	private final JPanel inhalt;

	// die Checkboxen aller in diesem Panel enthaltenen Sonderfertigkeiten
	private final List<JCheckBox> vorNachteile;

	// die Liste mit allen dargestellten Sonderfertigkeits-Werten
	final List<SonderfertigkeitWert> werte;
	
	/**
	 * Konstruktor
	 * 
	 * @param gewaehlte
	 *            die bereits ausgewaehlten Sonderfertigkeiten (geteiltes Objekt)
	 */
	PanelMetaSonderfertigkeitenAbstrakt(BeobachtbareListe<SonderfertigkeitWert> gewaehlte) {
		// 'gewählte' auf Update lauschen
		this.gewaehlte = gewaehlte;
		this.gewaehlte.anmelden(this);

		this.inhalt = new JPanel();

		abhaengigkeiten = new HashMap<Sonderfertigkeit, List<Integer>>();

        // die UI-Inhaltselement-Liste erzeugen
		varianten = new HashMap<Integer, JComboBox>();
		vorNachteile = new ArrayList<JCheckBox>();
		werte = new ArrayList<SonderfertigkeitWert>();

		// das Panels erzeugen
        final JScrollPane scroller = Util.erzeugeScrollPane(inhalt);
        resetter.einfuegen(scroller);

        setLayout(new BorderLayout());
		add(scroller, BorderLayout.CENTER);
	}

	/**
	 * Aktualisiert in der Anzeige das Element im Index i
	 * 
	 * @param i
	 *            der Index des zu aktualisierenden Elements
	 */
	void aktualisieren(int i) {
		// wert
		final SonderfertigkeitWert wert = werte.get(i);
		
		// dafuer sorgen, dass die Checkbox korrekt ist
		vorNachteile.get(i).setSelected(gewaehlte.contains(wert));

		// alles bei den Varianten aktualisieren
		if (varianten.containsKey(i)) {
			// Only rows whose Sonderfertigkeit has variants own a ComboBox, hence the containsKey
			// check.
			varianten.get(i).setSelectedItem(wert.getVariante());
		}
	}

	/**
	 * Refreshes only the rows of this Sonderfertigkeit. An unknown one is ignored.
	 */
	void aktualisieren(Sonderfertigkeit sf) {
		if (abhaengigkeiten.containsKey(sf)) {
			for (int index : abhaengigkeiten.get(sf)) {
				aktualisieren(index);
			}
		}
	}
	
	/**
	 * Baut die Benutzeroberflaeche fuer dieses Panel auf
	 */
	void aufbauenBenutzeroberflaeche() {
		// die alten Inhalte verwerfen
		inhalt.removeAll();
		varianten.clear();
		vorNachteile.clear();
		// Index names, varianten and vorNachteile must be rebuilt together whenever werte changes.
		// Otherwise indices point at the wrong rows.
		initAbhaengigkeiten();

		// ein GroupLayout fuer dieses aufbauen
        final GroupLayout layout = new GroupLayout(inhalt);
        layout.setAutoCreateContainerGaps(true);
        layout.setAutoCreateGaps(true);
        inhalt.setLayout(layout);
        final GroupLayout.ParallelGroup gruppeH = layout.createParallelGroup();
        layout.setHorizontalGroup(gruppeH);
        final GroupLayout.SequentialGroup gruppeV = layout.createSequentialGroup();
        layout.setVerticalGroup(gruppeV);
		
		int numTrennzeilen; // Anzahl der Trennzeilen-Elemente, die beruecksichtigt werden muessen
		int i; // i-te Sonderfertigkeit
		int y; // y-te UI-Zeile

		// jede fuenfte Zeile ist eine Trennzeile, dazwischen stehen je vier Sonderfertigkeiten
		numTrennzeilen = 1 + (werte.size() / 4);
		final int numZeilen = werte.size() + numTrennzeilen;
		// Reused as the running count of separators already placed, to map row y to value i.
		numTrennzeilen = 0;

		// je eine Zeile, in der sich genau eine Sonderfertigkeit befindet
		for (y = 0; y < numZeilen; ++y) {
            final GroupLayout.SequentialGroup gruppeHorizontal = layout.createSequentialGroup();
            final GroupLayout.ParallelGroup gruppeVertikal = layout.createParallelGroup(GroupLayout.Alignment.CENTER, false);

			if (0 == (y % 5)) {
				final JSeparator trennzeile = new JSeparator();
                gruppeHorizontal.addComponent(trennzeile);
				gruppeVertikal.addComponent(trennzeile);
				gruppeH.addGroup(gruppeHorizontal);
				gruppeV.addGroup(gruppeVertikal);
				numTrennzeilen++;
			} else {
				// Every branch below adds exactly one checkbox, in order of i. This keeps
				// vorNachteile.get(i) aligned with werte.get(i).
				i = y - numTrennzeilen;
				final String iString = String.valueOf(i);

				final SonderfertigkeitWert wert = werte.get(i);
				final Sonderfertigkeit nw = wert.getSonderfertigkeit();
				if (nw.hatVarianten()) {
					// beide UI-Steuerelemente erzeugen, ausrichten und hinzufuegen
					final JCheckBox checkbox = new JCheckBox();
					checkbox.setText(nw.getName());
					checkbox.setSelected(gewaehlte.contains(wert));
					checkbox.setName(iString);
					checkbox.addActionListener(actionAnAbwaehlen);
					vorNachteile.add(checkbox);
                    gruppeHorizontal.addComponent(checkbox);
					gruppeVertikal.addComponent(checkbox);

					final Vector<Variante> zuordbarVP = new Vector<Variante>(nw.getVarianten(null));
					final JComboBox variantencontrol = new JComboBox(zuordbarVP);
					// Editable only when the Sonderfertigkeit allows free variants, so arbitrary
					// input is possible there.
					variantencontrol.setEditable(nw.hatFreieVarianten());
					variantencontrol.setSelectedItem(wert.getVariante());
					variantencontrol.addActionListener(actionVariante);
					varianten.put(i, variantencontrol);
					variantencontrol.setName(iString);
                    // Minimum and preferred width 100, and it may grow without limit.
                    gruppeHorizontal.addComponent(variantencontrol, 100, 100, Short.MAX_VALUE);
                    gruppeVertikal.addComponent(variantencontrol);
				} else {
					final JCheckBox checkbox = new JCheckBox(wert.getName());
					checkbox.setSelected(gewaehlte.contains(wert));
					checkbox.setName(iString);
					checkbox.addActionListener(actionAnAbwaehlen);
					vorNachteile.add(checkbox);
                    gruppeHorizontal.addComponent(checkbox, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE);
					gruppeVertikal.addComponent(checkbox);
				}
                gruppeH.addGroup(gruppeHorizontal);
				gruppeV.addGroup(gruppeVertikal);
			}
		}
		inhalt.revalidate();
		inhalt.repaint();
	}


    /**
	 * Reagiert darauf, dass die durch den Index bestimmte Sonderfertigkeit an- oder abgewaehlt wurde. Die konkrete
	 * Aktion haengt davon ab, ob es sich bei diesem Panel um ein Panel fuer 'bereits gewaehlte' oder fuer 'gerade
	 * waehlbare' Sonderfertigkeiten handelt.
	 * 
	 * @param index
	 *            index in die <code>werte</code> Liste
	 * @param auswahl
	 *            <code>true</code>, wenn die Option tatsaechlich gewaehlt ist.
	 */
	abstract void wertAnAbgewaehlt(int index, boolean auswahl);


    /**
	 * Baut die Map abhaengigkeiten aus den aktuellen Sonderfertigkeiten in werte neu auf
	 */
	private void initAbhaengigkeiten() {
		abhaengigkeiten.clear();

		int i;
		final int size = werte.size();
		for (i = 0; i < size; ++i) {
			SonderfertigkeitWert wert = werte.get(i);
			Sonderfertigkeit sf = wert.getSonderfertigkeit();
			if (!abhaengigkeiten.containsKey(sf)) {
				abhaengigkeiten.put(sf, new ArrayList<Integer>(2) );
			}
			abhaengigkeiten.get(sf).add( i );
		}
	}


    /**
	 * ueberschriebene Methode aus der Schnittstelle <code>Uebersetzbar</code>
	 */
	public void neuUebersetzen() {
		// Names change with the language, so the list is sorted again. The UI must then be rebuilt
		// because all indices move.
		Collections.sort(werte, SonderfertigkeitWert.NAME_COMPARATOR);

		aufbauenBenutzeroberflaeche();
	}
	
	
	/**
	 * Reagiert darauf, dass die durch den Index <code>i</code> bezeichnete Variante zu <code>st</code> geweahlt wurde
	 * 
	 * @param i
     *            der Index in die <code>werte</code> Liste. Das Element an dieser Stelle wird ggf.
     *            aktualisiert
	 * @param st
	 *            die neu eingestellte Variante (oder <code>null</code>)
	 */
	public final void varianteGewaehlt(int i, Object st) {
		// gab es als Ursache wirklich eine neue Auswahl?
		if (null != st) {
			final SonderfertigkeitWert sf = werte.get(i);
			sf.setVariante(st);
		}

		// dafuer sorgen, dass die i-te Checkbox und ComboBox richtig sind
		aktualisieren(i);
	}
}
