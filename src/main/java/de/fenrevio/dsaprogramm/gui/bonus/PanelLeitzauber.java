package de.fenrevio.dsaprogramm.gui.bonus;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Checkbox i always stands for zauber i. At most anzahlZuWaehlen boxes can be ticked.
 */
public class PanelLeitzauber extends PanelBonus implements ActionListener,
		Uebersetzbar {
	/** Wie viele Leitzauber sind zur Zeit zu wählen? */
	private int anzahlZuWaehlen = 0;

	/** Die CheckBoxen für die Wahl der Leitzauber. */
	private final List<JCheckBox> checkboxen;

	/** Der Hinweis über der Leitzauber-Wahl. */
	private final JLabel hinweis;

	/** In welcher Reihenfolge stehen die Zauber in den CheckBoxen? */
	private final List<Zauber> zauber;

	public PanelLeitzauber() {
		super(new BorderLayout());
		this.checkboxen = new ArrayList<JCheckBox>();
		this.hinweis = new JLabel();
		this.zauber = new ArrayList<Zauber>();
	}

	public void actionPerformed(ActionEvent e) {
		// Every tick or untick re-applies the limit.
		deAktiviereCheckboxen();
	}

	private void aufbauenBenutzeroberflaeche() {
		this.removeAll();
		initCheckBoxen();
		JPanel panel = new JPanel();
		panel.setLayout(erzeugeLayout());
		CellConstraints cc = new CellConstraints();
		hinweis.setText(String.format(I18n.i18n("PanelLeitzauber.Hinweis"),
				anzahlZuWaehlen));

		int zeile = 2;
		panel.add(hinweis, cc.xyw(2, zeile, 3));
		for (int i = 0; i < this.zauber.size(); i++) {
			zeile += 2;
			panel.add(checkboxen.get(i), cc.xy(3, zeile));
		}
		add(Util.erzeugeScrollPane(panel));
	}

	/**
	 * Passt die Aktivierung der CheckBoxen an, so daß nur soviele angehakt
	 * werden können, wie festgelegt.
	 */
	private void deAktiviereCheckboxen() {
		int anzahlGewaehlt = 0;
		for (int i = 0, size = zauber.size(); i < size; i++) {
			if (checkboxen.get(i).isSelected()) {
				anzahlGewaehlt++;
			}
		}

		// Once the limit is reached, only ticked boxes stay enabled, so the user can untick but
		// not add. With a limit of 2 and two ticked, the rest are greyed out until one is
		// unticked.
		if (anzahlGewaehlt >= anzahlZuWaehlen) {
			// Alle anderen CheckBoxen müssen zwangsweise de-aktiviert werden:
			for (int i = 0, size = zauber.size(); i < size; i++) {
				final JCheckBox cb = checkboxen.get(i);
				cb.setEnabled(cb.isSelected());
			}
		} else {
			// Noch nicht genug gewählt, alle CheckBoxen aktivieren:
			for (int i = 0, size = zauber.size(); i < size; i++) {
				checkboxen.get(i).setEnabled(true);
			}
		}
	}

	/**
	 * Erzeugt das Layout-Objekt.
	 * 
	 * @return das Layout mit einer Zeile je Zauber
	 */
	private FormLayout erzeugeLayout() {
		StringBuilder rowSpec = new StringBuilder();
		rowSpec.append("7dlu, P, ");
		// One gap and row pair per spell. Three spells give 9 rows, and the last checkbox sits at
		// row 2+2*3 = 8.
		for (int i = zauber.size(); i > 0; i--) {
			// Hinzufügen für die Checkbox:
			rowSpec.append("4dlu, P, ");
		}
		rowSpec.append("7dlu");
		return new FormLayout("7dlu, P:G, P, P:G, 7dlu", rowSpec.toString());
	}

	public final List<Zauber> getGewaehlteZauber() {
		// The capacity is only a size hint; fewer spells than anzahlZuWaehlen may be ticked.
		List<Zauber> result = new ArrayList<Zauber>(anzahlZuWaehlen);
		for (int i = 0, size = zauber.size(); i < size; i++) {
			if (checkboxen.get(i).isSelected()) {
				result.add(zauber.get(i));
			}
		}
		return result;
	}

	private void initCheckBoxen() {
		// 1. Wieviele CheckBoxen werden benötigt, wieviele gibt es schon?
		// Nur fehlende anlegen:
		int anzSchon = checkboxen.size();
		// Checkboxes are only created, never removed. Surplus ones keep this listener but are
		// skipped, since every loop stops at zauber.size().
		for (int anzahlBenoetigt = zauber.size(); anzSchon < anzahlBenoetigt; anzSchon++) {
			JCheckBox cb = new JCheckBox();
			cb.addActionListener(this);
			checkboxen.add(cb);
		}

		// 2. Initialisieren der CheckBoxen mit den Zauber-Namen:
		for (int i = 0, size = zauber.size(); i < size; i++) {
			JCheckBox cb = checkboxen.get(i);
			cb.setText(zauber.get(i).getName());
			// Every box starts enabled and unticked, so callers that need the limit state must
			// call deAktiviereCheckboxen afterwards.
			cb.setEnabled(true);
			cb.setSelected(false);
		}
	}

	public void neuUebersetzen() {
		hinweis.setText(String.format(I18n.i18n("PanelLeitzauber.Hinweis"),
				anzahlZuWaehlen));

		// 1. Gewählte Zauber sichern:
		final List<Zauber> gewaehltePlaetze = getGewaehlteZauber();

		// 2. Zauber sortieren und CheckBoxen neu initialisieren:
		Collections.sort(zauber, Zauber.NAME_COMPARATOR);
		initCheckBoxen();

		// 3. Wahl der Zauber wiederherstellen:
		for (int i = 0, size = zauber.size(); i < size; i++) {
			final Zauber z = zauber.get(i);
			checkboxen.get(i).setSelected(gewaehltePlaetze.contains(z));
		}

		// initCheckBoxen re-enabled all boxes, so the limit has to be applied again.
		deAktiviereCheckboxen();
	}

	public final void setDaten(Held held, int anzahlZuWaehlen) {
		this.anzahlZuWaehlen = anzahlZuWaehlen;
		this.zauber.clear();
		// The list keeps the order of Zaubergruppe.ZAUBER; it is sorted by name only in
		// neuUebersetzen.
		for (Zauber zauber : Zaubergruppe.ZAUBER) {
			// Alle Zauber, die schon Leitzauber sind oder einen Konflikt
			// haben, sollen nicht in der Liste auftauchen:
			ZauberWert wert;
			// Spells with variants are checked with the hero's first variant, or a default
			// Variante if the hero offers none, at value 0.
			if (zauber.hatVarianten()) {
				List<Variante> varianten = zauber.getVarianten(held);
				Variante v;
				if (0 == varianten.size()) {
					v = new Variante();
				} else {
					v = varianten.get(0);
				}
				wert = new ZauberWert(zauber, v, 0);
			} else {
				wert = new ZauberWert(zauber);
			}
			KonfliktBeschreibung kb = wert.pruefen(held);
			if (!held.hatLeitzauber(zauber) && !kb.enthaeltKonflikt()) {
				this.zauber.add(zauber);
			}
		}
		aufbauenBenutzeroberflaeche();
		validate();
		repaint();
	}
}
