package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;

import java.util.Collections;
import java.util.List;

/**
 * ermoeglicht, dass manche Sonderfertigkeiten zB Waffen oder Talente als Voraussetzung zum Erwerb benoetigen. Auch
 * solche Varianten, die selbst Stufen besitzen, werden hier berueckischtigt - dort ist oft Minmum 1 und Maximum eine
 * Voraussetzung
 *
 */
public interface Varianten {

  /**
   * nimmt die neue Variante in die Liste der Varianten auf, falls sie nicht bereits enthalten ist
   * @param variante die einzufuegende Variante
   */
  void einfuegen(final Variante variante);

  /**
   * @param object das Element oder der Name der gesuchten Variante
   * @return die in diesem {@link Varianten} zum Element oder zum Namen passende {@link Variante}
   */
  Variante getVariante(Object object);

  List<Variante> getVarianten(Held held);

  /**
   * @return true, gdw diese {@link Varianten} Varianten enthalten
   */
  boolean hatVarianten();

  /**
   * @return true gdw das Element der Varianten ist frei gewaehlt und es ist nicht nur eine Variante aus einer
   * vorgegebenen Liste moeglich
   */
  boolean istFreieVariante();

  /**
   * Interface constants are initialized once when the interface loads, so the I18n texts below are
   * fixed from then on.
   */
  public static final Varianten BASIS_TALENTE = new VariantenFest(VariantenUtil.konvertieren(Talent.getBasisTalente()));

  public static final Varianten BEGABUNG_TALENT = new VariantenBegabungTalent();

  public static final Varianten BESONDERER_BESITZ = new VariantenBesondererBesitz();

  /**
   * ein Platzhalter ohne Varianten
   * */
  static final Varianten DUMMY = new VariantenFest(Collections.<Variante>emptyList());

  /**
   * A shared mutable instance: getVariante with an unknown name adds it here for every user.
   */
  public static final Varianten GIFTARTEN = new VariantenFrei(I18n.i18n("Giftart.alchimistisch"),
      I18n.i18n("Giftart.Atemgifte"), I18n.i18n("Giftart.BlutWaffengifte"), I18n.i18n("Giftart.Einnahmegifte"),
      I18n.i18n("Giftart.Kontaktgifte"), I18n.i18n("Giftart.mineralisch"), I18n.i18n("Giftart.pflanzlisch"),
      I18n.i18n("Giftart.tierisch"));

  public static final Varianten GIFTE = new VariantenFrei(I18n.i18n("Gift.Angstgift"), I18n.i18n("Gift.Arachnae"),
      I18n.i18n("Gift.Boabungaha"), I18n.i18n("Gift.Goldleim"), I18n.i18n("Gift.Gonede"), I18n.i18n("Gift.Halbgift"),
      I18n.i18n("Gift.Kelmon"), I18n.i18n("Gift.Kukris"), I18n.i18n("Gift.Purpurblitz"), I18n.i18n("Gift.Wurara"));

  public static final Varianten KEINE = new VariantenKeine();

  public static final Varianten KULTURKUNDE = new VariantenFest(VariantenUtil.konvertieren(Kulturkunde.getKulturkunden()));

  public static final Varianten KRANKHEITEN = new VariantenFrei(I18n.i18n("Krankheit.Triefnase"), I18n.i18n("Krankheit.FlinkerDifar"),
      I18n.i18n("Krankheit.BlutigerRotz"), I18n.i18n("Krankheit.Dumpfschaedel"), I18n.i18n("Krankheit.Wundfieber"),
      I18n.i18n("Krankheit.Paraylse"), I18n.i18n("Krankheit.Tollwut"));

  public static final Varianten MEISTERHANDWERK = new VariantenMeisterhandwerk();

  public static final Varianten REPRAESENTATION = new VariantenFest(VariantenUtil.konvertieren(Repraesentation.getRepraesentationen()));

  public static final Varianten RUESTUNGEN = new VariantenRuestungen();

  public static final Varianten TALENTGRUPPE = new VariantenTalentgruppe();

  public static final Varianten UEBERNATUERLICHE_BEGABUNG = new VariantenUebernatuerlicheBegabung();

}
