/*
 * Shows spells as a table with one row per ZauberWert. Each row has a marker icon, an activation
 * checkbox, an optional variant box, the increase factor, the probe, a level spinner and the cost;
 * in steigern mode it also has a special-experience checkbox. The component lists and the variant
 * map are indexed like werte, and each input component carries its row index as its name so the
 * listeners can find the entry. Edits go to the Held, which notifies this panel as Observer;
 * update(Observable, Object) then rebuilds the list or refreshes only the rows tied to the changed
 * object through abhaengigkeiten.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.SKT;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Observer;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSpinner;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class PanelZauberListe extends ResetbaresPanel implements Observer, Uebersetzbar {

  /**
   * These are I18n keys, not display text; the column keys are handed to the Uebersetzer to create
   * the table headings.
   */
  public static final String FAKTOR = "PanelZauberListe.Steigerungsfaktor";
  public static final String KOSTEN = "PanelZauberListe.Kosten";
  public static final String AP = "PanelZauberListe.AP";
  public static final String ZFW = "PanelZauberListe.ZfW";
  public static final String ZAUBER = "PanelZauberListe.Zauber";
  private static final String LEITZAUBER = "PanelZauberListe.Leitzauber";
  private static final String HAUSZAUBER = "PanelZauberListe.Hauszauber";
  // stellt die Leitzauber/Hauszauber-Info dar
  public static final ImageIcon ICON_HAUSZAUBER=Util.ladeIcon("hauszauber"); 
  public static final ImageIcon ICON_LEITZAUBER=Util.ladeIcon("leit"); 
  public static final ImageIcon ICON_PLATZHALTER=Util.ladeIcon("platzhalter"); 
  private static final String PROBE = "PanelZauberListe.Probe";
  private static final String SPEZIELLE_ERFAHRUNG = "PanelZauberListe.SpezielleErfahrung";
  
  private static final String TEXT_HAUSZAUBER = "PanelZauberListe.Hauszauber";
  private static final String TEXT_LEITZAUBER= "PanelZauberListe.Leitzauber";

  /**
   * Maps each object that a ZauberWert reports as a dependency to the row indices that must be
   * refreshed when an observer notification names that object.
   */
  private final Map<Object, List<Integer>> abhaengigkeiten;
  private final ActionListener actionDeAktivieren; 
  private final ActionListener actionVariante; 
  private final ActionListener actionSpezielleErfahrung; 
  private final ChangeListener actionStufe;
  /**
   * aktiviert, kosten, markierungen, spezielleErfahrung, steigerungsfaktoren and stufen run
   * parallel to werte, so entry i belongs to werte.get(i). They only grow, so after a shorter list
   * is set they keep surplus components that are simply not laid out.
   */
  private final List<JCheckBox> aktiviert;
  /**
   * Holds the count of the hero's chosen spells at the last rebuild; -1 forces the next observer
   * call to rebuild, since no list has that size.
   */
  private int anzahlGewaehlte = -1;
  private Held held;
  private final JPanel inhalt;
  private Uebersetzer uebersetzer = new Uebersetzer();
  private final List<JLabel> kosten;
  private final Lernmethoden lernmethoden;
  private final List<JLabel> markierungen;
  private final List<JCheckBox> spezielleErfahrung;
  /**
   * True when activating and levelling go through the current Lernmethode (aktivieren, setStufe,
   * method-dependent factor and cost); false when values are inserted, removed or set directly.
   */
  private final boolean steigern;
  private final List<JLabel> steigerungsfaktoren;
  private final List<JSpinner> stufen;
  /**
   * Holds the variant combo boxes keyed by row index. They are created lazily for rows whose spell
   * has built-in variants and reused when a later build places such a spell at the same index.
   */
  private final Map<Integer, JComboBox> varianten;
  private final List<ZauberWert> werte = new ArrayList<ZauberWert>();
  /**
   * True when the displayed list is derived from the hero (missing plus chosen spells) on each
   * observer call, instead of being set only through setWerte.
   */
  private final boolean zeigtHeldenwerte;
  
  private final Font fetteSchrift;

  private class ActionDeAktivieren implements ActionListener {
    @Override
    @SuppressWarnings("synthetic-access")
    public final void actionPerformed(final ActionEvent e) {
      final JCheckBox quelle = (JCheckBox) e.getSource();
      // The checkbox name is the row index assigned in initElemente.
      final int idx = Integer.valueOf(quelle.getName());
      final ZauberWert wert = werte.get(idx);
      // Checking activates the spell at the Lernmethode's cost in steigern mode, or simply inserts
      // it; unchecking deactivates or removes it.
      if (quelle.isSelected()) {
        if (steigern) {
          held.aktivieren(wert, lernmethoden.getLernmethode());
        } else {
          held.einfuegen(wert);
        }
      } else if (steigern) {
        held.deaktivieren(wert);
      } else {
        held.entfernen(wert);
      }
      // update erfolgt über den Observer des Helden
    }
  }

  
  private class ActionVariante implements ActionListener {
    @Override
    public void actionPerformed(ActionEvent e) {
      final JComboBox quelle = (JComboBox) e.getSource();
      Object neueVariante = quelle.getSelectedItem();
      
      // With no selection there is nothing to store.
      if(null == neueVariante) {
        return;
      }
      
      // frei eingegebene Varianten ohne umgebende Leerzeichen übernehmen
      if(neueVariante instanceof String) {
        neueVariante = ((String)neueVariante).trim();
      }
      
      final int idx = Integer.valueOf(quelle.getName());
      // Refreshing the row refills the variant list and re-enables the checkbox once the stored
      // variant is no longer the null variant.
      werte.get(idx).setVariante(neueVariante);
      update(idx);
    }

  }
  
  
 
  private final class ActionStufe implements ChangeListener {
    @Override
    @SuppressWarnings("synthetic-access")
    public void stateChanged(final ChangeEvent e) {
      final JSpinner quelle = (JSpinner) e.getSource();
      final int idx = Integer.valueOf(quelle.getName());
      final ZauberWert wert = werte.get(idx);
      final int stufe = (Integer) quelle.getValue();
      // Only spells the hero owns are written; for the others the spinner is disabled. update(int)
      // also sets the spinner value in code, and a changed value fires this listener too, writing
      // back the level it just read from the hero.
      if (held.hat(wert)) {
        if (steigern) {
          held.setStufe(wert, stufe, lernmethoden.getLernmethode());
        } else {
          held.getWert(wert).setStufe(stufe);
        }
      }
    }
  }
  
  public final class ActionSpezielleErfahrung implements ActionListener {

    @Override
    public void actionPerformed(ActionEvent e) {
      final JCheckBox quelle = (JCheckBox) e.getSource();
      final int idx = Integer.valueOf(quelle.getName());
      
      final ZauberWert wert = werte.get(idx); 
      // The flag is written to this panel's list entry; no row refresh or hero call follows.
      wert.setSpezielleErfahrung(quelle.isSelected());
    }
    
  }

  /**
   * The dependency map is rebuilt from the new indices before the layout is built. Callers must
   * then refresh the rows with update(int), as update(Observable, Object) does.
   */
  final void setWerte(final List<ZauberWert> uebergebeneWerte) {
    werte.clear();
    werte.addAll(uebergebeneWerte);
    initAbhaengigkeiten();

    // baut die Benutzeroberfläche inkl. aller Labels/Checkboxes/Spinner auf;
    // bereits vorhandene Elemente werden dabei wiederverwendet
    aufbauenBenutzeroberflaeche();
  }

  /**
   * zeigtHeldenwerte and steigernBeiLernmethode fix the panel's mode for its whole lifetime.
   */
  PanelZauberListe(final boolean zeigtHeldenwerte, final boolean steigernBeiLernmethode, 
      final Lernmethoden lernmethoden) {
    super(new BorderLayout());
    this.abhaengigkeiten = new HashMap<Object, List<Integer>>();
    this.actionDeAktivieren = new ActionDeAktivieren();
    this.actionSpezielleErfahrung = new ActionSpezielleErfahrung();
    this.actionStufe = new ActionStufe();
    this.actionVariante = new ActionVariante();
    this.aktiviert = new ArrayList<JCheckBox>();
    this.fetteSchrift = getFont().deriveFont(Font.BOLD);
    this.inhalt = new JPanel();
    this.kosten = new ArrayList<JLabel>();
    // lernmethoden may be null, in which case it is not observed. Every read of it happens only
    // when steigern is true, so null fits only steigernBeiLernmethode == false.
    if (null != (this.lernmethoden = lernmethoden)) {
      this.lernmethoden.addObserver(this);
    }
    this.markierungen = new ArrayList<JLabel>();
    this.spezielleErfahrung = new ArrayList<JCheckBox>();
    this.steigern = steigernBeiLernmethode;
    this.steigerungsfaktoren = new ArrayList<JLabel>();
    this.stufen = new ArrayList<JSpinner>();
    this.varianten = new HashMap<Integer, JComboBox>();
    this.zeigtHeldenwerte = zeigtHeldenwerte;
    
    // The scroll pane is registered with the inherited resetter so that reset() acts on it.
    final JScrollPane scrollPane = Util.erzeugeScrollPane(inhalt);
    this.resetter.einfuegen(scrollPane);
    
    setLayout(new BorderLayout());
    add(scrollPane);
    // With werte still empty, this first build shows only the header row and a single separator.
    aufbauenBenutzeroberflaeche();
  }

  public void abmeldenVonHeld() {
    // A hero must be set beforehand. Afterwards no row refresh may run until setHeld is called
    // again, because every refresh reads held.
    held.deleteObserver(this);
    held = null;
  }
  
  /**
   * Builds a fresh GroupLayout. Each row is its own horizontal sequential group inside the
   * parallel group ph, and its own vertical parallel group appended to pv. Columns therefore line
   * up only through linkSize, which gives each column's components a common width, while the name
   * checkbox or variant box may stretch.
   */
  private void aufbauenBenutzeroberflaeche() {
    // Spaltenköpfe; die Komponenten jeder Spalte werden später per
    // layout.linkSize auf gleiche Breite gebracht
    final JLabel faktorKopf = uebersetzer.erzeugeUeberschrift(FAKTOR),
                  kostenKopf = uebersetzer.erzeugeUeberschrift(KOSTEN),
                  probeKopf = uebersetzer.erzeugeUeberschrift(PROBE),
                  spezielleErfahrungKopf = uebersetzer.erzeugeUeberschrift(SPEZIELLE_ERFAHRUNG),
                  zauberKopf = uebersetzer.erzeugeUeberschrift(ZAUBER), 
                  zfwKopf = uebersetzer.erzeugeUeberschrift(ZFW);

    // Row components are detached here and re-added below; initElemente only creates components
    // for indices that have none yet.
    inhalt.removeAll();
    initElemente();
    final GroupLayout layout = new GroupLayout(inhalt);
    layout.setAutoCreateContainerGaps(true);
    layout.setAutoCreateGaps(true);
    inhalt.setLayout(layout);
    GroupLayout.ParallelGroup ph = layout.createParallelGroup();
    layout.setHorizontalGroup(ph);

    GroupLayout.SequentialGroup pv = layout.createSequentialGroup();
    layout.setVerticalGroup(pv);

    GroupLayout.SequentialGroup sh = layout.createSequentialGroup();
    // The header row aligns on the baseline, while the data rows below are centred.
    GroupLayout.ParallelGroup sv = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);


    final Component[] komponentenFaktor = new Component[1+werte.size()],
                komponentenProbe = new Component[1+werte.size()],
                komponentenStufe = new Component[1+werte.size()],
                komponentenKosten = new Component[1+werte.size()],
                komponentenErfahrung = new Component[1+werte.size()];
    
    // Kopf...
    sh.addComponent(zauberKopf, GroupLayout.PREFERRED_SIZE,
                          GroupLayout.PREFERRED_SIZE, Short.MAX_VALUE);
    sv.addComponent(zauberKopf);
    komponentenFaktor[0] = faktorKopf;
    sh.addComponent(faktorKopf, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
        GroupLayout.PREFERRED_SIZE);
    sv.addComponent(faktorKopf);
    komponentenProbe[0] = probeKopf;
    sh.addComponent(probeKopf, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
        GroupLayout.PREFERRED_SIZE);
    sv.addComponent(probeKopf);
    komponentenStufe[0] = zfwKopf;
    sh.addComponent(zfwKopf, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
        GroupLayout.PREFERRED_SIZE);
    sv.addComponent(zfwKopf);
    komponentenKosten[0] = kostenKopf;
    sh.addComponent(kostenKopf, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
        GroupLayout.PREFERRED_SIZE);
    sv.addComponent(kostenKopf);
    // The special-experience column exists only in steigern mode, both in the header and in every
    // row.
    if (steigern) {
      komponentenErfahrung[0] = spezielleErfahrungKopf;
      sh.addComponent(spezielleErfahrungKopf, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
          GroupLayout.PREFERRED_SIZE);
      sv.addComponent(spezielleErfahrungKopf);
    }

    ph.addGroup(sh);
    pv.addGroup(sv);

    // nur 4 Zauber hintereinander, dann eine Trennzeile...
    final int linien = 1 + werte.size() / 4 + werte.size();
    
    // Anzahl der bisherigen Trennzeilen, um den Index in werte zu bestimmen
    int trennzeilen = 0;
    for (int i = 0; i < linien; ++i) {
      sh = layout.createSequentialGroup();
      sv = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
      JComponent komp;

      // jede 5. Zeile: eine Trennlinie
      if (0 == i % 5) {
        komp = new JSeparator();
        sh.addComponent(komp);
        sv.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);
        ph.addGroup(sh);
        pv.addGroup(sv);
        ++trennzeilen;

      } else {
        // eine Zeile in der Tabelle
        final int idx = i-trennzeilen; 
        final JLabel markierung = markierungen.get(idx);
        sh.addComponent(markierung);
        sv.addComponent(markierung, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);
        
        final ZauberWert wert = werte.get(idx);
        final Zauber zauber = wert.getZauber();
        // Spells with predefined variants get a fixed-width name checkbox plus a stretchable combo
        // box; custom spells and spells without variants get a stretchable checkbox alone.
        if(zauber.hatVarianten() && !zauber.istBenutzerdefiniert()) {

          final JCheckBox cb = aktiviert.get(idx);
          cb.setText(zauber.getName());
          sh.addComponent(cb);
          sv.addComponent(cb, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
              GroupLayout.PREFERRED_SIZE);
          
          
          JComboBox comboBoxVarianten;
          // A reused combo keeps its listener and index name. Only its editability is reset on
          // each build, and its model is filled later in update(int).
          if(varianten.containsKey(idx)) {
            comboBoxVarianten = varianten.get(idx);
            
          } else {
            
            CharGenListModel varianten = new CharGenListModel();
            comboBoxVarianten = new JComboBox(varianten); 

            comboBoxVarianten.setName(String.valueOf(idx));
            
            comboBoxVarianten.addActionListener(actionVariante);
            
            this.varianten.put(idx, comboBoxVarianten);
          }
          
          comboBoxVarianten.setEditable(zauber.hatFreieVarianten());
          
          sh.addComponent(comboBoxVarianten, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
              Integer.MAX_VALUE);
          sv.addComponent(comboBoxVarianten, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
              GroupLayout.PREFERRED_SIZE);
          
        } else {
          
          final JCheckBox cb = aktiviert.get(idx);
          cb.setText(werte.get(idx).getName());
          sh.addComponent(cb, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE, Integer.MAX_VALUE);
          sv.addComponent(cb, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
              GroupLayout.PREFERRED_SIZE);
        }
        
        
        // Slot 0 of every column array holds the header, so row idx goes to slot 1 + idx.
        komponentenFaktor[1+idx] = komp = steigerungsfaktoren.get(idx);
        sh.addComponent(komp);
        sv.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);
        // The probe label is created anew on each build and is not touched by update(int).
        komponentenProbe[1+idx] = komp = new JLabel(werte.get(idx).getProbe().toString());
        sh.addComponent(komp);
        sv.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);
        komponentenStufe[1+idx] = komp = stufen.get(idx);
        sh.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);
        sv.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);
        komponentenKosten[1+idx] = komp = kosten.get(idx);
        sh.addComponent(komp);
        sv.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
            GroupLayout.PREFERRED_SIZE);

        if (steigern) {
          komponentenErfahrung[1+idx] = komp = spezielleErfahrung.get(idx);
          sh.addComponent(komp);
          sv.addComponent(komp, GroupLayout.PREFERRED_SIZE, GroupLayout.PREFERRED_SIZE,
              GroupLayout.PREFERRED_SIZE);
        }

        ph.addGroup(sh);
        pv.addGroup(sv);
      }
    }

    // Linking is skipped when there are no rows, since each array would then hold only its header.
    if(0<werte.size()) {
    layout.linkSize(SwingConstants.HORIZONTAL, komponentenKosten);
    layout.linkSize(SwingConstants.HORIZONTAL, komponentenFaktor);
    layout.linkSize(SwingConstants.HORIZONTAL, komponentenProbe);
    layout.linkSize(SwingConstants.HORIZONTAL, komponentenStufe);
    if(steigern) {
      layout.linkSize(SwingConstants.HORIZONTAL, komponentenErfahrung);
    }
    
    }
  }

  
  /**
   * Rebuilds abhaengigkeiten from the current order of werte. It must run after any reordering,
   * because it stores indices.
   */
  private void initAbhaengigkeiten() {
    abhaengigkeiten.clear();
    final int anzahl = werte.size();
    for (int i = 0; i < anzahl; ++i) {
      final ZauberWert w = werte.get(i);
      for (final Object obj : w.getAbhaengigkeiten()) {
        setAbhaengigkeit(obj, i);
      }
    }
  }

  private void initElemente() {
    // Starting at aktiviert.size() creates components only for missing rows. Each input component
    // gets index i as its name, which the listeners parse back.
    for (int i = aktiviert.size(), max = werte.size(); i < max; ++i) {
      JCheckBox cb = new JCheckBox();
      cb.addActionListener(actionDeAktivieren);
      cb.setName(String.valueOf(i));
      aktiviert.add(cb);
      
      kosten.add(new JLabel());
      markierungen.add(new JLabel());

      cb = new JCheckBox();
      cb.addActionListener(actionSpezielleErfahrung);
      cb.setName(String.valueOf(i));
      spezielleErfahrung.add(cb);
      
      steigerungsfaktoren.add(new JLabel());
      JSpinner s = Util.erzeugeSpinner(0, 0, 99, 1);
      s.addChangeListener(actionStufe);
      s.setName(String.valueOf(i));
      stufen.add(s);
    }
  }


  @Override
  public void neuUebersetzen() {
    // Überschriften
    uebersetzer.neuUebersetzen();

    // Zauber nach Namen neu sortieren und Darstellung aktualisieren
    Collections.sort(werte, ZauberWert.NAME_COMPARATOR);
    // Sorting changes which entry sits at each index, so the dependency map, the layout (checkbox
    // texts, probe labels) and every row are rebuilt in that order. The components themselves stay
    // tied to their index.
    initAbhaengigkeiten();
    aufbauenBenutzeroberflaeche();
    final int anzahl = werte.size();
    for (int i = 0; i < anzahl; ++i) {
      update(i);
    }

  }

  private void setAbhaengigkeit(final Object o, final int index) {
    // The index list is created on first use. If one entry lists the same object twice, its index
    // is added twice and that row is refreshed twice.
    if (!abhaengigkeiten.containsKey(o)) {
      abhaengigkeiten.put(o, new ArrayList<Integer>());
    }
    abhaengigkeiten.get(o).add(index);
  }

  /**
   * Resetting anzahlGewaehlte to -1 makes update(null, null) rebuild the list when it is derived
   * from the hero; the loop then refreshes every row. A hero set earlier stays registered unless
   * abmeldenVonHeld was called first.
   */
  public final void setHeld(final Held held) {
    this.held = held;
    this.held.addObserver(this);
    anzahlGewaehlte = -1;
    update(null, null);
    for (int i = werte.size() - 1; i >= 0; --i) {
      update(i);
    }
  }

  /**
   * Recomputes one row from the hero: marker, checkbox state, colour and font, variants, level,
   * factor and cost.
   */
  private void update(final int i) {
    final ZauberWert wert = werte.get(i);
    final Zauber zauber = wert.getZauber();
    
    final JLabel markierung = markierungen.get(i);
    // Hauszauber takes precedence over Leitzauber; rows with neither get the placeholder icon and
    // no tooltip.
    if(held.hatHauszauber(wert.getZauber())) {
      markierung.setIcon(ICON_HAUSZAUBER);
      markierung.setToolTipText(I18n.i18n(TEXT_HAUSZAUBER));
    } else if(held.hatLeitzauber(wert.getZauber())) {
      markierung.setIcon(ICON_LEITZAUBER);
      markierung.setToolTipText(I18n.i18n(TEXT_LEITZAUBER));
      
    } else {
      markierung.setIcon(ICON_PLATZHALTER);
      markierung.setToolTipText(null);
    }

    final boolean vorhanden = held.hat(wert);
    final JCheckBox box = aktiviert.get(i);

    box.setSelected(vorhanden);
    
    // The variant list depends on the hero, so it is refilled on every refresh. The checkbox stays
    // disabled while the current variant is the null variant, so the spell cannot be toggled
    // before a variant is chosen.
    if(zauber.hatVarianten() && !zauber.istBenutzerdefiniert()) {
      final CharGenListModel varianten = (CharGenListModel) this.varianten.get(i).getModel(); 
      final Variante aktuelle = wert.getVariante(); 
      varianten.setElements(zauber.getVarianten(held), aktuelle); 

      box.setEnabled(!aktuelle.isNull());
    }

    // The level shown is the hero's own level if the spell is owned, else the hero's minimum level
    // when hatVorgegeben holds, else 0.
    final int stufe;
    if (vorhanden) {
      final ZauberWert wertHeld = held.getWert(wert);
      stufe = wertHeld.getStufe();
    } else if (held.hatVorgegeben(wert)) {
      stufe = held.getMindeststufe(wert);
    } else {
      stufe = 0;
    }
    
    
    // The level is stored on the list entry before pruefen and the factor and cost calls, which
    // therefore evaluate this level.
    wert.setStufe(stufe);
    final KonfliktBeschreibung konflikte = wert.pruefen(held);
    if (konflikte.enthaeltKonflikt()) {
      box.setForeground(Util.FEHLERFARBE);
      box.setToolTipText(konflikte.toHtml());
    } else {
      box.setForeground(getForeground());
      box.setToolTipText(null);
    }

    // Bold marks spells for which hatVorgegeben holds.
    if (held.hatVorgegeben(wert)) {
      box.setFont(fetteSchrift);
    } else {
      box.setFont(getFont());
    }

    final JSpinner spinner = stufen.get(i);
    spinner.setValue(stufe);
    // Only owned spells can be levelled; ActionStufe ignores the others as well.
    spinner.setEnabled(vorhanden);

    final int faktor;
    if (steigern) {
      final Lernmethode methode = lernmethoden.getLernmethode();
      faktor = wert.getSteigerungsfaktor(held, methode);
    } else {
      faktor = wert.getSteigerungsfaktor(held);
    }
    
    final JLabel faktorenLabel = steigerungsfaktoren.get(i);
    faktorenLabel.setText(SKT.toString(faktor));

    final int ap;
    // Owned spells show the increase cost, the others the activation cost; in steigern mode both
    // use the current Lernmethode.
    if (vorhanden) {
      if (steigern) {
        ap = wert.getSteigerungskosten(held, lernmethoden.getLernmethode());
      } else {
        ap = wert.getSteigerungskosten(held);
      }
    } else {
      if (steigern) {
        final Lernmethode methode = lernmethoden.getLernmethode();
        ap = wert.getAktivierungskosten(held, methode);
      } else {
        ap = wert.getAktivierungskosten(held);
      }
    }
    
    // The translated AP text is a format pattern that receives the integer cost.
    final String text = String.format(I18n.i18n(AP), ap);
    final JLabel label = kosten.get(i);
    label.setText(text);
  }


  @Override
  public final void update(final Observable o, final Object objekt) {
    // Called by the hero, by Lernmethoden, and by setHeld with null arguments.
    boolean noetigeNeuzeichnung = false;
    if (zeigtHeldenwerte) {
      final List<ZauberWert> gewaehlte = held.getZauber();
      // Only the count is compared. A rebuild follows when the total of chosen spells changed, or
      // after the -1 reset; a change that keeps the count leaves the row set as it is.
      noetigeNeuzeichnung = gewaehlte.size() != anzahlGewaehlte;

      if (noetigeNeuzeichnung) {
        anzahlGewaehlte = gewaehlte.size();
        
        final List<ZauberWert> anzuzeigende = new ArrayList<ZauberWert>();
        // Missing spells are listed before chosen ones. setWerte rebuilds the dependency map and
        // layout, and then every row is refreshed.
        anzuzeigende.addAll(held.getFehlendeZauber());
        anzuzeigende.addAll(gewaehlte);
        
        setWerte(anzuzeigende);
        
        for (int i = anzuzeigende.size() - 1; i >= 0; --i) {
          update(i);
        }
      }
    } 
    // A Lernmethode change affects the factor and cost of every row. Any other object refreshes
    // only the rows registered for it in abhaengigkeiten, and an object without an entry refreshes
    // nothing here.
    if (Lernmethoden.LERNMETHODE.equals(objekt)) {
      final int anzahl = werte.size();
      for (int i = 0; i < anzahl; ++i) {
        update(i);
      }
    } else if (abhaengigkeiten.containsKey(objekt)) {
      for (final Integer i : abhaengigkeiten.get(objekt)) {
        update(i);
      }
    }
  }


}
