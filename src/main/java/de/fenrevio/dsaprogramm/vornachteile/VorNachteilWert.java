package de.fenrevio.dsaprogramm.vornachteile;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.util.FehlendesArgumentException;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

/** Kombination aus einem Vor-/Nachteil, seiner Variante und seiner Stufe.
 */
public class VorNachteilWert extends Beobachtbar implements Cloneable {
    /**
     * Advantages sort before disadvantages, then by name with Util.compare; for variant items the
     * name includes the variant. Two values with the same name compare as 0.
     */
    public static final Comparator<VorNachteilWert> NAME_COMPARATOR =
        new Comparator<VorNachteilWert>() {
            @Override
            public int compare( VorNachteilWert erster, VorNachteilWert zweiter ) {
                // zuerst Vorteile, dann Nachteile
                if( erster.istVorteil() && !zweiter.istVorteil() )
                    return -1;
                else if( !erster.istVorteil() && zweiter.istVorteil() )
                    return 1;
                else
                    return Util.compare( erster.getName(), zweiter.getName() );
            }
        };

    /** @param liste der zu kopierenden VorNachteilWerte
     * @return   Liste, die Kopien der übergebenen VorNachteilWerte enthält(nur nicht identisch dazu!)
     */
    public static ArrayList<VorNachteilWert> deepCopy(Collection<VorNachteilWert> liste ) {
        ArrayList<VorNachteilWert> rValue = new ArrayList<VorNachteilWert>(liste.size());
        for( VorNachteilWert vnachteil : liste )
            rValue.add( vnachteil.clone() );
        return rValue;
    }

    /** Erzeugt für jeden nicht benutzerdefinierten Vor-/Nachteil einen Wert; bei Vor-/Nachteilen
     * mit Varianten wird die erste Variante verwendet.
     * @param vorNachteile die Vor-/Nachteile, für die Werte erzeugt werden sollen
     * @return Liste von Vor-/Nachteilwerten
     */
    public static List<VorNachteilWert> erzeugeWerte( Collection<VorNachteil> vorNachteile ) {
        List<VorNachteilWert> rValue = new ArrayList<>( vorNachteile.size() );
        for( VorNachteil vnachteil : vorNachteile ) {
            // User-defined items get no value.
            if( vnachteil.istBenutzerdefiniert() )
                continue;
            else if( vnachteil.hatVarianten() ) {
                List<Variante> varianten = vnachteil.getVarianten(null);
                Variante variante;
                // An empty variant list gives a blank Variante rather than an error.
                if ( 0 < varianten.size() )
                    variante = varianten.get( 0 );
                else
                    variante = new Variante();
                rValue.add( new VorNachteilWert( vnachteil, variante ) );
            } else
                rValue.add( new VorNachteilWert( vnachteil ) );
        }
        return rValue;
    }

    /** aktuelle Stufe dieser Kombination
     * @see     #getStufe()
     */
    private int            stufe;

    /** Kosten der Stufen dieses Vor-/Nachteils
     * @see     #setStufe(Held, int, Lernmethode)
     */
    private List<Integer>  kosten;

    /** Hat der Held spezielle Erfahrung mit dieser Fertigkeit?
     * @see     #setSpezielleErfahrung(boolean)
     */
    private boolean        spezielleErfahrung;

    /** @see    #getVariante()
     */
    private Variante       variante;

    /** @see    #VorNachteilWert(VorNachteil, Object, boolean)
     */
    private boolean        varianteAenderbar;

    /** VarianteListeners, die von Aenderungen an {@code variante} informiert werden.
     */
    private List<VarianteListener>
                           varianteListeners;

    /** @see    #getVorNachteil()
     */
    private final VorNachteil   vorNachteil;

    public VorNachteilWert( VorNachteil vorNachteil ) {
        // Items with variants need one given; use a constructor that takes a variant.
        if( vorNachteil.hatVarianten() )
            throw new FehlendesArgumentException( String.format(
                  "Der Vor-/Nachteil %1$s besitzt "
                + "Varianten. Bei der Erzeugung eines Wertes muss ein Variante angegeben werden. "
                + "Bitte benutzen Sie den Konstruktor VorNachteilWert( VorNachteil, Object ).",
                vorNachteil.getName() ) );
        this.kosten = new ArrayList<>();
        this.spezielleErfahrung = false;
        this.variante = new Variante();
        this.varianteAenderbar = false;
        this.varianteListeners = new ArrayList<>();
        this.vorNachteil = vorNachteil;
        this.stufe = this.vorNachteil.getMindeststufe( this );
    }

    public VorNachteilWert( VorNachteil nachteil, Variante variante ) {
        this( nachteil, variante, true );
    }

    /**
     * @param varianteAenderbar kann die Variante geändert werden?
     */
     public VorNachteilWert( VorNachteil vorNachteil, Object varianteObjekt,
            boolean varianteAenderbar )
     {
        this.kosten = new ArrayList<>();
        this.spezielleErfahrung = false;
        this.vorNachteil = vorNachteil;
        // Must exist before setVariante, which notifies these listeners.
        this.varianteListeners = new ArrayList<>();
        // setVariante ignores calls while varianteAenderbar is false, so the flag is forced to
        // true for the initial variant and only then set as requested. If varianteObjekt is null
        // or vorNachteil has no variants, variante stays null.
        this.varianteAenderbar = true;
        this.setVariante( varianteObjekt );
        this.varianteAenderbar = varianteAenderbar;
        // Runs last because this is handed to vorNachteil, and every other field is set by then.
        this.stufe = this.vorNachteil.getMindeststufe( this );
    }

    /**
     * @param listener Programmteil, welcher nicht mehr von Aenderungen an {@code variante} informiert werden will
     */
    public final void abmelden( VarianteListener listener ) {
        this.varianteListeners.remove( listener );
    }

    /** Erhöht bzw. verringert die Stufe dieses Vor-/Nachteils.
     * @param stufenAenderung Wert, um den die Stufe erhöht bzw. bei negativen Werten verringert werden soll
     */
    public final void addiereStufe( int stufenAenderung ) {
        if( 0 != stufenAenderung ) {
            // A change of 0 neither alters the level nor notifies observers.
            this.stufe += stufenAenderung;
            this.meldeBeobachtern( this.vorNachteil );
        }
    }

    /**
     * @param listener VarianteListener, welcher von Aenderungen an {@code variante} informiert werden will
     */
    public final void anmelden( VarianteListener listener ) {
        // A listener is kept only once, so it hears each change once and a single abmelden removes
        // it.
        if( !this.varianteListeners.contains( listener ) )
            this.varianteListeners.add( listener );
    }

    /** Erzeugt eine von dieser Instanz unabhängige Kopie
     * @return Kopie des hier ausgewählten VorNachteilWert, Listener wurden dabei nicht kopiert
     */
    @Override
    public final VorNachteilWert clone() {
        VorNachteilWert kopie = (VorNachteilWert)super.clone();
        // The copy gets its own cost list, so raising or lowering one does not change the other's
        // costs. It starts without variant listeners.
        kopie.kosten = new ArrayList<>( this.kosten );
        kopie.varianteListeners = new ArrayList<>();
        return kopie;
    }

    /** Meldet dem Vor-/Nachteil, dass dieser Wert beim Helden eingefügt wurde.
     * @param held der betroffene Held
     */
    public final void eingefuegt( Held held ) {
        this.vorNachteil.eingefuegt( held, this );
    }

    /** Meldet dem Vor-/Nachteil, dass dieser Wert beim Helden entfernt wurde.
     * @param held der betroffene Held
     */
    public final void entfernt( Held held ) {
        this.vorNachteil.entfernt( held, this );
    }

    /** Dieser Vor-/Nachteil ist gleich, wenn der ihm zugrunde liegende Vor-/Nachteil gleich ist und die selbe Variante gewählt wurde.
     * @param obj das Objekt, welches mit dieser Instanz auf Gleichheit verglichen werden soll
     * @return {@code true} wenn beide Vor-/Nachteilwerte gleich sind, ansonsten {@code false}
     */
    @Override
    public final boolean equals( Object obj ) {
        if( obj == this )
            return true;
        else if( null == obj )
            return false;
        else if( this.getClass() != obj.getClass() )
            return false;

        VorNachteilWert other = (VorNachteilWert)obj;
        // Equality uses only vorNachteil and variante. Level, costs and special experience are
        // ignored, so values that differ only in level are equal.
        return this.vorNachteil.equals( other.vorNachteil )
            && Objects.equals( this.variante, other.variante );
    }

    @Override
    public final int hashCode() {
        return Objects.hash( this.vorNachteil, this.variante );
    }

    /**
     * @return die voraussichtlichen Abbaukosten dieses Vor-/Nachteils bei Anwendung der übergebenen Lernmethode
     */
    public final int getAbbaukosten( Held held, Lernmethode lernmethode ) {
        return this.vorNachteil.getAbbaukosten( held, this, lernmethode );
    }

    /**
     * @return die Kosten dieses Vor-/Nachteils in Stufe {@code this.stufe}
     */
    public final int getGpKosten() {
        return this.vorNachteil.getGpKosten( this );
    }

    /**
     * @param held der Held, der diesen VorNachteil besitzt bzw. besitzen wird
     * @return die Kosten dieses Vor-/Nachteils in Stufe {@code this.stufe}
     */
    public final int getGpKosten( Held held ) {
        return this.vorNachteil.getGpKosten( held, this );
    }

    /**
     * @return formatierter Name des bezeichneten Vor-/Nachteils
     */
    public final String getName() {
        if( this.vorNachteil.hatVarianten() )
            return String.format( this.vorNachteil.getNameVariante(), this.variante );
        else
            return this.vorNachteil.getName();
    }

    /**
     * @return die Kosten der kommenden Senkung dieses Vor-/Nachteils bei Anwendung der übergebenen Lernmethode
     * @see #senken(Held, Lernmethode)
     */
    public final int getSenkungskosten( Lernmethode methode ) {
        // FREI always costs 0, even with special experience. Otherwise special experience replaces
        // the method passed in.
        if( methode == Lernmethode.FREI )
            return 0;
        if ( this.spezielleErfahrung )
            methode = Lernmethode.SPEZIELLE_ERFAHRUNG;
        return this.vorNachteil.getSenkungskosten( methode, this );
    }

    /** aktuelle Stufe dieses Vor-/Nachteils
     * @see     #stufe
     */
    public final int getStufe() {
        return this.stufe;
    }

    /** Variante dieses Vor-/Nachteils
     * @see     #variante
     * @see     #getVorNachteil()
     */
    public final Variante getVariante() {
        // Callers must check hatVarianten first.
        if( !this.vorNachteil.hatVarianten() )
            throw new UnsupportedOperationException( String.format(
                "Der Vor-/Nachteil %1$s bestizt keine Varianten", this.vorNachteil.getName() ) );
        return this.variante;
    }

    /** Vor-/Nachteil (ohne Variante), auf dem diese Kombination beruht
     * @see    #variante
     * @see     #getVariante()
     */
    public final VorNachteil getVorNachteil() {
        return this.vorNachteil;
    }

    /** Haben dieser und der übergebene Vor-/Nachteilwert den selben VorNachteil UND Variante?
     * @param vnWert der Vor-/Nachteilwert, der mit diesem verglichen werden soll
     * @return {@code true} falls dieser VorNachteilWert den selben Vor-/Nachteil und die selbe Variante besitzt,
     *                     ansonsten {@code false}
     */
    public final boolean hatGleichenVorNachteilUndVariante( VorNachteilWert vnWert ) {
        // Unlike equals, this accepts null variants on either side.
        return Util.equals( this.vorNachteil, vnWert.vorNachteil, this.variante, vnWert.variante );
    }

    /**
     * @return spezielle Erfahrung?
     * @see    #spezielleErfahrung
     */
    public final boolean hatSpezielleErfahrung() {
        return this.spezielleErfahrung;
    }

    /**
     * @return Ist die Variante änderbar?
     */
    public final boolean istVarianteAenderbar() {
        return this.varianteAenderbar && !this.vorNachteil.istBenutzerdefiniert();
    }

    /**
     * @return Handelt es sich bei diesem Wert um einen Vorteil?
     */
    public final boolean istVorteil() {
        return this.vorNachteil.istVorteil();
    }

    private void meldeVarianteGeaendert( Variante alteVariante, Variante neueVariante ) {
        for( VarianteListener vari : this.varianteListeners )
            vari.varianteGeandert( this, alteVariante, neueVariante );
    }

    /** Verwendet {@link VorNachteil#pruefen(Held, VorNachteilWert)}
     * @param held zu prüfender Held
     * @return Beschreibung eines gefundenen Konflikts
     */
    public final KonfliktBeschreibung pruefen( Held held ) {
        return this.vorNachteil.pruefen( held, this );
    }

    /** Senkt die Stufe dieses Vor-/Nachteils um 1.
     * @param held der Held, der diesen VorNachteil besitzt und senken möchte
     * @see #getSenkungskosten(Lernmethode)
     * @see #setStufe(Held, int, Lernmethode)
     * @see #steigern()
     */
    private int senken( Held held, Lernmethode lernmethode ) {
        // The level drops first, so the cost is stored at the new, lower level, where steigern
        // from that level reads it back.
        this.stufe--;
        int kostenAenderung = 0;

        // Kosten nur setzen, wenn der Held diesen Vor-/Nachteil vorgegeben hat
        if( held.hatVorgegeben( this ) ) {
            VorNachteilWert altWert = held.getVorgegeben( this );
            // Costs arise only below the level the held was given; lowering a level gained above
            // it returns 0. Special experience is cleared once it has priced one lowering.
            if( this.stufe < altWert.getStufe() ) {
                kostenAenderung = this.getSenkungskosten( lernmethode );
                this.setKosten( kostenAenderung );
                this.spezielleErfahrung = false;
            }
        }
        return kostenAenderung;
    }

    /** Setzt die Kosten einer Stufe und sorgt dabei für ausreichend viele Felder.
     * @param kosten Kosten des Vor-/Nachteils in der aktuellen Stufe
     */
    private void setKosten( int kosten ) {
        // für ausreichend viele Kostenfelder sorgen
        while( this.kosten.size() <= this.stufe )
            this.kosten.add( 0 );
        // Pads with zeros first, so level 2 on an empty list gives [0, 0, kosten].
        this.kosten.set( this.stufe, kosten );
    }

    /** Setzt, ob der Held spezielle Erfahrung bei diesem Vor-/Nachteil hat,
     * und benachrichtigt bei einer Änderung die Beobachter.
     * @param istspezielleErfahrung hat der Held spezielle Erfahrung in dieser Fertigkeit?
     */
    public final void setSpezielleErfahrung( boolean istspezielleErfahrung ) {
        if( istspezielleErfahrung != this.spezielleErfahrung ) {
            this.spezielleErfahrung = istspezielleErfahrung;
            this.meldeBeobachtern( this.vorNachteil );
        }
    }

    /** aktive Stufe dieses VorNachteil
     * @see     #stufe
     */
    public final void setStufe( int stufe ) {
	    // Sets the level directly, without cost bookkeeping. Observers hear only of a real change.
	    if( stufe != this.stufe ) {
    		this.stufe = stufe;
            this.meldeBeobachtern( this.vorNachteil );
        }
    }

    /** Setzt die Stufe, basierend auf #steigern() und #senken().
     * @param held Held, für den diese Anpassungen durchgeführt werden
     * @return Kosten bzw. Ersparnis dieser(!) Änderung
     * @see    #senken(Held, Lernmethode)
     * @see    #steigern()
     */
    public final int setStufe( Held held, int stufenAenderung, Lernmethode lernmethode ) {
        // stufenAenderung is the target level, not a difference. Lowering adds the costs returned
        // by senken, raising subtracts what steigern gives back, and only one of the loops runs.
        // Example: at level 3, with the held's given level 3 and each lowering costing 5, target 1
        // returns 10 and stores 5 at kosten[2] and kosten[1]. Target 3 afterwards returns -10.
        // Neither loop notifies observers.
        int kosten = 0;
        if( stufenAenderung != this.stufe ) {
            while( this.stufe > stufenAenderung ) // senken
                kosten += this.senken( held, lernmethode );
            while( this.stufe < stufenAenderung ) // steigern
                kosten -= this.steigern();
        }
        return kosten;
    }

    /** Setzt eine neue Variante.
     * Es erfolgt eine Benachrichtigung seiner Beobachter, wenn es eine Änderung gab
     * @param varianteObjekt ein Element aus der Liste, die von {@code VorNachteil#getVarianten(..)} liefert,
     * bzw. seine Stringdarstellung,
     * falls dieser VorNachteilWert Varianten besitzt
     * @see VorNachteil#getVariante(Object)
     */
    public final void setVariante( Object varianteObjekt ) {
        // Does nothing for null, for items without variants, or while the flag is off.
        // istVarianteAenderbar also reports false for user-defined items, but this check uses only
        // the flag.
        if( null != varianteObjekt && this.vorNachteil.hatVarianten() && this.varianteAenderbar ) {
            Variante neueVariante = this.vorNachteil.getVariante( varianteObjekt );
            // An equal variant causes no notification. On a change, variant listeners hear of it
            // before the observers.
            if( !neueVariante.equals( this.variante ) ) {
                Variante alteVariante = this.variante;
                this.variante = neueVariante;
                this.meldeVarianteGeaendert( alteVariante, neueVariante );
                this.meldeBeobachtern(this.vorNachteil);
            }
        }
    }

    /**
     * @param varianteAenderbar Ist die Variante änderbar?
     */
    public final void setVarianteAenderbar( boolean varianteAenderbar ) {
        this.varianteAenderbar = varianteAenderbar;
    }

    /** Erhöht die Stufe dieses Vor-/Nachteils um 1.
     * @return Wert, den {@link #setStufe} von der aktuellen Gesamtpunkteanzahl der Helden abziehen soll
     * @see     #setStufe(Held, int, Lernmethode)
     * @see     #senken(Held, Lernmethode)
     */
    private int steigern() {
        int kosten = 0;
        // Levels with no recorded cost, such as those above anything lowered, are raised for 0.
        // The stored cost stays in the list until the next lowering to that level overwrites it.
        if( this.stufe < this.kosten.size() )
            kosten = this.kosten.get( this.stufe );
        this.stufe++;
        return kosten;
    }

    @Override
    public final String toString() {
        // The level is appended only for items with levels, for example "Name 2".
        return this.getName() + ( this.vorNachteil.hatStufen( this ) ?
                                  " " + this.stufe :
                                  "" );
    }
}
