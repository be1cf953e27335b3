/*
 * Describes a special ability (Sonderfertigkeit) granted at reduced cost, tied either to a
 * specific variant or to a description text id, and turns it into a display value, a GP cost, a
 * label and an XML element. The constructor requires at least one of variant and description id.
 * getWert, toString and toXml each choose between them when one of them is null.
 */
package de.fenrevio.dsaprogramm.bausteine.bonus;

import de.fenrevio.dsaprogramm.basis.varianten.Variante;
import de.fenrevio.dsaprogramm.i18n.I18n;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;

import java.util.List;

import net.n3.nanoxml.IXMLElement;
import net.n3.nanoxml.XMLElement;

public class VerbilligteVariante {
	private final Variante variante;
	private final Sonderfertigkeit sonderfertigkeit;
	private final String beschreibungId;

	/**
	 * Rejects only the case where both variant and description are null; the ability itself is not
	 * checked, yet every other method dereferences it.
	 */
	public VerbilligteVariante(final Sonderfertigkeit dieSonderfertigkeit, final Variante dieVariante,
			final String dieBeschreibung) {
		if(null == dieVariante && null == dieBeschreibung) {
			throw new IllegalArgumentException(
				"dieVariante und dieBeschreibung sind null. Eines der Argumente muss ungleich null sein.");
		}
		sonderfertigkeit = dieSonderfertigkeit;
		variante = dieVariante;
		beschreibungId = dieBeschreibung;
	}

	public final String getBeschreibungId() { return beschreibungId; }
	/**
	 * Converts the ability's AP cost to GP by dividing by 250, so 500 AP give 2.0 GP.
	 */
	public double getGpKosten() { return sonderfertigkeit.getApKosten() / 250d; }
	public final Variante getVariante() { return variante; }
	public final SonderfertigkeitWert getWert() {
		final Variante anzuzeigendeVariante;
		// Without a fixed variant, an ability that has variants shows its first one from
		// getVarianten(null), or a new Variante built from the VerbilligteVariante.FreiWaehlbar
		// text when that list is empty; otherwise the stored variant, possibly null, is used.
		if (null == variante && sonderfertigkeit.hatVarianten()) {
			final List<Variante> varianten = sonderfertigkeit.getVarianten(null);
			if(0 == varianten.size()) {
				anzuzeigendeVariante = new Variante(I18n.i18n("VerbilligteVariante.FreiWaehlbar"));
			} else {
				anzuzeigendeVariante = varianten.get(0);
			}
		} else {
			anzuzeigendeVariante = variante;
		}
		return new SonderfertigkeitWert(sonderfertigkeit, anzuzeigendeVariante);
	}

	@Override
	public final String toString() {
		// A description id takes precedence over the variant; it is shown localized when a text
		// exists for it and as the raw id otherwise.
		if(null != beschreibungId) {
			if (I18n.hatLokalisierungstext(beschreibungId)) {
				return I18n.i18n(beschreibungId);
			} else {
				return beschreibungId;
			}
		} else {
			final SonderfertigkeitWert wert = new SonderfertigkeitWert(sonderfertigkeit, variante);
			return wert.toString();
		}
	}

	public final IXMLElement toXml() {
		final IXMLElement ergebnis = new XMLElement("Variante");
		ergebnis.setAttribute("Sonderfertigkeit", sonderfertigkeit.getId());
		// Talent, Beschreibung and Variante are written only when present, so their absence means
		// no talent, or a null id or variant.
		if(sonderfertigkeit.hatTalent()) { ergebnis.setAttribute("Talent", sonderfertigkeit.getTalent().getId()); }
		if(null != beschreibungId) { ergebnis.setAttribute("Beschreibung", beschreibungId); }
		if(null != variante) { ergebnis.setAttribute("Variante", variante.getId()); }
		return ergebnis;
	}
}
