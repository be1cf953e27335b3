/*
 * Turns the state of a Held into one XML string built with XOM. erzeugen creates a root element,
 * adds simple text children for identity, appearance and adventure points, then calls the append
 * helpers in a fixed order, and finally wraps the root in a Document and serialises it. Each
 * helper takes only the root and the hero and adds one container element whose children carry
 * their data in attributes. Game objects are written by their getId() rather than as whole
 * objects. Optional lists such as spells, special abilities and advantages are left out when
 * empty, while attributes, base values and talents always produce a container.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

import static de.fenrevio.dsaprogramm.basis.heldio.HeldXmlTags.*;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.Collection;
import java.util.List;

import nu.xom.Attribute;
import nu.xom.Document;
import nu.xom.Element;

/**
 * baut den Status eines Helden in ein XML-Textformat um und liefert diesen als String zurück
 */
public class HeldOutXmlFactory {

	/**
	 * Writes one child per entry of Basiswert.getBasiswerte(), in that order. The id comes from
	 * the value object the hero returns for each key, not from the loop variable.
	 */
	private final void appendBasiswerte(Element wurzelElement, Held held) {
		Element werteElement = new Element(TAG_BASISWERT_WERTE);

		for (Basiswert basiswert : Basiswert.getBasiswerte()) {
			BasiswertWert wert = held.getWert(basiswert);
			Element element = new Element(TAG_BASISWERT_WERT);

			setAttribut(element, ATTR_BASISWERT, wert.getBasiswert().getId());
			setAttribut(element, ATTR_BONUS, wert.getBonus());
			setAttribut(element, ATTR_ZUKAUF, wert.getZukauf());
			// The boolean is boxed and written through toString, so the attribute is always
			// present as "true" or "false".
			setAttribut(element, ATTR_SPEZIELLE_ERFAHRUNG, wert.hatSpezielleErfahrung());

			werteElement.appendChild(element);
		}

		wurzelElement.appendChild(werteElement);
	}

	/**
	 * Same structure as the base values, driven by Eigenschaft.getEigenschaftenMitSo(). Every
	 * entry of that list gets an element, so the container is written even when no value was
	 * changed.
	 */
	private final void appendEigenschaften(Element wurzelElement, Held held) {
		Element werteElement = new Element(TAG_EIGENSCHAFT_WERTE);

		for (Eigenschaft eigenschaft : Eigenschaft.getEigenschaftenMitSo()) {
			EigenschaftWert wert = held.getWert(eigenschaft);
			Element element = new Element(TAG_EIGENSCHAFT_WERT);

			setAttribut(element, ATTR_EIGENSCHAFT, wert.getEigenschaft().getId());
			setAttribut(element, ATTR_BASISSTUFE, wert.getBasisstufe());
			setAttribut(element, ATTR_ZUKAUF, wert.getZukauf());
			setAttribut(element, ATTR_SPEZIELLE_ERFAHRUNG, wert.hatSpezielleErfahrung());

			werteElement.appendChild(element);
		}

		wurzelElement.appendChild(werteElement);
	}

	/**
	 * Adds a child element whose only content is inhalt.toString(). Numbers become decimal text,
	 * for example an age of 21 becomes the text 21. A null inhalt throws a NullPointerException
	 * here.
	 */
	private final void appendElement(Element vaterElement, final String name, final Object inhalt) {
		Element element = new Element(name);
		element.appendChild(inhalt.toString());
		vaterElement.appendChild(element);
	}

	/**
	 * Shared by the lists of special abilities and of cheaper variants, so both produce elements
	 * of the same shape.
	 */
	private final void appendElement(Element vaterElement, final SonderfertigkeitWert wert) {
		Sonderfertigkeit sonderfertigkeit = wert.getSonderfertigkeit();

		Element element = new Element(TAG_SONDERFERTIGKEIT_WERT);
		setAttribut(element, ATTR_SONDERFERTIGKEIT, sonderfertigkeit.getId());

		Talent talent = sonderfertigkeit.getTalent();
		// The talent attribute is written only for abilities bound to a talent. Otherwise the
		// attribute is missing, not empty.
		if (talent != null) {
			setAttribut(element, ATTR_TALENT, talent.getId());
		}

		// Only abilities with variants get a variant attribute. Kulturkunde and Repraesentation
		// are reduced to their ids, and any other variant object is written through toString in
		// setAttribut.
		if (sonderfertigkeit.hatVarianten()) {
			Object variante = wert.getVariante();
			if (variante instanceof Kulturkunde) {
				variante = ((Kulturkunde) variante).getId();
			} else if (variante instanceof Repraesentation) {
				variante = ((Repraesentation) variante).getId();
			}
			setAttribut(element, ATTR_VARIANTE, variante);
		}

		vaterElement.appendChild(element);
	}

	/**
	 * When the hero has no house spells, no container is written at all. Otherwise each spell
	 * becomes a TAG_ZAUBER text element holding its id. appendLeitzauber uses the same child tag.
	 */
	private final void appendHauszauber(Element wurzelElement, Held held) {
		Collection<Zauber> hauszauber = held.getHauszauber();
		if (hauszauber.size() == 0) {
			return;
		}
		Element zauberElement = new Element(TAG_HAUSZAUBER);
		for (Zauber zauber : hauszauber) {
			appendElement(zauberElement, TAG_ZAUBER, zauber.getId());
		}
		wurzelElement.appendChild(zauberElement);
	}

	/**
	 * Like the house spells, but for leading talents with TAG_TALENT children. An empty collection
	 * leaves no element.
	 */
	private final void appendLeittalente(Element wurzelElement, Held held) {
		Collection<Talent> leittalente = held.getLeittalente();
		if (leittalente.size() == 0) {
			return;
		}
		Element talenteElement = new Element(TAG_LEITTALENTE);
		for (Talent talent : leittalente) {
			appendElement(talenteElement, TAG_TALENT, talent.getId());
		}
		wurzelElement.appendChild(talenteElement);
	}

	private final void appendLeitzauber(Element wurzelElement, Held held) {
		Collection<Zauber> leitzauber = held.getLeitzauber();
		if (leitzauber.size() == 0) {
			return;
		}
		Element zauberElement = new Element(TAG_LEITZAUBER);
		for (Zauber zauber : leitzauber) {
			appendElement(zauberElement, TAG_ZAUBER, zauber.getId());
		}
		wurzelElement.appendChild(zauberElement);
	}

	/**
	 * Each entry is delegated to the SonderfertigkeitWert overload of appendElement, which handles
	 * the talent and variant attributes.
	 */
	private final void appendSonderfertigkeiten(Element wurzelElement, Held held) {
		List<SonderfertigkeitWert> sonderfertigkeiten = held.getSonderfertigkeiten();
		if (sonderfertigkeiten.size() == 0) {
			return;
		}
		Element werteElement = new Element(TAG_SONDERFERTIGKEIT_WERTE);
		for (SonderfertigkeitWert wert : sonderfertigkeiten) {
			appendElement(werteElement, wert);
		}
		wurzelElement.appendChild(werteElement);
	}

	/**
	 * Iterates the hero's own talents, not a global list as the attributes do, so only talents the
	 * hero holds appear.
	 */
	private final void appendTalente(Element wurzelElement, Held held) {
		Element werteElement = new Element(TAG_TALENT_WERTE);

		for (Talent talent : held.getTalente()) {
			TalentWert wert = held.getWert(talent);
			Element element = new Element(TAG_TALENT_WERT);

			setAttribut(element, ATTR_TALENT, talent.getId());
			setAttribut(element, ATTR_UNMODIFIZIERTE_STUFE, wert.getUnmodifizierteStufe());
			setAttribut(element, ATTR_SPEZIELLE_ERFAHRUNG, wert.hatSpezielleErfahrung());
			// The "false" attribute is written only when the talent is inactive and its level
			// computed for this hero is 0. An inactive talent at level 3 gets no attribute, and no
			// "true" value is ever written.
			if (!wert.istAktiviert() && (wert.getStufe(held) == 0)) {
				setAttribut(element, ATTR_AKTIVIERT, "false");
			}

			// Only talents of group KAMPF get an attack attribute. Other groups omit it.
			if (Talentgruppe.KAMPF.equals(talent.getTalentgruppe())) {
				setAttribut(element, ATTR_ATTACKE, wert.getAttacke());
			}

			werteElement.appendChild(element);
		}

		wurzelElement.appendChild(werteElement);
	}

	/**
	 * Unlike the SonderfertigkeitWert elements, these carry only the ability id and an optional
	 * talent id, and never a variant.
	 */
	private final void appendVerbilligteSonderfertigkeiten(Element wurzelElement, Held held) {
		List<Sonderfertigkeit> sonderfertigkeiten = held.getVerbilligteSonderfertigkeiten();
		if (sonderfertigkeiten.size() == 0) {
			return;
		}
		Element sonderfertigkeitenElement = new Element(TAG_VERBILLIGTE_SONDERFERTIGKEITEN);

		for (Sonderfertigkeit sonderfertigkeit : sonderfertigkeiten) {
			Element sfElement = new Element(TAG_SONDERFERTIGKEIT);
			setAttribut(sfElement, ATTR_SONDERFERTIGKEIT, sonderfertigkeit.getId());

			Talent talent = sonderfertigkeit.getTalent();
			if (talent != null) {
				setAttribut(sfElement, ATTR_TALENT, talent.getId());
			}

			sonderfertigkeitenElement.appendChild(sfElement);
		}

		wurzelElement.appendChild(sonderfertigkeitenElement);
	}

	private final void appendVerbilligteVarianten(Element wurzelElement, Held held) {
		List<SonderfertigkeitWert> varianten = held.getVerbilligteVarianten();
		if (varianten.size() == 0) {
			return;
		}

		Element werteElement = new Element(TAG_VERBILLIGTE_VARIANTEN);

		for (SonderfertigkeitWert wert : varianten) {
			appendElement(werteElement, wert);
		}

		wurzelElement.appendChild(werteElement);
	}

	private final void appendVorNachteile(Element wurzelElement, Held held) {
		List<VorNachteilWert> vorNachteile = held.getVorNachteile();
		if (vorNachteile.size() == 0) {
			return;
		}
		Element werteElement = new Element(TAG_VOR_NACHTEIL_WERTE);
		for (VorNachteilWert wert : vorNachteile) {
			Element element = new Element(TAG_VOR_NACHTEIL_WERT);

			VorNachteil vorNachteil = wert.getVorNachteil();
			setAttribut(element, ATTR_VOR_NACHTEIL, vorNachteil.getId());

			// Here spezielle Erfahrung is written only when true, while the other sections always
			// write it.
			if (wert.hatSpezielleErfahrung()) {
				setAttribut(element, ATTR_SPEZIELLE_ERFAHRUNG, "true");
			}

			// The level is written only for advantages and disadvantages that have levels, and the
			// variant only for those with variants.
			if (vorNachteil.hatStufen()) {
				setAttribut(element, ATTR_STUFE, wert.getStufe());
			}

			if (vorNachteil.hatVarianten()) {
				Object variante = ermitteleVariante(wert);
				setAttribut(element, ATTR_VARIANTE, variante);
			}

			werteElement.appendChild(element);
		}
		wurzelElement.appendChild(werteElement);
	}

	/**
	 * The variant of a spell is written raw through toString, not reduced to an id as for
	 * abilities and advantages.
	 */
	private final void appendZauber(Element wurzelElement, Held held) {
		List<ZauberWert> zauber = held.getZauber();
		if (zauber.size() == 0) {
			return;
		}
		Element werteElement = new Element(TAG_ZAUBER_WERTE);
		for (ZauberWert wert : zauber) {
			Element element = new Element(TAG_ZAUBER_WERT);

			setAttribut(element, ATTR_ZAUBER, wert.getZauber().getId());
			setAttribut(element, ATTR_STUFE, wert.getStufe());
			setAttribut(element, ATTR_SPEZIELLE_ERFAHRUNG, wert.hatSpezielleErfahrung());

			if (wert.getZauber().hatVarianten()) {
				setAttribut(element, ATTR_VARIANTE, wert.getVariante());
			}

			werteElement.appendChild(element);
		}
		wurzelElement.appendChild(werteElement);
	}

	/**
	 * Maps Talentgruppe, Talent and Zauber variants to their ids. Any other object, for example a
	 * plain String, is returned unchanged and later written through toString.
	 */
	private final Object ermitteleVariante(VorNachteilWert wert) {
		Object variante = wert.getVariante();
		if (variante instanceof Talentgruppe) {
			variante = ((Talentgruppe) variante).getId();
		} else if (variante instanceof Talent) {
			variante = ((Talent) variante).getId();
		} else if (variante instanceof Zauber) {
			variante = ((Zauber) variante).getId();
		}
		return variante;
	}

	/**
	 * erzeugt zum übergebenen Helden einen String im XML-Format
	 */
	public final String erzeugen(Held held) {
		// The root's children appear in the order of the calls below.
		Element wurzelElement = new Element(TAG_HELD);
		appendElement(wurzelElement, TAG_NAME, held.getName());
		appendElement(wurzelElement, TAG_RASSE, held.getRasse().getId());
		appendElement(wurzelElement, TAG_KULTUR, held.getKultur().getId());
		appendElement(wurzelElement, TAG_PROFESSION, held.getProfession().getId());
		// The gender is written as the enum constant's name(), so renaming a constant changes the
		// output.
		appendElement(wurzelElement, TAG_GESCHLECHT, held.getGeschlecht().name());
		appendElement(wurzelElement, TAG_GEBURTSTAG, held.getGeburtstag());
		appendElement(wurzelElement, TAG_ALTER, held.getAlter());
		appendElement(wurzelElement, TAG_GROESSE, held.getGroesse());
		appendElement(wurzelElement, TAG_GEWICHT, held.getGewicht());

		String haarfarbe = held.getHaarfarbe();
		// When Haarfarbe.hatId accepts the stored text, the value from getId replaces it.
		// Otherwise the text is written unchanged. Eye colour follows the same rule.
		if (Haarfarbe.hatId(haarfarbe)) {
			haarfarbe = Haarfarbe.getId(haarfarbe);
		}
		appendElement(wurzelElement, TAG_HAARFARBE, haarfarbe);

		String augenfarbe = held.getAugenfarbe();
		if (Augenfarbe.hatId(augenfarbe)) {
			augenfarbe = Augenfarbe.getId(augenfarbe);
		}
		appendElement(wurzelElement, TAG_AUGENFARBE, augenfarbe);

		appendElement(wurzelElement, TAG_AUSSEHEN, held.getAussehen());
		appendElement(wurzelElement, TAG_STAND, held.getStand());
		appendElement(wurzelElement, TAG_TITEL, held.getTitel());
		appendElement(wurzelElement, TAG_HINTERGRUND, held.getHintergrund());
		appendElement(wurzelElement, TAG_GESAMT_AP, held.getApGesamt());
		appendElement(wurzelElement, TAG_EINGESETZTE_AP, held.getApEingesetzt());

		appendEigenschaften(wurzelElement, held);
		appendBasiswerte(wurzelElement, held);

		// The mother tongue is always written, while the second language element exists only when
		// hatZweitsprache is true.
		appendElement(wurzelElement, TAG_MUTTERSPRACHE, held.getMuttersprache().getId());
		if (held.hatZweitsprache()) {
			appendElement(wurzelElement, TAG_ZWEITSPRACHE, held.getZweitsprache().getId());
		}

		appendTalente(wurzelElement, held);
		appendLeittalente(wurzelElement, held);
		appendZauber(wurzelElement, held);
		appendHauszauber(wurzelElement, held);
		appendLeitzauber(wurzelElement, held);
		appendSonderfertigkeiten(wurzelElement, held);
		appendVerbilligteSonderfertigkeiten(wurzelElement, held);
		appendVerbilligteVarianten(wurzelElement, held);
		appendVorNachteile(wurzelElement, held);

		// The root must be wrapped in a Document before the whole tree can be serialised as one
		// document string.
		Document dokument = new Document(wurzelElement);

		return dokument.toXML();
	}

	/**
	 * All attribute values pass through toString, so numbers and booleans become their text forms.
	 * A null wert throws a NullPointerException.
	 */
	private final void setAttribut(Element element, final String name, final Object wert) {
		element.addAttribute(new Attribute(name, wert.toString()));
	}
}
