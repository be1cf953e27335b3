/*
 * Describes a hero's culture as a building block: its native language, which defaults to
 * Talent.GARETHI, second languages, the number of leading spells, leading special skills kept as
 * bonus objects, an optional name factory and the allowed professions. Setters replace the stored
 * values, and the list getters hand out new lists. berechneGpKosten adjusts the inherited cost by
 * the language and Kulturkunde rules. toXml adds to the element built by the superclass, writing
 * optional parts only when they are set.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitWertBonus;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.bausteine.moeglicheprof.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class Kultur extends Heldenbaustein {

   /**
    * One shared instance is used where no culture is chosen, so any setter called on it changes
    * the object every user of this constant sees.
    */
   public static final Kultur LEERE_KULTUR = new Kultur("Keine Kultur");
   private final List<SonderfertigkeitWertBonus> leitsonderfertigkeiten = new ArrayList<SonderfertigkeitWertBonus>();
   /**
    * Zero means no extra leading spells; hatZusaetzlicheLeitzauber and toXml both treat any other
    * value, negatives included, as set.
    */
   private int leitzauber = 0;
   private Sprache muttersprache = Talent.GARETHI;
   private NameFactory nameFactory = null;
   /**
    * Defaults to a MoeglicheProfessionenAlleAusser built from an empty list; toXml writes this
    * object unconditionally, so it must not be set to null.
    */
   private MoeglicheProfessionen professionen = new MoeglicheProfessionenAlleAusser(
         Collections.EMPTY_LIST);
   /**
    * The capacity of 2 is only a starting size; setZweitsprachen can store any number of
    * languages.
    */
   private final List<Sprache> zweitsprachen = new ArrayList<Sprache>(2);

   public Kultur(String bezeichnung) {
      super(bezeichnung, 7.5);
   }

   @Override
   public double berechneGpKosten() {
      // Starts from the inherited cost and applies two independent adjustments, so with a base of
      // 7.5, one second language and Kulturkunde the result is 7.5 + 0.7 - 1.5 = 6.7.
      double ergebnis = super.berechneGpKosten();
      if (0 < zweitsprachen.size()) {
         ergebnis += 0.7;
      }
      if (enthaelt(Sonderfertigkeit.KULTURKUNDE)) {
         ergebnis -= 1.5;
      }
      return ergebnis;
   }

   @Override
   IXMLElement erzeugeXmlWurzel() {
      return new XMLElement("Kultur");
   }

   public final boolean hatZusaetzlicheLeitzauber() {
      return 0 != leitzauber;
   }

   public final List<SonderfertigkeitWert> getLeitsonderfertigkeiten() {
      // Unwraps each bonus into its SonderfertigkeitWert, so callers get a fresh list of values
      // without the bonus wrappers.
      List<SonderfertigkeitWert> ergebnis = new ArrayList<SonderfertigkeitWert>(leitsonderfertigkeiten.size());
      for (SonderfertigkeitWertBonus bonus : leitsonderfertigkeiten) {
         ergebnis.add(bonus.getWert());
      }
      return ergebnis;
   }

   public final int getAnzahlLeitzauber() {
      return leitzauber;
   }

   public final MoeglicheProfessionen getMoeglicheProfessionen() {
      return professionen;
   }

   public final Sprache getMuttersprache() {
      return muttersprache;
   }

   public final NameFactory getNameFactory() {
      return nameFactory;
   }

   public final List<Sprache> getZweitsprachen() {
      return new ArrayList<Sprache>(zweitsprachen);
   }

   public final boolean hatNameFactory() {
      return null != nameFactory;
   }

   public final boolean hatZweitsprache() {
      return 0 != zweitsprachen.size();
   }

   public final void setAnzahlLeitzauber(int leitzauber) {
      this.leitzauber = leitzauber;
   }

   public final void setLeitsonderfertigkeiten(final List<SonderfertigkeitWertBonus> bonusse) {
      // Clearing before addAll replaces the contents instead of appending; a null argument makes
      // addAll throw after the clear, leaving the list empty.
      leitsonderfertigkeiten.clear();
      leitsonderfertigkeiten.addAll(bonusse);
   }

   public final void setNameFactory(NameFactory nameFactory) {
      this.nameFactory = nameFactory;
   }

   public final void setProfessionen(final MoeglicheProfessionen toSet) {
      professionen = toSet;
   }

   public final void setMuttersprache(final Sprache toSet) {
      muttersprache = toSet;
   }

   public final void setZweitsprachen(final List<Sprache> toSet) {
      zweitsprachen.clear();
      zweitsprachen.addAll(toSet);
   }

   @Override
   public IXMLElement toXml() {
      // Child elements follow a fixed order: name, native language, second languages, leading
      // spells, leading special skills, then professions.
      IXMLElement ergebnis = super.toXml();
      if (hatNameFactory()) {
         ergebnis.setAttribute("NameFactory", nameFactory.getId());
      }
      if (null != name) {
         IXMLElement nameElement = new XMLElement("Name");
         nameElement.setContent(getName());
         ergebnis.addChild(nameElement);
      }
      IXMLElement muttersprachenElement = new XMLElement("Muttersprache");
      // Written every time, so muttersprache must be non-null here or getId fails.
      muttersprachenElement.setContent(muttersprache.getId());
      ergebnis.addChild(muttersprachenElement);
      if (hatZweitsprache()) {
         IXMLElement zweitsprachenElement = new XMLElement("Zweitsprachen");
         for (Sprache sprache : zweitsprachen) {
            IXMLElement spracheElement = new XMLElement("Sprache");
            spracheElement.setContent(sprache.getId());
            zweitsprachenElement.addChild(spracheElement);
         }
         ergebnis.addChild(zweitsprachenElement);
      }
      // Omitted when the count is zero, so a missing Leitzauber element stands for zero.
      if (hatZusaetzlicheLeitzauber()) {
         IXMLElement leitzauberElement = new XMLElement("Leitzauber");
         leitzauberElement.setContent(String.valueOf(leitzauber));
         ergebnis.addChild(leitzauberElement);
      }
      // The wrapper element is written only for a non-empty list, and each bonus serializes
      // itself.
      if (0 != leitsonderfertigkeiten.size()) {
         IXMLElement leitsonderElement = new XMLElement("Leitsonderfertigkeiten");
         for (SonderfertigkeitWertBonus bonus : leitsonderfertigkeiten) {
            leitsonderElement.addChild(bonus.toXml());
         }
         ergebnis.addChild(leitsonderElement);
      }
      ergebnis.addChild(professionen.toXml());
      return ergebnis;
   }
}
