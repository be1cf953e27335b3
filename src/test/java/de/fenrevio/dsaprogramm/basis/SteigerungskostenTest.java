/*
 * Checks AP costs taken from the SKT for an attribute, a talent and spells on a hero who is no
 * longer being created, and how the learning method shifts the column. Every expected value can be
 * traced in the KOSTEN table. The row is the target value, and the column is the item's own column
 * plus the method's shift, clamped to A* through H. A fresh hero is built before every test, so
 * spent AP or added advantages do not carry over.
 */
package de.fenrevio.dsaprogramm.basis;

import static org.junit.Assert.assertEquals;

import de.fenrevio.dsaprogramm.Programmstart;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** Steigerungskosten nach der SKT, wie Eigenschafts-, Talent- und Zauberwerte sie berechnen. */
public class SteigerungskostenTest {

	private Held held;

	@BeforeClass
	public static void registerFuellen() {
		Programmstart.registerFuellen();
	}

	@Before
	public void erschaffenerHeld() {
		held = new Held();
		// Outside creation, activation costs the AKTIVIERUNG value of the column instead of the
		// factor.
		held.setWirdErschaffen(false);
	}

	@Test
	public void eigenschaftSteigtInSpalteH() {
		final EigenschaftWert mut = held.getWert(Eigenschaft.MU);
		mut.setStufe(12);
		// From 12 to 13 is row 13 in column H, which costs 350. SPEZIELLE_ERFAHRUNG moves one
		// column cheaper, and G gives 175. FREI costs nothing.
		assertEquals(350, mut.getSteigerungskosten(Lernmethode.KEINE));
		// Schon Spalte H: das Selbststudium kann nicht teurer werden.
		assertEquals(350, mut.getSteigerungskosten(Lernmethode.SELBSTSTUDIUM));
		assertEquals(175, mut.getSteigerungskosten(Lernmethode.SPEZIELLE_ERFAHRUNG));
		assertEquals(0, mut.getSteigerungskosten(Lernmethode.FREI));

		// Buying one point raises the value to 13 and books the 350 AP of the unshifted column as
		// spent.
		mut.setZukauf(1, Lernmethode.KEINE);
		assertEquals(13, mut.getStufe());
		assertEquals(350, held.getApEingesetzt());
	}

	@Test
	public void talentSteigtInSeinerSpalteVerschobenDurchDieLernmethode() {
		// Klettern steigt in Spalte D; der Schritt von 4 auf 5 kostet die Zeile 5.
		assertEquals(22, Talent.KLETTERN.getSteigerungskosten(held, 4, Lernmethode.KEINE));
		assertEquals(22, Talent.KLETTERN.getSteigerungskosten(held, 4, Lernmethode.LEHRMEISTER));
		// LEHRMEISTER has shift 0 like KEINE. Selbststudium shifts D to E, giving 28; Spezielle
		// Erfahrung shifts to C, giving 17.
		assertEquals(28, Talent.KLETTERN.getSteigerungskosten(held, 4, Lernmethode.SELBSTSTUDIUM));
		assertEquals(17, Talent.KLETTERN.getSteigerungskosten(held, 4,
				Lernmethode.SPEZIELLE_ERFAHRUNG));
	}

	@Test
	public void aktivierungKostetBeiDerErschaffungDenSteigerungsfaktor() {
		// Alchimie steigt in Spalte B.
		assertEquals(10, Talent.ALCHIMIE.getAktivierungskosten(held, Lernmethode.KEINE));
		held.setWirdErschaffen(true);
		// During creation the activation costs the column B factor, 2, instead of the 10 charged
		// afterwards.
		assertEquals(2, Talent.ALCHIMIE.getAktivierungskosten(held, Lernmethode.KEINE));
	}

	@Test
	public void zauberSteigtInSeinerSpalte() {
		// Adlerauge Luchsenohr steigt in Spalte B und kennt zwei Repraesentationen.
		final Zauber zauber = Zauber.getZauber("Zauber.AdleraugeLuchsenohr");
		final ZauberWert wert = new ZauberWert(zauber, 4);
		// The step from 4 to 5 uses row 5. Column B gives 11, the cheaper A gives 6 and the dearer
		// C gives 17.
		assertEquals(11, zauber.getSteigerungskosten(held, wert, 4, Lernmethode.KEINE));
		assertEquals(6, zauber.getSteigerungskosten(held, wert, 4,
				Lernmethode.SPEZIELLE_ERFAHRUNG));
		assertEquals(17, zauber.getSteigerungskosten(held, wert, 4, Lernmethode.SELBSTSTUDIUM));
	}

	@Test
	public void gutesGedaechtnisVerbilligtDieAktivierungAuchBeiAdlerschwinge() {
		final Zauber zauber = Zauber.getZauber("Zauber.AdlerschwingeWolfsgestalt");
		final ZauberWert wert = new ZauberWert(zauber, "Adler", 0);
		final int ohne = zauber.getAktivierungskosten(held, wert, Lernmethode.KEINE);
		held.einfuegen(new VorNachteilWert(VorNachteil.GUTES_GEDAECHTNIS));
		// With the advantage, the activation costs three quarters of the cost without it, rounded.
		// For example, 20 AP would become 15.
		assertEquals(Math.round(0.75 * ohne),
				zauber.getAktivierungskosten(held, wert, Lernmethode.KEINE));
	}
}
