package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWertListe;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWerte;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.TalentWerte;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.util.Beobachter;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWerte;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;
import de.fenrevio.dsaprogramm.zauber.ZauberWerte;
import de.fenrevio.dsaprogramm.zauber.Zaubergruppe;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Observable;
import java.util.Set;

/**
 * A hero with AP bookkeeping. Observers receive either no argument, one of the marker objects
 * below, or the changed Talent, Zauber, Sonderfertigkeit or VorNachteil. Prescribed entries are
 * kept apart, and removed ones wait in the missing stores so that einfuegen can restore them.
 */
public class Held extends Observable implements Beobachter, VarianteListener {

    /**
     * These limits are enforced only by the matching einfuegen methods.
     */
    public static final int ANZAHL_FERNKAMPFWAFFEN = 3;
    public static final int ANZAHL_NAHKAMPFWAFFEN = 5;
    public static final int ANZAHL_RUESTUNGSTEILE = 5;
    public static final int ANZAHL_SCHILDE = 3;
    /**
     * Objekt das beim Aendern der Augenfarbe als Argument von
     * {@link Observable#notifyObservers(Object)} uebergeben wird.
     */
    public static final Object AUGENFARBE = new Object();
    /**
     * Objekt das beim Aendern der Haarfarbe als Argument von
     * {@link Observable#notifyObservers(Object)} uebergeben wird.
     */
    public static final Object HAARFARBE = new Object();
    /**
     * Objekt das beim Aendern der Rasse als Argument von
     * {@link Observable#notifyObservers(Object)} uebergeben wird.
     */
    public static final Object RASSE = new Object();
    /**
     * Counts talents and spells that are held but not prescribed. It is kept in step by einfuegen
     * and entfernen.
     */
    private int aktivierteTalente;
    private int aktivierteZauber;
    /** Alter in Jahren. */
    private int alter;
    /**
     * Gibt an, wie viele der gesamten Abenteuerpunkte dieses Helden bereits
     * zum Lernen von Talenten, Zaubern oder auch Vor- Nachteilen eingesetzt
     * wurden.
     */
    private int apEingesetzt;
    /**
     * Gibt die gesamte Menge der Abenteuerpunkte des Helden an.
     */
    private int apGesamt;
    private Augenfarbe augenfarbe;
    private String aussehen;
    private final List<BasiswertWert> basiswerte;
    private final List<EigenschaftWert> eigenschaften;
    private final List<FernkampfwaffeWert> fernkampfwaffen;
    private String geburtstag;
    private final SonderfertigkeitWertListe gelaendekunden;
    private Geschlecht geschlecht;
    private int gewichtInKg;
    private int groesseInCm;
    private Haarfarbe haarfarbe;
    private final Set<Zauber> hauszauber;
    private String hintergrund;
    private Kultur kultur;
    private final Set<Talent> leittalente;
    private final SonderfertigkeitWerte leitsonderfertigkeiten;
    private final Set<Zauber> leitzauber;
    private Sprache muttersprache;
    private final List<NahkampfwaffeWert> nahkampfwaffen;
    private String name;
    private final SonderfertigkeitWertListe ortskenntnisse;
    private Profession profession;
    private Rasse rasse;
    private final List<RuestungWert> ruestungen;
    private final List<SchildWert> schilde;
    private String stand;
    private final SonderfertigkeitWerte sonderfertigkeiten;
    private final Set<Sonderfertigkeit> sonderfertigkeitenVerbilligt;
    private final SonderfertigkeitWerte sonderfertigkeitenVerbilligtVarianten;
    private final SonderfertigkeitWerte sonderfertigkeitenVorgegeben;
    private final SonderfertigkeitWerte sonderfertigkeitenFehlend;
    private final TalentWerte talente;
    private final Set<Talent> talenteFehlend;
    private final TalentWerte talenteProfession;
    private final TalentWerte talenteVorgegeben;
    private String titel;
    /**
     * Guard against re-entry into varianteGeandert.
     */
    private boolean varianteGeaendertAktiv;
    private final VorNachteilWerte verbindungen;
    private final VorNachteilWerte vorNachteile;
    private final VorNachteilWerte vorNachteileAbgebaut;
    private final VorNachteilWerte vorNachteileFehlend;
    private final VorNachteilWerte vorNachteileVorgegeben;
    /**
     * Solange <code>true</code>, erzeugt {@link #setKultur(Kultur)} einen
     * neuen Namen, sofern die Kultur dies unterstuetzt.
     */
    private boolean wirdErschaffen;
    private final ZauberWerte zauber;
    private final ZauberWerte zauberFehlend;
    private final ZauberWerte zauberVorgegeben;
    private Sprache zweitsprache;

    /**
     * Erzeugt einen Helden mit Standardwerten, dem alle Basistalente
     * vorgegeben sind.
     */
    public Held() {
        aktivierteTalente = 0;
        aktivierteZauber = 0;
        alter = 29;
        apEingesetzt = 0;
        apGesamt = 0;
        augenfarbe = Augenfarbe.BRAUN;
        aussehen = "";
        basiswerte = new ArrayList<BasiswertWert>(9);
        // One value is created per Basiswert, in getBasiswerte order, which getWert relies on.
        for (Basiswert basiswert : Basiswert.getBasiswerte())
            basiswerte.add(new BasiswertWert(this, basiswert));
        eigenschaften = new ArrayList<EigenschaftWert>(9);
        for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo())
            eigenschaften.add(new EigenschaftWert(this, eigenschaft));
        fernkampfwaffen = new ArrayList<FernkampfwaffeWert>(
                ANZAHL_FERNKAMPFWAFFEN);
        geburtstag = "1. Praios, 1 Hal";
        gelaendekunden = new SonderfertigkeitWertListe();
        geschlecht = Geschlecht.MAENNLICH;
        gewichtInKg = 78;
        groesseInCm = 182;
        haarfarbe = Haarfarbe.BRAUN;
        hauszauber = new HashSet<Zauber>();
        hintergrund = "";
        kultur = Kultur.LEERE_KULTUR;
        leittalente = new HashSet<Talent>();
        leitsonderfertigkeiten = new SonderfertigkeitWerte();
        leitzauber = new HashSet<Zauber>();
        nahkampfwaffen
                = new ArrayList<NahkampfwaffeWert>(ANZAHL_NAHKAMPFWAFFEN);
        name = "";
        ortskenntnisse = new SonderfertigkeitWertListe();
        profession = Profession.LEERE_PROFESSION;
        rasse = Rasse.LEERE_RASSE;
        ruestungen = new ArrayList<RuestungWert>(ANZAHL_RUESTUNGSTEILE);
        schilde = new ArrayList<SchildWert>(ANZAHL_SCHILDE);
        stand = "";
        sonderfertigkeiten = new SonderfertigkeitWerte(this);
        sonderfertigkeitenVerbilligt = new HashSet<Sonderfertigkeit>();
        sonderfertigkeitenVerbilligtVarianten
                = new SonderfertigkeitWerte(this);
        sonderfertigkeitenVorgegeben = new SonderfertigkeitWerte();
        sonderfertigkeitenFehlend = new SonderfertigkeitWerte();
        talente = new TalentWerte(this);
        talenteFehlend = new HashSet<Talent>();
        talenteProfession = new TalentWerte();
        talenteVorgegeben = new TalentWerte();
        titel = "";
        varianteGeaendertAktiv = false;
        verbindungen = new VorNachteilWerte(this);
        vorNachteile = new VorNachteilWerte(this);
        vorNachteileAbgebaut = new VorNachteilWerte();
        vorNachteileFehlend = new VorNachteilWerte();
        vorNachteileVorgegeben = new VorNachteilWerte();
        // New heroes start in creation, so setKultur can generate names.
        wirdErschaffen = true;
        zauber = new ZauberWerte(this);
        zauberFehlend = new ZauberWerte(this);
        zauberVorgegeben = new ZauberWerte();
        // All collections must exist before this loop, since einfuegenVorgegeben uses them. Basic
        // talents start prescribed at level 0, so they do not count as activated.
        for (Talent talent : Talent.getBasisTalente())
            einfuegenVorgegeben(new TalentWert(talent, 0));
    }

    /** Erzeugt eine tiefe Kopie von <code>held</code>.
     * 
     * @param held Held von dem eine Kopie erstellt werden soll.
     */
    public Held(Held held) {
        // Collections are copied so that changes to either hero do not affect the other. Kultur,
        // Profession, Rasse and Sprache references are shared.
        aktivierteTalente = held.aktivierteTalente;
        aktivierteZauber = held.aktivierteZauber;
        alter = held.alter;
        apEingesetzt = held.apEingesetzt;
        apGesamt = held.apGesamt;
        augenfarbe = held.augenfarbe;
        aussehen = held.aussehen;
        basiswerte = BasiswertWert.deepCopy(held.basiswerte);
        eigenschaften = EigenschaftWert.deepCopy(held.eigenschaften);
        fernkampfwaffen = FernkampfwaffeWert.deepCopy(held.fernkampfwaffen);
        geburtstag = held.geburtstag;
        gelaendekunden = held.gelaendekunden.clone();
        geschlecht = held.geschlecht;
        gewichtInKg = held.gewichtInKg;
        groesseInCm = held.groesseInCm;
        haarfarbe = held.haarfarbe;
        hauszauber = new HashSet<Zauber>(held.hauszauber);
        hintergrund = held.hintergrund;
        kultur = held.kultur;
        leitsonderfertigkeiten = held.leitsonderfertigkeiten.clone();
        leittalente = new HashSet<Talent>(held.leittalente);
        leitzauber = new HashSet<Zauber>(held.leitzauber);
        muttersprache = held.muttersprache;
        nahkampfwaffen = NahkampfwaffeWert.deepCopy(held.nahkampfwaffen);
        name = held.name;
        ortskenntnisse = held.ortskenntnisse.clone();
        profession = held.profession;
        rasse = held.rasse;
        ruestungen = RuestungWert.deepCopy(held.ruestungen);
        schilde = SchildWert.deepCopy(held.schilde);
        sonderfertigkeiten = held.sonderfertigkeiten.clone();
        sonderfertigkeitenFehlend = held.sonderfertigkeitenFehlend.clone();
        sonderfertigkeitenVerbilligt
                = new HashSet<Sonderfertigkeit>(held.sonderfertigkeitenVerbilligt);
        sonderfertigkeitenVerbilligtVarianten
                = held.sonderfertigkeitenVerbilligtVarianten.clone();
        sonderfertigkeitenVorgegeben = held.sonderfertigkeitenVorgegeben.clone();
        stand = held.stand;
        talente = held.talente.clone();
        talenteFehlend = new HashSet<Talent>(held.talenteFehlend);
        talenteProfession = held.talenteProfession.clone();
        talenteVorgegeben = held.talenteVorgegeben.clone();
        titel = held.titel;
        // The guard starts false in the copy. The copy also starts with no observers of its own.
        varianteGeaendertAktiv = false;
        verbindungen = held.verbindungen.clone();
        vorNachteile = held.vorNachteile.clone();
        vorNachteileAbgebaut = held.vorNachteileAbgebaut.clone();
        vorNachteileFehlend = held.vorNachteileFehlend.clone();
        vorNachteileVorgegeben = held.vorNachteileVorgegeben.clone();
        wirdErschaffen = held.wirdErschaffen;
        zauber = held.zauber.clone();
        zauberFehlend = held.zauberFehlend.clone();
        zauberVorgegeben = held.zauberVorgegeben.clone();
        zweitsprache = held.zweitsprache;
    }

    /**
     * Baut <code>nachteil</code> durch Aufwendung von Abenteuerpunkten gemäß
     * <code>lernmethode</code> ab und entfernt ihn.
     *
     * @param nachteil der abzubauende Nachteil.
     * @param lernmethode gibt die Kostenumstände für den Abbau an.
     */
    public final void abbauen(VorNachteilWert nachteil,
                              Lernmethode lernmethode) {
        // Marked as reduced before removal. The cost is read from the held value while entfernen
        // has not yet removed it.
        vorNachteileAbgebaut.einfuegen(nachteil);
        addiereApEingesetzt(getWert(nachteil).getAbbaukosten(this, lernmethode));
        entfernen(nachteil);
    }

    /**
     * Meldet dass <code>ap</code> Abenteuerpunkte zusätzlich eingesetzt
     * wurden.
     *
     * @param ap Abenteuerpunkte die zusätzlich eingesetzt wurden.
     */
    public final void addiereApEingesetzt(int ap) {
        // A zero change neither alters the total nor notifies observers. The total is clamped at
        // zero, so a refund larger than the amount spent ends at 0. For example, 5 with -8 becomes
        // 0.
        if (0 != ap) {
            apEingesetzt += ap;
            apEingesetzt = Math.max(0, apEingesetzt);
            notifyObservers();
        }
    }

    /**
     * Meldet dass <code>ap</code> Abenteuerpunkte zusätzlich vergeben wurden.
     *
     * @param ap Abenteuerpunkte die zusätzlich vergeben wurden.
     */
    public final void addiereApGesamt(int ap) {
        // Same rules as addiereApEingesetzt: zero is ignored and the total never drops below 0.
        if (0 != ap) {
            apGesamt += ap;
            apGesamt = Math.max(0, apGesamt);
            notifyObservers();
        }
    }

    /**
     * Aktiviert <code>talent</code> mit den Kosten gemäß
     * <code>lernmethode</code>.
     * 
     * @param talent zu aktivierendes Talent.
     * @param lernmethode die Lernmethode gemäß derer die AP-Kosten berechnet
     * werden.
     * @throws IllegalStateException wenn das Talent schon aktiviert ist.
     */
    public final void aktivieren(Talent talent, Lernmethode lernmethode) {
        // There are three cases. An already active talent throws. A talent that is held but
        // deactivated, as left by deaktivieren, is reactivated. A talent that is not held is
        // inserted new.
        if (hat(talent) && getWert(talent).istAktiviert())
            throw new IllegalStateException(talent.getName()
                + " ist schon aktiviert.");
        else if (hat(talent) && !getWert(talent).istAktiviert()) {
            // Reactivation charges the activation cost plus whatever setting level 0 returns. The
            // activation cost is stored on the value so that deaktivieren can refund it.
            TalentWert wert = getWert(talent);
            wert.setAktiviert(true);
            int aktivierungskosten
                    = talent.getAktivierungskosten(this, lernmethode);
            wert.setAktivierungskosten(aktivierungskosten);
            int apKosten = aktivierungskosten
                + wert.setStufe(this, 0, lernmethode);
            apEingesetzt += apKosten;
            notifyObservers(talent);
        } else if (!hat(talent)) { // Talent wird nicht besessen
            int mindeststufe;
            int apKosten;
            // A prescribed talent comes back at its minimum level free of charge. Any other talent
            // starts at level 0, and its activation cost is charged and stored with the value.
            if (hatVorgegeben(talent)) {
                mindeststufe = getMindeststufe(talent);
                apKosten = 0;
            } else {
                mindeststufe = 0;
                apKosten = talent.getAktivierungskosten(this, lernmethode);
            }
            apEingesetzt += apKosten;
            // einfuegen counts the talent as activated only if it is not prescribed.
            einfuegen(new TalentWert(talent, mindeststufe, apKosten));
        }
    }

    /**
     * Aktiviert <code>zauber</code> mit den Kosten gemäß
     * <code>lernmethode</code>.
     * Hat der Held diesen Zauber schon, so kommt es zu einer
     * IllegalStateException.
     *
     * @param zauber Zauber, der aktiviert werden soll.
     * @param lernmethode die Lernmethode gemäß derer die AP-Kosten berechnet
     * werden.
     */
    public final void aktivieren(ZauberWert zauber, Lernmethode lernmethode) {
        if (hat(zauber))
            throw new IllegalStateException(zauber.getName() + " ist schon "
                + "aktiviert.");
        // A prescribed spell is restored from its stored prescribed value at no AP cost.
        if (hatVorgegeben(zauber))
            einfuegen(getVorgegeben(zauber));
        else {
            int aktivierungskosten
                = zauber.getAktivierungskosten(this, lernmethode);
            apEingesetzt += aktivierungskosten;
            // The argument is cloned, so the caller's object is never stored. The copy starts at
            // level 0 and keeps its activation cost for the refund in deaktivieren.
            ZauberWert neuerWert = zauber.clone();
            neuerWert.setStufe(0);
            neuerWert.setAktivierungskosten(aktivierungskosten);
            einfuegen(neuerWert);
        }
    }

    /**
     * <p>
     * Deaktiviert <code>talent</code>.
     * Ist das Talent vorgegeben, hat eine negative Mindeststufe und ist kein
     * Basistalent, so bleibt es als deaktiviertes Talent erhalten; sonst wird
     * es entfernt.
     * </p>
     * Die dafür eingesetzten AP werden zurückgerechnet.
     */
    public final void deaktivieren(Talent talent) {
        // Only prescribed, non-basic talents with a negative minimum level are kept as inactive
        // values. All other talents are removed and their entire AP cost is refunded.
        if (hatVorgegeben(talent) && getMindeststufe(talent) < 0
                && !talent.istBasisTalent()) {
            TalentWert wert = getWert(talent);
            wert.setAktiviert(false);
            // The activation cost goes back as a negative amount and is cleared on the value.
            int kosten = -wert.getAktivierungskosten();
            wert.setAktivierungskosten(0);
            int stufe = wert.getStufe(this);
            // Only a positive level is dropped to the minimum; a level of 0 or below stays. The AP
            // change that setStufe returns is added to the refund.
            if (0 < stufe)
                stufe = getMindeststufe(talent);
            kosten += wert.setStufe(this, stufe, Lernmethode.KEINE);
            apEingesetzt += kosten;
            notifyObservers(talent);
        } else {
            // entfernen below parks a prescribed talent in the missing set.
            TalentWert wert = getWert(talent);
            apEingesetzt -= wert.getApKosten();
            entfernen(talent);
        }
    }

    /**
     * Deaktiviert <code>zauber</code> Es wird {@link #hat(ZauberWert)} dann
     * <i>falsch</i> liefern.
     *
     * @param zauber der zu deaktivierende Zauber.
     */
    public final void deaktivieren(ZauberWert zauber) {
        // Does nothing for a spell that is not held. The refund uses the stored value's AP cost,
        // not the argument's.
        if (hat(zauber)) {
            int apKosten = getWert(zauber).getApKosten();
            apEingesetzt -= apKosten;
            entfernen(zauber);
        }
    }

    /**
     * Fügt <code>fernkampfwaffe</code> hinzu, sofern sie noch nicht
     * enthalten ist und weniger als {@link #ANZAHL_FERNKAMPFWAFFEN}
     * Fernkampfwaffen vorhanden sind.
     *
     * @param fernkampfwaffe die in die Fernkampfwaffenliste aufgenommen
     * werden soll.
     */
    public final void einfuegen(FernkampfwaffeWert fernkampfwaffe) {
        // Duplicates and additions beyond the limit are dropped silently.
        if (!fernkampfwaffen.contains(fernkampfwaffe)
                && fernkampfwaffen.size() < ANZAHL_FERNKAMPFWAFFEN)
            fernkampfwaffen.add(fernkampfwaffe);
    }

    /**
     * Fügt <code>nahkampfwaffe</code> hinzu, sofern sie noch nicht
     * enthalten ist und weniger als {@link #ANZAHL_NAHKAMPFWAFFEN}
     * Nahkampfwaffen vorhanden sind.
     *
     * @param nahkampfwaffe die in die Nahkampfwaffenliste aufgenommen
     * werden soll.
     */
    public final void einfuegen(NahkampfwaffeWert nahkampfwaffe) {
        if (!nahkampfwaffen.contains(nahkampfwaffe)
                && nahkampfwaffen.size() < ANZAHL_NAHKAMPFWAFFEN)
            nahkampfwaffen.add(nahkampfwaffe);
    }

    /**
     * Fügt <code>ruestungsteil</code> zu den Rüstungsteilen dieses Helden,
     * falls <code>ruestungsteil</code> nicht schon in der Rüstungsstückliste
     * enthalten ist und weniger als {@link #ANZAHL_RUESTUNGSTEILE}
     * Rüstungsteile vorhanden sind.
     *
     * @param ruestungsteil einzufügendes Rüstungsteil.
     */
    public final void einfuegen(RuestungWert ruestungsteil) {
        // The back reference is set and BE observers are notified only when the piece was actually
        // added, since encumbrance depends on the worn armour.
        if (!ruestungen.contains(ruestungsteil) &&
                ruestungen.size() < ANZAHL_RUESTUNGSTEILE) {
            ruestungen.add(ruestungsteil);
            ruestungsteil.setHeld(this);
            notifyObservers(RuestungWert.BE);
        }
    }

    /**
     * Entspricht {@link #einfuegen(RuestungWert)}, nur für Schilde.
     *
     * @param schild der hinzuzufügende Schild.
     */
    public final void einfuegen(SchildWert schild) {
        if (!schilde.contains(schild) && schilde.size() < ANZAHL_SCHILDE)
            schilde.add(schild);
    }

    /**
     * Fuegt <code>sf</code> ein.
     * <p>
     * Ist <code>sf</code> unter den fehlenden vorgegebenen
     * Sonderfertigkeiten, so wird der dort gespeicherte Wert verwendet. Wird
     * <code>sf</code> bereits besessen, so bewirkt der Aufruf keine Änderung
     * des Objektes.
     * </p>
     *
     * @param sf die hinzuzufügende Sonderfertigkeit.
     */
    public final void einfuegen(SonderfertigkeitWert sf) {
        // If the ability is already held, this call does nothing, including no AP charge.
        if (!hat(sf)) {
            // A prescribed ability that was removed earlier is restored from its stored value
            // instead of the argument, so its prescribed settings return.
            if (sonderfertigkeitenFehlend.enthaelt(sf)) {
                sf = sonderfertigkeitenFehlend.getWert(sf);
                sonderfertigkeitenFehlend.entfernen(sf);
            }
            sonderfertigkeiten.einfuegen(sf);
            Sonderfertigkeit sonderfertigkeit = sf.getSonderfertigkeit();
            if (Sonderfertigkeit.ORTSKENNTNIS == sonderfertigkeit) {
                // The list gets the stored instance, the same object kept in sonderfertigkeiten.
                // The list keeps the order of acquisition, which istErsteOrtskenntnis and
                // istErsteGelaendekunde rely on.
                ortskenntnisse.add(sonderfertigkeiten.getWert(sf));
            } else if (sonderfertigkeit.istGelaendekunde()) {
                gelaendekunden.add(sonderfertigkeiten.getWert(sf));
            }
            // The learning cost of the value actually inserted is charged.
            apEingesetzt += sf.getLernkosten();
            notifyObservers(sonderfertigkeit);
        }
    }

    /**
     * Fügt <code>talent</code> ein.
     *
     * @param talent das hinzuzufügende Talent.
     */
    public final void einfuegen(TalentWert talent) {
        // aktivierteTalente counts only talents that are not prescribed. entfernen(Talent)
        // decrements by the same test.
        Talent t = talent.getTalent();
        if (!hatVorgegeben(t))
            aktivierteTalente++;
        // A talent that is inserted again is no longer missing.
        talenteFehlend.remove(t);
        talente.einfuegen(talent);
    }

    /**
     * Fügt <code>nachteil</code> der Vor-Nachteilliste dieses Helden hinzu.
     * War er abgebaut, so gilt er nicht mehr als abgebaut.
     *
     * @param nachteil einzufügender Vor/Nachteil.
     */
    public final void einfuegen(VorNachteilWert nachteil) {
        // A previously removed prescribed entry is reused so its stored settings come back, but
        // the level passed in wins.
        if (vorNachteileFehlend.enthaelt(nachteil)) {
            int stufe = nachteil.getStufe();
            nachteil = vorNachteileFehlend.getWert(nachteil);
            nachteil.setStufe(stufe);
            vorNachteileFehlend.entfernen(nachteil);
        }
        // Undoing an earlier reduction refunds the reduction cost, computed with
        // Lernmethode.KEINE. addiereApEingesetzt clamps the result at 0.
        if (vorNachteileAbgebaut.enthaelt(nachteil)) {
            vorNachteileAbgebaut.entfernen(nachteil);
            addiereApEingesetzt(-nachteil.getAbbaukosten(this, Lernmethode.KEINE));
        }
        vorNachteile.einfuegen(nachteil);
        // The value is told it was inserted before observers learn which advantage or disadvantage
        // changed.
        nachteil.eingefuegt(this);
        notifyObservers(nachteil.getVorNachteil());
    }

    /**
     * Fügt <code>zauber</code> hinzu.
     *
     * @param zauber der einzufügende Zauber.
     */
    public final void einfuegen(ZauberWert zauber) {
        // Same counting rule as for talents. A spell that is inserted again also leaves the
        // missing list.
        if (!hatVorgegeben(zauber))
            aktivierteZauber++;
        zauberFehlend.entfernen(zauber);
        this.zauber.einfuegen(zauber);
    }
    
    /**
     * Fügt alle Elemente in <code>hauszauber</code> als Hauszauber ein.
     * 
     * @param hauszauber die neuen Hauszauber.
     */
    public final void einfuegenHauszauber(Collection<Zauber> hauszauber) {
        if (null == hauszauber)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        this.hauszauber.addAll(hauszauber);
    }
    
    /**
     * Fügt <code>hauszauber</code> als Hauszauber ein.
     * 
     * @param hauszauber der neue Hauszauber
     * @see #einfuegenHauszauber(Collection)
     */
    public final void einfuegenHauszauber(Zauber hauszauber) {
        if (null == hauszauber)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        this.hauszauber.add(hauszauber);
    }
    
    /**
     * Fügt alle Elemente von <code>leitsonderfertigkeiten</code> ein.
     * 
     * @param leitsonderfertigkeiten Collection mit den neuen Leitsonderfertigkeiten.
     */
    public final void einfuegenLeitsonderfertigkeiten(Collection<SonderfertigkeitWert> leitsonderfertigkeiten) {
        for (SonderfertigkeitWert sf : leitsonderfertigkeiten)
            this.leitsonderfertigkeiten.einfuegen(sf);
    }

    /**
     * Fügt <code>leitTalent</code> ein.
     * 
     * @param leitTalent das Talent, das als Leittalent eingefügt werden soll.
     */
    public final void einfuegenLeittalent(Talent leitTalent) {
        if (null == leitTalent)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        leittalente.add(leitTalent);
    }

    /**
     * Fügt alle Objekte in <code>leittalente</code> als Leittalente ein.
     * 
     * @param leittalente  Collection mit den neuen Leittalenten.
     */
    public final void einfuegenLeittalente(Collection<Talent> leittalente) {
        if (null == leittalente)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        this.leittalente.addAll(leittalente);
    }
    
    /**
     * Fügt alle Objekte in <code>leitzauber</code> als Leitzauber ein.
     * @param leitzauber Collection mit den neuen Leitzaubern.
     */
    public final void einfuegenLeitzauber(Collection<Zauber> leitzauber) {
        if (null == leitzauber)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        this.leitzauber.addAll(leitzauber);
    }
    
    /**
     * Fügt <code>leitzauber</code> als Leitzauber ein.
     * @param leitzauber der neue Leitzauber.
     */
    public final void einfuegenLeitzauber(Zauber leitzauber) {
        if (null == leitzauber)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        this.leitzauber.add(leitzauber);
    }

    /**
     * Fügt <code>talent</code> als durch die Profession vorgegebenes Talent
     * ein, ohne dass AP-Kosten auftreten.
     * 
     * @param talent das hinzuzufügende Talent.
     */
    public final void einfuegenProfession(TalentWert talent) {
        // Registering the talent in the profession set alone does not add it; einfuegenVorgegeben
        // also prescribes and inserts it.
        talenteProfession.einfuegen(talent);
        einfuegenVorgegeben(talent);
    }
    
    /**
     * Fügt <code>vSf</code> hinzu.
     * 
     * @param vSf die verbilligte Sonderfertigkeit.
     */
    public final void einfuegenVerbilligt(Sonderfertigkeit vSf) {
        sonderfertigkeitenVerbilligt.add(vSf);
    }
    
    /**
     * Fügt die verbilligt erlernbare Sonderfertigkeit <code>vSf</code> mit
     * Variante hinzu.
     * 
     * @param vSf verbilligt erlernbare Sonderfertigkeit und ihre Variante.
     */
    public final void einfuegenVerbilligt(SonderfertigkeitWert vSf) {
        sonderfertigkeitenVerbilligtVarianten.einfuegen(vSf);
    }

    /**
     * Fügt <code>verbindungen</code> als Verbindungen ein, wenn dieser
     * Charakter diese Verbindungen noch nicht besitzt. Wenn er sie besitzt,
     * wird ihre Stufe auf die von <code>verbindungen</code> angehoben, falls
     * diese höher ist.
     * 
     * @param verbindungen die Werte einer Kategorie von Verbindungen,
     * welche durch die Profession bewilligt wurde.
     * @throws IllegalArgumentException wenn
     * <code>!verbindungen.getVorNachteil().equals(VorNachteil.VERBINDUNGEN)</code>.
     */
    public final void einfuegenVerbindungen(VorNachteilWert verbindungen) {
        if (!verbindungen.getVorNachteil().equals(VorNachteil.VERBINDUNGEN))
            throw new IllegalArgumentException(
                    String.format(
                    "Es wurd ein Wert vom Typ %1$s uebergeben. Es muss sich"
                    + " jedoch um den Vorteil Verbindungen handeln",
                    verbindungen.getVorNachteil().getName()));
        // The value is registered as prescribed and as profession connections before insertion, so
        // that einfuegen and a later entfernen treat it as prescribed.
        vorNachteileVorgegeben.einfuegen(verbindungen);
        this.verbindungen.einfuegen(verbindungen);
        if (!hat(verbindungen))
            einfuegen(verbindungen);
        else {
            // An existing level is only raised here, never lowered. setVerbindungenStufe sets it
            // without that check.
            int stufe = verbindungen.getStufe();
            if (getWert(verbindungen).getStufe() < stufe)
                getWert(verbindungen).setStufe(stufe);
        }
    }
    
    /**
     * Fügt <code>sf</code> als vorgegebene Sonderfertigkeit ein.
     *
     * @param sf die vorgegebene Sonderfertigkeit.
     */
    public final void einfuegenVorgegeben(SonderfertigkeitWert sf) {
        // Registered first, so a later entfernen parks this value among the missing abilities.
        sonderfertigkeitenVorgegeben.einfuegen(sf);
        einfuegen(sf);
    }

    /**
     * Fügt talent als vorgegebenes Talent ein.
     *
     * @param talent das vorgegebene Talent
     */
    public final void einfuegenVorgegeben(TalentWert talent) {
        // Must come before einfuegen, because einfuegen(TalentWert) counts a talent as activated
        // unless it is already prescribed.
        talenteVorgegeben.einfuegen(talent);
        einfuegen(talent);
    }

    /**
     * Es wird dieser Vor/Nachteil hinzugefügt. Außerdem wird dieser eingefügte
     * Vor/Nachteil unter den vorgegebenen Vor/Nachteilen geführt.
     *
     * @param nachteil einzufügender Vorteil.
     */
    public final void einfuegenVorgegeben(VorNachteilWert nachteil) {
        vorNachteileVorgegeben.einfuegen(nachteil);
        einfuegen(nachteil);
    }

    /**
     * Es wird dieser Zauber hinzugefügt. Außerdem wird dieser eingefügte
     * Zauber unter den vorgegebenen Zaubern geführt.
     *
     * @param zauber einzufügender Zauber.
     */
    public final void einfuegenVorgegeben(ZauberWert zauber) {
        // Same ordering rule as for talents: registering the spell first keeps it out of
        // aktivierteZauber.
        zauberVorgegeben.einfuegen(zauber);
        einfuegen(zauber);
    }

    /**
     * Entfernt <code>fernkampfwaffe</code>, so dass {@link #getFernkampfwaffen()}
     * nun <code>fernkampfwaffe</code> nicht mehr enthält. 
     *
     * @param fernkampfwaffe zu entfernende Fernkampfwaffe.
     */
    public final void entfernen(FernkampfwaffeWert fernkampfwaffe) {
        fernkampfwaffen.remove(fernkampfwaffe);
    }

    /**
     * Entfernt <code>nahkampfwaffe</code>, so dass {@link #getNahkampfwaffen()}
     * nun <code>nahkampfwaffe</code> nicht mehr enthält. 
     *
     * @param nahkampfwaffe zu entfernende Nahkampfwafffe.
     */
    public final void entfernen(NahkampfwaffeWert nahkampfwaffe) {
        nahkampfwaffen.remove(nahkampfwaffe);
    }

    /**
     * Entfernt <code>ruestungsteil</code>, so dass {@link #getRuestungen()}
     * nun <code>ruestungsteil</code> nicht mehr enthält. 
     *
     * @param ruestungsteil der zu entfernende Rüstungsteilwert
     */
    public final void entfernen(RuestungWert ruestungsteil) {
        // The back reference is cleared, and observers are told, only if the piece was in the
        // list.
        if (ruestungen.remove(ruestungsteil)) {
            notifyObservers(RuestungWert.BE);
            ruestungsteil.setHeld(null);
        }
    }

    /**
     * Entspricht {@link #entfernen(RuestungWert)}, nur dass hier eben
     * Schilde angesprochen werden.
     *
     * @param schild der zu entfernende Schild
     */
    public final void entfernen(SchildWert schild) {
        schilde.remove(schild);
    }

    /**
     * Entfernt die Sonderfertigkeit <code>sf</code> so dass
     * <code>sf</code> nicht mehr besessen wird.
     * Ist <code>sf</code> vorgegeben, so wird der vorgegebene Wert im Objekt
     * von {@link #getFehlendeSonderfertigkeiten()} enthalten sein.
     * <p>
     * Ist die Sonderfertigkeit eine Ortskenntnis oder Gelaendekunde, so wird
     * sie auch aus der entsprechenden Liste entfernt.
     * </p>
     * 
     * @param sf SonderfertigkeitVariante die nicht mehr besessen werden 
     * soll.
     */
    public final void entfernen(SonderfertigkeitWert sf) {
        if (hat(sf)) {
            Sonderfertigkeit sonderfertigkeit = sf.getSonderfertigkeit();
            if (Sonderfertigkeit.ORTSKENNTNIS == sonderfertigkeit) {
                ortskenntnisse.remove(sf);
            } else if (sonderfertigkeit.istGelaendekunde()) {
                gelaendekunden.remove(sf);
            }
            // The prescribed value, not the argument, is parked so that einfuegen can restore it.
            if (hatVorgegeben(sf)) {
                sonderfertigkeitenFehlend.einfuegen(getVorgegeben(sf));
            } 
            // The cost is read from the stored value before removal, while the lookup still finds
            // it.
            apEingesetzt -= getWert(sf).getLernkosten();
            sonderfertigkeiten.entfernen(sf);
        }
    }

    /**
     * Entfernt <code>talent</code>.
     * Wird <code>talent</code> vorgegeben so wird es in
     * {@link #getFehlendeTalente()} enthalten sein.
     *
     * @param talent das Talent welches entfernt werden soll.
     */
    public final void entfernen(Talent talent) {
        // Mirror of einfuegen(TalentWert): the count drops only for talents that are not
        // prescribed, and a removed prescribed talent is kept in talenteFehlend.
        if (!hatVorgegeben(talent))
            aktivierteTalente--;
        talente.entfernen(talent);
        if (hatVorgegeben(talent))
            talenteFehlend.add(talent);
    }

    /**
     * Entfernt <code>nachteil</code>.
     * Wird <code>nachteil</code> vorgegeben so wird der entfernte Wert in
     * {@link #getFehlendeVorNachteile()} enthalten sein.
     *
     * @param nachteil der entfernte Vorteil.
     */
    public final void entfernen(VorNachteilWert nachteil) {
        if (hat(nachteil)) {
            VorNachteilWert entfernt = vorNachteile.entfernen(nachteil);
            if (hatVorgegeben(nachteil)) {
                // Before the removed value is parked among the missing entries, it takes over from
                // the prescribed value whether its variant may be changed.
                entfernt.setVarianteAenderbar(
                        getVorgegeben(nachteil).istVarianteAenderbar());
                vorNachteileFehlend.einfuegen(entfernt);
            }
            entfernt.entfernt(this);
            notifyObservers(entfernt.getVorNachteil());
        }
    }

    /**
     * Entfernt den Zauber <code>zauber</code>.
     * Wurde <code>zauber</code> vorgegeben, so wird dies im Zauberobjekt
     * von {@link #getFehlendeZauber()} enthalten sein.
     *
     * @param zauber Objekt das den zu entfernenden Zauber enthält.
     */
    public final void entfernen(ZauberWert zauber) {
        // A spell that is not prescribed lowers the activation count. A prescribed spell is parked
        // in the missing list as the argument value.
        if (!hatVorgegeben(zauber))
            aktivierteZauber--;
        else
            zauberFehlend.einfuegen(zauber);
        this.zauber.entfernen(zauber);
    }
    
    /**
     * Entfernt das von der Profession dieses Helden vorgegebene Talent
     * <code>talent</code>.
     * Wurde bei <code>talent</code> die Talentstufe erhöht so wird dies
     * nun nicht mehr geschehen und damit auch
     * <code>hatVorgegebenProf(talent)</code> <i>falsch</i> liefern.
     * 
     * @param talent das Talent dessen Bonus durch die Profession entfernt
     * werden soll.
     * @throws IllegalArgumentException wenn <code>!hatVorgegebenProf(talent)</code>.
     */
    public final void entfernenProfession(Talent talent) {
        if (!hatVorgegebenProf(talent))
            throw new IllegalArgumentException(String.format(
                    "Das Talent %1$s hat keinen Bonus durch " +
                    "die Profession erhalten.", talent.getName()));
        // Read before the profession entry is removed.
        int unmodifizierteStufe 
                = talenteProfession.getWert(talent).getUnmodifizierteStufe();
        talenteProfession.entfernen(talent);
        // Inserting the negated level is relied on to cancel the profession bonus in both the
        // prescribed and the held values. For example, 3 and -3 leave a prescribed level of 0.
        TalentWert wert = new TalentWert(talent, -unmodifizierteStufe);
        talenteVorgegeben.einfuegen(wert);
        talente.einfuegen(wert);
        int neueUnmodifizierteStufe = talenteVorgegeben
                .getWert(talent).getUnmodifizierteStufe();
        // A non-basic talent left with a prescribed level of 0 is dropped completely, including
        // from the missing set. Basic talents remain.
        if (!talent.istBasisTalent() && neueUnmodifizierteStufe == 0) {
            talenteVorgegeben.entfernen(talent);
            talenteFehlend.remove(talent);
            talente.entfernen(talent);
        }
    }

    /**
     * Entfernt die Werte der Verbindungen, welche durch <code>verbindungen</code>
     * bezeichnet werden.
     * 
     * @param verbindungen Objekt, welches die zu entfernenden Verbindungen
     * bezeichnet.
     * @throws IllegalArgumentException wenn <code>verbindungen</code> nicht
     * in den Verbindungen liegt, welche per Profession verliehen werden.
     */
    public final void entfernenVerbindungen(VorNachteilWert verbindungen) {
        if (!this.verbindungen.enthaelt(verbindungen))
            throw new IllegalArgumentException(
                    String.format(
                    "Bei %1$s handelt es sich nicht um Verbindungen die ueber"
                     + " die Profession finanziert wurden.", 
                    verbindungen.getName()));
        // Removed from the prescribed entries first, so entfernen below does not park it among the
        // missing ones.
        vorNachteileVorgegeben.entfernen(verbindungen);
        this.verbindungen.entfernen(verbindungen);
        entfernen(verbindungen);
    }

    /**
     * Entfernt die vorgegebene Sonderfertigkeit <code>sf</code>.
     *
     * @param sf Sonderfertigkeit die nicht mehr vorgegeben sein soll.
     * @throws IllegalArgumentException wenn <code>!hatVorgegeben(sf)</code>.
     */
    public final void entfernenVorgegeben(Sonderfertigkeit sf) {
        if (!sonderfertigkeitenVorgegeben.enthaelt(sf))
            throw new IllegalArgumentException(
                    String.format("Die Sonderfertigkeit %1$s ist nicht vorge"
                    + "geben", sf.getName()));
        sonderfertigkeitenVorgegeben.entfernen(sf);
        // All place or terrain entries are cleared, not just one.
        if (Sonderfertigkeit.ORTSKENNTNIS == sf)
            ortskenntnisse.clear();
        else if (sf.istGelaendekunde())
            gelaendekunden.clear();
        sonderfertigkeiten.entfernen(sf);
    }

    /**
     * Entfernt <code>talent</code> als vorgegebenes Talent. Ist es kein
     * Basistalent, wird es ganz entfernt; sonst wird die durch die Vorgabe
     * gegebene unmodifizierte Stufe wieder abgezogen.
     *
     * @param talent das zu entfernende vorgegebene Talent.
     * @throws IllegalArgumentException wenn das Talent nicht vorgegeben wurde.
     */
    public final void entfernenVorgegeben(Talent talent) {
        if (!hatVorgegeben(talent))
            throw new IllegalArgumentException(
                    String.format("Das Talent %1$s ist kein "
                    + "vorgegebenes Talent.", talent.getName()));
        int unmodifizierteStufe 
                = talenteVorgegeben.getWert(talent).getUnmodifizierteStufe();
        // Also dropped from the profession set. Basic talents stay held, and the prescribed level
        // is taken off by inserting its negation.
        talenteVorgegeben.entfernen(talent);
        talenteProfession.entfernen(talent);
        if (!talent.istBasisTalent())
            talente.entfernen(talent);
        else
            talente.einfuegen(new TalentWert(talent, -unmodifizierteStufe));
    }

    /**
     * Entfernt <code>nachteil</code> als vorgegebenen Vor/Nachteil und aus
     * den Vor/Nachteilen dieses Helden.
     *
     * @param nachteil der zu entfernende vorgegebene Vor/Nachteil
     * @throws IllegalArgumentException wenn <code>!hatVorgegeben(nachteil)</code>.
     */
    public final void entfernenVorgegeben(VorNachteil nachteil) {
        // Unlike entfernen, this does not park the value among the missing entries.
        if (!vorNachteileVorgegeben.enthaelt(nachteil))
            throw new IllegalArgumentException(
                    String.format("Der Vor-/Nachteil %1$s ist "
                    + "nicht vorgegeben", nachteil.getName()));
        vorNachteileVorgegeben.entfernen(nachteil);
        vorNachteile.entfernen(nachteil);
    }

    /**
     * Entfernt <code>zauber</code> von den als vorgegeben geltenden Zaubern. 
     * Nach Aufruf dieser Methode wird <code>zauber</code> nicht mehr im
     * Zauberobjekt von {@link #getFehlendeZauber()} enthalten sein.
     *
     * @param zauber Objekt das ein Zauber enthält der nicht vorgegeben sein
     * soll.
     * @throws IllegalArgumentException wenn <code>!hatVorgegeben(zauber)</code>.
     */
    public final void entfernenVorgegeben(ZauberWert zauber) {
        if (!hatVorgegeben(zauber))
            throw new IllegalArgumentException(
                    String.format("Der Zauber %1$s ist nicht vorgegeben.", 
                    zauber.getZauber().getName()));
        // Also removed from the missing list, so a later aktivieren no longer restores it as
        // prescribed.
        zauberVorgegeben.entfernen(zauber);
        zauberFehlend.entfernen(zauber);
        this.zauber.entfernen(zauber);
    }
    
    public final int getAlter() {
        return alter;
    }
    
    public final int getAnzahlAktivierteTalente() {
        return aktivierteTalente;
    }
    
    public final int getAnzahlAktivierteZauber() {
        return aktivierteZauber;
    }

    public final int getApEingesetzt() {
        return apEingesetzt;
    }

    public final int getApGesamt() {
        return apGesamt;
    }

    /**
     * Can be negative, since nothing here limits spent AP to the total.
     */
    public final int getApGuthaben() {
        return apGesamt - apEingesetzt;
    }
    
    public final int getAttackeRaufen() {
        return getAttackeWaffenlos(Talent.RAUFEN, Sonderfertigkeit.HAMMERFAUST);
    }
    
    public final int getAttackeRingen() {
        return getAttackeWaffenlos(Talent.RINGEN,
                Sonderfertigkeit.UNAUER_SCHULE);
    }
    
    private int getAttackeWaffenlos(Talent talent, Sonderfertigkeit tip) {
        int attacke = getStufe(Basiswert.ATB) + getWert(talent).getAttacke();        
        if (hat(tip))
            attacke++;
        // Integer division rounds down. Example: ATB 7, talent attack 5, tip ability held and BE 3
        // gives 13 - 1 = 12.
        return attacke - getBehinderung() / 2;
    }
    
    public final Augenfarbe getAugenfarbe() {
        return augenfarbe;
    }

    public final String getAussehen() {
        return aussehen;
    }

    public final int getAusweichen() {
        int stufe = getStufe(Basiswert.PAB);
        Sonderfertigkeit[] ausweichStufen = { Sonderfertigkeit.AUSWEICHEN_I,
            Sonderfertigkeit.AUSWEICHEN_II, Sonderfertigkeit.AUSWEICHEN_III };
        for (Sonderfertigkeit sf : ausweichStufen)
            if (hat(sf))
                stufe += 3;
        return stufe - getBehinderung();
    }
    
    /**
     * Sums BE over all worn armour and subtracts at most one point. That point is taken if
     * RUESTUNGSGEWOEHNUNG_I is held for the variant of at least one worn piece, or if
     * RUESTUNGSGEWOEHUNG_II is held. Example: pieces with BE 2 and 1 and one matching variant give
     * 2.
     */
    public final int getBehinderung() {
        int behinderung = 0;
        // One probe value is reused. Its variant is set to each worn armour in turn, so hat()
        // checks the ability for exactly that armour.
        SonderfertigkeitWert gRuest
            = new SonderfertigkeitWert(Sonderfertigkeit.RUESTUNGSGEWOEHNUNG_I,
                new Variante());
        boolean gRuestAktiv = false;
        for (RuestungWert wert : ruestungen) {
            behinderung += wert.getBe();
            gRuest.setVariante(wert.getRuestung());
            if (hat(gRuest))
                gRuestAktiv = true;
        }
        if (gRuestAktiv || hat(Sonderfertigkeit.RUESTUNGSGEWOEHUNG_II))
            behinderung--;
        return behinderung;
    }

    public final List<SonderfertigkeitWert> getFehlendeSonderfertigkeiten() {
        return sonderfertigkeitenFehlend.getWerte();
    }

    public final List<Talent> getFehlendeTalente() {
        return new ArrayList<Talent>(talenteFehlend);
    }

    public final List<VorNachteilWert> getFehlendeVorNachteile() {
        return vorNachteileFehlend.getWerte();
    }

    public final List<ZauberWert> getFehlendeZauber() {
        return zauberFehlend.getZauber();
    }
    
    /**
     * Returns a copy, so changing the list does not affect the hero; use einfuegen and entfernen
     * instead.
     */
    public final List<FernkampfwaffeWert> getFernkampfwaffen() {
        return new ArrayList<FernkampfwaffeWert>(fernkampfwaffen);
    }

    public final String getGeburtstag() {
        return geburtstag;
    }

    public final Geschlecht getGeschlecht() {
        return geschlecht;
    }

    /**
     * GE 10 or lower gives 7, 11 to 15 gives 8, and 16 or more gives 9. Each listed advantage or
     * disadvantage then shifts the result. Example: GE 12 with LAHM and FLINK gives 8. No lower
     * bound is applied.
     */
    public final int getGeschwindigkeit() {
        int stufe = getStufe(Eigenschaft.GE);
        int geschwindigkeit;
        if (10 >= stufe)
            geschwindigkeit = 7;
        else if (16 <= stufe)
            geschwindigkeit = 9;
        else
            geschwindigkeit = 8;
        if (hat(VorNachteil.ZWERGENWUCHS))
            geschwindigkeit -= 2;
        if (hat(VorNachteil.EINBEINIG))
            geschwindigkeit -= 3;
        if (hat(VorNachteil.LAHM))
            geschwindigkeit--;
        if (hat(VorNachteil.FLINK))
            geschwindigkeit++;
        return geschwindigkeit;
    }

    public final int getGewicht() {
        return gewichtInKg;
    }
    
    /**
     * Adds up only the negative GP costs of entries that are not advantages. It returns them as
     * positive numbers: once for all such entries and once for bad traits alone.
     */
    public final GpNachteile getGpNachteile() {
        int gpNachteile = 0;
        int gpSchlechteEigenschaften = 0;
        for (VorNachteilWert nWert : getVorNachteile()) {
            VorNachteil nachteil = nWert.getVorNachteil();
            if (!nachteil.istVorteil()) {
                double gpKosten = nWert.getGpKosten(this);
                if (gpKosten < 0) {
                    // The compound assignment converts each running sum back to int, truncating
                    // toward zero. For example, 0 plus -2.5 stores -2.
                    gpNachteile += gpKosten;
                    // Bad traits are counted in both totals.
                    if (nachteil.istSchlechteEigenschaft())
                        gpSchlechteEigenschaften += gpKosten;
                }
            }
        }
        return new GpNachteile(gpNachteile * -1, 
                gpSchlechteEigenschaften * -1);
    }
    
    public final int getGroesse() {
        return groesseInCm;
    }
    
    public final Haarfarbe getHaarfarbe() {
        return haarfarbe;
    }
    
    public Collection<Zauber> getHauszauber() {
        return new ArrayList<Zauber>(hauszauber);
    }
    
    public final String getHintergrund() {
        return hintergrund;
    }
    
    /**
     * Liefert die Position von <code>sf</code> in der Liste aller 
     * besessenen Sonderfertigkeiten, wie sie von Methoden wie 
     * {@link #getSonderfertigkeiten()} zurückgeliefert wird.
     *
     * @param sf dessen Position in der Liste aller besessenen 
     * Sonderfertigkeiten zurückgeliefert werden soll.
     * @return der Index von <code>sf</code> in {@link #getSonderfertigkeiten()}.
     */
    public final int getIndex(SonderfertigkeitWert sf) {
        return sonderfertigkeiten.getIndex(sf);
    }
    
    /**
     * KAMPFREFLEXE adds 4, and the full encumbrance is subtracted, as for evasion.
     */
    public final int getInitiative() {
        int stufe = getStufe(Basiswert.INI);
        if (hat(Sonderfertigkeit.KAMPFREFLEXE))
            stufe += 4;
        return stufe - getBehinderung();
    }

    public final Kultur getKultur() {
        return kultur;
    }
    
    /**
     * Liefert die gespeicherte Leitsonderfertigkeit zu <code>sf</code>.
     * 
     * @param sf eine mit der gesuchten Leitsonderfertigkeit gleiche Variante.
     * @return die gespeicherte Leitsonderfertigkeit zu <code>sf</code>.
     */
    public final SonderfertigkeitWert getLeitsonderfertigkeit(SonderfertigkeitWert sf) {
        return leitsonderfertigkeiten.getWert(sf);
    }
    
    public final Collection<SonderfertigkeitWert> getLeitsonderfertigkeiten() {
        return leitsonderfertigkeiten.getWerte();
    }
    
    public final Collection<Talent> getLeittalente() {
        return new ArrayList<Talent>(leittalente);
    }
    
    public final Collection<Zauber> getLeitzauber() {
        return new ArrayList<Zauber>(leitzauber);
    }

    /**
     * Gives the prescribed level if there is one, otherwise the talent's own modification for this
     * hero.
     */
    public final int getMindeststufe(Talent talent) {
        if (hatVorgegeben(talent))
            return talenteVorgegeben.getWert(talent).getStufe(this);
        else
            return talent.getModifikation(this);
    }
    
    /**
     * Only defined for prescribed spells; any other spell throws.
     */
    public final int getMindeststufe(ZauberWert zauber) {
        if (!hatVorgegeben(zauber))
            throw new IllegalArgumentException(String.format(
                    "Der Zauber %1$s ist nicht vorgegeben", zauber));
        return getVorgegeben(zauber).getStufe();
    }
    
    public final Sprache getMuttersprache() {
        return muttersprache;
    }
    
    public final List<NahkampfwaffeWert> getNahkampfwaffen() {
        return new ArrayList<NahkampfwaffeWert>(nahkampfwaffen);
    }
    
    public final String getName() {
        return name;
    }

    public final int getParadeRaufen() {
        return getParadeWaffenlos(Talent.RAUFEN, Sonderfertigkeit.HAMMERFAUST);
    }
    
    public final int getParadeRingen() {
        return getParadeWaffenlos(Talent.RINGEN, Sonderfertigkeit.UNAUER_SCHULE);
    }
    
    private int getParadeWaffenlos(Talent talent, Sonderfertigkeit tip) {
        int parade = getStufe(Basiswert.PAB) + getWert(talent).getParade(this);
        if (hat(tip))
            parade++;
        // Parry loses half the encumbrance rounded up, while attack rounds down. With BE 3, attack
        // loses 1 and parry loses 2.
        return parade - (getBehinderung() + 1) / 2;
    }
    
    public final Profession getProfession() {
        return profession;
    }
    
    public final Rasse getRasse() {
        return rasse;
    }
    
    public final List<RuestungWert> getRuestungen() {
        return new ArrayList<RuestungWert>(ruestungen);
    }

    /**
     * Liefert den Rüstungsschutz. Zusatzrüstungen zählen nur, wenn der
     * Schutz der übrigen Rüstungsteile ihren Mindest-Torso-RS erreicht.
     * 
     * @return der gesamte Rüstungsschutz.
     */
    public final int getRuestungsschutz() {
        // Base armour is summed first because an add-on piece counts only when that total reaches
        // the add-on's minimum torso RS. Add-ons never raise the threshold for one another.
        // Example: base RS 3 plus an add-on with RS 1 and minimum 2 gives 4; with minimum 4 it
        // gives 3.
        int schutz = 0;
        for (RuestungWert r : ruestungen)
            if (!r.getRuestung().istZusatzruestung())
                schutz += r.getRs();
        int zusatzSchutz = 0;
        for (RuestungWert r : ruestungen) {
            Ruestung ruestung = r.getRuestung();
            if (ruestung.istZusatzruestung()
                    && ruestung.getMindestTorsoRs() <= schutz)
                zusatzSchutz += r.getRs();
        }
        return schutz + zusatzSchutz;
    }
    
    public final List<SchildWert> getSchilde() {
        return new ArrayList<SchildWert>(schilde);
    }

    public final List<SonderfertigkeitWert> getSonderfertigkeiten() {
        return sonderfertigkeiten.getWerte();
    }

    public final String getStand() {
        return stand;
    }
    
    public final int getStufe(Basiswert basiswert) {
        return getWert(basiswert).getStufe();
    }
    
    public final int getStufe(Eigenschaft eigenschaft) {
        return getWert(eigenschaft).getStufe();
    }
    
    public final int getStufe(Talent talent) {
        return talente.getWert(talent).getStufe(this);
    }

    public final List<Talent> getTalente() {
        return talente.getTalente();
    }
    
    public final List<Talent> getTalente(Talentgruppe gruppe) {
        return talente.get(gruppe);
    }
    
    public final String getTitel() {
        return titel;
    }

    /**
     * Liefert alle verbilligt erlernbaren Sonderfertigkeiten dieses Helden.
     *
     * @return alle verbilligt erlernbaren Sonderfertigkeiten dieses Helden.
     */
    public final List<Sonderfertigkeit> getVerbilligteSonderfertigkeiten() {
        return new ArrayList<Sonderfertigkeit>(sonderfertigkeitenVerbilligt);
    }
    
    /**
     * Liefert den gespeicherten Wert der verbilligten Sonderfertigkeit zu
     * <code>sf</code>.
     * 
     * @param sf das Gegenstück der gesuchten verbilligten Variante.
     * @return der gespeicherte Wert zu <code>sf</code>.
     */
    public final SonderfertigkeitWert getVerbilligteVariante(SonderfertigkeitWert sf) {
        return sonderfertigkeitenVerbilligtVarianten.getWert(sf);
    }
    
    public final List<SonderfertigkeitWert> getVerbilligteVarianten() {
        return sonderfertigkeitenVerbilligtVarianten.getWerte();
    }

    /**
     * Liefert den gespeicherten Wert der durch die Profession gegebenen
     * Verbindungen zu <code>pos</code>.
     * 
     * @param pos bezeichnet die gesuchten Verbindungen.
     * @return der gespeicherte Wert zu <code>pos</code>.
     */    
    public final VorNachteilWert getVerbindungen(VorNachteilWert pos) {
        return verbindungen.getWert(pos);
    }
    
    /**
     * Sums base levels over getEigenschaften, not over the getEigenschaftenMitSo list used to fill
     * the storage.
     */
    public final int getVerteilteEigenschaftspunkte() {
        int summe = 0;
        for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaften())
            summe += 
                getWert(eigenschaft).getBasisstufe();
        return summe; 
    }

    /**
     * Liefert den gespeicherten Wert der vorgegebenen Sonderfertigkeit zu
     * <code>sf</code>.
     *
     * @param sf die Kopie der vorgegebenen Sonderfertigkeit, von der
     * das im Helden gespeicherte Original geliefert werden soll.
     * @return das gespeicherte Original von <code>sf</code>.
     */
    public final SonderfertigkeitWert getVorgegeben(SonderfertigkeitWert sf) {
        return sonderfertigkeitenVorgegeben.getWert(sf);
    }
    
    /**
     * Liefert den vorgegebenen Wert von <code>talent</code>.
     * 
     * @param talent das Talent von dem die vorgegebene Stufe abgerufen
     * werden soll.
     */
    public final TalentWert getVorgegeben(Talent talent) {
        return talenteVorgegeben.getWert(talent);
    }

    /**
     * Liefert den vorgegebenen Vor/Nachteil, der gleich <code>vn</code> ist.
     *
     * @param vn nicht <i>null</i>.
     * @return Wert des vorgegebenen Vor/Nachteils zu diesem Helden.
     */
    public final VorNachteilWert getVorgegeben(VorNachteilWert vn) {
        return vorNachteileVorgegeben.getWert(vn);
    }
    
    /**
     * Liefert die fehlenden Zauberwerte zu <code>zauber</code>, wenn dieser
     * Zauber unter den fehlenden Zaubern gelistet ist, sonst die
     * vorgegebenen.
     * 
     * @param zauber der Zauber dessen Zauberwerte abgerufen werden sollen.
     * @return die als vorgegeben geltenden oder fehlenden Zauberwerte zum
     * Zauber <code>zauber</code>.
     */
    public final List<ZauberWert> getVorgegeben(Zauber zauber) {
        // Missing values take precedence over prescribed ones.
        if (zauberFehlend.enthaelt(zauber))
            return zauberFehlend.getWerte(zauber);
        else
            return zauberVorgegeben.getWerte(zauber);
    }
    
    /**
     * Liefert den vorgegebenen Zauberwert, der gleich <code>zauber</code> ist.
     * 
     * @param zauber ein {@link ZauberWert#equals(Object)} gleiches Objekt,
     * wie das vorgegeben geltende.
     * @return vorgegebener Zauberwert zum Zauber <code>zauber</code>.
     */
    public final ZauberWert getVorgegeben(ZauberWert zauber) {
        return zauberVorgegeben.getWert(zauber);
    }
    
    /**
     * Liefert den Wert von <code>talent</code>, der vom Helden durch die
     * Profession erhalten wurde.
     * 
     * @param talent das Talent dessen vorgegebene Stufe abgerufen
     * werden soll.
     */
    public final TalentWert getVorgegebenProf(Talent talent) {
        return talenteProfession.getWert(talent);
    }

    public final List<VorNachteilWert> getVorNachteile() {
        return vorNachteile.getWerte();
    }

    /**
     * The list order must match Basiswert.getIndex. The constructor fills the list in
     * getBasiswerte order.
     */
    public final BasiswertWert getWert(Basiswert basiswert) {
        return basiswerte.get(basiswert.getIndex());
    }

    /**
     * Likewise, the list is filled from getEigenschaftenMitSo and indexed by getIndex.
     */
    public final EigenschaftWert getWert(Eigenschaft eigenschaft) {
        return eigenschaften.get(eigenschaft.getIndex());
    }

    /**
     * Liefert den gespeicherten Wert der besessenen Sonderfertigkeit zu
     * <code>sf</code>.
     * 
     * @param sf Wert der Sonderfertigkeit dessen Wert abgerufen werden soll.
     * @return der gespeicherte Wert zu <code>sf</code>.
     * @see #getIndex(SonderfertigkeitWert)
     */
    public final SonderfertigkeitWert getWert(SonderfertigkeitWert sf) {
        return sonderfertigkeiten.getWert(sf);
    }

    /**
     * Liefert einen der besessenen Talente.
     * 
     * @param talent das gesuchte Talent.
     * @return das abgespeicherte Talent mit Aktivierungskosten und 
     * Talentpunktestand.
     */
    public final TalentWert getWert(Talent talent) {
        return talente.getWert(talent);
    }
    
    /**
     * Liefert den abgespeicherten Wert des Vor/Nachteils
     * <code>vnachteil</code>.
     *
     * @param vnachteil dessen Objekt gesucht wird.
     * @return Wert des abgespeicherten VorNachteils.
     */
    public final VorNachteilWert getWert(VorNachteil vnachteil) {
        return vorNachteile.getWert(vnachteil);
    }
    
    /**
     * Liefert den Zauber, der vom Helden besessen wird und bei dem es sich
     * um <code>zauber</code> handelt.
     * 
     * @param zauber die Variante des Zaubers dessen Zauberwert abgerufen 
     * werden soll.
     * @return der tatsächlich besessene Zauberwert mit Aktivierungswerten und
     * tatsächlicher Zauberstufe.
     */
    public final ZauberWert getWert(ZauberWert zauber) {
        return this.zauber.getWert(zauber);
    }
    
    /**
     * Liefert den besessenen Wert, der gleich <code>wert</code> ist.
     * 
     * @param wert von dem der Wert dieses Helden abgerufen werden soll.
     * @return der gespeicherte Wert dieses Helden.
     */
    public final VorNachteilWert getWert(VorNachteilWert wert) {
        return vorNachteile.getWert(wert);
    }
    
    /**
     * 
     * @param vorNachteil der Vor-/Nachteil dessen Werte gesucht werden.
     * @return alle abgespeicherten Varianten des Vor-/Nachteils
     * <code>vorNachteil</code>.
     */
    public final List<VorNachteilWert> getWerte(VorNachteil vorNachteil) {
        return vorNachteile.getWerte(vorNachteil);
    }

    
    public final List<ZauberWert> getWerte(Zauber zauber) {
        return this.zauber.getWerte(zauber);
    }
    
    public final List<ZauberWert> getZauber() {
        return zauber.getZauber();
    }
    
    public final List<ZauberWert> getZauber(Zaubergruppe gruppe) {
        return zauber.get(gruppe);
    }
    
    public final Sprache getZweitsprache() {
        return zweitsprache;
    }

    /**
     * @param sf Sonderfertigkeit die gesucht wird.
     *
     * @return <i>true</i>, wenn sf besessen wird, sonst <i>false</i>
     */
    public final boolean hat(Sonderfertigkeit sf) {
        return sonderfertigkeiten.enthaelt(sf);
    }

    /**
     * Es wird nach einem Wert mit derselben Sonderfertigkeit und bestimmter 
     * Spezialisierung gesucht.
     *
     * @param sfWert gibt die gesuchte Sonderfertigkeit bei bestimmter
     * Spezialisierung an
     * @return <i>true</i>, wenn ein gleicher Wert enthalten ist
     */
    public final boolean hat(SonderfertigkeitWert sfWert) {
        return sonderfertigkeiten.enthaelt(sfWert);
    }

    /**
     * Liefert true, wenn unter den Talenten dieses Helden ein Wert zu
     * <code>talent</code> enthalten ist, sonst false.
     * 
     * @param talent das Talent das gesucht wird
     * @return true, wenn der Held einen Wert zu dem Talent hat, sonst false.
     */
    public final boolean hat(Talent talent) {
        return talente.enthaelt(talent);
    }

    /**
     * <p>Es wird nach einem Wert des Vor/Nachteils <code>v</code>
     * gesucht.</p>
     *
     * @param v der Vor/Nachteil der gesucht wird.
     *
     * @return <i>true</i>, wenn der Vor/Nachteil enthalten ist,
     * sonst <i>false</i>.
     */
    public final boolean hat(VorNachteil v) {
        return vorNachteile.enthaelt(v);
    }

    /**
     * <p>Prüft ob es den Vor-/Nachteilswert <code>vn</code> enthält.</p>
     *
     * @param vn der Vor-/Nachteil.
     * @return <i>true</i>, wenn dieser Vor-/Nachteil enthalten ist.
     */
    public final boolean hat(VorNachteilWert vn) {
        return vorNachteile.enthaelt(vn);
    }

    /**
     * Liefert <i>wahr</i>, wenn Zauberwerte zu <code>zauber</code>
     * gespeichert sind, sonst <i>falsch</i>.
     *
     * @param zauber Zauber dessen Vorhandensein überprüft werden soll.
     */
    public final boolean hat(Zauber zauber) {
        return this.zauber.enthaelt(zauber);
    }

    /**
     * Liefert <i>wahr</i>, wenn {@link ZauberWert#equals(Object)} gleiche
     * Zauberwerte enthalten sind.
     *
     * @param zauber Zauberwert dessen Vorhandensein überprüft werden soll.
     */
    public final boolean hat(ZauberWert zauber) {
        return this.zauber.enthaelt(zauber);
    }

    /**
     * Liefert <i>wahr</i>, wenn dieser Held in irgendeinem relevanten Attribut
     * einen anderen Wert hat als <code>held</code>.
     *
     * @param held der Held mit dem Verglichen wird.
     * @return <i>true</i>, wenn dieser Held in irgendeinem relevanten Attribut
     * einen anderen Wert hat als <code>held</code>.
     */
    public final boolean hatAndereWerteAls(Held held) {
        // Only the listed fields count. A field added to the class takes part in this comparison
        // only once it is listed here.
        return !Util.equals(
                aktivierteTalente, held.aktivierteTalente,
                aktivierteZauber, held.aktivierteZauber,
                alter, held.alter,
                apEingesetzt, held.apEingesetzt, apGesamt, held.apGesamt,
                augenfarbe, held.augenfarbe,
                aussehen, held.aussehen,
                basiswerte, held.basiswerte,
                eigenschaften, held.eigenschaften,
                fernkampfwaffen, held.fernkampfwaffen,
                geburtstag, held.geburtstag,
                gelaendekunden, held.gelaendekunden,
                geschlecht, held.geschlecht,
                gewichtInKg, held.gewichtInKg,
                groesseInCm, held.groesseInCm,
                haarfarbe, held.haarfarbe,
                hauszauber, held.hauszauber,
                hintergrund, held.hintergrund,
                kultur, held.kultur,
                leitsonderfertigkeiten, held.leitsonderfertigkeiten,
                leittalente, held.leittalente,
                leitzauber, held.leitzauber,
                muttersprache, held.muttersprache,
                nahkampfwaffen, held.nahkampfwaffen,
                name, held.name,
                ortskenntnisse, held.ortskenntnisse,
                profession, held.profession,
                rasse, held.rasse,
                ruestungen,
                held.ruestungen,
                schilde,
                held.schilde,
                sonderfertigkeiten,
                held.sonderfertigkeiten,
                sonderfertigkeitenFehlend,
                held.sonderfertigkeitenFehlend,
                sonderfertigkeitenVerbilligt,
                held.sonderfertigkeitenVerbilligt,
                sonderfertigkeitenVorgegeben,
                held.sonderfertigkeitenVorgegeben,
                stand, held.stand,
                talente, held.talente,
                titel, held.titel,
                verbindungen, held.verbindungen,
                vorNachteile,
                held.vorNachteile,
                vorNachteileAbgebaut,
                held.vorNachteileAbgebaut,
                vorNachteileFehlend,
                held.vorNachteileFehlend,
                vorNachteileVorgegeben,
                held.vorNachteileVorgegeben,
                wirdErschaffen,
                held.wirdErschaffen,
                zauber,
                held.zauber,
                zauberFehlend,
                held.zauberFehlend,
                zauberVorgegeben,
                held.zauberVorgegeben,
                zweitsprache, held.zweitsprache);
    }

    public final boolean hatEmpfohlenen(VorNachteil vnachteil) {
        return rasse.hatEmpfohlenen(vnachteil)
                || kultur.hatEmpfohlenen(vnachteil)
                || profession.hatEmpfohlenen(vnachteil);
    }
    
    public final boolean hatHauszauber(Zauber zauber) {
        return hauszauber.contains(zauber);
    }

    /**
     * Liefert <i>wahr</i>, wenn der Held diese Leitsonderfertigkeit besitzt,
     * sonst <i>false</i>.
     * 
     * @param sf Kopie der Leitsonderfertigkeit
     * @return <i>wahr</i>, wenn der Held diese Leitsonderfertigkeit besitzt,
     * sonst <i>false</i>.
     */
    public final boolean hatLeitsonderfertigkeit(SonderfertigkeitWert sf) {
        return leitsonderfertigkeiten.enthaelt(sf);
    }
    
    public final boolean hatLeittalent(Talent talent) {
        return leittalente.contains(talent);
    }
    
    public final boolean hatLeitzauber(Zauber zauber) {
        return leitzauber.contains(zauber);
    }
    
    /**
     * <p>Liefert <i>wahr</i>, wenn <code>sprache</code> die Muttersprache ist.
     *
     * @param sprache Sprache die gesucht wird.
     *
     * @return <i>true</i>, wenn <code>sprache</code> Muttersprache dieses
     * Helden ist.
     */
    public final boolean hatMuttersprache(Sprache sprache) {
        // Compares by identity. Before setMuttersprache has been called, passing null returns
        // true.
        return muttersprache == sprache;
    }

    public final boolean hatUngeeigneten(VorNachteil vnachteil) {
        return rasse.hatUngeeigneten(this, vnachteil)
                || kultur.hatUngeeigneten(this, vnachteil)
                || profession.hatUngeeigneten(this, vnachteil);
    }

    /**
     * True when the ability is cheaper in any variant, or in exactly this variant.
     */
    public final boolean hatVerbilligt(SonderfertigkeitWert sf) {
        Sonderfertigkeit normierteSf = sf.getSonderfertigkeit();
        return sonderfertigkeitenVerbilligt.contains(normierteSf)
                || sonderfertigkeitenVerbilligtVarianten.enthaelt(sf);
    }    

    public final boolean hatVerbilligtVariante(SonderfertigkeitWert sf) {
        return sonderfertigkeitenVerbilligtVarianten.enthaelt(sf);
    }

    /**
     * Liefert <i>wahr</i>, wenn unter den durch die Profession gegebenen
     * Verbindungen ein Wert enthalten ist, der
     * {@link VorNachteilWert#equals(Object) gleich} zu <code>verbindung</code>
     * ist.
     * 
     * @param verbindung der gesuchte Vorteilswert.
     * @return <i>wahr</i>, falls <code>verbindung</code> enthalten ist.
     */
    public final boolean hatVerbindungen(VorNachteilWert verbindung) {
        return verbindungen.enthaelt(verbindung);
    }

    public final boolean hatVorgegeben(Sonderfertigkeit sfkt) {
        return sonderfertigkeitenVorgegeben.enthaelt(sfkt);
    }

    public final boolean hatVorgegeben(SonderfertigkeitWert sf) {
        return sonderfertigkeitenVorgegeben.enthaelt(sf);
    }

    public final boolean hatVorgegeben(VorNachteil nachteil) {
        return vorNachteileVorgegeben.enthaelt(nachteil);
    }

    /**
     * Liefert <i>wahr</i>, wenn <code>nachteil</code> unter den
     * vorgegebenen Vor/Nachteilen enthalten ist.
     */
    public final boolean hatVorgegeben(VorNachteilWert nachteil) {
        return vorNachteileVorgegeben.enthaelt(nachteil);
    }

    public final boolean hatVorgegeben(Talent talent) {
        return talenteVorgegeben.enthaelt(talent);
    }

    /**
     * Liefert <i>wahr</i>, wenn <code>talent</code> durch die Profession
     * vorgegeben wurde (siehe {@link #einfuegenProfession(TalentWert)}).
     *
     * Unterschied zu {@link #hatVorgegeben(Talent)}: dort zählen alle
     * vorgegebenen Talente, hier nur die der Profession.
     */
    public final boolean hatVorgegebenProf(Talent talent) {
        return talenteProfession.enthaelt(talent);
    }

    /**
     * Liefert <i>wahr</i>, wenn die vorgegebenen Zauberwerte
     * diesen Zauber enthalten, sonst <i>false</i>.
     * 
     * @param zauber gesuchter Zauber.
     * @return <i>wahr</i>, wenn die vorgegebenen Zauberwerte
     * <code>zauber</code> enthalten, sonst <i>false</i>.
     */
    public final boolean hatVorgegeben(Zauber zauber) {
        return zauberVorgegeben.enthaelt(zauber);
    }
    
    /**
     * Liefert <i>wahr</i>, wenn der vorgegebene Zauber
     * diesen Wert enthält, sonst <i>false</i>.
     * Dabei werden Varianten beachtet.
     * 
     * @param zauber gesuchter Zauberwert.
     * @return <i>wahr</i>, wenn der vorgegebene Zauber
     * <code>zauber</code> enthält, sonst <i>false</i>.
     */
    public final boolean hatVorgegeben(ZauberWert zauber) {
        return zauberVorgegeben.enthaelt(zauber);
    }

    public final boolean hatZweitsprache() {
        return null != zweitsprache;
    }

    /**
     * Liefert <i>wahr</i>, wenn <code>sprache</code> die Zweitsprache ist.
     *
     * @param sprache Sprache die gesucht wird.
     */
    public final boolean hatZweitsprache(Sprache sprache) {
        return zweitsprache == sprache;
    }
        
    /**
     * Liefert True, wenn <code>nachteil</code> abgebaut wurde.
     *
     * @param nachteil Wert des Nachteils, dessen Abbaustatus abgefragt wird.
     *
     * @return True, wenn <code>nachteil</code> abgebaut wurde,
     * sonst false.
     */
    public final boolean istAbgebaut(VorNachteilWert nachteil) {
        return vorNachteileAbgebaut.enthaelt(nachteil);
    }
    
    /**
     * Liefert <i>wahr</i>, wenn <code>sf</code> eine Gelaendekunde ist und
     * entweder noch keine Gelaendekunde besessen wird oder <code>sf</code>
     * der ersten besessenen Gelaendekunde gleicht.
     *
     * @param sf die zu prüfende Gelaendekunde.
     * @return <i>wahr</i>, wenn <code>sf</code> die erste Gelaendekunde ist.
     */
    public final boolean istErsteGelaendekunde(SonderfertigkeitWert sf) {
        if (!sf.getSonderfertigkeit().istGelaendekunde())
            return false;
        // An empty list counts as first. Otherwise the comparison is with the earliest entry,
        // since the list keeps acquisition order.
        return 0 >= gelaendekunden.size()
                ||
                    gelaendekunden.get(0).equals(sf);
    }
    
    /**
     * Liefert <i>wahr</i>, wenn noch keine Ortskenntnis besessen wird oder
     * <code>sf</code> der ersten besessenen Ortskenntnis gleicht.
     *
     * @param sf die zu prüfende Ortskenntnis.
     * @return <i>wahr</i>, wenn <code>sf</code> die erste Ortskenntnis ist.
     */
    public final boolean istErsteOrtskenntnis(SonderfertigkeitWert sf) {
        // Unlike istErsteGelaendekunde, the kind of sf is not checked.
        return 0 >= ortskenntnisse.size()
                ||
                    ortskenntnisse.get(0).equals(sf);
    }

    /**
     * Liefert zurück, ob der Held Zauberer ist (also einen der Zauberer
     * Vorteile besitzt) oder nicht.
     *
     * @return <i>true</i>, wenn dieser Held Zauberer ist, sonst <i>false</i>.
     */
    public final boolean istZauberer() {
        return hat(VorNachteil.VOLLZAUBERER)
                || hat(VorNachteil.VIERTELZAUBERER)
                || hat(VorNachteil.VIERTELZAUBERER_UNBEWUSST);
    }

    /**
     * Leitet die Meldung <code>o</code> an die Beobachter dieses Helden
     * weiter.
     */
    @Override
    public void melden(Beobachtbar bt, Object o) {
        // Forwards events from observed values, passing the same argument on.
        notifyObservers(o);
    }
    
    /**
     * setChanged is needed because Observable only notifies when it is marked as changed. Both
     * overrides are final, so every call here reaches the observers.
     */
    @Override
    public final void notifyObservers() {
        setChanged();
        super.notifyObservers();
    }
    
    @Override
    public final void notifyObservers(Object arg) {
        setChanged();
        super.notifyObservers(arg);
    }
    
    public final void setAlter(int alter) {
        if (alter == this.alter)
            return;
        this.alter = alter;
        notifyObservers();
    }
    
    public final void setApGesamt(int gesamt) {
        // Negative values and unchanged values are ignored without notice.
        if (gesamt < 0 || gesamt == apGesamt)
            return;
        apGesamt = gesamt;
        notifyObservers();
    }

    public final void setApEingesetzt(int eingesetzt) {
        if (eingesetzt < 0 || eingesetzt == apEingesetzt)
            return;
        this.apEingesetzt = eingesetzt;
        notifyObservers();
    }

    public final void setAugenfarbe(Augenfarbe augenfarbe) {
        if (null == augenfarbe)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        if (this.augenfarbe.equals(augenfarbe))
            return;
        this.augenfarbe = augenfarbe;
        notifyObservers(AUGENFARBE);
    }

    public final void setAussehen(String aussehen) {
        if (null == aussehen)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        // The text is trimmed before comparing, so a change in surrounding whitespace alone
        // notifies nobody.
        aussehen = aussehen.trim();
        if (this.aussehen.equals(aussehen))
            return;
        this.aussehen = aussehen;
        notifyObservers();
    }
    
    public final void setGeburtstag(String geburtstag) {
        if (null == geburtstag)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        geburtstag = geburtstag.trim();
        if (this.geburtstag.equals(geburtstag))
            return;
        this.geburtstag = geburtstag;
        notifyObservers();
    }

    public final void setGeschlecht(Geschlecht geschlecht) {
        if (null == geschlecht)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        if (this.geschlecht == geschlecht)
            return;
        this.geschlecht = geschlecht;
        notifyObservers();
    }
    
    public final void setGewicht(int gewichtInKg) {
        if (this.gewichtInKg == gewichtInKg)
            return;
        this.gewichtInKg = gewichtInKg;
        notifyObservers();
    }
    
    public final void setGroesse(int groesseInCm) {
        if (this.groesseInCm == groesseInCm)
            return;
        this.groesseInCm = groesseInCm;
        notifyObservers();
    }

    public final void setHintergrund(String hintergrund) {
        if (null == hintergrund)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        hintergrund = hintergrund.trim();
        if (this.hintergrund.equals(hintergrund))
            return;
        this.hintergrund = hintergrund;
        notifyObservers();
    }
    
    public final void setHaarfarbe(Haarfarbe haarfarbe) {
        if (null == haarfarbe)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        if (this.haarfarbe.equals(haarfarbe))
            return;
        this.haarfarbe = haarfarbe;
        notifyObservers(HAARFARBE);
    }
    
    public final void setKultur(Kultur kultur) {
        if (null == kultur)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        if (this.kultur == kultur)
            return;
        this.kultur = kultur;
        // During creation, when the culture has a name factory, changing the culture replaces any
        // name already set.
        if (wirdErschaffen && this.kultur.hatNameFactory())
            name = this.kultur.getNameFactory().erzeugeName(this);
        notifyObservers();
    }
    
    public final void setMuttersprache(Sprache muttersprache) {
        if (null == muttersprache)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        // The mother tongue may be set only once. It also becomes a prescribed talent at level 0,
        // so it is not counted as activated.
        if (null != this.muttersprache)
            throw new IllegalStateException(String.format(
                    "Die Muttersprache des Helden sollte zum zweiten mal "
                    + "initialisiert werden.\n"
                    + "bestehende Muttersprache: %1$s\n"
                    + "neue Muttersprache: %2$s",
                    this.muttersprache, muttersprache));
        this.muttersprache = muttersprache;
        einfuegenVorgegeben(new TalentWert(muttersprache, 0));
    }

    public final void setName(String name) {
        if (null == name)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        name = name.trim();
        if (this.name.equals(name))
            return;
        this.name = name;
        notifyObservers();
    }
    
    /**
     * Setzt die Profession und würfelt das Alter neu aus.
     * 
     * @param professionNeu die neue Profession.
     */
    public final void setProfession(Profession professionNeu) {
        if (null == professionNeu)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        if (this.profession == professionNeu)
            return;
        // The profession is assigned before the age roll, which receives this hero.
        profession = professionNeu;
        alter = rasse.getAlter().auswuerfeln(this);
        notifyObservers();
    }
    
    /**
     * Setzt die Rasse und würfelt Alter, Augenfarbe, Größe, Gewicht und
     * Haarfarbe neu aus.
     * 
     * @param rasse die neue Rasse.
     */
    public final void setRasse(Rasse rasse) {
        if (null == rasse)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        if (this.rasse == rasse)
            return;
        // The race is assigned first because the rolls use it. Height is rolled before weight,
        // which is computed from this hero.
        this.rasse = rasse;
        alter = this.rasse.getAlter().auswuerfeln(this);
        augenfarbe = Augenfarbe.getAugenfarbe(
                this.rasse.getAugenfarben().wuerfeln());
        groesseInCm = this.rasse.getGroesse().wuerfeln();
        gewichtInKg = this.rasse.getGewicht().berechnen(this);
        haarfarbe = Haarfarbe.getHaarfarbe(
                this.rasse.getHaarfarben().wuerfeln());
        // Observers get RASSE once for all the rerolled appearance values.
        notifyObservers(RASSE);
    }    

    public final void setStand(String stand) {
        if (null == stand)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        stand = stand.trim();
        if (this.stand.equals(stand))
            return;
        this.stand = stand;
        notifyObservers();
    }

    /**
     * Setzt die Talentstufe und rechnet die Lernkosten zu den eingesetzten
     * AP hinzu.
     * 
     * @param talent Wert dieses Talentes wird geändert
     * @param argument mit dem die Stufe gesetzt werden soll
     * @param lernmethode bestimmt die Lernkosten
     */
    public final void setStufe(Talent talent, int argument,
                               Lernmethode lernmethode) {
        // The AP change returned by setStufe is added directly, without the clamp used by
        // addiereApEingesetzt.
        int apKosten = getWert(talent).setStufe(
                this, argument, lernmethode);
        apEingesetzt += apKosten;
        notifyObservers(talent);
    }
    
    /**
     * Setzt die Stufe des Vor/Nachteils und rechnet die Kosten zu den
     * eingesetzten AP hinzu.
     * 
     * @param wert
     * @param argument
     * @param lernmethode
     */
    public final void setStufe(VorNachteilWert wert, int argument,
                               Lernmethode lernmethode) {
        int apKosten = getWert(wert).setStufe(
                this, argument, lernmethode);
        apEingesetzt += apKosten;
        notifyObservers(wert.getVorNachteil());
    }
    
    /**
     * Setzt die Stufe des Zaubers und rechnet die Lernkosten zu den
     * eingesetzten AP hinzu.
     * 
     * @param wert
     * @param argument
     * @param lernmethode
     */
    public final void setStufe(ZauberWert wert, int argument,
                               Lernmethode lernmethode) {
        int apKosten = getWert(wert).setStufe(
                this, argument, lernmethode);
        apEingesetzt += apKosten;
        notifyObservers(wert.getZauber());
    }

    public final void setTitel(String titel) {
        if (null == titel)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt");
        titel = titel.trim();
        if (titel.equals(this.titel))
            return;
        this.titel = titel;
        notifyObservers();
    }
    
    /**
     * Setzt die Stufe der Verbindungen des Helden, welche über die Profession
     * gehalten werden, auf die Stufe von <code>stufe</code>.
     */
    public final void setVerbindungenStufe(VorNachteilWert stufe) {
        // Sets the level in all three stores, lowering it as well as raising it.
        int s = stufe.getStufe();
        vorNachteileVorgegeben.getWert(stufe).setStufe(s);
        verbindungen.getWert(stufe).setStufe(s);
        vorNachteile.getWert(stufe).setStufe(s);
    }
    
    /**
     * Entscheidet darüber ob sich dieser Held in der Erschaffung befindet.
     * Solange dies der Fall ist, vergibt {@link #setKultur(Kultur)} neue
     * Namen.
     *
     * @param wirdErschaffen <i>wahr</i>, wenn sich dieser Held im
     * Erschaffungsprozess befindet.
     */
    public final void setWirdErschaffen(boolean wirdErschaffen) {
        this.wirdErschaffen = wirdErschaffen;
    }
    
    public final void setZweitsprache(Sprache zweitsprache) {
        if (null == zweitsprache)
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        if (null != this.zweitsprache)
            throw new IllegalStateException(String.format(
                    "Die Zweitsprache des Helden sollte zum zweiten mal "
                    + "initialisiert werden.\n"
                    + "bestehende Zweitsprache: %1$s\n"
                    + "neue Zweitsprache: %2$s", 
                    this.zweitsprache, zweitsprache));
        this.zweitsprache = zweitsprache;
        einfuegenVorgegeben(new TalentWert(zweitsprache, 0));
    }

    /**
     * Keeps every stored copy of a value in step when that value's variant changes. Lookups
     * compare values together with their variant, so a copy still stored under the old variant
     * would no longer be found by the new one.
     */
    @Override
    public final void varianteGeandert(Object element,
                                       Variante alteVariante,
                                       Variante neueVariante) {
        // Setting variants on the stored values below can call this listener again. The flag makes
        // such nested calls return at once, and it is cleared only after the dispatch has run to
        // its end.
        if (varianteGeaendertAktiv) //vermeiden von Rekursion
            return;
        varianteGeaendertAktiv = true;
        if (element instanceof SonderfertigkeitWert)
            varianteGeaendert((SonderfertigkeitWert)element, 
                    alteVariante, neueVariante);
        else if (element instanceof VorNachteilWert)
            varianteGeaendert((VorNachteilWert)element, 
                    alteVariante, neueVariante);
        else if (element instanceof ZauberWert)
            varianteGeaendert((ZauberWert)element, 
                    alteVariante, neueVariante);
        varianteGeaendertAktiv = false;
    }

    /**
     * Updates the held, prescribed, cheaper-to-learn and lead special abilities, in that order.
     */
    private void varianteGeaendert(SonderfertigkeitWert element,
                                   Variante alteVariante,
                                   Variante neueVariante) {
        // A clone with the old variant finds the copies still stored under it. A copy is updated
        // only when nothing is stored under the new variant yet, so the changed object and copies
        // that already follow it are left alone.
        SonderfertigkeitWert alterWert = element.clone();
        alterWert.setVariante(alteVariante);
        if (!hat(element) && hat(alterWert))
            getWert(alterWert).setVariante(neueVariante);
        if (!hatVorgegeben(element) && hatVorgegeben(alterWert))
            getVorgegeben(alterWert).setVariante(neueVariante);
        if (!hatVerbilligtVariante(element) && hatVerbilligtVariante(alterWert))
            getVerbilligteVariante(alterWert).setVariante(neueVariante);
        if (!hatLeitsonderfertigkeit(element) && hatLeitsonderfertigkeit(alterWert))
            getLeitsonderfertigkeit(alterWert).setVariante(neueVariante);
    }
    
    /**
     * Same pattern for advantages and disadvantages: the held value, the profession connections
     * and the prescribed value.
     */
    private void varianteGeaendert(VorNachteilWert element,
                                   Variante alteVariante,
                                   Variante neueVariante) {
        VorNachteilWert alterWert = element.clone();
        alterWert.setVariante(alteVariante);
        if (!hat(element) && hat(alterWert))
            getWert(alterWert).setVariante(neueVariante);
        if (!hatVerbindungen(element) && hatVerbindungen(alterWert))
            getVerbindungen(alterWert).setVariante(neueVariante);
        if (!hatVorgegeben(element) && hatVorgegeben(alterWert))
            getVorgegeben(alterWert).setVariante(neueVariante);
    }
    
    private void varianteGeaendert(ZauberWert element,
                                   Variante alteVariante,
                                   Variante neueVariante) {
        // Only prescribed spells are updated here. Held and missing spell values keep their old
        // variant.
        ZauberWert alterWert = element.clone();
        alterWert.setVariante(alteVariante);
        if (!hatVorgegeben(element) && hatVorgegeben(alterWert))
            getVorgegeben(alterWert).setVariante(neueVariante);
    }
    
    /**
     * Liefert <i>wahr</i>, wenn  <code>this.wirdErschaffen</code>.
     * Gegenteiliges bedeutet, dass der Held bereits erschaffen wurde.
     * 
     * @return <i>wahr</i>, wenn dieser Held sich in Erschaffung befindet.
     */
    public final boolean wirdErschaffen() {
        return wirdErschaffen;
    }
}
