/*
 * Rejects Arkanophobie when the hero already has VORURTEILE_1 or VORURTEILE_2 with a Magie or a
 * Zauberer variant. The four combinations are built on the first pruefen call and kept in fields
 * for later calls. A single message is added if any of them matches.
 */
package de.fenrevio.dsaprogramm.vornachteile.voraussetzungen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Arrays;
import java.util.Collection;

/**
 * Voraussetzung für den Nachteil "Arkanophobie":
 * Der Held darf keine der Vorurteile (gegen Magie bzw. gegen Zauberer) haben.
 */
class VoraussetzungArkanophobie extends Voraussetzung {
	/**
	 * These fields stay null until initialisieren has run once, and after that they hold the four
	 * combinations.
	 */
	private VorNachteilWert vorurteile1Magie;
	private VorNachteilWert vorurteile2Magie;
	private VorNachteilWert vorurteile1Zauberer;
	private VorNachteilWert vorurteile2Zauberer;

	@Override
	public Collection<Object> getAbhaengigkeiten() {
		// Only the two VorNachteile are listed, not their variants, since any change to either can
		// change the result.
		return Arrays.asList(VorNachteil.VORURTEILE_1, VorNachteil.VORURTEILE_2);
	}

	@Override
	public KonfliktBeschreibung pruefen(Held held, VorNachteilWert vorNachteilWert) {
		final KonfliktBeschreibung beschreibung = new KonfliktBeschreibung();
		// Must run before the hat calls, because on the first call the four fields are still null.
		initialisieren();
		// The conditions are joined with OR, so a hero with VORURTEILE_2 Zauberer alone, or with
		// all four, gets the same single message.
		if (held.hat(vorurteile1Magie) ||
				held.hat(vorurteile2Magie) ||
				held.hat(vorurteile1Zauberer) ||
				held.hat(vorurteile2Zauberer)) {
			beschreibung.einfuegen(I18n.i18n("VoraussetzungArkanophobie"));
		}
		return beschreibung;
	}

	private void initialisieren() {
		// Testing one field is enough, because the block below always sets all four together.
		if (null == vorurteile1Magie) {
			// Magie and Zauberer each get one Variante object, shared by the VORURTEILE_1 and
			// VORURTEILE_2 values.
			final Variante magie = new Variante("VoraussetzungArkanophobie.Magie");
			vorurteile1Magie = new VorNachteilWert(VorNachteil.VORURTEILE_1, magie);
			vorurteile2Magie = new VorNachteilWert(VorNachteil.VORURTEILE_2, magie);
			final Variante zauberer = new Variante("VoraussetzungArkanophobie.Zauberer");
			vorurteile1Zauberer = new VorNachteilWert(VorNachteil.VORURTEILE_1, zauberer);
			vorurteile2Zauberer = new VorNachteilWert(VorNachteil.VORURTEILE_2, zauberer);
		}
	}
}
