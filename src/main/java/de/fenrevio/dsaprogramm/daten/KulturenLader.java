package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleVon;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryNameIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactorySonderfertigkeitWertIn;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

/** Laden der Kulturen aus den Programmdaten.
 *
 */
public class KulturenLader extends HeldenbausteinLader<Kultur> {

	/** Dateinamen der Module, die standardmäßig geladen werden sollen.
	 * Jeweils mit Slash zu kombiniern mit den Kulturenstandardpfad.
	 */
	private static final String KULTUR_DATEIEN[] = new String[] {
		"Ambosszwerge.kul",
		"AndergastNostria.kul",
		"Auelfen.kul",
		"AuelfenHalbelf.kul",
		"Bornland.kul",
		"Horasreich.kul",
		"MittellaendischeStaedte.kul",
		"Novadis.Frauen.kul",
		"Novadis.Maenner.kul",
		"Suedaventurien.kul",
		"Thorwal.kul",
		"TulamidischeStadtstaaten.kul",
	};

	/** Zum Parsen das XML verwendeter Parser. */
	private final IXMLParser parser = XMLParserFactory.createDefaultXMLParser();

	/** Datenfabrik Leitsonderfertigkeiten. */
	private final FactorySonderfertigkeitWertIn leitsonderfertigkeiten = new FactorySonderfertigkeitWertIn();

	/** Datenfabrik für den Namen der Kultur. */
	private final FactoryNameIn name = new FactoryNameIn();

	/** Lader initialisieren.
	 * @throws Exception If the XML parser could not be initialized.
	 */
	public KulturenLader() throws Exception {
		// The throws clause is needed because the parser field initializer calls
		// createDefaultXMLParser, which declares Exception.
		super();
	}

	/** Erzeugt aus den XML-Daten ein Kultur-Objekt.
	 * @param elem XML-Elemente der Kultur
	 * @return Kultur
	 */
	private Kultur erzeugeKultur (final IXMLElement elem) {
		final Kultur kultur = erzeugeBaustein(elem);
		kultur.setName(name.erzeugen(elem, kultur.getId()));
		// The NameFactory attribute is optional. Without it the culture gets no name factory
		// (null).
		if (elem.hasAttribute("NameFactory")) {
			final String id = elem.getAttribute("NameFactory");
			kultur.setNameFactory(Datenspeicher.getInstanz().getNameFactory(id));
		} else {
			kultur.setNameFactory(null);
		}
		// Muttersprache is required. Without it this throws a NullPointerException, and a talent
		// that is not a Sprache throws a ClassCastException.
		kultur.setMuttersprache((Sprache) Talent.getTalent(elem.getFirstChildNamed("Muttersprache").getContent()));
		final IXMLElement ezs = elem.getFirstChildNamed("Zweitsprachen");
		// Zweitsprachen is optional, and without it the culture gets an empty list. Every child is
		// one language, kept in document order.
		final List<Sprache> zweitsprachen = new ArrayList<Sprache>(2);
		if (null != ezs) {
			for (final IXMLElement ez : (Vector<IXMLElement>) ezs.getChildren()) {
				zweitsprachen.add((Sprache) Talent.getTalent(ez.getContent()));
			}
		}
		kultur.setZweitsprachen(zweitsprachen);
		kultur.setProfessionen(erzeugeMoeglicheProfessionen(elem));
		// Leitzauber is optional and defaults to 0.
		final IXMLElement ea = elem.getFirstChildNamed("Leitzauber");
		if (null != ea) {
			kultur.setAnzahlLeitzauber(Integer.valueOf(ea.getContent()));
		} else {
			kultur.setAnzahlLeitzauber(0);
		}
		kultur.setLeitsonderfertigkeiten(leitsonderfertigkeiten.erzeugen(elem));
		return kultur;
	}

	/** Liest aus den übergebenen XML-Daten die möglichen Professionen aus.
	 * @param elem XML-Daten der geladenen Kultur
	 * @return Speicherstruktur
	 */
	private MoeglicheProfessionen erzeugeMoeglicheProfessionen (final IXMLElement elem) {
		// Professionen is required and only its first child is read. That child's element name
		// decides the meaning: "AlleVon" allows exactly the listed professions, and any other name
		// allows all except the listed ones.
		final IXMLElement gruppe = (IXMLElement) elem.getFirstChildNamed("Professionen").getChildren().get(0);
		final Vector liste = gruppe.getChildren();
		final List<Profession> professionen = new ArrayList<Profession>(liste.size());
		final Datenspeicher ds = Datenspeicher.getInstanz();
		for (final IXMLElement xml : (Vector<IXMLElement>) liste) {
			professionen.add(ds.getProfession(xml.getContent()));
		}
		if (gruppe.getName().equals("AlleVon")) {
			return new MoeglicheProfessionenAlleVon(professionen);
		}
		return new MoeglicheProfessionenAlleAusser(professionen);
	}

	@Override
	protected Kultur getBaustein(final String id) {
		return Datenspeicher.getInstanz().getKultur(id);
	}

	/** Lädt aus dem Programm-Jar-Archiv die Kulturbibliothek.
	 * Die Liste der betrachteten Dateien steht in der Klassenkonstante.
	 * <p>
	 * Bei Fehlern wird eine Ergebnisliste geliefert, die alle erfolgreich
	 * geladenen Kulturen enthält, bei den anderen wurde der Nutzer informiert.
	 * @return Geladene Kulturen.
	 */
	public final List<Kultur> ladeAusJar() {
		final List<Kultur> kulturen = new ArrayList<Kultur>(KULTUR_DATEIEN.length);
		for (final String pfad : KULTUR_DATEIEN) {
			final String vollerPfad = "kulturen/" + pfad;
			// A relative resource path is resolved against this class's package, so the files lie
			// in a kulturen folder beside it. A missing resource is reported and skipped, and the
			// other files still load.
			final InputStream in = KulturenLader.class.getResourceAsStream(vollerPfad);
			if (null == in) {
				DialogFehlermeldung.zeigeDialog(String.format("Die Kultur %1$s konnte nicht gefunden werden.", vollerPfad));
			} else {
				try (in) {
					kulturen.add(ladeKultur(pfad, in));
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.", pfad), e);
				}
			}
		}
		return kulturen;
	}

	/** Lädt aus dem übergebenen InputStream die Kulturinformationen.
	 * @param datei Dateiname
	 * @param in Eingabestrom
	 * @return Baustein mit den Daten
	 * @throws Exception Fehler beim XML-Parsen
	 */
	public final Kultur ladeKultur(final String datei, final InputStream in) throws Exception {
		final StdXMLReader reader = new StdXMLReader(in);
		// The parser field is shared and gets a new reader on each call, so one loader must not
		// parse two files at the same time.
		parser.setReader(reader);
		final Kultur k = erzeugeKultur((IXMLElement) parser.parse());
		return k;
	}

	/** Lädt alle Kulturdateien aus einem Ordner.
	 * Der Lader erstellt ein Kultur-Objekt pro gefundener Datei mit
	 * der Endung *.kul und liefert diese Liste als Ergebnis seiner Arbeit.
	 * @param ordner Ordner, wo die Kulturdateien gesucht werden sollen
	 * @return Kulturen
	 */
	public final List<Kultur> laden(final File ordner) {
		final List<Kultur> kulturen = new ArrayList<Kultur>();
		// ordner must be an existing directory. Otherwise listFiles returns null, which ends in a
		// NullPointerException here.
		for (final File datei : ordner.listFiles()) {
			final String name = datei.getName();
			// The extension is matched case-insensitively, so "Thorwal.KUL" is loaded as well.
			if ( name.toLowerCase().endsWith(".kul") ) {
				try (InputStream in = new FileInputStream(datei)) {
					kulturen.add(ladeKultur(name, in));
				} catch (final Exception e) {
					// A failing file is reported and left out. The remaining files are still
					// loaded.
					DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht geladen werden.", datei), e);
				}
			}
		}
		return kulturen;
	}
}
