/*
 * Defines ten fixed talent groups as constants, each registering itself by id in a static map as
 * it is built. Each group also acts as a read-only list of its talents, kept sorted by
 * Talent.NAME_COMPARATOR. Groups compare, order and hash by their index from 0 to 9, and name data
 * is handled by an ElementMitNameImpl. The static block fills the group lists after all constants
 * exist, and the getters hand out copies.
 */
package de.fenrevio.dsaprogramm.talente;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Talentgruppe
        extends AbstractList<Talent> implements Comparable<Talentgruppe>, ElementMitName {

    /**
     * TALENTGRUPPEN holds only the first eight groups, KAMPF through HANDWERK, while
     * TALENTGRUPPEN_ALLE adds GABEN and RITUALKENNTNIS.
     */
    private static final List<Talentgruppe>      TALENTGRUPPEN         = new ArrayList<>(8);
    private static final List<Talentgruppe>      TALENTGRUPPEN_ALLE    = new ArrayList<>(10);

    /**
     * This map must be declared above the constants, because static initialisers run in textual
     * order and each constructor puts itself into it.
     */
    private static final Map<String, Talentgruppe> TALENTGRUPPEN_MAP     = new HashMap<>();

    public static final Talentgruppe              KAMPF                 = new Talentgruppe("Talentgruppe.Kampf", 0);
    public static final Talentgruppe              KOERPER               = new Talentgruppe("Talentgruppe.Koerper", 1);
    public static final Talentgruppe              GESELLSCHAFT          =
            new Talentgruppe("Talentgruppe.Gesellschaft", 2);
    public static final Talentgruppe              NATUR                 = new Talentgruppe("Talentgruppe.Natur", 3);
    public static final Talentgruppe              WISSEN                = new Talentgruppe("Talentgruppe.Wissen", 4);
    public static final Talentgruppe              SPRACHEN              = new Talentgruppe("Talentgruppe.Sprachen", 5);
    public static final Talentgruppe              SCHRIFTEN             = new Talentgruppe("Talentgruppe.Schriften", 6);
    public static final Talentgruppe              HANDWERK              = new Talentgruppe("Talentgruppe.Handwerk", 7);
    public static final Talentgruppe              GABEN                 = new Talentgruppe("Talentgruppe.Gaben", 8);
    public static final Talentgruppe              RITUALKENNTNIS        =
            new Talentgruppe("Talentgruppe.Ritualkenntnis", 9);

    static {
        TALENTGRUPPEN.add(KAMPF);
        TALENTGRUPPEN.add(KOERPER);
        TALENTGRUPPEN.add(GESELLSCHAFT);
        TALENTGRUPPEN.add(NATUR);
        TALENTGRUPPEN.add(WISSEN);
        TALENTGRUPPEN.add(SPRACHEN);
        TALENTGRUPPEN.add(SCHRIFTEN);
        TALENTGRUPPEN.add(HANDWERK);

        TALENTGRUPPEN_ALLE.add(KAMPF);
        TALENTGRUPPEN_ALLE.add(KOERPER);
        TALENTGRUPPEN_ALLE.add(GESELLSCHAFT);
        TALENTGRUPPEN_ALLE.add(NATUR);
        TALENTGRUPPEN_ALLE.add(WISSEN);
        TALENTGRUPPEN_ALLE.add(SPRACHEN);
        TALENTGRUPPEN_ALLE.add(SCHRIFTEN);
        TALENTGRUPPEN_ALLE.add(HANDWERK);
        TALENTGRUPPEN_ALLE.add(GABEN);
        TALENTGRUPPEN_ALLE.add(RITUALKENNTNIS);
    }

    public static boolean istTalentgruppeId(final String id) {
        return TALENTGRUPPEN_MAP.containsKey(id);
    }

    /**
     * Unlike istTalentgruppeId, an unknown id throws IllegalArgumentException instead of yielding
     * null.
     */
    public static Talentgruppe getTalentgruppe(final String id) {
        if (TALENTGRUPPEN_MAP.containsKey(id)) {
            return TALENTGRUPPEN_MAP.get(id);
        } else {
            throw new IllegalArgumentException("Es existiert keine Talentgruppe mit der Id "
                                               + id);
        }
    }

    public static List<Talentgruppe> getTalentgruppen() {
        return new ArrayList<>(TALENTGRUPPEN);
    }

    public static List<Talentgruppe> getTalentgruppenAlle() {
        return new ArrayList<>(TALENTGRUPPEN_ALLE);
    }

    /**
     * Restores name order in every group, including the two that are not in TALENTGRUPPEN; the
     * binary search in einfuegen depends on that order.
     */
    public static void neuSortieren() {
        for (final Talentgruppe gruppe : TALENTGRUPPEN_ALLE) {
            gruppe.sortieren();
        }
    }

    /**
     * The constructor is private, so the ten constants are the only instances; a repeated id would
     * overwrite the earlier map entry.
     */
    private Talentgruppe(final String id, final int indexX) {
        index = indexX;
        name = new ElementMitNameImpl(id);
        talente = new ArrayList<>();

        TALENTGRUPPEN_MAP.put(id, this);
    }

    private final int index;
    private final ElementMitName name;
    private final List<Talent>  talente;

    @Override
    public final int compareTo(final Talentgruppe andereTalentgruppe) {
        // The subtraction cannot overflow because indices lie between 0 and 9; for example, KAMPF
        // against WISSEN gives 0 - 4 = -4, so KAMPF sorts first.
        return index - andereTalentgruppe.index;
    }

    final void einfuegen(final Talent dasTalent) {
        // When the talent is absent, binarySearch returns -(insertion point) - 1, so -(pos + 1)
        // recovers the slot; for example, pos -3 inserts at index 2. A talent whose name compares
        // equal gives pos >= 0 and is not added.
        final int pos = Collections.binarySearch(talente, dasTalent, Talent.NAME_COMPARATOR);

        if (0 > pos) {
            talente.add(-(pos + 1), dasTalent);
        }
    }

    @Override
    public boolean equals(final Object o) {
        if (null == o) {
            return false;
        } else if (!this.getClass().equals(o.getClass())) {
            return false;
        } else {
            final Talentgruppe andereTalentgruppe = (Talentgruppe)o;

            // Equality uses only the index, matching hashCode and compareTo, and ignores the list
            // contents that AbstractList would compare.
            return (index == andereTalentgruppe.index);
        }
    }

    /**
     * Together with size, this makes the group a read-only list, because the add and set methods
     * inherited from AbstractList throw UnsupportedOperationException.
     */
    @Override
    public Talent get(final int index) {
        return talente.get(index);
    }

    @Override
    public final String getId() {
        return name.getId();
    }

    @Override
    public final String getKuerzel() {
        return name.getKuerzel();
    }

    @Override
    public String getLokalisierungsschluesselKuerzel() {
        return name.getLokalisierungsschluesselKuerzel();
    }

    @Override
    public final String getLokalisierungsschluesselName() {
        return name.getLokalisierungsschluesselName();
    }

    @Override
    public final String getName() {
        return name.getName();
    }

    @Override
    public int size() {
        return talente.size();
    }

    @Override
    public final void setName(final String dieNameX) {
        name.setName(dieNameX);
    }

    @Override
    public int hashCode() {
        return index;
    }

    private void sortieren() {
        Collections.sort(talente, Talent.NAME_COMPARATOR);
    }

    @Override
    public final String toString() {
        return this.getName();
    }
}
