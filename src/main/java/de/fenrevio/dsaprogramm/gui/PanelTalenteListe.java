/*
 * Shows one talent group as a scrollable grid with one row per talent: Leittalent icon, activation
 * checkbox, Steigerungsspalte, check, TaW spinner, AP cost and, in raising mode, a
 * special-experience checkbox. Each row's components carry the talent's index as their name, and
 * the shared listeners parse that name back to find the talent and write to the hero. The panel
 * observes the hero and, in raising mode, the learning-method selection. update(Observable,
 * Object) maps a notification to the affected row indices, and update(int) recomputes each of
 * those rows from the hero. setHeld must be called before translation or any notification, because
 * every refresh reads the hero.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.i18n.I18n;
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

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelTalenteListe extends ResetbaresPanel implements Observer,
		Uebersetzbar {
	static final String AP = "PanelTalenteListe.AP";
	static final ImageIcon ICON_LEITTALENT = Util.ladeIcon("leit");
	static final String KOSTEN = "PanelTalenteListe.Kosten";
	static final String FAKTOR = "PanelTalenteListe.Steigerungsfaktor";
	private static final String PROBE = "PanelTalenteListe.Probe";
	static final String SE = "PanelTalenteListe.SpezielleErfahrung";
	static final String TALENT = "PanelTalenteListe.Talent";
	static final String TAW = "PanelTalenteListe.TaW";
	static final String TEXT_LEITTALENT = "PanelTalenteListe.Leittalent";
	
	/**
	 * Ordnet jeder Abhaengigkeit die Indizes der Talente zu, die bei ihrer
	 * Aenderung neu angezeigt werden muessen.
	 */
	private final Map<Object, List<Integer>> abhaengigkeiten;
	/** Fuer jedes Talent ein Haekchen zum (De)Aktivieren. */
	private final List<JCheckBox> aktiviert;
	/**
	 * Bold variant of the panel font, applied to talents the hero has as given (hatVorgegeben).
	 */
	private final Font fetteSchrift;
	/**
	 * Null until setHeld; the refresh methods and listeners read it without a check.
	 */
	private Held held;
	/** Kosten der Talente in AP. */
	private final List<JLabel> kosten;
	/** Labels fuer das Icon des Leittalents. */
	private final List<JLabel> leittalente;
	/** Wird nur beim Steigern beobachtet. */
	private final Lernmethoden lernmethoden;
	/** Fuer jede einzelne Probe */
	private final List<JLabel> proben;
	/** Nur bei Steigern. */
	private final List<JCheckBox> spezielleErfahrung;
	/** Ob die Liste zum Steigern statt zur Erschaffung benutzt wird. */
	private final boolean steigern;
	/** Zeigt je Talent die Steigerungsspalte, verwendet lernmethode */
	private final List<JLabel> steigerungsfaktoren;
	/**
	 * Zeigt je Talent den aktuellen Talentwert, verwendet bei Steigern
	 * lernmethode
	 */
	private final List<JSpinner> stufen;
	/**
	 * The index order of this group defines the index in every per-talent list and in the
	 * component names.
	 */
	private final Talentgruppe talente;
	
	private final Uebersetzer uebersetzer = new Uebersetzer();
	
	/**
	 * @param tg
	 *            Talentgruppe, die angezeigt werden soll
	 * @param steigern
	 *            Ist <code>true</code>, wenn die Talentliste zum nachtraeglichen
	 *            Steigern von Talentwerten benutzt wird.
	 * @param lernmethoden
	 *            Auswahl der Lernmethode, wird nur beim Steigern beobachtet.
	 */
	PanelTalenteListe(final Talentgruppe tg,
			final boolean steigern,
			final Lernmethoden lernmethoden) {
		super(new BorderLayout());
		this.talente = tg;
		abhaengigkeiten = new HashMap<>();
		// Runs after talente is assigned, because it reads the group's dependencies.
		initAbhaengigkeiten();
		aktiviert = new ArrayList<>(this.talente.size());
		fetteSchrift = getFont().deriveFont(Font.BOLD);
		kosten = new ArrayList<>(this.talente.size());
		leittalente = new ArrayList<>(this.talente.size());
		this.lernmethoden = lernmethoden;
		if (steigern) {
			// Only raising mode observes the selection, so in creation mode a method change
			// refreshes nothing here and costs are computed with KEINE.
			this.lernmethoden.addObserver(this);
		}
		proben = new ArrayList<>(this.talente.size());
		spezielleErfahrung = new ArrayList<>(this.talente.size());
		this.steigern = steigern;
		steigerungsfaktoren = new ArrayList<>(this.talente.size());
		stufen = new ArrayList<>(this.talente.size());
		aufbauenBenutzeroberflaeche();
	}
	
	private void aufbauenBenutzeroberflaeche() {
		final ActionListener aktivieren;
		final ChangeListener stufe;
		// The mode fixes the listeners: creation writes to TalentWert objects directly, while
		// raising goes through the hero's methods with the selected learning method.
		if (steigern) {
			aktivieren = new ActionDeAktivierenSteigern();
			stufe = new ActionStufeSteigern();
		} else {
			aktivieren = new ActionDeAktivierenErschaffung();
			stufe = new ActionStufeErschaffung();
		}
		final ActionListener spezErfahrung = new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent e) {
				final JCheckBox source = (JCheckBox) e.getSource();
				final int index =
						Integer.valueOf(source.getName()).intValue();
				final Talent talent = talente.get(index);
				// Ignored for talents the hero lacks; update disables this checkbox for them
				// anyway.
				if (held.hat(talent)) {
					/* (De)Aktivieren ueberlassen wir den anderen Listener. */
					final TalentWert talentWert = held.getWert(talent);
					talentWert.setSpezielleErfahrung(source.isSelected());
				}
			}
		};
		final JPanel panelInnen = new JPanel();
		panelInnen.setLayout(erzeugeLayout());
		final CellConstraints c = new CellConstraints();
		// Each header moves two columns right before it is added, so headers land in columns 4 to
		// 14 and match the row components; column 2 holds only the Leittalent icons and has no
		// header.
		int spalte = 2;
		final JLabel ueberschriftTaW =
				uebersetzer.erzeugeUeberschrift(TALENT);
		spalte += 2;
		panelInnen.add(ueberschriftTaW, c.xy(spalte, 2));
		final JLabel ueberschriftSteigerungsfaktor =
				uebersetzer.erzeugeUeberschrift(FAKTOR);
		spalte += 2;
		panelInnen.add(ueberschriftSteigerungsfaktor, c.xy(spalte, 2));
		final JLabel ueberschriftProbe =
				uebersetzer.erzeugeUeberschrift(PROBE);
		spalte += 2;
		panelInnen.add(ueberschriftProbe, c.xy(spalte, 2));
		final JLabel ueberschriftStufe =
				uebersetzer.erzeugeUeberschrift(TAW);
		spalte += 2;
		panelInnen.add(ueberschriftStufe, c.xy(spalte, 2));
		final JLabel ueberschriftKosten =
				uebersetzer.erzeugeUeberschrift(KOSTEN);
		spalte += 2;
		panelInnen.add(ueberschriftKosten, c.xy(spalte, 2));
		if (steigern) {
			final JLabel ueberschriftSpezErfahrung =
					uebersetzer.erzeugeUeberschrift(SE);
			spalte += 2;
			panelInnen.add(ueberschriftSpezErfahrung, c.xy(spalte, 2));
		}
		/* Jede fuenfte Zeile ist ein Trenner statt eines Talents. */
		final int trennung = 1 + talente.size() / 4;
		final int groesse = talente.size() + trennung;
		// Counts the separators placed so far, so i - talent is the talent's index.
		int talent = 0;
		for (int i = 0; i < groesse; ++i) {
			int zeile = 2;
			// Rows 1 and 2 are the top margin and the headers, and each entry takes a gap row plus
			// a content row, matching erzeugeLayout.
			final int pos = 4 + 2 * i;
			if (0 == i % 5) {
				final JSeparator separator = new JSeparator();
				// Spans from the icon column to the right edge of the 15-column layout.
				panelInnen.add(separator, c.xyw(zeile, pos, 14));
				++talent;
			} else {
				final JLabel leittalentL = new JLabel();
				// Lists are only appended here, in talent order, so index k in every list belongs
				// to talente.get(k).
				leittalente.add(leittalentL);
				panelInnen.add(leittalentL, c.xy(zeile, pos));
				final Talent t = talente.get(i - talent);
				final JCheckBox aktivierenBox = new JCheckBox(t.getName());
				aktivierenBox.addActionListener(aktivieren);
				// This index, stored as the component name, is how the shared listeners find their
				// talent.
				final String actionCommand = String.valueOf(i - talent);
				aktivierenBox.setName(actionCommand);
				aktiviert.add(aktivierenBox);
				panelInnen.add(aktivierenBox, c.xy(zeile += 2, pos));
				final int steigerungsspalte = t.getSteigerungsspalte();
				final JLabel steigerungsfaktor =
						new JLabel(SKT.toString(steigerungsspalte));
				steigerungsfaktoren.add(steigerungsfaktor);
				panelInnen.add(steigerungsfaktor, c.xy(zeile += 2, pos));
				final String probeText = t.getProbe().toString();
				final JLabel probe = new JLabel(probeText);
				proben.add(probe);
				panelInnen.add(probe, c.xy(zeile += 2, pos));
				// Value range is -99 to 99; the initial 0 is overwritten by update once a hero is
				// set.
				final JSpinner taw =
						Util.erzeugeSpinner(Integer.valueOf(0),
								Integer.valueOf(-99),
								Integer.valueOf(99),
								Integer.valueOf(1));
				taw.addChangeListener(stufe);
				stufen.add(taw);
				taw.setName(actionCommand);
				panelInnen.add(taw, c.xy(zeile += 2, pos));
				final JLabel kostenL = new JLabel();
				kosten.add(kostenL);
				panelInnen.add(kostenL, c.xy(zeile += 2, pos));
				if (steigern) {
					final JCheckBox spezielle = new JCheckBox();
					spezielle.setName(actionCommand);
					spezielle.addActionListener(spezErfahrung);
					spezielleErfahrung.add(spezielle);
					panelInnen.add(spezielle, c.xy(zeile += 2, pos));
				}
			}
		}
		final JScrollPane talentListe = Util.erzeugeScrollPane(panelInnen);
		resetter.einfuegen(talentListe);
		add(talentListe, BorderLayout.CENTER);
	}
	
	/**
	 * Fifteen columns: margins at 1 and 15, icon at 2, content at even columns 4 to 14 with 4dlu
	 * gaps. The trennung/groesse formula repeats the one in aufbauenBenutzeroberflaeche and must
	 * stay identical, or the rows will not match.
	 */
	private FormLayout erzeugeLayout() {
		final String spalten =
				"7dlu, P, 4dlu, F:P, 4dlu, C:P, 4dlu, P, 4dlu, C:P, 4dlu, "
						+ "P, 4dlu, P, 7dlu";
		final int trennung = 1 + talente.size() / 4;
		final int groesse = talente.size() + trennung;
		final StringBuilder zeilen = new StringBuilder();
		zeilen.append("7dlu, P,");
		for (int i = 0; i < groesse; ++i) {
			zeilen.append(" 4dlu, P,");
		}
		zeilen.append(" 7dlu");
		return new FormLayout(spalten, zeilen.toString());
	}
	
	/**
	 * Rebuilt from scratch each time, so stale keys are dropped; a talent that lists the same key
	 * twice gets its index twice and is refreshed twice.
	 */
	private void initAbhaengigkeiten() {
		abhaengigkeiten.clear();
		final int size = talente.size();
		for (int i = 0; i < size; ++i) {
			for (final Object obj : talente.get(i).getAbhaengigkeiten()) {
				setAbhaengigkeit(obj, i);
			}
		}
	}
	
	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		initAbhaengigkeiten();
		// Besides names and checks, the Leittalent tooltips are retranslated and each row is fully
		// redrawn; this requires held, because hatLeittalent and update read it.
		for (int i = talente.size() - 1; i >= 0; --i) {
			final Talent talent = talente.get(i);
			aktiviert.get(i).setText(talent.getName());
			if (held.hatLeittalent(talent)) {
				leittalente.get(i).setIcon(ICON_LEITTALENT);
				leittalente.get(i).setToolTipText(I18n.i18n(TEXT_LEITTALENT));
			} else {
				leittalente.get(i).setIcon(null);
				leittalente.get(i).setToolTipText(null);
			}
			proben.get(i).setText(talent.getProbe().toString());
			update(Integer.valueOf(i));
		}
	}
	
	private void setAbhaengigkeit(final Object identifier,
			final int talentIndex) {
		// Creates the index list on first use of a key; keys are matched by equals and hashCode.
		if (!abhaengigkeiten.containsKey(identifier)) {
			abhaengigkeiten.put(identifier, new ArrayList<Integer>());
		}
		abhaengigkeiten.get(identifier).add(Integer.valueOf(talentIndex));
	}
	
	/**
	 * The hero must not be null. Leittalent icons are set only here and in neuUebersetzen, never
	 * in update.
	 */
	public final void setHeld(final Held held) {
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
		this.held.addObserver(this);
		for (int i = 0, size = talente.size(); i < size; ++i) {
			if (this.held.hatLeittalent(talente.get(i))) {
				leittalente.get(i).setIcon(ICON_LEITTALENT);
				leittalente.get(i).setToolTipText(I18n.i18n(TEXT_LEITTALENT));
			} else {
				leittalente.get(i).setIcon(null);
				leittalente.get(i).setToolTipText(null);
			}
			update(Integer.valueOf(i));
		}
	}
	
	/**
	 * Recomputes one row entirely from the hero, so it can be called for any index in any order.
	 */
	private void update(final int talentIndex) {
		final Talent talent = talente.get(talentIndex);
		final boolean vorhanden = held.hat(talent);
		final JCheckBox aktivierenBox = aktiviert.get(talentIndex);
		if (vorhanden) {
			aktivierenBox.setSelected(held.getWert(talent).istAktiviert());
		} else {
			aktivierenBox.setSelected(false);
		}
		// Conflicts the talent reports for this hero colour the name in the error colour, with an
		// HTML explanation as tooltip.
		KonfliktBeschreibung konflikt = talent.pruefen(held);
		if (konflikt.enthaeltKonflikt()) {
			aktivierenBox.setForeground(Util.FEHLERFARBE);
			aktivierenBox.setToolTipText(konflikt.toHtml());
		} else {
			aktivierenBox.setForeground(getForeground());
			aktivierenBox.setToolTipText(null);
		}
		if (held.hatVorgegeben(talent)) {
			aktivierenBox.setFont(fetteSchrift);
		} else {
			aktivierenBox.setFont(getFont());
		}
		final int stufeT;
		if (vorhanden) {
			stufeT = held.getStufe(talent);
		} else {
			stufeT = 0;
		}

		// Creation mode, or raising mode with no selection, computes with KEINE.
		final Lernmethode lernmethodeV;
		if (steigern && null != lernmethoden.getLernmethode()) {
			lernmethodeV = lernmethoden.getLernmethode();
		} else {
			lernmethodeV = Lernmethode.KEINE;
		}
		final int steigerungsspalte =
				talent.getSteigerungsspalte(held, stufeT, lernmethodeV);
		steigerungsfaktoren.get(talentIndex)
				.setText(SKT.toString(steigerungsspalte));
		final JSpinner taw = stufen.get(talentIndex);
		// Shows the hero's value, else the given minimum, else 0; the spinner is editable only for
		// talents the hero has.
		final int stufeVoreinstellung;
		if (vorhanden) {
			stufeVoreinstellung = held.getStufe(talent);
		} else if (held.hatVorgegeben(talent)) {
			stufeVoreinstellung = held.getMindeststufe(talent);
		} else {
			stufeVoreinstellung = 0;
		}
		// setValue fires the spinner's change listener: for a talent the hero has, it writes back
		// the value just read, and for others it does nothing.
		taw.setValue(Integer.valueOf(stufeVoreinstellung));
		taw.setEnabled(vorhanden);
		final int kostenAnzeige;
		// An active talent shows the cost of its next raise; an inactive or absent one shows the
		// cost of activating it.
		if (vorhanden && held.getWert(talent).istAktiviert()) {
			kostenAnzeige =
					held.getWert(talent).getSteigerungskosten(held,
							lernmethodeV);
		} else {
			kostenAnzeige = talent.getAktivierungskosten(held, lernmethodeV);
		}
		kosten.get(talentIndex).setText(
				String.format(I18n.i18n(AP), Integer.valueOf(kostenAnzeige)));
		if (steigern) {
			final JCheckBox spezErfahrung = spezielleErfahrung.get(talentIndex);
			if (vorhanden) {
				spezErfahrung.setEnabled(true);
				spezErfahrung.setSelected(held.getWert(talent).hatSpezielleErfahrung());
			} else {
				spezErfahrung.setEnabled(false);
				spezErfahrung.setSelected(false);
			}
		}
	}
	
	@Override
	public final void update(final Observable arg0, final Object arg1) {
		// Any other argument, such as a key no talent in this group depends on, is ignored.
		if (Lernmethoden.LERNMETHODE.equals(arg1)) {
			/* Eine andere Lernmethode betrifft alle Talente der Liste. */
			final int size = talente.size();
			for (int i = 0; i < size; ++i) {
				update(i);
			}
		} else if (abhaengigkeiten.containsKey(arg1)) {
			for (final Integer j : abhaengigkeiten.get(arg1)) {
				update(j.intValue());
			}
		}
	}
	
	private class ActionDeAktivierenErschaffung implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			final JCheckBox activationBox = (JCheckBox) e.getSource();
			final int index =
					Integer.valueOf(activationBox.getName()).intValue();
			final Talent talent = talente.get(index);
			if (activationBox.isSelected()) {
				// Reactivating a kept value resets it to 0, while a new value starts at the given
				// minimum or at 0.
				if (held.hat(talent)) {
					final TalentWert talentWert = held.getWert(talent);
					talentWert.setAktiviert(true);
					talentWert.setStufe(0);
				} else {
					final int minimum;
					if (held.hatVorgegeben(talent)) {
						minimum = held.getMindeststufe(talent);
					} else {
						minimum = 0;
					}
					held.einfuegen(new TalentWert(talent, minimum));
				}
			} else {
				if (held.hatVorgegeben(talent)
						&& held.getMindeststufe(talent) < 0
						&& !talent.istBasisTalent()) {
					/*
					 * Vorgegebene Talente mit negativer Mindeststufe bleiben
					 * erhalten und werden nur deaktiviert.
					 */
					final TalentWert talentWert = held.getWert(talent);
					talentWert.setAktiviert(false);
					// A positive value drops back to the minimum, while zero or negative values
					// stay: with minimum -2, a value of 3 becomes -2 and -1 stays -1.
					int newMindeststufe =
							talentWert.getStufe(held);
					if (0 < newMindeststufe) {
						newMindeststufe = held.getMindeststufe(talent);
					}
					talentWert.setStufe(newMindeststufe);
				} else {
					// Any other talent is removed from the hero entirely.
					held.entfernen(talent);
				}
			}
		}
	}
	
	private class ActionDeAktivierenSteigern implements ActionListener {
		@Override
		public void actionPerformed(final ActionEvent e) {
			final JCheckBox activationBox = (JCheckBox) e.getSource();
			final int index =
					Integer.valueOf(activationBox.getName()).intValue();
			final Talent talent = talente.get(index);
			if (activationBox.isSelected()) {
				// Passes the current selection as it is, whereas update substitutes KEINE when
				// nothing is selected.
				held.aktivieren(talent, lernmethoden.getLernmethode());
			} else {
				held.deaktivieren(talent);
			}
		}
	}
	
	private class ActionStufeErschaffung implements ChangeListener {
		@Override
		public void stateChanged(final ChangeEvent e) {
			final JSpinner tawSpinner = (JSpinner) e.getSource();
			final int index =
					Integer.valueOf(tawSpinner.getName()).intValue();
			final Talent talent = talente.get(index);
			// Only talents the hero has are changed; update disables the spinners of the others.
			if (held.hat(talent)) {
				final int stufe2 =
						((Integer) tawSpinner.getValue()).intValue();
				held.getWert(talent).setStufe(stufe2);
			}
		}
	}
	
	private class ActionStufeSteigern implements ChangeListener {
		@Override
		public void stateChanged(final ChangeEvent e) {
			final JSpinner tawSpinner = (JSpinner) e.getSource();
			final int index =
					Integer.valueOf(tawSpinner.getName()).intValue();
			final Talent talent = talente.get(index);
			if (held.hat(talent)) {
				final int stufe2 =
						((Integer) tawSpinner.getValue()).intValue();
				// Unlike creation mode, the value goes through the hero together with the selected
				// learning method.
				held.setStufe(talent, stufe2, lernmethoden.getLernmethode());
			}
		}
	}
	
}
