package de.fenrevio.dsaprogramm.gui.bonus;

import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;

import java.util.List;

/**
 * Panel, das die Auswahl von Boni, die etwas auf Talente wirken, repräsentiert.
 * 
 */
public abstract class PanelTalentBonus extends PanelBonus implements Uebersetzbar {

	/**
	 * Liefert alle Boni, die durch diesen Bonus erhalten werden.
	 * 
	 * @return die gewählten Talentboni
	 */
	public abstract List<TalentWert> getTalentBoni();
}
