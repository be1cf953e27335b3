/*
 * Wraps one advantage/disadvantage value, with an optional variant id, as an entry of a bonus and
 * writes it as a Wert XML element.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class VorNachteilWertBonus {
	private final VorNachteilWert wert;
	private final String variantenId;

	public VorNachteilWertBonus(final VorNachteilWert dieWert) {
		this(dieWert, null);
	}
	public VorNachteilWertBonus(final VorNachteilWert dieWert, final String dieVariante) {
		wert = dieWert;
		variantenId = dieVariante;
	}

	/**
	 * Hands out the result of clone() rather than the stored field.
	 */
	public final VorNachteilWert getWert() { return wert.clone(); }

	@Override
	public final String toString() {
		return wert.toString();
	}

	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("Wert");
		ergebnis.setAttribute("VorNachteil", wert.getVorNachteil().getId());
		if(null != variantenId) { ergebnis.setAttribute("Variante", variantenId); }
		// The level is written only when the advantage/disadvantage reports levels for this
		// particular value.
		if(wert.getVorNachteil().hatStufen(wert)) { ergebnis.setAttribute("Stufe", String.valueOf(wert.getStufe())); }
		return ergebnis;
	}
}
