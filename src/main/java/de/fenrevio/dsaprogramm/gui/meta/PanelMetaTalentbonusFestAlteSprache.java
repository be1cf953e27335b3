/*
 * Creates a fixed talent bonus for an old language. A read-only, translated description explains
 * the bonus, two spinners take its two values, and the accept button appends a
 * TalentbonusFestAlteSprache with those values to the list model passed in by the caller. No
 * talents are chosen here and the values are not checked; the spinners keep their values after
 * each click, so a further click appends another bonus with the same two values.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFestAlteSprache;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;

/**
 * Ein Panel, um einen Talentbonus für die Alte Sprache zu erzeugen.
 */
class PanelMetaTalentbonusFestAlteSprache
      extends ResetbaresPanel implements Uebersetzbar
{
   private static final String BESCHREIBUNG =
         "PanelMetaTalentbonusFestAlteSprache.Beschreibung";
   private static final String BONI = "PanelMetaTalentbonusFest.Boni";
   private static final String BONUS =
         "PanelMetaTalentbonusFestAlteSprache.Bonus";
   private static final String TALENTE = "PanelMetaTalentbonusFest.Talente";
   private static final String UEBERNEHMEN =
         "PanelMetaTalentbonusFest.Uebernehmen";
   /**
    * Its text comes from I18n directly and not through uebersetzer, so neuUebersetzen has to set
    * it again.
    */
   private final JTextArea beschreibung;
   private final JSpinner bonus1;
   private final JSpinner bonus2;
   private final CharGenListModel<Talentbonus, Talentbonus>
         talentboni;
   private final JButton uebernehmen;
   private final Uebersetzer uebersetzer = new Uebersetzer();

   PanelMetaTalentbonusFestAlteSprache(
         final CharGenListModel<Talentbonus, Talentbonus> talentBoni)
   {
      beschreibung = new JTextArea(I18n.i18n(BESCHREIBUNG));
      beschreibung.setLineWrap(true);
      beschreibung.setWrapStyleWord(true);
      beschreibung.setEditable(false);

      bonus1 = Util.erzeugeSpinner(0, 0, 99, 1);
      bonus2 = Util.erzeugeSpinner(0, 0, 99, 1);

      talentboni = talentBoni;

      uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
      uebernehmen.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(final ActionEvent event)
         {
            // The list always has two entries, bonus1 first and bonus2 second, matching the order
            // of the spinners on the panel.
            List<Integer> liste = Arrays.asList((Integer) bonus1.getValue(),
                  (Integer) bonus2.getValue());
            TalentbonusFestAlteSprache tb =
                  new TalentbonusFestAlteSprache(liste);
            talentboni.addElement(tb);
         }
      });

      aufbauenBenutzeroberflaeche();
   }

   private void aufbauenBenutzeroberflaeche()
   {
      // Three columns for label, gap and control; rows alternate content and 4dlu gaps, and only
      // the description row grows.
      FormLayout layout =
            new FormLayout("P, 4dlu, 120px:G",
                  "P, 4dlu, F:60px:G, 4dlu, P, 4dlu, P, 4dlu, P, 4dlu, P");
      DefaultFormBuilder builder = new DefaultFormBuilder(layout);
      builder.setDefaultDialogBorder();

      // A span of 3 covers all columns, and nextLine(2) steps over each gap row, so the parts land
      // on rows 1, 3, 5, 7, 9 and 11.
      builder.append(uebersetzer.erzeugeSeparator(TALENTE), 3);
      builder.nextLine(2);

      builder.append(Util.erzeugeScrollPane(beschreibung, 120, 60), 3);
      builder.nextLine(2);

      builder.append(uebersetzer.erzeugeSeparator(BONI), 3);
      builder.nextLine(2);

      // Both spinners get the same label key.
      builder.append(uebersetzer.erzeugeLabel(BONUS), bonus1);
      builder.nextLine(2);
      builder.append(uebersetzer.erzeugeLabel(BONUS), bonus2);
      builder.nextLine(2);

      builder.append(uebernehmen, 3);

      JScrollPane pane = Util.erzeugeScrollPane(builder.getPanel());
      resetter.einfuegen(pane);
      setLayout(new BorderLayout());
      add(pane, BorderLayout.CENTER);
   }

   @Override
   public void neuUebersetzen()
   {
      uebersetzer.neuUebersetzen();
      // Needed because the description was filled with plain I18n text that uebersetzer does not
      // know about.
      beschreibung.setText(I18n.i18n(BESCHREIBUNG));
   }
}
