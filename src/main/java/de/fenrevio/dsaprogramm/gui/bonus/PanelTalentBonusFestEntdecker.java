package de.fenrevio.dsaprogramm.gui.bonus;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractCellEditor;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Shows one row per talent of the fixed bonus and one radio-button column per level bonus. Columns
 * run in this order: talent name, current level, profession level, the regular bonuses in
 * stufenboni, the bonuses freed from predefined professions in freiGewordeneStufenboni, and one
 * empty filler column. OFFSET is the count of the three leading columns. For each bonus column, in
 * the same order, gewaehlteTalente holds the row index in talente of the talent that column gives
 * its bonus to.
 */
public class PanelTalentBonusFestEntdecker extends PanelTalentBonus implements
        Uebersetzbar
{
    /**
     * Tabellen -Delegate mit Klickauswahl.
     */
    private static class RadioButtonCellEditor extends AbstractCellEditor
            implements TableCellEditor, ActionListener
    {

        /**
         * Wahl-Button.
         */
        private final JRadioButton button;

        /**
         * Initialisiert.
         */
        public RadioButtonCellEditor()
        {
            this.button = new JRadioButton();
            this.button.setHorizontalAlignment(SwingConstants.CENTER);
            this.button.addActionListener(this);
            this.button.setOpaque(false);
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // Ending the edit on the button's action commits a single click at once, so the
            // model's setValueAt runs without a second click or a focus change.
            this.stopCellEditing();
        }

        @Override
        public Object getCellEditorValue()
        {
            // The model's setValueAt ignores this value and takes the clicked row as the new
            // choice, so null is enough here.
            return null;
        }

        @Override
        public Component getTableCellEditorComponent(JTable table,
                Object value, boolean isSelected, int row, int column)
        {
            // The cell value is the row index chosen for this column, so only that row's button is
            // selected. The value must not be null.
            button.setSelected(value.equals(Integer.valueOf(row)));

            return button;
        }

    }

    /**
     * Tabellen-Renderer mit Klickauswahl.
     */
    private class RadioButtonCellRenderer extends JRadioButton implements
            TableCellRenderer
    {

        /**
         * Leerer Label, wird für dauerhaft nicht anwählbare Zellen benötigt.
         */
        private final JLabel label;

        /**
         * Initialisiert.
         */
        public RadioButtonCellRenderer()
        {

            // This is an inner class because it reads talente, held and the bonus lists of the
            // panel. It is registered for Integer only, and getColumnClass gives Integer to bonus
            // columns alone, so column is always at least OFFSET.
            this.setHorizontalAlignment(SwingConstants.CENTER);
            this.setOpaque(true);

            label = new JLabel();
            label.setOpaque(true);
            // The label stands in for cells that cannot be chosen. It has no text and the panel
            // background, so those cells look empty.
            label.setBackground(hintergrund);
        }

        @Override
        public Component getTableCellRendererComponent(JTable table,
                Object value, boolean isSelected, boolean hasFocus, int row,
                int column)
        {

            int bonusIndex = column - OFFSET;
            Talent talent = talente.get(row);

            // Regular bonus columns may go to any talent. Past them, bonusIndex -
            // stufenboni.size() indexes freiGewordeneStufenboni.
            if (bonusIndex < stufenboni.size())
            {

                // bereits belegte Spalten
                this.setBackground(hintergrund);
            } else if (held.hatVorgegebenProf(talent)
                           || freiGewordeneStufenboniMap.containsKey(talent)
                               && (freiGewordeneStufenboniMap.get(talent) != freiGewordeneStufenboni
                                   .get(bonusIndex - stufenboni.size())))
            {

                // A talent with a predefined profession, or one that freed a different bonus,
                // cannot take this freed bonus and shows no button. This must agree with
                // isCellEditable.
                return label;

                // frei gewordenen Stufenboni auf Stufenbonus des Helden
                // einfärben
            } else if (freiGewordeneStufenboniMap.containsKey(talent)
                       && freiGewordeneStufenboniMap.get(talent) == freiGewordeneStufenboni
                           .get(bonusIndex - stufenboni.size()))
            {
                // Green marks the freed column whose bonus came from this row's own profession.
                this.setBackground(Color.GREEN);
            } else
            {
                this.setBackground(hintergrund);
            }
            this.setSelected(value.equals(Integer.valueOf(row)));

            return this;
        }

    }

    /**
     * Datenmodell für Talente, darin: Komplexe Funktionen für restliche Klassen
     * 
     */
    private class EntdeckerTableModel extends AbstractTableModel implements
            Uebersetzbar
    {

        /** Breite der Talente-Spalte. */
        private static final int BREITE_SPALTE_TALENTE = 140;

        /** Breite der Spalte mit der aktuellen Stufe. */
        private static final int BREITE_SPALTE_AKTUELL = 60;

        /** Breite der Spalte mit der Professionsstufe. */
        private static final int BREITE_SPALTE_PROF = 40;

        /**
         * Talentspalte.
         */
        private static final int SPALTE_TALENTE = 0;

        /**
         * Aktuelle Stufenspalte.
         */
        private static final int SPALTE_AKTUELL = 1;

        /**
         * Professionsstufenspalte.
         */
        private static final int SPALTE_PROFESSION = 2;

        /**
         * Index der absichtlich leeren Spalte, die als letzte Spalte die
         * restliche Breite füllt.
         */
        private int spalteLeer;

        /**
         * Nimmt Schri-Änderung vor, wenn ein frei gewordener Stufenbonus
         * abgewählt wird (entweder durch Verschieben oder durch Entfernen)
         * 
         * @param row
         *            Talentindex.
         * @param column
         *            Spaltenindex.
         */
        private void abgewaehlt(int row, int column)
        {

            Talent beimTalent = talente.get(row);

            if (column - OFFSET < stufenboni.size()
                && freiGewordeneStufenboniMap.containsKey(beimTalent))
            {

                Integer vorigerBonus = freiGewordeneStufenboniMap
                    .get(beimTalent);

                // entferne Stufenbonus aus Liste
                for (int i = 0, n = freiGewordeneStufenboni.size(); i < n; ++i)
                    if (freiGewordeneStufenboni.get(i).intValue() == vorigerBonus
                        .intValue())
                    {

                        // Freed bonus i sits at gewaehlteTalente index stufenboni.size() + i, so
                        // both lists drop the same position and the filler column moves one to the
                        // left. The int argument selects List.remove(int), which removes by
                        // position, not by value.
                        freiGewordeneStufenboni.remove(i);
                        gewaehlteTalente.remove(stufenboni.size() + i);

                        spalteLeer--;

                        // Only the first freed bonus of equal value is removed.
                        break;
                    }

                // setze Profession bei Schwerpunktwechsel und Entfernen
                held.einfuegenProfession(new TalentWert(beimTalent, vorigerBonus
                    .intValue()));
                freiGewordeneStufenboniMap.remove(beimTalent);
            }
        }

        /**
         * Nimmt Schri-Änderung vor, wenn ein frei gewordener Stufenbonus
         * ausgewählt wird.
         * 
         * @param row
         *            Talentindex.
         * @param column
         *            Spaltenindex.
         */
        private void angewaehlt(int row, int column)
        {

            Talent inTabelle = talente.get(row);

            // Only a regular column can free a profession bonus. Choosing a talent in a freed
            // column never does.
            boolean atList = column - OFFSET < stufenboni.size();

            // Professionsentfernung
            if (atList && held.hatVorgegebenProf(inTabelle))
            {

                // The bonus must be read before entfernenProfession, because after that call the
                // profession is gone.
                int bonus = held.getVorgegebenProf(inTabelle)
                    .getUnmodifizierteStufe();
                held.entfernenProfession(inTabelle);

                // füge freien Stufenbonus in Liste hinzu
                freiGewordeneStufenboni.add(Integer.valueOf(bonus));

                // suche erstes, freies Talent für übrig gebliebene Spalte
                int zeile = 0, n = getRowCount();
                while (zeile < n)
                {

                    // The talent in row has just lost its profession and is not in the map yet, so
                    // positionIstFrei would call it free. zeile != row keeps it from taking its
                    // own freed bonus. The other branch accepts the row this column held until
                    // now, so the displaced talent can receive the freed bonus.
                    Talent aktuellesTalent = talente.get(zeile);

                    // wahlweise erstes freies Talent, das nicht das aktuelle
                    // ist
                    if (zeile != row && positionIstFrei(zeile)
                        // oder falls schon freier Ort, der ein geändertes Talent
                        // folgt,
                        // erst altes, freies Talent, dann neues
                        || (zeile == gewaehlteTalente.get(column - OFFSET).intValue() && !freiGewordeneStufenboniMap
                            .containsKey(aktuellesTalent)))
                    {

                        // Appending after freiGewordeneStufenboni.add keeps position
                        // stufenboni.size() + i paired with freed bonus i.
                        gewaehlteTalente.add(Integer.valueOf(zeile));
                        break;
                    }
                    ++zeile;
                }

                // spalteLeer stays OFFSET + stufenboni.size() + freiGewordeneStufenboni.size(),
                // the last column.
                spalteLeer++;

                // speicher freiwillig gewählten Bonus und Verbindung mit
                // Talent);
                freiGewordeneStufenboniMap.put(inTabelle, Integer.valueOf(bonus));
            }
        }

        @Override
        public Class<?> getColumnClass(int columnIndex)
        {
            // The class picks the renderer and editor registered in the constructor: Object gets
            // the right-aligned renderer, String the centered one, and Integer the radio renderer
            // and editor.
            switch (columnIndex)
            {
                case SPALTE_TALENTE:
                    return Object.class;
                case SPALTE_AKTUELL:
                case SPALTE_PROFESSION:
                    return String.class;
                default:
                    return (columnIndex == spalteLeer) ? Object.class
                            : Integer.class;
            }
        }

        @Override
        public int getColumnCount()
        {

            // Example: 2 regular and 1 freed bonus give 3 + 1 + 2 + 1 = 7 columns, with the filler
            // at index 6.
            int freieBoni = freiGewordeneStufenboni.size();

            // 1 Talentspalte, 1 Aktuelle Spalte, 1 Profession,
            // 1 Unverwendete und Talentbonus-Spalten
            return 3 + freieBoni + stufenboni.size() + 1;
        }

        /**
         * Übernimmt je nach Spalten-Index den Tabellen-Spaltennamen.
         * 
         * @param columnIndex
         *            etc.
         */
        @Override
        public String getColumnName(int columnIndex)
        {

            // Konstanten für Spaltenintervalle
            int beginnStufenboni = 3,
            beginnFreieBoni = beginnStufenboni + stufenboni.size(),
            beginnUnverwendete = beginnFreieBoni + freiGewordeneStufenboni.size();

            if (SPALTE_TALENTE == columnIndex)
            {

                return " ";
            } else if (SPALTE_AKTUELL == columnIndex)
            {

                return I18n.i18n("PanelTalentBonusFest.aktuell");
            } else if (SPALTE_PROFESSION == columnIndex)
            {

                return I18n.i18n("PanelTalentBonusFestEntdecker.Profession");
            } else if (beginnFreieBoni > columnIndex)
            {

                // 3..3 + stufenboni.size(): Spalten mit Stufenbonusbuttons
                return String.format("%1$+d", stufenboni.get(columnIndex
                    - beginnStufenboni));
            } else if (beginnUnverwendete > columnIndex)
            {

                // frei gewordene Stufenboni
                int aktStufenbonus = freiGewordeneStufenboni
                    .get(columnIndex - beginnFreieBoni);

                // "%1$+d" always shows the sign: 2 becomes "+2" and -1 stays "-1".
                return String.format("%1$+d", Integer.valueOf(aktStufenbonus));
            } else
            {

                return "";
            }
        }

        @Override
        public final int getRowCount()
        {
            return talente.size();
        }

        @Override
        public final Object getValueAt(int rowIndex, int columnIndex)
        {
            Talent talent = talente.get(rowIndex);

            if (SPALTE_TALENTE == columnIndex)
            {
                return talent.getName();
            } else if (SPALTE_AKTUELL == columnIndex)
            {

                if (held.hat(talent))
                {

                    int stufe = held.getStufe(talent);

                    if (held.hatVorgegebenProf(talent))
                    {
                        // The current level leaves out the predefined profession bonus, which has
                        // its own column. Level 7 with a profession bonus of +2 shows 5.
                        stufe -= held.getVorgegebenProf(talent)
                            .getUnmodifizierteStufe();
                    }
                    return stufe;
                } else
                {

                    return "-";
                }
            } else if (SPALTE_PROFESSION == columnIndex)
            {

                if (held.hatVorgegebenProf(talent))
                {

                    int stufe = held.getVorgegebenProf(talent)
                        .getUnmodifizierteStufe();
                    return String.format("%1$+d", Integer.valueOf(stufe));
                } else
                {
                    return "-";
                }
            } else if (columnIndex == spalteLeer)
            {
                return "";
            }
            // For bonus columns the value is the chosen row index, which the radio renderer and
            // editor compare with their row.
            return gewaehlteTalente.get(columnIndex - OFFSET);
        }

        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex)
        {
            int bonusIndex = columnIndex - OFFSET;

            Talent talent = talente.get(rowIndex);

            // The first three columns and the filler are never editable. Regular columns accept
            // any row. A freed column accepts a row with neither a profession nor a freed bonus,
            // or the row whose profession freed exactly that bonus.
            return columnIndex >= OFFSET
                   && columnIndex != spalteLeer
                   && (bonusIndex < stufenboni.size() || (!freiGewordeneStufenboniMap
                       .containsKey(talent)
                                                          && !held
                                                              .hatVorgegebenProf(talent)
                                                          || freiGewordeneStufenboniMap
                                                              .get(talent)
                                                              == freiGewordeneStufenboni
                                                                  .get(bonusIndex
                                                                       - stufenboni
                                                                           .size())));
        }

        @Override
        public void neuUebersetzen()
        {

            // Auffrischen
            List<Talent> alteAuswahl = new ArrayList<Talent>(), neuB = talente;

            // Row indices become talents before sorting, because sorting by the translated names
            // reorders the rows. neuB is the same list as talente, so it is sorted in place and
            // the indices are then looked up again.
            for (Integer x : gewaehlteTalente)
            {

                int wahl = x.intValue();

                alteAuswahl.add(neuB.get(wahl));
            }

            // Neues Übersetzen
            Collections.sort(neuB, Talent.NAME_COMPARATOR);

            // neue Auswahl wählen
            for (int i = 0, stopp = gewaehlteTalente.size(); i < stopp; ++i)
            {

                Talent geaendertesTalentInTabelle = alteAuswahl.get(i);

                // setze neuen Tabellenindex
                gewaehlteTalente.set(i, Integer.valueOf(talente
                    .indexOf(geaendertesTalentInTabelle)));
            }

            fireTableDataChanged();
        }

        private boolean positionIstFrei(int rowIndex)
        {

            // A row is free if its talent has no predefined profession, has freed no bonus and is
            // chosen in no column.
            Talent talent = talente.get(rowIndex);

            // prüfe, ob Freiwillig gewählter Bonus
            if (!held.hatVorgegebenProf(talent)
                && !freiGewordeneStufenboniMap.containsKey(talent))
            {
                for (Integer x : gewaehlteTalente)
                {
                    if (x.intValue() == rowIndex)
                    {
                        return false;
                    }
                }
                return true;
            }
            return false;
        }

        /**
         * Fügt neuen Bonus in Tabellenmodell ein.
         * 
         * @param pHeld
         *            etc.
         * @param bonus
         *            etc.
         */
        public void setBonus(Held pHeld, TalentbonusFest bonus)
        {

            held = pHeld;
            // Every call resets all selection state for the new hero and bonus.
            freiGewordeneStufenboni.clear();
            freiGewordeneStufenboniMap.clear();

            stufenboni.clear();
            stufenboni.addAll(bonus.getBoni());

            talente.clear();
            talente.addAll(bonus.getTalente(held));

            gewaehlteTalente.clear();

            // Stufenboni der Reihe nach auf Talente ohne vorgegebene
            // Profession verteilen
            for (int i = 0, stopp = stufenboni.size(), talentIndex = 0; i < stopp; ++i)
            {

                // Regular bonuses go in order to the first talents without a predefined
                // profession, one talent each. There must be at least as many such talents as
                // bonuses, otherwise talente.get throws IndexOutOfBoundsException. Example: with
                // boni [+2, +1], where row 1 has a profession, gewaehlteTalente becomes [0, 2].
                Talent einTalent = talente.get(talentIndex);

                // überspringe Talente, bei denen schon ein Stufenbonus vor
                // gegeben ist
                while (held.hatVorgegebenProf(einTalent))
                {

                    ++talentIndex;
                    einTalent = talente.get(talentIndex);
                }

                gewaehlteTalente.add(Integer.valueOf(talentIndex));
                ++talentIndex;
            }

            // No bonus has been freed yet, so the filler follows the regular columns directly.
            spalteLeer = OFFSET + stufenboni.size();

            // fireTableStructureChanged makes the JTable rebuild its columns, so the widths must
            // be set after it.
            fireTableStructureChanged();

            PanelTalentBonusFestEntdecker.this
                .setFesteSpaltenbreite(SPALTE_TALENTE, BREITE_SPALTE_TALENTE);
            PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(
                SPALTE_AKTUELL, BREITE_SPALTE_AKTUELL);
            PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(
                SPALTE_PROFESSION, BREITE_SPALTE_PROF);

            for (int i = 0, stopp = stufenboni.size(); i < stopp; ++i)
            {

                // Each bonus column is fixed at 36 pixels.
                PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(i
                                                                      + OFFSET,
                    36);
            }

            // Under AUTO_RESIZE_LAST_COLUMN, only the filler column takes up spare width.
            PanelTalentBonusFestEntdecker.this.setSpalteVergroesserbar(spalteLeer);
        }

        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex)
        {

            int bonusIndex = columnIndex - OFFSET;

            // A click on the button that is already selected changes nothing.
            if (gewaehlteTalente.get(bonusIndex).intValue() == rowIndex)
            {
                // gleiche Auswahl, Änderungen ignorieren
                return;
            }

            // altes, nicht aber neues Wunschtalent
            int wunschTalentIndex = gewaehlteTalente.get(bonusIndex).intValue();

            // altes Wunschtalent wird von anderem belegt
            int altesWunschZiel = -1;

            // Position des Ziels
            int wunschZielSpalte = -1;

            Integer field;

            // Looks for a column that already gives its bonus to the clicked row.
            for (int i = 0, stopp = gewaehlteTalente.size(); i < stopp; ++i)
            {

                field = gewaehlteTalente.get(i);

                // ist dort bereits ein Talent?
                if (field.intValue() == rowIndex)
                {

                    // merke das Ziel
                    altesWunschZiel = wunschTalentIndex;

                    wunschZielSpalte = i + OFFSET;
                    break;
                }
            }

            // The branches depend on whether the clicked column and the column already holding the
            // row are regular or freed. When both are regular, the choices are simply swapped.
            if (wunschZielSpalte == -1)
            {

                // If the row is chosen nowhere, the old talent of this column may get its
                // profession back and the new one may free its own profession bonus, and then the
                // choice moves. setValueAt with two ints selects the overload setValueAt(int,
                // int), not this method.
                abgewaehlt(gewaehlteTalente.get(bonusIndex).intValue(),
                    columnIndex);

                angewaehlt(rowIndex, columnIndex);

                // tue freie Stelle belegen
                setValueAt(rowIndex, columnIndex);

            } else if (bonusIndex < stufenboni.size()
                       && wunschZielSpalte - OFFSET < stufenboni.size())
            {

                // ignoriere Wahl einer bereits regulär belegten Stelle

                // Vorigen Eintrag wieder hinzufügen
                setValueAt(rowIndex, columnIndex);

            } else if (wunschZielSpalte - OFFSET < stufenboni.size())
            {

                // tausche Wahl mit
                // speichere freien Stufenbonus,
                // falls altes Wunschtalent belegt Stufenbonus heruntergesetzt
                // werden
                angewaehlt(altesWunschZiel, wunschZielSpalte);

                // The clicked column is a freed one and the row is held by a regular column. That
                // regular column is handed the talent this column held before.
                abgewaehlt(
                    gewaehlteTalente.get(wunschZielSpalte - OFFSET).intValue(),
                    wunschZielSpalte);

                // ändere altes Talent
                setValueAt(altesWunschZiel, wunschZielSpalte);

            } else if (bonusIndex < stufenboni.size())
            {

                // neuer Eintrag, suche Stelle, die bereits vorher
                // freigewesen war und setze
                // neuen vorigen Stufenbonus bzw. der Status quo zurückgesetzt

                angewaehlt(rowIndex, columnIndex);

                // The clicked column is regular and the row is held by a freed column.
                abgewaehlt(
                    gewaehlteTalente.get(bonusIndex).intValue(),
                    columnIndex);

                // ändere altes Talent
                setValueAt(rowIndex, columnIndex);

            } else
            {

                // tauschen innerhalb der freigewordenen Boni: wähle konflikt
                // beendende Option
                // nehme freien bzw. mache vorigen Stufenbonus wieder verfügbar
                setValueAt(rowIndex, columnIndex);
            }

            // abgewaehlt and angewaehlt may have added or removed freed columns, so the structure
            // is refired and every width, including those of the freed columns, is set again.
            fireTableStructureChanged();

            PanelTalentBonusFestEntdecker.this
                .setFesteSpaltenbreite(SPALTE_TALENTE, BREITE_SPALTE_TALENTE);
            PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(
                SPALTE_AKTUELL, BREITE_SPALTE_AKTUELL);
            PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(
                SPALTE_PROFESSION, BREITE_SPALTE_PROF);

            // Bestand
            for (int i = 0, stopp = stufenboni.size(); i < stopp; ++i)
            {

                PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(i
                                                                      + OFFSET,
                    36);
            }

            // frei gewordene Spalten
            for (int i = 0, numStuf = stufenboni.size(), stopp = freiGewordeneStufenboni
                .size(); i < stopp; ++i)
            {

                // Freed columns follow the regular ones at OFFSET + stufenboni.size() + i.
                PanelTalentBonusFestEntdecker.this.setFesteSpaltenbreite(i
                                                                      + OFFSET
                                                                      + numStuf,
                    36);
            }

            PanelTalentBonusFestEntdecker.this.setSpalteVergroesserbar(spalteLeer);

            return;
        }

        /**
         * Verschiebt Wahl auf neu angewähltes Feld.
         * 
         * @param row
         *            etc.
         * @param column
         *            etc.
         */
        public void setValueAt(int row, int column)
        {

            // wahlZiel is the row this column gave its bonus to before the move.
            int wahlZiel = gewaehlteTalente.get(column - OFFSET).intValue();

            // tausche mit altem Eintrag
            for (int i = 0, stopp = gewaehlteTalente.size(); i < stopp; ++i)
            {

                // altes Wunsch-Talent
                if (gewaehlteTalente.get(i).intValue() == row)
                {

                    // If another column i already holds row, it takes over wahlZiel as a swap, but
                    // only where wahlZiel may be chosen. Otherwise column i moves to the first
                    // free row other than row.
                    if (!isCellEditable(wahlZiel, i + OFFSET))
                    {

                        // suche freies Ziel
                        for (int f = 0, s = talente.size(); f < s; ++f)
                        {

                            // neues Talent selbst ausdrücklich ignorieren
                            if (f != row && positionIstFrei(f))
                            {

                                // setze Wahl auf freie Stelle
                                gewaehlteTalente.set(i, Integer.valueOf(f));

                                // setze Wahl auf neues Talent
                                gewaehlteTalente.set(column - OFFSET,
                                    Integer.valueOf(row));
                                return;
                            }
                        }

                        // keine freie Stelle gefunden, -> setze nur neue Wahl
                        gewaehlteTalente.set(column - OFFSET,
                            Integer.valueOf(row));
                        return;
                    } else
                    {

                        // setze Wahl auf altes Ziel
                        gewaehlteTalente.set(i, Integer.valueOf(wahlZiel));

                        break;
                    }
                }
            }

            // setze Wahl auf neue Stelle
            gewaehlteTalente.set(column - OFFSET, Integer.valueOf(row));
        }
    }

    /**
     * Konstante, da Anzahl von Spalten von Daten, die nicht als Boni im
     * Tabellen-Modell verwaltert werden, gewählt.
     */
    private static final int OFFSET = 3;

    /**
     * Hintergrundfarbe einzelner Tabellenzellen.
     */
    private final Color hintergrund;

    /**
     * aktueller Held.
     */
    private Held held;

    /**
     * man kann sich aussuchen, welches Talent der frei gewordene Stufenbonus
     * besetzt, auch wird dann anhand dieses Bonus unterschieden, ob das
     * Professionstalent noch einen festen Stufenbonus hatte
     */
    private final Map<Talent, Integer> freiGewordeneStufenboniMap;

    /**
     * Stufenboni, die nicht durch TalentenbonusFest geregelt werden.
     */
    private final List<Integer> freiGewordeneStufenboni;

    /**
     * Welche Talente wurden gewählt?
     */
    private final List<Integer> gewaehlteTalente;

    /**
     * Datenmodell für die Tabelle.
     */
    private final EntdeckerTableModel modell;

    /**
     * Stufenboni, die gleichmässig auf die gewählten Talente von
     * TalentbonusFest verteilt werden.
     */
    private final List<Integer> stufenboni;

    /**
     * Tabelle.
     */
    private final JTable tabelle;

    /**
     * Talente, aus denen üblicherweise gewählt wird. Richtet sich nach den
     * Bedingungen von TalentbonusFest.
     */
    private final List<Talent> talente;

    /**
     * Initialisiert.
     */
    public PanelTalentBonusFestEntdecker()
    {

        freiGewordeneStufenboniMap = new HashMap<Talent, Integer>();
        talente = new ArrayList<Talent>();
        freiGewordeneStufenboni = new ArrayList<Integer>();
        gewaehlteTalente = new ArrayList<Integer>();
        modell = new EntdeckerTableModel();
        stufenboni = new ArrayList<Integer>();

        // new Color(int) gives an opaque plain Color with the panel's RGB value.
        hintergrund = new Color(this.getBackground().getRGB());
        tabelle = new JTable(modell);
        tabelle.setRowMargin(0);

        // setze Tabelleninhalte auf rechtsbündig
        DefaultTableCellRenderer r1 = (DefaultTableCellRenderer) tabelle
            .getDefaultRenderer(Object.class);
        // JTable's default Object renderer is a DefaultTableCellRenderer. Changing it affects the
        // talent name column and the filler column, whose class is Object.
        r1.setHorizontalAlignment(SwingConstants.RIGHT);
        r1.setOpaque(true);
        r1.setBackground(hintergrund);

        // setze Tabelleninhalte auf zentriert
        DefaultTableCellRenderer r2 = new DefaultTableCellRenderer();
        r2.setHorizontalAlignment(SwingConstants.CENTER);
        r2.setOpaque(true);
        r2.setBackground(hintergrund);

        // The String columns are the current level and the profession level.
        tabelle.setDefaultRenderer(String.class, r2);

        // The bonus columns are the Integer columns. Their renderer and editor must be registered
        // for the same class.
        tabelle.setDefaultRenderer(Integer.class, new RadioButtonCellRenderer());
        tabelle.setDefaultEditor(Integer.class, new RadioButtonCellEditor());

        tabelle.getTableHeader().setReorderingAllowed(false);
        tabelle.setCellSelectionEnabled(false);

        // keine Gitterlinien
        tabelle.setShowGrid(false);

        // Höhe der Zeilen
        int inkrement = this.getFont().getSize();
        // Row height is twice the font size, so size 12 gives 24.
        tabelle.setRowHeight(2 * inkrement);
        tabelle.setFocusable(false);

        // Spaltenbreite richtet sich nach restlicher Breite
        tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_LAST_COLUMN);

        tabelle.setBackground(this.getBackground());

        this.setLayout(new BorderLayout());
        this.add(Util.erzeugeScrollPane(tabelle));
    }

    /**
     * Liefert Talentbonus als List von TalentWert.
     * 
     * @return etc.
     */
    @Override
    public final List<TalentWert> getTalentBoni()
    {

        List<TalentWert> result = new ArrayList<TalentWert>();

        Talent aktTalent;
        int aktBonus;

        for (int i = 0, stopp = gewaehlteTalente.size(), zeile, stufPos = stufenboni
            .size(); i < stopp; ++i)
        {

            // For the first stufenboni.size() entries, position i pairs with stufenboni[i], and
            // after that with freiGewordeneStufenboni[i - size]. Example: stufenboni [+2, +1],
            // freed [+3] and gewaehlteTalente [4, 0, 7] give (talente[4], 2), (talente[0], 1) and
            // (talente[7], 3).
            zeile = gewaehlteTalente.get(i).intValue();
            aktTalent = talente.get(zeile);

            if (i < stufPos)
            {

                aktBonus = stufenboni.get(i).intValue();
            } else
            {

                aktBonus = freiGewordeneStufenboni.get(i - stufPos).intValue();
            }

            // „wahres“ Talent
            result.add(new TalentWert(aktTalent, aktBonus));
        }

        return result;
    }

    @Override
    public void neuUebersetzen()
    {
        modell.neuUebersetzen();
    }

    /**
     * Fügt TalentbonusFest-Regeln hinzu
     * 
     * @param pHeld
     *            etc.
     * @param bonus
     *            etc.
     */
    public final void setBonus(Held pHeld, TalentbonusFest bonus)
    {

        modell.setBonus(pHeld, bonus);
    }

    /**
     * <code>setFesteSpaltenbreite</code>
     * 
     * @param nummer
     *            <code>int</code> Spaltennummer
     * @param breite
     *            <code>int</code> Spaltenbreite
     */
    public void setFesteSpaltenbreite(int nummer, int breite)
    {

        // getColumn throws if nummer is not a current column index, so this must run after the
        // structure change.
        TableColumn spalte = tabelle.getColumnModel().getColumn(nummer);

        // Equal minimum and maximum width fix the column.
        spalte.setMinWidth(breite);
        spalte.setMaxWidth(breite);
        spalte.setResizable(false);
    }

    /**
     * <code>setSpalteVergroesserbar</code>
     * 
     * @param nummer
     *            <code>int</code>
     */
    public void setSpalteVergroesserbar(int nummer)
    {

        TableColumn spalte = tabelle.getColumnModel().getColumn(nummer);

        // This undoes a fixed width, so the column can fill whatever width is left.
        spalte.setMinWidth(0);
        spalte.setMaxWidth(Integer.MAX_VALUE);
        spalte.setResizable(true);
    }

}
