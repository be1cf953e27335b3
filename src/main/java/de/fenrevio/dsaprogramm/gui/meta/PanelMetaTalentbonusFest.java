/*
 * Builds a fixed talent bonus. The user collects talents from the full talent list, with the gifts
 * appended, and a list of bonus values; the accept button turns both lists into one
 * TalentbonusFest and appends it to the list model passed in by the caller. Clicking a talent adds
 * it to the chosen talents, the insert button adds the spinner value to the chosen values, and
 * selecting an entry in either chosen list removes it. After each change pruefen colours the value
 * list and enables the accept button only when there is at least one talent and one value and no
 * more values than talents. The mode changes only the layout: PROFESSION also shows the discoverer
 * checkbox.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.ElementMitName;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusTyp;
import de.fenrevio.dsaprogramm.bausteine.bonus.talentlisten.TalentListeFest;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.ComparatorInteger;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelMetaTalentbonusFest
      extends ResetbaresPanel implements Uebersetzbar
{
   private static final String BONI = "PanelMetaTalentbonusFest.Boni";
   private static final String EINFUEGEN = "PanelMetaTalentbonusFest.Einfuegen";
   private static final String ENTDECKER =
         "PanelMetaTalentbonusFest.Entdecker";
   private static final String LEITTALENT =
         "PanelMetaTalentbonusFest.Leittalent";
   private static final String TALENTE = "PanelMetaTalentbonusFest.Talente";
   private static final String UEBERNEHMEN =
         "PanelMetaTalentbonusFest.Uebernehmen";
   private static final String ZU_VIELE_BONI =
         "PanelMetaTalentbonusFest.ZuVieleBoni";
   private final JSpinner bonus;
   private final JCheckBox entdecker;
   private final JList gewaehlteBoniListe;
   /**
    * Chosen bonus values; its size must not exceed that of gewaehlteTalenteModel for pruefen to
    * enable the accept button.
    */
   private final CharGenListModel<Integer, Integer> gewaehlteBoniModel;
   private final JList gewaehlteTalenteListe;
   private final CharGenListModel<ElementMitName, Talent>
         gewaehlteTalenteModel;
   private final JCheckBox leittalent;
   private final JList talente;
   /**
    * List model owned by the caller; accepted bonuses are appended here instead of being kept in
    * this panel.
    */
   private final CharGenListModel<Talentbonus, Talentbonus>
         talentboni;
   private final JButton uebernehmen;
   private final Uebersetzer uebersetzer = new Uebersetzer();

   PanelMetaTalentbonusFest(
         final CharGenListModel<Talentbonus, Talentbonus> talentBoni,
         PanelMetaTalentboni.Modus modus)
   {
      // die "Boni"
      bonus = Util.erzeugeSpinner(0, -9, 99, 1);

      entdecker = uebersetzer.erzeugeCheckBox(ENTDECKER);

      gewaehlteBoniModel =
            new CharGenListModel<Integer, Integer>(new ComparatorInteger());
      gewaehlteBoniListe = new JList(gewaehlteBoniModel);
      gewaehlteBoniListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      gewaehlteBoniListe.addListSelectionListener(new ListSelectionListener()
      {
         @Override
         public void valueChanged(final ListSelectionEvent event)
         {
            if (event.getValueIsAdjusting())
            {
               return;
            }
            // Selecting a chosen value removes it at once, so the list works as its own delete
            // control; pruefen then re-checks the counts.
            int index = gewaehlteBoniListe.getSelectedIndex();
            if (index >= 0)
            {
               gewaehlteBoniModel.removeElementAt(index);
               pruefen();
            }
         }
      });

      // die Talente
      gewaehlteTalenteModel =
            new CharGenListModel<ElementMitName, Talent>(Talent.NAME_COMPARATOR);
      gewaehlteTalenteListe = uebersetzer.erzeugeListe(gewaehlteTalenteModel);
      gewaehlteTalenteListe
            .setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      gewaehlteTalenteListe.addListSelectionListener(new ListSelectionListener()
      {
         @Override
         public void valueChanged(final ListSelectionEvent event)
         {
            if (event.getValueIsAdjusting())
            {
               return;
            }
            // Same remove-on-select behaviour as the value list, followed by pruefen.
            int index = gewaehlteTalenteListe.getSelectedIndex();
            if (index >= 0)
            {
               gewaehlteTalenteModel.removeElementAt(index);
               pruefen();
            }
         }
      });

      leittalent = uebersetzer.erzeugeCheckBox(LEITTALENT);

      List<Talent> talenteListe = Talent.getTalente();
      // The gifts are appended to the talent list so they can be chosen as bonus targets like
      // ordinary talents.
      talenteListe.addAll(Talentgruppe.GABEN);
      talente = uebersetzer.erzeugeListe(talenteListe,
            Talent.TALENTGRUPPEN_COMPARATOR);
      talente.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      talente.addMouseListener(new MouseAdapter()
      {
         @Override
         public void mouseClicked(final MouseEvent event)
         {
            // Uses the list's selection at click time; a talent already chosen is not added again,
            // so the chosen talents hold no duplicates.
            Object selectedTalent = talente.getSelectedValue();
            if (selectedTalent != null
                  && ! gewaehlteTalenteModel.contains((Talent) selectedTalent))
            {
               gewaehlteTalenteModel.addElement(selectedTalent);
               pruefen();
            }
         }
      });

      talentboni = talentBoni;

      uebernehmen = uebersetzer.erzeugeButton(UEBERNEHMEN);
      uebernehmen.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(final ActionEvent event)
         {
            // Both chosen lists go into the bonus as they are; the button can only be pressed
            // after pruefen found at least one talent, at least one value and no more values than
            // talents.
            TalentbonusFest tb =
                  new TalentbonusFest(new TalentListeFest(
                        gewaehlteTalenteModel.getElements()),
                        gewaehlteBoniModel.getElements());
            tb.setLeittalent(leittalent.isSelected());
            // The type is only set when the box is ticked, otherwise the bonus keeps the type
            // TalentbonusFest gives it; the box is only placed on the panel in PROFESSION mode.
            if (entdecker.isSelected())
            {
               tb.setTyp(TalentbonusTyp.ENTDECKER);
            }
            talentboni.addElement(tb);
            // Clearing both inputs and calling pruefen leaves zero talents, which disables the
            // button until new input is made.
            gewaehlteBoniModel.clear();
            gewaehlteTalenteModel.clear();
            pruefen();
         }
      });
      // Starts disabled because both chosen lists are empty.
      uebernehmen.setEnabled(false);

      aufbauenBenutzeroberflaeche(modus);
   }

   private void aufbauenBenutzeroberflaeche(PanelMetaTalentboni.Modus modus)
   {
      JButton button = uebersetzer.erzeugeButton(EINFUEGEN);
      button.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(final ActionEvent event)
         {
            // Adds the spinner's current value as it is; repeated values are allowed, and pruefen
            // marks the list once values outnumber talents.
            gewaehlteBoniModel.addElement(bonus.getValue());
            pruefen();
         }
      });
      JPanel boniEingabePanel = new JPanel(new FormLayout(
            "P, 4dlu, P",
            "P"));
      CellConstraints coa = new CellConstraints();
      boniEingabePanel.add(bonus, coa.xy(1, 1));
      boniEingabePanel.add(button, coa.xy(3, 1));

      // PROFESSION needs one more P row and gap for the discoverer checkbox, which moves every row
      // below it down by two.
      String rowSpec;
      if(PanelMetaTalentboni.Modus.PROFESSION.equals(modus))
      {
         rowSpec = "7dlu, P, 4dlu, P, 4dlu, P, 4dlu, F:P:G, 4dlu, P, 4dlu, P, "
               + "4dlu, F:P:G, 4dlu, P, 7dlu";
      }
      else
      {
         rowSpec = "7dlu, P, 4dlu, P, 4dlu, F:P:G, 4dlu, P, 4dlu, P, 4dlu, "
               + "F:P:G, 4dlu, P, 7dlu";
      }
      FormLayout layout =
            new FormLayout(
                  "7dlu, F:P:G, 4dlu, F:P:G, 7dlu", rowSpec);
      JPanel panel = new JPanel(layout);

      if(PanelMetaTalentboni.Modus.PROFESSION.equals(modus))
      {
         // The talent list spans from row 2 down to the last grow row, 13 rows here and 11 in the
         // other branch, so the accept button sits on the row after it across both columns.
         panel.add(Util.erzeugeScrollPane(talente, 150, 200),
               coa.xywh(2, 2, 1, 13));
         panel.add(uebernehmen, coa.xyw(2, 16, 3));
      }
      else
      {
         panel.add(Util.erzeugeScrollPane(talente, 150, 200),
               coa.xywh(2, 2, 1, 11));
         panel.add(uebernehmen, coa.xyw(2, 14, 3));
      }

      // offset counts the rows used above, in steps of two to skip the gap rows. Without
      // PROFESSION: separator row 2, leittalent row 4, chosen talents row 6, Boni separator row 8,
      // input row 10, chosen values row 12. With PROFESSION the discoverer box takes row 6 and all
      // later parts move down two, ending with the value list on row 14. Both chosen lists land on
      // the F:P:G grow rows.
      int offset = 0;
      panel.add(uebersetzer.erzeugeSeparator(TALENTE), coa.xy(4, 2 + offset));
      offset += 2;
      panel.add(leittalent, coa.xy(4, 2 + offset));
      if(PanelMetaTalentboni.Modus.PROFESSION.equals(modus))
      {
         offset += 2;
         panel.add(entdecker, coa.xy(4, 2 + offset));
      }
      JScrollPane gewaehlteTalentePane =
            Util.erzeugeScrollPane(gewaehlteTalenteListe, 150, 40);
      offset += 2;
      panel.add(gewaehlteTalentePane, coa.xy(4, 2 + offset));
      panel.add(uebersetzer.erzeugeSeparator(BONI), coa.xy(4, 4 + offset));
      offset += 2;
      panel.add(boniEingabePanel, coa.xy(4, 4 + offset));
      JScrollPane gewaehlteBoniPane =
            Util.erzeugeScrollPane(gewaehlteBoniListe, 150, 20);
      offset += 2;
      panel.add(gewaehlteBoniPane, coa.xy(4, 4 + offset));

      JScrollPane pane = Util.erzeugeScrollPane(panel);
      resetter.einfuegen(pane);
      setLayout(new BorderLayout());
      add(pane, BorderLayout.CENTER);
   }

   @Override
   public void neuUebersetzen()
   {
      uebersetzer.neuUebersetzen();
   }

   private void pruefen()
   {
      // Example: 3 talents and 2 values give the normal colour and an enabled button; 1 talent and
      // 2 values give the error colour, the tooltip and a disabled button; 2 talents and 0 values
      // keep the normal colour but leave the button disabled.
      int anzTalente = gewaehlteTalenteModel.getSize();
      int anzZuteilungen = gewaehlteBoniModel.getSize();
      if(anzTalente < anzZuteilungen)
      {
         gewaehlteBoniListe.setBackground(Util.FEHLERFARBE);
         gewaehlteBoniListe.setToolTipText(I18n.i18n(ZU_VIELE_BONI));
      }
      else
      {
         // Takes the background of the talent list to return to the normal colour instead of a
         // fixed colour.
         gewaehlteBoniListe.setBackground(gewaehlteTalenteListe.getBackground());
         gewaehlteBoniListe.setToolTipText(null);
      }
      uebernehmen.setEnabled(anzTalente > 0 &&
            anzZuteilungen > 0 && anzTalente >= anzZuteilungen);
   }

   /**
    * Empties only the chosen talents and values; the spinner, both checkboxes and the shared list
    * model keep their state.
    */
   public void eingabenLoeschen()
   {
      gewaehlteBoniModel.clear();
      gewaehlteTalenteModel.clear();
      pruefen();
   }
}
