package de.fenrevio.dsaprogramm.basis.namen;

import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;

import java.util.Comparator;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Ein Name, entweder direkt oder über einen Lokalisierungsschlüssel angegeben.
 */
public class Name {
	/** Zum Sortieren von Namen nach ihrem Anzeigetext. */
	public static final Comparator<Name> NAME_COMPARATOR = new Comparator<Name>() {

		@Override
		public int compare(Name name, Name anderer) {
			// Compares only display texts. Two names with different keys but the same text compare
			// as 0 here, unlike compareTo.
			return Util.compare(name.toString(), anderer.toString());
		}
	};

	/** der Lokalisierungsschlüssel, falls vorhanden (ansonsten {@code null}) */
	private String lokalisierungsschluessel;

	/** der Name, falls kein Lokalisierungsschlüssel vorhanden ist (ansonsten {@code null}) */
	private String name;

	public Name() {
		this.lokalisierungsschluessel = null;
		this.name = null;
	}

	/**
	 * @return negative, Null- oder positive Werte, je nachdem, ob {@code this}
	 *         kleiner, gleich bzw. größer ist als {@code anderer} (zuerst wird der
	 *         {@linkplain #getName() angezeigte Name} verglichen, dann der
	 *         Lokalisierungsschlüssel; Namen ohne Lokalisierungsschlüssel kommen
	 *         nach denen mit)
	 */
	public int compareTo(Name anderer) {
		// Ties on the display text are broken by the localization key. For example, a plain name
		// "Alrik" and a key whose text is "Alrik" differ, and the key one comes first.
		final int vergleichName = Util.compare(getName(), anderer.getName());
		if (vergleichName != 0) {
			return vergleichName;
		}
		
		final String lokalisierungsschluessel1 = getLokalisierungsschluessel();
		final String lokalisierungsschluessel2 = anderer
				.getLokalisierungsschluessel();
		if (null == lokalisierungsschluessel1 && null == lokalisierungsschluessel2) {
			return 0;
		} else if (null == lokalisierungsschluessel1) {
			return 1;
		} else if (null == lokalisierungsschluessel2) {
			return -1;
		} else {
			return lokalisierungsschluessel1.compareTo(lokalisierungsschluessel2);
		}
	}

	@Override
	public int hashCode() {
		// Uses the same two stored fields as equals, not the displayed text.
		int prime = 31;
		int result = 1;
		result = prime
				* result
				+ ((lokalisierungsschluessel == null) ? 0
						: lokalisierungsschluessel.hashCode());
		result = prime * result + ((name == null) ? 0 : name.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null) {
			return false;
		}
		if (getClass() != obj.getClass()) {
			return false;
		}
		Name other = (Name) obj;
		// Equality compares the stored fields, not getName(). A key and a plain name that display
		// the same text are therefore unequal.
		if (lokalisierungsschluessel == null) {
			if (other.lokalisierungsschluessel != null) {
				return false;
			}
		} else if (!lokalisierungsschluessel.equals(other.lokalisierungsschluessel)) {
			return false;
		}

		if (name == null) {
			if (other.name != null) {
				return false;
			}
		} else if (!name.equals(other.name)) {
			return false;
		}
		return true;
	}

	public String getLokalisierungsschluessel() {
		return lokalisierungsschluessel;
	}

	/**
	 * @return den Namen, so wie er in der GUI angezeigt wird
	 */
	public String getName() {
		// The key takes priority over the plain name. A key without a localization text is shown
		// as the key itself. Neither field set shows "???".
		if (null != lokalisierungsschluessel) {
			if (I18n.hatLokalisierungstext(lokalisierungsschluessel)) {
				return I18n.i18n(lokalisierungsschluessel);
			} else {
				return lokalisierungsschluessel;
			}
		} else if (null != name) {
			return name;
		} else {
			return "???";
		}
	}

	/**
	 * @param lokalisierungsschluessel setzt den Lokalisierungsschlüssel
	 */
	public void setLokalisierungsschluessel(String lokalisierungsschluessel) {
		this.lokalisierungsschluessel = lokalisierungsschluessel;
	}

	/**
	 * @param name setzt den Namen
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	@Override
	public String toString() {
		return getName();
	}

	public IXMLElement toXml() {
		IXMLElement xml = new XMLElement("Name");
		// Writes at most one attribute, and the key takes priority. If both fields are set, the
		// plain name is not written. If neither is set, the element has no attribute.
		if (null != lokalisierungsschluessel) {
			xml.setAttribute("Lokalisierungsschluessel", lokalisierungsschluessel);
		} else if (null != name) {
			xml.setAttribute("Name", name);
		}
		return xml;
	}
}
