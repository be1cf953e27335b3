/*
 * Turns the children of the root element's "SonderfertigkeitBoni" child into bonus objects, one
 * per child and in document order. erzeugen finds that container and passes each child to
 * erzeugeBonus, which chooses by tag name. A "Werte" element yields a standard bonus holding one
 * value per child, "Gelaendekunde" yields a shared constant, and any other tag throws
 * IllegalArgumentException. For each value, the special ability is looked up by id, three ids also
 * using a talent attribute, and ermittleVariante turns the optional variant attribute into a
 * domain object, translated text or the raw string. The class keeps no mutable state, so one
 * instance can be reused for several roots.
 */
package de.fenrevio.dsaprogramm.bausteine.factories;

import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.bausteine.bonus.SonderfertigkeitBonusStandard;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

/**
 * Erzeugt {@link SonderfertigkeitBonus}-Objekte aus den XML-Elementen.
 */
public class FactorySonderfertigkeitBoni {

	private static final String ATTR_BESCHREIBUNG = "Beschreibung";
	private static final String ATTR_SONDERFERTIGKEIT = "Sonderfertigkeit";
	private static final String ATTR_TALENT = "Talent";
	private static final String ATTR_VARIANTE = "Variante";
	private static final String ATTR_VARIANTE_AENDERBAR = "VarianteAenderbar";
	private final static String TAG_GELAENDEKUNDE = "Gelaendekunde";
	private final static String TAG_SONDERFERTIGKEIT_BONI = "SonderfertigkeitBoni";
	private final static String TAG_WERTE = "Werte";


	/**
	 * Returns null when the attribute is absent. A value with a localisation entry is replaced by
	 * its translation, and any other value is returned as written.
	 */
	private final String ermittleBeschreibung(final Element bonus) {
		String beschreibung = bonus.getAttributeValue(ATTR_BESCHREIBUNG);
		// die Beschreibung kann lokalisiert sein, dann ist hier der Identifizierer gespeichert,
		// der übersetzt werden muss:
    	if (beschreibung != null && I18n.hatLokalisierungstext(beschreibung)) {
    		beschreibung = I18n.i18n(beschreibung);
    	}
		return beschreibung;
	}

	/**
	 * Prefixes are tested in order: ids starting with "Kulturkunde" or "Repraesentation" become
	 * those lookups, then a localised text is tried, and otherwise the raw id is kept. A null
	 * result means there is no Variante attribute, and erzeugeBonus then uses the constructor
	 * without a variant.
	 */
	private final Object ermittleVariante(final Element wertElement) {
		String varianteId = wertElement.getAttributeValue(ATTR_VARIANTE);
		if (varianteId == null) {
			return null;
		} else if (varianteId.startsWith("Kulturkunde")) {
			return Kulturkunde.getKulturkunde(varianteId);
		} else if (varianteId.startsWith("Repraesentation")) {
			return Repraesentation.getRepraesentation(varianteId);
		} else if (I18n.hatLokalisierungstext(varianteId)) {
				return I18n.i18n(varianteId);
		} else {
			return varianteId;
		}
	}

	private final SonderfertigkeitBonus erzeugeBonus(final Element bonus) {
		final String name = bonus.getLocalName();
		if (name.equals(TAG_WERTE)) {
    		final Elements wertElemente = bonus.getChildElements();
    		final List<SonderfertigkeitWert> werte = new ArrayList<SonderfertigkeitWert>(wertElemente.size());
    		// A missing attribute counts as false. Boolean.valueOf gives true only for "true" in
    		// any letter case, so every other text also gives false. The flag applies to all
    		// values in this Werte element.
    		final String varianteAenderbarString = bonus.getAttributeValue(ATTR_VARIANTE_AENDERBAR);
    		final boolean varianteAenderbar;
    		if (varianteAenderbarString == null) {
    			varianteAenderbar = false;
    		} else {
    			varianteAenderbar = Boolean.valueOf(varianteAenderbarString);
    		}
    		for (final Element wertElement : wertElemente) {
    			final Sonderfertigkeit sonderfertigkeit;
        		// The id is not checked for null, so a child without a Sonderfertigkeit attribute
        		// fails at the following equals call with a NullPointerException.
        		final String id = wertElement.getAttributeValue(ATTR_SONDERFERTIGKEIT);
        		// These three abilities are tied to a talent, so the Talent attribute picks the
        		// concrete instance. For Scharfschuetze and Waffenspezialisierung the talent is
        		// cast to Kampftechnik, and a talent of another kind throws ClassCastException.
        		if (id.equals("Sonderfertigkeit.Scharfschuetze")) {
        			final String idTalent = wertElement.getAttributeValue(ATTR_TALENT);
            		final Kampftechnik kampftechnik = (Kampftechnik) Talent.getTalent(idTalent);
		        	sonderfertigkeit = Sonderfertigkeit.getScharfschuetze(kampftechnik);
        		} else if (id.equals("Sonderfertigkeit.Talentspezialisierung")) {
        			final String idTalent = wertElement.getAttributeValue(ATTR_TALENT);
            		final Talent talent = Talent.getTalent(idTalent);
            		sonderfertigkeit = Sonderfertigkeit.getTalentspezialisierung(talent);
                } else if (id.equals("Sonderfertigkeit.Waffenspezialisierung")) {
        			final String idTalent = wertElement.getAttributeValue(ATTR_TALENT);
            		final Kampftechnik talent = (Kampftechnik) Talent.getTalent(idTalent);
            		sonderfertigkeit = Sonderfertigkeit.getWaffenspezialisierung(talent);
        		} else {
        			sonderfertigkeit = Sonderfertigkeit.getSonderfertigkeit(id);
        		}
        		final Object variante;
        		final SonderfertigkeitWert wert;
        		// The variant is resolved once and kept for the constructor call. Only a non-null
        		// variant passes the changeable flag along.
        		if ( (variante = ermittleVariante(wertElement)) != null) {
        			wert = new SonderfertigkeitWert(sonderfertigkeit, variante, varianteAenderbar);
        		} else {
        			wert = new SonderfertigkeitWert(sonderfertigkeit);
        		}
        		werte.add(wert);
			}
    		final String beschreibung = ermittleBeschreibung(bonus);
    		return new SonderfertigkeitBonusStandard(beschreibung, werte);
    	} else if (name.equals(TAG_GELAENDEKUNDE)) {
    		// Every Gelaendekunde entry returns the same shared constant, and the element's
    		// attributes and children are not read.
    		return SonderfertigkeitBonus.GELAENDEKUNDE;
    	} else {
			throw new IllegalArgumentException(
					String.format("Der Sonderfertigkeit-Bonus Typ %1$s ist unbekannt.",
							name));
    	}
	}

	/**
	 * Erzeugt eine Liste der Boni mit den enthaltenen Sonderfertigkeiten, ausgehend vom übergebenen Wurzel-{@link Element}.
	 * @param wurzelElement das Wurzel-Element der XML-Datei
	 * @return eine Liste der enthaltenen Sonderfertigkeit-Boni (wenn das entspr. XML-Fragment vorhanden ist, ansonsten eine leere Liste)
	 */
	public final List<SonderfertigkeitBonus> erzeugen(final Element wurzelElement) {
		final List<SonderfertigkeitBonus> boni = new ArrayList<SonderfertigkeitBonus>();
		// Only the first matching child is read. Without one the returned list is empty, and an
		// exception from any single bonus aborts the whole call.
		final Element boniElement = wurzelElement.getFirstChildElement(TAG_SONDERFERTIGKEIT_BONI);
		if (boniElement != null) {
			final Elements boniElemente = boniElement.getChildElements();
			for (final Element bonus : boniElemente) {
				boni.add(erzeugeBonus(bonus));
			}
		}

		return boni;
	}

}
