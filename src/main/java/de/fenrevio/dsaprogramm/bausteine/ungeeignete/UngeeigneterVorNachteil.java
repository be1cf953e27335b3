package de.fenrevio.dsaprogramm.bausteine.ungeeignete;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import net.n3.nanoxml.IXMLElement;

/**
 * Diese Schnittstelle beschreibt einen VorNachteil, der für bestimmte Helden
 * als ungeeignet angesehen wird.
 */
public interface UngeeigneterVorNachteil extends Comparable<UngeeigneterVorNachteil> {

	/** Liefert den ungeeigneten VorNachteil zurück. */
	public VorNachteil getVorNachteil();

	/** Diese Methode liefert <code>true</code>, falls der VorNachteil für den Helden ungeeignet ist. */
	public boolean istUngeeignetFuer(Held held);

	/** Erzeugt ein XML-Element, das dieses Objekt beschreibt. */
	public IXMLElement toXml();

}
