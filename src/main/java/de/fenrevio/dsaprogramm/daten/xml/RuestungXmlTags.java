/*
 * Holds the element and attribute names of the Ruestungen XML as string constants, so that code
 * reading armour data uses a single spelling.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class RuestungXmlTags {
	public static final String TAG_RUESTUNGEN = "Ruestungen";
	public static final String TAG_RUESTUNG = "Ruestung";
	public static final String ATTR_ID = "Id";
	public static final String ATTR_NAME = "Name";
	/**
	 * The uppercase values are significant, because attribute names are matched case-sensitively.
	 */
	public static final String ATTR_RS = "RS";
	public static final String ATTR_BE = "BE";
	public static final String ATTR_ZUSATZRUESTUNG = "Zusatzruestung";
	public static final String ATTR_MINDEST_TORSO_RS = "MindestTorsoRs";
}
