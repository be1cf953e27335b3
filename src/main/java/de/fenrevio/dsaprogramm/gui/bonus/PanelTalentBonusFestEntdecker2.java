package de.fenrevio.dsaprogramm.gui.bonus;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

/**
 * Panel fuer {@link TalentbonusFest}, bei dem vorgegebene Professions-TaW
 * als zusaetzliche Boni umverteilt werden koennen.
 */
public class PanelTalentBonusFestEntdecker2 extends PanelTalentBonus implements ActionListener, Uebersetzbar {
    /**
     * Model behind the panel. Bonus rows 0 to tawBoni.size()-1 are the fixed boni. Each further
     * row belongs to a redistributed prescribed profession TaW, with its entries in
     * tawBoniUmverteilt and bonus2Quelle at index row - tawBoni.size(). gewaehlt holds the chosen
     * talent per row, so its length must stay equal to getAnzahlBoni(); null marks a row still to
     * be filled.
     */
    private static class TalentbonusEntdeckerWert {
        private Held held;
        private List<Integer> tawBoni;
        private List<Talent> talente;
        private List<Talent> gewaehlt = new ArrayList<Talent>();
        private List<Integer> tawBoniUmverteilt;
        /** haelt zu den Eintraegen in {@link #tawBoniUmverteilt}
         * die als Bonus verwendeten und deshalb umzuverteilenden Talente */
        private List<Talent> bonus2Quelle = new ArrayList<Talent>();

        public TalentbonusEntdeckerWert(final Held held, final TalentbonusFest bonus) {
            this.held = held;
            talente = bonus.getTalente(this.held);
            tawBoni = bonus.getBoni();
            tawBoniUmverteilt = new ArrayList<Integer>();
            // gewaehlt mit null auffuellen, damit gewaehlt.set funktioniert
            init();
        }

        /**
         * Only valid for redistributed rows; for a fixed row quelle becomes negative and the
         * removal throws. The row is removed from all three lists so they stay aligned, and later
         * rows move up by one.
         */
        private void entferneBonus(final int zeile) {
            gewaehlt.remove(zeile);
            int quelle = zeile - tawBoni.size();
            bonus2Quelle.remove(quelle);
            tawBoniUmverteilt.remove(quelle);
        }

        private void entferneBonusFuerTalent(final Talent talent) {
            // The talent must be in bonus2Quelle; otherwise indexOf gives -1 and the computed row
            // is the last fixed row.
            int zeile = bonus2Quelle.indexOf(talent) + tawBoni.size();
            entferneBonus(zeile);
        }

        public int getAnzahlBoni() {
            return tawBoni.size() + tawBoniUmverteilt.size();
        }

        public int getAnzahlTalente() {
            return talente.size();
        }

        /**
         * Rows past the fixed boni read from tawBoniUmverteilt, e.g. with 2 fixed boni, row 3 is
         * tawBoniUmverteilt[1].
         */
        public int getBonus(final int zeile) {
            if(zeile < tawBoni.size())
                return tawBoni.get(zeile);
            else {
                int quelle = zeile - tawBoni.size();
                return tawBoniUmverteilt.get(quelle);
            }
        }

        private int getBonusIndexFuerTalent(final Talent talent) {
            return gewaehlt.indexOf(talent);
        }

        public String getBonusText(final int zeile) {
            final int bonus = getBonus(zeile);
            // Always signed: 3 gives "+3", 0 gives "+0", -2 gives "-2".
            return String.format("%1$+d", bonus);
        }

        public Talent getGewaehltesTalent(final int zeile) {
            return gewaehlt.get(zeile);
        }

        public Held getHeld() {
            return held;
        }

        /**
         * null for fixed rows and for rows beyond the redistributed ones.
         */
        private Talent getQuelltalent(final int zeile) {
            int quelle = zeile - tawBoni.size();
            if(0 <= quelle && quelle < bonus2Quelle.size())
                return bonus2Quelle.get(quelle);
            else return null;
        }

        public Talent getTalent(final int zeile) {
            return talente.get(zeile);
        }

        /**
         * A fixed row yields one entry. A redistributed row yields two: the source talent loses
         * the TaW and the chosen talent gains it. For example, a prescribed TaW of 4 gives
         * (source, -4) and (chosen, +4).
         */
        public List<TalentWert> getTalentBoni() {
            List<TalentWert> ergebnis = new ArrayList<TalentWert>();
            final int anz = gewaehlt.size();
            for(int i = 0; i < anz; ++i) {
                Talent talent = gewaehlt.get(i);
                int bonus;
                if(i < tawBoni.size()) // Bonus normales Talent
                    bonus = tawBoni.get(i);
                else { // Bonus durch Umverteilen vorgegebene Prof
                    bonus = tawBoniUmverteilt.get(i - tawBoni.size());
                    // Abzug bei vorgegebener Profession
                    Talent profTal = bonus2Quelle.get(i - tawBoni.size());
                    ergebnis.add(new TalentWert(profTal, -bonus));
                }
                ergebnis.add(new TalentWert(talent, bonus));
            }
            return ergebnis;
        }

        /**
         * @return den unmodifizierten vorgegebenen Professions-TaW,
         * 0, falls fuer dieses Talent keiner vorgegeben ist.
         */
        public int getTaWZumUmverteilen(final Talent talent) {
            final TalentWert vorgaben = held.getVorgegebenProf(talent);
            return vorgaben != null ? vorgaben.getUnmodifizierteStufe() : 0;
        }

        private boolean hatTawZumUmverteilen(final int zeile) {
            return hatTawZumUmverteilen(getTalent(zeile));
        }

        /**
         * A talent counts as a source only if its prescribed TaW is not 0.
         */
        private boolean hatTawZumUmverteilen(final Talent talent) {
            return 0 != getTaWZumUmverteilen(talent);
        }

        private void hinzufuegenBonusFuerTalent(final Talent quelle) {
            int bonus = getTaWZumUmverteilen(quelle);
            // einsortieren, sodass nach Bonus sortiert
            int index = 0;
            // Keeps tawBoniUmverteilt in descending order, and a new value goes after existing
            // equal ones. For example, adding 3 to [5, 3] gives [5, 3, 3], and adding 4 gives [5,
            // 4, 3].
            while(index < tawBoniUmverteilt.size() && bonus <= tawBoniUmverteilt.get(index))
                ++index;
            // Bonus hinzufuegen
            tawBoniUmverteilt.add(index, bonus);
            bonus2Quelle.add(index, quelle);
            int zeile = index + tawBoni.size();
            // The new row starts empty, so that setGewaehltesTalent fills it with the other null
            // rows.
            gewaehlt.add(zeile, null);
        }

        private void init() {
            // At construction tawBoniUmverteilt is empty, so this adds one null per fixed bonus.
            for(int i = 0; i < getAnzahlBoni(); ++i)
                gewaehlt.add(null);
            int i = 0;
            // Fixed boni go to talents in list order, skipping talents with prescribed TaW. The
            // i+1 bound stops the skipping at the last talent, so that one is taken even if it has
            // a prescribed TaW. If the talents run out, the remaining rows stay null.
            for(int b = 0; b < getAnzahlBoni(); ++b) {
                // vorgegebene Professionen auslassen, da es diese ja umzuverteilen gibt
                while(i+1 < getAnzahlTalente() && hatTawZumUmverteilen(getTalent(i)))
                    ++i;
                if(i >= getAnzahlTalente())
                    break;
                gewaehlt.set(b, getTalent(i));
                ++i;
            }
        }

        private boolean isGewaehlt(final int zeile) {
            return isGewaehlt(getTalent(zeile));
        }

        private boolean isGewaehlt(final Talent talent) {
            return gewaehlt.contains(talent);
        }

        public boolean isGewaehlt(final int bonus, final int talent) {
            // Compares by identity.
            return getGewaehltesTalent(bonus) == getTalent(talent);
        }

        public boolean isTaWUmverteilt(final int zeile) {
            final Talent talent = getTalent(zeile);
            return bonus2Quelle.contains(talent);
        }

        private boolean isWaehlbar(final int zeile) {
            // A talent with prescribed TaW may only fill a row while its TaW is already being
            // redistributed.
            return !hatTawZumUmverteilen(zeile) || bonus2Quelle.contains(getTalent(zeile));
        }

        /**
         * bonus is a row, and talent is an index into talente. If the new talent already sits in
         * another row, the two rows swap talents. Otherwise, choosing a talent with prescribed TaW
         * frees that TaW as an extra row, and choosing the source of the current row cancels that
         * row.
         */
        public void setGewaehltesTalent(final int bonus, final int talent) {
            Talent neuesTal = getTalent(talent);
            Talent altesTal = getGewaehltesTalent(bonus);

            int altesTalInd = talente.indexOf(altesTal);

            if(altesTal == neuesTal) return;
            // Bonus entfernen und gegebenenfalls verschieben
            int neuerBonus = getBonusIndexFuerTalent(neuesTal); // -1, falls kein Bonus fuer dieses Talent
            if(neuerBonus != -1) gewaehlt.set(neuerBonus, altesTal);
            // Talent setzen
            gewaehlt.set(bonus , neuesTal);
            // Bonus hinweten
            if(neuerBonus == -1) { // muss hinzugefuegt werden, da Talent erlaubt wurde
                if(getQuelltalent(bonus) == neuesTal) // war eigene Profession, Bonus entfernen
                    entferneBonus(bonus);
                else if(hatTawZumUmverteilen(neuesTal)) // hinzufuegen nur fuer regulaere Talente
                    hinzufuegenBonusFuerTalent(neuesTal);
                // bonus entfernen
                if(hatTawZumUmverteilen(altesTalInd) && bonus2Quelle.contains(altesTal))
                    entferneBonusFuerTalent(altesTal);
            } else if(neuerBonus > bonus) { // muss verschoben werden
                // The higher row is removed first, because entferneBonus shifts all later rows and
                // the lower index must stay valid.
                if(getQuelltalent(neuerBonus) == altesTal) // war eigene Profession, Bonus entfernen
                    entferneBonus(neuerBonus);
                if(getQuelltalent(bonus) == neuesTal) // war eigene Profession, Bonus entfernen
                    entferneBonus(bonus);
            } else { // neuerBonus < bonus und muss deshalb entfernt werden
                // Here bonus is the higher row, so it is removed before neuerBonus for the same
                // reason.
                if(getQuelltalent(bonus) == neuesTal) // war eigene Profession, Bonus entfernen
                    entferneBonus(bonus);
                if(getQuelltalent(neuerBonus) == altesTal) // war eigene Profession, Bonus entfernen
                    entferneBonus(neuerBonus);
            }
            // ungueltige Talente auf gewaehlt setzen -> gewaehlte Talente vorruecken
            int ungewaehlt = -1;
            // Rows left null by removals or by new redistributed rows get the first selectable
            // talent that is not yet chosen.
            while((ungewaehlt = gewaehlt.indexOf(null)) != -1) {
                // ungueltige mit erstem gueltigen noch nicht gewuehlten ersetzen
                for(int t = 0; t < getAnzahlTalente(); ++t)
                    if(isWaehlbar(t) && !isGewaehlt(t)) {
                        gewaehlt.set(ungewaehlt, getTalent(t));
                        break;
                    }
            }
            // Drops redistributed rows whose source talent is no longer chosen anywhere. The loop
            // runs backwards because each removal shifts the later entries.
            for(int i = bonus2Quelle.size() - 1; i >= 0; --i) {
                if(!gewaehlt.contains(bonus2Quelle.get(i)))
                    entferneBonusFuerTalent(bonus2Quelle.get(i));
            }
        }

    }

    /** {@link I18n}-Key */
    private static final String PROF = "PanelTalentBonusFestEntdecker2.Profession";
    /** {@link I18n}-Key */
    private static final String TAW = "PanelTalentBonusFestEntdecker2.TaW";

    /** Labels fuer doe aktuelle Menge an Talentboni */
    private List<JLabel> bonusLabel;
    private TalentbonusEntdeckerWert bonus;
    private FormLayout layout;
    /** label fuer doe Moeglichkeiten zum Auswaehlen des Profession */
    private JLabel profession;
    /** Analog zu jedem anderen PanelTalentBonus*-Panel, popuplpliert durch {@link #erzeugeRadioButton()}.*/
    private List<List<JRadioButton>> radioButtons;
    /** label fuer den TaW, den man bei dieser Zeile umverteilen kann */
    private JLabel taw;
    /** Analog zu jedem anderen PanelTalentBonus*-Panel, popuplpliert durch {@link #aufbauenBenutzeroberflaeche()}. */
    private List<JLabel> tawProfLabels;
    private Uebersetzer uebersetzer;


    /** erzeugt ein Panel ohne Modell */
    public PanelTalentBonusFestEntdecker2() {
        super();
        bonusLabel = new ArrayList<JLabel>();
        uebersetzer = new Uebersetzer();
        profession = uebersetzer.erzeugeUeberschrift(PROF);
        radioButtons = new ArrayList<List<JRadioButton>>();
        taw = uebersetzer.erzeugeUeberschrift(TAW);
        tawProfLabels = new ArrayList<JLabel>();
    }

    /** ueber Listener */
    @Override
    public void actionPerformed(final ActionEvent e) {
        // radioButtons.get(b).get(s) is the button for bonus row b and talent s, so the found
        // indices go straight into setGewaehltesTalent.
        JRadioButton auswahl = (JRadioButton) e.getSource();

        boolean gefunden = false;
        int s = 0, b = 0;
        for(b = 0; b < radioButtons.size(); ++b) {
            // Das ausgewaehlte Objekt suchen
            for(s = 0; s < radioButtons.get(b).size(); ++s) {
                if(radioButtons.get(b).get(s) == auswahl) {
                    gefunden = true;
                    break;
                }
            }
            if(gefunden) break;
        }
        bonus.setGewaehltesTalent(b, s);
        update();
    }

    /** wird von {@link #setBonus(Held, TalentbonusFest)}
     * verwendet */
    private void aufbauenBenutzeroberflaeche() {
        // Column 2 holds the talent name, column 4 the TaW without the prescribed part, and column
        // 6 the prescribed TaW. Bonus b uses column 8 + 2b. Talent t sits in row 4 + 2t, below
        // header row 2.
        this.layout = new FormLayout(getFormLayoutColumnSpecs(), getFormLayoutRowSpecs());
        this.setLayout(layout);
        CellConstraints cc = new CellConstraints();
        // TaW und Profession
        add(this.taw, cc.xy(4, 2));
        add(this.profession, cc.xy(6, 2));
        // bonuslabel erzeugen
        for(int b = 0; b < bonus.getAnzahlBoni(); ++b) {
            JLabel bonusUeberschrift = Util.erzeugeUeberschrift(bonus.getBonusText(b));
            bonusLabel.add(bonusUeberschrift);
            add(bonusUeberschrift, cc.xy(8 + (b * 2), 2));
        }
        // Talentzeilen anlegen
        for(int t = 0; t < bonus.getAnzahlTalente(); ++t) {
            int spalte = 0;
            int zeile = 4 + (2 * t);
            Talent talent = bonus.getTalent(t);
            String talentName = talent.getName();
            JLabel talentLabel = new JLabel(talentName);
            add(talentLabel, cc.xy(spalte+=2, zeile));
            // TaW-Label
            String tawBasis = "-", tawProf = "-";
            final Held h = getHeld();
            if(h.hat(talent)) {
                int tawAktuell = h.getStufe(talent);
                int tawZuvorLabel = bonus.getTaWZumUmverteilen(talent);
                // The base TaW excludes the prescribed part, e.g. TaW 7 with 3 prescribed shows
                // "+4" and "+3".
                tawBasis = String.format("%1$+d", tawAktuell - tawZuvorLabel);
                tawProf = String.format("%1$+d", tawZuvorLabel);
            }
            JLabel tawLabel = new JLabel(tawBasis);
            add(tawLabel, cc.xy(spalte+=2, zeile));
            JLabel tawVorgegebenLabel = new JLabel(tawProf);
            tawProfLabels.add(tawVorgegebenLabel);
            add(tawVorgegebenLabel, cc.xy(spalte+=2, zeile));
        }
        // RadioButtons anlegen, je Bonus eine Spalte
        for(int b = 0; b < bonus.getAnzahlBoni(); ++b) {
            int bonusspalte = 8 + (b * 2);
            for(int t = 0; t < bonus.getAnzahlTalente(); ++t)
                add(erzeugeRadioButton(), cc.xy(bonusspalte, 4 + (t*2)));
        }
        update();
    }

    /** Radiobutton mit Listener konfigurieren, und in der {@link #radioButtons}
     * an die letzte Stelle einsortieren.
     * Komplexitaet: O(1). */
    private JRadioButton erzeugeRadioButton() {
        // There is no ButtonGroup; which button shows as selected is set only in update(), from
        // the model.
        JRadioButton rb = new JRadioButton();
        rb.addActionListener(this);
        // Each inner list is one bonus column with one button per talent, so the inner index
        // equals the talent index.
        if(radioButtons.isEmpty()
        || radioButtons.get(radioButtons.size() - 1).size() == bonus.getAnzahlTalente()) // alle Button in Zeile belegt, neue anlegen
            radioButtons.add(new ArrayList<JRadioButton>(bonus.getAnzahlTalente()));
        radioButtons.get(radioButtons.size() - 1).add(rb);
        return rb;
    }

    /** erzeugt abhanegig von der aktullen Anzahl an Spalten einen LayoutString */
    private String getFormLayoutColumnSpecs() {
        StringBuilder b = new StringBuilder();
        b.append("7dlu, pref, 4dlu, c:pref, 4dlu, c:pref");
        // Reserves one extra column per talent beyond the fixed boni, because redistributed boni
        // add columns later without a new layout. For example, 2 boni and 5 talents give bonus
        // columns 8 to 20.
        final int spaltenzahl = bonus.getAnzahlBoni() + bonus.getAnzahlTalente();
        for(int s = 0; s < spaltenzahl; ++s)
            b.append(", 4dlu, c:pref");
        return b.toString();
    }

    /** erzeugt einen LayoutString zur aktuellen Talanzahl,
     * analog zu {@link #getFormLayoutColumnSpecs()}*/
    private String getFormLayoutRowSpecs() {
        StringBuilder b = new StringBuilder();
        // Row 2 is the header, and each talent adds a gap and a row, so talent t lands in row 4 +
        // 2t.
        b.append("7dlu, pref");
        for(int t = 0; t < bonus.getAnzahlTalente(); ++t)
            b.append(", 4dlu, pref");
        return b.toString();
    }

    /** Held des aktuellen Bonus */
    private Held getHeld() {
        return bonus.getHeld();
    }

    /** {@link PanelTalentBonus#getTalentBoni() } */
    @Override
    public List<TalentWert> getTalentBoni() {
        return bonus.getTalentBoni();
    }

    @Override
    public void neuUebersetzen() {
        this.uebersetzer.neuUebersetzen();
        update();
    }

    /** !! Nur im AWT-EventDispatchThread aufrufen !!*/
    public final void setBonus(final Held held, final TalentbonusFest b) {
        bonus = new TalentbonusEntdeckerWert(held, b);
        aufbauenBenutzeroberflaeche();
    }

    /** fuegt falls noetig Spalten hinzu */
    private void spaltenzahlSicherstellen() {
        final int anzahlBoni = bonus.getAnzahlBoni();
        int anzahlSpaltenSoll = anzahlBoni;
        int anzahlSpaltenIst = radioButtons.size();
        CellConstraints cc = new CellConstraints();
        // Uses <=, so there is always one more column than boni; columns beyond the current boni
        // are hidden by update().
        while(anzahlSpaltenIst <= anzahlSpaltenSoll) {
            final int spalte = 8 + 2 * anzahlSpaltenIst;
            JLabel neuesBonusLabel = Util.erzeugeUeberschrift("?");
            bonusLabel.add(neuesBonusLabel);
            add(neuesBonusLabel, cc.xy(spalte, 2));
            final int anzahlTalente = bonus.getAnzahlTalente();
            for(int z = 0; z < anzahlTalente; ++z) {
                final int zeile = 4 + z * 2;
                add(erzeugeRadioButton(), cc.xy(spalte, zeile));
            }
            ++anzahlSpaltenIst;
        }
    }

    /**
     * aktualisiert die Anzahl, Beschriftung und Auswahlmoeglichkeiten der Boni
     * und die bei den einzlenen Talenten zu verteilenden TaW
     */
    private void update() {
        spaltenzahlSicherstellen();

        final int anzahlBoni = bonus.getAnzahlBoni();
        // Texte setzen und Auswahl anpassen
        int b = 0;
        for(b = 0; b < anzahlBoni; ++b) {
            // Beschriftung aktualisieren
            bonusLabel.get(b).setText(bonus.getBonusText(b));
            bonusLabel.get(b).setVisible(true);
            // waehlbare Talente auswaehlen
            List<JRadioButton> zeile = radioButtons.get(b);
            // All inner lists have the same length, so the last one gives the talent count.
            final int zeilenlaenge = radioButtons.get(radioButtons.size() - 1).size();
            for(int s = 0; s < zeilenlaenge; ++s) {
                if(zeile.get(s) == null) continue;
                zeile.get(s).setVisible(true);
                zeile.get(s).setSelected(bonus.isGewaehlt(b, s));
            }
        }
        // zu verteilende TaW beschriften, umverteilte eingeklammert
        final int laengeTaw = tawProfLabels.size();
        for(int l = 0; l < laengeTaw; ++l) {
            Talent t = bonus.getTalent(l);
            final int tawZuVerteilen = bonus.getTaWZumUmverteilen(t);
            String tawText = "-";
            if(getHeld().hat(t)) {
                tawText = String.format("%1$+d", tawZuVerteilen);
                // A TaW that is already redistributed is shown in brackets, e.g. "(+3)".
                if(bonus.isTaWUmverteilt(l))
                    tawText = "(" +tawText + ")";
            }
            tawProfLabels.get(l).setText(tawText);
        }
        // nicht benoetigte Radiobuttons ausblenden
        for(; b < radioButtons.size(); ++b) {
            bonusLabel.get(b).setVisible(false);
            for(JRadioButton button : radioButtons.get(b))
                button.setVisible(false);
        }

    }

}
