/*
 * Defines how the price of a Sonderfertigkeit is worked out in AP and GP. The price is either a
 * base figure (fixed or taken from the talent) or a figure adjusted for a given Held and
 * Lernmethode. The constants are shared instances that Sonderfertigkeit definitions can point to,
 * some with fixed amounts and some with special rules. The hero-aware methods apply discounts and
 * surcharges from the hero's VorNachteile to the base price, and the Lernmethode overload then
 * scales that result.
 */
package de.fenrevio.dsaprogramm.sonderfertigkeiten.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.Collection;

public interface Kosten {

	/**
	 * Shared instances built here keep only final fields, so one object can serve many
	 * Sonderfertigkeiten at once.
	 */
	Kosten AP_0 = new KostenFest(0);
	Kosten AP_50 = new KostenFest(50);
	Kosten AP_75 = new KostenFest(75);
	Kosten AP_100 = new KostenFest(100);
	Kosten AP_150 = new KostenFest(150);
	Kosten AP_150_KAMPF = new KostenKampf(150);
	Kosten AP_200 = new KostenFest(200);
	Kosten AP_200_SCHLANGEMENSCH = new KostenSchlangenmensch(200);
	Kosten AP_200_KAMPF = new KostenKampf(200);
	Kosten AP_200_MIT_BALANCE = new KostenAutomatischMitVorNachteil(200, VorNachteil.BALANCE,
			VorNachteil.HERAUSRAGENDE_BALANCE);
	Kosten AP_250 = new KostenFest(250);
	Kosten AP_300 = new KostenFest(300);
	Kosten AP_300_KAMPF = new KostenKampf(300);
	Kosten AP_300_SCHLANGEMENSCH = new KostenSchlangenmensch(300);
	Kosten AP_2000 = new KostenFest(2000);

	Kosten GELAENDEKUNDE = new KostenGelaendekunde();
	Kosten KOSTEN_VARIANTE = new KostenVariante();
	Kosten KULTURKUNDE = new KostenKulturkunde();
	Kosten NANDUSGEFAELLIGES_WISSEN = new KostenNandusgefaelligesWissen();
	Kosten ORTSKENNTNIS = new KostenOrtskenntnis();
	Kosten TALENTSPEZIALISIERUNG = new KostenTalentspezialisierung();
	Kosten WAFFENSPEZIALISIERUNG = new KostenWaffenspezialisierung();

	/**
	 * Lists the VorNachteil and Sonderfertigkeit objects that the hero-aware price checks.
	 * KostenFest and KostenKampf build a new list on each call because their subclasses add to it.
	 */
	Collection<Object> getAbhaengigkeiten();

	/**
	 * liefert die AP-Kosten für die Sonderfertigkeit `sonderfertigkeit`
	 */
	int getApKosten(Sonderfertigkeit sonderfertigkeit);

	int getApKosten(SonderfertigkeitWert sonderfertigkeit);

	/**
	 * Every implementation except KostenVariante returns 0 when the hero has the value as
	 * vorgegeben.
	 */
	int getApKosten(Held held, SonderfertigkeitWert sonderfertigkeitWert);

	/**
	 * Every implementation returns 0 for Lernmethode.FREI and halves the price for
	 * SPEZIELLE_ERFAHRUNG, rounding half up.
	 */
	int getApKosten(Held held, SonderfertigkeitWert wert, Lernmethode lernmethode);

	/**
	 * liefert die Gp-Kosten für die Sonderfertigkeit `sonderfertigkeit` */
	int getGpKosten(SonderfertigkeitWert sonderfertigkeit);

	int getGpKosten(Held held, SonderfertigkeitWert wert);

	boolean hatGpKosten();
}
