package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

/**
 * Die Klasse {@link SchildWert} stellt einen Schild mit Benutzerdaten wie einem Namen dar und
 * ergaenzt so die Klasse {@link Schild}, die statische Daten aus den
 * DSA-Regeln enthaelt.
 * 
 */
public class SchildWert implements Cloneable
{

	/**
	 * Erzeugt eine Kopie einer gegebenen Sammlung von {@link SchildWert}en, die fuer jedes
	 * Element eine Kopie enthaelt.
	 * 
	 * @param werte
	 *            die zu kopierende Sammlung von Schilden
	 * @return eine Kopie dieser Sammlung
	 * @see #clone()
	 */
	public static ArrayList<SchildWert> deepCopy(Collection<SchildWert> werte)
	{
		ArrayList<SchildWert> erg = new ArrayList<>(werte.size());
		for(SchildWert next : werte)
		{
			// Each element gets a flat clone, so the copy shares its Schild and SchildTyp objects
			// with the original.
			erg.add(next.clone());
		}
		return erg;
	}

	private int bf;

	private int ini;

	private String name;

	private Schild schild;

	private SchildTyp typ;

	private int wmAt;

	private int wmPa;

	public SchildWert()
	{
		this(new Schild());
	}

	public SchildWert(Schild schild)
	{
		setSchild(schild);
	}

	/**
	 * Erzeugt eine flache Kopie dieses Objekts.
	 *
	 * @return eine Kopie dieses Objekts
	 */
	@Override
	protected SchildWert clone()
	{
		SchildWert erg = null;

		try
		{
			erg = (SchildWert)super.clone();
		}
		catch(CloneNotSupportedException cnsE)
		{
			DialogFehlermeldung.zeigeDialog(cnsE);
		}

		// If cloning fails, the error dialog is shown and null is returned.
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
		SchildWert s = (SchildWert)o;
		return (Util.equals(Integer.valueOf(bf), Integer.valueOf(s.bf), Integer.valueOf(ini),
			Integer.valueOf(s.ini), name, s.name, schild, s.schild, typ, s.typ, Integer.valueOf(wmAt),
			Integer.valueOf(s.wmAt), Integer.valueOf(wmPa), Integer.valueOf(s.wmPa)));
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(Integer.valueOf(bf), Integer.valueOf(ini), name,
			Integer.valueOf(wmAt), Integer.valueOf(wmPa));
	}

	public int getBf()
	{
		return bf;
	}

	public void setBf(int bf)
	{
		this.bf = bf;
	}

	public int getIni()
	{
		return ini;
	}

	public void setIni(int ini)
	{
		this.ini = ini;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public SchildTyp getTyp()
	{
		return typ;
	}

	public void setTyp(SchildTyp typ)
	{
		this.typ = typ;
	}

	public Schild getSchild()
	{
		return schild;
	}

	public void setSchild(Schild schild)
	{
		// The schild must not be null. All user values are overwritten from it, so earlier edits
		// are lost.
		this.schild = schild;

		setBf(schild.getBf());
		setIni(schild.getIni());
		setName(schild.getName());
		setTyp(schild.getTyp());
		setWmAt(schild.getWmAt());
		setWmPa(schild.getWmPa());
	}

	public int getWmAt()
	{
		return wmAt;
	}

	public void setWmAt(int wmAt)
	{
		this.wmAt = wmAt;
	}

	public int getWmPa()
	{
		return wmPa;
	}

	public void setWmPa(int wmPa)
	{
		this.wmPa = wmPa;
	}

	public int getParade(Held held)
	{
		// Each Schildkampf level adds 3 on its own. For example, PAB 8 with both levels and WmPa 3
		// gives 8 + 3 + 3 + 3 = 17.
		int erg = held.getStufe(Basiswert.PAB);
		Sonderfertigkeit[] schildkampf = {Sonderfertigkeit.SCHILDKAMPF_I, Sonderfertigkeit.SCHILDKAMPF_II};
		for(Sonderfertigkeit next : schildkampf)
		{
			if (held.hat(next))
			{
				erg += 3;
			}
		}
		// Only WmPa affects the parade; BF, INI and WmAt are not used here.
		erg += wmPa;
		return erg;
	}
}
