package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.i18n.I18n;

import java.util.Random;
import java.util.Vector;

/**
 * Ein Wuerfel mit einer bestimmten Augenzahl.
 * 
 * 
 */
public class Wuerfel
{

	/**
	 * An dieser Stelle werden alle Arten von Wuerfeln vorgestellt, die in den DSA-Regeln
	 * benoetigt werden.
	 */
	private static final Vector<Wuerfel> WUERFEL = new Vector<Wuerfel>();
	
	public static final Wuerfel W3 = new Wuerfel(3);

	public static final Wuerfel W6 = new Wuerfel(6);

	public static final Wuerfel W20 = new Wuerfel(20);

	/**
	 * Only these three predefined dice are listed. Dice created elsewhere with new Wuerfel(n) are
	 * never added here.
	 */
	static
	{
		WUERFEL.add(W3);
		WUERFEL.add(W6);
		WUERFEL.add(W20);
	}	

	public static Vector<Wuerfel> getWuerfel() {
		return new Vector<>(WUERFEL);
	}

	private final int augenzahl;

	private final Random wuerfel;

	public Wuerfel(int augenzahl)
	{
		this.augenzahl = augenzahl;
		wuerfel = new Random();
	}

	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		if (o.getClass().equals(getClass()) == false)
		{
			return false;
		}
		Wuerfel w = (Wuerfel)o;
		// Equality uses only the number of sides, so new Wuerfel(6) equals W6 even though each has
		// its own Random.
		return (augenzahl == w.augenzahl);
	}

	public int getAugenzahl()
	{
		return augenzahl;
	}

	/**
	 * Wirft diesen Wuerfel
	 * 
	 * @return eine zufaellige Augenzahl
	 */
	public int wuerfeln()
	{
		// The result lies from 1 to augenzahl. augenzahl must be positive, otherwise nextInt
		// throws an IllegalArgumentException.
		return 1 + wuerfel.nextInt(augenzahl);
	}

	/**
	 * @return Wuerfelname plus Augenzahl
	 */
	@Override
	public String toString()
	{
		return I18n.i18n("Wuerfel") + augenzahl;
	}

}
