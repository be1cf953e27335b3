package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.util.Util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Tp
{

	public static boolean istTpFormel(String tpFormel)
	{
		// Optional dice count, then any single non-digit character as separator, optional number
		// of sides, then an optional signed constant. Neither number may start with 0. For example
		// "2W6+4", "W20" and "W-1" match, and an empty string does not.
		Pattern pattern = Pattern.compile("([1-9]\\d*)?[^\\d]([1-9]\\d*)?([+-]\\d+)?");
		Matcher m = pattern.matcher(tpFormel);

		return false == m.matches() ? false : true;
	}

	private static class ErmittelteZahl
	{
		public int zahl;

		public int offset;

		ErmittelteZahl(int zahl, int offset)
		{
			this.zahl = zahl;
			this.offset = offset;
		}
	}

	private int anzahlWuerfel;

	private Wuerfel wuerfel;

	private int konstante;

	public Tp(String formel)
	{
		if (istTpFormel(formel) == false)
		{
			throw new IllegalArgumentException(formel + " ist keine gueltige TP-Formel.");
		}
		dekodiereFormel(formel);
	}

	private void dekodiereFormel(String formel)
	{
		int laenge = formel.length();
		int offset = 0;
		// Validation guarantees at least the separator character, so charAt(0) exists. Without a
		// leading count, one die is assumed.
		if (Character.isDigit(formel.charAt(offset)))
		{
			ErmittelteZahl ergZahl = ermitteleZahl(formel, offset);
			offset = ergZahl.offset;
			anzahlWuerfel = ergZahl.zahl;
		}
		else
		{
			anzahlWuerfel = 1;
		}

		// Steps over the separator character, whatever it is.
		offset++;
		if ((offset < laenge) && Character.isDigit(formel.charAt(offset)))
		{
			ErmittelteZahl ergZahl = ermitteleZahl(formel, offset);

			// The regex forbids a leading zero, so the number of sides is at least 1.
			wuerfel = new Wuerfel(ergZahl.zahl);

			offset = ergZahl.offset;
		}
		else
		{
			// Without a number of sides a W6 is used. For example "2W" gives two W6 and constant
			// 0.
			wuerfel = Wuerfel.W6;
		}

		if (offset >= laenge)
		{
			konstante = 0;
		}
		else
		{

			int vorzeichen;
			if (formel.charAt(offset) == '-')
			{
				vorzeichen = -1;
				offset++;
			}
			else if (formel.charAt(offset) == '+')
			{
				vorzeichen = +1;
				offset++;
			}
			else
			{
				vorzeichen = 1;
			}

			ErmittelteZahl ergZahl = ermitteleZahl(formel, offset);

			konstante = vorzeichen * ergZahl.zahl;
		}
	}

	/**
	 * Liest die Ziffernfolge ab dem gegebenen Offset; funktioniert nicht, wenn die zu
	 * ermittelnde Zahl zu gross fuer einen int ist.
	 */
	private ErmittelteZahl ermitteleZahl(String formel, int offset)
	{
		int laenge = formel.length();
		StringBuilder ziffern = new StringBuilder();
		int ergOffset;
		for(ergOffset = offset; (ergOffset < laenge) && Character.isDigit(formel.charAt(ergOffset)); ergOffset++)
		{
			ziffern.append(formel.charAt(ergOffset));
		}
		return new ErmittelteZahl(Integer.valueOf(ziffern.toString()), ergOffset);
	}

	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		if (false == o.getClass().equals(getClass()))
		{
			return false;
		}

		Tp t = (Tp)o;

		return (Util.equals(Integer.valueOf(anzahlWuerfel), Integer.valueOf(t.anzahlWuerfel),
			Integer.valueOf(konstante), Integer.valueOf(t.konstante), wuerfel, t.wuerfel));
	}

	/**
	 * Ermittelt die Tp-Formel mit einem zusaetzlichen Modifikator auf die Konstante
	 * 
	 * @param modifikator
	 *            der zur Konstante addierte Wert
	 * @return die Trefferpunkteformel mit angewendetem Modifikator
	 */
	public final String getTpFormel(int modifikator)
	{
		int konstanteGesamt = konstante + modifikator;

		// Example: for "2W6+4", modifier -4 gives "2W6" and modifier -6 gives "2W6-2". %+d always
		// prints the sign. The count is always written, so "W6" comes back as "1W6". The die text
		// depends on localisation.
		if (0 != konstanteGesamt)
		{
			return String.format("%1$s" + "%2$s" + "%3$+d", String.valueOf(anzahlWuerfel), wuerfel,
				Integer.valueOf(konstanteGesamt));
		}
		else
		{
			return String.valueOf(anzahlWuerfel) + wuerfel.toString();
		}
	}

	/**
	 * Ermittelt die Tp-Formel ohne Modifikator
	 * 
	 * @return die unveraenderte Trefferpunkteformel
	 */
	@Override
	public String toString()
	{
		return getTpFormel(0);
	}
}
