/*
 * Builds a six-tab panel whose sub-panels are created once as fields and wired together in the
 * constructor. The constructor only arranges the layout, and setManager later passes the manager's
 * Held, or the manager itself, to each sub-panel. The Heldendaten and Probleme tabs each wrap one
 * panel in a titled frame from erzeugeFrame, while the combined tab shows two framed panels side
 * by side.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;
import com.jgoodies.uif_lite.panel.SimpleInternalFrame;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.erschaffung.ErschaffungManager;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

public class PanelSteigern extends JPanel {

	private final PanelBasiswerte basiswerte = new PanelBasiswerte();

	private final PanelEigenschaften eigenschaften = new PanelEigenschaften();

	private final PanelHeldendaten heldendaten = new PanelHeldendaten();

	private final PanelProbleme probleme = new PanelProbleme();

	private final PanelSonderfertigkeiten sonderfertigkeiten = new PanelSonderfertigkeiten();

	private final PanelTalente talente = new PanelTalente();

	private final PanelVorNachteile vorNachteile = new PanelVorNachteile();

	/**
	 * Package-private constructor; tabs appear in the order they are added here, and no sub-panel
	 * receives a Held until setManager runs.
	 */
	PanelSteigern() {
		super(new BorderLayout());
		final JTabbedPane tabbedPane = new JTabbedPane();
		tabbedPane.addTab(I18n.i18n("PanelSteigern.Heldendaten"), erzeugeFrame(
				I18n.i18n("PanelSteigern.Heldendaten"), this.heldendaten));
		tabbedPane.addTab(I18n.i18n("PanelSteigern.Eigenschaften") + "/"
				+ I18n.i18n("PanelSteigern.Basiswerte"),
				erzeugeEigenschaftenBasiswertPanel());
		tabbedPane.addTab(I18n.i18n("PanelSteigern.Talente"), this.talente);
		tabbedPane.addTab(I18n.i18n("PanelSteigern.Sonderfertigkeiten"),
				this.sonderfertigkeiten);
		tabbedPane.addTab(I18n.i18n("PanelSteigern.VorNachteile"), this.vorNachteile);
		tabbedPane.addTab(I18n.i18n("PanelSteigern.Probleme"), erzeugeFrame(
				I18n.i18n("PanelSteigern.Probleme"), this.probleme));
		add(tabbedPane);
	}

	private JPanel erzeugeEigenschaftenBasiswertPanel() {
		// Columns 1 and 3 grow to share the extra width equally, with column 2 as a fixed 4dlu
		// gap; the single row fills its height at preferred size.
		final FormLayout layout = new FormLayout("D:G 4dlu D:G", "F:P");
		final JPanel panel = new JPanel(layout);
		final CellConstraints cc = new CellConstraints();
		panel.add(erzeugeFrame(I18n.i18n("PanelSteigern.Eigenschaften"),
				this.eigenschaften), cc.xy(1, 1));
		panel.add(erzeugeFrame(I18n.i18n("PanelSteigern.Basiswerte"), this.basiswerte),
				cc.xy(3, 1));
		return panel;
	}

	private final SimpleInternalFrame erzeugeFrame(final String titel,
			final JPanel panel) {
		final SimpleInternalFrame frame = new SimpleInternalFrame("<html><b>" + titel);
		frame.setContent(panel);
		return frame;
	}

	public final void setManager(final ErschaffungManager manager) {
		// The Held is fetched once, and Heldendaten, Eigenschaften, Basiswerte and Talente receive
		// only that object, while Probleme, Sonderfertigkeiten and VorNachteile receive the whole
		// manager. A null manager throws here, before any sub-panel is changed.
		final Held held = manager.getHeld();
		this.heldendaten.setHeld(held);
		this.eigenschaften.setHeld(held);
		this.basiswerte.setHeld(held);
		this.probleme.setManager(manager);
		this.sonderfertigkeiten.setManager(manager);
		this.talente.setHeld(held);
		this.vorNachteile.setManager(manager);
	}
}
