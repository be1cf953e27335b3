/*
 * Holds the attribute names (prefix ATTR_) and element names (prefix TAG_) of the XML format in
 * which a hero is stored, as string constants. The class has no methods or state, and since it is
 * package-private, only code in this package can refer to it. Each name is spelled out here once,
 * so the text inside the XML stays the same wherever the constants are used.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

/**
 * Enthält die Tags und Attribute einer XML-Datei, die für das Speichern
 * eines Helden als XML genutzt werden.
 */
class HeldXmlTags {
	/**
	 * These fields are static final String constants, so the compiler copies their values into
	 * every class that reads them. A changed value only takes effect in the classes that are
	 * recompiled as well. Changing a value also changes the format, so XML that uses the old name
	 * no longer matches.
	 */
	public static final String ATTR_AKTIVIERT = "Aktiviert";
	public static final String ATTR_APKOSTEN = "ApKosten";
	public static final String ATTR_ATTACKE = "Attacke";
	public static final String ATTR_BASISSTUFE = "Basisstufe";
	public static final String ATTR_BASISWERT = "Basiswert";
	public static final String ATTR_BONUS = "Bonus";
	public static final String ATTR_BE = "Be";
	public static final String ATTR_BF = "Bf";
	public static final String ATTR_DK_H = "DkH";
	public static final String ATTR_DK_N = "DkN";
	public static final String ATTR_DK_S = "DkS";
	public static final String ATTR_EIGENSCHAFT = "Eigenschaft";
	public static final String ATTR_EIGENSCHAFT1 = "Eigenschaft1";
	public static final String ATTR_EIGENSCHAFT2 = "Eigenschaft2";
	public static final String ATTR_EIGENSCHAFT3 = "Eigenschaft3";
	public static final String ATTR_FERNKAMPFWAFFE = "Fernkampfwaffe";
	public static final String ATTR_GPKOSTEN = "GpKosten";
	public static final String ATTR_HAT_STUFEN = "HatStufen";
	public static final String ATTR_HOECHSTSTUFE = "Hoechststufe";
	public static final String ATTR_INI = "Ini";
	public static final String ATTR_MINDESTSTUFE = "Mindeststufe";
	public static final String ATTR_NAHKAMPFWAFFE = "Nahkampfwaffe";
	/**
	 * ATTR_NAME and TAG_NAME both have the value Name. The same holds for Talent, Zauber and
	 * Sonderfertigkeit. The same text can therefore appear both as an element name and as an
	 * attribute name, and renaming one constant's value does not rename its twin.
	 */
	public static final String ATTR_NAME = "Name";
	public static final String ATTR_PRO_STUFE = "ProStufe";
	public static final String ATTR_REICHWEITEN = "Reichweiten";
	public static final String ATTR_RS = "Rs";
	public static final String ATTR_REPRAESENTATION = "Repraesentation";
	public static final String ATTR_RUESTUNG = "Ruestung";
	public static final String ATTR_SCHADENSSCHRITT = "Schadensschritt";
	public static final String ATTR_SCHRITTWEITE = "Schrittweite";
	public static final String ATTR_SCHILD = "Schild";
	public static final String ATTR_SCHWELLENWERT = "Schwellenwert";
	public static final String ATTR_SONDERFERTIGKEIT = "Sonderfertigkeit";
	public static final String ATTR_SPEZIELLE_ERFAHRUNG = "SpezielleErfahrung";
	public static final String ATTR_STEIGERUNGSSPALTE = "Steigerungsspalte";
	public static final String ATTR_STUFE = "Stufe";
	public static final String ATTR_TALENT = "Talent";
	public static final String ATTR_TP = "Tp";
	public static final String ATTR_TP_PLUS = "TpPlus";
	public static final String ATTR_TYP = "Typ";
	public static final String ATTR_UNMODIFIZIERTE_STUFE = "UnmodifizierteStufe";
	public static final String ATTR_VARIANTE = "Variante";
	public static final String ATTR_VOR_NACHTEIL = "VorNachteil";
	public static final String ATTR_WM_AT = "WmAt";
	public static final String ATTR_WM_PA = "WmPa";
	public static final String ATTR_ZAUBER = "Zauber";
	public static final String ATTR_ZUKAUF = "Zukauf";
	
	/**
	 * Ten of the element names come as pairs with a Werte and a Wert form, for example TalentWerte
	 * and TalentWert. The two names of a pair differ only in the final e, so a typo in one can
	 * silently produce the other.
	 */
	public static final String TAG_ALTER = "Alter";
	public static final String TAG_AUGENFARBE = "Augenfarbe";
	public static final String TAG_AUSSEHEN = "Aussehen";
	public static final String TAG_BASISWERT_WERT = "BasiswertWert";
	public static final String TAG_BASISWERT_WERTE = "BasiswertWerte";
	public static final String TAG_EIGENSCHAFT_WERT = "EigenschaftWert";
	public static final String TAG_EIGENSCHAFT_WERTE = "EigenschaftWerte";
	public static final String TAG_EINGESETZTE_AP = "EingesetzteAp";
	public static final String TAG_FERNKAMPFWAFFE_WERTE = "FernkampfwaffeWerte";
	public static final String TAG_FERNKAMPFWAFFE_WERT = "FernkampfwaffeWert";
	public static final String TAG_GEBURTSTAG = "Geburtstag";
	public static final String TAG_GESAMT_AP = "GesamtAp";
	public static final String TAG_GESCHLECHT = "Geschlecht";
	public static final String TAG_GEWICHT = "Gewicht";
	public static final String TAG_GROESSE = "Groesse";
	public static final String TAG_HAARFARBE = "Haarfarbe";
	public static final String TAG_HAUSZAUBER = "Hauszauber";
	public static final String TAG_HELD = "Held";
	public static final String TAG_HINTERGRUND = "Hintergrund";
	public static final String TAG_KULTUR = "Kultur";
	public static final String TAG_LEITSONDERFERTIGKEITEN = "Leitsonderfertigkeiten";
	public static final String TAG_LEITTALENTE = "Leittalente";
	public static final String TAG_LEITZAUBER = "Leitzauber";
	public static final String TAG_MUTTERSPRACHE = "Muttersprache";
	public static final String TAG_NAHKAMPFWAFFE_WERTE = "NahkampfwaffeWerte";
	public static final String TAG_NAHKAMPFWAFFE_WERT = "NahkampfwaffeWert";
	public static final String TAG_NAME = "Name";
	/**
	 * The element is named Eigenschaftsprobe, not Probe as the constant name suggests. When
	 * matching a stored file, search for this value rather than for the constant name.
	 */
	public static final String TAG_PROBE = "Eigenschaftsprobe";
	public static final String TAG_PROFESSION = "Profession";
	public static final String TAG_RASSE = "Rasse";
	public static final String TAG_RUESTUNG_WERTE = "RuestungWerte";
	public static final String TAG_RUESTUNG_WERT = "RuestungWert";
	public static final String TAG_SCHILD_WERTE = "SchildWerte";
	public static final String TAG_SCHILD_WERT = "SchildWert";
	public static final String TAG_SONDERFERTIGKEIT = "Sonderfertigkeit";
	public static final String TAG_SONDERFERTIGKEIT_WERT = "SonderfertigkeitWert";
	public static final String TAG_SONDERFERTIGKEIT_WERTE = "SonderfertigkeitWerte";
	public static final String TAG_STAND = "Stand";
	public static final String TAG_TALENT = "Talent";
	public static final String TAG_TALENT_WERT = "TalentWert";
	public static final String TAG_TALENT_WERTE = "TalentWerte";
	public static final String TAG_TITEL = "Titel";
	public static final String TAG_VERBILLIGTE_SONDERFERTIGKEITEN = "VerbilligteSonderfertigkeiten";
	public static final String TAG_VERBILLIGTE_VARIANTEN = "VerbilligteVarianten";
	public static final String TAG_VOR_NACHTEIL_WERT = "VorNachteilWert";
	public static final String TAG_VOR_NACHTEIL_WERTE = "VorNachteilWerte";
	public static final String TAG_ZAUBER = "Zauber";
	public static final String TAG_ZAUBER_WERT = "ZauberWert";
	public static final String TAG_ZAUBER_WERTE = "ZauberWerte";
	public static final String TAG_ZWEITSPRACHE = "Zweitsprache";
}
