package de.fenrevio.dsaprogramm.bausteine.bonus;

/**
 * Art eines Talentbonus.
 * 
 */
public enum TalentbonusTyp {
  /**
   * Talentbonus eines Entdeckers
   */
  ENTDECKER,

  /**
   * fester Talentbonus ({@link TalentbonusFest})
   */
  FEST,

  /**
   * frei waehlbarer Talentbonus ({@link TalentbonusFrei})
   */
  FREI
}
