/*
 * Holds the element and attribute names of the Waffen XML as string constants, so that code
 * reading such data refers to a single spelling. Several attribute values (Id, Name, Tp, WmAt,
 * WmPa, Bf, Ini) are the same as in the ranged-weapon and shield constant classes.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class NahkampfwaffeXmlTags {
	public static final String TAG_WAFFEN             = "Waffen";
	public static final String TAG_WAFFE              = "Waffe";
	public static final String ATTR_BF                = "Bf";
	public static final String ATTR_ID                = "Id";
	public static final String ATTR_NAME              = "Name";
	public static final String ATTR_TALENT            = "Talent";
	public static final String ATTR_TP                = "Tp";
	public static final String ATTR_INI               = "Ini";
	public static final String ATTR_SCHWELLENWERT     = "Schwellenwert";
	public static final String ATTR_SCHADENSSCHRITT   = "Schadensschritt";
	public static final String ATTR_WM_AT             = "WmAt";
	public static final String ATTR_WM_PA             = "WmPa";
	public static final String ATTR_DK_N              = "DkN";
	public static final String ATTR_DK_H              = "DkH";
	public static final String ATTR_DK_S              = "DkS";
	/**
	 * Same value as ATTR_TALENT. Element and attribute names do not collide, because they are
	 * looked up separately.
	 */
	public static final String TAG_TALENT             = "Talent";
}
