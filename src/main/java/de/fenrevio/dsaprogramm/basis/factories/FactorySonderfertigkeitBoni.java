/*
 * Turns the children of an optional SonderfertigkeitBoni element into Sonderfertigkeit bonuses.
 * erzeugen walks the children in order and hands each to erzeugeBonus, which either builds a
 * standard bonus from a Werte element or returns the shared GELAENDEKUNDE constant. For Werte,
 * each child names a Sonderfertigkeit, possibly tied to a talent, plus an optional variant
 * resolved by ermittleVariante, while ermittleBeschreibung localizes the description.
 */
package de.fenrevio.dsaprogramm.basis.factories;

import de.fenrevio.dsaprogramm.basis.bonus.SonderfertigkeitBonus;
import de.fenrevio.dsaprogramm.basis.bonus.SonderfertigkeitBonusStandard;
import de.fenrevio.dsaprogramm.basis.varianten.Kulturkunde;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Talent;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;
import nu.xom.Elements;

public class FactorySonderfertigkeitBoni
{
	private static final String	ATTR_BESCHREIBUNG			= "Beschreibung";
	private static final String	ATTR_SONDERFERTIGKEIT		= "Sonderfertigkeit";
	private static final String	ATTR_TALENT					= "Talent";
	private static final String	ATTR_VARIANTE				= "Variante";
	private static final String	ATTR_VARIANTE_AENDERBAR		= "VarianteAenderbar";
	private static final String	TAG_GELAENDEKUNDE			= "Gelaendekunde";
	private static final String	TAG_SONDERFERTIGKEIT_BONI	= "SonderfertigkeitBoni";
	private static final String	TAG_WERTE					= "Werte";

	/**
	 * The Beschreibung attribute is treated as a localization key when a text exists for it,
	 * otherwise used as is; a missing attribute returns null.
	 */
	private final String ermittleBeschreibung(final Element bonus)
	{
		String beschreibung = bonus.getAttributeValue(ATTR_BESCHREIBUNG);
		if (beschreibung != null && I18n.hatLokalisierungstext(beschreibung))
		{
			beschreibung = I18n.i18n(beschreibung);
		}
		return beschreibung;
	}

	/**
	 * Returns null without a Variante attribute, a Kulturkunde object for ids starting with
	 * Kulturkunde, else the localized text or the raw id, so callers get mixed types.
	 */
	private final Object ermittleVariante(final Element wertElement)
	{
		final String varianteId = wertElement.getAttributeValue(ATTR_VARIANTE);
		if (varianteId == null)
		{
			return null;
		}
		if (varianteId.startsWith("Kulturkunde"))
		{
			return Kulturkunde.getKulturkunde(varianteId);
		}
		else
		{
			if (I18n.hatLokalisierungstext(varianteId))
			{
				return I18n.i18n(varianteId);
			}
			else
			{
				return varianteId;
			}
		}
	}

	private final SonderfertigkeitBonus erzeugeBonus(Element bonus)
	{
		final SonderfertigkeitBonus ergebnis;
		final String name = bonus.getLocalName();
		if (name.equals(TAG_WERTE))
		{
			final Elements wertElemente = bonus.getChildElements();
			final List<SonderfertigkeitWert> werte = new ArrayList<>(wertElemente.size());
			final String varianteAenderbarString = bonus.getAttributeValue(ATTR_VARIANTE_AENDERBAR);
			final boolean varianteAenderbar;
			// A missing VarianteAenderbar means false; Boolean.valueOf yields true only for "true"
			// in any letter case. The flag applies to every value of this Werte element.
			if (varianteAenderbarString == null)
			{
				varianteAenderbar = false;
			}
			else
			{
				varianteAenderbar = Boolean.valueOf(varianteAenderbarString);
			}
			for (final Element wertElement : wertElemente)
			{
				final Sonderfertigkeit sonderfertigkeit;
				{
					final String id = wertElement.getAttributeValue(ATTR_SONDERFERTIGKEIT);
					// These three abilities need the Talent attribute; Scharfschuetze and
					// Waffenspezialisierung cast the talent to Kampftechnik, which throws
					// ClassCastException for other talents. A missing Sonderfertigkeit attribute
					// makes id null, so equals throws.
					if (id.equals("Sonderfertigkeit.Scharfschuetze"))
					{
						final String idTalent = wertElement.getAttributeValue(ATTR_TALENT);
						final Kampftechnik kampftechnik = (Kampftechnik) Talent.getTalent(idTalent);
						sonderfertigkeit = Sonderfertigkeit.getScharfschuetze(kampftechnik);
					}
					else if (id.equals("Sonderfertigkeit.Talentspezialisierung"))
					{
						final String idTalent = wertElement.getAttributeValue(ATTR_TALENT);
						final Talent talent = Talent.getTalent(idTalent);
						sonderfertigkeit = Sonderfertigkeit.getTalentspezialisierung(talent);
					}
					else if (id.equals("Sonderfertigkeit.Waffenspezialisierung"))
					{
						final String idTalent = wertElement.getAttributeValue(ATTR_TALENT);
						final Kampftechnik kampftechnik = (Kampftechnik) Talent.getTalent(idTalent);
						sonderfertigkeit = Sonderfertigkeit.getWaffenspezialisierung(kampftechnik);
					}
					else
					{
						sonderfertigkeit = Sonderfertigkeit.getSonderfertigkeit(id);
					}
				}
				final Object variante = ermittleVariante(wertElement);
				final SonderfertigkeitWert wert;
				// The flag is passed on only when a variant exists.
				if (variante != null)
				{
					wert = new SonderfertigkeitWert(sonderfertigkeit, variante, varianteAenderbar);
				}
				else
				{
					wert = new SonderfertigkeitWert(sonderfertigkeit);
				}
				werte.add(wert);
			}
			final String beschreibung = ermittleBeschreibung(bonus);
			ergebnis = new SonderfertigkeitBonusStandard(beschreibung, werte);
		}
		else if (name.equals(TAG_GELAENDEKUNDE))
		{
			// Gelaendekunde takes no data from the element; all such entries share one constant.
			ergebnis = SonderfertigkeitBonus.GELAENDEKUNDE;
		}
		else
		{
			// An unknown tag aborts the whole read instead of being skipped.
			throw new IllegalArgumentException(String.format("Der Sonderfertigkeit-Bonus Typ %1$s ist unbekannt.", name));
		}
		return ergebnis;
	}

	public final List<SonderfertigkeitBonus> erzeugen(final Element wurzelElement)
	{
		final List<SonderfertigkeitBonus> boni;

		boni = new ArrayList<SonderfertigkeitBonus>();
		final Element boniElement = wurzelElement.getFirstChildElement(TAG_SONDERFERTIGKEIT_BONI);
		// Without the element the result is an empty list.
		if (boniElement != null)
		{
			for (Element bonus : boniElement.getChildElements())
			{
				boni.add(erzeugeBonus(bonus));
			}
		}

		return boni;
	}
}
