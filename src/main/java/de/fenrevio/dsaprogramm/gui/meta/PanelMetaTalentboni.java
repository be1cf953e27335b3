/*
 * Shows and edits the talent bonuses of a culture, profession or race building block. One list
 * model is shared by the list on the left and by every tab panel, so a bonus created in any tab
 * appears in the list at once. anzeigen replaces the list content with the sorted bonuses of a
 * Heldenbaustein. Selecting an entry puts its text into the read-only area above the list, and the
 * remove button deletes the selected entry. The Modus given to the constructor decides the extra
 * tabs: KULTUR adds the foreign-language panel, PROFESSION adds a second fixed panel and the
 * old-language panel, and RASSE adds none beside the fixed panel and PanelMetaTalentbonusFrei that
 * every mode gets.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.layout.CellConstraints;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.gui.CharGenListModel;
import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PanelMetaTalentboni
      extends ResetbaresPanel implements ListSelectionListener, Uebersetzbar
{
   /**
    * Chooses which extra panels the constructor creates and which tabs aufbauenBenutzeroberflaeche
    * adds; both branch on it the same way, so every created panel gets a tab.
    */
   static enum Modus { KULTUR, PROFESSION, RASSE }

   private static final String ALTE_SPRACHE = "PanelMetaTalentboni.AlteSprache";
   private static final String BONUS = "PanelMetaTalentboni.Bonus";
   private static final String BONUS_2 =
         "PanelMetaTalentboni.Bonus2";
   private static final String ENTFERNEN = "PanelMetaTalentboni.Entfernen";
   private static final String FREMDSPRACHEN =
         "PanelMetaTalentboni.Fremdsprachen";
   private static final String VERTEILEN = "PanelMetaTalentboni.Verteilen";

   /**
    * Null unless the mode is PROFESSION, like bonus2; fremdsprachen is null unless the mode is
    * KULTUR, so code using these three fields must check for null.
    */
   private PanelMetaTalentbonusFestAlteSprache alteSprache;
   private final PanelMetaTalentbonusFest bonus;
   private PanelMetaTalentbonusFestProfession bonus2;
   private PanelMetaTalentbonusFestKultur fremdsprachen;
   private final JList talentboniListe;
   /**
    * Passed to every tab panel, which append their new bonuses here; getBoni reads the result from
    * it.
    */
   private final CharGenListModel<Talentbonus, Talentbonus>
         talentboniModel;
   private final JTextArea talentbonusAnzeige;
   private final Uebersetzer uebersetzer;
   private final PanelMetaTalentbonusFrei verteilen;

   PanelMetaTalentboni(final Modus modus)
   {
      super();
      uebersetzer = new Uebersetzer();

      talentboniModel =
            new CharGenListModel<Talentbonus, Talentbonus>();
      uebersetzer.einfuegen(talentboniModel);
      talentboniListe = uebersetzer.erzeugeListe(talentboniModel);
      talentboniListe.addListSelectionListener(this);
      talentboniListe.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

      talentbonusAnzeige = new JTextArea();
      talentbonusAnzeige.setLineWrap(true);
      talentbonusAnzeige.setWrapStyleWord(true);
      talentbonusAnzeige.setEditable(false);

      bonus = new PanelMetaTalentbonusFest(talentboniModel, modus);
      resetter.einfuegen(bonus);

      if (modus == Modus.KULTUR)
      {
         fremdsprachen = new PanelMetaTalentbonusFestKultur(talentboniModel);
         resetter.einfuegen(fremdsprachen);
      }
      else if (modus == Modus.PROFESSION)
      {
         bonus2 = new PanelMetaTalentbonusFestProfession(talentboniModel);
         resetter.einfuegen(bonus2);
         
         alteSprache = new PanelMetaTalentbonusFestAlteSprache(talentboniModel);
         resetter.einfuegen(alteSprache);
      }

      verteilen = new PanelMetaTalentbonusFrei(talentboniModel);
      resetter.einfuegen(verteilen);

      aufbauenBenutzeroberflaeche(modus);
   }

   public final void anzeigen(final Heldenbaustein baustein)
   {
      // Clearing the selection first fires valueChanged with no selection, which empties the text
      // area, so it does not keep showing a bonus of the previous building block.
      talentboniListe.clearSelection();
      Vector<Talentbonus> boni = baustein.getTalentboni();
      // Sorts the vector returned by the building block in place, by the natural ordering of
      // Talentbonus, before it is handed to the model.
      Collections.sort(boni);
      talentboniModel.setElements(boni);
   }

   private void aufbauenBenutzeroberflaeche(Modus modus)
   {
      JScrollPane anzeigePane = new JScrollPane(talentbonusAnzeige);
      resetter.einfuegen(anzeigePane);
      JScrollPane listePane = new JScrollPane(talentboniListe);
      resetter.einfuegen(listePane);
      JButton button = uebersetzer.erzeugeButton(ENTFERNEN);
      button.addActionListener(new ActionListener()
      {
         @Override
         public void actionPerformed(final ActionEvent event)
         {
            entfernen(event);
         }
      });

      JTabbedPane tabPane = new JTabbedPane();
      resetter.einfuegen(tabPane);
      uebersetzer.erzeugeTab(tabPane, BONUS, bonus);
      if(modus == Modus.KULTUR)
      {
         uebersetzer.erzeugeTab(tabPane, FREMDSPRACHEN, fremdsprachen);
      }
      else if (modus == Modus.PROFESSION)
      {
         uebersetzer.erzeugeTab(tabPane, BONUS_2, bonus2);
         uebersetzer.erzeugeTab(tabPane, ALTE_SPRACHE, alteSprache);
      }
      uebersetzer.erzeugeTab(tabPane, VERTEILEN, verteilen);

      // Column 2 holds the text area (row 2, weight 0.2), the list (row 4, weight 0.8) and the
      // remove button (row 6); the tab pane in column 4 spans rows 2 to 6, so most extra height
      // goes to the list.
      setLayout(new FormLayout("7dlu, F:75px:G, 4dlu, F:P:G, 7dlu",
            "7dlu, F:50px:G(0.2), 4dlu, F:100px:G(0.8), 4dlu, P, 7dlu"));

      CellConstraints coa = new CellConstraints();
      add(anzeigePane, coa.xy(2, 2));
      add(listePane, coa.xy(2, 4));
      add(button, coa.xy(2, 6));
      add(tabPane, coa.xywh(4, 2, 1, 5));
   }

   private void entfernen(final ActionEvent event)
   {
      int index = talentboniListe.getSelectedIndex();
      // getSelectedIndex returns -1 when nothing is selected, and then the button does nothing.
      if (index >= 0)
      {
         talentboniModel.removeElementAt(index);
      }
   }

   public List<Talentbonus> getBoni()
   {
      return talentboniModel.getElements();
   }

   @Override
   public void neuUebersetzen()
   {
      uebersetzer.neuUebersetzen();
   }

   public void eingabenLoeschen()
   {
      talentboniModel.clear();
      bonus.eingabenLoeschen();
      verteilen.eingabenLoeschen();
      // At most one of fremdsprachen and bonus2 is non-null, since the constructor creates only
      // the panels of one mode.
      if(null != fremdsprachen)
      {
         fremdsprachen.eingabenLoeschen();
      }
      else if(null != bonus2)
      {
         bonus2.eingabenLoeschen();
      }
   }

   @Override
   public void valueChanged(final ListSelectionEvent event)
   {
      // Ignores the events of a selection that is still changing, so the text is set once per
      // final selection.
      if (event.getValueIsAdjusting())
      {
         return;
      }
      Object value = talentboniListe.getSelectedValue();
      if (null != value)
      {
         talentbonusAnzeige.setText(value.toString());
      }
      else
      {
         talentbonusAnzeige.setText("");
      }
   }

}
