/*
 * Checks the Albino prerequisite and adds one message for each failed condition. The hair colour
 * must be WEISS, and the eye colour must be ROT or VIOLETT. Both tests run independently, so a
 * hero failing both gets two entries, and a hero meeting both gets none.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Voraussetzung für den Vorteil "Albino"
 * <ul>
 * <li>Der Held muss Rote oder Violette Augenfarbe haben.
 * <li>Der Held muss Weiße Haarfarbe haben.
 * </ul>
 */
class VoraussetzungAlbino extends Voraussetzung {
	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Exactly the two Held properties that pruefen reads are listed.
		return Arrays.asList(Held.AUGENFARBE, Held.HAARFARBE);
	}

	@Override
	public KonfliktBeschreibung pruefen(final Held held, final VorNachteilWert vorNachteilWert) {
		final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();

		// equals is called on the hero's value, so getHaarfarbe and getAugenfarbe must not return
		// null.
		if (!held.getHaarfarbe().equals(Haarfarbe.WEISS)) {
			beschreibung.einfuegen(I18n.i18n("VoraussetzungAlbino.Haarfarbe"));
		}

		final Augenfarbe augenfarbe = held.getAugenfarbe();
		// Passes only when the colour is ROT or VIOLETT; for any other colour both tests are true,
		// so the message is added.
		if (!augenfarbe.equals(Augenfarbe.ROT) && !augenfarbe.equals(Augenfarbe.VIOLETT)) {
			beschreibung.einfuegen(I18n.i18n("VoraussetzungAlbino.Augenfarbe"));
		}
		return beschreibung;
	}
}
