/*
 * Builds the tabbed hero-creation view in which hero data, attributes with base values, talents,
 * special abilities, advantages and disadvantages, spells and problems each get a tab. The
 * constructor only creates and arranges the sub-panels; setManager later hands the manager's hero,
 * or the manager itself, to each of them. Tab and frame labels are created through one
 * Uebersetzer, whose neuUebersetzen is called on a language change.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;

/**
 * Repräsentiert die Benutzeroberfläche, mit der Helden erstellt werden.
 *
 * <p>
 * Das Panel besitzt eigene Subpanels für die mögliche Interaktion.
 */
public class PanelSteigernErschaffung extends ResetbaresPanel implements Uebersetzbar {

	private static final String EIGENSCHAFTEN = "PanelSteigern.Eigenschaften";
	private static final String BASISWERTE = "PanelSteigern.Basiswerte";
	private static final String ZAUBER = "PanelSteigern.Zauber";
	private static final String VOR_NACHTEILE = "PanelSteigern.VorNachteile";
	private static final String SONDERFERTIGKEITEN = "PanelSteigern.Sonderfertigkeiten";
	private static final String TALENTE = "PanelSteigern.Talente";
	private static final String EIGENSCHAFTEN_BASISWERTE = "PanelSteigern.EigenschaftenBasiswerte";
	private static final String PROBLEME = "PanelSteigern.Probleme";
	private static final String HELDENDATEN = "PanelSteigern.Heldendaten";
	private final PanelBasiswerte basiswerte;
	private final PanelEigenschaften eigenschaften;

	private Held held;

	private final PanelHeldendaten heldendaten;

	private final PanelProbleme probleme;

	private final PanelSonderfertigkeiten sonderfertigkeiten;

	private final JTabbedPane tabbedPane;

	private final PanelTalente talente;

	private final Uebersetzer uebersetzer = new Uebersetzer();
	private final PanelVorNachteile vorNachteile;

	private final PanelZauber zauber;

	/**
	 * Panels are registered with the inherited resetter as they are created; basiswerte and
	 * eigenschaften are registered through the scroll pane that holds both, and probleme is not
	 * registered.
	 */
	PanelSteigernErschaffung() {
		super(new BorderLayout());
		basiswerte = new PanelBasiswerte();
		eigenschaften = new PanelEigenschaften();
		JScrollPane eigenschaftenBasiswertPanel = erzeugeEigenschaftenBasiswertPanel();
		resetter.einfuegen(eigenschaftenBasiswertPanel);
		heldendaten = new PanelHeldendaten();
		resetter.einfuegen(heldendaten);
		final SimpleInternalFrame heldendatenPanel;
		// heldendaten is shown inside a titled frame, and the frame, not the panel, becomes the
		// tab content.
		heldendatenPanel = uebersetzer.erzeugeFrame(HELDENDATEN, heldendaten);

		probleme = new PanelProbleme();
		final SimpleInternalFrame problemeFrame;
		problemeFrame = uebersetzer.erzeugeFrame(PROBLEME, probleme);
		sonderfertigkeiten = new PanelSonderfertigkeiten(false);
		resetter.einfuegen(sonderfertigkeiten);
		tabbedPane = new JTabbedPane();
		resetter.einfuegen(tabbedPane);
		talente = new PanelTalente(false);
		resetter.einfuegen(talente);
		vorNachteile = new PanelVorNachteile();
		resetter.einfuegen(vorNachteile);
		zauber = new PanelZauber(false);
		resetter.einfuegen(zauber);

		// Tabs appear in the order of these calls; the HELDENDATEN key labels both the frame and
		// its tab.
		uebersetzer.erzeugeTab(tabbedPane, HELDENDATEN, heldendatenPanel);
		uebersetzer.erzeugeTab(tabbedPane, EIGENSCHAFTEN_BASISWERTE,
				eigenschaftenBasiswertPanel);
		uebersetzer.erzeugeTab(tabbedPane, TALENTE, talente);
		uebersetzer.erzeugeTab(tabbedPane, SONDERFERTIGKEITEN, sonderfertigkeiten);
		uebersetzer.erzeugeTab(tabbedPane, VOR_NACHTEILE, vorNachteile);
		uebersetzer.erzeugeTab(tabbedPane, ZAUBER, zauber);
		uebersetzer.erzeugeTab(tabbedPane, PROBLEME, problemeFrame);

		add(tabbedPane);
	}

	/**
	 * Baut ein JScrollPanel auf, das die Grundeigenschaften und die Basiswerte
	 * nebeneinander enthält.
	 *
	 * @return das erzeugte ScrollPanel
	 */
	private JScrollPane erzeugeEigenschaftenBasiswertPanel() {
		final SimpleInternalFrame basiswertPanel;
		basiswertPanel = uebersetzer.erzeugeFrame(BASISWERTE, basiswerte);

		final SimpleInternalFrame eigenschaftenPanel;
		eigenschaftenPanel = uebersetzer.erzeugeFrame(EIGENSCHAFTEN, eigenschaften);

		final FormLayout layout;
		// Two columns of default width that grow equally, separated by a 4 dialog-unit gap, in one
		// row filled to preferred height; attributes go left, base values right.
		layout = new FormLayout("D:G, 4dlu, D:G", "F:P");
		final JPanel panel;
		panel = new JPanel(layout);
		final CellConstraints constraints;
		constraints = new CellConstraints();

		panel.add(eigenschaftenPanel, constraints.xy(1, 1));
		panel.add(basiswertPanel, constraints.xy(3, 1));

		JScrollPane pane = Util.erzeugeScrollPane(panel);
		return pane;
	}

	/**
	 * Returns null until setManager has run.
	 */
	public final Held getHeld() {
		return held;
	}

	@Override
	public void neuUebersetzen() {
		uebersetzer.neuUebersetzen();
	}

	/**
	 * probleme, sonderfertigkeiten and vorNachteile receive the manager, the other panels only its
	 * hero; from this call on getHeld returns that hero.
	 */
	final public void setManager(ErschaffungManager manager) {
		held = manager.getHeld();
		heldendaten.setHeld(held);
		eigenschaften.setHeld(held);
		basiswerte.setHeld(held);
		probleme.setManager(manager);
		sonderfertigkeiten.setManager(manager);
		talente.setHeld(held);
		vorNachteile.setManager(manager);
		zauber.setHeld(held);
	}
}
