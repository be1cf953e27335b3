package de.fenrevio.dsaprogramm.erschaffung;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.bausteine.Heldenbaustein;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Talentbonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.TalentbonusFest;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteSonderfertigkeit;
import de.fenrevio.dsaprogramm.bausteine.bonus.VerbilligteVariante;
import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.Zauberbonus;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeitgruppe;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.util.StringL10n;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Observable;
import java.util.Queue;

/**
 * Builds a hero step by step from race, culture and profession. Bonuses that need a choice wait in
 * queues or fields until taken, and the AP and GP balances are computed from the working hero.
 */
public class ErschaffungManager extends Observable {
	/**
	 * Each Gebildet level gives 40 AP and also caps the Gebildet saving at 40 AP per level.
	 */
	private static final int AP_PRO_STUFE_GEBILDET = 40;

	/**
	 * Schlüssel für vom {@link ErschaffungManager} erzeugte Zeichenketten:
	 * Text zur Ankündigung zusätzlicher Leitzauber.
	 */
	private static final String LEITZAUBER = "ErschaffungManager.Leitzauber";

	/**
	 * GP every hero starts with before race, culture, profession, attributes, GP-paid SF and
	 * Vor-/Nachteile are deducted.
	 */
	private static final int START_GP = 110;

	/**
	 * Anzahl zusätzlicher Leitzauber.
	 */
	private int anzahlZusaetzlicheLeitzauber;

	/**
	 * Der aktuell erschaffene bzw. in Erschaffung befindliche {@link Held}.
	 */
	private final Held held = new Held();

	/**
	 * Warteschlange von Sonderfertigkeitboni, die eine Auswahl zwischen mehreren
	 * {@link SonderfertigkeitWert}n anbieten und deswegen nicht automatisch
	 * angewendet wurden.
	 */
	private final Queue<SonderfertigkeitBonus> sonderfertigkeitBoniOffen = new LinkedList<>();

	/**
	 * {@link Map} der individuellen Zahlungsarten von
	 * {@link SonderfertigkeitWert}en. Ohne Eintrag wird mit Abenteuerpunkten
	 * bezahlt.
	 */
	private final Map<SonderfertigkeitWert, Zahlungsart> sonderfertigkeitenZahlungsart = new HashMap<>();

	/**
	 * Warteschlange von {@link Talentbonus}en aus Rasse und Kultur, die nicht
	 * automatisch angewendet wurden.
	 */
	private final Queue<Talentbonus> talentBoniOffen = new LinkedList<>();

	/**
	 * Warteschlange von {@link Talentbonus}en aus der Profession, die nicht
	 * automatisch angewendet wurden.
	 */
	private final Queue<Talentbonus> talentBoniOffenProfession = new LinkedList<>();

	/**
	 * Entdecker-Talentbonus, sofern zur Zeit noch nicht angewendet.
	 */
	private TalentbonusFest talentBonusEntdecker;

	/**
	 * Zu verbilligende optionale Sonderfertigkeit, sofern zur Zeit noch nicht
	 * gewählt.
	 */
	private VerbilligteSonderfertigkeit verbilligteSonderfertigkeit;

	/**
	 * Summe der Verbindungen aus Rasse, Kultur und Profession.
	 */
	private int verbindungen = 0;

	/**
	 * Warteschlange der Vor- und Nachteilboni, die eine Auswahlmöglichkeit
	 * zwischen VN-Werten anbieten und deswegen nicht automatisch angewendet wurden.
	 */
	private final Queue<VorNachteilBonus> vorNachteilBoniOffen = new LinkedList<>();

	/**
	 * Liste möglicher Zweitsprachen, sofern vorhanden.
	 */
	private final List<Sprache> zweitsprachen = new ArrayList<>(2);

	private void anwenden(TalentbonusFest tb) {
		if (tb.istDirektAnwendbar(held)) {
			// automatische Aktivierung
			for (TalentWert boni : tb.getTalentboni(held)) {
				held.einfuegenVorgegeben(boni);
				if (tb.istLeittalent()) {
					held.einfuegenLeittalent(boni.getTalent());
				}
			}
		} else {
			// Auswahlmöglichkeit
			talentBoniOffen.add(tb);
		}
	}

	/**
	 * Wendet die Sonderfertigkeiten von Kultur und Profession an.
	 */
	final void anwendenSonderfertigkeiten() {
		Kultur held_kultur = held.getKultur();
		anwendenSonderfertigkeiten(held_kultur);
		anwendenSonderfertigkeitenVerbilligt(held_kultur);
		held.einfuegenLeitsonderfertigkeiten(held_kultur.getLeitsonderfertigkeiten());
		Profession p = held.getProfession();
		anwendenSonderfertigkeiten(p);
		anwendenSonderfertigkeitenVerbilligt(p);
	}

	/**
	 * Wendet diejenigen SF von Kultur / Profession an, bei denen keine Auswahl
	 * besteht.
	 */
	private void anwendenSonderfertigkeiten(Heldenbaustein hb) {
		for (SonderfertigkeitBonus sf : hb.getSonderfertigkeiten()) {
			List<SonderfertigkeitWert> sonderfertigkeiten = sf.getWerte(held);
			if (sonderfertigkeiten.size() > 1) {
				sonderfertigkeitBoniOffen.add(sf);
			} else {
				// Each bonus must yield at least one value; an empty list makes get(0) throw
				// IndexOutOfBoundsException.
				einfuegenVorgegeben(sonderfertigkeiten.get(0));
			}
		}
	}

	/**
	 * Wendet verbilligte Sonderfertigkeiten und verbilligte Varianten der
	 * Kultur/Profession an.
	 */
	private void anwendenSonderfertigkeitenVerbilligt(Heldenbaustein hb) {
		for (VerbilligteSonderfertigkeit verbilligte : hb.getVerbilligteSonderfertigkeiten()) {
			if (verbilligte.hatAuswahl()) {
				// Auswahlmöglichkeit
				verbilligteSonderfertigkeit = verbilligte;
			} else {
				// automatische Aktivierung
				einfuegenVerbilligt(verbilligte.getSonderfertigkeit());
			}
		}

		for (VerbilligteVariante varian : hb.getVerbilligteVarianten()) {
			held.einfuegenVerbilligt(varian.getWert());
		}
	}

	/**
	 * Fügt die Leittalente von Rasse und Kultur ein und wendet danach die
	 * Talentboni von Rasse, Kultur und Profession an.
	 */
	final void anwendenTalentBoniLeittalente() {
		Rasse held_rasse = held.getRasse();
		held.einfuegenLeittalente(held_rasse.getLeittalente());
		Kultur held_kultur = held.getKultur();
		held.einfuegenLeittalente(held_kultur.getLeittalente());

		// Rasse and Kultur go first; within that, race bonuses are applied before the mother and
		// second languages are set.
		anwendenTalentBoniRasseKultur();
		anwendenTalentBoniProfession();
	}

	private void anwendenTalentBoni(Heldenbaustein hb) {
		for (Talentgruppe gruppe : Talentgruppe.getTalentgruppen()) {
			for (Talentbonus talentbonus : hb.getTalentboni(gruppe)) {
				switch (talentbonus.getTyp()) {
				case FEST:
					anwenden((TalentbonusFest) talentbonus);
					break;
				// Every non-FEST bonus from race or culture waits for a choice.
				default:
					talentBoniOffen.add(talentbonus);
					break;
				}
			}
		}
	}

	private void anwendenTalentBoniProfession() {
		Profession held_profession = held.getProfession();

		for (Talentgruppe gruppe : Talentgruppe.getTalentgruppenAlle()) {
			for (Talentbonus talentbonus : held_profession.getTalentboni(gruppe)) {
				switch (talentbonus.getTyp()) {
				case FEST:
					TalentbonusFest tb = (TalentbonusFest) talentbonus;

					if (tb.istDirektAnwendbar(held)) {
						// automatische Aktivierung
						for (TalentWert boni : tb.getTalentboni(held)) {
							held.einfuegenProfession(boni);
							if (tb.istLeittalent()) {
								held.einfuegenLeittalent(boni.getTalent());
							}
						}
					} else {
						// Auswahl von verschiedenen Talenten
						talentBoniOffenProfession.add(talentbonus);
					}
					break;
				case FREI:
					talentBoniOffenProfession.add(talentbonus);
					break;
				case ENTDECKER:
					// Only one Entdecker bonus is kept; a later one replaces an earlier one.
					talentBonusEntdecker = (TalentbonusFest) talentbonus;
					break;
				// Other bonus types from the Profession are neither applied nor queued.
				default:
					break;
				}
			}
		}
	}

	private void anwendenTalentBoniRasseKultur() {
		// Rasse
		Rasse held_rasse = held.getRasse();
		anwendenTalentBoni(held_rasse);

		// Kultur
		Kultur held_kultur = held.getKultur();
		held.setMuttersprache(held_kultur.getMuttersprache());
		zweitsprachen.addAll(held_kultur.getZweitsprachen());
		// One second language is set directly; several stay stored for a choice until
		// getZweitsprachen empties the list; none leaves the hero without one.
		if (1 == zweitsprachen.size()) {
			// keine Auswahl nötig
			held.setZweitsprache(zweitsprachen.get(0));
		}

		anwendenTalentBoni(held.getKultur());
	}

	/**
	 * Wendet die Vor- und Nachteile von Rasse, Kultur und Profession an, falls
	 * keine Auswahl nötig ist, und summiert die Verbindungen.
	 */
	final void anwendenVorNachteile() {
		Rasse held_rasse = held.getRasse();
		anwendenVorNachteile(held_rasse.getVorteile());
		anwendenVorNachteile(held_rasse.getNachteile());

		Kultur held_kultur = held.getKultur();
		anwendenVorNachteile(held_kultur.getVorteile());
		anwendenVorNachteile(held_kultur.getNachteile());

		Profession held_profession = held.getProfession();
		anwendenVorNachteile(held_profession.getVorteile());
		anwendenVorNachteile(held_profession.getNachteile());

		verbindungen = held_rasse.getVerbindungen() + held_kultur.getVerbindungen()
				+ held_profession.getVerbindungen();
	}

	private void anwendenVorNachteile(List<VorNachteilBonus> boniListe) {
		for (VorNachteilBonus boni : boniListe) {
			List<VorNachteilWert> werte = boni.getWerte();
			// Only a single value is applied directly; an empty list is queued like a choice.
			if (1 == werte.size()) {
				einfuegenVorgegeben(werte.get(0));
			} else {
				vorNachteilBoniOffen.add(boni);
			}
		}
	}

	/**
	 * Wendet die Zauberboni von Kultur und Profession an.
	 */
	final void anwendenZauber() {
		Kultur held_kultur = held.getKultur();
		// The count comes from the Kultur alone and is set before any spell bonus is applied.
		anzahlZusaetzlicheLeitzauber = held_kultur.getAnzahlLeitzauber();
		anwendenZauber(held_kultur.getZauberboni());
		Profession held_profession = held.getProfession();
		anwendenZauber(held_profession.getZauberboni());
	}

	private void anwendenZauber(List<Zauberbonus> boniListe) {
		for (Zauberbonus boni : boniListe) {
			ZauberWert zaubervorschlag;
			Zauber zauber = boni.getZauber();
			if (zauber.hatVarianten()) {
				zaubervorschlag = new ZauberWert(zauber, boni.getVariante(), boni.getBonus());
			} else {
				zaubervorschlag = new ZauberWert(zauber, boni.getBonus());
			}
			held.einfuegenVorgegeben(zaubervorschlag);

			// Checks the hero's current advantages, so Elfische Weltsicht only makes spells
			// Leitzauber if the advantages were applied before the spells.
			if (held.hat(VorNachteil.ELFISCHE_WELTSICHT)) {
				einfuegenLeitzauber(zauber);
			}

			if (boni.istHauszauber()) {
				held.einfuegenHauszauber(zauber);
			}
		}
	}

	/**
	 * Fügt eine <code>SF</code> ins Charakterjournal als verbilligt hinzu.
	 * Hat die SF keine Varianten und ist sie bereits verbilligt, wird sie
	 * zusätzlich vorgegeben eingefügt.
	 * 
	 * @param sf
	 *            Sonderfertigkeit
	 */
	final void einfuegenVerbilligt(Sonderfertigkeit sf) {
		if (!sf.hatVarianten()) {
			SonderfertigkeitWert sfw = new SonderfertigkeitWert(sf);
			// Checked before the insert below, so only a second cheapening of the same SF without
			// variants turns it into a given SF.
			if (held.hatVerbilligt(sfw)) {
				einfuegenVorgegeben(sfw);
			}
		}
		// SF verbilligt hinzufügen
		held.einfuegenVerbilligt(sf);		
	}

	/**
	 * Fügt einen <code>SFW</code> ins Charakterjournal.
	 * 
	 * @param sfw
	 *            Sonderfertigkeitwert
	 */
	final void einfuegenVorgegeben(SonderfertigkeitWert sfw) {
		Sonderfertigkeit sf = sfw.getSonderfertigkeit();
		if (Sonderfertigkeit.RUESTUNGSGEWOEHNUNG_I == sf && held.hat(Sonderfertigkeit.RUESTUNGSGEWOEHNUNG_I)) {
			// Rüstungsgewöhnung I bereits vorhanden, stattdessen Rüstungsgewöhnung II
			sfw = new SonderfertigkeitWert(Sonderfertigkeit.RUESTUNGSGEWOEHUNG_II);
		}
		held.einfuegenVorgegeben(sfw);
	}

	/**
	 * Fügt einen <code>TalentWert</code> ins Charakterjournal.
	 * 
	 * @param tw
	 *            Talentboni
	 */
	final void einfuegenVorgegeben(TalentWert tw) {
		held.einfuegenVorgegeben(tw);
	}

	/**
	 * Fügt einen <code>VorNachteilWert</code> ins Charakterjournal. Falls der
	 * Vorteil Vollzauberer hinzugefügt wird und Viertelzauberer vorhanden ist, wird
	 * dieser Vorteil entfernt. Falls der Vorteil Viertelzauberer hinzugefügt wird
	 * und eine Kämpferprofession vorhanden ist, wird dieser Vorteil nicht
	 * hinzugefügt.
	 * 
	 * @param vnw
	 *            Vor- oder Nachteilboni
	 */
	final void einfuegenVorgegeben(VorNachteilWert vnw) {
		// Full caster replaces quarter caster, so both are never held together.
		if (vnw.getVorNachteil().equals(VorNachteil.VOLLZAUBERER)) {
			if (held.hat(VorNachteil.VIERTELZAUBERER)) {
				held.entfernenVorgegeben(VorNachteil.VIERTELZAUBERER);
			}
		}

		// Quarter caster is dropped for fighter professions; this needs the profession to be set
		// already.
		if (vnw.getVorNachteil().equals(VorNachteil.VIERTELZAUBERER)
				&& held.getProfession().istKaempferprofession()) {
			return;
		}

		held.einfuegenVorgegeben(vnw);
	}

	/**
	 * Fügt einen <code>Leitzauber</code> ins Charakterjournal.
	 * 
	 * @param leitzauber
	 *            Leitzauber
	 */
	final void einfuegenLeitzauber(Zauber leitzauber) {
		held.einfuegenLeitzauber(leitzauber);
	}
	
	/**
	 * Fügt einen automatisch gelernten Talentboni hinzu, welcher aus der Profession
	 * hinzugefügt wird.
	 * 
	 * @param tw
	 *            Talentboni
	 */
	final void einfuegenProfession(TalentWert tw) {
		held.einfuegenProfession(tw);
	}
	
	final void einstellenMindeststufe() {
		for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
			int stufe = eigenschaft.getMinBasisstufe(held);
			
			Rasse rasse = held.getRasse();
			int bf = eigenschaft.getModifikation(held);
			if (rasse.hatMindeststufe(held, eigenschaft)) {
				// The race minimum replaces the base minimum outright, while the profession
				// minimum below only raises it. Both subtract the modification, so Basisstufe plus
				// modification reaches the minimum. Example: race minimum 12 with modification +1
				// gives Basisstufe 11.
				stufe = rasse.getMindeststufe(eigenschaft) - bf;
			}

			Profession profession = held.getProfession();
			if (profession.hatMindeststufe(held, eigenschaft)) {
				stufe = Math.max(stufe, profession.getMindeststufe(eigenschaft) - bf);
			}
			
			held.getWert(eigenschaft).setBasisstufe(stufe);
		}
	}

	int getAnzahlZusaetzlicheLeitzauber() {
		return anzahlZusaetzlicheLeitzauber;
	}

	/**
	 * Gibt die Anzahl der Startabenteuerpunkte zurück.
	 */
	private int getAp() {
		// Start AP are 20 per point of KL and IN combined. Example: KL 12 and IN 13 give 500.
		return 20 * (held.getStufe(Eigenschaft.KL) + held.getStufe(Eigenschaft.IN));
	}

	/**
	 * Gibt die "Einsparung" an AP zurück, die durch den Gebildet-Vorteil möglich
	 * wird.
	 */
	private int getApEinsparungGebildet() {
		int einsparung = 0;

		if (held.hat(VorNachteil.GEBILDET)) {
			// Kosten für Wissens-, Sprach- und Handwerkstalente samt Spezialisierungen
			int apKostenRelevant = 0;
			apKostenRelevant += getApKostenTalente(held.getTalente(Talentgruppe.WISSEN));
			apKostenRelevant += getApKostenTalente(held.getTalente(Talentgruppe.SPRACHEN));
			apKostenRelevant += getApKostenTalente(held.getTalente(Talentgruppe.HANDWERK));
			for (SonderfertigkeitWert sfw : held.getSonderfertigkeiten()) {
				// SF paid with GP cost no AP and so cannot be saved by Gebildet.
				if (wirdMitGpBezahlt(sfw)) {
					continue;
				}
				Sonderfertigkeit sf = sfw.getSonderfertigkeit();
				Talent talent = sf.getTalent();
				if (sf.istTalentspezialisierung() && (talent.getTalentgruppe().equals(Talentgruppe.WISSEN)
						|| talent.getTalentgruppe().equals(Talentgruppe.SPRACHEN)
						|| talent.getTalentgruppe().equals(Talentgruppe.HANDWERK))) {
					apKostenRelevant += sfw.getApKosten(held);
				} else if (sf.equals(Sonderfertigkeit.NANDUSGEFAELLIGES_WISSEN)) {
					apKostenRelevant += sfw.getApKosten(held);
				}
			}
			int obergrenze = held.getWert(VorNachteil.GEBILDET).getStufe() * AP_PRO_STUFE_GEBILDET;

			int apKostenMagie = getApKostenMagie();

			// Magie wird höchstens bis zur aufgerundeten Hälfte der Obergrenze angerechnet
			int relevanterSpracheAnteil = (obergrenze + 1) / 2;

			// Cost of knowledge, language and craft talents counts in full, magic counts only up
			// to the rounded-up half of the cap, and the sum is capped. Example: Gebildet level 2
			// gives cap 80 and magic share (80+1)/2 = 40; with 30 relevant AP and 60 magic AP the
			// saving is min(80, 30 + 40) = 70.
			einsparung = Math.min(obergrenze, apKostenRelevant + Math.min(apKostenMagie, relevanterSpracheAnteil));
		}

		return einsparung;
	}

	/**
	 * Gibt die zusätzlichen Abenteuerpunkte durch den Vorteil Gebildet zurück.
	 */
	private int getApGebildet() {
		if (held.hat(VorNachteil.GEBILDET)) {
			return AP_PRO_STUFE_GEBILDET * held.getWert(VorNachteil.GEBILDET).getStufe();
		}

		return 0;
	}

	/**
	 * Gibt die zur Verfügung stehenden Abenteuerpunkte des zu erschaffenden
	 * <code>Helden</code> zurück.
	 * 
	 * @return Übriggebliebene Abenteuerpunkte
	 */
	public final int getApGuthaben() {
		int guthaben = getAp() - getApKostenTalente(held.getTalente()) - getApKostenZauber(held.getZauber());

		// Only SF paid with AP reduce this balance; GP-paid ones are charged in getGpGuthaben.
		for (SonderfertigkeitWert sfw : held.getSonderfertigkeiten()) {
			if (wirdMitGpBezahlt(sfw)) {
				continue;
			}
			guthaben -= sfw.getApKosten(held);
		}

		// Einsparung durch Gebildet gutschreiben
		guthaben += getApEinsparungGebildet();

		return guthaben;
	}

	public final int getApGuthabenGebildet() {
		return getApGebildet() - getApEinsparungGebildet();
	}

	/**
	 * Gibt das Guthaben an Abenteuerpunkten für Magie zurück. Ist es negativ, wird
	 * es unverändert zurückgegeben, sonst höchstens bis zum
	 * {@link ErschaffungManager#getApGuthaben() Guthaben}.
	 * 
	 * @return Guthaben an Abenteuerpunkten für Magie
	 */
	public final int getApGuthabenMagie() {
		// Half of the start AP plus half of the Gebildet AP, each rounded. Example: 500 AP gives
		// 250, Gebildet level 2 (80 AP) gives 40, so 290 minus the magic costs.
		int guthaben = Math.round(getAp() / 2f) + Math.round(getApGebildet() / 2f) - getApKostenMagie();
		
		if (guthaben < 0) {
			return guthaben;
		}

		// A non-negative magic balance is limited to the general AP balance and never goes below
		// 0, so a negative general balance yields 0 here, not a negative value.
		return Math.max(0, Math.min(guthaben, getApGuthaben()));
	}

	/**
	 * Gibt die aktuellen Abenteuerpunktekosten für Zauber und magische
	 * Sonderfertigkeiten zurück.
	 */
	private int getApKostenMagie() {
		int apKostenMagie = getApKostenZauber(held.getZauber());

		for (SonderfertigkeitWert sfw : held.getSonderfertigkeiten()) {
			if (wirdMitGpBezahlt(sfw)) {
				continue;
			}
			Sonderfertigkeit sf = sfw.getSonderfertigkeit();
			if (sf.getGruppe().equals(Sonderfertigkeitgruppe.MAGISCHE)) {
				apKostenMagie += sfw.getApKosten(held);
			}
		}
		return apKostenMagie;
	}

	/**
	 * Gibt die aktuellen Abenteuerpunktekosten für die übergebenen Talente zurück.
	 * Berücksichtigt werden Aktivierungskosten und Steigerungskosten ab der
	 * Mindeststufe.
	 */
	private int getApKostenTalente(List<Talent> talente) {
		int kosten = 0;
		for (Talent talent : talente) {			
			if (!held.hatVorgegeben(talent)) {
				kosten += talent.getAktivierungskosten(held);
			}
			int mindeststufe = held.getMindeststufe(talent);
			int aktuelle_stufe = mindeststufe;
			int ziel_stufe = held.getStufe(talent);

			// Stufen unter 0 kosten jeweils die Aktivierungskosten
			for (; aktuelle_stufe < 0 && aktuelle_stufe < ziel_stufe; aktuelle_stufe++) {
				kosten += talent.getAktivierungskosten(held);
			}
			// Steigerungen nachholen
			for (; aktuelle_stufe < ziel_stufe; aktuelle_stufe++) {
				kosten += talent.getSteigerungskosten(held, aktuelle_stufe);
			}
			
			// vorgegebenes, aktiviertes Nicht-Basistalent mit negativer Mindeststufe
			if(held.hatVorgegeben(talent) && mindeststufe < 0 && !talent.istBasisTalent() && held.getWert(talent).istAktiviert()) {
				kosten += talent.getAktivierungskosten(held);
			}
		}

		return kosten;
	}

	/**
	 * Gibt die aktuellen Abenteuerpunktekosten für die übergebenen Zauber zurück.
	 */
	private int getApKostenZauber(List<ZauberWert> zaubervorschlaege) {
		int kosten = 0;

		for (ZauberWert zaubervorschlag : zaubervorschlaege) {
			Zauber zauber = zaubervorschlag.getZauber();
			
			int aktuelle_stufe;
			// A given spell starts at its minimum without activation cost; any other spell pays
			// activation and starts from level 0.
			if (held.hatVorgegeben(zaubervorschlag)) {
				aktuelle_stufe = held.getMindeststufe(zaubervorschlag);				
			} else {
				aktuelle_stufe = 0;
				kosten += zauber.getAktivierungskosten(held, zaubervorschlag);
			}

			int ziel_stufe = held.getWert(zaubervorschlag).getStufe();

			for (; aktuelle_stufe < ziel_stufe; aktuelle_stufe++) {
				kosten += zauber.getSteigerungskosten(held, zaubervorschlag, aktuelle_stufe, Lernmethode.KEINE);
			}
		}

		return kosten;
	}

	/**
	 * Gibt einen "fertigen" <code>Held</code> zurück.
	 * 
	 * @return {@code Held}
	 */
	public Held getFertigenHeld() {
		// Builds a new hero from the working hero, with creation mode off and AP totals derived
		// from the current balances.
		Held fertiger_held = new Held();
		fertiger_held.setWirdErschaffen(false);

		int ap = getAp();
		fertiger_held.addiereApGesamt(ap);
		int apEinsparungGebildet = getApEinsparungGebildet();
		fertiger_held.addiereApGesamt(apEinsparungGebildet);
		// getApGuthaben already adds the Gebildet saving back, so ap - getApGuthaben() is the raw
		// spending minus the saving; adding the saving again records the raw spending. Total minus
		// spent then equals getApGuthaben().
		fertiger_held.addiereApEingesetzt(ap - getApGuthaben());
		fertiger_held.addiereApEingesetzt(apEinsparungGebildet);		
		
		fertiger_held.setName(held.getName());
		fertiger_held.setRasse(held.getRasse());
		fertiger_held.setKultur(held.getKultur());
		fertiger_held.setProfession(held.getProfession());
		// Rest
		fertiger_held.setAlter(held.getAlter());
		fertiger_held.setAugenfarbe(held.getAugenfarbe());
		fertiger_held.setAussehen(held.getAussehen());
		fertiger_held.setGeburtstag(held.getGeburtstag());
		fertiger_held.setGeschlecht(held.getGeschlecht());
		fertiger_held.setGewicht(held.getGewicht());
		fertiger_held.setGroesse(held.getGroesse());
		fertiger_held.setHaarfarbe(held.getHaarfarbe());
		fertiger_held.setHintergrund(held.getHintergrund());
		fertiger_held.setStand(held.getStand());
		fertiger_held.setTitel(held.getTitel());

		// Eigenschaften
		for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
			int vorlagestufe = held.getWert(eigenschaft).getBasisstufe();
			fertiger_held.getWert(eigenschaft).setBasisstufe(vorlagestufe);
		}

		// Talente
		for (Talent talent : held.getTalente()) {
			fertiger_held.einfuegenVorgegeben(held.getWert(talent));
		}
		fertiger_held.einfuegenLeittalente(held.getLeittalente());

		// Zauber
		for (ZauberWert zauberwert : held.getZauber()) {
			fertiger_held.einfuegenVorgegeben(zauberwert);
		}
		fertiger_held.einfuegenHauszauber(held.getHauszauber());
		fertiger_held.einfuegenLeitzauber(held.getLeitzauber());

		// Sonderfertigkeiten
		for (SonderfertigkeitWert sfw : held.getSonderfertigkeiten()) {
			if (sfw.getSonderfertigkeit().hatVarianten()) {
				// The flag is set on the working hero's values, which are then inserted into the
				// new hero.
				sfw.setVarianteAenderbar(true);
			}
			fertiger_held.einfuegenVorgegeben(sfw);
		}
		fertiger_held.einfuegenLeitsonderfertigkeiten(held.getLeitsonderfertigkeiten());
		for (Sonderfertigkeit vsf : held.getVerbilligteSonderfertigkeiten()) {
			fertiger_held.einfuegenVerbilligt(vsf);
		}
		for (SonderfertigkeitWert vsfw : held.getVerbilligteVarianten()) {
			fertiger_held.einfuegenVerbilligt(vsfw);
		}

		// Vor-/Nachteile
		for (VorNachteilWert vnw : held.getVorNachteile()) {
			if (vnw.getVorNachteil().hatVarianten()) {
				vnw.setVarianteAenderbar(true);
			}

			fertiger_held.einfuegenVorgegeben(vnw);
		}
		
		// Sprachen
		int zielstufe = held.getStufe(Eigenschaft.KL);

		Sprache muttersprache = held.getMuttersprache();
		fertiger_held.setMuttersprache(muttersprache);
		// Language levels derive from KL: mother tongue at KL - 2, second language at KL - 4.
		// Example: KL 12 gives 10 and 8.
		TalentWert muttersprachekenntnis = new TalentWert(muttersprache, zielstufe - 2);
		fertiger_held.einfuegenVorgegeben(muttersprachekenntnis);

		if (held.hatZweitsprache()) {
			Sprache zweitsprache = held.getZweitsprache();
			fertiger_held.setZweitsprache(zweitsprache);
			TalentWert zweitsprachekenntnis = new TalentWert(zweitsprache, zielstufe - 4);
			fertiger_held.einfuegenVorgegeben(zweitsprachekenntnis);
		}

		return fertiger_held;
	}

	public final int getGpGuthaben() {
		double guthaben = START_GP;
		guthaben -= held.getRasse().getGpKosten(held);
		guthaben -= held.getKultur().getGpKosten(held);
		guthaben -= held.getProfession().getGpKosten(held);

		for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
			guthaben -= held.getWert(eigenschaft).getBasisstufe();
		}

		// soziale Stufe anpassen
		int stufeso = held.getWert(Eigenschaft.SO).getBasisstufe();
		int bonusso = held.getProfession().getMindeststufe(Eigenschaft.SO);
		if(held.hatVorgegeben(VorNachteil.AKADEMISCHE_AUSBILDUNG_KRIEGER)) {
			bonusso--;
		}
		// Social standing is credited up to the profession's minimum, one less with Akademische
		// Ausbildung (Krieger). Example: minimum 7 and Basisstufe 9 credits 7, Basisstufe 5
		// credits 5.
		if (stufeso >= bonusso) {
			guthaben += bonusso;
		} else {
			guthaben += stufeso;
		}

		for (SonderfertigkeitWert sfw : held.getSonderfertigkeiten()) {
			if (wirdMitGpBezahlt(sfw)) {
				guthaben -= sfw.getGpKosten(held);
			}
		}

		for (VorNachteilWert vom : held.getVorNachteile()) {
			guthaben -= vom.getGpKosten(held);
		}

		// If the costs leave a fraction, flooring rounds down, also when negative: -0.5 becomes
		// -1.
		return (int) Math.floor(guthaben);
	}

	public final Held getHeld() {
		return held;
	}

	/**
	 * Gibt eine Liste der noch offenen Boni zurück, aus denen der Spieler noch
	 * wählen muss, sowie ggf. einen Hinweis auf zusätzliche Leitzauber.
	 * {@code instanceof}-Abfragen erlauben dem Nutzer, verschiedene Arten von
	 * Boni zu unterscheiden.
	 */
	public final List<Object> getOffeneBoni() {
		// Order: race/culture talents, profession talents, Entdecker, SF, cheap SF,
		// Vor-/Nachteile, then a localized note with the number of extra Leitzauber.
		List<Object> offeneBoni = new ArrayList<>();

		offeneBoni.addAll(talentBoniOffen);
		offeneBoni.addAll(talentBoniOffenProfession);
		if (hatTalentBonusEntdecker()) {
			offeneBoni.add(talentBonusEntdecker);
		}

		offeneBoni.addAll(sonderfertigkeitBoniOffen);
		if (hatVerbilligteSonderfertigkeitOffen()) {
			offeneBoni.add(verbilligteSonderfertigkeit);
		}

		offeneBoni.addAll(vorNachteilBoniOffen);

		if (hatZusaetzlicheLeitzauber()) {
			offeneBoni.add(new StringL10n(LEITZAUBER, Integer.valueOf(getAnzahlZusaetzlicheLeitzauber())));
		}

		return offeneBoni;
	}

	final SonderfertigkeitBonus getSonderfertigkeitBonusOffen() {
		return sonderfertigkeitBoniOffen.poll();
	}

	final TalentbonusFest getTalentBonusEntdecker() {
		// Take-and-clear: a second call returns null until a new Entdecker bonus is set.
		TalentbonusFest talentBonusEntdecker = this.talentBonusEntdecker;
		this.talentBonusEntdecker = null;
		return talentBonusEntdecker;
	}

	final Talentbonus getTalentBonusOffen() {
		return talentBoniOffen.poll();
	}

	final Talentbonus getTalentBonusOffenProfession() {
		return talentBoniOffenProfession.poll();
	}

	final VerbilligteSonderfertigkeit getVerbilligteSonderfertigkeitOffen() {
		// Take-and-clear: a second call returns null.
		VerbilligteSonderfertigkeit verbilligteSonderfertigkeit = this.verbilligteSonderfertigkeit;
		this.verbilligteSonderfertigkeit = null;
		return verbilligteSonderfertigkeit;
	}

	public final int getVerbindungen() {
		return verbindungen;
	}

	final VorNachteilBonus getVorNachteilBonusOffen() {
		return vorNachteilBoniOffen.poll();
	}

	/**
	 * Gibt die Liste der <b>möglichen</b> Zweitsprachen zurück. Danach ist der
	 * erschaffungsinterne Speicher geleert.
	 * 
	 * @return Liste der wählbaren Zweitsprachen bzw. eine leere Liste
	 */
	final List<Sprache> getZweitsprachen() {
		// Returns a copy and empties the store, so hatZweitsprachenAuswahl is false afterwards.
		List<Sprache> erg = new ArrayList<>(zweitsprachen);
		zweitsprachen.clear();
		return erg;
	}
	
	final boolean hatSonderfertigkeitBonusOffen() {
		return !sonderfertigkeitBoniOffen.isEmpty();
	}

	/**
	 * Gibt zurück, ob ein noch nicht angewendeter Entdecker-Talentbonus existiert.
	 */
	final boolean hatTalentBonusEntdecker() {
		return null != talentBonusEntdecker;
	}
	
	final boolean hatTalentBonusOffen() {
		return !talentBoniOffen.isEmpty();
	}

	final boolean hatTalentBonusOffenProfession() {
		return !talentBoniOffenProfession.isEmpty();
	}

	final boolean hatVerbilligteSonderfertigkeitOffen() {
		return null != verbilligteSonderfertigkeit;
	}

	final boolean hatVorNachteilBonusOffen() {
		return !vorNachteilBoniOffen.isEmpty();
	}

	final boolean hatZusaetzlicheLeitzauber() {
		return 0 != anzahlZusaetzlicheLeitzauber;
	}

	final boolean hatZweitsprachenAuswahl() {
		return zweitsprachen.size() > 1;
	}

	/**
	 * Setzt die Zahlungsart einer Sonderfertigkeit.
	 */
	public final void setZahlungsart(SonderfertigkeitWert sonderfertigkeit, Zahlungsart zahlungsart) {
		sonderfertigkeitenZahlungsart.put(sonderfertigkeit, zahlungsart);

		// Without setChanged, notifyObservers does nothing. Observers receive the
		// Sonderfertigkeit, not its value.
		setChanged();
		notifyObservers(sonderfertigkeit.getSonderfertigkeit());
	}

	final void setZweitsprache(Sprache zweitsprache) {
		held.setZweitsprache(zweitsprache);
	}

	/**
	 * Gibt zurück, ob eine Sonderfertigkeit mit Generierungspunkten bezahlt werden soll.
	 */
	public final boolean wirdMitGpBezahlt(SonderfertigkeitWert sonderfertigkeitWert) {
		// Values without an entry are paid with AP.
		return sonderfertigkeitenZahlungsart.get(sonderfertigkeitWert) == Zahlungsart.GP;
	}
}
