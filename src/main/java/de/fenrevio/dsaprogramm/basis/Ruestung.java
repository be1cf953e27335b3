/*
 * Holds the rule data of one armour: the values rs and be, a flag for additional armour and a
 * minimum torso rs, keyed by the id from the superclass. Equality and hash depend only on that id
 * and the exact class, so two instances with equal ids but different values compare equal. toXml
 * writes the values as attributes of a "Ruestung" element. istRuestungId asks the Datenspeicher
 * singleton whether the id is known.
 */
package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.i18n.I18n;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class Ruestung extends ElementMitNameImpl
{
	public static boolean istRuestungId(String id)
	{
		return (Datenspeicher.getInstanz().enthaeltRuestung(id));
	}

	private int be = 1;

	/**
	 * Only serialized when zusatzruestung is true.
	 */
	private int mindestTorsoRs = 0;

	private int rs = 1;

	private boolean zusatzruestung = false;

	public Ruestung()
	{
		// All default instances share this placeholder id and therefore equal each other.
		this("RuestungDummy");
	}

	public Ruestung(String id)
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
		// Exact class comparison keeps equals symmetric; a subclass instance with the same id is
		// never equal.
		if (getClass().equals(o.getClass()) == false)
		{
			return false;
		}

		Ruestung ruestung = (Ruestung)o;

		return (getId().equals(ruestung.getId()));
	}

	public final int getBe()
	{
		return be;
	}

	public int getMindestTorsoRs()
	{
		return mindestTorsoRs;
	}

	public final int getRs()
	{
		return rs;
	}

	@Override
	public int hashCode()
	{
		return getId().hashCode();
	}

	public final boolean istZusatzruestung()
	{
		return zusatzruestung;
	}

	public final void setBe(int be)
	{
		this.be = be;
	}

	public void setMindestTorsoRs(int mindestTorsoRs)
	{
		this.mindestTorsoRs = mindestTorsoRs;
	}

	public final void setRs(int rs)
	{
		this.rs = rs;
	}

	public final void setZusatzruestung(boolean zusatzruestung)
	{
		this.zusatzruestung = zusatzruestung;
	}

	@Override
	public String toString()
	{
		return getName();
	}

	public IXMLElement toXml()
	{
		IXMLElement xmlErg = new XMLElement("Ruestung");

		xmlErg.setAttribute("BE", String.valueOf(be));
		xmlErg.setAttribute("Id", getId());
		// With zusatzruestung false the attribute is left out entirely, even if mindestTorsoRs is
		// non-zero.
		if (zusatzruestung)
		{
			xmlErg.setAttribute("MindestTorsoRs", String.valueOf(mindestTorsoRs));
		}
		if (null != name)
		{
			xmlErg.setAttribute("Name", name);
		}
		xmlErg.setAttribute("RS", String.valueOf(rs));
		xmlErg.setAttribute("Zusatzruestung", String.valueOf(zusatzruestung));

		return xmlErg;
	}

	/**
	 * Resolved once at class initialisation, so a later language change does not alter these
	 * constants.
	 */
	public static final String KETTENHEMD = I18n.i18n("Ruestung.Kettenhemd.Name");

	public static final String LANGES_KETTENHEMD = I18n.i18n("Ruestung.LangesKettenhemd.Name");
}
