/*
 * A Variante is one selectable choice. It is backed either by an ElementMitName (such as a talent)
 * or by a key or plain name, and carries cost, level and step settings that callers fill in
 * through the setters. The constructors never set both an element and a non-empty key, so each
 * instance is element-backed, key-backed or empty (isNull). getName, getId, equals and hashCode
 * all branch on that identity part: the element wins for the name, the key wins for the id.
 */
package de.fenrevio.dsaprogramm.basis.varianten;

import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * eine waehlbare Variante, entweder ein Element mit Namen (zB ein Talent) oder ein Schluessel bzw. Name
 *
 */
public class Variante {

  /**
   * {@link Variante}s koennen durch ihren Namen alphabetisch sortiert werden
   */
  public static final Comparator<Variante> NAME_COMPARATOR = new Comparator<Variante>() {

    // Sorts by the displayed name from getName, so element names and localized texts are compared,
    // not raw keys.
    @Override
    public int compare(Variante lhs, Variante rhs) {
      return Util.compare(lhs.getName(), rhs.getName());
    }
  };

  private int apKosten;
  private final ElementMitName element;
  private int gpKosten;

  private boolean hatStufen;
  private int hoechststufe;
  int mindeststufe;
  private Eigenschaftsprobe probe;
  private int proStufe;
  private List<Repraesentation> repraesentationen;
  private final String schluesselOderName;

  /**
   * die Schrittweite bei Steigerungen der Stufen dieser Variante
   */
  private int schrittweite;
  /**
   * die Steigerungsspalte dieser Variante
   */
  private int steigerungsspalte;

  /**
   * erzeugt eine leere Variante
   */
  public Variante() {
    // Only this constructor sets proStufe and steigerungsspalte to 1; the other two leave them,
    // like all other numbers, at 0.
    apKosten = 0;
    element = null;
    gpKosten = 0;
    hatStufen = false;
    hoechststufe = 0;
    mindeststufe = 0;
    proStufe = 1;
    schluesselOderName = "";
    steigerungsspalte = 1;
  }

  /**
   * wenn zB Talentvarianten aus existierenden Talenten bestehen, so erzeugt man diese Varianten mit diesem Konstruktor
   * @param element das Talent zB 'Athletik', oder eine Repraesentation
   */
  public Variante(final ElementMitName element) {
    // Only the identity part is set here; costs, levels and hatStufen keep their defaults of 0 and
    // false.
    this.element = element;
    schluesselOderName = "";
  }

  /**
   * wenn die Variante eine eigene Variante ist, so erzeugt man diese Variante mit diesem Konstruktor
   * @param schluesselOderName ist dies eine Id, wird die Variante mit dem Element zu dieser Id erzeugt. Sonst wird,
   * falls es zu schluesselOderName + ".Name" einen Lokalisierungstext gibt, dieser Schluessel verwendet, andernfalls
   * schluesselOderName selbst.
   */
  public Variante(final String schluesselOderName) {
    // The id check comes first, so a string that is an element id yields an element-backed variant
    // with an empty key.
    if (ElementMitNameImpl.istId(schluesselOderName)) {
      element = ElementMitNameImpl.getElement(schluesselOderName);
      this.schluesselOderName = "";
    }
    else {
      element = null;
      // For a string "Xyz" that is not an id, the stored key becomes "Xyz.Name" if that key has a
      // localized text, so getName later returns that text; otherwise "Xyz" itself is stored and
      // shown.
      if (I18n.hatLokalisierungstext(schluesselOderName + ".Name")) {
        this.schluesselOderName = schluesselOderName + ".Name";
      }
      else {
        this.schluesselOderName = schluesselOderName;
      }
    }
  }

  @Override
  public boolean equals(final Object obj) {
    if (null == obj) {
      return false;
    }

    if (!this.getClass().equals(obj.getClass())) {
      return false;
    }
    final Variante anderereVariante = (Variante) obj;

    // Only these six settings are compared; apKosten, steigerungsspalte, probe and the
    // Repraesentationen play no part in equality.
    if ((this.getGpKosten() != anderereVariante.getGpKosten())
        || (this.hatStufen() != anderereVariante.hatStufen())
        || (this.getHoechststufe() != anderereVariante.getHoechststufe())
        || (this.getMindeststufe() != anderereVariante.getMindeststufe())
        || (this.getProStufe() != anderereVariante.getProStufe())
        || (this.getSchrittweite() != anderereVariante.getSchrittweite())) {
      return false;
    }

    // Two element-backed variants compare their elements, and two key-backed ones compare their
    // keys. Two empty ones are equal. A mix of kinds is never equal.
    if (this.hatElementMitName() && anderereVariante.hatElementMitName()) {
      return this.element.equals(anderereVariante.element);
    }
    else if (this.hatSchluesselOderName() && anderereVariante.hatSchluesselOderName()) {
      return this.schluesselOderName.equals(anderereVariante.schluesselOderName);
    }
    else if (this.isNull() && anderereVariante.isNull()) {
      return true;
    }
    else {
      return false;
    }
  }

  public final int getApKosten() {
    return apKosten;
  }

  public final ElementMitName getElement() {
    return element;
  }

  public final int getGpKosten() {
    return gpKosten;
  }

  public final int getHoechststufe() {
    return hoechststufe;
  }

  public final String getId() {
    // A non-empty key takes precedence; otherwise the element's id is returned.
    if (hatSchluesselOderName()) {
      return getSchluesselOderName();
    }
    return element.getId();
  }

  public final int getMindeststufe() {
    return mindeststufe;
  }

  public final String getName() {
    if (hatElementMitName()) {
      return getElement().getName();
    }
    // A key-backed variant shows its localized text if one exists, otherwise the stored string as
    // is.
    if (I18n.hatLokalisierungstext(getSchluesselOderName())) {
      return I18n.i18n(getSchluesselOderName());
    }
    return getSchluesselOderName();
  }

  public final Eigenschaftsprobe getProbe() {
    return probe;
  }

  public final int getProStufe() {
    return proStufe;
  }

  public final List<Repraesentation> getRepraesentationen() {
    // Null is passed through so callers can tell "not set" from an empty list; otherwise a copy is
    // returned.
    if (null == repraesentationen) {
      return null;
    }
    return new ArrayList<Repraesentation>(repraesentationen);
  }

  public final String getSchluesselOderName() {
    return schluesselOderName;
  }

  public final int getSchrittweite() {
    return schrittweite;
  }

  public final int getSteigerungsspalte() {
    return steigerungsspalte;
  }

  @Override
  public int hashCode() {
    // The hash uses only the element or the key, which equal variants share, so it agrees with
    // equals.
    int hash = 17;
    if (hatElementMitName()) {
      hash += getElement().hashCode();
    }
    else {
      hash += getSchluesselOderName().hashCode();
    }
    return hash;
  }

  public final boolean hatElementMitName() {
    return null != element;
  }

  public final boolean hatSchluesselOderName() {
    return !getSchluesselOderName().equals("");
  }

  public final boolean hatStufen() {
    return hatStufen;
  }

  /**
   * @return true, gdw diese Variante weder ein Element noch einen Schluessel oder Namen hat
   */
  public boolean isNull() {
    // An element-backed variant is never empty, even though its key is always "".
    if (hatElementMitName()) {
      return false;
    }
    return getSchluesselOderName().equals("");
  }

  public void setApKosten(final int apKosten) {
    this.apKosten = apKosten;
  }

  public void setGpKosten(final int gpKosten) {
    this.gpKosten = gpKosten;
  }

  public void setHatStufen(final boolean hatStufen) {
    this.hatStufen = hatStufen;
  }

  public void setHoechststufe(final int hoechststufe) {
    this.hoechststufe = hoechststufe;
  }

  public void setMindeststufe(int mindeststufe) {
    this.mindeststufe = mindeststufe;
  }

  public void setProbe(Eigenschaftsprobe probe) {
    this.probe = probe;
  }

  public void setProStufe(final int proStufe) {
    this.proStufe = proStufe;
  }

  public void setRepraesentationen(final List<Repraesentation> repraesentationen) {
    this.repraesentationen = repraesentationen;
  }

  public void setSchrittweite(int schrittweite) {
    this.schrittweite = schrittweite;
  }

  public void setSteigerungsspalte(final int steigerungsspalte) {
    this.steigerungsspalte = steigerungsspalte;
  }

  @Override
  public String toString() {
    return getName();
  }

}
