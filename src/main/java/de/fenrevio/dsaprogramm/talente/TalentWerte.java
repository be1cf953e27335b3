package de.fenrevio.dsaprogramm.talente;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Die Klasse TalentWerte dient zur Verwaltung von Talent-Werten.
 */
public class TalentWerte implements Cloneable {

    /** Der Held, dem die Talent-Werte gehoeren. */
    private final Held             held;

    /** Die entsprechenden Talent-Werte. */
    private Map<Talent, TalentWert> talente;

    /**
     * Erzeugt ein neues TalentWerte-Objekt ohne Held (d.h. der Held wird
     * auf null gesetzt).
     */
    public TalentWerte() {
        this(null);
    }

    /**
     * Erzeugt ein neues TalentWerte-Objekt mit dem uebergebenen Wert fuer den
     * Held.
     * 
     * @param derHeld
     *        Der Held. Mittels dieses Parameters werden Veraenderungen an
     *        den Talenten an den Held weitergereicht. Kann null sein.
     */
    public TalentWerte(final Held derHeld) {
        held = derHeld;
        talente = new HashMap<>();
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public TalentWerte clone() {
        // The shallow copy shares held; talente is then replaced by a map of cloned values.
        TalentWerte clone = null;

        try {
            clone = (TalentWerte)super.clone();
            clone.talente = cloneTalente();
        } catch (final CloneNotSupportedException e) {
            // clone() wird immer unterstuetzt
            DialogFehlermeldung.zeigeDialog(e);
        }

        return clone;
    }

    private Map<Talent, TalentWert> cloneTalente() {
        final Map<Talent, TalentWert> talenteClone = new HashMap<Talent, TalentWert>(talente.size());

        // Keys are shared and values cloned, so changing a value in the copy leaves the original
        // untouched. Each cloned value keeps its original's held.
        for (final Talent talent : talente.keySet()) {
            talenteClone.put(talent, talente.get(talent).clone());
        }

        return talenteClone;
    }

    /**
     * Fuegt einen Talent-Wert hinzu.
     * Existiert bereits ein Wert fuer das Talent in diesem TalentWerte-Objekt,
     * so werden Stufe und Attacke des neuen Wertes zum bestehenden Wert
     * addiert. Etwaige Abenteuerpunkte des neuen Wertes werden dabei
     * ignoriert.
     * 
     * @param wert
     *        Der hineinzufuegende Wert.
     */
    public void einfuegen(final TalentWert wert) {
        final Talent talent = wert.getTalent();

        if (!enthaelt(talent)) {
            // A clone is stored, so later changes to the caller's object have no effect here.
            final TalentWert einzufuegenderWert = wert.clone();

            einzufuegenderWert.setHeld(held);
            talente.put(talent, einzufuegenderWert);

            if (null != held) {
                held.notifyObservers(talent);
            }
        } else {
            final TalentWert bestehenderWert = getWert(talent);

            // Merging adds only the unmodified level and the attack. Each added step is recorded
            // at cost 0, and wert's activation cost is dropped. addiereStufe and setAttacke notify
            // observers themselves.
            bestehenderWert.addiereStufe(wert.getUnmodifizierteStufe());
            bestehenderWert.setAttacke(bestehenderWert.getAttacke() + wert.getAttacke());
        }
    }

    /**
     * Entfernt den Talent-Wert fuer ein Talent aus diesem TalentWerte-Objekt.
     * 
     * @param dasTalent
     *        Das Talent, zu dem der zu entfernende Wert gehoert.
     */
    public void entfernen(final Talent dasTalent) {
        final TalentWert wert = talente.remove(dasTalent);

        if ((null != wert) && (null != held)) {
            // The removed value is detached, so later changes to it no longer notify this hero.
            // This happens only when the value existed and a held is set.
            wert.setHeld(null);
            held.notifyObservers(dasTalent);
        }
    }

    /**
     * Ueberprueft, ob fuer das uebergebene Talent ein Wert in diesem
     * TalentWerte-Objekt enthalten ist.
     * 
     * @param dasTalent
     *        Das Talent, zu dem der Wert ermittelt werden soll.
     * @return true, falls fuer dasTalent ein Wert vorhanden ist, ansonsten
     *         false.
     */
    public boolean enthaelt(final Talent dasTalent) {
        return talente.containsKey(dasTalent);
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean equals(final Object o) {
        if ((null == o) || !o.getClass().equals(getClass())) {
            return false;
        } else {
            final TalentWerte talentWerte = (TalentWerte)o;

            // Only the values are compared, not the held.
            return talente.equals(talentWerte.talente);
        }
    }

    /**
     * Liefert alle Talente eines bestimmten {@linkplain Talentgruppe}.
     * 
     * @param dieTalentgruppe
     *        Die Talentgruppe, zu der die Talente gehoeren.
     * @return Eine Liste mit Talenten.
     */
    public List<Talent> get(final Talentgruppe dieTalentgruppe) {
        final List<Talent> ergebnis = new ArrayList<>();

        for (final Map.Entry<Talent, TalentWert> entry : talente.entrySet()) {
            final Talent talent = entry.getKey();
            final TalentWert wert = entry.getValue();
            // Without a held, every talent of the group is listed. With one, only talents at a
            // nonzero modified level or activated are listed. The order follows the HashMap and is
            // not fixed.
            if (   (talent.getTalentgruppe().equals(dieTalentgruppe))
                   &&
                   (   (null == held)
                       ||
                       (0 != wert.getStufe(held))
                       ||
                       wert.istAktiviert() ) ) {
                ergebnis.add(talent);
            }
        }

        return ergebnis;
    }

    /**
     * Liefert die Anzahl der Talente in diesem TalentWerte-Objekt.
     * 
     * @return Die Anzahl der Talente.
     */
    public int getAnzahlTalente() {
        return talente.size();
    }

    /**
     * Liefert die Talente. Ist ein Held gesetzt, werden nur Talente mit einer
     * Stufe ungleich 0 oder aktivierte Talente geliefert.
     * 
     * @return Die Talente.
     */
    public List<Talent> getTalente() {
        final List<Talent> talenteNeu;

        if (held == null) {
            talenteNeu = new ArrayList<>(talente.keySet());
        } else {
            talenteNeu = new ArrayList<>();

            for (final Map.Entry<Talent, TalentWert> entry : talente.entrySet()) {
                final TalentWert wert = entry.getValue();
                if (   (0 != wert.getStufe(held))
                       ||
                       wert.istAktiviert() ) {
                    talenteNeu.add(entry.getKey());
                }
            }
        }

        return talenteNeu;
    }

    /**
     * Liefert fuer ein Talent den exakten zugehoerigen Talent-Wert-Datensatz.
     * 
     * @param dasTalent
     *        Das Talent.
     * @return Der Talent-Wert-Datensatz.
     */
    public TalentWert getWert(final Talent dasTalent) {
        return talente.get(dasTalent);
    }
}
