/*
 * Holds one hero's copy of a melee weapon's values, filled from a Nahkampfwaffe by setWaffe and
 * then editable without touching the weapon. getAttacke, getParade and getTp(Held) combine these
 * values with the hero's base values, talent values, encumbrance and strength at call time, so no
 * result is stored. The referenced Nahkampfwaffe is still consulted for main talents and for the
 * specialization key. deepCopy and clone duplicate records for independent editing.
 */
package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.gui.DialogFehlermeldung;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class NahkampfwaffeWert implements Cloneable {

    /** <tt>entries</tt> darf nicht selbst null sein. */
    public static ArrayList<NahkampfwaffeWert> deepCopy(Collection<NahkampfwaffeWert> entries) {
        ArrayList<NahkampfwaffeWert> deepClone = new ArrayList<>(entries.size());
        for (NahkampfwaffeWert entry : entries) {
            // clone is Object's field-by-field copy, so each copy shares the same Nahkampfwaffe,
            // Kampftechnik and Tp objects; only the primitive fields and the references themselves
            // become independent.
            deepClone.add(entry.clone());
        }
        return deepClone;
    }

    /**
     * Resolved once when the class loads, so a later language change does not affect getDkString.
     */
    public static final String DK_H = I18n.i18n("NahkampfwaffeWert.DkH");
    public static final String DK_N = I18n.i18n("NahkampfwaffeWert.DkN");
    public static final String DK_S = I18n.i18n("NahkampfwaffeWert.DkS");

    /**
     * These defaults never remain, because both constructors end in setWaffe, which overwrites
     * every field.
     */
    private int bf = 0;

    private boolean dkH = false;

    private boolean dkN = false;

    private boolean dkS = false;

    private int ini = 0;

    private Nahkampfwaffe nahkampfwaffe = null;

	private String name = null;

    private int schadensschritt = 0;

    private int schwellenwert = 0;

    private Kampftechnik talent;

	private Tp tp = null;

    private int wmAt = 0;

    private int wmPa = 0;

	public NahkampfwaffeWert() {
                // Builds from a dummy weapon with id WaffeDummy and its default values, e.g.
                // talent SCHWERTER.
                this(new Nahkampfwaffe());
	}

	public NahkampfwaffeWert(Nahkampfwaffe nahkampfwaffe) {
                this.setWaffe(nahkampfwaffe);
	}

	@Override
        protected NahkampfwaffeWert clone() {
            NahkampfwaffeWert clone = null;
            try {
                clone = (NahkampfwaffeWert) super.clone();
            } catch (CloneNotSupportedException ex) {
                DialogFehlermeldung.zeigeDialog(ex);
            }
            return clone;
        }

	@Override
	public boolean equals(Object o) {
	    if (null == o) {
	        return false;
	    }
	    if (!o.getClass().equals(this.getClass())) {
	        return false;
	    }
	    NahkampfwaffeWert nahkampfwaffe = (NahkampfwaffeWert)o;
	    // Passes each field of this record and of o as a pair to Util.equals. This covers the
	    // weapon, talent and Tp references as well as the plain values.
	    return Util.equals(this.bf, nahkampfwaffe.bf, this.dkH, nahkampfwaffe.dkH,
	        this.dkN, nahkampfwaffe.dkN, this.dkS, nahkampfwaffe.dkS, this.ini,
	        nahkampfwaffe.ini, this.nahkampfwaffe, nahkampfwaffe.nahkampfwaffe,
	        this.name, nahkampfwaffe.name, this.schadensschritt, nahkampfwaffe.schadensschritt,
	        this.schwellenwert, nahkampfwaffe.schwellenwert, this.talent, nahkampfwaffe.talent,
	        this.tp, nahkampfwaffe.tp, this.wmAt, nahkampfwaffe.wmAt, this.wmPa, nahkampfwaffe.wmPa);
	}

	@Override
	public int hashCode() {
	    // Uses only the plain values compared in equals, so equal values share a hash code.
	    return Objects.hash(this.bf, this.dkH, this.dkN, this.dkS, this.ini, this.name,
	        this.schadensschritt, this.schwellenwert, this.wmAt, this.wmPa);
	}

	/**
     * Dynamische Berechnung aus Basiswert, WM und ggf. Waffenspezialisierung.
     */
    public final int getAttacke(Held held) {
        // Starts at the hero's ATB level plus the weapon modifier. A hero without the talent gets
        // no talent value here but still takes the -2 below.
        int ergebnis = held.getStufe(Basiswert.ATB) + wmAt;
        if (held.hat(talent)) {
            ergebnis += held.getWert(talent).getAttacke();
        }
        // The -2 applies when the hero lacks the talent or the weapon does not list it as a main
        // talent. The check uses this record's talent, which may differ from the weapon's after
        // setTalent.
        if (!held.hat(talent) || (!nahkampfwaffe.hatHaupttalent(talent))) {
            ergebnis -= 2;
        }
        if (hatSpezialisierung(held)) {
            ergebnis += 1;
        }
        // Integer division truncates toward zero, and a negative result is ignored; e.g. BE 3 with
        // eBE 2 gives 0. Example: ATB 8, WM 0, talent AT 10, a main talent, no specialization, BE
        // 5 and eBE 2 give (5-2)/2 = 1, so 8+10-1 = 17.
        int eBe = (held.getBehinderung() - talent.getEBe()) / 2;
        if (0 < eBe) {
            ergebnis -= eBe;
        }
        return ergebnis;
    }

    public final int getBf() {
        return bf;
    }

	public final String getDkString() {
		StringBuilder buffer = new StringBuilder();

		// Labels are appended in H, N, S order with no separator; if no flag is set, the result is
		// an empty string.
		if (dkH) {
			buffer.append(DK_H);
		}
		if (dkN) {
			buffer.append(DK_N);
		}
		if (dkS) {
			buffer.append(DK_S);
		}
		return buffer.toString();
	}

	public final int getIni() {
		return ini;
	}

    public final String getName() {
        return this.name;
    }

    /**
     * Dynamische Berechnung aus Basiswert, WM und ggf. Waffenspezialisierung.
     */
    public final int getParade(Held held) {
        int ergebnis = held.getStufe(Basiswert.PAB) + wmPa;
        if (held.hat(talent)) {
            ergebnis += held.getWert(talent).getParade(held);
        }
        // Parade loses 3 where attack loses 2 under the same condition.
        if (!held.hat(talent) || (!nahkampfwaffe.hatHaupttalent(talent))) {
            ergebnis -= 3;
        }
        if (hatSpezialisierung(held)) {
            ergebnis += 1;
        }
        // The +1 makes the parade penalty round up where attack rounds down. For BE 5 and eBE 2,
        // (5-2+1)/2 = 2 while attack loses 1, so an odd difference puts the larger half on parade.
        int eBe = (held.getBehinderung() - talent.getEBe() + 1) / 2;
        if (0 < eBe) {
            ergebnis -= eBe;
        }
        return ergebnis;
    }

	public final int getSchadensschritt() {
		return schadensschritt;
	}

	public final int getSchwellenwert() {
		return schwellenwert;
	}

	public final Kampftechnik getTalent() {
		return talent;
	}

	public final Tp getTp() {
		return tp;
	}

	public final String getTp(Held held) {
		// Integer division truncates toward zero. KK 16, schwellenwert 11 and schadensschritt 4
		// give 5/4 = 1; KK 14 gives 0; KK 7 gives -4/4 = -1; KK 8 gives -3/4 = 0. A
		// schadensschritt of 0 throws ArithmeticException.
		int bonus =
			((held.getStufe(Eigenschaft.KK)) - schwellenwert) / schadensschritt;
		return this.tp.getTpFormel(bonus);
	}

        public final Nahkampfwaffe getWaffe() {
            return this.nahkampfwaffe;
        }

	public final int getWmAt() {
		return wmAt;
	}

	public final int getWmPa() {
		return wmPa;
	}

        /**
         * Ob der Held eine Waffenspezialisierung auf diese Waffe besitzt.
         */
        private boolean hatSpezialisierung(Held held) {
            // Builds the specialization value with the weapon's getLokalisierungsschluesselName,
            // the same key Nahkampfwaffe registers on its talents, and asks whether the hero holds
            // an equal one. this.talent selects which technique's specialization is checked.
            Sonderfertigkeit spezialisierung = Sonderfertigkeit.getWaffenspezialisierung(this.talent);
            SonderfertigkeitWert spezialisierung_ = new SonderfertigkeitWert(spezialisierung,
                    this.nahkampfwaffe.getLokalisierungsschluesselName());
            return held.hat(spezialisierung_);
        }

	public final boolean istDkH() {
		return dkH;
	}

	public final boolean istDkN() {
		return dkN;
	}

	public final boolean istDkS() {
		return dkS;
	}

	public final void setBf(final int bf) {
		this.bf = bf;
	}

	public final void setDkH(final boolean dkH) {
		this.dkH = dkH;
	}

	public final void setDkN(final boolean dkN) {
		this.dkN = dkN;
	}

	public final void setDkS(final boolean dkS) {
		this.dkS = dkS;
	}

	public final void setIni(final int ini) {
		this.ini = ini;
	}

    public final void setName(final String name) {
        this.name = name;
    }

	public final void setSchadensschritt(final int schadensschritt) {
		this.schadensschritt = schadensschritt;
	}

	public final void setSchwellenwert(final int schwellenwert) {
		this.schwellenwert = schwellenwert;
	}

	public final void setTalent(final Kampftechnik talent) {
		this.talent = talent;
	}

	public final void setTp(final Tp tp) {
		this.tp = tp;
	}

    public final void setWaffe(final Nahkampfwaffe nahkampfwaffe) {
        // Copies every value from the weapon and discards earlier edits to this record; the Tp is
        // taken as the same object, not a copy. nahkampfwaffe must not be null.
        this.nahkampfwaffe = nahkampfwaffe;
        this.setBf(nahkampfwaffe.getBf());
        this.setDkH(nahkampfwaffe.istDkH());
        this.setDkN(nahkampfwaffe.istDkN());
        this.setDkS(nahkampfwaffe.istDkS());
        this.setIni(nahkampfwaffe.getIni());
        this.setName(nahkampfwaffe.getName());
        this.setSchadensschritt(nahkampfwaffe.getSchadensschritt());
        this.setSchwellenwert(nahkampfwaffe.getSchwellenwert());
        this.setTalent(nahkampfwaffe.getTalent());
        this.setTp(nahkampfwaffe.getTp());
        this.setWmAt(nahkampfwaffe.getWmAt());
        this.setWmPa(nahkampfwaffe.getWmPa());
    }

	public final void setWmAt(final int wmAt) {
		this.wmAt = wmAt;
	}

	public final void setWmPa(final int wmPa) {
		this.wmPa = wmPa;
	}

	@Override
	public final String toString() {
		// Returns name as stored, which setName may have set to null.
		return name;
	}

}
