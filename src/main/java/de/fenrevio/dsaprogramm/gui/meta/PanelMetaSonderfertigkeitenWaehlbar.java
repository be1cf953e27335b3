package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.util.Beobachtbar;

import java.util.Collection;

/**
 * Panel zum Auswaehlen zu gewaehrender Sonderfertigkeiten innerhalb eines eigenen Typs
 */
class PanelMetaSonderfertigkeitenWaehlbar extends PanelMetaSonderfertigkeitenAbstrakt {

    PanelMetaSonderfertigkeitenWaehlbar(BeobachtbareListe<SonderfertigkeitWert> gewaehlte) {
        super(gewaehlte);
    }

    @Override
    public void melden(Beobachtbar quelle, Object objekt) {
        // Anzeige an die geaenderte Liste der gewaehlten Sonderfertigkeiten anpassen
        if (BeobachtbareListe.CLEAR.equals(objekt)) {
            // After a clear any row may have been checked, so all rows are refreshed.
            int start = 0, ende = werte.size();
            for (; start < ende; ++start) {
                aktualisieren(start);
            }
        } else {
            // Every other notification is expected to carry the changed SonderfertigkeitWert. Only
            // rows of its Sonderfertigkeit are refreshed.
            aktualisieren(((SonderfertigkeitWert) objekt).getSonderfertigkeit());
        }
    }

    /**
     * Setzt die dargestellten Sonderfertigkeiten und baut die Benutzeroberflaeche fuer dieses Panel auf
     *
     * @param sfs die Liste der Sonderfertigkeiten, die das Panel darstellen will
     */
    public void setWerte(Collection<SonderfertigkeitWert> sfs) {
        werte.clear();
        werte.addAll(sfs);
        // Rebuilt so the checkbox and ComboBox indices match the new werte.
        aufbauenBenutzeroberflaeche();
    }


    /**
     * Fuegt beim Anwaehlen eine Kopie des Werts zu <code>gewaehlte</code> hinzu und entfernt ihn beim Abwaehlen
     */
    @Override
    void wertAnAbgewaehlt(int index, boolean auswahl) {
        if (auswahl) {
            // A clone is added, not the displayed object. Removing passes the displayed object, so
            // it relies on the list matching entries by equality.
            gewaehlte.add(werte.get(index).clone());
        } else {
            gewaehlte.remove(werte.get(index));
        }
    }
}
