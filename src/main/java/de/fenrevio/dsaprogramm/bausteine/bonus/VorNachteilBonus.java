/*
 * Groups several advantage/disadvantage values offered as alternatives, and prices, lists, names
 * and serializes them together. getGpKosten and getWerte both read each entry through
 * VorNachteilWertBonus.getWert.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.util.Strings;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class VorNachteilBonus {
	private final List<VorNachteilWertBonus> boni;
	private final boolean varianteAenderbar;

	public VorNachteilBonus(final List<VorNachteilWertBonus> dieBoni, final boolean dieVarianteAenderbar) {
		// The list is copied, so later changes to the caller's list do not alter this bonus.
		boni = new ArrayList<>(dieBoni);
		varianteAenderbar = dieVarianteAenderbar;
	}

	public double getGpKosten() {
		double ergebnis = 0;
		for(final VorNachteilWertBonus bonus : boni) {
			ergebnis += bonus.getWert().getGpKosten();
		}
		// 30 % der durchschnittlichen Kosten der wählbaren Werte
		ergebnis = ergebnis / boni.size();
		// Averages the entries' GP costs and takes 30 % of that: values costing 10 and 20 give (10
		// + 20) / 2 * 0.3 = 4.5.
		ergebnis *= 0.3d;
		System.out.printf("%1$s: %2$.1f\n", boni, ergebnis);
		return ergebnis;
	}

	public final List<VorNachteilWert> getWerte() {
		final List<VorNachteilWert> ergebnis = new ArrayList<>(boni.size());
		for(final VorNachteilWertBonus bonus : boni) {
			ergebnis.add(bonus.getWert());
		}
		return ergebnis;
	}

	@Override
	public final String toString() {
		return Strings.erzeugeAufzaehlungMitOder(boni);
	}

	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("Werte");
		// VarianteAenderbar is written only when true, followed by one Wert child per entry in
		// list order.
		if(varianteAenderbar) { ergebnis.setAttribute("VarianteAenderbar", "true"); }
		for(final VorNachteilWertBonus bonus : boni) {
			ergebnis.addChild(bonus.toXml());
		}
		return ergebnis;
	}
}
