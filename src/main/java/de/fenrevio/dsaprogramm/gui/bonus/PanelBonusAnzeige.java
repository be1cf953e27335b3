package de.fenrevio.dsaprogramm.gui.bonus;

import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JSplitPane;

/**
 * Stellt Informationen zum aktuellen Bonus dar.
 */
public class PanelBonusAnzeige extends ResetbaresPanel implements Uebersetzbar {
	/** Liste mit den offenen Boni, die links angezeigt wird. */
	private final PanelOffeneBoni offeneBoni = new PanelOffeneBoni();

	/** JSplitPane, in das die offenen Boni und das Bonus-Panel geladen werden. */
	private final JSplitPane splitPane = new JSplitPane();

	public PanelBonusAnzeige() {
		super();
		splitPane.setLeftComponent(offeneBoni);

		setLayout(new BorderLayout());
		add(splitPane, BorderLayout.CENTER);
	}

	public final void anzeigen(PanelBonus panel) {
		// Replaces only the right side; the list of open boni on the left stays.
		splitPane.setRightComponent(panel);
	}

	public final void neuUebersetzen() {
		// Only the left list is retranslated here, not the panel shown on the right.
		offeneBoni.neuUebersetzen();
	}

	public final void setOffeneBoni(List<Object> boni) {
		offeneBoni.setBoni(boni);
	}
}
