package de.fenrevio.dsaprogramm.basis.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;

/**
 * Basisklasse zur Typisierung von Eigenschaftsvoraussetzungen.
 *
 */
public abstract class VoraussetzungEigenschaft implements Voraussetzung {

    /**
     * The attributes this requirement looks at. Each subclass decides the set.
     */
    public abstract Eigenschaft[] getEigenschaften();

    /**
     * Liefert die Hoechststufe, die fuer die eigene Voraussetzung verlangt wird.
     * @return die geforderte Hoechststufe.
     */
    public int getHoechststufe() {
        // The default means no upper bound. Subclasses with a real maximum override this together
        // with hatHoechststufe.
        return Integer.MAX_VALUE;
    }

    /**
     * Liefert die Mindeststufe, die fuer die eigene Voraussetzung verlangt wird.
     * @return die geforderte Mindeststufe.
     */
    public int getMindeststufe() {
        // The default lower bound of 0 applies while hatMindeststufe returns true.
        return 0;
    }

    /**
     * Fragt an, ob in der eigenen Vorraussetzung eine Hoechststufe festgelegt wurde
     * oder nicht.
     * @return <code>true</code> wenn eine Hoechststufe festgelegt wurde.
     */
    public boolean hatHoechststufe() {
        return false;
    }

    /**
     * Fragt an, ob in der eigenen Vorraussetzung eine Mindeststufe festgelegt wurde
     * oder nicht.
     * @return <code>true</code> wenn eine Mindeststufe festgelegt wurde.
     */
    public boolean hatMindeststufe(Held held) {
        // Takes the hero so that subclasses can make the minimum depend on him, as
        // VoraussetzungZwergin does.
        return true;
    }

}
