/*
 * Holds the rule data of one shield: bf, ini, wmAt, wmPa and a SchildTyp, with defaults 3, -1, -1,
 * 3 and GROSS, keyed by the id from the superclass. Equality and hash use only that id and the
 * exact class. toXml writes all values as attributes of a "Schild" element.
 */
package de.fenrevio.dsaprogramm.basis;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Entspricht einem Schild in den DSA-Regeln
 * 
 * 
 */
public class Schild extends ElementMitNameImpl
{

	private int bf = 3;

	private int ini = -1;

	/**
	 * toXml calls typ.getId(), so a null type makes serialization throw a NullPointerException.
	 */
	private SchildTyp typ = SchildTyp.GROSS;

	private int wmAt = -1;

	private int wmPa = 3;

	public Schild()
	{
		// Default instances share this placeholder id and compare equal.
		this("SchildDummy");
	}

	public Schild(String id)
	{
		super(id);
	}

	@Override
	public boolean equals(Object o)
	{
		if (null == o)
		{
			return false;
		}
		if (false == getClass().equals(o.getClass()))
		{
			return false;
		}
		Schild s = (Schild)o;

		return (getId().equals(s.getId()));
	}

	@Override
	public int hashCode()
	{
		return getId().hashCode();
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

	public SchildTyp getTyp()
	{
		return typ;
	}

	public void setTyp(SchildTyp typ)
	{
		this.typ = typ;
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

	@Override
	public String toString()
	{
		return getName();
	}

	/**
	 * Erzeugt die XML-Darstellung dieses Schilds.
	 * 
	 * @return das representative XML-Objekt
	 */
	public IXMLElement toXml()
	{
		IXMLElement xmlErg = new XMLElement("Schild");

		xmlErg.setAttribute("Bf", String.valueOf(bf));
		xmlErg.setAttribute("Id", getId());
		xmlErg.setAttribute("Ini", String.valueOf(ini));
		// The name attribute is written only when a name is set.
		if (null != name)
		{
			xmlErg.setAttribute("Name", name);
		}
		// The id rather than the localized text is stored, so SchildTyp.getTyp can resolve it
		// again.
		xmlErg.setAttribute("Typ", typ.getId());
		xmlErg.setAttribute("WmAt", String.valueOf(wmAt));
		xmlErg.setAttribute("WmPa", String.valueOf(wmPa));

		return xmlErg;
	}
}
