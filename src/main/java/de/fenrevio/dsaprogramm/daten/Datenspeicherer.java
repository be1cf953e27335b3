package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.basis.Fernkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Nahkampfwaffe;
import de.fenrevio.dsaprogramm.basis.Ruestung;
import de.fenrevio.dsaprogramm.basis.Schild;
import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collection;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;
import net.n3.nanoxml.XMLWriter;

/** Speichern der Daten.
 * <p>
 * Die variablen, großen Daten wie Waffen oder Bausteine werden als
 * Daten in den Quellordner geschrieben.
 *
 */
public class Datenspeicherer {

	/** Ermittelt zur Speicherung einen Dateinamen zu einer Baustein-ID.
	 * Zunächst wird nach einem lokalisierten Dateinamen gesucht, ersatzweise
	 * wird der ID-Text vor und inkl. dem ersten Punkt entfernt.
	 * @param id Die ID des Bausteins
	 * @return Dateiname
	 */
	private static String ermitteleDateiname (final String id) {
		// The lookup key is the ID plus ".Dateiname". A localized text for this key takes
		// precedence over the name derived from the ID.
		final String schluessel = id + ".Dateiname";
		final String dateiname;
		if (I18n.hatLokalisierungstext(schluessel)) {
			dateiname = I18n.i18n(schluessel);
		} else {
			// Everything up to and including the first dot is dropped, so "Kultur.Thorwal" gives
			// "Thorwal" and "a.b.c" gives "b.c". Without a dot indexOf yields -1, and the whole ID
			// is used.
			dateiname = id.substring(1+id.indexOf("."));
		}
		return dateiname;
	}

	/** Speichert alle Spieldaten, die im übergebenen Ordner noch fehlen.
	 * @param ziel Zielordner für die Daten
	 */
	public static void speichereDaten (final File ziel) {
		// Each file or folder is written only when it does not exist yet, so existing data is
		// never overwritten here. For the folders only the folder itself is checked: an existing
		// but empty folder stays empty.
		final Datenspeicher datenspeicher = Datenspeicher.getInstanz();
		// Erstellen der Datenordnerstruktur
		ziel.mkdir();
		// mkdir creates only the last directory level and its result is ignored. If it fails, the
		// writes into ziel below fail and are reported per file.
		if (!new File(ziel, "rangedweapons.xml").exists()) {
			// Datei Fernkampfwaffen erstellen
			speichereFernkampfwaffen();
		}
		final File kulturen = new File (ziel, "cultures");
		if (!kulturen.exists()) {
			speichernHeldenbaustein(datenspeicher.getKulturen(), kulturen, ".kul");
		}
		if (!new File(ziel, "meleeweapons.xml").exists()) {
			// Datei Nahkampfwaffen erstellen
			speichereNahkampfwaffen();
		}
		if (!new File(ziel, "namefactories.xml").exists()) {
			// Datei Namensfabriken erstellen
			speichereNameFactorys();
		}
		if (!new File(ziel, "namelists.xml").exists()) {
			// Datei Namenslisten erstellen
			speichereNamenlisten();
		}
		final File professionen = new File (ziel, "professions");
		if (!professionen.exists()) {
			speichernHeldenbaustein(datenspeicher.getProfessionen(), professionen, ".pro");
		}
		final File rassen = new File (ziel, "races");
		if (!rassen.exists()) {
			speichernHeldenbaustein(datenspeicher.getRassen(), rassen, ".ras");
		}
		if (!new File(ziel, "armor.xml").exists()) {
			// Datei Rüstung anlegen
			speichereRuestungen();
		}
		if (!new File(ziel, "shields.xml").exists()) {
			// Datei Schilde anlegen
			speichereSchilde();
		}
	}

	/** Speichert alle Fernkampfwaffen in den Ordner. */
	public static void speichereFernkampfwaffen () {
		final IXMLElement elem = new XMLElement("Fernwaffen");
		for (final Fernkampfwaffe waffe : Datenspeicher.getInstanz().getFernkampfwaffen()) {
			elem.addChild(waffe.toXml());
		}
		// The file goes into the configured data source folder, not into a folder passed as a
		// parameter. The same holds for the other speichere methods.
		speichern(elem, new File(Einstellungen.getInstanz().getDatenquelle(), "rangedweapons.xml"));
	}

	/** Speichert alle Nahkampfwaffen in den Ordner. */
	public static void speichereNahkampfwaffen () {
		final IXMLElement elem = new XMLElement("Waffen");
		for (final Nahkampfwaffe waffe : Datenspeicher.getInstanz().getNahkampfwaffen()) {
			elem.addChild(waffe.toXml());
		}
		speichern(elem, new File(Einstellungen.getInstanz().getDatenquelle(), "meleeweapons.xml"));
	}

	/** Speichert alle Namensfabriken in den Ordner. */
	public static void speichereNameFactorys () {
		final IXMLElement elem = new XMLElement("NameFactorys");
		for (final NameFactory f : Datenspeicher.getInstanz().getNameFactorys()) {
			elem.addChild(f.toXml());
		}
		speichern(elem, new File(Einstellungen.getInstanz().getDatenquelle(), "namefactories.xml"));
	}

	/** Speichert alle Namenslisten in den Ordner. */
	public static void speichereNamenlisten () {
		final IXMLElement elem = new XMLElement("Namenlisten");
		for (final Namenliste liste : Datenspeicher.getInstanz().getNamenlisten()) {
			elem.addChild(liste.toXml());
		}
		speichern(elem, new File(Einstellungen.getInstanz().getDatenquelle(), "namelists.xml"));
	}

	/** Speichert alle Rüstungen in den Ordner. */
	public static void speichereRuestungen () {
		final IXMLElement elem = new XMLElement("Ruestungen");
		for (final Ruestung r : Datenspeicher.getInstanz().getRuestungen()) {
			elem.addChild(r.toXml());
		}
		speichern(elem, new File(Einstellungen.getInstanz().getDatenquelle(), "armor.xml"));
	}

	/** Speichert alle Schilde in den Ordner. */
	public static void speichereSchilde () {
		final IXMLElement elem = new XMLElement("Schilde");
		for (final Schild s : Datenspeicher.getInstanz().getSchilde()) {
			elem.addChild(s.toXml());
		}
		speichern(elem, new File(Einstellungen.getInstanz().getDatenquelle(), "shields.xml"));
	}

	/** Speichert eine XML-Struktur in der angegebenen Datei.
	 * @param elem Speicher-XML-Daten
	 * @param ziel Ort, wo die Daten gespeichert werden sollen
	 */
	private static void speichern (final IXMLElement elem, final File ziel) {
		try (final OutputStream s = new BufferedOutputStream (new FileOutputStream (ziel))) {
			// The true flag makes the writer indent the output.
			new XMLWriter(s).write(elem, true);
		} catch (final FileNotFoundException e) {
			// FileNotFoundException must be caught before its superclass IOException. Errors are
			// only shown to the user and not rethrown, so callers go on with the next file.
			DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s kann nicht angelegt werden.", ziel.getName()), e);
		} catch (final IOException e) {
			DialogFehlermeldung.zeigeDialog(String.format("In die Datei %1$s kann nicht geschrieben werden.", ziel.getName()), e);
		}
	}

	/** Generische Speicherfunktion: Einen Heldenbaustein eines Typs speichern.
	 * @param bausteine Baustein-Typ-spezifische Collection, z.B. Datenspeicher.getRassen()
	 * @param ziel Ordner, in dem die Heldenbausteine gespeichert werden
	 * @param endung Erweiterung der Dateinamen, die Elemente werden in *dateiname*endung gespeichert
	 */
	static <T extends Heldenbaustein> void speichernHeldenbaustein (final Collection<T> bausteine, final File ziel, final String endung) {
		// The folder is also created here, so the method works when called on its own. Only one
		// directory level is created.
		ziel.mkdir();
		for (final Heldenbaustein b : bausteine) {
			// Two IDs that map to the same file name overwrite each other. The last one in the
			// collection's iteration order wins.
			final String datei = ermitteleDateiname(b.getId())+endung;
			speichern(b.toXml(), new File(ziel,datei));
		}
	}

}
