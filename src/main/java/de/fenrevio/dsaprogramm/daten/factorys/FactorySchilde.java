/*
 * Fills shields from the children of one element. Each child's Id selects the Schild held by the
 * Datenspeicher, which is updated in place from Bf, Ini, Typ, WmAt and WmPa and collected in
 * document order.
 */
package de.fenrevio.dsaprogramm.daten.factorys;

import de.fenrevio.dsaprogramm.basis.Schild;
import de.fenrevio.dsaprogramm.basis.SchildTyp;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactorySchilde extends Factory<Schild> {

	@Override
	public final List<Schild> erzeugen(final IXMLElement elem) {
		List<Schild> liste = new ArrayList<Schild>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		for (IXMLElement schildElem : (Vector<IXMLElement>) elem.getChildren()) {
			Schild schild = ds.getSchild(schildElem.getAttribute("Id"));
			schild.setBf(getInt(schildElem, "Bf"));
			schild.setIni(getInt(schildElem, "Ini"));
			if (schildElem.hasAttribute("Name")) {
				schild.setName(schildElem.getAttribute("Name"));
			}
            // The Typ text is passed to SchildTyp.getTyp to choose the shield type; the Name above
            // is set only when given.
            schild.setTyp(SchildTyp.getTyp(schildElem.getAttribute("Typ")));
			schild.setWmAt(getInt(schildElem, "WmAt"));
			schild.setWmPa(getInt(schildElem, "WmPa"));
			liste.add(schild);
		}
		return liste;
	}

}
