/*
 * Models a language as a SPEZIAL talent in the SPRACHEN group. It holds the scripts it is written
 * in, a complexity that stays -1 until set, and a language family. Package-private methods fill
 * these values and public getters read them.
 */
package de.fenrevio.dsaprogramm.talente;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;

public class Sprache extends Talent {

  private int                komplexitaet = -1;
  private final Collection<Schrift> schriften;
  private Sprachfamilie sprachfamilie;

  Sprache(final String dieName) {
    super(dieName, Talentgruppe.SPRACHEN, Talent.Typ.SPEZIAL);
    // The hash set keeps scripts unique, but getSchriften copies them into a list whose order is
    // not the insertion order.
    schriften = new HashSet<>(1);
  }

  void einfuegen(final Schrift dieSchrift) {
    assert null != dieSchrift: "Das Argument fuer schrift darf nicht null sein.";
    assert !schriften.contains(dieSchrift): String.format("Schrift %1$s sollte zum zweiten mal zu Sprache %2$s hinzugefuegt werden.", dieSchrift.getName(), getName());
    schriften.add(dieSchrift);
  }

  public final int getKomplexitaet() {
    return komplexitaet;
  }

  public final List<Schrift> getSchriften() {
    return new ArrayList<>(schriften);
  }

  public final Sprachfamilie getSprachfamilie() {
    return sprachfamilie;
  }

  void setKomplexitaet(final int dieKomplexitaetX) {
    // As in Schrift, an enabled assertion rejects a new complexity once the stored one differs
    // from -1.
    assert -1 == komplexitaet: String.format("Die Komplexitaet von %1$s sollte ein zweites mal gesetzt werden.\nbestehnden Komplexitaet: %2$s\nneue Komplexitaet: %3$s", getName(), komplexitaet, dieKomplexitaetX);
    komplexitaet = dieKomplexitaetX;
  }

  void setSprachfamilie(final Sprachfamilie dieSprachfamilie) {
    assert null != dieSprachfamilie: "dieSprachfamilie darf nicht null sein.";
    // The family can be set once; until then getSprachfamilie returns null.
    assert null == sprachfamilie: String.format("Die Sprachfamilie der Sprache %1$s sollte zum zweiten mal gesetzt werden.\nbisherige Sprachfamilie: %2$s\nneue Sprachfamilie: %3$s", getName(), sprachfamilie, dieSprachfamilie);
    sprachfamilie = dieSprachfamilie;
  }
}
