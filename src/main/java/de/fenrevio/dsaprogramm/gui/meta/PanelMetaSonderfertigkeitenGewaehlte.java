package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Beobachtbar;

/**
 * Panel zur Darstellung der zu gewaehrenden Sonderfertigkeiten
 */
class PanelMetaSonderfertigkeitenGewaehlte extends PanelMetaSonderfertigkeitenAbstrakt {
    PanelMetaSonderfertigkeitenGewaehlte(BeobachtbareListe<SonderfertigkeitWert> gewaehlte) {
        super(gewaehlte);
    }

    /**
     * Wenn der Nutzer in der GUI auf die Checkbox einer gewaehlten Sonderfertigkeit klickt, dann wird die damit
     * bezeichnete Sonderfertigkeit aus <code>gewaehlte</code> geloescht
     */
    @Override
    void wertAnAbgewaehlt(int index, boolean auswahl) {
        // Any click removes the entry, whatever auswahl is. Rows here exist only for chosen
        // values, and the change comes back through melden as a rebuild.
        gewaehlte.remove(werte.get(index));
    }

    /**
     * Beobachter-Methode. Sorgt dafuer, dass sich ein Wechsel bei der Liste der zu gewaehrenden Sonderfertigkeiten
     * direkt auswirkt
     */
    @Override
    public void melden(Beobachtbar quelle, Object objekt) {
        // Every change rebuilds the whole panel, because added or removed entries shift all
        // indices.
        if (BeobachtbareListe.CLEAR.equals(objekt)) {
            // wenn gelöscht wird, dann auch alle Einträge der Liste löschen
            werte.clear();
            aufbauenBenutzeroberflaeche();
        } else {
            // Liste aktualisieren, da sich etwas aendert
            werte.clear();
            werte.addAll(gewaehlte.getElemente());
            aufbauenBenutzeroberflaeche();
        }
    }
}
