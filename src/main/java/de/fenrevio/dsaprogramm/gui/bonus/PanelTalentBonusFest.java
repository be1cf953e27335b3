package de.fenrevio.dsaprogramm.gui.bonus;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;

/**
 * Panel für die Wahl von festen Talentbonus in der Bonusliste.
 * 
 */
public class PanelTalentBonusFest extends PanelTalentBonus implements
		ItemListener {
	/**
	 * Koordinaten (Zeile, Spalte) des zuletzt abgewählten Radio-Buttons.
	 */
	private int[] abgewaehlt = null;

	/** Wert der aktuellen Talentstufe. */
	private final List<JLabel> aktuell;

	/** Überschrift der Spalte mit den aktuellen Stufen. */
	private final JLabel aktuellUeberschrift;

	/**
	 * Set only by setBonus. Building and neuUebersetzen read it for the current levels, so
	 * setBonus must come first.
	 */
	private Held held;

	/** Gesetzt, während eine Auswahl programmatisch korrigiert wird. */
	private boolean korrektur = false;

	/** Die Auswahl des Talentbonus. */
	private JRadioButton[][] radioButtons = new JRadioButton[0][0];

	/** Die mögliche Boni als Integer-Werte. */
	private List<Integer> stufenboni = new ArrayList<Integer>();

	/**
	 * Für die Auswahl der Talente. Nummerierung der Talente stimmt mit den
	 * Zeilen der Radio-Buttons überein.
	 */
	private List<Talent> talente = new ArrayList<Talent>();

	/**
	 * Die Namen der Talente.
	 */
	private List<JLabel> talenteLabel = new ArrayList<JLabel>();

	public PanelTalentBonusFest() {
		super();
		aktuell = new ArrayList<JLabel>();
		aktuellUeberschrift = Util.erzeugeUeberschrift(I18n.i18n("PanelTalentBonusFest.aktuell"));
		setLayout(new BorderLayout());
	}

	/**
	 * Grid: bonus headings are in row 2, and talent i is in row 2*i+4. Its name is in column 2,
	 * the current level in column 4, and bonus j in column 6+2j. With two boni those are columns 6
	 * and 8 of a 10-column layout.
	 */
	private void aufbauenBenutzeroberflaeche() {
		this.removeAll();
		// aktuell is refilled below with one new label per talent, so index i matches talente i.
		aktuell.clear();
		initialisiereRadioButtons();
		JPanel panel = new JPanel();
		panel.setLayout(erzeugeLayout());

		CellConstraints cc = new CellConstraints();

		panel.add(aktuellUeberschrift, cc.xy(4, 2));
		for (int i = 0; i < this.stufenboni.size(); i++) {
			// The sign is always printed: 2 gives "+2", 0 gives "+0", -1 gives "-1".
			panel.add(Util.erzeugeUeberschrift(String.format("%1$+d", stufenboni
					.get(i))), cc.xy(6 + i * 2, 2));
		}

		for (int i = 0; i < this.talente.size(); i++) {
			// Talent-Name: (Sortiert)
			int column = 2;
			final int row = 2 + i * 2 + 2;
			Talent talent = talente.get(i);
			talenteLabel.get(i).setText(talent.getName());
			panel.add(talenteLabel.get(i), cc.xy(column, row));

			// Aktuelle:
			column += 2;
			JLabel lbl = new JLabel();
			aktuell.add(lbl);
			if (held.hat(talent)) {
				lbl.setText(String.valueOf(held.getStufe(talent)));
			} else {
				lbl.setText("-");
			}
			lbl.setHorizontalAlignment(SwingConstants.CENTER);
			panel.add(lbl, cc.xy(column, row));

			for (int j = 0; j < this.stufenboni.size(); j++) {
				column += 2;
				panel.add(radioButtons[i][j], cc.xy(column, row));
			}
		}

		add(Util.erzeugeScrollPane(panel), BorderLayout.CENTER);
	}

	private FormLayout erzeugeLayout() {
		final int anzTalente = talente.size();
		final int anzStufenboni = stufenboni.size();

		StringBuilder rowSpec = new StringBuilder();
		rowSpec.append("7dlu, P,");
		for (int i = 0; i < anzTalente; i++) {
			rowSpec.append(" 4dlu, P,");
		}
		rowSpec.append(" 7dlu");

		StringBuilder columnSpec = new StringBuilder();
		columnSpec.append("7dlu, R:D:G, 4dlu, P,");
		for (int i = 0; i < anzStufenboni; i++) {
			columnSpec.append(" 4dlu, P,");
		}
		columnSpec.append(" D:G, 7dlu");

		return new FormLayout(columnSpec.toString(), rowSpec.toString());
	}

	/**
	 * Liefert Zeile und Spalte des Radio-Buttons, wie sie in seinem
	 * ActionCommand abgelegt sind.
	 * 
	 * @param rb
	 * @return Zeile und Spalte des Radio-Buttons in radioButtons
	 */
	private int[] getKoordinaten(JRadioButton rb) {
		final String actionCommand = rb.getActionCommand();
		// Reads back the "zeile/spalte" text set in initialisiereRadioButtons; "3/1" gives {3, 1}.
		final String koordinatenString[] = actionCommand.split("/");
		return new int[] { Integer.valueOf(koordinatenString[0]),
				Integer.valueOf(koordinatenString[1]) };
	}

	/**
	 * Liefert, welches Talent welchen Bonus erhalten soll.
	 * 
	 * @return Talent auf Spalte des gewählten Bonus
	 */
	private Map<Talent, Integer> getSelektion() {
		// Maps a talent to the column index of its bonus, not to the bonus value. If a talent is
		// ticked in several columns, the highest column wins.
		Map<Talent, Integer> selektion = new HashMap<Talent, Integer>();

		// Talentbonus bestimmen:
		for (int spalte = 0; spalte < this.stufenboni.size(); spalte++) {
			for (int zeile = 0; zeile < talente.size(); zeile++) {
				if (radioButtons[zeile][spalte].isSelected()) {
					selektion.put(this.talente.get(zeile), spalte);
				}
			}
		}
		return selektion;
	}

	public final List<TalentWert> getTalentBoni() {
		final List<TalentWert> talentBoni = new ArrayList<TalentWert>(
				this.stufenboni.size());
		// Each column has its own ButtonGroup, so at most one talent per bonus is found and the
		// inner loop can stop.
		for (int spalte = 0, size = this.stufenboni.size(); spalte < size; spalte++) {
			for (int zeile = 0; zeile < this.radioButtons.length; zeile++) {
				if (radioButtons[zeile][spalte].isSelected()) {
					talentBoni.add(new TalentWert(talente.get(zeile),
							stufenboni.get(spalte)));
					break;
				}
			}
		}
		return talentBoni;
	}

	/**
	 * Legt die Radio-Buttons (eine ButtonGroup je Bonus) bei Bedarf neu an und
	 * wählt die Anfangsauswahl.
	 */
	private void initialisiereRadioButtons() {
		final int anzTalente = talente.size();
		final int anzStufenboni = stufenboni.size();
		// A rebuild replaces all groups and buttons. Old buttons are no longer shown but keep this
		// listener.
		if (radioButtons.length < anzTalente
				|| radioButtons[0].length < anzStufenboni) {
			ButtonGroup[] buttonGroups = new ButtonGroup[anzStufenboni];
			for (int i = 0; i < buttonGroups.length; i++) {
				buttonGroups[i] = new ButtonGroup();
			}

			radioButtons = new JRadioButton[anzTalente][anzStufenboni];
			for (int zeile = 0; zeile < anzTalente; zeile++) {
				for (int spalte = 0; spalte < anzStufenboni; spalte++) {
					JRadioButton rb = new JRadioButton();
					rb.setHorizontalAlignment(SwingConstants.CENTER);
					rb.addItemListener(this);
					rb.setActionCommand(zeile + "/" + spalte);
					radioButtons[zeile][spalte] = rb;
					buttonGroups[spalte].add(rb);
				}
			}

			// Fehlende Talent-Namen anlegen:
			for (int i = talenteLabel.size(); i < anzTalente; i++) {
				talenteLabel.add(new JLabel());
			}
		}

		// Initial bestimmte RadioButtons selektieren:
		for (int spalte = 0; spalte < anzStufenboni; spalte++) {
			// Bonus j goes to talent j, so initially no talent holds two boni; three boni select
			// (0,0), (1,1) and (2,2). There must be at least as many talents as boni.
			radioButtons[spalte][spalte].setSelected(true);
		}
	}

	/**
	 * Verhindert, dass ein Talent mehrere Boni erhält, indem die Boni zwischen
	 * den Talenten getauscht werden.
	 */
	public final void itemStateChanged(ItemEvent e) {
		// The group deselects the old button before the new one reports SELECTED, so abgewaehlt
		// already names the talent that just lost this bonus. Example: talent 0 has column 0 and
		// talent 1 has column 1. Picking talent 1 in column 0 records {0,0}; talent 1 still holds
		// column 1, so column 1 is handed to talent 0 and the two swap.
		final JRadioButton activeRadioButton = (JRadioButton) e.getSource();

		if (ItemEvent.SELECTED == e.getStateChange()) {
			if (korrektur) {
				// The SELECTED event caused by the corrective setSelected below is skipped once
				// here, so it does not trigger another swap.
				korrektur = false;
				return;
			} else if (null == this.abgewaehlt) {
				// Noch keine Abwahl bekannt, daher nichts zu prüfen.
				return;
			}

			int[] koordinaten = this.getKoordinaten(activeRadioButton);
			final int selZeile = koordinaten[0];
			final int selSpalte = koordinaten[1];

			for (int spalte = 0; spalte < stufenboni.size(); spalte++) {
				// Gleiche Spalte ist komplett erlaubt!
				if (selSpalte != spalte) {
					JRadioButton checkRB = radioButtons[selZeile][spalte];

					if (checkRB.isSelected()) {
						// Es ist bereits ein anderer Bonus für dieses Talent
						// selektiert worden.
						korrektur = true;

						final int origZeile = this.abgewaehlt[0];
						// Diesen Bonus dem zuvor gewählten Talent geben:
						this.radioButtons[origZeile][spalte].setSelected(true);

						// Only the first conflicting column is resolved.
						return;
					}
				}
			}
		} else {
			abgewaehlt = getKoordinaten(activeRadioButton);
		}
	}

	public void neuUebersetzen() {
		aktuellUeberschrift.setText(I18n.i18n("PanelTalentBonusFest.aktuell"));

		// 1. Existierende Auswahl retten:
		final Map<Talent, Integer> selektion = getSelektion();

		// 2. Talente nach Namen sortieren:
		Collections.sort(this.talente, Talent.NAME_COMPARATOR);

		// 3. Aktuelle, selektierte Boni, Namen etc.
		final int anzTalente = talente.size();
		for (int i = 0; i < anzTalente; i++) {
			Talent talent = talente.get(i);
			talenteLabel.get(i).setText(talent.getName());
			if (held.hat(talent)) {
				int stufe = held.getStufe(talent);
				aktuell.get(i).setText(String.valueOf(stufe));
			} else {
				aktuell.get(i).setText("-");
			}
			if (selektion.containsKey(talent)) {
				final int spalte = selektion.get(talent);
				radioButtons[i][spalte].setSelected(true);
			}
		}
	}

	public final void setBonus(Held held, TalentbonusFest bonus) {
		this.held = held;
		// The returned list is kept as is, so neuUebersetzen sorts that very list in place.
		this.talente = bonus.getTalente(this.held);
		this.stufenboni = bonus.getBoni();
		aufbauenBenutzeroberflaeche();
		validate();
		repaint();
	}
}
