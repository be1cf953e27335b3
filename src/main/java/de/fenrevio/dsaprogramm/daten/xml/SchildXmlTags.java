/*
 * Holds the element and attribute names of the Schilde XML as string constants. The attribute
 * values are spelled the same as the matching attributes in NahkampfwaffeXmlTags.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class SchildXmlTags {
	public static final String TAG_SCHILDE = "Schilde";
	public static final String TAG_SCHILD = "Schild";
	public static final String ATTR_ID = "Id";
	public static final String ATTR_NAME = "Name";
	/**
	 * Shares the value "Typ" with HeldenbausteinXmlTags.ATTR_TYP.
	 */
	public static final String ATTR_TYP = "Typ";
	public static final String ATTR_INI = "Ini";
	public static final String ATTR_WM_AT = "WmAt";
	public static final String ATTR_WM_PA = "WmPa";
	public static final String ATTR_BF = "Bf";
}
