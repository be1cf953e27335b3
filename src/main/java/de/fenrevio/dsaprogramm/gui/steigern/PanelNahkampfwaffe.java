/*
 * A Swing panel for editing one melee weapon value of a hero. It has a checkbox, a name field, a
 * weapon-type combo and a talent combo, plus text fields and spinners for TP, TP/KK, INI, WM, BF
 * and DK, and two labels for attack and parry. Each control's listener checks the input, marks
 * invalid text with the error colour and writes valid values straight into the current waffeWert.
 * aktualisiereAnzeige does the reverse and copies waffeWert into every control. The panel observes
 * the Datenspeicher singleton to reload the weapon list, and the bound hero to refresh attack and
 * parry. setHeld must run before the checkbox is toggled, because anAbgewaehlt uses held directly.
 */
package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Nahkampfwaffe;
import de.fenrevio.dsaprogramm.basis.NahkampfwaffeWert;
import de.fenrevio.dsaprogramm.basis.Tp;
import de.fenrevio.dsaprogramm.daten.Datenspeicher;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Observable;
import java.util.Observer;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Panel, das alle Daten einer Nahkampfwaffe zur Bearbeitung bereitstellt.
 */
class PanelNahkampfwaffe extends JPanel implements Observer, Uebersetzbar
{
    /**
     * Translation keys that uebersetzer.erzeugeLabel turns into labels; neuUebersetzen relabels
     * them later.
     */
    private static final String AT = "PanelNahkampfwaffe.At";
    private static final String BF = "PanelNahkampfwaffe.Bf";
    private static final String DK = "PanelNahkampfwaffe.Dk";
    private static final String INI = "PanelNahkampfwaffe.Ini";
    private static final String NAME = "PanelNahkampfwaffe.Name";
    private static final String PA = "PanelNahkampfwaffe.Pa";
    private static final String TALENT = "PanelNahkampfwaffe.Talent";
    private static final String TP = "PanelNahkampfwaffe.Tp";
    private static final String TP_KK = "PanelNahkampfwaffe.TpKk";
    private static final String WAFFE = "PanelNahkampfwaffe.Waffe";
    private static final String WM = "PanelNahkampfwaffe.Wm";

    /**
     * Attack and parry are only shown here, never edited; they read "-" while no hero is bound.
     */
    private final JLabel at;
    private final JSpinner bf;
    private final JTextField dk;
    private final JCheckBox gewaehlt;
    /**
     * Stays null until setHeld; every attack/parry refresh except anAbgewaehlt checks it first.
     */
    private Held held;
    private final JSpinner ini;
    private final JTextField name;
    private final JLabel pa;
    private final JComboBox talent;
    /**
     * Refilled by aktualisiereAnzeige with the weapon's talents and their related skills, so
     * switching weapon type changes the choices.
     */
    private final CharGenListModel<ElementMitName, Kampftechnik> talentModel;
    private final JTextField tp;
    private final JTextField tpKk;
    /**
     * Built in the constructor before aktualisiereAnzeige runs, because that call's setText events
     * already reach pruefeTpKk.
     */
    private final Pattern tpKkPattern;
    private final Uebersetzer uebersetzer;
    private final JComboBox waffe;
    /** Nahkampfwaffen aus dem Datenspeicher; Modell fuer <tt>waffe</tt>.
     */
    private final CharGenListModel<ElementMitName, Nahkampfwaffe> waffeListModel;
    /**
     * Kept in a field so aktualisiereAnzeige can detach it and re-attach the same instance around
     * a programmatic selection.
     */
    private final ActionListener waffeListener;
    /**
     * The value all listeners write into; setHeld replaces it, so listeners always reach the
     * current object through this field.
     */
    private NahkampfwaffeWert waffeWert;
    private final JTextField wm;
    private final Pattern wmPattern;

    public PanelNahkampfwaffe()
    {
        uebersetzer = new Uebersetzer();
        // Registering as observer makes update receive the NAHKAMPFWAFFEN notification whenever
        // the stored weapon list changes.
        final Datenspeicher instanz = Datenspeicher.getInstanz();
        instanz.addObserver(this);

        at = new JLabel();
        bf = Util.erzeugeSpinner(0, 0, 12, 1);
        bf.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                // The cast assumes the spinner model holds Integer values; the value goes into
                // waffeWert unchecked.
                waffeWert.setBf((Integer) bf.getValue());
            }
        });
        dk = new JTextField();
        // Checked on every insert and removal; changedUpdate stays empty because plain text fields
        // only fire it for attribute changes.
        dk.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent e)
            {
            }

            @Override
            public void insertUpdate(DocumentEvent e)
            {
                pruefeDk();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                pruefeDk();
            }
        });
        gewaehlt = new JCheckBox();
        // An ActionEvent comes only from a user click; setSelected in setHeld does not fire it, so
        // binding a hero never inserts or removes anything.
        gewaehlt.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent event)
            {
                anAbgewaehlt();
            }
        });
        ini = Util.erzeugeSpinner(0, -9, 9, 1);
        ini.addChangeListener(new ChangeListener()
        {
            @Override
            public void stateChanged(ChangeEvent e)
            {
                waffeWert.setIni((Integer) ini.getValue());
            }
        });
        name = new JTextField();
        name.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent event)
            {
            }

            @Override
            public void insertUpdate(DocumentEvent event)
            {
                update();
            }

            @Override
            public void removeUpdate(DocumentEvent event)
            {
                update();
            }

            private void update()
            {
                waffeWert.setName(name.getText());
            }
        });
        pa = new JLabel();
        talentModel = new CharGenListModel<>();
        talent = new JComboBox<>(talentModel);
        talent.addActionListener(new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                final Kampftechnik gewaehltesElement = talentModel
                        .getGewaehltesElement();
                // The model reports no selection, for example while it is being refilled, and then
                // nothing is written.
                if (null == gewaehltesElement)
                {
                    return;
                }
                waffeWert.setTalent(gewaehltesElement);
                if (null != held)
                {
                    at.setText(String.valueOf(waffeWert.getAttacke(held)));
                    pa.setText(String.valueOf(waffeWert.getParade(held)));
                }
            }
        });
        tp = new JTextField();
        tp.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent event)
            {
            }

            @Override
            public void insertUpdate(DocumentEvent event)
            {
                pruefeTp();
            }

            @Override
            public void removeUpdate(DocumentEvent event)
            {
                pruefeTp();
            }
        });
        tpKk = new JTextField();
        tpKk.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent event)
            {
            }

            @Override
            public void insertUpdate(DocumentEvent e)
            {
                pruefeTpKk();
            }

            @Override
            public void removeUpdate(DocumentEvent e)
            {
                pruefeTpKk();
            }
        });
        // Accepts two positive integers without leading zeros, such as "12/3". The nine-digit cap
        // keeps each part below 2^31 − 1, so Integer.valueOf cannot overflow.
        tpKkPattern = Pattern.compile("[1-9]\\d{0,8}" + "/"
                + "[1-9]\\d{0,8}");
        waffeListener = new ActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                typGewaehlt();
            }
        };
        final List<Nahkampfwaffe> nahkampfwaffen = instanz
                .getNahkampfwaffen();
        waffeListModel = new CharGenListModel<>(nahkampfwaffen,
                Nahkampfwaffe.NAME_COMPARATOR);
        waffe = uebersetzer.erzeugeComboBox(waffeListModel);
        waffe.addActionListener(waffeListener);
        waffeWert = new NahkampfwaffeWert();
        // With an empty list, the new value keeps whatever weapon NahkampfwaffeWert starts with.
        if (0 < nahkampfwaffen.size())
        {
            waffeWert.setWaffe(nahkampfwaffen.get(0));
        }
        wm = new JTextField();
        wm.getDocument().addDocumentListener(new DocumentListener()
        {
            @Override
            public void changedUpdate(DocumentEvent event)
            {
            }

            @Override
            public void insertUpdate(DocumentEvent event)
            {
                pruefeWm();
            }

            @Override
            public void removeUpdate(DocumentEvent event)
            {
                pruefeWm();
            }
        });
        // Signed pairs such as "+2/-1" or "0/0" are accepted, and zero is allowed here, unlike in
        // tpKkPattern.
        wmPattern = Pattern.compile("[+-]?\\d{1,9}" + "/" + "[+-]?\\d{1,9}");
        aufbauenBenutzeroberflaeche();
        // The setText and setValue calls inside fire the listeners above, so each check also runs
        // once at startup and writes the shown values back.
        aktualisiereAnzeige();
    }

    /**
     * Checked adds the current waffeWert to the hero, unchecked removes it; held must already be
     * set.
     */
    private void anAbgewaehlt()
    {
        if (gewaehlt.isSelected())
        {
            held.einfuegen(waffeWert);
        }
        else
        {
            held.entfernen(waffeWert);
        }
    }

    /**
     * Copies every property of waffeWert into its control, so it must run whenever waffeWert or
     * its weapon type is replaced.
     */
    private void aktualisiereAnzeige()
    {
        if (null != held)
        {
            at.setText(String.valueOf(waffeWert.getAttacke(held)));
            pa.setText(String.valueOf(waffeWert.getParade(held)));
        }
        else
        {
            at.setText("-");
            pa.setText("-");
        }
        bf.setValue(waffeWert.getBf());
        dk.setText(waffeWert.getDkString());
        ini.setValue(waffeWert.getIni());
        name.setText(waffeWert.getName());
        // The TreeSet sorts by name and drops entries whose names compare equal. For example,
        // talents A and B, where A is related to B and C, give {A, B, C}.
        final Set<Kampftechnik> set = new TreeSet<>(
                Kampftechnik.NAME_COMPARATOR);
        final List<Kampftechnik> talente = waffeWert.getWaffe().getTalente();
        set.addAll(talente);
        for (final Kampftechnik gefundenesTalent : talente)
        {
            set.addAll(gefundenesTalent.getVerwandteFertigkeiten());
        }
        // The current talent of waffeWert becomes the selection of the refilled talent list.
        talentModel.setElements(set, waffeWert.getTalent());
        tp.setText(waffeWert.getTp().toString());
        // The order is threshold first, then damage step, which matches pruefeTpKk reading
        // teile[0] as Schwellenwert. For example, threshold 12 and step 3 show as "12/3".
        tpKk.setText(String.format(
                "%1$s/%2$s",
                waffeWert.getSchwellenwert(), waffeWert.getSchadensschritt()));
        // Auswahl setzen, ohne typGewaehlt() auszuloesen
        waffe.removeActionListener(waffeListener);
        waffe.setSelectedItem(waffeWert.getWaffe());
        waffe.addActionListener(waffeListener);
        // Written as attack modifier/parry modifier, the same order in which pruefeWm splits it.
        wm.setText(String.format(
                "%1$s/%2$s",
                waffeWert.getWmAt(), waffeWert.getWmPa()));
    }

    /**
     * Lays the panel out in three rows of checkbox, label and content; the TP row nests its own
     * builder.
     */
    private void aufbauenBenutzeroberflaeche()
    {
        final DefaultFormBuilder builderName = new DefaultFormBuilder(
                new FormLayout("100px:G"));
        builderName.append(name);
        final FormLayout layout = new FormLayout(
                "150px:G, 4dlu, P, 2dlu, 200px:G");
        final DefaultFormBuilder builderWaffeTalent = new DefaultFormBuilder(layout);
        builderWaffeTalent.append(waffe);
        builderWaffeTalent.append(
                uebersetzer.erzeugeLabel(TALENT), talent);
        // DefaultFormBuilder skips the gap columns. The fifteen content columns therefore take tp
        // at 50px, then the pairs TP/KK, INI, WM, BF and DK with 50px fields, and finally AT and
        // PA at preferred width.
        final FormLayout layoutTp = new FormLayout(
                "50px, 4dlu, P, 2dlu, 50px, 4dlu, P, 2dlu, 50px, 4dlu, P, 2dlu, 50px, 4dlu, P, 2dlu, 50px, 4dlu, P, 2dlu, 50px, 4dlu, P, 2dlu, P, 4dlu, P, 2dlu, P");
        final DefaultFormBuilder builderTp = new DefaultFormBuilder(layoutTp);
        builderTp.append(tp);
        builderTp.append(uebersetzer.erzeugeLabel(TP_KK), tpKk);
        builderTp.append(uebersetzer.erzeugeLabel(INI), ini);
        builderTp.append(uebersetzer.erzeugeLabel(WM), wm);
        builderTp.append(uebersetzer.erzeugeLabel(BF), bf);
        builderTp.append(uebersetzer.erzeugeLabel(DK), dk);
        builderTp.append(uebersetzer.erzeugeLabel(AT), at);
        builderTp.append(uebersetzer.erzeugeLabel(PA), pa);

        setLayout(new FormLayout("P, 4dlu, P, 2dlu, P:G", "P, 2dlu, P, 2dlu, P"));

        final CellConstraints cc = new CellConstraints();

        add(gewaehlt, cc.xy(1, 1));
        add(uebersetzer.erzeugeLabel(NAME), cc.xy(3, 1));
        add(builderName.getPanel(), cc.xy(5, 1));

        add(uebersetzer.erzeugeLabel(WAFFE), cc.xy(3, 3));
        add(builderWaffeTalent.getPanel(), cc.xy(5, 3));

        add(uebersetzer.erzeugeLabel(TP), cc.xy(3, 5));
        add(builderTp.getPanel(), cc.xy(5, 5));
    }

    @Override
    public void neuUebersetzen()
    {
        // Delegates to uebersetzer, which knows every label and combo box it created for this
        // panel.
        uebersetzer.neuUebersetzen();
    }

    private void pruefeDk()
    {
        final String text = dk.getText().trim();
        final StringBuilder sb = new StringBuilder();
        // Builds an alternation of the three DK codes with "+", so any nonempty sequence of them
        // matches.
        sb
          .append("(")
          .append(NahkampfwaffeWert.DK_H)
          .append("|")
          .append(NahkampfwaffeWert.DK_N)
          .append("|")
          .append(NahkampfwaffeWert.DK_S)
          .append(")+");
        final Pattern p = Pattern.compile(sb.toString());
        final Matcher m = p.matcher(text);
        // On a match, each flag is set by whether its code occurs anywhere in the text; repeated
        // codes change nothing. On a mismatch only the colour changes and the previous flags stay.
        if (m.matches())
        {
            // Copying the name field's background restores the normal colour without hard-coding
            // it.
            dk.setBackground(name.getBackground());
            waffeWert.setDkH(text.contains(NahkampfwaffeWert.DK_H));
            waffeWert.setDkN(text.contains(NahkampfwaffeWert.DK_N));
            waffeWert.setDkS(text.contains(NahkampfwaffeWert.DK_S));
        }
        else
        {
            dk.setBackground(Util.FEHLERFARBE);
        }
    }

    private void pruefeTp()
    {
        final String string = tp.getText().trim();
        // Tp.istTpFormel decides validity; only text it accepts is parsed into a new Tp.
        if (Tp.istTpFormel(string))
        {
            tp.setBackground(name.getBackground());
            waffeWert.setTp(new Tp(string));
        }
        else
        {
            tp.setBackground(Util.FEHLERFARBE);
        }
    }

    private void pruefeTpKk()
    {
        final String string = tpKk.getText().trim();
        if (tpKkPattern.matcher(string).matches())
        {
            tpKk.setBackground(name.getBackground());
            final String[] teile = string.split("/");
            // For "12/3", the damage step becomes 3 and the threshold 12. Attack and parry are not
            // refreshed here.
            waffeWert.setSchadensschritt(Integer.valueOf(teile[1]));
            waffeWert.setSchwellenwert(Integer.valueOf(teile[0]));
        }
        else
        {
            tpKk.setBackground(Util.FEHLERFARBE);
        }
    }

    private void pruefeWm()
    {
        final String string = wm.getText().trim();
        if (wmPattern.matcher(string).matches())
        {
            wm.setBackground(name.getBackground());
            final String[] teile = string.split("/");
            // toInt strips a leading '+', so "+2/-1" gives an attack modifier of 2 and a parry
            // modifier of -1.
            waffeWert.setWmAt(toInt(teile[0]));
            waffeWert.setWmPa(toInt(teile[1]));
            // Attack and parry include the modifiers, so they are refreshed as on a talent change.
            if (null != held)
            {
                at.setText(String.valueOf(waffeWert.getAttacke(held)));
                pa.setText(String.valueOf(waffeWert.getParade(held)));
            }
        }
        else
        {
            wm.setBackground(Util.FEHLERFARBE);
        }
    }

    /**
     * Binds the panel to a hero. With a non-null value, the panel edits that object and shows it
     * as already chosen. With null, it shows a new value with the current weapon unchecked, so
     * checking the box later inserts that new value into the hero. Observable ignores repeated
     * registration of the same observer.
     */
    public final void setHeld(Held held, NahkampfwaffeWert waffeWert)
    {
        // Deregistering first means notifications only come from the hero currently bound.
        if (null != this.held)
        {
            this.held.deleteObserver(this);
        }
        this.held = held;
        // The held argument must not be null, since it is used here without a check.
        this.held.addObserver(this);
        if (null != waffeWert)
        {
            gewaehlt.setSelected(true);
            this.waffeWert = waffeWert;
            aktualisiereAnzeige();
        }
        else
        {
            gewaehlt.setSelected(false);
            // The fresh value takes over the weapon type shown so far, so the combo selection does
            // not jump.
            final Nahkampfwaffe bisherigeWaffe = this.waffeWert.getWaffe();
            this.waffeWert = new NahkampfwaffeWert();
            this.waffeWert.setWaffe(bisherigeWaffe);
            aktualisiereAnzeige();
        }
    }

    /** Wandelt die Zeichenkette in eine Zahl um und entfernt
     * dabei ein fuehrendes '+'.
     * @param z Zeichenkette
     * @return enthaltene Zahl
     */
    private int toInt(String z)
    {
        // The parts passed in have already matched wmPattern, which guarantees at least one digit,
        // so charAt(0) has a character to read.
        if ('+' == z.charAt(0))
        {
            z = z.substring(1);
        }
        return Integer.valueOf(z);
    }

    private void typGewaehlt()
    {
        // Reached only through a user selection, because aktualisiereAnzeige detaches this
        // listener while it sets the selection.
        final Nahkampfwaffe waffe = waffeListModel.getGewaehltesElement();
        if (null != waffe)
        {
            waffeWert.setWaffe(waffe);
            // Redisplay is needed because the new weapon type brings a different talent list.
            aktualisiereAnzeige();
        }
    }

    @Override
    public final void update(Observable o, Object arg)
    {
        // A weapon list change is recognised by the argument alone; the model reloads from the
        // singleton.
        if (Datenspeicher.NAHKAMPFWAFFEN.equals(arg))
        {
            final Datenspeicher instanz = Datenspeicher.getInstanz();
            waffeListModel.setElements(instanz.getNahkampfwaffen());
        }
        else if (o == held)
        {
            at.setText(String.valueOf(waffeWert.getAttacke(held)));
            pa.setText(String.valueOf(waffeWert.getParade(held)));
        }
    }
}
