/*
 * Collects the base-value and attribute modifiers listed under the root's Modifikationen element
 * into a Modifikationen holder with two lists. Each BasiswertModifikation child is resolved
 * through Basiswert.getBasiswert from its Basiswert attribute, and each EigenschaftModifikation
 * child through Eigenschaft.getEigenschaft, both paired with the integer in their Modifikation
 * attribute. Children with other names are not read. Without a Modifikationen element an empty
 * holder comes back, so callers can iterate both lists without a null check.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.bausteine.util.BasiswertModifikation;
import de.fenrevio.dsaprogramm.bausteine.util.EigenschaftsModifikation;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Factory zum Erzeugen von Modifikationen
 */
public class FactoryModifikationen {
    private static final String TAG_MODIFIKATIONEN = "Modifikationen";
    private static final String TAG_BASISWERTE = "BasiswertModifikation";
    private static final String TAG_EIGENSCHAFT = "EigenschaftModifikation";
    private static final String ATTR_EIGENSCHAFT = "Eigenschaft";
    private static final String ATTR_BASISWERT = "Basiswert";
    private static final String ATTR_MODIFIKATION = "Modifikation";
    
    /**
     * Erzeugt eine neue Modifikation aus dem XML-Element
     * {@value #TAG_MODIFIKATIONEN}.
     *
     * @param wurzelElement
     *            Das Wurzelelement der XML-Datei.
     * @return Das Objekt für Modifikationen basierend auf den XML-Daten.
     */
    public final Modifikationen erzeugen(Element wurzelElement) {
        // Created before the lookup so that both exit paths return a holder, empty when nothing is
        // listed.
        Modifikationen modifikationen = new Modifikationen();
        
        Element modifikationenElement = wurzelElement
                .getFirstChildElement(FactoryModifikationen.TAG_MODIFIKATIONEN);
        if (modifikationenElement != null) {
            
            // Only children with this exact name are taken, in document order; the two kinds go
            // into separate lists, so their interleaving in the XML is not kept.
            for (Element element : modifikationenElement
                    .getChildElements(FactoryModifikationen.TAG_BASISWERTE)) {
                String id = element
                        .getAttributeValue(FactoryModifikationen.ATTR_BASISWERT);
                Basiswert basiswert = Basiswert.getBasiswert(id);
                String modifikationString = element
                        .getAttributeValue(
                        FactoryModifikationen.ATTR_MODIFIKATION);
                // Integer.valueOf accepts a leading sign, so Modifikation="-2" gives -2; a missing
                // attribute yields null and parsing then throws NumberFormatException.
                int modifikation = Integer.valueOf(modifikationString);
                modifikationen.basiswerte
                        .add(new BasiswertModifikation(basiswert,
                        modifikation));
            }
            
            for (Element element : modifikationenElement
                    .getChildElements(FactoryModifikationen.TAG_EIGENSCHAFT)) {
                String id = element.getAttributeValue(
                        FactoryModifikationen.ATTR_EIGENSCHAFT);
                Eigenschaft eigenschaft = Eigenschaft.getEigenschaft(id);
                String modifikationString = element
                        .getAttributeValue(
                        FactoryModifikationen.ATTR_MODIFIKATION);
                int modifikation = Integer.valueOf(modifikationString);
                modifikationen.eigenschaften
                        .add(new EigenschaftsModifikation(
                        eigenschaft, modifikation));
            }
            
            return modifikationen;
        }
        
        return modifikationen;
    }
    
    /**
     * As a non-static inner class, each instance belongs to a FactoryModifikationen instance; its
     * lists are final references but stay mutable and are filled directly by erzeugen.
     */
    public class Modifikationen {
        public final List<BasiswertModifikation> basiswerte = new ArrayList<BasiswertModifikation>();
        public final List<EigenschaftsModifikation> eigenschaften = new ArrayList<EigenschaftsModifikation>();
    }
}
