/*
 * Defines a fixed registry of Kulturkunde constants, each built from an i18n key that also serves
 * as its id, and links each one to the languages it covers. Every constructor call registers the
 * new instance in a list and in a map keyed by id, so both fill up during class initialisation.
 * The languages are attached only when initialisieren runs, which also sorts the list by localised
 * name, and getSprachen depends on that call having happened. getKulturkunde resolves an id
 * through the map, and getKulturkunden hands out a copy of the sorted list.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Eine Kulturkunde mit den zugehoerigen Sprachen.
 * <br><br><strong>Anmerkung:</strong> die Sprachen werden erst mit {@link #initialisieren()}
 * gesetzt.
 */
public class Kulturkunde implements Comparable<Kulturkunde> {
	
	/**
	 * These two collections must be declared above the constants. Static fields initialise from
	 * top to bottom, and each constant's constructor adds itself to both, which would fail on null
	 * collections if the order were reversed.
	 */
	private static final List<Kulturkunde> KULTURKUNDEN = new ArrayList<Kulturkunde>();
	private static final Map<String, Kulturkunde> KULTURKUNDEN_MAP = new HashMap<String, Kulturkunde>();
	
	/**
	 * The string passed in is the id and also the i18n key for the name, so getKulturkunde must be
	 * given this full key, for example "Kulturkunde.Almada", not a shortened form.
	 */
	public static final Kulturkunde ALMADA = new Kulturkunde("Kulturkunde.Almada"); //$NON-NLS-1$
	public static final Kulturkunde AMAZONEN = new Kulturkunde("Kulturkunde.Amazonen"); //$NON-NLS-1$
	public static final Kulturkunde AMBOSSZWERGE = new Kulturkunde("Kulturkunde.Ambosszwerge"); //$NON-NLS-1$
	public static final Kulturkunde ANDERGAST_NOSTRIA = new Kulturkunde("Kulturkunde.AndergastNostria"); //$NON-NLS-1$
	public static final Kulturkunde ARANIEN = new Kulturkunde("Kulturkunde.Aranien"); //$NON-NLS-1$
	public static final Kulturkunde ARCHAISCHE_ACHAZ = new Kulturkunde("Kulturkunde.ArchaischeAchaz"); //$NON-NLS-1$
	public static final Kulturkunde AUELFEN = new Kulturkunde("Kulturkunde.Auelfen"); //$NON-NLS-1$
	
	public static final Kulturkunde BORNLAND = new Kulturkunde("Kulturkunde.Bornland"); //$NON-NLS-1$
	public static final Kulturkunde BRILLIANTZWERGE = new Kulturkunde("Kulturkunde.Brilliantzwerge"); //$NON-NLS-1$
	public static final Kulturkunde BUKANIER = new Kulturkunde("Kulturkunde.Bukanier"); //$NON-NLS-1$

	public static final Kulturkunde ERZZWERGE = new Kulturkunde("Kulturkunde.Erzzwerge"); //$NON-NLS-1$
	
	public static final Kulturkunde FERKINA = new Kulturkunde("Kulturkunde.Ferkina"); //$NON-NLS-1$
	public static final Kulturkunde FIRNELFEN = new Kulturkunde("Kulturkunde.Firnelfen"); //$NON-NLS-1$
	public static final Kulturkunde FJARNINGER = new Kulturkunde("Kulturkunde.Fjarninger"); //$NON-NLS-1$
	
	public static final Kulturkunde GJALSKERLAENDER = new Kulturkunde("Kulturkunde.Gjalskerlaender"); //$NON-NLS-1$
	public static final Kulturkunde GOBLINS = new Kulturkunde("Kulturkunde.Goblins"); //$NON-NLS-1$
	public static final Kulturkunde GROLME = new Kulturkunde("Kulturkunde.Grolme"); //$NON-NLS-1$

	public static final Kulturkunde HORASREICH = new Kulturkunde("Kulturkunde.Horasreich"); //$NON-NLS-1$
	public static final Kulturkunde HUEGELZWERGE = new Kulturkunde("Kulturkunde.Huegelzwerge"); //$NON-NLS-1$
	 
	public static final Kulturkunde NIVESEN = new Kulturkunde("Kulturkunde.Nivesen"); //$NON-NLS-1$
	public static final Kulturkunde NORBARDEN = new Kulturkunde("Kulturkunde.Norbarden"); //$NON-NLS-1$
	public static final Kulturkunde NORDAVENTURISCHE_STAEDTE = new Kulturkunde("Kulturkunde.NordaventurischeStaedte"); //$NON-NLS-1$
	public static final Kulturkunde MARASKAN = new Kulturkunde("Kulturkunde.Maraskan"); //$NON-NLS-1$
	public static final Kulturkunde MOHAS = new Kulturkunde("Kulturkunde.Mohas"); //$NON-NLS-1$
	public static final Kulturkunde MITTELREICH = new Kulturkunde("Kulturkunde.Mittelreich"); //$NON-NLS-1$
	
	public static final Kulturkunde NOVADI = new Kulturkunde("Kulturkunde.Novadi"); //$NON-NLS-1$
	
	public static final Kulturkunde ORKS = new Kulturkunde("Kulturkunde.Orks"); //$NON-NLS-1$

	public static final Kulturkunde SCHWARZE_LANDE = new Kulturkunde("Kulturkunde.SchwarzeLande"); //$NON-NLS-1$
	public static final Kulturkunde STAMMES_ACHAZ = new Kulturkunde("Kulturkunde.StammesAchaz"); //$NON-NLS-1$
	public static final Kulturkunde STEPPENELFEN = new Kulturkunde("Kulturkunde.Steppenelfen"); //$NON-NLS-1$
	public static final Kulturkunde SUEDAVENTURIEN = new Kulturkunde("Kulturkunde.Suedaventurien"); //$NON-NLS-1$
	public static final Kulturkunde SVELLTTAL = new Kulturkunde("Kulturkunde.Svellttal"); //$NON-NLS-1$
	
	public static final Kulturkunde THORWAL = new Kulturkunde("Kulturkunde.Thorwal"); //$NON-NLS-1$
	public static final Kulturkunde TOCOMUYAC = new Kulturkunde("Kulturkunde.Tocamuyac"); //$NON-NLS-1$
	public static final Kulturkunde TROLLE = new Kulturkunde("Kulturkunde.Trolle"); //$NON-NLS-1$
	public static final Kulturkunde TROLLZACKER = new Kulturkunde("Kulturkunde.Trollzacker"); //$NON-NLS-1$
	public static final Kulturkunde TULAMIDENLANDE = new Kulturkunde("Kulturkunde.Tulamidenlande"); //$NON-NLS-1$

	public static final Kulturkunde WALDELFEN = new Kulturkunde("Kulturkunde.Waldelfen"); //$NON-NLS-1$
	
	public static final Kulturkunde ZAHORI = new Kulturkunde("Kulturkunde.Zahori"); //$NON-NLS-1$
	public static final Kulturkunde ZYKLOGENINSELN = new Kulturkunde("Kulturkunde.Zyklopeninseln"); //$NON-NLS-1$

	/**
	 * Must run once before getSprachen is used. It gives every one of the forty constants its
	 * languages, and a second call trips the assertion in setSprachen when assertions are enabled.
	 * Languages are kept in the order passed, so ARANIEN yields GARETHI followed by TULAMIDYA.
	 */
	public static final void initialisieren() {
		ALMADA.setSprachen(Talent.GARETHI);
		AMAZONEN.setSprachen(Talent.GARETHI);
		AMBOSSZWERGE.setSprachen(Talent.ROGOLAN);
		ANDERGAST_NOSTRIA.setSprachen(Talent.GARETHI);
		ARANIEN.setSprachen(Talent.GARETHI, Talent.TULAMIDYA);
		ARCHAISCHE_ACHAZ.setSprachen(Talent.RSSAHH);
		AUELFEN.setSprachen(Talent.ISDIRA);

		BORNLAND.setSprachen(Talent.GARETHI);
		BRILLIANTZWERGE.setSprachen(Talent.ROGOLAN);
		BUKANIER.setSprachen(Talent.GARETHI);
		
		ERZZWERGE.setSprachen(Talent.ROGOLAN);

		FERKINA.setSprachen(Talent.TULAMIDYA);
		FIRNELFEN.setSprachen(Talent.ISDIRA);
		FJARNINGER.setSprachen(Talent.THORWALSCH);

		GJALSKERLAENDER.setSprachen(Talent.THORWALSCH);
		GOBLINS.setSprachen(Talent.GOBLINISCH);
		GROLME.setSprachen(Talent.GARETHI);
	
		HORASREICH.setSprachen(Talent.GARETHI);
		HUEGELZWERGE.setSprachen(Talent.ROGOLAN);
		
		NIVESEN.setSprachen(Talent.GARETHI);
		NORBARDEN.setSprachen(Talent.GARETHI);
		NORDAVENTURISCHE_STAEDTE.setSprachen(Talent.GARETHI);
		MARASKAN.setSprachen(Talent.GARETHI);
		MOHAS.setSprachen(Talent.GARETHI);
		MITTELREICH.setSprachen(Talent.GARETHI);
		
		NOVADI.setSprachen(Talent.TULAMIDYA);
		
		ORKS.setSprachen(Talent.OLOARKH, Talent.OLOGHAIJAN);
		
		SCHWARZE_LANDE.setSprachen(Talent.GARETHI);
		STAMMES_ACHAZ.setSprachen(Talent.RSSAHH);
		STEPPENELFEN.setSprachen(Talent.ISDIRA);
		SUEDAVENTURIEN.setSprachen(Talent.GARETHI);
		SVELLTTAL.setSprachen(Talent.GARETHI);
		
		THORWAL.setSprachen(Talent.THORWALSCH);
		TOCOMUYAC.setSprachen(Talent.MOHISCH);
		TROLLE.setSprachen(Talent.GARETHI);
		TROLLZACKER.setSprachen(Talent.GARETHI);
		TULAMIDENLANDE.setSprachen(Talent.TULAMIDYA);

		WALDELFEN.setSprachen(Talent.ISDIRA);

		ZAHORI.setSprachen(Talent.TULAMIDYA);
		ZYKLOGENINSELN.setSprachen(Talent.GARETHI);

		// Sorting happens here because compareTo uses the localised names through the collator,
		// which is declared below the constants and is only set once class initialisation has
		// finished. Before this call the list is in declaration order.
		Collections.sort(KULTURKUNDEN);
	}

	/**
	 * 
	 * @param id
	 *            die id der gesuchten Kulturkunde
	 * @return die Kulturkunde, falls sie im System bekannt ist.
	 * @throws IllegalArgumentException
	 *             falls die Kulturkunde nicht bekannt ist
	 */
	public static final Kulturkunde getKulturkunde(final String id) {
		// A null or unknown id, including a short form without the prefix, is not in the map and
		// ends in IllegalArgumentException.
		if (KULTURKUNDEN_MAP.containsKey(id)) {
			return KULTURKUNDEN_MAP.get(id);
		}
		throw new IllegalArgumentException("Es existiert keine Kulturkunde mit der Id " + id); //$NON-NLS-1$
	}
	
	/**
	 * @return Kopie aller Kulturkunden
	 */
	public static final List<Kulturkunde> getKulturkunden() {
		// Callers get a new list each time, so reordering or adding to it leaves the registry
		// untouched; the elements themselves are shared.
		return new ArrayList<Kulturkunde>(KULTURKUNDEN);
	}

	// eigentliche Kulturkunde

	private static final Collator collator = Collator.getInstance();

	private final String id;
	
	private final String name;
	
	/**
	 * Not final because setSprachen fills it later; it stays null until initialisieren has run.
	 */
	private List<Sprache> sprachen;
	
	private Kulturkunde(final String dieId) {
		super();

		id = dieId;
		name = I18n.i18n(id);

		// Because registration happens in the constructor, each constant is in both collections as
		// soon as it is created.
		KULTURKUNDEN.add(this);
		KULTURKUNDEN_MAP.put(id, this);
	}

	private final void setSprachen(final Sprache... dieSprachen) {
		// The assertion guards against the languages being set twice and is only checked when the
		// JVM runs with assertions enabled; otherwise a second call replaces the list.
		assert sprachen == null : String.format("Die Sprachen von Kulturkunde %1$s sollten zum zweiten mal gesetzt werden.\nvorhandene Sprachen: %2$s\nneue Sprachen: %3$s", name, sprachen, Arrays.toString(dieSprachen)); //$NON-NLS-1$
		sprachen = new ArrayList<Sprache>(dieSprachen.length);
		for (final Sprache s : dieSprachen) {
			sprachen.add(s);
		}
	}

	@Override
	public final int compareTo(final Kulturkunde o) {
		// Orders by localised display name with a Collator for the default locale, not by id, so
		// the sort order depends on the language in use; two entries with the same name compare as
		// equal.
		return collator.compare(name, o.name);
	}
	
	/**
	 * @return eindeutige (i18n-unabhaengige) Id
	 */
	public final String getId() {
		return id;
	}

	/**
	 * @return die von dieser Kulturkunde mit abgedeckten Sprachen
	 */
	public final List<Sprache> getSprachen() {
		// Returns a fresh copy so callers cannot change the stored languages. If initialisieren
		// has not run, sprachen is null and the copy constructor throws NullPointerException.
		return new ArrayList<Sprache>(sprachen);
	}
	
	@Override
	public String toString() {
		// Returns the localised name, not the id, so the result cannot be used as a lookup key for
		// getKulturkunde.
		return name;
	}
}
