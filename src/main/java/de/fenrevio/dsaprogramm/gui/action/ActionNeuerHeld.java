/*
 * Starts hero creation through one Erschaffung object, built with the main panel and reused for
 * every trigger. Translation refreshes are forwarded to that object as well.
 */
package de.fenrevio.dsaprogramm.gui.action;

import de.fenrevio.dsaprogramm.erschaffung.Erschaffung;
import de.fenrevio.dsaprogramm.gui.Hauptpanel;

/**
 * Startet die Erschaffung eines neuen Helden.
 */
public class ActionNeuerHeld extends CharGenAction {

    private final Erschaffung erschaffung;

    public ActionNeuerHeld(Hauptpanel hauptpanel) {
        super(hauptpanel, "ActionNeuerHeld.Name", "neuerHeld", "ActionNeuerHeld.Tasten", "ActionNeuerHeld.Mnemonic");
        erschaffung = new Erschaffung(hauptpanel);
    }

    @Override
    protected void actionPerformed() {
        erschaffung.starten();
    }

    @Override
    public void neuUebersetzen() {
        super.neuUebersetzen();
        erschaffung.neuUebersetzen();
    }
}
