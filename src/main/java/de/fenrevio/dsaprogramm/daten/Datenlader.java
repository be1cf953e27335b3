/*
 * Fills the Datenspeicher singleton with weapons, armour, shields, name data, cultures,
 * professions and races at startup. If the configured source is the internal one, every kind comes
 * from resources in the jar. Otherwise each kind is read from its file or subdirectory in the data
 * directory, and a missing file or subdirectory is loaded from the jar and then written back
 * through Datenspeicherer, so the directory is filled on first use. XML files pass through NanoXML
 * into a Factory that builds the objects; any load failure shows an error dialog and yields an
 * empty collection instead of aborting.
 */
package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.daten.factorys.Factory;
import de.fenrevio.dsaprogramm.daten.factorys.FactoryFernwaffen;
import de.fenrevio.dsaprogramm.daten.factorys.FactoryNahkampfwaffen;
import de.fenrevio.dsaprogramm.daten.factorys.FactoryNameFactorys;
import de.fenrevio.dsaprogramm.daten.factorys.FactoryNamenlisten;
import de.fenrevio.dsaprogramm.daten.factorys.FactoryRuestungen;
import de.fenrevio.dsaprogramm.daten.factorys.FactorySchilde;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.Collection;
import java.util.Collections;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

/**
 * Der Datenlader enthaelt alle noetigen Methoden, um die Daten, die beim Programmstart in den 
 * Speicher geladen werden, aus den Dateien oder aus der Jar-Datei zu laden.
 */
public class Datenlader {
	/**
	 * Pfade der Standarddaten in der Jar-Datei.
	 */
	private static final String RESOURCE_FERNKAMPFWAFFEN = "diverses/Fernkampfwaffen.xml";
	private static final String RESOURCE_NAHKAMPFWAFFEN = "diverses/Nahkampfwaffen.xml";
	private static final String RESOURCE_NAME_FACTORYS = "diverses/NameFactorys.xml";
	private static final String RESOURCE_NAMENLISTEN = "diverses/Namenlisten.xml";
	private static final String RESOURCE_RUESTUNGEN = "diverses/Ruestungen.xml";
	private static final String RESOURCE_SCHILDE = "diverses/Schilde.xml";

	
	/**
	 * Laedt die Daten beim Programmstart in den Datenspeicher. Dazu werden die XML-Dateien im 
	 * Datenverzeichnis geladen; fehlende Dateien werden aus der Jar-Datei geladen und im 
	 * Datenverzeichnis gespeichert.
	 * @throws Exception
	 */
	public static void ladeDaten() throws Exception {
		// The sentinel string "Basisregeln (intern)" marks the jar as data source; any other value
		// is treated as a directory path.
		Einstellungen einstellungen = Einstellungen.getInstanz();
		String datenquelle = einstellungen.getDatenquelle();
		
		// Existiert das eingestellte Verzeichnis nicht, werden die internen Daten verwendet
		if (!"Basisregeln (intern)".equals(datenquelle)) {
			File datenverzeichnis = new File(datenquelle);
			if (!datenverzeichnis.exists()) {
				datenquelle = "Basisregeln (intern)";
				// The setting itself is overwritten, so a vanished directory switches the program
				// to the internal data for good, not only for this start.
				einstellungen.setDatenquelle("Basisregeln (intern)");
			}
		}
		
		// Cultures, professions and races use their own loader classes rather than the generic XML
		// path used for the other kinds below.
		Datenspeicher datenspeicher = Datenspeicher.getInstanz();
		RassenLader rassenLader = new RassenLader();
		KulturenLader kulturenLader = new KulturenLader();
		ProfessionenLader professionenLader = new ProfessionenLader();
		
		// Each factory is used by both branches, so the file in the directory and the resource in
		// the jar must share the same XML format.
		FactoryFernwaffen fernkampfwaffenFactory = new FactoryFernwaffen();
		FactoryNahkampfwaffen nahkampfwaffenFactory = new FactoryNahkampfwaffen();
		FactoryNameFactorys nameFactoryFactory = new FactoryNameFactorys();
		FactoryNamenlisten namenlisteFactory = new FactoryNamenlisten();
		FactoryRuestungen ruestungenFactory = new FactoryRuestungen();
		FactorySchilde schildeFactory = new FactorySchilde();
		
		if ("Basisregeln (intern)".equals(datenquelle)) {
			datenspeicher.setFernwaffen(ladeAusJar(RESOURCE_FERNKAMPFWAFFEN, fernkampfwaffenFactory));
			datenspeicher.setNahkampfwaffen(ladeAusJar(RESOURCE_NAHKAMPFWAFFEN, nahkampfwaffenFactory));
			datenspeicher.setNameFactorys(ladeAusJar(RESOURCE_NAME_FACTORYS, nameFactoryFactory));
			datenspeicher.setNamenlisten(ladeAusJar(RESOURCE_NAMENLISTEN, namenlisteFactory));
			datenspeicher.setRuestungen(ladeAusJar(RESOURCE_RUESTUNGEN, ruestungenFactory));
			datenspeicher.setSchilde(ladeAusJar(RESOURCE_SCHILDE, schildeFactory));
			// Here professions load before cultures, while the directory branch loads cultures
			// first; any dependency between these kinds would have to hold in both orders.
			datenspeicher.setProfessionen(professionenLader.ladeAusJar());
			datenspeicher.setKulturen(kulturenLader.ladeAusJar());
			datenspeicher.setRassen(rassenLader.ladeAusJar());
		} else {
			File datenverzeichnis = new File(datenquelle);
			File datei;
			
			datei = new File(datenverzeichnis, Datenkonstanten.DATEI_FERNKAMPFWAFFEN);
			if (datei.exists()) {
				// A file that exists but cannot be parsed yields an empty list through lade, and
				// since the file exists, nothing rewrites it; for example, a broken
				// meleeweapons.xml would leave the store with no melee weapons on every start.
				datenspeicher.setFernwaffen(lade(datei, fernkampfwaffenFactory));
			} else {
				// Setting the store comes before the save call, which keeps the save step after
				// the freshly loaded jar data is in place.
				datenspeicher.setFernwaffen(ladeAusJar(RESOURCE_FERNKAMPFWAFFEN, fernkampfwaffenFactory));
				Datenspeicherer.speichereFernkampfwaffen();
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.DATEI_NAHKAMPFWAFFEN);
			if (datei.exists()) {
				datenspeicher.setNahkampfwaffen(lade(datei, nahkampfwaffenFactory));
			} else {
				datenspeicher.setNahkampfwaffen(ladeAusJar(RESOURCE_NAHKAMPFWAFFEN, nahkampfwaffenFactory));
				Datenspeicherer.speichereNahkampfwaffen();
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.DATEI_NAME_FACTORYS);
			if (datei.exists()) {
				datenspeicher.setNameFactorys(lade(datei, nameFactoryFactory));
			} else {
				datenspeicher.setNameFactorys(ladeAusJar(RESOURCE_NAME_FACTORYS, nameFactoryFactory));
				Datenspeicherer.speichereNameFactorys();
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.DATEI_NAMENLISTEN);
			if (datei.exists()) {
				datenspeicher.setNamenlisten(lade(datei, namenlisteFactory));
			} else {
				datenspeicher.setNamenlisten(ladeAusJar(RESOURCE_NAMENLISTEN, namenlisteFactory));
				Datenspeicherer.speichereNamenlisten();
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.DATEI_RUESTUNGEN);
			if (datei.exists()) {
				datenspeicher.setRuestungen(lade(datei, ruestungenFactory));
			} else {
				datenspeicher.setRuestungen(ladeAusJar(RESOURCE_RUESTUNGEN, ruestungenFactory));
				Datenspeicherer.speichereRuestungen();
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.DATEI_SCHILDE);
			if (datei.exists()) {
				datenspeicher.setSchilde(lade(datei, schildeFactory));
			} else {
				datenspeicher.setSchilde(ladeAusJar(RESOURCE_SCHILDE, schildeFactory));
				Datenspeicherer.speichereSchilde();
			}
			
			// For these three kinds only the existence of the subdirectory is checked, not its
			// contents; an existing but empty directory is passed to the loader as it is.
			datei = new File(datenverzeichnis, Datenkonstanten.VERZEICHNIS_KULTUREN);
			if (!datei.exists()) {
				datenspeicher.setKulturen(kulturenLader.ladeAusJar());
				// The getter runs after the setter, so the files written with the .kul extension
				// hold exactly the cultures just loaded from the jar.
				Datenspeicherer.speichernHeldenbaustein(
						datenspeicher.getKulturen(), datei, Datenkonstanten.DATEIERWEITERUNG_KULTUR);
			} else {
				datenspeicher.setKulturen(kulturenLader.laden(datei));
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.VERZEICHNIS_PROFESSIONEN);
			if (!datei.exists()) {
				datenspeicher.setProfessionen(professionenLader.ladeAusJar());
				Datenspeicherer.speichernHeldenbaustein(
						datenspeicher.getProfessionen(), datei, Datenkonstanten.DATEIERWEITERUNG_PROFESSION);
			} else {
				datenspeicher.setProfessionen(professionenLader.laden(datei));
			}
			
			datei = new File(datenverzeichnis, Datenkonstanten.VERZEICHNIS_RASSEN);
			if (!datei.exists()) {
				datenspeicher.setRassen(rassenLader.ladeAusJar());
				Datenspeicherer.speichernHeldenbaustein(
						datenspeicher.getRassen(), datei, Datenkonstanten.DATEIERWEITERUNG_RASSE);
			} else {
				datenspeicher.setRassen(rassenLader.laden(datei));
			}
		}
	}
	
	/**
	 * Laedt Objekte aus einer Datei.
	 * @param datei
	 * @param factory
	 * @return
	 */
	private static <T> Collection<T> lade(
			File datei, Factory<T> factory) {
		try {
			// The FileInputStream is created inside the try, so a missing or unreadable file is
			// caught like a parse error and reported by file name.
			return lade(new FileInputStream(datei), factory);
		} catch (Exception e) {
			DialogFehlermeldung.zeigeDialog(
					String.format("Datei %1$s konnte nicht geladen werden.", datei.getName()), e);
		}
		// Reached only after the dialog; the empty list makes the caller's setter clear that kind
		// in the store.
		return Collections.emptyList();
	}

	/**
	 * Laedt Objekte aus einem Eingabestrom.
	 * @param inputStream
	 * @param factory
	 * @return
	 * @throws Exception
	 */
	private static <T> Collection<T> lade(InputStream inputStream, Factory<T> factory) throws Exception {
		try {
			// The overload closes the stream it was given in the finally block, so callers hand
			// over ownership and must not reuse it.
			StdXMLReader xmlReader = new StdXMLReader(new BufferedInputStream(inputStream));
			
			IXMLParser xmlParser = XMLParserFactory.createDefaultXMLParser();
			xmlParser.setReader(xmlReader);
			// parse returns a plain Object, so the cast relies on the default NanoXML parser
			// building IXMLElement trees.
			IXMLElement rootElement = (IXMLElement) xmlParser.parse();
			// The root element is the only input to the factory, which turns the whole document
			// into the collection.
			return factory.erzeugen(rootElement);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Laedt Objekte aus einem XML-Dokument in der Jar-Datei.
	 * @param ressource
	 * @param factory
	 * @return
	 */
	private static <T> Collection<T> ladeAusJar(String ressource, Factory<T> factory) {
		// A relative resource name resolves against the package of KulturenLader, so the files are
		// looked up under de/fenrevio/dsaprogramm/daten/diverses/ in the jar. Moving
		// KulturenLader to another package changes this lookup.
		InputStream inputStream = KulturenLader.class.getResourceAsStream(ressource);
		// A resource that is absent from the jar gives null here and leads to an empty list with
		// no dialog, unlike a resource that exists but fails to parse.
		if (null != inputStream) {
			try {
				return lade(inputStream, factory);
			} catch (Exception e) {
				DialogFehlermeldung.zeigeDialog(
						String.format(
								"%1$s konnte nicht aus der Jar-Datei geladen werden.", ressource), e);
			}
		}
		return Collections.emptyList();
	}
	
}
