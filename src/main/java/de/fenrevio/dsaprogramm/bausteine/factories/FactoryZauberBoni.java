package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.bonus.ZauberBonus;
import de.fenrevio.dsaprogramm.zauber.Zauber;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

/**
 * Erzeugt {@link ZauberBonus}-Objekte aus den XML-Elementen.
 */	
public class FactoryZauberBoni {

	private static final String ATTR_BONUS = "Bonus";
	private static final String ATTR_HAUSZAUBER = "Hauszauber";
	private static final String ATTR_ZAUBER = "Zauber";
	private final static String TAG_ZAUBER_BONI = "ZauberBoni";
	
	/**
	 * Erzeugt eine Liste der Boni auf {@link Zauber}, ausgehend vom übergebenen Wurzel-{@link Element}.
	 * @param wurzelElement das Wurzel-Element der XML-Datei
	 * @return eine Liste der enthaltenen Boni (wenn das entspr. XML-Fragment vorhanden ist, ansonsten eine leere Liste)
	 */
	public final List<ZauberBonus> erzeugen(final Element wurzelElement) {
		final List<ZauberBonus> boni = new ArrayList<ZauberBonus>();
		// Only the first ZauberBoni element counts. If it is missing, an empty list is returned.
		final Element boniElement = wurzelElement.getFirstChildElement(TAG_ZAUBER_BONI);
		if (boniElement != null) {
			final Elements boniElemente = boniElement.getChildElements();
			for (final Element bonus : boniElemente) {
	    		final String zauberId = bonus.getAttributeValue(ATTR_ZAUBER);
				final Zauber zauber = Zauber.getZauber(zauberId);
				// The Bonus attribute is required. If it is missing or not numeric,
				// Integer.valueOf throws a NumberFormatException.
				final int stufenbonus = Integer.valueOf(bonus.getAttributeValue(ATTR_BONUS));
				// Hauszauber is optional: Boolean.valueOf(null) is false, as is any text other
				// than "true".
				final boolean hauszauber = Boolean.valueOf(bonus.getAttributeValue(ATTR_HAUSZAUBER));
				
				boni.add(new ZauberBonus(zauber, stufenbonus, hauszauber));
			}
		}
		
		return boni;
	}
	
}
