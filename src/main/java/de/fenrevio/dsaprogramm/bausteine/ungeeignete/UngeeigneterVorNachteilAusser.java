package de.fenrevio.dsaprogramm.bausteine.ungeeignete;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * <p>Ein UngeeigneterVorNachteilAusser ist ein VorNachteil, der für alle Helden ungeeignet ist, außer
 * für diejenigen, die einen bestimmten, "ausser" genannten, VorNachteil besitzen.</p>
 * <h4>XML-Darstellung</h4>
 * <p><code>&lt;VorNachteil Ausser="id_ausser"&gt;id_ungeeignet&lt;/VorNachteil&gt;</code></p>
 *
 * @see de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil
 */
public class UngeeigneterVorNachteilAusser implements UngeeigneterVorNachteil {

	/** Der ungeeignete VorNachteil. */
	private final VorNachteil ungeeignet;

	/**
	 * Für Helden mit diesem VorNachteil ist der ungeeignete VorNachteil nicht ungeeignet.
	 * Das Muster ist immer "A ist ungeeignet für Helden außer denjenigen mit X",
	 * dabei steht das Feld ungeeignet für "A", das Feld ausser für "X".
	 */
	private final VorNachteil ausser;

	/**
	 * Erzeugt ein Objekt mit den angegebenen VorNachteilen und trägt beim ungeeigneten VorNachteil
	 * eine Abhängigkeit vom VorNachteil ausser ein.
	 * @param ungeeignet Der ungeeignete VorNachteil.
	 * @param ausser Für Helden mit diesem VorNachteil ist der ungeeignete VorNachteil nicht ungeeignet.
	 */
	public UngeeigneterVorNachteilAusser(VorNachteil ungeeignet, VorNachteil ausser) {
		this.ungeeignet = ungeeignet;
		this.ausser = ausser;
		// The constructor has a side effect: every construction registers ausser as a dependency
		// of ungeeignet. This must come after both fields are assigned, and ungeeignet must not be
		// null.
		this.ungeeignet.ergaenzeAbhaengigkeit(this.ausser);
	}

	/**
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	@Override
	public int compareTo(UngeeigneterVorNachteil anderer) {
		// Ordering uses only the name of the unsuitable VorNachteil, and ausser is ignored. Two
		// entries whose unsuitable VorNachteil has the same name compare as 0 whatever their
		// exception is.
		return VorNachteil.NAME_COMPARATOR.compare(ungeeignet, anderer.getVorNachteil());
	}

	/**
	 * Liefert den VorNachteil, bei dessen Besitz der mit getVorNachteil() abgefragte VorNachteil nicht ungeeignet ist.
	 */
	public VorNachteil getAusser() {
		return ausser;
	}

	/**
	 * @see de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil#getVorNachteil()
	 */
	@Override
	public VorNachteil getVorNachteil() {
		return ungeeignet;
	}

	/**
	 * <p>Dieser UngeeigneterVorNachteil gilt für einen Helden, falls er nicht den VorNachteil besitzt, der
	 * im Feld "ausser" steht (siehe auch getAusser()).</p>
	 *
	 * @see de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil#istUngeeignetFuer(de.fenrevio.dsaprogramm.basis.Held)
	 */
	@Override
	public boolean istUngeeignetFuer(Held held) {
		// Holds for every hero lacking ausser. Having ausser exempts the hero, regardless of
		// anything else he has.
		return ! held.hat(ausser);
	}

	/**
	 * <p>Erzeugt einen lokalisierten String-Text mit den Namen des ungeeigneten VorNachteils
	 * und des VorNachteils "ausser".</p>
	 */
	@Override
	public String toString() {
		// The localized pattern receives the unsuitable name first and the ausser name second.
		return String.format(I18n.i18n("UngeeigneterVorNachteilAusser"), ungeeignet.getName(),
				ausser.getName());
	}

	/**
	 * Liefert die Informationen zum UngeeigneterVorNachteilAusser als XML-Element zurück.
	 */
	@Override
	public IXMLElement toXml() {
		// Only ids are written, with ausser in the attribute Ausser, matching the XML form in the
		// class comment.
		IXMLElement ungeeignet = new XMLElement("VorNachteil");
		ungeeignet.setContent(this.ungeeignet.getId());
		ungeeignet.setAttribute("Ausser",this.ausser.getId());
		return ungeeignet;
	}

}
