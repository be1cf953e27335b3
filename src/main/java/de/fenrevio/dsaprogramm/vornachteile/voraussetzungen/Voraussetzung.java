/*
 * Base type for the prerequisites of advantages and disadvantages. Each subclass checks a hero
 * against one VorNachteilWert in pruefen and returns the unmet conditions as a
 * KonfliktBeschreibung. getAbhaengigkeiten names the hero data that check reads. Shared instances
 * are kept as static constants, and nichtKombinierbar creates one instance per VorNachteil on
 * demand and keeps it in a cache.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Varianten;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public abstract class Voraussetzung {
	/**
	 * Cache for nichtKombinierbar, keyed by the VorNachteil it excludes. It is declared first, so
	 * it is already set when the constants below are built.
	 */
	private static final Map<VorNachteil, Voraussetzung> NICHT_KOMBINIERBAR = new HashMap<>();

	/**
	 * Lists what the check reads, such as VorNachteile or Held properties, as the subclasses show,
	 * so a caller can tell which changes to the hero affect the result.
	 */
	public abstract Collection<Object> getAbhaengigkeiten();

	/**
	 * Prüft, ob der Held die Voraussetzungen hat, um den angegebenen VorNachteilWert zu bekommen.
	 *
	 * @return eine KonfliktBeschreibung mit den nicht erfüllten Voraussetzungen.
	 */
	abstract public KonfliktBeschreibung pruefen(Held held, VorNachteilWert vorNachteilWert);

	public static final Voraussetzung ALBINO = new VoraussetzungAlbino();
	public static final Voraussetzung ARKANOPHOBIE = new VoraussetzungArkanophobie();
	/**
	 * Each Begabung constant passes its Unfähigkeit counterpart to the check, and
	 * UNFAEHIGKEIT_TALENTGRUPPE passes BEGABUNG_TALENTGRUPPE, so each check gets the opposite
	 * VorNachteil.
	 */
	public static final Voraussetzung BEGABUNG_TALENT = new VoraussetzungBegabungUnfaehigkeitTalent(VorNachteil.UNFAEHIGKEIT_TALENT);
	public static final Voraussetzung BEGABUNG_TALENTGRUPPE = new VoraussetzungBegabungUnfaehigkeitTalentgruppe(VorNachteil.UNFAEHIGKEIT_TALENTGRUPPE);
	public static final Voraussetzung BEGABUNG_TALENTGRUPPE_2 = new VoraussetzungNichtBegabungSchrift();
	public static final Voraussetzung BESONDERER_BESITZ = new VoraussetzungBesondererBesitz();
	public static final Voraussetzung GE_14 = new VoraussetzungEigenschaft(Eigenschaft.GE, 14);
	/**
	 * The IMMUNITAET constants pass the matching RESISTENZ VorNachteil, and the RESISTENZ
	 * constants further down pass the IMMUNITAET ones, so each direction has its own instance.
	 */
	public static final Voraussetzung IMMUNITAET_GIFT = new VoraussetzungNichtGleicheVariante(VorNachteil.RESISTENZ_GIFT);
	public static final Voraussetzung IMMUNITAET_GIFTART = new VoraussetzungNichtGleicheVariante(VorNachteil.RESISTENZ_GIFTART);
	/**
	 * MEISTERHANDWERK and UEBERNATUERLICHE_BEGABUNG share one class and differ only in the
	 * Varianten set they are given.
	 */
	public static final Voraussetzung MEISTERHANDWERK = new VoraussetzungMaximal5Aktivierbar(Varianten.MEISTERHANDWERK);
	public static final Voraussetzung NACHTSICHT = new VoraussetzungNachtsicht();
	public static final Voraussetzung NICHT_ANATOMIE = new VoraussetzungNichtTalent(Talent.ANATOMIE);
	/**
	 * NICHT_ELFEN and NUR_HALBELFEN take their race as a key string, passed through unchanged.
	 */
	public static final Voraussetzung NICHT_ELFEN = new VoraussetzungNichtRasse("Rasse.Elfen");
	public static final Voraussetzung NICHT_FREI_WAEHLBAR = new VoraussetzungNichtFreiWaehlbar();
	public static final Voraussetzung NICHT_KAEMPFER = new VoraussetzungNichtKaempferprofession();
	/**
	 * The first call for a VorNachteil creates the instance and stores it, and later calls return
	 * that same object, so equal arguments give identical results. A null argument is also stored,
	 * since HashMap accepts null keys.
	 */
	public static Voraussetzung nichtKombinierbar(final VorNachteil nachteil) {
		if (!NICHT_KOMBINIERBAR.containsKey(nachteil)) {
			NICHT_KOMBINIERBAR.put(nachteil, new VoraussetzungNichtKombinierbar(nachteil));
		}
		return NICHT_KOMBINIERBAR.get(nachteil);
	}
	public static final Voraussetzung NICHT_LINKHAND = new VoraussetzungNichtSf(Sonderfertigkeit.LINKHAND);
	public static final Voraussetzung NICHT_SCHILDKAMPF_I = new VoraussetzungNichtSf(Sonderfertigkeit.SCHILDKAMPF_I);
	public static final Voraussetzung NICHT_SCHILDKAMPF_II = new VoraussetzungNichtSf(Sonderfertigkeit.SCHILDKAMPF_II);
	public static final Voraussetzung NICHT_ZWEIHAND_HIEBWAFFEN = new VoraussetzungNichtTalent(Talent.ZWEIHAND_HIEBWAFFEN);
	public static final Voraussetzung NICHT_ZWEIHANDSCHWERTER = new VoraussetzungNichtTalent(Talent.ZWEIHANDSCHWERTER);
	public static final Voraussetzung NIEDRIGE_MAGIERESISTENZ = new VoraussetzungNiedrigeMagieresistenz();
	public static final Voraussetzung NUR_HALBELFEN = new VoraussetzungRasse("Rasse.Halbelfen");
	public static final Voraussetzung RESISTENZ_GIFT = new VoraussetzungNichtGleicheVariante(VorNachteil.IMMUNITAET_GIFT);
	public static final Voraussetzung RESISTENZ_GIFTART = new VoraussetzungNichtGleicheVariante(VorNachteil.IMMUNITAET_GIFTART);
	public static final Voraussetzung SO_8 = new VoraussetzungEigenschaft(Eigenschaft.SO, 8);
	public static final Voraussetzung STANDARD = new VoraussetzungStandard();
	public static final Voraussetzung STUFEN = new VoraussetzungStufen();
	public static final Voraussetzung TALENT = new VoraussetzungTalent();
	public static final Voraussetzung UEBERNATUERLICHE_BEGABUNG = new VoraussetzungMaximal5Aktivierbar(Varianten.UEBERNATUERLICHE_BEGABUNG);
	public static final Voraussetzung UNFAEHIGKEIT_TALENTGRUPPE = new VoraussetzungBegabungUnfaehigkeitTalentgruppe(VorNachteil.BEGABUNG_TALENTGRUPPE);
	/**
	 * V, ZV and Z differ only in the VorNachteile passed: V gets the two quarter-caster kinds, Z
	 * gets VOLLZAUBERER alone, and ZV gets all three.
	 */
	public static final Voraussetzung V = new VoraussetzungZV(VorNachteil.VIERTELZAUBERER, VorNachteil.VIERTELZAUBERER_UNBEWUSST);
	public static final Voraussetzung ZV = new VoraussetzungZV(VorNachteil.VOLLZAUBERER, VorNachteil.VIERTELZAUBERER, VorNachteil.VIERTELZAUBERER_UNBEWUSST);
	public static final Voraussetzung Z = new VoraussetzungZV(VorNachteil.VOLLZAUBERER);
}
