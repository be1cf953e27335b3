/*
 * Reads an element's Modifikationen child into a Modifikationen holder with two lists. One list
 * holds changes to base values from BasiswertModifikation children, the other holds changes to
 * attributes from EigenschaftModifikation children. Other child tags are ignored. A missing
 * Modifikationen child leaves both lists empty.
 */
package de.fenrevio.dsaprogramm.daten.factorys.bausteine;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.util.BasiswertModifikation;
import de.fenrevio.dsaprogramm.bausteine.util.EigenschaftsModifikation;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;

public class FactoryModifikationenIn
{
    /**
     * This is the result holder. It is an inner, non-static class, so each instance is tied to a
     * FactoryModifikationenIn instance. Its lists are final references but stay mutable so that
     * erzeugen can fill them.
     */
    public class Modifikationen
    {
        public final List<BasiswertModifikation> basiswerte;
        public final List<EigenschaftsModifikation> eigenschaften;

        public Modifikationen()
        {
            basiswerte = new ArrayList<BasiswertModifikation>();
            eigenschaften = new ArrayList<EigenschaftsModifikation>();
        }
    }

    public final Modifikationen erzeugen(IXMLElement pElement)
    {
        final Modifikationen mod;
        final IXMLElement modifikationen;

        mod = new Modifikationen();

        modifikationen = pElement.getFirstChildNamed("Modifikationen");

        if(null != modifikationen)
        {
            for(IXMLElement modifikation : (Vector<IXMLElement>)modifikationen.getChildrenNamed("BasiswertModifikation"))
            {
                final Basiswert basiswert;
                final int modifikationsWert;

                basiswert = Basiswert.getBasiswert(modifikation.getAttribute("Basiswert"));
                // Example: Modifikation="-2" yields -2. A missing attribute passes null to
                // Integer.valueOf, which throws NumberFormatException.
                modifikationsWert = Integer.valueOf(modifikation.getAttribute("Modifikation"));
                mod.basiswerte.add(new BasiswertModifikation(basiswert, modifikationsWert));
            }

            // These entries are processed after all base-value entries, so each list keeps its own
            // document order.
            for(IXMLElement modifikation : (Vector<IXMLElement>)modifikationen.getChildrenNamed("EigenschaftModifikation"))
            {
                final Eigenschaft eigenschaft;
                final int modifikationsWert;

                eigenschaft = Eigenschaft.getEigenschaft(modifikation.getAttribute("Eigenschaft"));
                modifikationsWert = Integer.valueOf(modifikation.getAttribute("Modifikation"));
                mod.eigenschaften.add(new EigenschaftsModifikation(eigenschaft, modifikationsWert));
            }
        }

        return mod;
    }
}
