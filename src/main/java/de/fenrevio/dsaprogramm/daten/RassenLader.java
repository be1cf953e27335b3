/*
 * Builds Rasse objects from XML files with the .ras extension, either from a fixed list of
 * resources stored next to this class or from every matching file in a directory. Both ladeAusJar
 * and laden open one stream per file and pass it to ladeRasse. ladeRasse parses the stream with
 * the single shared NanoXML parser and hands the root element to erzeugeRasse. erzeugeRasse fills
 * the Rasse from child elements, using the factory fields for names and dice tables and the shared
 * Datenspeicher for cultures. A file that fails is reported in an error dialog and skipped, so the
 * returned list can be shorter than the number of files.
 */
package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.util.AlterFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GewichtFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GroesseFormel;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryNameIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryWuerfeltabelleIn;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

public class RassenLader extends HeldenbausteinLader<Rasse> {
	/**
	 * Resource names read by ladeAusJar, each looked up under the rassen/ folder; the array length
	 * also presizes the result list.
	 */
	private final static String[] RASSEN_DATEIEN = new String[] {
			"Elfen.ras", "Halbelfen.ras", "Mittellaender.ras",
			"Thorwaler.ras", "Tulamiden.ras", "Zwerge.ras" };

	/**
	 * Shared by every ladeRasse call, which replaces its reader each time, so one instance must
	 * not parse two files at once.
	 */
	private final IXMLParser parser;
	private final FactoryNameIn name;
	private final FactoryWuerfeltabelleIn wuerfeltabelle;

	public RassenLader() throws Exception {
		parser = XMLParserFactory.createDefaultXMLParser();
		name = new FactoryNameIn();
		wuerfeltabelle = new FactoryWuerfeltabelleIn();
	}

	/**
	 * Reads the Basis and Wuerfel attributes of the Alter child; a missing child or a non-numeric
	 * attribute makes this throw, and the loading loops catch that per file.
	 */
	private AlterFormel erzeugeAlter(final IXMLElement elem) {
		IXMLElement alter = elem.getFirstChildNamed("Alter");
		int basis = Integer.valueOf(alter.getAttribute("Basis")).intValue();
		int wuerfel = Integer.valueOf(alter.getAttribute("Wuerfel"))
				.intValue();
		return new AlterFormel(basis, new Wuerfel(wuerfel));
	}

	private GewichtFormel erzeugeGewicht(final IXMLElement elem) {
		IXMLElement gewicht = elem.getFirstChildNamed("Gewicht");
		// The weight factor is the element's text content, not an attribute, e.g. a Gewicht
		// element containing 100 gives faktor 100.
		int faktor = Integer.valueOf(gewicht.getContent()).intValue();
		return new GewichtFormel(faktor);
	}

	private GroesseFormel erzeugeGroesse(final IXMLElement elem) {
		IXMLElement groesse = elem.getFirstChildNamed("Koerpergroesse");
		// The Integer results are unboxed, so Basis, W20 and W6 must all be present and numeric.
		int basis = Integer.valueOf(groesse.getAttribute("Basis"));
		int w20 = Integer.valueOf(groesse.getAttribute("W20"));
		int w6 = Integer.valueOf(groesse.getAttribute("W6"));
		return new GroesseFormel(basis, w20, w6);
	}

	private Collection<Kultur> erzeugeKulturen(final IXMLElement elem) {
		IXMLElement kulturen = elem.getFirstChildNamed("Kulturen");
		Collection<Kultur> liste = new LinkedList<Kultur>();
		Datenspeicher ds = Datenspeicher.getInstanz();
		// Each child's text is an id looked up in the Datenspeicher; the order of the children is
		// kept, and a repeated id is added again.
		for (IXMLElement kultur : (Vector<IXMLElement>) kulturen.getChildren()) {
			liste.add(ds.getKultur(kultur.getContent()));
		}
		return liste;
	}

	private Rasse erzeugeRasse(final IXMLElement elem) {
		Rasse rasse = erzeugeBaustein(elem);
		// Comes after erzeugeBaustein because the name factory needs rasse.getId() from the object
		// that call returned.
		rasse.setName(name.erzeugen(elem, rasse.getId()));
		rasse.setAlter(erzeugeAlter(elem));
		rasse.setAugenfarben(wuerfeltabelle.erzeugen(elem
				.getFirstChildNamed("Augenfarben")));
		rasse.setHaarfarben(wuerfeltabelle.erzeugen(elem
				.getFirstChildNamed("Haarfarben")));
		rasse.setGroesse(erzeugeGroesse(elem));
		rasse.setGewicht(erzeugeGewicht(elem));
		rasse.setKulturen(erzeugeKulturen(elem));
		return rasse;
    }

	@Override
	protected Rasse getBaustein(final String id) {
		return Datenspeicher.getInstanz().getRasse(id);
	}

	public final List<Rasse> ladeAusJar() {
		List<Rasse> rassen = new ArrayList<Rasse>(RASSEN_DATEIEN.length);
		for (String rasseDatei : RASSEN_DATEIEN) {
			String pfad = "rassen/" + rasseDatei;
			// The path is relative, so Class.getResourceAsStream looks it up inside this class's
			// package, e.g. de/fenrevio/dsaprogramm/daten/rassen/Elfen.ras.
			InputStream is = RassenLader.class.getResourceAsStream(pfad);
			if (null == is) {
				String nachricht = "Die Rasse %1$s konnte nicht gefunden werden.";
				DialogFehlermeldung.zeigeDialog(String.format(nachricht, pfad));
			} else {
                // Closes the resource stream whether ladeRasse succeeds or throws.
                try (is) {
                    Rasse rasse = ladeRasse(rasseDatei, is);
                    rassen.add(rasse);
                } catch (Exception e) {
					String nachricht = "Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.";
					DialogFehlermeldung.zeigeDialog(String.format(nachricht, rasseDatei), e);
				}
			}
		}
		return rassen;
	}

	/**
	 * verzeichnis must be an existing directory, because listFiles returns null otherwise and the
	 * loop then throws; files are processed in the order listFiles gives, without sorting.
	 */
	public final List<Rasse> laden(final File verzeichnis) {
		List<Rasse> rassen = new ArrayList<Rasse>();
		for (File datei : verzeichnis.listFiles()) {
			String dateiname = datei.getName();
			// The match ignores case, so "Zwerge.RAS" is loaded, while files with other endings
			// are skipped without a message.
			if (dateiname.toLowerCase().endsWith(".ras")) {
				try (InputStream fis = new FileInputStream(datei)) {
					Rasse rasse = ladeRasse(dateiname, fis);
					rassen.add(rasse);
				} catch (Exception e) {
					String nachricht = "Die Datei %1$s konnte nicht geladen werden.";
					DialogFehlermeldung
							.zeigeDialog(String.format(nachricht, datei), e);
				}
			}
		}
		return rassen;
	}

    /**
     * Does not close the stream; both callers do that with try-with-resources.
     */
    public final Rasse ladeRasse(@SuppressWarnings("UnusedParameters") final String dateiName, final InputStream is)
            throws Exception {
        StdXMLReader reader = new StdXMLReader(new BufferedInputStream(is));
        // Each call sets a new reader on the shared parser and then parses the whole document into
        // its root element.
        parser.setReader(reader);
        IXMLElement element = (IXMLElement) parser.parse();
        return erzeugeRasse(element);
    }
}
