/*
 * Defines a fixed set of Sonderfertigkeit groups, each a read-only list view backed by its own
 * list kept sorted by name. Each group inserts itself into a static registry during construction,
 * at its name-sorted position found by binary search, and getGruppen hands out copies of that
 * registry. einfuegen places a Sonderfertigkeit at its sorted position and skips one whose name
 * compares equal, while neuSortieren re-sorts every group because those binary searches depend on
 * sorted order.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Gruppe von Sonderfertigkeiten.
 * 
 */
public class Sonderfertigkeitgruppe extends AbstractList<Sonderfertigkeit>
        implements
            Comparable<Sonderfertigkeitgruppe>,
            ElementMitName {
    /** Liste der existierenden Sonderfertigkeitgruppen, nach Namen sortiert */
    private static final List<Sonderfertigkeitgruppe> GRUPPEN = new ArrayList<>();
    
    /**
     * GRUPPEN must stay declared above these constants, because static fields initialize in
     * textual order and each constructor call here inserts into it.
     */
    public static final Sonderfertigkeitgruppe ALLGEMEIN = new Sonderfertigkeitgruppe(
            "SonderfertigkeitGruppe.Allgemein");
    public static final Sonderfertigkeitgruppe KAMPF = new Sonderfertigkeitgruppe(
            "SonderfertigkeitGruppe.Kampf");
    public static final Sonderfertigkeitgruppe MAGISCHE = new Sonderfertigkeitgruppe(
            "SonderfertigkeitGruppe.Magische");
    public static final Sonderfertigkeitgruppe TALENTSPEZIALISIERUNG = new Sonderfertigkeitgruppe(
            "SonderfertigkeitGruppe.Talentspezialisierung");
    public static final Sonderfertigkeitgruppe WAFFENSPEZIALISIERUNG = new Sonderfertigkeitgruppe(
            "SonderfertigkeitGruppe.Waffenspezialisierng");

    public static List<Sonderfertigkeitgruppe> getGruppen() {
        // Returns a new list, so callers cannot reorder or extend the registry.
        return new ArrayList<>(GRUPPEN);
    }
    
    /**
     * Sortiert die Sonderfertigkeiten aller Sonderfertigkeitengruppen neu nach
     * ihren Namen.
     */
    public static void neuSortieren()
    {
        for( Sonderfertigkeitgruppe gruppe : GRUPPEN )
        {
            gruppe.sortieren();
        }
    }

    /** Konkretisierung der Klasse ElementMitName */
    private final ElementMitName name;

    /**
     * Enthaltene Sonderfertigkeiten, nach Namen sortiert.
     */
    private final List<Sonderfertigkeit> sonderfertigkeiten;

    private Sonderfertigkeitgruppe(String schluessel) {
        super();

        name = new ElementMitNameImpl( schluessel );
        sonderfertigkeiten = new ArrayList<>();
        // name is set first because compareTo reads it during the search. binarySearch returns
        // -(insertion point) - 1 for a name not yet present, so with two groups present and a new
        // name sorting between them it returns -2, giving index 1.
        int index = -( Collections.binarySearch(GRUPPEN, this ) + 1 );
        GRUPPEN.add( index, this );
    }

    /**
     * Wird benutzt, um die Gruppen nach Namen zu sortieren.
     */
    @Override
    public int compareTo(Sonderfertigkeitgruppe that) {
        return Util.compare( this.getName(), that.getName() );
    }

    final void einfuegen( Sonderfertigkeit hinzuzufuegendeSf )
    {
        // The search uses NAME_COMPARATOR and so requires the list sorted by it; a negative result
        // means absent, with -(index + 1) as the insertion point.
        int index = Collections.binarySearch( sonderfertigkeiten,
            hinzuzufuegendeSf, Sonderfertigkeit.NAME_COMPARATOR );
        // nur einfuegen, falls die Sf noch nicht enthalten ist
        if( 0 > index )
        {
            sonderfertigkeiten.add( -(index + 1), hinzuzufuegendeSf );
        }
    }

    /**
     * Liefert ein Objekt zum gegebenen Index.
     */
    @Override
    public Sonderfertigkeit get(final int index) {
        // Only get and size are overridden, so AbstractList's add, set and remove throw
        // UnsupportedOperationException, and membership changes only through einfuegen.
        return sonderfertigkeiten.get(index);
    }

    @Override
    public final String getId() {
        return name.getId();
    }

    @Override
    public final String getName() {
        return name.getName();
    }

    @Override
    public final String getKuerzel() {
        return name.getKuerzel();
    }

    @Override
    public final String getLokalisierungsschluesselKuerzel() {
        return name.getLokalisierungsschluesselKuerzel();
    }

    @Override
    public final String getLokalisierungsschluesselName() {
        return name.getLokalisierungsschluesselName();
    }

    /**
     * An dieser Stelle ist das Setzen eines Namens verboten
     */
    @Override
    public void setName(String neuerName) {
        // Always throws, so a group's name comes only from its constructor key.
        throw new RuntimeException("Nicht implementiert");
    }

    @Override
    public final int size() {
        return sonderfertigkeiten.size();
    }
    
    /**
     * Sortiert die Liste der Sonderfertigkeiten neu nach ihren Namen.
     */
    private void sortieren()
    {
        Collections.sort( sonderfertigkeiten, Sonderfertigkeit.NAME_COMPARATOR );
    }
}
