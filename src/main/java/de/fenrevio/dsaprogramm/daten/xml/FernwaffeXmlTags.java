/*
 * Holds the element and attribute names of the Fernwaffen XML as string constants, so that code
 * reading such data refers to a single spelling.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class FernwaffeXmlTags {
	public static final String TAG_FERNWAFFEN   = "Fernwaffen";
	public static final String TAG_FERNWAFFE    = "Fernwaffe";
	public static final String ATTR_ID			= "Id";
	public static final String ATTR_NAME		= "Name";
	public static final String ATTR_TALENT      = "Talent";
	public static final String ATTR_TP          = "Tp";
	public static final String ATTR_TP_PLUS     = "TpPlus";
	/**
	 * Lookups use exactly this value, so data files must carry the attribute under this spelling.
	 */
	public static final String ATTR_REICHWEITEN = "Reichtweiten";
}
