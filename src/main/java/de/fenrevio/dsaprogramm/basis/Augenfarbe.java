package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * Augenfarben.
 */
public class Augenfarbe {

	/**
	 * Orders by the shown, possibly translated, name, not by the key.
	 */
	public static final Comparator<Augenfarbe> NAME_COMPARATOR = new Comparator<Augenfarbe>() {
		@Override
		public int compare(final Augenfarbe k1, final Augenfarbe k2) {
			return Util.compare(k1.getName(), k2.getName());
		}
	};

	private final static Vector<Augenfarbe> AUGENFARBEN = new Vector<Augenfarbe>();
	private static final Map<String, Augenfarbe> ID_AUGENFARBE_MAP = new HashMap<String, Augenfarbe>();
	static {
		// These keys are the predefined colours. getAugenfarben lists only these, in this order.
		for (final String key : new String[] { "Amethyst", "bernsteinfarben", "blau",
		        "braun", "dunkelbraun", "dunkelviolett", "grau", "graublau",
		        "goldgesprenkelt", "gruen", "hellbraun", "rot", "saphirblau", "schwarz",
		        "schwarzbraun", "smaragdgruen", "violett" }) {
			final Augenfarbe augenfarbe = new Augenfarbe(key);
			AUGENFARBEN.add(augenfarbe);
			ID_AUGENFARBE_MAP.put(key, augenfarbe);
		}
	}

	/**
	 * Liefert einen Vektor mit allen bekannten Augenfarben.
	 * 
	 * @return einen Vektor mit allen bekannten Augenfarben.
	 */
	public static Vector<Augenfarbe> getAugenfarben() {
		// A copy, so callers cannot change the list of known colours.
		return new Vector<Augenfarbe>(AUGENFARBEN);
	}

	/**
	 * Liefert zu den gegebenen Schlüssel die Augenfarbe.
	 * <p>
	 * Ist der Schlüssel unbekannt, so wird implizit eine neue Augenfarbe mit
	 * diesem Schlüssel angelegt.
	 * 
	 * @param id
	 *            der Schlüssel der Augenfarbe, die benötigt wird.
	 * @return die Augenfarbe zum Schlüssel.
	 */
	public static Augenfarbe getAugenfarbe(final String id) {
		// An unknown key creates a colour and caches it in the map, so the same key later gives
		// the same instance. It is not added to AUGENFARBEN, so getAugenfarben never lists it.
		if (!ID_AUGENFARBE_MAP.containsKey(id)) {
			final Augenfarbe neueAugenfarbe = new Augenfarbe(id);
			ID_AUGENFARBE_MAP.put(id, neueAugenfarbe);
			return neueAugenfarbe;
		} else {
			return ID_AUGENFARBE_MAP.get(id);
		}
	}

	/**
	 * Amethyst.
	 */
	public final static Augenfarbe AMETHYST = new Augenfarbe("Amethyst");

	/**
	 * blau.
	 */
	public final static Augenfarbe BLAU = new Augenfarbe("blau");

	/**
	 * braun.
	 */
	public final static Augenfarbe BRAUN = new Augenfarbe("braun");

	/**
	 * rot.
	 */
	public final static Augenfarbe ROT = new Augenfarbe("rot");

	/**
	 * violett.
	 */
	public final static Augenfarbe VIOLETT = new Augenfarbe("violett");

	private final String id;

	private Augenfarbe(final String schluessel) {
		id = schluessel;
	}

	@Override
	public boolean equals(final Object obj) {
		if (null == obj) {
			return false;
		}
		if (!getClass().equals(obj.getClass())) {
			return false;
		}

		final Augenfarbe that = (Augenfarbe) obj;
		// Two colours are equal exactly when their keys are equal.
		if (!this.getId().equals(that.getId())) {
			return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return null == id ? 0 : id.hashCode();
	}

	/**
	 * Liefert den Schlüssel dieser Augenfarbe.
	 * 
	 * @return den Schlüssel dieser Augenfarbe.
	 */
	public String getId() {
		return id;
	}

	/**
	 * Liefert den übersetzten Namen dieser Augenfarbe.
	 * <p>
	 * Exisitert keine Übersetzung, wird der Schlüssel geliefert.
	 * 
	 * @return der übersetzte Name dieser Augenfarbe.
	 */
	public String getName() {
		// Without a translation the key itself is shown.
		if (I18n.hatLokalisierungstext(id)) {
			return I18n.i18n(id);
		} else {
			return id;
		}
	}

	@Override
	public String toString() {
		return getName();
	}
}
