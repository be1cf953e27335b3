/*
 * Holds the element (TAG_) and attribute (ATTR_) names of the building-block XML as string
 * constants. The factories in the bausteine package pass these strings to getFirstChildNamed,
 * getAttribute and getName comparisons. Because XML names are matched exactly and are
 * case-sensitive, changing a value here changes which elements and attributes are found.
 */
package de.fenrevio.dsaprogramm.daten.xml;

public class HeldenbausteinXmlTags {

	public static final String TAG_ALLE_AUSSER                    = "AlleAusser";
	public static final String TAG_ALLE_VON                       = "AlleVon";
	public static final String TAG_ALTE_SPRACHE                   = "AlteSpracheBosparanoUrTulamidya";
	public static final String TAG_ALTER                          = "Alter";
	public static final String TAG_AUGENFARBEN                    = "Augenfarben";
	public static final String TAG_BASISWERT_MOD                  = "BasiswertModifikation";
	public static final String TAG_BESITZ                         = "Besitz";
	public static final String TAG_BESONDERER_BESITZ              = "BesondererBesitz";
	public static final String TAG_BONUS                          = "Bonus";
	public static final String TAG_EIGENSCHAFT                    = "Eigenschaft";
	public static final String TAG_EIGENSCHAFT_MOD                = "EigenschaftModifikation";
	public static final String TAG_EINTRAG                        = "Eintrag";
	public static final String TAG_EMPFOHLENE_VOR_NACH            = "EmpfohleneVorNachteile";
	public static final String TAG_FEST                           = "Fest";
	public static final String TAG_FREI                           = "Frei";
	public static final String TAG_FREMDSPRACHEN                  = "Fremdsprachen";
	public static final String TAG_GELAENDEKUNDE                  = "Gelaendekunde";
	/**
	 * FactoryVoraussetzungenIn takes the gender value from the text content of this element.
	 */
	public static final String TAG_GESCHLECHT                     = "Geschlecht";
	public static final String TAG_GEWICHT                        = "Gewicht";
	public static final String TAG_HAARFARBEN                     = "Haarfarben";
	public static final String TAG_ID                             = "Id";
	public static final String TAG_KOERPERGROESSE                 = "Koerpergroesse";
	public static final String TAG_KOSTEN_RASSE                   = "KostenRasse";
	public static final String TAG_KOSTEN                         = "Kosten";
	public static final String TAG_KULTUR                         = "Kultur";
	public static final String TAG_KULTUREN                       = "Kulturen";
	public static final String TAG_LEITSF                         = "Leitsonderfertigkeiten";
	public static final String TAG_LEITTALENTE                    = "Leittalente";
	public static final String TAG_LEITZAUBER                     = "Leitzauber";
	/**
	 * The lowercase value is significant, because "maennlich" and "Maennlich" are different XML
	 * names.
	 */
	public static final String TAG_MAENNLICH                      = "maennlich";
	public static final String TAG_MODIFIKATIONEN                 = "Modifikationen";
	/**
	 * The value is the same as ATTR_MINDESTSTUFE. A requirement element with this name is expected
	 * to carry an attribute of the same name, for example Mindeststufe="3".
	 */
	public static final String TAG_MINDESTSTUFE                   = "Mindeststufe";
	public static final String TAG_MUTTERSPRACHE                  = "Muttersprache";
	public static final String TAG_NACHTEIL_BONI                  = "NachteilBoni";
	public static final String TAG_NAME                           = "Name";
	public static final String TAG_NICHT_MUTTERSPRACHE            = "NichtMuttersprache";
	public static final String TAG_NORMAL                         = "Normal";
	public static final String TAG_PROFESSION                     = "Profession";
	public static final String TAG_PROFESSIONEN                   = "Professionen";
	public static final String TAG_RASSE                          = "Rasse";
	/**
	 * Compared with the element name to select the range requirement, which needs both the
	 * Mindeststufe and Hoechststufe attributes.
	 */
	public static final String TAG_SO                             = "So";
	public static final String TAG_SONDERFERTIGKEIT               = "Sonderfertigkeit";
	public static final String TAG_SONDERFERTIGKEIT_BONI          = "SonderfertigkeitBoni";
	public static final String TAG_SCHRIFTEN_MUTTERSPRACHE        = "SchriftenMuttersprache";
	public static final String TAG_SPRACHE                        = "Sprache";
	public static final String TAG_TALENT                         = "Talent";
	public static final String TAG_TALENT_BONI                    = "TalentBoni";
	public static final String TAG_TALENTLISTE                    = "TalentListe";
	public static final String TAG_UNGEEIGNETE_VOR_NACH           = "UngeeigneteVorNachteile";
	public static final String TAG_VARIANTE                       = "Variante";
	public static final String TAG_VERB_SONDERFERTIGKEITEN        = "VerbilligteSonderfertigkeiten";
	/**
	 * Group element read by FactoryVerbilligteVariantenIn. Its children may have any name.
	 */
	public static final String TAG_VERBILLIGTE_VARIANTEN          = "VerbilligteVarianten";
	public static final String TAG_VERBINDUNGEN                   = "Verbindungen";
	public static final String TAG_VOR_NACHTEIL                   = "VorNachteil";
	/**
	 * Group under a building-block element. Every child must be one of the requirement tags known
	 * to FactoryVoraussetzungenIn, otherwise reading throws.
	 */
	public static final String TAG_VORAUSSETZUNGEN                = "Voraussetzungen";
	public static final String TAG_VORTEIL_BONI                   = "VorteilBoni";
	/**
	 * The lowercase value is significant, because XML names are case-sensitive.
	 */
	public static final String TAG_WEIBLICH                       = "weiblich";
	public static final String TAG_WERT                           = "Wert";
	public static final String TAG_WERTE                          = "Werte";
	/**
	 * Group read by FactoryZauberBoniIn. That reader does not compare child names, so children are
	 * read whether or not they are named with TAG_ZAUBER_BONUS.
	 */
	public static final String TAG_ZAUBER_BONI                    = "ZauberBoni";
	public static final String TAG_ZAUBER_BONUS                   = "ZauberBonus";
	public static final String TAG_ZWEITSPRACHEN                  = "Zweitsprachen";
	/**
	 * Marks a requirement without data. Only the element name is compared.
	 */
	public static final String TAG_ZWERGIN                        = "Zwergin";

	/**
	 * Several attribute values are the same as TAG_ values (for example Bonus, Variante and
	 * Mindeststufe). This does not collide, because attributes are looked up on an element
	 * separately from child element names.
	 */
	public static final String ATTR_AUSSER                        = "Ausser";
	public static final String ATTR_BASIS                         = "Basis";
	public static final String ATTR_BASISWERT                     = "Basiswert";
	public static final String ATTR_BESCHREIBUNG                  = "Beschreibung";
	/**
	 * Lowercase, like ATTR_VON. Parsed as an integer in FactoryWuerfeltabelleIn, so it must be
	 * present and numeric.
	 */
	public static final String ATTR_BIS                           = "bis";
	/**
	 * Parsed as an int in FactoryZauberBoniIn. A missing attribute throws NumberFormatException.
	 */
	public static final String ATTR_BONUS                         = "Bonus";
	public static final String ATTR_EIGENSCHAFT                   = "Eigenschaft";
	public static final String ATTR_ERGEBNIS                      = "Ergebnis";
	/**
	 * Read with Boolean.valueOf, so any value other than "true" in some letter case counts as
	 * false.
	 */
	public static final String ATTR_HAUSZAUBER                    = "Hauszauber";
	public static final String ATTR_HOECHSTSTUFE                  = "Hoechststufe";
	public static final String ATTR_KAEMPFERPROFESSION            = "Kaempferprofession";
	public static final String ATTR_KOSTEN                        = "Kosten";
	public static final String ATTR_LEITTALENT                    = "Leittalent";
	public static final String ATTR_NAME_FACTORY                  = "NameFactory";
	public static final String ATTR_MINDESTSTUFE                  = "Mindeststufe";
	public static final String ATTR_MODIFIKATION                  = "Modifikation";
	public static final String ATTR_RASSE                         = "Rasse";
	public static final String ATTR_SONDERFERTIGKEIT              = "Sonderfertigkeit";
	/**
	 * Optional. If present, it must be an integer.
	 */
	public static final String ATTR_STUFE                         = "Stufe";
	public static final String ATTR_TALENT                        = "Talent";
	public static final String ATTR_TYP                           = "Typ";
	/**
	 * Read on the bonus element itself, not on its children, and shared by all secondary boni of
	 * that bonus.
	 */
	public static final String ATTR_VARIANTE_AENDERBAR = "VarianteAenderbar";
	/**
	 * Read as the integer start of a table entry in FactoryWuerfeltabelleIn.
	 */
	public static final String ATTR_VON                           = "von";
	public static final String ATTR_VORNACHTEIL                   = "VorNachteil";
	public static final String ATTR_W6                            = "W6";
	public static final String ATTR_W20                           = "W20";
	/**
	 * Read from child elements by the variant, advantage and spell bonus factories. It has the
	 * same value as TAG_VARIANTE.
	 */
	public static final String ATTR_VARIANTE                      = "Variante";
	public static final String ATTR_WUERFEL                       = "Wuerfel";
	public static final String ATTR_ZAUBER                        = "Zauber";
	/**
	 * The attribute is matched by this exact value, not by the constant's name.
	 */
	public static final String ATTR_ZEITAUFWAENDIG                = "Zeitaufwendig";
}
