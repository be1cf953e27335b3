package de.fenrevio.dsaprogramm.eigenschaften;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Steigerbar;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.HashMap;
import java.util.Map;

/**
 * Mithilfe dieser Klasse lassen sich Eigenschaften definieren und deren Modifikationen ermitteln. Instanzen dieser
 * Klasse sind konstant.
 */
public class Eigenschaft extends ElementMitNameImpl implements Comparable<Eigenschaft>, Steigerbar {
  /** Die Eigenschaftswerte, die vor dem Steigern noch frei auf die Eigenschaften verteilt werden konnen. */
  private static final int MAX_VERTEILBAR = 100;
  /** Steigerungsspalte aller Eigenschaften. */
  private static final int STEIGERUNGSFAKTOR = 8;
  /** Alle Eigenschaften ausser <code>SO</code>. */
  private static final Eigenschaft[] EIGENSCHAFTEN;
  // Fuer die Suche nach Eigenschaften anhand einer Id; muss vor den konstanten Eigenschaften stehen.
  private static final Map<String, Eigenschaft> EIGENSCHAFTEN_MAP = new HashMap<String, Eigenschaft>();
  /** Alle Eigenschaften einschliesslich <code>SO</code>. */
  private static final Eigenschaft[] EIGENSCHAFTEN_MIT_SO;
  /** Mut */
  public static final Eigenschaft MU = new Eigenschaft("Eigenschaft.Mut", 0, 8, 14,
      VorNachteil.HERAUSRAGENDER_MU, VorNachteil.MISERABLER_MU);
  /** Klugheit */
  public static final Eigenschaft KL = new Eigenschaft("Eigenschaft.Klugheit", 1,
      8, 14, VorNachteil.HERAUSRAGENDE_KL, VorNachteil.MISERABLE_KL);
  /** Intuition */
  public static final Eigenschaft IN = new Eigenschaft("Eigenschaft.Intuition", 2,
      8, 14, VorNachteil.HERAUSRAGENDE_IN, VorNachteil.MISERABLE_IN);
  /** Charisma */
  public static final Eigenschaft CH = new Eigenschaft("Eigenschaft.Charisma", 3,
      8, 14, VorNachteil.HERAUSRAGENDES_CH, VorNachteil.MISERABLES_CH);
  /** Fingerfertigkeit */
  public static final Eigenschaft FF = new Eigenschaft("Eigenschaft.Fingerfertigkeit", 4,
      8, 14, VorNachteil.HERAUSRAGENDE_FF, VorNachteil.MISERABLE_FF);
  /** Gewandtheit */
  public static final Eigenschaft GE = new Eigenschaft("Eigenschaft.Gewandtheit", 5,
      8, 14, VorNachteil.HERAUSRAGENDE_GE, VorNachteil.MISERABLE_GE);
  /** Konstitution */
  public static final Eigenschaft KO = new Eigenschaft("Eigenschaft.Konstitution", 6,
      8, 14, VorNachteil.HERAUSRAGENDE_KO, VorNachteil.MISERABLE_KO);
  /** Koerperkraft */
  public static final Eigenschaft KK = new Eigenschaft("Eigenschaft.Koerperkraft", 7,
      8, 14, VorNachteil.HERAUSRAGENDE_KK, VorNachteil.MISERABLE_KK);
  /** Sozialstatus */
  public static final Eigenschaft SO = new Eigenschaft("Eigenschaft.Sozialstatus", 8, 1, 13, null, null);

  static {
    // This block runs after all constants above it exist, so neither array holds null. The array
    // order matches the indices 0 to 8 that compareTo uses.
    EIGENSCHAFTEN_MIT_SO = new Eigenschaft[] { MU, KL, IN, CH, FF, GE, KO, KK, SO };
    EIGENSCHAFTEN = new Eigenschaft[] { MU, KL, IN, CH, FF, GE, KO, KK };
  }

  /**
   * Liefert die Eigenschaft zu einer bestimmten Id.
   *
   * @param id
   *          Id, in <code>String</code>-Form
   * @return Eigenschaft mit der Id <code>id</code>
   * @throws IllegalArgumentException
   *           falls keine Eigenschaft mit der Id <code>id</code> existiert
   */
  public static Eigenschaft getEigenschaft(final String id) {
    // Ids are the name keys passed to the constructor, e.g. "Eigenschaft.Mut". A null or unknown
    // id ends in the exception, never in a null result.
    if (EIGENSCHAFTEN_MAP.containsKey(id)) {
      return EIGENSCHAFTEN_MAP.get(id);
    }
    throw new IllegalArgumentException("Es existiert keine Eigenschaft mit der Id " + id);
  }

  /**
   * Liefert eine Kopie der Eigenschaftsliste bis auf <code>SO</code>.
   *
   * @return Eigenschaftsliste bis auf <code>SO</code>
   */
  public static Eigenschaft[] getEigenschaften() {
    // Hands out a copy so callers cannot reorder or overwrite the shared static array. The
    // elements themselves are the shared constants.
    return EIGENSCHAFTEN.clone();
  }

  /**
   * Analog zu <code>getEigenschaften</code>, jedoch einschliesslich <code>SO</code>.
   */
  public static Eigenschaft[] getEigenschaftenMitSo() {
    // Same copy as getEigenschaften, but over the array that includes SO.
    final int length = EIGENSCHAFTEN_MIT_SO.length;
    final Eigenschaft[] eigenschaften = new Eigenschaft[length];
    System.arraycopy(EIGENSCHAFTEN_MIT_SO, 0, eigenschaften, 0, length);
    return eigenschaften;
  }

  /** Liefert die Anzahl der momentan frei auf die Eigenschaften verteilbaren Punkte (vor dem Steigern). */
  public static int getMaxVerteilbar(final Held derHeld) {
    // Each held "herausragend" advantage raises the pool by its level. For example,
    // HERAUSRAGENDE_KK at level 2 gives 100 + 2 = 102. SO has no such advantage and is not in the
    // list.
    int resultat = Eigenschaft.MAX_VERTEILBAR;
    for (final VorNachteil jedeHerausragendeEigenschaft : new VorNachteil[] {
        VorNachteil.HERAUSRAGENDE_FF, VorNachteil.HERAUSRAGENDE_GE,
        VorNachteil.HERAUSRAGENDE_IN, VorNachteil.HERAUSRAGENDE_KK,
        VorNachteil.HERAUSRAGENDE_KL, VorNachteil.HERAUSRAGENDE_KO,
        VorNachteil.HERAUSRAGENDER_MU, VorNachteil.HERAUSRAGENDES_CH }) {
      if (derHeld.hat(jedeHerausragendeEigenschaft)) {
        resultat += derHeld.getWert(jedeHerausragendeEigenschaft).getStufe();
      }
    }
    return resultat;
  }

  /**
   * Setzt die von Vor-/Nachteilen abhaengigen Modifikationen der Eigenschaften.
   */
  public static void initialisieren() {
    // The constructor leaves modifikationen empty, so getModifikation applies these values only
    // after this call. Calling it again only overwrites the same keys.
    GE.einfuegenModifikation(VorNachteil.LAHM, -2);
    GE.einfuegenModifikation(VorNachteil.EINBEINIG, -5);
    SO.einfuegenModifikation(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER, 1);
  }

  /**
   * Eigenschaft mit Namen <code>name</code> und Index <code>index</code>.
   *
   * @param name
   *          Name der Eigenschaft
   * @param index
   *          Index (fuer Vergleiche) der Eigenschaft
   * @param minBasisstufe
   *          Niedrigste Moeglichkeit zur Stufe bei Generierung (ohne Modifkatoren)
   * @param maxBasisstufe
   *          Hoechste Moeglichkeit zur Stufe bei Generierung (ohne Modifkatoren)
   * @param herausragendeEigenschaft
   *          Vorteil, durch den die Eigenschaft auf Kosten anderer Eigenschaften steigerbar ist
   * @param miserableEigenschaft
   *          Nachteil, durch den die Eigenschaft automatisch wie bei Generierung gesenkt wird
   */
  Eigenschaft(final String name, final int index, final int minBasisstufe, final int maxBasisstufe,
      final VorNachteil herausragendeEigenschaft, final VorNachteil miserableEigenschaft) {
    // The name doubles as the id and map key. A second instance with the same name would replace
    // the first in EIGENSCHAFTEN_MAP.
    super(name);
    this.herausragendeEigenschaft = herausragendeEigenschaft;
    this.id = name;
    this.index = index;
    this.maxBasisstufe = maxBasisstufe;
    this.minBasisstufe = minBasisstufe;
    this.miserableEigenschaft = miserableEigenschaft;
    this.modifikationen = new HashMap<VorNachteil, Integer>();
    // Registers the instance while it is still being constructed. This works because
    // EIGENSCHAFTEN_MAP is initialised before the constants.
    EIGENSCHAFTEN_MAP.put(this.id, this);
  }

  /**
   * Vergleicht anhand der Eigenschaftsindizes.
   */
  @Override
  public int compareTo(final Eigenschaft o) {
    // Plain subtraction cannot overflow because indices stay within 0 to 8.
    return this.getIndex() - o.getIndex();
  }

  /**
   * Liefert den Index der Eigenschaft
   */
  public final int getIndex() {
    return index;
  }

  /**
   * Liefert die hoechste Basisstufe zur Generierungszeit (beruecksichtigt herausragende und miserable Eigenschaft).
   */
  public int getMaxBasisstufe(final Held derHeld) {
    // The whole block is skipped when herausragendeEigenschaft is null (SO), so the miserable
    // check never runs for SO. The advantage raises the maximum by its level, e.g. 14 + 2 = 16.
    // Without it, the disadvantage fixes the maximum at 8.
    int ergebnis = maxBasisstufe;
    if (null != herausragendeEigenschaft) {
      if (derHeld.hat(herausragendeEigenschaft)) {
        ergebnis += derHeld.getWert(herausragendeEigenschaft).getStufe();
      } else if (derHeld.hat(miserableEigenschaft)) {
        ergebnis = 8;
      }
    }
    return ergebnis;
  }

  /**
   * Liefert die niedrigste Basisstufe zur Generierungszeit (beruecksichtigt herausragende und miserable Eigenschaft).
   */
  public int getMinBasisstufe(final Held derHeld) {
    // With the advantage, the minimum equals the raised maximum, so the base level is fixed at 14
    // + level. With the disadvantage, minimum and maximum are both 8.
    int ergebnis = minBasisstufe;
    if (null != herausragendeEigenschaft) {
      if (derHeld.hat(herausragendeEigenschaft)) {
        ergebnis = getMaxBasisstufe(derHeld);
      } else if (derHeld.hat(miserableEigenschaft)) {
        ergebnis = 8;
      }
    }
    return ergebnis;
  }

  /**
   * Liefert den Modifizierungswert zu einer Eigenschaft.
   *
   * @param derHeld
   *          Held, dessen Modifizierungswert betrachtet wird
   * @return Modifizierungswert des Held <code>derHeld</code> zu dieser Eigenschaft
   */
  public int getModifikation(final Held derHeld) {
    // Adds race, culture and profession modifiers, takes one off for the miserable disadvantage,
    // then adds every registered advantage modifier the hero has. For example, LAHM and EINBEINIG
    // together give GE -2 - 5 = -7.
    int gesamt = 0;
    if (derHeld.getRasse().hatModifikation(this)) {
      gesamt += derHeld.getRasse().getModifikation(this);
    }
    if (derHeld.getKultur().hatModifikation(this)) {
      gesamt += derHeld.getKultur().getModifikation(this);
    }
    if (derHeld.getProfession().hatModifikation(this)) {
      gesamt += derHeld.getProfession().getModifikation(this);
    }
    if (derHeld.hat(miserableEigenschaft)) {
      --gesamt;
    }
    // HashMap order does not matter here because the values are only summed.
    for (final VorNachteil jedeModifikation : modifikationen.keySet()) {
      if (derHeld.hat(jedeModifikation)) {
        gesamt += modifikationen.get(jedeModifikation);
      }
    }
    return gesamt;
  }

  /**
   * Liefert den Faktor, der bei der Steigerung der Eigenschaften verwendet wird.
   */
  @Override
  public final int getSteigerungsspalte() {
    return STEIGERUNGSFAKTOR;
  }

  /**
   * The variant is ignored, so every attribute uses column 8 in every variant.
   */
  @Override
  public final int getSteigerungsspalte(final Variante eineVariante) {
    return getSteigerungsspalte();
  }

  /**
   * Fuegt die Modifizierung <code>modifikation</code> der Menge der Modifizierungen dieser Eigenschaft zu, dabei wird
   * die Modifizierung nur dann wirksam, wenn der Vorteil <code>vorteil</code> vorliegt.
   */
  private void einfuegenModifikation(final VorNachteil vorteil, final int modifikation) {
    // put means a later value for the same advantage replaces the earlier one instead of adding to
    // it.
    modifikationen.put(vorteil, modifikation);
  }

  /**
   * Only the profession is checked against this, in pruefen.
   */
  private void pruefeBausteinHoechststufe(final EigenschaftWert derWert, final Heldenbaustein derBaustein,
      final KonfliktBeschreibung zuPruefen) {
    if (derBaustein.hatHoechststufe(this)) {
      final int hoechststufe = derBaustein.getHoechststufe(this);
      if (derWert.getStufe() > hoechststufe) {
        zuPruefen.einfuegen(String.format(I18n.i18n("Eigenschaft.HeldenbausteinHoechststufe"),
            derBaustein.getName(), getKuerzel(), Integer.valueOf(hoechststufe)));
      }
    }
  }

  private void pruefeBausteinMindesstufe(final Held derHeld, final EigenschaftWert derWert,
      final Heldenbaustein derBaustein, final KonfliktBeschreibung zuPruefen) {
    // The presence check takes the hero, but the looked-up level does not.
    if (derBaustein.hatMindeststufe(derHeld, this)) {
      final int mindeststufe = derBaustein.getMindeststufe(this);
      if (derWert.getStufe() < mindeststufe) {
        zuPruefen.einfuegen(String.format(I18n.i18n("Eigenschaft.HeldenbausteinMindeststufe"),
            derBaustein.getName(), getKuerzel(), Integer.valueOf(mindeststufe)));
      }
    }
  }

  /**
   * Prueft, ob der Eigenschaftswert <code>eigenschaftswert</code> ein gueltiger Eigenschaftswert fuer diese Eigenschaft und <code>derHeld</code> ist.
   *
   * @param eigenschaftswert
   *          Zu pruefender Eigenschaftswert
   * @return Beschreibung der von diesem Eigenschaftswert hervorgerufenen Konflikte
   */
  public KonfliktBeschreibung pruefen(final Held derHeld, final EigenschaftWert eigenschaftswert) {
    final KonfliktBeschreibung ergebnis = new KonfliktBeschreibung();
    // During creation, the base level and the point pool are checked. Afterwards, only the
    // purchase limit is checked.
    if (derHeld.wirdErschaffen()) {
      pruefeBausteinMindesstufe(derHeld, eigenschaftswert, derHeld.getRasse(), ergebnis);
      pruefeBausteinMindesstufe(derHeld, eigenschaftswert, derHeld.getKultur(), ergebnis);
      pruefeBausteinMindesstufe(derHeld, eigenschaftswert, derHeld.getProfession(), ergebnis);
      pruefeBausteinHoechststufe(eigenschaftswert, derHeld.getProfession(), ergebnis);
      // Compares the base level without modifiers against the hero-dependent limits.
      if (eigenschaftswert.getBasisstufe() < getMinBasisstufe(derHeld)) {
        ergebnis.einfuegen(String.format(
            I18n.i18n("Eigenschaft.StartstufeZuNiedrig"), Integer.valueOf(getMinBasisstufe(derHeld))));
      }
      if (eigenschaftswert.getBasisstufe() > getMaxBasisstufe(derHeld)) {
        ergebnis.einfuegen(String.format(
            I18n.i18n("Eigenschaft.StartstufeZuHoch"), Integer.valueOf(getMaxBasisstufe(derHeld))));
      }

      final int summeVerteilt = derHeld.getVerteilteEigenschaftspunkte();
      final int maxVerteilbar = getMaxVerteilbar(derHeld);
      // summeVerteilt covers the whole hero, so every attribute except SO reports the same
      // overflow.
      if (this != SO && maxVerteilbar < summeVerteilt) {
        ergebnis.einfuegen(String.format(
            I18n.i18n("Eigenschaft.zuVielPunkteVerteilt"), Integer.valueOf(maxVerteilbar)));
      }
    } else {
      // Float division so that odd start levels round up. For example, start level 13 gives 6.5,
      // which rounds to 7; start level 12 gives 6.
      final int maxZukauf = Math.round(eigenschaftswert.getStartstufe() / 2f);
      if (eigenschaftswert.getZukauf() > maxZukauf) {
        ergebnis.einfuegen(String.format(I18n.i18n("Eigenschaft.MaxZukauf"), Integer.valueOf(maxZukauf)));
      }
    }
    return ergebnis;
  }

  /**
   * Liefert den Namen der Eigenschaft.
   */
  @Override
  public final String toString() {
    return this.getName();
  }

  /** Vor-/Nachteil, durch den die Eigenschaft auf Kosten anderer Eigenschaften steigerbar ist */
  private final VorNachteil herausragendeEigenschaft;
  /**
   * Eindeutige Id fuer die Eigenschaft.
   */
  private final String id;
  /** Index fuers Vergleichen von Eigenschaften */
  private final int index;
  /**
   * Hoechste Moeglichkeit zum Steigern bei Generierung (ohne Modifikatoren)
   */
  private final int maxBasisstufe;
  /** Niedrigste Moeglichkeit zum Senken bei Generierung (ohne Modifikatoren) */
  private final int minBasisstufe;
  /** Vor-/Nachteil, durch den die Eigenschaft automatisch wie bei Generierung gesenkt wird */
  private final VorNachteil miserableEigenschaft;
  /**
   * Von Vor-/Nachteilen abhaengige Modifikatoren dieser Eigenschaft
   */
  private final Map<VorNachteil, Integer> modifikationen;
}
