package de.fenrevio.dsaprogramm.util;

import java.util.Comparator;

/**
 * Comparator für Integer-Objekte.
 * <p>
 * Diese Klasse sortiert aufsteigend (vom kleinsten zum größten Objekt).
 * <p>
 * Dabei wird davon ausgegangen, daß Integer-Objekte nicht {@code null} sind.
 * Die Ergebnisse im Fall, daß {@code null} übergeben wird, sind nicht definiert.
 * 
 */
public class ComparatorInteger implements Comparator<Integer> {
	
	@Override
	public int compare(final Integer o1, final Integer o2) {
		// Integer.compare avoids the overflow of subtraction, e.g. Integer.MIN_VALUE - 1 would
		// wrap to a positive value.
		return Integer.compare(o1.intValue(), o2.intValue());
	}
	
}
