/*
 * Tab listing the chosen entries. Here werte mirrors gewaehlte and is rebuilt whenever an entry is
 * added or removed, and unticking a row removes that entry from gewaehlte.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

class PanelMetaVorNachteileGewaehlte
extends PanelMetaVorNachteileAbstrakt {

    PanelMetaVorNachteileGewaehlte(
            final BeobachtbareListe<VorNachteilWert> gewaehlteVorNachteile) {
        super(gewaehlteVorNachteile);
    }

    @Override
    void wertAnAbgewaehlt(final int schluessel, final boolean selektiert) {
        // The tick state is ignored: every row here is chosen, so a click can only mean removal.
        gewaehlte.remove(werte.get(schluessel));
    }
    
    @Override
    public void melden(final Beobachtbar quelle, final Object anlass) {
        if (BeobachtbareListe.CLEAR.equals(anlass)) {
            werte.clear();
            aufbauenBenutzeroberflaeche();
        } else if (anlass instanceof VorNachteilWert) {
            final VorNachteilWert wert = (VorNachteilWert) anlass;
            if (this.gewaehlte.contains(wert)) {
                // Registering with each chosen value lets later notices about it reach this panel,
                // while removed values stop reporting.
                wert.anmelden(this);
            } else {
                wert.abmelden(this);
            }
            werte.clear();
            werte.addAll(this.gewaehlte.getElemente());
            aufbauenBenutzeroberflaeche();
        } else {
            // Any anlass that is neither CLEAR nor a VorNachteilWert is cast to VorNachteil
            // without a check, so another type would throw ClassCastException.
            aktualisieren((VorNachteil) anlass);
        }
    }
    
    @Override
    public void stufeGeaendert(final int schluessel, final int wertStufe) {
        werte.get(schluessel).setStufe(wertStufe);
        aktualisieren(schluessel);
    }
}
