package de.fenrevio.dsaprogramm.gui.steigern;

import com.jgoodies.forms.builder.DefaultFormBuilder;
import com.jgoodies.forms.layout.FormLayout;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.util.Uebersetzbar;
import de.fenrevio.dsaprogramm.util.Uebersetzer;
import de.fenrevio.dsaprogramm.util.Util;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Panel zum Bearbeiten von Erfahrungspunkten.
 */
class PanelAp extends JPanel implements Observer, Uebersetzbar {
    /** Lokalisierungsschlüssel. */
    private final static String ADDIEREN = "PanelAp.Addieren",
            AP_ADDIEREN = "PanelAp.ApAddieren",
            AP_GUTHABEN = "PanelAp.ApGuthaben",
            EINGESETZTE_AP = "PanelAp.EingesetzteAp",
            GESAMT_AP = "PanelAp.GesamtAp";

    /** Maximale Anzahl an insgesamt verteilbaren AP. */
    private final static int AP_MAXIMUM = 99999;

    /** Zu bearbeitender Held. */
    private Held held;

    /** Anzahl zu addierender AP. */
    private final JSpinner apAddieren;

    /** Anzahl noch nicht ausgegebener AP. */
    private final JLabel apGuthaben;

    /** Gesamtanzahl an AP, die der Held bekommen hat. */
    private final JSpinner gesamtAp;

    /** AP, die der Held insgesamt eingesetzt hat. */
    private final JSpinner eingesetzteAp;

    /** Übersetzer für dieses Panel. */
    private final Uebersetzer uebersetzer = new Uebersetzer();

    /** Erzeugt ein neues, leeres Panel. */
    PanelAp() {
        apAddieren = Util.erzeugeSpinner(100, 1, AP_MAXIMUM, 50);
        apGuthaben = Util.erzeugeLabelRechtsbuendig();
        gesamtAp = Util.erzeugeSpinner(0, 0, AP_MAXIMUM, 50);
        // Every value change is written straight to the hero, so setHeld must have been called
        // before the user can change this spinner.
        gesamtAp.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent event) {
                setGesamtAp();
            }
        });

        eingesetzteAp = Util.erzeugeSpinner(0, 0, AP_MAXIMUM, 1);
        eingesetzteAp.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(final ChangeEvent event) {
                setEingesetzteAp();
            }
        });

        aufbauenBenutzeroberflaeche();
    }

    /**
     * Baut die Benutzeroberfläche auf.
     */
    private void aufbauenBenutzeroberflaeche() {
        final JButton buttonAddiert = uebersetzer.erzeugeButton(ADDIEREN);
        buttonAddiert.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(final ActionEvent event) {
                addiereAp();
            }
        });

        final FormLayout layout = new FormLayout("P, 4dlu, P, 4dlu, P");
        final DefaultFormBuilder builder = new DefaultFormBuilder(layout,
                this);
        builder.setDefaultDialogBorder();
        builder.append(uebersetzer.erzeugeLabel(GESAMT_AP));
        builder.append(gesamtAp);
        builder.nextLine(1);

        builder.append(uebersetzer.erzeugeLabel(EINGESETZTE_AP));
        builder.append(eingesetzteAp);
        builder.nextLine(1);

        builder.append(uebersetzer.erzeugeLabel(AP_GUTHABEN));
        builder.append(apGuthaben);
        builder.nextLine(1);

        builder.append(uebersetzer.erzeugeLabel(AP_ADDIEREN));
        builder.append(apAddieren);
        builder.append(buttonAddiert);
    }

    /**
     * Addiert den eingetragenen Wert an AP zu dem AP-Konto des Helden, sofern
     * AP_MAXIMUM nicht überschritten wird.
     */
    private void addiereAp() {
        // This reads the spinner's committed value, so text typed into the editor but not yet
        // committed is not added.
        final int ap = ((Integer) apAddieren.getValue()).intValue();
        // The check allows totals up to and including AP_MAXIMUM. With 99900 AP in total, adding
        // 99 reaches 99999 and is accepted.
        if (ap + held.getApGesamt() <= AP_MAXIMUM) {
            held.addiereApGesamt(ap);
        }
    }

    @Override
    public void neuUebersetzen() {
        uebersetzer.neuUebersetzen();
    }

    /**
     * Trägt die im Formular eingestellte Anzahl eingesetzter AP als verwendete
     * Abenteuerpunkte beim Helden ein.
     */
    private void setEingesetzteAp() {
        final int ap = ((Integer) eingesetzteAp.getValue()).intValue();
        held.setApEingesetzt(ap);
    }

    /**
     * Trägt die im Formular eingestellte Anzahl an Abenteuerpunkten als
     * Gesamtzahl an Abenteuerpunkten beim Helden ein.
     */
    private void setGesamtAp() {
        final int ap = ((Integer) gesamtAp.getValue()).intValue();
        held.setApGesamt(ap);
    }

    /**
     * Setzt den Helden, der mit diesem Panel bearbeitet wird.
     * 
     * @param held
     *            Held, der betrachtet und bearbeitet werden soll.
     */
    public final void setHeld(final Held held) {
        if (this.held != null) {
            this.held.deleteObserver(this);
        }
        this.held = held;
        // Registering as observer keeps the fields in step with later changes. The direct update
        // call fills them now, because the observer only reacts to changes made after this point.
        this.held.addObserver(this);
        update(null, null);
    }

    @Override
    public final void update(final Observable observable, final Object arg) {
        // Setting a spinner to a different value fires its change listener, which writes the
        // hero's own value back to the hero. A SpinnerNumberModel fires no event for an equal
        // value, so this round trip ends there.
        apGuthaben.setText(String.valueOf(held.getApGuthaben()));
        gesamtAp.setValue(Integer.valueOf(held.getApGesamt()));
        eingesetzteAp.setValue(Integer.valueOf(held.getApEingesetzt()));
    }
}
