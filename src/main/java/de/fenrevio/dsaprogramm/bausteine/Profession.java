/*
 * Describes a profession building block whose base value passed to the superclass is 25.0. It
 * carries a male name through the superclass and a female name that can be set explicitly or
 * resolved through I18n under a key derived from the designation. It also holds flags for fighter
 * professions and time-consuming professions, plus a list of special possessions. toXml writes the
 * flags as attributes only when they are true, and the name and possession children only when
 * there is something to write.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.bausteine.bonus.BesondererBesitz;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.bausteine.voraussetzungen.VoraussetzungSo;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class Profession extends Heldenbaustein {

   public static final Profession LEERE_PROFESSION = new Profession("Keine Profession");
   /**
    * A compile-time String constant, so it is already usable in the constructor that runs for
    * LEERE_PROFESSION, even though this field is declared after it.
    */
   private static final String NAME_WEIBLICH = ".Name.weiblich";

   static {
      // Runs after LEERE_PROFESSION has been constructed and gives the shared empty profession its
      // single prerequisite.
      LEERE_PROFESSION.setVoraussetzungen(Arrays.asList((Voraussetzung) new VoraussetzungSo(0, 13)));
   }

   private final List<BesondererBesitz> besondererBesitz = new ArrayList<BesondererBesitz>();
   private boolean kaempferprofession = false;
   /**
    * Fixed at construction, so the lookup key cannot drift from the designation the object was
    * created with.
    */
   private final String lokalisierungsschluesselNameWeiblich;
   private String nameWeiblich;
   private boolean zeitaufwaendig;

   public Profession(String bezeichnung) {
      super(bezeichnung, 25.0);
      // For example, the designation "Krieger" gives the key "Krieger.Name.weiblich".
      lokalisierungsschluesselNameWeiblich = bezeichnung + NAME_WEIBLICH;
      nameWeiblich = null;
      zeitaufwaendig = false;
   }

   private IXMLElement erzeugeNameElement() {
      IXMLElement ergebnis = null;
      // Returns null when neither name is set; when both are set, weiblich comes before maennlich
      // inside one Name element.
      if (null != nameWeiblich) {
         ergebnis = new XMLElement("Name");
         IXMLElement weiblichElement = new XMLElement("weiblich");
         weiblichElement.setContent(nameWeiblich);
         ergebnis.addChild(weiblichElement);
      }
      if (null != name) {
         if (null == ergebnis) {
            ergebnis = new XMLElement("Name");
         }
         IXMLElement maennlichElement = new XMLElement("maennlich");
         maennlichElement.setContent(getName());
         ergebnis.addChild(maennlichElement);
      }
      return ergebnis;
   }

   @Override
   IXMLElement erzeugeXmlWurzel() {
      return new XMLElement("Profession");
   }

   public final List<Variante> getBesondererBesitz() {
      List<Variante> ergebnis = new ArrayList<Variante>(besondererBesitz.size());
      for (BesondererBesitz besitz : besondererBesitz) {
         ergebnis.add(new Variante(besitz.getId()));
      }
      return ergebnis;
   }

   public final List<BesondererBesitz> getBesondererBesitzObjekte() {
      return new ArrayList<BesondererBesitz>(besondererBesitz);
   }

   /**
    * Only MAENNLICH selects the inherited name; every other value, null included, falls through to
    * the female name.
    */
   public final String getName(final Held held) {
      if (Geschlecht.MAENNLICH == held.getGeschlecht()) {
         return super.getName();
      } else {
         return getNameWeiblich();
      }
   }

   /**
    * Tries three sources in turn: the explicit override, then the localized text for the derived
    * key, and if neither exists the raw key itself, so the result is never null.
    */
   public final String getNameWeiblich() {
      if (null != nameWeiblich) {
         return nameWeiblich;
      } else if (I18n.hatLokalisierungstext(lokalisierungsschluesselNameWeiblich)) {
         return I18n.i18n(lokalisierungsschluesselNameWeiblich);
      } else {
         return lokalisierungsschluesselNameWeiblich;
      }
   }

   public final boolean istKaempferprofession() {
      return kaempferprofession;
   }

   public final boolean istZeitaufwaendig() {
      return zeitaufwaendig;
   }

   public final void setBesondererBesitz(final List<BesondererBesitz> besitz) {
      besondererBesitz.clear();
      besondererBesitz.addAll(besitz);
   }

   public final void setKaempferprofession(boolean setzen) {
      kaempferprofession = setzen;
   }

   public final void setNameWeiblich(String bezeichnung) {
      // A null, empty or all-whitespace input clears the override so getNameWeiblich falls back to
      // localization.
      if ((null == bezeichnung) || bezeichnung.trim().equals("")) {
         nameWeiblich = null;
      } else if (I18n.hatLokalisierungstext(lokalisierungsschluesselNameWeiblich)) {
         // Input equal to the localized text is not stored as an override; the comparison uses the
         // untrimmed input, so " Name " differs from "Name" and is stored trimmed.
         if (I18n.i18n(lokalisierungsschluesselNameWeiblich).equals(bezeichnung)) {
            nameWeiblich = null;
         } else {
            nameWeiblich = bezeichnung.trim();
         }
      } else {
         nameWeiblich = bezeichnung.trim();
      }
   }

   public final void setZeitaufwaendig(boolean setzen) {
      zeitaufwaendig = setzen;
   }

   @Override
   public IXMLElement toXml() {
      IXMLElement ergebnis = super.toXml();
      if (kaempferprofession) {
         ergebnis.setAttribute("Kaempferprofession", "true");
      }
      if (zeitaufwaendig) {
         ergebnis.setAttribute("Zeitaufwendig", "true");
      }
      // A null result means no names are set, and then no Name child is added.
      IXMLElement nameElement = erzeugeNameElement();
      if (null != nameElement) {
         ergebnis.addChild(nameElement);
      }
      if (0 != besondererBesitz.size()) {
         IXMLElement besitzElement = new XMLElement("BesondererBesitz");
         for (BesondererBesitz besitz : besondererBesitz) {
            besitzElement.addChild(besitz.toXml());
         }
         ergebnis.addChild(besitzElement);
      }
      return ergebnis;
   }
}
