/*
 * Builds the talent screen as a left-side tab strip: first a tab for the combat techniques panel,
 * then one tab per other talent group, each list wrapped in a titled frame. A single
 * learning-method combo box is created and shared, through one Lernmethoden wrapper, with every
 * list panel. setHeld hands the same hero to all list panels and subscribes this panel to the
 * hero, so each notification recounts the activated talents for the counter label. In raising mode
 * the header row holds the learning-method selector; in creation mode it holds the counter.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PanelTalente extends ResetbaresPanel implements Observer,
		Uebersetzbar {
	private static final String LERNMETHODE = "PanelTalente.Lernmethode";
	/**
	 * Limit for activated talents: with 6 activated the counter turns to the error colour, with 5
	 * it does not.
	 */
	public static final int MAX_AKTIVIEREN = 5;
	private static final String TALENT_AKTIVIERT =
			"PanelTalente.TalentAktiviert";
	private static final String TALENTE_AKTIVIERT =
			"PanelTalente.TalenteAktiviert";
	public static final String ZU_VIELE_AKTIVIERT =
			"PanelTalente.ZuVieleAktiviert";
	
	/**
	 * Placed on the panel only in creation mode, though update refreshes its text in both modes.
	 */
	private final JLabel aktivierteTalente;
	
	private Held held;
	private final PanelKampftechnikenListe kampftechniken;
	private final JComboBox lernmethode;
	private final Lernmethoden lernmethoden;
	private final Collection<PanelTalenteListe> talente;
	
	private final Uebersetzer uebersetzer = new Uebersetzer();
	
	public PanelTalente(final boolean steigern) {
		aktivierteTalente = new JLabel(I18n.i18n(TALENT_AKTIVIERT));
		aktivierteTalente.setHorizontalAlignment(SwingConstants.CENTER);
		lernmethode = uebersetzer.erzeugeComboBox(Lernmethode.values());
		resetter.einfuegen(lernmethode);
		// Every list panel receives this one Lernmethoden instance, so a single combo selection
		// governs costs in all tabs.
		lernmethoden = new Lernmethoden(lernmethode);
		kampftechniken = new PanelKampftechnikenListe(steigern, lernmethoden);
		resetter.einfuegen(kampftechniken);
		talente = new ArrayList<>();
		aufbauenBenutzeroberflaeche(steigern);
	}
	
	private void
			aufbauenBenutzeroberflaeche(final boolean steigern) {
		final SimpleInternalFrame listeKampfAussen =
				uebersetzer.erzeugeFrame(Talentgruppe.KAMPF
						.getLokalisierungsschluesselName(), kampftechniken);
		final JLabel lernmethodeLabel = uebersetzer.erzeugeLabel(LERNMETHODE);
		final JTabbedPane listeAussen = new JTabbedPane(SwingConstants.LEFT);
		resetter.einfuegen(listeAussen);
		// Combat techniques use their own panel type rather than PanelTalenteListe, so this tab is
		// built before the loop and the combat group never enters talente.
		uebersetzer.erzeugeTab(listeAussen, Talentgruppe.KAMPF
				.getLokalisierungsschluesselKuerzel(), listeKampfAussen);
		for (final Talentgruppe talentgruppe : Talentgruppe
				.getTalentgruppenAlle()) {
			if (Talentgruppe.KAMPF == talentgruppe) {
				/* Wurden schon behandelt. */
				continue;
			}
			final PanelTalenteListe liste =
					new PanelTalenteListe(talentgruppe, steigern, lernmethoden);
			resetter.einfuegen(liste);
			talente.add(liste);
			final SimpleInternalFrame listeAussenI =
					uebersetzer.erzeugeFrame(talentgruppe
							.getLokalisierungsschluesselName(), liste);
			uebersetzer.erzeugeTab(listeAussen, talentgruppe
					.getLokalisierungsschluesselKuerzel(), listeAussenI);
		}
		if (steigern) {
			setLayout(new FormLayout("0px:G, P, 2dlu, P, 0px:G",
					"2dlu, P, 2dlu, F:0px:G"));
			final CellConstraints c = new CellConstraints();
			add(lernmethodeLabel, c.xy(2, 2));
			add(lernmethode, c.xy(4, 2));
			add(listeAussen, c.xyw(1, 4, 5));
		} else {
			setLayout(new FormLayout("F:0px:G", "2dlu, P, 2dlu, F:0px:G"));
			final CellConstraints c = new CellConstraints();
			add(aktivierteTalente, c.xy(1, 2));
			add(listeAussen, c.xy(1, 4));
		}
	}
	
	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
		// Needs a hero already set, because update reads held without a check.
		update(null, null);
	}
	
	/**
	 * The hero must not be null, as it is subscribed right away; unsubscribing the previous hero
	 * stops it from refreshing this panel.
	 */
	public final void setHeld(final Held held) {
		if (null != this.held) {
			this.held.deleteObserver(this);
		}
		this.held = held;
		this.held.addObserver(this);
		kampftechniken.setHeld(this.held);
		for (final PanelTalenteListe talentliste : talente) {
			talentliste.setHeld(this.held);
		}
		update(null, null);
	}
	
	@Override
	public final void update(final Observable arg0, final Object arg1) {
		// Worked case: 1 gives the fixed singular text, while 0 or 3 are filled into the plural
		// pattern by String.format.
		final int anzahlAktivieren = held.getAnzahlAktivierteTalente();
		final String neuerText;
		if (1 == anzahlAktivieren) {
			neuerText = I18n.i18n(TALENT_AKTIVIERT);
		} else {
			neuerText =
					String.format(I18n.i18n(TALENTE_AKTIVIERT),
							anzahlAktivieren);
		}
		if (anzahlAktivieren > MAX_AKTIVIEREN) {
			aktivierteTalente.setForeground(Util.FEHLERFARBE);
			// The html prefix makes Swing render the tooltip as HTML, so the translated text may
			// carry markup.
			aktivierteTalente.setToolTipText("<html>"
					+ I18n.i18n(ZU_VIELE_AKTIVIERT));
		} else {
			// Resetting to the panel's own colour clears the warning once the count drops back to
			// the limit.
			aktivierteTalente.setForeground(getForeground());
			aktivierteTalente.setToolTipText(null);
		}
		aktivierteTalente.setText(neuerText);
	}
	
}
