/*
 * Checks the built-in data of the shared data store, and a round trip through a data directory.
 * The data are written to a temporary folder and read back from there, and they have to yield the
 * same ids in the same order. The store and the settings are singletons, so the @After method
 * switches back to the built-in source and reloads. Later tests in the same JVM then see the
 * built-in data again.
 */
package de.fenrevio.dsaprogramm.daten;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.basis.namen.Namenliste;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Die eingebauten Daten und ihr Weg durch ein Datenverzeichnis. */
public class DatenTest {

	@Rule
	public TemporaryFolder ordner = new TemporaryFolder();

	@BeforeClass
	public static void registerFuellen() {
		Programmstart.registerFuellen();
	}

	@After
	public void eingebauteDatenquelle() throws Exception {
		Einstellungen.getInstanz().setDatenquelle(Einstellungen.DATENQUELLE_INTERN);
		Datenspeicher.getInstanz().ladeDaten();
	}

	@Test
	public void eingebauteDatenFuellenJedeKategorie() throws Exception {
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		speicher.ladeDaten();
		// The built-in data hold 6 races, 12 cultures and 15 professions; the other categories
		// only have to be non-empty.
		assertEquals(6, speicher.getRassen().size());
		assertEquals(12, speicher.getKulturen().size());
		assertEquals(15, speicher.getProfessionen().size());
		assertFalse(speicher.getNahkampfwaffen().isEmpty());
		assertFalse(speicher.getFernkampfwaffen().isEmpty());
		assertFalse(speicher.getRuestungen().isEmpty());
		assertFalse(speicher.getSchilde().isEmpty());
		assertFalse(speicher.getNamenlisten().isEmpty());
		assertFalse(speicher.getNameFactorys().isEmpty());
	}

	@Test
	public void datenverzeichnisWirdGeschriebenUndGeladen() throws Exception {
		final Datenspeicher speicher = Datenspeicher.getInstanz();
		speicher.ladeDaten();
		// The ids are captured from the built-in data before anything is written, so they serve as
		// the reference for the reload.
		final List<List<String>> vorher = ids(speicher);

		final File verzeichnis = ordner.getRoot();
		// Pointing the data source at the folder makes the second ladeDaten below read the written
		// files.
		Einstellungen.getInstanz().setDatenquelle(verzeichnis.getAbsolutePath());
		speicher.speichereDaten(verzeichnis);
		for (final String datei : new String[] {"rangedweapons.xml", "meleeweapons.xml",
				"armor.xml", "shields.xml", "namelists.xml", "namefactories.xml"}) {
			assertTrue(datei, new File(verzeichnis, datei).isFile());
		}
		// Races, cultures and professions are written into subfolders with one entry per file, so
		// each folder holds as many entries as the built-in counts above.
		assertEquals(6, new File(verzeichnis, "races").list().length);
		assertEquals(12, new File(verzeichnis, "cultures").list().length);
		assertEquals(15, new File(verzeichnis, "professions").list().length);

		speicher.ladeDaten();
		// List equality keeps the order, so the reload has to return the same ids in the same
		// order for every category.
		assertEquals(vorher, ids(speicher));
	}

	private static List<List<String>> ids(final Datenspeicher speicher) {
		// There is one id list per category. Name lists and name factories are read with their own
		// getId method references instead of ElementMitName::getId.
		return List.of(ids(speicher.getRassen(), ElementMitName::getId),
				ids(speicher.getKulturen(), ElementMitName::getId),
				ids(speicher.getProfessionen(), ElementMitName::getId),
				ids(speicher.getNahkampfwaffen(), ElementMitName::getId),
				ids(speicher.getFernkampfwaffen(), ElementMitName::getId),
				ids(speicher.getRuestungen(), ElementMitName::getId),
				ids(speicher.getSchilde(), ElementMitName::getId),
				ids(speicher.getNamenlisten(), Namenliste::getId),
				ids(speicher.getNameFactorys(), NameFactory::getId));
	}

	/**
	 * The helper is generic over the element type, so one helper serves every category. The
	 * wildcard lets a list of a subtype be read with a function declared on its supertype.
	 */
	private static <T> List<String> ids(final List<? extends T> liste,
			final Function<T, String> id) {
		final List<String> ids = new ArrayList<>();
		for (final T element : liste) {
			ids.add(id.apply(element));
		}
		return ids;
	}
}
