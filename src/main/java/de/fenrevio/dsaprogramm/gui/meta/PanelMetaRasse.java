/*
 * Builds the editor for a Rasse: a row of load, save and new buttons above a tab pane whose eleven
 * tabs each hold one sub-panel inside a translated frame. anzeigen pushes a Rasse into the
 * sub-panels, and uebertrageDaten writes them back into a given Rasse in the same order, so
 * loading and saving both pass through this pair. Each sub-panel and the tab pane are registered
 * with the inherited resetter. The actions and every label-bearing widget created through the own
 * Uebersetzer are re-labelled together by neuUebersetzen.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.factories.ButtonBarFactory;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;
import de.fenrevio.dsaprogramm.gui.WechselbaresPanel;
import de.fenrevio.dsaprogramm.gui.action.ActionLadenRasse;
import de.fenrevio.dsaprogramm.gui.action.ActionSpeichernRasse;
import de.fenrevio.dsaprogramm.util.LookAndFeelAktualisierbar;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingConstants;

public class PanelMetaRasse extends WechselbaresPanel implements Uebersetzbar, LookAndFeelAktualisierbar {

	/**
	 * Both actions are built with the Hauptpanel, registered with uebersetzer, and refreshed by
	 * aktualisiereLookAndFeel.
	 */
	private final ActionLadenRasse actionLadenRasse;
	private final ActionSpeichernRasse actionSpeichernRasse;
	private final PanelMetaWuerfeltabelle augenfarben;
	private final PanelMetaRasseDiverses diverses;
	private final PanelMetaListe<VorNachteil, VorNachteil> empfohlene;
	private final PanelMetaWuerfeltabelle haarfarben;
	private final PanelMetaListeKulturen kulturen;
	private final PanelMetaLeittalente leittalente;
	private final PanelMetaModifikationen modifikationen;
	private final PanelMetaVorNachteile nachteile;
	private final PanelMetaTalentboni talentboni;
	/**
	 * Translator that collects this panel's actions and the buttons, frames and tabs created
	 * through it, so one neuUebersetzen call relabels them all.
	 */
	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final PanelMetaUngeeigneteVorNachteile ungeeignete;
	private final PanelMetaVorNachteile vorteile;

	public PanelMetaRasse(final JFrame frame, Hauptpanel hauptpanel) {
		// The adapter lets the generic dice table work with Augenfarbe. Ids are resolved through
		// the Augenfarbe lookup, and the full list is copied into a Vector. getId casts, so the
		// table must only ever hold Augenfarbe objects.
		augenfarben = new PanelMetaWuerfeltabelle(
			new PanelMetaWuerfeltabelle.ElementQuelle() {
				@Override
				public Object getElement(String id) {
					return Augenfarbe.getAugenfarbe(id);
				}

				@Override
				public Vector<Object> getElemente() {
					return new Vector<Object>(Augenfarbe.getAugenfarben());
				}

				@Override
				public String getId(Object o) {
					return ((Augenfarbe)o).getId();
				}
			}
		);
		// Registered with the inherited resetter, as is each sub-panel created below.
		resetter.einfuegen(augenfarben);

		// Receives this editor so that its cost button can call uebertrageDaten across all tabs.
		diverses = new PanelMetaRasseDiverses(this);
		resetter.einfuegen(diverses);

		// Offers every VorNachteil, ordered by name.
		empfohlene = new PanelMetaListe<VorNachteil, VorNachteil>(VorNachteil.getVorNachteile(), VorNachteil.NAME_COMPARATOR);
		resetter.einfuegen(empfohlene);

		// Same adapter shape as for eye colours, backed by the Haarfarbe lookup instead.
		haarfarben = new PanelMetaWuerfeltabelle(
				new PanelMetaWuerfeltabelle.ElementQuelle() {
					@Override
					public Object getElement(String id) {
						return Haarfarbe.getHaarfarbe(id);
					}

					@Override
					public Vector<Object> getElemente() {
						return new Vector<Object>(Haarfarbe.getHaarfarben());
					}

					@Override
					public String getId(Object o) {
						return ((Haarfarbe)o).getId();
					}
				}
			);
		resetter.einfuegen(haarfarben);

		kulturen = new PanelMetaListeKulturen();
		resetter.einfuegen(kulturen);

		leittalente = new PanelMetaLeittalente();
		resetter.einfuegen(leittalente);

		// Only LE, AU and MR can be modified for a race.
		modifikationen = new PanelMetaModifikationen(Arrays.asList(new Basiswert[] {Basiswert.LE, Basiswert.AU, Basiswert.MR}));
		resetter.einfuegen(modifikationen);

		// The second argument is the translation key for the panel's own tab caption.
		nachteile = new PanelMetaVorNachteile(VorNachteil.getNachteile(), "PanelMetaRasse.Nachteile.Reiter");
		resetter.einfuegen(nachteile);

		talentboni = new PanelMetaTalentboni(PanelMetaTalentboni.Modus.RASSE);
		resetter.einfuegen(talentboni);

		ungeeignete = new PanelMetaUngeeigneteVorNachteile();
		resetter.einfuegen(ungeeignete);

		vorteile = new PanelMetaVorNachteile(VorNachteil.getVorteile(), "PanelMetaRasse.Vorteile.Reiter");
		resetter.einfuegen(vorteile);

		actionLadenRasse = new ActionLadenRasse(hauptpanel);
		uebersetzer.einfuegen(actionLadenRasse);
		actionSpeichernRasse = new ActionSpeichernRasse(hauptpanel);
		uebersetzer.einfuegen(actionSpeichernRasse);

		// The button is created through uebersetzer so that its caption follows language changes.
		// A click clears the form via neu.
		final JButton button = uebersetzer.erzeugeButton("PanelMetaRasse.Neu");
		button.addActionListener(
			new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) { neu(); }
			}
		);
		// A single preferred-size cell with 4dlu margins on every side holds the left-aligned bar
		// of load, save and new buttons.
		final JPanel panel = new JPanel(new FormLayout("4dlu, P, 4dlu", "4dlu, P, 4dlu"));
		final CellConstraints cc = new CellConstraints();
		panel.add(
			ButtonBarFactory.buildLeftAlignedBar(
				new JButton(actionLadenRasse),
				new JButton(actionSpeichernRasse),
				button
			)
			, cc.xy(2, 2)
		);

		// Each sub-panel is wrapped in a frame whose title is a translation key, so the titles are
		// retranslated as well.
		SimpleInternalFrame tabDiverses =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Diverses", diverses);
		SimpleInternalFrame tabModifikationen =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Modifikationen", modifikationen);
		SimpleInternalFrame tabAugenfarben =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Augenfarben", augenfarben);
		SimpleInternalFrame tabHaarfarben =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Haarfarben", haarfarben);
		SimpleInternalFrame tabKulturen =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Kulturen", kulturen);
		SimpleInternalFrame tabTalente =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Talente", talentboni);
		SimpleInternalFrame tabLeittalente =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Leittalente", leittalente);
		SimpleInternalFrame tabVorteile =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Vorteile", vorteile);
		SimpleInternalFrame tabNachteile =
			uebersetzer.erzeugeFrame("PanelMetaRasse.Nachteile", nachteile);
		SimpleInternalFrame tabEmpfohlene =
			uebersetzer.erzeugeFrame("PanelMetaRasse.EmpfohleneVorNachteile", empfohlene);
		SimpleInternalFrame tabUngeeignete =
			uebersetzer.erzeugeFrame("PanelMetaRasse.UngeeigneteVorNachteile", ungeeignete);
		// The tabs sit on the left edge. The order of the erzeugeTab calls below is the order in
		// which the tabs appear.
		JTabbedPane jtp = new JTabbedPane(SwingConstants.LEFT);
		resetter.einfuegen(jtp);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Diverses.Reiter", tabDiverses);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Modifikationen.Reiter", tabModifikationen);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Augenfarben.Reiter", tabAugenfarben);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Haarfarben.Reiter", tabHaarfarben);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Kulturen.Reiter", tabKulturen);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Talente.Reiter", tabTalente);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Leittalente.Reiter", tabLeittalente);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Vorteile.Reiter", tabVorteile);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.Nachteile.Reiter", tabNachteile);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.EmpfohleneVorNachteile.Reiter", tabEmpfohlene);
		uebersetzer.erzeugeTab(jtp, "PanelMetaRasse.UngeeigneteVorNachteile.Reiter", tabUngeeignete);

		// The button row sits at the top, and the tab pane takes all remaining space.
		setLayout(new BorderLayout());
		add(panel, BorderLayout.PAGE_START);
		add(jtp, BorderLayout.CENTER);
	}

	@Override
	public void aktualisiereLookAndFeel() {
		Util.aktualisiereLookAndFeel(actionLadenRasse, actionSpeichernRasse);
	}

	/**
	 * Sub-panels that edit several parts receive the whole Rasse; the others get only their own
	 * collection.
	 */
	public final void anzeigen(Rasse rasse) {
		augenfarben.anzeigen(rasse.getAugenfarben());
		diverses.anzeigen(rasse);
		empfohlene.setGewaehlteElemente(rasse.getEmpfohleneVorNachteile());
		haarfarben.anzeigen(rasse.getHaarfarben());
		kulturen.setGewaehlteElemente(rasse.getKulturen());
		leittalente.anzeigen(rasse);
		modifikationen.anzeigen(rasse);
		nachteile.anzeigen(rasse.getNachteile());
		talentboni.anzeigen(rasse);
		ungeeignete.anzeigen(rasse.getUngeeigneteVorNachteile());
		vorteile.anzeigen(rasse.getVorteile());
	}

	/**
	 * The id and name are read live from the Diverses tab. The id carries the "Rasse." prefix
	 * added there.
	 */
	public String getRassenId() {
		return diverses.getRassenId();
	}

	public String getRassenName() {
		return diverses.getRassenName();
	}

	/**
	 * Returns true unconditionally, so this panel never asks for unsaved edits to be handled
	 * before a switch.
	 */
	@Override
	public boolean kannGewechseltWerden() {
		return true;
	}

	/**
	 * Clears every sub-panel except the eye-colour and hair-colour tables, which keep their
	 * current entries.
	 */
	private void neu() {
		diverses.eingabenLoeschen();
		empfohlene.eingabenLoeschen();
		kulturen.eingabenLoeschen();
		leittalente.eingabenLoeschen();
		modifikationen.eingabenLoeschen();
		nachteile.eingabenLoeschen();
		talentboni.eingabenLoeschen();
		ungeeignete.eingabenLoeschen();
		vorteile.eingabenLoeschen();
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	/**
	 * Overwrites each part of the given Rasse with new values from the widgets. No id is written
	 * here, so the Rasse keeps the id it was created with. The cost button in the Diverses tab
	 * calls this method on a temporary Rasse.
	 */
	public final void uebertrageDaten(Rasse rasse) {
		rasse.setAugenfarben(augenfarben.getWuerfeltabelle());
		diverses.uebertrageDaten(rasse);
		rasse.setEmpfohlene(empfohlene.getGewaehlteElemente());
		rasse.setHaarfarben(haarfarben.getWuerfeltabelle());
		rasse.setKulturen(kulturen.getGewaehlteElemente());
		leittalente.uebertrageDaten(rasse);
		modifikationen.uebertrageDaten(rasse);
		rasse.setNachteile(nachteile.getBoni());
		rasse.setTalente(talentboni.getBoni());
		rasse.setUngeeignete(ungeeignete.getGewaehlteVorNachteile());
		rasse.setVorteile(vorteile.getBoni());
	}

}
