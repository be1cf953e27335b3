/*
 * Keeps a Swing form and one Held in step in both directions: widget listeners write each edit
 * into held, and update() copies the hero's values back into the widgets whenever the observed
 * hero or the Datenspeicher singleton reports a change. The constructor builds every widget and
 * its listener and then lays them out. setHeld must be called to attach a real hero: it moves the
 * observer registration, refreshes the race-based dice tooltips and labels, and ends with a full
 * update. Rolling buttons draw values from the hero's Rasse, and update() also colours the race,
 * culture and profession labels red-flagged when their checks report conflicts.
 */
package de.fenrevio.dsaprogramm.gui;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.namen.NameFactory;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel zeigt Daten zum Helden
 */
public class PanelHeldendaten extends ResetbaresPanel implements Observer, Uebersetzbar {
    /**
     * Translation keys handed to uebersetzer for the labels and buttons; AUSWUERFELN is shared by
     * all five roll buttons.
     */
    private static final String AUGENFARBE = "PanelHeldendaten.Augenfarbe";
    private static final String AUSSEHEN = "PanelHeldendaten.Aussehen";
    private static final String GEBURTSTAG = "PanelHeldendaten.Geburtstag";
    private static final String GESCHLECHT = "PanelHeldendaten.Geschlecht";
    private static final String GEWICHT = "PanelHeldendaten.Gewicht";
    private static final String GROESSE = "PanelHeldendaten.Groesse";
    private static final String HAARFARBE = "PanelHeldendaten.Haarfarbe";
    private static final String HALBFINGER = "PanelHeldendaten.Halbfinger";
    private static final String HINTERGRUND = "PanelHeldendaten.Hintergrund";
    private static final String JAHRE = "PanelHeldendaten.Jahre";
    private static final String KULTUR = "PanelHeldendaten.Kultur";
    private static final String NAME = "PanelHeldendaten.Name";
    private static final String PROFESSION = "PanelHeldendaten.Profession";
    private static final String RASSE = "PanelHeldendaten.Rasse";
    private static final String STAND = "PanelHeldendaten.Stand";
    private static final String STEIN = "PanelHeldendaten.Stein";
    private static final String TITEL = "PanelHeldendaten.Titel";
    private static final String ALTER = "PanelHeldendaten.Alter";
    private static final String AUSWUERFELN = "PanelHeldendaten.Auswuerfeln";

    private final JSpinner alter;
    private final JButton alterAuswuerfeln;
    private final JComboBox augenfarbe;
    private final JButton augenfarbeAuswuerfeln;
    private final JTextField aussehen;
    private final JTextField geburtstag;
    private final JComboBox geschlecht;
    private final JSpinner gewicht;
    private final JButton gewichtAuswuerfeln;
    private final JSpinner groesse;
    private final JButton groesseAuswuerfeln;
    private final JComboBox haarfarbe;
    private final JButton haarfarbeAuswuerfeln;
    /**
     * Starts as a fresh Held so listeners always have a target; it is not observed until setHeld
     * replaces it.
     */
    private Held held;
    private final JTextField hintergrund;
    private final JLabel kultur;
    private final JTextField name;
    private final JComboBox nameFactorys;
    private final JLabel profession;
    private final JLabel rasse;
    private final JTextField stand;
    private final JTextField titel;
    private Uebersetzer uebersetzer;

    /**
     * Erzeugt ein neues Panel
     */
    public PanelHeldendaten() {
        // Registering with the singleton lets update() receive the NAMEFACTORYS notice and reload
        // the name-generator list.
        Datenspeicher.getInstanz().addObserver(this);

        uebersetzer = new Uebersetzer();

        alter = Util.erzeugeSpinner(1, 1, 999, 1);
        alter.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                // Every spinner change, including those caused by update() setting the value, is
                // written straight back into the hero.
                held.setAlter((Integer) alter.getValue());
            }
        });

        alterAuswuerfeln = uebersetzer.erzeugeButton(AUSWUERFELN);
        alterAuswuerfeln.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // The roll uses the hero's race and the hero itself, so the result can depend on
                // the hero's current data.
                held.setAlter(held.getRasse().getAlter().auswuerfeln(held));
            }
        });

        // Editable, so getSelectedItem() may return either an Augenfarbe or a typed String;
        // getAugenfarbe() handles both.
        augenfarbe = uebersetzer.erzeugeComboBox(Augenfarbe.getAugenfarben(),
                Augenfarbe.NAME_COMPARATOR);
        augenfarbe.setEditable(true);
        augenfarbe.addKeyListener(new KeyAdapter() {
            @Override
            public void keyTyped(KeyEvent event) {
                // Typing into the box stores the colour immediately, unlike the hair box, which
                // stores only on focus loss.
                held.setAugenfarbe(getAugenfarbe());
            }
        });
        // KeyListener reicht nicht, da bei Wahl eines ComboBox-Eintrags erst der 
        // ActionListener verständigt wird
        augenfarbe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                held.setAugenfarbe(getAugenfarbe());
            }
        });

        augenfarbeAuswuerfeln = uebersetzer.erzeugeButton(AUSWUERFELN);
        augenfarbeAuswuerfeln.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // The race rolls a colour name, which is turned back into an Augenfarbe via the
                // name lookup before storing.
                String akt = held.getRasse().getAugenfarben().wuerfeln();
                held.setAugenfarbe(Augenfarbe.getAugenfarbe(akt));
            }
        });

        aussehen = new JTextField();
        // Free-text fields commit to the hero only when they lose focus, not on each keystroke.
        aussehen.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setAussehen(aussehen.getText());
            }
        });

        geburtstag = new JTextField();
        geburtstag.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setGeburtstag(geburtstag.getText());
            }
        });

        geschlecht = uebersetzer.erzeugeComboBox(Geschlecht.values());
        geschlecht.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // The combo holds the Geschlecht enum values directly, so the cast is the selected
                // constant itself.
                held.setGeschlecht((Geschlecht) geschlecht.getSelectedItem());
            }
        });

        gewicht = Util.erzeugeSpinner(1, 1, Integer.MAX_VALUE, 1);
        gewicht.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                held.setGewicht((Integer) gewicht.getValue());
            }
        });

        gewichtAuswuerfeln = uebersetzer.erzeugeButton(AUSWUERFELN);
        gewichtAuswuerfeln.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Weight is computed from the hero rather than rolled, so it follows the current
                // size and other data of the hero.
                held.setGewicht(held.getRasse().getGewicht().berechnen(held));
            }
        });

        groesse = Util.erzeugeSpinner(1, 1, Integer.MAX_VALUE, 1);
        groesse.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent event) {
                // Example: update() sets the spinner to the hero's size 180 while held already has
                // 180, so the early return below leaves the weight untouched; a user change to 181
                // stores the size and recomputes the weight.
                int neueGroesse = (Integer) groesse.getValue();
                if (neueGroesse == held.getGroesse()) {
                    return;
                }
                held.setGroesse(neueGroesse);
                // Weight is derived after setGroesse, because berechnen reads the hero and must
                // see the new size.
                int gewicht = held.getRasse().getGewicht().berechnen(held);
                held.setGewicht(gewicht);
            }
        });

        groesseAuswuerfeln = uebersetzer.erzeugeButton(AUSWUERFELN);
        groesseAuswuerfeln.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                // Same order as in the size spinner: size first, then a weight computed from that
                // new size.
                held.setGroesse(held.getRasse().getGroesse().wuerfeln());
                held.setGewicht(held.getRasse().getGewicht().berechnen(held));
            }
        });

        haarfarbe = uebersetzer.erzeugeComboBox(Haarfarbe.getHaarfarben(),
                Haarfarbe.NAME_COMPARATOR);
        haarfarbe.setEditable(true);
        // Typed hair colours reach the hero when the box loses focus; selecting a list entry
        // reaches it through the action listener below.
        haarfarbe.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setHaarfarbe(getHaarfarbe());
            }
        });
        haarfarbe.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                held.setHaarfarbe(getHaarfarbe());
            }
        });

        haarfarbeAuswuerfeln = uebersetzer.erzeugeButton(AUSWUERFELN);
        haarfarbeAuswuerfeln.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                String akt = held.getRasse().getHaarfarben().wuerfeln();
                held.setHaarfarbe(Haarfarbe.getHaarfarbe(akt));
            }
        });

        // Created here, after the listeners above, which only dereference held when an event
        // fires.
        held = new Held();

        hintergrund = new JTextField();
        hintergrund.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setHintergrund(hintergrund.getText());
            }
        });
        kultur = new JLabel();

        name = new JTextField();
        name.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setName(name.getText());
            }
        });

        // Filled from the Datenspeicher list; it has no listener, the selection is read only when
        // the generate button is pressed.
        nameFactorys = new JComboBox();
        updateNameFactorys();

        profession = new JLabel();
        rasse = new JLabel();

        stand = new JTextField();
        stand.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setStand(stand.getText());
            }
        });
        titel = new JTextField();
        titel.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent event) {
                held.setTitel(titel.getText());
            }
        });

        aufbauenBenutzeroberflaeche();
    }

    private void aufbauenBenutzeroberflaeche() {
        // Fifteen columns form two mirrored halves of label, field, unit label and button, split
        // by the 8dlu gap at column 8.
        FormLayout layout = new FormLayout(
                "M, 4dlu, 30dlu:G(0.5), 2dlu, M, 4dlu, M, 8dlu, M, 4dlu, 30dlu:G(0.5), 2dlu, M, 4dlu, M");
        // Grouping columns 1/9, 3/11, 5/13 and 7/15 gives both halves equal widths so the rows
        // line up.
        layout.setColumnGroups(new int[][] { { 1, 9 }, { 3, 11 }, { 5, 13 }, { 7, 15 } });

        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.setDefaultDialogBorder();
        builder.setRowGroupingEnabled(true);
        builder.append(uebersetzer.erzeugeLabel(NAME));
        // A span of 13 starting at column 3 runs to column 15, so the name panel fills the row
        // after its label.
        builder.append(erzeugePanelName(), 13);
        builder.append(uebersetzer.erzeugeLabel(RASSE));
        builder.append(rasse, 13);
        builder.append(uebersetzer.erzeugeLabel(KULTUR));
        builder.append(kultur, 13);
        builder.append(uebersetzer.erzeugeLabel(PROFESSION));
        builder.append(profession, 13);

        builder.append(uebersetzer.erzeugeLabel(GESCHLECHT));
        builder.append(geschlecht, 5);
        builder.append(uebersetzer.erzeugeLabel(GEBURTSTAG));
        builder.append(geburtstag, 5);
        // The blank label spans columns 1 to 7, pushing Alter, its unit label and roll button into
        // the right half at columns 9 to 15.
        builder.append(new JLabel(), 7);
        builder.append(uebersetzer.erzeugeLabel(ALTER));
        builder.append(alter);
        builder.append(uebersetzer.erzeugeLabel(JAHRE));
        builder.append(alterAuswuerfeln);

        builder.nextLine();
        // Each following two-part row puts a colour box (span 3) plus roll button on the left and
        // a spinner, unit label and roll button on the right.
        builder.append(uebersetzer.erzeugeLabel(HAARFARBE));
        builder.append(haarfarbe, 3);
        builder.append(haarfarbeAuswuerfeln);
        builder.append(uebersetzer.erzeugeLabel(GROESSE));
        builder.append(groesse);
        builder.append(uebersetzer.erzeugeLabel(HALBFINGER));
        builder.append(groesseAuswuerfeln);
        builder.append(uebersetzer.erzeugeLabel(AUGENFARBE));
        builder.append(augenfarbe, 3);
        builder.append(augenfarbeAuswuerfeln);
        builder.append(uebersetzer.erzeugeLabel(GEWICHT));
        builder.append(gewicht);
        builder.append(uebersetzer.erzeugeLabel(STEIN));
        builder.append(gewichtAuswuerfeln);
        builder.append(uebersetzer.erzeugeLabel(AUSSEHEN));
        builder.append(aussehen, 13);
        builder.append(uebersetzer.erzeugeLabel(STAND));
        builder.append(stand, 13);
        builder.append(uebersetzer.erzeugeLabel(TITEL));
        builder.append(titel, 13);
        builder.append(uebersetzer.erzeugeLabel(HINTERGRUND));
        builder.append(hintergrund, 13);

        // The form sits in a scroll pane so it stays usable when the panel is smaller than the
        // form.
        JScrollPane scrollPane = Util.erzeugeScrollPane(builder.getPanel());
        resetter.einfuegen(scrollPane);

        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);
    }

    private JComponent erzeugePanelName() {
        JButton button = new JButton(Util.ladeIcon("generieren"));
        button.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent event) {
                generiereName();
            }
        });

        // The text field grows to take free space, the generator combo is capped at 200 pixels or
        // its preferred width, and the button keeps its preferred size.
        FormLayout layout = new FormLayout("F:P:G, 2dlu, min(200px;P), 2dlu, P");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout);
        builder.append(name);
        builder.append(nameFactorys);
        builder.append(button);
        return builder.getPanel();
    }

    private void generiereName() {
        // An empty generator list leaves the index at -1, in which case no name is generated.
        if (-1 == nameFactorys.getSelectedIndex()) {
            return;
        }

        NameFactory nameFactory = (NameFactory) nameFactorys.getSelectedItem();
        // The generator receives the hero, so a generated name can depend on the hero's data.
        String name = nameFactory.erzeugeName(held);
        held.setName(name);
    }

    /**
     * Resolves the editable combo's selection: a typed String is looked up by name, otherwise the
     * entry is already an Augenfarbe.
     */
    private Augenfarbe getAugenfarbe() {
        Object aktEintrag = augenfarbe.getSelectedItem();
        Augenfarbe result;
        if (aktEintrag instanceof String) {
            result = Augenfarbe.getAugenfarbe(aktEintrag.toString());
        } else {
            result = (Augenfarbe) aktEintrag;
        }
        return result;
    }

    /**
     * Same resolution as getAugenfarbe for the editable hair-colour box.
     */
    private Haarfarbe getHaarfarbe() {
        Object aktEintrag = haarfarbe.getSelectedItem();
        Haarfarbe result;
        if (aktEintrag instanceof String) {
            result = Haarfarbe.getHaarfarbe(aktEintrag.toString());
        } else {
            result = (Haarfarbe) aktEintrag;
        }
        return result;
    }

    @Override
    public void neuUebersetzen() {
        // After the language changes, texts that are built from the race, culture and profession
        // rather than from keys are rebuilt below.
        uebersetzer.neuUebersetzen();

        alterAuswuerfeln.setToolTipText(held.getRasse().getAlter().toString());
        // The "<html>" prefix makes Swing render the race's colour table as HTML inside the
        // tooltip.
        augenfarbeAuswuerfeln.setToolTipText("<html>" + held.getRasse().getAugenfarben().toHtmlTabelleVertikal());
        gewichtAuswuerfeln.setToolTipText(held.getRasse().getGewicht().toString());
        groesseAuswuerfeln.setToolTipText(held.getRasse().getGroesse().toString());
        haarfarbeAuswuerfeln.setToolTipText("<html>" + held.getRasse().getHaarfarben().toHtmlTabelleVertikal());

        kultur.setText(held.getKultur().getName());
        profession.setText(held.getProfession().getName(held));
        rasse.setText(held.getRasse().getName());
        // Replacing the model with a new DefaultComboBoxModel selects its first entry, so a
        // culture-based choice made in setHeld is not kept here.
        updateNameFactorys();
    }

    /**
     * Setzt den Helden, dessen Daten in diesem Panel angezeigt werden
     *
     * @param held
     *            der Held, dessen Daten angezeigt werden
     */
    public final void setHeld(Held held) {
        // Detaching from the previous hero stops its changes from overwriting the widgets that now
        // show the new one.
        if (null != this.held) {
            this.held.deleteObserver(this);
        }
        this.held = held;
        this.held.addObserver(this);

        // The roll tooltips show the new hero's race data, which the roll buttons draw from.
        Rasse rasse = this.held.getRasse();
        alterAuswuerfeln.setToolTipText(rasse.getAlter().toString());
        augenfarbeAuswuerfeln.setToolTipText("<html>" + rasse.getAugenfarben().toHtmlTabelleVertikal());
        gewichtAuswuerfeln.setToolTipText(rasse.getGewicht().toString());
        groesseAuswuerfeln.setToolTipText(rasse.getGroesse().toString());
        haarfarbeAuswuerfeln.setToolTipText("<html>" + rasse.getHaarfarben().toHtmlTabelleVertikal());

        Kultur kult = this.held.getKultur();
        kultur.setText(kult.getName());
        // Preselects the culture's name generator only when it has one; otherwise the previous
        // selection stays.
        if (kult.hatNameFactory()) {
            nameFactorys.setSelectedItem(kult.getNameFactory());
        }

        profession.setText(this.held.getProfession().getName(this.held));
        this.rasse.setText(rasse.getName());

        // A null argument is never NAMEFACTORYS, so this runs the full refresh of every widget
        // from the new hero.
        update(null, null);
    }

    @Override
    public void update(Observable observable, Object argument) {
        // Identity comparison: only that exact notice object reloads the generator list, and any
        // other argument refreshes the hero widgets.
        if (Datenspeicher.NAMEFACTORYS == argument) {
            updateNameFactorys();
        } else {
            // Each of race, culture and profession checks the hero; a conflict colours its label
            // with FEHLERFARBE and puts the HTML description in its tooltip.
            KonfliktBeschreibung konflikte = held.getRasse().pruefen(held);
            if (konflikte.enthaeltKonflikt()) {
                rasse.setForeground(Util.FEHLERFARBE);
                rasse.setToolTipText(konflikte.toHtml());
            } else {
                // Without conflicts the label returns to the panel's own foreground colour and
                // loses its tooltip.
                rasse.setForeground(getForeground());
                rasse.setToolTipText(null);
            }

            konflikte = held.getKultur().pruefen(held);
            if (konflikte.enthaeltKonflikt()) {
                kultur.setForeground(Util.FEHLERFARBE);
                kultur.setToolTipText(konflikte.toHtml());
            } else {
                kultur.setForeground(getForeground());
                kultur.setToolTipText(null);
            }

            konflikte = held.getProfession().pruefen(held);
            if (konflikte.enthaeltKonflikt()) {
                profession.setForeground(Util.FEHLERFARBE);
                profession.setToolTipText(konflikte.toHtml());
            } else {
                profession.setForeground(getForeground());
                profession.setToolTipText(null);
            }

            // The profession name is built from the hero, so it is refreshed on every change and
            // not only in setHeld.
            profession.setText(held.getProfession().getName(held));

            // Setting widget values fires their listeners, which write the same values back into
            // the hero.
            alter.setValue(held.getAlter());

            augenfarbe.setSelectedItem(held.getAugenfarbe());

            aussehen.setText(held.getAussehen());

            geburtstag.setText(held.getGeburtstag());

            geschlecht.setSelectedItem(held.getGeschlecht());

            gewicht.setValue(held.getGewicht());
            // The weight roll button is enabled only while the hero has VorNachteil.FETTLEIBIG.
            gewichtAuswuerfeln.setEnabled(held.hat(VorNachteil.FETTLEIBIG));

            // The size listener recalculates the weight only when the spinner differs from the
            // hero's size, so the weight set above is kept.
            groesse.setValue(held.getGroesse());

            haarfarbe.setSelectedItem(held.getHaarfarbe());

            hintergrund.setText(held.getHintergrund());

            name.setText(held.getName());

            stand.setText(held.getStand());

            titel.setText(held.getTitel());
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void updateNameFactorys() {
        // Rebuilds the model from the current Datenspeicher list; an empty list leaves nothing
        // selected, which generiereName checks for.
        List<NameFactory> nameFactories = Datenspeicher.getInstanz().getNameFactorys();
        DefaultComboBoxModel model = new DefaultComboBoxModel(nameFactories.toArray());
        nameFactorys.setModel(model);
    }
}
