package de.fenrevio.dsaprogramm.gui;

import java.awt.LayoutManager;

/**
 * Panel that can be switched away from only when kannGewechseltWerden allows it.
 */
@SuppressWarnings("serial")
public abstract class WechselbaresPanel extends ResetbaresPanel {
  
  public WechselbaresPanel() {
    super();
  }
  
  public WechselbaresPanel(LayoutManager layout) {
    super(layout);
  }

  /**
   * Gibt an, ob das Panel gewechselt werden kann.
   * @return true, falls das Panel gewechselt werden kann, ansonsten false.
   */
  public abstract boolean kannGewechseltWerden(); 


}
