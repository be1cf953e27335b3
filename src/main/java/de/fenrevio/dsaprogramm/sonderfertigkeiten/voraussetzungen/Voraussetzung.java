package de.fenrevio.dsaprogramm.sonderfertigkeiten.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;

/**
 * Voraussetzungen von Sonderfertigkeiten.<br />
 * Eine Liste aller vordefinierten Voraussetzungen steht als Konstanten in dieser Klasse.
 */
public interface Voraussetzung {
  /**
   * Voraussetzung Ausweichen I.
   */
  public static final Voraussetzung AUSWEICHEN_I = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.AUSWEICHEN_I);

  /**
   * Voraussetzung Ausweichen II.
   */
  public static final Voraussetzung AUSWEICHEN_II = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.AUSWEICHEN_II);

  /**
   * Voraussetzung Aufmerksamkeit.
   */
  public static final Voraussetzung AUFMERKSAMKEIT = new VoraussetzungSonderfertigkeit(
      Sonderfertigkeit.AUFMERKSAMKEIT);

  /**
   * Voraussetzung Fahrzeuge Lenken 7.
   */
  public static final Voraussetzung FAHRZEUGE_LENKEN_7 = new VoraussetzungTalent(Talent.FAHRZEUG_LENKEN,
      7);

  /**
   * Voraussetzung Finte.
   */
  public static final Voraussetzung FINTE = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.FINTE);

  /**
   * Voraussetzung FF 10.
   */
  public static final Voraussetzung FF_10 = new VoraussetzungEigenschaft(Eigenschaft.FF, 10);

  /**
   * Voraussetzung FF 12.
   */
  public static final Voraussetzung FF_12 = new VoraussetzungEigenschaft(Eigenschaft.FF, 12);

  /**
   * Voraussetzung GE 10.
   */
  public static final Voraussetzung GE_10 = new VoraussetzungEigenschaft(Eigenschaft.GE, 10);

  /**
   * Voraussetzung GE 12.
   */
  public static final Voraussetzung GE_12 = new VoraussetzungEigenschaft(Eigenschaft.GE, 12);

  /**
   * Voraussetzung GE 15.
   */
  public static final Voraussetzung GE_15 = new VoraussetzungEigenschaft(Eigenschaft.GE, 15);

  /**
   * Voraussetzung IN 10.
   */
  public static final Voraussetzung IN_10 = new VoraussetzungEigenschaft(Eigenschaft.IN, 10);

  /**
   * Voraussetzung IN 12.
   */
  public static final Voraussetzung IN_12 = new VoraussetzungEigenschaft(Eigenschaft.IN, 12);

  /**
   * Voraussetzung IN 13.
   */
  public static final Voraussetzung IN_13 = new VoraussetzungEigenschaft(Eigenschaft.IN, 13);

  /**
   * Voraussetzung IN 15.
   */
  public static final Voraussetzung IN_15 = new VoraussetzungEigenschaft(Eigenschaft.IN, 15);

  /**
   * Voraussetzung Initiative 10.
   */
  public static final Voraussetzung INITIATIVE_10 = new VoraussetzungBasiswert(Basiswert.INI, 10);

  /**
   * Voraussetzung Kampfreflexe.
   */
  public static final Voraussetzung KAMPFREFLEXE = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.KAMPFREFLEXE);

  /**
   * Voraussetzung Körperbeherrschung 7.
   */
  public static final Voraussetzung KOERPERBEHERRSCHUNG_7 = new VoraussetzungTalent(Talent.KOERPERBEHERRSCHUNG, 7);

  /**
   * Voraussetzung KK 10.
   */
  public static final Voraussetzung KK_10 = new VoraussetzungEigenschaft(Eigenschaft.KK, 10);

  /**
   * Voraussetzung KK 12.
   */
  public static final Voraussetzung KK_12 = new VoraussetzungEigenschaft(Eigenschaft.KK, 12);

  /**
   * Voraussetzung KK 15.
   */
  public static final Voraussetzung KK_15 = new VoraussetzungEigenschaft(Eigenschaft.KK, 15);

  /**
   * Voraussetzung KL 10.
   */
  public static final Voraussetzung KL_10 = new VoraussetzungEigenschaft(Eigenschaft.KL, 10);

  /**
   * Voraussetzung KL 12.
   */
  public static final Voraussetzung KL_12 = new VoraussetzungEigenschaft(Eigenschaft.KL, 12);
  /**
   * Voraussetzung Kulturkunde.
   */
  public static final Voraussetzung KULTURKUNDE = new VoraussetzungKulturkunde();

  /**
   * Voraussetzung aktive Linkhand.
   */
  public static final Voraussetzung LINKHAND = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.LINKHAND);

  /**
   * Voraussetzung Meisterparade.
   */
  public static final Voraussetzung MEISTERPARADE = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.MEISTERPARADE);

  /**
   * Die Sonderfertigkeit darf nicht im Laufe der Heldenerschaffung erworben werden, außer sie ist vorgegeben.
   */
  public static final Voraussetzung NICHT_BEGINN = new VoraussetzungNichtBeginn();

  /**
   * Der Held darf nicht den Nachteil &quot;Einarmig&quot; haben.
   * 
   * @see VorNachteil#EINARMIG
   */
  public static final Voraussetzung NICHT_EINARMIG = new VoraussetzungNichtVorNachteil(VorNachteil.EINARMIG);

  /**
   * Die Sonderfertigkeit ist nur wählbar, wenn sie vorgegeben ist.
   */
  public static final Voraussetzung NICHT_FREI_WAEHLBAR = new VoraussetzungNichtFreiWaehlbar();

  /**
   * Erlaubt den Erwerb erst ab PA-Basis 8.
   */
  public static final Voraussetzung PARADE_8 = new VoraussetzungBasiswert(Basiswert.PAB, 8);

  /**
   * Voraussetzung Raufen 7.
   */
  public static final Voraussetzung RAUFEN_7 = new VoraussetzungTalent(Talent.RAUFEN, 7);

  /**
   * Voraussetzung Regeneration I.
   */
  public static final Voraussetzung REGENERATION_I = new VoraussetzungSonderfertigkeit(
      Sonderfertigkeit.REGENERATION_I);
  /**
   * Voraussetzung Reiten 7.
   */
  public static final Voraussetzung REITEN_7 = new VoraussetzungTalent(Talent.REITEN, 7);

  /**
   * Voraussetzung Ringen 7.
   */
  public static final Voraussetzung RINGEN_7 = new VoraussetzungTalent(Talent.RINGEN, 7);
  /**
   * Voraussetzung Ritualkenntnis 3.
   */
  public static final Voraussetzung RITUALKENNTNIS_3 = new VoraussetzungTalent(Talent.RITUALKENNTNIS, 3);

  /**
   * Voraussetzung Ritualkenntnis 5.
   */
  public static final Voraussetzung RITUALKENNTNIS_5 = new VoraussetzungTalent(Talent.RITUALKENNTNIS, 5);

  /**
   * Voraussetzung Ritualkenntnis 7.
   */
  public static final Voraussetzung RITUALKENNTNIS_7 = new VoraussetzungTalent(Talent.RITUALKENNTNIS, 7);

  /**
   * Voraussetzung Ritualkenntnis 11.
   */
  public static final Voraussetzung RITUALKENNTNIS_11 = new VoraussetzungTalent(Talent.RITUALKENNTNIS, 11);

  /**
   * Voraussetzung Rüstungsgewöhnung I.
   */
  public static final Voraussetzung RUESTUNGSGEWOEHNUNG_I = new VoraussetzungSonderfertigkeit(
      Sonderfertigkeit.RUESTUNGSGEWOEHNUNG_I);
  /**
   * Voraussetzung Schildkampf I.
   */
  public static final Voraussetzung SCHILDKAMPF_I = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.SCHILDKAMPF_I);
  /**
   * Die Sonderfertigkeit erfordert eine Spezialisierung.
   */
  public static final Voraussetzung SPEZIALISIERUNG = new VoraussetzungSpezialisierung();
  /**
   * Eine vorgegebene Sonderfertigkeit muss auch erworben sein.
   */
  public static final Voraussetzung STANDARD = new VoraussetzungStandard();

  /**
   * Voraussetzung VZ.
   */
  public static final Voraussetzung VZ = new VoraussetzungVorteil(VorNachteil.VIERTELZAUBERER,
      VorNachteil.VOLLZAUBERER);
  /**
   * Voraussetzung Vollzauberer.
   */
  public static final Voraussetzung Z = new VoraussetzungVorteil(VorNachteil.VOLLZAUBERER);

  /**
   * Voraussetzung Wuchtschlag.
   */
  public static final Voraussetzung WUCHTSCHLAG = new VoraussetzungSonderfertigkeit(Sonderfertigkeit.WUCHTSCHLAG);

  /**
   * Voraussetzung Zweistimmiger Gesang.
   */
  public static final Voraussetzung ZWEISTIMMIGER_GESANG = new VoraussetzungVorteil(VorNachteil.ZWEISTIMMIGER_GESANG);

  /**
   * ermittelt Objekte, von denen diese Voraussetzung abhängt.
   * 
   * @return Abhängigkeiten
   */
  public Collection<Object> getAbhaengigkeiten();

  /**
   * überprüft, ob die Voraussetzung für die übergebene Sonderfertigkeit im Bezug auf den übergebenen Helden erfüllt
   * wird.
   * 
   * @param held
   *          der zugrunde gelegte Held.
   * @param sonderfertigkeit
   *          die Sonderfertigkeit, deren Voraussetzung geprüft wird.
   * @return die Beschreibung der Konflikte bei nicht erfüllter Voraussetzung.
   */
  public KonfliktBeschreibung pruefen(Held held, SonderfertigkeitWert sonderfertigkeit);
}
