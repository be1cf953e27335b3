/*
 * Shows a scrollable list of special abilities for a hero, one row per value with a lead-ability
 * icon, a checkbox, an optional variant combo box and either an AP cost label (steigern mode) or a
 * pair of AP/GP payment radio buttons. setWerte or updateHeldenwerte fill the sorted werte list
 * and rebuild the dependency map and the Swing rows. update(int) then copies the hero's and
 * manager's state into one row. Every per-row list and map is indexed by the position in werte,
 * and component names or action commands carry that position so the listeners can find the value.
 * setHeld must run before rows are refreshed, because update(int) reads held and, outside steigern
 * mode, manager.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.erschaffung.Zahlungsart;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Liste von Sonderfertigkeiten zur Auswahl.
 */
public class PanelSonderfertigkeitenListe extends ResetbaresPanel implements Observer, Uebersetzbar {

	/**
	 * Message keys whose translated text is used as a String.format pattern that receives one
	 * integer, the AP or GP cost.
	 */
	private static final String AP_KOSTEN = "PanelSonderfertigkeitenListe.ApKosten";
	public static final String GP_KOSTEN = "PanelSonderfertigkeitenListe.GpKosten";
	public static final ImageIcon ICON_LEITSF = Util.ladeIcon("leit");
	public static final ImageIcon ICON_PLATZHALTER = Util
			.ladeIcon("platzhalter");
	/**
	 * Maps each dependency object reported by an ability to the indices of the rows in werte that
	 * must be refreshed when a notification carries that object; the indices are positions, so the
	 * map is rebuilt whenever werte is reordered.
	 */
	private final Map<Object, List<Integer>> abhaengigkeiten = new HashMap<>();
	private final ActionListener actionDeAktivieren = new ActionDeAktivieren();
	private final ActionListener actionApZahlen = new ActionZahlungsart(Zahlungsart.AP);
	private final ActionListener actionGpZahlen = new ActionZahlungsart(Zahlungsart.GP);
	private final ActionListener actionVariante = new ActionVariante();
	/**
	 * Ability count of the hero when the list was last built from the hero; setHeld sets it to -1
	 * so the next comparison in update(Observable, Object) always differs.
	 */
	private int anzahlGewaehlte = 0;

	/** Button, mit denen der Held die Sonderfertigkeiten mit AP bezahlt. */
	private final List<JRadioButton> apKosten = new ArrayList<>();

	/** Zeigt an, wieviel AP für die jeweilige Sonderfertigkeit benötigt werden. */
	private final List<JLabel> apKostenLabel = new ArrayList<>();

	/** Fette Schrift, um die vorgegebenen Sonderfertigkeiten darzustellen. */
	private final Font fetteSchrift = getFont().deriveFont(Font.BOLD);

	/** Button, mit denen der Held die Sonderfertigkeiten mit GP bezahlt. */
	private final List<JRadioButton> gpKosten = new ArrayList<>();
	private Held held;

	private final JPanel inhalt = new JPanel();

	private final List<JLabel> leitsonderfertigkeiten = new ArrayList<>();

	/**
	 * May be null; it is observed only when given and is read for AP costs only in steigern mode.
	 */
	private final Lernmethoden lernmethoden;

	/**
	 * Set by setManager; read by update(int) and ActionZahlungsart only outside steigern mode.
	 */
	private ErschaffungManager manager;

	private final List<JCheckBox> sonderfertigkeiten = new ArrayList<>();

	private final boolean steigern;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	/**
	 * Variant combo boxes keyed by row index, present only for rows whose ability has variants
	 * that may still be changed.
	 */
	private final Map<Integer, JComboBox> varianten = new HashMap<>();

	private final List<SonderfertigkeitWert> werte = new ArrayList<>();

	/**
	 * When true, the values are derived from the hero (missing plus owned abilities) instead of
	 * being set from outside.
	 */
	private final boolean zeigtHeldenwerte;

	public PanelSonderfertigkeitenListe(boolean zeigtHeldenwerte,
			boolean steigern, Lernmethoden lernmethoden) {

		this.zeigtHeldenwerte = zeigtHeldenwerte;
		this.steigern = steigern;
		this.lernmethoden = lernmethoden;

		// Registering here lets a change of learning method reach update(Observable, Object) with
		// the LERNMETHODE argument, which refreshes all rows.
		if (null != this.lernmethoden) {
			this.lernmethoden.addObserver(this);
		}

		JScrollPane pane = Util.erzeugeScrollPane(inhalt);
		resetter.einfuegen(pane);
		setLayout(new BorderLayout());
		add(pane);
		// werte is still empty at this point, so the first build yields only the heading row and
		// one separator.
		aufbauenBenutzeroberflaeche();
	}

	private void aufbauenBenutzeroberflaeche() {

		// Rows are rebuilt from scratch on every call, so the component lists are cleared to keep
		// their indices in step with werte; stale entries would shift every later lookup.
		inhalt.removeAll();

		gpKosten.clear();
		apKosten.clear();
		apKostenLabel.clear();
		leitsonderfertigkeiten.clear();
		sonderfertigkeiten.clear();
		varianten.clear();

		final GroupLayout layout = new GroupLayout(inhalt);
		layout.setAutoCreateContainerGaps(true);
		layout.setAutoCreateGaps(true);

		inhalt.setLayout(layout);

		final GroupLayout.ParallelGroup horizontal;
		final GroupLayout.SequentialGroup vertikal;

		horizontal = layout.createParallelGroup();
		layout.setHorizontalGroup(horizontal);
		vertikal = layout.createSequentialGroup();
		layout.setVerticalGroup(vertikal);

		{
			final GroupLayout.SequentialGroup kopfHorizontal;
			final GroupLayout.ParallelGroup kopfVertikal;

			kopfHorizontal = layout.createSequentialGroup();
			kopfVertikal = layout
					.createParallelGroup(GroupLayout.Alignment.BASELINE);

			JLabel ueberschrift;

			ueberschrift = uebersetzer
					.erzeugeUeberschrift("PanelSonderfertigkeitenListe.Sonderfertigkeiten");
			kopfHorizontal.addComponent(ueberschrift, GroupLayout.PREFERRED_SIZE,
					GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE);
			kopfVertikal.addComponent(ueberschrift);

			final JLabel kostenUeberschrift = uebersetzer.erzeugeUeberschrift(
					"PanelSonderfertigkeitenListe.Kosten");
			Component[] linkKomponenten;
			// Slot 0 holds the cost heading and slot 1 + i the AP label of row i; only steigern
			// mode fills the other slots.
			linkKomponenten = new Component[1 + werte.size()];
			// erstes element darf nicht null sein
			linkKomponenten[0] = kostenUeberschrift;
			if (steigern) {
				kopfHorizontal.addComponent(kostenUeberschrift);
			} else {
				// In creation mode the heading gets a fixed width of 125 so it spans the AP and GP
				// radio columns.
				kopfHorizontal.addComponent(kostenUeberschrift, 125, 125,
						GroupLayout.PREFERRED_SIZE);
			}
			kopfVertikal.addComponent(kostenUeberschrift);
			horizontal.addGroup(kopfHorizontal);
			vertikal.addGroup(kopfVertikal);

			// vor jeweils vier Sonderfertigkeiten steht ein Trenner
			final int zusatzZeilen = 1 + (werte.size() / 4);
			final int zeilenAnzahl = werte.size() + zusatzZeilen;
			int trennerZaehler = 0;

			for (int zeile = 0; zeile < zeilenAnzahl; zeile++) {

				final GroupLayout.SequentialGroup zeileHorizontal;
				final GroupLayout.ParallelGroup zeileVertikal;

				zeileHorizontal = layout.createSequentialGroup();
				zeileVertikal = layout.createParallelGroup(
						GroupLayout.Alignment.CENTER, false);

				if (0 == zeile % 5) {
					final JSeparator trenner = new JSeparator();
					zeileHorizontal.addComponent(trenner);
					zeileVertikal.addComponent(trenner, GroupLayout.PREFERRED_SIZE,
							GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
					horizontal.addGroup(zeileHorizontal);
					vertikal.addGroup(zeileVertikal);
					trennerZaehler++;

				} else {

					final int index;

					// Subtracting the separators already placed maps the row to the value index,
					// e.g. row 7 after two separators gives index 5.
					index = zeile - trennerZaehler;

					final String indexText;
					indexText = String.valueOf(index);

					final SonderfertigkeitWert wert;
					wert = werte.get(index);

					final Sonderfertigkeit sonderfertigkeit;
					sonderfertigkeit = wert.getSonderfertigkeit();

					JLabel leitsf;

					leitsf = new JLabel(ICON_PLATZHALTER);
					leitsonderfertigkeiten.add(leitsf);
					zeileHorizontal.addComponent(leitsf);
					zeileVertikal.addComponent(leitsf);

					// Rows without a changeable variant show the value's own name in one
					// stretching checkbox; the others show the ability's name and add a combo box
					// for choosing the variant.
					if (!sonderfertigkeit.hatVarianten() || !wert
							.istVarianteAenderbar())
					{
						final JCheckBox sfBox;
						sfBox = new JCheckBox(wert.getName());
						// The index text in the name lets ActionDeAktivieren find the value in
						// werte.
						sfBox.setName(indexText);
						sfBox.addActionListener(actionDeAktivieren);
						sonderfertigkeiten.add(sfBox);
						zeileHorizontal.addComponent(sfBox,
								GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
								Short.MAX_VALUE);
						zeileVertikal.addComponent(sfBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
					}
					else
					{
						final JCheckBox sfBox;
						sfBox = new JCheckBox();
						sfBox.setText(sonderfertigkeit.getName());
						sfBox.setName(indexText);
						sfBox.addActionListener(actionDeAktivieren);
						sonderfertigkeiten.add(sfBox);
						zeileHorizontal.addComponent(sfBox);
						zeileVertikal.addComponent(sfBox, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);

						final JComboBox varianteBox;
						final CharGenListModel varianteModel;
						varianteModel = new
								CharGenListModel<>(sonderfertigkeit.getVarianten(held),
										Variante.NAME_COMPARATOR);

						varianteBox = new JComboBox(varianteModel);
						// Editable only for abilities with free variants, so typed text reaches
						// ActionVariante as a String.
						varianteBox.setEditable(sonderfertigkeit.hatFreieVarianten());
						varianteBox.setName(indexText);
						varianteBox.addActionListener(actionVariante);
						varianten.put(index, varianteBox);
						zeileHorizontal.addComponent(varianteBox,
								100, 100,
								Short.MAX_VALUE);
						zeileVertikal.addComponent(varianteBox,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE);
					}

					// Kosten in AP
					final JLabel apLabel;
					if (steigern) {
						apLabel = new JLabel();
						apKostenLabel.add(apLabel);
						linkKomponenten[1 + index] = apLabel;
						zeileHorizontal.addComponent(apLabel);
						zeileVertikal.addComponent(apLabel, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);

					} else {

						// One group per row makes AP and GP mutually exclusive for that ability
						// only.
						final ButtonGroup gruppe = new ButtonGroup();

						final JRadioButton apRadio = new JRadioButton();
						apRadio.setActionCommand(indexText);
						// AP is preselected here; update(int) then sets the actual choice from the
						// manager.
						apRadio.setSelected(true);
						apRadio.addActionListener(actionApZahlen);
						gruppe.add(apRadio);
						apKosten.add(apRadio);
						zeileHorizontal.addComponent(apRadio, 70, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE);
						zeileVertikal.addComponent(apRadio, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);

						// Kosten in GP
						final JRadioButton gpRadio;

						gpRadio = new JRadioButton();
						gpRadio.setActionCommand(indexText);
						gpRadio.addActionListener(actionGpZahlen);
						gruppe.add(gpRadio);
						// Without GP costs the GP button is not disabled but only marked with the
						// error colour and a tooltip.
						if (!sonderfertigkeit.hatGpKosten()) {
							gpRadio.setForeground(Util.FEHLERFARBE);
							gpRadio.setToolTipText(I18n
									.i18n("PanelSonderfertigkeitenListe.nichtMitGp"));
						}
						gpKosten.add(gpRadio);
						zeileHorizontal.addComponent(gpRadio, 55, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE);
						zeileVertikal.addComponent(gpRadio, GroupLayout.PREFERRED_SIZE,
								GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE);
					}

					horizontal.addGroup(zeileHorizontal);
					vertikal.addGroup(zeileVertikal);
				}
			}

			// Sizes are linked only when rows exist; axis 0 is horizontal, so every cell of a cost
			// column gets the same width.
			if (0 < werte.size()) {
				if (steigern) {
					layout.linkSize(0, linkKomponenten);
				} else {
					layout.linkSize(0, gpKosten.toArray(new Component[gpKosten.size()]));
					layout.linkSize(0, apKosten.toArray(new Component[apKosten.size()]));
				}
			}

		}
	}

	/**
	 * Rebuilds the map from scratch; an object listed twice by one ability adds its index twice,
	 * so that row is refreshed twice.
	 */
	private void initAbhaengigkeiten() {
		abhaengigkeiten.clear();
		final int size = werte.size();
		for (int i = 0; i < size; i++) {
			final SonderfertigkeitWert wert = werte.get(i);
			final Sonderfertigkeit sonderfertigkeit = wert.getSonderfertigkeit();
			for (Object o : sonderfertigkeit.getAbhaengigkeiten()) {
				setAbhaengigkeit(o, i);
			}
		}
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		if (zeigtHeldenwerte) {
			updateHeldenwerte();
		} else {
			Collections.sort(werte, SonderfertigkeitWert.NAME_COMPARATOR);
			initAbhaengigkeiten();
			aufbauenBenutzeroberflaeche();
			for (int i = werte.size() - 1; 0 <= i; i--) {
				update(i);
			}
		}
	}

	/**
	 * Creates the index list on first use of a dependency object; duplicate indices are not
	 * filtered.
	 */
	private void setAbhaengigkeit(Object o, int i) {
		if (!abhaengigkeiten.containsKey(o)) {
			abhaengigkeiten.put(o, new ArrayList<>());
		}
		abhaengigkeiten.get(o).add(i);
	}

	/**
	 * held must not be null, since it is observed right away; observing moves from the previous
	 * hero to the new one so the old hero's changes no longer reach this panel.
	 */
	final public void setHeld(Held held) {
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
		this.held.addObserver(this);
		anzahlGewaehlte = -1; // dazu führen, dass werte aktualisiert werden
		// In hero mode the -1 forces this call to rebuild werte from the new hero; then each row
		// is refreshed against it.
		update(null, null);
		for (int i = werte.size() - 1; 0 <= i; i--) {
			update(i);
		}
	}

	/**
	 * Registers for manager notifications and takes the manager's hero, so the manager must
	 * already hold one.
	 */
	final void setManager(ErschaffungManager manager) {
		this.manager = manager;
		this.manager.addObserver(this);
		setHeld(this.manager.getHeld());
	}

	/**
	 * Builds rows but does not refresh them; callers follow with update(int) for each row.
	 */
	final void setWerte(Collection<SonderfertigkeitWert> collection) {
		werte.clear();
		werte.addAll(collection);
		werte.sort(SonderfertigkeitWert.NAME_COMPARATOR);
		initAbhaengigkeiten();
		aufbauenBenutzeroberflaeche();
	}

	/**
	 * Copies hero and manager state into row i: lead icon, checked state, conflict colour and
	 * tooltip, bold font for predefined abilities, variant list and costs.
	 */
	private void update(int i) {

		final SonderfertigkeitWert wert;
		wert = werte.get(i);

		if (held.hatLeitsonderfertigkeit(wert)) {
			leitsonderfertigkeiten.get(i).setIcon(ICON_LEITSF);
		} else {
			leitsonderfertigkeiten.get(i).setIcon(ICON_PLATZHALTER);
		}

		final JCheckBox checkBox;
		checkBox = sonderfertigkeiten.get(i);
		checkBox.setSelected(held.hat(wert));
		final KonfliktBeschreibung beschreibung = wert.pruefen(held);
		if (beschreibung.enthaeltKonflikt()) {
			checkBox.setForeground(Util.FEHLERFARBE);
			checkBox.setToolTipText(beschreibung.toHtml());
		} else {
			checkBox.setForeground(getForeground());
			checkBox.setToolTipText(null);
		}
		if (held.hatVorgegeben(wert)) {
			checkBox.setFont(fetteSchrift);
		} else {
			checkBox.setFont(getFont());
		}

		final Sonderfertigkeit sonderfertigkeit = wert.getSonderfertigkeit();
		if (sonderfertigkeit.hatVarianten() && wert.istVarianteAenderbar()) {
			final JComboBox varianteBox;
			varianteBox = varianten.get(i);
			// The listener is detached while the model is refilled, so the selection change does
			// not reach ActionVariante, which would set the variant again and re-enter this
			// method.
			varianteBox.removeActionListener(actionVariante);
			final CharGenListModel varianteModel;
			varianteModel = (CharGenListModel) varianteBox.getModel();
			final Variante variante;
			variante = wert.getVariante();
			varianteModel.setElements(sonderfertigkeit.getVarianten(held), variante);
			varianteBox.addActionListener(actionVariante);
			// An ability whose variant is still the null variant cannot be ticked until a variant
			// is chosen.
			checkBox.setEnabled(!variante.isNull());
		}
		if (steigern) {
			final JLabel apLabel;

			apLabel = apKostenLabel.get(i);
			final int lernkosten;
			// An owned ability shows the learning costs stored when it was taken; otherwise costs
			// are computed with the currently selected learning method.
			if (held.hat(wert)) {
				lernkosten = held.getWert(wert).getLernkosten();
			} else {
				lernkosten = wert.getApKosten(held, lernmethoden.getLernmethode());
			}
			apLabel.setText(String.format(I18n.i18n(
					AP_KOSTEN), lernkosten));
		} else {
			final JRadioButton apRadio;
			apRadio = apKosten.get(i);
			apRadio.setText(String.format(I18n.i18n(
					AP_KOSTEN), wert.getApKosten(held)));
			apRadio.setSelected(!manager.wirdMitGpBezahlt(wert));

			final JRadioButton gpRadio;
			gpRadio = gpKosten.get(i);
			gpRadio.setText(String.format(I18n.i18n(GP_KOSTEN), wert
					.getGpKosten(held)));
			gpRadio.setSelected(manager.wirdMitGpBezahlt(wert));
		}
	}

	@Override
	public void update(Observable observable, Object o) {
		if (zeigtHeldenwerte && held.getSonderfertigkeiten().size() !=
				anzahlGewaehlte) {
			updateHeldenwerte();
		}
		if (Lernmethoden.LERNMETHODE.equals(o)) {
			int size = werte.size();
			for (int i = 0; i < size; i++) {
				update(i);
			}
		} else if (abhaengigkeiten.containsKey(o)) {
			for (Integer i : abhaengigkeiten.get(o)) {
				update(i);
			}
		}
	}

	private void updateHeldenwerte() {
		final List sonderfertigkeiten;
		sonderfertigkeiten = held.getSonderfertigkeiten();
		// Counted before the rebuild so the next notification can detect added or removed
		// abilities.
		anzahlGewaehlte = sonderfertigkeiten.size();
		final List liste;
		liste = new ArrayList<>();
		liste.addAll(held.getFehlendeSonderfertigkeiten());
		sonderfertigkeiten.sort(SonderfertigkeitWert.NAME_COMPARATOR);
		liste.addAll(sonderfertigkeiten);
		// setWerte sorts the combined list by name, so the missing abilities placed first do not
		// stay in front.
		setWerte(liste);
		for (int i = liste.size() - 1; 0 <= i; i--) {
			update(i);
		}
	}

	/**
	 * Fügt die Sonderfertigkeit beim Aktivieren dem Helden hinzu und entfernt sie
	 * beim Deaktivieren. Beim Steigern werden vorher die Lernkosten gesetzt.
	 */
	private class ActionDeAktivieren implements ActionListener {

		@Override
		public final void actionPerformed(ActionEvent event) {

			final JCheckBox checkBox;
			checkBox = (JCheckBox) event.getSource();
			int index = Integer.valueOf(checkBox.getName());

			final SonderfertigkeitWert wert;
			wert = werte.get(index);

			if (checkBox.isSelected()) {
				// The cost for the current learning method is stored on the value before
				// insertion; update(int) later shows this stored cost for owned abilities.
				if (steigern) {
					wert.setLernkosten(wert.getApKosten(held,
							lernmethoden.getLernmethode()));
				}
				held.einfuegen(wert);
			} else {
				held.entfernen(wert);
			}
		}
	}

	/**
	 * Applies a chosen variant to the value of its row and refreshes that row; a null selection is
	 * ignored and typed text of free variants is trimmed before being set.
	 */
	private class ActionVariante implements ActionListener {

		@Override
		public void actionPerformed(ActionEvent event) {
			final JComboBox varianteComboBox = (JComboBox) event.getSource();
			Object variante = varianteComboBox.getSelectedItem();
			if (null == variante) {
				return;
			}
			if (variante instanceof String) {
				// nur freie Varianten können bearbeitet werden
				variante = ((String) variante).trim();
			}
			final int index = Integer.valueOf(varianteComboBox.getName());
			final SonderfertigkeitWert wert = werte.get(index);

			wert.setVariante(variante);
			PanelSonderfertigkeitenListe.this.update(index);
		}
	}

	/**
	 * One class serves both radio columns: each instance passes its fixed payment type to the
	 * manager for the value found through the action command.
	 */
	private class ActionZahlungsart implements ActionListener {

		private final Zahlungsart zahlungsart;

		ActionZahlungsart(Zahlungsart zahlungsart) {
			this.zahlungsart = zahlungsart;
		}

		@Override
		public void actionPerformed(ActionEvent event) {
			final int index = Integer.valueOf(event.getActionCommand());
			final SonderfertigkeitWert wert;
			wert = werte.get(index);
			manager.setZahlungsart(wert, zahlungsart);
		}
	}
}
