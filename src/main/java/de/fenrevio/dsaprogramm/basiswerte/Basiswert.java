/*
 * Defines the hero's nine derived base values as static instances, each computing its base stage
 * from a Formel over attributes. Each constructor registers its instance in a map under its name.
 * The static block then attaches bonus and malus traits and fixes the display order.
 * initialisieren must be called separately to add fixed trait modifiers. Per-hero state lives in
 * BasiswertWert, which asks its Basiswert for base stage, modification, purchase cap and cost
 * column.
 */
package de.fenrevio.dsaprogramm.basiswerte;

import de.fenrevio.dsaprogramm.basis.ElementMitNameImpl;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Steigerbar;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class Basiswert extends ElementMitNameImpl implements Comparable<Basiswert>, Steigerbar {

    /**
     * Fixed order returned by getBasiswerte; it is filled in the static block, after all constants
     * exist.
     */
    private static final Basiswert[] BASISWERTE;
    
    /**
     * Must be declared and initialised before the constants below: static initialisers run in
     * textual order, and each constructor puts itself into this map.
     */
    private static final Map<String, Basiswert> BASISWERTE_MAP = new HashMap<String, Basiswert>();
    
    /**
     * Message format resolved at class load and used by pruefen with one integer, the current cap.
     */
    private static final String MAX_ZUKAUF = I18n.i18n("Basiswert.MaxZukauf");
    
    /**
     * The second argument becomes index and drives compareTo, and the fourth is the cost column.
     * Constants built with the three-argument constructor (ATB, FKB, INI, PAB, WUNDSCHWELLE) are
     * not steigerbar.
     */
    public static final Basiswert AE = new Astralenergie(
            "Basiswert.Astralenergie", 3, new Formel(2, Eigenschaft.MU,
                    Eigenschaft.IN, Eigenschaft.CH), 7, new MaxZukauf(
                    Eigenschaft.CH, 1));

    public static final Basiswert ATB = new Basiswert("Basiswert.Attacke", 5,
            new Formel(5, Eigenschaft.MU, Eigenschaft.GE, Eigenschaft.KK));

    public static final Basiswert AU = new Ausdauer("Basiswert.Ausdauer", 1,
            new Formel(2, Eigenschaft.MU, Eigenschaft.KO, Eigenschaft.GE), 5,
            new MaxZukauf(Eigenschaft.KO, 1));

    public static final Basiswert FKB = new Basiswert("Basiswert.Fernkampf", 7,
            new Formel(5, Eigenschaft.IN, Eigenschaft.FF, Eigenschaft.KK));

    /**
     * MU is listed twice, so it counts double: MU 12, IN 13, GE 11 gives (12+12+13+11)/5 = 9.6,
     * rounded to 10.
     */
    public static final Basiswert INI = new Initiative(
            "Basiswert.Initiative", 8, new Formel(5, Eigenschaft.MU,
                    Eigenschaft.MU, Eigenschaft.IN, Eigenschaft.GE));

    public static final Basiswert LE = new Basiswert("Basiswert.Lebensenergie", 0,
            new Formel(2, Eigenschaft.KO, Eigenschaft.KO, Eigenschaft.KK),
            8, new MaxZukauf(Eigenschaft.KO, 2));

    public static final Basiswert MR = new Basiswert("Basiswert.Magieresistenz",
            2, new Formel(5, Eigenschaft.MU, Eigenschaft.KL, Eigenschaft.KO),
            8, new MaxZukauf(Eigenschaft.MU, 2));

    public static final Basiswert PAB = new Basiswert("Basiswert.Parade", 6,
            new Formel(5, Eigenschaft.IN, Eigenschaft.GE, Eigenschaft.KK));

    public static final Basiswert WUNDSCHWELLE = new Basiswert(
            "Basiswert.Wundschwelle", 4, new Formel(2, Eigenschaft.KO));

    static {
        AE.setNachteilMalus(VorNachteil.NIEDRIGE_ASTRALKRAFT);
        AE.setVorteilBonus(VorNachteil.ASTRALMACHT);
        LE.setNachteilMalus(VorNachteil.NIEDRIGE_LEBENSKRAFT);
        LE.setVorteilBonus(VorNachteil.HOHE_LEBENSKRAFT);
        MR.setNachteilMalus(VorNachteil.NIEDRIGE_MAGIERESISTENZ);
        MR.setVorteilBonus(VorNachteil.HOHE_MAGIERESISTENZ);
        BASISWERTE = new Basiswert[] { LE, AU, MR, AE, WUNDSCHWELLE, ATB,
                PAB, FKB, INI };
    }

    /**
     * Keys are the name strings passed to the constructors; an unknown id throws
     * IllegalArgumentException instead of returning null.
     */
    public static Basiswert getBasiswert(String inId) {
        if (BASISWERTE_MAP.containsKey(inId)) {
            return BASISWERTE_MAP.get(inId);
        }
        throw new IllegalArgumentException("Es existiert kein Basiswert mit der Id " + inId);
    }

    public static Basiswert[] getBasiswerte() {
        // A clone, so callers cannot change the shared order.
        return BASISWERTE.clone();
    }

    /**
     * Adds fixed modifiers per trait, e.g. VOLLZAUBERER gives AE +12 and MR +2. Calling this again
     * only overwrites the same map entries.
     */
    public static void initialisieren() {
        WUNDSCHWELLE.modifikationen.put(VorNachteil.GLASKNOCHEN,
                Integer.valueOf(-2));
        WUNDSCHWELLE.modifikationen
                .put(VorNachteil.EISERN, Integer.valueOf(2));
        MR.modifikationen.put(VorNachteil.VOLLZAUBERER,
        		Integer.valueOf(2));
        AE.modifikationen.put(VorNachteil.VOLLZAUBERER,
        		Integer.valueOf(12));
        AE.modifikationen
                .put(VorNachteil.VIERTELZAUBERER, Integer.valueOf(-6));
        AE.modifikationen.put(VorNachteil.VIERTELZAUBERER_UNBEWUSST,
        		Integer.valueOf(-6));
    }

    /**
     * Holds the constructor's second argument; it sets the sort order in compareTo.
     */
    private final int index;

    private final Formel formel;

    private final int steigerungsfaktor;

    private final MaxZukauf zukauf;

    /**
     * Fixed amounts, independent of trait stage, that getModifikation adds when the hero has the
     * trait.
     */
    private final Map<VorNachteil, Integer> modifikationen;

    /**
     * Unlike modifikationen, these two add or subtract the trait's stage; null means the value has
     * no such trait.
     */
    private VorNachteil vorteilBonus;

    private VorNachteil nachteilMalus;

    /**
     * Erstellt einen Basiswert, der nicht steigerbar ist.
     */
    Basiswert(String inName, int inEnglischeAbkuerzung, Formel formel) {
        // -1 marks the value as not steigerbar, and the null MaxZukauf makes getMaxZukauf return
        // 0.
        this(inName, inEnglischeAbkuerzung, formel, -1, null);
    }

    Basiswert(String inName, int inEnglischeAbkuerzung, Formel inFormel,
            int inSteigerungsspalte, MaxZukauf zukauf) {
    	super(inName);
        index = inEnglischeAbkuerzung;
        modifikationen = new HashMap<VorNachteil, Integer>();
        formel = inFormel;
        steigerungsfaktor = inSteigerungsspalte;
        this.zukauf = zukauf;
        
        // Registration during construction means a later instance with the same name replaces the
        // earlier one in the map.
        BASISWERTE_MAP.put(inName, this);
    }

    public final int compareTo(Basiswert otherBasiswert) {
        // Ascending index order, e.g. LE (0) before AU (1) before MR (2).
        return this.getIndex() - otherBasiswert.getIndex();
    }

    public int getBasisstufe(Held held) {
        return formel.berechnen(held);
    }

    /**
     * Liefert eine Kollektion von <tt>Eigenschaften</tt>,
     * aus denen der Basiswert berechnet wird.
     * @return Die Kollektion.
     */
    public final Collection<Eigenschaft> getFormelEigenschaften() {
        return formel.getEigenschaften();
    }

    public final int getIndex() {
        return index;
    }
          
    final int getMaxZukauf(Held held) {
    	if (null != zukauf) return zukauf.getMaxZukauf(held);
    	else return 0;
    }

    /**
     * Sums the race, culture and profession modifiers, then adds the bonus trait's stage,
     * subtracts the malus trait's stage and adds each fixed trait amount the hero has. For
     * example, AE for a hero with VOLLZAUBERER and ASTRALMACHT at stage 2 and nothing else gives
     * 12 + 2 = 14.
     */
    public int getModifikation(Held held) {
        int result = 0;
        
        if (held.getRasse().hatModifikation(this)) {
            result += held.getRasse().getModifikation(this);
        }
        if (held.getKultur().hatModifikation(this)) {
            result += held.getKultur().getModifikation(this);
        }
        if (held.getProfession().hatModifikation(this)) {
            result += held.getProfession().getModifikation(this);
        }
        
        if ((null != vorteilBonus) && (held.hat(vorteilBonus))) {
            result += held.getWert(vorteilBonus).getStufe();
        }
        if ((null != nachteilMalus) && (held.hat(nachteilMalus))) {
            result -= held.getWert(nachteilMalus).getStufe();
        }
        for (VorNachteil vornachteil : modifikationen.keySet()) {
			if (held.hat(vornachteil)) {
                result += modifikationen.get(vornachteil).intValue();
            }
        }
        return result;
    }

    public final int getSteigerungsspalte() {
        return steigerungsfaktor;
    }

    /**
     * The variant is ignored; a base value has a single cost column.
     */
    public final int getSteigerungsspalte(Variante variante) {
    	return getSteigerungsspalte();
    }

    /**
     * Sum of the four parts held by the BasiswertWert; subclasses start from this result.
     */
    public int getStufe(BasiswertWert wert) {
        return wert.getBasisstufe() + wert.getModifikation() + wert.getZukauf() + wert.getBonus();
    }

    public boolean istSteigerbar() {
        return -1 != steigerungsfaktor;
    }

    public KonfliktBeschreibung pruefen(BasiswertWert basiswertWert) {
        KonfliktBeschreibung result = new KonfliktBeschreibung();
        // A conflict arises only when the purchase exceeds the current cap, e.g. cap 5 and zukauf
        // 6 gives one message naming 5.
        final int currentMaxZukauf = basiswertWert.getMaxZukauf();
        if (currentMaxZukauf < basiswertWert.getZukauf())
            result.einfuegen(String.format(MAX_ZUKAUF, Integer.valueOf(currentMaxZukauf)));
        return result;
    }

    /**
     * These setters are used only by the static block.
     */
    private void setNachteilMalus(VorNachteil value) {
        nachteilMalus = value;
    }

    private void setVorteilBonus(VorNachteil value) {
        vorteilBonus = value;
    }

}
