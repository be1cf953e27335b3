package de.fenrevio.dsaprogramm.bausteine.kosten;

import de.fenrevio.dsaprogramm.basis.Held;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Beschreibt Kosten, die nicht vom Helden abhängen.
 */
public class KostenFest implements Kosten {

	/** GP-Kosten. */
	private final int gpKosten;

	/**
	 * Erzeugt ein Objekt mit den angegebenen GP-Kosten.
	 * @param gpKosten GP-Kosten.
	 */
	public KostenFest(int gpKosten) {
		// Fixed value set once. Both getGpKosten variants return it unchanged, and the hero
		// argument is never read.
		this.gpKosten = gpKosten;
	}

	/**
	 * Liefert die GP-Kosten, falls man sie ohne Bezug zu einem Helden erfragt.
	 * @return GP-Kosten.
	 */
	public final int getGpKosten() {
		return gpKosten;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.kosten.Kosten#getGpKosten(de.fenrevio.dsaprogramm.basis.Held)
	 */
	@Override
	public final int getGpKosten(Held held) {
		return gpKosten;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.kosten.Kosten#toXml()
	 */
	@Override
	public final IXMLElement toXml() {
		// Produces <Kosten><Fest>n</Fest></Kosten>. For five GP the content is "5".
		IXMLElement kosten = new XMLElement("Kosten");
		IXMLElement fest = new XMLElement("Fest");
		fest.setContent(String.valueOf(gpKosten));
		kosten.addChild(fest);
		return kosten;
	}

}
