package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basis.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.basis.bonus.TalentBonus;
import de.fenrevio.dsaprogramm.basis.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.basis.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.basis.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.basis.kosten.Kosten;
import de.fenrevio.dsaprogramm.basis.kosten.KostenFest;
import de.fenrevio.dsaprogramm.basis.ungeeignete.UngeeigneterVorNachteil;
import de.fenrevio.dsaprogramm.basis.voraussetzungen.Voraussetzung;
import de.fenrevio.dsaprogramm.basis.voraussetzungen.VoraussetzungEigenschaft;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * So genannte atomare Attribute die immer ganz hinzugefügt oder entfernt werden koennen.
 * Beispiele sind z.B. ein Vor/- oder Nachteil, eine Sonderfertigkeit oder Talentboni usw.
 */
public class Heldenbaustein {
    /**
     * Aufsteigend sortierende Comparator-Implementierung.
     */
    private static class NameComparator implements Comparator<Heldenbaustein> {
        /**
         * The Collator compares names by the rules of the default locale, not by plain char codes,
         * so accented letters and umlauts sort beside their base letters.
         */
        private final Collator collator;

        /**
         * Standard-Konstruktor.
         */
        public NameComparator() {
            // This runs once, when the shared NAME_COMPARATOR is created, so the sort locale is
            // fixed at class initialisation.
            collator = Collator.getInstance();
        }

        /**
         * Sortiert die uebergebenen Bausteine aufsteigend nach dem Namen.
         *
         * @param baustein1 Ein Baustein der jeweils mit {@code baustein2} verglichen wird.
         * @param baustein2 Ein Baustein der jeweils mit {@code baustein1} verglichen wird.
         *
         * @return Negative ganze Zahl, Null oder positive ganze Zahl je nachdem ob
         *         {@code baustein1} alphabetisch vor, gleich oder nach {@code baustein2}
         *         kommt.
         *
         * @see Comparator#compare(Object, Object)
         */
        public int compare(final Heldenbaustein baustein1, final Heldenbaustein baustein2) {
            // Both names must be non-null, because Collator.compare throws NullPointerException on
            // null. The constructor sets name to the id, so only setName(null) can break this.
            return collator.compare(baustein1.getName(), baustein2.getName());
        }
    }

    /** Vergleicht Bausteine nach dem Namen. */
    public static final Comparator<Heldenbaustein> NAME_COMPARATOR = new NameComparator();

    /**
     * Each map holds at most one modification per key. The setters let a later entry for the same
     * key replace an earlier one.
     */
    private final Map<Basiswert, BasiswertModifikation> basiswertModifikationen;
    private final Map<Eigenschaft, EigenschaftsModifikation> eigenschaftsModifikationen;
    /**
     * This is a lookup index over the Eigenschaft requirements, which are also kept in
     * voraussetzungen. It is keyed by the first Eigenschaft of each requirement, and
     * setVoraussetzungen rebuilds both together.
     */
    protected final Map<Eigenschaft, VoraussetzungEigenschaft> eigenschaftsVoraussetzungen;
    private final List<VorNachteil> empfohleneNachteile;
    /**
     * This set holds the same elements as the two recommendation lists combined. It answers
     * hatEmpfohlenen without scanning the lists.
     */
    private final Set<VorNachteil> empfohleneVorNachteile;
    private final List<VorNachteil> empfohleneVorteile;
    private final String id;
    /**
     * This is not final, because setKosten replaces the whole cost strategy.
     */
    private Kosten kosten;
    private final Collection<Talent> leittalente;
    private final List<VorNachteilBonus> nachteile;
    private String name;
    private final List<SonderfertigkeitBonus> sonderfertigkeiten;
    /**
     * There is one list per group from Talentgruppe.getTalentgruppen(). einfuegen(TalentBonus)
     * relies on the list already being present.
     */
    private final Map<Talentgruppe, List<TalentBonus>> talentboni;
    private final List<UngeeigneterVorNachteil> ungeeigneteNachteile;
    /**
     * This map is keyed by VorNachteil, so a duplicate keeps only the last entry. The two lists
     * keep every entry.
     */
    private final Map<VorNachteil, UngeeigneterVorNachteil> ungeeigneteVorNachteile;
    private final List<UngeeigneterVorNachteil> ungeeigneteVorteile;
    private final List<VerbilligteSonderfertigkeit> verbilligteSonderfertigkeiten;
    private final List<VerbilligteVariante> verbilligteVariante;
    /**
     * This stays 0 unless setVerbindungen is called. The loader calls it only when the element is
     * present.
     */
    private int verbindungen;
    private final List<Voraussetzung> voraussetzungen;
    private final List<VorNachteilBonus> vorteile;

    /**
     * Erzeugt eine neue Instanz mit dem gegebenen Id Attribute.
     * Modifikationen: Keine
     * Kosten: Keine
     * Voraussetzungen: Keine
     * Nachteile: Keine
     * Vorteile: Keine
     *
     * @param dieId Schlüssel für den gewünschten Heldenbaustein. Darf nicht {@code null}
     *        sein.
     *
     * @see #getId()
     *
     * @throws IllegalArgumentException wenn {@code dieId null} ist.
     */
    public Heldenbaustein(final String dieId) {
        // The check comes before any assignment because id is final and name is derived from it.
        if (dieId == null) {
            throw new IllegalArgumentException("dieId darf nicht null sein.");
        }
        basiswertModifikationen = new HashMap<Basiswert, BasiswertModifikation>();
        eigenschaftsModifikationen = new HashMap<Eigenschaft, EigenschaftsModifikation>();
        eigenschaftsVoraussetzungen = new HashMap<Eigenschaft, VoraussetzungEigenschaft>();
        empfohleneNachteile = new ArrayList<VorNachteil>();
        empfohleneVorNachteile = new HashSet<VorNachteil>();
        empfohleneVorteile = new ArrayList<VorNachteil>();
        id = dieId;
        // A zero fixed cost lets getGpKosten work before setKosten has ever been called.
        kosten = new KostenFest(0);
        leittalente = new ArrayList<Talent>();
        nachteile = new ArrayList<VorNachteilBonus>();
        // The name defaults to the id, so toString and NAME_COMPARATOR get a non-null value until
        // setName changes it.
        name = id;
        sonderfertigkeiten = new ArrayList<SonderfertigkeitBonus>();
        talentboni = new HashMap<Talentgruppe, List<TalentBonus>>();
        // This must run after talentboni is created. Afterwards every known Talentgruppe maps to
        // an empty list.
        initTalentBoni();
        ungeeigneteNachteile = new ArrayList<UngeeigneterVorNachteil>();
        ungeeigneteVorNachteile = new HashMap<VorNachteil, UngeeigneterVorNachteil>();
        ungeeigneteVorteile = new ArrayList<UngeeigneterVorNachteil>();
        verbilligteVariante = new ArrayList<VerbilligteVariante>();
        verbilligteSonderfertigkeiten = new ArrayList<VerbilligteSonderfertigkeit>();
        verbindungen = 0;
        voraussetzungen = new ArrayList<Voraussetzung>();
        vorteile = new ArrayList<VorNachteilBonus>();
    }

    /**
     * Fuegt einen weiteren {@code TalentBonus} ein.
     *
     * @param bonus Der einzufuegende Talentbonus.
     */
    private final void einfuegen(final TalentBonus bonus) {
        // The bonus's Talentgruppe must be one created by initTalentBoni. Otherwise get returns
        // null and add throws NullPointerException.
        talentboni.get(bonus.getTalentgruppe()).add(bonus);
    }

    /**
     * Fuegt eine weitere {@code Voraussetzung} ein.
     *
     *
     * @param voraussetzung Die einzufuegenden Voraussetzung.
     */
    private final void einfuegen(final Voraussetzung voraussetzung) {
        voraussetzungen.add(voraussetzung);
    }

    /**
     * Fuegt eine weitere {@code VoraussetzungEigenschaft} ein.
     *
     *
     * @param voraussetzung Die einzufuegende Eigenschaftsvoraussetzung.
     */
    private final void einfuegen(final VoraussetzungEigenschaft voraussetzung) {
        // The requirement also goes into the general list, so pruefen checks it like any other.
        voraussetzungen.add(voraussetzung);
        // Nur die erste Eigenschaft der Voraussetzung wird als Schluessel verwendet
        final Eigenschaft eigenschaft = voraussetzung.getEigenschaften()[0];
        // A second requirement with the same first Eigenschaft replaces the earlier one in this
        // index, while both stay in voraussetzungen. An empty Eigenschaften array throws
        // ArrayIndexOutOfBoundsException in the line above.
        eigenschaftsVoraussetzungen.put(eigenschaft, voraussetzung);
    }

    /**
     * Gibt die Eigenschaftsmodifikationen zurueck die der Baustein fuer den Helden verursacht.
     *
     * @return Modifikationen einer Eigenschaft.
     */
    public final List<EigenschaftsModifikation> getEigenschaftsModifikationen() {
        // This is a copy, and its order follows HashMap iteration, so it is unspecified.
        return new ArrayList<EigenschaftsModifikation>(eigenschaftsModifikationen.values());
    }

    /**
     * Gibt die passenden Nachteile zurueck die der Baustein fuer den Helden empfiehlt.
     *
     * @return Die Nachteile.
     */
    public final List<VorNachteil> getEmpfohleneNachteile() {
        return new ArrayList<VorNachteil>(empfohleneNachteile);
    }

    /**
     * Gibt die passenden Vorteile zurueck die der Baustein fuer den Helden empfiehlt.
     *
     * @return Die Vorteile.
     */
    public final List<VorNachteil> getEmpfohleneVorteile() {
        return new ArrayList<VorNachteil>(empfohleneVorteile);
    }

    /**
     * Liefert die Kosten die der Baustein im konkreten Fall fuer den Held uebernimmt.
     *
     * @param held Held fuer den die Kosten berechnet werden. Darf nicht {@code null}
     *        sein.
     *
     * @return Kosten des Bausteins fuer den Helden.
     */
    public final int getGpKosten(final Held held) {
        return kosten.getGpKosten(held);
    }

    /**
     * Gibt die Hoechststufe zurueck die eine Eigenschaft haben muss damit der Baustein
     * auf den Held angewendet werden kann. Ist nicht wirklich sauber. Bess wuerde evtl.
     * sein wenn VoraussetzungEigenschaft selbst diese Daten verwaltet, da aber die
     * Standardimplementierung {@code Heldenbaustein#pruefen(Held)} die
     * Pruefung vornimmt stattdessen so.
     *
     * @param eigenschaft Die Eigenschaft fuer die die Hoechststufe abgefragt wird.
     *
     * @return Hoechststufe der gesuchten Eigenschaft.
     *
     * @throws NullPointerException wenn keine Voraussetzung fuer die Eigenschaft
     *         vorliegt.
     */
    public final int getHoechststufe(final Eigenschaft eigenschaft) {
        return eigenschaftsVoraussetzungen.get(eigenschaft).getHoechststufe();
    }

    /**
     * Gibt die ID des Bausteins zurueck. Sie ist der eindeutige Schlüssel des Heldenbausteins
     *
     * @return ID des Bausteins.
     */
    public final String getId() {
        return id;
    }

    /**
     * Gibt die passenden Talenten zurueck die der Baustein fuer den Helden empfiehlt.
     *
     * @return Die Leittalente.
     */
    public final List<Talent> getLeittalente() {
        return new ArrayList<Talent>(leittalente);
    }

    /**
     * Gibt die Mindeststufe der gesuchten Eigenschaft zurueck die eine Eigenschaft haben
     * muss damit der Baustein auf den Held angewendet werden kann.
     *
     *
     * @param eigenschaft Die Eigenschaft fuer die die Mindeststufe abgefragt wird.
     *
     * @return Mindeststufe der gesuchten Eigenschaft.
     *
     * @throws NullPointerException wenn keine Voraussetzung fuer die Eigenschaft
     *         vorliegt.
     */
    public final int getMindeststufe(final Eigenschaft eigenschaft) {
        return eigenschaftsVoraussetzungen.get(eigenschaft).getMindeststufe();
    }

    /**
     * Liefert die Modifikation fuer einen gegebenen {@code Basiswert}.
     *
     * @param basiswert Der Basiswert fuer den die Modifikation zurueckgegeben wird. Darf
     *        nicht {@code null} sein.
     *
     * @return Modifikation fuer den gegebenen {@code Basiswert}.
     *
     * @throws NullPointerException wenn {@code hatModifikation(Basiswert)} nicht
     *         {@code true} liefert.
     */
    public final int getModifikation(final Basiswert basiswert) {
        return basiswertModifikationen.get(basiswert).getModifikation();
    }

    /**
     * Liefert die Modifikation fuer einen gegebenen {@code Eigenschaft}.
     *
     * @param eigenschaft Die Eigenschaft fuer die die Modifikation zurueckgegeben wird.
     *        Darf nicht {@code null} sein.
     *
     * @return Modifikation fuer den gegebenen {@code Eigenschaft}.
     *
     * @throws NullPointerException wenn {@code hatModifikation(Eigenschaft)} nicht
     *         {@code true} liefert.
     */
    public final int getModifikation(final Eigenschaft eigenschaft) {
        return eigenschaftsModifikationen.get(eigenschaft).getModifikation();
    }

    /**
     * Gibt direkt alle Modifikationen in einer gemeinsamen Liste zurueck.
     *
     * @return Eine Liste aller Modifikation.
     *
     * @see BasiswertModifikation
     * @see EigenschaftsModifikation
     */
    public final List<Object> getModifikationen() {
        // Basiswert modifications come first, then Eigenschaft modifications. The list is typed
        // Object, so callers must tell them apart by their runtime type.
        final List<Object> modifikationen = new ArrayList<Object>();
        modifikationen.addAll(basiswertModifikationen.values());
        modifikationen.addAll(eigenschaftsModifikationen.values());
        return modifikationen;
    }

    /**
     * Gibt die von dem Baustein uebernommenen Nachteile zurueck.
     *
     * @return Die uebernommen Nachteile. Die zurueckgegebene Liste kann nicht zur
     *         Manipulation der des Bausteins verwendet werden.
     *
     * @see #getVorteile()
     */
    public final List<VorNachteilBonus> getNachteile() {
        return new ArrayList<VorNachteilBonus>(nachteile);
    }

    /**
     * Liefert den Namen des Bausteins. Der Name kann ganz beliebig sein.
     *
     * @return Der Name des Bausteins.
     *
     * @see #getId()
     */
    public final String getName() {
        return name;
    }

    /**
     * Gibt die von dem Baustein uebernommenen Sonderfertigkeiten zurueck.
     *
     * @return Sonderfertigkeiten. Die zurueckgegebene Liste kann nicht zur Manipulation
     *         der Sonderfertigkeiten des Bausteins verwendet werden.
     *
     * @see #setSonderfertigkeiten(List)
     */
    public final List<SonderfertigkeitBonus> getSonderfertigkeiten() {
        return new ArrayList<SonderfertigkeitBonus>(sonderfertigkeiten);
    }

    /**
     * Liefert die Talentboni des Bausteins fuer eine Talentgruppe.
     * Fuer die Talentgruppe {@code Talentgruppe#GABEN}) gibt es keine Talentboni.
     *
     * @param talentgruppe Die Talentgruppe fuer die die Talentboni benötigt werden.
     *
     * @return Talentboni fuer die gegebenen Talenten oder eine leere Collection wenn nicht vorhanden.
     *
     * @throws IllegalArgumentException wenn als Talentgruppe {@link Talentgruppe#GABEN}.
     *
     */
    public final List<TalentBonus> getTalentboni(final Talentgruppe talentgruppe){
        // GABEN is rejected before the lookup, whether or not the map holds an entry for it.
        if (Talentgruppe.GABEN == talentgruppe){
            throw new IllegalArgumentException("Fuer die Talentgruppe Gaben gibt es keine Talentboni.");
        }
        // This copies the stored list, so callers cannot change the bonuses. A group with no entry
        // (for example null) makes get return null, and the ArrayList constructor then throws
        // NullPointerException.
        return new ArrayList<TalentBonus>(talentboni.get(talentgruppe));
    }

    /**
     * Gibt passende ungeeignete Nachteile fuer den Baustein zurueck.
     *
     * @return Die ungeeigneten Nachteile.
     *
     * @see #hatUngeeigneten(Held, VorNachteil)
     * @see #getUngeeigneteVorteile()
     */
    public final List<UngeeigneterVorNachteil> getUngeeigneteNachteile(){
        return new ArrayList<UngeeigneterVorNachteil>(ungeeigneteNachteile);
    }

    /**
     * Gibt passende ungeeignete Vorteile fuer den Baustein zurueck.
     *
     * @return Die ungeeigneten Vorteile.
     *
     * @see #hatUngeeigneten(Held, VorNachteil)
     * @see #getUngeeigneteNachteile()
     */
    public final List<UngeeigneterVorNachteil> getUngeeigneteVorteile(){
        return new ArrayList<UngeeigneterVorNachteil>(ungeeigneteVorteile);
    }

    /**
     * Liefert die verbilligten Sonderfertigkeiten fuer den Baustein.
     *
     * @return Die verbilligten Sonderfertigkeiten (Boni).
     */
    public final List<VerbilligteSonderfertigkeit> getVerbilligteSonderfertigkeiten() {
        return new ArrayList<VerbilligteSonderfertigkeit>(verbilligteSonderfertigkeiten);
    }

    /**
     * Liefert die verbilligten Varianten fuer Vor- und Nachteile fuer den Baustein.
     *
     * @return Die verbilligten Varianten.
     */
    public final List<VerbilligteVariante> getVerbilligteVarianten() {
        return new ArrayList<VerbilligteVariante>(verbilligteVariante);
    }

    /**
     * Liefert die Punkte fuer Verbindungen, die der Baustein mitbringt.
     *
     * @return Punkte fuer Verbindungen.
     */
    public final int getVerbindungen() {
        return verbindungen;
    }

    /**
     * Gibt die Voraussetzungen fuer die Anwendung des Bausteins zurueck.
     *
     * @return Die Voraussetzungen. Die zurueckgegebene Liste kann nicht zur
     *         Manipulation der Voraussetzungen des Bausteins verwendet werden.
     *
     * @see #setVoraussetzungen(List)
     */
    public final List<Voraussetzung> getVoraussetzungen() {
        return new ArrayList<Voraussetzung>(voraussetzungen);
    }

    /**
     * Gibt die von dem Baustein uebernommenen Vorteile zurueck.
     *
     * @return Die uebernommen Vorteile. @see #getNachteile()
     */
    public final List<VorNachteilBonus> getVorteile() {
        return new ArrayList<VorNachteilBonus>(vorteile);
    }

    /**
     * Frage an den Baustein ob er einen Vor- oder Nachteil empfiehlt.
     *
     * @param vorNachteil Der abgefragte VorNachteil. Darf nicht {@code null} sein.
     *
     * @return {@code true} wenn eine Empfehlung fuer den VorNachteil vorliegt.
     *         {@code false} wenn keine Empfehlung vorliegt.
     *
     * @see #getEmpfohleneNachteile()
     * @see #getEmpfohleneVorteile()
     */
    public final boolean hatEmpfohlenen(final VorNachteil vorNachteil) {
        // The lookup uses equals and hashCode of VorNachteil.
        return empfohleneVorNachteile.contains(vorNachteil);
    }

    /**
     * Frage an den Baustein ob eine Hoechststufe fuer eine Eigenschaft vorliegt.
     * Ist nicht wirklich sauber. Bess wuerde evtl. sein wenn VoraussetzungEigenschaft
     * selbst diese Daten verwaltet, da aber {@code Heldenbaustein#pruefen(Held)}
     * die Pruefung vornimmt aber stattdessen so.
     *
     * @param eigenschaft Die abgefragte Eigenschaft.  Darf nicht {@code null} sein.
     *
     * @return Falls der Baustein eine Hoechststufe fuer die gesuchte Eigenschaft besitzt
     *         {@code true}, sonst {@code false}.
     *
     * @see #getHoechststufe(Eigenschaft)
     */
    public final boolean hatHoechststufe(final Eigenschaft eigenschaft) {
        // The containsKey guard returns false for an Eigenschaft without a requirement, whereas
        // getHoechststufe would throw.
        if (eigenschaftsVoraussetzungen.containsKey(eigenschaft)) {
            final VoraussetzungEigenschaft voraussetzung = eigenschaftsVoraussetzungen.get(eigenschaft);
            return voraussetzung.hatHoechststufe();
        }
        return false;
    }

    /**
     * Fragt an ob der Baustein ueberhaupt Leittalenten zurueckgeben kann.
     *
     * @return Hat Leittalente.
     */
    public final boolean hatLeittalente() {
        if (leittalente.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Frage an den Baustein ob eine Mindeststufe fuer eine Eigenschaft vorliegt.
     * Ist nicht wirklich sauber. Bess wuerde evtl. sein wenn VoraussetzungEigenschaft
     * selbst diese Daten verwaltet, da aber {@code Heldenbaustein#pruefen(Held)}
     * die Pruefung vornimmt aber stattdessen so.
     *
     * @param held Held fuer den die Pruefung stattfindet. Darf nicht {@code null} sein.
     * @param eigenschaft Die abgefragte Eigenschaft.  Darf nicht {@code null} sein.
     *
     * @return Falls der Baustein eine Mindeststufe fuer die gesuchte Eigenschaft besitzt
     *         {@code true}, sonst {@code false}.
     *
     * @see #getMindeststufe(Eigenschaft)
     */
    public final boolean hatMindeststufe(final Held held, final Eigenschaft eigenschaft) {
        // Whether a Mindeststufe applies is decided by the requirement itself, for the given Held.
        if (eigenschaftsVoraussetzungen.containsKey(eigenschaft)) {
            final VoraussetzungEigenschaft voraussetzung = eigenschaftsVoraussetzungen.get(eigenschaft);
            return voraussetzung.hatMindeststufe(held);
        }
        return false;
    }

    /**
     * Frage an den Baustein ob eine Modifikation fuer einen Basiswert vorliegt.
     *
     * @param basiswert Der abgefragte Basiswert. Darf nicht {@code null} sein.
     *
     * @return {@code true} wenn eine Modifikation fuer den Basiswert vorliegt.
     *         {@code false} wenn keine Modifikation vorliegt.
     *
     * @see #getModifikation(Basiswert)
     * @see #hatModifikation(Eigenschaft)
     */
    public final boolean hatModifikation(final Basiswert basiswert) {
        return basiswertModifikationen.containsKey(basiswert);
    }

    /**
     * Frage an den Baustein ob eine Modifikation fuer eine Eigenschaft vorliegt.
     *
     * @param eigenschaft Die abgefragte Eigenschaft. Darf nicht {@code null} sein.
     *
     * @return {@code true} wenn eine Modifikation fuer die Eigenschaft vorliegt.
     *         {@code false} wenn keine Modifikation vorliegt.
     *
     * @see #getModifikation(Eigenschaft)
     * @see #hatModifikation(Basiswert)
     */
    public final boolean hatModifikation(final Eigenschaft eigenschaft) {
        return eigenschaftsModifikationen.containsKey(eigenschaft);
    }

    /**
     * Frage an den Baustein ob ein VorNachteil fuer den Baustein und das Held als
     * ungeeignet eingestuft wird.
     *
     * @param held Das Held fuer den die Geeignetheit geprueft wird. Darf nicht
     *        {@code null} sein.
     * @param vorNachteil Der abgefragte VorNachteil.
     *        Darf nicht {@code null} sein.
     *
     * @return {@code true} wenn der VorNachteil ungeeignet ist. {@code false} sonst.
     *
     * @see #getUngeeigneteVorteile()
     */
    public final boolean hatUngeeigneten(final Held held, final VorNachteil vorNachteil){
        // Both conditions must hold. A listed VorNachteil counts as unsuitable only if
        // istUngeeignetFuer(held) also agrees, so the answer can differ between heroes.
        if (ungeeigneteVorNachteile.containsKey(vorNachteil) &&
            ungeeigneteVorNachteile.get(vorNachteil).istUngeeignetFuer(held)){
            return true;
        }
        return false;
    }

    /**
     * Initialisiert die Talentboni mit leeren Listen.
     */
    private final void initTalentBoni() {
        // This also rebuilds the lists after setTalentBoni clears the map.
        for (final Talentgruppe talentgruppe : Talentgruppe.getTalentgruppen()) {
            talentboni.put(talentgruppe, new ArrayList<TalentBonus>());
        }
    }

    /**
     * Prüft ab ob die Voraussetzungen erfüllt sind und beschreibt falls nicht.
     *
     * @param held Held auf dem angewendet wird.
     *
     * @return Beschreibung der Konflikte. Ob Konflikte vorliegen kann durch
     *         {@link KonfliktBeschreibung#enthaeltKonflikt()} erfragt werden.
     *
     */
    public final KonfliktBeschreibung pruefen(final Held held) {
        // A new description is built for every call. All requirements are checked, with no stop at
        // the first conflict, so every failure is collected.
        final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
        for (final Voraussetzung voraussetzung : voraussetzungen) {
            beschreibung.einfuegen(voraussetzung.pruefen(held));
        }
        return beschreibung;
    }

    /**
     * Setzt die Basiswertmodifikationen die der Baustein verursacht. Gibt es mehrere
     * Modifikationen fuer den gleichen Basiswert, gilt die letzte.
     *
     * @param modifikationen Modifikationen eines Basiswerts. Darf nicht {@code null}
     *        sein. Kann aber leer sein.
     *
     * @see #getModifikation(Basiswert)
     */
    final void setBasiswertModifikationen(final List<BasiswertModifikation> modifikationen) {
        // Clearing first makes this a replacement, not a merge.
        basiswertModifikationen.clear();
        for (final BasiswertModifikation mod : modifikationen) {
            basiswertModifikationen.put(mod.getBasiswert(), mod);
        }
    }

    /**
     * Setzt die Eigenschaftsmodifikationen die der Baustein verursacht. Beispiele waeren
     * das der Baustein bezogen auf einen Helden im Wert {@code Eigenschaft#KK} modifiziert
     * oder im Wert {@code Eigenschaft#KO}.
     *
     * @param modifikationen Modifikationen einer Eigenschaft. Darf nicht {@code null}
     *        sein. Kann aber leer sein
     *
     * @see #getEigenschaftsModifikationen()
     * @see #getModifikation(Eigenschaft)
     */
    final void setEigenschaftModifikationen(final List<EigenschaftsModifikation> modifikationen) {
        eigenschaftsModifikationen.clear();
        for (final EigenschaftsModifikation mod : modifikationen) {
            // A later modification for the same Eigenschaft replaces an earlier one.
            eigenschaftsModifikationen.put(mod.getEigenschaft(), mod);
        }
    }

    /**
     * Setzt die fuer den Baustein empfohlenen Vor- und Nachteile und teilt diese in
     * Vorteile und Nachteile auf.
     *
     * @param vorNachteile Vor- und Nachteile die passen.
     *
     * @see #getEmpfohleneNachteile()
     * @see #getEmpfohleneVorteile()
     * @see #hatEmpfohlenen(VorNachteil)
     */
    final void setEmpfohlene(final Collection<VorNachteil> vorNachteile) {
        empfohleneNachteile.clear();
        empfohleneVorNachteile.clear();
        empfohleneVorteile.clear();
        // The set takes all entries, and the loop below splits the same entries by istVorteil.
        empfohleneVorNachteile.addAll(vorNachteile);
        for (final VorNachteil vorNachteil : vorNachteile) {
            if (vorNachteil.istVorteil()) {
                empfohleneVorteile.add(vorNachteil);
            } else {
                empfohleneNachteile.add(vorNachteil);
            }
        }
        // Sorting relies on the natural ordering of VorNachteil, so it must implement Comparable.
        Collections.sort(empfohleneVorteile);
        Collections.sort(empfohleneNachteile);
    }

    /**
     * Setzt die Bausteinkosten.
     *
     * @param dieKosten Die Bausteinkosten.
     */
    final void setKosten(final Kosten dieKosten) {
        this.kosten = dieKosten;
    }

    /**
     * Mit einer leeren Collection werden keine Leittalente hinzugefuegt.
     *
     * @param dieLeittalente Collection von Talenten die hinzugefuegt wued.
     */
    final void setLeittalente(final Collection<Talent> dieLeittalente) {
        leittalente.clear();
        // addAll copies the references, so later changes to the caller's collection do not reach
        // this baustein.
        leittalente.addAll(dieLeittalente);
    }

    /**
     * Mit einer leeren Liste werden keine Nachteile hinzugefuegt.
     *
     *
     * @param dieNachteile Liste von Nachteile die hinzugefuegt wued.
     *          Darf nicht {@code null} sein.
     */
    final void setNachteile(final List<VorNachteilBonus> dieNachteile) {
        nachteile.clear();
        nachteile.addAll(dieNachteile);
    }

    /**
     * Setzt den Namen des Bausteins.
     *
     * @param neuerName Der neue Name.
     *
     * @see #getName()
     * @see #getId()
     */
    public final void setName(final String neuerName) {
        this.name = neuerName;
    }

    /**
     * Mit einer leeren Liste werden keine SF hinzugefuegt.
     *
     * @param dieSonderfertigkeiten Liste von Sonderfertigkeiten die hinzugefuegt wued.
     * Darf nicht {@code null} sein. Kann aber leer sein.
     */
    final void setSonderfertigkeiten(final List<SonderfertigkeitBonus> dieSonderfertigkeiten) {
        sonderfertigkeiten.clear();
        sonderfertigkeiten.addAll(dieSonderfertigkeiten);
    }

    /**
     * Legt die Talentboni fuer den Baustein fest. Bisherige Boni werden
     * ueberschrieben. Parameter darf nicht {@code null} sein.
     *
     * @param boni Talentboni
     */
    final void setTalentBoni(final List<TalentBonus> boni){
        // Clearing removes every group's list, so initTalentBoni must run again before einfuegen.
        // Otherwise the first bonus would hit a missing list.
        talentboni.clear();
        initTalentBoni();
        for (final TalentBonus bonus : boni){
            einfuegen(bonus);
        }
    }

    /**
     * Bestimmt welche Vor- und Nachteile nicht zum Baustein passen.
     *
     * @param vorNachteile nicht geeignete Vor- und Nachteile.
     *
     * @see #getUngeeigneteNachteile()
     * @see #getUngeeigneteVorteile()
     * @see #hatUngeeigneten(Held, VorNachteil)
     */
    final void setUngeeignete(final Collection<UngeeigneterVorNachteil> vorNachteile){
        ungeeigneteNachteile.clear();
        ungeeigneteVorNachteile.clear();
        ungeeigneteVorteile.clear();
        for (final UngeeigneterVorNachteil vorNachteil : vorNachteile){
            // With duplicate VorNachteile, the map keeps the last entry for hatUngeeigneten, but
            // both entries land in the lists.
            ungeeigneteVorNachteile.put(vorNachteil.getVorNachteil(), vorNachteil);
            if (vorNachteil.getVorNachteil().istVorteil()){
                ungeeigneteVorteile.add(vorNachteil);
            } else {
                ungeeigneteNachteile.add(vorNachteil);
            }
        }
        // Sorting relies on UngeeigneterVorNachteil implementing Comparable.
        Collections.sort(ungeeigneteNachteile);
        Collections.sort(ungeeigneteVorteile);
    }

    /**
     * Setzt die verbilligten Sonderfertigkeiten fuer den Baustein. Die uebergebene Liste
     * kann nicht zur Manipulation der SF verwendet werden.
     *
     * @param verbilligte Liste von verbilligten SF sein.
     */
    final void setVerbilligte(final List<VerbilligteSonderfertigkeit> verbilligte){
        verbilligteSonderfertigkeiten.clear();
        verbilligteSonderfertigkeiten.addAll(verbilligte);
    }

    /**
     * Setzt verbilligte Varianten fuer Vor- und Nachteile fuer den Baustein.
     *
     * @param verbilligte Liste von verbilligten Varianten.
     */
    protected final void setVerbilligteVariante(final List<VerbilligteVariante> verbilligte) {
        verbilligteVariante.clear();
        verbilligteVariante.addAll(verbilligte);
    }

    /**
     * Setzt die Punkte fuer Verbindungen, die der Baustein mitbringt.
     *
     * @param punkte Anzahl der Punkte fuer Verbindungen.
     *
     * @see #getVerbindungen()
     */
    public final void setVerbindungen(final int punkte) {
        this.verbindungen = punkte;
    }

    /**
     * Setzt die Voraussetzungen fuer Anwendung des Bausteins auf den Helden.
     * Mit einer leeren Liste werden keine Voraussetzungen hinzugefuegt.
     *
     * @param neueVoraussetzungen Voraussetzungen.
     *          Darf nicht {@code null} sein.
     *
     * @see #getVoraussetzungen()
     */
    protected final void setVoraussetzungen(final List<Voraussetzung> neueVoraussetzungen) {
        voraussetzungen.clear();
        // Both are cleared together so the Eigenschaft index never points at a requirement that is
        // no longer in the list.
        eigenschaftsVoraussetzungen.clear();
        for (final Voraussetzung voraussetzung : neueVoraussetzungen) {
            // The explicit cast is needed because overloads are chosen by static type. Without it,
            // every element would go to einfuegen(Voraussetzung) and the Eigenschaft index would
            // stay empty.
            if (voraussetzung instanceof VoraussetzungEigenschaft) {
                einfuegen((VoraussetzungEigenschaft) voraussetzung);
            } else {
                einfuegen(voraussetzung);
            }
        }
    }

    /**
     * Mit einer leeren Liste werden keine Vorteile hinzugefuegt.
     *
     *
     * @param dieVorteile Liste von Vorteile die hinzugefuegt wued.
     *          Darf nicht {@code null} sein.
     */
    final void setVorteile(final List<VorNachteilBonus> dieVorteile) {
        vorteile.clear();
        vorteile.addAll(dieVorteile);
    }

    @Override
    public final String toString() {
        // This returns the current name, which setName can change after construction.
        return name;
    }
}
