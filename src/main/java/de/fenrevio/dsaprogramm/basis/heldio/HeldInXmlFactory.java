/*
 * Builds a Held from a XOM element tree by reading fixed child tags and attributes and turning id
 * strings into domain objects through static lookups such as Talent.getTalent, Zauber.getZauber
 * and Sonderfertigkeit.getSonderfertigkeit. The public erzeugen method is the only entry point: it
 * creates an empty hero, fills scalar fields from tag text, writes attribute and basic values into
 * objects the hero already holds, and then inserts the talents, spells, special abilities and
 * advantages built by the private helpers. Optional list sections give an empty list when their
 * tag is absent, while TalentWerte, EigenschaftWerte, BasiswertWerte and the numeric tags must be
 * present. The factory has no fields, so it keeps no state between calls.
 */
package de.fenrevio.dsaprogramm.basis.heldio;

import de.fenrevio.dsaprogramm.basis.Augenfarbe;
import de.fenrevio.dsaprogramm.basis.Haarfarbe;
import de.fenrevio.dsaprogramm.basis.Held;
import de.fenrevio.dsaprogramm.basis.Kulturkunde;
import de.fenrevio.dsaprogramm.basiswerte.Basiswert;
import de.fenrevio.dsaprogramm.basiswerte.BasiswertWert;
import de.fenrevio.dsaprogramm.bausteine.Kultur;
import de.fenrevio.dsaprogramm.bausteine.Profession;
import de.fenrevio.dsaprogramm.bausteine.Rasse;
import de.fenrevio.dsaprogramm.bausteine.util.Geschlecht;
import de.fenrevio.dsaprogramm.eigenschaften.Eigenschaft;
import de.fenrevio.dsaprogramm.eigenschaften.EigenschaftWert;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.Sonderfertigkeit;
import de.fenrevio.dsaprogramm.sonderfertigkeiten.SonderfertigkeitWert;
import de.fenrevio.dsaprogramm.talente.Kampftechnik;
import de.fenrevio.dsaprogramm.talente.Sprache;
import de.fenrevio.dsaprogramm.talente.Talent;
import de.fenrevio.dsaprogramm.talente.TalentWert;
import de.fenrevio.dsaprogramm.talente.Talentgruppe;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteil;
import de.fenrevio.dsaprogramm.vornachteile.VorNachteilWert;
import de.fenrevio.dsaprogramm.zauber.Repraesentation;
import de.fenrevio.dsaprogramm.zauber.Zauber;
import de.fenrevio.dsaprogramm.zauber.ZauberWert;

import java.util.ArrayList;
import java.util.List;

import nu.xom.Element;

/**
 * Erzeugt ein Objekt der Klasse Held aus einem XML-Element.
 */
public class HeldInXmlFactory {

    /**
     * Reads the Augenfarbe tag, which must exist or getFirstChildElement yields null and getValue
     * fails. If the text is a key that Augenfarbe knows, it is replaced by the looked-up value;
     * any other text is kept unchanged as free text.
     */
    private final String ermitteleAugenfarbe(final Element wurzelElement) {
        String augenfarbe = wurzelElement.getFirstChildElement("Augenfarbe").getValue();
        if (Augenfarbe.hatAugenfarbe(augenfarbe)) {
            augenfarbe = Augenfarbe.getAugenfarbe(augenfarbe);
        }
        return augenfarbe;
    }

    /**
     * The Geschlecht tag text must match a constant name exactly, because it goes straight into
     * valueOf.
     */
    private final Geschlecht ermitteleGeschlecht(final Element wurzelElement) {
        final String name = wurzelElement.getFirstChildElement("Geschlecht").getValue();
        return Geschlecht.valueOf(name);
    }

    /**
     * Works like the eye colour lookup: a known key is replaced by the Haarfarbe value, and other
     * text is returned as written.
     */
    private final String ermitteleHaarfarbe(final Element wurzelElement) {
        String haarfarbe = wurzelElement.getFirstChildElement("Haarfarbe").getValue();
        if (Haarfarbe.hatHaarfarbe(haarfarbe)) {
            haarfarbe = Haarfarbe.getHaarfarbe(haarfarbe);
        }
        return haarfarbe;
    }

    /**
     * Each child of Hauszauber holds one spell id as its text. Without that tag the result is an
     * empty, mutable list rather than null, so callers can always iterate it.
     */
    private final List<Zauber> ermitteleHauszauber(final Element wurzelElement) {
        final List<Zauber> hauszauber = new ArrayList<>();
        final Element hauszauberElement = wurzelElement.getFirstChildElement("Hauszauber");
        if (hauszauberElement != null) {
            for (final Element talentElement : hauszauberElement.getChildElements()) {
                final String id = talentElement.getValue();
                hauszauber.add(Zauber.getZauber(id));
            }
            return hauszauber;
        } else {
            return hauszauber;
        }
    }

    private final Kultur ermitteleKultur(final Element wurzelElement) {
        final String id = wurzelElement.getFirstChildElement("Kultur").getValue();
        return Kultur.getKultur(id);
    }

    /**
     * Each child of Leittalente holds a talent id as its text. A missing section gives an empty
     * list.
     */
    private final List<Talent> ermitteleLeittalente(final Element wurzelElement) {
        final List<Talent> leittalente = new ArrayList<>();
        final Element leittalenteElement = wurzelElement.getFirstChildElement("Leittalente");
        if (leittalenteElement != null) {
            for (final Element talentElement : leittalenteElement.getChildElements()) {
                final String id = talentElement.getValue();
                leittalente.add(Talent.getTalent(id));
            }
            return leittalente;
        } else {
            return leittalente;
        }
    }

    /**
     * Same pattern as the house spells, but read from the Leitzauber tag.
     */
    private final List<Zauber> ermitteleLeitzauber(final Element wurzelElement) {
        final List<Zauber> leitzauber = new ArrayList<>();
        final Element leitzauberElement = wurzelElement.getFirstChildElement("Leitzauber");
        if (leitzauberElement != null) {
            for (final Element talentElement : leitzauberElement.getChildElements()) {
                final String id = talentElement.getValue();
                leitzauber.add(Zauber.getZauber(id));
            }
            return leitzauber;
        } else {
            return leitzauber;
        }
    }

    /**
     * The id goes through the generic talent lookup and is then cast, so an id naming a talent
     * that is not a Sprache throws ClassCastException.
     */
    private final Sprache ermitteleMuttersprache(final Element wurzelElement) {
        final String id = getTagInhalt("Muttersprache", wurzelElement);
        return (Sprache) Talent.getTalent(id);
    }

    private final Profession ermitteleProfession(final Element wurzelElement) {
        final String id = wurzelElement.getFirstChildElement("Profession").getValue();
        return Profession.getProfession(id);
    }

    private final Rasse ermitteleRasse(final Element wurzelElement) {
        final String id = wurzelElement.getFirstChildElement("Rasse").getValue();
        return Rasse.getRasse(id);
    }

    /**
     * Reads the id from the Sonderfertigkeit attribute, which must be present because equals is
     * called on it. Three ids are bound to a talent: for them the Talent attribute names the
     * talent, and Scharfschuetze and Waffenspezialisierung also need a Kampftechnik or the cast
     * fails. Every other id is resolved by a plain lookup.
     */
    private final Sonderfertigkeit ermitteleSonderfertigkeit(final Element sfElement) {
        final Sonderfertigkeit sf;
        final String id = sfElement.getAttributeValue("Sonderfertigkeit");
        if (id.equals("Sonderfertigkeit.Scharfschuetze")) {
            final String talentId = sfElement.getAttributeValue("Talent");
            final Talent talent = Talent.getTalent(talentId);
            sf = Sonderfertigkeit.getScharfschuetze((Kampftechnik) talent);
        } else if (id.equals("Sonderfertigkeit.Talentspezialisierung")) {
            final String talentId = sfElement.getAttributeValue("Talent");
            final Talent talent = Talent.getTalent(talentId);
            sf = Sonderfertigkeit.getTalentspezialisierung(talent);
        } else if (id.equals("Sonderfertigkeit.Waffenspezialisierung")) {
            final String talentId = sfElement.getAttributeValue("Talent");
            final Talent talent = Talent.getTalent(talentId);
            sf = Sonderfertigkeit.getWaffenspezialisierung((Kampftechnik) talent);
        } else {
            sf = Sonderfertigkeit.getSonderfertigkeit(id);
        }
        return sf;
    }

    /**
     * Each child becomes a SonderfertigkeitWert through erzeugeSonderfertigkeitWert, so variants
     * are resolved there. A missing SonderfertigkeitWerte tag gives an empty list.
     */
    private final List<SonderfertigkeitWert> ermitteleSonderfertigkeiten(final Element wurzelElement) {
        final List<SonderfertigkeitWert> werte = new ArrayList<>();
        final Element werteElement = wurzelElement.getFirstChildElement("SonderfertigkeitWerte");
        if (werteElement != null) {
            for (final Element wertElement : werteElement.getChildElements()) {
                werte.add(erzeugeSonderfertigkeitWert(wertElement));
            }
            return werte;
        } else {
            return werte;
        }
    }

    /**
     * Unlike the other list sections, TalentWerte has no null check, so a hero element without it
     * fails here. UnmodifizierteStufe is required, because a missing attribute makes
     * Integer.valueOf throw. A missing SpezielleErfahrung reads as false. Aktiviert and Attacke
     * are applied only when present, so otherwise the TalentWert keeps its constructor defaults.
     */
    private final List<TalentWert> ermitteleTalentwerte(final Element wurzelElement) {
        final List<TalentWert> werte = new ArrayList<>();
        final Element werteElement = wurzelElement.getFirstChildElement("TalentWerte");
        for (final Element wertElement : werteElement.getChildElements()) {
            final String id = wertElement.getAttributeValue("Talent");
            final Talent talent = Talent.getTalent(id);
            final int stufe = getAttributInt(wertElement, "UnmodifizierteStufe");
            final TalentWert wert = new TalentWert(talent, stufe);
            final boolean spezielleErfahrung = getAttributBoolean(wertElement, "SpezielleErfahrung");
            wert.setSpezielleErfahrung(spezielleErfahrung);
            final String aktiviertString = wertElement.getAttributeValue("Aktiviert");
            if (aktiviertString != null) {
                wert.setAktiviert(Boolean.valueOf(aktiviertString));
            }
            final String attackeString = wertElement.getAttributeValue("Attacke");
            if (attackeString != null) {
                wert.setAttacke(Integer.valueOf(attackeString));
            }
            werte.add(wert);
        }
        return werte;
    }

    /**
     * Unlike the special ability values, these children give bare Sonderfertigkeit objects with no
     * variant. They still go through ermitteleSonderfertigkeit, so talent-bound abilities keep
     * their talent.
     */
    private final List<Sonderfertigkeit> ermitteleVerbilligteSonderfertigkeiten(final Element wurzelElement) {
        final List<Sonderfertigkeit> verbilligte = new ArrayList<>();
        final Element sfenElement = wurzelElement.getFirstChildElement("VerbilligteSonderfertigkeiten");
        if (sfenElement != null) {
            for (final Element sfElement : sfenElement.getChildElements()) {
                verbilligte.add(ermitteleSonderfertigkeit(sfElement));
            }
            return verbilligte;
        } else {
            return verbilligte;
        }
    }

    /**
     * Parsed the same way as the regular special ability values, including the variant, but read
     * from VerbilligteVarianten.
     */
    private final List<SonderfertigkeitWert> ermitteleVerbilligteVarianten(final Element wurzelElement) {
        final List<SonderfertigkeitWert> varianten = new ArrayList<>();
        final Element variantenElement = wurzelElement.getFirstChildElement("VerbilligteVarianten");
        if (variantenElement != null) {
            for (final Element wertElement : variantenElement.getChildElements()) {
                varianten.add(erzeugeSonderfertigkeitWert(wertElement));
            }
            return varianten;
        } else {
            return varianten;
        }
    }

    /**
     * Each child of VorNachteilWerte is turned into a value by erzeugeVorNachteilWert. A missing
     * section gives an empty list.
     */
    private final List<VorNachteilWert> ermitteleVorNachteile(final Element wurzelElement) {
        final List<VorNachteilWert> werte = new ArrayList<>();
        final Element werteElement = wurzelElement.getFirstChildElement("VorNachteilWerte");
        if (werteElement != null) {
            for (final Element wertElement : werteElement.getChildElements()) {
                werte.add(erzeugeVorNachteilWert(wertElement));
            }
            return werte;
        } else {
            return werte;
        }
    }

    /**
     * The Stufe attribute is required for every child. The Variante attribute is passed on as the
     * raw string without any prefix lookup, and the constructor without a variant is used only
     * when the attribute is absent.
     */
    private final List<ZauberWert> ermitteleZauber(final Element wurzelElement) {
        final List<ZauberWert> werte = new ArrayList<>();
        final Element zauberElement = wurzelElement.getFirstChildElement("ZauberWerte");
        if (zauberElement != null) {
            for (final Element element : zauberElement.getChildElements()) {
                final String id = element.getAttributeValue("Zauber");
                final Zauber zauber = Zauber.getZauber(id);
                final int stufe = getAttributInt(element, "Stufe");
                final ZauberWert wert;
                final Object variante = element.getAttributeValue("Variante");
                //noinspection IfMayBeConditional
                if (variante == null) {
                    wert = new ZauberWert(zauber, stufe);
                } else {
                    wert = new ZauberWert(zauber, variante, stufe);
                }
                final boolean spezielleErfahrung = getAttributBoolean(element, "SpezielleErfahrung");
                wert.setSpezielleErfahrung(spezielleErfahrung);
                werte.add(wert);
            }
            return werte;
        } else {
            return werte;
        }
    }

    /**
     * The second language is optional: a missing tag makes getTagInhalt return null, and that null
     * is passed on to erzeugen instead of being looked up.
     */
    private final Sprache ermitteleZweitsprache(final Element wurzelElement) {
        final String id = getTagInhalt("Zweitsprache", wurzelElement);
        if (id != null) {
            return (Sprache) Talent.getTalent(id);
        } else {
            return null;
        }
    }

    /**
     * Erzeugt ein Held-Objekt.
     *
     * @param wurzelElement das Wurzelelement, aus dem das Held-Objekt erzeugt werden soll
     * @return der erzeugte Held
     */
    public final Held erzeugen(final Element wurzelElement) {

        // Marks the hero as not in creation before any field is filled.
        final Held held = new Held();
        held.setWirdErschaffen(false);

        // Text tags read through getTagInhalt become null when absent. Alter, Groesse, Gewicht,
        // GesamtAp and EingesetzteAp go through getTagInhaltInt and must be present and numeric.
        held.setName(getTagInhalt("Name", wurzelElement));
        held.setRasse(ermitteleRasse(wurzelElement));
        held.setKultur(ermitteleKultur(wurzelElement));
        held.setProfession(ermitteleProfession(wurzelElement));
        held.setGeschlecht(ermitteleGeschlecht(wurzelElement));
        held.setGeburtstag(getTagInhalt("Geburtstag", wurzelElement));
        held.setAlter(getTagInhaltInt("Alter", wurzelElement));
        held.setGroesse(getTagInhaltInt("Groesse", wurzelElement));
        held.setGewicht(getTagInhaltInt("Gewicht", wurzelElement));
        held.setHaarfarbe(ermitteleHaarfarbe(wurzelElement));
        held.setAugenfarbe(ermitteleAugenfarbe(wurzelElement));
        held.setAussehen(getTagInhalt("Aussehen", wurzelElement));
        held.setStand(getTagInhalt("Stand", wurzelElement));
        held.setTitel(getTagInhalt("Titel", wurzelElement));
        held.setHintergrund(getTagInhalt("Hintergrund", wurzelElement));
        held.setApGesamt(getTagInhaltInt("GesamtAp", wurzelElement));
        held.setApEingesetzt(getTagInhaltInt("EingesetzteAp", wurzelElement));

        // Attribute values are written before the basic values. Both are written into objects the
        // hero already returns from getWert, not into new ones.
        setEigenschaften(held, wurzelElement);
        setBasiswerte(held, wurzelElement);

        held.setMuttersprache(ermitteleMuttersprache(wurzelElement));
        // setZweitsprache is called only for a found language, so without the tag the hero keeps
        // whatever it held before.
        final Sprache zweitsprache = ermitteleZweitsprache(wurzelElement);
        if (zweitsprache != null) {
            held.setZweitsprache(zweitsprache);
        }

        // Talent values are inserted one by one as given values, and the whole list of guiding
        // talents follows. Spells, house spells and guiding spells are added next in the same way.
        for (final TalentWert wert : ermitteleTalentwerte(wurzelElement)) {
            held.einfuegenVorgegeben(wert);
        }
        held.einfuegenLeittalente(ermitteleLeittalente(wurzelElement));
        for (final ZauberWert wert : ermitteleZauber(wurzelElement)) {
            held.einfuegenVorgegeben(wert);
        }
        held.einfuegenHauszauber(ermitteleHauszauber(wurzelElement));
        held.einfuegenLeitzauber(ermitteleLeitzauber(wurzelElement));
        for (final SonderfertigkeitWert wert : ermitteleSonderfertigkeiten(wurzelElement)) {
            held.einfuegenVorgegeben(wert);
        }
        // Cheaper abilities and cheaper variants both go through einfuegenVerbilligt: first as
        // bare abilities, then as values with a variant.
        for (final Sonderfertigkeit sonderfertigkeit : ermitteleVerbilligteSonderfertigkeiten(wurzelElement)) {
            held.einfuegenVerbilligt(sonderfertigkeit);
        }
        for (final SonderfertigkeitWert wert : ermitteleVerbilligteVarianten(wurzelElement)) {
            held.einfuegenVerbilligt(wert);
        }
        for (final VorNachteilWert wert : ermitteleVorNachteile(wurzelElement)) {
            held.einfuegenVorgegeben(wert);
        }
        return held;
    }

    /**
     * A variant is read only when the ability reports hatVarianten, and then the Variante
     * attribute must be present. Its prefix selects the lookup, and the full string including the
     * prefix is passed on. For example, a value starting with "Repraesentation." goes to
     * getRepraesentation, while a value with no known prefix stays a plain string.
     */
    private final SonderfertigkeitWert erzeugeSonderfertigkeitWert(final Element wertElement) {
        final Sonderfertigkeit sonderfertigkeit = ermitteleSonderfertigkeit(wertElement);
        final SonderfertigkeitWert wert;
        if (sonderfertigkeit.hatVarianten()) {
            final String varianteString = wertElement.getAttributeValue("Variante");
            final Object variante;
            if (varianteString.startsWith("Kulturkunde.")) {
                variante = Kulturkunde.getKulturkunde(varianteString);
            } else if (varianteString.startsWith("Repraesentation.")) {
                variante = Repraesentation.getRepraesentation(varianteString);
            } else {
                variante = varianteString;
            }
            wert = new SonderfertigkeitWert(sonderfertigkeit, variante);
        } else {
            wert = new SonderfertigkeitWert(sonderfertigkeit);
        }
        return wert;
    }

    /**
     * The VorNachteil attribute is required. For entries with variants the prefix selects the
     * lookup. "Talentgruppe." and "Talent." never collide, because "Talentgruppe." has a letter
     * where "Talent." has its dot. Stufe and SpezielleErfahrung are optional here and are set only
     * when present, so otherwise the constructor defaults stay.
     */
    private final VorNachteilWert erzeugeVorNachteilWert(final Element wertElement) {
        final String id = wertElement.getAttributeValue("VorNachteil");
        final VorNachteil vorNachteil = VorNachteil.getVorNachteil(id);
        final VorNachteilWert wert;
        if (vorNachteil.hatVarianten()) {
            final String varianteString = wertElement.getAttributeValue("Variante");
            final Object variante;
            if (varianteString.startsWith("Talentgruppe.")) {
                variante = Talentgruppe.getTalentgruppe(varianteString);
            } else if (varianteString.startsWith("Talent.")) {
                variante = Talent.getTalent(varianteString);
            } else if (varianteString.startsWith("Zauber.")) {
                variante = Zauber.getZauber(varianteString);
            } else {
                variante = varianteString;
            }
            wert = new VorNachteilWert(vorNachteil, variante);
        } else {
            wert = new VorNachteilWert(vorNachteil);
        }
        final String stufeString = wertElement.getAttributeValue("Stufe");
        if (stufeString != null) {
            wert.setStufe(Integer.valueOf(stufeString));
        }
        final String spezielleErfahrung = wertElement.getAttributeValue("SpezielleErfahrung");
        if (spezielleErfahrung != null) {
            wert.setSpezielleErfahrung(Boolean.valueOf(spezielleErfahrung));
        }
        return wert;
    }

    /**
     * Boolean.valueOf returns true only for the text "true" in any letter case. A missing
     * attribute (null) or any other text gives false.
     */
    private final boolean getAttributBoolean(final Element element, final String attribut) {
        final String wert = element.getAttributeValue(attribut);
        return Boolean.valueOf(wert);
    }

    /**
     * Integer.valueOf throws NumberFormatException when the attribute is missing or not a decimal
     * integer. The result is unboxed to int.
     */
    private final int getAttributInt(final Element element, final String attribut) {
        final String wert = element.getAttributeValue(attribut);
        return Integer.valueOf(wert);
    }

    /**
     * getValue returns the text of the whole element, including nested children. A missing tag
     * returns null instead of throwing.
     */
    private final String getTagInhalt(final String tagName, final Element wurzelElement) {
        final Element tag = wurzelElement.getFirstChildElement(tagName);
        if (tag != null) {
            return tag.getValue();
        }
        return null;
    }

    /**
     * A missing tag passes null to Integer.valueOf, which throws NumberFormatException. Text with
     * surrounding spaces, such as " 25", is rejected too, while "25" gives 25.
     */
    private final int getTagInhaltInt(final String tag, final Element wurzelElement) {
        return Integer.valueOf(getTagInhalt(tag, wurzelElement));
    }

    /**
     * Changes the BasiswertWert objects the hero already holds through getWert, so nothing is
     * stored back. The BasiswertWerte tag must exist. Each child needs Bonus and Zukauf as
     * integers, and a missing SpezielleErfahrung means false.
     */
    private final void setBasiswerte(final Held held, final Element wurzelElement) {
        final Element werteElement = wurzelElement.getFirstChildElement("BasiswertWerte");
        for (final Element wertElement : werteElement.getChildElements()) {
            final String id = wertElement.getAttributeValue("Basiswert");
            final Basiswert basiswert = Basiswert.getBasiswert(id);
            final BasiswertWert wert = held.getWert(basiswert);
            wert.setBonus(getAttributInt(wertElement, "Bonus"));
            wert.setZukaufVorgegeben(getAttributInt(wertElement, "Zukauf"));
            wert.setSpezielleErfahrung(getAttributBoolean(wertElement, "SpezielleErfahrung"));
        }
    }

    /**
     * Works like setBasiswerte, but for EigenschaftWerte. Each child needs integer Basisstufe and
     * Zukauf attributes, and it updates the EigenschaftWert returned by held.getWert in place.
     */
    private final void setEigenschaften(final Held held, final Element wurzelElement) {
        final Element werteElement = wurzelElement.getFirstChildElement("EigenschaftWerte");
        for (final Element wertElement : werteElement.getChildElements()) {
            final String id = wertElement.getAttributeValue("Eigenschaft");
            final Eigenschaft eigenschaft = Eigenschaft.getEigenschaft(id);
            final EigenschaftWert wert = held.getWert(eigenschaft);
            wert.setBasisstufe(getAttributInt(wertElement, "Basisstufe"));
            wert.setZukaufVorgegeben(getAttributInt(wertElement, "Zukauf"));
            wert.setSpezielleErfahrung(getAttributBoolean(wertElement, "SpezielleErfahrung"));
        }
    }
}
