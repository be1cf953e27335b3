/*
 * Base for Swing panels that forward reset() to a protected Resetter, where subclasses register
 * components, as PanelZauberListe does with its scroll pane.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.util.Resetbar;
import de.fenrevio.dsaprogramm.util.Resetter;

import java.awt.LayoutManager;

import javax.swing.JPanel;

@SuppressWarnings("serial")
public abstract class ResetbaresPanel extends JPanel implements Resetbar {
  protected final Resetter resetter = new Resetter();
  
  public ResetbaresPanel() {
    super();
  }
  
  public ResetbaresPanel(LayoutManager layout) {
    super(layout);
  }
  
  @Override
  public void reset() {
    resetter.reset();
  }

}
