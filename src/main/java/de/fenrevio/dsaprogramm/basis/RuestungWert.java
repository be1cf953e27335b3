package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Die Klasse {@link RuestungWert} stellt eine Rüstung mit Benutzerdaten wie einem Namen dar und
 * ergaenzt so die Klasse {@link Ruestung}, die statische
 * Daten aus den DSA-Regeln enthaelt.
 * 
 */
public class RuestungWert implements Cloneable
{

	/**
	 * Erzeugt eine Kopie einer gegebenen Liste von {@link RuestungWert}en, die fuer jedes
	 * Element eine Kopie enthaelt.
	 * 
	 * @param werte
	 *            die zu kopierende Liste von Rüstungen
	 * @return eine Kopie dieser Liste
	 * @see #clone()
	 */
	public static ArrayList<RuestungWert> deepCopy(List<RuestungWert> werte)
	{
		// Each element gets a flat clone, so the copy shares its Ruestung and Held objects with
		// the original.
		ArrayList<RuestungWert> erg = new ArrayList<>(werte.size());
		for(RuestungWert next : werte)
		{
			erg.add(next.clone());
		}
		return erg;
	}

	/**
	 * Fuer Benachrichtigungen, falls sich die BE aendert.
	 */
	public static final Object BE = new Object();

	private int be;

	private Held held = null;

	private Ruestung ruestung;

	private String name;

	private int rs;

	public RuestungWert()
	{
		this(new Ruestung());
	}

	public RuestungWert(Ruestung ruestung)
	{
		setRuestung(ruestung);
	}

	/**
	 * Erzeugt eine flache Kopie dieses Objekts.
	 *
	 * @return eine Kopie dieses Objekts
	 */
	@Override
	protected RuestungWert clone()
	{
		RuestungWert erg = null;

		try
		{
			erg = (RuestungWert)super.clone();
		}
		catch(CloneNotSupportedException cnsE)
		{
			DialogFehlermeldung.zeigeDialog(cnsE);
		}

		// If cloning fails, the error dialog is shown and null is returned, which deepCopy would
		// add to its list.
		return erg;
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
		RuestungWert r = (RuestungWert)o;
		// The Held is not part of equality, so values assigned to different heroes can still be
		// equal.
		return (Util.equals(Integer.valueOf(be), Integer.valueOf(r.be), name, r.name,
			Integer.valueOf(rs), Integer.valueOf(r.rs), ruestung, r.ruestung));
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(Integer.valueOf(be), name, Integer.valueOf(rs));
	}

	public final int getBe()
	{
		return be;
	}

	public final String getName()
	{
		return name;
	}

	public final int getRs()
	{
		return rs;
	}

	public final Ruestung getRuestung()
	{
		return ruestung;
	}

	public final void setBe(int be)
	{
		// Observers hear only about a real change of BE, and only when a Held is set. During
		// construction no Held is set yet, so nobody is notified.
		if (be != this.be)
		{
			this.be = be;
			if (null != held)
			{
				held.notifyObservers(BE);
			}
		}
	}

	public final void setHeld(Held held)
	{
		this.held = held;
	}

	public final void setName(String name)
	{
		this.name = name;
	}

	public final void setRs(int rs)
	{
		this.rs = rs;
	}

	public final void setRuestung(Ruestung ruestung)
	{
		if (null == ruestung)
		{
			throw new IllegalArgumentException("Es wurde null uebergeben.");
		}
		// Name, RS and BE are overwritten from the new Ruestung, so values the user changed are
		// lost whenever the Ruestung is replaced.
		this.ruestung = ruestung;

		setName(this.ruestung.getName());
		setRs(this.ruestung.getRs());
		setBe(this.ruestung.getBe());
	}

	@Override
	public String toString()
	{
		return name;
	}
}
