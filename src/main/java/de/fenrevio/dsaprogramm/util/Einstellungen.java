package de.fenrevio.dsaprogramm.util;

import java.awt.Dimension;
import java.util.Locale;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.UIManager;

/**
 * Verwaltet persistente Einstellungen.
 * <p>
 * Die Instanz wird beim ersten Zugriff erzeugt (Singleton).
 * <p>
 * Die für die verschiedenen Betriebssysteme notwendigen Details werden von der Java Preferences API automatisch
 * gehandhabt.
 * 
 */
public class Einstellungen {
	
	/**
	 * Null until the first getInstanz call. The check and the assignment are not synchronized, so
	 * the first access should come from a single thread.
	 */
	private static Einstellungen EINSTELLUNGEN;
	
	/** Schlüssel für die Datenquelle. */
	private static final String DATENQUELLE = "Datenquelle";
	
	/**
	 * Datenquelle "Interne Daten".
	 */
	public static final String DATENQUELLE_INTERN = "Basisregeln (intern)";
	
	/** Pfad innerhalb der Java-Registry, unter dem die Einstellungen gespeichert werden. */
	private static final String EINSTELLUNGEN_PFAD = "/de/dsachargen";
	
	/** Schlüssel für die Größe des Hauptfensters. */
	private static final String HAUPTFENSTER_GROESSE = "Hauptfenster-Groesse";
	
	/** Schlüssel für die Größe des DSA-Desktops im Hauptfenster. */
	private static final String HAUPTFENSTER_GROESSE_DSA_DESKTOP = "Hauptfenster-Groesse-DSA-Desktop";

	/** Standardwert der Fenstergrößen. */
	private static final String HAUPTFENSTER_GROESSE_STANDARD = "640,480";
	
	/** Schlüssel für das Verzeichnis, in welchem das Programm nach Helden-RTF-Dateien sucht. */
	private static final String HELDEN_RTF_VERZEICHNIS = "Helden-RTF-Verzeichnis";
	
	/** Schlüssel für das Verzeichnis, in welchem das Programm nach Helden-XML-Dateien sucht. */
	private static final String HELDEN_XML_VERZEICHNIS = "Helden-XML-Verzeichnis";
	
	/** Schlüssel für das Look And Feel. */
	private static final String LOOK_AND_FEEL = "Look & Feel";
	
	/** Schlüssel für die zu verwendende Sprache. */
	private static final String SPRACHE = "Sprache";
	
	/** Schlüssel dafür, ob die Sprache explizit gesetzt wurde. */
	private static final String SPRACHE_GESETZT = "Sprache-Gesetzt";
	
	/** Gibt die Instanz dieser Klasse zurück und erzeugt sie beim ersten Aufruf. */
	public static Einstellungen getInstanz() {
		if (null == EINSTELLUNGEN) {
			EINSTELLUNGEN = new Einstellungen();
		}
		return EINSTELLUNGEN;
	}
	
	/**
	 * Fallback directory for both the RTF and the XML hero directory while no value is stored.
	 */
	private final static String USER_HOME = System.getProperty("user.home"); //$NON-NLS-1$
	
	/**
	 * Datenspeicher für Einstellungen.
	 */
	private final Preferences einstellungen;
	
	private Einstellungen() {
		// userRoot keeps the values per operating-system user. node creates the path if it does
		// not exist yet.
		einstellungen = Preferences.userRoot().node(EINSTELLUNGEN_PFAD);
	}
	
	/**
	 * Führt {@link #einstellungen} - {@code put(...)} aus und verwaltet die dabei auftretende Exception, indem sie
	 * ignoriert wird.
	 * 
	 * @param schluessel
	 *            Schlüssel
	 * @param wert
	 *            Wert
	 */
	private final void put(final String schluessel, final String wert) {
		// Every write is flushed at once so the value reaches the backing store immediately. A
		// failed flush is ignored, so the value may stay in memory only. setSprache and
		// setSpracheGesetzt bypass this method and are not flushed here.
		einstellungen.put(schluessel, wert);
		try {
			einstellungen.flush();
		} catch (final BackingStoreException e) {
			// ignorieren
		}
	}
	
	/**
	 * Gibt die Dimension zurück, die in {@link #einstellungen} unter dem Schlüssel {@code schluessel}
	 * gespeichert ist.
	 * <p>
	 * Wenn unter dem Schlüssel kein Wert existiert, wird der Standardwert verwendet.
	 * <p>
	 * Das gespeicherte Format einer Dimension besteht aus Breite und Höhe, getrennt durch ein {@code ,}
	 * 
	 * @param schluessel
	 *            der Schlüssel
	 * @param standard
	 *            der Standardwert
	 * @return die Dimension
	 */
	private Dimension getDimension(final String schluessel, final String standard) {
		// Format is "width,height", e.g. the default "640,480" gives Dimension(640, 480).
		final String s = einstellungen.get(schluessel, standard);
		final String[] t = s.split(","); //$NON-NLS-1$
		// A stored value without a comma throws ArrayIndexOutOfBoundsException, and non-numeric
		// parts throw NumberFormatException. Parts after the second comma are ignored.
		return new Dimension(Integer.valueOf(t[0]), Integer.valueOf(t[1]));
	}
	
	/**
	 * Speichert die Dimension {@code dimension} unter dem Schlüssel {@code schluessel} ab.
	 * 
	 * @param schluessel
	 *            Name des Schlüssels
	 * @param dimension
	 *            Angabe über die Fenstergröße
	 */
	private void setDimension(final String schluessel, final Dimension dimension) {
		// Writes e.g. width 800 and height 600 as "800,600", the format getDimension parses.
		put(schluessel, String.format("%1$d,%2$d", dimension.width, dimension.height)); //$NON-NLS-1$
	}
	
	/**
	 * Gibt die Einstellung zurück, welche Datenquelle das Programm verwendet.
	 * 
	 * @return die Datenquelle
	 */
	public final String getDatenquelle() {
		return einstellungen.get(DATENQUELLE, DATENQUELLE_INTERN);
	}
	
	/**
	 * Gibt zurück, ob als Datenquelle ein Verzeichnis konfiguriert ist.
	 * 
	 * @return die Einstellung
	 */
	public final boolean istDatenquelleVerzeichnis() {
		// Every value other than the exact constant counts as a directory name. The comparison is
		// case-sensitive.
		return !getDatenquelle().equals(DATENQUELLE_INTERN);
	}
	
	/**
	 * Setzt die Einstellung, welche Datenquelle das Programm verwenden soll.
	 * 
	 * @param datenquelle
	 *            die Einstellung ("interne Daten" oder ein Verzeichnisname)
	 */
	public final void setDatenquelle(final String datenquelle) {
		// Rejected here because Preferences.put would throw NullPointerException on a null value.
		if (null == datenquelle) {
			throw new IllegalArgumentException("null ist als Datenquelle nicht zugelassen."); //$NON-NLS-1$
		}
		put(DATENQUELLE, datenquelle);
	}
	
	/**
	 * Gibt die Einstellung zurück, welche Größe das Hauptfenster hat.
	 * 
	 * @return Größe des Hauptfensters
	 */
	public final Dimension getHauptfensterGroesse() {
		return getDimension(HAUPTFENSTER_GROESSE, HAUPTFENSTER_GROESSE_STANDARD);
	}
	
	/**
	 * Speichert die Größe des Hauptfensters mit {@code dimension} ab.
	 * 
	 * @param dimension
	 *            Angabe über die Fenstergröße
	 */
	public final void setHauptfensterGroesse(final Dimension dimension) {
		setDimension(HAUPTFENSTER_GROESSE, dimension);
	}
	
	/**
	 * Gibt die Einstellung zurück, welche Größe der Swing-"DSA-Desktop" (im Hauptfenster) hat.
	 * 
	 * @return Größe des "DSA-Desktop"
	 */
	public final Dimension getHauptfensterGroesseDsaDesktop() {
		return getDimension(HAUPTFENSTER_GROESSE_DSA_DESKTOP, HAUPTFENSTER_GROESSE_STANDARD);
	}
	
	/**
	 * Speichert die Einstellung ab, die Größe des Swing-"DSA-Desktop" (im Hauptfenster) mit {@code dimension} angibt.
	 * 
	 * @param dimension
	 *            Angabe über die Fenstergröße
	 */
	public final void setHauptfensterGroesseDsaDesktop(final Dimension dimension) {
		setDimension(HAUPTFENSTER_GROESSE_DSA_DESKTOP, dimension);
	}
	
	/**
	 * Gibt den Namen des Verzeichnisses zurück, wo das Programm Helden-RTF-Dateien sucht.
	 * 
	 * @return Name des Verzeichnisses
	 */
	public final String getHeldenRtfVerzeichnis() {
		return einstellungen.get(HELDEN_RTF_VERZEICHNIS, USER_HOME);
	}
	
	/**
	 * Setzt den Namen des Verzeichnisses, wo das Programm nach Helden-RTF-Dateien sucht.
	 * 
	 * @param verzeichnis
	 *            Name des Verzeichnisses
	 */
	public final void setHeldenRtfVerzeichnis(final String verzeichnis) {
		if (null == verzeichnis) {
			throw new IllegalArgumentException("null ist kein gueltiger Pfad."); //$NON-NLS-1$
		}
		put(HELDEN_RTF_VERZEICHNIS, verzeichnis);
	}
	
	/**
	 * Gibt den Namen des Verzeichnisses zurück, wo das Programm Helden-XML-Dateien sucht.
	 * 
	 * @return Name des Verzeichnisses
	 */
	public final String getHeldenXmlVerzeichnis() {
		return einstellungen.get(HELDEN_XML_VERZEICHNIS, USER_HOME);
	}
	
	/**
	 * Setzt den Namen des Verzeichnisses, wo das Programm nach Helden-XML-Dateien sucht.
	 * 
	 * @param verzeichnis
	 *            Name des Verzeichnisses
	 */
	public final void setHeldenXmlVerzeichnis(final String verzeichnis) {
		if (null == verzeichnis) {
			throw new IllegalArgumentException("null ist kein gueltiger Pfad."); //$NON-NLS-1$
		}
		put(HELDEN_XML_VERZEICHNIS, verzeichnis);
	}
	
	/**
	 * Gibt die Einstellung zurück, welches Look-And-Feel das Programm verwendet.
	 * 
	 * @return Name des Look And Feels
	 */
	public final String getLookAndFeel() {
		// The computed default is used only when no look and feel is stored. A stored class name
		// is returned as is.
		String standardLookAndFeel = UIManager.getSystemLookAndFeelClassName();

		// Unter Linux ist GTK der Standard:
		if (System.getProperty("os.name").contains("Linux"))  // $NON-NLS-1$//$NON-NLS-2$
			standardLookAndFeel = "com.sun.java.swing.plaf.gtk.GTKLookAndFeel"; // $NON-NLS-1$
		return einstellungen.get(LOOK_AND_FEEL, standardLookAndFeel);
	}
	
	/**
	 * Setzt die Einstellung, welches Look-And-Feel das Programm verwenden soll.
	 * 
	 * @param lookAndFeel
	 *            Name des Look And Feels
	 */
	public final void setLookAndFeel(final String lookAndFeel) {
		// A null name makes Preferences.put throw NullPointerException.
		put(LOOK_AND_FEEL, lookAndFeel);
	}
	
	/**
	 * Gibt die Einstellung zurück, welche Sprache das Programm zu verwenden hat.
	 * <p>
	 * Wurde keine Sprache explizit gesetzt, wird die Systemsprache verwendet.
	 * 
	 * @return Sprache
	 */
	public final Locale getSprache() {
		final String sprachschluessel;
		// A stored language is used only while SPRACHE_GESETZT is true. Otherwise the system
		// language wins even if a SPRACHE value exists.
		if (isSpracheGesetzt()) {
			sprachschluessel = einstellungen.get(SPRACHE, Locale.getDefault().getLanguage());
		} else {
			sprachschluessel = Locale.getDefault().getLanguage();
		}
		// Only the language code is kept. A system locale de_DE yields the Locale "de", so the
		// country is dropped.
		return new Locale(sprachschluessel);
	}
	
	/**
	 * Setzt die Einstellung, welche Sprache verwendet werden soll.
	 * 
	 * @param sprache
	 *            Sprache
	 */
	public final void setSprache(final Locale sprache) {
		// Stores only the language code and does not set SPRACHE_GESETZT. getSprache ignores this
		// value until setSpracheGesetzt(true) is called.
		einstellungen.put(SPRACHE, sprache.getLanguage());
	}
	
	/**
	 * Gibt zurück, ob eine Sprache explizit gesetzt wurde.
	 * 
	 * @return <code>true</code>, falls dies der Fall ist
	 */
	public final boolean isSpracheGesetzt() {
		// Returns false when the key is missing or its stored value is not a boolean string.
		return einstellungen.getBoolean(SPRACHE_GESETZT, false);
	}
	
	/**
	 * Merkt sich, ob eine Sprache explizit gesetzt wurde.
	 * 
	 * @param spracheGesetzt
	 *            der Status der Sprach-Einstellung
	 */
	public final void setSpracheGesetzt(final boolean spracheGesetzt) {
		einstellungen.putBoolean(SPRACHE_GESETZT, spracheGesetzt);
	}
}
