package de.fenrevio.dsaprogramm.talente;

import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

/**
 * Eine Eigenschaftsprobe, die fuer eine Talentprobe notwendig ist.
 *
 * Die Eigenschaftsprobe besteht aus den Eigenschaften, die benoetigt werden, um eine Talentprobe durchzufuehren.
 *
 */
public class Eigenschaftsprobe {

    /**
     * Die erste Eigenschaft der Eigenschaftsprobe.
     */
    private final Eigenschaft eigenschaft1;

    /**
     * Die zweite Eigenschaft der Eigenschaftsprobe.
     */
    private final Eigenschaft eigenschaft2;

    /**
     * Die dritte Eigenschaft der Eigenschaftsprobe.
     */
    private final Eigenschaft eigenschaft3;

    /**
     * Der String, der fuer die String-Repraesentation der Eigenschaftsprobe verwendet wird.
     */
    private final String name;

    /**
     * Konstruktor.
     *
     * Die Argumnte duerfen nicht null sein.
     *
     * @param dieEigenschaft1
     *            Die erste Eigenschaft.
     * @param dieEigenschaft2
     *            Die zweite Eigenschaft.
     * @param dieEigenschaft3
     *            Die dritte Eigenschaft.
     */
    Eigenschaftsprobe(Eigenschaft dieEigenschaft1, Eigenschaft dieEigenschaft2, Eigenschaft dieEigenschaft3) {
        eigenschaft1 = dieEigenschaft1;
        eigenschaft2 = dieEigenschaft2;
        eigenschaft3 = dieEigenschaft3;
        // Built once from the three abbreviations in argument order, e.g. A, B, C gives "(A/B/C)".
        // A null argument fails here with a NullPointerException.
        name = String.format("(%1$s/%2$s/%3$s)", eigenschaft1.getKuerzel(), eigenschaft2.getKuerzel(), eigenschaft3.getKuerzel());
    }

    /**
     * Liefert ein Array der enthaltenen Eigenschaften.
     *
     * @return Ein Array der Eigenschaften, die von der Eigenschaftsprobe benoetigt werden.
     */
    final Eigenschaft[] getEigenschaften() {
        // A new array on every call, so writing into it leaves the probe unchanged; the order
        // matches the constructor arguments.
        return new Eigenschaft[] { eigenschaft1, eigenschaft2, eigenschaft3 };
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final String toString() {
        return name;
    }
}
