package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteilAusser;
import de.fenrevio.dsaprogramm.bausteine.ungeeignete.UngeeigneterVorNachteilStandard;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Erzeugt Liste von ungeeigneten {@link de.fenrevio.dsaprogramm.bausteine.ungeeignete
 * VorNachteilen}.
 *
 */
public class FactoryUngeeigneteVorNachteile {
	/** Name des Tags, welches alle ungeeigneten Vor-/Nachteile enthaelt. */
	private static final String XML_ELEMENT = "UngeeigneteVorNachteile";
	/**
	 * Name des Attributs, welches den Vor-/Nachteil angibt, der ungeeignet, aber nicht mit der
	 * Ungeeignetheit verbunden ist.
	 */
	private static final String ATTR_AUSSER = "Ausser";

	/**
	 * Erzeugt die Liste von ungeeigneten Vor-/Nachteilen.
	 *
	 * @param wurzelElement
	 *            Das XML-Wurzelelement, aus dem die Liste erzeugt werden sollte.
	 * @return Liste von ungeeigneten Vor-/Nachteilen. Diese ist nie <code>null</code>.
	 */
	public final List<UngeeigneterVorNachteil> erzeugen(final Element wurzelElement) {
		final List<UngeeigneterVorNachteil> vorNachteileListe = new ArrayList<>();

		final Element vorNachteile = wurzelElement.getFirstChildElement(XML_ELEMENT);

		if (vorNachteile != null) {
			// The text of each child is the id of the unsuitable Vor-/Nachteil; the tag name is
			// not checked.
			for (final Element vorNachteil : vorNachteile.getChildElements()) {
				final String id = vorNachteil.getValue();
				final String ausser = vorNachteil.getAttributeValue(ATTR_AUSSER);
				UngeeigneterVorNachteil ungeeigneter;
				// Only attribute presence selects the variant, so even Ausser="" leads to the
				// Ausser form with two lookups. Without the attribute, the standard form with a
				// single lookup is used.
				if (ausser != null) {
					ungeeigneter =
							new UngeeigneterVorNachteilAusser(VorNachteil.getVorNachteil(id),
									VorNachteil.getVorNachteil(ausser));
				} else {
					ungeeigneter = new UngeeigneterVorNachteilStandard(VorNachteil.getVorNachteil(id));
				}
				vorNachteileListe.add(ungeeigneter);
			}
			return vorNachteileListe;
		} else {
			return vorNachteileListe;
		}
	}
}
