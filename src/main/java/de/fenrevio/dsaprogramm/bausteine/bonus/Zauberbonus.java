/*
 * Describes a bonus on one spell, optionally limited to a variant and optionally marked as a house
 * spell, and derives its GP cost, display text and XML form. The variant id is kept as given for
 * XML output and is also turned into a Variante object for display.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class Zauberbonus {
	private final Zauber zauber;
	private final Variante variante;
	private final String variantenId;
	private final int bonus;
	private final boolean hauszauber;
	
	public Zauberbonus(final Zauber dieZauber, final int derBonus, final boolean istHauszauber) {
		this(dieZauber, null, derBonus, istHauszauber);
	}
	public Zauberbonus(final Zauber dieZauber, final String dieVariantenId, final int derBonus, final boolean istHauszauber) { 
		hauszauber = istHauszauber;
		bonus = derBonus;
		variantenId = dieVariantenId;
		// A non-null variant id is wrapped in a new Variante; a null id leaves the variant null.
		if(null != variantenId) {
			variante = new Variante(variantenId);
		} else {
			variante = null;
		}
		zauber = dieZauber; 
	}
	
	public final int getBonus() { return bonus; }
	public final double getGpKosten() {
		int steigerungsspalte = zauber.getSteigerungsspalte();
		// Hauszauber werden eine Spalte günstiger gesteigert
		if(hauszauber) { steigerungsspalte--; }
		final int steigerungsfaktor = SKT.getSteigerungsfaktor(steigerungsspalte);
		// The cost is the factor times (bonus + 1), divided by 10: with a factor of 5 and a bonus
		// of 3 this gives (15 + 5) / 10 = 2.0.
		return (bonus * steigerungsfaktor + steigerungsfaktor) / 10d;
	}
	public final Variante getVariante() { return variante; }
	public final Zauber getZauber() { return zauber; }
	public final boolean istHauszauber() { return hauszauber; }
	
	@Override
	public String toString() {
		final StringBuilder text = new StringBuilder();
		text.append(zauber.getName());
		if(null != variante) {
			text.append(" (");
			text.append(variante);
			text.append(")");
		}
		text.append(" +");
		text.append(bonus);
		// The localized house-spell suffix follows the bonus only when the flag is set.
		if(hauszauber) {
			text.append(" ");
			text.append(I18n.i18n("ZauberBonus.Hauszauber"));
		}
		return text.toString();
	}
	
	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("ZauberBonus");
		ergebnis.setAttribute("Zauber", zauber.getId());
		ergebnis.setAttribute("Bonus", String.valueOf(bonus));
		// Hauszauber is always written, as true or false, while Variante appears only when an id
		// was given.
		ergebnis.setAttribute("Hauszauber", String.valueOf(hauszauber));
		if(null != variantenId) {
			ergebnis.setAttribute("Variante", variantenId);
		}
		return ergebnis;
	}
}
