package de.fenrevio.dsaprogramm.daten;

import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryNameProfessionIn;
import de.fenrevio.dsaprogramm.daten.factorys.bausteine.FactoryStringsIn;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

/** Lader für die Professionen-Datenbank der Heldengenerierung.
 * Dieser Lader kann die Professionen aus dem Programmpaket laden
 * oder wahlweise aus einem Dateiverzeichnis.
 *
 */
public class ProfessionenLader extends HeldenbausteinLader<Profession> {

	/** Dateinamen der Module, die standardmäßig geladen werden sollen.
	 * Jeweils mit Slash zu kombiniern mit den Professionsstandardpfad.
	 */
	private static final String PROFESSIONS_DATEIEN[] = new String[] {
		"Botenreiter.pro",
		"Einbrecher.pro",
		"Entdecker.pro",
		"Gaukler.pro",
		"Jaeger.pro",
		"Krieger.pro",
		"Kundschafter.pro",
		"Legendensaenger.pro",
		"Magier.pro",
		"Pirat.pro",
		"Ritter.pro",
		"Soeldner.pro",
		"Streuner.pro",
		"Wildnislaeufer.pro",
		"Wundarzt.pro",
	};

	/** Datenfabrik für den besonderen Besitz. */
	private final FactoryStringsIn besondererBesitz = new FactoryStringsIn();

	/** Zum Parsen das XML verwendeter Parser. */
	private final IXMLParser parser = XMLParserFactory.createDefaultXMLParser();

	/** Datenfabrik für den Professionsnamen. */
	private final FactoryNameProfessionIn name = new FactoryNameProfessionIn();

	/** Lader initialisieren.
	 * @throws Exception If the XML parser could not be initialized.
	 */
	public ProfessionenLader() throws Exception {
		// The throws clause is needed because the parser field initializer calls
		// createDefaultXMLParser, which declares Exception.
		super();
	}

	/** Erzeugt aus den XML-Daten ein Profession-Objekt.
	 * @param elem XML-Elemente der Profession
	 * @return Profession
	 */
	private Profession erzeugeProfession (final IXMLElement elem) {
		final Profession profession = erzeugeBaustein(elem);
		// Professions carry a male and a female name. The male one is stored as the general name.
		final FactoryNameProfessionIn.Namen namen = name.erzeugen(elem, profession.getId());
		profession.setName(namen.maennlich);
		profession.setNameWeiblich(namen.weiblich);
		// Only the presence of the attribute counts and its value is never read, so
		// Zeitaufwendig="false" still marks the profession as time-consuming.
		if (elem.hasAttribute("Zeitaufwendig")) {
			profession.setZeitaufwaendig(true);
		} else {
			profession.setZeitaufwaendig(false);
		}
		// The same rule applies here: any Kaempferprofession attribute, whatever its value, sets
		// the flag.
		if (elem.hasAttribute("Kaempferprofession")) {
			profession.setKaempferprofession(true);
		} else {
			profession.setKaempferprofession(false);
		}
		profession.setBesondererBesitz(besondererBesitz.erzeugen(elem));
		return profession;
	}

	@Override
	protected final Profession getBaustein(final String id) {
		return Datenspeicher.getInstanz().getProfession(id);
	}

	/** Lädt aus dem Programm-Jar-Archiv die Professionsbibliothek.
	 * Die Liste der Professionsdateien findet sich in der Konstante {@link #PROFESSIONS_DATEIEN}.
	 * <p>
	 * Bei Fehlern wird eine Ergebnisliste erzeugt, die alle geladenen
	 * Professionen enthält, bei den anderen wurde der Nutzer informiert.
	 * @return Geladene Professionen.
	 */
	public final List<Profession> ladeAusJar() {
		final List<Profession> professionen = new ArrayList<Profession>(PROFESSIONS_DATEIEN.length);
		for (final String pfad : PROFESSIONS_DATEIEN) {
			final String vollerPfad = "professionen/" + pfad;
			// A relative resource path is resolved against this class's package, so the files lie
			// in a professionen folder beside it. A missing resource is reported and skipped, and
			// the rest still load.
			final InputStream in = ProfessionenLader.class.getResourceAsStream(vollerPfad);
			if (null == in) {
				DialogFehlermeldung.zeigeDialog(String.format("Die Profession %1$s konnte nicht gefunden werden.", vollerPfad));
			} else {
				try (in) {
					professionen.add(ladeProfession(pfad, in));
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.", pfad), e);
				}
			}
		}
		return professionen;
	}

	/** Lädt alle Professionsdateien aus einem Ordner.
	 * Der Lader erstellt ein Profession-Objekt pro gefundener Datei mit
	 * der Endung *.pro und liefert diese Liste als Ergebnis seiner Arbeit.
	 * @param ordner Ordner, wo die Professionsdateien gesucht werden sollen
	 * @return Professionen
	 */
	public final List<Profession> laden(final File ordner) {
		final List<Profession> professionen = new ArrayList<Profession>();
		// ordner must be an existing directory. Otherwise listFiles returns null, which ends in a
		// NullPointerException here.
		for (final File datei : ordner.listFiles()) {
			final String name = datei.getName();
			// The extension is matched case-insensitively, so "Magier.PRO" is loaded as well. A
			// failing file is reported and left out.
			if ( name.toLowerCase().endsWith(".pro") ) {
				try (InputStream in = new FileInputStream(datei)) {
					professionen.add(ladeProfession(name, in));
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht geladen werden.", datei), e);
				}
			}
		}
		return professionen;
	}

	/** Lädt aus dem übergebenen InputStream die Professionsinformationen.
	 * @param datei Dateiname
	 * @param in Eingabestrom
	 * @return Baustein mit den Daten
	 * @throws Exception Fehler beim XML-Parsen
	 */
	public final Profession ladeProfession(final String datei, final InputStream in) throws Exception {
		final StdXMLReader reader = new StdXMLReader(in);
		// The parser field is shared and gets a new reader on each call, so one loader must not
		// parse two files at the same time.
		parser.setReader(reader);
		final Profession prof = erzeugeProfession((IXMLElement) parser.parse());
		return prof;
	}
}
