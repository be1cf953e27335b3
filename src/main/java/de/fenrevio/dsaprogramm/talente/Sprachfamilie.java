package de.fenrevio.dsaprogramm.talente;

/**
 * Die Sprachfamilien der Sprachen in Aventurien. Diese Familien geben an, welche Sprachen leichter zusammen gelernt
 * werden koennen.
 *
 */
public enum Sprachfamilie {

	/**
	 * Declaration order fixes ordinal() and compareTo(); reordering the constants changes both
	 * results.
	 */
	GARETHI, TULAMIDYA, NUJUKA, MOHISCH, THORWALSCH, ISDIRA, ASDHARIA, ROGOLAN, OLOGHAIJAN, OLOARKH, GOBLINISCH,
	RSSAHH, ZAHYAD, ATAK, FUECHSISCH
}
