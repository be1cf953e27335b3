/*
 * Declares what every spell prerequisite must offer and holds shared, ready-built instances that
 * callers can use directly.
 */
package de.fenrevio.dsaprogramm.zauber.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Collection;

public interface Voraussetzung {

    public static final Voraussetzung BEGABUNG = new VoraussetzungBegabung();

    /**
     * One shared instance is built from both culture keys.
     */
    public static final Voraussetzung BEGINN_ELFEN = new VoraussetzungBeginnKultur("Kultur.Auelfen", "Kultur.AuelfenHalbelf");

    public static final Voraussetzung BEGINN_MAGIER = new VoraussetzungBeginnProfession("Profession.Magier");

    public static final Voraussetzung HALBELFEN = new VoraussetzungRasse("Rasse.Halbelfen");

    public static final Voraussetzung REPRAESENTATION = new VoraussetzungRepraesentationBeginn();

    public static final Voraussetzung STANDARD = new VoraussetzungStandard();

    /**
     * Gets both the conscious and the unconscious Viertelzauberer advantage, while VOLLZAUBERER
     * below gets only one.
     */
    public static final Voraussetzung VIERTELZAUBERER = new VoraussetzungVorteil(VorNachteil.VIERTELZAUBERER, VorNachteil.VIERTELZAUBERER_UNBEWUSST);

    public static final Voraussetzung VOLLZAUBERER = new VoraussetzungVorteil(VorNachteil.VOLLZAUBERER);

    /**
     * Elements are typed as Object, so callers must check each element's actual type before using
     * it.
     */
    public Collection<Object> getAbhaengigkeiten();

    /**
     * Reports the outcome of checking this hero and spell value as a KonfliktBeschreibung.
     */
    public KonfliktBeschreibung pruefen(Held held, ZauberWert wert);

}
