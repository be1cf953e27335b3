/*
 * Fills armour pieces from the children of one element. Each child's Id selects the Ruestung held
 * by the Datenspeicher, which gets BE, RS and the Zusatzruestung flag from its attributes.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryRuestungen extends Factory<Ruestung> {

	@Override
	public final List<Ruestung> erzeugen(final IXMLElement elem) {
		List<Ruestung> liste = new ArrayList<Ruestung>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		for (IXMLElement ruestung : (Vector<IXMLElement>) elem.getChildren()) {
			String id = ruestung.getAttribute("Id");
			Ruestung r = ds.getRuestung(id);
			r.setBe(getInt(ruestung, "BE"));
			// MindestTorsoRs and Name are optional and left unchanged when absent; a missing
			// Zusatzruestung reads as false.
			if (ruestung.hasAttribute("MindestTorsoRs")) {
				r.setMindestTorsoRs(getInt(ruestung, "MindestTorsoRs"));
			}
			if (ruestung.hasAttribute("Name")) {
				r.setName(ruestung.getAttribute("Name"));
			}
			r.setRs(getInt(ruestung, "RS"));
            r.setZusatzruestung(getBoolean(ruestung, "Zusatzruestung"));
			liste.add(r);
		}
		return liste;
	}

}
