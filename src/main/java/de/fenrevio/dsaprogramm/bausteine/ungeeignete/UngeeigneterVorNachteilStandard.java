package de.fenrevio.dsaprogramm.bausteine.ungeeignete;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Ein UngeeigneterVorNachteilStandard ist ein VorNachteil, der für alle Helden ungeeignet ist.
 *
 * @see de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil
 */
public class UngeeigneterVorNachteilStandard implements UngeeigneterVorNachteil {

	/** Der ungeeignete VorNachteil. */
	private final VorNachteil vorNachteil;

	/**
	 * Erzeugt ein Objekt mit dem angegebenen Vor-/Nachteil als ungeeigneten VorNachteil.
	 *
	 * @param vorNachteil Der ungeeignete Vor-/Nachteil.
	 */
	public UngeeigneterVorNachteilStandard(VorNachteil vorNachteil) {
		// Unlike the Ausser variant, the constructor registers no dependency on any VorNachteil.
		this.vorNachteil = vorNachteil;
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(UngeeigneterVorNachteil anderer) {
		// Same key as the Ausser variant, the name of the unsuitable VorNachteil, so both kinds
		// sort together.
		return VorNachteil.NAME_COMPARATOR.compare(vorNachteil, anderer.getVorNachteil());
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil#getVorNachteil()
	 */
	@Override
	public VorNachteil getVorNachteil() {
		return vorNachteil;
	}

	/**
	 * <p>Dieser UngeeigneterVorNachteilStandard gilt für alle Helden.
	 * (Daher liefert diese Methode immer <code>true</code>.)</p>
	 *
	 * @see de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil#istUngeeignetFuer(de.fenrevio.dsaprogramm.basis.Held)
	 */
	@Override
	public boolean istUngeeignetFuer(Held held) {
		// The hero is never examined, so every hero counts as unsuitable.
		return true;
	}

	/**
	 * <p>Erzeugt einen String-Text mit dem Namen des ungeeigneten VorNachteils.</p>
	 */
	@Override
	public String toString() {
		return vorNachteil.getName();
	}

	/**
	 * Liefert die Informationen zum UngeeigneterVorNachteilStandard als XML-Element zurück.
	 */
	@Override
	public IXMLElement toXml() {
		// There is no Ausser attribute. That absence is the only XML difference from the Ausser
		// variant.
		IXMLElement ungeeignet = new XMLElement("VorNachteil");
		ungeeignet.setContent(vorNachteil.getId());
		return ungeeignet;
	}

}
