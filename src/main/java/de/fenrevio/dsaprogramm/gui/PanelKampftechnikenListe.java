/*
 * Shows one row per combat technique of Talentgruppe.KAMPF and keeps each row in sync with the
 * current Held: activation checkbox, learning-cost column, attack spinner, parry label,
 * skill-value spinner, AP cost and, in the raising mode, a special-experience checkbox. All
 * per-row components are found through the talent's index, which is stored as the component name
 * and parsed back by the listeners. The listeners write user edits into the hero. The hero and the
 * learning-method selector notify this panel as an Observer, and update(int) then redraws the
 * affected rows. The steigern flag picks between the creation listeners and the raising listeners,
 * which use the learning method.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class PanelKampftechnikenListe extends ResetbaresPanel implements Observer, Uebersetzbar {

	private static final String AT = "PanelKampftechniken.AT";
	private static final String PA = "PanelKampftechniken.PA";

	/**
	 * Maps each dependency object reported by a talent's getAbhaengigkeiten to the indices of the
	 * rows to refresh when that object is the argument of an observer notification.
	 */
	private final Map<Object, List<Integer>> abhaengigkeiten;

	/**
	 * All per-row lists below are filled in talent order while separator rows are skipped, so
	 * element k belongs to talente.get(k).
	 */
	private final List<JSpinner> attacken;

	private final List<JCheckBox> checkBoxes;

	private final Font fetteSchrift;

	/**
	 * Starts as a fresh Held that is not observed, so the rows have something to query before
	 * setHeld supplies the real hero.
	 */
	private Held held;

	private final List<JLabel> kosten;

	private final List<JLabel> leittalente;

	/**
	 * May be null only when steigern is false, because the raising code paths call getLernmethode
	 * on it.
	 */
	private final Lernmethoden lernmethoden;

	private final JPanel panel;

	private final List<JLabel> paraden;

	/**
	 * Stays empty when steigern is false, and update only reads it in that mode.
	 */
	private final List<JCheckBox> spezielleErfahrungen;

	private final boolean steigern;

	private final List<JLabel> steigerungsfaktoren;

	private final List<JSpinner> stufen;

	private final Talentgruppe talente;

	private final Uebersetzer uebersetzer = new Uebersetzer();

	public PanelKampftechnikenListe(final boolean steigern, final Lernmethoden lernmethoden) {
		super();

		this.held = new Held();
		this.talente = Talentgruppe.KAMPF;
		this.abhaengigkeiten = new HashMap<>();
		this.initAbhaengigkeiten();
		this.attacken = new ArrayList<>(this.talente.size());
		this.checkBoxes = new ArrayList<>(this.talente.size());
		// Derived once from the panel font at construction, and used by update to mark talents the
		// hero has as prescribed.
		this.fetteSchrift = this.getFont().deriveFont(Font.BOLD);
		this.kosten = new ArrayList<>(this.talente.size());
		this.lernmethoden = lernmethoden;
		if (null != this.lernmethoden) {
			this.lernmethoden.addObserver(this);
		}
		this.leittalente = new ArrayList<>(this.talente.size());
		this.panel = new JPanel();
		this.paraden = new ArrayList<>(this.talente.size());
		this.spezielleErfahrungen = new ArrayList<>(this.talente.size());
		this.steigern = steigern;
		this.steigerungsfaktoren = new ArrayList<>(this.talente.size());
		this.stufen = new ArrayList<>(this.talente.size());

		this.aufbauenBenutzeroberflaeche();
	}

	private void aufbauenBenutzeroberflaeche() {
		final ActionListener deaktivierenListener;
		final ChangeListener stufeListener;
		// Creation mode edits TalentWert objects directly, while raising mode goes through Held
		// methods that take the learning method.
		if (this.steigern) {
			deaktivierenListener = new ActionDeAktivierenSteigern();
			stufeListener = new ActionStufeSteigern();
		} else {
			deaktivierenListener = new ActionDeAktivierenErschaffung();
			stufeListener = new ActionStufeErschaffung();
		}

		// Only touches a talent the hero already holds, because rows for unheld talents have
		// nothing to store the flag on.
		final ActionListener erfahrungListener = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent ae) {
				final JCheckBox source = (JCheckBox) ae.getSource();
				final int index = Integer.valueOf(source.getName());
				final Talent talent = PanelKampftechnikenListe.this.talente.get(index);
				if (PanelKampftechnikenListe.this.held.hat(talent)) {
					PanelKampftechnikenListe.this.held.getWert(talent).setSpezielleErfahrung(source.isSelected());
				}
			}
		};

		this.panel.setLayout(this.erzeugeLayout());
		final CellConstraints cc = new CellConstraints();

		// Überschriften
		int col = 2;
		// Header columns run 4, 6, 8, 10, 12, 14 and 16, matching erzeugeLayout. Column 2 holds
		// the lead-talent icon label, which has no header.
		final JLabel lblTalent = this.uebersetzer.erzeugeUeberschrift("PanelTalenteListe.Talent");
		col += 2;
		this.panel.add(lblTalent, cc.xy(col, 2));
		final JLabel lblSteigerungsfaktor = this.uebersetzer.erzeugeUeberschrift("PanelTalenteListe.Steigerungsfaktor");
		col += 2;
		this.panel.add(lblSteigerungsfaktor, cc.xy(col, 2));
		final JLabel lblAT = this.uebersetzer.erzeugeUeberschrift(AT);
		col += 2;
		this.panel.add(lblAT, cc.xy(col, 2));
		final JLabel lblPA = this.uebersetzer.erzeugeUeberschrift(PA);
		col += 2;
		this.panel.add(lblPA, cc.xy(col, 2));
		final JLabel lblTaw = this.uebersetzer.erzeugeUeberschrift("PanelTalenteListe.TaW");
		col += 2;
		this.panel.add(lblTaw, cc.xy(col, 2));
		final JLabel lblKosten = this.uebersetzer.erzeugeUeberschrift("PanelTalenteListe.Kosten");
		col += 2;
		this.panel.add(lblKosten, cc.xy(col, 2));
		if (this.steigern) {
			final JLabel lblSpezielleErfahrung = this.uebersetzer.erzeugeUeberschrift("PanelTalenteListe.SpezielleErfahrung");
			col += 2;
			this.panel.add(lblSpezielleErfahrung, cc.xy(col, 2));
		}

		// One separator per four talents plus one; for example, 8 talents give an offset of 3 and
		// 11 loop rows.
		final int offset = 1 + this.talente.size() / 4;

		final ChangeListener listenerWert = new AttackeListener();

		// every fifth row is a separator; count them to get the talent index
		int separatoren = 0;
		// Separator rows sit at i = 0, 5, 10, and so on. With 8 talents, i runs 0 to 10, the
		// separators are at 0, 5 and 10, and the other 8 rows take talents 0 to 7.
		for (int i = 0, il = this.talente.size(); i < il + offset; i++) {
			col = 2;
			// Layout row 2 is the header, and each loop row takes the P row after a 4dlu gap, so
			// loop row 0 is layout row 4 and loop row 1 is layout row 6.
			final int row = 2 * i + 4;
			if (i % 5 == 0) {
				// Spans 16 columns from column 2, which covers the table up to the right margin.
				this.panel.add(new JSeparator(), cc.xyw(col, row, 16));
				separatoren++;
			} else {
				final JLabel lblLeittalent = new JLabel();
				this.leittalente.add(lblLeittalent);
				this.panel.add(lblLeittalent, cc.xy(col, row));

				// Subtracting the separators seen so far gives the talent index; for example, i =
				// 6 with 2 separators maps to talent 4.
				final Kampftechnik talent = (Kampftechnik) this.talente.get(i - separatoren);
				final JCheckBox checkBox = new JCheckBox(talent.getName());
				checkBox.addActionListener(deaktivierenListener);
				// The listeners read this name back with Integer.valueOf to find the talent, so it
				// must stay the plain index.
				checkBox.setName(String.valueOf(i - separatoren));
				this.checkBoxes.add(checkBox);
				col += 2;
				this.panel.add(checkBox, cc.xy(col, row));

				final JLabel lblSteigerungsfaktor2 = new JLabel();
				this.steigerungsfaktoren.add(lblSteigerungsfaktor2);
				col += 2;
				this.panel.add(lblSteigerungsfaktor2, cc.xy(col, row));

				final JSpinner spinnerAT = Util.erzeugeSpinner(0, 0, 99, 1);
				spinnerAT.addChangeListener(listenerWert);
				spinnerAT.setName(String.valueOf(i - separatoren));
				this.attacken.add(spinnerAT);
				col += 2;
				this.panel.add(spinnerAT, cc.xy(col, row));
				final JLabel lblPA2 = new JLabel("0");
				col += 2;
				this.panel.add(lblPA2, cc.xy(col, row));
				this.paraden.add(lblPA2);
				// The attack and parry cells are shown only for melee techniques other than
				// LANZENREITEN. neuUebersetzen applies the same rule again.
				if (!talent.istNahkampfTechnik() || talent == Talent.LANZENREITEN) {
					spinnerAT.setVisible(false);
					lblPA2.setVisible(false);
				}

				// Allows skill values down to -5, unlike the attack spinner, which starts at 0.
				final JSpinner spinnerTaw = Util.erzeugeSpinner(0, -5, 99, 1);
				spinnerTaw.addChangeListener(stufeListener);
				this.stufen.add(spinnerTaw);
				spinnerTaw.setName(String.valueOf(i - separatoren));
				col += 2;
				this.panel.add(spinnerTaw, cc.xy(col, row));

				// This text is replaced by update(int) once setHeld or neuUebersetzen runs.
				final JLabel lblKosten2 = new JLabel("100 AP");
				this.kosten.add(lblKosten2);
				col += 2;
				this.panel.add(lblKosten2, cc.xy(col, row));

				if (this.steigern) {
					final JCheckBox checkBoxSpezielleErfahrung = new JCheckBox();
					checkBoxSpezielleErfahrung.setName(String.valueOf(i - separatoren));
					checkBoxSpezielleErfahrung.addActionListener(erfahrungListener);
					this.spezielleErfahrungen.add(checkBoxSpezielleErfahrung);
					col += 2;
					this.panel.add(checkBoxSpezielleErfahrung, cc.xy(col, row));
				}
			}
		}

		final JScrollPane scrollPane = Util.erzeugeScrollPane(this.panel);
		this.resetter.einfuegen(scrollPane);
		this.setLayout(new BorderLayout());
		this.add(scrollPane, BorderLayout.CENTER);
	}

	/**
	 * Columns are 7dlu margin, lead icon, talent, learning cost, AT, PA, TaW, cost, special
	 * experience and margin, each separated by 4dlu. The row count must match the loop in
	 * aufbauenBenutzeroberflaeche.
	 */
	private FormLayout erzeugeLayout() {
		final StringBuilder col = new StringBuilder("7dlu,");
		col.append(" P, 4dlu, F:P, 4dlu, C:P, 4dlu, C:P, 4dlu, C:P, 4dlu, C:P, 4dlu, P, 4dlu, P, 7dlu");
		final StringBuilder row = new StringBuilder("7dlu, P,");
		// Uses the same offset formula as aufbauenBenutzeroberflaeche so that each loop row has a
		// layout row.
		final int offset = 1 + this.talente.size() / 4;
		for (int i = 0, il = this.talente.size(); i < il + offset; i++) {
			row.append(" 4dlu, P,");
		}
		row.append(" 7dlu");

		final FormLayout layout = new FormLayout(col.toString(), row.toString());
		return layout;
	}

	private void initAbhaengigkeiten() {
		// Clearing first keeps keys from an earlier run out of the map when this is called again
		// after a language change.
		this.abhaengigkeiten.clear();
		// Counting down means every index list ends up in descending row order.
		for (int i = this.talente.size() - 1; i >= 0; i--) {
			for (final Object objekt : this.talente.get(i).getAbhaengigkeiten()) {
				this.setAbhaengigkeit(objekt, i);
			}
		}
	}

	/**
	 * should be called after a change of the language: «Translate all strings
	 * in this dialog again»
	 */
	@Override
	public void neuUebersetzen() {
		this.uebersetzer.neuUebersetzen();
		// The map is rebuilt because the dependency objects returned by the talents are fetched
		// again after the language switch.
		this.initAbhaengigkeiten();
		for (int i = this.talente.size() - 1; i >= 0; i--) {
			final Kampftechnik talent = (Kampftechnik) this.talente.get(i);
			this.checkBoxes.get(i).setText(talent.getName());
			if (this.held.hatLeittalent(this.talente.get(i))) {
				this.leittalente.get(i).setIcon(PanelTalenteListe.ICON_LEITTALENT);
				this.leittalente.get(i).setToolTipText(I18n.i18n("PanelTalenteListe.Leittalent"));
			} else {
				this.leittalente.get(i).setIcon(null);
				this.leittalente.get(i).setToolTipText(null);
			}

			if (talent.istNahkampfTechnik() && talent != Talent.LANZENREITEN) {
				this.attacken.get(i).setVisible(true);
				this.paraden.get(i).setVisible(true);
			} else {
				this.attacken.get(i).setVisible(false);
				this.paraden.get(i).setVisible(false);
			}
			// Refreshes the translated AP text and the conflict tooltip of the row.
			this.update(i);
		}

	}

	/**
	 * updates map of observable names > list of views (identified by their
	 * indices) that should be updated after a change to the name
	 */
	private void setAbhaengigkeit(final Object objekt, final int index) {
		if (!this.abhaengigkeiten.containsKey(objekt)) {
			this.abhaengigkeiten.put(objekt, new ArrayList<Integer>());
		}
		this.abhaengigkeiten.get(objekt).add(index);
	}

	/**
	 * The new hero must not be null, because addObserver is called on it. Unregistering from the
	 * previous hero stops its notifications from reaching this panel.
	 */
	public final void setHeld(final Held held) {
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
		this.held.addObserver(this);
		for (int i = this.talente.size() - 1; i >= 0; i--) {
			if (this.held.hatLeittalent(this.talente.get(i))) {
				this.leittalente.get(i).setIcon(PanelTalenteListe.ICON_LEITTALENT);
				this.leittalente.get(i).setToolTipText(I18n.i18n("PanelTalenteListe.Leittalent"));
			} else {
				this.leittalente.get(i).setIcon(null);
				this.leittalente.get(i).setToolTipText(null);
			}
			this.update(i);
		}

	}

	/**
	 * Recomputes every cell of row i from the hero. A talent the hero lacks is shown with stage 0,
	 * attack 0, parry "0" and disabled editors. Calling setSelected on the checkbox fires no
	 * ActionEvent, so the activation listeners are not triggered by this refresh.
	 */
	private void update(final int i) {
		final Talent talent = this.talente.get(i);
		final boolean hat = this.held.hat(talent);
		final JCheckBox checkBox = this.checkBoxes.get(i);
		checkBox.setSelected(hat);
		final KonfliktBeschreibung konfliktBeschreibung = talent.pruefen(this.held);
		// Rows whose talent reports a conflict for this hero get the error colour and an HTML
		// tooltip describing the conflict.
		if (konfliktBeschreibung.enthaeltKonflikt()) {
			checkBox.setForeground(Util.FEHLERFARBE);
			checkBox.setToolTipText(konfliktBeschreibung.toHtml());
		} else {
			checkBox.setForeground(this.getForeground());
			checkBox.setToolTipText(null);
		}
		if (this.held.hatVorgegeben(talent)) {
			checkBox.setFont(this.fetteSchrift);
		} else {
			checkBox.setFont(this.getFont());
		}

		final int stufe;
		if (hat) {
			stufe = this.held.getStufe(talent);
		} else {
			stufe = 0;
		}
		final Lernmethode methode;
		// The learning method only counts in raising mode when one is selected; otherwise KEINE is
		// used for both the learning-cost column and the AP cost.
		if (!this.steigern || null == this.lernmethoden.getLernmethode()) {
			methode = Lernmethode.KEINE;
		} else {
			methode = this.lernmethoden.getLernmethode();
		}
		final int spalte = talent.getSteigerungsspalte(this.held, stufe, methode);
		this.steigerungsfaktoren.get(i).setText(SKT.toString(spalte));

		final JSpinner spinnerTaw = this.stufen.get(i);
		final int attacke;
		final String parade;
		final int taw;
		if (hat) {
			final TalentWert tw = this.held.getWert(talent);
			attacke = tw.getAttacke();
			parade = String.valueOf(tw.getParade(this.held));
			taw = this.held.getStufe(talent);
		} else {
			attacke = 0;
			parade = "0";
			taw = 0;
		}
		// A change listener fired by these setValue calls only writes back when the hero holds the
		// talent, so resetting an unheld row to 0 leaves the hero unchanged.
		this.attacken.get(i).setValue(Integer.valueOf(attacke));
		this.paraden.get(i).setText(parade);
		spinnerTaw.setValue(Integer.valueOf(taw));
		spinnerTaw.setEnabled(hat);
		this.attacken.get(i).setEnabled(hat);
		final String ap;
		// A held talent shows the cost of its next raise, and an unheld one shows the cost of
		// activating it.
		if (hat) {
			ap = String.format(I18n.i18n("PanelTalenteListe.AP"), this.held.getWert(talent).getSteigerungskosten(this.held, methode));
		} else {
			ap = String.format(I18n.i18n("PanelTalenteListe.AP"), talent.getAktivierungskosten(this.held, methode));
		}
		this.kosten.get(i).setText(ap);
		if (this.steigern) {
			final JCheckBox cbSpezielleErfahrung = this.spezielleErfahrungen.get(i);
			if (hat) {
				cbSpezielleErfahrung.setSelected(this.held.getWert(talent).hatSpezielleErfahrung());
				cbSpezielleErfahrung.setEnabled(true);
			} else {
				cbSpezielleErfahrung.setSelected(false);
				cbSpezielleErfahrung.setEnabled(false);
			}
		}
	}

	/**
	 * updates all rows after a change of the learning method, otherwise only
	 * the rows depending on the changed object
	 */
	@Override
	public final void update(final Observable observable, final Object object) {
		// A learning-method change can alter costs in every row, so every row is redrawn. Any
		// other notification refreshes only the rows listed for that object in abhaengigkeiten,
		// and objects not in the map are ignored.
		if (Lernmethoden.LERNMETHODE.equals(object)) {
			final int il = this.talente.size();
			for (int i = 0; i < il; i++) {
				this.update(i);
			}
		} else {
			if (this.abhaengigkeiten.containsKey(object)) {
				for (final Integer index : this.abhaengigkeiten.get(object)) {
					this.update(index);
				}
			}
		}
	}

	/**
	 * Copies the attack spinner value into the hero's TalentWert. Parry is not recomputed here; it
	 * changes on screen only after the next update of that row.
	 */
	private class AttackeListener implements ChangeListener {

		@Override
		public void stateChanged(final ChangeEvent event) {
			final JSpinner source = (JSpinner) event.getSource();
			final int inx = Integer.valueOf(source.getName());
			final Talent talent = PanelKampftechnikenListe.this.talente.get(inx);
			final int wert = ((Integer) source.getValue()).intValue();
			if (PanelKampftechnikenListe.this.held.hat(talent)) {
				PanelKampftechnikenListe.this.held.getWert(talent).setAttacke(wert);
			}
		}
	}

	private class ActionDeAktivierenErschaffung implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent ae) {
			final JCheckBox source = (JCheckBox) ae.getSource();
			final int index = Integer.valueOf(source.getName()).intValue();
			final Talent talent = PanelKampftechnikenListe.this.talente.get(index);
			// When the hero already has an entry for the talent, the entry is reactivated and
			// reset to stage 0. Otherwise a new TalentWert is inserted, starting at the prescribed
			// minimum stage for a prescribed talent and at 0 for any other.
			if (source.isSelected()) {
				if (PanelKampftechnikenListe.this.held.hat(talent)) {
					final TalentWert tw = PanelKampftechnikenListe.this.held.getWert(talent);
					tw.setAktiviert(true);
					tw.setStufe(0);
				} else {
					final int stufe;
					if (PanelKampftechnikenListe.this.held.hatVorgegeben(talent)) {
						stufe = PanelKampftechnikenListe.this.held.getMindeststufe(talent);
					} else {
						stufe = 0;
					}
					PanelKampftechnikenListe.this.held.einfuegen(new TalentWert(talent, stufe));
				}
			} else {
				// A prescribed non-basic talent with a negative minimum stays in the hero as
				// deactivated instead of being removed. For example, with a minimum of -2, a
				// current stage of 3 is lowered to -2, while -1 stays -1.
				if (PanelKampftechnikenListe.this.held.hatVorgegeben(talent) && PanelKampftechnikenListe.this.held.getMindeststufe(talent) < 0
						&& !talent.istBasisTalent()) {
					final TalentWert tw = PanelKampftechnikenListe.this.held.getWert(talent);
					tw.setAktiviert(false);
					int stufe = tw.getStufe(PanelKampftechnikenListe.this.held);
					if (0 < stufe) {
						stufe = PanelKampftechnikenListe.this.held.getMindeststufe(talent);
					}
					tw.setStufe(stufe);
				} else {
					PanelKampftechnikenListe.this.held.entfernen(talent);
				}
			}
		}
	}

	/**
	 * In raising mode, activation passes the currently selected learning method to the hero, and
	 * deactivation delegates fully to Held.deaktivieren.
	 */
	private class ActionDeAktivierenSteigern implements ActionListener {

		@Override
		public void actionPerformed(final ActionEvent ae) {
			final JCheckBox source = (JCheckBox) ae.getSource();
			final int index = Integer.valueOf(source.getName()).intValue();
			final Talent talent = PanelKampftechnikenListe.this.talente.get(index);
			if (source.isSelected()) {
				PanelKampftechnikenListe.this.held.aktivieren(talent, PanelKampftechnikenListe.this.lernmethoden.getLernmethode());
			} else {
				PanelKampftechnikenListe.this.held.deaktivieren(talent);
			}
		}
	}

	/**
	 * In creation mode, the stage is written straight into the TalentWert.
	 */
	private class ActionStufeErschaffung implements ChangeListener {

		@Override
		public void stateChanged(final ChangeEvent event) {
			final JSpinner source = (JSpinner) event.getSource();
			final int inx = Integer.valueOf(source.getName());
			final Talent talent = PanelKampftechnikenListe.this.talente.get(inx);
			if (PanelKampftechnikenListe.this.held.hat(talent)) {
				final int wert = ((Integer) source.getValue()).intValue();
				PanelKampftechnikenListe.this.held.getWert(talent).setStufe(wert);
			}
		}
	}

	/**
	 * In raising mode, the stage goes through Held.setStufe together with the selected learning
	 * method rather than being written straight into the TalentWert.
	 */
	private class ActionStufeSteigern implements ChangeListener {

		@Override
		public void stateChanged(final ChangeEvent event) {
			final JSpinner source = (JSpinner) event.getSource();
			final int inx = Integer.valueOf(source.getName());
			final Talent talent = PanelKampftechnikenListe.this.talente.get(inx);
			if (PanelKampftechnikenListe.this.held.hat(talent)) {
				final int wert = ((Integer) source.getValue()).intValue();
				PanelKampftechnikenListe.this.held.setStufe(talent, wert, PanelKampftechnikenListe.this.lernmethoden.getLernmethode());
			}
		}
	}
}
