/*
 * Describes a race building block with the values used to generate a hero: an age formula, dice
 * tables for eye and hair color, height and weight formulas, and the cultures that belong to the
 * race. The constructor fills every part with a default, so a new instance can be serialized right
 * away. Getters for the formulas and tables return the stored objects themselves, while
 * getKulturen returns a copy. toXml writes every part, but cultures are written only by their id.
 */
package de.fenrevio.dsaprogramm.bausteine;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.bausteine.util.AlterFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GewichtFormel;
import de.fenrevio.dsaprogramm.bausteine.util.GroesseFormel;
import de.fenrevio.dsaprogramm.bausteine.util.Wuerfeltabelle;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class Rasse extends Heldenbaustein {

   public static final Rasse LEERE_RASSE = new Rasse("Keine Rasse");
   /**
    * Every formula and table must stay non-null, because toXml calls toXml on each of them
    * unconditionally.
    */
   private AlterFormel alter = new AlterFormel(15, Wuerfel.W3);
   private Wuerfeltabelle augenfarben = new Wuerfeltabelle();
   private GewichtFormel gewichtFormel;
   private GroesseFormel groesseFormel;
   private Wuerfeltabelle haarfarben;
   private final Collection<Kultur> kulturen;

   public Rasse(String bezeichnung) {
      super(bezeichnung, 8.5);
      // Field initializers have already run at this point, so augenfarben exists, and each color
      // table gets one entry covering 1 to 20 that maps to BRAUN.
      augenfarben.eintragen(1, 20, Augenfarbe.BRAUN.getId());
      gewichtFormel = new GewichtFormel(100);
      groesseFormel = new GroesseFormel(160, 2, 0);
      haarfarben = new Wuerfeltabelle();
      haarfarben.eintragen(1, 20, Haarfarbe.BRAUN.getId());
      kulturen = new ArrayList<Kultur>();
   }

   @Override
   IXMLElement erzeugeXmlWurzel() {
      return new XMLElement("Rasse");
   }

   public final AlterFormel getAlter() {
      return alter;
   }

   public final Wuerfeltabelle getAugenfarben() {
      return augenfarben;
   }

   public final GewichtFormel getGewicht() {
      return gewichtFormel;
   }

   public final GroesseFormel getGroesse() {
      return groesseFormel;
   }

   public final Wuerfeltabelle getHaarfarben() {
      return haarfarben;
   }

   /**
    * The HashSet copy drops duplicate cultures, judged by Kultur's equals, and does not keep the
    * list order.
    */
   public final Collection<Kultur> getKulturen() {
      return new HashSet<Kultur>(kulturen);
   }

   public void setAlter(final AlterFormel alter) {
      this.alter = alter;
   }

   public void setAugenfarben(final Wuerfeltabelle augenfarben) {
      this.augenfarben = augenfarben;
   }

   public void setGewicht(final GewichtFormel formel) {
      gewichtFormel = formel;
   }

   public void setGroesse(final GroesseFormel formel) {
      groesseFormel = formel;
   }

   public void setHaarfarben(final Wuerfeltabelle haarfarben) {
      this.haarfarben = haarfarben;
   }

   public void setKulturen(final Collection<Kultur> neueKulturen) {
      kulturen.clear();
      kulturen.addAll(neueKulturen);
   }

   @Override
   public IXMLElement toXml() {
      IXMLElement ergebnis = super.toXml();
      if (null != name) {
         IXMLElement nameElement = new XMLElement("Name");
         nameElement.setContent(getName());
         ergebnis.addChild(nameElement);
      }
      ergebnis.addChild(alter.toXml());
      IXMLElement haarfarbenElement = haarfarben.toXml();
      // Both tables produce their element through the same method, so it is renamed afterward to
      // tell hair colors apart from eye colors.
      haarfarbenElement.setName("Haarfarben");
      ergebnis.addChild(haarfarbenElement);
      IXMLElement augenfarbenElement = augenfarben.toXml();
      augenfarbenElement.setName("Augenfarben");
      ergebnis.addChild(augenfarbenElement);
      ergebnis.addChild(groesseFormel.toXml());
      ergebnis.addChild(gewichtFormel.toXml());
      // The Kulturen element is written even when the list is empty, and each culture appears only
      // as a reference through its id.
      IXMLElement kulturenElement = new XMLElement("Kulturen");
      for (Kultur kultur : kulturen) {
         IXMLElement kulturElement = new XMLElement("Kultur");
         kulturElement.setContent(kultur.getId());
         kulturenElement.addChild(kulturElement);
      }
      ergebnis.addChild(kulturenElement);
      return ergebnis;
   }
}
