/*
 * Models a script as a SPEZIAL talent in the SCHRIFTEN group, whose complexity stays -1 until it
 * is set.
 */
package de.fenrevio.dsaprogramm.talente;

public class Schrift extends Talent {

  private int komplexitaet = -1;

  Schrift(final String dieName) {
    super(dieName, Talentgruppe.SCHRIFTEN, Talent.Typ.SPEZIAL);
  }

  public int getKomplexitaet() {
    return komplexitaet;
  }

  void setKomplexitaet(final int dieKomplexitaetX) {
    // With assertions enabled, a second call fails once a value other than -1 is stored.
    assert -1 == komplexitaet: String.format("Die Komplexitaet von %1$s sollte ein zweites mal gesetzt werden.\nbestehnden Komplexitaet: %2$s\nneue Komplexitaet: %3$s", getName(), komplexitaet, dieKomplexitaetX);
    komplexitaet = dieKomplexitaetX;
  }
}
