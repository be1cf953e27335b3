/*
 * Defines the abstract contract for talent prerequisites and keeps a catalogue of shared
 * prerequisite instances as static constants. Each constant is created once during class
 * initialization, from a subclass given one of these: a number with one or more talents, a single
 * talent, a VorNachteil, or no argument. Other code asks an instance for what it depends on
 * through getAbhaengigkeiten. It checks a hero against a talent through pruefen, which returns a
 * KonfliktBeschreibung.
 */
package de.fenrevio.dsaprogramm.talente.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;

/**
 * Vorbedingungen zum Steigern/Lernen von Talenten.
 * 
 */
public abstract class Voraussetzung {

	/**
	 * Typed as the concrete VoraussetzungSteigern rather than Voraussetzung because the static
	 * block below calls ergaenzeAbhaengigkeit, which the abstract class does not declare. The
	 * number 6 comes first, followed by the two talents.
	 */
	public static final VoraussetzungSteigern GARETHI_TULAMIDYA_6_STEIGERN = new VoraussetzungSteigern(
			6, Talent.GARETHI, Talent.TULAMIDYA);
	static {
		// Static initializers run in textual order, so this runs right after the field above is
		// assigned and before any later constant is built. It passes an Eigenschaft rather than a
		// Talent, which the Collection<Object> return type of getAbhaengigkeiten can hold.
		GARETHI_TULAMIDYA_6_STEIGERN.ergaenzeAbhaengigkeit(Eigenschaft.KL);
	}

	public static final Voraussetzung GEFAHRENINSTINKT = new VoraussetzungVorteil(
			VorNachteil.GEFAHRENINSTINKT);

	public static final Voraussetzung GESTEINSKUNDE_4 = new VoraussetzungAktivierung(
			Talent.GESTEINSKUNDE);

	public static final Voraussetzung GESTEINSKUNDE_4_STEIGERN = new VoraussetzungSteigern(
			4, Talent.GESTEINSKUNDE);

	public static final Voraussetzung HOLZBEARBEITUNG_4 = new VoraussetzungAktivierung(
			Talent.HOLZBEARBEITUNG);

	public static final Voraussetzung HOLZBEARBEITUNG_4_STEIGERN = new VoraussetzungSteigern(
			4, Talent.HOLZBEARBEITUNG);

	public static final Voraussetzung KAMPFTECHNIK = new VoraussetzungKampftechnik();

	public static final Voraussetzung KOERPERBEHERSCHUNG_4 = new VoraussetzungAktivierung(
			Talent.KOERPERBEHERRSCHUNG);

	/**
	 * The VoraussetzungSteigern constructor accepts one, two or three talents after the number, as
	 * these constants show.
	 */
	public static final Voraussetzung KULTURSPRACHE_6_STEIGERN = new VoraussetzungSteigern(
			6, Talent.KUSLIKER_ZEICHEN, Talent.TULAMIDYA_SCHRIFT,
			Talent.UR_TULAMIDYA_SCHRIFT);

	public static final Voraussetzung MAGIEGESPUER = new VoraussetzungVorteil(
			VorNachteil.MAGIEGESPUER);

	public static final Voraussetzung MALEN_ZEICHNEN_4 = new VoraussetzungAktivierung(
			Talent.MALEN_ZEICHNEN);

	public static final Voraussetzung MALEN_ZEICHNEN_6_STEIGERN = new VoraussetzungSteigern(
			6, Talent.MALEN_ZEICHNEN);

	public static final Voraussetzung MENSCHENKENNTNIS_4 = new VoraussetzungAktivierung(
			Talent.MENSCHENKENNTNIS);

	public static final Voraussetzung MENSCHENKENNTNIS_4_STEIGERN = new VoraussetzungSteigern(
			4, Talent.MENSCHENKENNTNIS);

	public static final Voraussetzung NICHT_EINARMIG = new VoraussetzungNichtVorNachteil(
			VorNachteil.EINARMIG);

	public static final Voraussetzung NICHT_FREI_WAEHLBAR = new VoraussetzungNichtFreiWaehlbar();

	public static final Voraussetzung NICHT_TOTENANGST = new VoraussetzungNichtVorNachteil(
			VorNachteil.TOTENANGST);

	public static final Voraussetzung PROPHEZEIEN = new VoraussetzungVorteil(
			VorNachteil.PROPHEZEIEN);

	public static final Voraussetzung RECHNEN_4 = new VoraussetzungAktivierung(
			Talent.RECHNEN);

	public static final Voraussetzung RECHNEN_6_STEIGERN = new VoraussetzungSteigern(
			6, Talent.RECHNEN);

	/**
	 * Unlike RECHNEN_4 or MALEN_ZEICHNEN_4, the script constants receive no talent argument here.
	 */
	public static final Voraussetzung SCHRIFT_4 = new VoraussetzungAktivierungSchrift();

	public static final Voraussetzung SCHRIFT_6_STEIGERN = new VoraussetzungSteigernSchrift();

	public static final Voraussetzung SINNENSCHAERFE_4 = new VoraussetzungAktivierung(
			Talent.SINNENSCHAERFE);

	public static final Voraussetzung SINNENSCHAERFE_4_STEIGERN = new VoraussetzungSteigern(
			4, Talent.SINNENSCHAERFE);

	public static final Voraussetzung SINNENSCHAERFE_6_STEIGERN = new VoraussetzungSteigern(
			6, Talent.SINNENSCHAERFE);

	/**
	 * Created with no arguments, like KAMPFTECHNIK and NICHT_FREI_WAEHLBAR. As with every constant
	 * here, it is a single instance, so all code that refers to STANDARD uses the same object.
	 */
	public static final Voraussetzung STANDARD = new VoraussetzungStandard();

	public static final Voraussetzung TIERKUNDE_4_STEIGERN = new VoraussetzungSteigern(
			4, Talent.TIERKUNDE);

	public static final Voraussetzung WILDNISLEBEN_4_STEIGERN = new VoraussetzungSteigern(
			4, Talent.WILDNISLEBEN);

	public static final Voraussetzung ZWERGENNASE = new VoraussetzungVorteil(
			VorNachteil.ZWERGENNASE);

	/**
	 * Liefer die vom Talent abhaengigen Objekte.
	 * 
	 * @return eine iterierbare Menge von Talenten oder anderen Objekten.
	 */
	public abstract Collection<Object> getAbhaengigkeiten();

	/**
	 * Prueft, ob der Held die Vorbedingungen erfuellt.
	 * 
	 * @param held
	 *            der zu pruefende Held.
	 * @param talent
	 *            das zu steigernde Talent.
	 * @return Beschreibung fuer Verstoesse, leer fuer keine Verstoesse.
	 */
	public abstract KonfliktBeschreibung pruefen(Held held, Talent talent);
}
