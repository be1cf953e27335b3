/*
 * Lists advantages and disadvantages (VorNachteilWert) of one hero (Held) as rows, each with a
 * checkbox, an optional variant combo box, an optional level spinner and a GP cost label. setWerte
 * fills the rows and builds the layout, and setHeld binds the hero and refreshes every row through
 * update(int), so setHeld must come after setWerte and before any user action or notification.
 * Every row widget carries its index into werte as its Swing name, which the listeners parse to
 * find the value. Changes reported by the observed Held arrive in update(Observable, Object),
 * which can rebuild the whole list and refreshes the rows registered in abhaengigkeiten under the
 * notified id.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Zeigt eine Liste der Vor- und Nachteile an.
 * 
 */
class PanelVorNachteileListe extends ResetbaresPanel implements Observer,
		Uebersetzbar {

	/**
	 * Toggles a value on the hero; the checkbox name is the row index into werte. On deselection
	 * it removes the value's connections if the hero reports any, otherwise the value itself.
	 * Unlike the other two listeners it does not call update(int) itself.
	 */
	private class ActionDeAktivieren implements ActionListener {
		@Override
		public final void actionPerformed(ActionEvent e) {
			JCheckBox checkbox = (JCheckBox) e.getSource();
			int index = Integer.valueOf(checkbox.getName());
			VorNachteilWert wert = werte.get(index);
			if (checkbox.isSelected()) {
				held.einfuegen(wert);
			} else {
				if (held.hatVerbindungen(wert)) {
					held.entfernenVerbindungen(wert);
				} else {
					held.entfernen(wert);
				}
			}
		}
	}

	/**
	 * Applies the chosen variant to the row's value and refreshes that row.
	 */
	private class ActionVariante implements ActionListener {
		@Override
		public void actionPerformed(ActionEvent event) {
			JComboBox comboBox = (JComboBox) event.getSource();
			Object eintrag = comboBox.getSelectedItem();
			// A null selection (an empty model) is ignored, so no value receives a null variant.
			if (null == eintrag) {
				return;
			}
			// An editable combo box hands back typed text as a String, so it is trimmed before
			// being stored.
			if (eintrag instanceof String) {
				eintrag = ((String) eintrag).trim();
			}
			int index = Integer.valueOf(comboBox.getName());
			VorNachteilWert wert = werte.get(index);
			wert.setVariante(eintrag);
			update(index);
		}
	}

	/**
	 * Writes a changed spinner level into the row's value and keeps the hero's data consistent
	 * with it.
	 */
	private final class StufeListener implements ChangeListener {
		@Override
		public void stateChanged(ChangeEvent e) {
			JSpinner model = (JSpinner) e.getSource();
			int index = Integer.valueOf(model.getName());
			VorNachteilWert wert = werte.get(index);
			int neueStufe = (Integer) model.getValue();
			wert.setStufe(neueStufe);
			// If the hero's connected entry has a higher level than the new one,
			// setVerbindungenStufe is called with this value.
			if (held.hatVerbindungen(wert)
					&& held.getVerbindungen(wert).getStufe() > neueStufe) {
				held.setVerbindungenStufe(wert);
			}
			// When the hero holds a different instance for this value, the level is set on that
			// instance too; otherwise only the row is redrawn.
			if (held.hat(wert) && held.getWert(wert) != wert) {
				held.getWert(wert).setStufe(neueStufe);
			} else {
				update(index);
			}
		}
	}

	/**
	 * Message keys and icons for the marker column, filled in by update(int).
	 */
	private static final String EMPFOHLEN = "PanelVorNachteileListe.empfohlen"; //$NON-NLS-1$
	private static final ImageIcon ICON_EMPFOHLEN = Util
			.ladeIcon("empfohlen"); //$NON-NLS-1$
	private static final String UNGEEIGNET = "PanelVorNachteileListe.ungeeignet"; //$NON-NLS-1$
	private static final ImageIcon ICON_UNGEEIGNET = Util
			.ladeIcon("ungeeignet"); //$NON-NLS-1$
	private static final ImageIcon ICON_PLATZHALTER = Util
			.ladeIcon("platzhalter"); //$NON-NLS-1$
	private static final String KOSTEN = "PanelVorNachteileListe.Kosten"; //$NON-NLS-1$
	/**
	 * Format string with one placeholder for the GP cost number.
	 */
	private static final String GP_KOSTEN = "PanelSonderfertigkeitenListe.GpKosten"; //$NON-NLS-1$

	/**
	 * Maps einer Properties-ID auf die Wertindices der abhängigen Werte in
	 * {@link #werte}.
	 */
	private final Map<Object, List<Integer>> abhaengigkeiten;
	private final ActionListener actionDeAktivieren;
	private final ActionListener actionVariante;
	/**
	 * Number of chosen entries seen at the last rebuild; setHeld sets it to -1, a size that can
	 * never occur, to force the next rebuild.
	 */
	private int anzahlGewaehlte;
	private final Font fetteSchrift;
	/**
	 * One label per row; list position equals the row index into werte, as for markierungen and
	 * vorNachteile.
	 */
	private final List<JLabel> gpKosten;
	private Held held;
	/**
	 * Holds spinners only for rows with levels, keyed by row index, so lookups for other rows
	 * return null.
	 */
	private final Map<Integer, JSpinner> indexSpinner;
	private final JPanel inhalt;
	private final JLabel kostenUeberschrift;
	private final List<JLabel> markierungen;
	private final ChangeListener stufeListener;
	private final JLabel spaltenUeberschrift;
	private final Uebersetzer uebersetzer;
	/**
	 * Holds combo boxes only for rows whose variant can be changed, keyed by row index.
	 */
	private final Map<Integer, JComboBox> varianten;
	private final List<JCheckBox> vorNachteile;
	private final List<VorNachteilWert> werte;
	/**
	 * <code>true</code>, wenn das Panel nur die gewählten Vor- und Nachteile
	 * anzeigen soll. Ist es <code>false</code>, zeigt es stattdessen eine Liste
	 * aller Vor- und Nachteile und markiert darin alle gewählten.
	 */
	private final boolean zeigtHeldenwerte;

	/**
	 * Konstruiert das Listen-Panel.
	 * 
	 * @param zeigtHeldenwerte
	 *            siehe {@link #zeigtHeldenwerte}
	 * @param header
	 *            Name der Liste, wird als Überschrift angezeigt
	 */
	PanelVorNachteileListe(final boolean zeigtHeldenwerte, final String header) {
		uebersetzer = new Uebersetzer();
		abhaengigkeiten = new HashMap<Object, List<Integer>>();
		actionDeAktivieren = new ActionDeAktivieren();
		actionVariante = new ActionVariante();
		anzahlGewaehlte = 0;
		// Bold variant of the panel font, used for entries the hero has as preset values.
		fetteSchrift = getFont().deriveFont(Font.BOLD);
		gpKosten = new ArrayList<JLabel>();
		indexSpinner = new HashMap<Integer, JSpinner>();
		inhalt = new JPanel();
		kostenUeberschrift = uebersetzer.erzeugeUeberschrift(KOSTEN);
		markierungen = new ArrayList<JLabel>();
		stufeListener = new StufeListener();
		spaltenUeberschrift = uebersetzer.erzeugeUeberschrift(header);
		vorNachteile = new ArrayList<JCheckBox>();
		varianten = new HashMap<Integer, JComboBox>();
		werte = new ArrayList<VorNachteilWert>();
		this.zeigtHeldenwerte = zeigtHeldenwerte;
		JScrollPane scrollPane = Util.erzeugeScrollPane(inhalt);
		resetter.einfuegen(scrollPane);
		setLayout(new BorderLayout());
		add(scrollPane);
	}

	/**
	 * Baut die Benutzeroberfläche auf oder neu auf.
	 */
	private void aufbauenBenutzeroberflaeche() {
		// All per-row collections are cleared because their positions must match the freshly built
		// rows.
		inhalt.removeAll();
		gpKosten.clear();
		indexSpinner.clear();
		markierungen.clear();
		vorNachteile.clear();
		varianten.clear();

		GroupLayout layout = new GroupLayout(inhalt);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);
		inhalt.setLayout(layout);
		ParallelGroup horizontal = layout.createParallelGroup();
		layout.setHorizontalGroup(horizontal);
		SequentialGroup vertikal = layout.createSequentialGroup();
		layout.setVerticalGroup(vertikal);

		SequentialGroup kopfH = layout.createSequentialGroup();
		ParallelGroup kopfV = layout.createParallelGroup(Alignment.BASELINE);
		kopfH.addComponent(spaltenUeberschrift, GroupLayout.PREFERRED_SIZE,
				GroupLayout.PREFERRED_SIZE, Integer.MAX_VALUE);
		kopfV.addComponent(spaltenUeberschrift);
		kopfH.addComponent(kostenUeberschrift, 55, 55,
				GroupLayout.PREFERRED_SIZE);
		kopfV.addComponent(kostenUeberschrift);
		horizontal.addGroup(kopfH);
		vertikal.addGroup(kopfV);

		// jede 5. Zeile eine Trennzeile
		final int ANZAHL_TRENNER = 1 + werte.size() / 4;
		final int ANZAHL_ZEILEN = werte.size() + ANZAHL_TRENNER;
		int anzahlTrenner = 0;
		for (int zeile = 0; zeile < ANZAHL_ZEILEN; ++zeile) {
			SequentialGroup zeileH = layout.createSequentialGroup();
			ParallelGroup zeileV = layout
					.createParallelGroup(Alignment.CENTER);

			if (0 == zeile % 5) {
				JSeparator trenner = new JSeparator();
				zeileH.addComponent(trenner);
				zeileV.addComponent(trenner, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
				horizontal.addGroup(zeileH);
				vertikal.addGroup(zeileV);
				++anzahlTrenner;
			} else {
				// Subtracts the separators already placed. At layout row 6, after 2 separators,
				// this gives value index 4.
				final int wertIndex = zeile - anzahlTrenner;
				final String wertIndexText = String.valueOf(wertIndex);
				final VorNachteilWert wert = werte.get(wertIndex);
				final VorNachteil vorNachteil = wert.getVorNachteil();
				JLabel markierung = new JLabel();
				markierungen.add(markierung);
				zeileH.addComponent(markierung);
				zeileV.addComponent(markierung, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
				// A row with a changeable variant shows only the prefix on the checkbox, followed
				// by a combo box. The combo box accepts free text only if the advantage allows
				// free variants, and its items are filled later in update(int).
				if (wert.istVarianteAenderbar()) {
					JCheckBox checkBox = new JCheckBox();
					checkBox.setText(vorNachteil.getPraefix());
					checkBox.setName(wertIndexText);
					checkBox.addActionListener(actionDeAktivieren);
					vorNachteile.add(checkBox);
					zeileH.addComponent(checkBox);
					zeileV.addComponent(checkBox, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE);
					CharGenListModel<Variante, Variante> varianteListModel = new CharGenListModel<Variante, Variante>(
							Variante.NAME_COMPARATOR);
					JComboBox<Variante> combo = new JComboBox<Variante>(
							varianteListModel);
					combo.addActionListener(actionVariante);
					combo.setEditable(vorNachteil.hatFreieVarianten());
					varianten.put(wertIndex, combo);
					combo.setName(wertIndexText);
					zeileH.addComponent(combo, 100, 100,
							Integer.MAX_VALUE);
					zeileV.addComponent(combo, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE);
				} else {
					JCheckBox checkBox = new JCheckBox(wert.getName());
					checkBox.setName(wertIndexText);
					checkBox.addActionListener(actionDeAktivieren);
					vorNachteile.add(checkBox);
					zeileH.addComponent(checkBox, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE, Integer.MAX_VALUE);
					zeileV.addComponent(checkBox, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE);
				}
				// The spinner is named and registered under the row index so that StufeListener,
				// setHeld and update(int) can find it.
				if (vorNachteil.hatStufen(wert)) {
					final JSpinner stufe = Util.erzeugeSpinner(
							vorNachteil.getMindeststufe(wert), 0,
							99,
							vorNachteil.getSchrittweite(wert));
					stufe.addChangeListener(stufeListener);
					stufe.setName(String.valueOf(wertIndex));
					indexSpinner.put(wertIndex, stufe);
					zeileH.addComponent(stufe, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE);
					zeileV.addComponent(stufe, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE);
				}

				// The initial text is replaced with the real cost on the first update(int) call
				// for this row.
				JLabel gpKostenBeschriftung = new JLabel("12 GP");
				gpKosten.add(gpKostenBeschriftung);
				zeileH.addComponent(gpKostenBeschriftung, 55, 55,
						GroupLayout.PREFERRED_SIZE);
				zeileV.addComponent(gpKostenBeschriftung,
						GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
						GroupLayout.PREFERRED_SIZE);

				horizontal.addGroup(zeileH);
				vertikal.addGroup(zeileV);
			}
		}
		// die GP-Kosten-Feld-Größen verlinken
		if (0 < werte.size()) {
			layout.linkSize(SwingConstants.HORIZONTAL,
					gpKosten.toArray(new Component[gpKosten.size()]));
		}
	}

	/**
	 * Initialisiert die {@link #abhaengigkeiten}-Map.
	 */
	private void initAbhaengigkeiten() {
		// Index lists refer to positions in werte, so the map is rebuilt from scratch whenever
		// werte is refilled or reordered.
		abhaengigkeiten.clear();
		int size = werte.size();
		for (int i = 0; i < size; ++i) {
			for (Object id : werte.get(i).getVorNachteil()
					.getAbhaengigkeiten()) {
				setAbhaengigkeit(id, i);
			}
		}
	}

	/**
	 * Sorting by name after a language switch changes the row indices, so the dependency map and
	 * the widgets are rebuilt before each row is refreshed; held must already be set.
	 */
	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		Collections.sort(werte, VorNachteilWert.NAME_COMPARATOR);
		initAbhaengigkeiten();
		aufbauenBenutzeroberflaeche();
		int size = werte.size();
		for (int i = 0; i < size; ++i) {
			update(i);
		}
	}

	/**
	 * Trägt einen abhängigen Vor- oder Nachteil in die Abhängigkeiten-Liste
	 * ein.
	 * 
	 * @param id
	 *            Properties des Vor- oder Nachteils, der den ersten bestimmt
	 * @param index
	 *            Wertindex des abhängigen Vor- oder Nachteils
	 */
	private void setAbhaengigkeit(Object id, int index) {
		// If the same id appears twice for one row, its index is listed twice and that row is
		// refreshed twice per notification.
		if (!abhaengigkeiten.containsKey(id)) {
			abhaengigkeiten.put(id, new ArrayList<Integer>());
		}
		abhaengigkeiten.get(id).add(index);
	}

	/**
	 * Setzt einen {@link Held}-Charakter als Information der Vor- und
	 * Nachteile.
	 * 
	 * @param held
	 *            Held-Charakter-Objekt
	 */
	final void setHeld(final Held held) {
		// Detaches from the previous hero so its notifications stop reaching this panel.
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
		// In the full-list mode, each spinner is preset to the hero's preset level, or to the
		// hero-specific minimum level when the value is not preset.
		if (!zeigtHeldenwerte) {
			int size = werte.size();
			for (int i = 0; i < size; ++i) {
				VorNachteilWert wert = werte.get(i);
				VorNachteil vorNachteil = wert.getVorNachteil();
				if (vorNachteil.hatStufen(wert)) {
					int stufe;
					if (this.held.hatVorgegeben(wert)) {
						stufe = this.held.getWert(wert).getStufe();
					} else {
						stufe = vorNachteil.getMindeststufe(this.held, wert);
					}
					indexSpinner.get(i).setValue(stufe);
				}
			}
		}
		this.held.addObserver(this);
		// Guarantees that update(null, null) rebuilds the list in hero mode, because no list size
		// equals -1.
		anzahlGewaehlte = -1;
		// Then every row is refreshed against the new hero.
		update(null, null);
		for (int i = werte.size() - 1; 0 <= i; --i) {
			update(i);
		}
	}

	/**
	 * Setzt die Liste der benutzten Werte.
	 * 
	 * @param spaltenUeberschriftWerte
	 *            die Werteliste
	 */
	final void setWerte(final List<VorNachteilWert> spaltenUeberschriftWerte) {
		// Copies the entries into the panel's own list, so later changes to the caller's list do
		// not affect the rows. Rows are not refreshed here; callers follow with update(int).
		werte.clear();
		werte.addAll(spaltenUeberschriftWerte);
		initAbhaengigkeiten();
		aufbauenBenutzeroberflaeche();
	}

	/**
	 * Aktualisiert die Anzeige für einen Wert.
	 * 
	 * @param index
	 *            Index des betroffenen Wertes in {@link #werte}
	 */
	private void update(int index) {
		// Redraws one row from the hero's state; requires held to be set and index to be a valid
		// row.
		final VorNachteilWert wert = werte.get(index);
		final VorNachteil vorNachteil = wert.getVorNachteil();

		JLabel markierung = markierungen.get(index);
		// Unsuitable takes priority over recommended; neither gives the placeholder icon and no
		// tooltip.
		if (held.hatUngeeigneten(vorNachteil)) {
			markierung.setIcon(ICON_UNGEEIGNET);
			markierung.setToolTipText(I18n.i18n(UNGEEIGNET));
		} else if (held.hatEmpfohlenen(vorNachteil)) {
			markierung.setIcon(ICON_EMPFOHLEN);
			markierung.setToolTipText(I18n.i18n(EMPFOHLEN));
		} else {
			markierung.setIcon(ICON_PLATZHALTER);
			markierung.setToolTipText(null);
		}

		// evtl. Stufe des Wertes anpassen
		if (vorNachteil.hatStufen(wert)) {
			// A level stored with the hero overrides the row's own level in both the spinner and
			// the value.
			if (held.hat(wert)) {
				final int stufe = held.getWert(wert).getStufe();
				indexSpinner.get(index).setValue(stufe);
				wert.setStufe(stufe);
			}
		}

		// Anzeige des Vor- oder Nachteils
		JCheckBox checkBox = vorNachteile.get(index);
		// Selection mirrors whether the hero has the value. A conflict found by pruefen turns the
		// text to the error colour and shows its HTML description as a tooltip.
		checkBox.setSelected(held.hat(wert));
		KonfliktBeschreibung beschreibung = wert.pruefen(held);
		if (beschreibung.enthaeltKonflikt()) {
			checkBox.setForeground(Util.FEHLERFARBE);
			checkBox.setToolTipText(beschreibung.toHtml());
		} else {
			checkBox.setForeground(getForeground());
			checkBox.setToolTipText(null);
		}
		// Preset values are shown in bold, all others in the panel font.
		if (held.hatVorgegeben(wert)) {
			checkBox.setFont(fetteSchrift);
		} else {
			checkBox.setFont(getFont());
		}

		// Refills the combo box with the variants available to this hero and selects the current
		// one. The checkbox stays disabled until a non-null variant is chosen.
		if (wert.istVarianteAenderbar()) {
			final CharGenListModel<Variante, Variante> varianteListModel = (CharGenListModel<Variante, Variante>) varianten.get(index).getModel();
			final Variante aktiveVariante = wert.getVariante();
			varianteListModel.setElements(vorNachteil.getVarianten(held), aktiveVariante);
			checkBox.setEnabled(!aktiveVariante.isNull());
		}

		// Cost is recalculated for the current hero on every refresh.
		JLabel gpKostenLabel = gpKosten.get(index);
		gpKostenLabel.setText(String.format(I18n.i18n(GP_KOSTEN),
				wert.getGpKosten(held)));
	}

	/**
	 * In hero mode the rows are rebuilt only when the number of chosen entries changes, listing
	 * missing entries before chosen ones. A change that keeps the count leaves the row set
	 * unchanged.
	 */
	@Override
	public void update(Observable o, Object id) {
		if (zeigtHeldenwerte) {
			List<VorNachteilWert> gewaehlte = held.getVorNachteile();
			if (gewaehlte.size() != anzahlGewaehlte) {
				anzahlGewaehlte = gewaehlte.size();
				// This local list shadows the werte field; setWerte copies its contents into the
				// field.
				List<VorNachteilWert> werte = new ArrayList<VorNachteilWert>();
				werte.addAll(held.getFehlendeVorNachteile());
				werte.addAll(gewaehlte);
				setWerte(werte);
				for (int i = werte.size() - 1; 0 <= i; --i) {
					update(i);
				}
			}
		}
		// The notification argument is looked up as a dependency id, and only the rows that depend
		// on it are refreshed.
		if (abhaengigkeiten.containsKey(id)) {
			for (Integer i : abhaengigkeiten.get(id)) {
				update(i.intValue());
			}
		}
	}
}
