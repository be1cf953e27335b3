/*
 * Builds Profession objects from XML documents parsed with XOM. ladeAusJar reads a fixed list of
 * files bundled as class-path resources, and laden reads every .xml file in a directory. Both
 * report each file that fails in an error dialog and leave it out, so the returned list can be
 * shorter than the input. erzeugeProfession sets both names from FactoryNameProfession and sets
 * the time flag from the root element.
 */
package de.fenrevio.dsaprogramm.professionen;

import de.fenrevio.dsaprogramm.basis.HeldenbausteinLader;
import de.fenrevio.dsaprogramm.basis.factories.FactoryNameProfession;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import nu.xom.Builder;
import nu.xom.Document;
import nu.xom.Element;

public class ProfessionenLader extends HeldenbausteinLader<Profession>
{
  private static final String[] PROFESSIONS_DATEIEN = { "Botenreiter.xml", "Einbrecher.xml", "Entdecker.xml", "Gaukler.xml",
      "Jaeger.xml", "Krieger.xml", "Kundschafter.xml", "Legendensaenger.xml", "Magier.xml", "Pirat.xml", "Ritter.xml",
      "Soeldner.xml", "Streuner.xml", "Wildnislaeufer.xml", "Wundarzt.xml" };

  private static final String ATTR_ZEITAUFWAENDIG = "Zeitaufwendig";

  private final Builder builder = new Builder();

  private final FactoryNameProfession name = new FactoryNameProfession();

  ProfessionenLader()
  {
  }

  private final Profession erzeugeProfession(Element wurzelElement)
  {
    Profession profession = this.erzeugeBaustein(wurzelElement);
    FactoryNameProfession.Namen namen = name.erzeugen(wurzelElement, profession.getId());
    profession.setName(namen.maennlich);
    profession.setNameWeiblich(namen.weiblich);
    // Only the presence of the attribute counts, so any value, even "false", marks the profession
    // as time-consuming.
    if (wurzelElement.getAttributeValue(ATTR_ZEITAUFWAENDIG) != null)
    {
      profession.setZeitaufwaendig(true);
    }
    return profession;
  }

  @Override
  protected final Profession getBaustein(String id)
  {
    return Profession.getProfession(id);
  }

  public final List<Profession> ladeAusJar()
  {
    List<Profession> professionen = new ArrayList<Profession>(PROFESSIONS_DATEIEN.length);
    for (String datei : PROFESSIONS_DATEIEN)
    {
      final String pfad = "daten/" + datei;
      // A relative path is resolved against this class's package, so the files are looked up under
      // de/fenrevio/dsaprogramm/professionen/daten/.
      InputStream in = ProfessionenLader.class.getResourceAsStream(pfad);
      if (in == null)
      {
        DialogFehlermeldung.zeigeDialog(String.format("Die Profession %1$s konnte nicht gefunden werden.", pfad));
        continue;
      }
      // Closes the stream whether parsing succeeds or throws.
      try (in)
      {
        Profession profession = ladeProfession(in);
        professionen.add(profession);
      }
      catch (Exception e)
      {
        // A broken file is only reported, and the loop goes on with the next name.
        DialogFehlermeldung.zeigeDialog(String.format("Die Datei %1$s konnte nicht aus der Jar-Datei geladen werden.", datei), e);
      }
    }
    return professionen;
  }

  private final Profession ladeProfession(File datei)
  {
    try
    {
      Document dokument = builder.build(datei);
      return erzeugeProfession(dokument.getRootElement());
    }
    catch (Exception e)
    {
      DialogFehlermeldung.zeigeDialog(String.format("Die Profession in %1$s konnte nicht geladen werden.", datei.getAbsolutePath()), e);
    }
    // Reached only after a failure has been shown, so callers must skip null.
    return null;
  }

  /**
   * Unlike the File overload, lets every parse or build error propagate to ladeAusJar, which
   * reports it.
   */
  private final Profession ladeProfession(InputStream in) throws Exception
  {
    Document dokument = builder.build(in);
    return erzeugeProfession(dokument.getRootElement());
  }

  final List<Profession> laden(File verzeichnis)
  {
    List<Profession> professionen = new ArrayList<Profession>();
    // The directory must exist, as listFiles yields null otherwise; files are taken in the
    // unsorted order listFiles returns.
    for (File datei : verzeichnis.listFiles())
    {
      String name = datei.getName().toLowerCase();
      // The check is case-insensitive, so a name ending in .XML is loaded too.
      if (name.endsWith(".xml") == false)
      {
        continue;
      }
      Profession profession = ladeProfession(datei);
      if (profession != null)
      {
        professionen.add(profession);
      }
    }
    return professionen;
  }
}
