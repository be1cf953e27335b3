/*
 * Fills ranged weapons from the children of one element. Each child's Id selects the
 * Fernkampfwaffe held by the Datenspeicher, which is then updated in place from the child's
 * attributes and collected in document order.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import de.fenrevio.dsaprogramm.basis.Fernkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryFernwaffen extends Factory<Fernkampfwaffe> {

	@Override
	public final List<Fernkampfwaffe> erzeugen(final IXMLElement elem) {
		List<Fernkampfwaffe> liste = new ArrayList<Fernkampfwaffe>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		for (IXMLElement fernwaffeElem : (Vector<IXMLElement>) elem.getChildren()) {
            Fernkampfwaffe fernkampfwaffe = ds.getFernkampfwaffe(fernwaffeElem.getAttribute("Id"));
            // The name is overwritten only when the XML supplies one.
            if (fernwaffeElem.hasAttribute("Name")) {
				fernkampfwaffe.setName(fernwaffeElem.getAttribute("Name"));
			}
			// Both Reichtweiten and TpPlus are comma-separated integer lists parsed by
			// getIntListe.
			fernkampfwaffe.setReichweiten(getIntListe(fernwaffeElem,
					"Reichtweiten"));
			// Throws ClassCastException if the named talent is not a Kampftechnik.
			fernkampfwaffe.setTalent((Kampftechnik) Talent
                    .getTalent(fernwaffeElem.getAttribute("Talent")));
			fernkampfwaffe.setTp(new Tp(fernwaffeElem.getAttribute("Tp")));
			fernkampfwaffe.setTpPlus(getIntListe(fernwaffeElem, "TpPlus"));
			liste.add(fernkampfwaffe);
		}
		return liste;
	}

}
