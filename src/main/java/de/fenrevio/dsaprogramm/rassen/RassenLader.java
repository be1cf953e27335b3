/*
 * Builds Rasse objects from XML documents parsed with XOM, reading the Alter, Augenfarben,
 * Haarfarben, Koerpergroesse, Gewicht and Kulturen child elements of the root. ladeAusJar opens a
 * fixed list of class-path resources, and laden opens every .xml file of a directory. Each file
 * goes through erzeugeRasse, whose helpers throw on a missing element, since getFirstChildElement
 * returns null, or on a non-numeric value. Those exceptions are caught per file: the jar path
 * reports the file and skips it, while the directory path reports it and drops the null result.
 */
package de.fenrevio.dsaprogramm.rassen;

import de.fenrevio.dsaprogramm.basis.Alter;
import de.fenrevio.dsaprogramm.basis.GewichtFormel;
import de.fenrevio.dsaprogramm.basis.GroesseFormel;
import de.fenrevio.dsaprogramm.basis.HeldenbausteinLader;
import de.fenrevio.dsaprogramm.basis.Wuerfel;
import de.fenrevio.dsaprogramm.basis.factories.FactoryName;
import de.fenrevio.dsaprogramm.basis.factories.FactoryWuerfeltabelle;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.kulturen.Kultur;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;

public class RassenLader extends HeldenbausteinLader<Rasse>
{
  private static final String[] RASSEN_DATEIEN = { "Elfen.xml", "Halbelfen.xml", "Mittellaender.xml", "Thorwaler.xml", "Tulamiden.xml",
      "Zwerge.xml" };

  private static final String ATTR_BASIS = "Basis";

  private static final String ATTR_W20 = "W20";

  private static final String ATTR_W6 = "W6";

  private static final String ATTR_WUERFEL = "Wuerfel";

  private static final String TAG_ALTER = "Alter";

  private static final String TAG_AUGENFARBEN = "Augenfarben";

  private static final String TAG_HAARFARBEN = "Haarfarben";

  private static final String TAG_KOERPERGROESSE = "Koerpergroesse";

  private static final String TAG_KULTUREN = "Kulturen";

  private static final String TAG_GEWICHT = "Gewicht";

  private final Builder builder = new Builder();

  private final FactoryName name = new FactoryName();

  private final FactoryWuerfeltabelle wuerfeltabelle = new FactoryWuerfeltabelle();

  RassenLader()
  {
  }

  /**
   * Reads the Basis and Wuerfel attributes as integers; for example Basis="17" Wuerfel="6" yields
   * new Alter(17, Wuerfel.getWuerfel(6)).
   */
  private final Alter erzeugeAlter(Element wurzelElement)
  {
    Element alterElement = wurzelElement.getFirstChildElement(TAG_ALTER);
    int basis = Integer.valueOf(alterElement.getAttributeValue(ATTR_BASIS));
    int wuerfel = Integer.valueOf(alterElement.getAttributeValue(ATTR_WUERFEL));
    return new Alter(basis, Wuerfel.getWuerfel(wuerfel));
  }

  private final GewichtFormel erzeugeGewicht(Element wurzelElement)
  {
    Element abzugElement = wurzelElement.getFirstChildElement(TAG_GEWICHT);
    // Uses the element's whole text content, so whitespace around the number makes Integer.valueOf
    // throw.
    int abzug = Integer.valueOf(abzugElement.getValue());
    return new GewichtFormel(abzug);
  }

  /**
   * Example: Basis="150" W20="1" W6="2" yields new GroesseFormel(150, 1, 2); a missing attribute
   * makes Integer.valueOf throw NumberFormatException.
   */
  private final GroesseFormel erzeugeGroesse(Element wurzelElement)
  {
    Element groesse = wurzelElement.getFirstChildElement(TAG_KOERPERGROESSE);
    int basis = Integer.valueOf(groesse.getAttributeValue(ATTR_BASIS));
    int w20 = Integer.valueOf(groesse.getAttributeValue(ATTR_W20));
    int w6 = Integer.valueOf(groesse.getAttributeValue(ATTR_W6));
    return new GroesseFormel(basis, w20, w6);
  }

  private final Collection<Kultur> erzeugeKulturen(Element wurzelElement)
  {
    Element kulturenElement = wurzelElement.getFirstChildElement(TAG_KULTUREN);
    Collection<Kultur> kulturen = new LinkedList<Kultur>();
    // Each child's text is an id resolved through Kultur.getKultur; document order and duplicates
    // are kept here.
    for (Element kultur : kulturenElement.getChildElements())
    {
      String id = kultur.getValue();
      kulturen.add(Kultur.getKultur(id));
    }
    return kulturen;
  }

  private final Rasse erzeugeRasse(Element wurzelElement)
  {
    // If a later step throws, the setters already called have changed this object before the
    // exception reaches the caller.
    Rasse rasse = this.erzeugeBaustein(wurzelElement);
    rasse.setName(name.erzeugen(wurzelElement, rasse.getId()));
    rasse.setAlter(erzeugeAlter(wurzelElement));
    rasse.setAugenfarben(wuerfeltabelle.erzeugen(wurzelElement.getFirstChildElement(TAG_AUGENFARBEN)));
    rasse.setHaarfarben(wuerfeltabelle.erzeugen(wurzelElement.getFirstChildElement(TAG_HAARFARBEN)));
    rasse.setGroesse(erzeugeGroesse(wurzelElement));
    rasse.setGewicht(erzeugeGewicht(wurzelElement));
    rasse.setKulturen(erzeugeKulturen(wurzelElement));
    return rasse;
  }

  @Override
  protected Rasse getBaustein(String id)
  {
    return Rasse.getRasse(id);
  }

  public final List<Rasse> ladeAusJar()
  {
    List<Rasse> rassen = new ArrayList<Rasse>(RASSEN_DATEIEN.length);
    for (String datei : RASSEN_DATEIEN)
    {
      final String pfad = "daten/" + datei;
      // Resolved relative to this class's package, under de/fenrevio/dsaprogramm/rassen/daten/.
      InputStream in = RassenLader.class.getResourceAsStream(pfad);
      if (in == null)
      {
        DialogFehlermeldung.zeigeDialog(String.format("Die Rasse %1$s konnte nicht gefunden werden.", pfad));
        continue;
      }
      // The stream is closed after parsing, also when parsing fails.
      try (in)
      {
        Rasse rasse = ladeRasse(in);
        rassen.add(rasse);
      }
      catch (Exception e)
      {
        // A failed file is reported and skipped, so the list may hold fewer races than there are
        // file names.
        DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.", datei), e);
      }
    }
    return rassen;
  }

  final List<Rasse> laden(File verzeichnis)
  {
    List<Rasse> rassen = new ArrayList<Rasse>();
    // verzeichnis must be an existing directory, as listFiles yields null otherwise; files are
    // processed in the unsorted order listFiles returns.
    for (File datei : verzeichnis.listFiles())
    {
      String name = datei.getName().toLowerCase();
      // Case-insensitive, so .XML files are read too.
      if (name.endsWith(".xml") == false)
      {
        continue;
      }
      Rasse rasse = ladeRasse(datei);
      if (rasse != null)
      {
        rassen.add(rasse);
      }
    }
    return rassen;
  }

  private final Rasse ladeRasse(File datei)
  {
    try
    {
      Document dokument = builder.build(datei);
      return erzeugeRasse(dokument.getRootElement());
    }
    catch (Exception e)
    {
      // Collects the message and the exception in one dialog, after which the method falls through
      // to return null.
      DialogFehlermeldung dialog = new DialogFehlermeldung();
      dialog.addMeldung(String.format("Die Rasse in %1$s konnte nicht geladen werden.", datei.getAbsolutePath()));
      dialog.handle(e);
    }
    return null;
  }

  /**
   * Leaves every parse or build error to ladeAusJar instead of reporting it here.
   */
  private final Rasse ladeRasse(InputStream in) throws Exception
  {
    Document dokument = builder.build(in);
    return erzeugeRasse(dokument.getRootElement());
  }
}
