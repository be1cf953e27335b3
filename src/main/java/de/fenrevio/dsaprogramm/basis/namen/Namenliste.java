package de.fenrevio.dsaprogramm.basis.namen;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * eine Liste von Namen, aus denen zufaellig ein Name ausgewaehlt werden kann
 */
public class Namenliste {

  /**
   * null means no label of its own, so getBezeichnung falls back to the localized text and then to
   * the id.
   */
  private String bezeichnung = null;
  private String id;
  private final String lokalisierungsschluesselBezeichnung;
  private List<Name> namen;
  private Random random;

  /**
   * @param id eindeutige id der Namenliste
   */
  public Namenliste(final String id) {
    this.id = id;
    // Key for the localized label; for example, the id "x" gives the key "x.Bezeichnung".
    lokalisierungsschluesselBezeichnung = this.id + BEZEICHNUNG;

    namen = new ArrayList<Name>();
    random = new Random();
  }

  /**
   * Lists with the same id compare as 0. Otherwise they are ordered by label, then by id, so
   * different ids never compare as 0.
   */
  public int compareTo(Namenliste o) {
    final int idVergleich = getId().compareTo(o.getId());
    if (0 == idVergleich) {
      return 0;
    }
    final int bezeichnungVergleich = Util.compare(getBezeichnung(), o.getBezeichnung());
    if (0 != bezeichnungVergleich) {
      return bezeichnungVergleich;
    }
    return idVergleich;
  }

  @Override
  public boolean equals(Object o) {
    if (null == o) {
      return false;
    }
    if (this == o) {
      return true;
    }
    if (getClass() != o.getClass()) {
      return false;
    }
    // Through compareTo, equality comes down to equal ids, which matches hashCode.
    return 0 == compareTo((Namenliste) o);
  }

  /**
   * @return die Bezeichnung der Namenliste: die gesetzte, sonst die lokalisierte, sonst die Id
   */
  public String getBezeichnung() {
    if (null != bezeichnung) {
      return bezeichnung;
    } else if (I18n.hatLokalisierungstext(lokalisierungsschluesselBezeichnung)) {
      return I18n.i18n(lokalisierungsschluesselBezeichnung);
    } else {
      return id;
    }
  }

  /**
   * @return eindeutige Id der Namenliste
   */
  public String getId() {
    return id;
  }

  /**
   * @return Kopie der Liste der Namen dieser Namenliste
   */
  public List<Name> getNamen() {
    return new ArrayList<Name>(namen);
  }

  /**
   * @return ein zufaellig ausgewaehlter Name dieser Namenliste, oder "" falls die Liste leer ist
   */
  public String getZufaelligenNamen() {
    // An empty list returns "" instead of letting nextInt(0) throw.
    if (namen.isEmpty()) {
      return "";
    }
    final int N = namen.size();
    int index = random.nextInt(N);
    return namen.get(index).toString();
  }

  @Override
  public int hashCode() {
    return id.hashCode();
  }

  /**
   * Eine leere Bezeichnung oder eine, die der lokalisierten Bezeichnung entspricht, wird nicht gespeichert.
   *
   * @param temp Bezeichnung der Namenliste
   */
  public void setBezeichnung(final String temp) {
    // A blank label, or one equal to the localized label, is stored as null, so getBezeichnung
    // keeps following the localization.
    final String bezeichnung = null == temp ? null : temp.trim();

    if (null == bezeichnung || bezeichnung.equals("")) {
      this.bezeichnung = null;
    }
    else if (I18n.hatLokalisierungstext(lokalisierungsschluesselBezeichnung)) {
      if (I18n.i18n(lokalisierungsschluesselBezeichnung).equals(bezeichnung)) {
        this.bezeichnung = null;
      }
      else {
        this.bezeichnung = bezeichnung;
      }
    }
    else {
      this.bezeichnung = bezeichnung;
    }
  }

  /**
   * Copies the entries; the list passed in is not kept.
   */
  public void setNamen(final List<Name> namen) {
    this.namen.clear();
    this.namen.addAll(namen);
  }

  @Override
  public String toString() {
    return getBezeichnung();
  }

  /**
   * Bezeichnung is written only if it differs from both the id and the localized label. Names
   * become children in list order.
   */
  public IXMLElement toXml() {
    final IXMLElement result = new XMLElement("Namenliste");
    result.setAttribute("Id", id);
    if (null != bezeichnung && !id.equals(bezeichnung)) {
      if (!I18n.hatLokalisierungstext(lokalisierungsschluesselBezeichnung) ||
          !I18n.i18n(lokalisierungsschluesselBezeichnung).equals(bezeichnung)) {
        result.setAttribute("Bezeichnung", bezeichnung);
      }
    }
    for (Name name : namen) {
      result.addChild(name.toXml());
    }

    return result;
  }

  private static final String BEZEICHNUNG = ".Bezeichnung";
  /**
   * Orders by label only, so lists with different ids but equal labels compare as 0.
   */
  public static final Comparator<Namenliste> BEZEICHNUNG_COMPARATOR = new Comparator<Namenliste>() {

    @Override
    public int compare(Namenliste o1, Namenliste o2) {
      return Util.compare(o1.getBezeichnung(), o2.getBezeichnung());
    }
  };
}
