package de.fenrevio.dsaprogramm.eigenschaften;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Eigenschaft mit <em>Wert</em>.
 */
public class EigenschaftWert implements Cloneable {
  /**
   * Erstellt einen vollstaendig unabhaengigen Klon einer Eigenschaftswerte-Liste.
   */
  public static ArrayList<EigenschaftWert> deepCopy(final Collection<EigenschaftWert> jeneListe) {
    // Each element is cloned, so the cost lists are not shared. Hero and attribute references stay
    // shared.
    final ArrayList<EigenschaftWert> resultat = new ArrayList<EigenschaftWert>(jeneListe.size());
    for (final EigenschaftWert jederEigenschaftswert : jeneListe) {
      resultat.add(jederEigenschaftswert.clone());
    }
    return resultat;
  }

  /**
   * Erzeugt einen Eigenschaftswert fuer die Eigenschaft <code>dieEigenschaft</code> und den Held <code>derHeld</code>. Beide duerfen nicht
   * <code>null</code> sein, andernfalls wird eine <code>IllegalArgumentException</code> geworfen.
   */
  public EigenschaftWert(final Held derHeld, final Eigenschaft dieEigenschaft) {
    if (null == derHeld) {
      throw new IllegalArgumentException("null ist als Argument fuer derHeld nicht erlaubt.");
    }
    if (null == dieEigenschaft) {
      throw new IllegalArgumentException(
          "null ist als Argument fuer dieEigenschaft nicht erlaubt.");
    }
    this.held = derHeld;
    this.basisstufe = 0;
    this.eigenschaft = dieEigenschaft;
    this.kosten = new ArrayList<Integer>();
    // kosten always holds zukauf + 1 entries. Index 0 is a placeholder, and index n is the cost
    // paid for the n-th purchase.
    this.kosten.add(Integer.valueOf(0));
    this.spezielleErfahrung = false;
    this.zukauf = 0;
    this.zukaufVorgegeben = 0;
  }

  /**
   * Liefert einen unabhaengigen Klon dieses Eigenschaftswertes.
   */
  @Override
  protected EigenschaftWert clone() {
    EigenschaftWert resultat = null;
    try {
      // super.clone copies fields shallowly. The cost list is replaced so that changes to the
      // clone do not reach the original.
      resultat = (EigenschaftWert) super.clone();
      resultat.kosten = new ArrayList<Integer>(kosten);
    } catch (final CloneNotSupportedException e) {
      // The class implements Cloneable, so Object.clone does not throw here. If it did, null would
      // be returned.
      DialogFehlermeldung.zeigeDialog(e);
    }
    return resultat;
  }

  @Override
  public boolean equals(final Object anderesObject) {
    // Exact class match, so a subclass instance never equals this class. The hero is not compared.
    if (null == anderesObject || !anderesObject.getClass().equals(this.getClass())) {
      return false;
    }
    final EigenschaftWert anderer = (EigenschaftWert) anderesObject;
    return Util.equals(Integer.valueOf(this.basisstufe), Integer.valueOf(anderer.basisstufe),
        this.eigenschaft, anderer.eigenschaft, this.kosten, anderer.kosten,
        Boolean.valueOf(this.spezielleErfahrung), Boolean.valueOf(anderer.spezielleErfahrung),
        Integer.valueOf(this.zukauf), Integer.valueOf(anderer.zukauf),
        Integer.valueOf(this.zukaufVorgegeben), Integer.valueOf(anderer.zukaufVorgegeben));
  }

  /** Liefert den Basiswert */
  public final int getBasisstufe() {
    return basisstufe;
  }

  /** Liefert die Eigenschaft, auf die sich dieser Eigenschaftswert bezieht. */
  public final Eigenschaft getEigenschaft() {
    return eigenschaft;
  }

  /** Liefert den Modifikator */
  public final int getModifikation() {
    return eigenschaft.getModifikation(held);
  }

  /** Liefert die Eigenschaftsstufe nur aus Start-Generierung: Basisstufe + Modifikation. */
  public final int getStartstufe() {
    return getBasisstufe() + getModifikation();
  }

  /**
   * Liefert die Kosten zum Steigern der Eigenschaftsstufe mit Lernmethode <code>dieLernmethode</code> um 1, wobei nicht beruecksichtigt wird,
   * ob der Held eigentlich <s>zahlen</s> will oder darf.
   * <em>spezielleErfahrung</em> hat
   * vorrang vor <code>dieLernmethode</code>. Die Funktion liefert 0 bei Lernmethode <code>FREI</code>
   */
  public final int getSteigerungskosten(final Lernmethode dieLernmethode) {
    // FREI returns 0 even when spezielleErfahrung is set.
    if (dieLernmethode == Lernmethode.FREI) {
      return 0;
    }
    final int steigerungsfaktor;
    if (spezielleErfahrung) {
      steigerungsfaktor = Lernmethode.SPEZIELLE_ERFAHRUNG.bestimmeSteigerungsfaktor(eigenschaft);
    } else {
      steigerungsfaktor = dieLernmethode.bestimmeSteigerungsfaktor(eigenschaft);
    }
    // Passes the level the step leads to, one above the current level.
    final int ergebnis = SKT.getKosten(1 + getStufe(), steigerungsfaktor);
    return ergebnis;
  }

  /**
   * Liefert die Eigenschaftsstufe (= Basisstufe + Modifikation + Zukauf).
   */
  public final int getStufe() {
    return getBasisstufe() + getModifikation() + zukauf;
  }

  /** Liefert die Anzahl der zugekauften Punkte. */
  public final int getZukauf() {
    return zukauf;
  }

  /**
   * Liefert, ob beim naechsten Steigern der spezielle Lerneffekt greift.
   *
   * @return <code>true</code>, falls der spezielle Lerneffekt greift, sonst <code>false</code>
   */
  public final boolean hatSpezielleErfahrung() {
    return spezielleErfahrung;
  }

  /**
   * Prueft, ob die Eigenschaft zu diesem Helden und zum Eigenschaftswert passt.
   *
   * @see Eigenschaft#pruefen(Held, EigenschaftWert)
   */
  public final KonfliktBeschreibung pruefen() {
    return eigenschaft.pruefen(held, this);
  }

  /**
   * Setzt die Basisstufe des Eigenschaftswertes (ohne Modifikatoren).
   */
  public final void setBasisstufe(final int neu) {
    if (neu != basisstufe) {
      this.basisstufe = neu;
      held.notifyObservers(eigenschaft);
    }
  }

  /**
   * Legt fest, ob ein allgemeiner oder spezieller Lerneffekt beim Steigern eintritt.
   *
   * @param speziellerEffekt
   *          <code>true</code>, falls der spezielle Lerneffekt greift, sonst <code>false</code>
   */
  public final void setSpezielleErfahrung(final boolean speziellerEffekt) {
    if (speziellerEffekt != this.spezielleErfahrung) {
      this.spezielleErfahrung = speziellerEffekt;
      held.notifyObservers(eigenschaft);
    }
  }

  /**
   * Setzt die Eigenschaftsstufe, dabei wird die Basisstufe entsprechend dem Zukauf bzw. der Modifikatoren gesetzt.
   *
   * @param stufe
   *          Gewuenschte (neue) Stufe
   */
  public void setStufe(final int stufe) {
    if (stufe != getStufe()) {
      // Back-computes the base level, e.g. target 14 with modifier +1 and purchase 2 gives base
      // 11. The purchase count and its costs stay unchanged.
      basisstufe = stufe - getModifikation() - zukauf;
      held.notifyObservers(eigenschaft);
    }
  }

  /**
   * Setzt die Anzahl der zugekauften Punkte, ohne Abenteuerpunkte einzusetzen oder freizugeben; neue Steigerungen
   * werden mit Kosten 0 vermerkt.
   *
   * @param neuerWert
   *          Neue Anzahl zugekaufter Punkte.
   */
  public final void setZukauf(final int neuerWert) {
    if (neuerWert != zukauf) {
      // Pads with zero-cost entries or trims from the end so that kosten keeps zukauf + 1 entries.
      // No adventure points move.
      while (kosten.size() <= neuerWert) {
        kosten.add(Integer.valueOf(0));
      }
      while (kosten.size() > neuerWert + 1) {
        kosten.remove(kosten.size() - 1);
      }
      zukauf = neuerWert;
      held.notifyObservers(eigenschaft);
    }
  }

  /**
   * Passt den Zukauf automatisch an, so dass bis zum Wert zielZukauf hinzugekauft wird, dabei werden automatisch Abenteuerpunkte eingesetzt bzw. freigegeben.
   *
   * @param zielZukauf
   *          Ziel-Zukauf nach Operation
   * @param wieSteigern
   *          Steigerungsmethode, die bei dieser Operation verwendet werden soll.
   *          <code>Lernmethode.FREI</code> sollte <strong>nicht</strong>
   *          uebergeben werden.
   */
  public final void setZukauf(final int zielZukauf, final Lernmethode wieSteigern) {
    // Steps one level at a time because each cost depends on the current level. Purchases below
    // zukaufVorgegeben are free. Clearing spezielleErfahrung after the first step limits it to one
    // purchase.
    if (zukauf < zielZukauf) {
      // Steigern
      int summeGezahlt = 0;
      int derEinsatz = 0;
      while (zukauf < zielZukauf) {
        if (zukauf < zukaufVorgegeben) {
          derEinsatz = 0;
        } else {
          derEinsatz = getSteigerungskosten(wieSteigern);
        }
        spezielleErfahrung = false;
        kosten.add(Integer.valueOf(derEinsatz));
        summeGezahlt += derEinsatz;
        ++zukauf;
      }
      // The summed cost is booked once, after the loop.
      held.addiereApEingesetzt(summeGezahlt);
      held.notifyObservers(eigenschaft);
    } else if (zukauf > zielZukauf) {
      // Senken
      int summeFreigegeben = 0;
      while (zukauf > zielZukauf) {
        // The int argument selects remove(index), which drops the last cost entry and refunds it.
        summeFreigegeben += kosten.remove(zukauf).intValue();
        --zukauf;
      }
      held.addiereApEingesetzt(-summeFreigegeben);
      held.notifyObservers(eigenschaft);
    }
  }

  /**
   * Setzt die Anzahl vorgegebener (nicht frei waehlbarer) Steigerungen.
   *
   * @param neu
   *          Neue Anzahl vorgegebener Steigerungen.
   */
  public final void setZukaufVorgegeben(final int neu) {
    // Prescribed purchases are recorded at cost 0; lowering them refunds the paid purchases that
    // are dropped.
    if (neu > zukauf) {
      while (zukauf < neu) {
        kosten.add(Integer.valueOf(0));
        ++zukauf;
      }
      zukaufVorgegeben = neu;
      held.notifyObservers(eigenschaft);
    } else if (neu < zukauf) {
      int summeFreigegeben = 0;
      while (zukauf > neu) {
        // The int argument selects remove(index), which drops the last entry and refunds it.
        summeFreigegeben += kosten.remove(zukauf).intValue();
        --zukauf;
      }
      held.addiereApEingesetzt(-summeFreigegeben);
      zukaufVorgegeben = neu;
      held.notifyObservers(eigenschaft);
    }
  }

  /** Die Basisstufe */
  private int basisstufe;
  /** Die Eigenschaft, auf die sich dieser Eigenschaftswert bezieht */
  private final Eigenschaft eigenschaft;
  /** Held, dessen Eigenschaftswert es ist */
  private final Held held;
  /** Kosten der Steigerungen, Bei zukaufVorgegeben uninteressant */
  private List<Integer> kosten;
  /** Legt fest, ob spezielle Erfahrung gemacht wurde */
  private boolean spezielleErfahrung;
  /** Anzahl der Steigerungen seit Generierung */
  private int zukauf;
  /** Anzahl vorgegebener Steigerungen */
  private int zukaufVorgegeben;
}
