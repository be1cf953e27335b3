/*
 * Holds the element and attribute names of the Namenlisten XML as string constants, covering
 * lists, their entries and their localization key.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class NamenlisteXmlTags {

	public static final String TAG_NAME                          = "Name";
	public static final String TAG_NAMENLISTE                    = "Namenliste";
	public static final String TAG_NAMENLISTEN                   = "Namenlisten";
	public static final String ATTR_ID                           = "Id";
	/**
	 * Same value as TAG_NAME, which is fine because an attribute and a child element are looked up
	 * separately.
	 */
	public static final String ATTR_NAME					     = "Name";
	public static final String ATTR_LOKALISIERUNGSSCHLUESSEL     = "Lokalisierungsschluessel";
	public static final String ATTR_BEZEICHNUNG				     = "Bezeichnung";
}
