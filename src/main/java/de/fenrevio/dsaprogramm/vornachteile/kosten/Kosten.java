/*
 * Defines how a trait's cost is worked out. There is a GP cost without context, one for a given
 * value, and one for a value on a given hero. Each rule also gives a removal cost and a lowering
 * cost per learning method, says whether the trait can be lowered, and names the elements its cost
 * depends on. The constants are shared rule instances that hold positive and negative amounts, and
 * several traits can point to the same one.
 */
package de.fenrevio.dsaprogramm.vornachteile.kosten;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.Collection;

public interface Kosten {
    static final Kosten ALBINO = new KostenAlbino();

    static final Kosten ASTRALER_BLOCK = new KostenZV(-10, -5);

    static final Kosten BALANCE = new KostenSonderfertigkeit(10, Sonderfertigkeit.STANDFEST);

    static final Kosten BEGABUNG_TALENT = new KostenBegabungTalent();

    static final Kosten BEGABUNG_TALENTGRUPPE = new KostenBegabungTalentgruppe();

    static final Kosten BESONDERER_BESITZ = new KostenBesondererBesitz();

    static final Kosten GUTES_GEDAECHTNIS = new KostenGutesGedaechtnis();

    /**
     * Fixed costs: each constant's number equals the GP amount passed to KostenFest.
     */
    static final Kosten GP_1 = new KostenFest(1);

    static final Kosten GP_3 = new KostenFest(3);

    static final Kosten GP_4 = new KostenFest(4);

    static final Kosten GP_5 = new KostenFest(5);

    static final Kosten GP_7 = new KostenFest(7);

    static final Kosten GP_8 = new KostenFest(8);

    static final Kosten GP_10 = new KostenFest(10);

    static final Kosten GP_12 = new KostenFest(12);

    static final Kosten GP_15 = new KostenFest(15);

    static final Kosten GP_20 = new KostenFest(20);

    static final Kosten GP_25 = new KostenFest(25);

    static final Kosten GP_35 = new KostenFest(35);

    static final Kosten GP_1_pro_1 = new KostenStufe(1, 1);

    static final Kosten GP_2_pro_1 = new KostenStufe(2, 1);

    static final Kosten HERAUSRAGENDE_BALANCE = new KostenHerausragendeBalance();

    static final Kosten HERAUSRAGENDE_EIGENSCHAFT = new KostenHerausragendeEigenschaft();

    /**
     * Charges 5 GP, minus what the hero already paid for a matching variant of RESISTENZ_GIFT; the
     * Giftart rule below works the same way with 10.
     */
    static final Kosten IMMUNITAET_GIFT = new KostenAngerechneteVariante(5,
            VorNachteil.RESISTENZ_GIFT);

    static final Kosten IMMUNITAET_GIFTART = new KostenAngerechneteVariante(10,
            VorNachteil.RESISTENZ_GIFTART);

    static final Kosten KOSTEN_VARIANTE = new KostenVariante();

    static final Kosten MEISTERHANDWERK = new KostenZV(5, 1);

    static final Kosten MINUS_1_PRO_1_SE = new KostenStufeSchlechteEigenschaft(-1, 1);

    static final Kosten MINUS_1_PRO_1 = new KostenStufe(-1, 1);

    static final Kosten MINUS_1_PRO_2_SE = new KostenStufeSchlechteEigenschaft(-1, 2);

    static final Kosten MINUS_2_PRO_1 = new KostenStufe(-2, 1);

    static final Kosten MINUS_2_PRO_1_SE = new KostenStufeSchlechteEigenschaft(-2, 1);

    static final Kosten MINUS_3_PRO_2_SE = new KostenStufeSchlechteEigenschaft(-3, 2);

    /**
     * Negative fixed amounts, built the same way as the positive ones above.
     */
    static final Kosten MINUS_5 = new KostenFest(-5);

    static final Kosten MINUS_7 = new KostenFest(-7);

    static final Kosten MINUS_10 = new KostenFest(-10);

    static final Kosten MINUS_12 = new KostenFest(-12);

    static final Kosten MINUS_15 = new KostenFest(-15);

    static final Kosten MINUS_25 = new KostenFest(-25);

    static final Kosten MINUS_30 = new KostenFest(-30);

    static final Kosten UNFAEHIGKEIT_TALENT = new KostenUnfaehigkeitTalent();

    static final Kosten UNFAEHIGKEIT_TALENTGRUPPE = new KostenUnfaehigkeitTalentgruppe();

    static final Kosten VERBINDUNGEN = new KostenVerbindungen();

    /**
     * In the shown rules this is 0 for Lernmethode.FREI and otherwise -100 times the base GP
     * amount, or 0 in every case.
     */
    int getAbbaukosten(Held held, VorNachteilWert wert, Lernmethode lernmethode);

    /**
     * The elements the hero-dependent cost reads, such as the attribute SO for the albino rule.
     */
    Collection<Object> getAbhaengigkeiten();

    /**
     * The cost without a value; rules whose price depends on the variant return their combat
     * amount here.
     */
    int getGpKosten();

    int getGpKosten(VorNachteilWert wert);

    /**
     * The shown rules return 0 when the hero holds the value as a preset.
     */
    int getGpKosten(Held held, VorNachteilWert wert);

    int getSenkungskosten(Lernmethode lernmethode, VorNachteilWert wert);

    boolean istSenkbar(VorNachteilWert wert);
}
