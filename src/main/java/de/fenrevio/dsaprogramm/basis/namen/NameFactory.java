package de.fenrevio.dsaprogramm.basis.namen;

import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.util.Util;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

/**
 * Erzeugt einen Namen, z.B. für eine Heldin. Darin sind die
 * {@link Namenliste}n gespeichert, aus denen die vorkommenden Namensteile
 * gezogen werden, und die "Formate", die angeben, wie der Name aus den
 * Namensteilen zusammengesetzt wird.
 */
public class NameFactory {
	public static final Comparator<NameFactory> BEZEICHNUNG_COMPARATOR = new Comparator<NameFactory>() {

		@Override
		public int compare(NameFactory factory, NameFactory anderer) {
			// Sorts only by display text. Unlike compareTo, it does not break ties by id, so two
			// factories with the same text compare as 0.
			return Util.compare(factory.getBezeichnung(), anderer.getBezeichnung());
		}
	};

	/** im Lokalisierungsschlüssel, um eine Bezeichnung anzugeben */
	private static final String SUFFIX_BEZEICHNUNG = ".Bezeichnung";
	
	/** eigene Bezeichnung, mit der die Objekte dieser Klasse in der GUI
	 * angezeigt werden; nicht-{@code null} nur, wenn sie vom Lokalisierungstext
	 * abweicht.
	 * 
	 * @see #getBezeichnung() */
	private String bezeichnung;

	/**
	 * Vorlagen, aus denen der Name zusammengesetzt wird; darin vorkommende
	 * Schlüssel der {@link #namenlisten} werden durch zufällige Namen ersetzt. */
	private List<String> formatStringsNameMaennlich, formatStringsNameMaennlichAdlig;
	private List<String> formatStringsNameWeiblich, formatStringsNameWeiblichAdlig;
	
	/** Eindeutiger Identifikator für dieses Objekt
	 *
	 * @see #getId() */
	private String id;

	/**
	 * Die verwendeten Namenlisten (Schlüssel -> Namenliste); jedes Vorkommen
	 * eines Schlüssels in einer Vorlage wird durch ein zufälliges Element der
	 * Liste ersetzt.
	 */
	private Map<String, Namenliste> namenlisten;

	/**
	 * erzeugt ein NameFactory-Objekt ohne Vorlagen und Namenlisten
	 * 
	 * @param id eindeutiger Identifikator für dieses Objekt
	 */
	public NameFactory(String id) {
		// null means "no custom designation". getBezeichnung() then falls back to the localized
		// text or the id.
		this.bezeichnung = null;
		this.id = id;
		
		this.formatStringsNameMaennlich = new ArrayList<>(1);
		this.formatStringsNameMaennlichAdlig = new ArrayList<>(1);
		this.formatStringsNameWeiblich = new ArrayList<>(1);
		this.formatStringsNameWeiblichAdlig = new ArrayList<>(1);

		this.namenlisten = new HashMap<>();
	}

	public int compareTo(NameFactory anderer) {
		final int compareBezeichnung = Util.compare(getBezeichnung(), anderer.getBezeichnung());
		if (0 != compareBezeichnung) {
			return compareBezeichnung;
		} else {
			// Id is the tie-breaker, so distinct factories with the same designation still get a
			// fixed order.
			return getId().compareTo(anderer.getId());
		}
	}

	/** hashCode, das zu equals() passt */
	@Override
	public int hashCode() {
		// Based on id alone, matching equals. Changing the id after the object is stored in a hash
		// collection would make it unfindable.
		return id.hashCode();
	}

	/** zwei Objekte sind gleich, wenn ihre Ids gleich sind */
	@Override
	public boolean equals(final Object anderesObjekt) {
		if (null == anderesObjekt || getClass() != anderesObjekt.getClass()) {
			return false;
		}
		final NameFactory anderer = (NameFactory) anderesObjekt;
		return getId().equals(anderer.getId());
	}

	/**
	 * ersetzt das erste Vorkommen von {@code schluessel} in {@code s} durch
	 * den Text {@code text}.
	 */
	private void ersetzen(final StringBuilder s, final String schluessel,
			String text) {
		// Replaces only the first occurrence. erzeugeName loops until no occurrence is left, so
		// each one gets its own random draw.
		int iVorkommen = s.indexOf(schluessel);
		if (0 <= iVorkommen) {
			s.replace(iVorkommen, iVorkommen + schluessel.length(), text);
		}
	}

	/**
	 * Erzeugt einen zufälligen Namen entsprechend den in diesem Objekt
	 * enthaltenen Listen.
	 * 
	 * @param held zum Abfragen des Geschlechts und der adligen Abstammung
	 * @return einen zufällig zusammengesetzten Namen
	 */
	public String erzeugeName(Held held) {
		// Any gender other than MAENNLICH takes the female templates.
		final int geschlecht = Geschlecht.MAENNLICH == held.getGeschlecht() ? 1 : 0;
		final boolean istAdlig = held.hat(VorNachteil.ADLIGE_ABSTAMMUNG);
		
		// Namensschablone aus der Liste zufällig auswählen; dabei noch beachten,
		// ob der Held adlig ist
		final StringBuilder namensstring = new StringBuilder();
		
		if (0 != geschlecht) {
			// männlicher Name
			if (istAdlig && 0 < formatStringsNameMaennlichAdlig.size()) {
				namensstring.append(getString(formatStringsNameMaennlichAdlig));
			} else {
				namensstring.append(getString(formatStringsNameMaennlich));
			}
		} else {
			// weiblicher Name
			if (istAdlig && 0 < formatStringsNameWeiblichAdlig.size()) {
				namensstring.append(getString(formatStringsNameWeiblichAdlig));
			} else {
				namensstring.append(getString(formatStringsNameWeiblich));
			}
		}

		// Teilstrings ersetzen
		for (String schluessel : namenlisten.keySet()) {
			Namenliste namenliste = namenlisten.get(schluessel);
			// For example, template "Vn Vn" with list {Alrik, Boron} can give "Alrik Boron". The
			// loop ends only once no occurrence is left, so a list entry must not contain its own
			// key.
			while (0 <= namensstring.indexOf(schluessel)) {
				ersetzen(namensstring, schluessel, namenliste.getZufaelligenNamen());
			}
		}

		return namensstring.toString();
	}

	/**
	 * @return eigene Bezeichnung, mit der die Objekte dieser Klasse in der GUI
	 * angezeigt werden
	 * 
	 * @see #getId()
	 */
	public String getBezeichnung() {
		// Priority: the stored custom designation, then the localized text under id +
		// ".Bezeichnung", then the bare id.
		String schluessel = getLokalisierungsschluesselBezeichnung(id);
		if (null != bezeichnung) {
			return bezeichnung;
		} else if (I18n.hatLokalisierungstext(schluessel)) {
			return I18n.i18n(schluessel);
		} else {
			return id;
		}
	}

	/**
	 * @return alle verwendeten Zeichenkettenmuster
	 */
	public List<String> getFormatStringsNamenMaennlich() {
		// Returns a copy, so callers cannot change the stored templates through it.
		return new ArrayList<>(formatStringsNameMaennlich);
	}

	/**
	 * @return alle verwendeten Zeichenkettenmuster
	 */
	public List<String> getFormatStringsNamenMaennlichAdlig() {
		return new ArrayList<>(formatStringsNameMaennlichAdlig);
	}

	/**
	 * @return alle verwendeten Zeichenkettenmuster
	 */
	public List<String> getFormatStringsNamenWeiblich() {
		return new ArrayList<>(formatStringsNameWeiblich);
	}

	/**
	 * @return alle verwendeten Zeichenkettenmuster
	 */
	public List<String> getFormatStringsNamenWeiblichAdlig() {
		return new ArrayList<>(formatStringsNameWeiblichAdlig);
	}

	/**
	 * @return eindeutiger Identifikator für dieses Objekt
	 * 
	 * @see #getBezeichnung()
	 */
	public String getId() {
		return id;
	}
	
	/**
	 * @return den Lokalisierungsschlüssel, unter dem sich die Bezeichnung
	 * zur angegebenen Id findet. Noch nicht die eigentliche Bezeichnung!
	 */
	public String getLokalisierungsschluesselBezeichnung(String id) {
		return id + SUFFIX_BEZEICHNUNG;
	}

	public Map<String, Namenliste> getNamenlisten() {
		// A copy of the map only: the Namenliste objects themselves are the same ones held here.
		return new HashMap<>(namenlisten);
	}

	/**
	 * wählt den String zufällig aus der Liste aus.
	 * 
	 * @param strings
	 *            eine Liste an Strings
	 * @return einen zufällig ausgesuchten String; leer, falls die Liste leer ist
	 */
	public String getString(List<String> strings) {
		if (strings.isEmpty()) {
			return "";
		}

		// A fresh Random is created for each call. The pick is uniform over the indices 0 to
		// size-1.
		int index = new Random().nextInt(strings.size());
		return strings.get(index);
	}

	/**
	 * 
	 * @param neueBezeichnung
	 *            eigene Bezeichnung, mit der die Objekte dieser Klasse in der GUI
	 *            angezeigt werden; wird nur gespeichert, wenn sie nicht leer ist
	 *            und vom Lokalisierungstext abweicht.
	 * @see #getBezeichnung() */
	public void setBezeichnung(String neueBezeichnung) {
		// The trimmed value is stored. It becomes null if it is empty or equal to the localized
		// text. For example, " Nordland " with localized text "Nordland" stores null.
		final String bereinigt = neueBezeichnung.trim();
		final String schluessel = getLokalisierungsschluesselBezeichnung(id);

		if (null == bereinigt || bereinigt.equals("")) {
			bezeichnung = null;
		} else if (I18n.hatLokalisierungstext(schluessel)) {
			if (I18n.i18n(schluessel).equals(bereinigt)) {
				// wieder standardmäßiger Wert
				bezeichnung = null;
			} else {
				// benutzerdefinierter Wert
				bezeichnung = bereinigt;
			}
		// kein Lokalisierungstext vorhanden
		} else {
			bezeichnung = bereinigt;
		}
	}

	/**
	 * @param zeichenketten
	 *            die neuen Zeichenkettenvorlagen
	 */
	public void setFormatStringsNameMaennlich(List<String> zeichenketten) {
		// The entries are copied in, so later changes to the argument list do not affect this
		// object.
		formatStringsNameMaennlich.clear();
		formatStringsNameMaennlich.addAll(zeichenketten);
	}

	/**
	 * @param zeichenketten
	 *            die neuen Zeichenkettenvorlagen
	 */
	public void setFormatStringsNameMaennlichAdlig(List<String> zeichenketten) {
		formatStringsNameMaennlichAdlig.clear();
		formatStringsNameMaennlichAdlig.addAll(zeichenketten);
	}

	/**
	 * @param zeichenketten
	 *            die neuen Zeichenkettenvorlagen
	 */
	public void setFormatStringsNameWeiblich(List<String> zeichenketten) {
		formatStringsNameWeiblich.clear();
		formatStringsNameWeiblich.addAll(zeichenketten);
	}

	/**
	 * @param zeichenketten
	 *            die neuen Zeichenkettenvorlagen
	 */
	public void setFormatStringsNameWeiblichAdlig(List<String> zeichenketten) {
		formatStringsNameWeiblichAdlig.clear();
		formatStringsNameWeiblichAdlig.addAll(zeichenketten);
	}

	/**
	 * @param neueNamenlisten
	 *            die neuen Namenlisten (Schlüssel -> Namenliste)
	 */
	public void setNamenlisten(Map<String, Namenliste> neueNamenlisten) {
		namenlisten.clear();
		namenlisten.putAll(neueNamenlisten);
	}
	
	/**
	 * @return {@link #getBezeichnung()}
	 */
	@Override
	public String toString() {
		return getBezeichnung();
	}

	/**
	 * @return das XML-Element für dieses Objekt
	 */
	public IXMLElement toXml() {
		IXMLElement element = new XMLElement("NameFactory");
		// Only a custom designation is written, and the localized default is left out, mirroring
		// setBezeichnung.
		if (null != bezeichnung) {
			element.setAttribute("Bezeichnung", bezeichnung);
		}

		IXMLElement elementFormate = new XMLElement("Formate");
		element.addChild(elementFormate);
		// All four template groups are always written, even if empty, each as its own child of
		// Formate.
		elementFormate.addChild(toXml("FormateNameMaennlich", formatStringsNameMaennlich));
		elementFormate.addChild(toXml("FormateNameMaennlichAdlig", formatStringsNameMaennlichAdlig));
		elementFormate.addChild(toXml("FormateNameWeiblich", formatStringsNameWeiblich));
		elementFormate.addChild(toXml("FormateNameWeiblichAdlig", formatStringsNameWeiblichAdlig));

		element.setAttribute("Id", id);

		IXMLElement elementNamenlisten = new XMLElement("Namenlisten");
		element.addChild(elementNamenlisten);
		for (String schluessel : namenlisten.keySet()) {
			IXMLElement elementNamenliste = new XMLElement("Namenliste");
			elementNamenlisten.addChild(elementNamenliste);
			// Only the list's id and its key are written. The names inside the Namenliste are not
			// part of this element.
			elementNamenliste.setAttribute("Id", namenlisten.get(schluessel).getId());
			elementNamenliste.setAttribute("Schluessel", schluessel);
		}

		return element;
	}

	public IXMLElement toXml(String bezeichnungBereich, List<String> formate) {
		IXMLElement element = new XMLElement(bezeichnungBereich);
		// One Format child per template, in list order. An empty list gives an element with no
		// children.
		for (String format : formate) {
			IXMLElement elementFormat = new XMLElement("Format");
			element.addChild(elementFormat);
			elementFormat.setContent(format);
		}
		return element;
	}
}
