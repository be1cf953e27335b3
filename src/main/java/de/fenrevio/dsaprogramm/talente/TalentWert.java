package de.fenrevio.dsaprogramm.talente;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Ein TalentWert enthaelt einen Wert fuer ein bestimmtes Talent samt der
 * Talentstufe, Kosten und weiteres.
 */
public class TalentWert implements Cloneable {

    private boolean     aktiviert;
    private int         aktivierungskosten;
    private int         attacke;
    private Held        held;
    /**
     * Costs for levels 0 and up. While unmodifizierteStufe is at least 0, the list has
     * unmodifizierteStufe + 1 entries, and entry i is what was paid to reach level i. Entry 0 is 0
     * for a value created at level 0 or above. Below level 0 the list is empty.
     */
    private List<Integer> kosten;
    // Kosten fuer negative Talentstufen; Position n gehoert zur
    // unmodifizierten Stufe -n.
    private List<Integer> kostenNegativ;
    private boolean     spezielleErfahrung;
    private final Talent talent;
    private int         unmodifizierteStufe;

    public TalentWert(final Talent dasTalent) {
        this(dasTalent, 0);
    }

    public TalentWert(final Talent dasTalent, final int dieStufe) {
        this(dasTalent, dieStufe, 0);
    }

    /**
     * @param dasTalent
     *        Das Talent, zu dem der Wert gehoert.
     * @param dieStufe
     *        Die Stufe des Talents.
     * @param dieAktivierungskosten
     *        Die Aktivierungskosten des Talents.
     */
    public TalentWert(final Talent dasTalent,
                      final int dieStufe,
                      final int dieAktivierungskosten) {
        if (null == dasTalent) {
            throw new IllegalArgumentException("null ist als Argument fuer dasTalent nicht erlaubt.");
        }

        // A level of 0 already counts as activated; only negative levels start deactivated.
        aktiviert = 0 <= dieStufe;
        aktivierungskosten = dieAktivierungskosten;
        attacke = 0;
        kosten = new ArrayList<>();
        kostenNegativ = new ArrayList<>(3);
        talent = dasTalent;
        unmodifizierteStufe = dieStufe;

        // One zero entry per level from 0 to dieStufe, e.g. level 3 gives four entries. A negative
        // level adds none.
        for (int j = 0; j <= unmodifizierteStufe; j++) {
            kosten.add(Integer.valueOf(0));
        }

        // Entry 0 of kostenNegativ is never written, so index n can stand for level -n.
        kostenNegativ.add(Integer.valueOf(0));

        // For a negative start, indices 1 to |dieStufe| are added, e.g. -2 gives [0, 0, 0].
        if (unmodifizierteStufe < 0) {
            final int betrag = Math.abs(unmodifizierteStufe);
            for (int j = 1; j <= betrag; j++) {
                kostenNegativ.add(Integer.valueOf(0));
            }
        }
    }

    // ------------------------------------------------------------------------
    // methoden
    // ------------------------------------------------------------------------

    /**
     * Fuegt eine bestimmte Anzahl von Stufen zur unmodifizierten Stufe dieses
     * Talentwertes hinzu.
     * 
     * @param anzahl
     *        Die Anzahl von Stufen, die hinzugefuegt werden soll (dabei sind
     *        negative Werte und der Wert 0 erlaubt).
     */
    public final void addiereStufe(final int anzahl) {
        // Every added step is recorded with cost 0. setKosten runs after the increment because it
        // indexes by the level just reached.
        if (0 < anzahl) {
            for (int j = 0; j < anzahl; j++) {
                unmodifizierteStufe++;
                setKosten(0);
            }
        } else if (0 > anzahl) {
            final int betrag = Math.abs(anzahl);
            for (int j = 0; j < betrag; j++) {
                // Must run before the decrement, since entferneKosten clears the entry of the
                // current level.
                entferneKosten();
                unmodifizierteStufe--;
            }
        }

        // Without a held, the activated flag is not updated and no observers are notified.
        if (null != held) {
            aktualisiereAktiviert();
            held.notifyObservers(talent);
        }
    }

    /**
     * Aktualisiert das aktiviert-Flag abhaengig von der Stufe des Talents.
     * Ist die Stufe positiv, wird das aktiviert-Flag gesetzt. Ist sie negativ, wird das
     * aktiviert-Flag geloescht. Ist sie 0, bleibt das Flag unveraendert.
     * 
     * @return Der entsprechend gesetze Wert von this.aktiviert.
     */
    private boolean aktualisiereAktiviert() {
        final int stufe;

        // With a held, the modified level decides. An unmodified level of 0 with a modifier of +1
        // therefore sets the flag.
        if (null != held) {
            stufe = getStufe(held);
        } else {
            stufe = unmodifizierteStufe;
        }

        if (0 > stufe) {
            aktiviert = false;
        } else if (0 < stufe) {
            aktiviert = true;
        }

        return aktiviert;
    }

    @Override
    public final TalentWert clone() {
        TalentWert clone;

        try {
            // Only the cost lists are copied; held and talent stay shared with the original. The
            // lists hold Integer values, so a flat copy keeps the clone's costs independent.
            clone = (TalentWert) super.clone();

            clone.kosten = new ArrayList<>(kosten);
            clone.kostenNegativ = new ArrayList<>(kostenNegativ);
        } catch (final CloneNotSupportedException e) {
            clone = null;
        }

        return clone;
    }

    @Override
    public boolean equals(final Object o) {
        // Compares every field except held. The exact class must match, so a subclass instance
        // never equals a plain TalentWert.
        if ((null == o) || !o.getClass().equals(getClass())) {
            return false;
        } else {
            final TalentWert talentWert = (TalentWert) o;

            return Util.equals(aktiviert,
                               talentWert.aktiviert,
                               aktivierungskosten,
                               talentWert.aktivierungskosten,
                               attacke,
                               talentWert.attacke,
                               kosten,
                               talentWert.kosten,
                               kostenNegativ,
                               talentWert.kostenNegativ,
                               spezielleErfahrung,
                               talentWert.spezielleErfahrung,
                               talent,
                               talentWert.talent,
                               unmodifizierteStufe,
                               talentWert.unmodifizierteStufe);
        }
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so held is left out.
        return Objects.hash(Boolean.valueOf(aktiviert),
                            Integer.valueOf(aktivierungskosten),
                            Integer.valueOf(attacke),
                            kosten,
                            kostenNegativ,
                            Boolean.valueOf(spezielleErfahrung),
                            talent,
                            Integer.valueOf(unmodifizierteStufe));
    }

    /**
     * Returns and clears the cost recorded for the current level, so it must run before the level
     * is lowered. At level 0 or above, the last kosten entry is removed. Below 0, the
     * kostenNegativ entry is set to 0 and kept, so that list never shrinks.
     */
    private int entferneKosten() {
        final int ergebnis;

        if (0 <= unmodifizierteStufe) {
            ergebnis = kosten.remove(unmodifizierteStufe).intValue();
        } else {
            final int betrag = Math.abs(unmodifizierteStufe);
            if (betrag < kostenNegativ.size()) {
                ergebnis = kostenNegativ.get(betrag).intValue();
                kostenNegativ.set(betrag, 0);
            } else {
                // The appended zero lands at index betrag only if the list has exactly betrag
                // entries. This holds when the level drops one step at a time.
                ergebnis = 0;
                kostenNegativ.add(Integer.valueOf(ergebnis));
            }
        }

        return ergebnis;
    }

    public final int getAktivierungskosten() {
        return aktivierungskosten;
    }

    /**
     * Summiert alle angefallenen Kosten fuer den Wert auf.
     * 
     * @return Eine Zahl, die angibt wie viele Abenteuerpunkte fuer den Wert
     *         insgesamt ausgegeben wurden.
     */
    public final int getApKosten() {
        // Activation cost plus every recorded step; placeholder and cleared entries add nothing.
        // E.g. activation 10 and kosten [0, 0, 5, 6] give 21.
        int ergebnis = aktivierungskosten;

        for (final Integer kostenwert : kosten) {
            ergebnis += kostenwert.intValue();
        }
        for (final Integer kostenwert : kostenNegativ) {
            ergebnis += kostenwert.intValue();
        }

        return ergebnis;
    }

    /**
     * Liefert die Attacke fuer den Talentwert. Die Attacke ist nur fuer
     * Kampftalente von Bedeutung.
     * 
     * @return Der Attacke-Wert.
     */
    public final int getAttacke() {
        return attacke;
    }

    /**
     * Liefert die Parade fuer den Talentwert, d.h. die Talentstufe abzueglich
     * der Attacke. Die Parade ist nur fuer Nahkampftalente von Bedeutung.
     * 
     * @param dieHeld Der Held, fuer den das Attribut Parade gelten soll.
     * @return Der Parade-Wert.
     */
    public final int getParade(final Held dieHeld) {
        // E.g. a level of 12 and an attack of 7 give a parade of 5.
        return getStufe(dieHeld) - attacke;
    }

    public final int getSteigerungskosten(final Held derHeld,
                                          final Lernmethode dieInitialeLernmethode) {
        // The special-experience flag overrides the caller's method. The cost is for raising the
        // talent from its current modified level.
        final Lernmethode tatsaechlichVerwendeteLernmethode =
                spezielleErfahrung ? Lernmethode.SPEZIELLE_ERFAHRUNG
                                  : dieInitialeLernmethode;
        return talent.getSteigerungskosten(derHeld,
                                           getStufe(derHeld),
                                           tatsaechlichVerwendeteLernmethode);
    }

    /**
     * Liefert die Talentstufe fuer den Held.
     * 
     * @param dieHeld
     *        Der Held, fuer den die Talentstufe gelten soll.
     * @return Die Talentstufe fuer den Held.
     */
    public final int getStufe(final Held dieHeld) {
        // The modification comes from the talent for the given hero; the held field is not used
        // here.
        return unmodifizierteStufe + talent.getModifikation(dieHeld);
    }

    /**
     * Liefert das Talent, fuer das dieser Wert gilt.
     * 
     * @return Das zugehoerige Talent.
     */
    public final Talent getTalent() {
        return talent;
    }

    public final int getUnmodifizierteStufe() {
        return unmodifizierteStufe;
    }

    /**
     * Liefert ob das Talent als aktiviert gesetzt ist. Basis-Talente gelten
     * immer als aktiviert.
     * 
     * @return true, falls das Talent aktiviert ist, ansonsten false.
     */
    public final boolean istAktiviert() {
        return talent.istBasisTalent() || aktiviert;
    }

    public final boolean hatSpezielleErfahrung() {
        return spezielleErfahrung;
    }

    /**
     * Setzt ein Aktivierungsflag fuer das Talent. Basis-Talente sind immer als
     * aktiviert anzusehen und koennen mittels dieser Methode nicht in den
     * nicht-aktiviert-Zustand versetzt werden.
     * 
     * @param isAktiviert
     *        Wahrheitswert, fuer den das Talent-aktiviert-Flag gesetzt werden
     *        soll.
     */
    public final void setAktiviert(final boolean isAktiviert) {
        // Observers are notified only on an actual change, and only while a held is set.
        if (isAktiviert != aktiviert) {
            aktiviert = isAktiviert;

            if (null != held) {
                held.notifyObservers(talent);
            }
        }
    }

    public final void setAktivierungskosten(final int dieAktivierungskosten) {
        aktivierungskosten = dieAktivierungskosten;
    }

    /**
     * Setzt den Attacke-Wert fuer einen Wert. Dies macht nur fuer
     * Kampftalente Sinn.
     * 
     * @param dieAttacke
     *        Der Attacke-Wert.
     */
    public final void setAttacke(final int dieAttacke) {
        if (dieAttacke != attacke) {
            attacke = dieAttacke;

            if (null != held) {
                held.notifyObservers(talent);
            }
        }
    }

    /**
     * Setzt den Held, fuer den dieser Talentwert gilt.
     * 
     * @param derHeld
     *        Der Held, der zu diesem Wert gehoert.
     */
    public final void setHeld(final Held derHeld) {
        // Neither notifies observers nor updates the activated flag.
        held = derHeld;
    }

    private void setKosten(final int kostenwert) {
        // Records the cost of the level just reached, so it must run after the increment. Below 0,
        // an existing kostenNegativ entry is overwritten; otherwise one is appended.
        if (0 <= unmodifizierteStufe) {
            kosten.add(Integer.valueOf(kostenwert));
        } else {
            final int betrag = Math.abs(unmodifizierteStufe);
            if (kostenNegativ.size() <= betrag) {
                kostenNegativ.add(Integer.valueOf(kostenwert));
            } else {
                kostenNegativ.set(betrag, kostenwert);
            }
        }
    }

    public final void setSpezielleErfahrung(final boolean dieSpezielleErfahrung) {
        if (dieSpezielleErfahrung != spezielleErfahrung) {
            spezielleErfahrung = dieSpezielleErfahrung;

            if (null != held) {
                held.notifyObservers(talent);
            }
        }
    }

    /**
     * Setzt die Stufe fuer das Talent, ohne Kosten zu berechnen.
     * 
     * @param dieStufe
     *        Die Talentstufe, die gesetzt werden soll, wobei negative Werte
     *        erlaubt sind.
     */
    public final void setStufe(final int dieStufe) {
        // dieStufe is the modified level, and without a held the modification is 0. E.g. dieStufe
        // 7 with modification 2 gives unmodified level 5. All steps are recorded at cost 0.
        final int modifikation = (null != held) ? talent.getModifikation(held) : 0;
        final int unmodifizierteStufeNeu = dieStufe - modifikation;

        if (unmodifizierteStufeNeu != unmodifizierteStufe) {
            if (unmodifizierteStufeNeu > unmodifizierteStufe) {
                while (unmodifizierteStufeNeu > unmodifizierteStufe) {
                    unmodifizierteStufe++;
                    setKosten(0);
                }
            } else if (unmodifizierteStufeNeu < unmodifizierteStufe) {
                while (unmodifizierteStufeNeu < unmodifizierteStufe) {
                    entferneKosten();
                    unmodifizierteStufe--;
                }
            }

            aktualisiereAktiviert();
            if (null != held) {
                held.notifyObservers(talent);
            }
        }
    }

    /**
     * Setzt eine bestimmte Talentstufe fuer dieses Talent.
     * 
     * @param derHeld
     *        Der Held, fuer den die Stufe gerechnet wird. Mittels des Helden
     *        werden eventuelle Modifikatoren auf das Talent beachtet.
     * @param dieStufe
     *        Die Stufe, die das Talent haben soll, insbesondere nach dem
     *        Einsatz von AP.
     * @param dieInitialeLernmethode
     *        Die Lernmethode, welche verwendet werden soll. Hat das
     *        Talent dabei jedoch ein Flag fuer spezielle Erfahrung, so wird
     *        fuer die erste Steigerung stattdessen die spezielle Erfahrung
     *        benutzt.
     * @return Die Summe der aufzuwendenden Abenteuerpunkte.
     */
    public final int setStufe(final Held derHeld,
                              final int dieStufe,
                              final Lernmethode dieInitialeLernmethode) {
        int summeKosten = 0;
        // Uses derHeld, not the held field. stufe keeps the modified level from before the change
        // for the activation check below.
        final int modifikation = talent.getModifikation(derHeld);
        final int unmodifizierteStufeNeu = dieStufe - modifikation;
        final int stufe = getStufe(derHeld);

        if (unmodifizierteStufeNeu > unmodifizierteStufe) {
            final int stufeMitVorgabe;

            // Steps up to the hero's preset unmodified level are recorded at cost 0.
            if (derHeld.hatVorgegeben(talent)) {
                final TalentWert vorgabe = derHeld.getVorgegeben(talent);
                stufeMitVorgabe = vorgabe.getUnmodifizierteStufe();
            } else {
                stufeMitVorgabe = 0;
            }

            // bereits vorgegebene Werte eintragen
            while (   (unmodifizierteStufe < stufeMitVorgabe)
                      &&
                      (unmodifizierteStufe < unmodifizierteStufeNeu) ) {
                unmodifizierteStufe++;
                setKosten(0);
            }

            // Talentpunkte ausgeben
            while (unmodifizierteStufe < unmodifizierteStufeNeu) {
                // Die spezielle Erfahrung gilt nur fuer die erste Steigerung.
                final int kostenStufe;

                // Each step is priced at the modified level before the increment. Special
                // experience applies to the first paid step only and is then cleared.
                if (spezielleErfahrung) {
                    kostenStufe = talent.getSteigerungskosten(derHeld,
                                                              getStufe(derHeld),
                                                              Lernmethode.SPEZIELLE_ERFAHRUNG);
                } else {
                    kostenStufe = talent.getSteigerungskosten(derHeld,
                                                              getStufe(derHeld),
                                                              dieInitialeLernmethode);
                }

                spezielleErfahrung = false;

                unmodifizierteStufe++;
                setKosten(kostenStufe);
                summeKosten += kostenStufe;
            }

            // Talent evtl. hinzufuegen
            if ((!derHeld.hatVorgegeben(talent))
                &&
                (0 >= stufe)
                &&
                (0 < dieStufe)
                &&
                (!istAktiviert()) ) {
                // Das Talent ist beim Helden nicht vorhanden, d.h.
                // es wird mit Aktivierungskosten eingefuegt.
                final int aktivierungskosten = talent.getAktivierungskosten(derHeld, dieInitialeLernmethode);
                // Charged only if the talent is not preset, its level before the change was at
                // most 0, the target is above 0 and the flag was not yet set. A value created at
                // level 0 is already activated and so pays none here.
                setAktivierungskosten(aktivierungskosten);
                summeKosten += aktivierungskosten;
            }

            // At a level of exactly 0 the flag keeps its previous value.
            aktualisiereAktiviert();
        } else if (unmodifizierteStufeNeu < unmodifizierteStufe) {
            // Talentpunkte erstatten
            while (unmodifizierteStufe > unmodifizierteStufeNeu) {
                // Refunds are subtracted, so the result is negative when the level drops.
                final int erstattet = entferneKosten();

                summeKosten -= erstattet;
                unmodifizierteStufe--;
            }
            aktualisiereAktiviert();

            // Talent evtl. wieder entfernen
            if (!istAktiviert()) {
                // The activation cost is refunded only once the flag has been cleared, i.e. the
                // level went below 0; dropping to 0 keeps it. Basis talents never refund it.
                final int erstattet = getAktivierungskosten();

                summeKosten -= erstattet;
                setAktivierungskosten(0);
            }
        }

        return summeKosten;
    }

    @Override
    public String toString() {
        // Shows the unmodified level, without the hero's modification.
        return String.format("%s %d",
                             talent.getName(),
                             Integer.valueOf(unmodifizierteStufe));
    }
}
