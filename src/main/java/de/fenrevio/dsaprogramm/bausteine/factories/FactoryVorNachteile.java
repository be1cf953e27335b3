/*
 * Builds advantage/disadvantage bonuses from the children of a container element whose tag name is
 * fixed per instance. erzeugen takes the root's first child with that name and hands each of its
 * children to erzeugeBonus. That method builds one bonus per child from that child's own children,
 * whatever the child's tag. Each value gets its entry by id, an optional variant from
 * ermittleVariante and an optional integer level.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.bausteine.bonus.VorNachteilBonus;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

/**
 * Erzeugt {@link VorNachteilBonus}-Objekte aus den XML-Elementen.
 *
 * Eine Factory-Instanz wird für ein bestimmtes XML-Tag erstellt.
 */
public class FactoryVorNachteile {

	private static final String ATTR_STUFE = "Stufe";
	private static final String ATTR_VARIANTE = "Variante";
	private static final String ATTR_VARIANTE_AENDERBAR = "VarianteAenderbar";
	private static final String ATTR_VORNACHTEIL = "VorNachteil";
	/**
	 * The tag name set in the constructor; erzeugen uses it to find the container under the root.
	 */
	private final String xmlElement;

	public FactoryVorNachteile(final String dasXmlElement) {
		xmlElement = dasXmlElement;
	}

	/**
	 * "Talentgruppe" must be tested before "Talent", because every id with the first prefix also
	 * has the second and would otherwise be looked up as a single talent. An unmatched id is
	 * translated if possible, otherwise returned raw; a missing attribute gives null.
	 */
	private final Object ermittleVariante(final Element wertElement) {
		String varianteId = wertElement.getAttributeValue(ATTR_VARIANTE);
		if (varianteId == null) {
			return null;
		} else if (varianteId.startsWith("Talentgruppe")) {
			return Talentgruppe.getTalentgruppe(varianteId);
		} else if (varianteId.startsWith("Talent")) {
			return Talent.getTalent(varianteId);
		} else if (I18n.hatLokalisierungstext(varianteId)) {
				return I18n.i18n(varianteId);
		} else {
			return varianteId;
		}
	}

	private final VorNachteilBonus erzeugeBonus(final Element werteElement) {
		final List<VorNachteilWert> werte = new ArrayList<VorNachteilWert>();
		/* die einzelnen VorNachteile können Varianten besitzen:
		 <VarianteAenderbar> legt fest, ob diese Varianten änderbar sind */
		final String varianteAenderbarString = werteElement.getAttributeValue(ATTR_VARIANTE_AENDERBAR);
		final boolean varianteAenderbar;
		if (varianteAenderbarString == null) {
			varianteAenderbar = false;
		} else {
			varianteAenderbar = Boolean.valueOf(varianteAenderbarString);
		}
		// The child's tag name is not checked; every child counts as one value.
		for (final Element wertElement : werteElement.getChildElements()) {
    		final String id = wertElement.getAttributeValue(ATTR_VORNACHTEIL);
    		final VorNachteil vorNachteil = VorNachteil.getVorNachteil(id);
    		final Object variante = ermittleVariante(wertElement);
    		final VorNachteilWert wert;
    		if (variante == null) {
    			wert = new VorNachteilWert(vorNachteil);
    		} else {
    			wert = new VorNachteilWert(vorNachteil, variante, varianteAenderbar);
    		}
    		// Without a Stufe attribute, setStufe is not called and the value keeps whatever level
    		// its constructor set. Integer.valueOf turns "3" into level 3 and throws
    		// NumberFormatException for non-numeric text.
    		final String stufeString = wertElement.getAttributeValue(ATTR_STUFE);
    		if (stufeString != null) {
    			final int stufe = Integer.valueOf(stufeString);
    			wert.setStufe(stufe);
    		}
    		werte.add(wert);
		}
		return new VorNachteilBonus(werte);
	}

	/**
	 * Erzeugt eine Liste der Boni und enthaltenen {@link VorNachteil}e, ausgehend vom übergebenen Wurzel-{@link Element}.
	 * @param wurzelElement das Wurzel-Element der XML-Datei
	 * @return eine Liste der enthaltenen Vor-/Nachteile (wenn das entspr. XML-Fragment vorhanden ist, ansonsten eine leere Liste)
	 */
	public final List<VorNachteilBonus> erzeugen(final Element wurzelElement) {
		final List<VorNachteilBonus> boni = new ArrayList<VorNachteilBonus>();
		// A missing container leaves the list empty instead of failing.
		final Element boniElement = wurzelElement.getFirstChildElement(xmlElement);
		if (boniElement != null) {
			final Elements boniElemente = boniElement.getChildElements();
			for (final Element bonus : boniElemente) {
				boni.add(erzeugeBonus(bonus));
			}
		}

		return boni;
	}

}
