package de.fenrevio.dsaprogramm.gui.bonus;

import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;

import java.awt.LayoutManager;

/**
 * Ein Panel, das zur Auswahl von allgemeinen, nicht festen Boni, die nur am
 * Anfang der Held-Erzeugung auswählbar sind, dient.
 * 
 */
public class PanelBonus extends ResetbaresPanel {
	public PanelBonus() {
		super();
	}

	/**
	 * Lets subclasses fix their layout manager while being constructed.
	 */
	public PanelBonus(LayoutManager layout) {
		super(layout);
	}
}
