/*
 * Loads cultures from XML, either from a fixed list of resources stored beside the class or from
 * every ".kul" file in a directory. Each file is parsed by one parser that the loader keeps. The
 * shared block values are filled by erzeugeBaustein, and then the culture fields: name, mother
 * tongue, second languages, possible professions, number of lead spells and lead special
 * abilities. Languages are resolved by Id through Talent.getTalent, and professions through the
 * Datenspeicher singleton. A file that fails is reported in an error dialog and left out, so the
 * returned list can be shorter than the number of files.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitWertBonus;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryNameIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactorySonderfertigkeitWertIn;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleVon;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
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
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

public class KulturenLader extends HeldenbausteinLader<Kultur> {

	/**
	 * The names are relative to "kulturen/", and getResourceAsStream resolves that path inside
	 * this class's package. For example, "Thorwal.kul" is looked up as kulturen/Thorwal.kul next
	 * to KulturenLader.
	 */
	private static final String[]			KULTUR_DATEIEN		= {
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
			"TulamidischeStadtstaaten.kul"		};

	/**
	 * One parser serves every load, and it holds the reader set by the most recent ladeKultur
	 * call.
	 */
	private final IXMLParser				parser				= XMLParserFactory.createDefaultXMLParser();

	private final FactorySonderfertigkeitWertIn
																leitsonderfertigkeiten	= new FactorySonderfertigkeitWertIn();

	private final FactoryNameIn				name				= new FactoryNameIn();

	public KulturenLader() throws Exception {
	}

	private final Kultur erzeugeKultur(final IXMLElement wurzelElement) {
		// The shared values go in first because the name factory below needs the Id of the block
		// returned here.
		final Kultur kultur = erzeugeBaustein(wurzelElement);

		kultur.setName(name.erzeugen(wurzelElement, kultur.getId()));

		final String mutterspracheId = wurzelElement.getFirstChildNamed("Muttersprache").getContent();
		// The mother tongue Id must name a talent that is a Sprache. Otherwise the cast throws,
		// and the calling load method reports the file as failed.
		final Sprache muttersprache = (Sprache) Talent.getTalent(mutterspracheId);
		kultur.setMuttersprache(muttersprache);

		final IXMLElement zweitsprachenElement = wurzelElement.getFirstChildNamed("Zweitsprachen");
		// Without a Zweitsprachen element the culture gets an empty list, not null. Every child's
		// content is treated as a language Id.
		final List<Sprache> zweitsprachen = new ArrayList<Sprache>(2);
		if (zweitsprachenElement != null) {
			for (IXMLElement e : zweitsprachenElement.getChildren())
				zweitsprachen.add((Sprache) Talent.getTalent(e.getContent()));
		}
		kultur.setZweitsprachen(zweitsprachen);

		final MoeglicheProfessionen professionen = erzeugeMoeglicheProfessionen(wurzelElement);
		kultur.setProfessionen(professionen);

		final IXMLElement leitzauberElement = wurzelElement.getFirstChildNamed("Leitzauber");
		if (leitzauberElement != null) {
			// The number of lead spells is read from the element's content, and 0 is stored when
			// the element is absent.
			final int anzahl = Integer.valueOf(leitzauberElement.getContent());
			kultur.setAnzahlLeitzauber(anzahl);
		} else
			kultur.setAnzahlLeitzauber(0);

		final List<SonderfertigkeitWertBonus> leitsf = leitsonderfertigkeiten.erzeugen(wurzelElement);
		kultur.setLeitsonderfertigkeiten(leitsf);

		return kultur;
	}

	private MoeglicheProfessionen erzeugeMoeglicheProfessionen(final IXMLElement wurzelElement) {
		final IXMLElement professionenElt = wurzelElement.getFirstChildNamed("Professionen");
		// The Professionen element is required, and only its first child is read. That child's
		// name selects the mode, and its children's contents are profession Ids.
		final IXMLElement alleElt = (IXMLElement) professionenElt.getChildren().get(0);
		final Vector<IXMLElement> professionElemente = alleElt.getChildren();
		final List<Profession> professionen = new ArrayList<Profession>(professionElemente.size());
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		for (final IXMLElement professionElt : professionElemente) {
			final String professionId = professionElt.getContent();
			professionen.add(speicher.getProfession(professionId));
		}
		// A first child named "AlleVon" allows only the listed professions. Any other name
		// produces MoeglicheProfessionenAlleAusser from the same list.
		if (alleElt.getName().equals("AlleVon"))
			return new MoeglicheProfessionenAlleVon(professionen);
		else
			return new MoeglicheProfessionenAlleAusser(professionen);
	}

	@Override
	protected Kultur getBaustein(final String id) {
		return Datenspeicher.getInstanz().getKultur(id);
	}

	/**
	 * A resource that is missing gets a dialog without an exception. A resource that fails to
	 * parse gets a dialog with the exception. In both cases the loop goes on with the next name,
	 * and try (in) closes each opened stream.
	 */
	public final List<Kultur> ladeAusJar() {
		final List<Kultur> kulturen = new ArrayList<Kultur>(KULTUR_DATEIEN.length);
		for (final String datei : KULTUR_DATEIEN) {
			final String pfad = "kulturen/" + datei;
			final InputStream in = KulturenLader.class.getResourceAsStream(pfad);
			if (in == null)
				DialogFehlermeldung.zeigeDialog(String.format(
						"Die Kultur %1$s konnte nicht gefunden werden.",
						pfad));
			else
				try (in) {
					final Kultur kultur = ladeKultur(datei, in);
					kulturen.add(kultur);
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format(
							"Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.",
							datei), e);
				}
		}
		return kulturen;
	}

	/**
	 * Each call replaces the parser's reader with one reading from this stream, parses the whole
	 * document and builds the culture from its root element.
	 */
	public final Kultur ladeKultur(final String dateiname, final InputStream in) throws Exception {
		final IXMLReader reader = new StdXMLReader(in);
		parser.setReader(reader);
		final IXMLElement wurzelElement = (IXMLElement) parser.parse();
		return erzeugeKultur(wurzelElement);
	}

	public final List<Kultur> laden(final File verzeichnis) {
		final List<Kultur> kulturen = new ArrayList<Kultur>();
		for (final File datei : verzeichnis.listFiles()) {
			final String name = datei.getName();
			// The suffix check ignores case, so both "Thorwal.KUL" and "thorwal.kul" are loaded,
			// while any other file in the directory is skipped.
			if (name.toLowerCase().endsWith(".kul")) {
				try (InputStream in = new FileInputStream(datei)) {
					final Kultur kultur = ladeKultur(name, in);
					kulturen.add(kultur);
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format(
							"Die Datei %1$s konnte nicht geladen werden.",
							datei), e);
				}
			}
		}
		return kulturen;
	}

}
