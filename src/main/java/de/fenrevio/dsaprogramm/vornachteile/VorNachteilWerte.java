package de.fenrevio.dsaprogramm.vornachteile;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Beobachter;

import java.util.ArrayList;
import java.util.List;

/** Verwaltet die Vor-/Nachteile eines Helden.
 * Neue VorNachteilWert sollten nur über {@link #einfuegen(VorNachteilWert)} hinzugefügt
 * werden, damit der Held als Listener angemeldet und über Änderungen informiert wird.
 */
public class VorNachteilWerte implements Cloneable {
    /**
     * @see    #clone()
     * @see    #VorNachteilWerte(Held)
     */
    private final Held held;

    /** Liste der aktiven Vor-/Nachteile des Helden
     * @see    #VorNachteilWerte(Held)
     */
    private List<VorNachteilWert> vorNachteile;

    /** Erzeugt eine {@link #vorNachteile leere Verwaltung für Vor-/Nachteile} ohne {@link #held}. */
    public VorNachteilWerte() {
        this( null );
    }

    /** Erzeugt eine {@link #vorNachteile leere Verwaltung für Vor-/Nachteile}.
     * @param held Held, der {@link #held} werden soll und von Änderungen informiert zu werden wünscht.
     */
    public VorNachteilWerte( Held held ) {
        // held may be null; every registration and notification is then skipped.
        this.held = held;
        this.vorNachteile = new ArrayList<>();
    }

    /** Kopiert diese VorNachteilWerte-Instanz; die Werte werden ohne angemeldete Listener kopiert.
     * @return eine Kopie vom konkreten Typ {@link VorNachteilWerte}.
     */
    @Override
    public VorNachteilWerte clone() {
        VorNachteilWerte rValue = null;
        try {
            rValue = (VorNachteilWerte)super.clone();
            // held is shared with the copy, but the copied values carry no listeners, so held is
            // not registered on them.
            rValue.vorNachteile = VorNachteilWert.deepCopy( this.vorNachteile );
        } catch ( CloneNotSupportedException exception ) { // kann nicht passieren
            // Cannot occur because the class implements Cloneable. If it did, null would be
            // returned.
            DialogFehlermeldung.zeigeDialog( exception );
        }
        return rValue;
    }

    /** Entfernt alle Vor-/Nachteilwerte mit dem übergebenen {@code vorNachteil}. Auch Varianten
     * werden nicht unterschieden. {@link #held} wird dabei ordentlich abgemeldet, jedoch nicht informiert!
     * @param vorNachteil zu entfernender Vor-/Nachteil (ohne Variante!)
     */
    public final void entfernen( VorNachteil vorNachteil ) {
        // Runs backwards so removals do not shift indices not yet visited. Values of every variant
        // of vorNachteil are removed.
        for( int i = this.vorNachteile.size() -1; i >= 0; i-- )
            if( vorNachteil.equals( this.vorNachteile.get( i ).getVorNachteil() ) ) {
                VorNachteilWert altesElement = this.vorNachteile.remove( i );
                if( null != this.held ) {
                    // The casts choose between the Beobachter and VarianteListener overloads, so
                    // held must implement both.
                    altesElement.abmelden( (Beobachter)this.held );
                    altesElement.abmelden( (VarianteListener)this.held );
                }
            }
    }

    /** Entfernt {@code gesucht} aus {@link #getWerte() allen Werten} und sollte es diesen gegeben haben,
     * wird dieser Wert zurückgegeben. {@link #held} wird dabei ordentlich abgemeldet, jedoch nicht informiert!
     * @param gesucht zu entfernender Vor-/Nachteilwert
     * @return wenn enthalten, der Vor-/Nachteilwert, der die selben Daten enthielt, ansonsten {@code null} falls nicht enthalten
     */
    public final VorNachteilWert entfernen( VorNachteilWert gesucht ) {
        int nummer = this.getIndexVon( gesucht );
        if( -1 != nummer ) {
            VorNachteilWert altesElement = this.vorNachteile.remove( nummer );
            if( null != this.held ) {
                altesElement.abmelden( (Beobachter)this.held );
                altesElement.abmelden( (VarianteListener)this.held );
            }
            return altesElement;
        } else
            return null;
    }

    /**
     * @param gesucht der gesuchte  Vor-/Nachteil
     * @return Enthält diese Verwaltung diesen Vor-/Nachteil?
     *         {@code false} wird auch zurückgegeben, falls diese Verwaltung leer ist
     */
    public final boolean enthaelt ( VorNachteil gesucht ) {
        // The variant is ignored.
        for( VorNachteilWert value : this.vorNachteile )
            if( value.getVorNachteil().equals(gesucht) )
                return true;
        return false;
    }

    /**
     * @param gesucht der gesuchte Vor-/Nachteilwert (Vor-/Nachteil und Variante)
     * @return Enthält diese Verwaltung diesen Wert? {@code false} wird auch zurückgegeben, falls
     *         diese Verwaltung leer ist
     */
    public final boolean enthaelt ( VorNachteilWert gesucht ) {
        return -1 != this.getIndexVon( gesucht );
    }

    /** Fügt eine Kopie des übergebenen Werts sortiert nach {@link VorNachteilWert#NAME_COMPARATOR} ein.
     * Ist der Wert schon vorhanden und hat der Vor-/Nachteil Stufen, wird die Stufe des vorhandenen Werts
     * um die Stufe des übergebenen erhöht.
     * @param vorNachteil der einzufügende Vor-/Nachteil
     */
    public final void einfuegen( VorNachteilWert vorNachteil ) {
        VorNachteil grundWert = vorNachteil.getVorNachteil(); // der VorNachteil (ohne Variante und Stufe)
        if( !enthaelt( vorNachteil ) ) {
            int i = this.vorNachteile.size() - 1;
            // Scans back from the end while the new value sorts before the current one, then
            // inserts after the first element it does not sort before, so equal-sorting values go
            // behind existing ones. Example: [A, C] plus B stops at A, giving index 1 and [A, B,
            // C]. An empty list gives index 0.
            while( i >= 0 ? VorNachteilWert.NAME_COMPARATOR.compare( vorNachteil, this.vorNachteile.get( i ) ) < 0 : false )
                i--;
            i++;
            // A clone is stored, so the caller's object is neither registered with held nor
            // changed later through this collection.
            vorNachteil = vorNachteil.clone();
            
            if( null != this.held ) {
                vorNachteil.anmelden( (Beobachter)this.held );
                vorNachteil.anmelden( (VarianteListener)this.held );
            }
            this.vorNachteile.add( i, vorNachteil );
            if( null != this.held )
                this.held.notifyObservers( grundWert );
        } else if( grundWert.hatStufen( vorNachteil ) ) {
            // Already present with the same variant: for items with levels, the stored level grows
            // by the passed one, so 2 plus 1 gives 3. Without levels nothing changes.
            int stufe = vorNachteil.getStufe();
            this.getWert( vorNachteil ).addiereStufe( stufe );
            if( null != this.held )
                this.held.notifyObservers( grundWert );
        }
    }

    /**
     * @param obj zu vergleichendes Objekt
     * @return {@code true} wenn dieses Objekt exakt die selben Vor-/Nachteile(inkl. Variante) besitzt wie {@code obj},
     *         ansonsten {@code false}
     */
    @Override
    public boolean equals( Object obj ) {
        if( null != obj )
            if( obj.getClass().equals( this.getClass() ) ) {
                VorNachteilWerte other = (VorNachteilWerte)obj;
                // Order and levels are ignored, and values match by vorNachteil and variant. Size
                // plus containsAll amounts to set equality because einfuegen keeps only one value
                // per pair.
                return this.vorNachteile.size() == other.vorNachteile.size()
                    && this.vorNachteile.containsAll( other.vorNachteile );
            }
        return false;
    }

    /**
     * @param gesucht Vor-/Nachteilwert, der in {@link #vorNachteile} anhand von Vor-/Nachteil und Variante gesucht wird
     * @return -1 falls {@code gesucht} nicht in {@link #vorNachteile} enthalten ist, ansonsten dessen Index
     * @see    #getWert(VorNachteilWert)
     */
    private int getIndexVon( VorNachteilWert gesucht ) {
        // Linear search that ignores the level; the first match wins.
        for( int i = 0; i < this.vorNachteile.size(); i++ )
            if( this.vorNachteile.get( i ).hatGleichenVorNachteilUndVariante( gesucht ) )
                return i;
        return -1;
    }

    /**
     * @param gesucht der gesuchte Vor-/Nachteil
     * @return der erste entsprechende Wert aus {@link #vorNachteile} oder null falls dieser nicht vorhanden
     */
    public final VorNachteilWert getWert( VorNachteil gesucht ) {
        // Ignores the variant and returns the first match in sort order.
        for( VorNachteilWert vnWert : this.vorNachteile )
            if( vnWert.getVorNachteil().equals(gesucht) )
                return vnWert;
        return null;
    }

    /**
     * @param gesucht gesuchter VnW
     * @return der enthaltene Wert mit gleichem Vor-/Nachteil und gleicher Variante (die Stufe wird ignoriert)
     *         oder {@code null} wenn {@code gesucht} nicht enthalten ist
     */
    public final VorNachteilWert getWert( VorNachteilWert gesucht ) {
        int index = this.getIndexVon( gesucht );
        if( -1 != index )
            return this.vorNachteile.get( index );
        else
            return null;
    }

    /**
     * @return      eine Kopie der Liste aller vorhandenen VorNachteilWert
     * @see         #einfuegen(VorNachteilWert)
     * @see         #entfernen(VorNachteilWert)
     */
    public final List<VorNachteilWert> getWerte() {
        // A new list, but its elements are the stored objects, so changing one of them changes
        // this collection.
        return new ArrayList<>( this.vorNachteile );
    }

    /**
     * @param nachteil zu suchender VorNachteil
     * @return alle Werte mit dem gewünschten VorNachteil, unabhängig von der Variante
     * @see    #einfuegen(VorNachteilWert)
     * @see    #entfernen(VorNachteil)
     */
    public final List<VorNachteilWert> getWerte( VorNachteil nachteil ) {
        List<VorNachteilWert> rValue = new ArrayList<>();
        for( VorNachteilWert value : this.vorNachteile )
            if( value.getVorNachteil().equals( nachteil ) )
                rValue.add( value );
        return rValue;
    }
}
