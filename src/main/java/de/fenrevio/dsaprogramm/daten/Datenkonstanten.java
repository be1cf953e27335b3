package de.fenrevio.dsaprogramm.daten;

/**
 * These names are relative to the data directory chosen as data source. The VERZEICHNIS entries
 * name subdirectories, and the DATEIERWEITERUNG entries give the suffix of the files in them. They
 * are separate from the resource names that Datenlader uses inside the jar, so renaming one side
 * does not change the other.
 */
public class Datenkonstanten {

	/**
	 * Verzeichnis fuer Rassen-Beschreibungsdateien.
	 */
	public static final String VERZEICHNIS_RASSEN = "races";
	
	/**
	 * Erweiterung von Rassen-Beschreibungsdateien.
	 */
	public static final String DATEIERWEITERUNG_RASSE = ".ras";
	
	/**
	 * Verzeichnis fuer Kulturen-Beschreibungsdateien.
	 */
	public static final String VERZEICHNIS_KULTUREN = "cultures";
	
	/**
	 * Erweiterung von Kulturen-Beschreibungsdateien.
	 */
	public static final String DATEIERWEITERUNG_KULTUR = ".kul";
	
	/**
	 * Verzeichnis fuer Professionen-Beschreibungsdateien.
	 */
	public static final String VERZEICHNIS_PROFESSIONEN = "professions";
	
	/**
	 * Erweiterung von Professionen-Beschreibungsdateien.
	 */
	public static final String DATEIERWEITERUNG_PROFESSION = ".pro";
	
	/**
	 * Datei fuer die Speicherung der NameFactorys.
	 */
	public static final String DATEI_NAME_FACTORYS = "namefactories.xml";
	
	/**
	 * Datei fuer die Speicherung der Namenlisten.
	 */
	public static final String DATEI_NAMENLISTEN = "namelists.xml";
	
	/**
	 * Datei fuer die Speicherung der Nahkampfwaffen.
	 */
	public static final String DATEI_NAHKAMPFWAFFEN = "meleeweapons.xml";
	
	/**
	 * Datei fuer die Speicherung der Fernkampfwaffen.
	 */
	public static final String DATEI_FERNKAMPFWAFFEN = "rangedweapons.xml";
	
	/**
	 * Datei fuer die Speicherung der Schilde.
	 */
	public static final String DATEI_SCHILDE = "shields.xml";
	
	/**
	 * Datei fuer die Speicherung der Ruestungen.
	 */
	public static final String DATEI_RUESTUNGEN = "armor.xml";
	
}
