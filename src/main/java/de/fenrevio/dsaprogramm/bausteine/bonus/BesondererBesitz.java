package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.i18n.I18n;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Ein besonderer Besitz des Helden, identifiziert ueber seine ID.
 */
public class BesondererBesitz
{
    /** die ID, zugleich der Schluessel fuer den Lokalisierungstext */
    private final String id;

    public BesondererBesitz(String id)
    {
        this.id = id;
    }

    /** @return die ID des besonderen Besitzes */
    public String getId()
    {
        return this.id;
    }

    /** @return die Beschreibung des besonderen Besitzes */
    public final String getText()
    {
        // Without a localisation text for the ID, the raw ID is shown instead, so unknown IDs
        // still display.
        if (I18n.hatLokalisierungstext(this.id)) {
            return I18n.i18n(this.id);
        }
        return this.id;
    }

    public final IXMLElement toXml()
    {
        IXMLElement xml = new XMLElement("Besitz");
        // Only the ID is saved, as the element's text content.
        xml.setContent(this.id);
        return xml;
    }

}
