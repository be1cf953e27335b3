package de.fenrevio.dsaprogramm.kulturen;

import de.fenrevio.dsaprogramm.basis.Heldenbaustein;
import de.fenrevio.dsaprogramm.basis.professionen.MoeglicheProfessionen;
import de.fenrevio.dsaprogramm.basis.professionen.MoeglicheProfessionenAlleAusser;
import de.fenrevio.dsaprogramm.professionen.Profession;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.util.Strings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Culture building block. Instances are shared per id through KULTUREN_MAP, and loaded ones are
 * kept sorted by name in KULTUREN.
 */
public class Kultur extends Heldenbaustein {

    /** Liste der bereits geladenen Kulturen. */
    private static final List<Kultur> KULTUREN = new ArrayList<Kultur>();

    /** Map, um geladene Kulturen ueber ihre IDs zu finden. */
    private static final Map<String, Kultur> KULTUREN_MAP = new HashMap<String, Kultur>();

    /** Leere Kultur, die anstelle der <code>null</code>-Kultur verwendet werden kann. */
    public static final Kultur LEERE_KULTUR = new Kultur("Keine Kultur");

    /**
     * The default is never null, so getMoeglicheProfessionen works before setMoeglicheProfessionen
     * has been called.
     */
    private MoeglicheProfessionen professionen = //
    new MoeglicheProfessionenAlleAusser(Collections.<Profession> emptyList());

    private Sprache muttersprache;

    private List<Sprache> zweitsprachen = new ArrayList<Sprache>(2);

    private static final void einfuegen(Kultur k) {
        // binarySearch needs KULTUREN sorted by NAME_COMPARATOR, and inserting only here keeps it
        // so. A negative result encodes the insertion point: -3 becomes index 2. An equal name is
        // inserted at the found index, so duplicates are kept.
        int index = Collections.binarySearch(KULTUREN, k, Heldenbaustein.NAME_COMPARATOR);
        if (index < 0) {
            index = -(index + 1);
        }
        KULTUREN.add(index, k);
    }

    /**
     * Liefert die Kultur fuer ihre ID.
     * 
     * @param id
     *            ID der Kultur, darf nicht <code>null</code> sein
     * @return Kultur
     */
    public static final Kultur getKultur(String id) {
        // An unknown id creates and registers a new Kultur, so this never returns null. The new
        // instance appears in getKulturen only once laden inserts it.
        if (!KULTUREN_MAP.containsKey(id)) {
            KULTUREN_MAP.put(id, new Kultur(id));
        }
        return KULTUREN_MAP.get(id);
    }

    /**
     * Liefert die Kulturen als Liste.
     * 
     * @return Liste
     */
    public static List<Kultur> getKulturen() {
        // Returns a copy so callers cannot disturb the sort order.
        return new ArrayList<Kultur>(KULTUREN);
    }

    /**
     * Liest die Kulturen ein.
     */
    public static final void laden() {
        KulturenLader lader = new KulturenLader();
        // KULTUREN is not cleared, so a second call inserts the same instances again.
        for (Kultur k : lader.ladeAusJar()) {
            einfuegen(k);
        }
    }

    /**
     * Konstruktor.
     * 
     * @param id
     *            ID der Kultur, darf nicht <code>null</code> sein
     */
    Kultur(String id) {
        super(id);
    }

    /**
     * Liefert die moeglichen Professionen.
     * 
     * @return Professionen
     */
    public final MoeglicheProfessionen getMoeglicheProfessionen() {
        return professionen;
    }

    /**
     * Liefert die Muttersprache.
     * 
     * @return Muttersprache
     */
    public final Sprache getMuttersprache() {
        return muttersprache;
    }

    /**
     * Liefert die Zweitsprachen.
     * 
     * @return Zweitsprachen
     */
    public final List<Sprache> getZweitsprachen() {
        // Returns a copy so callers cannot bypass the set-once rule of setZweitsprachen.
        return new ArrayList<Sprache>(zweitsprachen);
    }

    /**
     * Liefert <code>true</code>, falls diese Kultur eine Zweitsprache besitzt.
     * 
     * @return <code>true</code>, falls diese Kultur eine Zweitsprache besitzt
     */
    public final boolean hatZweitsprache() {
        if (zweitsprachen.size() != 0) {
            return true;
        }
        return false;
    }

    /**
     * Setzt die moeglichen Professionen.
     * 
     * @param moegliche
     *            moegliche Professionen, darf nicht <code>null</code> sein
     */
    final void setMoeglicheProfessionen(MoeglicheProfessionen moegliche) {
        this.professionen = moegliche;
    }

    /**
     * Setzt die Muttersprache.
     * 
     * @param dieMuttersprache
     *            Muttersprache, darf nicht <code>null</code> sein
     * @throws IllegalStateException
     *             falls die Muttersprache schon festgelegt wurde
     */
    final void setMuttersprache(Sprache dieMuttersprache) {
        // The mother tongue can be set only once, and a second call throws even with the same
        // language. Because instances are shared per id, loading the same culture twice fails
        // here.
        if (muttersprache != null) {
            final String freiesFormat = //
            "Die Muttersprache wurde schon festgelegt.\n" //$NON-NLS-1$
                            + "bestehende Muttersprache: %1$s\n" //$NON-NLS-1$
                            + "neue Muttersprache: %2$s"; //$NON-NLS-1$
            throw new IllegalStateException(String.format(freiesFormat, muttersprache, dieMuttersprache));
        }
        muttersprache = dieMuttersprache;
    }

    /**
     * Setzt die Zweitsprachen.
     * 
     * @param dieZweitsprachen
     *            Zweitsprachen, darf nicht <code>null</code> sein
     * @throws IllegalStateException
     *             falls die Zweitsprache(n) schon festgelegt wurde
     */
    final void setZweitsprachen(List<Sprache> dieZweitsprachen) {
        // The guard checks only for a non-empty list. Setting an empty list can therefore be
        // repeated, and a later non-empty call is still accepted.
        if (zweitsprachen.size() != 0) {
            final String freiesFormat = //
            "Die Zweitsprachen wurde schon festgelegt.\n" //$NON-NLS-1$
                            + "bestehende Zweitsprachen: %1$s\n" //$NON-NLS-1$
                            + "      neue Zweitsprachen: %2$s"; //$NON-NLS-1$
            throw new IllegalStateException(String.format(freiesFormat, //
                            Strings.erzeugeAufzaehlung(zweitsprachen), dieZweitsprachen));
        }
        zweitsprachen.addAll(dieZweitsprachen);
    }
}
