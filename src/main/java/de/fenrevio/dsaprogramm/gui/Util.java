package de.fenrevio.dsaprogramm.gui;

import de.fenrevio.dsaprogramm.Start;
import de.fenrevio.dsaprogramm.util.Einstellungen;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.net.URL;
import java.text.Collator;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;

/** Einige hilfreiche Methoden für die Swing-GUI. */
public class Util {
    /** Definiert eine Farbe, die für Fehlermeldungen verwendet werden kann. */
    public static final Color FEHLERFARBE = Color.red;

    /**
     * Read once, when Util is first loaded, so sorting follows the language set in the settings at
     * that moment.
     */
    public static Collator COLLATOR;
    static {
        Einstellungen einstellungen = Einstellungen.getInstanz();
        COLLATOR = Collator.getInstance(einstellungen.getSprache());
    }

    /** Vergleicht zwei Strings mittels {@link #COLLATOR}. */
    public static int compare(String s1, String s2) {
        return COLLATOR.compare(s1, s2);
    }

    /**
     * Built once at class load from a fresh label's font, so headings use the bold form of the
     * look-and-feel font active then.
     */
    private static final Font UEBERSCHRIFT =
            new JLabel().getFont().deriveFont(Font.BOLD);

    /**
     * In welchem Maße beim Scrollen von JScrollPanes die internen Scrollbars
     * bewegt werden.
     */
    public static final int UNIT_INCREMENT = 30;

    /**
     * Erzeuge ein {@link JLabel} mit rechtsbündiger Ausrichtung des Textes.
     */
    public static final JLabel erzeugeLabelRechtsbuendig() {
        JLabel label = new JLabel();
        label.setHorizontalAlignment(JLabel.RIGHT);
        return label;
    }

    /**
     * Erzeuge einen {@link JScrollPane}, dessen Hintergrundfarbe genauso wie
     * in dem übergebenen Widget gestaltet wird.
     */
    public static final JScrollPane erzeugeScrollPane(JComponent component) {
        JScrollPane scrollPane = new JScrollPane(component);
        // Copying into a plain Color drops any UIResource marker, so a look-and-feel update does
        // not reset the viewport background. The copy is always opaque, since this constructor
        // ignores alpha.
        Color color = new Color(component.getBackground().getRGB());
        scrollPane.getViewport().setBackground(color);
        JScrollBar scrollBar = scrollPane.getVerticalScrollBar();
        scrollBar.setUnitIncrement(UNIT_INCREMENT);

        Dimension groesse = scrollPane.getPreferredSize();
        // Only the height is fixed at 200 pixels; the width stays the one the wrapped component
        // asks for.
        groesse.height = 200;
        scrollPane.setPreferredSize(groesse);

        return scrollPane;
    }

    /**
     * Erzeuge einen {@link JSpinner} mit einem {@link SpinnerNumberModel},
     * welcher Gleitkommawerte darstellt.
     *
     * @param wert aktueller Wert.
     * @param minimalwert kleinstmöglicher Wert.
     * @param maximalwert größtmöglicher Wert.
     * @param schrittweite der Zuwachs bzw. die Abnahme, wenn die Tasten zum
     *     Erhöhen/Verringern benutzt werden.
     */
    public static final JSpinner erzeugeSpinner(
            double wert, double minimalwert, double maximalwert,
            double schrittweite) {
        SpinnerModel model =
                new SpinnerNumberModel(wert, minimalwert, maximalwert,
                        schrittweite);
        JSpinner spinner = new JSpinner(model);
        // The shared listener is a static field declared further down. It is already set here,
        // since static initialization finishes before any call.
        spinner.addMouseWheelListener(SPINNER_MOUSE_WHEEL_LISTENER);
        return spinner;
    }

    /**
     * Erzeuge einen {@link JSpinner} mit einem {@link SpinnerNumberModel}.
     *
     * @param wert aktueller Wert.
     * @param minimalwert kleinstmöglicher Wert.
     * @param maximalwert größtmöglicher Wert.
     * @param schrittweite der Zuwachs bzw. die Abnahme, wenn die Tasten zum
     *     Erhöhen/Verringern benutzt werden.
     */
    public static final JSpinner erzeugeSpinner(int wert, int minimalwert,
            int maximalwert, int schrittweite) {
        SpinnerModel model =
                new SpinnerNumberModel(wert, minimalwert, maximalwert,
                        schrittweite);
        JSpinner spinner = new JSpinner(model);
        spinner.addMouseWheelListener(SPINNER_MOUSE_WHEEL_LISTENER);
        return spinner;
    }

    /**
     * Erzeuge ein {@link JLabel} mit "fetter" Schrift.
     */
    public static final JLabel erzeugeUeberschrift(String anzeigetext) {
        JLabel ueberschrift = new JLabel(anzeigetext);
        ueberschrift.setFont(UEBERSCHRIFT);
        return ueberschrift;
    }

    /** Liefere den Key Code zu dem Buchstaben. */
    public static final int getKeyCode(String buchstabe) {
        // The string must be in KeyStroke syntax, such as "A". An unparsable string yields null,
        // and the call throws a NullPointerException.
        return KeyStroke.getKeyStroke(buchstabe).getKeyCode();
    }

    /**
     * Erzeugt ein Icon. Mit der übergebenen Zeichenkette wird eine Datei im
     * Verzeichnis {@code bilder} angesprochen, welche auf {@code .png} endet.
     *
     * @param name der Dateiname ohne .png-Endung.
     */
    public static final ImageIcon ladeIcon(String name) {
        // The path is relative to Start's package, e.g. name "neu" loads bilder/neu.png next to
        // Start.class.
        final URL url = Start.class.getResource("bilder/" + name + ".png");

        if (url != null) {
            return new ImageIcon(url);
        } else {
            // A missing icon fails at once instead of giving an empty ImageIcon.
            throw new IllegalArgumentException(String.format(
                    "Das Icon %1$s konnte nicht gefunden werden.", name));
        }
    }

    /** Verwende diesen MouseWheelListener für alle JSpinner. */
    private static final MyMouseWheelListener SPINNER_MOUSE_WHEEL_LISTENER =
            new MyMouseWheelListener();

    /**
     * Bewegt beim Rollen des Mausrades den dazugehörigen Spinner.
     */
    private static class MyMouseWheelListener implements MouseWheelListener {
        public final void mouseWheelMoved(MouseWheelEvent e) {
            // Only erzeugeSpinner attaches this listener, so the source is a JSpinner with a
            // SpinnerNumberModel. Attached elsewhere, these casts throw.
            final JSpinner spinner = (JSpinner) e.getSource();
            if (!spinner.isEnabled()) {
                return;
            }

            final SpinnerNumberModel model =
                    (SpinnerNumberModel) spinner.getModel();
            // Positive rotation (wheel toward the user) lowers the value, and a rotation of 0
            // raises it. Each event moves exactly one step, however far the wheel turned.
            if (e.getWheelRotation() > 0) {
                Object previousValue = model.getPreviousValue();
                // The model returns null past the minimum or maximum, so the value stops at the
                // bound.
                if (previousValue != null) {
                    model.setValue(previousValue);
                }
            } else {
                Object nextValue = model.getNextValue();
                if (nextValue != null) {
                    model.setValue(nextValue);
                }
            }
        }
    }
}
