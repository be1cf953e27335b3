/*
 * Holds the element and attribute names of the name-factory XML as string constants, from the
 * format groups to the name lists they refer to.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class NamenFactoryXmlTags {
	public static final String TAG_FORMATE                       = "Formate";
	public static final String TAG_FORMATE_NAME_MAENNLICH        = "FormateNameMaennlich";
	public static final String TAG_FORMATE_NAME_MAENNLICH_ADLIG  = "FormateNameMaennlichAdlig";
	public static final String TAG_FORMATE_NAME_WEIBLICH         = "FormateNameWeiblich";
	public static final String TAG_FORMATE_NAME_WEIBLICH_ADLIG   = "FormateNameWeiblichAdlig";
	public static final String TAG_FORMAT                        = "Format";
	public static final String ATTR_BEZEICHNUNG                  = "Bezeichnung";
	public static final String ATTR_SCHLUESSEL                   = "Schluessel";
	public static final String TAG_NAME_FACTORYS                 = "NameFactorys";
	/**
	 * Same value as HeldenbausteinXmlTags.ATTR_NAME_FACTORY, which is the attribute name there and
	 * the element name here.
	 */
	public static final String TAG_NAME_FACTORY                  = "NameFactory";
	/**
	 * Same values as the list tags in NamenlisteXmlTags, so changing one without the other makes
	 * the two sets of names diverge.
	 */
	public static final String TAG_NAMENLISTEN                   = "Namenlisten";
	public static final String TAG_NAMENLISTE                    = "Namenliste";
	public static final String ATTR_ID                           = "Id";
}
