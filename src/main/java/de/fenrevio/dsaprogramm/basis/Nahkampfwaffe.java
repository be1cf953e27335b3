/*
 * Describes a melee weapon type with its combat values and serializes them to an XML element named
 * Waffe. Besides the primary talent, the weapon keeps a set of main talents. setTalent and
 * setTalente keep that set in step with the specializations registered on each Kampftechnik,
 * adding or removing the weapon's getLokalisierungsschluesselName key whenever a talent enters or
 * leaves the set. NahkampfwaffeWert copies these values into a per-hero record and asks
 * hatHaupttalent when computing attack and parade. Equality and hash code depend only on the id.
 */
package de.fenrevio.dsaprogramm.basis;

import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class Nahkampfwaffe extends ElementMitNameImpl {

	private int bf = 1;

	private boolean dkH = false;

	private boolean dkN = true;

	private boolean dkS = false;

	private int ini = 0;

	/**
	 * This default, like schwellenwert 11 below, feeds the strength bonus in
	 * NahkampfwaffeWert.getTp(Held) once setWaffe has copied it.
	 */
	private int schadensschritt = 4;

	private int schwellenwert = 11;

	/**
	 * Starts as SCHWERTER but is not yet in talente, and no specialization is registered for it.
	 * hatHaupttalent(Talent.SCHWERTER) is therefore false until setTalent or setTalente runs.
	 */
	private Kampftechnik talent = Talent.SCHWERTER;

        /**
         * A HashSet, so a talent passed twice, or one equal to the primary talent, is kept only
         * once.
         */
        private final Set<Kampftechnik> talente = new HashSet<>();

	private Tp tp = new Tp("W+4");

	private int wmAt = 0;

	private int wmPa = 0;

	public Nahkampfwaffe() {
		// Uses the fixed id WaffeDummy, so all weapons made this way are equal to each other under
		// equals.
		this("WaffeDummy");
	}

	public Nahkampfwaffe(String id) {
		super(id);
	}

	@Override
	public boolean equals(Object o) {
            if (null == o) {
                return false;
            }
            if (!o.getClass().equals(this.getClass())) {
                return false;
            }
            Nahkampfwaffe nahkampfwaffe = (Nahkampfwaffe) o;
            return this.getId().equals(nahkampfwaffe.getId());
	}

	public final int getBf() {
		return bf;
	}

	public final int getIni() {
		return ini;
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

        /**
         * Copies the set into a new list whose order follows HashSet iteration and is not
         * specified.
         */
        public final List<Kampftechnik> getTalente() {
            return new ArrayList<>(talente);
        }

	public final Tp getTp() {
		return tp;
	}

	public final int getWmAt() {
		return wmAt;
	}

	public final int getWmPa() {
		return wmPa;
	}

	@Override
	public int hashCode() {
		return getId().hashCode();
	}

        /**
         * Ob <tt>kampftechnik</tt> in {@link #getTalente()} enthalten ist, also
         * ein Haupttalent dieser Waffe ist.
         */
        public final boolean hatHaupttalent(Kampftechnik kampftechnik) {
            return talente.contains(kampftechnik);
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

	public final void setIni(int ini) {
		this.ini = ini;
	}

	public final void setSchadensschritt(final int schadensschritt) {
		this.schadensschritt = schadensschritt;
	}

	public final void setSchwellenwert(final int schwellenwert) {
		this.schwellenwert = schwellenwert;
	}

	/**
         * Ersetzt das bisherige Talent in {@link #talente} durch <tt>talent</tt>.
         */
        public final void setTalent(Kampftechnik talent) {
                // The null check covers only the old value. The new talent must not be null,
                // because its einfuegenSpezialisierung is called below.
                if (null != this.talent) {
                    // The old talent leaves talente and loses this weapon's specialization key,
                    // even if it was also passed to setTalente.
                    this.talente.remove(this.talent);
                    this.talent.entferneSpezialisierung(getLokalisierungsschluesselName());
                }
		this.talent = talent;
                this.talent.einfuegenSpezialisierung(getLokalisierungsschluesselName());
                this.talente.add(this.talent);
	}

        /**
         * Das mit {@link #setTalent} gesetzte Talent bleibt stets in
         * {@link #talente} enthalten.
         */
        public final void setTalente(Collection<Kampftechnik> ts) {
            // Unregisters the key from every current talent before clearing, so talents missing
            // from ts do not keep a specialization for this weapon.
            for (Talent talent : this.talente) {
                talent.entferneSpezialisierung(getLokalisierungsschluesselName());
            }
            this.talente.clear();
            // Re-adding the primary talent first keeps the rule stated above; e.g. primary
            // SCHWERTER plus a ts holding one other technique gives a set of both.
            if (null != this.talent) {
                this.talente.add(this.talent);
            }
            // ts must not be null; an entry equal to the primary talent collapses into the
            // existing one.
            this.talente.addAll(ts);
            for (Talent talent : this.talente) {
                talent.einfuegenSpezialisierung(getLokalisierungsschluesselName());
            }
        }

	public final void setTp(Tp tp) {
		this.tp = tp;
	}

	public final void setWmAt(final int wmAt) {
		this.wmAt = wmAt;
	}

	public final void setWmPa(final int wmPa) {
		this.wmPa = wmPa;
	}

	@Override
	public final String toString() {
		return getName();
	}

	public final IXMLElement toXml() {
		IXMLElement ergebnis = new XMLElement("Waffe");
		ergebnis.setAttribute("Bf", String.valueOf(bf));
		ergebnis.setAttribute("DkH", String.valueOf(dkH));
		ergebnis.setAttribute("DkN", String.valueOf(dkN));
		ergebnis.setAttribute("DkS", String.valueOf(dkS));
		ergebnis.setAttribute("Id", getId());
		ergebnis.setAttribute("Ini", String.valueOf(ini));
                // Name is written only when the inherited name field is set; otherwise the element
                // carries only the Id.
                if (null != this.name) {
                    ergebnis.setAttribute("Name", name);
                }
		ergebnis.setAttribute("Schadensschritt", String
				.valueOf(schadensschritt));
		ergebnis.setAttribute("Schwellenwert", String.valueOf(schwellenwert));
		// After setTalent, the primary talent appears both as this attribute and again among the
		// Talent child elements added below.
		ergebnis.setAttribute("Talent", talent.getId());
		ergebnis.setAttribute("Tp", tp.toString());
		ergebnis.setAttribute("WmAt", String.valueOf(wmAt));
		ergebnis.setAttribute("WmPa", String.valueOf(wmPa));
                // Adds one Talent child per main talent, with its id as content, in HashSet order.
                for (Talent t : this.talente) {
                    IXMLElement haupttalent = new XMLElement("Talent");
                    haupttalent.setContent(t.getId());
                    ergebnis.addChild(haupttalent);
                }
		return ergebnis;
	}
}
