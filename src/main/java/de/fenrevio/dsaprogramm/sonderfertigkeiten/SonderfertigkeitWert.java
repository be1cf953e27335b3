package de.fenrevio.dsaprogramm.sonderfertigkeiten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.util.FehlendesArgumentException;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Ist die sonderfertigkeit variantenabhaengig, wird die jeweilige Variante
 * in dieser Klasse gespeichert. Wird die Variante veraendert, informiert
 * diese Klasse die angemeldeten VarianteListener.
 *
 */
public class SonderfertigkeitWert
        extends Beobachtbar
        implements Cloneable {

    /**
     * Orders by getName, so values of one Sonderfertigkeit are ordered by their variant names.
     */
    public static final Comparator<SonderfertigkeitWert> NAME_COMPARATOR = new Comparator<SonderfertigkeitWert>() {

        @Override
        public int compare(SonderfertigkeitWert erster, SonderfertigkeitWert zweiter) {
            return Util.compare(erster.getName(), zweiter.getName() );
        }};

    /**
     * Each element is cloned, so the copies start without VarianteListeners and can be changed
     * without touching the originals.
     */
    public static ArrayList<SonderfertigkeitWert> deepCopy(Collection<SonderfertigkeitWert> original) {
        ArrayList<SonderfertigkeitWert> kopie = new ArrayList<>(original.size());
        for (SonderfertigkeitWert sfWert : original) {
            kopie.add(sfWert.clone());
        }
        return kopie;
    }
    
    /**
     * Erzeugt eine Liste von Sonderfertigkeiten mit Standardvarianten.
     *
     * @param sonderfertigkeitenListe
     *            Liste von Sonderfertigkeiten, fuer die Sonderfertigkeitenwerte
     *            (mit Standardvariante) erzeugt werden.
     *
     * @return mit den Standardvarianten der Sonderfertigkeiten gefuellte Liste
     */
    public static List<SonderfertigkeitWert> erzeugeWerte(
            final List<Sonderfertigkeit> sonderfertigkeitenListe) {
        // User-defined Sonderfertigkeiten are left out. A Sonderfertigkeit with variants gets its
        // first variant, or an empty Variante if it lists none.
        final List<SonderfertigkeitWert> werte = new ArrayList<>();

        for (final Sonderfertigkeit sonderfertigkeit : sonderfertigkeitenListe) {
            if( sonderfertigkeit.istBenutzerdefiniert() )
            {
                // benutzerdefinierte Sfen werden uebersprungen
                continue;
            }
            if (sonderfertigkeit.hatVarianten()) {
                // The list is requested with null. The first entry serves as the default variant.
                final List<Variante> varianten = sonderfertigkeit.getVarianten(null);
                Variante variante;
                if( 0 < varianten.size() )
                {
                    variante = varianten.get(0);
                }
                else
                {
                    variante = new Variante();
                }
                werte.add(new SonderfertigkeitWert(sonderfertigkeit, variante ));
            } else {
                werte.add(new SonderfertigkeitWert(sonderfertigkeit));
            }
        }
        return werte;
    }

    /**
     * Lernkosten der Sonderfertigkeit.
     */
    private int lernkosten;

    /**
     * Die Sonderfertigkeit
     */
    private final Sonderfertigkeit sonderfertigkeit;

    /**
     * Variante der Sonderfertigkeit. Bei Sonderfertigkeiten ohne Varianten
     * eine leere Variante.
     */
    private Variante variante;

    /**
     * Gibt an, ob die Variante aenderbar sein soll.
     */
    private boolean varianteAenderbar;

    /** Listener fuer die Aenderung der Variante in einem SonderfertigkeitWert*/
    private List<VarianteListener> varianteListeners;

    /**
     * Erzeugt einen neue Aufzeichnung einer Sonderfertigkeit. Da die
     * Sonderfertigkeit keine Varianten hat, muss keine Angabe gemacht werden.
     *
     * @param sonderfertigkeit
     *            Sonderfertigkeit ohne Varianten
     *
     * @throws FehlendesArgumentException
     *             falls die Sonderfertigkeit Varianten hat
     */
    public SonderfertigkeitWert(final Sonderfertigkeit sonderfertigkeit) {
        super();

        // This constructor only accepts Sonderfertigkeiten without variants. Those get an empty
        // Variante that can never be changed.
        if (sonderfertigkeit.hatVarianten()) {
            throw new FehlendesArgumentException(
                    String.format(
                            "Die Sonderfertigkeit "
                                    + "%1$s besitzt Varianten. Bei der Erzeugung eines Wertes muss ein "
                                    + "Variante angegeben werden. Bitte benutzen Sie den Konstruktor "
                                    + "SonderfertigkeitWert( Sonderfertigkeit, "
                                    + "Object ).", sonderfertigkeit.getName()));
        } else {
            lernkosten = 0;
            this.sonderfertigkeit = sonderfertigkeit;
            variante = new Variante();
            varianteAenderbar = false;
            varianteListeners = new ArrayList<>();
        }
    }

    /**
     * Erzeugt einen neue Aufzeichnung einer Sonderfertigkeit mit Varianten.
     * Die Variante ist frei veraenderbar.
     *
     * @param sonderfertigkeit
     *            Sonderfertigkeit fuer die die Variante gespeichert werden soll
     *
     * @param varianteSchluessel
     *            Variante fuer die die Sonderfertigkeit instanziiert wird
     *            (Kann der Sonderfertigkeitswert spaeter nachtraeglich als nicht
     *            aenderbar erklaert werden ueber setVarianteAenderbar().)
     *
     * @throws IllegalArgumentException falls die Sonderfertigkeit keine Varianten hat
     */
    public SonderfertigkeitWert(final Sonderfertigkeit sonderfertigkeit,
            final Object varianteSchluessel) {
        this( sonderfertigkeit, varianteSchluessel, true );
    }

    /**
     * Erzeugt einen neue Aufzeichnung einer Sonderfertigkeit mit Varianten.
     * 
     * @param sonderfertigkeit
     *            Sonderfertigkeit fuer die die Variante gespeichert werden soll
     * @param varianteSchluessel
     *            Variante fuer die die Sonderfertigkeit instanziiert wird
     * @param varianteAenderbar
     *            setzt, ob die Sfert spaeter aenderbar sein soll
     *
     * @throws IllegalArgumentException falls die Sonderfertigkeit keine Varianten hat
     */
    public SonderfertigkeitWert(final Sonderfertigkeit sonderfertigkeit,
                                final Object varianteSchluessel,
                                final boolean varianteAenderbar) {
        super();

        if (!sonderfertigkeit.hatVarianten()) {
            throw new IllegalArgumentException(
                    String.format(
                            "Die Sonderfertigkeit %1$s besitzt keine Varianten. Bei der Erzeugung des Wertes wurde aber eine "
                                    + "Variante angegeben. Bitte benutzen Sie den Konstruktor "
                                    + "SonderfertigkeitWert( Sonderfertigkeit ).",
                            sonderfertigkeit.getName()));
        } else {
            lernkosten = 0;
            this.sonderfertigkeit = sonderfertigkeit;
            // The listener list must exist before setVariante, which notifies listeners when the
            // variant changes.
            varianteListeners = new ArrayList<>();
            // setVariante ignores the key while varianteAenderbar is false. The flag is set to
            // true for the initial assignment, and only then is the requested value applied. With
            // a null key the variant stays null.
            this.varianteAenderbar = true;
            setVariante(varianteSchluessel);
            this.varianteAenderbar = varianteAenderbar;
        }
    }

    /**
     * Meldet einen VarianteListener ab.
     * 
     * @param listener
     *            nicht mehr zu informierende Instanz von VarianteListener
     */
    public void abmelden(VarianteListener listener) {
        varianteListeners.remove(listener);
    }

    /**
     * Meldet einen VarianteListener an.
     * 
     * @param listener
     *            zu informierende Instanz von VarianteListener
     */
    public void anmelden(VarianteListener listener) {
        // A listener registered twice is still notified only once per change.
        if (!varianteListeners.contains(listener)) {
            varianteListeners.add(listener);
        }
    }

    /**
     * super.clone copies the field references, so the copy shares the Sonderfertigkeit and
     * Variante objects with this instance. The listener list is replaced so the two never share
     * one.
     */
    @Override
    public SonderfertigkeitWert clone() {
        SonderfertigkeitWert kopie;
        kopie = (SonderfertigkeitWert) super.clone();
        // die Kopie startet ohne angemeldete VarianteListener
        kopie.varianteListeners = new ArrayList<>();

        return kopie;
    }

    /**
     * Liefert true wenn die Inhalte gleich sind.
     */
    @Override
    public boolean equals(Object object) {
        // Only the exact same class counts as equal. Unlike hatGleicheSfUndVariante, this also
        // compares lernkosten and varianteAenderbar.
        if (null != object && object.getClass().equals(getClass())) {
            SonderfertigkeitWert anderer = (SonderfertigkeitWert) object;
            return Util.equals(lernkosten, anderer.lernkosten,
                    sonderfertigkeit,
                    anderer.sonderfertigkeit, variante,
                    anderer.variante, varianteAenderbar,
                    anderer.varianteAenderbar);
        } else {
            return false;
        }
    }

    public double getApKosten() {
        return sonderfertigkeit.getApKosten(this);
    }

    public final int getApKosten(final Held held) {
        return sonderfertigkeit.getApKosten(held, this);
    }

    public int getApKosten(final Held held, final Lernmethode lernmethode) {
        return sonderfertigkeit.getApKosten(held, this, lernmethode);
    }

    public final int getGpKosten() {
        return sonderfertigkeit.getGpKosten(this);
    }

    public final int getGpKosten(final Held held) {
        return sonderfertigkeit.getGpKosten(held, this);
    }

    public final int getLernkosten() {
        return lernkosten;
    }

    public final String getName() {
        // For user-defined Sonderfertigkeiten and those with variants, getNameVariante serves as a
        // format pattern. The variant name fills its first argument.
        if (sonderfertigkeit.istBenutzerdefiniert()
                || sonderfertigkeit.hatVarianten()) {
            return String.format(sonderfertigkeit.getNameVariante(), null != variante ? variante.getName() : "" );
        } else {
            return sonderfertigkeit.getName();
        }
    }

    /**
     * @return Sonderfertigkeit des Wertepaares
     */
    public final Sonderfertigkeit getSonderfertigkeit() {
        return sonderfertigkeit;
    }

    /**
     * @return Variante der Sonderfertigkeit (kann <code>null</code> sein, muss
     *         aber nicht)
     */
    public final Variante getVariante() {
        return variante;
    }

    @Override
    public int hashCode() {
        return getName().hashCode();
    }

    /**
     * Liefert <code>true</code>, wenn die uebergebene gleiche SF und Variante
     * enthalten ist.
     *
     * Dabei muessen die Lernkosten nicht gleich sein.
     *
     * @param vergleichsSfWert
     *            zu vergleichende SF
     *
     * @return <code>true</code>, wenn die uebergebene gleiche SF und Variante
     *         enthalten ist.
     */
    public boolean hatGleicheSfUndVariante(SonderfertigkeitWert vergleichsSfWert) {

        // lernkosten and varianteAenderbar are ignored here. Two values that differ only in cost
        // count as the same entry.
        return Util.equals(sonderfertigkeit, vergleichsSfWert.sonderfertigkeit,
                variante, vergleichsSfWert.variante);
    }

    /**
     * Liefert <code>true</code>, falls die Variante der Sf aenderbar sein
     * soll.
     */
    public final boolean istVarianteAenderbar() {
        // User-defined Sonderfertigkeiten report "not changeable" whatever the flag says.
        return varianteAenderbar && !sonderfertigkeit.istBenutzerdefiniert();
    }

    /**
     * Aktualisiert alle an Varianteaenderungen dieses Elements interessierten
     * Empfaenger.
     * 
     * @param alteVariante
     *            vor der Aenderung gueltige Variante
     * @param neueVariante
     *            nach der Aenderung gueltige Variante
     */
    private void meldeVarianteGeaendert(Variante alteVariante,
            Variante neueVariante) {
        for (VarianteListener listener : varianteListeners) {
            listener.varianteGeandert(this, alteVariante, neueVariante);
        }
    }

    /**
     * @param held
     *            fuer den die Sonderfertigkeit getestet werden soll
     * 
     * @return Beschreibung der Konflikte bei der Instanziierung der
     *         Sonderfertigkeit fuer den gegebenen Held.
     */
    public final KonfliktBeschreibung pruefen(final Held held) {
        return sonderfertigkeit.pruefen(held, this);
    }

    public final void setLernkosten(int lernkosten) {
        this.lernkosten = lernkosten;
    }

    /**
     * Setzt die Variante der Sonderfertigkeit, wenn die Sonderfertigkeit
     * Varianten haben kann und wenn gesetzt wurde, dass die Variante des
     * Wertepaares veraenderbar sein soll. Sonst wird nichts getan. Nur wenn
     * sich die Variante laut equals aendert, werden Listener und Beobachter
     * benachrichtigt.
     * 
     * @param varianteSchluessel
     *            neue Variante der Sonderfertigkeit (wird nur gesetzt, wenn die
     *            Sonderfertigkeit ueberhaupt Varianten besitzt und wenn die
     *            Sonderfertigkeit als aenderbar markiert wurde)
     */
    public final void setVariante(final Object varianteSchluessel) {
        // nur Sfen mit Varianten koennen eine Variante annehmen und nur
        // aenderbare SfWerte duerfen geaendert werden

        // falls null uebergeben wurde, wird die Variante nicht gesetzt

        if ( null != varianteSchluessel ) {
            // Without variants or with the flag off, the call does nothing. No listener or
            // observer is notified then.
            if (sonderfertigkeit.hatVarianten() && varianteAenderbar) {
                final Variante neueVariante = this.getSonderfertigkeit()
                        .getVariante(varianteSchluessel);
                // Listeners and observers are notified only when the new variant differs by
                // equals. Setting the same variant again is silent.
                if (!neueVariante.equals(this.variante)) {
                    Variante alteVariante = this.variante;
                    this.variante = neueVariante;
                    meldeVarianteGeaendert(alteVariante, neueVariante);
                    // Listeners get the old and new variants first. Observers are then passed the
                    // Sonderfertigkeit.
                    meldeBeobachtern(sonderfertigkeit);
                }
            }
        }
    }

    /**
     * Setzt, ob die Variante der Sonderfertigkeit aenderbar sein soll.
     * 
     * @param varianteAenderbar
     *            setzt, ob Variante aenderbar sein soll
     */
    public void setVarianteAenderbar(boolean varianteAenderbar) {
        this.varianteAenderbar = varianteAenderbar;
    }

    
    @Override
    public String toString() {
        return getName();
    }
}
