/*
 * Fills melee weapons from the children of one element. Each child's Id selects the Nahkampfwaffe
 * held by the Datenspeicher, whose combat values are then set from integer and boolean attributes.
 * Name is optional, and the DkH, DkN and DkS flags become false unless the attribute reads true.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import de.fenrevio.dsaprogramm.basis.Nahkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryNahkampfwaffen extends Factory<Nahkampfwaffe> {

	@Override
	public List<Nahkampfwaffe> erzeugen(IXMLElement elem) {
        List<Nahkampfwaffe> liste = new ArrayList<Nahkampfwaffe>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		for (IXMLElement waffeElem : (Vector<IXMLElement>) elem.getChildren()) {
			Nahkampfwaffe waffe = ds.getNahkampfwaffe(waffeElem
                    .getAttribute("Id"));
			waffe.setBf(getInt(waffeElem, "Bf"));
			waffe.setDkH(getBoolean(waffeElem, "DkH"));
			waffe.setDkN(getBoolean(waffeElem, "DkN"));
			waffe.setDkS(getBoolean(waffeElem, "DkS"));
			waffe.setIni(getInt(waffeElem, "Ini"));
			if (waffeElem.hasAttribute("Name")) {
				waffe.setName(waffeElem.getAttribute("Name"));
			}
			waffe.setSchadensschritt(getInt(waffeElem, "Schadensschritt"));
			waffe.setSchwellenwert(getInt(waffeElem, "Schwellenwert"));
			// The Talent attribute gives the main fighting technique; a talent that is not a
			// Kampftechnik throws ClassCastException.
			waffe.setTalent((Kampftechnik) Talent
                    .getTalent(waffeElem.getAttribute("Talent")));
            String attribut = waffeElem.getAttribute("Tp");
            waffe.setTp(new Tp(attribut));
			waffe.setWmAt(getInt(waffeElem, "WmAt"));
			waffe.setWmPa(getInt(waffeElem, "WmPa"));
            // Every nested child of the weapon element, whatever its tag, is read as a talent name
            // from its text content and must also be a Kampftechnik.
            List<Kampftechnik> talente = new ArrayList<Kampftechnik>();
			for (IXMLElement talentElem : (Vector<IXMLElement>) waffeElem.getChildren()) {
				talente.add((Kampftechnik) Talent.getTalent(talentElem
						.getContent()));
			}
			waffe.setTalente(talente);
			liste.add(waffe);
		}
		return liste;
	}
}
