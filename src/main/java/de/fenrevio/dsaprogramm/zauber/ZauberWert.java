/*
 * Holds one hero's state for one spell: its level, the AP paid for activation and for each level,
 * the chosen variant and a one-shot special-experience flag. Level changes through setStufe(Held,
 * ...) go one level at a time and record each step's cost in kosten at the index of the level
 * reached, so lowering can give back what was paid. Cost, factor, probe and dependency queries are
 * passed on to the Zauber together with this value and its variant. Observers are told of level,
 * flag and variant changes, with the Zauber as argument. VarianteListeners are also told the old
 * and new variant.
 */
package de.fenrevio.dsaprogramm.zauber;

import de.fenrevio.dsaprogramm.basis.Eigenschaftsprobe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.KonfliktBeschreibung;
import de.fenrevio.dsaprogramm.basis.Lernmethode;
import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.basis.varianten.VarianteListener;
import de.fenrevio.dsaprogramm.util.Beobachtbar;
import de.fenrevio.dsaprogramm.util.FehlendesArgumentException;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * Attribute eines Zaubers eines Helden.
 * 
 * Für jeden erlernten oder vorgegebenen Zauber eines Helden existiert eine
 * Instanz dieser Klasse.
 */
public class ZauberWert extends Beobachtbar implements Cloneable {

	/**
	 * Orders values by getName, which includes the variant name when the spell has variants.
	 */
	public static final Comparator<ZauberWert> NAME_COMPARATOR = new Comparator<ZauberWert>() {
		@Override
		public int compare(ZauberWert o1, ZauberWert o2) {
			return Util.compare(o1.getName(), o2.getName());
		}
	};

	/**
	 * Each element is cloned, so every copy gets its own kosten list and starts without variant
	 * listeners.
	 */
	public static ArrayList<ZauberWert> deepCopy(Collection<ZauberWert> zauber) {
		ArrayList<ZauberWert> result = new ArrayList<>(zauber.size());
		for (ZauberWert zw : zauber) {
			result.add(zw.clone());
		}
		return result;
	}

	/**
	 * Die bei Erlernen dieses Zaubers entstandenen Aktivierungskosten in AP.
	 */
	private int aktivierungskosten;

	/**
	 * Index n holds the AP paid for the step that reached level n; index 0 and any skipped levels
	 * hold 0.
	 */
	private List<Integer> kosten;

	/**
	 * While set, cost and factor queries use Lernmethode.SPEZIELLE_ERFAHRUNG in place of the
	 * method the caller passes; steigern clears it after a single step.
	 */
	private boolean spezielleErfahrung;

	/** Stufe dieses Wertes. */
	private int stufe;

	/** Variante dieses Zaubers, die der Held derzeit verwendet. */
	private Variante variante;

	private boolean varianteAenderbar;

	/**
	 * Called by setVariante with the old and new variant; anmelden keeps out duplicates, and clone
	 * does not carry these over.
	 */
	private List<VarianteListener> varianteListeners;

	/** In diesem ZauberWert verwendeter Zauber. */
	private final Zauber zauber;

	public ZauberWert(Zauber zauber) {
		this(zauber, 0);
	}

	public ZauberWert(Zauber zauber, int stufe) {
		// A spell with variants needs an explicit variant, so it is rejected here; for any other
		// spell the variant is an empty new Variante.
		if (zauber.hatVarianten()) {
			throw new FehlendesArgumentException(String.format(
					"Der Zauber %1$s hat Varianten. Es muss eine Variante "
							+ "angegeben werden.", zauber.getName()));
		}

		aktivierungskosten = 0;
		kosten = new ArrayList<>();
		spezielleErfahrung = false;

		this.zauber = zauber;
		variante = new Variante();
		varianteListeners = new ArrayList<>();
		this.stufe = stufe;
	}

	/**
	 * The variant argument is resolved through zauber.getVariante, so any form that method accepts
	 * may be passed; null is refused before the lookup.
	 */
	public ZauberWert(Zauber zauber, Object variante, int stufe) {
		if (null == variante) {
			throw new IllegalArgumentException(String.format(
				"null ist als Argument fuer die" + "Variante nicht erlaubt.\n" + 
				"derZauber = %1$s\ndieStufe  = %2$s", zauber, stufe));
		}

		aktivierungskosten = 0;
		kosten = new ArrayList<>();
		spezielleErfahrung = false;

		this.zauber = zauber;
		this.variante = this.zauber.getVariante(variante);
		varianteListeners = new ArrayList<>();
		this.stufe = stufe;
	}

	/**
	 * Starts at level 0 and additionally records whether the variant may be changed.
	 */
	public ZauberWert(Zauber derZauber, Object dieVariante,
			boolean varianteAenderbar) {
		this(derZauber, dieVariante, 0);
		this.varianteAenderbar = varianteAenderbar;
	}

	/**
	 * Adds to the level instead of setting it; ZauberWerte.einfuegen uses this to merge a
	 * duplicate. No kosten entries are written, so levels added this way give back 0 when lowered.
	 */
	final void addiereStufe(int stufe) {
		this.stufe += stufe;

		meldeBeobachtern();
	}

	public final void abmelden(VarianteListener listener) {
		varianteListeners.remove(listener);
	}

	/**
	 * A listener that is already registered is ignored, so each listener is called once per
	 * change.
	 */
	public final void anmelden(VarianteListener listener) {
		if (!varianteListeners.contains(listener)) {
			varianteListeners.add(listener);
		}
	}

	/**
	 * kosten is replaced by a new list, so steps taken on the copy leave the original's costs
	 * untouched; the listener list starts empty, so the copy reports to no variant listener.
	 */
	@Override
	public final ZauberWert clone() {
		ZauberWert diesesZauber = (ZauberWert) super.clone();
		diesesZauber.kosten = new ArrayList<>(this.kosten);
		diesesZauber.varianteListeners = new ArrayList<>();

		return diesesZauber;
	}

	/**
	 * Compares activation cost, costs, flag, level, variant and spell; varianteAenderbar and the
	 * listeners are ignored.
	 */
	@Override
	public final boolean equals(Object obj) {
		if (!(obj instanceof ZauberWert)) {
			return false;
		}

		ZauberWert anderer = (ZauberWert) obj;
		return Util.equals(this.aktivierungskosten, anderer.aktivierungskosten,
				this.kosten, anderer.kosten, this.spezielleErfahrung,
				anderer.spezielleErfahrung, this.stufe, anderer.stufe,
				this.variante, anderer.variante, 
				this.zauber, anderer.zauber);
	}

	public final Collection<Object> getAbhaengigkeiten() {
		return zauber.getAbhaengigkeiten(getVariante());
	}

	/**
	 * Liefert die für diesen ZauberWert bereits aufgewendeten Aktivierungskosten.
	 */
	public final int getAktivierungskosten() {
		return aktivierungskosten;
	}

	public final int getAktivierungskosten(Held derHeld) {
		return zauber.getAktivierungskosten(derHeld, this, Lernmethode.KEINE);
	}

	public final int getAktivierungskosten(Held derHeld,
			Lernmethode dieLernmethode) {
		return zauber.getAktivierungskosten(derHeld, this, dieLernmethode);
	}

	/**
	 * Liefert die derzeit für diesen Zauber insgesamt aufgewendeten AP,
	 * also Aktivierungskosten + alle Kosten aller Stufen.
	 */
	public final int getApKosten() {
		int result = aktivierungskosten;

		for (Integer diesesKosten : kosten) {
			result += diesesKosten;
		}

		return result;
	}

	public final int getHoechststufe(Held derHeld) {
		return zauber.getHoechststufe(derHeld, getVariante());
	}

	public final String getName() {
		if (this.zauber.hatVarianten()) {
			return String.format(zauber.getNameVariante(), zauber.getName(),
					getVariante().getName());
		}

		return this.zauber.getName();
	}

	public final Eigenschaftsprobe getProbe() {
		return zauber.getProbe(getVariante());
	}

	public final List<Repraesentation> getRepraesentationen() {
		return zauber.getRepraesentationen(getVariante());
	}

	public final int getSteigerungsfaktor(Held derHeld) {
		return zauber.getSteigerungsspalte(derHeld, this, stufe,
				Lernmethode.KEINE);
	}

	/**
	 * The flag overrides the caller's method but is not cleared here; only steigern clears it.
	 */
	public final int getSteigerungsfaktor(Held derHeld,
			Lernmethode dieLernmethode) {
		if (spezielleErfahrung) {
			dieLernmethode = Lernmethode.SPEZIELLE_ERFAHRUNG;
		}

		return zauber.getSteigerungsspalte(derHeld, this, stufe,
				dieLernmethode);
	}

	public final int getSteigerungskosten(Held derHeld) {
		return zauber.getSteigerungskosten(derHeld, this, stufe,
				Lernmethode.KEINE);
	}

	public final int getSteigerungskosten(Held derHeld,
			Lernmethode dieLernmethode) {
		if (spezielleErfahrung) {
			dieLernmethode = Lernmethode.SPEZIELLE_ERFAHRUNG;
		}

		return zauber.getSteigerungskosten(derHeld, this, stufe, dieLernmethode);
	}

	public final int getStufe() {
		return stufe;
	}

	public final Variante getVariante() {
		return variante;
	}

	public final Zauber getZauber() {
		return zauber;
	}

	/**
	 * Unlike equals, this ignores level and costs; ZauberWerte uses it to find the slot a value
	 * occupies.
	 */
	public final boolean hatGleichenZauberUndVariante(ZauberWert derZauber) {
		return Util.equals(this.zauber, derZauber.zauber, this.variante,
				derZauber.variante);
	}

	public final boolean hatSpezielleErfahrung() {
		return spezielleErfahrung;
	}
	
	/**
	 * Observers receive the Zauber, not this value.
	 */
	private void meldeBeobachtern() {
		meldeBeobachtern(zauber);
	}

	private void meldeVarianteGeaendert(Variante alt, Variante neu) {
		for (VarianteListener beobachter : varianteListeners) {
			beobachter.varianteGeandert(this, alt, neu);
		}
	}

	public final KonfliktBeschreibung pruefen(Held derHeld) {
		return zauber.pruefen(derHeld, this);
	}

	/**
	 * Senkt nummer {@link #stufe} um eine Stufe.
	 */
	private int senken() {
		// remove(int) takes the entry at the current level; a level without a recorded entry
		// counts as 0. Example: at level 3, kosten[3] is removed and the level becomes 2.
		if (stufe >= kosten.size()) {
			stufe--;
			return 0;
		}
		return kosten.remove(stufe--);
	}

	public final void setAktivierungskosten(int aktKosten) {
		this.aktivierungskosten = aktKosten;
	}

	/**
	 * Pads the list with zeros up to the current level so the index still matches the level after
	 * a jump through setStufe(int). Example: at level 3 with list [0], the list becomes [0, 0, 0,
	 * kosten].
	 */
	private void setKosten(int kosten) {
		while (this.kosten.size() <= stufe) {
			this.kosten.add(0);
		}

		this.kosten.set(stufe, kosten);
	}

	/**
	 * Sets the level directly, recording and giving back no costs; observers are notified only
	 * when the level really changes.
	 */
	public final void setStufe(int stufe) {
		if (stufe != this.stufe) {
			this.stufe = stufe;
			meldeBeobachtern();
		}
	}

	public final void setSpezielleErfahrung(boolean spezielleErfahrung) {
		if (spezielleErfahrung != this.spezielleErfahrung) {
			this.spezielleErfahrung = spezielleErfahrung;
			meldeBeobachtern();
		}
	}

	/**
	 * Setzt die aktuelle Stufe des Zaubers auf die übergebene Zielstufe.
	 * 
	 * @return Die Gesamtkosten des Setzens der Zielstufe, unter voller
	 * Berücksichtigung der Lernmethode.
	 */
	public final int setStufe(Held derHeld, int dieStufe, Lernmethode dieLernmethode) {
		// Only one of the two loops runs. Raising adds each step's cost and lowering subtracts
		// each amount given back, so going down yields a negative total. Example: from 1 to 3 with
		// step costs 4 and 6 returns 10, and going back to 1 returns -10. Neither loop notifies
		// observers.
		int kosten = 0;
		if (dieStufe != stufe) {
			while (this.stufe < dieStufe) {
				kosten += steigern(derHeld, dieLernmethode);
			}
			while (this.stufe > dieStufe) {
				kosten -= senken();
			}
		}

		return kosten;
	}

	public final void setVariante(Object neueVariante) {
		// null is ignored silently. Otherwise the argument is resolved through the Zauber;
		// listeners are told first, then observers.
		if (null == neueVariante) {
			return;
		}

		neueVariante = zauber.getVariante(neueVariante);
		if (!variante.equals(neueVariante)) {
			Variante alteVariante = variante;
			variante = (Variante) neueVariante;
			meldeVarianteGeaendert(alteVariante, variante);

			meldeBeobachtern();
		}
	}

	/**
	 * Steigert nummer {@link #stufe} um eine Stufe. Zieht aber keine AP vom
	 * Held ab.
	 */
	private int steigern(Held derHeld, Lernmethode dieLernmethode) {
		int kosten;

		// The flag applies to exactly one step, so any later step uses the method that was passed
		// in.
		if (spezielleErfahrung) {
			dieLernmethode = Lernmethode.SPEZIELLE_ERFAHRUNG;
			spezielleErfahrung = false;
		}

		// Steps below the hero's minimum level for this spell are free. With minimum 3, the step
		// from level 1 costs 0, while the step from level 3 is charged normally.
		if (derHeld.hatVorgegeben(this)) {
			int mindeststufe = derHeld.getMindeststufe(this);

			if (this.stufe < mindeststufe) {
				kosten = 0;
			} else {
				kosten = getSteigerungskosten(derHeld, dieLernmethode);
			}
		} else {
			kosten = getSteigerungskosten(derHeld, dieLernmethode);
		}
		// The level is raised before setKosten so that the cost is stored at the index of the new
		// level.
		stufe += 1;
		setKosten(kosten);

		return kosten;
	}

	@Override
	public final String toString() {
		return this.getName() + " " + this.stufe;
	}
}
