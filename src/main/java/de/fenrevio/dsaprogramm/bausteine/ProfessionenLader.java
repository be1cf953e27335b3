/*
 * Loads professions from XML, either from a fixed list of resources stored beside the class or
 * from every ".pro" file in a directory. Each file is parsed by the loader's one parser. The
 * shared values are filled by erzeugeBaustein, and then the profession fields: male and female
 * names, two flags and special possessions. A file that fails is reported in an error dialog and
 * does not appear in the returned list.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.bausteine.bonus.BesondererBesitz;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryNameProfessionIn;
import de.fenrevio.dsaprogramm.bausteine.factories.FactoryStringsIn;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.IXMLParser;
import net.n3.nanoxml.IXMLReader;
import net.n3.nanoxml.StdXMLReader;
import net.n3.nanoxml.XMLParserFactory;

public class ProfessionenLader extends HeldenbausteinLader<Profession> {

	/**
	 * The names are resolved under "professionen/" in this class's package. For example,
	 * "Magier.pro" is read from professionen/Magier.pro.
	 */
	private static final String[]			PROFESSIONS_DATEIEN	= {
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
			"Wundarzt.pro",						};

	private final FactoryStringsIn			besondererBesitz	= new FactoryStringsIn();

	private final IXMLParser				parser				= XMLParserFactory.createDefaultXMLParser();

	private final FactoryNameProfessionIn	name				= new FactoryNameProfessionIn();

	public ProfessionenLader() throws Exception {
	}

	private final Profession erzeugeProfession(final IXMLElement wurzelElement) {
		final Profession profession = erzeugeBaustein(wurzelElement);

		// The name factory returns both forms at once and uses the Id fetched by erzeugeBaustein.
		final FactoryNameProfessionIn.Namen namen = name.erzeugen(wurzelElement, profession.getId());
		profession.setName(namen.maennlich);
		profession.setNameWeiblich(namen.weiblich);
		// Attribute
		if (wurzelElement.hasAttribute("Zeitaufwendig"))
			profession.setZeitaufwaendig(true);
		else
			profession.setZeitaufwaendig(false);
		// Only the presence of an attribute is checked, not its value. So
		// Kaempferprofession="false" on the root element still sets the flag to true, and the same
		// holds for Zeitaufwendig above.
		if (wurzelElement.hasAttribute("Kaempferprofession"))
			profession.setKaempferprofession(true);
		else
			profession.setKaempferprofession(false);
		// Kinder
		final List<BesondererBesitz> besitz = besondererBesitz.erzeugen(wurzelElement);
		profession.setBesondererBesitz(besitz);
		return profession;
	}

	@Override
	protected final Profession getBaustein(final String id) {
		return Datenspeicher.getInstanz().getProfession(id);
	}

	/**
	 * A missing resource shows a dialog, and a parse failure shows a dialog carrying the
	 * exception. In either case the profession is skipped and the loop continues, so the list can
	 * be shorter than PROFESSIONS_DATEIEN.
	 */
	public final List<Profession> ladeAusJar() {
		final List<Profession> professionen = new ArrayList<Profession>(PROFESSIONS_DATEIEN.length);
		for (final String datei : PROFESSIONS_DATEIEN) {
			final String pfad = "professionen/" + datei;
			final InputStream in = ProfessionenLader.class.getResourceAsStream(pfad);
			if (in == null)
				DialogFehlermeldung.zeigeDialog(String.format(
						"Die Profession %1$s konnte nicht gefunden werden.",
						pfad));
			else
				try (in) {
					final Profession profession = ladeProfession(datei, in);
					professionen.add(profession);
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format(
							"Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.",
							datei), e);
				}
		}
		return professionen;
	}

	public final List<Profession> laden(final File verzeichnis) {
		final List<Profession> professionen = new ArrayList<Profession>();
		for (final File datei : verzeichnis.listFiles()) {
			final String name = datei.getName();
			// The ".pro" check ignores case. Each matching file gets its own stream, which
			// try-with-resources closes even when loading fails.
			if (name.toLowerCase().endsWith(".pro")) {
				try (InputStream in = new FileInputStream(datei)) {
					final Profession profession = ladeProfession(name, in);
					professionen.add(profession);
				} catch (final Exception e) {
					DialogFehlermeldung.zeigeDialog(String.format(
							"Die Datei %1$s konnte nicht geladen werden.",
							datei), e);
				}
			}
		}
		return professionen;
	}

	/**
	 * The given stream becomes the shared parser's reader for this single parse, and the root
	 * element is then turned into a profession.
	 */
	public final Profession ladeProfession(final String dateiname, final InputStream in) throws Exception {
		final IXMLReader reader = new StdXMLReader(in);
		parser.setReader(reader);
		final IXMLElement wurzelElement = (IXMLElement) parser.parse();
		return erzeugeProfession(wurzelElement);
	}
}
