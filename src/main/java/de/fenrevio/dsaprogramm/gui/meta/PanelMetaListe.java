/*
 * Shows a scrollable list of check boxes, one per element of a sorted copy of the given elements,
 * each labelled with the element's toString. S is the comparator's type and T the element type, so
 * one comparator written for a supertype can sort several element types. The lists elemente and
 * checkBoxen are paired by index. aufbauenBenutzeroberflaeche lays out the boxes, neuUebersetzen
 * sorts again and restores ticks by element, and getGewaehlteElemente and setGewaehlteElemente
 * convert between ticks and element collections.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.gui.ResetbaresPanel;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public class PanelMetaListe<S, T extends S> extends ResetbaresPanel implements Uebersetzbar {

    private final List<JCheckBox> checkBoxen = new ArrayList<>();

    /**
     * Package-visible so subclasses can refill it before the boxes are laid out again.
     */
    final List<T> elemente;
    // um die Elemente nach der Uebersetzung zu sortieren, muss ein moeglicher Vergleich bekannt sein:
    private final Comparator<S> comparator;
    private final JPanel inhalt;

    PanelMetaListe(List<T> elemente, Comparator<S> comparator) {
        this.comparator = comparator;
        // The elements are copied, so sorting here never reorders the caller's list.
        this.elemente = new ArrayList<>(elemente);
        Collections.sort(this.elemente, this.comparator);

        inhalt = new JPanel();
        JScrollPane scrollPane = Util.erzeugeScrollPane(inhalt);
        resetter.einfuegen(scrollPane);

        setLayout(new BorderLayout());
        add(scrollPane, BorderLayout.CENTER);

        aufbauenBenutzeroberflaeche();
    }

    protected void aufbauenBenutzeroberflaeche() {
        // Clears the old boxes first, because the builder appends into the same inhalt panel and
        // repeated builds would otherwise stack up.
        inhalt.removeAll();
        initCheckBoxen();

        FormLayout layout = new FormLayout("P");
        DefaultFormBuilder builder = new DefaultFormBuilder(layout, inhalt);
        builder.setDefaultDialogBorder();

        // Only the first elemente.size() boxes are laid out. Spare boxes left over from an
        // earlier, longer list stay in checkBoxen but are not shown.
        for (int i = 0, anzahl = elemente.size(); i != anzahl; ++i) {
            builder.append(checkBoxen.get(i));
        }
        inhalt.revalidate();
        inhalt.repaint();
    }

    final List<T> getGewaehlteElemente() {
        List<T> ergebnis = new ArrayList<>();
        for (int i = 0, elemente_Size = elemente.size(); i != elemente_Size; ++i) {
            if (checkBoxen.get(i).isSelected()) {
                ergebnis.add(elemente.get(i));
            }
        }
        return ergebnis;
    }

    private void initCheckBoxen() {
        // zusaetzliche JCheckBoxen hinzufuegen, falls neue Elemente hinzugekommen sind:
        for (int i = checkBoxen.size(); i < elemente.size(); ++i) {
            checkBoxen.add(new JCheckBox());
        }
        // This unticks every shown box. Callers that want to keep ticks must read them first, as
        // neuUebersetzen does.
        for (int i = 0, checkBoxenSize = elemente.size(); i != checkBoxenSize; ++i) {
            checkBoxen.get(i).setSelected(false);
            // ggf. neuen Namen anzeigen:
            checkBoxen.get(i).setText(elemente.get(i).toString());
        }
    }

    @Override
    public void neuUebersetzen() {
        // The ticks are taken before sorting, because the sort changes which element sits at each
        // index. For example, if element B moves from index 1 to index 0 after a rename, its tick
        // moves with it.
        Collection<T> gewaehlte = getGewaehlteElemente();
        Collections.sort(elemente, comparator);
        initCheckBoxen();

        for (int i = 0, professionenSize = elemente.size(); i != professionenSize; ++i) {
            boolean wahr = gewaehlte.contains(elemente.get(i));
            checkBoxen.get(i).setSelected(wahr);
        }
    }

    public void eingabenLoeschen() {
        setGewaehlteElemente(Collections.<T>emptyList());
    }

    /**
     * Matching uses contains, so T's equality decides which boxes are ticked. An empty collection
     * unticks every box.
     */
    final void setGewaehlteElemente(Collection<T> gewaehlte) {
        for (int i = 0, professionenSize = elemente.size(); i != professionenSize; ++i) {
            boolean wahr = gewaehlte.contains(elemente.get(i));
            checkBoxen.get(i).setSelected(wahr);
        }
    }
}
