/*
 * Adapts a combo box of Lernmethode items to the Observable pattern: each action event of the box
 * notifies observers with the LERNMETHODE marker, and observers read the selection through
 * getLernmethode.
 */
package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.basis.Lernmethode;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;

import javax.swing.JComboBox;

public class Lernmethoden
    extends Observable
    implements ActionListener {
    //
    // Attribute
    //

    public static final Object LERNMETHODE = new Object();

    private final JComboBox comboBox;

    //
    // GUI-Methoden
    //

    public Lernmethoden(final JComboBox comboBox) {
        this.comboBox = comboBox;

        this.comboBox.addActionListener(this);
    }

    //
    // andere Methoden
    //

    @Override
    public void actionPerformed(final ActionEvent ignorieren) {
        // Without setChanged, notifyObservers would notify nobody.
        setChanged();
        notifyObservers(LERNMETHODE);
    }

    //
    // Getter
    //

    public final Lernmethode getLernmethode() {
        return (Lernmethode) comboBox.getSelectedItem();
    }
}
