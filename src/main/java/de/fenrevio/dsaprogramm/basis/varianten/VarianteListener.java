package de.fenrevio.dsaprogramm.basis.varianten;

/**
 * Notified when the chosen Variante changes; both the old and the new one are passed.
 */
public interface VarianteListener {

  /**
   * Diese Methode wird aufgerufen, wenn die gewaehlte Variante veraendert wurde
   *
   * @param source Quelle der Aenderung
   * @param alteVariante die bisherige Variante
   * @param neueVariante die neue Variante
   */
  void varianteGeandert(Object source, Variante alteVariante, Variante neueVariante);
}
