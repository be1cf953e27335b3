package de.fenrevio.dsaprogramm.util;

import de.fenrevio.dsaprogramm.Start;
import de.fenrevio.dsaprogramm.i18n.I18n;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.net.URL;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.KeyStroke;
import javax.swing.SpinnerNumberModel;

/**
 * Sammlung statischer Hilfsfunktionen.
 */
public class Util {
    public static Collator COLLATOR;
    static {
        // The collator follows the language set when Util is first loaded. COLLATOR is not final,
        // so assigning a new one changes the order for every later compare call.
        COLLATOR = Collator.getInstance( Einstellungen.getInstanz().getSprache() );
    }

    public static final Color FEHLERFARBE = Color.RED;

    /**
     * Shared by all spinners, since it keeps no state of its own.
     */
    private static final MyMouseWheelListener SPINNER_MOUSE_WHEEL_LISTENER = new MyMouseWheelListener();

    private static final Font UEBERSCHRIFT;
        static {
            JLabel label = new JLabel();
            // Bold variant of the default label font as it stands when Util is loaded.
            UEBERSCHRIFT = label.getFont().deriveFont(Font.BOLD);
        }

    /**
     * Pixels per scroll step of the vertical bar in panel scroll panes.
     */
    public static final int UNIT_INCREMENT = 30;

    /** Aktualisiert das Look&Feel der übergebenen Komponenten.
     * @param lnfAktualisierbare die zu aktualisierenden Komponenten, {@code null}-Einträge werden übersprungen
     */
    public static void aktualisiereLookAndFeel( LookAndFeelAktualisierbar... lnfAktualisierbare ) {
        for ( LookAndFeelAktualisierbar lnfAkt : lnfAktualisierbare ) {
            if( null != lnfAkt )
                lnfAkt.aktualisiereLookAndFeel();
       }
    }

    /** Vergleicht zwei Strings nach den Regeln des aktuell eingestellten Gebietsschemas
     * @param erstes der erste String
     * @param zweites der zweite String
     * @return ein positiver bzw. negativer Wert, falls der erste String hinter bzw. vor dem zweiten
     *         String anzuordnen ist, ansonsten 0
     * @see     Collator
     */
    public static int compare( String erstes, String zweites ) {
        return COLLATOR.compare( erstes, zweites );
    }

    public static JFileChooser erzeugeFileChooser( String beschreibung ) {
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileSelectionMode( JFileChooser.FILES_ONLY );
        fileChooser.setMultiSelectionEnabled( false );
        fileChooser.setAcceptAllFileFilterUsed( false );
        fileChooser.setFileFilter( new FileFilter( beschreibung ) );
        
        return fileChooser;
    }

    public static JLabel erzeugeLabelRechtsbuendig() {
        JLabel label = new JLabel();
        label.setHorizontalAlignment( JLabel.RIGHT );
        return label;
    }

    public static JScrollPane erzeugeScrollPane( JList list ) {
        // Uses the size the list reports for its visible rows.
        final Dimension DIMENSION = list.getPreferredScrollableViewportSize();
        return erzeugeScrollPane( list, DIMENSION.width, DIMENSION.height );
    }

    /** Es wird geprüft, ob die {@code preferredSize} der übergebenen
     * Komponente angepasst werden muss.
     */
    public static JScrollPane erzeugeScrollPane( JComponent component )
    {
        // Caps the preferred size at 320 x 240, so a 500 x 100 component gets a 320 x 100 scroll
        // pane. A JPanel argument picks the JPanel overload instead.
        Dimension dimension = component.getPreferredSize();
        return erzeugeScrollPane( component,
            Math.min( dimension.width, 320 ),
            Math.min( dimension.height, 240 ) );
    }

    public static JScrollPane erzeugeScrollPane( JComponent component,
        int breite, int höhe )
    {
        JScrollPane scrollPane = new JScrollPane( component );
        scrollPane.setPreferredSize( new Dimension( breite, höhe ) );
        return scrollPane;
    }

    /** Es wird geprüft, ob die {@code preferredSize} der übergebenen
     * Komponente angepasst werden muss.
     */
    public static JScrollPane erzeugeScrollPane( JPanel panel ) {
        Dimension dimension = panel.getPreferredSize();
        return erzeugeScrollPane( panel,
            Math.min( dimension.width, 320 ),
            Math.min( dimension.height, 240 ) );
    }

    public static JScrollPane erzeugeScrollPane( JPanel panel,
        int breite, int höhe )
    {
        JScrollPane scrollPane = new JScrollPane( panel );
        // Copying into a plain, opaque Color drops any UIResource marker on the panel background.
        // Swing replaces only UIResource colors when the look and feel is updated.
        Color color = new Color( panel.getBackground().getRGB());
        scrollPane.getViewport().setBackground( color );
        scrollPane.setBorder( null );
        scrollPane.getVerticalScrollBar().setUnitIncrement( UNIT_INCREMENT );
        scrollPane.setPreferredSize( new Dimension( breite, höhe ) );
        return scrollPane;
    }

    public static JSpinner erzeugeSpinner( double wert,
        double minimum, double maximum, double schrittweite )
    {
        // The model's value type follows the overload: Double here, Integer below.
        // SpinnerNumberModel throws IllegalArgumentException unless minimum <= wert <= maximum.
        SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(
            wert, minimum, maximum, schrittweite );
        JSpinner spinner = new JSpinner( spinnerNumberModel );
        spinner.addMouseWheelListener( SPINNER_MOUSE_WHEEL_LISTENER );
        return spinner;
    }

    public static JSpinner erzeugeSpinner( int wert,
        int minimum, int maximum, int schrittweite )
    {
        SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(
            wert, minimum, maximum, schrittweite );
        JSpinner spinner = new JSpinner( spinnerNumberModel );
        spinner.addMouseWheelListener( SPINNER_MOUSE_WHEEL_LISTENER );
        return spinner;
    }
    
    public static JLabel erzeugeUeberschrift( String name ) {
        JLabel ueberschrift = new JLabel( name );
        ueberschrift.setFont( UEBERSCHRIFT );
        return ueberschrift;
    }

    /**
     * Arguments are compared in pairs (0 with 1, 2 with 3, and so on), so their count must be
     * even. Two nulls count as equal, and no arguments at all gives true.
     */
    public static boolean equals( Object... objekte ) {
        for( int i = 0; i < objekte.length; i+=2 ) {
            Object eins = objekte[i];
            Object zwei = objekte[i+1];
            if( null == eins ^ null == zwei ) // genau einer ist null
                return false;
            if( null != eins )
                if( ! (eins.equals(zwei)) )
                    return false;
        }
        return true;
    }

    /**
     * @param taste Zeichenkette zur Beschreibung einer Taste, z.B. "control C"
     * @return      der Tastencode, mit dem die Taste in Java repräsentiert wird
     */
    public static int getKeyCode( String taste ) {
        // An unparsable description makes getKeyStroke return null, and this call then throws
        // NullPointerException. Modifiers are dropped: "control C" gives the key code of C.
        return KeyStroke.getKeyStroke( taste ).getKeyCode();
    }

    /** Konvertiert die übergebene Collection in eine Liste der gewünschten Art.
     * @param elemente Ausgangscollection
     * @return         neue Liste des gewünschten Typs, die alle Elemente der Ausgangscollection enthält
     */
    @SuppressWarnings( "unchecked" )
    public static <T, S extends T> List<S> konvertieren( Collection<T> elemente ) {
        // The cast is unchecked because of erasure. An element that is not an S fails only later,
        // where it is read as S.
        List<S> liste = new ArrayList<>();
        for( T element : elemente )
            liste.add( (S)element );
        return liste;
    }

    /** Liest ein Icon.
     * @param name Dateiname(ohne Pfad und Dateiendung)
     * @return Das Icon
     * @throws    IllegalArgumentException falls
     * das Icon nicht gefunden werden konnte
     */
    public static ImageIcon ladeIcon( String name ) {
        // The path is resolved relative to the package of Start, so name "x" looks for
        // bilder/x.png next to Start.class.
        final URL url = Start.class.getResource( "bilder/" + name + ".png" );
        if( null != url )
            return new ImageIcon( url );
        throw new IllegalArgumentException( String.format(
              "Das Icon %1$s konnte nicht gefunden werden.", name ) );
    }

    private static final String JA   = "Util.Ja";
    private static final String NEIN = "Util.Nein";

    /** Zeigt einen Dialog mit den Schaltflächen Ja und Nein an.
     * @param comp Komponente, der die Eigentümerschaft für den Dialog bekommt
     * @param nachricht angezeigte Nachricht
     * @return 0 falls man Ja wählt, 1 bei Nein, ansonsten 2
     */
     public static int zeigeJaNeinDialog( Component comp,
         String nachricht )
     {
        final String JA_STRING = I18n.i18n( JA );
        final String NEIN_STRING = I18n.i18n( NEIN );
        // Passing NEIN_STRING as the initial value makes No the preselected button.
        JOptionPane optionPane = new JOptionPane( nachricht,
            JOptionPane.QUESTION_MESSAGE,
            JOptionPane.YES_NO_OPTION, null, // Symbol
            new Object[] { JA_STRING, NEIN_STRING },
            // vom Benutzer anklickbare "Buttons"
            NEIN_STRING );
        JDialog dialog = optionPane.createDialog( comp, null );
        dialog.setModal( true );
        dialog.setVisible( true );

        final int ANDERS_GESCHLOSSEN = 2;
        // Both option strings are compared by identity. getValue returns the option object that
        // was clicked, and that is one of the two references placed in the options array. If the
        // dialog is closed any other way, the value is something else and the method returns 2.
        if( JA_STRING == optionPane.getValue() )
            return 0;
        return NEIN_STRING == optionPane.getValue() ? 1 : ANDERS_GESCHLOSSEN;
    }

    private static class MyMouseWheelListener implements MouseWheelListener {
        @Override
        public final void mouseWheelMoved( MouseWheelEvent ev ) {
            JSpinner spinner = (JSpinner)ev.getSource();
            if ( ! spinner.isEnabled() )
                return;

            // The cast expects the spinner's default editor, which spinners made by erzeugeSpinner
            // keep. Wheel input counts only while that text field has focus.
            JSpinner.DefaultEditor defaultEditor = (JSpinner.DefaultEditor)spinner.getEditor();
            if ( ! defaultEditor.getTextField().hasFocus() )
                return;

            // Only spinners built on a SpinnerNumberModel may carry this listener.
            SpinnerNumberModel model = (SpinnerNumberModel)spinner.getModel();

            // One step is taken per event, whatever the rotation amount. A rotation of 0 takes the
            // else branch and steps up.
            if ( ev.getWheelRotation() > 0 ) { // mouse wheel down
                Object value = model.getPreviousValue();
                // A null value means the bound is reached, and the spinner keeps its value.
                if ( null != value )
                    model.setValue( value );
            } else {
                Object value = model.getNextValue();
                if ( null != value )
                    model.setValue( value );
            }
        }
    }
}
