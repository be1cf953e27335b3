package de.fenrevio.dsaprogramm.bausteine.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.Rasse;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Beschreibt Kosten, die von der Rasse des Helden abhängen.
 */
public class KostenRasse implements Kosten {

	/** Normale GP-Kosten. */
	private final int gpKosten;

	/** Rasse, für die die besonderen GP-Kosten gelten. */
	private final Rasse rasse;

	/** GP-Kosten für die angegebene Rasse. */
	private final int gpKostenRasse;

	/**
	 * Erzeugt ein Objekt mit den angegebenen GP-Kosten.
	 * @param gpKosten Normale GP-Kosten.
	 * @param rasse Rasse, für die die besonderen GP-Kosten gelten.
	 * @param gpKostenRasse GP-Kosten für die angegebene Rasse.
	 */
	public KostenRasse(int gpKosten, Rasse rasse, int gpKostenRasse) {
		// A hero whose race equals rasse pays gpKostenRasse, every other hero pays gpKosten. For
		// example, (10, r, 5) costs 5 for race r and 10 otherwise.
		this.gpKosten = gpKosten;
		this.gpKostenRasse = gpKostenRasse;
		this.rasse = rasse;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.kosten.Kosten#getGpKosten(de.fenrevio.dsaprogramm.basis.Held)
	 */
	@Override
	public final int getGpKosten(Held held) {
		int ergebnis;

		// equals is called on the stored race, so rasse must not be null. A hero whose getRasse()
		// is null simply pays the normal cost.
		if (rasse.equals(held.getRasse())) {
			ergebnis = gpKostenRasse;
		} else {
			ergebnis = gpKosten;
		}
		return ergebnis;
	}

	/**
	 * Liefert die normalen GP-Kosten.
	 */
	public final int getGpKostenNormal() {
		return gpKosten;
	}

	/**
	 * Liefert die GP-Kosten für die Rasse, die selbst mit getRasse() abgefragt werden kann.
	 */
	public final int getGpKostenRasse() {
		return gpKostenRasse;
	}

	/**
	 * Liefert die Rasse, für die die besonderen GP-Kosten gelten
	 * (siehe auch getGpKostenRasse()).
	 */
	public final Rasse getRasse() {
		return rasse;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.kosten.Kosten#toXml()
	 */
	@Override
	public final IXMLElement toXml() {
		// Produces <Kosten><KostenRasse><Rasse Rasse="id"
		// Kosten="n"/><Normal>m</Normal></KostenRasse></Kosten>. The race is written only by its
		// id.
		IXMLElement kosten = new XMLElement("Kosten");
		IXMLElement kostenRasse = new XMLElement("KostenRasse");
		kosten.addChild(kostenRasse);
			IXMLElement rasseElement = new XMLElement("Rasse");
			rasseElement.setAttribute("Rasse", rasse.getId());
			rasseElement.setAttribute("Kosten", String.valueOf(gpKostenRasse));
			kostenRasse.addChild(rasseElement);
			IXMLElement normalElement = new XMLElement("Normal");
			normalElement.setContent(String.valueOf(gpKosten));
			kostenRasse.addChild(normalElement);
		return kosten;
	}

}
