/*
 * Lets the user spread a fixed number of points (stufenBonus) over a list of talents, with one
 * spinner per talent. setBonus stores the hero, the point total and the talents, then rebuilds the
 * panel: spinners are reused or created, reset to 0, and each row shows the talent name, the
 * hero's current value and its spinner. After every spinner change, stateChanged works out how
 * many points are still free and caps each spinner at its own value plus that remainder.
 * getTalentBoni reads the spinners back as bonuses, and neuUebersetzen re-sorts the rows by name
 * while keeping each talent's chosen value.
 */
package de.fenrevio.dsaprogramm.gui.bonus;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFrei;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel fuer {@link TalentbonusFrei}, das das freie Verteilen
 * von {@link TalentbonusFrei#getStufenBonus()} mit Spinnern ermoeglicht.
 */
public class PanelTalentBonusFrei extends PanelTalentBonus implements ChangeListener, Uebersetzbar {

    private final List<JLabel> aktuellLabel;
    private final JLabel aktuellUeberschrift;
    private Held held;
    private final List<JSpinner> spinner;
    /**
     * Total points to distribute; setBonus sets it before the spinners are built, because they use
     * it as their first maximum and stateChanged subtracts from it.
     */
    private int stufenBonus;
    /** die Talente, auf die man verteilen kann */
    private final List<Talent> talente;
    
    /** hierhin wird die Talentnamen von {@link #talente} geschrieben */
    private final List<JLabel> talenteLabel;
    private final Uebersetzer uebersetzer = new Uebersetzer();
    /** Label mit der Anzahl der zu verteilenden Punkte */
    private final JLabel verteilen;

    /** erstellt ein Panel fuer ein noch nicht geladenes {@link TalentbonusFrei} */
    public PanelTalentBonusFrei() {
        aktuellLabel = new ArrayList<>();
        aktuellUeberschrift = uebersetzer.erzeugeUeberschrift("PanelTalentBonusFrei.aktuell");
        spinner = new ArrayList<>();
        talente = new ArrayList<>();
        talenteLabel = new ArrayList<>();
        // Shows the raw text until setBonus or neuUebersetzen formats it with stufenBonus.
        verteilen = new JLabel(I18n.i18n("PanelTalentBonusFrei.verteilen"));
        setLayout(new BorderLayout());
    }

    /** wird  von
     * {@link #setBonus(Held, TalentbonusFrei)} aufgerufen
     */
    private void aufbauenBenutzeroberflaeche() {
        // Clears the previous build so repeated setBonus calls do not stack components, and
        // empties the label lists so their indexes line up with talente again.
        removeAll();
        talenteLabel.clear();
        aktuellLabel.clear();
        // Must run before the row loop, which takes spinner.get(t) for every talent.
        initialisiereSpinner();


        JPanel mitte = new JPanel();
        mitte.setLayout(erzeugeLayout());
        CellConstraints cc = new CellConstraints();

        // Spans columns 2 to 7 in the header row.
        mitte.add(verteilen, cc.xyw(2, 2 , 6));
        // Spalten Ueberschriften
        mitte.add(aktuellUeberschrift, cc.xy(4, 4));

        // Talent rows start at 6 and step by 2, matching erzeugeLayout; with three talents they
        // land in rows 6, 8 and 10.
        for(int t = 0, zeile = 6; t < talente.size(); ++t, zeile+=2) {
            Talent talent = talente.get(t);
            // Talent hinzufuegen
            JLabel label = new JLabel(talent.getName());
            talenteLabel.add(label);
            mitte.add(label, cc.xy(2, zeile));
            // aktuellen TaW darstellen
            label = new JLabel();
            aktuellLabel.add(label);
            if(held.hat(talent))
                label.setText(String.valueOf(held.getStufe(talent)));
            else 
                label.setText("-");
            mitte.add(label, cc.xy(4, zeile));
            // Spinner hinzufuegen
            mitte.add(spinner.get(t), cc.xy(6, zeile));
        }
        // fertig
        add(Util.erzeugeScrollPane(mitte), BorderLayout.CENTER);
    }

    /** die Anzahl an Zeilen haengt von der Anzahl der Talente ab */
    private FormLayout erzeugeLayout() {
        StringBuilder layoutString = new StringBuilder();
        // Two talents give "7dlu, P, 7dlu, P, 4dlu, P, 4dlu, P, 7dlu": header rows 2 and 4, talent
        // rows 6 and 8.
        layoutString.append("7dlu, P, 7dlu, P,");
        for(int z = talente.size(); z > 0; --z)
            layoutString.append(" 4dlu, P,");
        layoutString.append(" 7dlu");
        // Column 2 holds the right-aligned names, column 4 the current value, column 6 the
        // spinner, and column 7 takes up the extra width.
        return new FormLayout("7dlu, R:P:G, 4dlu, C:P, 4dlu, P, P:G, 7dlu",
                              layoutString.toString());
    }

    /** erzeugt (oder setzt verwendete zurueck) {@link JSpinner} */
    private void initialisiereSpinner() {
        // spinner erzeugen aber nicht wegwerfen
        int soll = talente.size();
        // The list only ever grows, so spinners left over from a longer talent list stay in it;
        // the reset below sets them to 0, so they add nothing to the sum in stateChanged.
        if(spinner.size() < soll)
            for(int i = spinner.size(); i < soll; ++i) {
                JSpinner neu = Util.erzeugeSpinner(0, 0, 99, 1);
                neu.addChangeListener(this);
                spinner.add(neu);
            }
        // alle Spinner zuruecksetzen
        for(JSpinner sp : this.spinner) {
            sp.setValue(0);
            // With every spinner at 0, each one may take the whole total.
            setMaximum(sp, stufenBonus);
        }
    }

    @Override
    public final List<TalentWert> getTalentBoni() {
        List<TalentWert> ergebnis = new ArrayList<>(2);
        final int talente = this.talente.size();
        for(int z = 0; z < talente; ++z) {
            // nachschauen, wie hoch
            int bonus = (Integer) spinner.get(z).getValue();
            // Talents with 0 points are left out, so the result holds only talents that received
            // points.
            if(0 < bonus) {
                Talent t = this.talente.get(z);
                ergebnis.add(new TalentWert(t, bonus));
            }
        }
        return ergebnis;
    }

    @Override
    public void neuUebersetzen() {
        this.uebersetzer.neuUebersetzen();
        this.verteilen.setText(String.format(I18n.i18n("PanelTalentBonusFrei.verteilen"),
                                              stufenBonus));
        // Values are saved per talent before sorting, because the sort moves talents to new
        // indexes while the spinners keep their positions.
        Map<Talent, Integer> alt = new HashMap<Talent, Integer>();
        List<TalentWert> vorher = getTalentBoni();
        for(TalentWert i: vorher)
            alt.put(i.getTalent(), i.getStufe(held));
        // Sorted after retranslation, since the order depends on the current names.
        Collections.sort(this.talente, Talent.NAME_COMPARATOR);
        for(int t = 0; t < this.talente.size(); ++t) {
            // Beschriftung aendern
            Talent talent = this.talente.get(t);
            talenteLabel.get(t).setText(talent.getName());
            if(held.hat(talent)) {
                int stufe = held.getStufe(talent);
                aktuellLabel.get(t).setText(String.valueOf(stufe));
            } else
                aktuellLabel.get(t).setText("-");
            // Wert auf den vorherigen aendern
            if(alt.containsKey(talent)) {
                Integer tawZuvor = alt.get(talent);
                spinner.get(t).setValue(tawZuvor);
            } else {
                spinner.get(t).setValue(0);
            }
        }
        
    }

    /**
     * !! Nur im AWT-EventDispatchThread aufrufen !!
     */
    public final void setBonus(final Held held,
                               final TalentbonusFrei b) {
        this.held = held;
        // The hero, total and talents must be set before aufbauenBenutzeroberflaeche, which reads
        // all three.
        stufenBonus = b.getStufenBonus();
        talente.clear();
        talente.addAll(b.getTalente());
        verteilen.setText(String.format(I18n.i18n("PanelTalentBonusFrei.verteilen"), stufenBonus));
        aufbauenBenutzeroberflaeche(); 
        // Lays out and redraws the newly added components.
        validate();
        repaint();
    }

    /** neuer Maximalwert der Spinner */
    private void setMaximum(final JSpinner sp, final int max) {
        // Assumes a SpinnerNumberModel; any other model fails this cast.
        SpinnerNumberModel ns = (SpinnerNumberModel) sp.getModel();
        ns.setMaximum(max);
    }

    /** ein Spinner wurde verstellt */
    @Override
    public final void stateChanged(final ChangeEvent e) {
        // Summe der belegten Punkte ausrechnen
        int belegt = 0;
        // Sums every spinner in the list, including unused ones left at 0.
        for(JSpinner sp : spinner)
            belegt += (Integer) sp.getValue();
        int uebrig = stufenBonus - belegt;
        // uebrige Punkte auf die Spinner verrechnen
        for(JSpinner sp : spinner) {
            int momentan = (Integer) sp.getValue();
            // Example: total 5, spinners at 2 and 1, so belegt is 3 and uebrig is 2; their maxima
            // become 4 and 3, and a spinner at 0 gets 2.
            setMaximum(sp, momentan + uebrig);
        }
    }

}
