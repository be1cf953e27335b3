/*
 * Loads races from XML, either from a fixed list of resources stored beside the class or from
 * every ".ras" file in a directory. The shared values are filled by erzeugeBaustein, and then the
 * race fields. These are the name, an age formula, eye and hair colour tables, a height formula, a
 * weight formula and the allowed cultures, which are resolved by Id through the Datenspeicher
 * singleton. Unlike the other loaders, this one wraps each stream in a BufferedInputStream before
 * parsing. A file that fails is reported in an error dialog and left out of the result.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryNameIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryWuerfeltabelleIn;
import de.fenrevio.dsaprogramm.bausteine.util.AlterFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GewichtFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GroesseFormel;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

public class RassenLader extends HeldenbausteinLader<Rasse> {

	private static final String[]		RASSEN_DATEIEN	= {
			"Elfen.ras",
			"Halbelfen.ras",
			"Mittellaender.ras",
			"Thorwaler.ras",
			"Tulamiden.ras",
			"Zwerge.ras",					};

	private final IXMLParser			parser			= XMLParserFactory.createDefaultXMLParser();

	private final FactoryNameIn			name			= new FactoryNameIn();

	private final FactoryWuerfeltabelleIn
																wuerfeltabelle	= new FactoryWuerfeltabelleIn();

	public RassenLader() throws Exception {
	}

	private final AlterFormel erzeugeAlter(final IXMLElement wurzelElement) {
		final IXMLElement alterElement = wurzelElement.getFirstChildNamed("Alter");
		// The Alter element must carry the attributes Basis and Wuerfel, and both are parsed as
		// integers. For example, Basis="12" Wuerfel="6" gives new AlterFormel(12,
		// Wuerfel.getWuerfel(6)).
		final String basisString = alterElement.getAttribute("Basis");
		final int basis = Integer.valueOf(basisString);
		final String wuerfelString = alterElement.getAttribute("Wuerfel");
		final int wuerfel = Integer.valueOf(wuerfelString);
		return new AlterFormel(basis, Wuerfel.getWuerfel(wuerfel));
	}

	private final GewichtFormel erzeugeGewicht(final IXMLElement wurzelElement) {
		final IXMLElement abzugElement = wurzelElement.getFirstChildNamed("Gewicht");
		// The weight formula keeps only one integer, read from the Gewicht element's content. For
		// example, content "100" gives new GewichtFormel(100), and non-numeric content makes
		// Integer.valueOf throw.
		final int abzug = Integer.valueOf(abzugElement.getContent());
		return new GewichtFormel(abzug);
	}

	private final GroesseFormel erzeugeGroesse(final IXMLElement wurzelElement) {
		final IXMLElement groesse = wurzelElement.getFirstChildNamed("Koerpergroesse");
		// Koerpergroesse must carry three numeric attributes, Basis, W20 and W6, which are passed
		// in that order. For example, Basis="160" W20="2" W6="0" gives new GroesseFormel(160, 2,
		// 0).
		final int basis = Integer.valueOf(groesse.getAttribute("Basis"));
		final int w20 = Integer.valueOf(groesse.getAttribute("W20"));
		final int w6 = Integer.valueOf(groesse.getAttribute("W6"));
		return new GroesseFormel(basis, w20, w6);
	}

	private final Collection<Kultur> erzeugeKulturen(final IXMLElement wurzelElement) {
		final IXMLElement kulturenElement = wurzelElement.getFirstChildNamed("Kulturen");
		// The Kulturen element is required. Each child's content is a culture Id, and the cultures
		// are kept in file order.
		final Collection<Kultur> kulturen = new LinkedList<Kultur>();
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		for (final IXMLElement kultur : kulturenElement.getChildren()) {
			final String id = kultur.getContent();
			kulturen.add(speicher.getKultur(id));
		}
		return kulturen;
	}

	private final Rasse erzeugeRasse(final IXMLElement wurzelElement) {
		final Rasse rasse = erzeugeBaustein(wurzelElement);
		rasse.setName(name.erzeugen(wurzelElement, rasse.getId()));

		rasse.setAlter(erzeugeAlter(wurzelElement));
		// The same table factory reads both colour tables, and each call is handed a different
		// child element of the root.
		rasse.setAugenfarben(wuerfeltabelle.erzeugen(wurzelElement.getFirstChildNamed("Augenfarben")));
		rasse.setHaarfarben(wuerfeltabelle.erzeugen(wurzelElement.getFirstChildNamed("Haarfarben")));
		rasse.setGroesse(erzeugeGroesse(wurzelElement));
		rasse.setGewicht(erzeugeGewicht(wurzelElement));
		rasse.setKulturen(erzeugeKulturen(wurzelElement));

		return rasse;
	}

	@Override
	protected Rasse getBaustein(final String id) {
		return Datenspeicher.getInstanz().getRasse(id);
	}

	/**
	 * Missing resources and failed parses each produce a dialog, and the race is skipped without
	 * stopping the loop. The stream is closed by try (in).
	 */
	public final List<Rasse> ladeAusJar() {
		final List<Rasse> rassen = new ArrayList<Rasse>(RASSEN_DATEIEN.length);
		for (final String datei : RASSEN_DATEIEN) {
			final String pfad = "rassen/" + datei;
			final InputStream in = RassenLader.class.getResourceAsStream(pfad);
			if (in == null)
				DialogFehlermeldung.zeigeDialog(String.format(
						"Die Rasse %1$s konnte nicht gefunden werden.",
						pfad));
			else
				try (in) {
					final Rasse rasse = ladeRasse(datei, in);
					rassen.add(rasse);
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format(
							"Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.",
							datei), e);
				}
		}
		return rassen;
	}

	public final List<Rasse> laden(final File verzeichnis) {
		final List<Rasse> rassen = new ArrayList<Rasse>();
		for (final File datei : verzeichnis.listFiles()) {
			final String name = datei.getName();
			// The ".ras" check ignores case, and files without that suffix are ignored.
			if (name.toLowerCase().endsWith(".ras")) {
				try (InputStream in = new FileInputStream(datei)) {
					final Rasse rasse = ladeRasse(name, in);
					rassen.add(rasse);
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format(
							"Die Datei %1$s konnte nicht geladen werden.",
							datei), e);
				}
			}
		}
		return rassen;
	}

	public final Rasse ladeRasse(final String dateiname, final InputStream in) throws Exception {
		// The stream is wrapped in a buffer before it becomes the shared parser's reader for this
		// parse.
		final IXMLReader reader = new StdXMLReader(new BufferedInputStream(in));
		parser.setReader(reader);
		final IXMLElement wurzelElement = (IXMLElement) parser.parse();
		return erzeugeRasse(wurzelElement);
	}
}
