package de.fenrevio.dsaprogramm.sonderfertigkeiten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.util.Beobachter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Enthaelt die Sonderfertigkeiteneintraege mit Angabe der eventuell vorhandenen
 * Variante, gruppiert nach Sonderfertigkeit.
 * 
 * Ist ein Held gesetzt, wird dieser an den eingefuegten Eintraegen als
 * Beobachter und VarianteListener angemeldet.
 * 
 */
public class SonderfertigkeitWerte implements Cloneable {
    private final Held held;
    /**
     * A key is present only while its list has at least one entry. enthaelt(Sonderfertigkeit)
     * relies on this.
     */
    public Map<Sonderfertigkeit, List<SonderfertigkeitWert>> sonderfertigkeiten;

    public SonderfertigkeitWerte() {
        this(null);
    }

    public SonderfertigkeitWerte(final Held held) {
        super();

        this.held = held;
        this.sonderfertigkeiten = new HashMap<>();
    }

    /**
     * Wenn held gesetzt wurde, melden sich die kopierten
     * SonderfertigkeitWerte-Objekte nicht am Held an.
     */
    @Override
    public SonderfertigkeitWerte clone() {
        SonderfertigkeitWerte kopie = null;
        try {
            // The copy shares the same held reference. The value lists and entries are copied.
            kopie = (SonderfertigkeitWerte) super.clone();
            kopie.sonderfertigkeiten = this.cloneSonderfertigkeiten();
        } catch (CloneNotSupportedException e) {
            DialogFehlermeldung.zeigeDialog(e);
        }
        return kopie;
    }

    /**
     * The keys are shared. Each list and each entry is copied, and the copied entries have no
     * listeners, so they are not registered with held.
     */
    public Map<Sonderfertigkeit, List<SonderfertigkeitWert>> cloneSonderfertigkeiten() {
        Map<Sonderfertigkeit, List<SonderfertigkeitWert>> kopie = new HashMap<>();
        
        for( Sonderfertigkeit sf : sonderfertigkeiten.keySet() )
        {
            final List<SonderfertigkeitWert> tmp =
                    SonderfertigkeitWert.deepCopy( sonderfertigkeiten.get(sf)); 
            kopie.put(sf, tmp);
        }
        return kopie;
    }

    /**
     * @param sfwert
     *            Sonderfertigkeit, die in die Liste eingefuegt werden soll.
     * 
     * @return <code>true</code>, wenn der SfWert ggf. noch nicht enthalten war
     *         und jetzt hinzugefuegt wurde, <code>false</code> sonst.
     */
    public final boolean einfuegen(final SonderfertigkeitWert sfwert) {
        if (null == sfwert) {
            throw new IllegalArgumentException(
                    "null ist als Argument nicht erlaubt.");
        }

        // Entries with the same Sonderfertigkeit and variant are not added twice. lernkosten do
        // not count for this.
        if (!enthaelt(sfwert)) {
            final Sonderfertigkeit sf = sfwert.getSonderfertigkeit();
            // The clone is stored, not the caller's object. Later changes to the argument do not
            // reach this collection, and only the stored clone is registered with held.
            final SonderfertigkeitWert neuerSfWert = sfwert.clone();

            // ggf. anmelden (wenn ein Held uebergeben wurde), als Beobachter
            // und als VarianteListener
            if (null != held) {
                // held must implement both Beobachter and VarianteListener; otherwise these casts
                // throw ClassCastException.
                neuerSfWert.anmelden( (Beobachter) held );
                neuerSfWert.anmelden( (VarianteListener) held );
            }

            if (!enthaelt(sf)) {
                sonderfertigkeiten.put(sf, new ArrayList<SonderfertigkeitWert>(1));
            }
            sonderfertigkeiten.get(sf).add(neuerSfWert);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Entfernt alle Eintraege mit der uebergebenen Sonderfertigkeit.
     * 
     * @param sf
     *            die zu entfernende Sonderfertigkeit
     */
    public final void entfernen(final Sonderfertigkeit sf) {
        // All entries are unregistered before the single notification, so held is not told about
        // changes from removed entries.
        if (enthaelt(sf)) {
            List<SonderfertigkeitWert> sfWerte = sonderfertigkeiten
                    .remove(sf);

            if (null != held) {
                for (SonderfertigkeitWert sfWert : sfWerte) {
                    sfWert.abmelden((Beobachter) held);
                    sfWert.abmelden((VarianteListener) held);
                }
            }

            if (null != held) {
                held.notifyObservers(sf);
            }
        }
    }

    /**
     * @param wert
     *            Sonderfertigkeit mit Variante
     */
    public final void entfernen(final SonderfertigkeitWert wert) {
        if (enthaelt(wert)) {
            final Sonderfertigkeit sf = wert.getSonderfertigkeit();
            List<SonderfertigkeitWert> sfWerte = sonderfertigkeiten.get(sf);
            final int anzahlSfWerte = sfWerte.size();

            for (int i = 0; i < anzahlSfWerte; ++i) {
                // Only the first match is removed. The break also keeps the loop from running past
                // the shortened list.
                if (sfWerte.get(i).hatGleicheSfUndVariante(wert)) {
                    // nur eine einzige vorhandene SF loeschen
                    
                    SonderfertigkeitWert sfWertAnHeldAngemeldet = sfWerte
                            .remove(i); 
                    if (null != held) {
                        // nur bei einem Held einen Beobachter entfernen
                        sfWertAnHeldAngemeldet.abmelden((Beobachter) held);
                        sfWertAnHeldAngemeldet.abmelden((VarianteListener) held);
                    }
                    break;
                }
            }

            // An empty list would make enthaelt(Sonderfertigkeit) true with no entries, so the key
            // is dropped.
            if (0 == sfWerte.size()) {
                sonderfertigkeiten.remove(sf);
            }

            if (null != held) {
                held.notifyObservers(sf);
            }
        }
    }

    /**
     * 
     * @param sonderfertigkeit
     * @return <code>true</code>, wenn die uebergebene Sonderfertigkeit bereits
     *         enthalten ist (unabhaengig von der Variante).
     */
    public final boolean enthaelt(
            final Sonderfertigkeit sonderfertigkeit) {
        return sonderfertigkeiten.containsKey(sonderfertigkeit);
    }

    /**
     * @param sfWert
     *            Sonderfertigkeitenwert, auf den die Liste geprueft werden soll
     * @return <code>true</code>, wenn die uebergebene Sonderfertigkeit bereits
     *         mit der entsprechenden Variante enthalten ist.
     */
    public final boolean enthaelt(
            final SonderfertigkeitWert sfWert) {
        final Sonderfertigkeit sonderfertigkeit = sfWert.getSonderfertigkeit();

        if (!enthaelt(sonderfertigkeit)) {
            return false;
        } else {
            // mit Elementen vergleichen
            for (SonderfertigkeitWert werte : getWerte(sonderfertigkeit)) {
                if (werte.hatGleicheSfUndVariante(sfWert)) {
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Liefert genau dann <code>true</code> wenn die Zuordnungen von
     * Sonderfertigkeiten zu ihren Werten gleich sind.
     */
    @Override
    public boolean equals(Object object) {
        if (null != object && object.getClass().equals(getClass())) {
            SonderfertigkeitWerte anderer = (SonderfertigkeitWerte) object;
            return sonderfertigkeiten.equals(anderer.sonderfertigkeiten);
        } else {
            return false;
        }
    }

    /**
     * @param sfWert
     *            SfWert, fuer den die Position bestimmt werden soll.
     * 
     * @return 1, wenn die Sonderfertigkeit nicht enthalten ist; sonst die um
     *         eins erhoehte Position des Eintrags mit gleicher Variante bzw.
     *         die Anzahl der Eintraege, falls kein Eintrag passt.
     */
    public final int getIndex(final SonderfertigkeitWert sfWert) {
        final Sonderfertigkeit sonderfertigkeit = sfWert.getSonderfertigkeit();

        if (!enthaelt(sonderfertigkeit)) {
            return 1;
        } else {
            List<SonderfertigkeitWert> vorhandeneWerte = getWerte(sonderfertigkeit);

            for (int i = 0; i < vorhandeneWerte.size(); ++i) {
                if ((vorhandeneWerte.get(i)).hatGleicheSfUndVariante(sfWert)) {
                    return +1 + i;
                }
            }

            // kein passender Eintrag gefunden
            return vorhandeneWerte.size();
        }
    }

    /**
     * @param toMatch
     *            Sonderfertigkeit mit Variante, die mit gesuchtem Eintrag
     *            uebereinstimmen soll.
     * 
     * @return Referenz des Eintrags in der Liste mit beruecksichtigter
     *         Variante oder <code>null</code>, wenn kein passender Eintrag in
     *         der Liste enthalten ist.
     */
    public final SonderfertigkeitWert getWert(final SonderfertigkeitWert toMatch) {
        if (enthaelt(toMatch)) {
            for (SonderfertigkeitWert werte : getWerte(toMatch.getSonderfertigkeit())) {
                if (werte.hatGleicheSfUndVariante(toMatch)) {
                    return werte;
                }
            }
        }
        return null;
    }

    /**
     * @return Alle SfWert-Instanzen unabhaengig von der entsprechenden
     *         Sonderfertigkeit.
     */
    public final List<SonderfertigkeitWert> getWerte() {
        // The order across Sonderfertigkeiten follows HashMap iteration and is not fixed.
        List<SonderfertigkeitWert> werte = new ArrayList<>();
        
        for( List<SonderfertigkeitWert> teilliste : sonderfertigkeiten.values() )
        {
            werte.addAll(teilliste);
        }
        
        return werte;
    }

    /**
     * @param sonderfertigkeit
     *            Sonderfertigkeit, deren Eintraege als Liste angefordert
     *            werden sollen.
     * 
     * @return Kopie der Liste aller Eintraege der uebergebenen Sonderfertigkeit.
     */
    private List<SonderfertigkeitWert> getWerte(
            final Sonderfertigkeit sonderfertigkeit) {
        if (enthaelt(sonderfertigkeit)) {
            // A copy, so callers can iterate while entries are added to or removed from the map.
            return new ArrayList<>(sonderfertigkeiten.get(sonderfertigkeit));
        } else {
            return new ArrayList<>();
        }
    }

}
