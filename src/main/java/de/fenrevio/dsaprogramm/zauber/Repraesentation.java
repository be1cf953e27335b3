/*
 * Defines a fixed set of two named representations. Each one is stored under its id in a static
 * map so callers can test or look up an id. The private constructor means no other instances can
 * exist.
 */
package de.fenrevio.dsaprogramm.zauber;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Repraesentation extends ElementMitNameImpl {

	private static final Map<String, Repraesentation> REPRAESENTATIONEN_MAP;
	
	public static final Repraesentation MAGIER = new Repraesentation("Repraesentation.Magier");
	public static final Repraesentation ELFEN  = new Repraesentation("Repraesentation.Elfen");

	static {
		// The map is filled here, after both constants have been built, because static
		// initialisers run in textual order. An unknown id makes the two lookups below return
		// false or null.
		REPRAESENTATIONEN_MAP = new HashMap<String, Repraesentation>();
		REPRAESENTATIONEN_MAP.put(MAGIER.getId(), MAGIER);
		REPRAESENTATIONEN_MAP.put(ELFEN.getId(),  ELFEN);
	}
	
	public static boolean istRepraesentationId(String id) {
		return REPRAESENTATIONEN_MAP.containsKey(id);
	}
	
	public static Repraesentation getRepraesentation(String id) {
		return REPRAESENTATIONEN_MAP.get(id);
	}
	
	public static List<Repraesentation> getRepraesentationen() {
		return Arrays.asList(MAGIER, ELFEN);
	}
	
	private Repraesentation(final String id) {
		super(id);
	}
	
}
