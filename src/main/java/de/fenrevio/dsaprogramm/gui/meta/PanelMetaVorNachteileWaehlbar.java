/*
 * Tab listing the full set passed to setWerte. Ticking a row puts a clone of its value into
 * gewaehlte, unticking removes it, and notices from gewaehlte only refresh the affected rows.
 */
package de.fenrevio.dsaprogramm.gui.meta;

import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

class PanelMetaVorNachteileWaehlbar
extends PanelMetaVorNachteileAbstrakt {

    PanelMetaVorNachteileWaehlbar(
            final BeobachtbareListe<VorNachteilWert> gewaehlteVorNachteile) {
        super(gewaehlteVorNachteile);
    }

    @Override
    public void melden(final Beobachtbar quelle, final Object anlass) {
        if (BeobachtbareListe.CLEAR.equals(anlass)) {
            // After CLEAR every row is refreshed, which unticks all of them.
            final int maximum = werte.size();
            for (int i = 0; i < maximum; i++) {
                aktualisieren(i);
            }
        } else {
            // Any notice other than CLEAR must carry a VorNachteilWert; the cast is not checked.
            aktualisieren(((VorNachteilWert) anlass).getVorNachteil());
        }
    }
    
    public void setWerte(final Collection<VorNachteilWert> neueWerte) {
        werte.clear();
        werte.addAll(neueWerte);
        aufbauenBenutzeroberflaeche();
    }

    @Override
    public void stufeGeaendert(final int schluessel, final int wertStufe) {
        final VorNachteilWert wert = werte.get(schluessel);
        wert.setStufe(wertStufe);
        // Keeps the chosen copy's level in step with the row edited here.
        if (this.gewaehlte.contains(wert)) {
            gewaehlte.get(wert).setStufe(wertStufe);
        }
        aktualisieren(schluessel);
    }
    
    @Override
    void wertAnAbgewaehlt(final int schluessel, final boolean selektiert) {
        if (selektiert) {
            // A clone goes into gewaehlte so the chosen entry is a separate object from this row.
            // Removal and gewaehlte.get look the entry up using this row's value.
            gewaehlte.add(werte.get(schluessel).clone());
        } else {
            gewaehlte.remove(werte.get(schluessel));
        }
    }
}
