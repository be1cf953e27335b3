package de.fenrevio.dsaprogramm.bausteine.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;

import net.n3.nanoxml.IXMLElement;

/**
 * Diese Schnittstelle drueckt Voraussetzungen fuer etwas aus.
 * Eine Voraussetzung kann nur gelten oder nicht gelten.
 * Sie kann niemals nur teilweise gelten.
 *
 */
public interface Voraussetzung {

    /**
     * Prueft, ob die Voraussetzung erfuellt ist.
     * @return Beschreibung der Konflikte; ohne Konflikt, wenn die Voraussetzung erfuellt ist.
     */
    KonfliktBeschreibung pruefen(final Held held);

    /**
     * Each implementation writes its own element name and attributes.
     */
    IXMLElement toXml();
}
